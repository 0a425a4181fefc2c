package com.miriro.frontline.navigation;

import com.miriro.frontline.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * To manage all the parameters linked to the big tabs
 */
public class MiriroBigTabsNavigation {
    /** logger */
    private static final Log logger = LogFactory.getLog(MiriroBigTabsNavigation.class);
    
    /**
     * Same index as CRITERIA_LIST_TAB_INDEX, so the list tab is the default.
     */
    private static final Integer DEFAULT_SELECTED_TAB = 0;
    
    /** index of the list tab **/
    public static final Integer CRITERIA_LIST_TAB_INDEX = 0;
    /** index of the form tab **/
    public static final Integer OBJECT_TAB_INDEX = 1;
    
    /**
     * The sorting order of the criteria list
     */
    public static enum SortType {
        /**
         * No sort
         */
        NO_SORT,
        /**
         * Ascending order
         */
        ASC,
        /**
         * Descending order
         */
        DESC;
    }
    
    /**
     * the parameters that can be passed as params 
     */
    public static enum BigTabsParams {
        /** title of the criteria list*/
        CriteriaListTitle("criteria.title"),
        /** title of the object form */
        ObjectTitle("obj.title"),
        /** list code used in the search part */
        ListCode("code"),
        /** list code used in the URI part */
        CodeLC("lc"),
        /** search criteria */
        SearchCriteria("sc"),
        /** criteria list URI */
        CriteriaListURI("cu"),
        /** object URI */
        ObjectURI("ou"),
        /** order by list */
        OrderBy("$$OrderBy"),
        /** reverse order by list */
        ReverseOrderBy("$$ReverseOrderBy"),
        /** page number */
        PageNumber("$$idx"),
        /** number of elements displayed per page */
        NumItemsPerPage("$$nb"),
        /** show preview mode */
        Preview("$$preview"),
        /** selected tab */
        SelectedTab("selectedTab"),
        /** show the list */
        DoList("doList"),
        /** if the criteria list tab has to be ignored */
        IgnoreCritListTabs("ignoreCriteria"),
        /** Software module */
        SoftwareModule("SfwID"),
        /** name of the JavaScript grid reference of the first on the page. */
        NameSearchGridJs("nameGridJs"),
        /** token to store the list*/
        ObjectListToken("olToken"),
        /** object id */
        ObjectID("id"),
        /** ajax url to get the details of the selected object */
        GridAjaxUrl("au");
        

        /** the represented value in the html page */
        private final String key;
        
        /**
         * Default private constructor
         * @param key the given string key
         */
        private BigTabsParams(String key){
            this.key = key;
        }
        
        /**
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            // Returns the HTML key, not the constant name. getParamKey and
            // addParamValueToUrlString build parameter names from this, so changing it renames
            // every generated field.
            return key;
        }
    }
    
    /** the big tabs parameters which are having a temporary values (set by attributes) */
    private HashMap<String,Object> origValues = new HashMap<String, Object>();
    
    /**
     * Private default constructor
     */
    private MiriroBigTabsNavigation(){
    	
    }

    /**
     * This method creates a new object from the request.<br>
     * Used when no embedded code is known
     * @param request HttpServletRequest
     */
    public MiriroBigTabsNavigation(final HttpServletRequest request){
        this.flRequest = new FlRequest(request);
        // A null code means parameter keys carry no prefix.
        this.embCode = null;
    }

	/**
	 * To create a new object from the FlRequest<br>
	 * Used when no embedded code is known. This type of creation must be used
	 * 
	 * @param flRequest FlRequest, request
	 */
	public MiriroBigTabsNavigation(final FlRequest flRequest) {
		this.flRequest = flRequest;
		this.embCode = null;
	}

    /**
     * This method creates a new object from the request.<br>
     * Used when an embedded code is known
     * 
     * @param request HttpServletRequest
     * @param embCode String, embedded code to add as a prefix for the tags
     */
    public MiriroBigTabsNavigation(final HttpServletRequest request, final String embCode) {
        this.embCode = embCode;
        this.flRequest = new FlRequest(request);
    }
    
