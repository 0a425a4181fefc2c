/*
 * Renders a cart as a PDF download. HTML is built from the cart through CartHelper and converted
 * by Html2PDFHelper, and the bytes and file name go to the view under "data" and "fileName" with
 * outcome "success". On any exception the error is logged, and a FailureReport plus the exception
 * itself are set under "FailureReport" and "FrontlineException" with outcome "failure". All catch
 * branches behave the same; only the IOException branch logs the file name.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CartBean;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.Html2PDFHelper;
import com.miriro.frontline.helper.custom.CartHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Html2PdfAction extends Action {

	/**
	 * Logger
	 */
	private static final Log logger = LogFactory.getLog(Html2PdfAction.class);
	/**
	 * Serial id
	 */
	private static final long serialVersionUID = 1L;

	@SuppressWarnings({ "rawtypes" })
	@Override
	public String execute(Map arg0, HttpServletRequest request, HttpServletResponse response) throws Exception {
	
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String id = flRequest.getRequestParameterOrAttribute("id");
		HttpSession session = request.getSession();
		// The pattern gives a fourteen-digit timestamp from year down to second, so two downloads
		// in different seconds get different names.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");


		// The name prefix comes from Utils.getMessage under key L70F6 for this session, followed
		// by a dash, the timestamp and the .pdf extension.
		String pdfFileName = Utils.getMessage(session,"L70F6","Fiche de connaissance") + "-" + sdf.format(new Date()) + ".pdf";
		
		try {
			
			CartBean cart = new CartBean(id, context);
			CartHelper cartHelper = new CartHelper(cart);
			cartHelper.getHTMLToTransformToPDF();
			String html = cartHelper.getHTMLToTransformToPDF();
			// The whole PDF is held as a byte array and passed on the request for the view to
			// write out.
			byte[] dataDoc = Html2PDFHelper.generatePDF(context, html);
			flRequest.setAttribute("data", dataDoc);
			flRequest.setAttribute("fileName", pdfFileName);
			return "success";

		} catch (FileNotFoundException exception) {
			logger.error("Error creating PDF", exception);

			// Custom exception
			FailureReport failure = new FailureReport();
			failure.setException(exception);
			failure.setMessage("ERROR while trying to generate PDF");
			flRequest.setAttribute("FailureReport", failure);
			flRequest.setAttribute("FrontlineException", exception);
			return "failure";

		} catch (IOException exception) {
			logger.error("Error writing PDF [" + pdfFileName + "]", exception);
			
			// Custom exception
			FailureReport failure = new FailureReport();
			failure.setException(exception);
			failure.setMessage("ERROR while trying to generate PDF");
			flRequest.setAttribute("FailureReport", failure);
			flRequest.setAttribute("FrontlineException", exception);
			return "failure";

		} catch (FrontlineException exception) {
			logger.error("Error creating PDF", exception);
			
			// Custom exception
			FailureReport failure = new FailureReport();
			failure.setException(exception);
			failure.setMessage("ERROR while trying to generate PDF");
			flRequest.setAttribute("FailureReport", failure);
			flRequest.setAttribute("FrontlineException", exception);
			return "failure";

		} catch (AccessDeniedException exception) {
			logger.error("Error creating PDF", exception);

			// Custom exception
			FailureReport failure = new FailureReport();
			failure.setException(exception);
			failure.setMessage("ERROR while trying to generate PDF");
			flRequest.setAttribute("FailureReport", failure);
			flRequest.setAttribute("FrontlineException", exception);
			return "failure";

		} catch (Exception exception) {
			logger.error("Error creating PDF",exception);

			// Custom exception
			FailureReport failure = new FailureReport();
			failure.setException(exception);
			failure.setMessage("ERROR while trying to generate PDF");
			flRequest.setAttribute("FailureReport", failure);
			flRequest.setAttribute("FrontlineException", exception);
			return "failure";
		}
	}
}
