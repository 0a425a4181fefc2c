package com.miriro.frontline.fusion.ui;

import com.miriro.frontline.FlContext;

/**
 * The document a Word merge gives: the merged Word XML, which Word opens as a .doc document.
 */
public class WordFusion {

	public static final String RESULT_EXTENSION = "doc";

	public static final String RESULT_MIME_TYPE = "application/vnd.ms-word.main+xml";

	/**
	 * The extension of the merge result of the model named modelFileName (any model when null).
	 */
	public static String determineResultDocExtension(FlContext context, String modelFileName) {
		return RESULT_EXTENSION;
	}

	/**
	 * The mime type of the merge result of the model named modelFileName (any model when null).
	 */
	public static String determineResultDocMimeType(FlContext context, String modelFileName) {
		return RESULT_MIME_TYPE;
	}
}