    /**
     * To create a new object from the FlRequest<br>
     * Used when an embedded code is known. This type of creation must be used
     * 
     * @param flRequest FlRequest, request
     * @param embCode embedded code to add as a prefix for the tags
     */
    public MiriroBigTabsNavigation(final FlRequest flRequest, final String embCode){
        this.embCode = embCode;
        this.flRequest = flRequest;
    }

    /** the embedded code used by all the fields. If empty, then it is not used */
    private String embCode;

    /** the current request to interrogate */
    private FlRequest flRequest;

    /**
     * To get the request
     * 
     * @return FlRequest, the request contained inside the FlTags
     */
    public FlRequest getFlRequest() {
        return flRequest;
    }
    
    /**
     * @return boolean is the embeddedCode is not null
     */
    public boolean isEmbedded(){
        // An empty code counts as not embedded, matching getParamKey, which adds no prefix in that
        // case.
        return StringUtils.isNotEmpty(embCode);
    }

	/**
	 * To get the embedded code used by the tags
	 * 
	 * @return String, the embedded code used by the tags, NULL if the embedded
	 *         code is not used
	 */
    public String getEmbCode() {
        return embCode;
    }

    /**
     * To get the parameter used to get the search list
     * @return String, the code of the list used to create the list
     */
    public String getListCode(){
        // lc takes precedence; code is read only when lc is null or empty. Neither lookup goes
        // through getParamKey.
        String rtrn = flRequest.getParameter(BigTabsParams.CodeLC);
        if(StringUtils.isEmpty(rtrn)) {
            rtrn = flRequest.getParameter(BigTabsParams.ListCode);
        }
        return rtrn;
    }
    
    
    /**
     * To get the tag used to sort the search list
     * @return String, the search criteria
     */
    public String getSearchCriteria() {
        return getBigTabsParameterValue(BigTabsParams.SearchCriteria);
    }
    
    /**
     * To get the tag used to get the object displayed in the tab 'Object'
     * @return String, the URI of the object
     */
    public String getObjectURI() {
        return getBigTabsParameterValue(BigTabsParams.ObjectURI);
    }
    
    /**
     * To know the index of the currently selected tab
     * @return int
     * @see #CRITERIA_LIST_TAB_INDEX
     * @see #OBJECT_TAB_INDEX
     */
    public Integer getCurrentTabIdx() {
        String selectedTab = getBigTabsParameterValue(BigTabsParams.SelectedTab);
        // A missing or non-numeric value falls back to DEFAULT_SELECTED_TAB.
        return NumberUtils.isNumber(selectedTab) ? Integer.parseInt(selectedTab) : DEFAULT_SELECTED_TAB;
    }

    /**
     * To know if the parameter it is the first page
     * @return boolean, true if the page number is 0/empty.
     */
    public boolean isFirstPage() {
        String idx = getBigTabsParameterValue(BigTabsParams.PageNumber);
        // Null or empty counts as the first page; otherwise only the exact string "0" does.
        return StringUtils.isEmpty(idx) ? true : "0".equalsIgnoreCase(idx) ;
    }
    
    /**
     * If we have to show the list or not
     * @return boolean, if the criteria list has to be shown
     */
    public boolean isDoList() {
        // Only the exact string "1" turns this on.
        return "1".equals(getBigTabsParameterValue(BigTabsParams.DoList));
    }
    
 
    /**
     * To get the param of the Search criteria
     * @return HashMap<BigTabsParams, String>, !not the key is a {@link BigTabsParams} value and the String the value of the parameter
     */
    public HashMap<BigTabsParams, String> parseSearchCriteria() {
        HashMap<BigTabsParams, String> rtrn = new HashMap<MiriroBigTabsNavigation.BigTabsParams, String>();
        
        String sc = getBigTabsParameterValue(BigTabsParams.SearchCriteria);
        // An empty or missing value yields an empty map, never null.
        if(!StringUtils.isEmpty(sc)) {
            Map params = WebUtils.parseQueryString(sc);
            for(BigTabsParams btp : BigTabsParams.values()) {
                try {
                    // Only constants found in the parsed result get an entry. An out-of-range
                    // index is swallowed, so the loop goes on with the next constant.
                    Vector values = (Vector) params.get(btp.toString());
                    if(values != null) {
                            rtrn.put(btp, (String) values.elementAt(0));
                    }
                }
                catch(ArrayIndexOutOfBoundsException e) {
                    
                }
            }
        }
        
        return rtrn;
    }
        
  

