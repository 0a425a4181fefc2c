package com.miriro.frontline.helper;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.Utils;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class handles XML related issues. Checking of the XMLness of a doc, parsing, .... are some examples.
 * 
 */


public class XMLHelper extends BasicHelper<BasicBean> {
	
	/**
	 * Logger
	 */
	protected static final Log logger = LogFactory.getLog(XMLHelper.class);
	
	// Constants for relevant Schema-related JAXP1.2 system properties
	static final String JAXP_SCHEMA_LANGUAGE  = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
    static final String JAXP_SCHEMA_SOURCE    = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    
    private boolean isXmlOK;

	/**
	 * The messages live on the instance, so successive calls on one helper keep adding to them.
	 */
	private String errorMsg="";
	
	/**
	 * class constructor
	 * @param bean
	 */
	public XMLHelper(BasicBean bean) {
		super(bean);
	}
	
	/**
	 * escape the content for rendering its XML code style
	 * @param content
	 * @return content the escaped content
	 */
	public static String formatToColoredXML (String content) {

		// Replaces the chars which should not be shown in the XML
		content = content.replaceAll("<","&#60;");
		// Content must not be null. Angle brackets become numeric entities before any coloring, so
		// the <font> tags added below are the only real markup, and the passes that follow search
		// for the entity forms.
		content = content.replaceAll(">","&#62;");

		// The passes run in order. The two end-of-tag passes look for the "</font>" that the
		// attribute-value pass leaves before "/&#62;" or "&#62;", so they must stay after it.
		String fusionPatternStr = "";
		
		//colorisation of the attributes names
		fusionPatternStr ="\\s([^>'\"&#62;\\s]*)=\"";
			
		Pattern fusionPattern = Pattern.compile(fusionPatternStr);
		Matcher matcher = fusionPattern.matcher(content);
		// The matcher scans the text as it was before this pass, while each find rewrites every
		// occurrence of the matched text in the current content.
		while (matcher.find()) {
		                   String toReplace = matcher.group(0);
		                   String replaceBy = matcher.group(1);
		                   //colorisation of attributes name
		                   content = StringUtils.replace(content, toReplace, " <font color='red'>"+replaceBy+"</font>=\"");
		                   
		}

		
		//colorisation of the begin tags followed by attributes
		fusionPatternStr ="[^'>]&#60;([a-zA-Z?\\-_]*) ";
			
		// The pattern needs one character before the tag other than a quote or '>', so a tag at
		// the very start of the content is not matched.
		fusionPattern = Pattern.compile(fusionPatternStr);
		matcher = fusionPattern.matcher(content);
		while (matcher.find()) {
		                   String toReplace = matcher.group(0);
		                   String replaceBy = matcher.group(1);
		                   content = StringUtils.replace(content, toReplace, toReplace.substring(0, 1)+"<font color='green'>&#60;"+replaceBy+"</font> ");
		                   
		}
		
		
		//coloristion of the end tags
		fusionPatternStr ="[^'>]&#60;/(.*)&#62;";
			
		fusionPattern = Pattern.compile(fusionPatternStr);
		matcher = fusionPattern.matcher(content);
		while (matcher.find()) {
		                   
		                   String replaceBy = matcher.group(1);
		                   content = StringUtils.replace(content, "&#60;/"+replaceBy+"&#62;", "<font color='green'>&#60;/"+replaceBy+"&#62;"+"</font>");
		                   
		}

		//colorisation of the begin tags
		fusionPatternStr ="[^'>]&#60;([^\\s/]*)&#62[^'</]";
			
		fusionPattern = Pattern.compile(fusionPatternStr);
		matcher = fusionPattern.matcher(content);
		while (matcher.find()) {
		                   String toReplace = matcher.group(0);
		                   String replaceBy = matcher.group(1);
		                   content = StringUtils.replace(content, toReplace, toReplace.substring(0, 1)+"<font color='green'>&#60;"+replaceBy+"&#62;"+"</font>");
		                   
		}		
		
//		Colorisation des valeurs d attributs
		fusionPatternStr ="=\"([^>'\"]*)\"";
			
		fusionPattern = Pattern.compile(fusionPatternStr);
		matcher = fusionPattern.matcher(content);
		
		while (matcher.find()) {
		                   String toReplace = matcher.group(0);
		                   String replaceBy = matcher.group(1);
		                   content = StringUtils.replace(content, toReplace, "=<font color='blue'>\""+replaceBy+"\"</font>");
		                   
		}

//		colorisation of the tags ending with ("/>")
		fusionPatternStr ="</font>/&#62;([\\s]*)";
			
		fusionPattern = Pattern.compile(fusionPatternStr);
		matcher = fusionPattern.matcher(content);
		while (matcher.find()) {
				
		                   String toReplace = matcher.group(0);
		                   String replaceBy = matcher.group(1);
		                   content = StringUtils.replace(content, toReplace, "</font><font color='green'>/&#62;"+replaceBy+"</font>");
		                   
		}
		
// colorisation of the tags ending with (">")
		fusionPatternStr ="</font>&#62;([\\s]*)";
			
		fusionPattern = Pattern.compile(fusionPatternStr);
		matcher = fusionPattern.matcher(content);
		while (matcher.find()) {
		                   String toReplace = matcher.group(0);
		                   String replaceBy = matcher.group(1);
		                   content = StringUtils.replace(content, toReplace, "</font><font color='green'>&#62;"+replaceBy+"</font>");
		                   
		}
		
//		colorisation of CDATA sections
		fusionPatternStr ="&#60;\\!\\[CDATA(.*)\\]\\]&#62;";
			
		fusionPattern = Pattern.compile(fusionPatternStr);
		matcher = fusionPattern.matcher(content);
		
		while (matcher.find()) {
		                   String toReplace = matcher.group(0);
		                   String replaceBy = matcher.group(1);
		                   
		                   content = StringUtils.replace(content, toReplace, "<font color='orange'>&#60;![CDATA"+replaceBy+"]]&#62;"+"</font>");
		                   
		}

		// And then, end of the CR with <br>
		content = content.replaceAll("\n","<br\\>");
		// Newlines have just become "<br>", because replaceAll reads the backslash in that
		// replacement as an escape. This pass then turns double quotes into entities without
		// breaking the inserted tags, which use single-quoted attributes.
		content = content.replaceAll("\"","&#34;");
		// Each tab becomes eight non-breaking spaces.
		content = content.replaceAll("\t","&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		return content;
	}
	
	/**
	 * Checks the XML content against the given XSD.
	 * @param content, the content to check
	 * @param xsd, the xsd file
	 * @return the error messages separated by "<br/>", or an empty string if there is none.
	 */
	
	public String isXMLValid(String content,String xsd) {
			 
			try {
				SAXParserFactory spf = SAXParserFactory.newInstance();
				// XSD validation through the JAXP 1.2 schemaLanguage property needs both namespace
				// awareness and validating mode.
				spf.setNamespaceAware(true);
				spf.setValidating(true);
				// External entities are never resolved from the checked content
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
				SAXParser sp = spf.newSAXParser();
				// A parser that does not support this property throws a SAXException, which the
				// catch below records.
				sp.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
		
				//Verifying the XSD file URL exists 
				URL modelUrl = Utils.getConfigFileUrl(xsd);
				String modelFilePath = modelUrl.getFile();
				// A URL that is not a plain file, such as one inside a jar, makes this constructor
				// throw IllegalArgumentException, which the final catch records.
				File testFile = new File(modelUrl.toURI());
				
				boolean weHaveFile = true;
				if (!testFile.isFile()) {
					// With no schema file nothing is parsed and no message is added, so the result
					// can be empty.
					logger.error("Model.xsd does not exist! No XML checking can occur");
					weHaveFile = false;
				}
				     
				// Null content is not checked at all, while an empty string is still parsed.
				if (content != null && weHaveFile ) {
		
					sp.setProperty(JAXP_SCHEMA_SOURCE, modelFilePath);
					isXmlOK = true;
		
					// Create a SAX InputSource for the Document
					String xmlContent = content;
					StringReader sr = new StringReader(xmlContent);
					InputSource source = new InputSource(sr);
		
					sp.parse(source, new DefaultHandler() {
		
						// Only the first message of the run gets an "Error: " or "Fatal error: "
						// prefix; later ones are joined with "<br/>" alone. Two errors a and b
						// give "Error: a<br/>b".
						public void fatalError(SAXParseException e) {
							logger.error("Erreur FATALE de validation XSD - Erreur fatal", e);
							isXmlOK = false;
							errorMsg = (!Utils.isEmpty(errorMsg)) ? errorMsg+"<br/>"+e.getMessage() : "Fatal error: "+e.getMessage();
						}
		
						public void error(SAXParseException e) {
							logger.error("Erreur de validation XSD -", e);
							isXmlOK = false;
							errorMsg = (!Utils.isEmpty(errorMsg)) ? errorMsg+"<br/>"+e.getMessage() : "Error: "+e.getMessage();
						}
		
		
						// Warnings also mark the content as not OK, and they always carry a
						// "Warning: " prefix.
						public void warning(SAXParseException e) {
							logger.warn("Erreur de validation XSD - ", e);
							isXmlOK = false;
							errorMsg = (!Utils.isEmpty(errorMsg)) ? errorMsg+"<br/>Warning: "+e.getMessage() : "Warning: "+e.getMessage();
						}
					});
		
					sr.close();
				}
		
			} catch (SAXException se) {
				logger.error("Sax  Error", se);
				errorMsg = (!Utils.isEmpty(errorMsg)) ? errorMsg+"<br/>"+se.getMessage() : "Error: "+se.getMessage();
				isXmlOK = false;
			} catch (ParserConfigurationException pce) {
				logger.error("Sax Parse Error", pce);
				errorMsg = (!Utils.isEmpty(errorMsg)) ? errorMsg+"<br/>"+pce.getMessage() : "Error: "+pce.getMessage();
				isXmlOK = false;
			} catch (IOException ioe) {
				logger.error("Sax IO Error", ioe);
				errorMsg = (!Utils.isEmpty(errorMsg)) ? errorMsg+"<br/>"+ioe.getMessage() : "Error: "+ioe.getMessage();
				isXmlOK = false;
			} catch (Exception otherExc) {
				logger.error("Sax Other Error", otherExc);
				errorMsg = (!Utils.isEmpty(errorMsg)) ? errorMsg+"<br/>"+otherExc.getMessage() : "Error: "+otherExc.getMessage();
				isXmlOK = false;
			}
			
			// An empty result means no problem was recorded on this instance.
			return errorMsg.trim();
		}

}
