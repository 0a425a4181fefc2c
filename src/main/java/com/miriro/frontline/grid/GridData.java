/*
 * Holds the rows, column metadata and paging flags of a result grid, and builds one from a list
 * definition plus a page of query rows. createGridData walks the result zone's cells once to set
 * titles, types, widths, update fields and sortability. It then turns each Hashtable row into an
 * array of cells, wrapping values as links, CSS-classed values or grouped values, and appends one
 * semicolon-separated export line per row. The column count must be set before any row or column
 * array is accepted, because every setter and addRow checks lengths against it. Once all rows are
 * in, organizeGroupBy computes rowspans for the grouped column and trims rows past the page size.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class used to display grid data
 */
public class GridData {

  /**
   * Shared logger for grouping traces and for errors while adding rows.
   */
  private static final Log logger = LogFactory.getLog(GridData.class);

  /**
   * One cell array per row, in insertion order. Each array has exactly nbColumns entries, and
   * entries may be null when addRow(Object[]) receives null values.
   */
  ArrayList<GridCellContent[]> internalRows = new ArrayList<GridCellContent[]>();
  /**
   * -1 means not yet set. setNbColumns only accepts values of 1 or more, and addRow and the column
   * setters refuse to work until it is set.
   */
  int nbColumns = -1;

  /**
   * Per-column arrays, each of length nbColumns once set. When types or titles are left null,
   * their getters fill them with "ERR" on first read.
   */
  String[] columnTypes = null;
  String[] columnTitles = null;
  String[] columnWidth = null;
  String[] columnUpdFld = null;

  // find properties
  boolean isLocalSorting = false; // Specifies wether the sorting is done on the result set from the last query
  boolean[] isColumnSorting; // Specifies which colums can be sorted.
  /**
   * Index of the column whose cells are GridValueWithGrouping wrappers. -1 makes organizeGroupBy
   * do nothing.
   */
  int groupByIndex = -1;

  int pageNumber = 0;
  /**
   * Both default to true, so a grid whose paging is never set reads as a single page.
   */
  boolean firstPage = true;
  boolean lastPage = true;
  String searchCriteria = null;
  String ajaxURLParams = null;

  String strScript = null;
  /**
   * Page size requested by the caller. 0 means no limit, and organizeGroupBy only trims rows when
   * it is positive.
   */
  int nbLines = 0;

  /**
   * When true, isMassSelectable and isLayer return false regardless of their own flags.
   */
  boolean isEmbedded = false;

  /**
   * Row ids are appended only through addRow(GridCellContent[], String). The other addRow
   * overloads leave this list untouched.
   */
  ArrayList<String> rowsId = new ArrayList<String>();
  boolean isUpdatable = false;
  boolean isMassSelectable = false;
  boolean isLayer = false;

  /**
   * Token returned by ListPreviewCache for this grid's previews. It stays null when the list has
   * no preview.
   */
  private String previewCacheToken = null;

  private int totalNbOfRecords = 0;

  /**
   * Type codes stored in columnTypes and produced by getType. getType also returns the literals
   * "LINK" and "REFNUM".
   */
  public static String FIELDTYPE_STRING = "STRING";
  public static String FIELDTYPE_INT = "INT";
  public static String FIELDTYPE_FLOAT = "FLOAT";
  public static String FIELDTYPE_DATE = "DATE";
  public static String FIELDTYPE_TIME = "TIME";
  public static String FIELDTYPE_DATETIME = "DATETIME";
  public static String FIELDTYPE_BOOLEAN = "BOOLEAN";
  public static String FIELDTYPE_LINK = "LINK";
  public static String FIELDTYPE_ASIS = "ASIS";
  public static String FIELDTYPE_PREVIEW = "PREVIEW";

  /**
   * These two types come only from a cell's declared value type, matched case-insensitively in
   * getType.
   */
  public static String FIELDTYPE_CURR = "CURR";
  public static String FIELDTYPE_PERC = "PERC";

  /**
   * Base cell holding any object. The wrapper subclasses pass the inner cell's content up, so
   * getContent and toString work on every kind of cell.
   */
  public static class GridCellContent {
    Object content;

    public GridCellContent(Object value) {
      this.content = value;
    }

    public Object getContent() {
      return this.content;
    }

    @Override
    public String toString() {
      // A null content makes this throw NullPointerException. createGridData replaces null display
      // values with an empty string before building cells.
      return this.content.toString();
    }
  }

  /**
   * Link cell whose content is the link text. Every string field is normalized from null to an
   * empty string, so renderers can concatenate without null checks.
   */
  public static class GridLink extends GridCellContent {
    public String linkHref;
    public String linkAttr;
    public String linkText;
    public String linkSort;
    public String linkToolTip;
    public String linkFobId;
    public String linkFobName;
    public boolean formatToHTML;

    public GridLink(String linkHref, String linkAttr, String linkText, String linkSort) {
      // super receives the raw linkText, so getContent can be null even though the linkText field
      // holds an empty string.
      super(linkText);
      this.linkHref = linkHref == null ? "" : linkHref;
      this.linkAttr = linkAttr == null ? "" : linkAttr;
      this.linkText = linkText == null ? "" : linkText;
      this.linkSort = linkSort == null ? "" : linkSort;
      this.formatToHTML = true;
      this.linkToolTip = "";
      this.linkFobId = "";
      this.linkFobName = "";
    }

    public GridLink(String linkHref, String linkAttr, String linkText, String linkSort, boolean formatToHTML) {
      super(linkText);
      this.linkHref = linkHref == null ? "" : linkHref;
      this.linkAttr = linkAttr == null ? "" : linkAttr;
      this.linkText = linkText == null ? "" : linkText;
      this.linkSort = linkSort == null ? "" : linkSort;
      this.formatToHTML = formatToHTML;
      this.linkToolTip = "";
      this.linkFobId = "";
      this.linkFobName = "";
    }

    /**
     * Only this constructor and the last one take tooltip and fob values from arguments. The
     * shorter constructors set them to empty strings, and all four default formatToHTML to true
     * unless it is passed in.
     */
    public GridLink(String linkHref, String linkAttr, String linkText, String linkSort, String linkToolTip, String linkFobId, String linkFobName) {
      super(linkText);
      this.linkHref = linkHref == null ? "" : linkHref;
      this.linkAttr = linkAttr == null ? "" : linkAttr;
      this.linkText = linkText == null ? "" : linkText;
      this.linkSort = linkSort == null ? "" : linkSort;
      this.linkToolTip = linkToolTip == null ? "" : linkToolTip;
      this.linkFobId = linkFobId == null ? "" : linkFobId;
      this.linkFobName = linkFobName == null ? "" : linkFobName;
      this.formatToHTML = true;
    }

