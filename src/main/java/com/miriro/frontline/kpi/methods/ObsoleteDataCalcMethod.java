/*
 * Counts person records whose last update is at least a given number of days old. It does this by
 * selecting a 1/0 flag per Person row that the SUM aggregate adds up. run builds the SQL from the
 * obsoleteDays parameter plus one column and one join per axis, then hands the open ResultSet and
 * Connection to a DBDataSet. The cp map holds the parameter definitions per locale, and both
 * getSignature methods read from it.
 */
package com.miriro.frontline.kpi.methods;

import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.AbstractCalcAxis;
import com.miriro.frontline.kpi.AbstractCalcMethod;
import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.CalcParam;
import com.miriro.frontline.kpi.DBDataSet;
import com.miriro.frontline.kpi.FobAxis;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.kpi.JoinHelper;
import com.miriro.frontline.kpi.StringAxis;
import com.miriro.frontline.kpi.impl.SqlHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObsoleteDataCalcMethod extends AbstractCalcMethod
{
	private static final Log logger = LogFactory.getLog(ObsoleteDataCalcMethod.class);
	/**
	 * Maps a locale code to the parameter definitions; both locales describe the same obsoleteDays
	 * parameter with a default of 60.
	 */
	public HashMap<String, CalcParam[]> cp = new HashMap<String, CalcParam[]>();

	public ObsoleteDataCalcMethod()
	{
		cp.put(AbstractCalcMethod.FRENCH_LOCALE, new CalcParam[] { new CalcParam("obsoleteDays", "Combien de jours depuis la dernière modification d'une personne afin de considérer les données obsolètes", "60") });
		cp.put(AbstractCalcMethod.ENGLISH_LOCALE, new CalcParam[] { new CalcParam("obsoleteDays", "how many days since last modification of a person to consider the data is obsolete", "60") });
	}

	@Override
	public Collection<ICalcAxis> getSupportedAxes()
	{
		LinkedList<ICalcAxis> axes = new LinkedList<ICalcAxis>();
		axes.add(new FobAxis("PerCounselor", new String[] { AbstractCalcAxis.FRENCH_LOCALE, "Le conseiller", AbstractCalcAxis.ENGLISH_LOCALE, "The counselor" }, "Actor"));
		axes.add(new StringAxis("PerEntID:EntCorpName", new String[] { AbstractCalcAxis.FRENCH_LOCALE, "Raison sociale", AbstractCalcAxis.ENGLISH_LOCALE, "Company name" }, "EntCorpName"));

		return axes;
	}

	@Override
	public IDataSet run(Map<CalcParam, String> params, Calendar cal, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws FrontlineException
	{
		StringBuilder sb = new StringBuilder();
		ResultSet rs = null;
		Connection con = null;
		Statement st = null;
		try
		{
			JoinHelper jh = new JoinHelper(ctx);

			SqlHelper sh = new SqlHelper(ctx);
			sb.append("SELECT (case when " + sh.daysFromNow("PerUpd") + " >= ");
			// The value is looked up with the English CalcParam as key and parsed as an int before
			// going into the SQL. A missing or non-numeric value throws, which the Exception
			// branch turns into a FrontlineException. With 60, a row updated 75 days ago yields 1
			// and one updated 10 days ago yields 0.
			sb.append(Integer.parseInt(params.get(cp.get(ENGLISH_LOCALE)[0]).trim()));
			sb.append(" THEN 1 ELSE 0 END )");

			if (axis1 != null)
			{
				addField(sb, jh, axis1);
			}
			if (axis2 != null)
			{
				addField(sb, jh, axis2);
			}

			sb.append(" FROM Person ");

			if (axis1 != null)
			{
				addJoin(sb, jh, axis1);
			}
			if (axis2 != null)
			{
				addJoin(sb, jh, axis2);
			}

			// All axis columns must be appended before FROM and their joins after it, which is why
			// the axes are walked twice.
			String query = sb.toString();
			logger.info("query: " + query);

			con = ctx.getConnection();

			st = con.createStatement();

			rs = st.executeQuery(query);
		}
		catch (SQLException sqle)
		{
			logger.error(sqle.getMessage(), sqle);
			// Resources are released only on failure; on success the DBDataSet receives rs and con
			// still open.
			Utils.cleanUp(con, st, rs);
			throw new FrontlineException("SQLException in performing query [" + sb.toString() + "]:" + sqle.getMessage(), sqle);
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			Utils.cleanUp(con, st, rs);
			throw new FrontlineException("Exception in performing query [" + sb.toString() + "]:" + e.getMessage(), e);
		}
		return new DBDataSet(axis1, axis2, axis3, Aggregate.SUM, rs, con);
	}

	/**
	 * A code of the form "PerEntID:EntCorpName" is resolved through JoinHelper.field with the link
	 * column and the target column. A plain code such as "PerCounselor" is used directly as a
	 * Person column.
	 */
	private void addField(StringBuilder sb, JoinHelper jh, ICalcAxis axis) throws FrontlineException
	{
		sb.append(", ");
		if (axis.getUserCode().contains(":"))
		{
			String[] split = axis.getUserCode().split(":");
			sb.append(jh.field(split[0], split[1]));
		}
		else
		{
			sb.append(axis.getUserCode());
		}
	}

	/**
	 * Only colon-style codes need a join, made as an inner join on the part before the colon.
	 */
	private void addJoin(StringBuilder sb, JoinHelper jh, ICalcAxis axis) throws FrontlineException
	{
		if (axis.getUserCode().contains(":"))
		{
			String[] split = axis.getUserCode().split(":");
			sb.append(jh.innerJoin(split[0]));
		}
	}

	@Override
	public String getDescription(FlLocale flLocale)
	{
		locale = flLocale.getLocale();
		String result = super.getDescription(flLocale);
		if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH))
		{
			result = "Comptage des fiches personnes obsoletes";
		}
		else
		{
			result = "Obsolete people cards counting";
		}
		return result;
	}

	/**
	 * Prefers the English definitions, falls back to any entry, and returns an empty collection
	 * when nothing is found.
	 */
	@Override
	public Collection<CalcParam> getSignature()
	{
		CalcParam[] calcParams = null;
		if (cp.containsKey(ENGLISH_LOCALE))
		{
			calcParams = cp.get(ENGLISH_LOCALE);
		}
		else if (cp.size() > 0)
		{
			calcParams = cp.values().iterator().next();
		}
		Collection<CalcParam> calcParamCollection = Collections.emptyList();
		if (calcParams != null && calcParams.length > 0)
		{
			calcParamCollection = Arrays.asList(calcParams);
		}
		return calcParamCollection;
	}

	@Override
	public void dispose()
	{
	}

	/**
	 * Fallback order: the requested locale, then English, then any entry, then an empty
	 * collection.
	 */
	@Override
	public Collection<CalcParam> getSignature(String locale)
	{
		CalcParam[] calcParams = null;
		if (cp.containsKey(locale))
		{
			calcParams = cp.get(locale);
		}
		else if (cp.containsKey(ENGLISH_LOCALE))
		{
			calcParams = cp.get(ENGLISH_LOCALE);
		}
		else if (cp.size() > 0)
		{
			calcParams = cp.values().iterator().next();
		}
		Collection<CalcParam> calcParamCollection = Collections.emptyList();
		if (calcParams != null && calcParams.length > 0)
		{
			calcParamCollection = Arrays.asList(calcParams);
		}
		return calcParamCollection;
	}
}
