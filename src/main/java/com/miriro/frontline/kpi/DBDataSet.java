/*
 * Wraps an open JDBC result set and its connection as a dataset. Callers step through rows with
 * next, read each row with getValue, then call close to release the statement, result set and
 * connection together. SQL errors become FrontlineException, except in close, where they are only
 * logged.
 */
package com.miriro.frontline.kpi;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBDataSet extends AbstractDataSet {
    private static final Log logger = LogFactory.getLog(DBDataSet.class);

    private ResultSet rs;

    private Connection con;

    public DBDataSet(ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3, Aggregate a, ResultSet rs, Connection con) {
        super(axis1, axis2, axis3, a);
        if (rs == null || con == null)
            throw new NullPointerException("ResultSet cannot be null");
        else {
            this.rs = rs;
            this.con = con;
        }
    }

    public boolean next() throws FrontlineException {
        try {
            return rs.next();
        } catch (SQLException e) {
            throw new FrontlineException(e.getMessage(), e);

        }
    }

    public SnapValue getValue() throws FrontlineException {
        // Columns are read by position: the value is column 1, then one column per non-null axis
        // in order, so with only axes 1 and 3 set, axis3 is read from column 3.
        int i = 1;
        try {
            BigDecimal value = rs.getBigDecimal(i++);
            Object a1 = null;
            Object a2 = null;
            Object a3 = null;
            if (getAxis1() != null)
                a1 = rs.getObject(i++);
            if (getAxis2() != null)
                a2 = rs.getObject(i++);
            if (getAxis3() != null)
                a3 = rs.getObject(i++);

            SnapValue ret = new SnapValue(value, a1, a2, a3);
            return ret;
        } catch (SQLException e) {
            throw new FrontlineException(e.getMessage(), e);
        }
    }

    public void close() {
        try {
            // The statement is recovered from the result set so it can be released along with the
            // result set and connection.
            Statement st = rs.getStatement();
            Utils.cleanUp(con, st, rs);
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Returns the connection given to the constructor; ctx is ignored.
     */
    public Connection getConnection(FlContext ctx) throws SQLException {
        return con;
    }

}
