/*
 * Renders a collapsible notes block as an HTML table through the JSP tag lifecycle. doStartTag
 * writes the title row, an expander icon and the opening of a div clipped to nbPix pixels.
 * doAfterBody copies the buffered body into that div and decides whether the text overflows.
 * doEndTag closes the div and, when it overflows, adds a "read more" link. Both links call the
 * page's expandNotes script with the tag's name and nbPix.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.Utils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * NotesTag<BR>
 * <P>
 * <B>Title: </B> NotesTag
 * </P>
 * <B>Description: </B> This tag permits to display a field on the page <BR>
 * Parameter: <BR>
 * <BR>
 * nbChar: Maximum height in pixels displayed for the note <BR>
 * bodyContent: Text you want to display <BR>
 * title: Title of the field <BR>
 * 
 * 
 */
public class NotesTag extends BodyTagSupport {

    private static final Log logger = LogFactory.getLog(NotesTag.class);
    /** Default number of pixels to display during intialisation */

    private static final int DEFAULT_NB_PIX = 100;

    /** Number of pixels user wants to display */
    private int nbPix = DEFAULT_NB_PIX;

    /** Title of the field */
    private String title = null;

    /**
     * Prefix for the clipped div id (name + "_value"), the expander image name and the link id,
     * and the first argument to expandNotes.
     */
    private String name = null;

    /**
     * Written by doAfterBody and read by doEndTag, so it only holds the right value once the body
     * has been processed.
     */
    private boolean doDisplayMore = false;

    /**
     * Backs the nbChar attribute but sets the height in pixels. Unparsable input such as "abc" is
     * logged, and nbPix falls back to 100.
     */
    public void setNbChar(String sNbPix) {
	try {
	    nbPix = Integer.parseInt(sNbPix);
	} catch (NumberFormatException nfe) {
	    logger.error("[NotesTag] " + sNbPix + " cannot be parsed as a int."
		    + " Default value (" + DEFAULT_NB_PIX + ") is used");
	    nbPix = DEFAULT_NB_PIX;
	}
    }

    /**
     * doStartTag<BR>
     * <B>Description :</B> Permits to write the first part of the display
     */
    public int doStartTag() {
	FlRequest flRequest = new FlRequest(
		(HttpServletRequest) pageContext.getRequest());
	StringBuffer buf = new StringBuffer();
	buf.append("<table width=\"100%\" class=\"container\"  "
		+ "cellpadding=\"0\">\n");
	buf.append("	<tr class=\"ligne_separation\">\n");
	buf.append("		<td colspan=\"2\">&nbsp;</td>\n");
	buf.append("	</tr>\n");
	buf.append("	<tr class=\"ligne_separation\">\n");
	buf.append("		<td colspan=\"2\">&nbsp;</td>\n");
	buf.append("	</tr>\n");

	buf.append("	<tr valign=\"top\">\n");
	buf.append("		<td class=\"titrePartie titreTexte\">");
	// A null title falls back to the literal heading "Notes".
	buf.append(title != null ? title : "Notes");
	buf.append("		</td><td class=\"titrePartie titreIcone\">\n");

	// The header link passes null as the third argument, while the link from doEndTag passes the
	// anchor itself.
	buf.append("<a href=\"javascript:expandNotes('");
	buf.append(name);
	buf.append("',");
	buf.append(nbPix);
	buf.append(",null);void(0);");
	buf.append("\">");
	buf.append("<img src=\"");
	buf.append(flRequest.computeURL("/icons/ico/contraction.gif"));
	buf.append("\" class=\"icon\" name=\"expander" + name
		+ "\" style=\"padding: 0px;vertical-align: middle;\"></a>");
	buf.append("</td>\n");

	buf.append("		</tr><tr>");

	buf.append("		<td class=\"dataValue noPaddingLeft\" colspan=\"2\">");
	// Starts the div that clips the note, giving it the id name + "_value". It stays open until
	// doEndTag writes its closing tag.
	buf.append("<div id=\"");
	buf.append(name);
	buf.append("_value\" style=\"height:auto;max-height: ");
	buf.append(nbPix);
	buf.append("px; overflow: hidden;white-space: normal; word-wrap: break-word;\">");
	try {
	    pageContext.getOut().println(buf.toString());
	} catch (IOException e) {
	    logger.error("STACK TRACE", e);
	}
	// Buffering keeps the body out of the page until doAfterBody has measured it.
	return EVAL_BODY_BUFFERED;
    }

    /**
     * doEndTag<BR>
     * <B>Description : </B> Permits to write the last part of the display
     */
    public int doEndTag() {
	FlRequest flRequest = new FlRequest(
		(HttpServletRequest) pageContext.getRequest());
	StringBuffer buf = new StringBuffer();

	logger.debug("display more?" + doDisplayMore);

	buf.append("</div></td>");
	buf.append("	</tr>\n");
	buf.append("	<tr class=\"ligne_separation\">\n");
	buf.append("		<td colspan=\"2\">");

	// Example: with nbPix 100, a body with 6 "<br" tags gives 108 pixels and shows the link, while
	// 5 tags give 90 pixels and do not.
	if (doDisplayMore) {
	    buf.append("<a id=\"");
	    // The id follows the div id with "_link" appended.
	    buf.append(name + "_value" + "_link");
	    buf.append("\" class=\"instruction-link\" href=\"javascript:expandNotes('");
	    buf.append(name);
	    buf.append("',");
	    buf.append(nbPix);
	    buf.append(",this);void(0);\">");
	    // Label comes from message key L70A6, with the given French text as the fallback.
	    buf.append(Utils.getMessage(flRequest.getSession(), "L70A6",
		    "Lire la suite...") + "</a>");

	}
	buf.append("</td>\n");
	buf.append("	</tr>\n");
	buf.append("	<tr class=\"ligne_separation_couleur\">\n");
	buf.append("		<td colspan=\"2\"></td>\n");
	buf.append("	</tr>\n");
	buf.append("	<tr class=\"ligne_separation\">\n");
	buf.append("		<td colspan=\"2\"></td>\n");
	buf.append("	</tr>\n");
	buf.append("</table>\n");
	try {
	    pageContext.getOut().println(buf.toString());
	} catch (IOException e) {
	    logger.error("STACK TRACE", e);
	}
	return EVAL_PAGE;
    }

    /**
     * doAfterBody<BR>
     * <B>Description : </B> Permits to treat the body between the tags
     */
    public int doAfterBody() {
	try {
	    new FlRequest(
		    (HttpServletRequest) pageContext.getRequest());
	    BodyContent bodycontent = getBodyContent();
	    if (bodyContent != null) {
		String bc = bodyContent.getString();
		JspWriter out = bodycontent.getEnclosingWriter();
		// Counts case-sensitive "<br" substrings and treats each as one 18-pixel line. Text
		// without line breaks counts as zero, so the link is never shown for it.
		int nbOfLines = StringUtils.countMatches(bc, "<br");
		doDisplayMore = nbPix < (nbOfLines * 18);
		// Writes the buffered body to the enclosing writer; without this step the note text would
		// not appear on the page.
		out.print(bc);
	    }
	} catch (IOException e) {
	    logger.error("doAfterBody cannot include note", e);
	}
	// Returning SKIP_BODY means the body is evaluated only once.
	return SKIP_BODY;
    }

    public int getNbPix() {
	return nbPix;
    }

    public void setNbPix(int nbPix) {
	this.nbPix = nbPix;
    }

    public String getTitle() {
	return title;
    }

    public void setTitle(String title) {
	this.title = title;
    }

    public String getName() {
	return name;
    }

    public void setName(String name) {
	this.name = name;
    }
}
