/*
 * Fills a new document's author with the session's current actor ID and its date with the current
 * time; neither method reads the value argument.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DocumentBean;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentInitializer extends GenericInitializer
{
    private static final Log logger =
                            LogFactory.getLog(DocumentInitializer.class);

    public DocumentInitializer() {
    }


    public void initDocActID(HttpServletRequest request, BasicBean bean, String value)
    {
        DocumentBean docBean = (DocumentBean) bean;
        // Casting null succeeds, so this check is what stops a null bean before setDocActID.
        if(bean == null) {
            return;
        }
        HttpSession session = request.getSession();
        String actID = (String)session.getAttribute("actorID");
        docBean.setDocActID(actID);
    }


    public void initDocDate(HttpServletRequest request, BasicBean bean, String value)
    {
        DocumentBean docBean = (DocumentBean) bean;
        if(bean == null) {
            return;
        }

        // The date is the server clock at initialization, not a value from the request.
        Date date = new Date();
        docBean.setDocDate(date);
    }
}
