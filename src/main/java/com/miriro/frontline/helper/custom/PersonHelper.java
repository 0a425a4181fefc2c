package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.helper.PersonBaseHelper;

import java.util.HashMap;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see AbstractHelper and PersonBean.
 *
 *
 */
public class PersonHelper extends PersonBaseHelper {

private static final Log logger = LogFactory.getLog(PersonHelper.class);

/**
 * Adds nothing to construction; the bean is handed straight to PersonBaseHelper.
 */
public PersonHelper(PersonBean bean) {
    super(bean);
}

/**
 * @return sub-query string selecting persons allowed for mailing
 */
public static String getMailingAllowedSubQuery(){
	// A static method cannot be overridden, so this one hides the base method of the same name and
	// returns the same sub-query.
	return PersonBaseHelper.getMailingAllowedSubQuery();
}

/**
 * @param flc FLContext
 * @param s session
 * @return the e-mail DB fields
 */
public static HashMap<String, String> getEmailDBFields(HttpSession s,
        FlContext flc){
	// Passes the session and context through unchanged and returns whatever map the base helper
	// builds.
	return PersonBaseHelper.getEmailDBFields(s,flc);
}


/**
 * @param flc FLContext
 * @return the e-mail status DB fields
 */
public static HashMap<String, String> getEmailStatusDBFields(FlContext flc){
	return PersonBaseHelper.getEmailStatusDBFields(flc);
}

}
