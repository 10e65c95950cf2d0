/*
 * Holds the menu header settings as text. Each setting has a matching setter and getter that store
 * and return the value with no conversion or checking. Every field starts as an empty string, so a
 * fresh Header reports "" for each setting until its setter runs. Whatever a value names (a size,
 * ratio, offset, alpha or flag), it stays a String here, and any parsing is up to the code that
 * reads it.
 */
package com.tordebex.pojo;

/**
 * The menu's design settings from the main data's menuHeader. Colours carry their "#".
 */
public class Header {
    /**
     * Each getter and setter name follows its field's spelling and case exactly, so callers must
     * match it, as in getMenuVErsion, getSubRowBgColor next to getSubrowBgAlpha, and
     * getSubrowSeperatorColor.
     */
    private String menuVErsion = "";
    private String menuType = "";
    private String menuDialog = "";
    /**
     * Colour values are stored exactly as given; nothing in this class adds, strips or checks a
     * leading "#".
     */
    private String menuBgColor = "";
    private String menuOffset = "";
    private String menuSeparatorColor = "";
    private String menuSelectedColor = "";
    /**
     * menuPicture and menuPictureTs are independent strings: setting one leaves the other
     * unchanged, and no link between them is kept here.
     */
    private String menuPicture = "";
    private String menuPictureTs = "";
    /**
     * menuExtendedPicUrl is held as a plain String, not a URL, so nothing checks its form when it
     * is set.
     */
    private String menuExtendedPicUrl = "";
    private String menuExtendedPicUrlTs = "";
    private String menuFontUpperCase = "";
    /**
     * A reader needing cellRatio as a number must parse it and handle the "" default:
     * Float.parseFloat("") throws NumberFormatException, while a stored "1.5" parses to 1.5.
     */
    private String cellRatio = "";
    private String cellFont = "";
    private String cellFontColor = "";
    private String cellFontSize = "";
    /**
     * The sub row background colour and its alpha are kept in separate fields, and this class
     * never combines them.
     */
    private String subRowBgColor = "";
    private String subrowBgAlpha = "";
    private String subrowFontColor = "";
    private String subrowFont = "";
    private String subrowFontSize = "";
    /**
     * subrowScroll, like menuFontUpperCase and subrowFontUpperCase, is text rather than a boolean,
     * so any "true" or "1" test is made by the reader.
     */
    private String subrowScroll = "";
    private String subrowIconNr = "";
    private String subRowIconOffset = "";
    private String subrowRatio = "";
    private String subrowOffset = "";
    private String subrowSeperatorColor = "";
    private String subrowFontUpperCase = "";

    /**
     * Returns the stored reference as is, so the result is null only after setMenuVErsion(null).
     */
    public String getMenuVErsion() {
        return menuVErsion;
    }

