/*
 * Purges inbound or outbound log records, chosen by the "typ" parameter, up to a given date or by
 * a number of days. Blank values count as absent. When neither limit is given, it returns
 * "success" without purging anything.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.OutBoundLogBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.InBoundLogBaseHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PurgeInBoundLogAction extends Action {
    
    /** Logger */
    private static final Log logger = LogFactory.getLog(PurgeInBoundLogAction.class);
    
    //-------------------------------------------------------------------------
    // methods
    //-------------------------------------------------------------------------
    @Override
    public String execute(Map parames, HttpServletRequest request, 
            					HttpServletResponse response) throws Exception {
        String result = "success";
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        context.getDataDictionary();
        String pTyp = flRequest.getRequestParameterOrAttribute("typ");
        String pDate = flRequest.getRequestParameterOrAttribute("purgeDate");
        String pNb = flRequest.getRequestParameterOrAttribute("purgeDays");
        Date toDate = null;
        // A blank date becomes null; otherwise the web-formatted text is parsed into toDate.
        if(pDate != null && pDate.trim().equals("") == true)
            pDate = null;			
        else
            toDate = Utils.formatFromWeb(pDate);
        if(pNb != null && pNb.trim().equals("") == true)
            pNb = null;
        // With neither a date nor a day count, nothing is purged, but the result is still
        // "success".
        if(pDate == null && pNb == null)
            return result;
        // typ is matched case-insensitively; a value other than the two log types purges nothing.
        if(pTyp.equalsIgnoreCase("InBoundLog") == true){
            // A date takes precedence, and the day count is used only when no date was given.
            if(toDate != null)
                InBoundLogBaseHelper.purge(context, toDate);
            else if(pNb != null)
                InBoundLogBaseHelper.purge(context, Long.parseLong(pNb));
        }else if(pTyp.equalsIgnoreCase("OutBoundLog") == true){
            if(toDate != null)
                OutBoundLogBean.purge(context, toDate);
            else if(pNb != null)
                OutBoundLogBean.purge(context, Long.parseLong(pNb));
        }
        return result;
    }
    
    @Override
    public ActionDescription getDescription() {
        // Returns null, so this action provides no description.
        return null;
    }
}
