/*
 * Holds the deduplication setup for one object type, given by its ID, and hands the matching work
 * to MatchCodeBaseHelper. The constructor resolves the object's SQL name and loads its match code
 * rules. Only when rules exist does it load fields, thresholds, referential field names and
 * templates through the config, which defaults to this instance because the class implements
 * MatchcodeRulesConfig itself. The loaded vectors and thresholds are the state that later calls
 * pass on: templates are regenerated from fields and thresholds, field values are purified against
 * templates, and purified values are searched with the thresholds.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DoubloonServices implements MatchcodeRulesConfig{

	private static final Log logger = LogFactory.getLog(MatchCodeBaseHelper.class);

	/**
	 * Last instance built by either getInstance overload; each call overwrites it.
	 */
	private static DoubloonServices instance = null;

	private FlContext context = null;

	private String objectID = null;

	private String objectSql = null;

	private Vector<Hashtable<String, Object>> vectMatchCodeFields = null;

	private Vector<Hashtable<String, Object>> vectMatchCodeRules = null;

	private Vector<Hashtable<String, Object>> vectMatchCodeTemplates = null;

	/**
	 * Threshold list from the config; index 0 is copied into certThreshold and index 1 into
	 * suspThreshold when it has at least two entries.
	 */
	private Vector<Integer> vectThresholds = null;


	private int certThreshold = 0;

	private int suspThreshold = 0;

	/**
	 * Set by the constructor to true only when the object has at least one match code rule and the
	 * thresholds loaded without error; it gates template generation and write setup.
	 */
	private Boolean objectHasDoubloon = true;

	private Vector<Vector<String>> vectMatchCodeFieldsNamesFromReferential = null;

	/**
	 * Source of fields, rules, thresholds, templates and referential names; this instance itself
	 * when no config is given.
	 */
	private MatchcodeRulesConfig config;


	/**
	 * Builds a new instance on every call instead of reusing the stored one.
	 */
	public static DoubloonServices getInstance(FlContext context,
			String objectID, Boolean withMatchCodeFields,
			Boolean withMatchCodeRules, Boolean withMatchCodeTemplates){
		DoubloonServices created = new DoubloonServices(context, objectID, withMatchCodeFields,
				 withMatchCodeRules, withMatchCodeTemplates, null);
		instance = created;
		return created;
	}

	public static DoubloonServices getInstance(FlContext context,
			String objectID, Boolean withMatchCodeFields,
			Boolean withMatchCodeRules, Boolean withMatchCodeTemplates,
			MatchcodeRulesConfig config){
		DoubloonServices created = new DoubloonServices(context,objectID, withMatchCodeFields,
				 withMatchCodeRules, withMatchCodeTemplates, config );
		instance = created;
		return created;
	}

	/**
	 * Falls back to this instance as configuration when no config is given.
	 */
	private DoubloonServices(FlContext context,
			String objectID, Boolean withMatchCodeFields,
			Boolean withMatchCodeRules, Boolean withMatchCodeTemplates,
			MatchcodeRulesConfig matchCodeRuleConfig){
		this.context = context;
		this.objectID = objectID;
		this.objectSql = getObjectSqlFromID();
		// With this as the fallback, the getters below answer for the config, and they read
		// this.context and this.objectID, so both must be assigned before this line.
		this.config = matchCodeRuleConfig != null ? matchCodeRuleConfig : this;

		// This first rule load always goes through this instance rather than the config, and a
		// null or empty result marks the object as not set up for deduplication.
		this.vectMatchCodeRules = getListMatchCodeRulesByObjectID();

		this.objectHasDoubloon = (this.vectMatchCodeRules != null && !this.vectMatchCodeRules.isEmpty());

		if( this.objectHasDoubloon){
			if(withMatchCodeFields){
				this.vectMatchCodeFields= this.config.getListMatchCodeFieldsByObjectID();
			}

			if(withMatchCodeRules){
				// Reloads the rules through the config, which can give a different list when a
				// custom config is passed in.
				this.vectMatchCodeRules = this.config.getListMatchCodeRulesByObjectID();

				try {
					// The default getThresholdsByObjectID reads vectMatchCodeRules, so the rules
					// must be loaded before the thresholds.
					this.vectThresholds = this.config.getThresholdsByObjectID();
					// With fewer than two entries both thresholds stay 0; a list [80, 60] gives
					// certThreshold 80 and suspThreshold 60.
					if(this.vectThresholds.size() > 1){
						this.certThreshold = this.vectThresholds.get(0);
						this.suspThreshold = this.vectThresholds.get(1);
					}

				} catch (FrontlineException e) {
					// Construction still completes, leaving the thresholds at 0, but the object
					// then counts as not configured for deduplication.
					logger.error("ERROR when getting Thresholds", e);
					this.objectHasDoubloon = false;
				}
			}

			// Loaded whenever rules exist, whatever the three flags say.
			this.vectMatchCodeFieldsNamesFromReferential = this.config.getListMatchCodeFieldsNamesFromReferential();

			if(withMatchCodeTemplates){
				this.vectMatchCodeTemplates = this.config.getListMatchCodeTemplatesByObjectID();
			}
		}else{
			// objectSql is null in this message if the table lookup in getObjectSqlFromID failed.
			logger.warn("This object '"+this.objectSql+"' is not well configured to deduplication");
		}



	}


	/**
	 * Deletes and regenerates the certain and suspicious match code templates.
	 */
	public void initialyzeAllMatchCodeTemplates(){

		if(this.objectHasDoubloon){
			// The object's existing templates are deleted first, so only the freshly computed ones
			// are written afterwards.
			this.deleteMathCodetemplates();
			Vector<Hashtable<String, Object>> matchCodesTemplatesCert = new Vector<Hashtable<String, Object>>();
			Vector<Hashtable<String, Object>> matchCodesTemplatesSusp = new Vector<Hashtable<String, Object>>();

			// Fills the two empty vectors passed in, using the thresholds and the match code
			// fields loaded at construction; those fields are null when withMatchCodeFields was
			// false.
			MatchCodeBaseHelper.displayMatchCodeTemplates(50, 0,new Vector<Vector>() , 0, matchCodesTemplatesCert, matchCodesTemplatesSusp,
					this.certThreshold, suspThreshold, this.vectMatchCodeFields);


			// Certain templates are saved before suspicious ones.
			this.createMatchCodeTemplates(matchCodesTemplatesCert);
			this.createMatchCodeTemplates(matchCodesTemplatesSusp);
		}

	}


	/**
	 * @return the match code field names and their display labels, or null
	 */
	public Vector<String>[] initialyseForWrite(){
		// Stays null when the object has no deduplication rules; otherwise index 0 holds field
		// names and index 1 their labels, in the same order.
		Vector<String>[] field = null;
		if(this.objectHasDoubloon){
			Vector<Vector<Object>> fields = MatchCodeBaseHelper.retrieveMatchCodeFields(this.vectMatchCodeFields);

				Vector<String> matchCodeFields = new Vector<String>();

				Vector<String> vectFieldsDisplay = new Vector<String>();
				DataDictionary dico = context.getDataDictionary();

					// For Person with multifunction enabled, PerFctID and PerEntID go ahead of the
					// match code fields, each with an empty label if the dictionary lookup throws.
					if(ContextHelper.hasMultifunction(context) && "Person".equalsIgnoreCase(this.objectSql)){
						/* on traite cas particulier de perId */
						matchCodeFields.add("PerFctID");
						String perFctDisplay = null;
						try {
							perFctDisplay = dico.getFieldByName("PerFctID").getFldDisplay();
						}  catch (Exception e) {
							// pas grave
							perFctDisplay = "";
						}

						vectFieldsDisplay.add(perFctDisplay);

						matchCodeFields.add("PerEntID");

						String perEntDisplay = null;
						try {
							perEntDisplay = dico.getFieldByName("PerEntID").getFldDisplay();
						} catch (Exception e) {
							// pas grave
							perEntDisplay = "";
						}
					vectFieldsDisplay.add(perEntDisplay);

				}



				for(int i =0;i < fields.size(); i++){
					// The field name is element 0 of each entry returned by
					// retrieveMatchCodeFields.
					matchCodeFields.add((String)fields.get(i).get(0));
					String fieldDisplay = null;
					try {
						fieldDisplay = dico.getFieldByName((String)fields.get(i).get(0)).getFldDisplay();
					} catch (Exception e) {
						// pas grave
					}
					// A failed lookup or a missing label falls back to the field name itself, so
					// every name gets a display string.
					if(fieldDisplay == null){
						vectFieldsDisplay.add((String)fields.get(i).get(0));
					}else{
						vectFieldsDisplay.add(fieldDisplay);
					}
				}

				field = new Vector[2];
				field[0] = matchCodeFields;
				field[1] = vectFieldsDisplay;



		}
		return field;
	}



	/**
	 * Passes the templates and fields loaded at construction; either is null if its flag was false
	 * or the object had no rules.
	 */
	public Vector<Hashtable<String, Object>> purifyObjectFields(Vector<Vector<Object>> fieldsValues){
		return MatchCodeBaseHelper.purifyObjectFields2(this.vectMatchCodeTemplates, this.vectMatchCodeFields, fieldsValues,
				this.objectID,this.context);
	}



	public Vector<Hashtable<String, Object>> getListMatchCodeFieldsByObjectID() {
		return MatchCodeBaseHelper.getListMatchCodeFieldsByObjectID(this.context, this.objectID);
	}


	public Vector<Hashtable<String, Object>> getListMatchCodeRulesByObjectID() {
		return MatchCodeBaseHelper.getListMatchCodeRulesByObjectID(this.context, this.objectID);
	}


	public Vector<Hashtable<String, Object>> getListMatchCodeTemplatesByObjectID() {
		return MatchCodeBaseHelper.getListMatchCodeTemplatesByObjectID(this.context, this.objectID);
	}


	/**
	 * Throws FrontlineException, which the constructor catches to switch deduplication off.
	 */
	public Vector<Integer> getThresholdsByObjectID() throws FrontlineException {
		return MatchCodeBaseHelper.getThresholdsByObjectID(this.context,this.objectID, this.vectMatchCodeRules);

	}


	private void createMatchCodeTemplates(Vector<Hashtable<String, Object>> vectMatchCodesTemplatesSupsOrSert) {
		MatchCodeBaseHelper.createMatchCodeTemplates(vectMatchCodesTemplatesSupsOrSert, this.objectID, this.context);
	}


	private void deleteMathCodetemplates(){
		MatchCodeBaseHelper.deleteMathCodetemplates(this.objectID,this.context);
	}

	/**
	 * @param jsonFieldsAndValues JSON array of [field, value] pairs
	 */
	public Vector<Hashtable<String, Object>> purifyObjectFields(String jsonFieldsAndValues){

		// Expects an array of two-element arrays such as [["Name","Smith"],["City","Paris"]];
		// malformed JSON or a non-array input throws from Gson uncaught.
		JsonParser parser = new JsonParser();
		JsonArray arrayFieldsNamesAndValues = parser.parse(jsonFieldsAndValues).getAsJsonArray();
		Vector<Vector<Object>> vectFieldsNamesAndValues = new Vector<Vector<Object>>();
		JsonArray currFieldsNamesAndValues = null;
		for (JsonElement fieldsAndValues : arrayFieldsNamesAndValues)
		{
			// Each pair becomes a two-element Vector, name then value, which is the shape the
			// Vector overload consumes.
			currFieldsNamesAndValues = fieldsAndValues.getAsJsonArray();
			Vector<Object> tmp = new Vector<Object>();

			String field = currFieldsNamesAndValues.get(0).getAsString();
			String value = currFieldsNamesAndValues.get(1).getAsString();

			tmp.add(field);
			tmp.add(value);
			vectFieldsNamesAndValues.add(tmp);


			logger.debug(" champ : " + field + ", valeur : " + value);
		}


		return purifyObjectFields(vectFieldsNamesAndValues);
	}


	public Vector<Hashtable<String, Object>> searchForIdenticalObjects(Vector<Hashtable<String, Object>> vectFieldsValues,BasicBean basicB) throws FrontlineException{
		// Always searches at the suspicion level, passing the whole threshold list rather than
		// certThreshold or suspThreshold.
		return MatchCodeBaseHelper.searchForIdenticalObjects(vectFieldsValues, basicB,this.objectSql, this.context, MatchCodeBaseHelper.ThresholdType.suspicion, this.vectThresholds);
	}



	@Override
	public Vector<Vector<String>> getListMatchCodeFieldsNamesFromReferential() {
		// Looked up by SQL name, unlike the other config getters, which use the object ID.
		return MatchCodeBaseHelper.retrieveMatchCodeFieldsName( this.context,this.objectSql);
	}

	private String getObjectSqlFromID(){
		String objSql = null;
		try{
			// Returns null after logging if the dictionary lookup throws, including when no table
			// has this ID.
			objSql = context.getDataDictionary().getTable("ID", this.objectID).getObjSql();
		}catch(Exception e){
			logger.error("ERROR when getting object Sql from it ID :"+this.objectID,e);
		}
		return objSql;
	}


	public Vector<Hashtable<String, Object>> purifyObjectFieldsWithBean(BasicBean bean){
		return MatchCodeBaseHelper.purifyObjectFieldsWithBean(bean, this.objectID, this.context, this.vectMatchCodeTemplates);
	}

	public boolean setPurifiedFields(Vector<Hashtable<String, Object>> fieldsPurified,BasicBean bean){
		return MatchCodeBaseHelper.setPurifiedFields(fieldsPurified, bean, this.context);
	}


	public void setVectMatchCodeFields(
			Vector<Hashtable<String, Object>> vectMatchCodeFields) {
		this.vectMatchCodeFields = vectMatchCodeFields;
	}

	public Vector<Hashtable<String, Object>> getVectMatchCodeFields() {
		return vectMatchCodeFields;
	}

	public Vector<Hashtable<String, Object>> getVectMatchCodeRules() {
		return vectMatchCodeRules;
	}

	public void setVectMatchCodeRules(
			Vector<Hashtable<String, Object>> vectMatchCodeRules) {
		this.vectMatchCodeRules = vectMatchCodeRules;
	}

	public Vector<Hashtable<String, Object>> getVectMatchCodeTemplates() {
		return vectMatchCodeTemplates;
	}

	public void setVectMatchCodeTemplates(
			Vector<Hashtable<String, Object>> vectMatchCodeTemplates) {
		this.vectMatchCodeTemplates = vectMatchCodeTemplates;
	}

	public Vector<Integer> getVectThresholds() {
		return vectThresholds;
	}

	public void setVectThresholds(Vector<Integer> vectThresholds) {
		this.vectThresholds = vectThresholds;
	}

	public int getCertThreshold() {
		return certThreshold;
	}

	public void setCertThreshold(int certThreshold) {
		this.certThreshold = certThreshold;
	}

	public int getSuspThreshold() {
		return suspThreshold;
	}

	public void setSuspThreshold(int suspThreshold) {
		this.suspThreshold = suspThreshold;
	}

	public Vector<Vector<String>> getVectMatchCodeFieldsNamesFromReferential() {
		return vectMatchCodeFieldsNamesFromReferential;
	}

	public void setVectMatchCodeFieldsNamesFromReferential(
			Vector<Vector<String>> vectMatchCodeFieldsNamesFromReferential) {
		this.vectMatchCodeFieldsNamesFromReferential = vectMatchCodeFieldsNamesFromReferential;
	}

	public Boolean isObjectHasDoubloon() {
		return objectHasDoubloon;
	}


}
