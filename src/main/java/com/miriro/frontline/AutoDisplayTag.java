/*
 * Renders one configured display zone of a bean held in the page context as HTML, showing either
 * read-only values or edit fields. At the end tag it resolves the Frontline context, maps the
 * bean's class to a data-dictionary table, and asks the display manager for the zone and its
 * ordered field links. It then lays the fields out in columns and hands each field to a nested
 * field tag, which displayField builds and configures. The attributes set by the JSP (name, zone,
 * webapp, separator, edit, title) are read during rendering and cleared once it finishes.
 */
package com.miriro.frontline;

import com.miriro.frontline.navigation.FieldEditTag;
import com.miriro.frontline.navigation.FieldReadTag;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <B>AutoDisplayTag</B> Tag, 
 * <P>This tag display the zone passed has parameter.
 */

public class AutoDisplayTag implements Tag {

	private static final Log logger = LogFactory.getLog(AutoDisplayTag.class);

	/**
	 * An internal reference to the current page context.
	 */
	private PageContext pageContext = null;
	private Tag parent = null;

	private boolean edit;
	/**
	 * Name of the page-context attribute that holds the bean. findAttribute searches the page,
	 * request, session and application scopes in turn, and every nested field tag receives the
	 * same name.
	 */
	String name;

	/**
	 * Code of the zone to look up for the bean's table. When the zone has no label code, this code
	 * is also shown as the title text.
	 */
	String zone;
	/**
	 * When set, this names the Frontline context to use and becomes the prefix of root-relative
	 * field links. Otherwise the request's own context is used.
	 */
	String webapp;
	/**
	 * Passed to edit tags, and only for multi-valued fields.
	 */
	String separator;
	/**
	 * Kept as raw text. Only the value "false", in any case, turns off the surrounding table and
	 * div markup; null or any other value leaves it on.
	 */
	String tableDivTag;

	/**
	 * L'affichage d'un titre autour du AutoDisplay, par défaut ne ne sera pas afficher, le label sera récupéré sur
	 * les autoDisplayzone.
	 */
	private boolean title = false;
	
	/**
	 * Determine si la zone d'autoDisplay va s'afficher dans un DIV ou non
	 */
	private boolean div = true;

