/*
 * Hands out string IDs made of a 6-hex-digit database prefix followed by a 10-hex-digit counter.
 * Counters are reserved from the Base table in blocks of packetSize. getPacket reads BasCounter
 * from the row keyed by the prefix plus ten zeros, advances it by the block size, and keeps the
 * reserved range in currentNumber and lastNumber. getID consumes that range and reserves a new
 * block once it is exhausted. The public constructor reserves the first block, so the factory is
 * ready as soon as it is built.
 */
package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IdFactory implements FlManager
{
    private static final Log logger = LogFactory.getLog(IdFactory.class);

	protected String dbString;

	/**
	 * currentNumber is the last counter value used and lastNumber is the top of the reserved
	 * block; getID reads and updates them under its own lock.
	 */
	private AtomicLong currentNumber = new AtomicLong(0);
	private AtomicLong lastNumber = new AtomicLong(0);
	
	protected short packetSize;

	protected FlContext myCtx;

	/**
	 * Leaves dbString, myCtx and packetSize unset.
	 */
	protected IdFactory() throws FrontlineException
	{
	}

	public synchronized String getID() throws FrontlineException
	{
		// A new block is reserved once the counter has passed the top of the current one.
		if (currentNumber.longValue()>lastNumber.longValue()) getPacket();		
		
		long regCpt=currentNumber.incrementAndGet();
		// The counter is rendered as lowercase hex, zero-padded, keeping only the low 10 digits;
		// with prefix "00001a", a counter of 255 yields "00001a00000000ff".
		String tmpString="0000000000"+Long.toHexString(regCpt);
		String regString=tmpString.substring(tmpString.length()-10,tmpString.length());
		return dbString+regString;
	}

	public IdFactory(long dbNumber,FlContext initCtx) throws FrontlineException
	{
		myCtx=initCtx;
		// Example: dbNumber 26 gives hex "1a", padded to "0000001a" and cut to the last six
		// characters, "00001a".
		String tmpString="000000"+Long.toHexString(dbNumber);
		dbString=tmpString.substring(tmpString.length()-6,tmpString.length());

		packetSize=100;

		getPacket();
	}

	private void getPacket() throws FrontlineException
	{
		Statement stmt=null;
		ResultSet rs=null;

		Connection flDbConnection = null;

		String selectQuery="";
		String updateQuery="";
		String threadName= Thread.currentThread().getName();
		try
		{
			flDbConnection =myCtx.getConnection();
			stmt=flDbConnection.createStatement();
			// The row key is the prefix followed by ten zeros, the same value getBaseID returns.
			selectQuery="SELECT * FROM Base WHERE BasID = "+Utils.formatToSQL(myCtx,dbString+"0000000000");
			rs=stmt.executeQuery(selectQuery);
			boolean isDbFound=false;
			long cptBefore=0;
			long cptAfter=0;
			long lastValue = lastNumber.get();
			if (rs.next())
			{
				isDbFound=true;
				cptBefore=rs.getLong("BasCounter");
				// If this instance already holds a block beyond the stored counter, numbering
				// continues from that block rather than stepping back.
				if(lastValue > cptBefore) {
					cptBefore = lastValue;
				}
				// Example: BasCounter 100 with packetSize 100 stores 200 and sets currentNumber to
				// 101 and lastNumber to 200.
				cptAfter=cptBefore+packetSize;
				cptBefore=cptBefore+1;
			}
			if (!isDbFound) throw new FrontlineException("[IdFactory.getPacket()] Can't find line for database N\u00b0 "+dbString);

			updateQuery="UPDATE Base SET BasCounter="+cptAfter+" "+
				    "WHERE BasID = "+Utils.formatToSQL(myCtx,dbString+"0000000000");
			int nbLignesMaj=stmt.executeUpdate(updateQuery);
			// Exactly one Base row must be updated; anything else aborts before the in-memory
			// range changes.
			if (nbLignesMaj!=1) throw new FrontlineException("[IdFactory.getPacket()] Number of updated line(s) = "+nbLignesMaj);

			currentNumber.set(cptBefore);
			lastNumber.set(cptAfter);
		}
		catch(SQLException ex)
		{
			logger.error("[IdFactory.getPacket()] " + threadName + " SQLException : " + ex.getMessage());
			logger.error("[IdFactory.getPacket()] " + threadName + " SQLState : " + ex.getSQLState());
			logger.error("[IdFactory.getPacket()] " + threadName + " Vendor : " + ex.getErrorCode());
			throw new FrontlineException(threadName + ": Unable to get packet for next id generation, after '"+currentNumber.get()+"' previous id", ex);
		}
		finally
		{
			if(rs != null){
				try{
					rs.close();
				}catch(SQLException e){
					logger.error(threadName +"Closing result set error occurs when getting id packet", e);
				}
			}

			if(stmt != null){
				try{
					stmt.close();
				}catch(SQLException e){
					logger.error(threadName +"Closing statement error occurs when getting id packet", e);
				}
			}

			if(flDbConnection != null){
				try{
					flDbConnection.close();
				}catch(SQLException e){
					logger.error(threadName +"Closing connection occurs when getting id packet", e);
				}
			}
		}
	}

	public void reload() throws FrontlineException
	{
	}

	/**
	 * Clears the prefix and the context after logging under the context name.
	 */
	public void terminate()
	{
		String ctxName=myCtx.getContextName();
		logger.debug(new Date()+" "+ctxName+" unloading IdFactory.");

		dbString=null;
		myCtx=null;

		logger.debug(new Date()+" "+ctxName+" IdFactory unloaded.");
	}

	public String getBaseID()
	{
		return dbString+"0000000000";
	}
}
