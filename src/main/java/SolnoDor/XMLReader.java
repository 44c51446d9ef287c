/*
 * Parses an XML document once, such as a SPARQL query results document, and answers XPath and
 * element-name lookups on it for SimpleIngestionResult. A document that cannot be parsed leaves
 * the reader with an empty document: the text lookups give "" and the element lookups none.
 */
package SolnoDor;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class XMLReader {
    private Document doc = null;

    public XMLReader(InputStream in) {
        try {
            // Not namespace aware, so XPaths such as //results/result match the elements of the
            // SPARQL results namespace without a prefix.
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            this.doc = builder.newDocument();
            this.doc = builder.parse(in);
        } catch (Exception e) {
            System.out.println("XMLReader: cannot parse the document. " + e.getMessage());
        }
    }

    /**
     * Text of the first node that the XPath selects, or "" when it selects none.
     */
    public String getADocNodeTextByXPath(String xpath) {
        try {
            return XPathFactory.newInstance().newXPath().evaluate(xpath, this.doc);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Elements of the given name; with an attribute name, only those that carry that attribute.
     */
    public NodeList getElementsByTagNameByAttrName(String tagName, String attrName) {
        String xpath = "//" + tagName + ((attrName == null) ? "" : "[@" + attrName + "]");
        try {
            return (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, this.doc, XPathConstants.NODESET);
        } catch (Exception e) {
            return this.doc.getElementsByTagName("");
        }
    }
}
