/*
 * Builds the paged result grid for a configured list and stores it on the request for a view to
 * render. execute finds the list definition from a request attribute, a code or an ID, and reads
 * page size and page index from the search criteria. It runs the list query through getQueryResult
 * and turns each returned row into grid cells using the result zone's cell definitions, with
 * getType choosing each column's type. Alongside the grid it keeps a session map of object ID
 * vectors keyed by a generated token, which the big tabs navigation carries forward so the ID list
 * can grow across pages. The string execute returns tells the caller which outcome occurred.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SqlQuery;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.grid.ListPreviewCache;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.management.BadStringOperationException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The outcomes returned by execute are "failure", "nolist", "mandatory_fields_problem" and
 * "success"; other errors leave as FrontlineException.
 */
public class XmlListSelectAction extends Action {

    private static final Log logger = LogFactory.getLog(XmlListSelectAction.class);
    /**
     * Returned by execute when the list lookup gives back null instead of throwing.
     */
    public static final String NO_SUCH_LIST_CODE = "nolist";
    /** session attribute holding the object lists keyed by token */
    public static final String OBJECT_LIST_ATTR = "objectLinkAttr";

    /**
     * Order matters below: the query runs before the object ID tracking, the mandatory group check
     * returns before any grid is built, and rows are added to the grid only after its columns are
     * set.
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlContext context = getContext();
        DataDictionary dico = context.getDataDictionary();

        FlRequest flRequest = new FlRequest(request);
        // A ListBean already placed on the request under "List" is used before any code or ID
        // lookup.
        ListBean lstBean = (ListBean) flRequest.getAttribute("List");
        Vector<String> toBeExported = new Vector<String>();

        String exportedColumnNames = "";

        // The list code is taken from the request parameter, then from the params map, then from
        // the lc parameter or attribute, each step only when the previous one is null or empty.
        String code = flRequest.getParameter("code");
        if (code == null || "".equals(code)) {
            code = (String) params.get("code");
        }
        if (code == null || "".equals(code)) {
            code = flRequest.getRequestParameterOrAttribute("lc");
        }
        // The ID comes from the request parameter, then from the params map; if both code and ID
        // end up null or empty, a FrontlineException is thrown.
        String id = Utils.getRequestParameter(context, request, "id");
        if (id == null || "".equals(id)) {
            id = (String) params.get("id");
        }
        if ((code == null || "".equals(code)) && (id == null || "".equals(id))) {
            throw new FrontlineException("ID or code must be not null.");
        }

        // When no bean came with the request, a non-null code takes precedence over the ID. In the
        // ID branch the code is read back from the bean, because later attribute names and
        // criteria keys are built from it. Lookup errors store a listError message on the request
        // and return "failure" instead of throwing.
        if(lstBean == null){
            if (code !=null) {
                try {
                    lstBean = context.getListManager().getList(code);
                } catch (FrontlineException fe) {
                    flRequest.setAttribute(
                        "listError",
                        "Error when retrieving list from code: " + fe.toString() +
                        ".\nCheck if the list is correct.");
                    return "failure";
                }
            } else {
                try {
                    lstBean = context.getListManager().getListByID(id);
                    code = lstBean.getLstCode();
                } catch (FrontlineException fe) {
                    flRequest.setAttribute(
                        "listError",
                        "Error when retrieving list from id '" +id+"': " +
                        fe.toString() +
                        ".\nCheck if the list is correct.");
                    return "failure";
                }
            }
        }

        // Reached when the lookup returns null without throwing.
        if (lstBean == null) {
            return NO_SUCH_LIST_CODE;
        }

        boolean isEmbedded = false;
        // Preview support is read once here and decides later whether a preview cache is created
        // and filled for each row.
        boolean hasPreview = lstBean.getResultZone().hasPreview();

        // Page size ($$nb) and page index ($$idx) are read for this list code. A missing or
        // non-numeric value parses to 0, and a page size of 0 means every returned row is shown
        // and no next page is reported.
        String strQty = flRequest.getSearchCriteria("$$nb", code, isEmbedded);
        String strPage = flRequest.getSearchCriteria("$$idx", code, isEmbedded);
        logger.info("list pagination nb:" + strQty + " strPage:"+strPage);
        int nQty = 0;
        try {
            nQty = Integer.parseInt(strQty);
        }
        catch (Exception ex) {
            nQty = 0;
        }

        int nPage = 0;
        try {
            nPage = Integer.parseInt(strPage);
        }
        catch (Exception ex) {
            nPage = 0;
        }

        // Setting request overall attributes
        String objID = lstBean.getLstObjID();
        // The list's object table supplies the SQL name, set here in lower case as "objsql" and
        // later unchanged as "objSql", and the radical used to build the ID column name.
        ObjectsBean beanOfList = dico.getTable("ID", objID);
        String objSql = beanOfList.getObjSql().toLowerCase();
        request.setAttribute("objsql", objSql);

        ListBean.ResultZone resultZone = null;
        try {
            resultZone = lstBean.getResultZone();
        } catch (FrontlineException fe) {
            throw new FrontlineException("Error when retrieving ResultZone: " + fe.toString());
        }

        HttpSession session = request.getSession();

        // Stays an empty vector when the query is skipped, so the ID tracking and grid filling
        // below see no rows.
        Vector list = new Vector();
        String executeQueryStr = flRequest.getRequestParameterOrAttribute("executeQuery");
        if(executeQueryStr == null || "".equals(executeQueryStr)) {
            executeQueryStr = (String)params.get("executeQuery");
        }
        // Only the value "false", in any case, turns the query off; a missing value runs it.
        boolean executeQuery = !"false".equalsIgnoreCase(executeQueryStr);
        // Only a Boolean TRUE attribute counts; any other value, including the string "true",
        // leaves it false.
        boolean fConsiderDefaultValueForQuery = Boolean.TRUE.equals(flRequest.getAttribute("consider_default_value"));
        boolean mandatoryGpError = false;
        if (executeQuery) {
            try {

                String query = flRequest.getRequestParameterOrAttribute("query");
                if(Utils.isEmpty(query)) {
                    query = (String)params.get("query");
                }

                String[][] additionalQuery = (String[][])null;
                // A query string is first parsed by SqlQuery.getQueryAsArray; when that yields
                // null, the string is split on "|" into a single row instead.
                if(!Utils.isEmpty(query)) {
                    additionalQuery = SqlQuery.getQueryAsArray(query);
                    if(additionalQuery == null) {
                        Vector tmpVect = Utils.explodeList(query, "|");
                        additionalQuery = new String[1][tmpVect.size()];
                        Iterator iter = tmpVect.iterator();
                        // Non-empty parts are packed to the front and i counts them, so the slots
                        // of skipped empty parts remain null at the end; with parts a, empty, b
                        // the row becomes {a, b, null}.
                        int i = 0;
                        while(iter.hasNext()) {
                            String queryPart = (String)iter.next();
                            if(!Utils.isEmpty(queryPart)) {
                                additionalQuery[0][i] = new String(queryPart);
                                i++;
                            }
                        }
                    }
                }

                // Page index and page size are passed straight through; grouped lists are enlarged
                // inside getQueryResult.
                list = getQueryResult(session, flRequest, lstBean, nPage, nQty, fConsiderDefaultValueForQuery, additionalQuery);
            } catch (BadStringOperationException bse) {
                mandatoryGpError = true;
            } catch (FrontlineException fe) {
                logger.error("Error when retrieving ResultData", fe);
                throw new FrontlineException("Error when retrieving ResultData : " + fe.toString());
            }
        }

        // Gestion liste des objets pour les Big Tabs
        MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(flRequest);
        String objectListToken = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.ObjectListToken);
        String rad = beanOfList.getObjRadical();
        String idField = rad + "ID";
        Vector<String> objIDs = null;
        String lastCurrID = null;
        // get the olc hashmap in session
        LinkedHashMap<String, Vector<String>> olc = (LinkedHashMap) session.getAttribute(OBJECT_LIST_ATTR);
        if (olc == null) {
            olc = new LinkedHashMap<String, Vector<String>>();
            session.setAttribute(OBJECT_LIST_ATTR, olc);
        }
        // A previous ID vector is reused only when a non-empty token is present and this page
        // returned rows; otherwise tracking restarts with an empty vector.
        if ((objectListToken != null) && (list.size() > 0) && StringUtils.isNotEmpty(objectListToken)) {
            objIDs = olc.get(objectListToken);
        }
        if (objIDs == null) {
            objIDs = new Vector<String>();
        } else {
            // lastCurrID keeps the final ID of the reused vector, so any row on this page carrying
            // that same ID is not added again.
            lastCurrID = objIDs.lastElement();
        }

        // Rows without a value in the radical + "ID" column are skipped; the value is cast to
        // String, so a non-String value there fails the cast.
        for (Object row : list) {
            Hashtable rowHT = (Hashtable) row;
            Object tmpID = rowHT.get(idField);
            String tmpStr = (String) tmpID;
            if(StringUtils.isNotEmpty(tmpStr)) {
                if (!tmpStr.equals(lastCurrID)) {
                    // add the new objID to the list
                    objIDs.add(tmpID .toString());
                }
            }
        }
        // Removes just one element, the last, when the vector holds more IDs than the page size;
        // with a page size of 20 and 21 fresh IDs it ends with 20.
        if ((nQty > 0) && (objIDs.size() > nQty)) {
            // removing last object on list
            objIDs.removeElementAt(objIDs.size() - 1);
        }
        if (objIDs.size() > 1) { // no list if just one object
            // A fresh token is generated for every stored vector, even a reused one, and a reused
            // vector stays reachable under both its old and new token because it is the same
            // object.
            objectListToken = context.getIdFactory().getID();
            // The map keeps insertion order, so the first key is the oldest; once it holds more
            // than 10 entries the oldest is dropped before the new one is added, keeping at most
            // 11.
            if (olc.size() > 10) {
                // delete the older
                Iterator<String> iter = olc.keySet().iterator();
                olc.remove(iter.next());
            }
            olc.put(objectListToken, objIDs);
            // set that token to the BT parameter
            ebtn.setBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.ObjectListToken, objectListToken);
        }

        // Setting request overall attributes
        request.setAttribute("lc", code);

        request.setAttribute("gridName", code);

        request.setAttribute("objSql", beanOfList.getObjSql());

        // Setting the current search criteria (for new searches and navigation)
        String sc = flRequest.getRequestParameterOrAttribute(code + "_sc");
        if (sc == null && !isEmbedded) {
            sc = flRequest.getRequestParameterOrAttribute("sc");
        }
        // When neither key is present the request gets the marker "NoCriteria", while the grid
        // itself receives null from setSearchCriteria below.
        if (sc == null) {
            request.setAttribute("sc", "NoCriteria");
        }

        String listTitle = "";
        // The label is translated through Utils.getMessage; if the label is not set the list name
        // is used, and if that is missing too the fixed text "Pas saisi".
        try {
            listTitle = Utils.getMessage(session, lstBean.getLstLabel(), false, true, "");
        } catch (FieldNotInitializedException fnie) {
            try {
                listTitle = lstBean.getLstName();
            } catch (FieldNotInitializedException fnie2) {
                listTitle = "Pas saisi";
            }
        }
        request.setAttribute("list.title", listTitle);

        // On a mandatory group error the submitted search values are copied back as init
        // attributes for the search form. Date, decimal, integer and time fields are ranges read
        // from name$From and name$To and echoed as initnameMin and initnameMax; every other field
        // echoes its single value; missing parameters become empty strings.
        if (mandatoryGpError) {
            for (int i = 0; i < lstBean.getSearchZone().getNbLines(); i++) {
                for (int j = 0; j < lstBean.getSearchZone().getNbFields(i); j++) {
                    ListBean.Field fld = lstBean.getSearchZone().getField(i, j);

                    if (!fld.isDate() && !fld.isDecimal() && !fld.isInteger() && !fld.isTime()) {
                        String oldVal = request.getParameter(fld.getFullName());
                        oldVal = (oldVal != null) ? oldVal : "";
                        request.setAttribute("init" + fld.getFullName(), oldVal);
                    }
                    else {
                        String oldVal = request.getParameter(fld.getFullName() + "$From");
                        oldVal = (oldVal != null) ? oldVal : "";
                        request.setAttribute("init" + fld.getFullName() + "Min", oldVal);
                        oldVal = request.getParameter(fld.getFullName() + "$To");
                        oldVal = (oldVal != null) ? oldVal : "";
                        request.setAttribute("init" + fld.getFullName() + "Max", oldVal);
                    }
                }
            }
            request.setAttribute("errorMsg", "mandatory groups error");
            request.setAttribute("mandatoryGp", lstBean.getSearchZone().getMandatoryGroups());
            return "mandatory_fields_problem";
        }

        // Creates the associated ListGrid object
        GridData grid = new GridData();
        // isEmbedded is fixed to false in this action, which is also why the plain sc key above
        // always applies as a fallback.
        grid.setEmbedded(isEmbedded);
        grid.setMassSelectable(false);
        grid.setLayer(false);
        MiriroBigTabsNavigation bTabNav = new MiriroBigTabsNavigation(flRequest);
        // This second navigation object marks tab 1 as selected, and its parameter string is the
        // one appended to cell links further down.
        bTabNav.setBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.SelectedTab, "1");

        // Setting the headers
        int nCells = resultZone.getNbCells();
        // The column arrays are indexed by cell position; a cell without a width leaves its slot
        // null.
        String[] columnNames = new String[nCells];
        String[] columnTypes = new String[nCells];
        String[] columnWidth = new String[nCells];
        String[] columnUpdFld = new String[nCells];

        for (int j = 0; j < resultZone.getNbCells(); j++) {
            ListBean.Cell cell = resultZone.getCell(j);

            int index = j;

            columnNames[index] = cell.getTitle(session);
            // getType picks the column type from the cell's link, its value type or its underlying
            // dictionary field.
            columnTypes[index] = getType(session, context, cell);
            columnUpdFld[index] = cell.getUpdFld();
            String width = cell.getWidth();
            if (width != null){
                 columnWidth[index] = width;
            }

        }
        grid.setNbColumns(nCells);
        grid.setColumnTitles(columnNames);
        grid.setColumnTypes(columnTypes);
        grid.setColumnWidth(columnWidth);
        grid.setColumnUpdFld(columnUpdFld);
        // pas de tri local
        grid.setLocalSorting(false);

        // A column is marked sortable exactly when its cell defines an order-by.
        boolean[] sortedCols = new boolean[nCells];
        for (int i = 0; i < resultZone.getNbCells(); i++) {
            int index = i;
            ListBean.Cell cell = resultZone.getCell(i);
            sortedCols[index] = (cell.getOrderBy() != null);
        }
        grid.setIsColumnSorting(sortedCols);

        grid.setUpdatable(lstBean.isUpdatable());

        // The grid is stored under the list code itself, the same value set as "lc" and "gridName"
        // above.
        request.setAttribute(code, grid);

        //Setting client-side script attached to this grid
        if (resultZone.getScript() != null && !"".equals(resultZone.getScript())) {
            grid.setStrScript(resultZone.getScript());
        }

        grid.setSearchCriteria(sc);

        // If the query returned null, the grid keeps its columns but gets no rows, page flags,
        // preview token or counter.
        if (list == null) {
            return "success";
        }

        boolean hasPreviousPage = (nPage > 0);

        grid.setNbLines(nQty);
        // A row beyond the page size signals a next page: with nQty 20 and 21 rows, hasNextPage is
        // true and nb is 20; with 15 rows there is no next page and nb is 15; with nQty 0 every
        // row is shown.
        boolean hasNextPage = (nQty > 0) ? (list.size() > nQty) : false;

        int nb = (nQty==0) ? list.size() : (list.size() >= nQty) ? nQty : list.size();

        grid.setFirstPage( !hasPreviousPage );
        grid.setLastPage( !hasNextPage );
        grid.setPageNumber(nPage);
        // These flags are set only when true, so an absent attribute means false.
        if(hasNextPage) {
            request.setAttribute(code+"_hasNextPage", new Boolean(true));
        }
        if(hasPreviousPage) {
            request.setAttribute(code+"_hasPreviousPage", new Boolean(true));
        }

        ListPreviewCache listPreviewCache = ListPreviewCache.factory(session);
        String previewCacheToken = null;
        ListPreviewCache.PreviewCache previewCache = null;
        if(hasPreview){
            // The cache is created for this list code and addressed by the returned token, which
            // is stored on the grid after all rows are added.
            previewCacheToken = listPreviewCache.createCacheForList(context, code);
            previewCache = listPreviewCache.getCache(previewCacheToken);
        }

        // Boolean.parseBoolean returns false for null, so when noListParams is absent the big tabs
        // parameters may be appended to links; only a value of "true" suppresses them.
        boolean skipListParms = true;
        try {
            skipListParms = Boolean.parseBoolean((String)params.get("noListParams"));
        } catch (Exception e) {
        }

        String objectId=null;
        for (int i = 0; i < nb; i++) {
            Hashtable row = (Hashtable) list.elementAt(i);
            GridData.GridCellContent line[] = new GridData.GridCellContent[nCells];

            // The row ID, read from the radical + "ID" column, is the key passed to addRow and to
            // the preview cache.
            objectId = (String) row.get(beanOfList.getObjRadical()+"ID");

            String strPreview = null;
            if(hasPreview){
                strPreview = resultZone.getPreview(session , row);
                previewCache.storePreviewForID(objectId, strPreview);
            }

            String tempToBeExported="";

            for (int j = 0; j < resultZone.getNbCells(); j++) {
                int index = j;
                ListBean.Cell cell = resultZone.getCell(j);
                String strLinkUrl = cell.getLinkUrl(session, row);

                String strListTabs = cell.getLinkListTabs();
                boolean isFobLink = false;
                if (strLinkUrl != null) {
                    // A link counts as a read link when the raw URL starts with "/read_"; this is
                    // tested before escaping and before the context name is prefixed.
                    isFobLink = strLinkUrl.startsWith("/read_");
                    if ("true".equalsIgnoreCase(cell.getLinkEscape())) {
                        // escaping
                        strLinkUrl = Utils.formatToJavascript(strLinkUrl);
                    }
                    //pas si mailto ou javascript ou commence par http ftp (url absolues)
                    if (!strLinkUrl.startsWith("mailto:") &&
                        !strLinkUrl.startsWith("javascript:") &&
                        !strLinkUrl.startsWith("http://") &&
                        !strLinkUrl.startsWith("https://") &&
                        !strLinkUrl.startsWith("ftp://")) {
                        // Only relative links get the context name prefix and navigation
                        // parameters; mailto, javascript and absolute http, https and ftp links
                        // are left as they are.
                        strLinkUrl = context.getContextName() + strLinkUrl;
                        String bTNParams = bTabNav.getBigTabsParameterString();

                        // ajouter line global / onglets / parametre si correct
                        if(StringUtils.isNotEmpty(bTNParams) && !skipListParms &&
                           ("true".equalsIgnoreCase(strListTabs) || "yes".equalsIgnoreCase(strListTabs))) {
                            // Uses "&" when the URL already has a "?" past its first character,
                            // otherwise "?"; for "/app/read_x?id=1" the parameters follow an "&".
                            strLinkUrl +=
                                (strLinkUrl.indexOf('?') > 0 ? '&' : '?') +
                                bTNParams;
                        }

                        // all link by default get the SOFT module parm
                        strLinkUrl =
                                bTabNav.addParamValueToUrlString(MiriroBigTabsNavigation.BigTabsParams.SoftwareModule,
                                                                 strLinkUrl);
                    }
                }

                String strLinkTarget = cell.getLinkTarget();
                String strLinkToolTip = cell.getLinkToolTip();

                // The session, context and servlet request are put into the row map itself so the
                // display, CSS and group-by evaluations can reach them; the entries stay in the
                // row for the later cells.
                row.put("session", session);
                row.put("context", context);
                row.put("request", flRequest.getRequest());

                if (strLinkUrl != null) {
                    String fobName = "";
                    String fobId = "";
                    try{
                        if(isFobLink){
                            // For read links the table name comes from the first used field whose
                            // dictionary entry leads to a table; lookup failures are ignored and
                            // the list's own table is the fallback.
                            Vector v = cell.getUsedFields();
                            for(int k=0;k<v.size();k++){
                                try {
                                    String fldfobid = dico.getFieldByName((String)v.get(k)).getFldFobID();
                                    fobName = dico.getTable("id",fldfobid).getObjSql();
                                } catch (FrontlineException e) {}
                                if(!fobName.equals(""))
                                    break;
                            }

                            if(fobName.equals(""))
                                fobName = dico.getTable("id",objID).getObjSql();

                            try{
                                // The link ID is the 16 characters after the first "id=": for
                                // "...?id=ABCDEFGHIJKLMNOP&x=1" it is "ABCDEFGHIJKLMNOP". A URL
                                // without "id=" gives null silently; fewer than 16 characters
                                // after it fails substring, is logged and also gives null.
                                String strLinkUrlSplit = strLinkUrl.split("id=")[1];
                                fobId = strLinkUrlSplit.substring(0,16);
                            }catch(ArrayIndexOutOfBoundsException aiofb){
                                fobId =null;
                            }catch(Exception ex){
                                fobId =null;
                                logger.error("Unable to get FobID from"+strLinkUrl, ex);
                            }
                        }else{
                            // Links that are not read links get the tooltip value "false".
                            strLinkToolTip="false";
                        }

                        Object objVal = cell.getDisplay(session, row);

                        // A non-null target becomes a target="..." attribute string, otherwise an
                        // empty string.
                        GridData.GridCellContent gl = GridData.createGridLink(strLinkUrl,
                                                (strLinkTarget != null) ?
                                                "target=\"" + strLinkTarget + "\"" :
                                                "", (String)objVal, null, strLinkToolTip,fobId,fobName);
                        // Wrapping order is fixed: the CSS class wraps the link and grouping wraps
                        // that, and each grouped cell also records its column as the grid's
                        // grouped column.
                        String cssClass = cell.getCssClass(session, row);
                        if(cssClass != null){
                            if(cell.isGroupedBy()) {
                                grid.setGroupedColumnIndex(index);
                                line[index] =
                                        GridData.createGridValueWithGrouping(
                                                GridData.createGridValueWithCssClass(cssClass, gl),
                                                cell.getGroupByValue(session, row));
                            }
                            else {
                                line[index] =
                                        GridData.createGridValueWithCssClass(cssClass, gl);
                            }
                        }
                        else {
                            if(cell.isGroupedBy()) {
                                grid.setGroupedColumnIndex(index);
                                line[index] =
                                        GridData.createGridValueWithGrouping(gl, cell.getGroupByValue(session, row));
                            }
                            else {
                                line[index] = gl;
                            }
                        }

                    }
                    catch (FrontlineException e) {
                        // If building the link fails, the cell still becomes a link with the text
                        // "ERR", passing the row ID in the fob ID slot.
                        line[index] = GridData.createGridLink(strLinkUrl,
                                (strLinkTarget != null) ? "target=\"" + strLinkTarget + "\"" : "",
                                "ERR", null, strLinkToolTip,
                                objectId,fobName);
                    }
                }
                else {
                    try {
                        Object objVal = cell.getDisplay(session, row);
                        // A null display value becomes an empty string; the strings "true" and
                        // "false" are replaced by messages L2005 and L2006, with Oui and Non as
                        // defaults.
                        objVal = (objVal == null) ? new String() : objVal;

                        if(objVal.toString().equals("true"))
                            objVal = Utils.getMessage(session,"L2005","Oui");
                        else if(objVal.toString().equals("false"))
                            objVal = Utils.getMessage(session,"L2006","Non");

                        // Truncating to the max length when defined
                        if ( (cell.getMaxLength() > -1) && (objVal.toString().length() > cell.getMaxLength())) {
                            // A max length below 0 means no limit; with max length 10 a
                            // 14-character value becomes its first 10 characters plus "...", 13
                            // characters in all.
                            objVal = objVal.toString().substring(0, cell.getMaxLength());
                            objVal = objVal + "...";
                        }

                        GridData.GridCellContent content = GridData.createGridCellContent(objVal);
                        String cssClass = cell.getCssClass(session, row);
                        // Same wrapping order as for links: CSS class first, grouping outermost.
                        if(cssClass != null){
                            // Enrichissement de la valeur si class css
                            if(cell.isGroupedBy()) {
                                grid.setGroupedColumnIndex(index);
                                line[index] =
                                        GridData.createGridValueWithGrouping(
                                                GridData.createGridValueWithCssClass(cssClass, content),
                                                cell.getGroupByValue(session, row));
                            }
                            else {
                                line[index] =
                                        GridData.createGridValueWithCssClass(cssClass, content);
                            }
                        }
                        else {
                            if(cell.isGroupedBy()) {
                                grid.setGroupedColumnIndex(index);
                                line[index] =
                                        GridData.createGridValueWithGrouping(content, cell.getGroupByValue(session, row));
                            }
                            else {
                                line[index] = content;
                            }
                        }
                    }
                    catch (Exception e) {
                        // Any exception while building a plain cell yields the text "ERR" for that
                        // cell only, not the whole row.
                        line[index] = GridData.createGridCellContent("ERR");
                    }
                }
            }
            // If addRow throws, the row is logged with its 1-based number and skipped, and the
            // remaining rows are still processed.
            try {
                toBeExported.addElement(tempToBeExported);
                grid.addRow(line, objectId);

            }
            catch (FrontlineException e) {
                logger.error(
                        "ListAction.execute] Error adding line " + (i + 1) +
                    " to grid: " + e.toString());
            }
        }

        // Grouping is organized once, after every row has been added.
        grid.organizeGroupBy();

        grid.setPreviewCacheToken(previewCacheToken);
        grid.setAjaxURLParams("");

        ListBean.CounterType counterType = resultZone.getCounterType();
        // Unless the result zone disables the counter, the total comes from a separate count,
        // applying rights only for WITH_RIGHTS and using the same default-value setting as the
        // query.
        if(counterType != ListBean.CounterType.NO_COUNTER) {
            grid.setTotalNbOfRecords(
                    lstBean.getResultCount(session,
                            request,
                            ListBean.CounterType.WITH_RIGHTS.equals(counterType),
                            fConsiderDefaultValueForQuery));
        }
        return "success";
    }

    /**
     * Checks run in a fixed order and the first match wins: a cell that yields a link URL for an
     * empty row is STRING, then the ASIS, CURR and PERC value types are matched ignoring case, and
     * only then is the dictionary field consulted.
     */
    private String getType(HttpSession session, FlContext context, ListBean.Cell cell){
        if(cell.getLinkUrl(session ,new Hashtable()) != null) {
            return "STRING";
        } else if (GridData.FIELDTYPE_ASIS.equalsIgnoreCase(cell.getStrValueType())) {
            return GridData.FIELDTYPE_ASIS;
        } else if (GridData.FIELDTYPE_CURR.equalsIgnoreCase(cell.getStrValueType())) {
            return GridData.FIELDTYPE_CURR;
        } else if (GridData.FIELDTYPE_PERC.equalsIgnoreCase(cell.getStrValueType())) {
            return GridData.FIELDTYPE_PERC;
        }

        // Used fields are de-duplicated and null entries dropped; a type is derived only when
        // exactly one distinct field remains, otherwise STRING.
        Vector usedfields = cell.getUsedFields(); 	//gridIds (fobName:fldName)
        Vector fields = new Vector();
        if( usedfields != null && usedfields.size() > 0){

            Iterator iter = usedfields.iterator();
            while (iter.hasNext()) {
                String element = (String) iter.next();
                if(element != null && !fields.contains(element))
                    fields.addElement(element);

            }
        }

        if(fields == null || fields.size() == 0)
            return "STRING";

        if (fields.size() > 1)
            return "STRING";

        // The field name is the part after the last ":", and when that part is "val" the part
        // before it is used: "fob:amount", "fob:amount:val" and "amount:val" all give amount.
        String fieldName = (String) fields.elementAt(0);
        int idx = fieldName.lastIndexOf(":");
        if (idx > -1) {
            String begin = fieldName.substring(0, idx);
            fieldName = fieldName.substring(idx + 1, fieldName.length());

            if ("val".equalsIgnoreCase(fieldName)) {
                int idx2 = begin.lastIndexOf(":");
                if (idx2 > -1) {
                    fieldName = begin.substring(idx2 + 1, begin.length());
                } else {
                    fieldName = begin;
                }
            }
        }

        DataDictionary dico = context.getDataDictionary();
        FieldBean field = null;
        // An unknown field is logged and treated as STRING.
        try {
            field = dico.getFieldByName(fieldName);
        } catch (FrontlineException e) {
			logger.error("STACK TRACE", e);
            return "STRING";
        }

        try{
            // getFldTabID is called only for its exception: if it returns, the type is REFNUM when
            // the field's control starts with "Nu", otherwise STRING; any exception, including one
            // from getFldControl, falls through to the next check.
            field.getFldTabID(); 	//Si il y a une référence externe
            return field.getFldControl().startsWith("Nu") ? "REFNUM" : "STRING";
        }catch(Exception e){}

        try{
            // Likewise a field with a fob reference is STRING, and a FieldNotInitializedException
            // means there is none.
            field.getFldFobID();	//Si il y a une référence Fob
            return "STRING";
        }catch(FieldNotInitializedException fnie){}

		// The remaining checks map the field's storage type: integer kinds to INT, float and
		// double to FLOAT, then DATE, TIME, DATETIME and BOOLEAN; anything else is ASIS.
		if (field.isString())
			return "STRING";

		if (field.isInteger() || field.isShort()
				|| field.isByte() || field.isLong())
			return "INT";

		if (field.isFloat() || field.isDouble())
			return "FLOAT";

        if (field.isDate())
			return "DATE";

		if (field.isTime())
			return "TIME";

		if (field.isDateTime())
			return "DATETIME";

		if (field.isBoolean())
			return "BOOLEAN";

		return "ASIS";
	}

