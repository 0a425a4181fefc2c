/*
 * Cursor over calculation results: next advances and getValue returns the current SnapValue,
 * alongside the aggregate, three axes and a connection that close releases.
 */
package com.miriro.frontline.kpi;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.sql.Connection;
import java.sql.SQLException;

public interface IDataSet
{
	Aggregate getAggregate();

	ICalcAxis getAxis1();

	ICalcAxis getAxis2();

	ICalcAxis getAxis3();

	boolean next() throws FrontlineException;

	SnapValue getValue() throws FrontlineException;

	void close();

	Connection getConnection(FlContext ctx) throws SQLException;
}
