/*
 * Wraps one Domino document as a synchronisation item: values are read from and written to its
 * items, and the document can be saved or deleted. setValue(ConfigField) parses a string into
 * named parts and sends each part to a typed setFieldValue overload. Each overload ends in
 * setNativeFieldValue, which replaces the item and records it in lastSavedItem. getValue does the
 * reverse and joins several parts with ';'. The name and e-mail lookups search up to three address
 * books in turn and cache hits in the DominoContext maps. The session must be set with setSession,
 * and doc must be non-null, before any of these calls.
 */
package com.miriro.frontline.synchro.domino;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.ConfigField;
import com.miriro.frontline.synchro.ConfigFieldPart;
import com.miriro.frontline.synchro.ExternalItem;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncConstants;

import java.io.PrintWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.Item;
import lotus.domino.NotesException;
import lotus.domino.Session;
import lotus.domino.View;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Base class for items stored in a Domino document.
 */
public abstract class DominoItem implements ExternalItem {
    
	/**
	 * Only the canonical-name-to-e-mail lookup uses this, to log stack traces of NotesExceptions
	 * from the first two address books.
	 */
	private static final Log logger = LogFactory.getLog(DominoItem.class);
	
    /** Session. */
    protected DominoSession session=null;
    
    /** Domino interface for document. */
    protected Document doc=null;
    
    /** Form name. */
    protected String formName=null;
    
    /** Last saved item. */
    protected Item lastSavedItem=null;
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalEntity#delete()
     */
    @Override
    public void delete() throws FrontlineException {
        // remove(true) returning false becomes a FrontlineException, and a NotesException is
        // rethrown with its id and text, so callers only ever see FrontlineException.
        try {
            if (!doc.remove(true)) {
                throw new FrontlineException("[DominoItem.delete()] The document is not deleted because another user modified it.");
            }
        } catch (NotesException ne) {
            throw new FrontlineException("[DominoItem.delete()] Cannot delete item. NotesException. ID : " + ne.id + ". Description : " + ne.text);
        }
    }
    
    /** Removes the attribute prefixes (CN=, O=, OU=...) from each '/'-separated part of a canonical name.
     * <br>
     * 'CN=name/O=org' becomes 'name/org'. Returns null if nothing remains.
     */
    protected static String epureCanonicalName(String canonical) {
        // A null name gives null, not an empty string.
        if (canonical==null) {
            return null;
        }
        StringBuffer epure=new StringBuffer();
        // Each part left by Utils.explodeList on '/' is stripped up to and including its first
        // '=', so 'CN=a/OU=b/O=c' becomes 'a/b/c' and 'CN=x=y' keeps 'x=y'.
        Vector vCanonical=Utils.explodeList(canonical, "/");
        if (vCanonical!=null && vCanonical.size()>0) {
            for (int i=0; i<vCanonical.size(); i++) {
                String part=(String)vCanonical.elementAt(i);
                if (part!=null) {
                    int index=part.indexOf("=");
                    if (index>-1) {
                        epure.append(part.substring(index+1));
                    }
                }
                // The separator is added after every part but the last, even when the part added
                // no text, so 'abc/O=org' gives '/org'.
                if (i<vCanonical.size()-1) {
                    epure.append("/");
                }
            }
        }
        // An empty buffer, for example from 'abc' with no '=', gives null.
        return (epure.length()>0)? epure.toString() : null;
    }
    
    /** Formats a data.
     */
    protected static String format(Object value) {
        // Null formats as an empty string, while an unsupported type formats as null.
        if (value==null) {
            return "";
        }
        if (value instanceof java.lang.String) {
            return (String)value;
        } else if (value instanceof java.lang.Number) {
            return value.toString();
        } else if (value instanceof Date) {
            // Dates use SyncConstants.DATE_FORMAT, the same format setValue(ConfigFieldPart,
            // Hashtable) uses to parse TYPE_DATE values.
            return SyncConstants.DATE_FORMAT.format((Date)value);
        } else {
            // Any other type yields null, including the Vector that getFieldValue returns for
            // multi-valued items.
            return null;
        }
    }
    
