/*
 * Builds the result grid for the popup that picks population entries. It reads the type, query and
 * criteria request parameters and sends the request to one of five private list builders. Each
 * builder queries a bean, turns every returned row into a GridData row with JavaScript links, and
 * returns the grid. execute stores that grid in a request attribute and puts the attribute's name
 * under "gridName". isFieldName screens the criterion that the person, journalist and silhouette
 * builders concatenate into their query as a column name. Bean failures are logged, so a grid may
 * come back empty or only partly filled.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JournalistBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.SupportBean;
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
 * Cette classe est utilisée par la popup de sélection des entrées de la population.
 * On choisis dans la liste des catégories d'items à afficher (société, individu, silhouette)
 * et l'on peux faire une recherche soit à partir d'un critère soit sans critère
 * sur une des catégories d'items
 * L'action gère l'affichage de la liste de résultats dans la grid selon
 * les différents types de résultats
 */
public class AddPopulationEntryListAction extends Action {
    /**
     * Shared by every list builder to log the FrontlineException that ends a search.
     */
    private static final Log logger = LogFactory.getLog(AddPopulationEntryListAction.class);

    /**
     * Exactly one grid is built per request. The JSP finds it through "gridName". For example,
     * type=support runs getSupportList, stores the grid under "select_group" and sets gridName to
     * "select_group". An unknown or missing type sets neither attribute but still returns
     * "success".
     */
    public String execute(Map map, HttpServletRequest request, HttpServletResponse res)
        throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        // Each branch calls equals on the constant, so a null type matches nothing instead of
        // throwing.
        String type = flRequest.getParameter("type");
        String query = flRequest.getParameter("query");
        String criteria = flRequest.getParameter("criteria");


