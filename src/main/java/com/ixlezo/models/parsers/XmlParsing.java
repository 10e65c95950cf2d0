/*
 * Runs one SAX pass over an in-memory XML buffer and feeds each event to the caller's handler.
 * Each call builds a fresh factory and reader, so no reader state carries over from one parse to
 * the next.
 */
package com.ixlezo.models.parsers;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The SAX parse the app's parsers share: namespace aware, external entities never resolved.
 */
class XmlParsing {

    static void parse(StringBuffer xml, DefaultHandler handler) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setContentHandler(handler);
        // The buffer is turned into a String once and read through a StringReader. Any parse or
        // handler exception goes straight to the caller.
        reader.parse(new InputSource(new StringReader(xml.toString())));
    }
}
