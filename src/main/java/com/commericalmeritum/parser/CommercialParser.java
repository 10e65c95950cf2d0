/*
 * Parses with SAX, with the parser itself as the content handler: parseXml feeds it the text, and
 * startElement appends one Banner per commercial element to the banners field, which parseXml then
 * returns. The list belongs to the instance and is never cleared, so a second parseXml on the same
 * parser adds to the first result. If parsing fails midway, the banners read before the error are
 * still returned.
 */
package com.commericalmeritum.parser;

import com.commericalmeritum.pojo.Banner;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the commercials of the main data file, in document order:
 * <commercials><commercial banner_id="1" page="1" type="1" position="2" url="https://host/b.png"
 * ts="1" target_url="https://host/" open_in_app="0" close_delay="0" preroll_count="0" admob="0"/>
 * </commercials>
 * The other elements of the file are skipped. An unreadable file gives an empty list.
 */
public class CommercialParser extends DefaultHandler {

    private final ArrayList<Banner> banners = new ArrayList<Banner>();

    public ArrayList<Banner> parseXml(StringBuffer xmlFile) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness makes the reader fill localName, which startElement matches on;
            // a prefixed commercial element therefore matches too.
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            // External entities are not resolved, so the parser reads only the given text.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setContentHandler(this);
            reader.parse(new InputSource(new StringReader(xmlFile.toString())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return banners;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        if (!localName.equals("commercial")) {
            return;
        }
        Banner banner = new Banner();
        banner.setBannerID(value(atts, "banner_id", ""));
        banner.setAppPageIndex(value(atts, "page", ""));
        banner.setBannerType(value(atts, "type", ""));
        // Missing attributes fall back to the same defaults Banner starts with: "0" for position,
        // close_delay and preroll_count, and an empty string for the rest.
        banner.setPosition(value(atts, "position", "0"));
        banner.setBannerUrl(value(atts, "url", ""));
        banner.setBannerTs(value(atts, "ts", ""));
        banner.setTargetUrl(value(atts, "target_url", ""));
        banner.setOpenInApp(value(atts, "open_in_app", ""));
        banner.setCloseDelay(value(atts, "close_delay", "0"));
        banner.setPreRollBetwenCount(value(atts, "preroll_count", "0"));
        banner.setGoogleAdMobStatus(value(atts, "admob", ""));
        banners.add(banner);
    }

    private static String value(Attributes atts, String name, String missing) {
        // getValue gives null for an attribute that is absent.
        return atts.getValue(name) == null ? missing : atts.getValue(name);
    }
}
