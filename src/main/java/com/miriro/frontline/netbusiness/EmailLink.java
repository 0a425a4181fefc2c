/*
 * Holds one link from the JSON array sent by the client, together with its nested web operation,
 * event and population descriptions. It is filled by the JSON parser or by setEmailLinkAttributes,
 * and EMailLinkEditor reads it through the getters.
 */
package com.miriro.frontline.netbusiness;

import org.apache.commons.lang.StringUtils;

public class EmailLink {

	String url = null;
	String id  = null;
	/**
	 * The nested objects stay null when they are absent from the JSON, which is why the editor
	 * reads them inside try blocks.
	 */
	EmailLinkWebop webop = null;
	EmailLinkEvent event = null;
	EmailLinkPopulation population = null;
	String emailid = null;
	String text = null;
	String msgid = null;
    String lngmsg = null;
    /**
     * Position of the link in the message body; it is a primitive, so it is 0 when never set.
     */
    int index ;
    String htmlcontent = null;


    /**
     * set all attributes at once
     */
    public void setEmailLinkAttributes(	String id, String url,String emailid,String text, int index,String msgid,
    									EmailLinkWebop webop,EmailLinkEvent event,EmailLinkPopulation population,
    									String lngmsg,String htmlcontent)
    {
    	this.id = id;
    	this.url =url;
    	this.emailid =emailid;
    	this.text  = text;
    	this.index = index;
    	this.msgid = msgid;
    	this.webop = webop;
    	this.event = event;
    	this.population = population;
    	this.lngmsg = lngmsg;
    	this.htmlcontent=htmlcontent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    public EmailLinkWebop getWebop ()
    {
    	return webop;
    }
    
    public void setWebop(EmailLinkWebop webop)
    {
    	this.webop = webop;
    }
    
    public EmailLinkEvent getEvent()
    {
    	return event;
    }
    
    public void setEvent(EmailLinkEvent event)
    {
    	this.event = event;
    }

    public EmailLinkPopulation getPopulation ()
    {
    	return population;
    }
    
    public void setPopulation(EmailLinkPopulation population)
    {
    	this.population = population;
    }

	public String getEmailid() {
		return emailid;
	}

	public void setEmailid(String string) {
		this.emailid = string;
	}

	public String getText() {
		return text;
	}

	public void setText(String string) {
		this.text = string;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int i) {
		this.index = i;
	}

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String string) {
		this.msgid = string;
	}

	public String getLngmsg() {
		return lngmsg;
	}

	public void setLngmsg(String lngmsg) {
		this.lngmsg = lngmsg;
	}

	public String getHtmlcontent() 
	{
		// Removes every carriage return and line feed. StringUtils.replace returns null for null
		// input, so missing content stays null.
		String strippedHtmlContent = htmlcontent;
		strippedHtmlContent = StringUtils.replace(strippedHtmlContent, "\r", "");
		strippedHtmlContent = StringUtils.replace(strippedHtmlContent, "\n", "");
		return strippedHtmlContent;
	}

	public void setHtmlcontent(String htmlcontent) 
	{
		this.htmlcontent = htmlcontent;
	}
}
