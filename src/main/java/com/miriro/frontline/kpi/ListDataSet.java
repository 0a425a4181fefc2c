/*
 * Serves a data set from an in-memory iterable of SnapValue, one per next call, and opens a
 * database connection only when one is asked for.
 */
package com.miriro.frontline.kpi;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListDataSet extends AbstractDataSet
{
	private Iterator<SnapValue> it;

	private Connection con;

	private Log logger = LogFactory.getLog(this.getClass());

	private SnapValue current;

	public ListDataSet(ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3, Aggregate aggregate, Iterable<SnapValue> values)
	{
		super(axis1, axis2, axis3, aggregate);
		it = values.iterator();
	}

	/**
	 * Moves to the next value and caches it for getValue; at the end it returns false and the last
	 * value stays cached.
	 */
	public boolean next() throws FrontlineException
	{
		logger.info("getValue");
		boolean ret = it.hasNext();
		if (ret) current = it.next();
		return ret;
	}

	public SnapValue getValue() throws FrontlineException
	{
		logger.info("getValue");
		return current;
	}

	public void close()
	{
		Utils.cleanUp(con, null, null);
	}

	/**
	 * Opens on the first call and reuses the connection afterwards; close passes it to
	 * Utils.cleanUp.
	 */
	public Connection getConnection(FlContext ctx) throws SQLException
	{
		if (con == null) con = ctx.getConnection();
		return con;
	}
}
