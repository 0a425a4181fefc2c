/*
 * Holds one email link event as three strings (id, label and status id), all null until set
 * through the combined setter or the single setters; the label field is EvtLabel, fed by
 * parameters named evtname.
 */
package com.miriro.frontline.netbusiness;

/**
 * POJO for JSON objects, describing email link event
 */
public class EmailLinkEvent {
	
	public EmailLinkEvent () {
		
	}
	
	String evtid = null;
	String EvtLabel = null;
	String statusid = null;
	
	public void setEmailLinkEventAttributes (String evtid, String evtname, String statusid){
		this.evtid = evtid;
		this.EvtLabel = evtname;
		this.statusid = statusid;
	}

	public String getEvtid() {
		return evtid;
	}

	public void setEvtid(String evtid) {
		this.evtid = evtid;
	}

	public String getEvtLabel() {
		return EvtLabel;
	}

	public void setEvtLabel(String evtname) {
		this.EvtLabel = evtname;
	}

	public String getStatusid() {
		return statusid;
	}

	public void setStatusid(String evtstatus) {
		this.statusid = evtstatus;
	}
}
