package com.miriro.frontline;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The data source that connect to the database.
 * It's a wrapper of a JNDI datasource or the MiriRo
 * basic connection
 * 
 */
public class FlDataSource implements DataSource, FlManager {
	/** Logger */
	private static final Log logger = LogFactory.getLog(FlDataSource.class);
	/**
	 * the datasource to use
	 */
	private DataSource dataSource;
	
	/**
	 * the jndi name of the datasource, if a JNDI datasource is used
	 */
	private String jndiName = null;
	
	public void setDataSource(DataSource telDS) {
		dataSource = telDS;
	}
	
	public DataSource getDataSource() {
		return dataSource;
	}

	public boolean isInitialize() {
		return dataSource != null;
	}
	
	public String getJndiName() {
		return jndiName;
	}
	
	private void setJndiName(String telJndiName) {
		jndiName = telJndiName;
	}

	/**
	 * tries to establishes a connection with the datasource
	 * 
	 * @return Connection
	 * @exception SQLException
	 */
	@Override
	public Connection getConnection() throws SQLException {
		// Any failure, not only SQLException, is logged and rethrown as SQLException with the
		// original class name in the message.
		try {
			return dataSource.getConnection();
		}
		catch (Exception e) {
			logger.error("getConnection: an exception occured", e);
			throw new SQLException("[FlDataSource.getConnection   -an exception occured:["+e.getClass().getName()+"] : "+e.getMessage());
		}
	} 

	/**
	 * tries to establishes a connection with the datasource
	 * 
	 * @return Connection
	 * @exception SQLException
	 */
	@Override
	public Connection getConnection(String username, String password) throws SQLException {
		try {
			return dataSource.getConnection(username, password);
		} catch(Exception e) {
			logger.error("getConnection(u,p): an exception occured",e);
			throw new SQLException("[FlDataSource.getConnection(u,p)   -an exception occured:["+e.getClass().getName()+"] : "+e.getMessage());
		}
	}

	/**
	 * @see javax.sql.DataSource#getLogWriter()
	 */
	@Override
	public PrintWriter getLogWriter() throws SQLException  {
		return dataSource.getLogWriter();
	}

	/**
	 * @see javax.sql.DataSource#getLoginTimeout()
	 */
	@Override
	public int getLoginTimeout() throws SQLException {
		return dataSource.getLoginTimeout();
	}

	/**
	 * @see javax.sql.DataSource#setLogWriter(PrintWriter)
	 */
	@Override
	public void setLogWriter(PrintWriter out) throws SQLException {
		dataSource.setLogWriter(out);
	}

	/**
	 * @see javax.sql.DataSource#setLoginTimeout(int)
	 */
	@Override
	public void setLoginTimeout(int seconds) throws SQLException {
		dataSource.setLoginTimeout(seconds);
	}

	/*************************************************************************	
	 * FlManager Implementation
	 *************************************************************************/	
	/**
	  * reload the datasource  
	  * 
	  * @throws FrontlineException
	  */
	@Override
	public void reload() throws FrontlineException {
		// getClass().equals matches MiriRoDataSource itself but not subclasses. For any other
		// source, such as a JNDI one, reload and terminate do nothing.
		if(dataSource.getClass().equals(MiriRoDataSource.class)) {
			((MiriRoDataSource)dataSource).reload();
		}
	}

	/**
	  * destroy the datasource  
	  */
	@Override
	public void terminate() {
		if(dataSource.getClass().equals(MiriRoDataSource.class)) {
			((MiriRoDataSource)dataSource).terminate();
		}
	}

