/*
 * Leaves the model and every value untouched, so tags must be typed whole and values are inserted
 * verbatim.
 */
package com.miriro.frontline.fusion.parameters.impl;

import com.miriro.frontline.fusion.parameters.FusionParameter;

/**
 * Plain text models (file names, urls, mail texts): the tags and the values are taken as they are.
 */
public class FusionParameterTextImpl implements FusionParameter {

	public String prepareModel(String model) {
		return model;
	}

	public String formatValue(String value) {
		return value;
	}
}
