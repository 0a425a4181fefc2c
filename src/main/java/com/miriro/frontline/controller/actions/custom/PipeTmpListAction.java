/*
 * Builds a seven-row pipeline forecast for the current month and the six months after it. Each row
 * counts the opportunities whose status has the RUN code and whose date falls in that month.
 * getQueryResult looks up the RUN status ID in the data dictionary, then queries opportunities one
 * month at a time: all of them, or only the session actor's when the ActorSession parameter is
 * "true". It sums the stake and the probability-weighted stake, stores the rows in the session and
 * also returns them. The field, type, width, name and sorting arrays share one index order,
 * matching the Mois, NbOpp, MtTotal and MtPond keys that each row carries.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class PipeTmpListAction extends CustomListAction
{
	@Override
	public ActionDescription getDescription()
	{
		return null;
	}

	@Override
	protected String getListObject()
	{
		return "Opportunity";
	}

	@Override
	protected boolean[] getColumnSorting()
	{
		return new boolean[]
		{ false, false, false, false };
	}

	@Override
	protected Vector getQueryResult()
	{
		Hashtable line;
		// On recupere le nom du tableau sur lequel s'applique le tri
		String gridName = (String) _params.get("gridName");
		String sc = _flRequest.getRequestParameterOrAttribute(gridName + "_sc");

		// sinon, acces direct via le parametre sc
		if (sc == null)
		{
			sc = _flRequest.getRequestParameterOrAttribute("sc");
		}

		String actorSession = (String) _params.get("ActorSession");
		boolean justForActor = false;

		// Only the exact string "true" limits the query to the actor's own opportunities; any
		// other value, or no value, gives the global view.
		if (actorSession != null && actorSession.equals("true"))
		{
			justForActor = true;
		}
		String actID = (String) _session.getAttribute("actorID");

		// Recherche de l'ID correspondant au statut Opp de code RUN
		DataDictionary dico = _flRequest.getContext().getDataDictionary();
		String oppStuRunID = null;
		try
		{
			// Each code-list entry is a Vector with the ID first and the code second; if several
			// codes match RUN case-insensitively, the last one wins. If the lookup throws, the
			// exception is dropped and oppStuRunID stays null.
			Vector vectList = dico.getRefCodeList("OppStuID");
			Iterator iter = vectList.iterator();
			while (iter.hasNext())
			{
				// Recupere ID et code
				Vector vectEntry = (Vector) iter.next();
				String id = (String) vectEntry.firstElement();
				String code = (String) vectEntry.elementAt(1);

				if ("RUN".equalsIgnoreCase(code))
				{
					oppStuRunID = id;
				}
			}

		} catch (Exception e)
		{
		}

		Vector resultToAdd = new Vector();
		Vector vectOpp = new Vector();
		float mtTotal = 0;
		float mtPond = 0;
		float sommeProba = 0;
		double enjEurPond;
		int nbMois = 6;

		// k runs from 0 to nbMois inclusive, so the loop makes seven rows: the current month and
		// the six after it.
		for (int k = 0; k < (nbMois + 1); k++)
		{
			// Each pass starts from now, moves k months ahead and snaps to day 1 at 00:00:00.000.
			// The end bound moves to the next month's first day, steps back one day and sets
			// 23:59:59.999. For example, k = 2 in month 3 gives bounds on the first and the last
			// day of month 5.
			GregorianCalendar cal = new GregorianCalendar();
			cal.add(Calendar.MONTH, k);
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			Date firstDate = cal.getTime();
			cal.add(Calendar.MONTH, 1);
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.add(Calendar.DAY_OF_MONTH, -1);
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 59);
			cal.set(Calendar.MILLISECOND, 999);
			Date endDate = cal.getTime();
			// recuperer les OPP[OppStuID=run] ayant une date d'ouverture
			// dans le mois

			String oppKeys[] =
			{ "OppStoID", "OppStake", "OppOpbID:Val", "OppID" };
			String oppOrdeyBy[] =
			{ "OppStoID" };

			try
			{
				if (justForActor)
				{
					String oppWhereForActor[][] = new String[][]
					{
					{ "OppStuID = " + Utils.formatToSQL(_context, oppStuRunID),
								"OppDate >= " + Utils.formatToSQL(_context, firstDate),
								"OppDate < " + Utils.formatToSQL(_context, endDate),
								"OppActID = " + Utils.formatToSQL(_context, actID) } };
					// The actor variant passes the session to listSummary, while the global
					// variant passes the context.
					vectOpp = OpportunityBean.listSummary(_session, oppKeys, oppWhereForActor,
								oppOrdeyBy);
				} else
				{
					String oppWhereForGlobal[][] = new String[][]
					{
					{ "OppStuID = " + Utils.formatToSQL(_context, oppStuRunID),
								"OppDate >= " + Utils.formatToSQL(_context, firstDate),
								"OppDate < " + Utils.formatToSQL(_context, endDate) } };
					vectOpp = OpportunityBean.listSummary(_context, oppKeys, oppWhereForGlobal, oppOrdeyBy);
				}
			} catch (FrontlineException e)
			{
			}

			// A null stake counts as 0. A row with no probability still adds to the count and to
			// MtTotal but not to MtPond. Example: stake 1000 at probability 40 adds 1000 to
			// MtTotal and 1000 * 40 / 100 = 400 to MtPond.
			for (int i = 0; i < vectOpp.size(); i++)
			{
				Hashtable rowOppSto = (Hashtable) vectOpp.elementAt(i);

				Number montantTotal = (Number) rowOppSto.get("OppStake");
				double stake = 0;
				if (montantTotal != null)
					stake = montantTotal.doubleValue();
				mtTotal = (float) (mtTotal + stake);

				Number probabilite = (Number) rowOppSto.get("OppOpbID:Val");
				if (probabilite != null)
				{
					sommeProba = (float) (sommeProba + probabilite.doubleValue());
					enjEurPond = (stake * probabilite.doubleValue()) / 100;
					mtPond = (float) (mtPond + enjEurPond);
				}
			}

			line = new Hashtable();

			StringBuffer dateStr = new StringBuffer();

			if (dateStr != null)
			{
				Calendar monthCal = GregorianCalendar.getInstance();
				monthCal.setTime(firstDate);
				// Calendar.MONTH is zero-based, hence the +1; month 5 gives a label of "5/"
				// followed by the year.
				dateStr.append(monthCal.get(Calendar.MONTH) + 1);
				dateStr.append("/");
				dateStr.append(monthCal.get(Calendar.YEAR));
			}

			line.put("Mois", dateStr.toString());

			line.put("NbOpp", new Integer(vectOpp.size()));
			line.put("MtTotal", new Float(mtTotal));

			line.put("MtPond", new Float(mtPond));

			line.put("FirstDate", firstDate);
			line.put("EndDate", endDate);
			resultToAdd.addElement(line);

			// Resetting the totals keeps each row to its own month. Replacing vectOpp means a
			// failed query in the next month yields a count of zero rather than this month's rows
			// again.
			mtTotal = 0;
			mtPond = 0;
			vectOpp = new Vector();
		}
		// Separate session keys stop the actor view and the global view from overwriting each
		// other.
		_session.setAttribute((justForActor ? "ofcPipeTmpSessionKey"
					: "ofcPipeTmpGlobalSessionKey"), resultToAdd);
		return resultToAdd;
	}

	@Override
	protected String[] getFieldWidths()
	{
		return new String[]
		{ "25%", "25%", "25%", "25%" };
	}

	@Override
	protected String[] getSQLFields()
	{
		return new String[]
		{ "Mois", "NbOpp", "MtTotal", "MtPond" };
	}

	@Override
	protected String[] getSQLFieldTypes()
	{
		// CURR marks the two amount columns, which hold Float values.
		return new String[]
		{ "STRING", "INT", "CURR", "CURR" };
	}

	@Override
	protected String[] getFieldNames()
	{
		return new String[]
		{
		Utils.getMessage(_session, "L200B", true, "Mois"),
		Utils.getMessage(_session, "L6534", true, "Nb. opp."),
		Utils.getMessage(_session, "F60E1", true, "Mt. total"),
		Utils.getMessage(_session, "L651C", true, "Mt. pond\u00e9r\u00e9") };
	}
}
