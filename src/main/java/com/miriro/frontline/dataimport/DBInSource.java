package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <b>DBInSource</b> class is an implementation of <i>InSource</i>.<br>
 * It uses JDBC to retrieve a database result.
 * <p>
 * In case of multivalued attributes, it only supports one of the following method :<br>
 * <li>use accumulator (Java style) to accumulate value if first keys are the same for several registers
 * <li>set group value for non-key attributes
 * <p>
 * Example :<br>
 * <code> code<br>dName<br><"value1","name1"><br><"value1","name1bis"><br>
 * <p>
 * will retrieve one row with code = "value1" and dName = ("name1","name1bis")<br>
 * 
 */

public class DBInSource implements InSource{

   private static final Log logger = LogFactory.getLog(DBInSource.class);

	/** Name of JDBC driver class to use */
	private String dbClassName = null;

	/** URL of the database to query */
	private String dbUrl = null;

	/** Username for the connection to the database */
	private String dbUsername = null;

	/** Password for the connection to the database */
	private String dbPassword = null;

	/** Query to execute. The result of that query defines the source data */
	private String query = null;

	/**
	 * List of multivalued keys to concatenate several registers (matching the keys) into one (see above for a discussion on multivalued attributes)
	 */
	private String mvaKeys = null;

	/** JDBC connection to the database */
	private Connection cx = null;

	/** JDBC statement to use to execute the query */
	private Statement stmt = null;

	/** JDBC result of the query */
	private ResultSet rs = null;

	/** Number of columns of the result */
	private int columnCount = 0;

	/** Flag to indicate that the current register has been fetched but not yet returned (set to true)*/
	private boolean hasBeenFetched = false;

	/** Vector of multivalued keys */
	private Vector vectMvaKeys = null;

	private static String file = "DBInSource";


	/*----- METHODS -----*/
	public String getFileName() {
		return file;
	}

	/**
	 * Close data source<br>
	 * Closing the JDBC connection or the like
	 * 
	 * @throws FrontlineException a data source specific exception occured
	 */
	public void close() throws FrontlineException {
		// Each close has its own try, so a failure or a null field, as after a failed open, does
		// not skip the others.
		try {
			rs.close();
		} catch (Exception ex) {}
		try {
			stmt.close();
		} catch (Exception ex) {}
		try {
			cx.close();
		} catch (Exception ex) {}

		// Nulled so a second close() is harmless and open() starts from fresh objects.
		rs = null;
		stmt = null;
		cx = null;
	}

	/**
	 * Get next data row
	 * 
	 * @return vector of data elements (= row)<br>null, if no more data is available
	 * @throws FrontlineException a data source specific exception occured
	 */
	public Vector next() throws FrontlineException {
		// Returns null only when no row is left at all; when the cursor runs out mid-group, the
		// group gathered so far is returned.
		Vector vectResult = null;

		/* Get database result to create vector of data elements */
		try {
			Object[] objMvaKeys = null;
			Vector vectValues = null;
			Object objValue = null;
			int ctr = 0,
				idx = 0;
			try {
				// A row left over by the previous call (hasBeenFetched) is processed again instead
				// of advancing the cursor, so the first row of each group is never skipped.
				while (hasBeenFetched || rs.next()) {
					hasBeenFetched = false;

					/* Get all columns of a registers */
					vectValues = new Vector();
					for (int i = 1; i <= columnCount; i++) {
						// fetch value
						objValue = rs.getObject(i);

						// handle conversion of BigDecimals to Double
						if (objValue instanceof BigDecimal && ((BigDecimal)objValue).precision() <= 15) {
							// Callers get Double instead of BigDecimal; a number with more digits
							// than a double holds stays a BigDecimal.
							objValue = new Double(((BigDecimal)objValue).doubleValue());
						}

						vectValues.addElement(objValue);
					}

					/* Process register... */
					// No multivalued attributes = return register as it comes in
					if (vectMvaKeys == null) {
						vectResult = vectValues;
						break;
					}
					// multivalued attributes defined
					else {
						/* Compare keys */
						if (objMvaKeys != null) {
							for (int i = 0; i < vectMvaKeys.size(); i++) {
								idx = ((Integer)vectMvaKeys.elementAt(i)).intValue();
								// Key columns are 1-based, hence idx - 1. Two null keys count as
								// equal.
								if ((objMvaKeys[i] == null && vectValues.elementAt(idx - 1) != null)
								|| (objMvaKeys[i] != null && !objMvaKeys[i].equals(vectValues.elementAt(idx - 1)))) {
									// keys differ: keep this register for the next call
									hasBeenFetched = true;
									break;
								}
							}
						} else {
							objMvaKeys = new Object[vectMvaKeys.size()];
						}

						// Leave without merging; the differing row becomes the first row of the
						// next call's group.
						if (hasBeenFetched) {
							break;
						}

						/* Compile multivalued similar registers (add values to existing result) */
						if (vectResult == null) {
							// create new vector of empty elements with size of one row
							// (that's done to apply setElementAt(...) to the vector)
							vectResult = new Vector(Arrays.asList(new Object[columnCount]));
						}
						for (int i = 0; i < vectValues.size(); i++) {
							objValue = vectValues.elementAt(i);
							// Here idx is the position within vectMvaKeys, not a column number;
							// key columns simply keep the value of the latest row of the group.
							if ((idx = vectMvaKeys.indexOf(new Integer(i + 1))) != -1) {
								objMvaKeys[idx] = objValue;
							} else {
								// how many registers have been merged so far
								// (0=first register, 1=single value, otherwise=Vector)
								switch (ctr) {
									case 0 :
										break;
									// Second row of a group: the stored scalar becomes a Vector of
									// both values. With keys "1", rows ("value1","name1"),
									// ("value1","name1bis"), ("value2","x") give
									// ["value1",["name1","name1bis"]] on one call and
									// ["value2","x"] on the next. A group of one row keeps plain
									// scalar values.
									case 1 :
										Vector vectMvaValues = new Vector();
										vectMvaValues.addElement(vectResult.elementAt(i));
										vectMvaValues.addElement(objValue);
										objValue = vectMvaValues;
										break;
									default :
										Vector multiValue = (Vector)vectResult.elementAt(i);
										multiValue.addElement(objValue);
										objValue = multiValue;
										break;
								}
							}
							vectResult.setElementAt(objValue, i);
							objValue = null;
						}
					}
					ctr++;
				}
			} finally {
				objMvaKeys = null;
				vectValues = null;
			}
		} catch (Exception ex) {
			logger.error("[DBInSource] an error has occured while retrieving data from database");
			logger.error("STACK TRACE", ex);
			// The cause is only logged; the thrown exception carries just the message.
			throw new FrontlineException("[DBInSource] an error has occured while retrieving data from database");
		}
		return vectResult;
	}

