/*
 * Holds one email link web operation as four strings (id, group, name and url), all null until
 * filled by the combined setter or the single setters.
 */
package com.miriro.frontline.netbusiness;

/**
 * POJO for JSON objects, describing email link web op
 */
public class EmailLinkWebop {
	
	public EmailLinkWebop () {
	
	}

	
	String wopid = null;
	/**
	 * Group value; both setters fill it from a parameter named wopgroup.
	 */
	String WopRegroupement = null;
	String WopNam = null;
	String wopurl = null;

	
	public void setEmailLinkWebopAttributes (String wopid, String wopgroup, String wopname, String wopurl){
		this.wopid = wopid;
		this.WopRegroupement = wopgroup;
		this.WopNam = wopname;
		this.wopurl = wopurl;
	}

	public String getWopid() {
		return wopid;
	}

	public void setWopid(String wopid) {
		this.wopid = wopid;
	}

	public String getWopRegroupement() {
		return WopRegroupement;
	}

	public void setWopRegroupement(String wopgroup) {
		this.WopRegroupement = wopgroup;
	}

	public String getWopNam() {
		return WopNam;
	}

	public void setWopNam(String wopname) {
		this.WopNam = wopname;
	}

	public String getWopurl() {
		return wopurl;
	}

	public void setWopurl(String wopurl) {
		this.wopurl = wopurl;
	}
	
	
}
