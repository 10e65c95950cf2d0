/*
 * Data holder for one staff member. Every field, age included, is text that defaults to "", and
 * the pictures come as a list of PlayerPicture, the same type players use.
 */
package com.ixlezo.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member of the club's management or coaching staff.
 */
public class Managers implements Serializable {
    private String managerID = "";
    private String managerName = "";
    /**
     * The field and its accessors are spelled with a lower-case n: getManagernation and
     * setManagernation.
     */
    private String managernation = "";
    private String managerAge = "";
    private String managerPosition = "";
    /**
     * No setter: pictures are added through getManagerPictures, one entry per width offered.
     */
    private ArrayList<PlayerPicture> managerPictures = new ArrayList<PlayerPicture>();

    public String getManagerID() {
        return managerID;
    }

    public void setManagerID(String managerID) {
        this.managerID = managerID;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagernation() {
        return managernation;
    }

    public void setManagernation(String managernation) {
        this.managernation = managernation;
    }

    public String getManagerAge() {
        return managerAge;
    }

    public void setManagerAge(String managerAge) {
        this.managerAge = managerAge;
    }

    public String getManagerPosition() {
        return managerPosition;
    }

    public void setManagerPosition(String managerPosition) {
        this.managerPosition = managerPosition;
    }

    public ArrayList<PlayerPicture> getManagerPictures() {
        return managerPictures;
    }
}