	public AutoDisplayTag() {
		super();
	}
	
	
	/**
	 * Respond to the occurrence of the end of the tag by rendering the requested
	 * form field with the appropriate attributes.
	 * 
	 * @exception JspException
	 *                if a JSP exception has occurred
	 */
	public int doEndTag() throws JspException {

		/*
		 * Définition du contexte
		 */
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = null;

		// If the context can't be resolved, the tag writes nothing and the page continues.
		try {
			if (webapp != null) {
				context = Frontline.getContext(webapp);
			} else {
				context = flRequest.getContext();
			}
		} catch (FrontlineException e) {
			return EVAL_PAGE;
		}

		boolean tableDivTag = true;
		if ("false".equalsIgnoreCase(this.getTableDivTag())) {
			tableDivTag = false;
		}

		DataDictionary dico = context.getDataDictionary();
		AutoDisplayManager displayManager = context.getAutoDisplayManager();

		// A missing attribute, or one that is not a BasicBean, is logged and skipped. These early
		// returns sit outside the try block below, so the reset in its finally clause does not run
		// for them.
		Object object = pageContext.findAttribute(name);
		if (object == null) {
			logger.warn("[AutoDisplayTagTag] Object " + name + " is not a pageContext attribute.");
			return EVAL_PAGE;
		}
		if (!(object instanceof BasicBean)) {
			logger.warn("[AutoDisplayTagTag] Object " + name + " in pageContext does not inherit BasicBean.");
			return EVAL_PAGE;
		}

		// table name: simple class name without the "Bean" suffix
		String className = object.getClass().getName();
		// For example x.y.OPFBean becomes OPF. A class whose name doesn't end in Bean keeps its
		// full simple name.
		int dotIndex = className.lastIndexOf(".");
		if (dotIndex > -1) {
			className = className.substring(dotIndex + 1);
		}
		if (className.endsWith("Bean")) {
			className = className.substring(0, className.length() - 4);
		}

		String objID = null;
		// If the table or its object ID is unavailable, objID stays null and the zone is looked up
		// with a null object ID.
		try {
			ObjectsBean objBean = dico.getTable("sql", className);
			objID = objBean.getObjID();
		} catch (FieldNotInitializedException ex) {
		} catch (FrontlineException fle) {
		}

		try {
			// From here on this local zone bean shadows the zone field, while this.zone still
			// holds the requested zone code.
			AutoDisplayZoneBean zone = displayManager.getZoneBy(objID, this.zone);
			if (zone != null) {
				String zoneID = null;
				try {
					zoneID = zone.getAdzID();
				} catch (FieldNotInitializedException fnie) {
				}

				Vector fields = displayManager.getFieldListFor(zoneID);
				// With no field links nothing is rendered, not even the title.
				if (fields == null || fields.size() == 0) {
					return EVAL_PAGE;
				}

				// the number of columns
				int nbCols = 2;
				// The defaults of 2 columns and 30%;70% widths stay only when the zone bean
				// reports the value as uninitialised.
				try {
					nbCols = zone.getAdzCols();
				} catch (FieldNotInitializedException fnie) {
				}

				// the different columns width in a string formated like that example: 30%;70%
				String colWidth = "30%;70%";
				try {
					colWidth = zone.getAdzWidth();
				} catch (FieldNotInitializedException fnie) {
				}
				
				// le titre ou le code du label de cette autoDisplay
				String adzTitle = null;
				try {
					adzTitle = zone.getAdzLabelCode();
				} catch (FieldNotInitializedException fnie) {
				}
				
				StringBuffer res = new StringBuffer();

				/**
				 * Si l'affichage du titre est demandé autour du "Display AutoDisplay" 
				 */
				if (title) {
					// The title block is a separate table written before the zone. It shows the
					// localised message when the zone has a label code, and otherwise the raw zone
					// code.
					res.append("<table class=\"container\" cellpadding=\"0\">\n");
					res.append("<tbody>\n");
					res.append("<tr class=\"ligne_separation\"></tr>\n");
					res.append("<tr>\n");
					res.append("<td class=\"titrePartie\" style=\"text-align: left\">");
					if (adzTitle != null) {
						res.append(Utils.formatToWeb(Utils.getMessage(pageContext.getSession(), adzTitle, this.zone), false));
					} else {
						res.append(Utils.formatToWeb(this.zone, false));
					}
					res.append("</td></tr>\n");
					res.append("<tr class=\"ligne_separation_couleur\"><td></td></tr>\n");
					res.append("<tr class=\"ligne_separation\"></tr>\n");
					res.append("</tbody>\n");
					res.append("</table>\n");
				}
				
				/**
				 * Construction du name du DIV affichant l'autoDisplay
				 */
				if (tableDivTag) {
					// The div id is the zone's code, and the div is only added while tableDivTag
					// is on.
					if (div) {
						res.append("<div id=\"");
						res.append(zone.getAdzCode());
						res.append("\">");
					}
					res.append("<table class=\"autodisplay_table\">\n");
					res.append("<tr>\n");
				}

				// looping over the columns
				int largeurCol = 100 / nbCols;
				// Each pass opens one column cell, and every column after the first is preceded by
				// a separator cell.
				for (int i = 0; i < nbCols; i++) {

					if (tableDivTag) {
						if (i > 0) {
							res.append("<td class=\"separation\"><div class=\"separation\"></div></td>\n");
						}
						res.append("<td class=\"column");
						res.append(nbCols);
						res.append("\">\n");
						res.append("<table class=\"container\" cellpadding=\"0\">\n");
					}
					// The buffer is written out and restarted before the field tags run. They
					// share this page context, so the column's opening markup lands ahead of
					// whatever they write.
					pageContext.getOut().println(res.toString());
					res = new StringBuffer();

					// looping over the fields of the column
					for (int j = i; j < fields.size(); j = j + nbCols) {

						// The list is expected to hold LinkZoneFieldBean entries. Any other
						// element type fails the cast and is caught below.
						LinkZoneFieldBean link = (LinkZoneFieldBean) fields.elementAt(j);
						displayField(context, link, colWidth);

					}
					if (tableDivTag) {
						res.append("</table>\n");
						res.append("</td>\n");
					}
				}

				if (tableDivTag) {
					res.append("</tr>\n");
					res.append("</table>\n");
					if (div) {
						res.append("</div>");
					}
				}
				// write the result
				pageContext.getOut().println(res.toString());
			} // end if
			else {
				// An unknown zone code is only logged, and the page still renders.
				logger.warn("WARNING : The AutoDisplayZone named " + this.zone + " does not exist");
			}

		} catch (Throwable ex) {
			// Any failure while rendering, including one from the nested field tags, is logged and
			// swallowed so the rest of the page renders. Markup already printed stays in the page.
			logger.error("STACK TRACE", ex);
			logger.error("[AutoDisplayTagTag] " + ex.getClass().getName() + " : " + ex.getMessage());
			return EVAL_PAGE;
		} finally {
			// This reset must stay after the rendering loop, because displayField reads edit,
			// name, separator and webapp. div and tableDivTag are not cleared here.
			edit = false;
			name = null;
			separator = null;
			webapp = null;
			zone = null;
			title = false;
		} // Fin try/catch

		return EVAL_PAGE;
	} // Fin doEndTag

