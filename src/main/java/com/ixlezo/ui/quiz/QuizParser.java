package com.ixlezo.ui.quiz;

import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The QuizParser class implements methods for parsing Quiz from XML data
 */
public class QuizParser extends DefaultHandler {
    private Question question;
    private ArrayList<Anwser> anwsers;
    private Anwser anwser;

    StringBuilder sb = null;

    /**
     * Method for parsing XML file
     *
     * @param data StringBuffer
     */
    public void parseXMLFile(StringBuffer data) throws Exception {
        try {
            SAXParserFactory saxFactory = SAXParserFactory.newInstance();
            saxFactory.setNamespaceAware(true);
            SAXParser parser = saxFactory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // Do not resolve external entities from the received XML
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            reader.setContentHandler(this);

            InputSource is = new InputSource(new StringReader(new String(data)));
            reader.parse(is);


        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }


    }

    /**
     * characters() appends the character data to the current element text
     */
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (sb != null) {
            for (int i = start; i < start + length; i++) {
                sb.append(ch[i]);
            }
        }
    }

    /**
     * startElement() - XML reading method for searching for specific tags
     *
     * @param uri        String
     * @param localName  String
     * @param qName      String
     * @param attributes Attributes
     */
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        sb = new StringBuilder();
        if (localName.equals("questionData")) {
            question = new Question();
        } else if (localName.equals("questionAnswers")) {
            anwsers = new ArrayList<>();
        } else if (localName.equals("answer")) {
            anwser = new Anwser();
            anwser.setAnwserText(attributes.getValue("text"));
            anwser.setCorrect(attributes.getValue("correct"));

            anwsers.add(anwser);
        }

    }

    /**
     * endElement() - XML reading method for closing tags
     *
     * @param uri       String
     * @param localName String
     * @param qName     String
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        if (localName.equals("questionText")) {
            question.setQuestion(sb.toString().trim());
        } else if (localName.equals("questionAnswers")) {
            question.setAnwsers(anwsers);
        } else if (localName.equals("questionData")) {
            MyApplication.getInstance().set(Constants.question, question);
            MyApplication.getInstance().setQuestion(question);
        }
    }

}
