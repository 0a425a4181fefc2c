/*
 * Error definitions for the graph rendering service; every instance carries the service code
 * GRAPHVIZ, set after the parent constructor runs.
 */
package com.miriro.frontline.services.graphviz;

import com.miriro.frontline.services.FlServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The GraphViz service error definitions
 *
 */
public class GraphVizServiceError extends FlServiceError {

	private static final Log logger = LogFactory.getLog(GraphVizServiceError.class);
	
	GraphVizServiceError(String errorCode, String errorMessage) {
		super(errorCode, errorMessage);
		serviceErrorCode = "GRAPHVIZ";
	}
	

}