    public GridLink(String linkHref, String linkAttr, String linkText, String linkSort, String linkToolTip, String linkFobId, String linkFobName, boolean formatToHTML) {
      super(linkText);
      this.linkHref = linkHref == null ? "" : linkHref;
      this.linkAttr = linkAttr == null ? "" : linkAttr;
      this.linkText = linkText == null ? "" : linkText;
      this.linkSort = linkSort == null ? "" : linkSort;
      this.linkToolTip = linkToolTip == null ? "" : linkToolTip;
      this.linkFobId = linkFobId == null ? "" : linkFobId;
      this.linkFobName = linkFobName == null ? "" : linkFobName;
      this.formatToHTML = formatToHTML;
    }

  }

  /**
   * Decorator that adds CSS classes around another cell. The content reference is taken from the
   * inner cell at construction, so reassigning the inner cell's content later is not seen through
   * getContent.
   */
  public static class GridValueWithCssClass extends GridCellContent {
    public String cssClasses = "";
    public GridCellContent gridContent;

    public GridValueWithCssClass(String cssClasses, GridCellContent gridContent) {
      // gridContent must not be null, since getContent is called on it before anything is stored.
      super(gridContent.getContent());
      this.gridContent = gridContent;
      this.cssClasses = cssClasses;
    }

    public GridCellContent getGridContent() {
      return gridContent;
    }

    public String getCssClasses() {
      return cssClasses;
    }

    /**
     * Renders an already formatted value after passing it through Utils.unformatFromJavascript.
     * withTD chooses between a table cell carrying class and alignment and an inline span carrying
     * only the class.
     */
    public String toString(String formattedvalue, boolean withTD, String alignement) {
      if (withTD) {
        return "<td class=\"" + cssClasses + "\" align=\"" + alignement + "\">" + Utils.unformatFromJavascript(formattedvalue) + "</td>";
      } else {
        return "<span class=\"" + cssClasses + "\">" + Utils.unformatFromJavascript(formattedvalue) + "</span>";
      }
    }

    public static GridValueWithCssClass factory(String cssClasses, GridCellContent gridContent) {
      return new GridValueWithCssClass(cssClasses, gridContent);
    }
  }

  /**
   * Cell of the grouped column. organizeGroupBy compares groupedByValue between consecutive rows
   * and writes the resulting count into groupingNbOfOccurences.
   */
  public static class GridValueWithGrouping extends GridCellContent {
    /**
     * The count starts at 0, which renders as a plain cell without rowspan; this is also the state
     * of a row alone in its group.
     */
    public int groupingNbOfOccurences; // -1 = covered by the rowspan of a previous row ; > 1 = rowspan
    public String groupedByValue;
    public GridCellContent gridContent;

    public GridValueWithGrouping(GridCellContent gridContent, String groupedByValue) {
      super(gridContent.getContent());
      this.gridContent = gridContent;
      this.groupedByValue = groupedByValue;
    }

    public GridCellContent getGridContent() {
      return gridContent;
    }

    public int getGroupingNbOfOccurences() {
      return groupingNbOfOccurences;
    }

    public String getGroupedByValue() {
      return groupedByValue;
    }

    public void setGroupingNbOfOccurences(int groupingNbOfOccurences) {
      this.groupingNbOfOccurences = groupingNbOfOccurences;
    }

    /**
     * With withTD, a group of 3 rows renders its first cell as a td with rowspan 3. The next two
     * render as empty strings, because the first cell already spans their rows. A lone row renders
     * as an ordinary td. Without withTD the count is ignored.
     */
    public String toString(String formattedvalue, boolean withTD, String alignement) {

      if (withTD) {

        if (groupingNbOfOccurences > 1) {
          return "<td rowspan=\"" + groupingNbOfOccurences + "\" align=\"" + alignement + "\">" + Utils.unformatFromJavascript(formattedvalue) + "</td>";
        } else if (groupingNbOfOccurences == -1) {
          return "";
        } else {
          return "<td align=\"" + alignement + "\">" + Utils.unformatFromJavascript(formattedvalue) + "</td>";
        }
      } else {
        return "<span>" + Utils.unformatFromJavascript(formattedvalue) + "</span>";
      }
    }

  }

  /**
   * The static factories below only forward to the matching constructors; createGridData builds
   * all its cells through them.
   */
  public static GridLink createGridLink(String linkHref, String linkAttr, String linkText, String linkSort, boolean formatToHTML) {
    return new GridLink(linkHref, linkAttr, linkText, linkSort, formatToHTML);
  }

  public static GridLink createGridLink(String linkHref, String linkAttr, String linkText, String linkSort) {
    return new GridLink(linkHref, linkAttr, linkText, linkSort);
  }

  public static GridLink createGridLink(String linkHref, String linkAttr, String linkText, String linkSort, String linkToolTip, String linkFobId, String linkFobName, boolean formatToHTML) {
    return new GridLink(linkHref, linkAttr, linkText, linkSort, linkToolTip, linkFobId, linkFobName, formatToHTML);
  }

  public static GridLink createGridLink(String linkHref, String linkAttr, String linkText, String linkSort, String linkToolTip, String linkFobId, String linkFobName) {
    return new GridLink(linkHref, linkAttr, linkText, linkSort, linkToolTip, linkFobId, linkFobName);
  }

  public static GridValueWithCssClass createGridValueWithCssClass(String cssClasses, GridCellContent gridContent) {
    return GridValueWithCssClass.factory(cssClasses, gridContent);
  }

  public static GridValueWithGrouping createGridValueWithGrouping(GridCellContent gridContent, String groupedByValue) {
    return new GridValueWithGrouping(gridContent, groupedByValue);
  }

  public static GridCellContent createGridCellContent(Object value) {
    return new GridCellContent(value);
  }

  /**
   * Add a row to the grid
   * 
   * @param row The row to add
   * @throws FrontlineException In case an error occurs
   */
  public void addRow(GridCellContent[] row) throws FrontlineException {
    // The checks run in this order, so a null row is reported before a missing column count. The
    // row array is stored as given, not copied.
    if (row == null)
      throw new IllegalArgumentException("[GridData.addRow()] - Row cannot be null");
    if (row.length == 0)
      throw new IllegalArgumentException("[GridData.addRow()] - Row cannot have zero length");
    if (nbColumns < 1)
      throw new IllegalArgumentException("[GridData.addRow()] - Number of columns must be set first.");
    if (row.length != nbColumns)
      throw new IllegalArgumentException("[GridData.addRow()] - Length of row must equal the number of columns");
    internalRows.add(row);
  }

