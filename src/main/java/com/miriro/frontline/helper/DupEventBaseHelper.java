/*
 * Turns a wrapped EventBean into a copy: duplicateEven clears its ID, sets the new label and code
 * and stamps the current date, without saving.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.EventBean;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DupEventBaseHelper extends BasicHelper<EventBean>{

	
	private static final Log logger = LogFactory.getLog(DupEventBaseHelper.class);

	public DupEventBaseHelper(EventBean event) {
		super(event);
	}



	public EventBean duplicateEven(String newLabel,String newCode,String serverName, int serverPort, String webapp) throws Exception{

		System.out.println("Enter methode duplicate de la classe DupEventBaseHelper");
		// The changes are made on the wrapped bean itself, so the caller's object becomes the
		// copy.
		bean.setEvtID(null);
		bean.setEvtLabel(newLabel);
		bean.setEvtCode(newCode);
		bean.setEvtDate(new Date());
		return this.bean;

	}
	


}
