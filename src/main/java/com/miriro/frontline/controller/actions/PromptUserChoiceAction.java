/*
 * Decides where a request goes after a bean operation and builds the user-choice menu that the
 * next page shows. execute reads the forward describer, the bean, the page describers and any
 * FrontlineException that earlier processing left on the request. With no exception, it asks the
 * forward describer to build the menu. With a foreign-key exception, it builds a menu from the
 * bean itself plus every readable object that still refers to it, which getMenuFk finds. buildURL
 * appends the current navigation parameters to list and entry URLs. The returned string selects
 * the forward, and the menu is always stored under "userChoices".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlineFkException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.BeanDefaultPagesDescriber;
import com.miriro.frontline.controller.BeanOperationDescriber.ActionType;
import com.miriro.frontline.controller.ForwardDescriber;
import com.miriro.frontline.helper.ObjectsBaseHelper;
import com.miriro.frontline.helper.ObjectsBaseHelper.AccessRight;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.ObjectsHelper;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation.BigTabsParams;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.navigation.UserChoices;
import com.miriro.frontline.navigation.UserChoices.UserChoiceEntry;
import com.miriro.frontline.navigation.WebUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PromptUserChoiceAction extends BeanAction {

	/** Logger */
	private static final Log logger	= LogFactory.getLog(PromptUserChoiceAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {
		String			result = "failure";

		/* Get request. */
		FlRequest flRequest = new FlRequest(request);
		/* Fetch the context. */
		FlContext flContext = flRequest.getContext();
		/* Get forward describer */
		ForwardDescriber fwDesc = (ForwardDescriber) request.getAttribute("forwardDescriber");
		/* Get bean */
		BasicBean bean = (BasicBean)flRequest.getAttribute("bean");
		// Maps bean class names to their page describers; ObjectsHelper.getUrl uses it to build
		// READ URLs for the bean and for every menu entry.
		Hashtable<String, BeanDefaultPagesDescriber> beanDefaultPagesDescribers = (Hashtable<String, BeanDefaultPagesDescriber>) request.getAttribute("beanDescribers");
		UserChoices usrChoices = new UserChoices();		
		// Its presence switches the action from the normal menu to the failure path, and it also
		// stops initUserChoices from running at all.
		FrontlineException fe = (FrontlineException)request.getAttribute("FrontlineException");		 
		String id = null;
		// Insertion order is kept, so on the foreign-key path the bean's own entry stays first,
		// ahead of its dependents.
		Set<UserChoiceEntry> uChEntries = new LinkedHashSet<UserChoiceEntry>();

		try {
			// When the bean has no ID, id stays null and is passed on as is to getUrl and to the
			// dependent-object queries.
			id = bean.getID();
		} catch (FieldNotInitializedException fie) {
		}
		
		/* 
		 * Without a forward describer or a user choice describer,
		 * no menu is built and we directly forward to success page
		 */
		
		if (fwDesc != null && fwDesc.getUserChoiceDescriber() != null && fe == null) {
			/* Construction of the menu */
			usrChoices = fwDesc.initUserChoices(flContext, flRequest, beanDefaultPagesDescribers);
			uChEntries = usrChoices.getUserChoiceEntries();
		}
		// Any exception gives the failure message, but only a FrontlineFkException builds a menu;
		// other exceptions leave usrChoices with no entries.
		if (fe != null) {
			request.setAttribute("resultMessage", "failureMessage");
			if (fe instanceof FrontlineFkException) {
				if (fwDesc != null && fwDesc.getUserChoiceDescriber() != null) {
					/* Liste avec une URL de redirection ? */
					if(fwDesc.getUserChoiceDescriber().isDisplayList() && fwDesc.getUserChoiceDescriber().getListRedirect() != null) {
						/* Redirection vers la liste */
						String listURL = fwDesc.getUserChoiceDescriber().getListRedirect();
						String listLabel = fwDesc.getUserChoiceDescriber().getListLabel();
						// The redirect URL gets the caller's tab, criteria and object parameters,
						// so the list reopens in the same navigation context.
						listURL = buildURL(flRequest, listURL);
						if (listLabel == null) {
							// Ajouter le titre par défaut (LC d'avant)
							listLabel = flRequest.getRequestParameterOrAttribute(BigTabsParams.CriteriaListTitle);
						}
						if (listLabel == null) {
							// Last fallback is a localized message whose default text is "Liste".
							listLabel = Utils.getMessage(flRequest.getSession(), "L80D3", "Liste");
						}
						// A list link is offered only when both a URL and a label were found.
						if (listLabel != null && listURL != null) {
							usrChoices.setList(listURL);
							usrChoices.setListLabel(listLabel);
						}
					}
					/* Liste sans URL de redirection : page du forward */
					else if (fwDesc.getUserChoiceDescriber().isDisplayList() && fwDesc.getPage() != null) {
						// Unlike the redirect branch, the forward's page is used without the extra
						// navigation parameters.
						usrChoices.setList(fwDesc.getPage());
						usrChoices.setListLabel(Utils.getMessage(flRequest.getSession(), "L80D3", "Liste"));
					}
				}
				// Passes the exception text to the page alongside the menu.
				request.setAttribute("fkException", fe.getMessage());
				/* Get the URL and label of the Business Object we just created / updated */
				String beanEntryUrl = ObjectsHelper.getUrl(beanDefaultPagesDescribers, bean.getClass().getCanonicalName(), id, ActionType.READ);
				// Entry for the object that failed, with force set to FALSE so it can never
				// trigger the forced forward below.
				UserChoiceEntry beanEntry = new UserChoices().new UserChoiceEntry(bean.getSqlTableName(), bean.toString(), beanEntryUrl, Boolean.FALSE, id);
				uChEntries.add(beanEntry);
				/* Construction du menu fk */
				uChEntries.addAll(getMenuFk(flRequest, flContext, bean.getSqlTableName(), id, beanDefaultPagesDescribers));
				// Replaces the menu's entries with the bean entry followed by the dependent
				// objects.
				usrChoices.setUserChoiceEntries(uChEntries);
			}
		} else {
			/* Assume everything is OK if no exception was thrown */
			result = "success";
			request.setAttribute("resultMessage", "successMessage");
		}
		/*
		 * uChEntries can be null if usrChoices.getUserChoiceEntries() returned null 
		 * in the previous if clause
		 */
		if (uChEntries != null) {
			// When fe is set, uChEntries still holds the empty set created above, so this path is
			// reached and overrides the initial "failure".
			result = "success";
			/* If at least one of the options is forced, set request attribute */
			if (!uChEntries.isEmpty()) {
				// Only the first forced entry in iteration order is used; the loop stops there.
				for(UserChoiceEntry userChoiceEntry : uChEntries) {
					if (userChoiceEntry.isForce()) {
						request.setAttribute("forceUserChoice", userChoiceEntry);
						// "force" makes the caller forward straight to the entry stored in
						// forceUserChoice instead of showing the menu.
						result = "force";
						break;
					}
				}
			}
		}		
		/* Store the user choices for the menu */
		request.setAttribute("userChoices", usrChoices);
		return result;
	}

	/**
	 * Lists the objects that refer to record id of table type, each checked for read access. It
	 * first finds the field definitions whose FldFobID equals this table's ObjID. For a field
	 * starting with "Cor", it adds linked interactions. For any field whose delete policy is
	 * DEL_POLICY_NO_ACTION, it adds the child rows where that field equals id. A
	 * FrontlineException ends the scan silently, and any other exception is logged. Either way,
	 * the entries gathered so far are returned.
	 */
	public Set<UserChoiceEntry> getMenuFk(FlRequest flRequest, FlContext flContext, String type, String id, Hashtable<String, BeanDefaultPagesDescriber> beanDefaultPagesDescribers) {
		/* LinkedHashSet to preserve order */
		Set<UserChoiceEntry> userChEntries = new LinkedHashSet<UserChoiceEntry>();
		try {
			/* Chargement du bean de type */
			DataDictionary dico = flContext.getDataDictionary();
			HttpSession session = flRequest.getSession();
			// getBean comes from the BeanAction superclass and loads a bean for the given table
			// name through the data dictionary.
			BasicBean basicBean = getBean(session, flContext, dico, type);
			ObjectsBean basicObjBean = basicBean.getObjectsBean();
			/* Recherche des objets liés à l'objet basicBean */
			String[] fldFields = new String[] { "FldID", "FldSql"};
			// Each field definition whose FldFobID is this object's ObjID is a column, in some
			// table, that points at this object type.
			String[][] fldQuery =  new String[][] {{"FldFobID=" + Utils.formatToSQL(flContext, basicObjBean.getObjID())}};
			Vector<Hashtable<String, Object>> vAllFobFields = FieldBean.listSummary(session, fldFields, fldQuery);
			/* Pour chaque FldSql d'ID qui apparait dans un objet FldFobID, on récupère */
			ArrayList<String> arrFobToMyself = new ArrayList<String>(vAllFobFields.capacity());
			for (Iterator<Hashtable<String, Object>> iterator = vAllFobFields.iterator(); iterator.hasNext();) {
				Hashtable<String, Object> htFobField = iterator.next();
				arrFobToMyself.add(htFobField.get("FldSql").toString());
			}
			/* Ajout dans le menu des objets dépendants */
			for (String fobSql : arrFobToMyself) {
				/* Champs de Correspondent : ajout des interactions liées */
				if(fobSql.startsWith("Cor")) {
					final StringBuilder sqlQuery = new StringBuilder();
					// Finds the distinct interactions linked through MvaIntCorID to a
					// correspondent whose fobSql column equals id. For example, with fobSql
					// "CorXyz" and id 42, the clause is CorXyz= followed by the SQL form of 42.
					sqlQuery.append("SELECT distinct IntID FROM MvaIntCorID ");
					sqlQuery.append("JOIN Interaction ON MvaColID=IntID ");
					sqlQuery.append("JOIN Correspondent ON CorID=MvaText ");
					sqlQuery.append("WHERE ").append(fobSql + "=" + Utils.formatToSQL(flContext, id));
					Connection con = null;
					Statement stmt = null;
					ResultSet rs = null;
					try {
						// Each Cor field opens its own connection, and the finally block below
						// releases it.
						con = flContext.getConnection();
						stmt = con.createStatement();
						rs = stmt.executeQuery(sqlQuery.toString());
						while (rs.next()) {
							final String intID = rs.getString("IntID");
							InteractionBean interactionBean = new InteractionBean(intID, session);
							// Only interactions that pass enforceAccess for the session actor
							// become menu entries.
							if(interactionBean.enforceAccess(0, ActorHelper.getSessionActor(session))) {
								final UserChoiceEntry userChoiceEntry = new UserChoices().new UserChoiceEntry();
								/* Get basic information about the object */
								final ObjectsBean objectsBean = interactionBean.getObjectsBean();
								final String label = objectsBean.toString(session, intID);
								final String beanType = objectsBean.getObjDisplay();
								userChoiceEntry.setBeanType(beanType);
								userChoiceEntry.setLabel(label);
								userChoiceEntry.setId(intID);
								final String beanClassName = interactionBean.getClass().getCanonicalName();
								// Unlike child entries, this URL is not passed through buildURL.
								final String urlToForward = ObjectsHelper.getUrl(beanDefaultPagesDescribers, beanClassName, intID, ActionType.READ);
								userChoiceEntry.setUrl(urlToForward);
								userChEntries.add(userChoiceEntry);
								logger.debug("Adding a new entry of type " + beanType + " for url " + urlToForward + " to user choice menu");
							}
						}
					} catch (SQLException sqle) {
						// A failed query is logged and this field is skipped. Processing goes on
						// to the delete-policy check and to the next field.
						logger.error("Error while executing SQL query : " + sqlQuery, sqle); 
					} finally {
						// Closed result set first, then statement, then connection; each close
						// failure is ignored so the remaining closes still run.
						try{if (rs != null) rs.close();}catch(SQLException e){}
						try{if (stmt != null) stmt.close();}catch(SQLException e){}
						try{if (con != null) con.close();}catch(SQLException e){}
					}
				}
				// Cor fields reach this too, so one field can add both interaction entries and
				// child entries.
				FieldBean fobField = dico.getFieldByName(fobSql);
				// When the policy is unset, 0 stays in place, and the comparison below decides
				// whether that counts as DEL_POLICY_NO_ACTION.
				int fldDelPolicy = 0;
				try {
					fldDelPolicy = fobField.getFldDelPolicy();
				} catch (FieldNotInitializedException fnie) {
					logger.error("Field Del Policy not set", fnie);
				}
				/* Les objets enfants sont supprimés ensemble ? Alors on ajoute le menu ! */
				if (fldDelPolicy == FieldBean.DEL_POLICY_NO_ACTION){
					// The field's owning table, looked up by its FldObjID, is the child table to
					// query.
					ObjectsBean fobObject = dico.getTable("id", fobField.getFldObjID());
					/* Requête dans la table du fils, avec clause fobSql=id */
					String[][] query = new String[][] {{fobSql + " = " + Utils.formatToSQL(flContext, id)}};
					/* Récupération bean du fils */
					String fobObjSql = fobObject.getObjSql();
					Vector<BasicBean> vBeans = BasicBean.list(session, flContext, fobObjSql, query, null, 0, 0, false);
					for (BasicBean e : vBeans) {
						String id2 = e.getID();
						/* Check if the user can access the object */
						HashMap<String, AccessRight> map = new HashMap<String, AccessRight>();
						try {
							// The map receives the access rights the helper reports; only the
							// boolean decides whether the child is listed.
							boolean isReadable = ObjectsBaseHelper.hasAccessToObject(flContext, ActorHelper.getSessionActor(session), fobObject.getObjSql(), id2, map);
							String beanClassName = e.getClass().getCanonicalName();
							if (isReadable) {
								UserChoiceEntry userChoiceEntry = new UserChoices().new UserChoiceEntry();
								String beanType = fobObject.toString();
								userChoiceEntry.setBeanType(beanType);
								ObjectsBean objectsBean = e.getObjectsBean();
								String label = objectsBean.toString(session, id2);
								// An empty label falls back to the table's display string, so the
								// entry still has visible text.
								if (StringUtils.isEmpty(label)) {
									logger.error("The object " + beanType +" have not toString");
									label = beanType;
								}
								userChoiceEntry.setLabel(label);
								userChoiceEntry.setId(id2);
								String urlToForward = ObjectsHelper.getUrl(beanDefaultPagesDescribers, beanClassName, id2, ActionType.READ);
								// Navigation parameters are appended only to a non-empty URL; an
								// empty one is stored unchanged.
								if (!StringUtils.isEmpty(urlToForward)) {
									urlToForward = buildURL(flRequest, urlToForward);
								}
								userChoiceEntry.setUrl(urlToForward);
								userChEntries.add(userChoiceEntry);
								logger.debug("Adding a new entry of type " + beanType + " for url " + urlToForward + " to user choice menu");
							}
						}catch (AccessDeniedException ade) {
							// A denied child is logged and skipped; the loop continues with the
							// next row.
							logger.error("Acces denied to Object", ade);
						}
					}
				}
			}
		}catch (FrontlineException fe) {
		}catch (Exception e) {
			// Any entries built before the failure are still returned below.
			logger.error("Erreur au chargement du bean de type " + type, e);
		}
		return userChEntries;
	}
	
	/**
	 * Appends "&name=value" for each navigation value found on the request, URL-encoded, and skips
	 * absent ones. Every pair starts with "&", so the given URL must already carry a query string.
	 * For example, "list.do?x=1" with only lc set becomes "list.do?x=1&lc=" followed by the
	 * encoded value.
	 */
	private String buildURL(FlRequest request, String url) {
		StringBuffer queryString = new StringBuffer(url);
		/* Library content */
		String lc = request.getRequestParameterOrAttribute(BigTabsParams.CodeLC);
		if (lc != null) {
			queryString.append("&");
			queryString.append("lc=");
			// getContext is inherited and supplies the context the encoder needs.
			queryString.append(WebUtils.urlEncode(getContext(), lc));
		}
		/* Criteria list label */
		String criteriaTitle = request.getRequestParameterOrAttribute(BigTabsParams.CriteriaListTitle);
		if (criteriaTitle != null) {
			queryString.append("&");
			queryString.append("criteria.title=");
			queryString.append(WebUtils.urlEncode(getContext(), criteriaTitle));
		}
		/* Object title */
		String objectTitle = request.getParameter(BigTabsParams.ObjectTitle);
		if (objectTitle != null) {
			queryString.append("&");
			queryString.append("obj.title=");
			queryString.append(WebUtils.urlEncode(getContext(), objectTitle));
		}
		/* Forward info */
		String ou = request.getRequestParameterOrAttribute(BigTabsParams.ObjectURI);
		if (ou != null) {
			queryString.append("&");
			queryString.append("ou=");
			queryString.append(WebUtils.urlEncode(getContext(), ou));
		}
		String cu = request.getRequestParameterOrAttribute(BigTabsParams.CriteriaListURI);
		if (cu != null) {
			queryString.append("&");
			queryString.append("cu=");
			queryString.append(WebUtils.urlEncode(getContext(), cu));
		}
		String sc = request.getRequestParameterOrAttribute(BigTabsParams.SearchCriteria);
		if (sc != null) {
			queryString.append("&");
			queryString.append("sc=");
			queryString.append(WebUtils.urlEncode(getContext(), sc));
		}
		String selectedTab = request.getRequestParameterOrAttribute(BigTabsParams.SelectedTab);
		if (selectedTab != null) {
			queryString.append("&");
			queryString.append("selectedTab=");
			queryString.append(WebUtils.urlEncode(getContext(), selectedTab));
		}
		return queryString.toString();
	}
}