  /**
   * Add a row to the grid
   * 
   * @param row The row to add
   * @throws FrontlineException In case an error occurs
   */
  public void addRow(Object[] row) throws FrontlineException {
    // Wraps plain values in GridCellContent and keeps GridLink, CSS and grouping cells as they
    // are. Because the class test is exact, a plain GridCellContent or any other subclass falls
    // into the last branch and becomes the content of a new GridCellContent.
    if (row == null)
      throw new IllegalArgumentException("[GridData.addRow()] - Row cannot be null");
    if (row.length == 0)
      throw new IllegalArgumentException("[GridData.addRow()] - Row cannot have zero length");
    if (nbColumns < 1)
      throw new IllegalArgumentException("[GridData.addRow()] - Number of columns must be set first.");
    if (row.length != nbColumns)
      throw new IllegalArgumentException("[GridData.addRow()] - Length of row must equal the number of columns");

    GridCellContent[] cellContentRow = new GridCellContent[row.length];
    for (int i = 0; i < row.length; i++) {
      Object obj = row[i];
      // Null values stay null cells, so code reading the rows must handle null entries.
      if (obj == null) {
        cellContentRow[i] = null;
      } else if (obj.getClass().equals(GridLink.class)) {
        cellContentRow[i] = (GridLink) obj;
      } else if (obj.getClass().equals(GridValueWithCssClass.class)) {
        cellContentRow[i] = (GridValueWithCssClass) obj;
      } else if (obj.getClass().equals(GridValueWithGrouping.class)) {
        cellContentRow[i] = (GridValueWithGrouping) obj;
      } else {
        cellContentRow[i] = new GridCellContent(obj);
      }
    }
    internalRows.add(cellContentRow);
  }

  /**
   * Get the column titles.If they are not initialized, return an "ERR" string
   * for all title
   * 
   * @return A list of column titles
   */
  public String[] getColumnTitles() {

    // nbColumns must be set first. With -1, the array allocation throws
    // NegativeArraySizeException. The "ERR" array is kept, so later calls return the same array.
    if (columnTitles == null) {
      columnTitles = new String[this.getNbColumns()];

      for (int cnt = 0; cnt < this.getNbColumns(); cnt++) {
        columnTitles[cnt] = "ERR";
      }
    }

    return columnTitles;
  }

  /**
   * Set the column titles
   * 
   * @param columnTitles The titles of the columns (one or more)
   */
  public void setColumnTitles(String[] columnTitles) {
    // The array is stored by reference, so later changes made by the caller show through
    // getColumnTitles.
    if (nbColumns < 1)
      throw new IllegalStateException("[GridData.setColumnTitles()] - Number of columns must be set before calling this method");
    if (columnTitles == null)
      throw new IllegalArgumentException("[GridData.setColumnTitles()] - columnTitles cannot be null");
    if (columnTitles.length != nbColumns)
      throw new IllegalArgumentException("[GridData.setColumnTitles()] - Number of titles must equal the number of columns");

    this.columnTitles = (columnTitles == null || columnTitles.length == 0) ? null : columnTitles;
  }

  /**
   * Get the column types. If the GridData wasn't initialized, return an "ERR"
   * string for all columns indicating not possible to access the data.
   * 
   * @return A list of column types
   */
  public String[] getColumnTypes() {
    // Same lazy "ERR" fill as getColumnTitles, with the same need for nbColumns to be set.
    if (columnTypes == null) {
      columnTypes = new String[this.getNbColumns()];

      for (int cnt = 0; cnt < this.getNbColumns(); cnt++) {
        columnTypes[cnt] = "ERR";
      }
    }

    return columnTypes;
  }

  /**
   * Set the column types
   * 
   * @param columnTypes The types of the columns (one or more)
   */
  public void setColumnTypes(String[] columnTypes) {
    // Only the count is checked here. The entries are expected to be the FIELDTYPE codes or the
    // literals that getType returns.
    if (nbColumns < 1)
      throw new IllegalStateException("[GridData.setColumnTypes()] - Number of columns must be set before calling this method");
    if (columnTypes == null)
      throw new IllegalArgumentException("[GridData.setColumnTypes()] - columnTypes cannot be null");
    if (columnTypes.length != nbColumns)
      throw new IllegalArgumentException("[GridData.setColumnTypes()] - Number of types must equal the number of columns");

    this.columnTypes = (columnTypes == null || columnTypes.length == 0) ? null : columnTypes;
  }

  /**
   * Get the updFlds
   * 
   * @return A list of column updFlds, or null if not available
   */
  public String[] getColumnUpdFld() {
    // Unlike titles and types, this stays null when never set.
    return columnUpdFld;
  }

  /**
   * Set the columnUpdFld for the editable grid
   * 
   * @param columnUpdFld The updFlds of the columns (one or more)
   */
  public void setColumnUpdFld(String[] columnUpdFld) {
    if (nbColumns < 1)
      throw new IllegalStateException("[GridData.setColumnUpdFld()] - Number of columns must be set before calling this method");
    if (columnUpdFld == null)
      throw new IllegalArgumentException("[GridData.setColumnUpdFld()] - columnUpdFld cannot be null");
    if (columnUpdFld.length != nbColumns)
      throw new IllegalArgumentException("[GridData.setColumnUpdFld()] - Number of types must equal the number of columns");

    this.columnUpdFld = columnUpdFld;
  }