	/**
	 * Open new data source<br>
	 * This method sets up a connection or the like
	 * 
	 * @throws FrontlineException a data source specific exception occured
	 */
	public void open() throws FrontlineException {
		try {
			/* Create connection */
			// Load JDBC driver
			try {
				Class.forName(dbClassName);
			} catch (Exception ex) {
				throw new FrontlineException("unable to load JDBC Driver " + dbClassName + " (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
			}

			// create connection to data base
			try {
				cx = DriverManager.getConnection(dbUrl, dbUsername, dbPassword);
			} catch (Exception ex) {
				throw new FrontlineException("unable to get connection to database " + dbUrl + " (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
			}

			/* Get data */
			// create new statement
			try {
				stmt = cx.createStatement();
			} catch (Exception ex) {
				throw new FrontlineException("unable to create statement (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
			}
			// execute query
			try {
				rs = stmt.executeQuery(query);
			} catch (SQLException ex) {
				logger.error("[DBInSource] SQLException (" + ex.getErrorCode() + " / " + ex.getSQLState() + ") : " + ex.getMessage());
				// Walk the chained SQLExceptions so every driver error reaches the log before the
				// generic message is thrown.
				while((ex = ex.getNextException()) != null) {
					logger.error("[DBInSource] SQLException (" + ex.getErrorCode() + " / " + ex.getSQLState() + ") : " + ex.getMessage());
				}
				throw new FrontlineException("unable to execute query " + query);
			} catch (Exception ex) {
				throw new FrontlineException("unable to execute query " + query);
			}


			/* Get columnCount */
			try {
				columnCount = rs.getMetaData().getColumnCount();
			} catch (Exception ex) {
				throw new FrontlineException("unable to determine column count");
			}

			// Reset so a reopened source does not replay a row from the previous result set.
			hasBeenFetched = false;

			/* Parse multivalued keys */
			if (mvaKeys != null) {
				// "1;3" becomes Integer 1 and Integer 3 in place, and each must lie in
				// 1..columnCount. A non-numeric entry throws NumberFormatException, which the
				// generic catch below wraps.
				vectMvaKeys = Utils.explodeList(mvaKeys, ";");
				// transform list of strings to numbers
				for (int i = 0; i < vectMvaKeys.size(); i++) {
					int intKey = Integer.parseInt((String)vectMvaKeys.elementAt(i));
					if (intKey < 1 || intKey > columnCount) {
						throw new FrontlineException("multival keys must be greater than 0 and smaller or equals number of columns");
					}
					vectMvaKeys.setElementAt(new Integer(intKey), i);
				}
			}
		}
		catch (FrontlineException ex) {
			// Release whatever was opened before the failure; fields that are still null throw
			// inside their try and are ignored.
			try {rs.close();} catch (Exception exDb) {}
			try {stmt.close();} catch (Exception exDb) {}
			try {cx.close();} catch (Exception exDb) {}
			throw new FrontlineException("[DBInSource] " + ex.getMessage());
		}
		catch (Exception ex) {
			try {rs.close();} catch (Exception exDb) {}
			try {stmt.close();} catch (Exception exDb) {}
			try {cx.close();} catch (Exception exDb) {}
			throw new FrontlineException("[DBInSource] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	public void reset() throws FrontlineException {
		// Re-executes the query, so reading restarts from the first row.
		close();
		open();
	}

	/**
	 * Set JDBC driver name
	 * 
	 * @param newDbClassName Class name of JDBC driver
	 */
	public void setDbClassName(String newDbClassName) {
		dbClassName = newDbClassName;
	}

	/**
	 * Set database password
	 * 
	 * @param newDbPassword Password to connect to database
	 */
	public void setDbPassword(String newDbPassword) {
		dbPassword = newDbPassword;
	}

	/**
	 * Set database URL
	 * 
	 * @param newDbUrl Database to connect against
	 */
	public void setDbUrl(String newDbUrl) {
		dbUrl = newDbUrl;
	}

	/**
	 * Set database user
	 * 
	 * @param newDbUsername User to connect to database
	 */
	public void setDbUsername(String newDbUsername) {
		dbUsername = newDbUsername;
	}

	/**
	 * Key numbers (semi colon separated) for multivalued attributes
	 * 
	 * @param newMvaKeys Key numbers for multivalued attributes
	 */
	public void setMvaKeys(String newMvaKeys) {
		mvaKeys = newMvaKeys;
	}

	/**
	 * Query to execute against database
	 * 
	 * @param newQuery Query to execute against database
	 */
	public void setQuery(String newQuery) {
		query = newQuery;
	}
}
