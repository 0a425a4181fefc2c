/*
 * Implements MatchcodeRulesConfig with no content: every getter returns an empty vector, so
 * callers looking up fields, rules, thresholds, field names or templates find nothing to apply.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FrontlineException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Each call builds a new vector, so a caller adding to one result does not affect later calls.
 */
public class EmptyMatchCode implements MatchcodeRulesConfig {

    @Override
    public Vector<Hashtable<String, Object>> getListMatchCodeFieldsByObjectID() {
        return new Vector<Hashtable<String, Object>>();
    }

    @Override
    public Vector<Hashtable<String, Object>> getListMatchCodeRulesByObjectID() {
        return new Vector<Hashtable<String, Object>>();
    }

    @Override
    public Vector<Integer> getThresholdsByObjectID() throws FrontlineException {
        return new Vector<Integer>();
    }

    @Override
    public Vector<Vector<String>> getListMatchCodeFieldsNamesFromReferential() {
        return new Vector<Vector<String>>();
    }

    @Override
    public Vector<Hashtable<String, Object>> getListMatchCodeTemplatesByObjectID() {
        return new Vector<Hashtable<String, Object>>();
    }

}