	/**
	 * Display the field passed as parameter
	 * @param link
	 * @param colWidth
	 * @throws JspException
	 */
	private void displayField(FlContext context, LinkZoneFieldBean link, String colWidth) throws JspException {
		
		pageContext.getSession();
		DataDictionary dico = context.getDataDictionary();

		String fldID = null;
		try {
			fldID = link.getLzfFldID();
		} catch (FieldNotInitializedException fnie) {
		}

		FieldBean field = null;
		try {
			field = dico.getFieldByID(fldID);
		} catch (FrontlineException fle) {
		}

		// A field counts as a reference when it points at another table (FldTabID), and as a bean
		// link when it has a FldFobID. Both flags stay false if the value is unset.
		boolean isRef = false;
		try {
			isRef = field.getFldTabID() != null;
		} catch (FieldNotInitializedException fnie) {
		}

		boolean isFob = false;
		try {
			isFob = field.getFldFobID() != null;
		} catch (FieldNotInitializedException fnie) {
		}
		
		boolean isMultival = false;
		try {
			isMultival = field.isFldMultival();
		} catch (FieldNotInitializedException fnie) {
		}		

		// preText: prioritaire sur le label défini dans le dico de donnée
		String labelCode = null;
		String label = null;
		try {
			labelCode = link.getLzfPreText();
		} catch (FieldNotInitializedException fnie) {
		}
		// Dans le Dico des données il peut y avoir un label prévu associé au champ considéré
		if (labelCode == null) {
			try {
				labelCode = field.getFldDisplayLabel();
			} catch (FieldNotInitializedException fnie) {
			}
		}

		if (labelCode == null) {
			try {
				label = field.getFldDisplay();
			} catch (FieldNotInitializedException fnie) {
			}
		}

		// recuperation des attributs spécifiques (class, etc.)
		Hashtable tagAttributes = new Hashtable();
		// Edit mode reads the link's edit attributes and read mode its read attributes. An unset
		// value leaves the map empty.
		try {
			tagAttributes =
				parseAttributes(this.isEdit() ? link.getLzfEditTagAttributes() : link.getLzfReadTagAttributes());
		} catch (FieldNotInitializedException fnie) {
		}

		if (edit) {
			FieldEditTag tag = new FieldEditTag();
			tag.setPageContext(pageContext);
			// Single-valued reference fields get an empty alt text. Multi-valued and plain fields
			// keep the tag's default.
			if (isRef && !isMultival) {
				tag.setAlt("");
			}
			if (labelCode != null) {
				tag.setLabelCode(labelCode);
			} else if (label != null) {
				tag.setLabel(label);
			}
			if(isMultival && separator != null) {
				tag.setMultivalSeparator(separator);
			}
			tag.setName(name);
			try {
				// The field's SQL name is the bean property that the nested tag reads from the
				// named bean.
				tag.setProperty(field.getFldSql());
			} catch (FieldNotInitializedException fnie) {
			}
			if (webapp != null) {
				tag.setWebapp(webapp);
			}

			// ajout des colWidths au FieldEditTag
			// appel du setter
			tag.setColWidths(colWidth);

			// Link attributes are applied last, so a key that matches a setter overrides any value
			// set above, such as labelCode or colWidths.
			populateTagsAttributes(tag, tagAttributes);

			// The edit tag is driven through doEndTag only, whereas the read tag below gets
			// doStartTag and then doEndTag.
			tag.doEndTag();
		} else {
			FieldReadTag tag = new FieldReadTag();
			tag.setPageContext(pageContext);
			if (labelCode != null) {
				tag.setLabelCode(labelCode);
			} else if (label != null) {
				tag.setLabel(label);
			}
			tag.setName(name);
			try {
				tag.setProperty(field.getFldSql());
			} catch (FieldNotInitializedException fnie) {
			}
			if (webapp != null) {
				tag.setWebapp(webapp);
			}

			tag.setColWidths(colWidth);

			// Only bean-link fields can carry a hyperlink.
			if (isFob == true) {
				tag.setBean("true");
				String url = null;
				try {
					url = link.getLzfUrl();
				} catch (FieldNotInitializedException fnie) {
				}
				boolean isDefaultAttribute = false;
				try {
					isDefaultAttribute = link.isLzfDefaultAttribute();
				} catch (FieldNotInitializedException fnie) {
				}
				String hrefAttribute = null;
				try {
					hrefAttribute = link.getLzfHrefAttribute();
				} catch (FieldNotInitializedException fnie) {
				}

				if (url != null) {
					tag.setHref("true");
					// A root-relative URL is prefixed with the webapp name when one is given, so
					// webapp "w" and url "/x.jsp" give "w/x.jsp". Without a webapp, the request
					// computes the absolute URL. Any other URL is used as it is.
					if (url.startsWith("/")) {
						String contextPath = null;
						if (webapp != null) {
							contextPath = webapp;
							tag.setDisp(contextPath + url);
						} else {
					    	// Un lien relatif (implicite) ne suffit pas, on calcule l'url absolue du lien.
						    FlRequest flRequest	= new FlRequest((HttpServletRequest)pageContext.getRequest());
							tag.setDisp(flRequest.computeURL(url));
						}
					} else {
						tag.setDisp(url);
					} // fin if (url.startWith("/"))
					// The href attribute is passed only when the link does not use the default
					// attribute.
					if (!isDefaultAttribute) {
						tag.setHrefAttribute(hrefAttribute);
					}
				}
			}
			populateTagsAttributes(tag, tagAttributes);
			tag.doStartTag();
			tag.doEndTag();
		}
	}

