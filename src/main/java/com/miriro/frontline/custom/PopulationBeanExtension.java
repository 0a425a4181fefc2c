/*
 * Delegate hooks for PopulationBean. preSave fills an empty display with one generated by
 * PopulationHelper, and toString returns the name. warnUserGenerationDone raises an alarm about
 * this population for the given user.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.helper.custom.PopulationHelper;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the PopulationBean class
 */
public class PopulationBeanExtension {

	private static final Log logger = LogFactory.getLog(PopulationBeanExtension.class);
	
	public static void preSave(FlContext context, Object obj) throws FrontlineException {
	    PopulationBean popBean = (PopulationBean)obj;
	    HttpSession session = popBean.getSession();
	    
	    String popDisplay;
	    try {
	        popDisplay = popBean.getPopDisplay();
	    } catch (FieldNotInitializedException fnie) {
	        popDisplay = null;
	    }
	    // StringUtils.isEmpty treats null and "" alike, so an unset or empty display is generated,
	    // but only when the bean has a session; a display that is already set is kept.
	    if (StringUtils.isEmpty(popDisplay) && session != null) {
		    PopulationHelper popHelper = (PopulationHelper)PopulationHelper.factory(popBean);
		    popBean.setPopDisplay(popHelper.generatePopDisplay());
	    }
	}
	
	public static String toString(FlContext context, Object obj) {
		PopulationBean pop = (PopulationBean)obj;
		try {
			return pop.getPopName();
		} catch(FieldNotInitializedException fnie) {
			return "";
		}
	}
	
	public static void warnUserGenerationDone(FlContext context, PopulationBean pop, String userID) {
	    try {
            String population = pop.getID();            
	        
	        // Any failure, including a missing ID or name, is logged and not rethrown, so the
	        // caller is not interrupted.
	        AlarmBeanExtension.createAlarmForPopulation(context, userID, population, pop.getPopName());
	    } catch (Exception e) {
	        logger.error("cannot warn user for population generation", e);
	    }
	}
	
}