	/*************************************************************************	
	 * 
	 * 	S T A T I C   M E T H O D S   
	 * 
	 *************************************************************************/	
	/**
	 * it must be the only entry to generate a data source
	 * 
	 * @param params
	 * @return FlDataSource
	 */
	public static FlDataSource factory(Hashtable params, FlContext context) throws FrontlineException {
		// A JNDI source is tried first when JndiDataSourceName is set. Any exception there is
		// logged, and an MiriRoDataSource built from the same params is used instead.
		logger.debug("factory()");
		FlDataSource flds = new FlDataSource();
		DataSource ds = null;
		
		// the user don't want to open his connection
		if(params.get("JndiDataSourceName") != null) {
			String num = null;
			// build the information		
			try {		
				logger.info("> Initializing JNDI DataSource... ");
				flds.setJndiName((String)params.get("JndiDataSourceName"));
				ds = createJndiDataSource(flds.getJndiName());
				logger.debug("JndiDataSourceName: done ");
				// The webapp number from the licence selects the base row used by the
				// same-database check.
				num = context.getLicenceManager().getLicence().getWebappNumber();
				logger.debug("lic num: done ");
			} catch(Exception e) {
				logger.error(e.getMessage());
			}

		    // The JNDI source is accepted only if it reaches the same database as the one
		    // configured by params. A mismatch throws instead of falling back.
		    if(ds != null && !hasSameDB(ds, new MiriRoDataSource(params, context), num)) { 
		    	throw new FrontlineException("the datasource '"+flds.getJndiName()+"' can't be used with your licence");
		    }
			logger.debug("test licence: OK ");
		}
		
		

		// Reached when no JNDI name is set or the lookup failed. ds is always assigned here, so
		// the factory never returns null.
		if(ds == null) {
			logger.info("> Initializing MiriRo DataSource... ");
			flds.setJndiName(null);
			ds = new MiriRoDataSource(params, context);
		}
		
		// set the result value
		if(ds != null) flds.setDataSource(ds);
		else flds = null;
		
		return flds;
	}

	/**
	 * execute the query and return the first result of the query
	 * 
	 * @param telDS the datasource
	 * @param telQuery the query to execute
	 * @return the first column of the first row, or null
	 * @throws FrontlineException
	 */
	private static String exec(DataSource telDS, String telQuery) throws FrontlineException {
		// Any query containing "update" in any case is run as an update and returns null.
		// Otherwise column 1 of the first row is returned, or null when there are no rows.
		logger.debug("exec("+telQuery+")");
		Connection 	con = null; 		
		Statement 	stmt = null; 
		ResultSet	rs = null;
		String		res = null;
		boolean		isUpdate = false;
		
		try {	
			con = telDS.getConnection();		
			stmt = con.createStatement();		
			// TODO:découper l'eventuelle condition where pour TOUJOURS prendre le premier ???????????????????
			if(telQuery.toLowerCase().indexOf("update")>-1) {
				stmt.executeUpdate(telQuery);
			}
			else {
				isUpdate = true;
				rs = stmt.executeQuery(telQuery);
				if(rs.next()) res = rs.getString(1);
			}
		} 
		catch (SQLException e){
			logger.error(e.getMessage());
			throw new FrontlineException(e.getMessage());
		}
		finally { 
			// close the resultset
			if(isUpdate) {
				// The result set exists only on the query path. Each close is guarded separately
				// so one failure does not skip the others.
				try {		
					rs.close();
				} catch (Exception e) {
					logger.error("[com.miriro.frontline.FlDataSource.exec]: ResultSet can't be close");
				}
			}
			// close the statement
			try {		
				stmt.close();
			} catch (Exception e) {
				logger.error("[com.miriro.frontline.FlDataSource.exec]: Statement can't be close");
			}
			// close the connection
			try {		
				con.close();
			} catch (Exception e) {
				logger.error("[com.miriro.frontline.FlDataSource.exec]: Connection can't be close");
			}
		}
		
		return res;
	}
	
