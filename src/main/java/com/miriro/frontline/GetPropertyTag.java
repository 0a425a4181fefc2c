package com.miriro.frontline;

import com.miriro.frontline.display.FieldDisplayPolicy;
import com.miriro.frontline.display.FieldDisplayPolicyTag;
import com.miriro.frontline.display.FlBoolean;
import com.miriro.frontline.display.FlDate;
import com.miriro.frontline.display.FlLink;
import com.miriro.frontline.display.FlNumber;
import com.miriro.frontline.display.FlPhone;
import com.miriro.frontline.display.FlPhoneCallLink;
import com.miriro.frontline.display.FlPhoneException;
import com.miriro.frontline.display.FlUrl;
import com.miriro.frontline.display.exception.FLNumberException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JSP tag that prints one property of a bean found by name in any scope. In read mode it prints
 * text or a link; in edit mode with a type it prints options or inputs. A display policy can hide
 * or remove the field, and all work happens in doEndTag.
 */
public class GetPropertyTag extends FieldDisplayPolicyTag implements Tag {
	// variables
	private static final Log logger = LogFactory
			.getLog(GetPropertyTag.class);
	private PageContext pageContext;
	private Tag parent;
	private String name = null;
	private String alt = "";
	private String property = null;
	private boolean edit = false;
	private boolean href = false;
	private String preText = "";
	private String postText = "";
	private String preTextCode = "";
	private String postTextCode = "";
	private String separator = "";
	private String disp = "";
	private String hrefAttribute = "";
	private boolean bean = false;
	private String except = null;
	private String format = null;
	private String displayRefCode = null;
	private String type = null;
	private String valueIfFalse = null;
	private String valueIfTrue = null;
	private String webapp = null;
	private String valueCodeIfTrue = null;
	private String valueCodeIfFalse = null;
	private String strValue = null;
	// Gestion du rendu par un champ
	private Object value;

	// Permet de ne pas afficher de valeur de retour:
	private boolean toDisplay = true;

	private boolean toolTip = true;
	
    // Default UI action
	private boolean fUseBgAttribute = true;
	
	/**
	 * When false, "_bgaction_" is neither read nor removed by this tag.
	 */
	public void doUseBgAttribute(boolean b) {
		fUseBgAttribute = b;
	}

	/**
	 * Renvoie le boolet d'affichage
	 * 
	 * @return
	 */
	public boolean isToDisplay() {
		return toDisplay;
	}

	/**
	 * Permet de définir si la valeur de retour doit etre afficher ou stocker.
	 * 
	 * @param toDisplay
	 *            L'etat d'affichage du composant
	 */
	public void setToDisplay(boolean toDisplay) {
		this.toDisplay = toDisplay;
	}