    /** Cuts the domain (the part from '@') from a full name.
     * Returns null if the name has no '@'.
     */
    protected static String removeDomainFromFullName(String complete) {
        if (complete==null) {
            return null;
        }
        String canonical=null;
        // Only the text before the first '@' is kept, so 'user@dom@x' gives 'user'.
        int index=complete.indexOf("@");
        if (index>-1) {
            canonical=complete.substring(0, index);
        }
        return canonical;
    }
    
    /** Returns a canonical name or a news server name from the e-mail address
     * of a user or a news group.
     */
    protected String getCanonicalNameByEmailAddress(String emailAddress) {
    	if (emailAddress==null) {
            return null;
        }
        // The cache is keyed by e-mail address. A stored value goes through defaultString, so a
        // cached "" is returned at once and no address book is searched again.
        DominoContext domContext=(DominoContext)session.getExtContext();
        Object canonicalBuf=domContext.canonicalNameBuffer.get(emailAddress);
        if (canonicalBuf!=null) {
            return canonicalBuf.toString();
        }
        // 1. Global address book
        String canonical=null;
        try {
            String globalAddressBook=session.getExtContext().getParameterValue("GlobalAddressBook");
            if (globalAddressBook==null) {
                globalAddressBook="names.nsf";
            }
            Session nativeSession=(Session)session.getNativeExternalSession();
            Database book=nativeSession.getDatabase(((DominoContext)session.getExtContext()).getCreateDBParam(), globalAddressBook);
            if (book!=null) {
                View view=book.getView("($Users)");
                if (view!=null) {
                    Document contactDoc=view.getDocumentByKey(emailAddress);
                    if (contactDoc!=null) {
                        Vector values=contactDoc.getItemValue("FullName");
                        if (values!=null && values.size()>0) {
                            canonical=(String)values.firstElement();
                            domContext.canonicalNameBuffer.put(emailAddress, StringUtils.defaultString(canonical));
                        }
                    }
                } else {
                    writeToErr("Cannot read view '($Users)' in database '" + globalAddressBook + "'");
                }
            } else {
                writeToErr("Cannot read database '" + globalAddressBook + "'");
            }
        } catch (NotesException ne) {}
        // isNotEmpty also makes an empty FullName fall through to the next book.
        if (StringUtils.isNotEmpty(canonical)) {
            return canonical;
        }
        // 2. Public extern address book
        String publicExternBook=session.getExtContext().getParameterValue("PublicExternAddressBook");
        if (publicExternBook!=null) {
            try {
                Session nativeSession=(Session)session.getNativeExternalSession();
                Database book=nativeSession.getDatabase(((DominoContext)session.getExtContext()).getCreateDBParam(), publicExternBook);
                if (book!=null) {
                    View view=book.getView("($Users)");
                    if (view!=null) {
                        Document contactDoc=view.getDocumentByKey(emailAddress);
                        if (contactDoc!=null) {
                            Vector values=contactDoc.getItemValue("FullName");
                            if (values!=null && values.size()>0) {
                                canonical=(String)values.firstElement();
                                domContext.canonicalNameBuffer.put(emailAddress, StringUtils.defaultString(canonical));
                            }
                        }
                    } else {
                        writeToErr("Cannot read view '($Users)' in database '" + publicExternBook + "'");
                    }
                } else {
                    writeToErr("Cannot read database '" + publicExternBook + "'");
                }
            } catch (NotesException ne) {}
            if (StringUtils.isNotEmpty(canonical)) {
                return canonical;
            }
        }
        // 3. User's address book
        String userAddressBook=session.getUser().getParam(DominoConstants.DominoActorSynchroParams.ContactDatabase);
        // This is the last source, so its result is returned as is, which may be null or empty.
        if (userAddressBook!=null) {
            try {
                Session nativeSession=(Session)session.getNativeExternalSession();
                Database book=nativeSession.getDatabase(((DominoContext)session.getExtContext()).getCreateDBParam(), userAddressBook);
                if (book!=null) {
                    View view=book.getView("($Users)");
                    if (view!=null) {
                        Document contactDoc=view.getDocumentByKey(emailAddress);
                        if (contactDoc!=null) {
                            Vector values=contactDoc.getItemValue("FullName");
                            if (values!=null && values.size()>0) {
                                canonical=(String)values.firstElement();
                                domContext.canonicalNameBuffer.put(emailAddress, StringUtils.defaultString(canonical));
                            }
                        }
                    } else {
                        writeToErr("Cannot read view '($Users)' in database '" + userAddressBook + "'");
                    }
                } else {
                    writeToErr("Cannot read database '" + userAddressBook + "'");
                }
            } catch (NotesException ne) {}
        }
        return canonical;
    }
    
