/*
 * Holds the id and the name of one email link population, set either together through
 * setEmailLinkPopulationAttributes or one at a time through the setters.
 */
package com.miriro.frontline.netbusiness;

/**
 * POJO for JSON objects, describing email link population
 */
public class EmailLinkPopulation {

	/**
	 * Bean for an email link population. Fields are package-private and stay null until set.
	 */
	public EmailLinkPopulation () {

	}

	/**
	 * These fields are package-private, so classes in this package can read or write them without
	 * going through the accessors.
	 */
	String popid = null;
	String PopName = null;

	/**
	 * The popname argument is stored in PopName.
	 */
	public void setEmailLinkPopulationAttributes (String popid, String popname){
		this.popid = popid;
		this.PopName = popname;
	}

	public String getPopid() {
		return popid;
	}

	public void setPopid(String popid) {
		this.popid = popid;
	}

	public String getPopName() {
		return PopName;
	}

	public void setPopName(String popname) {
		this.PopName = popname;
	}
}