	// METHODS
	/**
	 * Processus en fin de balise : affiche la valeur d'un champ d'un objet
	 * bean contenu dans un attribut plac&eacute; avec un nom donn&eacute;
	 * dans le contexte de page.
	 * 
	 * @return int : EVAL_PAGE - indique de poursuivre l'&eacute;valuation de
	 *         la page
	 * @throws JspException
	 *             - lanc&eacute;e s'il y a une erreur lors de la recherche de
	 *             l'objet.
	 */
	public int doEndTag()
			throws JspException {

		FlContext myContext = null;
		HttpSession session = pageContext.getSession();

		// Get the webapp context
		try {
			// The webapp attribute wins over the session's contextPath. Without either, or if the
			// context lookup fails, the tag prints nothing.
			if (webapp != null) {
				myContext = Frontline.getContext(webapp);
			} else {
				if (session != null
						&& session.getAttribute("contextPath") != null) {
					myContext = Frontline.getContext((String) session
							.getAttribute("contextPath"));
				} else {
					return Tag.EVAL_PAGE;
				}
			}
		} catch (FrontlineException e) {
			return Tag.EVAL_PAGE;
		}

		FlLocale locale = (FlLocale) session
				.getAttribute("FlLocale");
		// The locale is built from the session's actorID and cached in the session when missing. A
		// failure leaves locale null for the formatters below.
		if (locale == null) {
			// Initialisation si cela n'a pas pu &ecirc;tre fait dans la phase
			// de cr&eacute;ation de session
			String actorID = (String) session
					.getAttribute("actorID");
			try {
				ActorBean actor = new ActorBean(actorID, myContext);
				locale = FlLocale.getInstance(actor);
				session.setAttribute("FlLocale", locale);
			} catch (FrontlineException fe) {

			} catch (AccessDeniedException ade) {

			}
		}

		// Mise en majuscule de la premiere lettre de la propriete
		this.property = this.property.substring(0, 1).toUpperCase()
				+ this.property.substring(1);
		
		// Chargement des permissions
		processDisplayMode(pageContext, getName(), getProperty(),
				FieldDisplayPolicy.PageMode.READ_PAGE);

		// The property was capitalized just above, which throws on a null or empty property, so
		// the property attribute is required. This return and the hidden-field return below come
		// before the try block, so the attribute reset in its finally block does not run for them.
		if (displayMode == FieldDisplayPolicy.DisplayMode.INVISIBLE_REMOVED) {
			// display remove => skip ALL
			return Tag.EVAL_PAGE;
		}

		// res contient la chaine de retour
		String strResult = "";
		boolean isBoolean = false;
		boolean isPhone = false;
		if (this.format != null && this.format.equalsIgnoreCase("phone"))
			isPhone = true;
		// Si la balise definit un postTextCode on r&eacute;cup&egrave;re le
		// libell&eacute; correspondant dans les ressources de l'application.
		// Dans le cas o&ugrave; il est ind&eacute;fini, postText reste
		// inchang&eacute;.
		if (!Utils.isEmpty(getPostTextCode()))
			this.postText = Utils.getMessage(session, getPostTextCode(), "")
					+ " ";
		// Idem pour pretext
		if (!Utils.isEmpty(getPreTextCode()))
			this.preText = Utils.getMessage(session, getPreTextCode(), "") + " ";

		// When displayed, a hidden field prints an empty placeholder input instead of its value,
		// and print errors are ignored. When not displayed, strValue is "" so no value is posted.
		if (displayMode == FieldDisplayPolicy.DisplayMode.INVISIBLE_HIDDEN) {
			// display hidden => skip SOME
			if (this.isToDisplay()) {
				// Une dummy value si à afficher.
				strResult = "<span class=\"fdp_invisible\"><input class=\"fdp_input input text\"/></span>";
				try {
					pageContext.getOut().print(strResult.toString());
				} catch (Exception e) {
				}
			} else {
				// Sinon pas de valeur postée
				this.setStrValue("");
			}

			// Ignore all contents + attributes
			return Tag.EVAL_PAGE;
		}

		try {
			// Récupération du dictionnaire pour déterminer le type
			DataDictionary dico = myContext.getDataDictionary();
			// Récupération du bean
			Object beanObj = pageContext.findAttribute(this.name);
			// pour une propriété de type BasicBean la méthode de
			// récupération est implicite
			FieldBean field = null;
			// boolean ne figure pas dans le dictionnaire
			Object result = null;
			// Type du champ, lu depuis FldFltID
			String typeCode = null;
			// The identifier case applies only with bean="true" and a property made of three
			// characters followed by "ID", e.g. "ActID" gives "ID" from index 3. It skips the
			// dictionary, so field stays null on that path. A property shorter than three
			// characters throws here and ends in the alternative text.
			if (!this.bean || !property.substring(3).equalsIgnoreCase("ID")) {
				try {
					// récupération du champ et de sa valeur
					field = dico.getFieldByName(this.property);
				} catch (FrontlineException ex) {
					throw ex;
				}

				// The type code is read first because a BIT field is read with an "is" getter
				// instead of "get". A failed lookup leaves the field non-boolean with a null
				// typeCode, which also drives date formatting.
				try {
					// Gestion du type "BIT"
					typeCode = dico.getRefCode("FldFltID", field.getFldFltID());
					isBoolean = "BIT".equals(typeCode);
				} catch (Exception e) {
					// on fait comme si de rien n'était
				}
				// appel de la methode ad hoc
				try {
					// le champ est 'standard' => utilise getProperty ou is
					// pour booléen
					if (field.isFldStd())
						result = beanObj.getClass().getMethod(
								(isBoolean ? "is" : "get") + this.property,
								null).invoke(beanObj, null);
					else {
						// custom => utilise getProperty de BasicBean
						Class[] classArgs = new Class[1];
						// Custom fields go through getCustomProperty(String) with the capitalized
						// property name. Any reflection failure here is swallowed and leaves
						// result null, which shows the alternative text.
						classArgs[0] = Class
								.forName("java.lang.String");
						Object[] objArgs = new Object[1];
						objArgs[0] = this.property;
						result = beanObj.getClass().getMethod(
								"getCustomProperty", classArgs).invoke(
								beanObj, objArgs);
					}
				} catch (Exception ex) {
				}
			}
			
			// Stockage de la valeur de retour:
			this.value = result;
			this.setStrValue(null);
			// Test si la ligne existe
			boolean isUpdate = false;
			// isUpdate is true only for a record that already has an ID. A bean that is not
			// loadable counts as new. It only controls the default preselection below.
			try {
				isUpdate = ((FrontlineLoadable) beanObj).getID() != null;
			}
			catch (Exception e) {
				isUpdate = false;
			}

			// cas particulier : le champ est un identifiant
			// ou bien le champ est la source d'une liste
			String fobName = null;
			String tabID = null;
			Vector vectResult = new Vector();
			Vector vectSelected = new Vector();

			// The row is [ID, label from the table's toString], falling back to the bean's own
			// toString. fobName becomes the tag name, so edit mode lists the choices from
			// <name>Bean.
			if (this.bean && this.property.substring(3).equalsIgnoreCase("ID")) {
				// Identifiant
				result = ((FrontlineLoadable) beanObj).getID();
				try {
					ObjectsBean obj = dico.getTable("sql",
							((BasicBean) beanObj).SQL_TABLE_NAME);
					String[] row = new String[]{(String) result,
							Utils.formatToWeb(obj.toString(session,
									(String) result), this.edit)};
					vectResult.addElement(row);
				} catch (Throwable th) {
					String[] row = new String[]{(String) result,
							beanObj.toString()};
					vectResult.addElement(row);
				}
				fobName = this.name;
			} else {
				try {
					fobName = dico.getTable("id", field.getFldFobID()).getObjSql();
				} catch (FieldNotInitializedException e) {
				}
				try {
					tabID = field.getFldTabID();
				} catch (FrontlineException e) {
				}

				// In read mode a null value prints only alt, without preText or postText. In edit
				// list mode that text is discarded and the list is printed instead.
				if (result == null) {
					strResult = this.alt;
				} else {
					// Objet multival
					String[] row;
					boolean isMultival = field.isFldMultival();
					// Multival
					if (isMultival) {
						// A multivalued field must return a Vector. It is copied so that replacing
						// its elements with rows below leaves the bean's own vector untouched.
						vectResult = new Vector((Vector) result);
					} else {
						// Cas normal
						vectResult = new Vector();
						vectResult.addElement(result);
					}
					// Each element is an ID string. Its label comes from the table's toString,
					// falling back to loading <fobName>Bean from this package, then from
					// CustomPackage. A failed load gives alt, and a denied access gives "-".
					// ClassNotFoundException from the second lookup and IllegalAccessException are
					// not caught here and end as a JspException.
					if (this.bean && fobName != null) {
						// Cas tr&egrave;s sp&eacute;cifique qui ressemble &agrave; un Miriro ds le dico
						ObjectsBean obj = dico.getTable("sql",
								fobName);
						for (int i = 0; i < vectResult.size(); i++) {
							row = new String[]{(String) vectResult.elementAt(i), null};
							try {
								row[1] = Utils.formatToWeb(obj.toString(session, row[0]), this.edit);
							} catch (Throwable th) {
								// Chargement de l'objet par sa classe Bean
								try {
									FrontlineLoadable fob = null;
									try {
										fob = (FrontlineLoadable) Class
												.forName(
														"com.miriro.frontline."
																+ fobName
																+ "Bean")
												.newInstance();
									} catch (ClassNotFoundException ex) {
										fob = (FrontlineLoadable) Class
												.forName(
														myContext
																.getContextParameter("CustomPackage")
																+ "." + fobName
																+ "Bean")
												.newInstance();
									}
									fob.setSession(session);
									fob.populateFromID(row[0]);
									row[1] = Utils.formatToWeb(fob.toString(), this.edit);
								} catch (FrontlineException ex) {
									row[1] = this.alt;
								} catch (AccessDeniedException ex) {
									row[1] = "-";
								} catch (InstantiationException ex) {
									// pb au moment du newInstance
									row[1] = this.alt;
								}

							}

							vectResult.setElementAt(row, i);
							vectSelected.addElement(row[0]);
						} // fin for
					} // fin if fobName...
					else {
						// Analysis of DicoTableID or of Date/Number
						if (tabID != null) {
							// The reverse loop only reverses vectSelected, which is read only
							// through contains(). vectResult is replaced in place, so display
							// order is kept. With displayRefCode="true" the label is prefixed by
							// the reference code, e.g. "A1 - Label".
							for (int i = vectResult.size() - 1; i >= 0; i--) {
								row = new String[]{(String) vectResult.elementAt(i), null};
								String displayRefCodeStr = "";
								// Recup de la ref
								Object refDisp = dico.getRefDisp(session, this.property, row[0]);
								if ("true".equals(displayRefCode))
									displayRefCodeStr = dico.getRefCode(tabID, "Val", row[0]);
								// Formatage
								if (refDisp instanceof Double) {
									row[1] = Utils
											.formatToWeb(
													(!"".equals(displayRefCodeStr) ? displayRefCodeStr
															+ " - " : "")
															+ getStringNumber(
																	(Number) refDisp,
																	locale),
													this.edit);
								} else if (refDisp instanceof Date) {
									row[1] = Utils
											.formatToWeb(
													(!"".equals(displayRefCodeStr) ? displayRefCodeStr
															+ " - " : "")
															+ getStringDate(
																	(Date) refDisp,
																	locale, typeCode),
													this.edit);
								} else {
									row[1] = Utils
											.formatToWeb(
													(!"".equals(displayRefCodeStr) ? displayRefCodeStr
															+ " - " : "")
															+ dico.getRefDisp(
																	session,
																	this.property,
																	row[0])
																	.toString(),
													this.edit);
								}
								vectResult.setElementAt(row, i);
								vectSelected.addElement(row[0]);
							} // fin for
						}// tabID != null
						else { // tabID == null
							// Without a reference table each row is [value, label]. Dates and
							// numbers use the formatted text for both. A Boolean keeps
							// "true"/"false" as the value and a localized label. A read-only phone
							// puts the call link in row[0] and the raw number in row[1], which is
							// why the output loop prints row[0] for phones.
							for (int i = 0; i < vectResult.size(); i++) {
								row = new String[]{null, null};
								Object value = vectResult.elementAt(i);
								if (value instanceof Date) {
									row[0] = row[1] = Utils
											.formatToWeb(getStringDate(
													(Date) value, locale, typeCode),
													this.edit);
								} else if (value instanceof Number) {
									row[0] = row[1] = Utils
											.formatToWeb(getStringNumber(
													(Number) value, locale),
													this.edit);
								} else if (value instanceof Boolean) {
									row[0] = value.toString();
									row[1] = Utils.formatToWeb(
											getStringBoolean(
													(Boolean) value, session),
											this.edit);
								} else if (isPhone && !this.edit) {
									// Cas du num de tel cliquable
									row[1] = value.toString();
									// The object id comes from the getter "get" + table radical +
									// "ID" on the bean named by the tag. The tag name is also
									// passed as the object type of the call link.
									row[0] = getLinkPhone(beanObj
											.getClass()
											.getMethod(
													"get"
															+ dico
																	.getTable("sql",
																			this.name)
																	.getObjRadical()
															+ "ID", null)
											.invoke(beanObj, null).toString(),
											Utils.formatToWeb(value.toString(),
													false), value.toString(),
											this.name);
								} else {
									// Autre chose sur laquelle on applique un
									// toString
									// Par defaut la valeur est identique
									// entre les deux variables
									// Gestion du parse des enters en &lt;br/&gt;
									boolean parseRichText = false;
									// In read mode an unknown size (-1 or uninitialized) is
									// treated as extended text, so line breaks are turned into
									// <br>.
									if (!this.edit) {
										int fieldSize = -1;
										try {
											fieldSize = field.getFldSize();
										} catch (FieldNotInitializedException e) {
											fieldSize = -1;
										}
										if (fieldSize == -1){
											// Extended mode, le contenue peut être un rich text, 
											// on transforme tous les enters en &lt;br&gt;
											parseRichText = true;
										}
									}
									row[0] = row[1] = Utils.formatToWeb(
											value.toString(), this.edit, parseRichText);
								}
								vectResult.setElementAt(row, i);
								vectSelected.addElement(row[0]);
							} // fin for
						} // fin tab if null
					} // fin else fobName only
				} // if(result == null) fin else
			}

			// recherche minimum la chaine &agrave; retourner
			String midText = null;
			String selectedText = null;
			String notSelectedText = null;
			if (this.edit && this.type != null) {
				// mode edition => doit afficher une liste

				// On r&eacute;initialise le string result car s'il
				// contient des choses c'est a priori pour rien
				strResult = "";

				// Initialisation du vecteur des entrees
				Vector vectChoix = null;

				// Cas 1: le champ est dans un bean conteneur
				// -> l'approche repose sur les classes optionnelles
				if (this.bean && fobName != null) {
					// List list(HttpSession session);
					Class[] paramType = new Class[1];
					paramType[0] = Class
							.forName("javax.servlet.http.HttpSession");
					Object[] args = new Object[1];
					args[0] = session;
					Class fobClass = null;
					try {
						fobClass = Class.forName("com.miriro.frontline."
								+ fobName + "Bean");
					} catch (ClassNotFoundException ex) {
						fobClass = Class.forName(myContext
								.getContextParameter("CustomPackage")
								+ "." + fobName + "Bean");
					}
					// list(HttpSession) is invoked as a static method (null target). Its loadable
					// elements are replaced in place by [ID, label] rows.
					vectChoix = (Vector) fobClass.getMethod("list", paramType)
							.invoke(null, args);
					for (int i = 0; i < vectChoix.size(); i++) {
						FrontlineLoadable el = (FrontlineLoadable) vectChoix
								.elementAt(i);
						String[] row = new String[]{el.getID(),
								Utils.formatToWeb(el.toString(), this.edit)};
						vectChoix.setElementAt(row, i);
					}
				}
				// Cas2 : le champ a une nomenclature associ&eacute;e
				else if (tabID != null) {

					vectChoix = new Vector();

					// Recuperation des elements &agrave; supprimer de la liste
					// qui figurent dans les except
					Vector exceptID = new Vector();
					Vector vectExcept;
					if (except != null) {
						// except holds ";"-separated reference codes. Codes that do not resolve
						// are skipped silently.
						vectExcept = Utils.explodeList(except, ";");
						for (int i = 0; i < vectExcept.size(); i++) {
							try {
								String except_id = (String) vectExcept
										.elementAt(i);
								Object value = dico
										.getRefIdByCode(this.property, except_id);
								exceptID.addElement(value);
							} catch (Exception ex1) {
								// on fait comme si de rien n'était
							}
						}
					}

					Vector vectRefDisp = dico.getRefList(session, this.property);

					for (int i = 0; i < vectRefDisp.size(); i++) {
						Vector el = (Vector) vectRefDisp.elementAt(i);
						String refID = (String) el.elementAt(0); // Id de valeur
						Integer refPos = dico.getRefPos(this.property, refID);
						if (!exceptID.contains(refID)) {
							// Traitement particulier en fonction du type
							Object refDisp = el.elementAt(1);
							String row1 = "";
							if (refDisp instanceof Double) {
								row1 = Utils.formatToWeb(getStringNumber(
										(Number) refDisp, locale), this.edit);
							} else if (refDisp instanceof Date) {
								row1 = Utils.formatToWeb(getStringDate((Date) refDisp,
										locale, typeCode), this.edit);
							} else {
								// Rien de bien special sinon le toString
								row1 = Utils.formatToWeb(el.elementAt(1).toString(),
												this.edit);
							}
							String[] row = new String[]{refID, row1};
							vectChoix.addElement(row);
							// Recup de la valeur par defaut si isFirst

							if (!isUpdate && vectSelected.isEmpty()
									&& refPos != null && refPos.intValue() == 0)
								vectSelected.addElement(refID);
						}
					}
				}
				// Cas 3 : le champ est d'un type donn&eacute; ou d'un type
				// optionnel qui n'a pas &eacute; trouv&eacute;
				// -> on num&eacute;re les r&eacute;sultats
				else {
					vectChoix = vectResult;
				}

				// Cas d'une liste deroulante
				if (this.type.equalsIgnoreCase("select")) {
					this.preText += ("<option value=\"");
					midText = "\"";
					this.postText = "</option>" + this.postText;
					selectedText = " selected>";
					notSelectedText = ">";
				} else {
					this.preText += ("<input name=\"" + this.property
							+ "\" type=\"" + this.type + "\" value=\"");
					midText = "\"";
					selectedText = " checked>";
					notSelectedText = ">";
				}

				for (int i = 0; i < vectChoix.size(); i++) {
					String[] row = (String[]) vectChoix.elementAt(i);
					// For a boolean field every entry has the value "true", is checked from
					// row[0], and is labelled with valueIfTrue.
					if (isBoolean) {
						strResult += (i == 0 ? "" : this.separator)
											+ this.preText
											+ (midText == null ? "" : "true" + midText)
											+ (Boolean.valueOf(row[0]).booleanValue() ? selectedText
													: notSelectedText)
											+ this.valueIfTrue
											+ this.postText;
					} else {
						// Cas sPropertyGenerique
						strResult += (i == 0 ? "" : this.separator)
								+ this.preText
								+ (midText == null ? "" : row[0] + midText)
								+ (vectSelected.contains(row[0]) ? selectedText
										: notSelectedText) + row[1]
								+ this.postText;
					}
				}
			}

			else if (result != null) {
				if (this.href && !this.edit) {
					// Construction de l'URL
					HttpServletRequest request = (HttpServletRequest) pageContext
							.getRequest();

					boolean doSfwID = false;
					String url = null;
					if(this.disp != null) {
						if (this.disp.indexOf("://") > -1) {
							// find "://" => absolute, return without updates
							url = this.disp;
						}
						else if (this.disp.startsWith(request.getContextPath())) {
							// Best effort, si starts with context path -> do nothing
							// Sinon, en absolu start with "/" rajouter le context path
							url = this.disp;
							doSfwID = true;
						}
						else if (this.disp.startsWith("/")) {
                            // Chemin absolu : on rajoute le path de la webapp
							url = request.getContextPath() + this.disp;
							doSfwID = true;
						}
						else {
                            // En relatif, on rajoute le path de la webapp suivi de "/"
							url = request.getContextPath() + "/" + this.disp;
							doSfwID = true;
						}
					}
					
					String sfwID = request.getParameter("SfwID");
					// The SfwID of the current request is carried over URL-encoded, with "?" or
					// "&" depending on an existing query. It is skipped when the URL already
					// mentions SfwID.
					if(doSfwID && !StringUtils.contains(url, "SfwID") && StringUtils.isNotEmpty(sfwID)) {
						url += ((StringUtils.contains(url, "?") ? "&" : "?") + "SfwID=" + URLEncoder.encode(sfwID, "UTF-8"));
					}
					String fobObjectID = "";
					// The link target is url + "id=" + row[0], with midText closing the href after
					// each row's value. The tooltip ID is taken from the first row only and sits
					// in preText, so every row of a multivalued field shares it.
					if (toolTip){
						if (vectResult.size() > 0) {
							String[] row = (String[]) vectResult.elementAt(0);
							fobObjectID = row[0];
						}
						// Constuit un lien vers l'obj, ajoute un edToolTip
						this.preText = this.preText
								+ "<a edToolTip=\"true\" edToolTipId=\""
								+ fobObjectID
								+ "\"  edToolTipType=\""
								+ fobName
								+ "\""
								+ "class=\"trigger_"
								+ fobName
								+ "\" onmouseover=\"javascript:loadToolTip($(this));\" href=\""
								+ url
								+ (url.indexOf("?") != -1 ? "&" : "?") + "id=";
						midText = "\" " + this.hrefAttribute + ">";
						postText = "</a>" + postText;
						if(fUseBgAttribute) {
							String uiaction = (String) pageContext.getAttribute("_bgaction_");
							// A non-empty page attribute "_bgaction_" marks a pending background
							// action. When a field is known, a hidden status div keyed by its SQL
							// name is put before the link, and the action markup goes after it.
							if(StringUtils.isNotEmpty(uiaction)) {
								// Une modif est en cours -> Prend le traitement de l'action comme valeur de lien, pour ne pas aller afficher le TT ou suivre le lien
								if (field != null)
									preText = "<div style=\"display:none\" id=\"bgstatus" + Utils.formatToWeb(field.getFldSql(), true) + "\"></div>" + preText;
								
								postText += ("&nbsp;" + uiaction);
							}	
						}
						postText = postText + "</span>";
					}else{
						// Constuit un lien vers l'obj; comme a fonction pour les object toolTipable sans avoir ouvrir la popup
						this.preText = this.preText
								+ "<a href=\"" + url + (url.indexOf("?") != -1 ? "&" : "?") + "id=";
						midText = "\" " + this.hrefAttribute + ">";
						postText = "</a>" + postText;
						
						if(fUseBgAttribute) {
							// Si une action est détectée...
							String uiaction = (String) pageContext.getAttribute("_bgaction_");
							if(StringUtils.isNotEmpty(uiaction)) {
								// Une modif est en cours -> Prend le traitement de l'action comme valeur de lien, pour ne pas aller afficher le TT ou suivre le lien
								if (field != null)
									preText = "<div style=\"display:none\" id=\"bgstatus" + Utils.formatToWeb(field.getFldSql(), true) + "\"></div>" + preText;
								
								postText += uiaction;
							}	
						}
					}
				}
				// non edit
				if (isPhone && !this.edit)
					midText = null;
				for (int i = 0; i < vectResult.size(); i++) {
					String[] row = (String[]) vectResult.elementAt(i);
					strResult += (i == 0 ? "" : this.separator)
							+ this.preText
							+ (midText == null ? "" : row[0] + midText)
							+ (isPhone ? row[0] : row[1]) + this.postText;
					// Only the ends of the accumulated text are trimmed. For example, the trailing
					// space added to a message-code postText is removed after the last value.
					strResult = strResult.trim();
						
					// Multival (the identifier case has no field: one value)
					boolean isMultival = field != null && field.isFldMultival();
					// strValue ends up as the label of the last row for a single-valued field, and
					// as "" for a multivalued one.
					if (isMultival)
						this.setStrValue("");
					else
						this.setStrValue(row[1]);

				}

			}
			
			if (this.isToDisplay()) {
				pageContext.getOut().print(strResult);
			}
		}

		catch (NoSuchMethodException ex) {
			throw new JspException("Bad property : " + this.property + "\n"
					+ ex.getMessage());
		} catch (FrontlineException ex1) {
			throw new JspException("Frontline Exception : " + ex1.getMessage());
		} catch (ClassNotFoundException ex2) {
			throw new JspException("Class Not Found : " + ex2.getMessage());
		} catch (IllegalAccessException ex3) {
			throw new JspException("Property " + this.property
					+ "is not accessible\n" + ex3.getMessage());
		} catch (IOException ex4) {
			throw new JspException("IO error : " + ex4.getMessage());
		}catch (Exception ex5) {
			// Toute autre erreur : affichage du texte alternatif
			try {
				pageContext.getOut().print(this.alt);
			} catch (IOException ex) {
				throw new JspException("IO error : " + ex.getMessage());
			}
		} finally {
			// Attributes go back to their defaults because the container may reuse this handler.
			// preTextCode, postTextCode, toolTip, toDisplay, value, strValue and displayPolicyCode
			// are not reset here; value and strValue are set again when the next use reads its
			// value. Removing "_bgaction_" limits a pending action to this one tag.
			this.name = null;
			this.property = null;
			this.alt = "";
			this.edit = false;
			this.href = false;
			this.separator = "";
			this.preText = "";
			this.postText = "";
			this.disp = "";
			this.hrefAttribute = "";
			this.bean = false;
			this.displayRefCode = null;
			this.type = null;
			this.format = null;
			this.webapp = null;
			this.except = null;
			this.valueIfTrue = null;
			this.valueIfFalse = null;
			this.valueCodeIfFalse = null;
			this.valueCodeIfTrue = null;
			if(fUseBgAttribute)
				pageContext.removeAttribute("_bgaction_");
		}

		return Tag.EVAL_PAGE;
	}