	/**
	 * Populate the tags attributes
	 * @param tag
	 * @param attributes
	 */
	private void populateTagsAttributes(Object tag, Hashtable attributes) {

		if (attributes == null) {
			return;
		}

		// Each key becomes the name of a setter taking one String, invoked by reflection, so key
		// styleClass calls setStyleClass(value). Keys with no matching public setter, and setters
		// that throw, are silently skipped. Keys must be non-empty, which parseAttributes ensures.
		Enumeration keys = attributes.keys();
		while (keys.hasMoreElements()) {
			String element = (String) keys.nextElement();

			// first letter to uppercase
			String methodName = "set" + element.substring(0, 1).toUpperCase() + element.substring(1);

			// call the method
			try {
				tag.getClass().getMethod(methodName, new Class[] { String.class }).invoke(tag,
					new Object[] { (String) attributes.get(element) });
			} catch (IllegalArgumentException e) {
			} catch (SecurityException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			}
		}

	}

	/**
	 * parse the tags attributes
	 * @param lzfTagAttributes
	 * @return the attributes by name
	 */
	private Hashtable parseAttributes(String lzfTagAttributes) {

		Hashtable result = new Hashtable();

		if (lzfTagAttributes == null || "".equals(lzfTagAttributes)) {
			return result;
		}

		// Line endings are normalised so that each key=value pair sits on its own line.
		lzfTagAttributes = Utils.replace(lzfTagAttributes, "\r", "\n");
		lzfTagAttributes = Utils.replace(lzfTagAttributes, "\n\n", "\n");
		lzfTagAttributes = lzfTagAttributes.trim();
		Vector lines = Utils.explodeList(lzfTagAttributes, "\n");

		if (lines != null && lines.size() > 0) {
			Iterator iter = lines.iterator();
			while (iter.hasNext()) {
				String element = (String) iter.next();
				if (element == null || "".equals(element)) {
					continue;
				}
				// The line splits at the first equals sign, so a=b=c gives key a and value b=c.
				// Lines with no equals sign, or starting with one, are skipped. Keys and values
				// are not trimmed, so spaces around the sign stay in them.
				int index = element.indexOf("=");

				if (index < 1 || index == element.length()) {
					continue;
				}

				String key = element.substring(0, index);
				String value = element.substring(index + 1, element.length());

				if (key == null || "".equals(key) || value == null || "".equals(value)) {
					continue;
				}
				// A repeated key keeps its last value.
				result.put(key, value);
			}
		}

		return result;
	}