  /**
   * Set the grouping count of the grouped column according to how many
   * consecutive lines have the same value: the first line of a group gets the
   * number of lines of the group (used as rowspan), the following lines of the
   * group get -1 and are not displayed. Rows beyond the page size are then
   * removed, except those still covered by the last group.
   */
  public void organizeGroupBy() {

    // Length of the run of equal group values being scanned.
    int nbOfConsecutiveCells = 0;

    // Row index where the current run starts; it is used only in log messages.
    int prevGroupingIndex = 0;
    GridValueWithGrouping prevGroupingCell = null;

    // Every row must hold a GridValueWithGrouping at the grouped index. Any other cell type makes
    // the cast below throw ClassCastException, and a null cell throws NullPointerException.
    if (this.getGroupedColumnIndex() > -1) {
      String prevGroupingValue = null;
      final int dataSize = internalRows.size();

      for (int i = 0; i < dataSize; i++) {
        final GridCellContent[] cellContents = internalRows.get(i);
        final GridCellContent groupedByCell = cellContents[this.getGroupedColumnIndex()];
        final GridValueWithGrouping groupingCell = (GridValueWithGrouping) groupedByCell;

        final String groupingValue = groupingCell.getGroupedByValue();

        logger.debug("i>" + i + "  groupingvalue:" + groupingValue);

        // Rows whose group value is null are skipped entirely: they neither extend nor close the
        // current run, and their count stays as it was.
        if (groupingValue != null) {

          // If row 0 has a null value, no run starts here. The first later row with a value then
          // fails to match the null previous value and starts the run in the else branch.
          if (i == 0) {

            prevGroupingValue = groupingValue;
            prevGroupingCell = groupingCell;
            nbOfConsecutiveCells = 1;
          } else {

            // Follower rows are marked -1 as soon as they match. The first cell of the run only
            // gets its count when the run ends.
            if (groupingValue.equals(prevGroupingValue)) {
              nbOfConsecutiveCells++;
              if (nbOfConsecutiveCells > 1) {
                groupingCell.setGroupingNbOfOccurences(-1);
              }
            } else {
              // Closing a run: for values A, A, A, B, the first A gets 3, the next two keep -1,
              // and B starts a new run of 1. A run of 1 keeps count 0.
              if (nbOfConsecutiveCells > 1) {
                logger.info("change row[" + prevGroupingIndex + "," + this.getGroupedColumnIndex() + "] to :" + nbOfConsecutiveCells);
                prevGroupingCell.setGroupingNbOfOccurences(nbOfConsecutiveCells);
              }
              nbOfConsecutiveCells = 1;
              prevGroupingValue = groupingValue;
              prevGroupingCell = groupingCell;
              prevGroupingIndex = i;
            }
          }

        }
      }

      // The last run never meets a value change inside the loop, so its count is written here.
      if (nbOfConsecutiveCells > 1) {
        logger.info("change row[" + prevGroupingIndex + "," + this.getGroupedColumnIndex() + "] to :" + nbOfConsecutiveCells);
        prevGroupingCell.setGroupingNbOfOccurences(nbOfConsecutiveCells);
      }

      // remove last records not used to complete page
      int currIndexToRemove = nbLines;
      // Trimming applies only when a positive page size is smaller than the row count. The scan
      // starts at the first row past the page and skips rows marked -1, because they belong to a
      // group that started inside the page.
      boolean fContinue = (nbLines > 0) && (nbLines < internalRows.size());
      while (fContinue && currIndexToRemove < internalRows.size()) {
        final GridCellContent[] cellContents = internalRows.get(currIndexToRemove);
        final GridCellContent groupedByCell = cellContents[this.getGroupedColumnIndex()];
        final GridValueWithGrouping groupingCell = (GridValueWithGrouping) groupedByCell;
        if (groupingCell.getGroupingNbOfOccurences() == -1) {
          currIndexToRemove++;
        } else {
          fContinue = false;
        }
      }

      // With nbLines 3 and values A, B, B, C, D, index 3 holds C with count 0, so the scan stops
      // there and C and D are dropped. With A, B, B, B, C, index 3 is -1, so the scan moves to 4
      // and only C is dropped.
      final int nbToRemove = internalRows.size() - currIndexToRemove;
      // Rows are removed from the end, so taking off the trailing nbToRemove rows leaves exactly
      // the rows before currIndexToRemove.
      for (int i = 0; (i < nbToRemove) && (nbLines > 0); i++) {
        internalRows.remove(internalRows.size() - 1);
      }

    }

    logger.debug("end of organise");

  }

  /**
   * Get the data for the grid. If no data is available, an empty array is
   * returned
   * 
   * @return An array of objects with the data
   * @throws FrontlineException If an error occurs retrieving the data
   */
  public Object[][] getData() throws FrontlineException {
    // Copies row references into a fresh two-dimensional array. The entries are the cell objects
    // themselves, not their content.
    if (this.nbColumns < 1)
      throw new IllegalStateException("[GridData.getData()] - Number of columns must be set");

    if (this.getNbRows() == 0)
      return new Object[0][];

    Object[][] data = new Object[this.getNbRows()][this.getNbColumns()];

    try {
      // Any exception while copying, such as a row shorter than nbColumns that was stored through
      // replaceRowAtIndex, is rethrown as FrontlineException carrying only its text.
      for (int cnt = 0; cnt < this.getNbRows(); cnt++) {
        Object[] row = internalRows.get(cnt);

        for (int col = 0; col < this.getNbColumns(); col++) {
          data[cnt][col] = row[col];
        }
      }
    } catch (Exception e) {
      throw new FrontlineException("[GridData.getData()] - Exception gathering data: " + e.toString());
    }

    return data;
  }

  /**
   * Get the number of columns in the grid
   * 
   * @return The number of columns
   */
  public int getNbColumns() {
    return nbColumns;
  }

  /**
   * Number of rows that the datamodel contains.
   * 
   * @return The number of rows
   */
  public int getNbRows() {
    return internalRows.size();
  }

  /**
   * Gets the column widths
   * 
   * @return A list of column widths, or null if not available
   */
  public String[] getColumnWidth() {
    return columnWidth;
  }

  /**
   * Set the column widths
   * 
   * @param columnWidth The column widths (one or more)
   */
  public void setColumnWidth(String[] columnWidth) {
    if (nbColumns < 1)
      throw new IllegalStateException("[GridData.setColumnWidth()] - Number of columns must be set before calling this method");
    if (columnWidth == null)
      throw new IllegalArgumentException("[GridData.setColumnWidth()] - columnWidth cannot be null");
    if (columnWidth.length != nbColumns)
      throw new IllegalArgumentException("[GridData.setColumnWidth()] - Number of widths must equal the number of columns");

    this.columnWidth = (columnWidth == null || columnWidth.length == 0) ? null : columnWidth;
  }

  public boolean[] getIsColumnSorting() {
    return isColumnSorting;
  }

  /**
   * No array at all, or an index past its end, answers false.
   */
  public boolean isColumnSorting(int zeroIndex) {
    if (isColumnSorting == null)
      return false;
    if (zeroIndex >= isColumnSorting.length) {
      return false;
    }
    return isColumnSorting[zeroIndex];
  }

  public void setIsColumnSorting(boolean[] isColumnSorting) {
    this.isColumnSorting = isColumnSorting;
  }

  public int getGroupedColumnIndex() {
    return groupByIndex;
  }

  /**
   * createGridData sets this inside the row loop whenever it builds a grouped-by cell, so it stays
   * -1 for an empty list.
   */
  public void setGroupedColumnIndex(int index) {
    this.groupByIndex = index;
  }

