package com.miriro.frontline.services.graphviz;

import com.miriro.frontline.services.FlServiceException;

/**
 * This interface exposes the service provider API to render graphs
 *
 */
public interface GraphVizService  {
	
    /**
     * generate the graph as an image in the given format
     * @param graph
     * @param format
     * @return
     */
    public byte[] generateGraphAsAnImg(String graph, String format) throws FlServiceException;
    
    /**
     * generate the graph as a map in the given format
     * @param graph
     * @param format
     * @return
     */
    public String generateGraphAsAMap(String graph, String format) throws FlServiceException;

	
}
