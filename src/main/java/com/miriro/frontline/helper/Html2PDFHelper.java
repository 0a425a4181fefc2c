/*
 * Converts an HTML string to PDF bytes in three stages. HtmlCleaner repairs the markup into a DOM,
 * that DOM is copied, and the XHTML2FO.xsl stylesheet under the DocGeneratorBaseDir context
 * parameter turns it into XSL-FO, which Apache FOP renders as PDF. The stylesheet file is checked
 * before any parsing, and generatePDF throws a FrontlineException when it is not a file. The FO
 * conversion and the PDF rendering run together in one transform in fo2PDF.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.DomSerializer;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.w3c.dom.Document;

/**
 * Facility to convert an html page to a pdf document.
 */
public class Html2PDFHelper {
    
    /** Logger for this class and subclasses. */
    private static final Log logger = LogFactory.getLog(Html2PDFHelper.class);

    /**
     * Generates a PDF representation of the given html content.
     * @param context execution context
     * @param html html content
     * @return the byte array containing the pdf content
     * @throws Exception
     */
    public static byte[] generatePDF(FlContext context, String html)
            throws Exception {
        String dgbDir = "";
        byte[] pdfContent = null;

        try {
            dgbDir = context.getContextParameter("DocGeneratorBaseDir");
        } catch (FrontlineException fe) {
            // With a null base directory, the string concatenation below writes it as the text
            // "null" at the start of the stylesheet path.
            dgbDir = null;
        }
        File xslFile;
        try {
            xslFile = new File(dgbDir + "/xsl/XHTML2FO.xsl");
        } catch (Exception e) {
            xslFile = null;

        }

        if (xslFile != null && xslFile.isFile()) {
            // getBytes uses the platform default charset, so characters outside that charset may
            // not survive parsing.
            ByteArrayInputStream input = new ByteArrayInputStream(
                html.getBytes());
            HtmlCleaner cleaner = new HtmlCleaner();
            CleanerProperties props = cleaner.getProperties();
            DomSerializer doms = new DomSerializer(props, true);
            Document xmlDoc = null;
            // HtmlCleaner turns possibly malformed HTML into a tag tree, which DomSerializer
            // converts to a W3C Document for the JAXP transforms.
            TagNode node = cleaner.clean(input);
            xmlDoc = doms.createDOM(node);

            Document foDoc = null;
            // xml2FO only copies the document; the XHTML-to-FO stylesheet itself is applied inside
            // fo2PDF.
            foDoc = xml2FO(xmlDoc);
            pdfContent = fo2PDF(foDoc, dgbDir);

        } else {
            logger.error("Cannot find XSLT file: XHTML2FO.xsl. "
                + "Verify your \"DocGeneratorBaseDir\" context parameter");
            throw new FrontlineException("Cannot find XSLT file: "
                    + "XHTML2FO.xsl. Verify your \"DocGeneratorBaseDir\" "
                    + "context parameter");
        }

        return pdfContent;
    }
    
    /**
     * Applies the XHTML2FO.xsl stylesheet to the DOM and streams the resulting FO as SAX events
     * straight into FOP's handler. FOP writes the PDF into an in-memory buffer that is returned as
     * bytes.
     */
    private static byte[] fo2PDF(Document foDocument, String dgbDir)
            throws Exception {
        FopFactory fopFactory = FopFactory.newInstance();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Fop fop = fopFactory.newFop("application/pdf", out);
        Transformer transformer = getTransformer(dgbDir);

        Source src = new DOMSource(foDocument);
        SAXResult res = new SAXResult(fop.getDefaultHandler());

        // The PDF bytes in out are complete only after this transform returns, because FOP
        // consumes the events as they arrive.
        transformer.transform(src, res);

        return out.toByteArray();
    }

    /**
     * Retourne un Transformer configuré
     * 
     * @return Transformer
     * @throws Exception
     */
    private static Transformer getTransformer(String dgbDir) throws Exception {
        TransformerFactory tFactory = TransformerFactory.newInstance();
        DocumentBuilderFactory dFactory = DocumentBuilderFactory.newInstance();
        dFactory.setNamespaceAware(true);
        // The stylesheet is read from disk and compiled again on every call.
        Source xsltSrc = new StreamSource(new File(dgbDir + "/xsl/XHTML2FO.xsl"));

        return tFactory.newTransformer(xsltSrc);
    }

    /**
     * Copies the given xml document into a new DOM document.
     * 
     * @param xml
     *            document containing the version of the content in xml format
     * @return the copied document
     * @throws Exception
     */
    private static Document xml2FO(Document xml) throws Exception {
        DOMSource xmlDomSource = new DOMSource(xml);
        DOMResult domResult = new DOMResult();
        TransformerFactory factory = TransformerFactory.newInstance();
        // A transformer created without a stylesheet is an identity transform, so the result is a
        // plain copy of the input.
        Transformer transformer = factory.newTransformer();

        if (transformer == null) {
            logger.error("Error creating transformer");
            return null;
        }

        transformer.transform(xmlDomSource, domResult);

        // A DOMResult created without a node receives a new Document from the transformer, which
        // makes this cast hold.
        return (Document) domResult.getNode();
    }

}