	/**
	 * Permet de récupérer le lien formatté pour un numéro de téléphone.
	 * 
	 * @param id       numero d'identifiant de l'objet
	 * @param displayText    texte à afficher
	 * @param phoneNumber       numéro de téléphone
	 * @param typObj       type de l'objet
	 * @return le lien
	 */
	private String getLinkPhone(String id, String displayText,
			String phoneNumber, String typObj) {
		// An invalid phone number gives an empty string, so nothing is printed for that value.
		try {
			return new FlLink(new FlUrl(new FlPhoneCallLink(
					new FlPhone(phoneNumber), typObj, id).toString()),
					displayText, true).toString();
		} catch (FlPhoneException e) {
			return "";
		}
	}

	/**
	 * A non-empty message code takes priority over the literal valueIfTrue or valueIfFalse.
	 */
	private String getStringBoolean(Boolean value2, HttpSession session) {
		String valueTrue = getValueCodeIfTrue() != null
				&& !"".equals(getValueCodeIfTrue()) ? Utils.getMessage(
				session, getValueCodeIfTrue(), "") : this.valueIfTrue;
		String valueFalse = getValueCodeIfFalse() != null
				&& !"".equals(getValueCodeIfFalse()) ? Utils.getMessage(
				session, getValueCodeIfFalse(), "") : this.valueIfFalse;
		return new FlBoolean(value2,valueTrue, valueFalse).toString();
	}

