/*
 * Expires the published FAQ headers. It looks up the reference ID of the EXPIRED status, lists the
 * published headers through FAQHeaderHelper, and for each one sets that status, stamps the status
 * date with the current time and saves it. Errors go to the logger and the task still returns
 * success.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Task that sets the status of the published FAQHeaders to EXPIRED
 */
public class KBaseExpirationTask extends FlTaskActionUnit {
	private static final Log logger = LogFactory.getLog(KBaseExpirationTask.class);

	private FlContext context;

	/********************************************************************
	 * Method run to execute
	 * 
	 *******************************************************************/
	@Override
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {

		int nbProcessedFAQHeader = 0;
		this.context = this.getContext();
		DataDictionary dico = context.getDataDictionary();

		String fahStatusRefID = null;
		// If the EXPIRED lookup throws, control jumps to the outer catch and no header is touched.
		try {
			// Get the ID of the status "EXPIRED" form the Ref-Item table
			fahStatusRefID = dico.getRefIdByCode("Fas", "Te1", "EXPIRED");
			Vector<FAQHeaderBean> faqHeaderBeanVect = null;
			try {
				faqHeaderBeanVect = FAQHeaderHelper.getPublishedFAQHeader(context);
			} catch (FrontlineException e) {
				logger.error("Unable to list the published FAQ headers", e);
			}

			// The list is null when listing failed, so that case and an empty list both leave the
			// count at 0.
			if (faqHeaderBeanVect != null && !faqHeaderBeanVect.isEmpty()) {
				for (int compteur = 0; compteur < faqHeaderBeanVect.size(); compteur++) {
					FAQHeaderBean faqHeaderBean = faqHeaderBeanVect.elementAt(compteur);
					faqHeaderBean.setFahStatus(fahStatusRefID);
					faqHeaderBean.setFahStatusDt(new Date());
					// A failing save exits the loop through the outer catch, so the later headers
					// stay published.
					faqHeaderBean.save();
					nbProcessedFAQHeader++;
				}
			}
		} catch (Exception e) {
			logger.error("Unable to expire the published FAQ headers", e);
		}

		// A failure to write the task log is ignored, so the task still returns success.
		try {
			this.log("Total FAQ Header processed is : " + nbProcessedFAQHeader);
		} catch (Exception e) {
		}

		return ETaskStatus.STATUS_WITH_SUCCESS;
	}

}