    /** Returns a Notes domain name from an e-mail address of a user or a news group. 
     */
    protected String getDomainNameByEmailAddress(String emailAddress) {
        if (emailAddress==null) {
            return null;
        }
        // Only the global address book is searched and nothing is cached. Any NotesException or
        // missing database, view or document leaves the result null.
        String domain=null;
        try {
            String globalAddressBook=session.getExtContext().getParameterValue("GlobalAddressBook");
            if (globalAddressBook==null) {
                globalAddressBook="names.nsf";
            }
            Session nativeSession=(Session)session.getNativeExternalSession();
            Database book=nativeSession.getDatabase(((DominoContext)session.getExtContext()).getCreateDBParam(), globalAddressBook);
            View view=(book!=null)? book.getView("($Users)") : null;
            Document contactDoc=(view!=null)? view.getDocumentByKey(emailAddress) : null;
            if (contactDoc!=null) {
                domain=contactDoc.getItemValueString("MailDomain");
            }
        } catch (NotesException ne) {}
        return domain;
    }
    
    /** Returns an e-mail address from an epured name.
     */
    protected String getEmailAddressByEpuredName(String epured) {
        // An epured name is passed unchanged as the ($Users) view key, exactly like a canonical
        // name.
        return getEmailAddressByCanonicalName(epured);
    }
    
