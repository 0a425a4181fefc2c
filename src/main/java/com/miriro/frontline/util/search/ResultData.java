/*
 * Holds the search text and the id-to-label matches of one auto-complete search in insertion
 * order; adding an existing id replaces its label without moving it.
 */
package com.miriro.frontline.util.search;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Results of an AJAX auto-complete search, keyed by id.
 */
public class ResultData {
    
    private String search;

    private Map<String, String> results;

    public ResultData(String search) {
        this.search = search;
        results = new LinkedHashMap<String, String>();
    }

    public String get(String id) { 
        return results.get(id); 
    }

    public void addresult(String id, String value) {
        results.put(id, value);
    }
    
    public Set<String> keySet() {
        return results.keySet();
    }
}
