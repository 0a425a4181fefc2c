package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WorkflowBean;
import com.miriro.frontline.services.graphviz.GraphVizServiceClient;
import com.miriro.frontline.workflow.WfException;
import com.miriro.frontline.xml.workflow.Transition;
import com.miriro.frontline.xml.workflow.Workflow;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Workflow Helper
 */
public class WorkflowBaseHelper extends BasicHelper<WorkflowBean> {
	protected static final Log logger = LogFactory.getLog(WorkflowBaseHelper.class);
	
	private String errorMsg = "";
	
	String field;
	GraphVizHelper gv;
	/**
	 * class constructor
	 * @param bean
	 */
	public WorkflowBaseHelper(WorkflowBean bean) {
		super(bean);
	}
	
	/**
	 * check the XML syntax of Workflow, and do some other validations
	 * @return erroMsg the list of errors
	 */
	public String isXMLValid() {
		
		// An uninitialised content field is validated as an empty string rather than skipped, so
		// it still goes through the XSD check.
		String content = "";
		try {
			content = bean.getWkfContent();
		} catch (FieldNotInitializedException e) {}
		
		XMLHelper xmlHelper = new XMLHelper(bean);
		// This replaces, rather than appends to, any message left by an earlier call on this
		// helper. The workflow-manager error below is added after it.
		errorMsg = xmlHelper.isXMLValid(content, "xsd/workflow.xsd");
		//additionnaly to the XML valid, valid the peculiarites of the workflow file
		try {
			context.getWorkflowManager().validateWorkflowSyntax(bean);
		} catch (Exception e) {
			logger.error("Workflow Validation: exception occured:"+e.getMessage(), e);
			// A message is joined with "<br/>" after the schema messages; only a lone message gets
			// the "Error: " prefix. For example, schema text "Error: x" plus exception "y" gives
			// "Error: x<br/>y".
			errorMsg = (!Utils.isEmpty(errorMsg) ) ? errorMsg + "<br/>" + e.getMessage() : "Error: "+e.getMessage();
		}
		
		return errorMsg.trim();
		
	}
	
	/**
	 * generate the workflow graph
	 * @return gv the workflow graph as a GV stream
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 * @throws WfException
	 * @throws UnsupportedEncodingException
	 * @throws JAXBException
	 */
	public GraphVizHelper generateGraph() throws FrontlineException, AccessDeniedException, WfException, UnsupportedEncodingException, JAXBException {

		// This is assigned before the content check, so after a null return the field holds a
		// graph with only its opening lines.
		gv = new GraphVizHelper();

		//Ajout du contexte
		gv.addln(gv.start_graph());
		gv.addln("node [shape=none, color=\"#55B1F1\", fontsize=8, fontcolor=\"#444444\", fontname=\"Arial, Verdana, sans-serif\", fillcolor=\"#BBEAFF\" image=\"__blank_status_icon__\"];");
		gv.addln("edge [arrowsize=1, color=\"#BBBBBB\", fontsize=8, fontcolor=\"#444444\", fontname=\"Arial, Verdana, sans-serif\"];");
		
		// Produces the code to graph the workflow
		JAXBContext jc = JAXBContext.newInstance( "com.miriro.frontline.xml.workflow", getClass().getClassLoader() );
		
		String wkfContent = "";
		try {
			wkfContent = bean.getWkfContent();
		} catch (FieldNotInitializedException e) {
			// Missing workflow content yields null instead of an empty graph, so callers must
			// check for it.
			return null;
		}

		ByteArrayInputStream wkfcontent = new ByteArrayInputStream(wkfContent.getBytes("UTF-8"));
		Unmarshaller u = jc.createUnmarshaller();
		Workflow workflow = (Workflow)u.unmarshal(wkfcontent);

		List<Transition> transitionList = workflow.getTransition();
		DataDictionary dico = context.getDataDictionary();
		// This local hides the instance member of the same name, which this method leaves unset.
		String field = workflow.getField().getName();
		
		for (Transition transition : transitionList) {
			String fromState = transition.getFromState();
			String toState = transition.getToState();
			String label = transition.getLabel();
			String id = transition.getId();
			
			String fromCodeDisp = "";
			String toCodeDisp = "";
			String codeID;
			// A failed lookup is only logged; the node then shows an empty display text above its
			// code.
			try {
				codeID = dico.getRefIdByCode(field, fromState);
				fromCodeDisp = (String) dico.getRefDisp(field, codeID);
			} catch (FrontlineException e2) {
				logger.error(e2);
			}
			try {
				codeID = dico.getRefIdByCode(field, toState);
				toCodeDisp = (String) dico.getRefDisp(field, codeID);
			} catch (FrontlineException e1) {
				logger.error(e1);
			}
			// The node name holds both display text and code, so every transition touching the
			// same state reuses one node. For display "Open" and code "OPN" the name is
			// Open\n(OPN)\n\n\n\n, where each \n is a DOT line break.
			String fromNode = escapeDotString(fromCodeDisp) + "\\n(" + escapeDotString(fromState) + ")\\n\\n\\n\\n";
			String toNode = escapeDotString(toCodeDisp) + "\\n(" + escapeDotString(toState) + ")\\n\\n\\n\\n";
			// DOT accepts the repeated node declaration for each transition and still draws a
			// single node.
			gv.addln("\"" + fromNode + "\" [URL=\"javascript:openLayer('" + escapeJsArgument(fromState) + "');\"];");
			gv.addln("\"" + toNode + "\" [URL=\"javascript:openLayer('" + escapeJsArgument(toState) + "');\"];");
			gv.addln("\"" + fromNode + "\" -> \"" + toNode + "\" [label=\"  " + escapeDotString(label) + "  \", URL=\"javascript:openTransitionLayer('" + escapeJsArgument(id) + "');\"];");
		}

		gv.addln(gv.end_graph());
		return gv;
	}
	
	/**
	 * Escapes a value for use inside a double-quoted GraphViz string
	 */
	private static String escapeDotString(String value) {
		// A null becomes the text "null". Backslashes are doubled before quotes are escaped, so
		// the backslash added before a quote is not doubled again: a"b\ becomes a\"b\\.
		String s = String.valueOf(value);
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	/**
	 * Encodes a value for use inside a single-quoted javascript string argument
	 */
	private static String escapeJsArgument(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Get the workflow graph as an image (png, gif, ...)
	 * @param context
	 * @param source
	 * @param type
	 * @return att the image as an attachment
	 * @throws FrontlineException
	 */
	public static AttachmentBean getGraphAsAnImg(FlContext context, String source, String type) throws FrontlineException {
		AttachmentBean att = null;
		try {
			GraphVizServiceClient graphVizService  = (GraphVizServiceClient) context.getServiceManager().getServiceClient("GraphViz");
			att = graphVizService.generateGraphAsAnImg(source, type);
		} catch (Exception e) {
			// Any failure, including the service lookup or the cast, is rethrown with its message
			// only; the cause is not kept.
			throw new FrontlineException(e.getMessage());
		}
		return att;
	}
	
	/**
	 * Get the workflow graph as a map (...)
	 * @param context
	 * @param source
	 * @param type
	 * @return content the graph as a map
	 * @throws FrontlineException
	 */
	public static String getGraphAsAMap(FlContext context, String source, String type) throws FrontlineException {
		String content = null;
		try {
			GraphVizServiceClient graphVizService  = (GraphVizServiceClient) context.getServiceManager().getServiceClient("GraphViz");
			content = graphVizService.generateGraphAsAMap(source, type);
		} catch (Exception e) {
			throw new FrontlineException(e.getMessage());
		}
		return content;
	}
	
}