    /** Returns an e-mail address from a canonical name.
     */
	protected String getEmailAddressByCanonicalName(String canonical) {
        if (canonical==null) {
            return null;
        }
        // The cache is keyed by the name. A document found with no address caches "", and later
        // calls return that "" straight from the cache.
        DominoContext domContext=(DominoContext)session.getExtContext();
        Object bufferValue=domContext.emailFromCanonicalBuffer.get(canonical);
        if (bufferValue!=null) {
            return bufferValue.toString();
        }
        String email=null;
        try {
            String globalAddressBook=session.getExtContext().getParameterValue("GlobalAddressBook");
            if (globalAddressBook==null) {
                globalAddressBook="names.nsf";
            }
            Session nativeSession=(Session)session.getNativeExternalSession();
            Database book=nativeSession.getDatabase(((DominoContext)session.getExtContext()).getCreateDBParam(), globalAddressBook);
            if (book!=null) {
                View view=book.getView("($Users)");
                if (view!=null) {
                    Document contactDoc=view.getDocumentByKey(canonical);
                    if (contactDoc!=null) {
                        // The first two books read InternetAddress with getItemValueString, and
                        // the third takes the first value of getItemValue.
                        email=contactDoc.getItemValueString("InternetAddress");
                        domContext.emailFromCanonicalBuffer.put(canonical, StringUtils.defaultString(email));
                    }
                } else {
                    writeToErr("Cannot read view '" + globalAddressBook + "' in database '" + globalAddressBook + "'");
                }
            } else {
                writeToErr("Cannot read database '" + globalAddressBook + "'");
            }
        } catch (NotesException ne) {
            // Unlike the name lookup, failures in the first two books are written to the error
            // stream and logged. Failures in the user's book are dropped without a message.
            writeToErr("Error when retrieving e-mail from canonical name '" + canonical + "'. The reason is NotesException (" + ne.id + "). " + ne.text);
            logger.error("Stack Trace : ", ne);
        }
        // An empty address falls through to the next book, just as a missing one does.
        if (StringUtils.isNotEmpty(email)) {
            return email;
        }
        // 2. Public extern address book
        String publicExternAddressBook=session.getExtContext().getParameterValue("PublicExternAddressBook");
        if (publicExternAddressBook!=null) {
            try {
                Session nativeSession=(Session)session.getNativeExternalSession();
                Database book=nativeSession.getDatabase(((DominoContext)session.getExtContext()).getCreateDBParam(), publicExternAddressBook);
                if (book!=null) {
                    View view=book.getView("($Users)");
                    if (view!=null) {
                        Document contactDoc=view.getDocumentByKey(canonical);
                        if (contactDoc!=null) {
                            email=contactDoc.getItemValueString("InternetAddress");
                            domContext.emailFromCanonicalBuffer.put(canonical, StringUtils.defaultString(email));
                        }
                    } else {
                        writeToErr("Cannot read view '($Users)' in database '" + publicExternAddressBook + "'");
                    }
                } else {
                    writeToErr("Cannot read database '" + publicExternAddressBook + "'");
                }
            } catch (NotesException ne) {
                writeToErr("Error when retrieving e-mail from canonical name '" + canonical + "'. The reason is NotesException (" + ne.id + "). " + ne.text);
                logger.error("Stack Trace : ", ne);
            }
            if (StringUtils.isNotEmpty(email)) {
                return email;
            }
        }
        // 3. User's address book
        String userAddressBook=session.getUser().getParam(DominoConstants.DominoActorSynchroParams.ContactDatabase);
        // The user's ContactDatabase parameter is only read when both shared books gave nothing.
        if (userAddressBook!=null) {
            try {
                Session nativeSession=(Session)session.getNativeExternalSession();
                Database book=nativeSession.getDatabase(((DominoContext)session.getExtContext()).getCreateDBParam(), userAddressBook);
                if (book!=null) {
                    View view=book.getView("($Users)");
                    if (view!=null) {
                        Document contactDoc=view.getDocumentByKey(canonical);
                        if (contactDoc!=null) {
                            Vector values=contactDoc.getItemValue("InternetAddress");
                            if (values!=null && values.size()>0) {
                                email=(String)values.firstElement();
                                domContext.emailFromCanonicalBuffer.put(canonical, StringUtils.defaultString(email));
                            }
                        }
                    } else {
                        writeToErr("Cannot read view '($Users)' in database '" + userAddressBook + "'");
                    }
                } else {
                    writeToErr("Cannot read database '" + userAddressBook + "'");
                }
            } catch (NotesException ne) {}
        }
        return email;
	}
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalItem#getErrWriter()
     */
    @Override
    public final PrintWriter getErrWriter() {
        return session.getErrWriter();
    }
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalEntity#getFieldValue(java.lang.Object)
     */
    @Override
    public final Object getFieldValue(Object idField) throws FrontlineException {
        Object result=null;
        try {
            // idField's string form is the item name, so a numbered part passed as Integer 3 reads
            // the item named "3". A missing or empty item gives null, one value gives that
            // element, and several give the whole Vector.
            Vector values=doc.getItemValue(idField.toString());
            if (values==null || values.size()==0) {
                result=null;
            } else {
                if (values.size()==1) {
                    result=values.firstElement();
                } else {
                    result=values;
                }
            }
        } catch (NotesException ne) {
            throw new FrontlineException("[DominoItem.getFieldValue()] Cannot retrieve value for the field " + idField + ". A NotesException has been thrown. ID : " + ne.id + ". Description : " + ne.text);
        }
        return result;
    }
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalItem#getID()
     */
    @Override
    public final String getID() {
        String id=null;
        try {
            // A NotesException leaves the ID null rather than throwing.
            id=doc.getUniversalID();
        } catch (NotesException ne) {}
        return id;
    }
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalItem#getLstModificationDate()
     */
    @Override
    public final Date getLstModificationDate() {
        Date lastModificationDate=null;
        try {
            // A null result here, or a NotesException, makes the date null.
            DateTime result=doc.getLastModified();
            if (result!=null) {
                lastModificationDate=result.toJavaDate();
            }
        } catch (NotesException ne) {}
        return lastModificationDate;
    }

    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalItem#getOutWriter()
     */
    @Override
    public final PrintWriter getOutWriter() {
        return session.getOutWriter();
    }
    