	public int doStartTag() throws JspException {
		// The body is never evaluated, and all output happens in doEndTag.
		return SKIP_BODY;
	}

	public String getEdit() {

		return (this.edit) ? "true" : "false";
	}

	public String getName() {

		return (this.name);
	}

	public Tag getParent() {

		return (this.parent);
	}

	public String getSeparator() {

		return (this.separator);
	}

	public String getWebapp() {

		return (this.webapp);
	}

	public String getZone() {

		return (this.zone);
	}

	public boolean isEdit() {

		return (this.edit);
	}

	public void release() {
	}

	public void setEdit(String newEdit) {

		// Only "true", ignoring case, turns on edit mode; null or any other text turns it off.
		if ("true".equalsIgnoreCase(newEdit)) {
			this.edit = true;
		} else {
			this.edit = false;
		}
	}

	public void setEdit(boolean newEdit) {

		this.edit = newEdit;
	}

	public void setName(String newName) {

		this.name = newName;
	}

	public void setPageContext(PageContext pageContext) {

		this.pageContext = pageContext;
	}

	public void setParent(Tag parent) {

		this.parent = parent;
	}

	public void setSeparator(String newSeparator) {

		this.separator = newSeparator;
	}

	public void setWebapp(String newWebapp) {

		this.webapp = newWebapp;
	}

	public void setZone(String newZone) {

		this.zone = newZone;
	}
	
	
	public boolean isDiv() {
		return div;
	}

	public void setDiv(boolean div) {
		this.div = div;
	}

	public void setDiv(String newDiv) {

		// As with edit, only "true" in any case keeps the div; anything else, null included, drops
		// it.
		this.div = "true".equalsIgnoreCase(newDiv);
	}
	
	public String getDiv() {
		return (this.div) ? "true" : "false";
	}
	
	public String getTableDivTag() {
		return tableDivTag;
	}

	public void setTableDivTag(String tableDivTag) {
		this.tableDivTag = tableDivTag;
	}
	

	public boolean isTitle() {
		return title;
	}

	public String getTitle() {
		return Boolean.toString(this.title);
	}

	public void setTitle(boolean title) {
		this.title = title;
	}

	public void setTitle(String title) {
		this.title = "true".equalsIgnoreCase(title);
	}

}
