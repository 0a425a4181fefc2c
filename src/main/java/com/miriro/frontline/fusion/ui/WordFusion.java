/*
 * Servlet that merges a Word XML model attachment with one or more objects and sends the result.
 * For each ID it merges the model's file name as plain text and the model body as Word XML, and
 * can convert the merged body to PDF. A single ID is sent directly with its own headers; several
 * are written as entries of one zip stream. The static determine methods give the extension and
 * mime type that callers use for merge results.
 */
package com.miriro.frontline.fusion.ui;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.fusion.Fusion;
import com.miriro.frontline.fusion.parameters.impl.FusionParameterTextImpl;
import com.miriro.frontline.fusion.parameters.impl.FusionParameterWordImpl;
import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The document a Word merge gives: the merged Word XML, which Word opens as a .doc document.
 * As a servlet (/WordFusion, the links of ObjDocFusionCustomList) it sends the model attachment
 * docid merged with the object id in the language lngid, as Word or, with format=pdf, as PDF; with
 * several IDs (separated by ","), one merged document per object in a zip.
 */
public class WordFusion extends HttpServlet {
	private static final Log logger = LogFactory.getLog(WordFusion.class);

	public static final String RESULT_EXTENSION = "doc";

	public static final String RESULT_MIME_TYPE = "application/vnd.ms-word.main+xml";

	/**
	 * The extension of the merge result of the model named modelFileName (any model when null).
	 */
	public static String determineResultDocExtension(FlContext context, String modelFileName) {
		// Always the fixed doc extension; neither argument is used.
		return RESULT_EXTENSION;
	}

	/**
	 * The mime type of the merge result of the model named modelFileName (any model when null).
	 */
	public static String determineResultDocMimeType(FlContext context, String modelFileName) {
		return RESULT_MIME_TYPE;
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = request.getSession();
		// The id parameter may hold several IDs separated by commas, and their count decides
		// between one file and a zip.
		Vector<String> ids = Utils.explodeList(request.getParameter("id"), ",");
		String lngID = request.getParameter("lngid");
		boolean pdf = "pdf".equalsIgnoreCase(request.getParameter("format"));
		try {
			AttachmentBean model = new AttachmentBean(request.getParameter("docid"), session);
			// The model's bytes are decoded as UTF-8 to get the XML text that Fusion merges.
			String modelText = new String(model.getAttFile(), "UTF-8");
			String extension = pdf ? "pdf" : determineResultDocExtension(context, model.getAttFileName());
			ZipOutputStream zip = null;
			if (ids.size() > 1) {
				response.setContentType("application/zip");
				response.setHeader("Content-Disposition", "attachment; filename=\"fusion.zip\"");
				zip = new ZipOutputStream(response.getOutputStream());
			}
			for (String id : ids) {
				// The model's file name is itself merged as plain text, and its last extension is
				// then replaced. So a name "Letter $$IntSubject$$.xml" with subject Offer becomes
				// "Letter Offer.doc", or "Letter Offer.pdf" with format=pdf.
				String fileName = Fusion.doFusion(session, context, model.getAttFileName(), id, lngID, new FusionParameterTextImpl());
				fileName = fileName.replaceFirst("\\.[^.]*$", "") + "." + extension;
				String merged = Fusion.doFusion(session, context, modelText, id, lngID, new FusionParameterWordImpl());
				byte[] document = pdf ? Fusion.word2pdfNew(context, merged) : merged.getBytes("UTF-8");
				if (zip != null) {
					// Entry names start with the object ID, so objects whose merged file names
					// coincide still get distinct entries.
					zip.putNextEntry(new ZipEntry(id + "_" + fileName));
					zip.write(document);
					zip.closeEntry();
				} else {
					// Without a zip there is a single ID, so headers are set once, right before
					// the only write.
					response.setContentType(pdf ? "application/pdf" : determineResultDocMimeType(context, model.getAttFileName()));
					response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
					response.getOutputStream().write(document);
				}
			}
			// finish writes the end of the archive without closing the response stream.
			if (zip != null)
				zip.finish();
		} catch (Exception e) {
			logger.error("[WordFusion] cannot merge the model " + request.getParameter("docid"), e);
			// Any failure, from reading the model to writing the output, is logged with the model
			// ID and answered with a 500 error carrying the message.
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
		}
	}
}
