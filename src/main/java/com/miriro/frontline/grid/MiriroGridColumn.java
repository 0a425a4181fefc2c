/*
 * Base class for one grid column. It carries the title, sort flag, width, position and data type,
 * plus the session, locale and context that subclasses use when they implement format to turn a
 * cell's content into display text. factory maps a field-type code to a DataType, instantiates
 * that type's class by reflection and fills in the shared settings. getHeader emits the header
 * cell with an optional sort link and a sort indicator class read from the request. The
 * advancedFormatWithTD overloads wrap formatted values in table cells, adding CSS classes or a
 * rowspan for grouped values.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData.GridCellContent;
import com.miriro.frontline.grid.GridData.GridValueWithCssClass;
import com.miriro.frontline.grid.GridData.GridValueWithGrouping;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class defines Grid column for an miriro grid. Each columns has its own
 * datatype according to the underlying result table that stores all grid's
 * values.
 * 
 */
public abstract class MiriroGridColumn {

	/**
	 * The logger for this class
	 */
	private static final Log logger = LogFactory.getLog(MiriroGridColumn.class);

	/**
	 * Each constant names the subclass that factory instantiates with newInstance, so every listed
	 * class needs an accessible no-argument constructor.
	 */
	public static enum DataType {
		/**
		 * Corresponding class : MiriroGridColumnPreview
		 */
		PREVIEW(MiriroGridColumnPreview.class),
		/**
		 * Corresponding class : MiriroGridColumnString
		 */
		STRING(MiriroGridColumnString.class),

		/**
		 * Corresponding class : MiriroGridColumnDecimal
		 */
		DECIMAL(MiriroGridColumnDecimal.class),

		/**
		 * Corresponding class : MiriroGridColumnInteger
		 */
		INTEGER(MiriroGridColumnInteger.class),

		/**
		 * Corresponding class : MiriroGridColumnCurrency
		 */
		CURRENCY(MiriroGridColumnCurrency.class),

		/**
		 * Corresponding class : MiriroGridColumnUrl
		 */
		URL(MiriroGridColumnUrl.class),

		/**
		 * Corresponding class : MiriroGridColumnDate
		 */
		DATE(MiriroGridColumnDate.class),

		/**
		 * Corresponding class : MiriroGridColumnTime
		 */
		TIME(MiriroGridColumnTime.class),

		/**
		 * Corresponding class : MiriroGridColumnDateTime
		 */
		DATETIME(MiriroGridColumnDateTime.class),

		/**
		 * Corresponding class : MiriroGridColumnBoolean
		 */
		BOOLEAN(MiriroGridColumnBoolean.class), 
		
		/**
		 * Corresponding class : MiriroGridColumnAsIs
		 */
		ASIS(MiriroGridColumnAsIs.class),
		
		/**
		 * Corresponding class : MiriroGridColumnPercentage
		 */
		PERCENTAGE(MiriroGridColumnPercentage.class)
		
		;

		public Class<? extends MiriroGridColumn> columnClass;

		DataType(Class<? extends MiriroGridColumn> columnClass) {
			this.columnClass = columnClass;
		}

	}

	private String title = null;
	private boolean isSortable = false;
	private String width;
	private int order;
	private boolean isGrouped = false;
	private DataType dataType = null;

	/**
	 * Set only by initialize, which factory calls. A column built directly with its constructor
	 * leaves session and flLocale null, and subclasses such as the date columns read session.
	 */
	protected FlLocale flLocale;
	protected HttpSession session;

	protected FlContext flContext;
	
	public FlContext getFlContext() {
		return flContext;
	}

	public void setFlContext(FlContext flContext) {
		this.flContext = flContext;
	}

	/**
	 * Keys are the GridData field-type codes plus "REFNUM", which shares DECIMAL. Lookups are
	 * exact-match, so any other code maps to null.
	 */
	private static HashMap<String, DataType> mapDataType = new HashMap<String, DataType>();