    /**
     * If the selected tab is the first one.
     * @return boolean, true to signify the criteria list is selected
     * @see #CRITERIA_LIST_TAB_INDEX
     * @see #getCurrentTabIdx()
     */
    public boolean isCritListTabSelected() {
        // Exact string match, unlike getCurrentTabIdx. With no selectedTab value this returns
        // false, although getCurrentTabIdx returns 0.
        return "0".equals(getBigTabsParameterValue(BigTabsParams.SelectedTab));
    }
    
    /**
     * If the selected tab is the second one.
     * @return boolean, true to signify the object tab is selected
     * @see #OBJECT_TAB_INDEX
     * @see #getCurrentTabIdx()
     */
    public boolean isObjectTabSelected() {
        return "1".equals(getBigTabsParameterValue(BigTabsParams.SelectedTab));
    }
    
    /**
     * @return boolean, if the list tab have to be ignored or not
     * @see BigTabsParams#IgnoreCritListTabs
     */
    public boolean isIgnoreCritList() {
    	// Only the exact string "1" makes the list tab ignored.
    	return "1".equals(getBigTabsParameterValue(BigTabsParams.IgnoreCritListTabs));
    }
    
    /**
     * To know if the list is to be displayed in a tab
     * @return boolean
     */
    public boolean isDisplayCritList() {
        // The list is shown when it is not ignored and either a list code or search criteria is
        // present.
        return (!isIgnoreCritList() && 
                (StringUtils.isNotEmpty(getListCode()) || StringUtils.isNotEmpty(getBigTabsParameterValue(BigTabsParams.SearchCriteria))));
    }
    
	/**
	 * To know if an object is to be displayed in a tab
	 * 
	 * @return boolean, indicating if the object has to be displayed or not
	 */
    public boolean isDisplayObject() {
    	String id = flRequest.getRequestParameterOrAttribute("id");
        // Reads the literal "id" key without the embedded prefix, unlike the ObjectID parameter.
        // Falls back to true when no list is shown, so at least one tab is always displayed.
        return (StringUtils.isNotEmpty(getBigTabsParameterValue(BigTabsParams.ObjectURI)) ||
        			StringUtils.isNotEmpty(id) ||
        			!isDisplayCritList());
    }
    
    /**
     * To have the total number of displayed tabs.
     * @return int, the total number of tabs displayed.
     */
    public int numberOfDisplayedTabs(){
		// The result is 1 or 2, never 0, because isDisplayObject is true whenever
		// isDisplayCritList is false.
		int displayedTabs = isDisplayCritList() ? 1 : 0;
		displayedTabs += isDisplayObject() ? 1 : 0;
    	return displayedTabs;
    }
    
	/**
	 * To print the Big tabs parameters as hidden inputs in a string
	 * 
	 * @param printEmptyValues boolean, if empty values have to be printed or not
	 * @return String, the different inputs found on the page
	 */
    public String getBigTabsInputs(final boolean printEmptyValues){
        // The cast picks the Vector overload. A bare null would match both the array and the
        // Vector overloads and fail to compile as ambiguous.
        return getBigTabsInputs((Vector<BigTabsParams>)null, printEmptyValues);
    }
    
