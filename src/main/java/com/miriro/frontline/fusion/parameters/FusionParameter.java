package com.miriro.frontline.fusion.parameters;

/**
 * What a kind of model needs for a merge (Fusion): the model made ready for the $$field$$ tags to
 * be found, and the values written the way the model reads them.
 */
public interface FusionParameter {

	/**
	 * The model with its tags written whole.
	 */
	String prepareModel(String model);

	/**
	 * The text that replaces a tag for this value.
	 */
	String formatValue(String value);
}
