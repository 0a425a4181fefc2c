/*
 * Builds a link whose target is a phone-call URL made from a phone number plus an object type and
 * id. When bound to a property tag, the number is that tag's value and the link text is its
 * web-formatted form. Otherwise the number is the phoneNumber attribute or, when that is blank,
 * the captured body text, and the link text is the body string passed in. doStartTag clears the
 * captured number for each use, and release clears the three attributes.
 */
package com.miriro.frontline.display.tag;

import com.miriro.frontline.GetPropertyTag;
import com.miriro.frontline.Utils;
import com.miriro.frontline.display.FlLink;
import com.miriro.frontline.display.FlPhone;
import com.miriro.frontline.display.FlPhoneCallLink;
import com.miriro.frontline.display.FlUrl;
import com.miriro.frontline.display.FlValue;
import com.miriro.frontline.display.exception.FlValueException;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetPhoneLinkTag extends GetFormatTag {
    private static final Log logger = LogFactory
            .getLog(GetPhoneLinkTag.class);
    public String phoneNumber = null;
    public String idObjMod;
    public String typObjMod;
    private String bodyPhoneNumber = null;

    @Override
    protected FlValue getFlValues(GetPropertyTag tag) throws FlValueException {
        // Attribute values win. Only when unset do the type and id fall back to those of the
        // property, and the fallback is used for this call only.
        String typ = typObjMod == null ? getTypeProperty() : typObjMod;
        String id = idObjMod == null ? getIdProperty() : idObjMod;
        return new FlLink(new FlUrl(new FlPhoneCallLink(new FlPhone(
                (String)tag.getValue()), typ, id).toString()),
                Utils.formatToWeb((String)tag.getValue(), false), true);
    }

    @Override
    protected FlValue getFlValues(String body) throws FlValueException {
        // This path takes typObjMod and idObjMod as they are, with no fallback to the property's
        // type and id. A number captured from the body wins over the phoneNumber attribute.
        return new FlLink(new FlUrl(new FlPhoneCallLink(
                new FlPhone(bodyPhoneNumber != null ? bodyPhoneNumber : phoneNumber),
                typObjMod, idObjMod).toString()),
                body, true);
    }

    @Override
    public int doStartTag() throws JspException {
        // Tag instances can be reused, so a number captured from an earlier body must not carry
        // over into this one.
        bodyPhoneNumber = null;
        return super.doStartTag();
    }

    @Override
    public int doAfterBody() throws JspException {
        super.doAfterBody();
        // A phoneNumber that is null or only spaces, e.g. "  ", lets the body text become the
        // number; any other value keeps the body from being read.
        if (phoneNumber == null || "".equalsIgnoreCase(phoneNumber.trim()))
            bodyPhoneNumber = this.getBodyContent().getString();
        return EVAL_PAGE;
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

    @Override
    public void release() {
        super.release();
        phoneNumber = null;
        this.idObjMod = null;
        this.typObjMod = null;
    }
}
