/*
 * Lists the entries of one population as rows of HTML cells: the kept entries (PpeRemoved = 0) or,
 * when the "removed" flag is "true", the removed ones. The request's "removed" value takes
 * precedence over the action parameter. There are three layouts: journalist (PopType "1"), B2C
 * sales model, and the five-column default with enterprise and location. Each column method picks
 * the same layout through isJournalistSelection and getSalesModel, so for a given request their
 * arrays line up by index with the keys getQueryResult puts in each row. Every link and icon is
 * written with backslash-escaped quotes, so the markup can sit inside a double-quoted JavaScript
 * string.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopulationEntryListAction extends CustomListAction
{
	private static final Log logger = LogFactory.getLog(PopulationEntryListAction.class);

	/**
	 * "MIXTE" is the result only when getContextParameter throws; a null parameter is returned as
	 * null, and every caller then treats it as non-B2C.
	 */
	private String getSalesModel()
	{
		String salesModel = "MIXTE";
		try
		{
			salesModel = _context.getContextParameter("SalesModel");
		} catch (FrontlineException fe)
		{
		}
		return salesModel;
	}

	private boolean isJournalistSelection()
	{
		// The journalist layout is checked before the sales model in every method, so PopType "1"
		// overrides B2C.
		return "1".equals(_flRequest.getRequestParameterOrAttribute("PopType"));
	}

	/**
	 * The empty first header belongs to the action-icon column. Each array here must match
	 * getSQLFields for the same layout in length and order.
	 */
	@Override
	protected String[] getFieldNames()
	{
		if (isJournalistSelection())
			return new String[]
			{ "", Utils.getMessage(_session, "F201A", false, true, "Support"),
						Utils.getMessage(_session, "F201B", "Journaliste") };
		else
			// En mode B2C
			if ("B2C".equals(getSalesModel()))
			{
				return new String[]
				{ "", Utils.getMessage(_session, "F002E", false, true, "Personne"),
							Utils.getMessage(_session, "F002F", "Silhouette") };
			} else
				return new String[]
				{ "", Utils.getMessage(_session, "F002B", false, true, "Enterprise"),
							Utils.getMessage(_session, "F200C", "Implantation"),
							Utils.getMessage(_session, "F002E", "Personne"),
							Utils.getMessage(_session, "F002F", "Silhouette") };
	}

	@Override
	protected String[] getFieldWidths()
	{
		// The request value is read first and the action parameter only when the request has none;
		// getListObject and getQueryResult read the flag the same way.
		String removedParam = _flRequest.getRequestParameterOrAttribute("removed");
		if (removedParam == null)
			removedParam = (String) _params.get("removed");

		String imgWidth;
		String doubleWdth;
		// Removed lists get a narrower icon column. Journalist or B2C with "removed" gives 30px,
		// 46%, 46%; the default layout always uses four 23% columns whatever the flag.
		if ("true".equals(removedParam))
		{
			imgWidth = "30px";
			doubleWdth = "46%";
		} else
		{
			imgWidth = "46px";
			doubleWdth = "44%";
		}

		if (isJournalistSelection())
			return new String[]
			{ imgWidth, doubleWdth, doubleWdth };
		else // En mode B2C
		if ("B2C".equals(getSalesModel()))
			return new String[]
			{ imgWidth, doubleWdth, doubleWdth };
		else
			return new String[]
			{ imgWidth, "23%", "23%", "23%", "23%" };
	}

	@Override
	protected String getListObject()
	{
		String removedParam = _flRequest.getRequestParameterOrAttribute("removed");
		if (removedParam == null)
			removedParam = (String) _params.get("removed");
		// The grid order parameters read in getQueryResult are built from the same names with
		// "List_$$OrderBy" appended, so the two must change together.
		if ("true".equals(removedParam))
			return "RemovedPopulationEntry";
		else
			return "PopulationEntry";
	}

	@Override
	protected String[] getSQLFields()
	{
		if (isJournalistSelection())
			return new String[]
			{ "action", "PpeSupID", "PpeJouID" };
		else
			// En mode B2C
			if ("B2C".equals(getSalesModel()))
			{
				return new String[]
				{ "action", "PpePerID", "PpeSilID" };
			} else
				return new String[]
				{ "action", "PpeEntID", "PpeLocID", "PpePerID", "PpeSilID" };
	}

	@Override
	protected String[] getSQLFieldTypes()
	{
		if (isJournalistSelection())
			return new String[]
			{ "ASIS", "ASIS", "ASIS" };
		else
			// En mode B2C
			if ("B2C".equals(getSalesModel()))
			{
				return new String[]
				{ "ASIS", "ASIS", "ASIS" };
			} else
				return new String[]
				{ "ASIS", "ASIS", "ASIS", "ASIS", "ASIS" };
	}

	@Override
	protected Vector getQueryResult()
	{
		logger.info("Population list");
		FlRequest flRequest = _flRequest;
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();

		Vector result = new Vector();

		// Recuperation de l'id de la population, ainsi que des types
		// (removed/added)
		// des listes
		String popID = flRequest.getRequestParameterOrAttribute("PpePopID");
		String removedParam = flRequest.getRequestParameterOrAttribute("removed");
		if (removedParam == null)
			removedParam = (String) _params.get("removed");

		// Recuperation du sens : ascendant ('orderBy') ou descendant
		// ('reverseOrderBy')
		boolean isAscendant = false;
		// Ascending order applies when the OrderBy parameter is present. Otherwise the
		// ReverseOrderBy parameter is read and the order is descending.
		String orderBy = _flRequest.getRequestParameterOrAttribute(
					("true".equals(removedParam) ? "RemovedPopulationEntryList" : "PopulationEntryList") +
					"_$$OrderBy");
		if (orderBy == null)
		{
			orderBy = _flRequest.getRequestParameterOrAttribute(
						("true".equals(removedParam) ? "RemovedPopulationEntryList" : "PopulationEntryList") +
						"_$$ReverseOrderBy");
			isAscendant = false;
		} else
			isAscendant = true;

		String[] fieldOrderBy = null;
		// The value is a column code: 1 is enterprise name, 2 location name, 3 person name then
		// first name, and 4 silhouette name then first name. In B2C mode the person and silhouette
		// columns come first, as 1 and 2; for journalists, 1 is support title and 2 journalist
		// name then first name. Any other value, including null, leaves the order unset.
		if (!isJournalistSelection() && "B2C".equals(getSalesModel()) && ("1".equals(orderBy) || "2".equals(orderBy)))
			orderBy = "1".equals(orderBy) ? "3" : "4";
		if (isJournalistSelection())
		{
			if ("1".equals(orderBy))
				fieldOrderBy = new String[]
				{ "PpeSupID:SupTitle" + (isAscendant ? " ASC" : " DESC") };
			else
				if ("2".equals(orderBy))
					fieldOrderBy = new String[]
					{ "PpeJouID:JouName" + (isAscendant ? " ASC" : " DESC"),
								"PpeJouID:JouFstName" + (isAscendant ? " ASC" : " DESC") };
		} else
		if ("1".equals(orderBy))
			fieldOrderBy = new String[]
			{ "PpeEntID:EntCorpName" + (isAscendant ? " ASC" : " DESC") };
		else
			if ("2".equals(orderBy))
				fieldOrderBy = new String[]
				{ "PpePerID:PerLocID:LocName" + (isAscendant ? " ASC" : " DESC") };
			else
				if ("3".equals(orderBy))
					fieldOrderBy = new String[]
					{ "PpePerID:PerName" + (isAscendant ? " ASC" : " DESC"),
								"PpePerID:PerFstName" + (isAscendant ? " ASC" : " DESC") };
				else
					if ("4".equals(orderBy))
						fieldOrderBy = new String[]
						{ "PpeSilID:SilName" + (isAscendant ? " ASC" : " DESC"),
									"PpeSilID:SilFstName" + (isAscendant ? " ASC" : " DESC") };

		// All columns for every layout are fetched, so one query serves any layout; the
		// row-building code below reads only the ones its layout needs.
		String[] fields = new String[]
		{ "PpeID", "PpeEntID", "PpePerID", "PpeSilID", "PpeSupID", "PpeJouID",
					"PpeAdded", "PpeRemoved", "PpeEntID:EntCorpName", "PpeEntID:EntCity",
					"PpePerID:PerCivID:Val", "PpePerID:PerFstName", "PpePerID:PerName",
					"PpePerID:PerMail", "PpePerID:PerLocID", "PpePerID:PerLocID:LocName",
					"PpeSilID:SilCivID:Val", "PpeSilID:SilFstName", "PpeSilID:SilName",
					"PpeSilID:SilMail", "PpeSupID:SupTitle", "PpeJouID:JouCivID:Val",
					"PpeJouID:JouFstName", "PpeJouID:JouName", "PpePopID:PopSelID:SelDefault" };
		String[][] query = null;

		// conditions : population et removed/added
		if ("true".equals(removedParam))
		{
			query = new String[][]
			{
			{ "PpePopID = " + Utils.formatToSQL(context, popID), "PpeRemoved = 1" } };
		} else
		{
			query = new String[][]
			{
			{ "PpePopID = " + Utils.formatToSQL(context, popID), "PpeRemoved = 0" } };
		}

		Vector list = null;
		try
		{
			list = PopulationEntryBean.listSummary(session, fields, query, fieldOrderBy);

		} catch (SyntaxException e)
		{
			logger.error("STACK TRACE", e);
		} catch (FrontlineException e)
		{
			logger.error("STACK TRACE", e);
		}
		// A failed query has already been logged above, and gives the same empty result as a
		// population with no entries.
		if (list == null || list.size() == 0)
		{
			return new Vector();
		}

		// Chargement du type Commercial
		String salesModel = getSalesModel();

		Hashtable line;
		Hashtable row;
		for (int i = 0; i < list.size(); i++)
		{
			row = (Hashtable) list.elementAt(i);
			line = new Hashtable();

			// Le ppeAdded permet de savoir pour les listes de population si la
			// ligne a ete surchargee manuellement via l'ajout manuel au panier
			String ppeID = (String) row.get("PpeID");
			Boolean isAddedB = (Boolean) row.get("PpeAdded");
			// A missing PpeAdded counts as not added manually.
			boolean isAdded = isAddedB != null && isAddedB.booleanValue();

			StringBuffer action = new StringBuffer();
			// Removed entries get only an add link. Kept entries get a remove link that also
			// passes isAdded to doRemove as true or false, plus a '+' icon when the entry was
			// added manually.
			if ("true".equals(removedParam))
			{
				action.append("<a href=\\\"javascript:doAdd('");
				action.append(Utils.formatToJavascript(ppeID));
				action.append("')\\\"><img src=\\\"");
				action.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
				action.append("\\\" alt=\\\"");
				action.append(Utils.getMessage(_session, "A000F", "Ajouter"));
				action.append("\\\" title=\\\"");
				action.append(Utils.getMessage(_session, "A000F", "Ajouter"));
				action.append("\\\"></a>");
			} else
			{
				action.append("<a href=\\\"javascript:doRemove('");
				action.append(Utils.formatToJavascript(ppeID));
				action.append("', ");
				action.append(isAdded);
				action.append(")\\\"><img src=\\\"");
				action.append(flRequest.computeURL("/icons/ico/close.gif"));
				action.append("\\\" alt=\\\"");
				action.append(Utils.getMessage(_session, "A0012", "Retirer"));
				action.append("\\\" title=\\\"");
				action.append(Utils.getMessage(_session, "A0012", "Retirer"));
				action.append("\\\"></a>");

				// Affiche le '+' pour indiquer que la ligne a ete ajoutee
				// manuellement
				if (isAdded)
				{
					action.append("&nbsp;<img src=\\\"");
					action.append(flRequest.computeURL("/icons/ico/plus.gif"));
					action.append("\\\" alt=\\\"");
					action.append(Utils.getMessage(session, "A3068",
								"Ajout\u00e9 manuellement"));

					action.append("\\\" title=\\\"");
					action.append(Utils.getMessage(session, "A3068",
								"Ajout\u00e9 manuellement"));
					action.append("\\\">");
				}
			}
			line.put("action", action.toString());

			if (!isJournalistSelection())
			{
				boolean hasEnt = true;
				boolean hasLoc = true;
				boolean hasPer = true;
				boolean hasSil = true;
				String radical = null;
				String interlocutor = null;
				String interlocutorID = null;

				// Regarde si les 4 champs sont renseignes
				if (row.get("PpeEntID") == null)
					hasEnt = false;
				// The location comes from the person's location, not from the entry itself.
				if (row.get("PpePerID:PerLocID") == null)
					hasLoc = false;
				if (row.get("PpePerID") == null)
					hasPer = false;
				if (row.get("PpeSilID") == null)
					hasSil = false;

				// Si l'interlocuteur est soit une personne soit une silhouette,
				// prend
				// celui qui est renseigne
				// (on suppose qu'un seul des 2 est donc pris en compte)
				if (hasPer || hasSil)
				{
					radical = (hasPer ? "Per" : "Sil");
					String linkVar = "Ppe" + radical + "ID";
					interlocutorID = (String) row.get(linkVar);
					linkVar += (":" + radical);
					String intCivID = (String) row.get(linkVar + "CivID:Val");
					String intFstName = (String) row.get(linkVar + "FstName");
					String intName = (String) row.get(linkVar + "Name");
					interlocutor = (intCivID == null ? "" : intCivID + " ");
					interlocutor += (intFstName == null ? "" : intFstName + " ");
					interlocutor += (intName == null ? "" : intName);
					// Each present part keeps a trailing space, so a name with only a first name
					// such as "Ann" gives "Ann ", which is not blank. Only when all three parts
					// are null or blank does the mail address stand in.
					if (interlocutor.trim().equals(""))
						interlocutor = (String) row.get(linkVar + "Mail");
				}

				// Hors mode B2C : entreprise et implantation
				if (!"B2C".equals(salesModel))
				{
					if (hasEnt)
					{
						StringBuffer ent = new StringBuffer();
						ent.append("<a href=\\\"");
						ent.append(flRequest.computeURL(
									"/read_enterprise.fl?id=" +
									((String) row.get("PpeEntID")), true, false, true));
						ent.append("\\\">");
						ent.append(Utils.formatToJavascript((String) row.get("PpeEntID:EntCorpName")));
						ent.append("</a>");
						line.put("PpeEntID", ent.toString());
					}
					if (hasLoc)
					{
						StringBuffer loc = new StringBuffer();
						loc.append("<a href=\\\"");
						loc.append(flRequest.computeURL(
									"/read_location.fl?id=" +
									((String) row.get("PpePerID:PerLocID")), true, false, true));
						loc.append("\\\">");
						loc.append(Utils.formatToJavascript((String) row.get("PpePerID:PerLocID:LocName")));
						loc.append("</a>");
						line.put("PpeLocID", loc.toString());
					}
				}
				// With neither a person nor a silhouette, interlocutor was never set above, and
				// the person cell gets unlinked text.
				if (!hasPer && !hasSil)
				{
					StringBuffer per = new StringBuffer();
					per.append(Utils.formatToJavascript(interlocutor));
					line.put("PpePerID", per.toString());
				} else
				{
					if (hasPer)
					{
						StringBuffer per = new StringBuffer();
						per.append("<a href=\\\"");
						per.append(flRequest.computeURL("/read_person.fl?id=" +
									interlocutorID, true, false, true));
						per.append("\\\">");
						per.append(Utils.formatToJavascript(interlocutor));
						per.append("</a>");
						line.put("PpePerID", per.toString());
					}
					if (hasSil)
					{
						StringBuffer sil = new StringBuffer();
						sil.append("<a href=\\\"");
						sil.append(flRequest.computeURL("/read_silhouette.fl?id=" +
									((String) row.get("PpeSilID")), true, false, true));
						sil.append("\\\">");
						// The silhouette cell reuses interlocutor only when there is no person,
						// since interlocutor then already describes the silhouette.
						sil.append(Utils.formatToJavascript(hasPer ? getSilhouetteLabel(row) : interlocutor));
						sil.append("</a>");
						line.put("PpeSilID", sil.toString());
					}
				}
			} else // Journaliste
			{
				boolean hasJou = true;
				boolean hasSup = true;

				if (row.get("PpeJouID") == null)
					hasJou = false;
				if (row.get("PpeSupID") == null)
					hasSup = false;

				// The journalist name adds a single space only between parts that are present, so
				// unlike the person label it never has a trailing space.
				if (hasJou)
				{
					StringBuffer jouName = new StringBuffer();
					if (row.get("PpeJouID:JouCivID:Val") != null)
						jouName.append((String) row.get("PpeJouID:JouCivID:Val"));
					if (row.get("PpeJouID:JouFstName") != null)
					{
						if (jouName.length() > 0)
							jouName.append(" ");
						jouName.append((String) row.get("PpeJouID:JouFstName"));
					}
					if (row.get("PpeJouID:JouName") != null)
					{
						if (jouName.length() > 0)
							jouName.append(" ");
						jouName.append((String) row.get("PpeJouID:JouName"));
					}

					StringBuffer jou = new StringBuffer();
					jou.append("<a href=\\\"");
					jou.append(flRequest.computeURL(
								"/read_journalist.fl?id=" +
								((String) row.get("PpeJouID")), true, false, true));
					jou.append("\\\">");
					jou.append(Utils.formatToJavascript(jouName.toString()));
					jou.append("</a>");
					line.put("PpeJouID", jou.toString());
				}
				if (hasSup)
				{
					StringBuffer sup = new StringBuffer();
					sup.append("<a href=\\\"");
					sup.append(flRequest.computeURL(
								"/read_support.fl?id=" +
								((String) row.get("PpeSupID")), true, false, true));
					sup.append("\\\">");
					sup.append(Utils.formatToJavascript((String) row.get("PpeSupID:SupTitle")));
					sup.append("</a>");
					line.put("PpeSupID", sup.toString());
				}
			}

			result.addElement(line);
		}
		return result;
	}

	/**
	 * Builds "civility first-name name" from the silhouette fields using the same rule as the
	 * person label: each present part keeps a trailing space, and the mail is used when the result
	 * is blank.
	 */
	private static String getSilhouetteLabel(Hashtable row)
	{
		String civ = (String) row.get("PpeSilID:SilCivID:Val");
		String fstName = (String) row.get("PpeSilID:SilFstName");
		String name = (String) row.get("PpeSilID:SilName");
		String label = (civ == null ? "" : civ + " ");
		label += (fstName == null ? "" : fstName + " ");
		label += (name == null ? "" : name);
		if (label.trim().equals(""))
			label = (String) row.get("PpeSilID:SilMail");
		return label;
	}

	/**
	 * The action column is never sortable. The sortable columns line up with the order codes
	 * handled in getQueryResult, including the B2C remapping of codes 1 and 2.
	 */
	@Override
	protected boolean[] getColumnSorting()
	{
		if (isJournalistSelection())
			return new boolean[]
			{ false, true, true };
		else // En mode B2C
		if ("B2C".equals(getSalesModel()))
		{

			return new boolean[]
			{ false, true, true };
		} else
			return new boolean[]
			{ false, true, true, true, true };
	}
}
