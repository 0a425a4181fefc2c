package com.miriro.frontline.tasks.action;

import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.getfaqs.GetFaqsServiceClient;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GetFAQs task which runs the GetFAQs service.
 * <p>
 * 1. get and initialize the GetFAQs service client
 * 2. call addFaqs(), which adds the FAQs of GetFAQs to FAQHeader
 * 3. call removeFaqs(), which removes from FAQHeader the FAQs no longer in GetFAQs
 * 4. log the number of FAQs added, updated and removed
 */
public class GetFaqsData extends FlTaskActionUnit {

	private static final Log logger = LogFactory.getLog(GetFaqsData.class);

	@Override
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {

		// Every failure is only written to the logger, never to the task log.
		try {

			// The cast goes through Object. A client of another type throws ClassCastException,
			// which the generic catch below handles.
			GetFaqsServiceClient getFaqsServiceClient = (GetFaqsServiceClient) (Object) context.getServiceManager().getServiceClient("GetFaqs");
			// initialize() runs before addFaqs() and removeFaqs().
			getFaqsServiceClient.initialize();

			getFaqsServiceClient.addFaqs();
			getFaqsServiceClient.removeFaqs();

			int added = getFaqsServiceClient.getNbAdded();
			int removed = getFaqsServiceClient.getNbRemoved();
			int updated = getFaqsServiceClient.getNbUpdated();

			this.log("<p>Added FAQS: " + added + "</p>");
			this.log("<p>Updated FAQS: " + updated + "</p>");
			this.log("<p>Removed FAQS: " + removed + "</p>");

			logger.debug("Added FAQs : " + added);
			logger.debug("Updated FAQs : " + updated);
			logger.debug("Removed FAQs : " + removed);
		} catch (FlServiceException e) {
			logger.error("Error when getting the GetFaqs service", e);
		} catch (Exception e) {
			logger.error("Error when getting the GetFaqs service", e);
		}
		// Success is returned whether or not the service calls failed.
		return ETaskStatus.STATUS_WITH_SUCCESS;
	}
}
