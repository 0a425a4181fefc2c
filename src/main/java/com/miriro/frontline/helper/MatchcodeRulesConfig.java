/*
 * Declares the five accessors a matchcode configuration must provide, returning rows as
 * name-to-value tables, thresholds as integers and field names as nested string lists; only the
 * thresholds lookup may throw FrontlineException.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FrontlineException;

import java.util.Hashtable;
import java.util.Vector;

public interface MatchcodeRulesConfig {
	public Vector<Hashtable<String, Object>> getListMatchCodeFieldsByObjectID();

	public Vector<Hashtable<String, Object>> getListMatchCodeRulesByObjectID();

	public Vector<Integer> getThresholdsByObjectID() throws FrontlineException;

	public Vector<Vector<String>> getListMatchCodeFieldsNamesFromReferential();

	public Vector<Hashtable<String, Object>> getListMatchCodeTemplatesByObjectID();

}
