/*
 * Renders a JSP tag that shows, uploads and deletes the attachments of one data-dictionary field,
 * writing HTML plus inline jQuery code into the page. doStartTag first capitalizes colID and looks
 * up its field, which decides between single-value and multivalued mode. It then concatenates the
 * fragments built by the private builders: upload widget markup, JavaScript functions named with a
 * _<colID> suffix, and a hidden input holding the current attachment IDs. That hidden input is the
 * state the emitted scripts share: the upload, delete and list functions read or rewrite it, and
 * the list is fetched by AJAX into a span. The other builders must run after getColIDField, since
 * they read the capitalized colID.
 */
package com.miriro.frontline;

import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the classic Tag contract directly: the container sets pageContext, parent and the
 * attributes through the setters, then calls doStartTag and doEndTag, and no body is ever
 * evaluated.
 */
public class AttachTag2 implements javax.servlet.jsp.tagext.Tag {
	private final static Log logger = LogFactory.getLog(AttachTag2.class);
	private javax.servlet.jsp.PageContext pageContext;
	private javax.servlet.jsp.tagext.Tag parent;
	/**
	 * Scoped attribute name of the bean whose getter or getCustomProperty supplies the attachment
	 * IDs; it is resolved with findAttribute, which searches page, request, session and
	 * application scope in that order.
	 */
	private String name = null;
	// la colonne (FDO) stockant les IDs des fichiers attachés
	private String colID = "";
	// la colonne (FDO) stockant les NomFichiers attachés
	@Deprecated
	private String colFileName = "";
	/**
	 * Joins multiple IDs in the hidden input, both in getAttIDs on the server and in the emitted
	 * delete and upload scripts, which split and join on it as a literal string.
	 */
	private String multivalSeparator = "|";
	private String webapp = null;
	private String htmlClass = null;
	/**
	 * Defaults to true, so without an edit attribute the upload widget, the uploader function and
	 * the delete button binding are all emitted.
	 */
	private Boolean edit = Boolean.TRUE;
	private Boolean mandatory = Boolean.FALSE;
	private Boolean listFobs = Boolean.FALSE;
	private String allowedExtensions = "";
	/**
	 * onSelect and onChange hold raw JavaScript statements, which getReadyFunction pastes,
	 * onSelect first, into the click handler of the add-file button.
	 */
	private String onSelect = "";
	private String onChange = "";
	private String onSubmit = "";


	public AttachTag2() {
		super();
	}

	public int doStartTag() throws JspException {
		FlRequest flRequest = new FlRequest((HttpServletRequest)this.pageContext.getRequest());
		HttpSession session = this.pageContext.getSession();
		// Read from the session rather than the request; only the delete URLs use it, while the
		// other URLs come from flRequest.
		String contextPath = (String)session.getAttribute("contextPath");
		String id = flRequest.getRequestParameterOrAttribute("id");
		// Must run before any builder: it capitalizes colID in place, and every id, class and
		// function name built below uses the capitalized value.
		FieldBean colIDFld = this.getColIDField(flRequest);
		Boolean isMultival = Boolean.FALSE;
		try {
			isMultival = colIDFld.isFldMultival();
		} catch (FieldNotInitializedException e) {
			// le champ reste considéré comme non multivalué
		}
		// debut du HTML
		String input = getEdit() ? this.getInputControl(flRequest, isMultival) : "";
		StringBuffer html = new StringBuffer();
		html.append("<div>");
		// Both branches emit the same pieces in a different order. In multivalued mode the upload
		// area comes before the list span and the uploader shares the one script block; in single
		// mode the list span comes first and the uploader function gets its own script block.
		// Either way readyFunct_ waits for document ready, so all markup below exists before it
		// runs.
		if (isMultival) {
			html.append(input);
			html.append("<script type=\"text/javascript\" language=\"javascript\">");
			html.append(this.getlistAttachmentsFunction(flRequest, getEdit(), isMultival));
			html.append(this.getlistFobAttachmentsFunction(flRequest));
			html.append(this.getDeleteAttachmentFunction(contextPath, isMultival));
			if (getEdit()) {
				// Emitted under the same edit condition under which getReadyFunction calls
				// createUploader_.
				html.append(this.getCreateUploaderFunction(flRequest, isMultival));
			}
			html.append(this.getReadyFunction(getEdit(), isMultival));
			html.append("</script>");
			html.append("<span id=\"ATTACHMENTS-TAG-");
			html.append(this.colID);
			html.append("\"></span>");
		} else {
			html.append("<span id=\"ATTACHMENTS-TAG-");
			html.append(this.colID);
			html.append("\"></span>");
			html.append(input);
			html.append("<script type=\"text/javascript\" language=\"javascript\">");
			html.append(this.getlistAttachmentsFunction(flRequest, getEdit(), isMultival));
			html.append(this.getlistFobAttachmentsFunction(flRequest));
			html.append(this.getDeleteAttachmentFunction(contextPath, isMultival));
			html.append(this.getReadyFunction(getEdit(), isMultival));
			html.append("</script>");
			if (getEdit()) {
				html.append("<script type=\"text/javascript\" language=\"javascript\">");
				html.append(this.getCreateUploaderFunction(flRequest, isMultival));
				html.append("</script>");
				
			}
		}
		// Appended after the scripts, which only read it once the document is ready; its value is
		// the server-side ID list that the emitted functions read and rewrite.
		html.append(getHiddenInput(flRequest, colIDFld));
		// The link to attachments of linked records appears only in read-only mode with listFobs;
		// clicking it calls listFobAttachments_, whose response replaces this whole div, link
		// included.
		if (getListFobs() && !getEdit()) {
			html.append("<div id=\"FOBATTACHMENT-");
			html.append(this.colID);
			html.append("\" align=\"right\"><a href=\"javascript:listFobAttachments_");
			html.append(this.colID);
			html.append("('");
			// Keeps the record id inside the single-quoted JavaScript argument of the href; a null
			// id is written as the text null.
			html.append(escapeJsParam(id));
			html.append("', 'AttUpd', '");
			// le type est lu dans un attribut de la requete
			String type = (String)flRequest.getAttribute("LoadedFooterType");
			// When the request attribute is absent StringBuffer writes the text null here.
			html.append(type);
			html.append("', false);\">");
			html.append(Utils.getMessage(flRequest.getSession(), "L8111", false, true, "Rechercher toutes les pi\u00e8ces jointes li\u00e9es"));
			html.append("</a></div>");
		}
		html.append("</div>");
		try {
			this.pageContext.getOut().println(html);
		} catch (IOException ioe) {
			throw new JspException("Error: IOException while writing to client" + ioe.getMessage());
		}
		// SKIP_BODY: anything written inside the tag in the JSP is ignored.
		return (javax.servlet.jsp.tagext.Tag.SKIP_BODY);
	}