	/**
	 * To print the Big tabs parameters as hidden inputs in a string
	 * 
	 * @param skipParams BigTabsParams[], the parameters that must not be written
	 *            in the generated HTML
	 * @param printEmptyValues boolean, if empty values have to be printed or not
	 * @return String, the different inputs found on the page
	 */
    public String getBigTabsInputs(final BigTabsParams[] skipParams, final boolean printEmptyValues){
        Vector<BigTabsParams> sp = null;
        // A null array stays null, which the Vector overload treats as skipping nothing.
        if(skipParams != null){
            sp = new Vector<MiriroBigTabsNavigation.BigTabsParams>();
            for(BigTabsParams btp : skipParams){
                sp.add(btp);
            }
        }
        return getBigTabsInputs(sp, printEmptyValues);
    }
    
	/**
	 * To get HTML inputs for each big tab parameter
	 * 
	 * @param skipParams Vector<BigTabsParams>, the parameters that must not be
	 *            written in the generated HTML
	 * @param printEmptyValues boolean, if empty values have to be printed
	 * @return String, the different inputs found on the page
	 */
    public String getBigTabsInputs(final Vector<BigTabsParams> skipParams, final boolean printEmptyValues){
        StringBuilder buf = new StringBuilder();
        for(BigTabsParams param : BigTabsParams.values()){
            String value = getBigTabsParameterValue(param);
            // The skip list applies whether or not empty values are printed. A null value is
            // written as an empty attribute.
            if((!StringUtils.isEmpty(value) || printEmptyValues)
            		&& (skipParams == null || !skipParams.contains(param))){
            	buf.append("\t");
                buf.append("<input type=\"hidden\" name=\"");
                buf.append(getParamKey(param));
                buf.append("\" value=\"");
                if(StringUtils.isNotEmpty(value)) {
                    buf.append(Utils.formatToWeb(value, true));
                }
                buf.append("\">");
                buf.append("\n");
            }
        }
        return buf.toString();
    }
    
	/**
	 * To print the input to send along a request
	 * 
	 * @param param BigTabsParams, the param to print
	 * @return String, the string representation of hte input
	 */
    public String getBigTabsInput(final BigTabsParams param) {
        return getBigTabsInput(param, getBigTabsParameterValue(param));
    }
    
    /**
     * To print the input to send along a request
     * @param param {@link BigTabsParams}, the key parameter
     * @param value String, the value of the parameter
     * @return String, the "hidden" string representation of the parameter
     */
    public String getBigTabsInput(final BigTabsParams param, final String value) {
        StringBuilder buf = new StringBuilder();
        buf.append("<input type=\"hidden\" name=\"");
        buf.append(getParamKey(param));
        buf.append("\" value=\"");
        // These two parameters are URL-encoded here and in getBigTabsParameterJsObject. In
        // getBigTabsInputs they go through Utils.formatToWeb, so the same value is written
        // differently by the two methods. Other parameters get an empty value when null.
        if(param == BigTabsParams.SearchCriteria || param == BigTabsParams.CriteriaListTitle) {
        	buf.append(WebUtils.urlEncode(flRequest.getContext(), value));
        }
        else{
	        buf.append(Utils.formatToWeb(value == null ? "" : value, true));
        }
        buf.append("\">");
        return buf.toString();
    }
    
	/**
	 * To get the value of an embedded parameter. Both attribute and parameter
	 * map are checked.
	 * 
	 * @param param BigTabsParams, the parameter we want to get
	 * @return String, the value of the parameter
	 * @see FlRequest#getAttribute(String)
	 * @see ServletRequest#getParameter(String)
	 */
    public String getBigTabsParameterValue(final BigTabsParams param) {
        // A null parameter gives a null value.
        if(param == null){
            return null;
        }
    
        String key = getParamKey(param);
    
        Object attr = this.flRequest.getAttribute(key);
        // A request attribute wins over the request parameter of the same key. This is what lets
        // setBigTabsParameterValue override a value for the rest of the request. A non-string
        // attribute is turned into text with toString.
        String value = attr != null ? attr.toString() : this.flRequest.getParameter(key);
    
        return value;
    }
    