	/**
	 * "int" and "money" select named formats, and a format containing '#' is used as a pattern,
	 * e.g. "#,##0.00". Any other value, such as "phone", keeps the default format.
	 */
	private Object getStringNumber(Number value, FlLocale locale)

	throws FLNumberException {
		FlNumber num = new FlNumber(value, locale);
		if (format != null)
			if (format.equalsIgnoreCase("int"))
				num.setFormat(FlNumber.FORMAT_ENTIER.charValue());
			else if (format.equalsIgnoreCase("money"))
				num.setFormat(FlNumber.FORMAT_MONTANT.charValue());

			else if (format.indexOf("#") > -1)
				num.setFormat(format);
		return num.toString();
	}

	/**
	 * This is the raw value read from the bean during the last doEndTag, before formatting. It is
	 * null in the identifier case.
	 */
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * An explicit format wins: "date" or "time", or any other string used as a pattern. Without
	 * one, a DATE or TIME field type decides, and otherwise the default applies.
	 */
	private String getStringDate(Date value, FlLocale locale, Object typeCode) {
		FlDate date = new FlDate(value, locale);

		if (format != null)
			if (format.equalsIgnoreCase("date"))
				date.setFormat('D');
			else if (format.equalsIgnoreCase("time"))
				date.setFormat('T');
			else
				date.setFormat(format);
		else if ("DATE".equals(typeCode)) 
			date.setFormat('D');
		else if ("TIME".equals(typeCode)) 
				date.setFormat('T');

		return date.toString();
	}

