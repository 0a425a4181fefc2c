/*
 * Builds the JSON suggestion list for an e-mail recipient field from the Actor and Person tables.
 * The "from" parameter limits the search to one table, or covers both when empty. Each table is
 * queried with filters built from its configured search fields plus its e-mail column. The merged
 * beans are sorted by last name then first name. Each becomes a value/label pair in "results" and
 * an entry keyed by ID in "extraDatas" carrying e-mail, type and, for persons, a correspondent ID.
 * The JSON text goes into request attribute "json" for the view.
 */
package com.miriro.frontline.controller.actions.autocomplete;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class EmailRecipientAutoComplete extends Action {

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		DataDictionary dico = getContext().getDataDictionary();
		FlRequest flRequest = new FlRequest(request);

		String searchStr = flRequest.getParameter("search");
		String fromStr = flRequest.getParameter("from");

		ObjectsBean objectBean;
		objectBean = dico.getTable("SQL", "Actor");
		// --- ACTOR -------------------------------------------------------
		Vector<ActorBean> listActor = new Vector<ActorBean>();
		// An empty or absent "from", or "Actor" in any case, includes actors; any other value
		// leaves this list empty.
		if (StringUtils.isEmpty(fromStr) || "Actor".equalsIgnoreCase(fromStr)) {
			listActor = ActorBean.list(flRequest.getSession(), getQuery(
					objectBean, searchStr), getOrderBy(objectBean), 0, 15);
			
		}
		objectBean = dico.getTable("SQL", "Person");
		// --- PERSON ------------------------------------------------------
		Vector<PersonBean> listPerson = new Vector<PersonBean>();
		if (StringUtils.isEmpty(fromStr) || "Person".equalsIgnoreCase(fromStr)) {
			listPerson = PersonBean.list(flRequest.getSession(), getQuery(
					objectBean, searchStr), getOrderBy(objectBean), 0, 15);
		}


		// ---- GLOBAL RESULT SORTED
		List<BasicBean> globalResult = new Vector<BasicBean>();
		globalResult.addAll(listActor);
		globalResult.addAll(listPerson);
		// Only PersonBean names are read; any other bean, actors included, compares as empty
		// names. Actors therefore tie with each other and sort ahead of persons with a non-empty
		// last name. Uninitialized name fields become "" so sorting never fails on them.
		Collections.sort(globalResult, new Comparator<BasicBean>() {
			public int compare(BasicBean o1, BasicBean o2) {

				String lastname1 = "";
				String firstname1 = "";
				if (o1 instanceof PersonBean) {
					try {
						firstname1 = ((PersonBean) o1).getPerFstName();
					} catch (FieldNotInitializedException e) {
						firstname1 = "";
					}
					try {
						lastname1 = ((PersonBean) o1).getPerName();
					} catch (FieldNotInitializedException e) {
						lastname1 = "";
					}

				}

				String lastname2 = "";
				String firstname2 = "";
				if (o2 instanceof PersonBean) {
					try {
						firstname2 = ((PersonBean) o2).getPerFstName();
					} catch (FieldNotInitializedException e) {
						firstname2 = "";
					}
					try {
						lastname2 = ((PersonBean) o2).getPerName();
					} catch (FieldNotInitializedException e) {
						lastname2 = "";
					}
				}

				// Last names are compared ignoring case first, e.g. "dupont/Bob" and "Dupont/Anne"
				// tie on last name, so the first names put Anne first.
				if (lastname1.equalsIgnoreCase(lastname2)) {

					return (firstname1.compareToIgnoreCase(firstname2));
				} else {
					return (lastname1.compareToIgnoreCase(lastname2));
				}

			}
		});

		// GENERATE JSON
		JSONObject json = new JSONObject();
		json.put("searched", searchStr);

		JSONArray results = new JSONArray();
		json.put("results", results);

		JSONObject extraDatas = new JSONObject();
		json.put("extraDatas", extraDatas);
		for (BasicBean bean : globalResult) {

			JSONObject extraData = new JSONObject();
			if (bean instanceof PersonBean) {
				PersonBean personBean = (PersonBean) bean;
				extraData.put("email", personBean.getPerMail());
				// keys and ids pair up by position: CorEntID is matched with the person's entity
				// ID (null when not initialized) and CorPerID with the person ID.
				String[] keys = { "CorEntID", "CorPerID" };
				String entID = null;
				try {
					entID = personBean.getPerEntID();
				} catch (FieldNotInitializedException fnie) {
					entID = null;
				}
				String[] ids = { entID, personBean.getID() };
				extraData.put("correspondentID", CorrespondentBean
						.getCorrespondentIDBy(getContext(), keys, ids));
			}
			if (bean instanceof ActorBean) {
				ActorBean actorBean = (ActorBean) bean;
				extraData.put("email", actorBean.getActMail());
			}
			extraData.put("type", bean.getSqlTableName());
			extraData.put("id", bean.getID());
			extraData.put("toString", bean.toString());
			// Entries are keyed by bean ID, so a later bean with the same ID replaces an earlier
			// entry here, while "results" keeps both.
			extraDatas.put(bean.getID(), extraData);

			JSONObject detail = new JSONObject();
			detail.put("value", bean.getID());
			// The label appends the e-mail in parentheses, e.g. toString "T" and e-mail "m" give
			// "T (m)".
			detail.put("label", bean.toString() + " ("+extraData.get("email")+")");
			results.put(detail);

		}

		request.setAttribute("json", json.toString());
		return "success";

	}

	/**
	 * Builds one two-element filter row per search field: a "like" prefix match on the search
	 * value plus "%", and the table's e-mail filter, which is null for other tables. The fields
	 * come from ObjAjaxSearch split on '|', with the e-mail column appended. For example,
	 * "PerName|PerFstName" yields three rows, the last matching PerMail, so e-mail prefixes match
	 * too.
	 */
	private String[][] getQuery(ObjectsBean objectBean, String searchValue)
			throws FieldNotInitializedException {
		String searchFieldStr = objectBean.getObjAjaxSearch();
		ArrayList<String> searchFields = new ArrayList<String>(Arrays
				.asList(StringUtils.split(searchFieldStr, '|')));
		Vector<String[]> queryVect = new Vector<String[]>();
		
		// only keep records that have an e-mail address
		String emailNotNullFilter = null;
		if("Person".equals(objectBean.getObjSql())){
			emailNotNullFilter="PerMail <> NULL";
			searchFields.add("PerMail");
		}
		if("Actor".equals(objectBean.getObjSql())){
			emailNotNullFilter="ActMail <> NULL";
			searchFields.add("ActMail");
		}
		
		for (String searchField : searchFields) {
			String[] filter = { searchField
					+ " like "
					+ Utils.formatToSQL(getContext(), searchValue
							+ "%"),
					emailNotNullFilter };
			queryVect.add(filter);
		}
			
		String[][] queryFields = queryVect
				.toArray(new String[queryVect.size()][2]);
		return queryFields;
	}

	/**
	 * Splits ObjAjaxOrder on '|', e.g. "PerName|PerFstName" gives the two column names in that
	 * order.
	 */
	private String[] getOrderBy(ObjectsBean objectBean) {
		String orderByStr = null;
		try {
 			orderByStr = objectBean.getObjAjaxOrder();
		} catch (FieldNotInitializedException e) {
			// no ordering configured
		}
		// With no ordering configured, splitting null gives null: no ORDER BY.
		String[] orderBy = StringUtils.split(orderByStr, '|');
		return orderBy;
	}

}
