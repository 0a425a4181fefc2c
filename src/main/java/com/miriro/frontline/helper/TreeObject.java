/*
 * Holds the data of one tree-view node, with other TreeObjects as its children, and does nothing
 * itself. JSON serialization reads the fields directly, so renaming a field changes what the tree
 * view receives.
 */
package com.miriro.frontline.helper;

import java.util.ArrayList;

/**
 * One node of a tree view, serialized to JSON with Gson: the field names are those the tree view
 * reads (id, text, expanded, hasChildren, children). name holds the field path the node stands
 * for.
 */
public class TreeObject {

	private String id = null;

	private String name = null;

	private String text = null;

	private boolean expanded = false;

	/**
	 * hasChildren is set separately from children, so a node can report children while children is
	 * still null; nothing here keeps the two in step.
	 */
	private boolean hasChildren = false;

	private ArrayList<TreeObject> children = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean getHasChildren() {
		return hasChildren;
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public ArrayList<TreeObject> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<TreeObject> children) {
		this.children = children;
	}

	/**
	 * text is left out of this description.
	 */
	public String toString() {
		return "TreeObject[id=" + id + ", name=" + name + ", expanded=" + expanded + ", hasChildren=" + hasChildren
				+ ", children=" + children + "]";
	}
}