	/**
	 * Processus au d&eacute;but d'une balise. Le traitement est
	 * effectu&eacute; dans le doEndTag.
	 * 
	 * @return int : EVAL_BODY_INCLUDE - indique d'afficher le corps de la
	 *         balise
	 */
	public int doStartTag()
			throws JspException {
		// The body is included as is; the value is printed after it, at the end tag.
		return Tag.EVAL_BODY_INCLUDE;
	}

	/**
	 * Retourne la chaine du texte alternatif &agrave; afficher si la valeur
	 * &agrave; afficher est <code>null</code>.
	 * 
	 * @return string - la cha&icirc;ne textuelle &agrave; remplacer
	 */
	public String getAlt() {
		return this.alt;
	}

	/**
	 * Retourne le bool&eacute;en d&eacute;finissant si l'objet cr&eacute;&eacute;
	 * &agrave; partir de sa propri&eacute;t&eacute; est un bean ou non. Dans
	 * le cas o&ugrave; il s'agit d'un bean, la valeur cherch&eacute;e
	 * sera la valeur de la cl&eacute; du bean.
	 * 
	 * @return string - la chaine "true" si le bool&eacute;en est vrai sinon "false"
	 */
	public String getBean() {
		return this.bean ? "true" : "false";
	}

	/**
	 * Renvoie l'URL de redirection sur le clic du lien
	 * 
	 * @return string - l'URL de la page de redirection
	 */
	public String getDisp() {
		return this.disp;
	}