	/**
	 * check is the two databases are the same
	 * the two database can't have an equivalents application_id so the test will be effectu with
	 * an update of datas on the database
	 *  
	 * @param telDs1 the first datasource to check
	 * @param telDs2 the second datasource to check
	 * @param telLicNum the number of the license used to identify the database 
	 * @return true if the two databases has the same database
	 */
	private static boolean hasSameDB(DataSource telDs1, DataSource telDs2, String telLicNum) throws FrontlineException {
		logger.debug("hasSameDB");
		boolean res = false;
		
		// build the license code
		String tmpString = "000000"+Long.toHexString(Long.parseLong(telLicNum));
		// The decimal licence number becomes six hex digits followed by ten zeros, e.g. "255"
		// gives "ff", then "0000ff", then "0000ff0000000000". Longer hex keeps only its last six
		// digits, and a non-numeric value throws NumberFormatException.
		telLicNum = tmpString.substring(tmpString.length()-6, tmpString.length())+"0000000000";
		// 1.set the license code
		String key = Integer.toString(new Random(new Date().getTime()).nextInt());
		// TODO:implanter ces differentes fonctions ???????????????????
		String query1 = "update base set basmbm="+key+" where basid = '"+telLicNum+"'";
		// 2.get the license code
		String query2 = "select basmbm from base where basid = '"+telLicNum+"'";
		// 3.remettre le champ a NULL car c'est ok !
		String query3 = "update base set basmbm= NULL where basid = '"+telLicNum+"'";
		// 1.set the license code
		exec(telDs1, query1);
		// 2.get the license code
		String key2 = exec(telDs2, query2);

		// The sources match only if the random key written through telDs1 is read back through
		// telDs2, meaning both reach the same base row. Otherwise both sources are only described
		// in the log.
		if(key.equals(key2)) res = true;
		else {
			
			try {
							
				String dbname = telDs1.getConnection().getCatalog();
				String dburl = telDs1.getConnection().getMetaData().getURL();
				
				logger.info(":telDs1> catalog :\t'"+dbname+"' > "+telDs1.getConnection().getMetaData().getCatalogTerm());
				logger.info(":telDs1> product Name :\t"+telDs1.getConnection().getMetaData().getDatabaseProductName());
				logger.info(":telDs1> url :\t"+dburl);
				
				dbname = telDs2.getConnection().getCatalog();
				dburl = telDs2.getConnection().getMetaData().getURL();
				
				logger.info(":telDs2> catalog :\t'"+dbname+"' > "+telDs2.getConnection().getMetaData().getCatalogTerm());
				logger.info(":telDs2> product Name :\t"+telDs2.getConnection().getMetaData().getDatabaseProductName());
				logger.info(":telDs2> url :\t"+dburl);
			}
			catch(Exception e) {
				logger.error("erreur \u00e0 la lecture des cataloques: "+e.getMessage());
			}
		
		}
		// 3.remettre le champ a NULL car c'est ok !
		exec(telDs1, query3);
		
		// basmbm has been reset to NULL through telDs1 in both outcomes before returning.
		return res;
	}
		
	/**
	 * build a DataSource from JNDI name
	 * @param jndiName
	 * @return the DataSource that contains the connection pool
	 */
	private static DataSource createJndiDataSource(String jndiName) throws FrontlineException {
		logger.debug("createJndiDataSource("+jndiName+")");
		DataSource laDs = null;
		// Lookup order is the java:comp/env/ name, then the bare name, then the "java:" prefix.
		// Only the last failure is reported.
		try {
			// a) Obtain our environment naming context
			Context initCtx = new InitialContext();
			// b) Look up our data source
			laDs = (DataSource)initCtx.lookup("java:comp/env/" + jndiName);
		} catch (NamingException e) {
			try {
				// fall back to the bare JNDI name
				InitialContext ctx = new InitialContext();
				laDs = (javax.sql.DataSource)ctx.lookup(jndiName);
			} catch (javax.naming.NamingException e1) {
				try {
					// essai avec java:name pour le support de wls plugin ...
					InitialContext ctx = new InitialContext();
					laDs = (javax.sql.DataSource) ctx.lookup("java:" + jndiName);
				} catch (javax.naming.NamingException e2) {
	    			throw new FrontlineException("the datasource '"+jndiName+"' can't be initialize:\n"+e2.getMessage());													// something weird occur
				}
			}
		}
		return laDs;
	}

	@Override
	public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return dataSource.getParentLogger();
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) {
		return true;
	}

	@Override
	public <T> T unwrap(Class<T> iface) {
		return null;
	}
}
