/*
 * Stores a calculation's dataset in StatRecords for one snapshot run and derives summary rows from
 * it. Raw rows are inserted flagged as calc-method rows, rolled up with the dataset's aggregate
 * into unflagged rows at full axis detail, and then deleted. Roll-ups over smaller sets of axes
 * and a grand total are then built from those full-detail rows. Afterwards FOB axes get string
 * values, runs beyond the snapshot's history size are purged, and the snapshot's last and previous
 * run times are saved. One calendar field is reset by both insert-query building and TIME value
 * handling.
 */
package com.miriro.frontline.kpi;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.IdFactory;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataSetRecorder {

    private static final Log logger = LogFactory.getLog(DataSetRecorder.class);

    private final FlContext ctx;

    private final GregorianCalendar cal;

    private final String systemIdSql;

    public DataSetRecorder(FlContext context, GregorianCalendar cal) throws FrontlineException {
        super();
        this.ctx = context;
        this.cal = cal;
        // The System actor's id is formatted once and reused as the creator and modifier literal
        // in every insert.
        systemIdSql = Utils.formatToSQL(ctx, Utils.validateActor(context, "System", null));
    }

    public void record(IDataSet dataset, SnapshotBean sb, Date runDate) throws FrontlineException {
        if (dataset == null) {
            logger.warn("CalcMethod return a null IDataSet. No recording will be done.");
            return;
        }
        // IGNORED axes are dropped first, so axisCount and the later roll-ups only see axes that
        // have real columns.
        int axisCount = 0;
        StringBuilder isAggr = new StringBuilder();
        // The always-true "1>0" lets each axis append " AND ..." the same way. With a TIME axis1
        // and a STRING axis2 the result is "(1>0  AND SreAxis1Date IS NOT NULL AND SreAxis2String
        // IS NOT NULL)". Roll-up rows leave omitted axis columns null, so this filter keeps
        // partial totals out of later roll-ups.
        isAggr.append("(1>0 ");
        ICalcAxis axis1 = ignoredAsNull(dataset.getAxis1());
        if (axis1 != null) {
            ++axisCount;
            isAggr.append(" AND ").append(getReadColumns(1, axis1)).append(" IS NOT NULL");
        }
        ICalcAxis axis2 = ignoredAsNull(dataset.getAxis2());
        if (axis2 != null) {
            ++axisCount;
            isAggr.append(" AND ").append(getReadColumns(2, axis2)).append(" IS NOT NULL");
        }
        ICalcAxis axis3 = ignoredAsNull(dataset.getAxis3());
        if (axis3 != null) {
            ++axisCount;
            isAggr.append(" AND ").append(getReadColumns(3, axis3)).append(" IS NOT NULL");
        }
        isAggr.append(")");
        String onlyNonAggregates = isAggr.toString();

        // Raw rows are marked as calc-method rows so the first aggregate can pick them out and
        // then delete them.
        String insertQuery = createInsertQuery(axis1, axis2, axis3, sb, runDate, true);
        logger.info("query: " + insertQuery);
        try {
            Connection con = dataset.getConnection(ctx);
            insertDataSet(con, dataset, axis1, axis2, axis3, insertQuery);
            // Must run first: it turns the raw rows into full-detail rows, which every later
            // roll-up reads through onlyNonAggregates.
            aggregate(con, sb, axis1, axis2, axis3, runDate, dataset.getAggregate(), onlyNonAggregates, true);
            // With three axes, each pair of axes and axis3 alone are rolled up; axis1 and axis2
            // alone follow in the next block.
            if (axisCount == 3) {
                aggregate(con, sb, axis1, axis2, null, runDate, dataset.getAggregate(), onlyNonAggregates);
                aggregate(con, sb, axis1, null, axis3, runDate, dataset.getAggregate(), onlyNonAggregates);
                aggregate(con, sb, null, axis2, axis3, runDate, dataset.getAggregate(), onlyNonAggregates);
                aggregate(con, sb, null, null, axis3, runDate, dataset.getAggregate(), onlyNonAggregates);
            }
            // Single-axis totals for axis1 and axis2; with exactly two axes, these plus the grand
            // total complete the roll-ups.
            if (axisCount >= 2) {
                aggregate(con, sb, axis1, null, null, runDate, dataset.getAggregate(), onlyNonAggregates);
                aggregate(con, sb, null, axis2, null, runDate, dataset.getAggregate(), onlyNonAggregates);
            }
            // No grouping columns are given, so this inserts a single grand-total row.
            if (axisCount >= 1) {
                aggregate(con, sb, null, null, null, runDate, dataset.getAggregate(), onlyNonAggregates);
            }
            // Runs after all inserts; absent or non-FOB axes return at once.
            updateFobStringValues(con, runDate, 1, axis1);
            updateFobStringValues(con, runDate, 2, axis2);
            updateFobStringValues(con, runDate, 3, axis3);
        } catch (Throwable e) {
            logger.error(e.getMessage(), e);
            throw new FrontlineException("Error recording dataset", e);
        } finally {
            dataset.close();
        }

        try {
            String refId = sb.getSnaShsID();
            // The snapshot's history size is read as a Double; a value of zero or less disables
            // purging.
            Double history = (Double)ctx.getDataDictionary().getRefDisp("Shs", "Nu1", refId);
            int keep = history.intValue();
            if (keep > 0) {
                logger.info("Should only keep " + keep + " executions in stat records.");
                keepOnly(keep, sb);
            }
        } catch (FieldNotInitializedException fnie) {
            // ignored
        }

        // The old last-run time is copied before it is overwritten; if none was set, the
        // previous-run field is left as it was.
        try {
            sb.setSnaPrevRun(sb.getSnaLastRun());
        } catch (FieldNotInitializedException fnie) {
            // ignored
        }
        sb.setSnaLastRun(runDate);
        // An AccessDeniedException is swallowed, so the recorded rows stay even when the snapshot
        // cannot be saved.
        try {
            sb.save();
        } catch (AccessDeniedException e) {
            // ignored
        }
    }

    /**
     * An IGNORED axis has no columns, so it is recorded as an absent axis.
     */
    private static ICalcAxis ignoredAsNull(ICalcAxis axis) {
        return axis != null && axis.getType() == AxisType.IGNORED ? null : axis;
    }

    private void keepOnly(int keep, SnapshotBean sb) {
        Connection con = null;
        Statement st = null;
        ResultSet rs = null;
        try {
            // Distinct run times are listed newest first, and the first keep of them form the NOT
            // IN list. For keep 2 and runs T3, T2, T1, only the rows at T1 are deleted.
            String q = "SELECT DISTINCT SreSnapshotTime FROM StatRecords WHERE SreSnaID=" + Utils.formatToSQL(ctx, sb.getSnaID()) + " ORDER BY 1 DESC";
            StringBuilder kl = new StringBuilder("NOT IN (");
            con = ctx.getConnection();
            st = con.createStatement();
            rs = st.executeQuery(q);
            for (int i = 0; rs.next() && i < keep; i++) {
                Timestamp d = rs.getTimestamp(1);
                if (i > 0) {
                    kl.append(", ");
                }
                kl.append(Utils.formatToSQL(ctx, d));
            }
            kl.append(")");
            q = "DELETE FROM StatRecords WHERE SreSnapshotTime " + kl.toString() + " AND SreSnaID=" + Utils.formatToSQL(ctx, sb.getSnaID());
            int deletes = st.executeUpdate(q);
            logger.info("Deleted " + deletes + " rows to ensure history size == " + keep + ". Query was " + q);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        } finally {
            Utils.cleanUp(con, st, rs);
        }

    }

    private void updateFobStringValues(Connection con, Date runDate, final int axisNum, final ICalcAxis axis) throws FrontlineException {
        if (axis == null || axis.getType() != AxisType.FOB)
            return;
        // The calculator's constructor runs outside the try, so its FrontlineException still
        // propagates; failures inside toString are only logged.
        FobToStringCalculator toStringC = new FobToStringCalculator(ctx, con, runDate);
        try {
            toStringC.toString(axisNum, axis);
        } catch (Throwable t) {
            // we don't care.
            logger.error(t.getMessage(), t);
        }
    }

    private void insertDataSet(Connection con, IDataSet dataset, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3, String insertQuery) throws FrontlineException, SQLException {
        PreparedStatement ps = null;
        try {
            ps = con.prepareStatement(insertQuery);
            IdFactory idFactory = ctx.getIdFactory();
            int totalInserted = 0;
            boolean pendingBatch = false;
            // Parameters follow createInsertQuery's order: the generated SreID, the value, then
            // each present axis's storage values, with three of them for a TIME axis.
            while (dataset.next()) {
                int i = 1;
                ps.setString(i++, idFactory.getID());
                SnapValue v = dataset.getValue();
                ps.setBigDecimal(i++, v.getValue());
                List<Object> objects = null;
                if (axis1 != null) {
                    objects = values(axis1, v.getAxis1());
                    for (Object o : objects) {
                        ps.setObject(i++, o);
                    }
                }
                if (axis2 != null) {
                    objects = values(axis2, v.getAxis2());
                    for (Object o : objects) {
                        ps.setObject(i++, o);
                    }
                }
                if (axis3 != null) {
                    objects = values(axis3, v.getAxis3());
                    for (Object o : objects) {
                        ps.setObject(i++, o);
                    }
                }

                ps.addBatch();
                pendingBatch = true;
                totalInserted++;
                // Flushing every 4000 rows keeps the batch bounded. With exactly 8000 rows both
                // flushes happen inside the loop, and pendingBatch prevents an empty final
                // execute.
                if (totalInserted % 4000 == 0) {
                    ps.executeBatch();
                    pendingBatch = false;
                }
            }
            if (pendingBatch) {
                ps.executeBatch();
            }
            logger.info("Did " + totalInserted + " insertions.");
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            // The chained next exception is logged too, because a batch failure may carry its
            // underlying cause there.
            if (e.getNextException() != null) {
                Exception e2 = e.getNextException();
                logger.error(e2.getMessage(), e2);
            }
            throw e;
        } finally {
            // Only the prepared statement is released; the connection belongs to the caller.
            Utils.cleanUp(null, ps, null);
        }

    }

    /**
     * Roll-up form: it reads only unflagged full-detail rows and does not delete them.
     */
    private void aggregate(Connection con, SnapshotBean sb, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3, Date runDate, Aggregate agg, String onlyNonAggregates) throws SQLException,
            FrontlineException {
        aggregate(con, sb, axis1, axis2, axis3, runDate, agg, onlyNonAggregates, false);

    }

    private void aggregate(Connection con, SnapshotBean sb, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3, Date runDate, Aggregate agg, String onlyNonAggregates, boolean aggCmeRows)
            throws SQLException, FrontlineException {
        if (logger.isDebugEnabled()) {
            logger.debug("aggregate a1: " + axis1 + " a2: " + axis2 + " a3: " + axis3);
        }
        StringBuilder q = new StringBuilder(512);
        q.append("SELECT ");
        q.append(agg.getSqlMethod(ctx, "SreValue"));
        StringBuilder groupCols = new StringBuilder(256);
        if (axis1 != null) {
            groupCols.append(", ").append(getReadColumns(1, axis1));
        }
        if (axis2 != null) {
            groupCols.append(", ").append(getReadColumns(2, axis2));
        }
        if (axis3 != null) {
            groupCols.append(", ").append(getReadColumns(3, axis3));
        }
        String group = groupCols.toString();
        q.append(group);
        q.append(" FROM StatRecords WHERE SreSnaID=" + Utils.formatToSQL(ctx, sb.getSnaID()) + " AND SreSnapshotTime=");
        q.append(Utils.formatToSQL(ctx, runDate));
        q.append(" AND " + onlyNonAggregates + " AND SreIsCmeRow=" + Utils.formatToSQL(ctx, aggCmeRows));
        // group starts with ", ", so substring(2) drops that prefix. With axis1 as INT and axis3
        // as TIME, group is ", SreAxis1Integer, SreAxis3Date" and the clause becomes "GROUP BY
        // SreAxis1Integer, SreAxis3Date". With no axes there is no GROUP BY, and a single total
        // row results.
        if (group.length() > 0) {
            q.append(" GROUP BY ");
            q.append(group.substring(2));
        }
        String query = q.toString();
        if (logger.isInfoEnabled()) {
            logger.info("aggregate query: " + query);
        }
        ResultSet rs = null;
        Statement st = null;
        try {
            st = con.createStatement();
            rs = st.executeQuery(query);
            // The select lists the aggregate and then the axis columns in axis order, which
            // matches DBDataSet.getValue's positional reads; its null aggregate is never read
            // here. A TIME axis is read from its Date column only, and values() recomputes the
            // week and week-year on insert.
            DBDataSet dbDs = new DBDataSet(axis1, axis2, axis3, null, rs, con);
            final String insert = createInsertQuery(axis1, axis2, axis3, sb, runDate, false);
            logger.info("insert query: " + insert);
            insertDataSet(con, dbDs, axis1, axis2, axis3, insert);
            // Only the first, full-detail pass deletes this run's raw calc-method rows, after
            // their totals have been copied.
            if (aggCmeRows) {
                int deletes = st.executeUpdate("DELETE FROM StatRecords WHERE SreSnaID=" + Utils.formatToSQL(ctx, sb.getSnaID()) + " AND SreSnapshotTime=" + Utils.formatToSQL(ctx, runDate) + " AND SreIsCmeRow=" + Utils.formatToSQL(ctx, aggCmeRows));
                logger.info("calcmethod rows deletions after aggregate: " + deletes);
            }
        } finally {
            // The wrapper is not closed, since its close would also hand con to cleanup; only the
            // statement and result set are released.
            Utils.cleanUp(null, st, rs);
        }
    }

    private String createInsertQuery(ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3, SnapshotBean sb, Date runDate, boolean isCmeRow) {
        List<String> toInsert = new ArrayList<String>(6);
        if (axis1 != null) {
            toInsert.addAll(getStorageColumns(1, axis1));
        }
        if (axis2 != null) {
            toInsert.addAll(getStorageColumns(2, axis2));
        }
        if (axis3 != null) {
            toInsert.addAll(getStorageColumns(3, axis3));
        }

        // Only SreID, SreValue and the axis columns are JDBC parameters. The snapshot id, System
        // actor, run date, its week and week-year, and the row flag are inlined as SQL literals.
        // With an INT axis1 and a TIME axis2, four axis columns are added, giving six placeholders
        // in total.
        StringBuilder q = new StringBuilder();
        q.append("INSERT INTO StatRecords (");
        q.append("SreID, ");
        q.append("SreSnaID, ");
        q.append("SreValue, ");
        q.append("SreCreID, ");
        q.append("SreModID, ");
        q.append("SreCrDt, ");
        q.append("SreUpd, ");
        q.append("SreSnapshotTime, ");
        q.append("SreSnapshotWeek,");
        q.append("SreSnapshotWYear");
        for (String field : toInsert) {
            q.append(", ").append(field);
        }
        q.append(", SreIsCmeRow");
        // values
        q.append(") VALUES (");
        q.append("?, "); // sre ID
        try {
            q.append(Utils.formatToSQL(ctx, sb.getID()));
        } catch (FieldNotInitializedException fnie) {
            // will never happen as we're dealing with the current
            // snapshot for which access has succeeded.
        }
        q.append(", ?, "); // sre value
        q.append(systemIdSql).append(", "); // creid
        q.append(systemIdSql).append(", "); // modid
        String dateString = Utils.formatToSQL(ctx, runDate);
        q.append(dateString).append(", "); // crdt
        q.append(dateString).append(", "); // upd
        q.append(dateString).append(", "); // date
        // Resets the shared calendar to the run date for the snapshot's week columns.
        cal.setTime(runDate);
        q.append(cal.get(Calendar.WEEK_OF_YEAR)).append(", "); // week
        q.append(yearOfWeek(cal));

        for (int i = 0; i < toInsert.size(); i++) {
            q.append(", ?");
        }
        q.append(", ").append(Utils.formatToSQL(ctx, isCmeRow));
        // End of insert query
        q.append(")");
        String insertQuery = q.toString();
        return insertQuery;
    }

    private List<Object> values(ICalcAxis axis, Object value) {
        Object v = value;
        // A null axis value is replaced by its type's placeholder, so no axis column is stored as
        // null; a null TIME value becomes the epoch date.
        if (v == null) {
            v = axis.getNullValuePlaceholder(ctx);
            logger.info("replacing null value with placeholder " + axis.getNullValuePlaceholder(ctx) + " (type: " + axis.getType() + " userC: " + axis.getUserCode() + ")");
        }
        // The date is first cut to the axis's time granularity, then the week and week-year are
        // taken from it, matching the three TIME storage columns in order.
        if (axis.getType() == AxisType.TIME) {
            Date asDate = (Date)v;
            asDate = axis.getTimeGranularity().applyTo(cal, asDate);
            cal.setTime(asDate);
            return Arrays.asList((Object)asDate, cal.get(Calendar.WEEK_OF_YEAR), yearOfWeek(cal));
        }
        return Arrays.asList(v);
    }


    private Object yearOfWeek(GregorianCalendar tmpCal) {
        int ret = tmpCal.get(Calendar.YEAR);
        // Week numbers follow the calendar's own settings. A 1 January that falls in week 52 or 53
        // counts toward the previous year, and a 30 December in week 1 counts toward the next
        // year.
        if (tmpCal.get(Calendar.WEEK_OF_YEAR) > 50 && tmpCal.get(Calendar.MONTH) == Calendar.JANUARY) {
            // week started in december ... thus belongs to the previous year
            --ret;
        } else if (tmpCal.get(Calendar.WEEK_OF_YEAR) == 1 && tmpCal.get(Calendar.MONTH) == Calendar.DECEMBER) {
            // week 1 ends in january ... thus belongs to the next year
            ++ret;
        }
        return ret;
    }

    private String getReadColumns(int axisNumber, ICalcAxis axis) {
        // Gives the single column used to filter and group an axis. TIME uses only its Date
        // column, and IGNORED yields null, which record avoids by dropping such axes.
        switch (axis.getType()) {
        case TIME:
            return "SreAxis" + axisNumber + "Date";
        case DELAY:
        case INT:
            return "SreAxis" + axisNumber + "Integer";
        case STRING:
            return "SreAxis" + axisNumber + "String";
        case FOB:
            return "SreAxis" + axisNumber + "Fob";
        case REF:
            return "SreAxis" + axisNumber + "Ref";
        default:
            return null;
        }
    }

    /**
     * The list order must match what values returns for the same axis, since parameters are bound
     * by position.
     */
    private List<String> getStorageColumns(int axisNumber, ICalcAxis axis) {
        if (axis == null) {
            return Collections.emptyList();
        }
        switch (axis.getType()) {
        case TIME:
            return Arrays.asList("SreAxis" + axisNumber + "Date", "SreAxis" + axisNumber + "Week", "SreAxis" + axisNumber + "WYear");
        case DELAY:
        case INT:
            return Arrays.asList("SreAxis" + axisNumber + "Integer");
        case STRING:
            return Arrays.asList("SreAxis" + axisNumber + "String");
        case FOB:
            return Arrays.asList("SreAxis" + axisNumber + "Fob");
        case REF:
            return Arrays.asList("SreAxis" + axisNumber + "Ref");
        default:
            return Collections.emptyList();
        }
    }
}