	/**
	 * Renvoie le bool&eacute;en exprimant le fait que l'attribut doit &ecirc;tre
	 * modifiable ou non.
	 * 
	 * @return string - la chaine "true" si le bool&eacute;en est vrai sinon "false"
	 */
	public String getEdit() {
		return this.edit ? "true" : "false";
	}

	public String getExcept() {
		return this.except;
	}

	public String getFormat() {
		return format;
	}

	/**
	 * Renvoie le bool&eacute;en exprimant le fait que l'attribut doit &ecirc;tre
	 * un lien cliquable ou non.
	 * 
	 * @return string - la chaine "true" si le bool&eacute;en est vrai sinon "false"
	 */
	public String getHref() {
		return this.href ? "true" : "false";
	}

	/**
	 * Retourne la chaine de caract&eacute;res repr&eacute;sentant des attributs
	 * suppl&eacutementaires destin&eacutes &agrave; &ecirc;tre ins&eacute;r&eacute;s
	 * dans la balise ANCHOR lorsque l'on ins&egrave;re un lien hypertexte.
	 * 
	 * @return string - l'ensemble des attributs suppl&eacutementaires d&eacutefini
	 *         si la balise est de type lien hypertexte
	 */
	public String getHrefAttribute() {
		return this.hrefAttribute;
	}