    /**
     * To set a value in the parameter for the current request
     * @param param BigTabsParams, the parameter we want to change
     * @param value String, the value we want to set in this parameter
     */
    public void setBigTabsParameterValue(final BigTabsParams param, final String value){
        if(param == null){
            logger.warn("param not passed in, cannot continue");
            return;
        }
    
    	String key = getParamKey(param);
        // Only the first override of a key records the original. Several sets followed by one
        // revert therefore restore the value from before the first set. The recorded original is
        // null when no attribute existed.
        if(!origValues.containsKey(key)){
            origValues.put(key, flRequest.getAttribute(key));
        }
    
        flRequest.setAttribute(key, value);
    }
    
    /**
     * Once a parameter is packed with a temporary value (value for one request) this method is used to set the value to its original (initial) value<br>
     * The original value is thus removed
     * @param param {@link BigTabsParams}, the parameter we want to revert to the original value
     * @see #setBigTabsParameterValue(com.miriro.frontline.navigation.MiriroBigTabsNavigation.BigTabsParams, String)
     */
    public void revertBigTabsParamsValue(final BigTabsParams param){
        if(param == null){
            logger.warn("param not passed in, cannot continue");
            return;
        }
    
        String key = getParamKey(param);
        if(origValues.containsKey(key)){
            // Removing the saved entry after restoring makes a second revert a no-op. It also lets
            // a later set record the then-current value afresh.
            flRequest.setAttribute(key, origValues.get(key));
            origValues.remove(key);
        }
    }
    
	/**
	 * To add a parameter to a given URL. If the string parameter is already
	 * defined then it is not added.
	 * 
	 * @param param BigTabsParam, the parameter to add. It will add its value
	 *            (using getBigTabsParameterValue)
	 * @param url String, the url to add the parameter
	 * @return String, the given url with the saved parameter added
	 */
    public String addParamValueToUrlString(final BigTabsParams param, final String url){
        String value = "";
        // A null url is treated as an empty string, so the result is never null.
        String rtrn = StringUtils.defaultString(url);
        if(param == null) {
            return rtrn;
        }
        else {
            value = getBigTabsParameterValue(param);
        }
        // The name checked and written is the bare key from toString, without the embedded prefix,
        // while the value is read with the prefixed key. Nothing is added when the value is null
        // or empty.
        if(rtrn.indexOf(param.toString() + "=") < 0 && StringUtils.isNotEmpty(value)) {

            // '&' when the url already contains a '?' past its first character; otherwise '?'
            // starts the query.
            rtrn += rtrn.indexOf('?') > 0 ? '&' : '?';
            rtrn += param.toString() + "=" + WebUtils.urlEncode(flRequest.getContext(), value);
        }
        return rtrn;
    }
    
    /**
     * This will output a String containing all the params defined set as an HTTP parameters
     * <dl>
     * <dt>With embedded code</dt>
     * <dd>edl_selectedTab=1&edl_lc=my.code</dd>
     * <dt>Without embedded code</dt>
     * <dd>selectedTab=1&lc=my.code</dd>
     * </dl>
     *
     */
    public String getBigTabsParameterString() {
        StringBuilder buf = new StringBuilder();
        boolean addAmper = false;
    
        for(BigTabsParams param : BigTabsParams.values()) {
            String value = getBigTabsParameterValue(param);
            // Null or empty values are skipped, and '&' is written only between entries. Entries
            // follow the enum declaration order, so lc comes before selectedTab.
            if(StringUtils.isNotEmpty(value)) {
                if(!addAmper) {
                    addAmper = true;
                }
                else {
                    buf.append("&");
                }
                // The object title is passed through formatToWeb and then URL-encoded, so it
                // carries both encodings.
                if(BigTabsParams.ObjectTitle.equals(param)){
                    value = Utils.formatToWeb(value, true);
                }
                buf.append(getParamKey(param));
                buf.append("=");
                buf.append(WebUtils.urlEncode(flRequest.getContext(), value));
            }
        }
    
        return buf.toString();
    }

