package com.miriro.frontline.util;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * This class allows to execute sql script on a maximum of 5 in database vendor (Oracle, MSSQL, PostgreSQL, Sybase, DB2) by using their own embedded driver.<br/>
 * In case you want to execute a database vendor which is not in the list above, you should add the corresponding driver in the classpath and register the new vendor name in the main method.     
 * 
 *<br/><br/>
 * Note: The file sql can contain multiple instructions. 
 * 
 * <br/> <br/>
 * ********** Parameters **************</br>
 * Parameter 1 : [sql Script File path] </br>
 * Parameter 2: [db vendor] </br>
 * Parameter 3: [url]</br>
 * Parameter 4: [user] </br>
 * Parameter 5: [password] </br>
 * Parameter 6: [instruction delimiters] </br>
 * Example: c:/...../fkdrop.sql Oracle url user password GO$$ 
 * <br/> 
 * 
 */
public class SQLExecutor {

	private static final String ORACLE_DRIVER_NAME = "oracle.jdbc.pool.OracleConnectionPoolDataSource";
	private static final String POSTGRESQL_DRIVER_NAME = "org.postgresql.Driver";
	private static final String MSSQL_DRIVER_NAME = "net.sourceforge.jtds.jdbc.Driver";
	private static final String DB2_DRIVER_NAME = "com.ibm.db2.jdbc.app.DB2Driver";
	private static final String SYBASE_DRIVER_NAME = "com.sybase.jdbc2.jdbc.SybConnectionPoolDataSource";
	
	public static FlContext context;
	