	/**
	 * Retourne le nom de la variable qui contient l'objet cibl&eacute; par la
	 * balise.
	 * 
	 * @return string - le nom de la variable contenant l'objet
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Retourne le tag parent
	 * 
	 * @return tag - le tag parent de celui en cours
	 */
	@Override
	public Tag getParent() {
		return this.parent;
	}

	/**
	 * Retourne la cha&icirc;e ajout&eacute; obligatoirement apr&egrave;s
	 * l'affichage de la valeur du champ interpr&eacute;t&eacute;.
	 * 
	 * @return string - le texte ajout&eacute;e
	 */
	public String getPostText() {
		return this.postText;
	}

	/**
	 * Retourne la cha&icirc;e ajout&eacute; obligatoirement avant l'
	 * affichage de la valeur du champ interpr&eacute;t&eacute;.
	 * 
	 * @return string - le texte ajout&eacute;e
	 */
	public String getPreText() {
		return this.preText;
	}

	/**
	 * Retourne la cha&icirc;e ajout&eacute; obligatoirement apr&egrave;s
	 * l'affichage de la valeur du champ interpr&eacute;t&eacute;.
	 * 
	 * @return string - le code du texte a afficher apres
	 */
	public String getPostTextCode() {
		return this.postTextCode;
	}

	/**
	 * Retourne la cha&icirc;e ajout&eacute; obligatoirement avant l'
	 * affichage de la valeur du champ interpr&eacute;t&eacute;.
	 * 
	 * @return string - le code du texte a afficher avant
	 */
	public String getPreTextCode() {
		return this.preTextCode;
	}

	/**
	 * Retourne la propri&eacute;t&eacute; de l'objet &agrave; afficher.
	 * 
	 * @return string - le nom de la propri&eacute;t&eacute; de l'objet
	 */
	public String getProperty() {
		return this.property;
	}

	/**
	 * Renvoie la chaine de s&eacute;parateur de caract&egrave;res &agrave;
	 * afficher entre deux
	 * 
	 * @return string - la chaine &agrave; afficher s'il y a plusieurs valeurs
	 */
	public String getSeparator() {
		return this.separator;
	}

	public String getType() {
		return type;
	}

	public String getValueIfFalse() {
		return this.valueIfFalse;
	}

	public String getValueIfTrue() {
		return this.valueIfTrue;
	}

	/**
	 * Renvoie le nom de la webapp
	 * 
	 * @return Le nom
	 */
	public String getWebapp() {
		return this.webapp;
	}

	/**
	 * Dummy impl&eacutementation Cette m&eacutethode doit &ecirc;tre impl&eacutement&eacutee
	 * par toutes les balises pour la lib&eacuteration des ressources.
	 */
	@Override
	public void release() {
	}

	/**
	 * Assigne une cha&icirc;ne textuelle de substitution &agrave; afficher si la
	 * valeur d'attribut &agrave; afficher est <code>null</code>.
	 * 
	 * @param newAlt - une cha&icirc;ne textuelle &agrave; remplacer
	 */
	public void setAlt(String newAlt) {
		this.alt = newAlt;
	}

	/**
	 * Assigne la valeur du bool&eacute;en d&eacute;finissant si l'objet
	 * cr&eacute;&eacute; &agrave; partir de sa propri&eacute;t&eacute; est un bean.
	 * 
	 * @param newBean - la chaine exprimant le bool&eacute;en
	 *            &agrave; assigner
	 */
	public void setBean(String newBean) {
		// Only the exact lowercase string "true" enables the flag; "TRUE" or null give false.
		// setEdit, setHref and setToolTip follow the same rule.
		if ("true".equals(newBean))
			this.bean = true;
		else
			this.bean = false;
	}

	/**
	 * D&eacute;fini l'adresse de redirection pour le clic sur un lien
	 * 
	 * @param newDisp - l'URL de redirection
	 */
	public void setDisp(String newDisp) {
		this.disp = newDisp;
	}

	/**
	 * D&eacute;fini la propri&eacute;t&eacute; editable ou non
	 * 
	 * @param newEdit - la chaine exprimant la valeur du bool&eacute;en
	 */
	public void setEdit(String newEdit) {
		if ("true".equals(newEdit))
			this.edit = true;
		else
			this.edit = false;
	}

	/**
	 * Setter except
	 * 
	 * @param newExcept
	 *            Le code d'exception
	 */
	public void setExcept(String newExcept) {
		this.except = newExcept;
	}

	public void setFormat(String newFormat) {
		this.format = newFormat;
	}

	/**
	 * D&eacute;fini si la propri&eacute;t&eacute; est un lien cliquable ou non
	 * 
	 * @param newHref - la chaine exprimant la valeur du bool&eacute;en
	 */
	public void setHref(String newHref) {
		if ("true".equals(newHref))
			this.href = true;
		else
			this.href = false;
	}

	/**
	 * Assigne une cha&icirc;ne textuelle de d&eacutefinissant les attributs
	 * suppl&eacutementaires &agrave; ins&eacute;rer dans la balise ANCHOR si
	 * l'objet cibl&eacute;, s'il s'agit d'un lien hypertexte.
	 * 
	 * @param newHrefAttribute - une cha&icirc;ne textuelle explicitant les
	 *            attributs suppl&eacutementaires
	 */
	public void setHrefAttribute(String newHrefAttribute) {
		this.hrefAttribute = newHrefAttribute;
	}