  /**
   * @return Returns if the sorting is done on the current result set
   */
  public boolean isLocalSorting() {
    return isLocalSorting;
  }

  /**
   * @param isLocalSorting Sets if the sorting is done on the current result set
   */
  public void setLocalSorting(boolean isLocalSorting) {
    this.isLocalSorting = isLocalSorting;
  }

  /**
   * Set the number of columns
   * 
   * @param nbColumns The number of columns
   */
  public void setNbColumns(int nbColumns) {
    // Nothing resets or resizes the column arrays already set, so this must be called before them.
    if (nbColumns < 1)
      throw new IllegalArgumentException("[GridData.setNbColumns()] - The number of columns must be > 0");

    this.nbColumns = nbColumns;
  }

  /**
   * Find out if we are on the first page
   * 
   * @return True if we are on the first page, False otherwise
   */
  public boolean isFirstPage() {
    return firstPage;
  }

  /**
   * Set if we are on the first page
   * 
   * @param firstPage True if we are on the first page, False otherwise
   */
  public void setFirstPage(boolean firstPage) {
    this.firstPage = firstPage;
  }

  /**
   * Find out if we are on the last page
   * 
   * @return True if we are on the last page, False otherwise
   */
  public boolean isLastPage() {
    return lastPage;
  }

  /**
   * Set if we are on the last page
   * 
   * @param lastPage True if we are on the last page, False otherwise
   */
  public void setLastPage(boolean lastPage) {
    this.lastPage = lastPage;
  }

  /**
   * Return the page number in the dataset.
   * 
   * @return the page number
   */
  public int getPageNumber() {
    return pageNumber;
  }

  /**
   * Set the page number
   * 
   * @param nbPage the page number
   */
  public void setPageNumber(int nbPage) {
    // Zero is accepted as the first page. createGridData derives firstPage from nPage > 0
    // separately.
    if (nbPage < 0)
      throw new IllegalArgumentException("The page number must be positive");
    this.pageNumber = nbPage;
  }

  /**
   * return the search criteria used
   * 
   * @return the search criteria as a string
   */
  public String getSearchCriteria() {
    return searchCriteria;
  }

  /**
   * Set the search criteria
   * 
   * @param searchCriteria the search criteria as a string
   */
  public void setSearchCriteria(String searchCriteria) {
    this.searchCriteria = searchCriteria;
  }

  /**
   * Return the number of lines
   * 
   * @return the nb of Lines
   */
  public int getNbLines() {
    return nbLines;
  }

  /**
   * Set the number of lines
   * 
   * @param nbLines (int) number of lines
   */
  public void setNbLines(int nbLines) {
    // No range check. createGridData passes its nQty here, where 0 means no page size.
    this.nbLines = nbLines;
  }

  /**
   * Return the parameters used in case the results are refreshed with Ajax
   * 
   * @return the Ajax URL parameters
   */
  public String getAjaxURLParams() {
    return ajaxURLParams;
  }

  /**
   * Specify the parameters used in case the results are refreshed with Ajax
   * 
   * @param ajaxURLParams the Ajax URL parameters
   */
  public void setAjaxURLParams(String ajaxURLParams) {
    this.ajaxURLParams = ajaxURLParams;
  }

  /**
   * @return Returns the strScript.
   */
  public String getStrScript() {
    return strScript;
  }

  /**
   * @param strScript The strScript to set.
   */
  public void setStrScript(String strScript) {
    this.strScript = strScript;
  }

  /**
   * @return Returns the isEmbedded.
   */
  public boolean isEmbedded() {
    return isEmbedded;
  }

  /**
   * @param isEmbedded The isEmbedded to set.
   */
  public void setEmbedded(boolean isEmbedded) {
    this.isEmbedded = isEmbedded;
  }

  /**
   * The list is kept by reference, so later addRow(row, id) calls append to the caller's list.
   */
  public void setRowsId(ArrayList<String> aRowsId) {
    this.rowsId = aRowsId;
  }

  public ArrayList<String> getRowsId() {
    return this.rowsId;
  }

  /**
   * Add a row to the grid
   * 
   * @param row The row to add
   * @param id The id of the row
   * @throws FrontlineException In case an error occurs
   */
  public void addRow(GridCellContent[] row, String id) throws FrontlineException {
    // The row is validated and added first, so a rejected row never adds an id.
    addRow(row);
    this.rowsId.add(id);
  }

  public void setTotalNbOfRecords(int n) {
    this.totalNbOfRecords = n;
  }

  public int getTotalNbOfRecords() {
    return this.totalNbOfRecords;
  }

  public boolean isUpdatable() {
    return isUpdatable;
  }

  public void setUpdatable(boolean isUpdatable) {
    this.isUpdatable = isUpdatable;
  }

  public boolean isMassSelectable() {
    // Embedded grids never offer mass selection, whatever the list definition says; isLayer below
    // follows the same rule.
    return isMassSelectable && !isEmbedded();
  }

  public void setMassSelectable(boolean isMassSelectable) {
    this.isMassSelectable = isMassSelectable;
  }

  public boolean isLayer() {
    return isLayer && !isEmbedded();
  }

  public void setLayer(boolean isLayer) {
    this.isLayer = isLayer;
  }

  public void setPreviewCacheToken(String previewCacheToken) {
    this.previewCacheToken = previewCacheToken;
  }

  public String getPreviewCacheToken() {
    return this.previewCacheToken;
  }

  /**
   * Returns the same value as getNbRows.
   */
  public int getNbOfRows() {
    return internalRows.size();
  }

  /**
   * Replace the row at the given index
   * 
   * @param index the index of the row to replace
   * @param row the new row
   * @return the row previously at this index
   * @see java.util.ArrayList#set(int, java.lang.Object)
   */
  public Object[] replaceRowAtIndex(int index, GridCellContent[] row) {
    // Unlike addRow, no null or length check is made. ArrayList.set throws
    // IndexOutOfBoundsException for an index outside 0..size-1.
    return internalRows.set(index, row);
  }

