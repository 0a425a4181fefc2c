/*
 * Builds one selection grid for a popup picker: persons, silhouettes or enterprises, chosen by the
 * request's "type" parameter. execute reads type, query and criteria, hands them to one private
 * builder, stores the returned GridData as a request attribute with a "gridName" attribute naming
 * it, and always returns "success". Each builder sets column titles, types and widths, adds a
 * like-filter only when both criteria and query are non-empty, fetches rows through the matching
 * bean's listSummary ordered by name, and turns each row into display text plus a javascript link.
 * A FrontlineException from listSummary is logged, and the grid is returned with the rows added
 * before it.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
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
public class SelectEmaGroupListAction extends Action
{
	/** Logger de la classe. */
	private static final Log logger = LogFactory.getLog( SelectEmaGroupListAction.class );

    /**
     * @see com.miriro.frontline.controller.actions.Action#execute
     */
    public String execute(Map p_linksOnClick, HttpServletRequest p_request, HttpServletResponse p_response) throws Exception
    {
        //initialize request
        FlRequest flRequest = new FlRequest( p_request );
        // The data dictionary goes to every builder, but only the person and silhouette builders
        // use it, to turn civility codes into display text.
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        //get parameters
        String type = flRequest.getParameter("type");
        String query = flRequest.getParameter("query");
        String criteria = flRequest.getParameter("criteria");
        // Persons and silhouettes are both published under "select_indiv", so the page renders
        // them through one grid name; enterprises use "select_group". A missing or unknown type
        // sets no attribute but still returns "success".
        if ("person".equals(type))
        {
            GridData grid = getPersonList(flRequest, context, dico, criteria, query);
            flRequest.setAttribute("select_indiv", grid);
            flRequest.setAttribute("gridName", "select_indiv");
        }
        else if ("Silhouette".equals(type))
        {
            GridData grid = getSilhouetteList(flRequest, context, dico, criteria, query);
            flRequest.setAttribute("select_indiv", grid);
            flRequest.setAttribute("gridName", "select_indiv");
        }
        else if ("enterprise".equals(type))
        {
            GridData grid = getEnterpriseList(flRequest, context, dico, criteria, query);
            flRequest.setAttribute("select_group", grid);
            flRequest.setAttribute("gridName", "select_group");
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
    private GridData getEnterpriseList(FlRequest p_request, FlContext p_context, DataDictionary dico,
            String p_criteria, String p_query)
    {
        // The session serves both for the column-title lookups and as the first argument to
        // EnterpriseBean.listSummary.
        HttpSession session = p_request.getSession();

		GridData gridEnt = new GridData();
		// Two columns: the company name as plain text, then a link column holding the arrow icon;
		// addRow below must supply them in that order.
		gridEnt.setNbColumns(2);
		gridEnt.setColumnTitles(new String[]
		{	Utils.getMessage(session, "F0046", false, true, "Soci\ufffdt\ufffd"),
			""});
		gridEnt.setColumnTypes(new String[] {"STRING", "LINK"});
		gridEnt.setColumnWidth(new String[] {"280px", "30px"});

		//remplissage de cette grille
		//explodeds
		String[] fieldsArray =
			{ "EntID", "EntCorpName"};

		//where
		String [][] queryArray = (String[][]) null;
        // The filter is built only when criteria and query are both non-null and non-empty;
        // otherwise queryArray stays null and listSummary runs with no condition. Here p_criteria
        // only switches the filter on: the search always runs on the corporate name and the
        // acronym, as two separate condition rows, whatever field p_criteria names.
        if (p_criteria != null && !"".equals(p_criteria) && p_query != null && !"".equals(p_query))
		{
			//query
			queryArray = new String[][]{
                {"EntCorpName like " + Utils.formatToSQL(p_context, p_query)},
                {"EntAcronym like " + Utils.formatToSQL(p_context, p_query)}};
		}

		// Rows come back sorted by corporate name.
		String[] orderByArray = {"EntCorpName" };
		try
		{
			// Each element of the returned Vector is a Hashtable keyed by the names in
			// fieldsArray, here EntID and EntCorpName.
			Vector fvList = EnterpriseBean.listSummary(session, fieldsArray, queryArray, orderByArray);
			// A null or empty result leaves a grid that has titles and no rows.
			if (fvList != null && fvList.size() > 0)
			{
				for(int i = 0; i < fvList.size(); i++)
				{
					Hashtable hash = (Hashtable)fvList.elementAt(i);

					String corpName = (String)hash.get("EntCorpName");
					String id = (String)hash.get("EntID");

					//builds action link
					StringBuffer indivUrl = new StringBuffer();
					// The link calls the page's doSelectIndiv with the enterprise id and the
					// literal 'Person'; for id "42" it reads javascript:doSelectIndiv('42',
					// 'Person').
					indivUrl.append("javascript:doSelectIndiv('");
					indivUrl.append(id);
					indivUrl.append("', '");
					indivUrl.append("Person')");

					StringBuffer indivImg = new StringBuffer();
					// The icon's URL comes from FlRequest.computeURL for the arrow image, and its
					// alt text is left empty.
					indivImg.append("<img src=\"");
					indivImg.append(p_request.computeURL("/icons/ico/flecheD.gif"));
					indivImg.append("\" class=\"select_button\" alt=\"");
					indivImg.append("\">");

                    GridData.GridLink indivLink = GridData.createGridLink(indivUrl.toString(), null,
                        indivImg.toString(), null);

					// The order name, then link matches the STRING, LINK column types set above.
					gridEnt.addRow(new Object[] {corpName, indivLink});
				}
			}
		}
		catch (FrontlineException e)
		{
			// The exception stops row building at the failing row, and the caller still receives
			// the grid.
			logger.error("STACK TRACE", e);
		}
        return gridEnt;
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
    private GridData getPersonList(FlRequest p_request, FlContext p_context, DataDictionary dico,
            String p_criteria, String p_query)
    {
        GridData grid = new GridData();
        HttpSession session = p_request.getSession();
        // The link column comes first and the name second; the addRow call below keeps that order.
        grid.setNbColumns(2);
        grid.setColumnTitles(new String[]
                {
                "",
                Utils.getMessage( session, "F2025", false, true, "Nom" )
                });
        grid.setColumnTypes(new String[]
                {
                "LINK",
                "STRING"
                });
        grid.setColumnWidth(new String[]
                {
                "30px",
                "300px"
                });
        // Local sorting is turned off and only the name column is flagged sortable; the rows
        // themselves arrive ordered by PerName from orderByArray.
        grid.setLocalSorting( false );
        grid.setIsColumnSorting(new boolean[]{false,true});
        //explodeds
        String[] fieldsArray = { "PerID", "PerCivID", "PerFstName", "PerName","PerEntID","PerEntID:EntCorpName","PerMail"};
        //where
        String [][] queryArray = (String[][]) null;
        // Unlike the enterprise builder, this builder filters on whatever field p_criteria names,
        // as the single condition "<criteria> like <query formatted by Utils.formatToSQL>"; for
        // example, criteria "PerName" with query "du" filters on PerName.
        if (p_criteria != null && !"".equals(p_criteria) && p_query != null && !"".equals(p_query))
		{
			//query
			queryArray = new String[][]{{p_criteria + " like " + Utils.formatToSQL(p_context, p_query)}};
		}
        String[] orderByArray = {"PerName" };
        try
        {
            // fieldsArray asks for "PerEntID:EntCorpName", and the row is read back below under
            // that same key to get the enterprise name.
            Vector fvList = PersonBean.listSummary(session, fieldsArray, queryArray, orderByArray);
            if (fvList != null && fvList.size() > 0)
            {
                for (int i = 0; i < fvList.size(); i++)
                {
                    Hashtable hash = (Hashtable)fvList.elementAt(i);
                    String id = (String)hash.get("PerID");
                    StringBuffer completeName = new StringBuffer();

                    // Each name part is appended with a trailing space only when present, and the
                    // civility code is shown through dico.getRefDisp. With civility display "C",
                    // first name "F", name "N" and enterprise "G", the text is "C F N  (G)", with
                    // two spaces before the bracket.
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

                    // The enterprise suffix is added only when both the id and the name are
                    // present.
                    String groupID = (String)hash.get("PerEntID");
                    String groupName = (String)hash.get("PerEntID:EntCorpName");
                    if (groupID != null && groupName != null)
                    {
                        completeName.append(" (");
                        completeName.append(groupName);
                        completeName.append(")");
                    }

                    // doAddEntry gets four arguments: enterprise id, person id, escaped display
                    // name and 'Person'. A missing id becomes an empty string; for group "7" and
                    // person "12" the link starts javascript:doAddEntry('7', '12', '.
                    StringBuffer url = new StringBuffer();
                    url.append("javascript:doAddEntry('");
                    if (groupID != null) url.append(groupID);
                    url.append("', '");
                    if (id != null) url.append(id);
                    url.append("', '");
                    // The display name passes once through Utils.formatToJavascript before it goes
                    // inside the quoted argument.
                    url.append(completeName == null ? "" : Utils.formatToJavascript(completeName.toString()));
                    url.append("', 'Person')");
                    // The select button shows the cochevalid icon, with alt text from message
                    // A2003.
                    StringBuffer linkText = new StringBuffer("<img src=\"");
                    linkText.append(p_request.computeURL("/icons/ico/cochevalid.gif"));
                    linkText.append("\" class=\"select_button\" alt=\"");
                    linkText.append(Utils.getMessage(session, "A2003", false, true, "S\ufffdlectionner"));
                    linkText.append("\">");

                    GridData.GridLink link = GridData.createGridLink(url.toString(), null,
                        linkText.toString(), null);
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
     * Retourne la liste des silhouettes
     * @param p_request le request
     * @param p_context le context
     * @param dico le dictionnaire de données
     * @param p_criteria le critère de recherche
     * @param p_query le paramètre de recherche
     * @return les silhouettes
     */
    private GridData getSilhouetteList(FlRequest p_request, FlContext p_context, DataDictionary dico,
            String p_criteria, String p_query)
    {
        // Same column layout and sorting setup as the person grid; only the fields and the link
        // arguments differ.
        GridData grid = new GridData();
        HttpSession session = p_request.getSession();
        grid.setNbColumns(2);
        grid.setColumnTitles(new String[]
                {
                "",
                Utils.getMessage( session, "F2025", false, true, "Nom" )
                });
        grid.setColumnTypes(new String[]
                {
                "LINK",
                "STRING"
                });
        grid.setColumnWidth(new String[]
                {
                "30px",
                "300px"
                });
        grid.setLocalSorting( false );
        grid.setIsColumnSorting(new boolean[]{false,true});
        //explodeds
        String[] fieldsArray = { "SilID", "SilCivID", "SilFstName", "SilName", "SilMail"};
        //where
        String [][] queryArray = (String[][]) null;
        // The same generic rule applies: one like-condition on the field named by criteria, and
        // only when both inputs are non-empty.
        if (p_criteria != null && !"".equals(p_criteria) && p_query != null && !"".equals(p_query))
		{
			//query
			queryArray = new String[][]{{p_criteria + " like " + Utils.formatToSQL(p_context, p_query)}};
		}
        String[] orderByArray = {"SilName" };
        try
        {
            // Silhouette rows carry no enterprise fields, so the display name never gets a
            // bracketed suffix.
            Vector fvList = SilhouetteBean.listSummary(session, fieldsArray, queryArray, orderByArray);
            if (fvList != null && fvList.size() > 0)
            {
                for (int i = 0; i < fvList.size(); i++)
                {
                    Hashtable hash = (Hashtable)fvList.elementAt(i);
                    String id = (String)hash.get("SilID");
                    StringBuffer completeName = new StringBuffer();

                    // The name is built from civility, first name and name, with the same optional
                    // parts and trailing spaces as for persons.
                    if (hash.get("SilCivID") != null)
                    {
                        completeName.append(dico.getRefDisp(session, "SilCivID", (String)hash.get("SilCivID")));
                        completeName.append(" ");
                    }
                    if (hash.get("SilFstName") != null)
                    {
                        completeName.append((String)hash.get("SilFstName"));
                        completeName.append(" ");
                    }
                    if (hash.get("SilName") != null)
                    {
                        completeName.append((String)hash.get("SilName"));
                        completeName.append(" ");
                    }

                    StringBuffer url = new StringBuffer();
                    // The first doAddEntry argument is always empty because silhouettes have no
                    // group, and the last is 'Silhouette', so the page can tell the entry kind; id
                    // "5" gives javascript:doAddEntry('', '5', ' followed by the escaped name.
                    url.append("javascript:doAddEntry('");
                    url.append("', '");
                    if (id != null) url.append(id);
                    url.append("', '");
                    url.append(completeName == null ? "" : Utils.formatToJavascript(completeName.toString()));
                    url.append("', 'Silhouette')");
                    StringBuffer linkText = new StringBuffer("<img src=\"");
                    linkText.append(p_request.computeURL("/icons/ico/cochevalid.gif"));
                    linkText.append("\" class=\"select_button\" alt=\"");
                    linkText.append(Utils.getMessage(session, "A2003", false, true, "S\ufffdlectionner"));
                    linkText.append("\">");

                    GridData.GridLink link = GridData.createGridLink(url.toString(), null,
                        linkText.toString(), null);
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