	/**
	 * Echappe une valeur pour une chaine JavaScript entre apostrophes placee dans un attribut HTML.
	 */
	private static String escapeJsParam(String value) {
		// Null passes through, and the caller's StringBuffer then writes it as the text null.
		if (value == null) {
			return null;
		}
		// Backslashes must be doubled first, otherwise the backslashes added for apostrophes would
		// be doubled too. & must go before the other entities so that &quot;, &lt; and &gt; are
		// not escaped a second time. For example, O'Neil"s becomes O\'Neil&quot;s.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("&", "&amp;")
				.replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Returns the source of deleteAttachment_<colID>(attID). In multivalued mode it posts the
	 * deletion, removes attID from the hidden input and reloads the list; for example the value
	 * 3|7|9 with attID 7 becomes 3|9. In single mode it posts only when the hidden input is
	 * non-empty and does not change the input's value.
	 */
	private String getDeleteAttachmentFunction(String contextPath, boolean isMultival) {
		StringBuffer deleteFct = new StringBuffer("function deleteAttachment_");

		deleteFct.append(colID);
		deleteFct.append("(attID) {");
		if (isMultival) { //TODO Handle delete button in multi value mode
			deleteFct.append("doAjax(\"" + contextPath + "/delete_attachment_multiple.fl?id=\"+attID); \n");
			// jQuery's val(function) stores whatever the function returns, so the filtered list
			// replaces the old value in one step.
			deleteFct.append("$(\"#" + colID + "\").val(function(index, value){");
			deleteFct.append("var arrAttIDs= new Array();");
			deleteFct.append("var arrAttOldIDs = value.split(\"");
			deleteFct.append(multivalSeparator);
			deleteFct.append("\");");
			deleteFct.append("for (var i=0; i<arrAttOldIDs.length; i++) {");
			deleteFct.append("if (arrAttOldIDs[i] != attID) {arrAttIDs.push(arrAttOldIDs[i]);}}");
			deleteFct.append("return arrAttIDs.join(\"");
			deleteFct.append(multivalSeparator);
			deleteFct.append("\")});");
			deleteFct.append("listAttachments_");
			deleteFct.append(colID);
			// Reloads with the AttUpd sort and no reverse order; the third argument, orderByUser,
			// is left undefined.
			deleteFct.append("(\"AttUpd\", false);");
		} else {
			deleteFct.append("if($('#" + colID + "').val() != ''){");
			deleteFct.append("doAjax(\"" + contextPath + "/delete_attachment.fl?id=\"+attID+\"&IDColName=" + colID + "&FileNameColName=" + colID + "\"); \n");
			deleteFct.append("}\n");
		}
		deleteFct.append("}\n");
		return (deleteFct.toString());
	}

	/**
	 * @param flRequest
	 * @param colIDFld
	 */
	private String getHiddenInput(FlRequest flRequest, FieldBean colIDFld) throws JspException {
		// The input's name and id are both colID: the name submits the ID list with the form, and
		// the id is the #colID selector that every emitted script uses.
		StringBuffer hiddenInput = new StringBuffer();

		hiddenInput.append("<input type=\"hidden\" value=\"");
		// Empty when the bean or its property cannot be read, since getAttIDs logs such failures
		// and returns an empty string.
		hiddenInput.append(getAttIDs(colIDFld));
		hiddenInput.append("\" name=\"");
		hiddenInput.append(this.colID);
		hiddenInput.append("\" id=\"");
		hiddenInput.append(this.colID);
		hiddenInput.append("\">");
		return (hiddenInput.toString());
	}

	/**
	 * @param flRequest
	 */
	private String getMandatoryInputControl(FlRequest flRequest) {
		// Emits nothing unless mandatory is true; otherwise it emits a mandatory input naming the
		// field, a mandatory.<colID> input holding the localized message, and a hidden <colID>_msg
		// alert span.
		StringBuffer html = new StringBuffer();

		if (getMandatory()) {
			html.append("<input type=\"hidden\" name=\"mandatory\" value=\"");
			html.append(this.colID);
			html.append("\">");

			html.append("<input type=\"hidden\" id=\"mandatory.");
			html.append(this.colID);
			html.append("\" name=\"mandatory.");
			html.append(this.colID);
			html.append("\" value=\"");
			html.append(Utils.getMessage(flRequest.getSession(), "M0016", true, "Veuillez s\u00e9lectionner un fichier."));
			html.append("\"/>");
			
			html.append("<span id=\"");
			html.append(this.colID);
			html.append("_msg\" class=\"mandatory_alert\" style=\"display: none\">!</span>");
		}
		return (html.toString());
	}


	/**
	 * Returns readyFunct_<colID> together with its registration on $(document).ready, so listing,
	 * uploader creation and button bindings wait until the markup exists. The first listing uses
	 * the AttUpd sort, not reversed and not user-ordered.
	 */
	private String getReadyFunction(Boolean isEdit, Boolean isMultival) {
		StringBuffer readyFunc = new StringBuffer();
		readyFunc.append("function readyFunct_");
		readyFunc.append(this.colID);
		readyFunc.append("() {listAttachments_");
		readyFunc.append(this.colID);
		readyFunc.append("('AttUpd', false, false);");
		if (isEdit) {
			// createUploader_ fills the file-uploader-<colID> span that getInputControl emits.
			readyFunc.append("createUploader_");
			readyFunc.append(this.colID);
			readyFunc.append("('file-uploader-");
			readyFunc.append(this.colID);
			readyFunc.append("');");
			// This class is qq-upload-button-delete plus the elementId file-uploader-<colID>, as
			// built in the single-value template of getCreateUploaderFunction, so it matches only
			// after createUploader_ has rendered that template.
			readyFunc.append("var btnDelFileupload = $(\".qq-upload-button-deletefile-uploader-");
			readyFunc.append(this.colID);
			readyFunc.append("\");");
			if (!isMultival) {
				readyFunc.append("$(\".qq-upload-button-deletefile-uploader-");
				readyFunc.append(this.colID);
				readyFunc.append("\").after(\"<br/>\");");
			}
			readyFunc.append("btnDelFileupload.hover(");
			readyFunc.append("function(){$(this).addClass(\"qq-upload-button-delete-hover\");}, function(){$(this).removeClass(\"qq-upload-button-delete-hover\");});");

			// The delete click passes the whole hidden input value as attID, which in single mode
			// is the one stored ID, and then empties the uploaded-file list.
			readyFunc.append("btnDelFileupload.bind('click', function(){deleteAttachment_");
			readyFunc.append(this.colID);
			readyFunc.append("($(\"#");
			readyFunc.append(this.colID);
			readyFunc.append("\").val());");
			readyFunc.append("$(\".qq-upload-listfile-uploader-" + this.colID + "\").html(\"\");\n");
			readyFunc.append("});");
		}
		readyFunc.append("var btnAddFile = $(\".qq-upload-buttonfile-uploader-");
		readyFunc.append(this.colID);
		readyFunc.append("\");");
		// Ajout d'un bind pour la gestion de l'action perso onSelect
		readyFunc.append("btnAddFile.bind('click', function() {");
		readyFunc.append(getOnSelect());
		readyFunc.append(getOnChange());
		readyFunc.append("});");

		// Option pour enlever la bordure du bouton 'Ajouter un fichier'
		readyFunc.append("setTimeout(\"$('.qq-upload-buttonfile-uploader-");
		// The same border reset runs twice, 3000 and 6000 ms after document ready.
		readyFunc.append(this.colID);
		readyFunc.append("').css('border', '0px solid #00000');\",3000);");
		readyFunc.append("setTimeout(\"$('.qq-upload-buttonfile-uploader-");
		readyFunc.append(this.colID);
		readyFunc.append("').css('border', '0px solid #00000');\",6000);");

		readyFunc.append("}");
		readyFunc.append("$(document).ready(readyFunct_");
		readyFunc.append(this.colID);
		readyFunc.append("); \n");
		return (readyFunc.toString());
	}

	/**
	 * @param colIDField
	 * @return les IDs des fichiers attachés, séparés par multivalSeparator
	 */
	private String getAttIDs(FieldBean colIDField) throws JspException {
		// Reads the IDs from the bean found under name: standard fields through a get<ColID>
		// getter, other fields through getCustomProperty(colID). Any reflection failure is logged
		// and yields an empty string; this includes a missing bean, because calling getClass on
		// null throws and the final catch handles it.
		StringBuffer attIDs = new StringBuffer();
		Object vAttIDs = null;
		Object beanObj = this.pageContext.findAttribute(this.name);

		try {
			// colID is already capitalized at this point, so a field named Amount is read through
			// getAmount.
			if (colIDField.isFldStd()) {
				vAttIDs = beanObj.getClass().getMethod("get" + colID, (Class[])null).invoke(beanObj, (Object[])null);
			} else {
				Class[] classArgs = { Class.forName("java.lang.String")};
				Object[] objArgs = { colID};
				vAttIDs = beanObj.getClass().getMethod("getCustomProperty",classArgs).invoke(beanObj, objArgs);
			}
		} catch (ClassNotFoundException ex) {
			logger.error("[AttachTag] ClassNotFoundEexception : " + ex.getMessage());
		} catch (NoSuchMethodException ex) {
			logger.error("[AttachTag] property " + this.colID + "not found");
		} catch (SecurityException ex) {
			logger.error("[AttachTag] SecurityException : " + ex.getMessage());
		} catch (IllegalAccessException ex) {
			logger.error("[AttachTag] IllegalAccessException : " + ex.getMessage());
		} catch (IllegalArgumentException ex) {
			logger.error("[AttachTag] IllegalArgumentException : " + ex.getMessage());
		} catch (InvocationTargetException ex) {
			logger.warn("[AttachTag] InvocationTargetException : " + ex.getMessage());
		} catch (Exception ex) {
			logger.error("[AttachTag] : " + ex.getClass().getName() + " : " + ex.getMessage());
		}
		if (vAttIDs != null) {
			try {
				// A multivalued value must be a Vector; its elements are joined with the
				// separator, with none after the last, so [12, 15] gives 12|15 and an empty Vector
				// gives an empty string.
				if (colIDField.isFldMultival()) {
					Enumeration<String> eAttIDs = ((Vector)vAttIDs).elements();
					while (eAttIDs.hasMoreElements()) {
						attIDs.append(eAttIDs.nextElement());
						if (eAttIDs.hasMoreElements()) {
							attIDs.append(multivalSeparator);
						}
					}
				} else {
					// A single value is appended through its string form, so an Integer 42 gives
					// 42.
					attIDs.append(vAttIDs);
				}
			} catch (FieldNotInitializedException e) { }
		}
		return (attIDs.toString());
	}

	/**
	 * Capitalizes only the first letter, so attId becomes AttId and the rest is kept; running it
	 * twice changes nothing. An empty colID, the default, makes substring throw, so the colID
	 * attribute must be set.
	 */
	private FieldBean getColIDField(FlRequest request) throws JspException {
		DataDictionary dico = request.getContext().getDataDictionary();

		// met la premiere lettre du nom de colonne en majuscule
		this.setColID(this.colID.substring(0,1).toUpperCase() + this.colID.substring(1));
		FieldBean colIDField = null;
		try {
			colIDField = dico.getFieldByName(this.colID);
		} catch (FrontlineException fe) {
			// A dictionary failure becomes a JspException before doStartTag has written any
			// output.
			throw new JspException("Frontline Exception : " + fe.getMessage());
		}
		return (colIDField);
	}

	/**
	 * @param flRequest
	 * @param isMultival 
	 */
	private String getInputControl(FlRequest flRequest, Boolean isMultival) {
		// Builds the edit-mode upload area: the stylesheet, with colID passed to the CSS page, the
		// progress bar and uploader scripts, the mandatory markers, and the file-uploader-<colID>
		// span that createUploader_ fills, with a noscript message for browsers without
		// JavaScript.
		StringBuffer html = new StringBuffer();
		String fileuploadercss = flRequest.getContextPath() + "/css/fileuploader/fileuploader_css.jsp" + "?colID=" + this.colID;
		String fileuploaderjs = flRequest.getContextPath() +  "/js/fileuploader/fileuploader.js";
		String jprogressbarjs = flRequest.getContextPath() +  "/js/progressbar/jquery.progressbar.js";

		html.append("<link href=\"");
		html.append(fileuploadercss);
		html.append("\" rel=\"stylesheet\" type=\"text/css\">"); 
		html.append("<script language=\"javascript\" src=\"");
		html.append(jprogressbarjs);
		html.append("\" type=\"text/javascript\"></script>");
		html.append("<script language=\"javascript\" src=\"");
		html.append(fileuploaderjs);
		html.append("\" type=\"text/javascript\"></script>");
		html.append(getMandatoryInputControl(flRequest));
		html.append("<span id=\"file-uploader-");
		html.append(this.colID);
		html.append("\">");
		html.append("<noscript>");
		html.append("<p>");
		html.append(Utils.getMessage(flRequest.getSession(), "M902B", true, "Veuillez activer Javascript dans les param\u00e8tres de votre navigateur pour utiliser le t\u00e9l\u00e9chargement de fichier."));
		html.append("</p>");
		html.append("</noscript>");
		html.append("</span>");
		return (html.toString());
	}

	/**
	 * @param flRequest
	 * @param isMultival
	 */
	private String getCreateUploaderFunction(FlRequest flRequest, Boolean isMultival) {
		// Returns createUploader_<colID>(elementId), which builds a qq.FileUploader in the given
		// element; every template and classes entry appends elementId to its class name, so
		// several tags on one page keep separate widgets.
		HttpSession session = flRequest.getSession();
		String urlAction = flRequest.computeURL("/upload_ajax.fl");
		StringBuffer function = new StringBuffer();
		function.append("function createUploader_");
		function.append(this.colID);
		function.append("(elementId){");
		function.append("var uploader = new qq.FileUploader({");
		function.append("element: document.getElementById(elementId),");
		function.append("multiple: ");
		// A Boolean prints as true or false, which is a valid JavaScript literal.
		function.append(isMultival);
		function.append(", \n");
		function.append("action: '");
		function.append(urlAction);
		function.append("',");
		function.append("allowedExtensions: [");
		function.append(getAllowedExtensions());
		function.append("], ");
		try {
			// The parameter is multiplied by 1024 * 1000, so 5 gives sizeLimit 5120000; when the
			// context parameter lookup throws FrontlineException, no sizeLimit is set.
			int strMaxUploadSize = Integer.parseInt(flRequest.getContext().getContextParameter("MaxUploadSize"));
			function.append("sizeLimit: " + (strMaxUploadSize * 1024 * 1000) + ", ");
		} catch (FrontlineException e) { }
		function.append("template: '<span class=\"qq-uploader' + elementId + '\">' + \n ");
		function.append("'<div class=\"qq-upload-drop-area' + elementId + '\"><label>");
		function.append(Utils.getMessage(session, "M902A", true, "D\u00e9poser des fichiers ici pour les t\u00e9l\u00e9charger"));
		function.append("</label></div>' + \n");
		// The multivalued template has a legend, the add button and a list cell under a hidden
		// comment header, so each file row can carry a description; the single template instead
		// has add and delete buttons and a one-line list.
		if (isMultival) {
			function.append("'<table class=\"container\"><tr><td class=\"column 2\"><table class=\"container\"><tr><td class=\"dataLabel\"><span class=\"qq-upload-button-legend' + elementId + '\"><label>");
			function.append(Utils.getMessage(session, "L8114", true, "Ajouter des fichiers"));
			function.append(" </label></span>' + ");
			function.append("'<span class=\"qq-upload-button' + elementId + '\" style=\"vertical-align:middle;\">");
			function.append("</span>' + ");
			function.append("'</td><td><table class=\"container\"><thead><tr class=\"fieldline\"><th style=\"text-align:left;\"><label class=\"dataLabel\" id=\"comment_label__\" style=\"padding-left:20px;font-weight:normal;display:none;\">" + Utils.getMessage(session, "F6038", true, "Commentaire") + "</label></th></tr></thead><tbody><tr><td class=\"qq-upload-list' + elementId + '\"></td></tr></tbody></table></td></tr></table></td><td style=\"width : 20px\"><td class=\"column2\"></td></tr></table>', \n");
			function.append("fileTemplate:");
			function.append("'<li style=\"list-style-type:none;\">' + \n");
			function.append("'<table class=\"container\"><tbody><tr class=\"fieldline\"><td class=\"dataValue\">' +\n");
			function.append("'<div class=\"input text\" style=\"white-space: nowrap;\"><label><span style=\"display:none;\" class=\"qq-upload-file' + elementId + '\"></span></label>' + \n");
			function.append("'<span class=\"qq-upload-spinner' + elementId + '\"></span>' +\n");
			function.append("'<span class=\"progressbar' + elementId + '\"></span>' +\n");
			function.append("'<span class=\"qq-upload-attDesc' + elementId + '\"></span>' +\n");
			function.append("'<span class=\"qq-upload-size' + elementId + '\"></span>' +\n");
			function.append("'<a class=\"qq-upload-cancel' + elementId + '\" href=\"#\">");
			function.append(Utils.getMessage(session, "A2002", true, "Annuler"));
			function.append("</a>' +");
			function.append("'<span class=\"qq-upload-failed-text' + elementId + '\">");
			function.append(Utils.getMessage(session, "L6050", true, "a \u00e9chou\u00e9"));
			function.append("</span>' +\n");
			function.append("'</div></td></tr></tbody></table>' + \n");
			function.append("'</li>', \n");
		} else {
			function.append("'<span class=\"qq-upload-button' + elementId + '\">");
			function.append("</span>' + ");
			function.append("'<span class=\"qq-upload-button-delete' + elementId + '\">");
			function.append("</span>' +\n");
			function.append("'<span class=\"qq-upload-progress' + elementId + '\">' + ");
			function.append("'<p class=\"qq-upload-list' + elementId + '\" style=\"margin: 0px 0px;\"></p></span>' +\n");
			function.append("'</span>', \n");
			function.append("fileTemplate:");
			function.append("'<li style=\"list-style-type:none;\">' + \n");
			function.append("'<span style=\"display:none;\" class=\"qq-upload-file' + elementId + '\"></span>' + \n");
			function.append("'<span class=\"qq-upload-spinner' + elementId + '\"></span>' +\n");
			function.append("'<span class=\"progressbar' + elementId + '\"></span>' +\n");
			function.append("'<span class=\"qq-upload-size' + elementId + '\"></span>' +\n");
			function.append("'<span class=\"qq-upload-attDesc' + elementId + '\"></span>' +\n");
			function.append("'<a class=\"qq-upload-cancel' + elementId + '\" href=\"#\">");
			function.append(Utils.getMessage(session, "A2002", true, "Annuler"));
			function.append("</a>' +");
			function.append("'<span class=\"qq-upload-failed-text' + elementId + '\">");
			function.append(Utils.getMessage(session, "L6050", true, "a \u00e9chou\u00e9"));
			function.append("</span>' +\n");
			function.append("'</li>' + \n");
			function.append("'</span>', \n");
		}
		function.append("onSubmit: function(id, fileName){");
		// In single mode a new upload copies the file name into #attachment-<colID> and clears the
		// visible list, so only the latest file shows.
		if (!isMultival) {
			function.append("$(\"#attachment-");
			function.append(this.colID);
			function.append("\").val(fileName);\n");
			function.append("$(\".qq-upload-list\" + elementId).html(\"\");");
		}
		function.append("},");
		function.append("onComplete: function(id, fileName, responseJSON){");
		// The server response must carry the new attachment ID under the colID key; undefined and
		// null both stop here, so the hidden input is only changed when an ID comes back.
		function.append("var attID = responseJSON ? responseJSON." + this.colID + " : undefined; if (attID == null) {return;}");
		// With the iframe transport the id is a string, so the suffix after the 24-character
		// prefix qq-upload-handler-iframe is kept to index the file row; for example
		// qq-upload-handler-iframe3 gives 3.
		function.append("if (isNaN(id) && id.search('qq-upload-handler-iframe') != -1){id = id.substring(id.indexOf('qq-upload-handler-iframe')+24);};");
		function.append("if(");
		function.append(isMultival);
		// In multivalued mode the row gets a checked attIsSelected_<attID> box and an
		// attDesc_<attID> text field prefilled with the file name; if the field loses focus while
		// empty, the name is put back.
		function.append("){$(\"#comment_label__\").show();$(\".qq-upload-attDesc\" + elementId).eq(id).html('<span title=\"'+fileName+'\" style=\"padding-right:15px\"><input id=\"attIsSelected_' + attID + '\" name=\"attIsSelected_' + attID + '\" type=\"checkbox\" checked=\"checked\"/></span><span title=\"'+fileName+'\" style=\"padding-right:15px\"><input style=\"width: 95%\" id=\"attDesc_' + attID + '\" name=\"attDesc_' + attID + '\" type=\"text\" value=\"'+fileName+'\" onblur=\"if($(this).val()==\\'\\'){$(this).val(\\''+fileName+'\\');}\"/></span>');\n");
		function.append("}");
		function.append("$(\"#");
		function.append(this.colID);
		function.append("\").val(function(index, value){");
		// In multivalued mode the ID is appended when the input already has IDs, otherwise it
		// replaces the value: 12 plus a new 15 gives 12|15 in multivalued mode and 15 in single
		// mode.
		function.append("var attIDs = value; if (value && ");
		function.append(isMultival);
		function.append("){ attIDs +=\"");
		function.append(multivalSeparator);
		function.append("\"+ attID;} else {attIDs = attID;} return attIDs;");
		function.append("});");
		// change is fired by hand because jQuery's val() does not fire it, so handlers on the
		// input see the new IDs.
		function.append("$(\"#");
		function.append(this.colID);
		function.append("\").trigger('change');\n");
		function.append("}, \n");
		// colID is sent with every upload request, and onComplete reads the new ID back under the
		// same key.
		function.append("params: {");
		function.append("\"colID\": \"");
		function.append(this.colID);
		function.append("\" }, \n");
		function.append("classes: {");
		function.append("button: 'qq-upload-button' + elementId,");
		function.append("drop: 'qq-upload-drop-area' + elementId,");
		function.append("dropActive: 'qq-upload-drop-area-active' + elementId,");
		function.append("list: 'qq-upload-list' + elementId,");
		function.append("file: 'qq-upload-file' + elementId,");
		function.append("spinner: 'qq-upload-spinner' + elementId,");
		function.append("size: 'qq-upload-size' + elementId,");
		function.append("cancel: 'qq-upload-cancel' + elementId,");
		function.append("success: 'qq-upload-success' + elementId,");
		function.append("fail: 'qq-upload-failed-text' + elementId");
		function.append("},");
		function.append("messages: { \n");
		function.append("typeError: \"");
		// The default texts escape apostrophes as \' so they stay valid inside the double-quoted
		// JavaScript strings.
		function.append(Utils.getMessage(session, "M902C", true, "L\\'extension de {file} est invalide. Les extensions de fichiers valide sont : {extensions}."));
		function.append("\", \n");
		function.append("sizeError: \"");
		function.append(Utils.getMessage(session, "M902D", true, "Le fichier {file} d\u00e9passe la taille maximum autoris\u00e9e de {sizeLimit}."));
		function.append("\", \n");
		function.append("minSizeError: \"");
		function.append(Utils.getMessage(session, "M902E", true, "La taille du fichier {file} est inf\u00e9rieure \u00e0 la taille minimum de {minSizeLimit}."));
		function.append("\", \n");
		function.append("emptyError: \"");
		function.append(Utils.getMessage(session, "M902F", true, "Le fichier {file} est vide, veuillez s\u00e9lectionner d\\'autres fichiers."));
		function.append("\", \n");
		function.append("onLeave: \"");
		function.append(Utils.getMessage(session, "M9030", true, "Si vous quittez l\\'application maintenant, le t\u00e9l\u00e9chargement de fichiers actuellement en cours sera annul\u00e9."));
		function.append("\" \n");
		function.append("}, ");
		function.append("debug: true });} \n");
		return (function.toString());
	}

	public int doEndTag() throws JspException {
		// EVAL_PAGE: the rest of the JSP page is processed after the tag.
		return (javax.servlet.jsp.tagext.Tag.EVAL_PAGE);
	}

	/**
	 * @param flRequest
	 * @param isEdit
	 * @param isMultival
	 */
	private String getlistAttachmentsFunction(FlRequest flRequest, Boolean isEdit, Boolean isMultival) throws JspException  {
		// Returns listAttachments_<colID>(sortBy, reverseOrder, orderByUser). It reads the hidden
		// input at call time, so after uploads and deletes it sends the current IDs, and the
		// server's HTML answer replaces the ATTACHMENTS-TAG-<colID> span through the callback.
		String attIDs;
		StringBuffer html = new StringBuffer();

		attIDs = "var attIDs = $(\"#" + this.colID + "\").val();";
		String ajaxUrl = flRequest.computeURL("/list_attachments_ajax.fl");
		// The '' + attIDs concatenation turns the JavaScript variable into a string, while Java
		// values such as name, edit and mandatory are fixed into the script as quoted strings, for
		// example isEdit: "true".
		String params = "{ colID: \"" + this.colID + "\", " +
						"attIDs: '' +  attIDs + ''," +
						" multivalSeparator: \"" + this.multivalSeparator + "\"" +
						" , name: \"" + this.name + "\"," +
						" isEdit: \"" + this.edit + "\"," +
						" sortBy: sortBy," +
						" reverseOrder: reverseOrder," +
						" isMultival: \"" + isMultival + "\", " +
						" isMandatory: \"" + getMandatory() + "\"," +
						" orderByUser: orderByUser" +
						" }";

		html.append("function listAttachments_");
		html.append(this.colID);
		html.append("(sortBy, reverseOrder, orderByUser) {");
		html.append(attIDs);
		html.append("$.post(\"");
		html.append(ajaxUrl);
		html.append("\", ");
		html.append(params);
		html.append(", ");
		html.append(this.getListAttachmentsCallbackFunction(isEdit, isMultival));
		html.append(", \"html\")};" + " \n");
		return (html.toString());
	}

	/**
	 * @param flRequest
	 */
	private String getlistFobAttachmentsFunction(FlRequest flRequest) {
		// Returns listFobAttachments_<colID>(id, sortBy, type, reverseOrder); doStartTag's
		// read-only link calls it with the record id, AttUpd, the footer type and false, and the
		// response replaces the FOBATTACHMENT-<colID> div.
		String ajaxUrl = flRequest.computeURL("/list_fobs_attachments_ajax.fl");
		String params = "{colID: \"" + this.colID + "\"" +
						", id: id" +
						", sortBy: sortBy" +
						", type: type" +
						", reverseOrder: reverseOrder}";

		StringBuffer funct = new StringBuffer("function listFobAttachments_");
		funct.append(this.colID);
		funct.append("(id, sortBy, type, reverseOrder) {");
		funct.append("$.post('");
		funct.append(ajaxUrl);
		funct.append("', ");
		funct.append(params);
		funct.append(", function(data){$(\"#FOBATTACHMENT-");
		funct.append(this.colID);
		funct.append("\").html(data);});}\n");
		return (funct.toString());
	}

	/**
	 * @param isEdit
	 * @param isMultival
	 */
	public String getListAttachmentsCallbackFunction(Boolean isEdit, Boolean isMultival) {
		// Returns JavaScript function source rather than a reference, so it can be embedded as the
		// $.post success argument; the function writes the returned HTML into the
		// ATTACHMENTS-TAG-<colID> span.
		StringBuffer callbackFunction = new StringBuffer("function(data){ ");
		callbackFunction.append("$('#ATTACHMENTS-TAG-");
		callbackFunction.append(this.colID);
		callbackFunction.append("').html(data)}");
		return (callbackFunction.toString());
	}

	/**
	 * @return the colID
	 */
	public String getColID() {
		return colID;
	}

	/**
	 * @param colID the colID to set
	 */
	public void setColID(String colID) {
		// doStartTag later passes the capitalized form back through this setter.
		this.colID = colID;
	}

	/**
	 * @deprecated
	 * @return the colFileName
	 */
	@Deprecated
	public String getColFileName() {
		return colFileName;
	}

	/**
	 * @deprecated
	 * @param colFileName the colFileName to set
	 */
	@Deprecated
	public void setColFileName(String colFileName) {
		this.colFileName = colFileName;
	}

	/**
	 * @return the multivalSeparator
	 */
	public String getMultivalSeparator() {
		return multivalSeparator;
	}

	/**
	 * @param multivalSeparator the multivalSeparator to set
	 */
	public void setMultivalSeparator(String multivalSeparator) {
		// The value is written between double quotes in the generated scripts as it stands, so it
		// must not contain a double quote or a backslash.
		this.multivalSeparator = multivalSeparator;
	}

	/**
	 * @return the edit
	 */
	public Boolean getEdit() {
		return edit;
	}

	/**
	 * @param edit the edit to set
	 */
	public void setEdit(Boolean edit) {
		this.edit = edit;
	}

	/**
	 * @return the pageContext
	 */
	public javax.servlet.jsp.PageContext getPageContext() {
		return pageContext;
	}

	/**
	 * @param pageContext the pageContext to set
	 */
	public void setPageContext(javax.servlet.jsp.PageContext pageContext) {
		this.pageContext = pageContext;
	}

	/**
	 * @return the parent
	 */
	public javax.servlet.jsp.tagext.Tag getParent() {
		return parent;
	}

	/**
	 * @param parent the parent to set
	 */
	public void setParent(javax.servlet.jsp.tagext.Tag parent) {
		this.parent = parent;
	}
	
	
	/**
	 * Resets nothing: the fields, including the capitalized colID, keep their values until the
	 * container sets them again.
	 */
	public void release() { }

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the webapp
	 */
	public String getWebapp() {
		return webapp;
	}

	/**
	 * @param webapp the webapp to set
	 */
	public void setWebapp(String webapp) {
		this.webapp = webapp;
	}

	/**
	 * @return the htmlClass
	 */
	public String getHtmlClass() {
		return htmlClass;
	}

	/**
	 * @param htmlClass the htmlClass to set
	 */
	public void setHtmlClass(String htmlClass) {
		this.htmlClass = htmlClass;
	}

	/**
	 * @return the mandatory
	 */
	public Boolean getMandatory() {
		return mandatory;
	}

	/**
	 * @param mandatory the mandatory to set
	 */
	public void setMandatory(Boolean mandatory) {
		this.mandatory = mandatory;
	}

	/**
	 * @return the listFobs
	 */
	public Boolean getListFobs() {
		return listFobs;
	}

	/**
	 * @param listFobs the listFobs to set
	 */
	public void setListFobs(Boolean listFobs) {
		this.listFobs = listFobs;
	}

	/**
	 * @return the allowedExtensions
	 */
	public String getAllowedExtensions() {
		return allowedExtensions;
	}

	/**
	 * @param allowedExtensions the allowedExtensions to set
	 */
	public void setAllowedExtensions(String allowedExtensions) {
		// Inserted as it stands between the brackets of the uploader's allowedExtensions array, so
		// it must be written as JavaScript array items, for example 'pdf','doc'; an empty string
		// gives an empty array.
		this.allowedExtensions = allowedExtensions;
	}

	/**
	 * @return the onSelect
	 */
	public String getOnSelect() {
		return onSelect;
	}

	/**
	 * @param onSelect the onSelect to set
	 */
	public void setOnSelect(String onSelect) {
		this.onSelect = onSelect;
	}

	/**
	 * @return the onChange
	 */
	public String getOnChange() {
		return onChange;
	}

	/**
	 * @param onChange the onChange to set
	 */
	public void setOnChange(String onChange) {
		this.onChange = onChange;
	}

	/**
	 * @return the onSubmit
	 */
	public String getOnSubmit() {
		return onSubmit;
	}

	/**
	 * @param onSubmit the onSubmit to set
	 */
	public void setOnSubmit(String onSubmit) {
		this.onSubmit = onSubmit;
	}

}