    /** Returns the value of an parsed external field.
     */
    @Override
    public final String getValue(ConfigField field) throws FrontlineException {
        // A field with no external parts yields null. One part is passed through format. Several
        // parts are joined with ';' and parts that evaluate to null are skipped, so a constant "a"
        // plus an item holding "b" gives "a;b".
        ArrayList parts=field.getExternal();
        if (parts==null) {
            return null;
        }
        if (parts.size()==1) {
            return format(getValue((ConfigFieldPart)parts.get(0)));
        } else {
            StringBuffer buf=new StringBuffer();
            for (int i=0; i<parts.size(); i++) {
                ConfigFieldPart part=(ConfigFieldPart)parts.get(i);
                Object value=getValue(part);
                if (value!=null) {
                    // The separator depends on the buffer length, not on the part index, so an
                    // empty first value followed by "b" gives "b" and not ";b".
                    buf.append((buf.length()>0)? ";" : "");
                    Class valueClass=value.getClass();
                    // Array elements are formatted and appended with no separator between them.
                    // Any other value, including a Vector or Date, is appended through its own
                    // toString instead of format.
                    if (valueClass.isArray()) {
                        Object[] array=(Object[])value;
                        for (int j=0; j<array.length; j++) {
                            buf.append(format(array[j]));
                        }
                    } else {
                        buf.append(value);
                    }
                }
            }
            return buf.toString();
        }
    }
    
    /** Returns the value of a field part.
     */
    @Override
    public final Object getValue(ConfigFieldPart fieldPart) throws FrontlineException {
        if (fieldPart==null) {
            return null;
        }
        // Constants return their text unchanged. A numbered part is wrapped in an Integer, which
        // throws NumberFormatException for non-digit text and otherwise names the item by its
        // number. Unknown part types give null.
        switch (fieldPart.getType()) {
            case ConfigFieldPart.CONSTANT :
                return fieldPart.getValue();
            case ConfigFieldPart.EXTERNAL_FIELD_NUMBER :
                return getFieldValue(new Integer(fieldPart.getValue()));
            case ConfigFieldPart.EXTERNAL_FIELD_NAME :
                return getFieldValue(fieldPart.getValue());
            default :
                return null;
        }
    }
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalItem#save()
     */
    @Override
    public void save() throws FrontlineException {
        // The Form item is stamped before every save and a failure to set it is ignored. A null
        // formName is stored as "" by setNativeFieldValue.
        try {
            setFieldValue("Form", formName);
        } catch (FrontlineException fe) {
        }
        try {
            // A false result from save(true) is turned into a FrontlineException, so a caller
            // never sees a silent failure to save.
            boolean result=doc.save(true);
            if (!result) {
                throw new FrontlineException("[DominoItem.save()] The document is not saved because another user modified it.");
            }
        } catch (NotesException ne) {
            throw new FrontlineException("[DominoItem.save()] Cannot save item. NotesException. ID : " + ne.id + ". Description : " + ne.text);
        }
    }
    
    /** Sets a list value in the Notes document.
     */
    public final void setFieldValue(Object fieldID, Object[] value) throws FrontlineException {
        // The elements are copied into a Vector so the item gets one value per element. A null
        // array stores "".
        Vector vectValues=null;
        if (value!=null) {
            vectValues=new Vector();
            for (int i=0; i<value.length; i++) {
                vectValues.addElement(value[i]);
            }
        }
        setNativeFieldValue(fieldID.toString(), vectValues);
    }
    
