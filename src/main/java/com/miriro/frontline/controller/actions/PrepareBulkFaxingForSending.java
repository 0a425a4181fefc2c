package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.helper.PopulationGeneratorSilhouette;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.netbusiness.BulkFaxCustomCreator;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;
import com.itextpdf.text.pdf.parser.TextExtractionStrategy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action used for bulk faxing of Mass emailing   
 *
 */
public class PrepareBulkFaxingForSending extends Action {

	private static final Log logger = LogFactory.getLog(PrepareBulkFaxingForSending.class);
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map actionProperties, HttpServletRequest request, HttpServletResponse response) throws Exception {
	    FlRequest flRequest = new FlRequest(request);
	    FlContext context = flRequest.getContext();
	    HttpSession session = flRequest.getSession();
	    // Only an attachment whose name ends with this suffix is split; any other file gives no
	    // silhouettes and an empty population.
	    String extension = ".pdf";
	    
	    String id = flRequest.getParameter("id");
	    
	    // Without the id no mass emailing can be loaded, so the action stops before any attachment
	    // is created.
	    if (id == null) {
	        logger.error("id of MassEmailing must be passed in");
	        return "failure";
	    }
	    
	    MassEmailingBean meb = null;
	    try {
            meb = new MassEmailingBean(id, context);
        } catch (Exception e) {
            logger.error("Could not instantiate MassEmailingBean", e);
            return "failure";
        }
	    
        //Split the pdf into multiple pdfs and get the populations and the attachments
		Hashtable <String, String> silhFile  = new Hashtable <String, String> ();
		// Each new silhouette ID maps in silhFile to the ID of its one-page attachment; this
		// vector keeps the silhouettes in page order for the population.
		Vector <String> silhouettes = new Vector <String> ();
	    try {
		    DataDictionary dico = context.getDataDictionary();
			// The message is looked up in the fr_FR language only.
			String lngID        = dico.getRefIdByCode("LblCodeLng","fr_FR");
			String msgID        = MessagesHelper.getMassEmailingMessageID(context, id, lngID);
			MessagesBean msgBean     = new MessagesBean(msgID, context);

			//get attachments
			//TODO: correctly handle multiple attachments (ie not take the first one)
			AttachmentBean file = new AttachmentBean(msgBean.getMsgAttID().get(0), context);
			
			// Only the first attachment of the message is read.
			String fileName = file.getAttFileName();
			//TODO: get the right extension
			if (fileName.endsWith(extension)) {
				PdfReader reader = new PdfReader(file.getAttFile());
				int nbPage = reader.getNumberOfPages();
				logger.debug("Number of pages : " + nbPage);
				// The loop index is zero-based while iText page numbers are one-based, hence i+1.
				for (int i=0; i<nbPage; i++) {
					// Cut at the first occurrence of the suffix, e.g. "report.pdf", page 7 gives
					// "report-007"; three digits keep names in order up to 999 pages.
					String outFile = fileName.substring(0, fileName.indexOf(extension)) + "-" + String.format("%03d", i+1) + extension;
					Document document = new Document(reader.getPageSizeWithRotation(1));
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					PdfCopy writer = new PdfCopy(document, out);
					// The document must be open before a page can be imported into the copy.
					document.open();
					PdfImportedPage page = writer.getImportedPage(reader, (i+1));
					writer.addPage(page);
					//Close the writer and the document for a new iteration
					document.close();
					// Closing flushes the one-page PDF into out, so toByteArray must come after.
					writer.close();

					//Get the pdf content for the page
					byte[] pdfContent = out.toByteArray();
					
					//Create an attachment using pdfContent
					AttachmentBean attachment = new AttachmentBean(context);
					attachment.setAttFile(pdfContent);
					attachment.setAttContentType("application/pdf");
					attachment.setAttFileName(outFile + extension); //ensure that the extension is correct
					attachment.save();
					attachment.saveBinary();
					
					// The attachment ID is read only after save.
					String attID = attachment.getAttID();
					logger.debug("create new attachment " + outFile + " with ID " + attID);
					
					//Read the fax number from pdf
					String faxNbr = null;
					// If the number cannot be read, the error is logged and the page keeps its
					// attachment but gets no silhouette, so it stays out of the population.
					try {
						faxNbr = getFaxNumber(pdfContent);
					} catch (Exception e) {
						logger.error("Exception when getting the fax number from pdf", e);					
					}
					if (faxNbr != null) {
						try {
							// One silhouette per page with a number; two pages with the same
							// number give two silhouettes.
							SilhouetteBean sil = new SilhouetteBean(context);
							sil.setSilFax (faxNbr);
							sil.save();
							
							/* associate the attachment to the new silhouette */
							silhFile.put(sil.getID(), attID);
							silhouettes.add(sil.getID());						
						} catch (Exception e) {
							logger.error(e);
						}
					}
				}
			}
		} catch (Exception fnie) {
			// Any error while splitting stops the action before the population exists; attachments
			// already saved remain.
			logger.error(fnie);
			return "failure";
		}
	    
		//create the population 
	    PopulationGeneratorSilhouette popSil = new PopulationGeneratorSilhouette(session,context,"[Bulk Faxing]Silhouette population for -" +meb.getEmlName() + "-");
		popSil.setSilhouettes(silhouettes);
		popSil.isAutoDeleted(true);
		popSil.isTemporary(true);
		HashMap <String,Object> props = new HashMap <String,Object> ();
		props.put("PopMassEmailingID",id);
		props.put("PopIsSil",true);
		popSil.setOtherPopPropertiesValues(props);
		logger.debug("begin population generation : " );
	     PopulationHelper popHlpr = popSil.generate();
	     PopulationBean pop = popHlpr.getBean();
	     String popID = pop.getID();
		logger.debug("the ID of created population is : " + popID );
		BulkFaxCustomCreator emc = new BulkFaxCustomCreator(session);
	    emc.setEmlBean(meb);
	    emc.setPopID(popID);
	    emc.setSilhouetteAttachment(silhFile);
	    // The population ID and the silhouette-to-attachment map must be set before start.
	    emc.start();
	    return "success_html";
	}

	/**
	 * Get the fax number from the first line of the first page of the pdf 
	 * 
	 * @param pdf - the pdf as a byte array
	 * @return the fax number
	 */
	public static String getFaxNumber(byte [] pdf) throws IOException {	    
		String faxNumber = null;
		PdfReader reader = new PdfReader(pdf);
		PdfReaderContentParser parser = new PdfReaderContentParser(reader);
		// Only page 1 is read; the pages built above each hold one page.
		TextExtractionStrategy strategy = parser.processContent(1, new SimpleTextExtractionStrategy());
		String text = strategy.getResultantText();
		//Get the info
		String firstLine = text.substring(0, text.indexOf("\n"));
		// Takes the first run of space-separated digit groups with a non-digit on both sides,
		// spaces removed, e.g. "Tel 01 23 45." gives "012345"; a line starting or ending with the
		// digits gives null.
		Pattern pattern = Pattern.compile("[^0-9]+([0-9]+(?: [0-9]+)*+)[^0-9]+");
		Matcher matcher = pattern.matcher(firstLine);
		if (matcher.find()) {
		  faxNumber = matcher.group(1).replace(" ", "");
		  logger.debug("the fax number : " + faxNumber );
		}
		return faxNumber;
	}
}