  @SuppressWarnings("unchecked")
  public static GridData createGridData(FlContext context, FlRequest flRequest, ListBean lstBean, Vector list, String sc, boolean isEmbedded, int nPage, int nQty, boolean isListGroupedBy, boolean hasPreview,
      Vector<String> toBeExported, String exportedColumnNames, ObjectsBean beanOfList, String code, boolean skipListParms, boolean fConsiderDefaultValueForQuery) throws FrontlineException {
    final DataDictionary dico = context.getDataDictionary();
    ListBean.ResultZone resultZone = null;
    try {
      // A failure to read the result zone is rethrown with only the original message, before any
      // grid is built.
      resultZone = lstBean.getResultZone();
    } catch (FrontlineException fe) {
      throw new FrontlineException("Error when retrieving ResultZone: " + fe.toString());
    }
    final GridData grid = new GridData();

    grid.setEmbedded(isEmbedded);
    grid.setMassSelectable(lstBean.hasMassSelectAction());
    grid.setLayer(lstBean.hasLayerAction());

    // Navigation helper that adds tab parameters to relative link URLs. Its SelectedTab is set to
    // "1" before any URL is built from it.
    final MiriroBigTabsNavigation bTabNav = new MiriroBigTabsNavigation(flRequest);
    bTabNav.setBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.SelectedTab, "1");

    final int nCells = resultZone.getNbCells();
    final String[] columnNames = new String[nCells];
    final String[] columnTypes = new String[nCells];
    final String[] columnWidth = new String[nCells];
    final String[] columnUpdFld = new String[nCells];

    final HttpSession session = flRequest.getSession();
    // This first pass over the cells builds the column metadata. Titles also extend
    // exportedColumnNames; since that is a local String, the caller's value is unchanged and the
    // header reaches the caller only through toBeExported.
    for (int j = 0; j < resultZone.getNbCells(); j++) {

      final ListBean.Cell cell = resultZone.getCell(j);

      final int index = j;
      columnNames[index] = cell.getTitle(session);

      exportedColumnNames += cell.getTitle(session) + ";";

      columnTypes[index] = getType(session, context, cell);
      columnUpdFld[index] = cell.getUpdFld();

      // Columns without a width keep a null entry in columnWidth.
      String width = cell.getWidth();
      if (width != null) {
        columnWidth[index] = width;
      }

    }
    // The header goes in before any data line, so toBeExported holds the header followed by one
    // line per added row.
    toBeExported.addElement(exportedColumnNames);

    // setNbColumns must come first, because each column setter checks its array length against
    // nbColumns.
    grid.setNbColumns(nCells);
    grid.setColumnTitles(columnNames);
    grid.setColumnTypes(columnTypes);
    grid.setColumnWidth(columnWidth);
    grid.setColumnUpdFld(columnUpdFld);

    grid.setLocalSorting(false);
    final boolean[] sortedCols = new boolean[nCells];
    for (int i = 0; i < resultZone.getNbCells(); i++) {

      final int index = i;
      final ListBean.Cell cell = resultZone.getCell(i);
      // A column is sortable exactly when its cell defines an order-by.
      sortedCols[index] = cell.getOrderBy() != null;

    }
    grid.setIsColumnSorting(sortedCols);

    grid.setUpdatable(lstBean.isUpdatable());

    if (resultZone.getScript() != null && !"".equals(resultZone.getScript())) {
      grid.setStrScript(resultZone.getScript());
    }

    grid.setSearchCriteria(sc);

    final boolean hasPreviousPage = nPage > 0;
    grid.setNbLines(nQty);
    // With nQty 20 and 21 rows in the list, hasNextPage is true and nb is 20: the extra row only
    // signals that another page exists. With nQty 0, every row is shown and there is never a next
    // page.
    final boolean hasNextPage = nQty > 0 && list.size() > nQty;
    int nb = (nQty == 0 || list.size() < nQty) ? list.size() : nQty;

    // pagination has no sense for grouped list not in search mode
    if (!isEmbedded) {
      // nbLines still holds nQty, so organizeGroupBy later trims back to nQty rows plus any rows
      // continuing the last group.
      if (isListGroupedBy) {
        // display ALL elements
        nb = list.size();
      }
    }

    grid.setFirstPage(!hasPreviousPage);
    grid.setLastPage(!hasNextPage);

    grid.setPageNumber(nPage);

    if (list == null && list.size() > 0)
      return grid;

    // Previews are cached per session under a token created for this list code. The token is
    // stored on the grid after the rows are built.
    ListPreviewCache listPreviewCache = ListPreviewCache.factory(session);
    String previewCacheToken = null;
    ListPreviewCache.PreviewCache previewCache = null;

    if (hasPreview) {
      previewCacheToken = listPreviewCache.createCacheForList(context, code);
      previewCache = listPreviewCache.getCache(previewCacheToken);
    }