	static {
		mapDataType
				.put(GridData.FIELDTYPE_PREVIEW, DataType.PREVIEW);
		mapDataType
				.put(GridData.FIELDTYPE_ASIS, DataType.ASIS);
		mapDataType
				.put(GridData.FIELDTYPE_BOOLEAN, DataType.BOOLEAN);
		mapDataType
				.put(GridData.FIELDTYPE_CURR, DataType.CURRENCY);
		mapDataType
				.put(GridData.FIELDTYPE_DATE, DataType.DATE);
		mapDataType
				.put(GridData.FIELDTYPE_DATETIME, DataType.DATETIME);
		mapDataType
				.put(GridData.FIELDTYPE_FLOAT, DataType.DECIMAL);
		mapDataType
				.put(GridData.FIELDTYPE_INT, DataType.INTEGER);
		mapDataType
				.put(GridData.FIELDTYPE_LINK, DataType.URL);
		mapDataType
				.put(GridData.FIELDTYPE_STRING, DataType.STRING);
		mapDataType
				.put(GridData.FIELDTYPE_TIME, DataType.TIME);
		mapDataType.put("REFNUM", DataType.DECIMAL);
		mapDataType.put(GridData.FIELDTYPE_PERC, DataType.PERCENTAGE);
	}

	private void initialize(HttpSession session) {
		this.session = session;
		this.flLocale = FlLocale.getInstance(session);
	}

	private static DataType getMapDatatype(String dataType) {
		return mapDataType.get(dataType);
	}

