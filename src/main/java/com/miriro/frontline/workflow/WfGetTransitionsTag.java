/*
 * Renders, at the end tag, an HTML block listing the workflow transitions the logged-in actor may
 * take on a bean. doEndTag reads the session and context through FlRequest, caches a locale in the
 * session if absent, finds the bean under the page attribute given by name and the workflow given
 * by workflowid, then asks the workflow for the bean's state and the state for the transitions
 * open to the actor. The header template and one row per transition, built by buildTargetUrl, are
 * filled through merge, which swaps _key_ placeholders; buildTargetUrl reads the bean and workflow
 * fields that doEndTag sets just before.
 */
package com.miriro.frontline.workflow;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.WorkflowControllerServlet;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WfGetTransitionsTag implements Tag {

	private static final Log logger = LogFactory.getLog(WfGetTransitionsTag.class);

    // Inject Actor label
    private static final String WORKFLOW_LABEL_KEY = "Workflow_label";
    /**
     * Placeholder form of WORKFLOW_LABEL_KEY as merge builds it, so the two must change together.
     */
    private static final String WORKFLOW_LABEL = "_Workflow_label_";
    private static final String WORKFLOW_LABEL_CODE = "L818D";
	
	private PageContext pageContext;
	private Tag parent;
    private BasicBean bean;
    private String workflowid;
    /**
     * Set in doEndTag once found; buildTargetUrl reads it for the workflow id and edit URI.
     */
    private Workflow workflow;
    private HttpSession session;
    /**
     * Attribute name looked up with findAttribute, so any page, request, session or application
     * scope may hold the bean.
     */
    private String name;
    private String separator;
    
    public BasicBean getBean() {
		return this.bean;
	}

	public void setBean(BasicBean bean) {
		this.bean = bean;
	}

	public String getWorkflowid() {
		return this.workflowid;
	}

	public void setWorkflowid(String workflowId) {
		this.workflowid = workflowId;
	}

    public PageContext getPageContext() {
        return pageContext;
    }

	// TAGS is based on the workflow defined in the taglib
	// fields collection is based on the table in the taglib also
   	private final String htmlStart = "<tr>" + 
			"<td class=\"actions_cell_left\"></td>" +
			"<td class=\"actions_tablecell_seperator\"></td>" +
			"<td class=\"actions_cell_right\"></td>" +
		"</tr>" +
		"<tr>" +
			"<td class=\"actions_cell_left\"></td>" +
			"<td>" + 
				"<div class=\"actions_tablecell_1\">" +
					"<p class=\"actions_tabletext\"> " + WORKFLOW_LABEL + " <a href=\"#\" onclick=\"doGraph_wfid_trimed_();\"><img src=\"_webapp_/icons/workflow.png\"/></a><script type=\"text/javascript\">function doGraph_wfid_trimed_() {$.openPopupLayer({name: \"GraphPopup\",width: \"auto\",height: \"auto\",url: \"_webapp_/graph_workflow.fl?workflowid=_wfid_&id=_id_\",cache: false,error: function () {\talert(\"Erreur lors de l'ouverture de la popup !\");}});}</script></p>" + 
		        "</div>" +
		    "</td>" +
			"<td class=\"actions_cell_right\"></td>" +
		"</tr>";
	
	/**
	 * Anchor with _workflow_ for the target URL and _label_ for the transition label.
	 */
	private final String htmlLink = "<a href=\"_workflow_\" target=\"_parent\"><p class=\"actions_tabletext\">_label_</p></a>";

	/**
	 * Row holding one link: _link_ takes the built anchor, _webapp_ the context path.
	 */
	private final String htmlTransition = "<tr><td class=\"actions_cell_left\"></td>" + 
			"<td><div class=\"subactions_tablecell_1\">" +
			"<img class=\"actions_image_cross\" src=\"_webapp_/icons/sidebar/actions/cell_item_middle.gif\">" +
			"_link_</div></td>" +
			"<td class=\"actions_cell_right\"></td>" + 
			"</tr>";
	
	private final String forwardParameter = "wfcall=rt&wfid=_wfid_&wftranid=_transid_&wfbeanname=_beanname_&id=_id_";

	private final String htmlEnd = "";
 	
    public int doEndTag() throws JspException {
        FlRequest flRequest = new FlRequest( (HttpServletRequest) pageContext.getRequest());
        FlContext context = flRequest.getContext();
        session = flRequest.getSession();
        FlLocale locale = (FlLocale)session.getAttribute("FlLocale");
        String actorID = (String)session.getAttribute("actorID");
        this.setSession(session);

        // Without a locale in the session, one is built from the actor and cached; both failures
        // are swallowed, so rendering goes on without one.
        if (locale == null) {
            try {
                //Create the actor object with the login/cust information
                ActorBean actor = new ActorBean(actorID, context);
                //also save the locale of this actor in the current session for global access
                locale = FlLocale.getInstance(actor);
                session.setAttribute("FlLocale", locale);
            }
            catch(FrontlineException fe){
            }
            catch(AccessDeniedException ade){
            }
        }

        // Any failure past this point is logged and the tag prints nothing, since the HTML is
        // printed only as the last step.
        try {
        	// get our own bean (fb bean attribute)
        	BasicBean ourBean = null;
        	try {
        		// A non-BasicBean attribute raises ClassCastException and leaves ourBean null,
        		// which the check below turns into an early return.
        		ourBean = (BasicBean)pageContext.findAttribute(this.name);
        	} catch (ClassCastException e) {
				logger.error("Expected BasicBean object for attribute " + this.name + ", but got " + pageContext.findAttribute(this.name).getClass().getName());
        	}
			// Returning EVAL_PAGE instead of throwing lets the rest of the page render without the
			// block.
			if (ourBean == null) {
				logger.error("Bean object is null for attribute " + this.name + ". Cannot continue");
				return EVAL_PAGE;
			}
			// set our bean to the current tag
			this.setBean(ourBean);
        	// get current workflow
        	Workflow wf = this.getWorkflowFromId(context);
        	if (wf == null) {
        	    logger.warn("Workflow could not be found! Returning");
        	    return EVAL_PAGE;
            } else {
        	    this.setWorkflow(wf);
            }

        	// compute the state of our bean
        	State state = wf.getState(this.bean);

        	// get the transitions for the current state
        	TransitionCollection transitions = state.getTransitions(this.bean, actorID);
        	// get the ui transitionCollection
        	Vector uiTransitions = transitions.getUITransitions();

        	// finally build the transitions html form
        	String strHtml = new String();
        	// start
        	strHtml = this.merge(this.htmlStart, "webapp", flRequest.getContextPath());
        	// 'wfid_trimed' must be merged before 'wfid', because '_wfid_trimed_' begins with
        	// '_wfid_' and would otherwise be cut into the id plus 'trimed_'. Spaces become
        	// underscores since the value ends up in a function name, e.g. 'Order flow' gives
        	// doGraph_Order_flow.
        	strHtml = this.merge(strHtml, "wfid_trimed", this.getWorkflow().getId().replaceAll(" ", "_"));
        	strHtml = this.merge(strHtml, "wfid", this.getWorkflow().getId());
        	strHtml = this.merge(strHtml, "id",  this.getBean().getID());
        	// workflow label

        	strHtml = this.merge(strHtml, WORKFLOW_LABEL_KEY, Utils.getMessage(session, WORKFLOW_LABEL_CODE, "Workflow"));

        	// transitions (at least one !!)
        	boolean hasTransitions = false;
        	// Each UITransition adds one row built by buildTargetUrl.
        	Iterator allUiTransitions = uiTransitions.iterator();
            while(allUiTransitions.hasNext()) {
                strHtml += this.buildTargetUrl(flRequest, (UITransition)allUiTransitions.next());
                hasTransitions = true;
            }



        	// end

        	strHtml += this.htmlEnd;

        	// With no rows the header is dropped too, so the tag prints nothing.
        	if (!hasTransitions) strHtml = "";

        	pageContext.getOut().print(strHtml.trim());

        } catch(Exception e) {
            logger.error("Exception building transaction HTML", e);
        }
        // Each return path gives EVAL_PAGE, letting the JSP continue after the tag.
        return EVAL_PAGE;
    }

	private Workflow getWorkflowFromId(FlContext context)throws WfException {
		// Resolved through the workflow manager of the request's context; a null result makes
		// doEndTag stop early.
		return context.getWorkflowManager().getWorkflowFromId(this.getWorkflowid());
	}

	private String buildTargetUrl(FlRequest flRequest, UITransition uiTransition) throws Exception{

		String fwdurl = WorkflowControllerServlet.changeActionSuffix(this.getWorkflow().getActionEditUri());

		// Example: workflow W1, transition uid 3, bean 42 on table ORDERS give
		// wfcall=rt&wfid=W1&wftranid=3&wfbeanname=ORDERS&id=42; '_wfid_' holds no '_id_', so the
		// id step leaves it alone.
		String fwdparams = this.merge(this.forwardParameter, "wfid", this.getWorkflow().getId());
		fwdparams = this.merge(fwdparams, "transid", uiTransition.getId());
		fwdparams = this.merge(fwdparams, "id", this.getBean().getID());
		fwdparams = this.merge(fwdparams, "beanname", this.getBean().getSqlTableName());

		// The separator sits before the anchor inside the row; computeURL receives the edit URI
		// with the query string appended.
		String link = this.merge(this.separator+this.htmlLink, "workflow", flRequest.computeURL("/"+fwdurl+"?"+fwdparams));
		// htmlLink has no _icon_ placeholder, so this merge returns the link unchanged.
		link = this.merge(link, "icon", uiTransition.getIcon());
		link = this.merge(link, "label", uiTransition.getLabel(this.getSession()));

		String url = this.merge(this.htmlTransition, "link", link);
		url = this.merge(url, "webapp", flRequest.getContextPath());

		return url;
	}

	// merge
	private String merge(String model, String key, String value) {
		// Returns model unchanged when _key_ is absent; otherwise String.replace swaps every
		// occurrence, with null written as empty text.
		String result = model;

		key = "_"+key+"_";
		int i = model.indexOf(key);
		if (i > -1) {
			if (value == null) value = "";
			result = model.replace(key, value);
		}

		return result;
	}


	/**
	 * The tag body is skipped; all output happens in doEndTag.
	 */
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

    public Tag getParent() {
        return this.parent;
    }

    public void release() {
    }

    public void setPageContext(PageContext newPageContext) {
        this.pageContext = newPageContext;
    }

    public void setParent(Tag newParentTag) {
        this.parent = newParentTag;
    }

    public HttpSession getSession() {
        return session;
    }

    public void setSession(HttpSession session) {
        this.session = session;
    }

    public Workflow getWorkflow() {
        return workflow;
    }

    public void setWorkflow(Workflow workflow) {
        this.workflow = workflow;
    }

    public String getName() {
        return name;
    }

    /**
     * Must be set before doEndTag, which looks the bean up under this name.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }
}
