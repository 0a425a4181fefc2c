/*
 * Fills the selector's person or enterprise grid one page at a time for the popup. execute reads
 * type, query and criteria, calls the matching builder and publishes the grid under the name used
 * by SelectEntryAction, along with "gridName". Each builder turns criteria into a condition, reads
 * page size and page number from MiriroBigTabsNavigation, asks listSummary for one row more than a
 * page so it can tell whether a next page exists, records the paging flags on the grid, and adds
 * one row per record with javascript links. Person queries also pass through
 * MultifunctionHelper.addOnlyActiveFunctionToQuery.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action permettant d'afficher une liste de personnes ou groupes pour fenêtre popup.
 */
public class SelectEntryListAction extends Action
{
	/** Logger de la classe. */
	private static final Log logger = LogFactory.getLog( SelectEntryListAction.class );

    /**
     * @see com.miriro.frontline.controller.actions.Action#execute
     */
    public String execute(Map p_linksOnClick, HttpServletRequest p_request, HttpServletResponse p_response)
        throws Exception
    {
        //initialize request
        FlRequest flRequest = new FlRequest( p_request );
        // Only the person builder uses the data dictionary, to show civility codes.
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();

        //get parameters
        String type = flRequest.getParameter("type");
        String query = flRequest.getParameter("query");
        String criteria = flRequest.getParameter("criteria");

        // Only "person" and "enterprise" are handled; any other type leaves the request without a
        // grid and still returns "success".
        if ("person".equals(type))
        {
            GridData grid = getPersonList(flRequest, context, dico, criteria, query);
            flRequest.setAttribute("select_indiv", grid);
            flRequest.setAttribute("gridName", "select_indiv");
        }
        else if ("enterprise".equals(type))
        {
            GridData grid = getEnterpriseList(flRequest, context, dico, criteria, query);
            flRequest.setAttribute("select_enterprise", grid);
            flRequest.setAttribute("gridName", "select_enterprise");
        }

        return "success";
    }

    /**
     * Retourne la liste des sociétés/groupes
     * @param p_request le request
     * @param p_context le context
     * @param dico le dictionnaire de données
     * @param p_criteria le critère de recherche
     * @param p_query le paramètre de recherche
     * @return la grille des sociétés/groupes
     */
    private GridData getEnterpriseList(FlRequest p_request, FlContext p_context,
        DataDictionary dico, String p_criteria, String p_query)
    {
        HttpSession session = p_request.getSession();

        GridData grid = new GridData();
        // Three columns: add link, company name, drill-down link; addRow below supplies them in
        // that order.
        grid.setNbColumns(3);
        grid.setColumnTitles(new String[] {"", Utils.getMessage(session, "F0046", false, true, "Société"), ""});
        grid.setColumnTypes(new String[] {"LINK", "STRING", "LINK"});
        grid.setColumnWidth(new String[] {"30px", "255px", "30px"});

        //explodeds
        String[] fieldsArray =  { "EntID", "EntCorpName"};

        //where
        String [][] queryArray = (String[][]) null;
        // The criteria choose the condition: EntCorpName searches both the name and the acronym,
        // and EntID tests equality. Any other field is used only if it consists solely of letters,
        // digits, underscores or colons. A criteria that fails that pattern, such as one with a
        // space, leaves queryArray null, so the list is not filtered.
        if (p_criteria != null && !"".equals(p_criteria) && p_query != null && !"".equals(p_query))
        {
            //query : description
            if (p_criteria.equals("EntCorpName"))
            {
                queryArray = new String[][] { {"EntCorpName like " + Utils.formatToSQL(p_context, p_query) },
                                              {"EntAcronym like "  + Utils.formatToSQL(p_context, p_query) } };
            }
            else if (p_criteria.equals("EntID"))
            {
                //query : identifiant
                queryArray = new String[][] { {"EntID = " + Utils.formatToSQL(p_context, p_query) } };
            }
            else if (p_criteria.matches("[A-Za-z0-9_:]+"))
            {
                //query : autre champ complétement géré par le layout
                queryArray = new String[][] { {p_criteria + " like " + Utils.formatToSQL(p_context, p_query)} };
            }
        }

        // lunch miriro-tables action
		MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(p_request, "select_group");
        // Paging values are read under the navigation name "select_group".
        String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
        String strPage = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.PageNumber);

        // read pagination parameters from MiriroBigTabsNavigation
        int nQty = 0;
        // A page size that is missing or not numeric makes parseInt throw, which leaves nQty at 0;
        // 0 means no page size.
        try
        {
            nQty = Integer.parseInt(strQty);
        }
        catch (Exception ex)
        {
            // now, quantity is 0
        }

        int nPage = 0;
        try
        {
            // In the same way, a bad or missing page number leaves nPage at 0, the first page.
            nPage = Integer.parseInt(strPage);
        }
        catch (Exception ex)
        {
            // now, page is 0
        }