    String objectId = null;
    for (int i = 0; i < nb; i++) {
      final Hashtable row = ((Hashtable) list.elementAt(i));
      final GridCellContent[] line = new GridCellContent[nCells];
      // The row id is read under the list object's radical followed by "ID". It keys the preview
      // cache and becomes the grid's row id.
      objectId = (String) row.get(beanOfList.getObjRadical() + "ID");

      String strPreview = null;
      if (hasPreview) {
        strPreview = resultZone.getPreview(session, row);
        previewCache.storePreviewForID(objectId, strPreview);
      }

      String tempToBeExported = "";

      for (int j = 0; j < resultZone.getNbCells(); j++) {
        final int index = j;
        final ListBean.Cell cell = resultZone.getCell(j);

        String strLinkUrl = cell.getLinkUrl(session, (Hashtable<String, Object>) row);
        String strListTabs = cell.getLinkListTabs();
        boolean isFobLink = false;

        if (strLinkUrl != null) {
          // The "/read_" test is made on the raw URL, before escaping and prefixing, and later
          // selects the fob name and id lookup.
          isFobLink = strLinkUrl.startsWith("/read_");
          if ("true".equalsIgnoreCase(cell.getLinkEscape())) {
            strLinkUrl = Utils.formatToJavascript(strLinkUrl);
          }
          // Only relative URLs get the context name prefix and navigation parameters. mailto,
          // javascript, http, https and ftp URLs are left as they are.
          if (!(strLinkUrl.startsWith("mailto:") || strLinkUrl.startsWith("javascript:") || strLinkUrl.startsWith("http://") || strLinkUrl.startsWith("https://") || strLinkUrl.startsWith("ftp://"))) {
            strLinkUrl = context.getContextName() + strLinkUrl;

            String bTNParams = bTabNav.getBigTabsParameterString();
            // With tab parameters present, skipListParms false and the cell's list-tabs flag
            // "true" or "yes", context plus "/x?a=1" gets "&" and the parameters appended. Without
            // a '?', the separator is '?'.
            if (StringUtils.isNotEmpty(bTNParams) && !skipListParms) {
              if ("true".equalsIgnoreCase(strListTabs) || "yes".equalsIgnoreCase(strListTabs)) {
                strLinkUrl += (strLinkUrl.indexOf('?') > 0 ? '&' : '?') + bTNParams;
              }
            }
            // The SoftwareModule parameter is added to every relative URL, whether or not
            // skipListParms is set.
            strLinkUrl = bTabNav.addParamValueToUrlString(MiriroBigTabsNavigation.BigTabsParams.SoftwareModule, strLinkUrl);
          }
        }
        String strLinkTarget = cell.getLinkTarget();
        String strLinkToolTip = cell.getLinkToolTip();
        // The session, context and request are put into the row Hashtable itself, so the display,
        // CSS and group-by calls below receive them with the row. They stay in the caller's row
        // afterwards.
        row.put("session", session);
        row.put("context", context);
        row.put("request", flRequest.getRequest());
        if (strLinkUrl != null) {
          String fobName = "";
          String fobId = "";
          try {
            if (isFobLink) {

              final Vector v = cell.getUsedFields();

              // Takes the table ObjSql of the first used field that leads to a non-empty name.
              // Fields whose lookup throws FrontlineException are skipped.
              for (int k = 0; k < v.size(); k++) {
                try {
                  final String fldfobid = dico.getFieldByName((String) v.get(k)).getFldFobID();
                  fobName = dico.getTable("id", fldfobid).getObjSql();
                } catch (FrontlineException e) {
                  // field without linked object: try the next one
                }
                if (!fobName.equals(""))
                  break;
              }
              // Falls back to the list's own object table when no used field gave a name.
              if (fobName.equals("")) {
                fobName = dico.getTable("id", lstBean.getLstObjID()).getObjSql();
              }
              try {
                // Takes the 16 characters after the first "id=" in the URL. With no "id=", the
                // split has one element and fobId becomes null.
                fobId = strLinkUrl.split("id=")[1].substring(0, 16);
              } catch (ArrayIndexOutOfBoundsException aiofb) {
                // no static fob id fetched
                fobId = null;
              }
            } else {
              // Non-fob links get the tooltip "false" in place of the cell's own tooltip.
              strLinkToolTip = "false";
            }

            Object objVal = cell.getDisplay(session, row);
            objVal = objVal == null ? new String() : objVal;
            // The target becomes a ready-made HTML attribute string. The sort key is null, which
            // GridLink stores as an empty string.
            GridCellContent content = createGridLink(strLinkUrl, strLinkTarget != null ? "target=\"" + strLinkTarget + "\"" : "", objVal.toString(), null, strLinkToolTip, fobId, fobName);

            // if there is a css class
            String cssClass = cell.getCssClass(session, row);

            // next create the content according to cssClass info and
            // grouped info

            if (cssClass != null) {
              // if there is a css class -> we create a
              // GridValueWithCssClass
              if (cell.isGroupedBy()) {
                // if there is a css class AND there a grouped by info ->
                // GridValueWithGrouping around a GridValueWithCssClass
                // around Content
                grid.setGroupedColumnIndex(index);
                // The grouping wrapper must be outermost, because organizeGroupBy casts the
                // grouped column's cells to GridValueWithGrouping.
                line[index] = createGridValueWithGrouping(createGridValueWithCssClass(cssClass, content), cell.getGroupByValue(session, row));
              } else {
                // if there is a css class and NOT grouped info ->
                // GridValueWithCssClass around Content
                line[index] = createGridValueWithCssClass(cssClass, content);
              }
            } else {
              if (cell.isGroupedBy()) {
                // if there is NO css class and a grouped info -> a
                // GridValueWithGrouping around Content
                grid.setGroupedColumnIndex(index);
                line[index] = createGridValueWithGrouping(content, cell.getGroupByValue(session, row));
              } else {
                // if there is NO css class and NO grouped info ->
                // Content
                line[index] = content;
              }
            }

          } catch (FrontlineException e) {
            // On a FrontlineException the cell still links to the URL but shows "ERR", and it uses
            // the row's objectId where the fob id would go.
            line[index] = createGridLink(strLinkUrl, strLinkTarget != null ? "target=\"" + strLinkTarget + "\"" : "", "ERR", null, strLinkToolTip, objectId, fobName);
          }

        } else {

          // no earlier returns or exceptions -> we have to take all
          // possible cases into consideration
          try {

            Object objVal = cell.getDisplay(session, row);
            objVal = objVal == null ? new String() : objVal;
            // Display values that are exactly "true" or "false" are replaced by localized
            // messages, with the given strings as defaults.
            if (objVal.toString().equals("true"))
              objVal = Utils.getMessage(session, "L2005", "Oui");
            else if (objVal.toString().equals("false"))
              objVal = Utils.getMessage(session, "L2006", "Non");

            // With maxLength 5 and "Montreal", the cell shows "Montr...". -1 means no limit. The
            // ellipsis is added after cutting, so the text can reach maxLength plus three
            // characters.
            if (cell.getMaxLength() > -1) {
              if (objVal.toString().length() > cell.getMaxLength()) {
                objVal = objVal.toString().substring(0, cell.getMaxLength());
                objVal = objVal + "...";
              }
            }
            // Create the content
            GridCellContent content = createGridCellContent(objVal);

            // if there is a css class
            String cssClass = cell.getCssClass(session, row);

            // next create the content according to cssClass info and
            // grouped info

            if (cssClass != null) {
              // if there is a css class -> we create a
              // GridValueWithCssClass
              if (cell.isGroupedBy()) {
                // if there is a css class AND there a grouped by info ->
                // GridValueWithGrouping around a GridValueWithCssClass
                // around Content
                grid.setGroupedColumnIndex(index);
                line[index] = createGridValueWithGrouping(createGridValueWithCssClass(cssClass, content), cell.getGroupByValue(session, row));
              } else {
                // if there is a css class and NOT grouped info ->
                // GridValueWithCssClass around Content
                line[index] = createGridValueWithCssClass(cssClass, content);
              }
            } else {
              if (cell.isGroupedBy()) {
                // if there is NO css class and a grouped info -> a
                // GridValueWithGrouping around Content
                grid.setGroupedColumnIndex(index);
                line[index] = createGridValueWithGrouping(content, cell.getGroupByValue(session, row));
              } else {
                // if there is NO css class or grouped info -> Content
                line[index] = content;
              }
            }

          } catch (Exception e) {
            // Any exception, including one from CSS or group-by evaluation, turns the cell into a
            // plain "ERR" cell without wrappers.
            line[index] = createGridCellContent("ERR");
          }
        }

        // The export text prefers the cell's exported display and falls back to its normal display
        // when that is null.
        Object fieldObjToBeExportedObject = cell.getExportedDisplay(session, row);

        String fieldToBeExported = fieldObjToBeExportedObject == null ? null : fieldObjToBeExportedObject.toString();
        if (fieldToBeExported == null) {

          fieldObjToBeExportedObject = cell.getDisplay(session, row);
          fieldToBeExported = fieldObjToBeExportedObject == null ? null : fieldObjToBeExportedObject.toString();
        }

        // In case of img tag, extract the title attribute, or else the alt attribute
        if (fieldToBeExported != null && fieldToBeExported.indexOf("<img") > -1) {
          try {
            fieldToBeExported = fieldToBeExported.split("title=\"")[1].split("\"")[0];
          } catch (Exception e) {
            try {
              fieldToBeExported = fieldToBeExported.split("alt=\"")[1].split("\"")[0];
            } catch (Exception ee) {
              fieldToBeExported = "--";
            }
          }
        }
        // A null value is appended as the text "null", so every line has one field per column.
        tempToBeExported += fieldToBeExported + ";";
      }
      // Only FrontlineException is caught and logged; that row is then skipped, with its export
      // line already added, and the loop goes on.
      try {
        toBeExported.addElement(tempToBeExported);
        grid.addRow(line, objectId);
      } catch (FrontlineException e) {
        logger.error("ListAction.execute] Error adding line " + (i + 1) + " to grid: " + e.toString());
      }
    }

