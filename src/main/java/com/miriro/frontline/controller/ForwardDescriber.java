/*
 * Describes what follows an action: a type code, a target action or page, a body, attribute names,
 * JS includes, and the sources of user choices. initUserChoices builds a UserChoices for the
 * request's "bean" attribute. It first takes the list redirect and label from the
 * UserChoiceDescriber. It then builds link entries from the configured fieldNotEmpty entries, or,
 * if there are none, from every foreign-object field of the bean's type except creator and
 * modifier. initUserChoiceFromFieldBean turns each field into entries, using computeURL for links
 * and setNewUserChoiceEntry for the entry. Per-field errors are logged and skipped, so a partial
 * result is still returned.
 */
package com.miriro.frontline.controller;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.ListManager;
import com.miriro.frontline.MessageManager;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ObjectsBaseHelper;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.ObjectsHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.navigation.UserChoices;
import com.miriro.frontline.navigation.WebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Describes a forward.
 * Forward action corresponds to next action to perform after current class execution
 */
public class ForwardDescriber {

    private static final Log logger = LogFactory.getLog(ForwardDescriber.class);

    public static final int PAGE = 0;
    public static final int ACTION = 1;
    public static final int CONTINUE = 2;
    public static final int DISPLAY = 4;
    public static final int REDIRECT = 8;

    public static final String DEFAULT_READ_JSP = "/js/read_js.jsp";
    public static final String DEFAULT_EDIT_JSP = "/js/edit_js.jsp";
    public static final String SOFTWARE_ONLY = "softwareOnly";
    public static final String ALL_EXCEPT_ID = "noID";

    /**
     * Holds one of the constants above and starts as PAGE.
     */
    private int type = PAGE;
    private String code = null;
    private String action = null;
    private String page = null;
    private boolean continueToNext = false;
    private String body = null;
    private String forwardAttr = null;
    private String keepAttr = null;
    private Vector jsIncludes;
    /**
     * When null, initUserChoices sets no list or list label, and beanType stays null for every
     * entry it builds.
     */
    private UserChoiceDescriber userChoiceDescriber = null;
    /**
     * When non-empty, these entries replace the automatic scan of foreign-object fields in
     * initUserChoices.
     */
    private List<FieldNotEmptyDescriber> fieldNotEmptyDescribers;
    private List<UserChoices.UserChoiceEntry> userChEntries;

    /**
     * Starts with empty lists, so initUserChoices can call isEmpty and iterate without a null
     * check.
     */
    public ForwardDescriber() {
        fieldNotEmptyDescribers = new Vector<FieldNotEmptyDescriber>();
        jsIncludes = new Vector();
    }