        //order by
        String[] orderByArray = {"EntCorpName"};
        try
        {
            // The offset is nPage*nQty and the count is nQty+1, or 0 when no page size is known.
            // With nQty 10 and nPage 2, the call asks for 11 rows starting at 20; the extra row
            // only signals that a next page exists.
            Vector fvList = EnterpriseBean.listSummary(session, fieldsArray,
                queryArray, orderByArray, nPage*nQty,  nQty == 0 ? 0 : nQty+1);

            // Paging flags are set only when at least one row came back.
            if (fvList != null && fvList.size() > 0)
            {
                // initialize pagination parameters in grid
                boolean hasPreviousPage = nPage > 0;
                // With nQty 10, an 11-row answer gives hasNextPage true and nb 10, and a 7-row
                // answer gives hasNextPage false and nb 7; with nQty 0, nb is always the row
                // count.
                boolean hasNextPage = (nQty > 0)&&(fvList.size() > nQty);
                int nb = (nQty == 0) || (fvList.size() < nQty) ? fvList.size() : nQty;

                grid.setNbLines(nb);
                grid.setFirstPage(!hasPreviousPage);
                grid.setLastPage(!hasNextPage);
                grid.setPageNumber(nPage);

                for (int i = 0; i < fvList.size(); i++)
                {
                    Hashtable hash = (Hashtable)fvList.elementAt(i);

                    String corpName = (String)hash.get("EntCorpName");
                    String id = (String)hash.get("EntID");

                    //builds action link
                    StringBuffer indivUrl = new StringBuffer();
                    // The drill-down link passes the enterprise id and the literal 'Person' to
                    // doSelectIndiv.
                    indivUrl.append("javascript:doSelectIndiv('");
                    indivUrl.append(id);
                    indivUrl.append("', '");
                    indivUrl.append("Person')");

                    StringBuffer indivImg = new StringBuffer();
                    indivImg.append("<img src=\"");
                    indivImg.append(p_request.computeURL("/icons/ico/flecheD.gif"));
                    indivImg.append("\" class=\"select_button\" alt=\"");
                    indivImg.append("\">");

                    //add button
                    StringBuffer url = new StringBuffer();
                    // For enterprises, doAddEntry gets the enterprise id first, an empty second
                    // argument, the name, then 'Enterprise'; id "4" gives
                    // javascript:doAddEntry('4', '', ' followed by the escaped name.
                    url.append("javascript:doAddEntry('");
                    if (id != null) url.append(id);
                    url.append("', '");
                    url.append("', '");
                    // The corporate name passes through Utils.formatToJavascript twice, where
                    // SelectEmaGroupListAction applies it once.
                    url.append(corpName == null ? "" : Utils.formatToJavascript(Utils.formatToJavascript(corpName)));
                    url.append("', 'Enterprise')");
                    StringBuffer linkText = new StringBuffer("<img src=\"");
                    linkText.append(p_request.computeURL("/icons/ico/cochevalid.gif"));
                    linkText.append("\" class=\"select_button\" alt=\"");
                    linkText.append(Utils.getMessage(session, "A2003", false, true, "Sélectionner"));
                    linkText.append("\">");

                    GridData.GridLink link = GridData.createGridLink(url.toString(), null,
                        linkText.toString(), null);
                    GridData.GridLink indivLink = GridData.createGridLink(indivUrl.toString(), null,
                       indivImg.toString(), null);
                    // Row order: add link, name, drill-down link, matching the three column types.
                    grid.addRow(new Object[] {link, corpName, indivLink});
                }
            }
        }
        catch (FrontlineException e)
        {
            // The exception stops row building at the failing row, and the grid is still returned
            // to execute.
            logger.error("STACK TRACE", e);
        }
        return grid;
    }

    /**
     * Retourne la liste des personnes
     * @param p_request le request
     * @param p_context le context
     * @param dico le dictionnaire de données
     * @param p_criteria le critère de recherche
     * @param p_query le paramètre de recherche
     * @return les personnes
     */
    private GridData getPersonList(
       FlRequest p_request, 
       FlContext p_context,
       DataDictionary dico,
       String p_criteria,
       String p_query)
    {
        GridData grid = new GridData();
        HttpSession session = p_request.getSession();
        grid.setNbColumns(2);
        grid.setColumnTitles(new String[] {"", Utils.getMessage( session, "F2025", false, true, "Nom" )});
        grid.setColumnTypes(new String[] {"LINK", "STRING"});
        grid.setColumnWidth(new String[] {"30px", "300px"});
        grid.setLocalSorting( false );
        grid.setIsColumnSorting(new boolean[]{false,true});

        // explodeds
        String[] fieldsArray = {"PerID", "PerCivID", "PerFstName", "PerName","PerEntID", "PerEntID:EntCorpName"};

        //where
        String [][] queryArray = (String[][]) null;
        // PerID gets an equality test; other criteria must match the same field-name pattern as
        // for enterprises, or no condition is built. The result, which can be null, then passes
        // through MultifunctionHelper.addOnlyActiveFunctionToQuery.
        if (p_criteria != null && !"".equals(p_criteria) && p_query != null && !"".equals(p_query))
		{
            if (p_criteria.equals("PerID"))
            {
                //query : identifiant
                queryArray = new String[][]{{"PerID =" + Utils.formatToSQL(p_context, p_query) }};
            }
            else if (p_criteria.matches("[A-Za-z0-9_:]+"))
            {
                //query : autre champ
                queryArray = new String[][]{{p_criteria + " like " + Utils.formatToSQL(p_context, p_query)}};
            }
		}

        // add function filter
        queryArray = MultifunctionHelper.addOnlyActiveFunctionToQuery(p_context, queryArray);

        //order by
        String[] orderByArray = {"PerName" };

        // lunch miriro-tables action
        MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(p_request, "select_indiv");
        // Paging values here use "select_indiv", the same name the person grid is published under.
        String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
        String strPage = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.PageNumber);

        // read pagination parameters from MiriroBigTabsNavigation
        int nQty = 0;
        try
        {
            nQty = Integer.parseInt(strQty);
        }
        catch (Exception ex)
        {
            // now, quantity is 0
        }

        int nPage = 0;
        try
        {
            nPage = Integer.parseInt(strPage);
        }
        catch (Exception ex)
        {
            // now, page is 0
        }

        try
        {
            // Offset and count follow the same rule as the enterprise list, with rows ordered by
            // PerName.
            Vector fvList = PersonBean.listSummary(session, fieldsArray,
                queryArray, orderByArray, nPage*nQty,  nQty == 0 ? 0 : nQty+1);

            // initialize pagination parameters in grid
            boolean hasPreviousPage = nPage > 0;
            // These flags are computed before the row-count check below, so an empty page still
            // records its page number and nb 0.
            boolean hasNextPage = (nQty > 0)&&(fvList.size() > nQty);
            int nb = (nQty == 0) || (fvList.size() < nQty) ? fvList.size() : nQty;

            grid.setNbLines(nb);
            grid.setFirstPage(!hasPreviousPage);
            grid.setLastPage(!hasNextPage);
            grid.setPageNumber(nPage);

            if (fvList != null && fvList.size() > 0)
            {
                for (int i = 0; i < fvList.size(); i++)
                {
                    Hashtable hash = (Hashtable)fvList.elementAt(i);
                    String id = (String)hash.get("PerID");
                    StringBuffer completeName = new StringBuffer();

                    // The display name is built from the optional civility, first name and name,
                    // each followed by a space, with "(enterprise name)" added when both
                    // enterprise fields are present.
                    if (hash.get("PerCivID") != null)
                    {
                        completeName.append(dico.getRefDisp(session, "PerCivID", (String)hash.get("PerCivID")));
                        completeName.append(" ");
                    }
                    if (hash.get("PerFstName") != null)
                    {
                        completeName.append((String)hash.get("PerFstName"));
                        completeName.append(" ");
                    }
                    if (hash.get("PerName") != null)
                    {
                        completeName.append((String)hash.get("PerName"));
                        completeName.append(" ");
                    }

                    String groupID = (String)hash.get("PerEntID");
                    String groupName = (String)hash.get("PerEntID:EntCorpName");

                    if (groupID != null && groupName != null)
                    {
                        completeName.append(" (");
                        completeName.append(groupName);
                        completeName.append(")");
                    }

                    StringBuffer url = new StringBuffer();
                    // doAddEntry gets the enterprise id, the person id, the name and 'Person'; a
                    // missing id becomes an empty argument.
                    url.append("javascript:doAddEntry('");
                    if (groupID != null) url.append(groupID);
                    url.append("', '");
                    if (id != null) url.append(id);
                    url.append("', '");
                    // As for enterprises, the name passes through Utils.formatToJavascript twice.
                    url.append(completeName == null ? "" : Utils.formatToJavascript(Utils.formatToJavascript(completeName.toString())));
                    url.append("', 'Person')");
                    StringBuffer linkText = new StringBuffer("<img src=\"");
                    linkText.append(p_request.computeURL("/icons/ico/cochevalid.gif"));
                    linkText.append("\" class=\"select_button\" alt=\"");
                    linkText.append(Utils.getMessage(session, "A2003", false, true, "Sélectionner"));
                    linkText.append("\">");

                    GridData.GridLink link = GridData.createGridLink(url.toString(), null,
                        linkText.toString(), null);
                    // Link first, then name, matching the LINK and STRING columns.
                    grid.addRow(new Object[] {link, completeName.toString()});
                }
            }
        }
        catch (FrontlineException fe)
        {
            logger.error("STACK TRACE", fe);
        }
        return grid;
    }

    /**
     * @see com.miriro.frontline.controller.actions.Action#getDescription
     */
    public ActionDescription getDescription()
    {
        // No ActionDescription is supplied; callers receive null.
        return null;
    }
}