    /**
     * This will output a Javascript object containing all the params defined.
     * <dl>
     * <dt>With embedded code</dt>
     * <dd>{"edl_selectedTab":"1","edl_lc":"my.code"}</dd>
     * <dt>Without embedded code</dt>
     * <dd>{"selectedTab":"1","lc":"my.code"}</dd>
     * </dl>
     *
     */
    public String getBigTabsParameterJsObject() {
        StringBuilder buf = new StringBuilder();
        buf.append("{");
        boolean addAmper = false;

        for(BigTabsParams param : BigTabsParams.values() ) {
            String value = getBigTabsParameterValue(param);
            if(StringUtils.isNotEmpty(value)) {
                // addAmper here controls the comma between members. Empty values are left out, and
                // no values at all gives "{}".
                if(!addAmper) {
                    addAmper = true;
                }
                else {
                    buf.append(",");
                }
                buf.append("\"" + getParamKey(param) + "\"");
                buf.append(":");
                if(param == BigTabsParams.SearchCriteria || param == BigTabsParams.CriteriaListTitle) {
                    buf.append("\"" + WebUtils.urlEncode(flRequest.getContext(), value) + "\"");
                }
                else{
                    buf.append("\"" + Utils.formatToJavascript(value) + "\"");
                }
            }
        }

        buf.append("}");

        return buf.toString();
    }
    
    
    /**
	 * To add a value to the current search criteria
	 * 
	 * @param key String, the key we are affecting
	 * @param value String, the value we are affecting
	 */
    public void addToSearchCriteria(final String key, final String value) {
       logger.debug("Add to search criteria. Do you still need this commentaire here Pat??");
    }
    
    /**
     * Used to add a param in a given URL. <br>
     * If the parameter already exist in the URL, it is overwritten when replace is true
     * @param url String, the given URL
     * @param paramName String, name of the paramter
     * @param paramValue String, the new value of the parameter
     * @param replace boolean, if the parameter must be replace or not
     * @return String, the given URL with the parameter added with the new value.
     */
    public static String addParamToUrl(String url, String paramName, String paramValue, boolean replace) {
        // A null or empty name returns url untouched; otherwise url must not be null. paramValue
        // is inserted as given, so callers must encode it.
        if(paramName != null && !paramName.isEmpty()) {
            //we will have a & or a ?
            String char2add = "&";
            //we search for a parameter preceded by a &
            int startIdx = url.indexOf("&" + paramName + "=");
    
            if(startIdx == -1) {
                startIdx = url.indexOf("?" + paramName + "=");
                char2add = "?";
            }
            
            if(startIdx > -1) {
                // The search for the end of the old value starts past the separator, the name and
                // '='. With url "a?x=1&y=2" and name "x", startIdx is 1, the search starts at 4
                // and finds '&' at 5, giving "a?x=" + paramValue + "&y=2". Without replace, an
                // existing parameter is left unchanged.
                if(replace) {
                    //we get the end of the parameter
                    int endIdx = url.indexOf("&",  startIdx + 2 + paramName.length() );
                    //we add the param
                    url = url.substring(0, startIdx) + char2add + paramName + "=" + paramValue +
                          (endIdx > -1 ? url.substring(endIdx) : "");
                }
            }
            else {
                url += ((url.indexOf("?") == -1) ? "?" : "&") + paramName + "=" + paramValue;
            }

        }
        return url;
    }
    
	/**
	 * To get the key of the paramterer, containing or not the embedded code. If
	 * the embedded code is not found, or empty, then only the parameter is
	 * returned
	 * 
	 * @param param BigTabsParams, the parameter we want to get its key
	 * @return String
	 * @see #getParamKey(String)
	 */
    private String getParamKey(final BigTabsParams param){
    	return getParamKey(param.toString());
    }
    
	/**
	 * To get the key of the paramterer, containing or not the embedded code. If
	 * the embedded code is not found, or empty, then only the parameter is
	 * returned
	 * 
	 * @param param String, the base parameter
	 * @return String, the parameter with its embedded code, if defined
	 */
    private String getParamKey(final String param){
    	// With embCode "edl", the key "lc" becomes "edl_lc". A null or empty embCode leaves the
    	// key bare.
    	return StringUtils.isNotEmpty(embCode) ? embCode + "_" + param : param;
    }
}
