/*
 * Fills in host names on rows of the InBoundLog and OutBoundLog tables by reverse-resolving each
 * row's remote IP address. run builds one query per table through SqlQuery and walks its result
 * set on a single connection. For each row it resolves the address with giveName and writes the
 * name back with an UPDATE that is committed right away. The two tables are handled one after the
 * other and share the counters that are reported at the end.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HostNameAction extends FlTaskActionUnit
{

	private final static Log logger = LogFactory.getLog(HostNameAction.class);

	public HostNameAction()
	{
		super();
	}

	/**
	 * Renvoie le nom de la machine associée à l'adresse IP.
	 * 
	 * @param ip
	 *            Adresse Ip machine
	 * @return le nom de la machine associée à l'adresse IP
	 */
	public String giveName (final String ip)
	{
		try
		{
			// Creation d'un objet InetAddress
			final InetAddress monAdresse = InetAddress.getByName(ip);
			// Recuperation du nom de machine
			final String leNom = monAdresse.getHostName();
			// On verifie que ce soit bien un nom
			if (!leNom.equalsIgnoreCase(ip))
			{
				return leNom;
			}
			else
			{
				return "?";
			}
		}
		catch (final UnknownHostException ex)
		{
			return "?";
		}
	}

	@Override
	public ETaskStatus run (final String[] args) throws UnfinishedTaskException
	{
		final FlContext context = this.getContext();
		context.getDataDictionary();

		// traite counts rows whose UPDATE was committed and trouve counts rows whose name is not
		// "?". Both keep adding up across the two table passes.
		int traite = 0;
		int trouve = 0;

		try
		{
			String[] fieldibl = {"IblID", "IblRemoteIP"};
			//WHERE IblHostName IS NULL
			String[][] queryibl = {{"IblHostName = " + null}};
			//ORDER BY IblCrDt
			String[] orberByIbl = {"IblCrDt"};

			//Chargement des informations de la table InBoundLog
			String strQuery = null;
			// If building the query fails, the exception is swallowed and strQuery stays null, so
			// this table is skipped without any log entry.
			try
			{
				SqlQuery queryStmt = new SqlQuery(context, "InBoundLog", fieldibl, queryibl, orberByIbl);
				strQuery = queryStmt.getSQL();
			}
			catch (SyntaxException e)
			{}
			catch (FrontlineException e)
			{}

			Connection con = null;
			Statement stmt = null, stmtUpdate = null;
			ResultSet res = null;

			if (strQuery != null)
			{
				try
				{
					con = context.getConnection();
					stmt = con.createStatement();
					stmtUpdate = con.createStatement();
					res = stmt.executeQuery(strQuery);

					while (res.next())
					{
						String nom = null;
						String adresseIP = null;
						try
						{
							// Each row gets a new update statement, which the finally block below
							// closes.
							stmtUpdate = con.createStatement();

							adresseIP = (String) res.getObject("IblRemoteIP");
							if (adresseIP != null)
							{
								nom = giveName(adresseIP);
							}
							// When the address is null, nom stays null. It is then counted as
							// found and written back as null.
							if (!"?".equals(nom))
							{
								trouve++;
							}
							String queryUpdate = "UPDATE InBoundLog set " + "IblHostName = " + Utils.formatToSQL(context, nom) + " where " + "IblID =" + Utils.formatToSQL(context, (String) res.getObject("IblID"));

							stmtUpdate.executeUpdate(queryUpdate);
							// Committing per row keeps the updates already made if a later row
							// fails. An SQLException on one row is caught, so the loop continues
							// with the next row.
							con.commit();

							traite++;

						}
						catch (SQLException sqle)
						{
							// Nothing to do
						}
						finally
						{
							try
							{
								stmtUpdate.close();
							}
							catch (Exception e)
							{}
						}
					}

				}
				catch (SQLException sqle)
				{
					// A failure in the connection, the query or the row cursor ends only this
					// table's pass, and the outbound pass still runs.
					logger.error("[HostNameAction.run()] SQLException : " + sqle.getMessage());
					// Nothing to do
				}
				finally
				{
					try
					{
						stmt.close();
					}
					catch (Exception e)
					{}

					try
					{
						con.close();
					}
					catch (Exception e)
					{}
				}
			}

		}
		catch (Exception e)
		{
			 // Any other exception aborts the task before the OutBoundLog pass.
			 throw new UnfinishedTaskException(e.getMessage());
		}

		// Repeats the inbound pass on OutBoundLog, with its own connection and the same counters.
		try
		{
			String[] fieldobl = {"OblID", "OblRemoteIP"};
			//WHERE OblHostName IS NULL
			String[][] queryobl = {{"OblHostName =" + null}};
			//ORDER BY OblCrDt
			String[] orberByObl = {"OblCrDt"};

			//Chargement des informations de la table OutBoundLog
			String strQuery = null;
			try
			{
				SqlQuery queryStmt = new SqlQuery(context, "OutBoundLog", fieldobl, queryobl, orberByObl);
				strQuery = queryStmt.getSQL();
			}
			catch (SyntaxException e)
			{}
			catch (FrontlineException e)
			{}

			Connection con = null;
			Statement stmt = null, stmtUpdate = null;
			ResultSet res = null;

			if (strQuery != null)
			{

				try
				{
					con = context.getConnection();
					stmt = con.createStatement();
					stmtUpdate = con.createStatement();
					res = stmt.executeQuery(strQuery);

					while (res.next())
					{
						String nom = null;
						String adresseIP = null;
						try
						{
							stmtUpdate = con.createStatement();

							adresseIP = (String) res.getObject("OblRemoteIP");
							if (adresseIP != null)
							{
								nom = giveName(adresseIP);
							}
							if (!"?".equals(nom))
							{
								trouve++;
							}

							String queryUpdate = "UPDATE OutBoundLog set " + "OblHostName = " + Utils.formatToSQL(context, nom) + " where " + "OblID =" + Utils.formatToSQL(context, (String) res.getObject("OblID"));

							stmtUpdate.executeUpdate(queryUpdate);
							con.commit();

							traite++;
						}
						catch (SQLException sqle)
						{
							// Nothing to do
						}
						finally
						{
							try
							{
								stmtUpdate.close();
							}
							catch (Exception e)
							{}
						}

					}
				}
				catch (SQLException sqle)
				{
					logger.error("[HostNameAction.run()] SQLException : " + sqle.getMessage());
					// Nothing to do
				}
				finally
				{
					try
					{
						stmt.close();
					}
					catch (Exception e)
					{}

					try
					{
						con.close();
					}
					catch (Exception e)
					{}
				}
			}

		}
		catch (Exception e)
		{
			 throw new UnfinishedTaskException(e.getMessage());
		}

		// For example, 5 inbound and 3 outbound rows updated, 6 of them resolved, gives "8
		// addresses processed, 6 names found."
		log(traite + " addresses processed, " + trouve + " names found.");
		return FINISH_WITH_SUCCES;
	}
}
