/*
 * Client-side entry point for graph rendering. It takes the graph provider from the base client
 * and asks it for an image or a map of a graph in a given format. Any provider failure is mapped
 * to this service's PROVIDER_ERROR.
 */
package com.miriro.frontline.services.graphviz;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FlService Client implementation
 *
 */
public class GraphVizServiceClient extends FlAbstractServiceClient {

	private static final Log logger = LogFactory.getLog(GraphVizServiceClient.class);

	public GraphVizServiceClient(FlContext context) {
		super(context);
	}

    public AttachmentBean generateGraphAsAnImg(String graph, String format) throws FlServiceException {

    	GraphVizService gvp = (GraphVizService) getImplementation();
    	
		try {
			// The raw image bytes are wrapped in an attachment under a fixed file name. Its
			// content type is derived from the format, so format png gives application/png.
			AttachmentBean attachment = new AttachmentBean(context);
	        byte[] graphContent = gvp.generateGraphAsAnImg(graph, format);
	        attachment.setAttFile(graphContent);
	        attachment.setAttContentType("application/"+format);
	        attachment.setAttFileName("graphe workflow");
	        return attachment;
		} catch(Exception e) {
			logger.error("Error generating graph",e);
			FlServiceError err = errorFactory(GraphVizServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
    }
    
    public String generateGraphAsAMap(String graph, String format) throws FlServiceException {

    	GraphVizService gvp = (GraphVizService) getImplementation();
    	
		try {
	        String content = gvp.generateGraphAsAMap(graph, format);
	        return content;
	    } catch (Exception e) {
            FlServiceError err = errorFactory(GraphVizServiceError.PROVIDER_ERROR);
            throw err.exception(e);
		}
    }
}