    /** Sets a boolean value as "true" or "false" in the Notes document.
     */
public final void setFieldValue(Object fieldID, Boolean value) throws FrontlineException {
    String strValue=null;
    if (value!=null) {
        // Booleans are stored as the text "true" or "false", and null stores "".
        strValue=(value.booleanValue())? "true" : "false";
    }
    setNativeFieldValue(fieldID.toString(), strValue);
}
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalEntity#setFieldValue(java.lang.Object, java.lang.Double)
     */
@Override
public final void setFieldValue(Object fieldID, Double value) throws FrontlineException {
    setNativeFieldValue(fieldID.toString(), value);
}
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalEntity#setFieldValue(java.lang.Object, java.lang.Integer)
     */
@Override
public final void setFieldValue(Object fieldID, Integer value) throws FrontlineException {
    setNativeFieldValue(fieldID.toString(), value);
}
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalItem#setFieldValue(java.lang.Object, java.lang.Long)
     */
@Override
public final void setFieldValue(Object fieldID, Long value) throws FrontlineException {
    // Longs are widened to Double before storing, so values above 2^53 lose precision, for example
    // 9007199254740993 is stored as 9007199254740992.
    Double doubleValue=null;
    if (value!=null) {
        doubleValue=new Double(value.doubleValue());
    }
    setNativeFieldValue(fieldID.toString(), doubleValue);
}
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalItem#setFieldValue(java.lang.Object, java.lang.String)
     */
@Override
public final void setFieldValue(Object fieldID, String value) throws FrontlineException {
    setNativeFieldValue(fieldID.toString(), value);
}
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalItem#setFieldValue(java.lang.Object, java.util.Date)
     */
    @Override
    public final void setFieldValue(Object fieldID, Date value) throws FrontlineException {
        // A plain Date keeps both its date and its time.
        setFieldValue(fieldID, value, true, true);
    }
    
    /** Sets the time or/and the date in the Notes document.
     */
    public final void setFieldValue(Object fieldID, Date value, boolean date, boolean time) throws FrontlineException{
        DateTime datetime=null;
        try {
            if (value!=null) {
                datetime=((Session)session.getNativeExternalSession()).createDateTime(value);
            }
            // Only when exactly one flag is set is the value cut down. date=true, time=false keeps
            // the date part only. Both flags false store the full date and time, the same as both
            // true.
            if (datetime!=null && date!=time) {
                if (date) {
                    datetime=((Session)session.getNativeExternalSession()).createDateTime(datetime.getDateOnly());
                } else {
                    datetime=((Session)session.getNativeExternalSession()).createDateTime(datetime.getTimeOnly());
                }
            }
            // A null Date leaves datetime null, which setNativeFieldValue stores as "".
            setNativeFieldValue(fieldID.toString(), datetime);
        } catch (NotesException ne) {
            throw new FrontlineException("[DominoItem.setFieldValue()] cannot set date value for field " + fieldID + ". NotesException ID : " + ne.id + ". Description : " + ne.text);
        }
    }
    
    /* (non-Javadoc)
     * @see com.miriro.frontline.synchro.ExternalItem#setLstModificationDate(java.util.Date)
     */
@Override
public final void setLstModificationDate(Date lstModificationDate) {
    // do nothing
}
    
    /** Sets a value for a field.
     * <br>
     * The data type is specified by the value.
     */
public final void setNativeFieldValue(Object fieldID, Object value) throws FrontlineException {
    // Null, or any value whose text contains --NULL-- anywhere (for example "abc--NULL--"), clears
    // the item to "". For a Vector the check runs on the text of the whole list.
    if (value==null || value.toString().indexOf("--NULL--")>=0) {
        value="";
    }
    try {
        // replaceItemValue replaces every existing item with that name, and the new item is kept
        // in lastSavedItem.
        lastSavedItem=doc.replaceItemValue(fieldID.toString(), value);
    } catch (NotesException ne) {
        throw new FrontlineException("[DominoItem.setFieldValue()] cannot set double value for field " + fieldID + ". NotesException ID : " + ne.id + ". Description : " + ne.text);
    }
}
    
    /** Sets the session for the item.
     */
public final void setSession(ExternalSession session) {
    // Any session that is not a DominoSession fails here with ClassCastException.
    this.session=(DominoSession)session;
}

