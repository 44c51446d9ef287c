/*
 * Wraps the outcome of a repository call in one of two forms. The first is a handler result with a
 * success flag, a failure reason and an XML string, parsed once into an XMLReader for queries. The
 * second is an already formatted query result with its crm_type. getValue and getResultsCard read
 * the XML form and return "" and 0 when there is none.
 */
package SolnoDor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.w3c.dom.NodeList;

public class SimpleIngestionResult {

    //handler-specific
    private String handler_xmlstring;
    private Boolean handler_success;
    private String handler_failure_reason;
    
    private String crm_type; // possible values for crm_type are CSV, CRM, XML_simple, XML_CRM
    
    private String formatted_result;
    
    
    XMLReader xmlRdr = null;
    // access methods for handler-specific attributes
    public SimpleIngestionResult(String xmlresult, Boolean success, String failure_reason) {
        this.handler_xmlstring = xmlresult;
        this.handler_success = success;
        this.handler_failure_reason = failure_reason;
        InputStream inputstr = null;
        // Without XML the reader stays null; the methods below check handler_xmlstring first, so
        // they never touch it.
        if (xmlresult == null) return;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run.
            inputstr = new ByteArrayInputStream(xmlresult.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.xmlRdr = new XMLReader(inputstr);
    }

    //constructor for formated result from a query
    public SimpleIngestionResult(String formatted_result, String crm_type) { //formatted_result is not xml
        this.crm_type = crm_type;
        this.formatted_result = formatted_result;
    }

    public String getFormattedResult(){
        return this.formatted_result;
    }

    public String getValue(int cnt, String propertyname) { //var. cnt contains the number of result which is needed
        if (this.handler_xmlstring != null){
            String xpath = "//results/result["+cnt+"]/binding[@name='"+ propertyname + "']/*/text()";
            return this.xmlRdr.getADocNodeTextByXPath(xpath);
        } 
        return "";
    }
    
    public int getResultsCard(){
        if (this.handler_xmlstring != null){
            String tagName = "result";
            // Counts every element named result, wherever it sits in the document.
            NodeList n = this.xmlRdr.getElementsByTagNameByAttrName(tagName, null);
            return n.getLength();
        } 
        return 0;
    }
    
    
  

    public Boolean Succeded(){
        return this.handler_success;
    }
    
    public Boolean Failed() {
        return !this.handler_success;
    }
    
    public String getFailureReason() {
        return this.handler_failure_reason;
    }
    
    public String getResultXML() {
        return this.handler_xmlstring;
    }
    
    
}