    // Must run after all rows are in, because run lengths and trimming depend on the full set of
    // rows.
    grid.organizeGroupBy();

    grid.setPreviewCacheToken(previewCacheToken);

    // Embedded grids carry their list code in the Ajax refresh parameters; other grids get an
    // empty string.
    grid.setAjaxURLParams(isEmbedded ? "&code=" + code : "");

    ListBean.CounterType counterType = resultZone.getCounterType();
    // No count is taken for NO_COUNTER. getResultCount receives true for WITH_RIGHTS and false for
    // any other counter type.
    if (counterType != ListBean.CounterType.NO_COUNTER) {
      grid.setTotalNbOfRecords(lstBean.getResultCount(session, flRequest.getRequest(), ListBean.CounterType.WITH_RIGHTS.equals(counterType), fConsiderDefaultValueForQuery));
    }
    return grid;
  }

  private static String getType(final HttpSession session, final FlContext context, final ListBean.Cell cell) {
    // A cell that yields a link URL even for an empty row is typed LINK before any other test.
    if (cell.getLinkUrl(session, new Hashtable<String, Object>()) != null) {
      return "LINK";
    }
    if (FIELDTYPE_ASIS.equalsIgnoreCase(cell.getStrValueType())) {
      return GridData.FIELDTYPE_ASIS;
    }

    if (FIELDTYPE_CURR.equalsIgnoreCase(cell.getStrValueType())) {
      return GridData.FIELDTYPE_CURR;
    }

    if (FIELDTYPE_PERC.equalsIgnoreCase(cell.getStrValueType())) {
      return GridData.FIELDTYPE_PERC;
    }

    final Vector usedfields = cell.getUsedFields();
    final Vector fields = new Vector();

    if (usedfields != null && usedfields.size() > 0) {
      // Duplicate and null used-field names are dropped, so a field listed twice still counts as a
      // single field.
      final Iterator iter = usedfields.iterator();

      // skip duplicated used fields
      while (iter.hasNext()) {
        final String element = (String) iter.next();
        if (element != null && !fields.contains(element)) {
          fields.addElement(element);
        }
      }
    }

    // No used field, or more than one distinct field, gives STRING.
    if (fields == null || fields.size() == 0) {
      // If the field is calculate or is D_PropertyLinkedTable - Field is
      // String
      return "STRING";
    }

    else if (fields.size() > 1) {
      // If the field is composed, String is used as default
      return "STRING";
    }

    else {

      String fieldName = (String) fields.elementAt(0);
      // Field names may carry colon-separated prefixes: "a:b" gives "b", "a:b:val" gives "b"
      // because a trailing "val" selects the part before it, and "x:val" gives "x".
      int idx = fieldName.lastIndexOf(":");

      if (idx > -1) {
        String begin = fieldName.substring(0, idx);
        fieldName = fieldName.substring(idx + 1, fieldName.length());

        if ("val".equalsIgnoreCase(fieldName)) {
          idx = begin.lastIndexOf(":");

          if (idx > -1) {
            fieldName = begin.substring(idx + 1, begin.length());
          } else {
            fieldName = begin;
          }
        }
      }
      final DataDictionary dico = context.getDataDictionary();
      FieldBean field = null;
      try {
        // A name unknown to the dictionary is logged with its stack trace and typed STRING.
        field = dico.getFieldByName(fieldName);
      } catch (FrontlineException e) {
        logger.error("STACK TRACE", e);
        return "STRING";
      }
      try {

        // getFldTabID is called only for its exception. If it returns, the field is typed REFNUM
        // when its control starts with "Nu" and STRING otherwise. Any exception, including one
        // from getFldControl, falls through to the next test.
        field.getFldTabID();
        if (field.getFldControl().startsWith("Nu"))
          // If the field is numc - TABID has value and control = "Num
          return "REFNUM";

        else
          // If tabId is declared, the field is a reference - Field is String
          return "STRING";

      } catch (Exception e) {
        // no table id: the field is not a reference
      }
      try {
        // Likewise, a field whose getFldFobID returns normally is typed STRING. Only
        // FieldNotInitializedException lets the check fall through.
        field.getFldFobID();

        // If fobId has value, field is link - Field is String
        return "STRING";
      } catch (FieldNotInitializedException fnie) {
        // no fob id: the field is not a link
      }
      // The remaining fields are mapped by value kind in this order, so a field answering true to
      // several tests gets the first match. Anything unmatched is ASIS.
      if (field.isString()) {
        // If the field is Hashmap or list- Field is String
        return "STRING";
      } else if (field.isInteger() || field.isShort() || field.isByte() || field.isLong()) {
        // If the field is int - Field is Int
        return "INT";
      } else if (field.isFloat() || field.isDouble()) {
        // If the field is float or double - Field is Float
        return "FLOAT";
      } else if (field.isDate()) {
        // If the field is date - Field is date
        return "DATE";
      } else if (field.isTime()) {
        // If the field is time - Field is time
        return "TIME";
      } else if (field.isDateTime()) {
        // If the field is date and time- Field is datetime
        return "DATETIME";
      } else if (field.isBoolean()) {
        // If the field is boolean - Field is boolean
        return "BOOLEAN";
      }
      // If the field is n't date or int - Field is asis
      return "ASIS";
    }

  }
}
