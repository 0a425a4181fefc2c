/*
 * Static queries and a copy operation for the links of a mass mailing: listing a mailing's links,
 * reading its filter link ID, recomputing each link's distinct click count from the inbound log,
 * and cloning a link onto another mailing.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.EMailLinkBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class	EMailLinkBaseHelper extends 	BasicHelper<EMailLinkBean> {

	protected static final Log	logger = LogFactory.getLog(EMailLinkBaseHelper.class);

	public EMailLinkBaseHelper( EMailLinkBean link ) {
		super( link );
	}

	/**
	 * Get mailing's links.
	 * @param	context				FlContext object.
	 * @param	emailingID			Mailing's ID.
	 * @return	Vector
	 */
	public static Vector getVectLinks( FlContext context, String emailingID ) {
		String[]	fields = { "ElnID", "ElnWopID:WopNam" };
		String[][]	query = { { "ElnEmlID = "+Utils.formatToSQL(context, emailingID) } };

		Vector		result;
		try {
			// Any failure in listSummary yields an empty Vector instead of an exception.
			result = EMailLinkBean.listSummary( context, fields, query );
		} catch( Exception e ) {
			result = new Vector();
			logger.debug( "No link found! "+e );
		}
		return result;
	}
	/**
	 *	Get link's ID.
	 *	@param	context				FlContext.
	 *	@param	emailingID			Mailing's ID.
	 *	@throws FrontlineException
	 *	@throws AccessDeniedException
	 */
	public static String getLinkID(FlContext context, String emailingID ) throws FrontlineException, AccessDeniedException {
		// Building the bean can still throw its declared exceptions; only a failing getter is
		// swallowed, leaving null.
		MassEmailingBean	meBean = new MassEmailingBean(emailingID,context);
		String				emlFltLinkElnID = null;
		try
		{
			emlFltLinkElnID = meBean.getEmlFltLinkElnID();
		}
		catch( Exception e)
		{
		}
		return emlFltLinkElnID;
	}

	/**
	 *	Update emaillink distinct number of clicks.
	 *	@param	context				FlContext.
	 */
	public static void updateDistinctNbClicks( FlContext context )  {
		Connection	conn = null;
		Statement	stmt = null;
		Statement	stmt2 = null;
		ResultSet	rs = null;
		try{
			conn = context.getConnection();
			// Counts distinct visitors per link over log rows with status 0 or 1 only, leaving out
			// rows without a link.
			String	query = "SELECT IblElnID, COUNT(DISTINCT IblVisitorID) AS NbDistinctClick FROM INBOUNDLOG" +
							" WHERE (IbLStatus = 1 OR IblStatus = 0) AND IblElnID IS NOT NULL GROUP BY IblElnID";
			stmt  = conn.createStatement();
			stmt2 = conn.createStatement();
			rs = stmt.executeQuery( query );
			// Updates go through the second Statement because executing on stmt would close the
			// ResultSet still being read.
			while(rs.next())  {
				String	elnID = rs.getString("IblElnID");
				int		nbDistinctClick = rs.getInt("NbDistinctClick");
				StringBuilder	updateQuery = new StringBuilder("UPDATE Emaillink SET ElnNbDistinctClick = ");
				updateQuery.append(Utils.formatToSQL(context, Integer.valueOf(nbDistinctClick)));
				updateQuery.append(" WHERE ElnID = ");
				updateQuery.append(Utils.formatToSQL(context, elnID));
				stmt2.executeUpdate(updateQuery.toString());
			}
		} catch( SQLException e )  {
			logger.error("Exception updating Emaillink", e);
		} finally  {
			// Each close sits in its own try, so a null or failing resource does not stop the
			// others from closing.
			try{rs.close();}catch(Exception e){}
			try{stmt.close();}catch(Exception e){}
			try{stmt2.close();}catch(Exception e){}
			try{conn.close();}catch(Exception e){}
		}
	}

	public void duplicateEmailLink( String emlID ) throws FrontlineException, AccessDeniedException {
		// Clearing the ID before save lets the copy be stored under emlID with both click counters
		// reset to 0.
		bean.setElnID( null );
		bean.setElnEmlID( emlID );
		bean.setElnNbCLick( 0 );
		bean.setElnNbDistinctClick( 0 );
		bean.save();
	}
}
