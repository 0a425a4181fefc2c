/*
 * Fills each snapshot row's String column for one Foreign Object axis with the text that the
 * target object's toString expression evaluates to. The method parses the axis user code, fetches
 * its toString expression and gathers the variable names, which decide the columns and joins of a
 * SELECT over StatRecords. Each result row is fed to the expression as a label-to-value map, and
 * the results are written back in JDBC batches; rows still without text then get the foreign id
 * copied in.
 */
package com.miriro.frontline.kpi;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.Utils;
import com.miriro.frontline.workflow.ActionSyntaxEvaluator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills the String column of a Foreign Object axis with the evaluated toString
 * of the referenced objects.
 */
public class FobToStringCalculator
{
	private FlContext ctx;

	private DataDictionary dict;

	private Connection con;

	private Date runDate;

	private static final Log logger = LogFactory.getLog(FobToStringCalculator.class);

	/**
	 * runDate picks the snapshot that every query and update here is limited to.
	 */
	public FobToStringCalculator(FlContext ctx, Connection con, Date runDate)
	{
		this.ctx = ctx;
		this.dict = ctx.getDataDictionary();
		this.con = con;
		this.runDate = runDate;
	}

	public void toString(int axisNum, ICalcAxis axis) throws FrontlineException, SyntaxException,
			FieldNotInitializedException
	{
		ObjectsBean objBean = ctx.getDataDictionary().getTable("sql", "Objects");
		HashSet<String> neededFields = new HashSet();
		SyntaxNode snContent = null;
		String uCode = axis.getUserCode();
		int idx = uCode.indexOf(".");
		// Keeps only the part after the first dot, so "Abc.Fld" becomes "Fld"; a code with no dot
		// or a leading dot is left whole.
		if (idx > 0) uCode = uCode.substring(idx + 1);
		try
		{
			snContent = objBean.retrieveToString(SyntaxNode.parse(uCode, new ActionSyntaxEvaluator(ctx)));
			Vector vectVar = snContent.getNameByType(SyntaxNode.TYPE_VARIABLE);
			Iterator it = vectVar.iterator();
			while (it.hasNext())
			{
				Object o = it.next();
				String f = o.toString();
				neededFields.add(f);
			}
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
		}
		String targetId = dict.getFieldByName(uCode).getFldFobID();
		ObjectsBean targetObj = dict.getTable("id", targetId);
		String targetTable = targetObj.getObjSql();
		StringBuilder q = new StringBuilder();
		JoinHelper jh = new JoinHelper(ctx);
		jh.addFob("SreAxis" + axisNum + "Fob", targetTable);

		q.append("SELECT DISTINCT ");
		q.append(jh.field("SreAxis" + axisNum + "Fob", targetObj.getObjRadical() + "ID"));
		q.append("AS \"" + uCode + "\"");
		Iterator it = neededFields.iterator();
		while (it.hasNext())
		{
			String s = (String) it.next();
			// Only variables holding a colon become extra columns. Two parts read a field of the
			// target alias; three parts read a field of the table named by the middle part, with
			// "Val" mapped to RefTe1. Each label joins the user code to those parts so the
			// expression finds the column by name.
			if (s.contains(":"))
			{
				String[] split = s.split(":");
				if (split.length == 2)
				{
					String f = jh.field("SreAxis" + +axisNum + "Fob", split[1]);
					q.append(", ");
					q.append(f);
					q.append("AS \"" + uCode + ":" + split[1] + "\"");
				}
				else
				{
					String f = jh.field(split[1], split[2].equals("Val") ? "RefTe1" : split[2]);
					q.append(", ");
					q.append(f);
					q.append("AS \"" + uCode + ":" + split[1] + ":" + split[2] + "\"");
				}
			}
		}
		q.append(" FROM StatRecords ");
		q.append(jh.innerJoin("SreAxis" + +axisNum + "Fob"));
		// Second pass adds a left join for every three-part variable, so rows lacking the
		// referenced record are still kept.
		it = neededFields.iterator();
		while (it.hasNext())
		{
			String s = (String) it.next();
			if (s.contains(":"))
			{
				String[] split = s.split(":");
				if (split.length == 3)
				{
					String join = jh.leftJoin(split[1]);
					q.append(join);
				}
			}
		}
		q.append(" WHERE SreAxis" + +axisNum + "Fob IS NOT NULL "
				+ "AND SreSnapshotTime=" + Utils.formatToSQL(ctx, this.runDate));
		logger.info("computed query: " + q);
		HttpSession session = new FakeSession();
		Vector v = ActorBean.list(ctx, new String[][] { { "ActCode='adm'" } });
		ActorBean systemActor = (ActorBean) v.get(0);
		Utils.logActorIn(ctx, session, systemActor.getActID());
		String upd = "UPDATE StatRecords SET SreAxis" + +axisNum + "String=? "
				+ "WHERE SreAxis" + +axisNum + "Fob=? AND SreSnapshotTime="
				+ Utils.formatToSQL(ctx, this.runDate);

		ResultSet rs = null;
		Statement st = null;
		PreparedStatement ps = null;
		try
		{
			st = con.createStatement();
			rs = st.executeQuery(q.toString());
			ps = con.prepareStatement(upd);
			ResultSetMetaData meta = rs.getMetaData();
			int count = 0;
			boolean pending = false;
			while (rs.next())
			{
				String id = rs.getString(1);
				Hashtable<String, Object> pValues = new Hashtable<String, Object>();
				// Column labels are the names the expression's variables resolve against; column 1
				// is the foreign id. Nulls become empty strings.
				for (int i = 1; i <= meta.getColumnCount(); i++)
				{
					String name = meta.getColumnLabel(i);
					Object val = rs.getObject(i);
					pValues.put(name, (val != null ? val : ""));
				}
				Object eval = snContent.eval(session, pValues);
				logger.info("toString syntaxnode eval returns " + eval);
				ps.setObject(1, eval);
				ps.setString(2, id);
				count++;
				ps.addBatch();
				pending = true;
				// Flushes every 1000 rows: with 2500 rows, batches run at 1000 and 2000, and the
				// pending check after the loop sends the last 500.
				if (count % 1000 == 0)
				{
					ps.executeBatch();
					pending = false;
				}
			}
			if (pending) ps.executeBatch();
			logger.info("did " + count + " toString updates");
			ps.close();
			ps = null;
			// The String column of rows still empty takes the raw foreign id, so no row holding a
			// foreign id is left without text.
			upd = "UPDATE StatRecords SET SreAxis" + axisNum + "String=SreAxis" + axisNum + "Fob" +
					" WHERE SreAxis" + axisNum + "String IS NULL"
					+ " AND SreAxis" + axisNum + "Fob IS NOT NULL";
			ps = con.prepareStatement(upd);
			ps.executeUpdate();
		}
		catch (Exception e)
		{
			logger.error("cannot evaluate toString syntax node", e);
		}
	}
}
