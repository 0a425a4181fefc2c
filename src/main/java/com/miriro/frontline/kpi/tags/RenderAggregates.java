/*
 * Builds, without running it, the SQL text that aggregates stored statistics rows for one rendered
 * dataset. record first builds a filter from three parts: the axis columns that must not be null,
 * optional equality restrictions for each axis, and the dataset's form filters. It then uses the
 * dataset's first and second axis numbers to decide which of axes 1..3, and the snapshot-time axis
 * 4, to project. aggregate writes the SELECT over StatRecords, grouped and ordered by those axis
 * columns. getReadColumns and timeDisplay turn an axis type and time display into the column
 * expression to read.
 */
package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.AbstractCalcAxis;
import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.AxisType;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.TimeAxis;
import com.miriro.frontline.kpi.TimeDisplay;
import com.miriro.frontline.kpi.TimeGranularity;
import com.miriro.frontline.kpi.impl.SqlHelper;

import java.sql.SQLException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RenderAggregates {

    private static final Log logger = LogFactory
    .getLog(RenderAggregates.class);

	/**
	 * Database context used to format SQL literals and to pick the dialect-specific GROUP BY form.
	 */
	private FlContext ctx;
	public RenderAggregates(FlContext context, GregorianCalendar cal) throws FrontlineException {
		ctx = context;
	}

	/**
	 * Returns the query, or null when the axis numbers match no handled combination. When
	 * restrictions is given, index 0..2 holds the value for axis 1..3. A value is applied only if
	 * it is non-empty, is not the text "null" and has no underscore. It needs an entry for every
	 * axis that is present.
	 */
	public String record(IRenderDataset dataset, SnapshotBean sb,
			Date runDate, String activeFormId, HttpServletRequest request,
			String[] restrictions) throws FrontlineException {

		int axisCount = 0;

		// Only rows whose used axis columns are not null
		StringBuilder isAggr = new StringBuilder();
		// 1>0 is an always-true seed, so each later condition can start with AND; with no axes the
		// group is just (1>0 ).
		isAggr.append("(1>0 ");
		ICalcAxis axis1 = dataset.getAxis1();
		if (axis1 != null) {
			axisCount++;
			isAggr.append(" AND ").append(getReadColumns(1, axis1))
					.append(" IS NOT NULL");
			if ( restrictions != null && restrictions[0] != null && !restrictions[0].contains("_") && !restrictions[0].equals("null") && restrictions[0].length() > 0 ) {
				// A restricted REF axis is compared on its Ref column and every other type on the
				// Fob column, whatever column getReadColumns reads for it.
				String suf = (axis1.getType() == AxisType.REF ? "Ref": "Fob");
				isAggr.append(" AND SreAxis1").append(suf);
				isAggr.append(" = ").append(Utils.formatToSQL(ctx, restrictions[0])).append(" ");
			}
			
		}
		ICalcAxis axis2 = dataset.getAxis2();
		if (axis2 != null) {
			axisCount++;
			isAggr.append(" AND ").append(getReadColumns(2, axis2))
					.append(" IS NOT NULL");
			if ( restrictions != null && restrictions[1] != null && !restrictions[1].contains("_") && !restrictions[1].equals("null") && restrictions[1].length() > 0) {
				String suf = (axis2.getType() == AxisType.REF ? "Ref": "Fob");
				isAggr.append(" AND SreAxis2").append(suf);
				isAggr.append(" = ").append(Utils.formatToSQL(ctx, restrictions[1])).append(" ");
			}
			
		}
		ICalcAxis axis3 = dataset.getAxis3();
		if (axis3 != null) {
			axisCount++;
			isAggr.append(" AND ").append(getReadColumns(3, axis3))
					.append(" IS NOT NULL");
			if ( restrictions != null && restrictions[2] != null && !restrictions[2].contains("_") && !restrictions[2].equals("null") && restrictions[2].length() > 0) {
				String suf = (axis3.getType() == AxisType.REF ? "Ref": "Fob");
				isAggr.append(" AND SreAxis3").append(suf);
				isAggr.append(" = ").append(Utils.formatToSQL(ctx, restrictions[2])).append(" ");
			}
			
		}
		isAggr.append(")");

		FilterHelper fh = dataset.getFilterHelper();
		// This text follows the closing parenthesis directly, so it must be empty or begin with
		// its own connector.
		isAggr.append(fh.getWhereConditions(request, activeFormId));

		String onlyNonAggregates = isAggr.toString();
		String datasetQuery = null;
		try {
			if (dataset.getSecondAxisNumber() != null) {
				logger.info("secondAxisNumber: " + dataset.getSecondAxisNumber() + " firstAxisNumber: " + dataset.getFirstAxisNumber());
				// Order does not matter: 1 then 2, or 2 then 1, builds the same query, and the
				// remaining axis is left out of the projection.
				if ((dataset.getFirstAxisNumber() == 1 && dataset.getSecondAxisNumber() == 2)
						|| (dataset.getFirstAxisNumber() == 2 && dataset.getSecondAxisNumber() == 1)) {
					datasetQuery = aggregate(sb, axis1, axis2, null,
							dataset, runDate, dataset.getAggregate(),
							onlyNonAggregates);
				} else if ((dataset.getFirstAxisNumber() == 1 && dataset
						.getSecondAxisNumber() == 3)
						|| (dataset.getFirstAxisNumber() == 3 && dataset
								.getSecondAxisNumber() == 1)) {
					datasetQuery = aggregate(sb, axis1, null, axis3,
							dataset, runDate, dataset.getAggregate(),
							onlyNonAggregates);
				} else if ((dataset.getFirstAxisNumber() == 2 && dataset
						.getSecondAxisNumber() == 3)
						|| (dataset.getFirstAxisNumber() == 3 && dataset
								.getSecondAxisNumber() == 2)) {
					datasetQuery = aggregate(sb, null, axis2, axis3,
							dataset, runDate, dataset.getAggregate(),
							onlyNonAggregates);
				} else if (!(dataset.getFirstAxisNumber() == 4 || dataset.getSecondAxisNumber() == 4)) {
					logger.info("******* twilight zone");
				} else { // axis 4 is one of the two axis numbers
					// The non-4 number keeps one of axes 1..3, and the last argument is 1 when
					// axis 4 is first, 2 when second; e.g. f=2, s=4 keeps only axis2, with
					// position 2.
					int f = dataset.getFirstAxisNumber();
					int s = dataset.getSecondAxisNumber();
					datasetQuery = aggregate(sb,
							s!=1&&f!=1?null:axis1,
							s!=2&&f!=2?null:axis2, 
							s!=3&&f!=3?null:axis3,
							dataset, runDate, dataset.getAggregate(),
							onlyNonAggregates, f==4?1:2);
				}

			} else if (dataset.getFirstAxisNumber() != null) {
				if (dataset.getFirstAxisNumber() == 1) {
					datasetQuery = aggregate(sb, axis1, null, null,
							dataset, runDate, dataset.getAggregate(),
							onlyNonAggregates);
				} else if (dataset.getFirstAxisNumber() == 2) {
					datasetQuery = aggregate(sb, null, axis2, null,
							dataset, runDate, dataset.getAggregate(),
							onlyNonAggregates);
				} else if (dataset.getFirstAxisNumber() == 3) {
					datasetQuery = aggregate(sb, null, null, axis3,
							dataset, runDate, dataset.getAggregate(),
							onlyNonAggregates);
				} else if (dataset.getFirstAxisNumber() == 4) {
					// axis 4 is the only axis
					datasetQuery = aggregate(sb, null, null, null, dataset,
							runDate, dataset.getAggregate(),
							onlyNonAggregates, 1);
				}
			} else if (dataset.getFirstAxisNumber() == null) {
				// axis 4 is the time axis and is not in the grid
				datasetQuery = aggregate(sb, null, null, null, dataset,
						runDate, dataset.getAggregate(), onlyNonAggregates);
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// Any failure, including SQL errors from the helpers, is logged and rethrown wrapped.
			throw new FrontlineException("Error recording dataset", e);
		}
		return datasetQuery;
	}

	private String aggregate(SnapshotBean sb, ICalcAxis axis1,
			ICalcAxis axis2, ICalcAxis axis3, IRenderDataset ds, Date runDate,
			Aggregate agg, String onlyNonAggregates) throws SQLException,
			FrontlineException {
		return aggregate( sb,  axis1, axis2,  axis3, ds, runDate, agg, onlyNonAggregates, 0 );
	}
	
	/**
	 * axis4position 0 projects no snapshot-time column and limits rows to runDate. Any positive
	 * value adds that column after the other axes and drops the runDate condition, so every
	 * snapshot of this statistic is grouped. Here only zero versus non-zero matters.
	 */
	private String aggregate(SnapshotBean sb, ICalcAxis axis1,
			ICalcAxis axis2, ICalcAxis axis3, IRenderDataset ds, Date runDate,
			Aggregate agg, String onlyNonAggregates, int axis4position) throws SQLException,
			FrontlineException {
		if (logger.isDebugEnabled())
			logger.debug("aggregate a1: " + axis1 + " a2: " + axis2 + " a3: "
					+ axis3);

		StringBuilder q = new StringBuilder(512);
		q.append("SELECT ");
		
		SqlHelper sh = new SqlHelper(ctx);
		q.append(sh.getTop100Percent());
		
		// SreValue, run through the aggregate's SQL function, is always select column 1, so axis
		// columns start at position 2.
		q.append(agg.getSqlMethod(ctx, "SreValue"));
		q.append(sh.as());
		q.append(" SreValue");
		
		StringBuilder projCols = new StringBuilder(256);

		// columns in axis order, reused for the group by
		LinkedList<String> usedCols = new LinkedList<String>();
		if (axis1 != null) {
			String col = getReadColumns(1, axis1, ds.getTimeDisplay1());
			usedCols.add(col);
			projCols.append(", ").append(col);
		}
		if (axis2 != null) {
			String col = getReadColumns(2, axis2, ds.getTimeDisplay2());
			usedCols.add(col);
			projCols.append(", ").append(col);
		}
		if (axis3 != null) {
			String col = getReadColumns(3, axis3, ds.getTimeDisplay3());
			usedCols.add(col);
			projCols.append(", ").append(col);
		}
		if ( axis4position > 0 ) {
			String[] displayNames = {AbstractCalcAxis.FRENCH_LOCALE,"Aucune attention",AbstractCalcAxis.ENGLISH_LOCALE,"dontCare"};
			// A TIME axis is built here only so that getReadColumns takes its TIME branch with
			// axis number 4 and reads SreSnapshotTime, shaped by the dataset's fourth time
			// display.
			String col = getReadColumns(4, new TimeAxis("__axis4", displayNames, null, TimeGranularity.DAY), ds.getTimeDisplay4());
			usedCols.add(col);
			projCols.append(", ").append(col);
		}

		String proj = projCols.toString();
		q.append(proj);

		q.append(" FROM StatRecords");
		q.append(" WHERE 1>0");
		if ( axis4position == 0 )
			q.append(" AND SreSnapshotTime=").append(Utils.formatToSQL(ctx, runDate));
		
		// onlyNonAggregates follows an AND directly, and rows whose SreIsCmeRow is true are always
		// excluded.
		q.append(" AND SreSnaID=" + Utils.formatToSQL(ctx, sb.getSnaID()))
		// On ne veut pas tout ce qui est null lors des aggregations
		.append(" AND ")
		.append(onlyNonAggregates).append(" AND SreIsCmeRow=").append(
				Utils.formatToSQL(ctx, Boolean.valueOf(false)));

		StringBuilder groupCols = new StringBuilder(256);
		StringBuilder orderCols = new StringBuilder(256);
		// other databases group and order by column position
		if (!ctx.isDbMsSqlServer() && !ctx.isDbOracle()
				&& !ctx.isDbPostgreSQL() && !ctx.isDbDB2()) {
			// Positions start at 2 after SreValue; with only axis1 and axis3 both clauses become
			// "2, 3".
			int i = 2;
			if (axis1 != null) {
				groupCols.append(", ").append(i);
				orderCols.append(", ").append(i++);
			}
			if (axis2 != null) {
				groupCols.append(", ").append(i);
				orderCols.append(", ").append(i++);
			}
			if (axis3 != null) {
				groupCols.append(", ").append(i);
				orderCols.append(", ").append(i++);
			}
			if (axis4position > 0) {
				groupCols.append(", ").append(i);
				orderCols.append(", ").append(i++);
			}
		} else {
			// group by the column expressions without their alias
			int i = 2;
			// GROUP BY repeats each expression with its trailing " AS alias" cut off, while ORDER
			// BY still uses positions; "expr AS SreAxis1Date" groups by "expr".
			for (String s : usedCols) {
				String withoutAlias = s;
				int idx = s.lastIndexOf(" AS ");
				if (idx > 0) {
					withoutAlias = s.substring(0, idx);
				}
				groupCols.append(", ").append(withoutAlias);
				orderCols.append(", ").append(i++);
			}
		}
		String group = groupCols.toString();
		String order = orderCols.toString();
		// Each entry adds ", " first, so more than 2 characters means at least one column; with no
		// axis the query has no GROUP BY or ORDER BY and yields one aggregate row.
		if (group.length() > 2) {
			String subG = group.substring(2);
			String subO = order.substring(2);
			q.append(" GROUP BY ").append(subG);
			q.append(" ORDER BY ").append(subO);
		}

		String query = q.toString();
		if (logger.isInfoEnabled())
			logger.info("aggregate query: " + query);
		return query;
	}

	/*
	 * Get the table column to read according to the Axis type
	 */
	private String getReadColumns(int axisNumber, ICalcAxis axis) {
		// record uses this form for its null filter, so a time axis is tested on its raw date
		// column rather than a display expression.
		return getReadColumns( axisNumber, axis, null );
	}
	/**
	 * DELAY and INT share the Integer column and FOB and STRING the String column, each named
	 * after the axis number. Types outside the listed cases give null. A TIME axis with no display
	 * reads its raw Date column, or SreSnapshotTime for axis 4.
	 */
	private String getReadColumns(int axisNumber, ICalcAxis axis, TimeDisplay td) {
		String ret = null;
		switch (axis.getType()) {
		case DELAY:
		case INT:
			ret = "SreAxis" + axisNumber + "Integer";
			break;
		case REF:
			ret = "SreAxis" + axisNumber + "Ref";
			break;
		case FOB:
		case STRING:
			ret = "SreAxis" + axisNumber + "String";
			break;
		case TIME:
			logger.info("*** axis: " + axis.getDisplayName() + " timeDisplay: " + td);
			if(td == null)
			{
				if(axisNumber != 4)
					ret = "SreAxis" + axisNumber + "Date";
				else {
					ret = "SreSnapshotTime";
				}
				break;
			}
			ret = timeDisplay(axisNumber, td);
			break;
		}
		return ret;
	}

	/**
	 * this function will return the field that needs to be selected to show the
	 * time axis with the given display
	 */
	private String timeDisplay(int axisNumber, TimeDisplay td) {
		// Single-part displays alias the expression with AS to the raw column name. Combined
		// displays pass that name and the parts, separated by a ';' literal, to sql.concat.
		// Unlisted displays read the raw column.
		String f = ("SreAxis" + (axisNumber) + "Date");
		if(axisNumber == 4)
			f = "SreSnapshotTime";
		StringBuilder ret = new StringBuilder();
		SqlHelper sql = new SqlHelper(ctx);
		String s = Utils.formatToSQL(ctx, ";");
		switch(td)
		{
			case YEAR:
				ret.append(sql.year(f)).append(" AS ").append(f);
				break;
			case HALFYEAR_YEAR:
				ret.append(sql.concat(f, sql.year(f), s, sql.halfYear(f)));
				break;
			case HALFYEAR:
				ret.append(sql.halfYear(f)).append(" AS ").append(f);
				break;
			case QUARTER_YEAR:
				ret.append(sql.concat(f, sql.year(f), s, sql.quarter(f)));
				break;
			case QUARTER:
				ret.append(sql.quarter(f)).append(" AS ").append(f);
				break;
			case MONTH_YEAR:
				ret.append(sql.concat(f, sql.year(f), s, sql.month(f)));
				break;
			case MONTH:
				ret.append(sql.month(f)).append(" AS ").append(f);
				break;
			case WEEK_YEAR:
				// The week-year column name comes from replacing Time or Date with WYear, so
				// SreAxis2Date gives SreAxis2WYear and SreSnapshotTime gives SreSnapshotWYear. The
				// week number is read from the matching Week column.
				ret.append(sql.concat(f, sql.varchar(f.replace("Time", "WYear").replace("Date", "WYear")), s, sql.lpad(axisNumber!=4?("SreAxis" + (axisNumber) + "Week"):"SreSnapshotWeek")));
				break;
			case WEEK:
				ret.append(sql.lpad(axisNumber!=4?("SreAxis" + (axisNumber) + "Week"):"SreSnapshotWeek")).append(" AS ").append(f);
				break;
			case DATE:
			    ret.append(sql.concat(f, sql.year(f), s, sql.month(f), s, sql.day(f)));
				break;
			default:
				ret.append(f);
				break;				
		}
		String col = ret.toString();
		return col;
	}
}
