/*
 * Static HTML builders for JSP grid cells: icon links, javascript icon links, boolean icons, a
 * confirm-then-delete link, and number and currency formatting. getIconPath is the shared step:
 * every icon method resolves its icon through it, and all of them prefix URLs with the
 * "contextPath" session attribute. Most builders catch any exception, log it and return "", so a
 * rendering failure shows as an empty cell. deleteObject and the formatting methods let exceptions
 * propagate.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;

import java.text.NumberFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class aggregates the syntax action functions in miriro entities.<br>
 * The purpose is to render some data in a particular way on jsp page.
 * <ul>
 * <li><b>Description :</b>Handle all static tool for jsp use</li>
 * </ul>
 * 
 */
public class SyntaxActions {

	// --------------------------------------------------------------------------
	// C L A S S V A R I A B L E S
	// --------------------------------------------------------------------------
	private static final Log logger = LogFactory.getLog(CpgExcSyntaxActions.class);

	// --------------------------------------------------------------------------
	// M E T H O D S
	// --------------------------------------------------------------------------


	/**
	 * Returns an HTML link containing an image. <br>
	 *
	 * @param session  the Session
	 * @param context  the FlContext
	 * @param icon     the icon name or path (see getIconPath)
	 * @param href     the reference to the html page
	 * @return an html image link 
	 */
	public static String getIcon(HttpSession session, FlContext context, String icon, String href) {
		// This stays "" when anything in the try throws, because the catch only logs.
		String imgHtml = "";
		try {
			StringBuilder ico = new StringBuilder();
			ico.append( getIconPath(session, icon) );
			// contextPath is prefixed directly to href, so href must start with "/": "/consult.fl"
			// becomes "<ctx>/consult.fl". An empty icon still produces the link, with src="".
			imgHtml = "<a href=\"" + (String)session.getAttribute("contextPath") + href + "\"><img src=\"" + ico + "\" alt=\"\" title=\"\"/></a>";
			
		} catch (Exception e) {
			logger.error("getIcon - ", e);
		}
		return imgHtml;
	}