        // Person, journalist and silhouette grids all share the "select_indiv" attribute, so the
        // page shows them in the same individual grid.
        if ("person".equals(type)) {
            GridData grid = getPersonList(flRequest, context, dico, criteria, query);
            flRequest.setAttribute("select_indiv", grid);
            flRequest.setAttribute("gridName", "select_indiv");
        } else if ("journalist".equals(type)) {
            GridData grid = getJournalistList(flRequest, context, dico, criteria, query);
            flRequest.setAttribute("select_indiv", grid);
            flRequest.setAttribute("gridName", "select_indiv");
        } else if ("silhouette".equals(type)) {
            GridData grid = getSilhouetteList(flRequest, context, dico, criteria, query);
            flRequest.setAttribute("select_indiv", grid);
            flRequest.setAttribute("gridName", "select_indiv");
        } else if ("enterprise".equals(type)) {
            GridData grid = getEnterpriseList(flRequest, context, dico, criteria, query);
            flRequest.setAttribute("select_group", grid);
            flRequest.setAttribute("gridName", "select_group");
        } else if ("support".equals(type)) {
            GridData grid = getSupportList(flRequest, context, dico, criteria, query);
            flRequest.setAttribute("select_group", grid);
            flRequest.setAttribute("gridName", "select_group");
        }
        // The status does not depend on whether a branch ran or a search failed.
        return "success";
    }

    /**
     * Silhouette grid with two columns: a select link and the full name. Sorting is left to the
     * server (local sorting off), and only the name column is marked sortable.
     */
    private GridData getSilhouetteList(FlRequest flRequest, FlContext context, DataDictionary dico, String criteria,
            String query) {
        GridData grid = new GridData();
        HttpSession session = flRequest.getSession();
        // initialisation du GRIDDATA
        grid.setNbColumns(2);
        grid.setColumnTitles(
            new String[] {
                "", Utils.getMessage(session, "F2025", false, true, "Nom")
            });
        grid.setColumnTypes(new String[] { "LINK", "STRING" });
        grid.setColumnWidth(new String[] { "30px", "300px" });
        grid.setLocalSorting(false);
        grid.setIsColumnSorting(new boolean[] { false, true });
        String[] fieldsArray =
        {
            "SilID", "SilCivID", "SilFstName", "SilName", "SilMail", "SilEnterprise"
        };
        // Stays null when there is no usable filter and is passed as is to listSummary.
        String[][] queryArray = (String[][]) null;
        // criteria is concatenated as a column name, so it must pass isFieldName first; only query
        // goes through formatToSQL. Example: criteria "SilName" and query "ab" give "SilName like
        // " followed by the formatted "ab".
        if (isFieldName(criteria) && query != null && (!"".equals(query))) {
            // A second row adds the conditions that SilMail and SilName are not null, next to the
            // like condition in the first row.
            queryArray =
            new String[][] {
                { criteria + " like " + Utils.formatToSQL(context, query) },
                { "SilMail <> null", "SilName <> null" },
            };
        }
        String[] orderByArray = { "SilName", "SilMail" };
        try {
            // Search silhouette list
            Vector list = SilhouetteBean.listSummary(session, fieldsArray, queryArray, orderByArray, true);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Hashtable row = (Hashtable) list.elementAt(i);
                    String id = (String) row.get("SilID");
                    // The label joins the civility display text (looked up in the data dictionary
                    // from SilCivID), the first name and the name. Each part is followed by a
                    // space, so civility "X", first name "A" and name "B" give "X A B ".
                    StringBuffer completeName = new StringBuffer();
                    if (row.get("SilCivID") != null) {
                        completeName.append(dico.getRefDisp(session, "SilCivID", (String) row.get("SilCivID")));
                        completeName.append(" ");
                    }
                    if (row.get("SilFstName") != null) {
                        completeName.append((String) row.get("SilFstName"));
                        completeName.append(" ");
                    }
                    if (row.get("SilName") != null) {
                        completeName.append((String) row.get("SilName"));
                        completeName.append(" ");
                    }
                    // The mail is used only when all three name parts are absent. If SilMail is
                    // also null, StringBuffer.append of a null String appends "null".
                    if (completeName.length() == 0) {
                        completeName.append((String) row.get("SilMail"));
                    }

                    // doAddEntry takes four arguments. Here the first is empty, the second is the
                    // escaped silhouette id, the third is the label and the fourth is the kind
                    // 'Silhouette'.
                    StringBuffer url = new StringBuffer("javascript:doAddEntry('', '");
                    if (id != null) {
                        url.append(Utils.formatToJavascript(id));
                    }
                    url.append("', '");
                    // The label is run through formatToJavascript twice, the same as in the person
                    // and journalist builders.
                    url.append((completeName == null) ? "" : Utils.formatToJavascript(Utils.formatToJavascript(completeName
                                .toString())));
                    url.append("', 'Silhouette')");
                    // The link text is an img tag. computeURL gives its src, and the alt is a
                    // message lookup with a fallback text.
                    StringBuffer linkText = new StringBuffer("<img src=\"");

                    // TODO : to put in constants
                    linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
                    linkText.append("\" class=\"select_button\" alt=\"");
                    linkText.append(Utils.getMessage(session, "A2003", false, true, "S\ufffdlectionner"));
                    linkText.append("\">");

                    // Only the URL and the link text are filled; the other two createGridLink
                    // arguments are null.
                    GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null);
                    grid.addRow(new Object[] { link, completeName.toString() });
                }
            }
        } catch (FrontlineException fe) {
            // Rows added before the failure stay in the grid that is returned.
            logger.error("STACK TRACE", fe);
        }
        return grid;
    }

    /**
     * Support grid with three columns: an add link, the title, and an arrow link that calls
     * doSelectIndiv for that support.
     */
    private GridData getSupportList(
        FlRequest flRequest,
        FlContext context,
        DataDictionary dico,
        String criteria,
        String query) {
        HttpSession session = flRequest.getSession();
        GridData grid = new GridData();
        grid.setNbColumns(3);
        grid.setColumnTitles(
            new String[] {
                "", Utils.getMessage(session, "F0046", false, true, "Soci\ufffdt\ufffd"), ""
            });
        grid.setColumnTypes(new String[] { "LINK", "STRING", "LINK" });
        grid.setColumnWidth(new String[] { "30px", "250px", "30px" });

        String[] fieldsArray = { "SupID", "SupTitle" };
        String[][] queryArray = (String[][]) null;
        // criteria is checked only for being present. Its value is never used, and the search
        // always runs on SupTitle, so no column name comes from the request here.
        if (criteria != null && (!"".equals(criteria)) && query != null && (!"".equals(query))) {
            queryArray =
            new String[][] {
                { "SupTitle like " + Utils.formatToSQL(context, query) }
            };
        }
        String[] orderByArray = { "SupTitle" };

        try {
            Vector list = SupportBean.listSummary(session, fieldsArray, queryArray, orderByArray);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Hashtable row = (Hashtable) list.elementAt(i);
                    // Nom du média
                    String corpName = (String) row.get("SupTitle");
                    // Id du media
                    String id = (String) row.get("SupID");
                    // The support id is the first argument and the second is empty. The label
                    // wraps the escaped title in the literal prefix and closing parenthesis, and
                    // the kind is 'Support'.
                    StringBuffer corpBuffer = new StringBuffer("javascript:doAddEntry('");
                    corpBuffer.append(Utils.formatToJavascript(id));
                    corpBuffer.append("', '', '--?--(");
                    corpBuffer.append(Utils.formatToJavascript(corpName));
                    corpBuffer.append(")', 'Support')");
                    // Affichage du bouton de sélection
                    StringBuffer corpLinkText = new StringBuffer("<img src=\"");
                    // TODO : to put in constants
                    corpLinkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
                    corpLinkText.append("\" class=\"select_button\" alt=\"");
                    corpLinkText.append(Utils.getMessage(session, "A2003", false, true, "S\ufffdlectionner"));
                    corpLinkText.append("\">");

                    // The second link passes the escaped support id with 'Journalist' as its
                    // second argument.
                    StringBuffer indivBuffer = new StringBuffer("javascript:doSelectIndiv('");
                    indivBuffer.append(Utils.formatToJavascript(id));
                    indivBuffer.append("', 'Journalist')");
                    // Affichage du bouton de sélection
                    StringBuffer indivLinkText = new StringBuffer("<img src=\"");
                    // TODO : to put in constants
                    indivLinkText.append(flRequest.computeURL("/icons/ico/flecheD.gif"));
                    // The arrow image gets an empty alt, unlike the add image.
                    indivLinkText.append("\" class=\"select_button\" alt=\"");
                    indivLinkText.append("\">");

                    GridData.GridLink corpLink = GridData.createGridLink(corpBuffer.toString(), null, corpLinkText.toString(), null);
                    GridData.GridLink indivLink = GridData.createGridLink(indivBuffer.toString(), null, indivLinkText.toString(), null);
                    // Insertion dans la ligne du grid

                    grid.addRow(new Object[] { corpLink, Utils.formatToJavascript(corpName), indivLink });
                }
            }
        } catch (FrontlineException e) {
            logger.error("STACK TRACE", e);
        }
        return grid;
    }

    /**
     * Enterprise grid with two columns, the name first and then an arrow link. Unlike the support
     * grid, it has no direct add link.
     */
    private GridData getEnterpriseList(FlRequest flRequest, FlContext context, DataDictionary dico, String criteria,
            String query) {
        HttpSession session = flRequest.getSession();
        GridData grid = new GridData();
        grid.setNbColumns(2);
        grid.setColumnTitles(
            new String[] {
                Utils.getMessage(session, "F0046", false, true, "Soci\ufffdt\ufffd"), ""
            });
        grid.setColumnTypes(new String[] { "STRING", "LINK" });
        grid.setColumnWidth(new String[] { "250px", "30px" });

        String[] fieldsArray = { "EntID", "EntCorpName" };
        String[][] queryArray = (String[][]) null;
        // As with supports, criteria only has to be non-empty. The one query value is tested
        // against both EntCorpName and EntAcronym, each in its own row.
        if (criteria != null && (!"".equals(criteria)) && query != null && (!"".equals(query))) {
            queryArray =
            new String[][] {
                { "EntCorpName like " + Utils.formatToSQL(context, query) },
                { "EntAcronym like " + Utils.formatToSQL(context, query) },
            };
        }
        String[] orderByArray = { "EntCorpName" };

        try {
            Vector list = EnterpriseBean.listSummary(session, fieldsArray, queryArray, orderByArray);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Hashtable row = (Hashtable) list.elementAt(i);
                    // Nom de la société
                    String corpName = (String) row.get("EntCorpName");
                    // Id de la société
                    String id = (String) row.get("EntID");
                    // The enterprise id is appended as is, followed by the kind 'Enterprise'.
                    StringBuffer indivBuffer = new StringBuffer("javascript:doSelectIndiv('");
                    indivBuffer.append(id);
                    indivBuffer.append("', 'Enterprise')");
                    // Affichage du bouton de sélection
                    StringBuffer indivLinkText = new StringBuffer("<img src=\"");
                    // TODO : to put in constants
                    indivLinkText.append(flRequest.computeURL("/icons/ico/flecheD.gif"));
                    indivLinkText.append("\" class=\"select_button\" alt=\"");
                    indivLinkText.append("\">");

                    GridData.GridLink indivLink = GridData.createGridLink(indivBuffer.toString(), null, indivLinkText.toString(), null);
                    // Insertion dans la ligne du grid
                    grid.addRow(new Object[] { corpName, indivLink });
                }
            }
        } catch (FrontlineException e) {
            logger.error("STACK TRACE", e);
        }
        return grid;
    }

    /**
     * Person grid built like the silhouette grid. Each name also carries the person's company,
     * read through the joined field "PerEntID:EntCorpName".
     */
    private GridData getPersonList(FlRequest flRequest, FlContext context, DataDictionary dico, String criteria,
            String query) {
        GridData grid = new GridData();
        HttpSession session = flRequest.getSession();
        // initialisation du GRIDDATA
        grid.setNbColumns(2);
        grid.setColumnTitles(
            new String[] {
                "", Utils.getMessage(session, "F2025", false, true, "Nom")
            });
        grid.setColumnTypes(new String[] { "LINK", "STRING" });
        grid.setColumnWidth(new String[] { "30px", "300px" });
        grid.setLocalSorting(false);
        grid.setIsColumnSorting(new boolean[] { false, true });

        // The colon in the joined field name is why isFieldName accepts ':'.
        String[] fieldsArray =
        {
            "PerID", "PerCivID", "PerFstName", "PerName", "PerEntID", "PerEntID:EntCorpName"
        };
        String[][] queryArray = (String[][]) null;
        // Unlike the silhouette search, only the like condition on the chosen column is sent.
        if (isFieldName(criteria) && query != null && (!"".equals(query))) {
            queryArray = new String[][] { { criteria + " like " + Utils.formatToSQL(context, query) } };
        }
        String[] orderByArray = { "PerName" };

        try {
            // Search person list
            Vector list = PersonBean.listSummary(session, fieldsArray, queryArray, orderByArray);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Hashtable row = (Hashtable) list.elementAt(i);
                    String id = (String) row.get("PerID");
                    StringBuffer completeName = new StringBuffer();
                    if (row.get("PerCivID") != null) {
                        completeName.append(dico.getRefDisp(session, "PerCivID", (String) row.get("PerCivID")));
                        completeName.append(" ");
                    }
                    if (row.get("PerFstName") != null) {
                        completeName.append((String) row.get("PerFstName"));
                        completeName.append(" ");
                    }
                    if (row.get("PerName") != null) {
                        completeName.append((String) row.get("PerName"));
                        completeName.append(" ");
                    }
                    // The company suffix is added only when both the company id and its name are
                    // present. Because the name already ends with a space, "A B " plus company "C"
                    // gives "A B  (C)".
                    String groupID = (String) row.get("PerEntID");
                    String groupName = (String) row.get("PerEntID:EntCorpName");
                    if (groupID != null && groupName != null) {
                        completeName.append(" (");
                        completeName.append(groupName);
                        completeName.append(")");
                    }

                    // The company id goes in the first argument and the person id in the second,
                    // both appended as is; either is left empty when null.
                    StringBuffer url = new StringBuffer("javascript:doAddEntry('");
                    if (groupID != null) {
                        url.append(groupID);
                    }
                    url.append("', '");
                    if (id != null) {
                        url.append(id);
                    }
                    url.append("', '");
                    url.append((completeName == null) ? "" : Utils.formatToJavascript(Utils.formatToJavascript(completeName
                                .toString())));
                    url.append("', 'Person')");
                    StringBuffer linkText = new StringBuffer("<img src=\"");
                    // TODO : to put in constants
                    linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
                    linkText.append("\" class=\"select_button\" alt=\"");
                    linkText.append(Utils.getMessage(session, "A2003", false, true, "S\ufffdlectionner"));
                    linkText.append("\">");
                    GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null);
                    grid.addRow(new Object[] { link, completeName.toString() });
                }
            }
        } catch (FrontlineException fe) {
            logger.error("STACK TRACE", fe);
        }
        return grid;
    }

    /** Retourne la liste des journalistes correspondants aux critères et la met sous
     * forme d'un GridData
     */
    private GridData getJournalistList(
        FlRequest flRequest,
        FlContext context,
        DataDictionary dico,
        String criteria,
        String query) {
        // Two modes. With the JouSupID criterion it searches journalists by support and ties each
        // entry to that support; otherwise it runs a plain like search on the chosen column.
        GridData grid = new GridData();
        HttpSession session = flRequest.getSession();
        // initialisation du GRIDDATA
        grid.setNbColumns(2);
        grid.setColumnTitles(
            new String[] {
                "", Utils.getMessage(session, "F2025", false, true, "Nom")
            });
        grid.setColumnTypes(new String[] { "LINK", "STRING" });
        grid.setColumnWidth(new String[] { "30px", "300px" });
        grid.setLocalSorting(false);
        grid.setIsColumnSorting(new boolean[] { false, true });

        String[] fieldsArray = { "JouID", "JouCivID", "JouFstName", "JouName" };
        String[][] queryArray = (String[][]) null;
        // Set only when the support criterion is used; it decides both the label suffix and the
        // doAddEntry arguments.
        boolean isSupportSearch = false;
        if (isFieldName(criteria) && query != null && (!"".equals(query))) {
            // A support search uses "contains (...)" instead of like. For example, query "42"
            // gives "JouSupID contains (" followed by formatToSQL of "42" and ")".
            if ("JouSupID".equals(criteria)) {
                // Ajout des contains lorsque le critère est un support
                queryArray =
                new String[][] {
                    { criteria + " contains (" + Utils.formatToSQL(context, query) + ")" }
                };
                isSupportSearch = true;
            } else {
                queryArray = new String[][] { { criteria + " like " + Utils.formatToSQL(context, query) } };
            }

        }
        String[] orderByArray = { "JouName" };
        // Cas de la recherche de journalistes par support
        // Recherche du nom du support si une recherche a été faite
        // sur ce critère
        String supportName = null;
        // The support's display name is looked up once before the loop, through the dictionary's
        // "Support" table and toString with the query as the key. On failure supportName stays
        // null.
        if (isSupportSearch) {
            try {
                ObjectsBean obj = dico.getTable("sql", "Support");
                supportName = obj.toString(session, query);
            } catch (FrontlineException fe) {
                // Sans nom de support, il n'est pas affiché après le nom du journaliste
            }
        }
        try {
            Vector list = JournalistBean.listSummary(session, fieldsArray, queryArray, orderByArray);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Hashtable row = (Hashtable) list.elementAt(i);
                    String id = (String) row.get("JouID");
                    StringBuffer completeName = new StringBuffer();
                    if (row.get("JouCivID") != null) {
                        completeName.append(dico.getRefDisp(session, "JouCivID", (String) row.get("JouCivID")));
                        completeName.append(" ");
                    }
                    if (row.get("JouFstName") != null) {
                        completeName.append((String) row.get("JouFstName"));
                        completeName.append(" ");
                    }
                    if (row.get("JouName") != null) {
                        completeName.append((String) row.get("JouName"));
                        completeName.append(" ");
                    }
                    // Dans le cas d'une recherche portant sur le critère de média
                    // le nom du média doit être affiché après le nom du journaliste
                    // et l'id doit être passé en ID du media
                    String groupID = null;

                    // In support-search mode every row gets the searched support id (the query) as
                    // its group id.
                    if (isSupportSearch && query != null && (!"".equals(query))) {
                        groupID = query;
                    }
                    // The support name is appended only when it was found, so a failed lookup just
                    // drops the suffix.
                    if (groupID != null && supportName != null) {
                        completeName.append(" (");
                        completeName.append(supportName);
                        completeName.append(")");
                    }

                    // The arguments switch with the mode. With support search query "42", the call
                    // is doAddEntry('42', '', label, 'Journalist') and the journalist id is left
                    // out. Otherwise the first argument is empty and the second is the raw
                    // journalist id.
                    StringBuffer url = new StringBuffer("javascript:doAddEntry('");
                    if (groupID != null) {
                        // C'est en fait l'ID du media si l'on recherche par média
                        url.append(Utils.formatToJavascript(groupID));
                    }
                    url.append("', '");
                    if (groupID == null) {
                        // C'est en fait l'ID du média et l'id du journalistes n'est pas considéré
                        // dans le cas d'une recherche par média
                        url.append(id);
                    }
                    url.append("', '");
                    url.append((completeName == null) ? "" : Utils.formatToJavascript(Utils.formatToJavascript(completeName
                                .toString())));
                    url.append("', 'Journalist')");

                    StringBuffer linkText = new StringBuffer("<img src=\"");
                    // TODO : to put in constants
                    linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
                    linkText.append("\" class=\"select_button\" alt=\"");
                    linkText.append(Utils.getMessage(session, "A2003", false, true, "S\ufffdlectionner"));
                    linkText.append("\">");
                    GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null);
                    grid.addRow(new Object[] { link, completeName.toString() });
                }
            }
        } catch (FrontlineException fe) {
            logger.error("STACK TRACE", fe);
        }
        return grid;
    }

    /**
     * Indique si le critère est un nom de champ (lettres, chiffres, '_' et ':' pour les jointures).
     */
    private static boolean isFieldName(String criteria) {
        // Null or empty strings are rejected, so no filter is built. Every character must be a
        // letter or digit (Character.isLetterOrDigit, which also accepts non-ASCII letters), '_'
        // or ':'. "PerEntID:EntCorpName" passes; "PerName or 1" fails on its spaces.
        if (criteria == null || criteria.length() == 0) {
            return false;
        }
        for (int i = 0; i < criteria.length(); i++) {
            char c = criteria.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != ':') {
                return false;
            }
        }
        return true;
    }

    /**
     * @see com.miriro.frontline.controller.actions.Action#getDescription()
     */
    public ActionDescription getDescription() {
        // Returns null instead of the base class's ActionDescription, so this action exposes no
        // parameter metadata.
        return null;
    }
}
