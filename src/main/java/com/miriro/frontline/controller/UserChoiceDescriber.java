/*
 * Holds the attributes of a "userChoice" XML element, one field per attribute. The nested enum
 * gives the exact attribute spellings used to read that element. Values come in through the
 * constructors or the setters and go out through the getters.
 */
package com.miriro.frontline.controller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserChoiceDescriber {

	private static final Log logger = LogFactory.getLog(UserChoiceDescriber.class);

	/**
	 * Name of the node element in the xml file
	 */
	public static final String ELEMENT_NODE_NAME = "userChoice";

	/**
	 * Attributes allowed in the userChoice node
	 */
	public enum Attributes {
		/**
		 * Each constant maps to the attribute name spelled as it appears in the XML.
		 */
		PAGE, LISTREDIRECT, DISPLAYLIST, TYPE, LISTLABEL, ALLFOBS;

		public String toString() {

			// Starts from the plain constant name, and each branch below replaces it.
			String result = super.toString();

			if (this.equals(PAGE)) {
				// PAGE and TYPE are simply lower-cased: "page" and "type".
				result = name().toLowerCase();
			}

			if (this.equals(LISTREDIRECT)) {
				// Camel-case names cannot come from lower-casing the constant, so they are spelled
				// out, as in "listRedirect".
				result = "listRedirect";
			}

			if (this.equals(DISPLAYLIST)) {
				result = "displayList";
			}

			if (this.equals(TYPE)) {
				result = name().toLowerCase();
			}

			if (this.equals(LISTLABEL)) {
				result = "listLabel";
			}
			if (this.equals(ALLFOBS)) {
				result = "allFobs";
			}

			return result;
		}
	}

	// ------------
	// Attributes
	// ------------
	private String page;
	private String listRedirect;
	private Boolean displayList;
	private String type;
	private String listLabel;
	private Boolean allFobs;

	// ------------------
	// constructor
	// ------------------
	public UserChoiceDescriber() {
		// The no-argument constructor shows the list by default and turns allFobs off.
		displayList = Boolean.TRUE;
		allFobs = Boolean.FALSE;
	}

	/**
	 * Takes five of the six attributes; allFobs is not assigned here.
	 */
	public UserChoiceDescriber(String page, String listRedirect,
			Boolean displayList, String type, String listLabel) {
		this.page = page;
		this.listRedirect = listRedirect;
		this.displayList = displayList;
		this.type = type;
		this.listLabel = listLabel;
	}

	// ---- PAGE ----//
	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	// ---- LISTREDIRECT ----//
	public String getListRedirect() {
		return listRedirect;
	}

	public void setListRedirect(String listRedirect) {
		this.listRedirect = listRedirect;
	}

	// ---- DISPLAYLIST ----//
	public boolean isDisplayList() {
		// Unboxes the Boolean field into the primitive return type.
		return displayList;
	}

	public void setDisplayList(boolean displayList) {
		this.displayList = displayList;
	}

	// ---- TYPE ----//
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	// ---- LISTLABEL ----//
	public String getListLabel() {
		return listLabel;
	}

	public void setListLabel(String listLabel) {
		this.listLabel = listLabel;
	}

	// ---- ALLFOBS ----//
	public Boolean isAllFobs() {
		return allFobs;
	}

	public void setAllFobs(Boolean allFobs) {
		this.allFobs = allFobs;
	}
}
