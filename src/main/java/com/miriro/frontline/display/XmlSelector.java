/*
 * Builds the address of a popup list page used to pick values for a field. The constructor picks
 * the page and window height from isMultiple. buildSelectUrl wraps the address in a javascript:
 * window.open call with fixed window features, followed by the onSelect script.
 * buildSelectUrlWithoutPopup returns the bare address with onSelect appended. getSelectUrl finds
 * the list id through the data dictionary (field, then owning table, then its select list) and
 * returns the popup form.
 */
package com.miriro.frontline.display;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;

public class XmlSelector
{
	
	public static final String SIMPLE_SELECT_URL = "xml_select_list.fl";
	
	public static final String MULTIPLE_SELECT_URL = "xml_select_multiple_list.fl";
	
	/**
	 * Window heights in pixels for window.open; the multiple-choice page gets the taller window.
	 */
	public static final String SIMPLE_SELECT_HEIGHT = "670";
	
	public static final String MULTIPLE_SELECT_HEIGHT = "780";
	
	private String height;
	
	private final String width = "800";
	
	private final String resizable = "yes";
	
	private final String scrollbars = "yes";
	
	private final String menubar = "no";
	
	private final String status = "no";
	
	private final String toolbar = "no";
	
	private final String defaultTitle = "Select";
	
    private String url;

    private final String webapp;
    
		
    private final String listId;

    private final String field;

    private final String fieldId;

    private final int formIndex;

    /**
     * Appended verbatim right after formIndex, so any extra parameters in it need their own
     * leading &.
     */
    private final String query;
    
    /**
     * In the popup form this follows the closing parenthesis of window.open and runs as further
     * script. In the bare form it is appended to the end of the address.
     */
    private final String onSelect;
    
    /**
     * Constructor
     */
    public XmlSelector(boolean isMultiple, String webapp, String listId, String field, String fieldId, int formIndex, String query
    	, String onSelect )
    {
    	if(isMultiple)
    	{
    		height = MULTIPLE_SELECT_HEIGHT;
    		url = MULTIPLE_SELECT_URL;
    	}
    	else
    	{
    		height = SIMPLE_SELECT_HEIGHT;
    		url = SIMPLE_SELECT_URL;
    	}
		
		this.listId = listId;
		this.field = field;
		this.fieldId = fieldId;
		this.formIndex = formIndex;
		this.query = query;
		this.onSelect = onSelect;
		this.webapp = webapp;
    }
        
    public String buildSelectUrl()
    {
    	String fieldIdAsUrlParam = "";
    	// The fieldid parameter is added only for a non-empty fieldId; getSelectUrl passes "", so
    	// it is always left out there.
    	if ( !Utils.isEmpty( fieldId ) )
    	{
    		fieldIdAsUrlParam = "&fieldid=" + fieldId;
    	}
    	
    	String onSelectResult = "";
    	if ( !Utils.isEmpty( onSelect ) )
        {
    		onSelectResult = onSelect;	
        }
    	
    	// With url xml_select_list.fl, listId L1, field NAME, formIndex 0 and an empty query, the
    	// address part reads xml_select_list.fl?id=L1&field=NAME&formIndex=0. The window name is
    	// SelectNAME, so a second open for the same field reuses that window.
    	String retour = "javascript: var win = window.open('"
    			+ Utils.formatToWeb(webapp,true) + "/" + url
    			+ "?id=" + listId + "&field=" + field + fieldIdAsUrlParam
    			+ "&formIndex=" + formIndex + query
    			+ "'" + ", " 
    			+ "'Select" + field + "'" + ", "
    			+ "'resizeable=" + resizable + ",scrollbars=" + scrollbars + ",menubar=" + menubar
    			+ ",toolbar=" + toolbar + ",height=" + height + ",width ="
    			+ width + "')" 
    		    + onSelectResult; 
    	return retour;
    }
    public String buildSelectUrlWithoutPopup()
    {
    	String fieldIdAsUrlParam = "";
    	if ( !Utils.isEmpty( fieldId ) )
    	{
    		fieldIdAsUrlParam = "&fieldid=" + fieldId;
    	}
    	
    	String onSelectResult = "";
    	if ( !Utils.isEmpty( onSelect ) )
        {
    		onSelectResult = onSelect;	
        }
    	
    	// Same address as buildSelectUrl, without the window.open wrapper or window features.
    	String retour = Utils.formatToWeb(webapp,true) + "/" + url
    			+ "?id=" + listId + "&field=" + field + fieldIdAsUrlParam
    			+ "&formIndex=" + formIndex + query
    		    + onSelectResult; 
    	return retour;
    }

	/**
	 * Dictionary lookups may throw FrontlineException. A null filterQuery or onSelect becomes "",
	 * and the field name passes through formatToWeb before it goes into the address.
	 */
	public static String getSelectUrl(FlContext context,
			String fieldSql,
			int formIndex,
			String filterQuery,
			String onSelect,
			boolean isMultiple) throws FrontlineException {
			
		DataDictionary dico = context.getDataDictionary();
		FieldBean fld = dico.getFieldByName(fieldSql);
		// The owning table is looked up by its "id" column, using the field's object id.
		ObjectsBean fobBean = dico.getTable("id",fld.getFldFobID());
		String xmlListID = fobBean.getObjSelectListID();
		
		String webapp = context.getContextName();
		
		XmlSelector xmlselect = new XmlSelector(isMultiple,webapp,xmlListID, Utils.formatToWeb(fieldSql,true), "", formIndex, filterQuery==null?"":filterQuery, onSelect==null?"":onSelect );
		return xmlselect.buildSelectUrl();
       }

}
