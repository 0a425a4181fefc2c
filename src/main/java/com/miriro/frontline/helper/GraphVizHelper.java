/*
 * Gathers DOT text in a builder. start_graph and end_graph only return the opening and closing
 * lines, so the caller passes them to addln itself, first and last, before reading getDotSource.
 */
package com.miriro.frontline.helper;

/**
 * Builds the source of a GraphViz graph in the DOT language, line by line. The source is then
 * handed to the page or to the GraphViz service to be drawn.
 */
public class GraphVizHelper {

	private final StringBuilder graph = new StringBuilder();

	/**
	 * Appends a line to the graph source.
	 */
	public void addln(String line) {
		// Every line ends with a newline, the last one included.
		graph.append(line).append("\n");
	}

	/**
	 * Opening line of a directed graph.
	 */
	public String start_graph() {
		return "digraph G {";
	}

	/**
	 * Closing line of the graph.
	 */
	public String end_graph() {
		return "}";
	}

	/**
	 * @return the DOT source written so far
	 */
	public String getDotSource() {
		return graph.toString();
	}
}
