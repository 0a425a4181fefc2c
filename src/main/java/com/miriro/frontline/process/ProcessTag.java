package com.miriro.frontline.process;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProcessInstanceBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.ProcessHelper;
import com.miriro.frontline.helper.custom.ProcessInstanceHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Process Tag gathers the information to display on the HTML page.
 *
 */
public class ProcessTag implements Tag
{
    
    /**
     * Logger
     */
    private static final Log logger = LogFactory.getLog(ProcessTag.class);
    
    /**
     * Process link image.
     */    
    private static final String IMG_LINK = "/icons/sidebar/actions/cell_item_middle.gif";
    
    /**
     * process image
     */    
    private static final String IMG_PROCESS = "/icons/process.png";
    
    /**
     * Object type name in the request.
     */
    private static final String OBJECT_TYPE_STR = "objtype";
    
    /**
     * Object ID name in the request.
     */
    private static final String OBJECT_ID_STR = "id";
        
    /**
     * Popup window javascript function.
     */
    private static final String JS_FUNCTION_NAME = "popupLayerProcess";
   
    /**
     * List process HTML page.
     */
    private static final String LIST_HTML = "/list_process_to_run.fl?objectType=%s&objectID=%s";
    
    /**
     * Separation html.
     */
    private static final String SEPARATION_HTML = "<tr>\n"
                                                    + "\t<td class=\"actions_cell_left\"></td>\n"
                                                    + "\t<td class=\"actions_tablecell_seperator\"></td>\n"
                                                    + "\t<td class=\"actions_cell_right\"></td></tr>";


    
    /**
     * JSP page context.
     */
    private PageContext pageContext=null;
    
    /**
     * Parent tag.
     */
    private Tag parent=null;
        
    /**
     * Session.
     */
    private HttpSession session = null;
    
    /**
     * String object ID.
     */
    private String objectID = null;
    
    /**
     * String object type.
     */
    private String objectType = null;
    
    /**
     * Index of the first process to list.
     */
    private Integer beginIndex = null;
    
    /**
     * Maximum number of processes to list.
     */
    private Integer nbEntry = null;
    
    /**
     * Run type passed to the process list page and to the popup.
     */
    private String runType = null;
    