	/**
	 * The main method
	 * @param args script path, vendor, url, user, password and instruction delimiters
	 */
	public static void main(String[] args) throws FrontlineException, InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException {
		System.out.println("SQL Executor");
		// Six arguments are required, so a delimiter argument is always present below.
		if (args == null || args.length <= 5) {
			System.out.println("Arguments error: must be [sql script file path] [datavendor] like Oracle, MSSQL, PostgresSQL [url] [user] [password] [instruction delimiters]");
			System.out.println("Example:/Home/Java/Workspaces/Indigo/edealcrm/fkdrop.sql Oracle jdbc:oracle:thin:@dbserver:1521:dbname miriro miriro GO$$;");
			return;
		}

		String sqlScriptFilePath = args[0];
		String dataVendor = args[1];
		String url = args[2];
		String user = args[3];
		String password = args[4];
		
		String instructDelimiters = null;
		if (args.length >= 6) {
			instructDelimiters = args[5];
		}

		Connection connection = null;

		if ("Oracle".equals(dataVendor)) {
			connection = getOracleConnection(url, user, password);

		} else if ("MSSQL".equals(dataVendor)) {
			connection = getMSSQLConnection(url, user, password);
			
		} else if ("PostgreSQL".equals(dataVendor)) {
			connection = getPostgreSQLConnection(url, user, password);
			
		} else if ("Sybase".equals(dataVendor)) {
			connection = getSybaseConnection(url, user, password);
			
		}else if ("DB2".equals(dataVendor)) {
			connection = getDB2Connection(url, user, password);
			
		} else {
			System.out.println("Error: Second parameter must be a correct datavendor like Oracle, MSSQL, PostgresSQL, Sybase, DB2");
			return;
		}
		
		System.out.println("************** Parameters **************");
		System.out.println("SQL script file path: " + sqlScriptFilePath);
		System.out.println("Database vendor: " + dataVendor);
		System.out.println("Url: " + url);
		System.out.println("User: " + user);
		// The password is deliberately left out of the printed parameters.
		System.out.println("****************************************");
		
		// delimiters are separated by a literal "$$"
		List<String> sqlInstructions = readSQlScriptFile(sqlScriptFilePath, instructDelimiters.split("\\$\\$"));

		applySQL(connection, sqlInstructions);
		
		System.out.println("SQL script file: " + sqlScriptFilePath + " executed on '" + url + "' with '" + user + "' user");

	}
	

	
	/**
	 * Runs each instruction with executeUpdate on a single statement, then closes the statement
	 * and the connection.
	 */
	private static void applySQL(Connection connection, List<String> sqlInstructions) {

		Statement stmt = null;
		try {

			stmt = connection.createStatement();
			
			for (String instruction : sqlInstructions) {
				
				// Blank instructions and those starting with a comment marker are not sent to the
				// database.
				if (instruction.trim().equals("") || instruction.startsWith("--") || instruction.startsWith("/*")) {
					continue;
				}
				
				System.out.println("Execute >> " + instruction);
				int result = stmt.executeUpdate(instruction);
				System.out.println("Result >> " + result);
			}

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			// System.exit stops the JVM here, so the finally block does not run on this path. The
			// first failing statement also stops all later ones.
			System.exit(-1);
		} finally {

			try {
				stmt.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}


	@SuppressWarnings("unchecked")
	private static Connection getOracleConnection(String url,
			String user, String password) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException, SQLException {

		// Loading the class runs its static initializer. DriverManager then picks the driver that
		// accepts the url.
		Class.forName(ORACLE_DRIVER_NAME).newInstance();
		System.out.println("Oracle Driver loaded");

		return DriverManager.getConnection(url, user, password);

	}
	@SuppressWarnings("unchecked")
	private static Connection getSybaseConnection(String url,
			String user, String password) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException, SQLException {

		Class.forName(SYBASE_DRIVER_NAME).newInstance();
		System.out.println("Sybase Driver loaded");

		return DriverManager.getConnection(url, user, password);

	}

	@SuppressWarnings("unchecked")
	private static Connection getDB2Connection(String url,
			String user, String password) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException, SQLException {

		Class.forName(DB2_DRIVER_NAME).newInstance();
		System.out.println("DB2 Driver loaded");

		return DriverManager.getConnection(url, user, password);

	}
	
	
	@SuppressWarnings("unchecked")
	private static Connection getPostgreSQLConnection(String url,
			String user, String password) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException, SQLException {

		Class.forName(POSTGRESQL_DRIVER_NAME).newInstance();
		
		System.out.println("PostgreSQL Driver loaded");
		
		return DriverManager.getConnection(url, user, password);
	}
	

	@SuppressWarnings("unchecked")
	private static Connection getMSSQLConnection(String url,
			String user, String password) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException, SQLException {

		Class.forName(MSSQL_DRIVER_NAME).newInstance();
		
		System.out.println("MSSQL Driver loaded");
		
		return DriverManager.getConnection(url, user, password);
	}

	/**
	 * This method reads sql instructions from file and delete comments ( beginning by -- or /* )
	 * @param sqlScriptFilePath path of the sql script file
	 * @param instructDelimiters delimiters ending an instruction, or null for one instruction per line
	 * @return the sql instructions read
	 */
	private static List<String> readSQlScriptFile(String sqlScriptFilePath, String[] instructDelimiters) {
		StringBuilder sb = new StringBuilder();
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		List<String> sqlInstructions = new ArrayList<String>();
		try {
			fileReader = new FileReader(new File(sqlScriptFilePath));
			String s = new String();
			bufferedReader = new BufferedReader(fileReader);

			while ((s = bufferedReader.readLine()) != null) {
				
				// Any line containing SET SCAN OFF is dropped whole, wherever the text appears in
				// it.
				if (s.contains("SET SCAN OFF"))
					continue;
				
				if (s.startsWith("--")) // delete comments
					continue;
				
				if (s.startsWith("/*")) // delete comments
					continue;
				
				if (instructDelimiters != null) { // read multiple line instructions
					
					String replacedDelimiter = null;
					boolean demiliterFound = false;
					for (String delimiter : instructDelimiters) {
						
						// A line that starts or ends with any delimiter closes the current
						// instruction. The delimiter is removed from the end and the start of the line
						// and the rest is trimmed. If several delimiters match, the result of the
						// last one is kept, so "DROP TABLE X;" with ";" yields "DROP TABLE X".
						if (s.startsWith(delimiter) || s.endsWith(delimiter)) {
							demiliterFound = true;
							String stripped = s.endsWith(delimiter) ? s.substring(0, s.length() - delimiter.length()) : s;
							replacedDelimiter = (stripped.startsWith(delimiter) ? stripped.substring(delimiter.length()) : stripped).trim();
						} 
					}
					// -- new instruction
					if (demiliterFound) {
						
						if (replacedDelimiter != null && !"".equals(replacedDelimiter)) {
							sb.append(replacedDelimiter);
						}
						// Text buffered after the last delimiter line is never added, because the
						// list only grows when a delimiter is found.
						sqlInstructions.add(sb.toString());
						sb.delete(0, sb.length());
					} else {
						// Lines are joined with a space so the last word of one line does not fuse
						// with the first word of the next.
						sb.append(s);
						sb.append(" ");
					}
				} else {
					// With no delimiters, each line is one instruction. Blank lines are kept here
					// and skipped later by applySQL.
					sqlInstructions.add(s);
				}
			}

		} catch (Exception e) {
			// On a read failure the message is printed and the program stops, so no partial script
			// is executed.
			System.out.println(e.getMessage());
			System.exit(-1);

		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sqlInstructions;
	}

}
