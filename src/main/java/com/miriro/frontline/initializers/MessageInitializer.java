/*
 * Sets message bean fields from initial values. initMsgEvtID copies an event ID straight onto the
 * bean, and initMsgTypeCode converts a reference code into its ID through the data dictionary's
 * "MsgType" list. Both methods return without change when the bean is null or the value is null or
 * empty.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Initialisation des champs utilisés par l'objet message
 * 
 */
public class MessageInitializer extends GenericInitializer {
	/** Log */
	private static final Log logger = LogFactory
			.getLog(MessageInitializer.class);

	


	public void initMsgEvtID(HttpServletRequest request, BasicBean bean,
			String eventID) {
		MessagesBean msgBean = (MessagesBean) bean;
		if (bean == null || eventID == null || "".equals(eventID))
			return;

		request.getSession();
		
		msgBean.setMsgEvtID(eventID);
	}
	
	public void initMsgTypeCode(HttpServletRequest request, BasicBean bean,
			String value) {
		MessagesBean msgBean = (MessagesBean) bean;
		if (bean == null || value == null || "".equals(value)) {
			return;
		}
		
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		DataDictionary dico = context.getDataDictionary();

		try {
			if (!Utils.isEmpty(value)) {
				// If the lookup fails, the error is logged together with the code and the message
				// type keeps its previous value.
				String msgType = dico.getRefIdByCode("MsgType", value);
				msgBean.setMsgType(msgType);
			}

		} catch (FrontlineException e) {
			logger.error("Error while getting the id of a ref code [" + value
					+ "]", e);
		}
	}
	
}
