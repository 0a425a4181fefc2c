/*
 * Prints the message that AppetenceBeanExtension chooses for a visitor, as a JSP tag whose body is
 * never evaluated. doEndTag first loads the visitor ID as a person and, if that fails, as a
 * silhouette. It then wraps the result in a VisitorBean and prints the message for it.
 * setVisitorBean keeps visitorID in step with a bean given directly.
 */
package com.miriro.frontline;

import com.miriro.frontline.custom.AppetenceBeanExtension;
import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetMessageForVisitorTag extends BodyTagSupport
{
	private static final Log logger = LogFactory.getLog(GetMessageForVisitorTag.class);

	private String visitorID = null;
	private VisitorBean visitorBean = null;

	public int doStartTag() throws JspException
	{
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException
	{
		// RECUPERATION DU CONTEXTE
		FlRequest flRequest = new FlRequest((HttpServletRequest) pageContext.getRequest());
		FlContext context = flRequest.getContext();
        
        // RECHERCHE DU VISITEUR DANS LES PERSONNES
        FrontlineLoadable temp = null;
        try
        {
        	temp = new PersonBean(visitorID, context);
        	temp.getID(); // REND L'ER SI N'EXISTE PAS
        }
        catch(Exception ex)
        {
        	// RECHERCHE DU VISITEUR DANS LES SILHOUETTES
            try
            {
            	temp = new SilhouetteBean(visitorID, context);
            	temp.getID(); // REND L'ER SI N'EXISTE PAS
            }
            catch(Exception e)
            {
            	temp = null;
            }
        }
		try
		{
			// temp is null when neither lookup succeeded. If building the VisitorBean then throws,
			// the error is logged and visitorBean keeps its previous value, such as one given
			// through setVisitorBean.
			visitorBean = new VisitorBean(temp);
		}
		catch (Exception e)
		{
			logger.error("Error loading visitor",e);
		}
		try
		{
			// An IOException while printing is logged, and the page still goes on.
			pageContext.getOut().print(AppetenceBeanExtension.getMessageForVisitor(context,visitorBean));
		}
		catch (IOException ioe)
		{
			logger.error("Exception printing visitor messager",ioe);
		}
		
		return EVAL_PAGE;
	}

	public String getVisitorID()
	{
		return this.visitorID;
	}

	public void setVisitorID(String visitorID)
	{
		this.visitorID = visitorID;
	}

	public VisitorBean getVisitorBean()
	{
		return this.visitorBean;
	}

	public void setVisitorBean(VisitorBean visitorBean)
	{
		// This also takes visitorID from the bean, so a later doEndTag looks up the same visitor;
		// if getID fails, visitorID keeps its old value.
		this.visitorBean = visitorBean;
		try
		{
			this.visitorID = visitorBean.getID();
		}
		catch (Exception e)
		{
			logger.error("Renseignement du VisitorBean \u00e0 partir du VisitorID",e);
		}
	}
}