	/**
	 * Returns an HTML link containing an image.
	 * The software module parameter of the miriro Big Tabs navigation, if any, is added to the url.
	 *
	 * @param request  the current HttpServletRequest
	 * @param context  the FlContext
	 * @param icon     the icon name or path (see getIconPath)
	 * @param href     the reference to the html page     (ex:/consult_etate.fl?new=yes&crit1=Ava)
	 * @return an html image link
	 */
	public static String getIconWithRequest(HttpServletRequest request, FlContext context, String icon, String href) {
		String imgHtml = "";
        HttpSession session = request.getSession();
        // Created outside the try, so a failure while constructing it reaches the caller instead
        // of being logged.
        MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(request);
		try {			
			String sfwID = 	ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.SoftwareModule);
			// Only a non-empty module id is added; the final false is passed to addParamToUrl as
			// given.
			if(StringUtils.isNotEmpty(sfwID)){
				href = MiriroBigTabsNavigation.addParamToUrl(href, MiriroBigTabsNavigation.BigTabsParams.SoftwareModule.toString(), sfwID, false);
			}
			
			StringBuilder ico = new StringBuilder();
			ico.append( getIconPath(session, icon));
			// The module parameter was added to the context-relative href before contextPath is
			// prefixed here.
			imgHtml = "<a href=\"" + (String)session.getAttribute("contextPath") + href + "\"><img src=\"" + ico + "\" alt=\"\" title=\"\"/></a>";			
		} catch (Exception e) {
			logger.error("getIcon - ", e);
		}
		return imgHtml;
	}	

	/**
	 * Returns an HTML link containing an image. <br>
	 * The link will allow to exec a javascript function with <code>id</code> parameter. 
	 * <ul>
	 * <li> javascript:function('id')
	 * </ul>
	 * 
	 * @param session  the Session
	 * @param context  the FlContext
	 * @param id       the id of the object
	 * @param icon     the icon name or path (see getIconPath)
	 * @param javascript javascript function
	 * @return an html image link
	 */
	public static String getJsIcon(HttpSession session, FlContext context, String id, String icon, String javascript) {
		String imgHtml = "";
		try {
			StringBuilder ico = new StringBuilder();
			ico.append( getIconPath(session, icon));
			// Function "openItem" with id "42" gives href="javascript:openItem('42')". Only the
			// image gets the context path.
			imgHtml = "<a href=\"javascript:" + javascript + "('" + id + "')\"><img src=\"" + ico + "\" alt=\"\" title=\"\"/></a>";
		} catch (Exception e) {
			logger.error("getLinIcon - ", e);
		}
		return imgHtml;
	}

	
	/**
	 * Multiplies the 2 parameters and returns the result with at most 2 fraction digits.
	 * 
	 * @param qty
	 * @param price
	 * @return the result of qty multiply price
	 */
	public static String multiply(int qty, float price) {
		// int times float is computed in float, so large products lose precision before they are
		// formatted.
		float result = qty * price;
		// The NumberFormat uses the default locale, so separators follow the JVM: qty 3 and price
		// 2.5 give "7.5" in English and "7,5" in French. Grouping separators appear from thousands
		// upward.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(2);
		return nf.format(result) + "";
	}
	/**
	 * @param session
	 * @param icon  - a path starting with "/" or a file name (without .gif) in the directory /icons/ico
	 * @return the icon url, or an empty string if icon is empty
	 */
	public static String getIconPath(HttpSession session, String icon) {
		String iconUrl= "";
		// A null or empty icon returns "" without reading the session.
		if (!StringUtils.isEmpty(icon)) {

			// A leading "/" means a path used as is after contextPath: "/img/a.png" gives
			// "<ctx>/img/a.png", while "edit" gives "<ctx>/icons/ico/edit.gif".
			if( icon.startsWith("/")) {
				iconUrl= (String)session.getAttribute("contextPath") + icon;
			}else {
				iconUrl= (String)session.getAttribute("contextPath") + "/icons/ico/" + icon + ".gif";				
			}
		}
		return iconUrl;
	}
	/**
	 * Returns a bare image, with no link, using iconForTrue or iconForFalse; a null flag counts as
	 * false.
	 */
	public static String getIconForBoolean(HttpSession session, Boolean flag, String iconForTrue, String iconForFalse) {
		String imgHtml = "";
		try {
			StringBuilder ico = new StringBuilder();
			flag = flag == null ? false:flag;
			ico.append( getIconPath(session, flag? iconForTrue:iconForFalse));
			// An empty chosen icon emits no img tag at all, so passing "" as one of the icons
			// hides the image for that value.
			if (!StringUtils.isEmpty(ico.toString())) {
				imgHtml = "<img src=\"" + ico.toString() + "\" alt=\"\" title=\"\"/>";
			}
		} catch (Exception e) {
			logger.error("getIconForBoolean - ", e);
		}
		return imgHtml;
	}
	/**
	 * @param session
	 * @param flag
	 * @param iconForTrue
	 * @param iconForFalse
	 * @param altText
	 * @param titleText
	 * @return an html image or empty string in case there is no icon
	 */
	public static String getIconForBooleanWithAltAndTitleText(HttpSession session, Boolean flag, String iconForTrue, String iconForFalse, String altText, String titleText) {
		String imgHtml = "";
		try {
			StringBuilder ico = new StringBuilder();
			flag = flag == null ? false:flag;
			ico.append( getIconPath(session, flag? iconForTrue:iconForFalse)); 
			if (!StringUtils.isEmpty(ico.toString())) {
				// altText and titleText are inserted verbatim, and a null appears as the word
				// null.
				imgHtml = "<img src=\"" + ico.toString() + "\" alt=\"" + altText + "\" title=\"" + titleText + "\"/>";
			}
		} catch (Exception e) {
			logger.error("getIconForBoolean - ", e);
		}
		return imgHtml;
	}
	
	/**
	 * Generates an image containing a link which deletes the object and then refresh the page
	 * 
	 * @param session the current session
	 * @param context the current context
	 * @param srcImg the url of the img to show
	 * @param id the id of the object
	 * @param listName the criteria view to come back to
	 * @param object the object type
	 * @param request the current request
	 * @return the generated HTML
	 * @throws FrontlineException 
	 * @throws AccessDeniedException 
	 */
	public static String deleteObject(HttpSession session, FlContext context, String srcImg, String id, String listName, String object, HttpServletRequest request) throws FrontlineException, AccessDeniedException {
		StringBuilder result = new StringBuilder();
		// The SfwID parameter is escaped for JavaScript first and then for HTML, because it ends
		// up inside a JS string within an HTML attribute.
		String sfwId=StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(request.getParameter("SfwID")));		
		String message = com.miriro.frontline.Utils.getMessage(session,"M2004",true,"Etes-vous sûr de vouloir supprimer ?");

		String contextPath =  (String) session.getAttribute("contextPath");
		result.append("<a href=\"#\" ");
		result.append("onclick=\"");
		result.append("if (confirm('" + message + "')) {");
		// After confirm, doAjax receives delete.fl plus a successPage whose value goes through
		// encodeURIComponent at runtime, so its own "?" and "=" stay inside that one parameter.
		// Type "Act", id "7" and list "acts" give ".../delete.fl?type=Act&id=7&successPage=" +
		// encodeURIComponent('/list_criteria.fl?lc=acts').
		result.append("doAjax('" + contextPath + "/delete.fl?type=" + object + "&id=" );
		result.append(id + "&successPage='");
		result.append(" + encodeURIComponent('/list_criteria.fl?lc=" + listName +"')");
		// SfwID is appended outside the encoded value, so it becomes a parameter of delete.fl
		// itself and not of the success page.
		result.append("+'&SfwID="+ sfwId +"')");
		result.append("}\">");
		// srcImg does not go through getIconPath; it must be a full path starting with "/".
		result.append("<img src='" + contextPath + srcImg + "'/>");
		result.append("</a>");
		return result.toString();
	}
	
	/**
	 * Returns an HTML image with alt and title texts.
	 * @return an html image or empty string in case there is no icon found
	 */
	public static String getIconAltAndTitleText(HttpSession session, String iconName, String altText, String titleText) {
		// Same as getIconForBooleanWithAltAndTitleText with the icon given directly; an empty
		// resolved path yields "".
		String imgHtml = "";
		try {
			StringBuilder ico = new StringBuilder();
			ico.append( getIconPath(session, iconName)); 
			if (!StringUtils.isEmpty(ico.toString())) {
				imgHtml = "<img src=\"" + ico.toString() + "\" alt=\"" + altText + "\" title=\"" + titleText + "\"/>";
			}
		} catch (Exception e) {
			logger.error("getIconForBoolean - ", e);
		}
		return imgHtml;
	}

	/**
	 * Formatte une String en une monnaie comformement au formattage indiqué dans miriro
	 * 
	 * @param value valeur
	 * @return la valeur en monnaie
	 */
	public static String formatCurrency(HttpSession session, FlContext context, String value) {
		// Delegates entirely to com.miriro.frontline.Utils.formatCurrency with the session and
		// context.
		return com.miriro.frontline.Utils.formatCurrency(session,context,value);
	}

}