	/**
	 * An unknown or null type code leaves dt null, so dt.columnClass throws; the catch logs it and
	 * falls back to a MiriroGridColumnString, and the column keeps a null data type. initialize
	 * runs before the setters so the session and locale are in place for formatting.
	 */
	public static MiriroGridColumn factory(HttpSession session, FlContext context, 
			String title, boolean isSortable, String dataType, String width) {
		DataType dt = getMapDatatype(dataType);
		MiriroGridColumn gc = null;
		try {
			gc = dt.columnClass.newInstance();
		} catch (Exception e) {
			logger.error("cannot create an instance for dt:"
					+ (dt != null ? dt.columnClass : null), e);
			gc = new MiriroGridColumnString();
		}

		gc.initialize(session);
		gc.setTitle(title);
		gc.setSortable(isSortable);
		gc.setWidth(width);
		gc.setDataType(dt);
		gc.setFlContext(context);
		
		return gc;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isSortable() {
		return isSortable;
	}

	public void setSortable(boolean isSortable) {
		this.isSortable = isSortable;
	}

	public boolean isGrouped() {
		return isGrouped;
	}

	public void setGrouped(boolean isGrouped) {
		this.isGrouped = isGrouped;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public abstract String format(GridCellContent content);

	/**
	 * Format the string value to javascript format
	 * 
	 * @param value
	 * @return the formated value
	 */
	public String formatToJson(GridCellContent value) {
		// Both the cell content and its inner value must be non-null, because toString is called
		// on them directly.
		return Utils.formatToJavascript(value.getContent().toString());
	}
	
	public String advancedFormat(GridCellContent value) {
		String res = "";
		// The exact-class test means subclasses of GridValueWithCssClass are formatted as plain
		// values. The wrapper itself, not its inner content, is passed to format.
		if (value != null && value.getClass().equals(GridValueWithCssClass.class)) {
			GridValueWithCssClass valueWithCss = (GridValueWithCssClass) value;
			res = valueWithCss.toString(this.format(valueWithCss), false, "");
		} else {
			res = this.format(value);
		}

		return res;
	}

	public String advancedFormatWithTD(GridCellContent value) {
		return advancedFormatWithTD(value, false);
	}

	public String advancedFormatWithTD(GridCellContent value, Boolean withPreview) {
		String res = "";
		// Dispatches on the value's exact class. Null gives an empty aligned cell, a CSS wrapper
		// gets a class attribute, a grouping wrapper may get a rowspan, and anything else gets a
		// plain aligned cell. withPreview affects only the grouping case.
		if (value != null) {
			if (value.getClass().equals(GridValueWithCssClass.class)) {
				GridValueWithCssClass valueWithCss = (GridValueWithCssClass) value;
				res = advancedFormatWithTD((GridValueWithCssClass) value);
			} else
			if (value.getClass().equals(GridValueWithGrouping.class)) {
				res = advancedFormatWithTD((GridValueWithGrouping) value, withPreview);
			}
			else {
				res = "<td align=\""+this.getAlignment()+"\">" + this.format(value) + "</td>";
			}
		} else {
			res = "<td align=\""+this.getAlignment()+"\"></td>";
		}

		return res;
	}

	public String advancedFormatWithTD(GridValueWithCssClass value) {
		String res = "";
		String alignement = getAlignment();
		String formattedvalue = this.format(value.getGridContent());
		String cssClasses = value.getCssClasses();
		// The inner content is formatted and then passed through Utils.unformatFromJavascript
		// before going into the cell, with the wrapper's classes in the class attribute.
		res = "<td class=\""+cssClasses+"\" align=\""+alignement+"\">"+Utils.unformatFromJavascript(formattedvalue)+"</td>";
		return res;
	}

	public String advancedFormatWithTD(GridValueWithGrouping value) {
		return advancedFormatWithTD(value, false);
	}

	public String advancedFormatWithTD(GridValueWithGrouping value, Boolean withPreview) {
		String res = "";
		String alignement = getAlignment();
		String formattedvalue = this.format(value.getGridContent());
		int groupingNbOfOccurences = value.getGroupingNbOfOccurences();
		// A count above 1 spans that many rows, doubled when withPreview is true: 3 occurrences
		// give rowspan="3", or rowspan="6" with preview. A count of -1 emits no cell at all, and
		// any other count emits a single plain cell.
		if (groupingNbOfOccurences > 1) {
			if (withPreview) {
			res = "<td rowspan=\""+(groupingNbOfOccurences*2)+"\" align=\""+alignement+"\">"+Utils.unformatFromJavascript(formattedvalue)+"</td>";
			}
			else {
			res = "<td rowspan=\""+groupingNbOfOccurences+"\" align=\""+alignement+"\">"+Utils.unformatFromJavascript(formattedvalue)+"</td>";
			}
		} else {
			if (groupingNbOfOccurences == -1) {
				res = "";
			} else {
				res = "<td align=\""+alignement+"\">"+Utils.unformatFromJavascript(formattedvalue)+"</td>";
			}
		}
		return res;
	}

	public String advancedFormatWithTD(Object value) {
		// Casts to GridCellContent, so an object of any other type throws ClassCastException.
		return advancedFormatWithTD((GridCellContent) value);
	}

	public String advancedFormatWithTD(Object value, Boolean withPreview) {
		return advancedFormatWithTD((GridCellContent) value, withPreview);
	}

	public String advancedFormat(Object value) {
		// Unlike advancedFormat(GridCellContent), this overload returns the value wrapped in a td.
		// Java picks the overload from the argument's declared type.
		return advancedFormatWithTD(value, false);
	}

	public StringBuffer getHeader(final String jsVarName, final String listName, final FlRequest request) {
		StringBuffer sbHeader = new StringBuffer();
		String width = this.getWidth();
		if(width != null){
			// A bare number gets px appended: "120" becomes "120px", while "10em" or "50%" stay as
			// they are. With no width, the th has no width attribute.
			width = (width.endsWith("px") || width.endsWith("em") || width.endsWith("%"))?(width):(width + "px");
		}
		else {
			width = "";
		}
		sbHeader.append("<th"
				+(this.getWidth() != null ? (" width=\""+ width+"\">") : (">")));
		if (this.isSortable())
			sbHeader.append("<a style=\"cursor: pointer;\" onclick=\"javascript:" + jsVarName
		                    + ".sort(" + this.getOrder() + ",this)\" target=\"_self\">");

		sbHeader.append(this.getTitle());
		
		if (this.isSortable())
			sbHeader.append("</a><span class=\""+this.sortOrderClass(request, listName)+"\">&nbsp;</span>");
		sbHeader.append("</th>");

		return sbHeader;
	}

	public String sortOrderClass(FlRequest flRequest, final String listName) {
		
		String sortClass = "";
		
		// The $$OrderBy criterion wins when both are present. If the index equals this column's
		// order, the class is sort-asc when it came from $$OrderBy and sort-desc otherwise; e.g.
		// only $$ReverseOrderBy "2" on the column with order 2 gives sort-desc. A non-numeric
		// index leaves the class empty.
		String strOrderBy = flRequest.getSearchCriteria("$$OrderBy", listName, false); 
		String strReverseOrderBy = flRequest.getSearchCriteria("$$ReverseOrderBy", listName, false); 
		String strIdx = strOrderBy != null ? strOrderBy : strReverseOrderBy;
		
		if (strIdx != null) {
			try { 
				int idx = Integer.parseInt(strIdx);
				if (idx == this.getOrder()) {
					sortClass = strIdx.equals(strOrderBy) ? "sort-asc" : "sort-desc";
				}
			}
			catch(Exception ex) {
				
			}
		}
		
		return sortClass;
	}
	
	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}
	
	/**
	 * Subclasses that do not override this get align="" in the cells built here; the date columns
	 * return right.
	 */
	public String getAlignment() {
		return "";
	}

}