	/**
	 * Assigne le nom de la variable qui contient l'objet cible.
	 * 
	 * @param newName - le nom de la variable
	 */
	public void setName(String newName) {
		this.name = newName;
	}

	/**
	 * Assigne le contexte de page appelant.
	 * 
	 * @param newPageContext - le contexte de page
	 */
	@Override
	public void setPageContext(PageContext newPageContext) {
		this.pageContext = newPageContext;
	}

	public PageContext getPageContext() {
		return this.pageContext;
	}

	/**
	 * Assigne le tag parent pour maintenir les r&eacute;f&eacute;rences
	 * relatives.
	 * 
	 * @param newParent - le tag parent
	 */
	public void setParent(Tag newParent) {
		this.parent = newParent;
	}

	/**
	 * Assigne la cha&icirc;ne textuelle &agrave; ajout&eacute;e obligatoirement
	 * apr&egrave;s l'affichage de la valeur du champ interpr&eacute;t&eacute;.
	 * Cette cha&icirc;ne textuelle est affich&eacute;e m&ecirc;me dans le cas
	 * actuellement d&eacute;fini o&ugrave; ce sera la cha&icirc;ne alternative
	 * qui sera en fin de compte &agrave; afficher.
	 * 
	 * @param newPostText - le texte &agrave; ajout&eacute;
	 */
	public void setPostText(String newPostText) {
		this.postText = newPostText;
	}

	/**
	 * Assigne la cha&icirc;ne textuelle &agrave; ajout&eacute; obligatoirement
	 * avant l'affichage de la valeur du champ interpr&eacute;t&eacute;. Cette
	 * cha&icirc;ne textuelle est affich&eacute;e m&ecirc;me dans le cas
	 * actuellement d&eacute;fini o&ugrave; ce sera la cha&icirc;ne alternative
	 * qui sera en fin de compte &agrave; afficher.
	 * 
	 * @param newPreText - le texte &agrave; ajout&eacute;
	 */
	public void setPreText(String newPreText) {
		this.preText = newPreText;
	}

	/**
	 * Assigne le code cha&icirc;ne textuelle &agrave; ajout&eacute; obligatoirement
	 * apr&egrave;s l'affichage de la valeur du champ interpr&eacute;t&eacute;.
	 * 
	 * @param newPostTextCode
	 *            le code du texte &agrave; ajout&eacute;
	 */
	public void setPostTextCode(String newPostTextCode) {
		this.postTextCode = newPostTextCode;
	}

	/**
	 * Assigne le code de la cha&icirc;ne textuelle &agrave; ajout&eacute;
	 * obligatoirement avant l'affichage de la valeur du champ interpr&eacute;t&eacute;.
	 * 
	 * @param newPreTextCode - le code du texte &agrave; ajout&eacute;
	 */

	public void setPreTextCode(String newPreTextCode) {
		this.preTextCode = newPreTextCode;
	}

	/**
	 * Assigne la propri&eacute;t&eacute; &agrave; afficher.
	 * 
	 * @param newProperty - le nom de la propri&eacute;t&eacute; de l'objet
	 */
	public void setProperty(String newProperty) {
		this.property = newProperty;
	}

	public String getDisplayRefCode() {
		return displayRefCode;
	}

	public void setDisplayRefCode(String displayRefCode) {
		this.displayRefCode = displayRefCode;
	}

	/**
	 * Assigne la cha&icirc;ne de s&eacute;parateur de caract&egrave;res &agrave;
	 * afficher
	 * 
	 * @param newSeparator - la cha&icirc;ne de s&eacute;parateur de caract&egrave;res
	 *            &agrave; afficher s'il y a plusieurs valeurs
	 */
	public void setSeparator(String newSeparator) {
		this.separator = newSeparator;
	}

	/**
	 * Assigne le type de l'attibtut de if permettant la saisie des valeurs
	 * &agrave; afficher dans l'OptionList du mat&eacute;riel
	 * 
	 * @param newType Le type
	 */
	public void setType(String newType) {
		this.type = newType;
	}

	public void setValueIfFalse(String newValueIfFalse) {
		this.valueIfFalse = newValueIfFalse;
	}

	public void setValueIfTrue(String newValueIfTrue) {
		this.valueIfTrue = newValueIfTrue;
	}

	public void setWebapp(String newWebapp) {
		this.webapp = newWebapp;
	}

	public String getValueCodeIfFalse() {
		return valueCodeIfFalse;
	}

	public void setValueCodeIfFalse(String valueCodeIfFalse) {
		this.valueCodeIfFalse = valueCodeIfFalse;
	}

	public String getValueCodeIfTrue() {
		return valueCodeIfTrue;
	}

	public void setValueCodeIfTrue(String valueCodeIfTrue) {
		this.valueCodeIfTrue = valueCodeIfTrue;
	}

	public String getStrValue() {
		return strValue;
	}

	public void setStrValue(String newValue) {
		this.strValue = newValue;
	}

	/**
	 * @return the displayPolicyCode
	 */
	@Override
	public String getDisplayPolicyCode() {
		return displayPolicyCode;
	}

	/**
	 * @param displayPolicyCode
	 *            the displayPolicyCode to set
	 */
	@Override
	public void setDisplayPolicyCode(String displayPolicyCode) {
		this.displayPolicyCode = displayPolicyCode;
	}

	public void setToolTip(String newToolTip) {
		if ("true".equals(newToolTip))
			this.toolTip = true;
		else
			this.toolTip = false;
	}

	public String getToolTip() {
		return this.toolTip ? "true" : "false";
	}

}