    /**
     * Returns the page size for a list code: a positive value in code_$$nb from the request wins,
     * otherwise the first pagination entry of the list's result zone, and any failure there gives
     * 20.
     */
    private int getPaginationForList(String code, FlRequest flRequest){
        String nb = flRequest.getRequestParameterOrAttribute(code + "_$$nb");

        // A non-numeric request value is parsed outside the try below, so its
        // NumberFormatException reaches the caller; 0 or a negative number falls through to the
        // list's setting.
        if(!Utils.isNullEmptyString(nb)){
            int val = Integer.parseInt(nb);
            if(val>0){
                return val;
            }
        }

        FlContext context =getContext();
        ListBean lstBean= null;

        int rtrn;
        try {
        lstBean = context.getListManager().getList(code);
     // Setting the lines per page
        Vector vectPagination = lstBean.getResultZone().getPagination();

            rtrn =  Integer.parseInt((String)vectPagination.elementAt(0));
        } catch (Exception e) {
            rtrn=20;
        }
        return rtrn;
    }

    /**
     * Passes page index and page size to ListBean.getResultData, plus realquantity as the possibly
     * enlarged fetch size. BadStringOperationException propagates to execute, which maps it to the
     * mandatory group outcome.
     */
    public Vector getQueryResult(HttpSession session, FlRequest flRequest, ListBean lstBean, int pageNumber, int quantity, boolean fConsiderDefaultValue, String[][] additionalQuery) throws BadStringOperationException, FrontlineException {

        // grouped lists fetch 5 extra records
        int realquantity = quantity + ((lstBean.isGroupedBy()) ? 5 : 0);

        Vector<Hashtable<String, Object>> vResult = lstBean.getResultData(session,
                                                    flRequest.getRequest(),
                                                    pageNumber,
                                                    quantity,
                                                    realquantity,
                                                    fConsiderDefaultValue,
                                                    additionalQuery);

        return vResult;
    }


    /**
     * no need to describe the action
     * @return ActionDescription
     */
    @Override
    public ActionDescription getDescription() {
        return null;
    }

}
