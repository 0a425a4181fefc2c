package com.miriro.frontline.services.security.identification;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class WindowsSSOIdentificationServiceImpl extends AbstractIdentificationService {

	
	private static final Log logger = LogFactory.getLog(WindowsSSOIdentificationServiceImpl.class);
	

	/** 
	 * <p>
	 * <em>WARNING</em> : The constructor is only visible from the IdentificationServiceFactory
	 * to force the use of this factory method to get back the <code>IdentificationService</code> 
	 * instance. This class has to be used only throught an abstraction layer.
	 * </p>
	 */
	WindowsSSOIdentificationServiceImpl() {}

	@Override
	@SuppressWarnings("unchecked")
	public String identifyActor(HttpServletRequest request, FlContext flContext) throws FrontlineException {
	
		String resActID = null;
		
		// Taken from the container's authenticated user. Null or empty skips the lookup and
		// returns null.
		String windowsLogin = request.getRemoteUser(); // Windows login
		
		if (windowsLogin != null && !"".equals(windowsLogin)) {
			
			String query[][] = new String[1][1];
			// The login goes through Utils.formatToSQL before it is joined into the ActWinLogin
			// filter.
			query[0][0] = "ActWinLogin = " + Utils.formatToSQL(flContext, windowsLogin);
			String[] fields = { "ActID" };
			
			try {
				Vector<Hashtable> actVec = ActorBean.listSummary(flContext, fields, query);
				// Only exactly one matching actor gives an ID. Zero matches, or several actors
				// sharing the login, give null.
				if (actVec != null && actVec.size() == 1) {	
					resActID = (String)actVec.firstElement().get("ActID");
				}
			} catch (Exception e) {
				// Lookup errors are logged and swallowed, so the caller sees null as for an
				// unknown login.
				logger.warn("Error occured during Windows SSO actor identification: " + e.getMessage());
			}
		}
		
		return resActID;
	}

}