    /**
     * Each setter accepts any string, null included, and overwrites the previous value without
     * validation.
     */
    public void setMenuVErsion(String menuVErsion) {
        this.menuVErsion = menuVErsion;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getMenuDialog() {
        return menuDialog;
    }

    public void setMenuDialog(String menuDialog) {
        this.menuDialog = menuDialog;
    }

    public String getMenuBgColor() {
        return menuBgColor;
    }

    public void setMenuBgColor(String menuBgColor) {
        this.menuBgColor = menuBgColor;
    }

    public String getMenuOffset() {
        return menuOffset;
    }

    public void setMenuOffset(String menuOffset) {
        this.menuOffset = menuOffset;
    }

    public String getMenuSeparatorColor() {
        return menuSeparatorColor;
    }

    public void setMenuSeparatorColor(String menuSeparatorColor) {
        this.menuSeparatorColor = menuSeparatorColor;
    }

    public String getMenuSelectedColor() {
        return menuSelectedColor;
    }

    public void setMenuSelectedColor(String menuSelectedColor) {
        this.menuSelectedColor = menuSelectedColor;
    }

    public String getMenuPicture() {
        return menuPicture;
    }

    public void setMenuPicture(String menuPicture) {
        this.menuPicture = menuPicture;
    }

    public String getMenuPictureTs() {
        return menuPictureTs;
    }

    public void setMenuPictureTs(String menuPictureTs) {
        this.menuPictureTs = menuPictureTs;
    }

    public String getMenuExtendedPicUrl() {
        return menuExtendedPicUrl;
    }

    public void setMenuExtendedPicUrl(String menuExtendedPicUrl) {
        this.menuExtendedPicUrl = menuExtendedPicUrl;
    }

    public String getMenuExtendedPicUrlTs() {
        return menuExtendedPicUrlTs;
    }

    public void setMenuExtendedPicUrlTs(String menuExtendedPicUrlTs) {
        this.menuExtendedPicUrlTs = menuExtendedPicUrlTs;
    }

    public String getMenuFontUpperCase() {
        return menuFontUpperCase;
    }

    public void setMenuFontUpperCase(String menuFontUpperCase) {
        this.menuFontUpperCase = menuFontUpperCase;
    }

    public String getCellRatio() {
        return cellRatio;
    }

    public void setCellRatio(String cellRatio) {
        this.cellRatio = cellRatio;
    }

    public String getCellFont() {
        return cellFont;
    }

    public void setCellFont(String cellFont) {
        this.cellFont = cellFont;
    }

    public String getCellFontColor() {
        return cellFontColor;
    }

    public void setCellFontColor(String cellFontColor) {
        this.cellFontColor = cellFontColor;
    }

    public String getCellFontSize() {
        return cellFontSize;
    }

    public void setCellFontSize(String cellFontSize) {
        this.cellFontSize = cellFontSize;
    }

    public String getSubRowBgColor() {
        return subRowBgColor;
    }

    public void setSubRowBgColor(String subRowBgColor) {
        this.subRowBgColor = subRowBgColor;
    }

    public String getSubrowBgAlpha() {
        return subrowBgAlpha;
    }

    public void setSubrowBgAlpha(String subrowBgAlpha) {
        this.subrowBgAlpha = subrowBgAlpha;
    }

    public String getSubrowFontColor() {
        return subrowFontColor;
    }

    public void setSubrowFontColor(String subrowFontColor) {
        this.subrowFontColor = subrowFontColor;
    }

    public String getSubrowFont() {
        return subrowFont;
    }

    public void setSubrowFont(String subrowFont) {
        this.subrowFont = subrowFont;
    }

    public String getSubrowFontSize() {
        return subrowFontSize;
    }

    public void setSubrowFontSize(String subrowFontSize) {
        this.subrowFontSize = subrowFontSize;
    }

    public String getSubrowScroll() {
        return subrowScroll;
    }

    public void setSubrowScroll(String subrowScroll) {
        this.subrowScroll = subrowScroll;
    }

    public String getSubrowIconNr() {
        return subrowIconNr;
    }

    public void setSubrowIconNr(String subrowIconNr) {
        this.subrowIconNr = subrowIconNr;
    }

    public String getSubRowIconOffset() {
        return subRowIconOffset;
    }

    public void setSubRowIconOffset(String subRowIconOffset) {
        this.subRowIconOffset = subRowIconOffset;
    }

    public String getSubrowRatio() {
        return subrowRatio;
    }

    public void setSubrowRatio(String subrowRatio) {
        this.subrowRatio = subrowRatio;
    }

    public String getSubrowOffset() {
        return subrowOffset;
    }

    public void setSubrowOffset(String subrowOffset) {
        this.subrowOffset = subrowOffset;
    }

    public String getSubrowSeperatorColor() {
        return subrowSeperatorColor;
    }

    public void setSubrowSeperatorColor(String subrowSeperatorColor) {
        this.subrowSeperatorColor = subrowSeperatorColor;
    }

    public String getSubrowFontUpperCase() {
        return subrowFontUpperCase;
    }

    /**
     * A new header setting follows the same pattern: a field with a "" default plus a getter and
     * setter, which keeps the rule that an unset value reads as "".
     */
    public void setSubrowFontUpperCase(String subrowFontUpperCase) {
        this.subrowFontUpperCase = subrowFontUpperCase;
    }
}
