/*
 * JSP tag that renders an email address as a link. Inside a field-read parent, it takes the
 * address from the parent's property value and the object type and id from typObjMod and idObjMod,
 * or else from the parent's object. Outside such a parent, it uses the body text or the
 * adressEmail attribute. Either way the address goes through FlEmailAdress and FlEmailAdressLink,
 * and the link's toString becomes the URL of an FlLink labelled with the formatted address.
 */
package com.miriro.frontline.display.tag;

import com.miriro.frontline.GetPropertyTag;
import com.miriro.frontline.Utils;
import com.miriro.frontline.display.FlEmailAdress;
import com.miriro.frontline.display.FlEmailAdressLink;
import com.miriro.frontline.display.FlLink;
import com.miriro.frontline.display.FlUrl;
import com.miriro.frontline.display.FlValue;
import com.miriro.frontline.display.exception.FlValueException;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetEmailLinkTag extends GetFormatTag{
	/**
	 * Logger for this class
	 */
	private static final Log logger = LogFactory.getLog(GetEmailLinkTag.class);
	
	public String adressEmail = null;
	public String idObjMod;
	public String typObjMod;
	public String idDest = "";

	@Override
	protected FlValue getFlValues(GetPropertyTag tag) throws FlValueException {
		// The attributes take precedence over the parent object's table name and id.
		String typ = typObjMod==null?getTypeProperty():typObjMod;
		String id = idObjMod==null?getIdProperty():idObjMod;
		
		// A value that is not a String throws ClassCastException, which GetFormatTag.doEndTag
		// answers by formatting the body instead.
		FlEmailAdress emailAdress = new FlEmailAdress((String)tag.getValue());
		FlEmailAdressLink emailAdressLink = new FlEmailAdressLink(emailAdress,typ,id,idDest,getContext());
		
		FlUrl url = new FlUrl(emailAdressLink.toString());
		
		return new FlLink(url,Utils.formatToWeb((String)tag.getValue(),false),true);
	}

	@Override
	protected FlValue getFlValues(String body) throws FlValueException {
		// A blank body falls back to the attribute; doAfterBody has already copied the body into
		// it when the attribute was empty.
		String adr = (body == null || "".equals(body.trim())) ? adressEmail : body;
		// With no parent to fall back to, type and id are passed as set, possibly null.
		FlEmailAdressLink email = new FlEmailAdressLink(new FlEmailAdress(adr),typObjMod,idObjMod,idDest,getContext());
		FlUrl url = new FlUrl(email.toString());
		return new FlLink(url,Utils.formatToWeb(adr,false),true);
	}

	@Override
	public int doAfterBody() throws JspException {
        // The super call stores the body in the inherited field; the lines after it also copy the
        // body into adressEmail when no attribute was given.
        super.doAfterBody();
        if (this.adressEmail == null || "".equalsIgnoreCase(this.adressEmail.trim()))
        	adressEmail = getBodyContent().getString();
		// Any value other than EVAL_BODY_AGAIN ends body processing, so the body is evaluated
		// once.
		return EVAL_PAGE;
	}

	public String getAdressEmail() {
		return adressEmail;
	}
	public void setAdressEmail(String adressEmail) {
		this.adressEmail = adressEmail;
	}
	
	public String getIdObjMod() {
		return idObjMod;
	}

	public void setIdObjMod(String idObjMod) {
		this.idObjMod = idObjMod;
	}

	public String getTypObjMod() {
		return typObjMod;
	}

	public void setTypObjMod(String typObjMod) {
		this.typObjMod = typObjMod;
	}
	
	public String getIdDest() {
		return idDest;
	}
	public void setIdDest(String idDest) {
		this.idDest = idDest;
	}
	
	@Override
	public void release() {
	    super.release();
	    adressEmail = null;
	    idObjMod = null;   
	    typObjMod = null;
	    idDest = "";
	}
	
	
}