    /** Sets an external field with its value. 
     */
@Override
public final void setValue(ConfigField field, String value) throws FrontlineException {
    if (field==null) {
        throw new FrontlineException("[DominoItem.setValue()] field must be not null"); 
    }
    Hashtable parsedValue=null;
    // A null value gives an empty table, so every part then receives null and is cleared. A
    // TYPE_BOOLEAN part is the exception: it becomes "false".
    if (value==null) {
        parsedValue=new Hashtable();
    } else {
        // The parent config parses the raw string into values keyed by each part's name.
        parsedValue=field.getParent().parseExternalField(field.getName(), value);
    }
    ArrayList parts=field.getExternal();
    if (parts!=null && parts.size()>0) {
        for (int i=0; i<parts.size(); i++) {
            ConfigFieldPart part=(ConfigFieldPart)parts.get(i);
            setValue(part, parsedValue);
        }
    }
}

    /** Sets a part of an external field with its parsed value.
     */
public final void setValue(ConfigFieldPart part, Hashtable parsedValue) throws FrontlineException {
    if (part==null) {
        throw new FrontlineException("[DominoItem.setValue()] field part must be not null");
    }
    String partName=part.getValue();
    int partType=part.getType();
    int datatype=part.getDatatype();

    // The part's value is used twice: as the key into the parsed table and as the item name or
    // number.
    String value=(String)parsedValue.get(partName);

    // part type 8: named field, 4: numbered field
    Object fieldID=null;
    if (partType==ConfigFieldPart.EXTERNAL_FIELD_NAME) {
        fieldID=partName;
    } else if (partType==ConfigFieldPart.EXTERNAL_FIELD_NUMBER) {
        fieldID=new Integer(partName);
    }
    switch (datatype) {
        case ConfigFieldPart.TYPE_STRING : 
            setFieldValue(fieldID, value);
            break;
        case ConfigFieldPart.TYPE_BOOLEAN : 
            // new Boolean is true only for "true", ignoring case, so a null or any other text
            // stores "false" rather than clearing the item.
            setFieldValue(fieldID, new Boolean(value));
            break;
        case ConfigFieldPart.TYPE_INTEGER : 
            if (value==null) {
                // The cast selects the Integer overload, which stores the null as "".
                setFieldValue(fieldID, (Integer)null);
            } else {
                try {
                    setFieldValue(fieldID, new Integer(value));
                } catch (NumberFormatException nfe) {
                    throw new FrontlineException("[DominoItem.setValue()] Cannot parse double value : " + value);
                }
            }
            break;
        case ConfigFieldPart.TYPE_DOUBLE : 
            if (value==null) {
                setFieldValue(fieldID, (Double)null);
            } else {
                try {
                    // Text such as "1.5" parses here, and a NumberFormatException is rethrown as
                    // FrontlineException with the raw text.
                    setFieldValue(fieldID, new Double(value));
                } catch (NumberFormatException nfe) {
                    throw new FrontlineException("[DominoItem.setValue()] Cannot parse double value : " + value);
                }
            }
            break;
        case ConfigFieldPart.TYPE_LONG : 
            if (value==null) {
                setFieldValue(fieldID, (Long)null);
            } else {
                try {
                    // The parsed Long is later stored as a Double by its overload.
                    setFieldValue(fieldID, new Long(value));
                } catch (NumberFormatException nfe) {
                    throw new FrontlineException("[DominoItem.setValue()] Cannot parse long value : " + value);
                }
            }
            break;
        case ConfigFieldPart.TYPE_DATE : 
            if (value==null) {
                setFieldValue(fieldID, (Date)null);
            } else {
                try {
                    // The text must match SyncConstants.DATE_FORMAT. The parsed Date is stored
                    // with both date and time.
                    setFieldValue(fieldID, SyncConstants.DATE_FORMAT.parse(value));
                } catch (ParseException pe) {
                    throw new FrontlineException("[DominoItem.setValue()] Cannot parse date value : " + value);
                }
            }
            break;
        case ConfigFieldPart.TYPE_ARRAY : 
            if (value==null) {
                setFieldValue(fieldID, (Object[])null);
            } else {
                // Splitting on ';' mirrors the join in getValue(ConfigField), so "a;b;c" becomes a
                // three-value item.
                Vector values=Utils.explodeList(value, ";");
                Object[] array=values.toArray();
                setFieldValue(fieldID, array);
            }
            break;
        default : 
            // Any datatype without a case above is rejected before anything is written.
            throw new FrontlineException("[DominoItem.setValue] this data type is not supported");
    }
}