    /**
     * Stores the given references as they are, so the lists are shared with the caller.
     * fielNotEmptyDescribers must not be null if initUserChoices will be called, because that
     * method calls isEmpty on it directly.
     */
    public ForwardDescriber(int type, String code, String action, String page, boolean continueToNext,
                            String body, String forwardAttr, String keepAttr, Vector jsIncludes,
                            UserChoiceDescriber userChoiceDescriber, List<FieldNotEmptyDescriber> fielNotEmptyDescribers) {
        this.type = type;
        this.code = code;
        this.action = action;
        this.page = page;
        this.continueToNext = continueToNext;
        this.body = body;
        this.forwardAttr = forwardAttr;
        this.keepAttr = keepAttr;
        this.jsIncludes = jsIncludes;
        this.userChoiceDescriber = userChoiceDescriber;
        this.fieldNotEmptyDescribers = fielNotEmptyDescribers;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isContinueToNext() {
        return continueToNext;
    }

    public void setContinueToNext(boolean continueToNext) {
        this.continueToNext = continueToNext;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Vector getJsIncludes() {
        return jsIncludes;
    }

    protected void setJsIncludes(Vector jsIncludes) {
        this.jsIncludes = jsIncludes;
    }

    public String getForwardAttr() {
        return forwardAttr;
    }

    public void setForwardAttr(String forwardAttr) {
        this.forwardAttr = forwardAttr;
    }

    public String getKeepAttr() {
        return keepAttr;
    }

    public void setKeepAttr(String keepAttr) {
        this.keepAttr = keepAttr;
    }

    public UserChoiceDescriber getUserChoiceDescriber() {
        return userChoiceDescriber;
    }

    public void setUserChoiceDescriber(UserChoiceDescriber userChoiceDescriber) {
        this.userChoiceDescriber = userChoiceDescriber;
    }

    public List<FieldNotEmptyDescriber> getFielNotEmptyDescribers() {
        return fieldNotEmptyDescribers;
    }

    public void setFieldNotEmptyDescribers(List<FieldNotEmptyDescriber> fielNotEmptyDescribers) {
        this.fieldNotEmptyDescribers = fielNotEmptyDescribers;
    }

    /**
     * Creates the list first if null was set through the constructor or setter, so the add always
     * has a list to go into.
     */
    public void addFieldNotEmptyDescriber(FieldNotEmptyDescriber describer) {
        if (fieldNotEmptyDescribers != null) {
            fieldNotEmptyDescribers.add(describer);
        } else {
            fieldNotEmptyDescribers = new Vector<FieldNotEmptyDescriber>();
            fieldNotEmptyDescribers.add(describer);
        }
    }

    /**
     * The request attribute "bean" must hold a BasicBean. The automatic branch always dereferences
     * it, and the fieldNotEmpty branch does so for every entry. Entries go into a LinkedHashSet,
     * which keeps their insertion order and drops any entry equal to one already present by
     * UserChoiceEntry's equals.
     */
    public UserChoices initUserChoices(FlContext context, FlRequest request,
                                       Hashtable<String, BeanDefaultPagesDescriber> beanDefaultPagesDescribers) {
        BasicBean basicBean = (BasicBean) request.getAttribute("bean");
        DataDictionary dictionary = context.getDataDictionary();
        UserChoices userChoices = new UserChoices();
        Set<UserChoices.UserChoiceEntry> userChEntries = new LinkedHashSet<UserChoices.UserChoiceEntry>();
        String listRedirect = null;
        String listLabel = null;
        String beanType = null;
        javax.servlet.http.HttpSession session = request.getSession();
        if (this.userChoiceDescriber != null) {
            // The describer's own redirect is used only when a list is displayed and a redirect is
            // configured; otherwise this forward's page is used. Example: displayList true, no
            // listRedirect, page "list.do?code=CUS" gives listRedirect "list.do?code=CUS".
            listRedirect = (this.userChoiceDescriber.isDisplayList() && this.userChoiceDescriber.getListRedirect() != null) ? this.userChoiceDescriber.getListRedirect() : this.page;
            listLabel = this.userChoiceDescriber.getListLabel();
            try {
                if (listLabel == null && listRedirect != null) {
                    // there is no label set, we must get a default one according to the list set
                    String pCode = StringUtils.substringAfter(listRedirect, "=");   // get the list code
                    ListManager lManager = context.getListManager();
                    ListBean lBean = lManager.getList(pCode);
                    listLabel = lBean.getLstLabel();
                }
                MessageManager messageManager = context.getMessageManager();
                // Translates the label, whether it was configured or taken from the list. If
                // either lookup throws, the error is logged and listLabel keeps the value it had,
                // which may be untranslated or null.
                listLabel = messageManager.getMessage(session, listLabel);
            } catch (FrontlineException fle) {
                logger.error("cannot get the list code from specified listLabel value", fle);
            }
            beanType = this.userChoiceDescriber.getType();
            // the list is cleared explicitly when no list is displayed
            if (this.userChoiceDescriber.isDisplayList()) {
                userChoices.setList(listRedirect);
            } else {
                userChoices.setList(null);
            }
            userChoices.setListLabel(listLabel);
        }
        if (!this.fieldNotEmptyDescribers.isEmpty()) {
            for (FieldNotEmptyDescriber notEmptyDescriber : this.fieldNotEmptyDescribers) {
                String page = notEmptyDescriber.getPage();
                String label = notEmptyDescriber.getLabel();
                String fieldName = notEmptyDescriber.getField();
                Boolean isForce = notEmptyDescriber.isForce();
                FieldBean fldBean = null;
                try {
                    Object valField = null;
                    // The value is read from the bean and the definition from the data dictionary
                    // under the same field name. A FieldNotInitializedException or
                    // FrontlineException skips only this describer, and the loop goes on to the
                    // next one.
                    valField = basicBean.getProperty(fieldName);
                    fldBean = dictionary.getFieldByName(fieldName);
                    userChEntries.addAll(this.initUserChoiceFromFieldBean(session, context, beanType, page, label, isForce, fldBean, valField, beanDefaultPagesDescribers));
                } catch (FieldNotInitializedException fie) {
                    logger.warn("field [" + fieldName + "] is not initialized");
                } catch (FrontlineException fe) {
                    logger.error("Unexpected exception occured", fe);
                } finally {
                    // The same set is stored after every pass, so userChoices holds it whatever a
                    // field raised.
                    userChoices.setUserChoiceEntries(userChEntries);
                }
            }
        } else {
            // otherwise every foreign object field of the bean is used, except its creator and modifier
            String objectBeanID = null;
            try {
                // A bean whose object has no ID throws FieldNotInitializedException here, and the
                // branch ends with an empty entry set.
                objectBeanID = basicBean.getObjectsBean().getID();
                String radical = basicBean.getObjectsBean().getObjRadical();
                // Selects the fields of this object type that reference another object, excluding
                // the fields named radical+"ModID" and radical+"CreID". Example: radical "Cus"
                // excludes "CusModID" and "CusCreID". Values pass through Utils.formatToSQL before
                // being put into the conditions.
                String[][] queryString = {{
                        "FldObjID = " + Utils.formatToSQL(context, objectBeanID),
                        "FldFobID <> null",
                        "not(FldSql = " + Utils.formatToSQL(context, radical + "ModID") + ")",
                        "not(FldSql =" + Utils.formatToSQL(context, radical + "CreID") + ")"
                }};
                Vector<FieldBean> fldBeans = FieldBean.list(session, queryString);
                for (FieldBean fieldBean : fldBeans) {
                    try {
                        Object value = basicBean.getProperty(fieldBean.getFldSql());
                        // Automatic entries pass an empty page and label. computeURL therefore
                        // falls back to the default read page, the label becomes the referenced
                        // object's display string, and force stays off.
                        userChEntries.addAll(this.initUserChoiceFromFieldBean(session, context, beanType, "", "", Boolean.FALSE, fieldBean, value, beanDefaultPagesDescribers));
                    } catch (FieldNotInitializedException fnie) {
                        // it is ok, current field is not initialized but must not be the case for all other.
                    }
                }
            } catch (FieldNotInitializedException fie) {
                logger.warn("no ID  for bean of type : " + beanType, fie);
            } catch (SyntaxException se) {
                logger.warn("error in query syntax", se);
            } catch (FrontlineException fue) {
                // do nothing for general exception
            } finally {
                userChoices.setUserChoiceEntries(userChEntries);
            }
        }
        return userChoices;
    }

    /**
     * For internal use only to factor a common treatment with initUserChoices
     */
    private List<UserChoices.UserChoiceEntry> initUserChoiceFromFieldBean(javax.servlet.http.HttpSession session, FlContext context, String beanType, String page, String label, Boolean isForce, FieldBean fldBean, Object valField, Map<String, BeanDefaultPagesDescriber> beanDefaultPagesDescribers) {
        // Only foreign-object fields produce entries; any other field returns an empty list. A
        // single-valued field's value is cast to one String ID. A multivalued field's value must
        // be a Vector<String> of IDs, and each readable ID gets its own entry.
        DataDictionary dictionary = context.getDataDictionary();
        List<UserChoices.UserChoiceEntry> userChoiceEntries = new ArrayList<UserChoices.UserChoiceEntry>();
        try {
            if (fldBean.isFob() && !fldBean.isFldMultival()) {
                UserChoices.UserChoiceEntry userChoiceEntry = (new UserChoices()).new UserChoiceEntry();
                String fldFobID = fldBean.getFldFobID();
                // Fetches the referenced object's table definition by its ID and attaches the
                // session and context that the access check and toString use.
                ObjectsBean fobObject = dictionary.getTable("id", fldFobID);
                fobObject.setSession(session);
                fobObject.setContext(context);
                HashMap<String, ObjectsBaseHelper.AccessRight> map = new HashMap<String, ObjectsBaseHelper.AccessRight>();
                boolean isReadable = Boolean.FALSE;
                try {
                    // An object the session actor cannot read yields no entry, and so does an
                    // AccessDeniedException, which is only logged.
                    isReadable = ObjectsBaseHelper.hasAccessToObject(context, ActorHelper.getSessionActor(session), fobObject.getObjSql(), (String) valField, map);
                    if (isReadable) {
                        ObjectsHelper objectsHelper = (ObjectsHelper) ObjectsHelper.factory(fobObject);
                        String objClassName = objectsHelper.getObjectClassName();
                        String forwardURL = this.computeURL(context, page, (String) valField, Boolean.TRUE, beanDefaultPagesDescribers, objClassName);
                        // A configured label is translated and used for the entry; otherwise the
                        // label is the referenced object's display string for this ID.
                        String strLabel = (label != null && !label.equals("")) ? context.getMessageManager().getMessage(session, label) : fobObject.toString(session, (String) valField);
                        String fobType = fobObject.getObjDisplay();
                        try {
                            // The type shown starts as getObjDisplay. It is replaced by the
                            // translated display label when one exists, and a
                            // FieldNotInitializedException keeps the starting value.
                            fobType = context.getMessageManager().getMessage(session, fobObject.getObjDisplayLabel());
                        } catch (FieldNotInitializedException fnie) {
                        }
                        userChoiceEntry = this.setNewUserChoiceEntry(context, fobType, strLabel, forwardURL, isForce);
                        userChoiceEntries.add(userChoiceEntry);
                        fobObject.setSession(null);
                    }
                } catch (AccessDeniedException e) {
                    logger.error("problem in getting link for redirection because of access right", e);
                }
            } else if (fldBean.isFob() && fldBean.isFldMultival()) {
                Vector<String> fobIds = (Vector<String>) valField;
                // Each ID is checked for access separately, so an unreadable or denied ID skips
                // only itself. A FrontlineException from getTable leaves the loop through the
                // outer catch, but the entries already added are still returned.
                for (String fobId : fobIds) {
                    UserChoices.UserChoiceEntry userChoiceEntry = (new UserChoices()).new UserChoiceEntry();
                    String fldFobID = fldBean.getFldFobID();
                    ObjectsBean fobObject = dictionary.getTable("id", fldFobID);
                    fobObject.setSession(session);
                    HashMap<String, ObjectsBaseHelper.AccessRight> map = new HashMap<String, ObjectsBaseHelper.AccessRight>();
                    boolean isReadable = Boolean.FALSE;
                    try {
                        isReadable = ObjectsBaseHelper.hasAccessToObject(context, ActorHelper.getSessionActor(session), fobObject.getObjSql(), fobId, map);
                        if (isReadable) {
                            ObjectsHelper objectsHelper = (ObjectsHelper) ObjectsHelper.factory(fobObject);
                            String objClassName = objectsHelper.getObjectClassName();
                            String fwdURL = this.computeURL(context, page, fobId, Boolean.TRUE, beanDefaultPagesDescribers, objClassName);
                            String strLabel = (label != null && !label.equals("")) ? context.getMessageManager().getMessage(session, label) : fobObject.toString(session, fobId);
                            String fobType = fobObject.getObjDisplay();
                            try {
                                fobType = context.getMessageManager().getMessage(session, fobObject.getObjDisplayLabel());
                            } catch (FieldNotInitializedException fnie) {
                            }
                            userChoiceEntry = this.setNewUserChoiceEntry(context, fobType, strLabel, fwdURL, isForce);
                            userChoiceEntries.add(userChoiceEntry);
                        }
                    } catch (AccessDeniedException e) {
                        logger.error("problem in getting link for redirection because of access right", e);
                    }
                }
            }
        } catch (FieldNotInitializedException fnie) {
            logger.error("problem in getting link for redirection because of unknown field", fnie);
        } catch (FrontlineException e) {
            logger.error("problem in getting link for redirection because of unknown reasonn", e);
        }
        return userChoiceEntries;
    }

    /**
     * Builds a new entry from the given type, label and URL. Force is only ever set to true, so a
     * false flag leaves the entry's own default. isForce is unboxed and must not be null; the
     * callers pass a boxed primitive or Boolean.FALSE.
     */
    private UserChoices.UserChoiceEntry setNewUserChoiceEntry(FlContext context, String type, String label, String forwardURL, Boolean isForce) {
        UserChoices.UserChoiceEntry userChoiceEntry = (new UserChoices()).new UserChoiceEntry();
        userChoiceEntry.setBeanType(type);
        userChoiceEntry.setLabel(label);
        userChoiceEntry.setUrl(forwardURL);
        if (isForce)
            userChoiceEntry.setForce(Boolean.TRUE);
        return userChoiceEntry;
    }

    /**
     * With a non-empty page, the returned URL is WebUtils.addParamToUrl applied to that page with
     * the "id" parameter set to id. With a null or empty page, it is the default page that
     * beanDefaultPagesDescribers gives for objClassName's READ operation.
     */
    private String computeURL(FlContext context, String page, String id, boolean isID, Map<String, BeanDefaultPagesDescriber> beanDefaultPagesDescribers, String objClassName) {
        String fwdUrl = "";
        String urlEncodedID = WebUtils.urlEncode(context,id);
        if (page != null && !page.equals("")) {
            String sep = (page.contains("?")) ? "&" : "?";
            String urlParam = (isID) ? "id=" : "value=";
            urlParam = urlParam.concat(urlEncodedID);
            fwdUrl = page.concat(StringUtils.isEmpty(urlParam) ? "" : (sep + urlParam));
            fwdUrl = WebUtils.addParamToUrl(page, "id", id, Boolean.FALSE);
        } else {
            // Used whenever no page was configured, including every entry from the automatic field
            // scan, which passes an empty page.
            fwdUrl = ObjectsHelper.getUrl(beanDefaultPagesDescribers, objClassName, id, BeanOperationDescriber.ActionType.READ);
        }
        return fwdUrl;
    }
}
