/*
 * Turning a request value into a controller takes two steps. getOFCGraphTypeByString maps the name
 * to a graph type, and getGraphController makes a new controller for that type. A null or unknown
 * name, or a null type, throws OFCGraphException instead of returning null.
 */
package com.miriro.frontline.ofcgraphs.factory;

import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.ofcgraphs.OFCGraphException;

/**
 * Gives the controller that renders a kind of Open Flash Chart graph.
 */
public final class OFCGraphFactory {

	/** The kinds of graph, as named by the ofcGTParam request parameter (case ignored). */
	public enum OFCGraphType {
		PIE, BARLINE
	}

	private OFCGraphFactory() {
	}

	public static OFCGraphType getOFCGraphTypeByString(String type) throws OFCGraphException {
		if (type != null) {
			for (OFCGraphType t : OFCGraphType.values()) {
				// The name is trimmed and case is ignored, so " pie " matches PIE.
				if (t.name().equalsIgnoreCase(type.trim())) return t;
			}
		}
		throw new OFCGraphException("Unknown graph type: " + type);
	}

	/**
	 * A new, empty controller for the graph type, reading its presentation from the request.
	 */
	public static OFCGraphController getGraphController(OFCGraphType type, FlRequest request) throws OFCGraphException {
		if (type == null) throw new OFCGraphException("No graph type given");
		switch (type) {
		case PIE:
			return new OFCPieGraphController(request);
		case BARLINE:
			return new OfcBarLineGraphController(request);
		// This branch is reached only if a type is added to the enum without a case here.
		default:
			throw new OFCGraphException("No controller for graph type " + type);
		}
	}
}