    /**
     * Flag indicating if the separation label will be added to the tag.
     */
    private Boolean withSeparation = Boolean.FALSE; // default value
    
        
    
    
    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        // The body is never evaluated; all output is written in doEndTag.
        return SKIP_BODY;
    }


    /**
     * Prints the HTML for the processes that can be run.
     * 
     * @see javax.servlet.jsp.tagext.JspTag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        FlRequest flRequest = new FlRequest( (HttpServletRequest) pageContext.getRequest() );
        FlContext context = flRequest.getContext();
        session = flRequest.getSession();
        // Request values are only fallbacks. An objectType or objectID set as a tag attribute
        // takes priority.
        String type = flRequest.getRequestParameterOrAttribute(OBJECT_TYPE_STR);
        String id = flRequest.getRequestParameterOrAttribute(OBJECT_ID_STR);
        logger.debug("ProcessTag (type, id) => (" + type + "," + id + ")");
        
        // if object type or id are not defined in the tag
        objectType = (objectType == null ? type : objectType);
        objectID = (objectID == null ? id : objectID);
        // if begin index have not been sent
        beginIndex = (beginIndex == null ? 0 : beginIndex.intValue());

        StringBuilder htmlProcess = new StringBuilder();
        boolean hasCreationRight = false;
        try
        {
            // A FrontlineException here is only logged. hasCreationRight then stays false and the
            // tag prints nothing.
            ProcessInstanceHelper processInstanceHper = (ProcessInstanceHelper) BasicHelper.factory(new ProcessInstanceBean(context));
            hasCreationRight = processInstanceHper.hasCreationRight();
            logger.debug("ProcessTag hasCreationRight => " + hasCreationRight);
        }
        catch(FrontlineException e)
        {
           logger.error("STACK TRACE", e);
        }
       
        // If I can see the process
        if (hasCreationRight)
        {           
            // beginIndex has defaulted to 0 if unset. nbEntry is passed on unchanged and may be
            // null.
            LinkedHashMap<String, String> processList = ProcessHelper.getProcessList(session, context, objectType, true, beginIndex, nbEntry);
            // With an empty list htmlProcess stays empty. Nothing is printed, but the fields are
            // still reset below.
            if (!processList.isEmpty())
            {
                // The two %s here are filled by the first String.format below. Message texts
                // joined into this format string must not contain a percent sign.
                StringBuilder htmlImg = new StringBuilder("&nbsp;<img src=\"%s%s\" alt=\"" + Utils.getMessage(session, "L82D1", "Lancer une procédure") + "\" class=\"icon\"/>");
                StringBuilder htmlBegin = new StringBuilder();
                htmlBegin.append("<tr>").append("\n\t<td class=\"actions_cell_left\"></td>").append("\n\t<td>");
                StringBuilder htmlEnd = new StringBuilder();
                htmlEnd.append("\n\t</td>").append("\n\t<td class=\"actions_cell_right\"></td>").append("\n</tr>");

                StringBuilder htmlLabelProcess = new StringBuilder();
                if (isWithSeparation())
                {
                    htmlLabelProcess.append(SEPARATION_HTML);
                }
                htmlLabelProcess.append(htmlBegin)
                                    .append("\n\t\t<div class=\"actions_tablecell_1\">")
                                        .append("\n\t\t\t<p class=\"actions_tabletext\">" + Utils.getMessage(session, "L8304", "Procédures") + htmlImg + "</p>")                     
                                    .append("\n\t\t</div>")
                                .append(htmlEnd);                
                // The icon src is the context name directly followed by IMG_PROCESS, so a context
                // name of /crm gives /crm/icons/process.png.
                htmlProcess.append(String.format(htmlLabelProcess.toString(), context.getContextName(), IMG_PROCESS));
                
                StringBuilder htmlOtherProcess = new StringBuilder(); 
                // If there are more process than the select
                int activeProcessNbr = ProcessHelper.getProcessNbr(context, objectType);
                // The "see more" row is built only when more processes are active than were
                // listed. Otherwise its format string stays empty, and String.format later yields
                // an empty string and ignores the extra arguments.
                if (activeProcessNbr > processList.size())
                {
                    htmlOtherProcess.append(htmlBegin)
                                        .append("\n\t\t<div class=\"subactions_tablecell_1\">")
                                            .append("\n\t\t\t<img class=\"actions_image_cross\" src=\"%s%s\">")
                                            .append("\n\t\t\t<a href=\"%s\">")
                                                .append("\n\t\t\t    <p class=\"actions_tabletext\">" + Utils.getMessage(session, "L82D7", "Voir plus") + "</p>")
                                            .append("\n\t\t\t</a>")
                                        .append("\n\t\t</div>").append(htmlEnd);
                }
                // String.format runs after computeURL, so the %s placeholders in LIST_HTML must
                // come through computeURL unchanged. Values are HTML-escaped because the link
                // lands in an href attribute.
                String linkToProcessList = String.format(flRequest.computeURL(LIST_HTML), StringEscapeUtils.escapeHtml(objectType), StringEscapeUtils.escapeHtml(objectID));
                
                // if the run type parameter has been sent
                if (StringUtils.isNotEmpty(runType))
                {
                    // The URL adds runType only when it is non-empty, while the script below adds
                    // it whenever it is non-null. An empty runType therefore reaches the popup but
                    // not the list page.
                    linkToProcessList += "&runType=" + StringEscapeUtils.escapeHtml(runType);
                }

                StringBuilder htmlListProcess = new StringBuilder(); 
                // Placeholders in order: context name, icon path, JavaScript argument, process
                // name.
                htmlListProcess.append(htmlBegin)
                                    .append("\n\t\t<div class=\"subactions_tablecell_1\">")
                                        .append("\n\t\t\t<img class=\"actions_image_cross\" src=\"%s%s\">")
                                        .append("\n\t\t\t<a href=\"javascript:" + JS_FUNCTION_NAME + "('%s')\">")
                                            .append("\n\t\t\t\t<p class=\"actions_tabletext\">%s</p>")
                                        .append("\n\t\t\t</a>")
                                    .append("\n\t\t</div>")
                                .append(htmlEnd);
                
                // LinkedHashMap keeps insertion order, so processes appear in the order
                // getProcessList returned them.
                for (Iterator<String> it = processList.keySet().iterator(); it.hasNext();)
                {
                    String processID = it.next();
                    String processName = processList.get(processID);
                    // The ID sits in a single-quoted JavaScript string inside a javascript: href,
                    // hence the special encoding. The name is plain text and needs only HTML
                    // escaping.
                    htmlProcess.append(String.format(htmlListProcess.toString(), context.getContextName(), IMG_LINK, toJavaScriptUrlArgument(processID), StringEscapeUtils.escapeHtml(processName)));
                }
                // This is appended after the loop, so the "see more" row comes last.
                htmlProcess.append(String.format(htmlOtherProcess.toString(), context.getContextName(), IMG_LINK, linkToProcessList));              
                
                // Every process link calls this function. A null objectType or objectID is written
                // as the text null inside the quotes.
                htmlProcess.append("\n<script type=\"text/javascript\" language=\"javascript\">");
                htmlProcess.append("\nfunction " + JS_FUNCTION_NAME + "(processID) {");
                htmlProcess.append("\n\tvar params = {");
                htmlProcess.append("\n\t\tprocessID: processID,");
                // if the run type parameter has been sent
                if (runType != null)
                {
                    htmlProcess.append("\n\t\trunType" + " : " + "\"" + StringEscapeUtils.escapeJavaScript(runType) + "\",");
                }
                htmlProcess.append("\n\t\tobjectType : " + "\"" + StringEscapeUtils.escapeJavaScript(objectType) + "\",");
                htmlProcess.append("\n\t \tobjectID : " + "\"" + StringEscapeUtils.escapeJavaScript(objectID) + "\",");
                // This is evaluated in the browser when the popup opens, not when the page is
                // built.
                htmlProcess.append("\n\t \tformIndex : document.forms.length");
                htmlProcess.append("\n\t\t}");
                htmlProcess.append("\n\topenPopupLayerProcess(params);");
                htmlProcess.append("\n}");
                htmlProcess.append("\n</script>");
            }
            
            // The finally block resets every attribute even when printing fails. A reused handler
            // then starts from defaults, and the request fallbacks above apply again.
            try
            {
                pageContext.getOut().print(htmlProcess);
            }
            catch (Exception e)
            {
                logger.error("Exception building transaction HTML", e);
                // An output failure is only logged, and the rest of the page is still evaluated.
                return EVAL_PAGE;
            }
            finally
            {
                // reset values
                pageContext = null;
                parent = null;
                session = null;
                objectID = null;
                objectType = null;
                beginIndex = null;
                nbEntry = null;
                runType = null;
                withSeparation = Boolean.FALSE;
            }
        }
        else
        {
            // reset values
            pageContext = null;
            parent = null;
            session = null;
            objectID = null;
            objectType = null;
            beginIndex = null;
            nbEntry = null;
            runType = null;
            withSeparation = Boolean.FALSE;
        }
        return EVAL_PAGE;
    }

    /**
     * Encodes a value for a single-quoted string argument inside a javascript: href attribute.
     * 
     * @param value The value to encode.
     * @return The encoded value.
     */
    private static String toJavaScriptUrlArgument(String value)
    {
        // JavaScript escaping comes first; run later, it would double the backslash added in the
        // next step.
        String js = StringEscapeUtils.escapeJavaScript(value);
        if (js != null)
        {
            js = js.replace("%", "\\u0025");
        }
        // HTML escaping comes last because the browser HTML-decodes the attribute first. A null
        // value passes through as null.
        return StringEscapeUtils.escapeHtml(js);
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release()
    {
        // All Java resources are released automatically, no further action needed.
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
     */
    public void setPageContext(PageContext newPageContext)
    {
        pageContext = newPageContext;
    }

    /**
     * Returns the PageContext.
     * 
     * @return The PageContext.
     */
    public PageContext getPageContext()
    {
        return pageContext;
    }

    
    /**
     * Returns the objectID of the tag.
     * 
     * @return The given objectID.
     */
    public String getObjectID()
    {
        return objectID;
    }


    /**
     * Sets the objectID of the tag.
     * 
     * @param objectID The given objectID to set.
     */
    public void setObjectID(String objectID)
    {
        this.objectID = objectID;
    }


    /**
     * Returns the objectType of the tag.
     * 
     * @return The objectType type.
     */
    public String getObjectType()
    {
        return objectType;
    }


    /**
     * Sets the objectType of the tag.
     * 
     * @param objectType The objectType type to set.
     */
    public void setObjectType(String objectType)
    {
        this.objectType = objectType;
    }


    /**
     * Returns the begin index.
     * 
     * @return The begin index.
     */
    public Integer getBeginIndex()
    {
        return beginIndex;
    }


    /**
     * Sets the begin index.
     * 
     * @param beginIndex The begin index to set.
     */
    public void setBeginIndex(Integer beginIndex)
    {
        this.beginIndex = beginIndex;
    }


    /**
     * Returns the number of process entries in the list.
     * 
     * @return The number of process entries in the list.
     */
    public Integer getNbEntry()
    {
        return nbEntry;
    }


    /**
     * Sets the number of process entries in the list.
     * 
     * @param nbEntry The number of process entries.
     */
    public void setNbEntry(Integer nbEntry)
    {
        this.nbEntry = nbEntry;
    }


    /**
     * Returns the runType.
     * 
     * @return The runType.
     */
    public String getRunType()
    {
        return runType;
    }


    /**
     * Sets the runType.
     * 
     * @param runType 
     */
    public void setRunType(String runType)
    {
        this.runType = runType;
    }
   
    
	/**
	 * Returns the withSeparation flag.
	 * 
	 * @return The withSeparation flag.
	 */
	public Boolean isWithSeparation() {
		return withSeparation;
	}

	
    /**
     * Sets the withSeparation flag.
     * 
     * @param withSeparation Flag to be set.
     */
	public void setWithSeparation(String withSeparation) {
		// The comparison ignores case. Any other text, including null, gives FALSE.
		if ("true".equalsIgnoreCase(withSeparation))
		{
			this.withSeparation = Boolean.TRUE;
		}
		else
		{
			this.withSeparation = Boolean.FALSE;
		}
	}

	
    /**
     * Sets the withSeparation flag.
     * 
     * @param withSeparation Flag to be set.
     */
	public void setWithSeparation(Boolean withSeparation) {
		// This must not be given null, because doEndTag unboxes the flag and would throw a
		// NullPointerException.
		this.withSeparation = withSeparation;
	}


	/**
     * @see javax.servlet.jsp.tagext.Tag#getParent()
     */
    public Tag getParent()
    {
        return parent;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
     */
    public void setParent(Tag parent)
    {
        this.parent = parent;
    }

}