    /** Writes into the error stream.
     */
@Override
public final void writeToErr(String toWrite) {
    // These writers all pass straight through to the session, so setSession must run before they
    // are called.
    session.writeToErr(toWrite);
}
    
    /** Writes into the output stream.
     */
@Override
public final void writeToOut(String toWrite) {
    session.writeToOut(toWrite);
}
    
    /** Writes into output stream in verbose mode.
     */
    public final void verbosePrint(String toWrite) {
        session.verbosePrint(toWrite);
    }
    
    /** Writes into error stream in verbose mode.
     */
    public final void verbosePrintErr(String toWrite) {
        session.verbosePrintErr(toWrite);
    }
    
    /** Increments the CSWISL field, or adds it with level 1 if missing.
     */
    protected void incrementCSWISLField(Vector values, String field) throws NotesException {
    	// Entries have the form "$field:N". The first entry starting with the key is swapped in
    	// place for "$field:N+1", for example ["$Subject:2"] becomes ["$Subject:3"]. With no such
    	// entry, "$Subject:1" is appended. The Vector is changed in place and every element must
    	// be a String.
    	if (values!=null && field!=null && !"".equals(field)) {
    		String key="$" + field + ":";
    		Iterator iter=values.iterator();
    		int index=0;
    		int cswislLevel;
    		String candidate;
    		while (iter.hasNext()) {
    			candidate=(String)iter.next();
    			if (candidate.startsWith(key)) {
    				// We retrieve the value
    				// replace the value in the vector
    				try {
	    				String intValue=candidate.substring(key.length());
	    				cswislLevel=(Integer.valueOf(intValue)).intValue();
	    				// iter.remove and values.add are followed at once by break, so the
	    				// iterator is never used after the Vector is changed.
	    				iter.remove();
	    				values.add(index, key+(++cswislLevel));
    				} catch (Exception e) {
    				}
    				break;
    			}
    			index++;
    		}
    		// index only reaches the size when the loop ran to the end with no match, so a found
    		// entry never leads to a duplicate.
    		if (index==values.size()) {
    			values.add(key + "1");
    		}
    	}
    }
    
    /** Compares two date hours and minutes only.
     *  <br>
     *  Returns 1 if date1 > date2.
     *  <br>
     *  Returns -1 if date1 < date2.
     *  <br>
     *  Returns 0 if date1 = date2.
     *  <br>
     *  Returns -2 if date1 or date2 is null.
     *  @param date1
     *      First Date
     *  @param date2
     *      Second Date
     *  @return the comparison result
     */
    public static int compareHourMinuteOnly(Date date1, Date date2){
    	// -2 is kept apart from -1 so a caller can tell a missing date from an earlier time.
    	if(date1 == null || date2 == null)
    		return -2;

    	// Both dates are read in the default time zone and seconds are ignored, so 10:30:59
    	// against 10:30:00 gives 0 and 09:59 against 10:00 gives -1.
    	GregorianCalendar cal1 = new GregorianCalendar();
    	cal1.setTime(date1);
    	GregorianCalendar cal2 = new GregorianCalendar();
    	cal2.setTime(date2);
    	
    	int hour1 = cal1.get(Calendar.HOUR_OF_DAY);
    	int hour2 = cal2.get(Calendar.HOUR_OF_DAY);
    	if(hour1 > hour2)
    		return 1;
    	
    	else if(hour1 < hour2)
    		return -1;
    	
    	else{
    		// Minutes are only compared when the hours are equal, for example 14:05 against 14:20
    		// gives -1.
    		int minute1 = cal1.get(Calendar.MINUTE);
    		int minute2 = cal2.get(Calendar.MINUTE);
    		
    		if(minute1 > minute2)
    			return 1;
    		
    		else if(minute1 < minute2)
    			return -1;
    		
    		else 
    			return 0;
    	}
    }
}
