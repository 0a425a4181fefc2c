package com.miriro.frontline.util;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.dataimport.DataImport;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GenerateBase
{
	/**
	 * Holds TablesNode items. While it is null, the reftables.csv and refvalues.csv entries are
	 * written empty, because the resulting exception is caught inside each entry.
	 */
	private Vector vectTabNodes = null;
	/**
	 * Holds LabelNode items. While it is null, label.csv is written empty.
	 */
	private Vector vectLblNodes = null;
	private FlContext context;

	/**
	 * Writes pData into column pFldSql of table pObjSql for the row whose key equals pID. A null
	 * pData clears the column. Database type 3 fills the BLOB in place, and other types bind the
	 * bytes as a parameter.
	 */
	private static void saveBinary(Connection cx, int pDbType, String pObjSql, String pFldSql, String pID, byte[] pData,
			boolean isUnicode) throws FrontlineException
	{
		// With no connection, table or field name the call does nothing and reports nothing.
		if(cx != null && pObjSql != null && pFldSql != null)
		{
			// The key column is the first three characters of the field name plus "ID", so field
			// "ObjData" on the row keyed by "ObjID". Field names shorter than three characters
			// throw StringIndexOutOfBoundsException.
			String strRadical = pFldSql.substring(0, 3);
			if(pData == null)
			{
				System.out.println("[saveBinary] data is empty");
				Statement stmt = null;
				try
				{
					String strUpdateQuery = null;
					// database type 3 stores an empty BLOB instead of NULL
					if(pDbType == 3)
					{
						strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = EMPTY_BLOB() WHERE " + strRadical
								+ "ID = " + formatToSQL(pDbType, pID, isUnicode);
					}
					else
					{
						strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = NULL WHERE " + strRadical
								+ "ID = " + formatToSQL(pDbType, pID, isUnicode);
					}
					stmt = cx.createStatement();
					stmt.executeUpdate(strUpdateQuery);
				}
				catch(SQLException e)
				{
					// Every chained SQLException is printed before the failure is rethrown as a
					// FrontlineException without a message.
					SQLException ex = e;
					System.err.println("[SQLException] " + ex.getMessage());
					while((ex = ex.getNextException()) != null)
					{
						System.err.println("    - " + ex.getMessage());
					}
					throw new FrontlineException();
				}
				finally
				{
					try
					{
						stmt.close();
					}
					catch(Exception ex) {}
				}
			}
			else
			{
				// Auto-commit is switched off so that the writes below run in one transaction and
				// only become visible at the explicit commit.
				boolean oldCommit = false;
				try
				{
					oldCommit = cx.getAutoCommit();
					if(oldCommit)
					{
						cx.setAutoCommit(false);
					}
					if(pDbType == 3)
					{
						// the BLOB is emptied, selected for update, then filled in place
						String strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = EMPTY_BLOB() WHERE "
								+ strRadical + "ID = " + formatToSQL(pDbType, pID, isUnicode);
						String strQuery = "SELECT " + pFldSql + " FROM " + pObjSql + " WHERE " + strRadical + "ID = "
								+ formatToSQL(pDbType, pID, isUnicode) + " FOR UPDATE";
						Statement stmt = null;
						try
						{
							stmt = cx.createStatement();
							stmt.executeUpdate(strUpdateQuery);
							ResultSet rs = stmt.executeQuery(strQuery);
							// When no row matches pID nothing is written, but the transaction is
							// still committed.
							if(rs.next())
							{
								Object fld = rs.getBlob(1);
								try
								{
									// driver specific method, looked up by reflection
									fld.getClass().getMethod("putBytes", long.class, byte[].class)
											.invoke(fld, new Long(1L), pData);
								}
								catch(InvocationTargetException ex)
								{
									System.err.println("[GenerateBase.saveBinary()] unable to push binary data ("
											+ ex.getTargetException().getClass().getName() + " : "
											+ ex.getTargetException().getMessage() + ")");
									throw new FrontlineException("[GenerateBase.saveBinary()] unable to push binary data ("
											+ ex.getTargetException().getClass().getName() + " : "
											+ ex.getTargetException().getMessage() + ")");
								}
								catch(Exception ex)
								{
									System.err.println("[GenerateBase.saveBinary()] unable to push binary data ("
											+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
									throw new FrontlineException("[GenerateBase.saveBinary()] unable to push binary data ("
											+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
								}
							}
							rs.close();
							cx.commit();
						}
						catch(SQLException e)
						{
							SQLException ex = e;
							System.err.println("[SQLException] " + ex.getMessage());
							while((ex = ex.getNextException()) != null)
							{
								System.err.println("    - " + ex.getMessage());
							}
							throw new FrontlineException();
						}
						finally
						{
							try
							{
								stmt.close();
							}
							catch(Exception ex) {}
						}
					}
					else
					{
						String strQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = ? WHERE " + strRadical + "ID = "
								+ formatToSQL(pDbType, pID, isUnicode);
						PreparedStatement pstmt = null;
						try
						{
							pstmt = cx.prepareStatement(strQuery);
							pstmt.setBytes(1, pData);
							pstmt.executeUpdate();
							cx.commit();
						}
						catch(SQLException e)
						{
							SQLException ex = e;
							System.err.println("[SQLException] " + ex.getMessage());
							while((ex = ex.getNextException()) != null)
							{
								System.err.println("    - " + ex.getMessage());
							}
							throw new FrontlineException();
						}
						finally
						{
							try
							{
								pstmt.close();
							}
							catch(Exception ex) {}
						}
					}
				}
				catch(SQLException e)
				{
					// Only the auto-commit calls and commit can land here. The inner SQLExceptions
					// have already been turned into FrontlineException.
					SQLException ex = e;
					System.err.println("[SQLException] " + ex.getMessage());
					while((ex = ex.getNextException()) != null)
					{
						System.err.println("    - " + ex.getMessage());
					}
					throw new FrontlineException();
				}
				finally
				{
					// Auto-commit is restored only when this method turned it off. When the caller
					// already had it off, the commit above also commits the caller's earlier
					// pending work.
					if(oldCommit)
					{
						try
						{
							cx.setAutoCommit(true);
						}
						catch(Exception ex) {}
					}
				}
			}
		}
	}

	private static void showSyntax()
	{
		System.out.println("Syntax :");
		System.out.println("    GenerateBase");
		System.out.println("        <in.xml>");
		System.out.println("        -num <base number>");
		System.out.println("        -db <dbType>");
		System.out.println("        (-sql || -profile <profile.xml>)");
		System.out.println("        [-date <format>]");
		System.out.println("        [-csv]");
		System.out.println("        [-index_all]");
		System.out.println("        [-unicode]");
		System.out.println();
		System.out.println("Required parameters (either -sql or -profile, but not both, must be specified):");
		System.out.println();
		System.out.println("    -sql     Generate SQL files needed for database creation");
		System.out.println();
		System.out.println("    -profile Insert core database information");
		System.out.println("             <profile.xml> - The name of the file containing database connection information");
		System.out.println();
		System.out.println("    <in.xml> Input XML file");
		System.out.println();
		System.out.println("    -num     MIRIRO database number");
		System.out.println();
		System.out.println("    -db      Code for database vendor. Possible values include :");
		System.out.println("                 \"Sybase ASA\"");
		System.out.println("                 \"Sybase ASE\"");
		System.out.println("                 Oracle");
		System.out.println("                 MSSQL");
		System.out.println("                 DB2");
		System.out.println("                 PostgreSQL");
		System.out.println();
		System.out.println("Optional parameters:");
		System.out.println();
		System.out.println("    -date    String format of date field");
		System.out.println("             If not specified, the following default values are used :");
		System.out.println("                 Sybase ASA : \"yyyy-MM-dd HH:mm:ss:SSS\"");
		System.out.println("                 Sybase ASE : \"yyyy-MM-dd HH:mm:ss:SSS\"");
		System.out.println("                 MS SQL Server : \"yyyyMMdd HH:mm:ss:SSS\"");
		System.out.println("                 IBM DB2 : \"yyyy-MM-dd-HH.mm.ss\"");
		System.out.println("                 PostgreSQL : \"yyyy-MM-dd HH:mm:ss\"");
		System.out.println("                 Oracle : <Not needed for Oracle>");
		System.out.println();
		System.out.println("    -index_all     Generate indexes for system fields as well");
		System.out.println();
		System.out.println("    -csv     Generate zip file which will contain labels, reference values");
		System.out.println("             and tables import structure");
		System.out.println();
		System.out.println("    -unicode If present, unicode is used. Must NOT BE present for Oracle");
		System.out.println();
	}

	public void setContext(FlContext context)
	{
		this.context = context;
	}

	/**
	 * Writes a zip of import.xml, reftables.csv, refvalues.csv and label.csv to out, in that
	 * order. Errors are not passed to the caller, so the archive may be incomplete.
	 */
	public void writeCSVData(OutputStream out) throws Exception
	{
		String eol = System.getProperty("line.separator");
		// Falls back to "\n" when the line.separator property is unavailable.
		if(eol == null)
		{
			eol = "\n";
		}
		// The File params must match the zip entry names written below. The column nums are
		// 1-based positions in rows separated by ';' and quoted with '"'.
		String strXML = "<import update=\"merge\">" + eol
				+ "\t<insource name=\"File.RefTables.in\" class=\"com.miriro.frontline.util.CSVInSource\">" + eol
				+ "\t\t<param name=\"File\">reftables.csv</param>" + eol + "\t\t<param name=\"Separator\">;</param>"
				+ eol + "\t\t<param name=\"Delimiter\">\"</param>" + eol + "\t</insource>" + eol + eol
				+ "\t<object name=\"RefTables\" updatekey=\"TabRadical\" in=\"File.RefTables.in\">" + eol
				+ "\t\t<field name=\"TabName\">" + eol + "\t\t\t<column num=\"1\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabRadical\">" + eol + "\t\t\t<column num=\"2\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabT1\">" + eol + "\t\t\t<column num=\"3\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabT2\">" + eol + "\t\t\t<column num=\"4\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabT3\">" + eol + "\t\t\t<column num=\"5\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabN1\">" + eol + "\t\t\t<column num=\"6\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabN2\">" + eol + "\t\t\t<column num=\"7\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabN3\">" + eol + "\t\t\t<column num=\"8\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabD1\">" + eol + "\t\t\t<column num=\"9\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabD2\">" + eol + "\t\t\t<column num=\"10\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabD3\">" + eol + "\t\t\t<column num=\"11\"/>" + eol + "\t\t</field>" + eol
				+ "\t</object>" + eol + eol
				+ "\t<insource name=\"File.RefValues.in\" class=\"com.miriro.frontline.util.CSVInSource\">" + eol
				+ "\t\t<param name=\"File\">refvalues.csv</param>" + eol + "\t\t<param name=\"Separator\">;</param>"
				+ eol + "\t\t<param name=\"Delimiter\">\"</param>" + eol + "\t</insource>" + eol + eol
				+ "\t<object name=\"RefValues\" updatekey=\"RefTabID;RefVal\" in=\"File.RefValues.in\">" + eol
				+ "\t\t<field name=\"RefTabID\" fobkey=\"TabRadical\">" + eol + "\t\t\t<column num=\"1\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefPosition\">" + eol + "\t\t\t<column num=\"2\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefVal\">" + eol + "\t\t\t<column num=\"3\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefTe1\">" + eol + "\t\t\t<column num=\"4\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefTe2\">" + eol + "\t\t\t<column num=\"5\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefTe3\">" + eol + "\t\t\t<column num=\"6\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefNu1\">" + eol + "\t\t\t<column num=\"7\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefNu2\">" + eol + "\t\t\t<column num=\"8\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefNu3\">" + eol + "\t\t\t<column num=\"9\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefDa1\">" + eol + "\t\t\t<column num=\"10\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefDa2\">" + eol + "\t\t\t<column num=\"11\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefDa3\">" + eol + "\t\t\t<column num=\"12\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefEnd\">" + eol + "\t\t\t<column num=\"13\"/>" + eol
				+ "\t\t</field>" + eol + "\t</object>" + eol + eol
				+ "\t<insource name=\"File.Label.in\" class=\"com.miriro.frontline.util.CSVInSource\">" + eol
				+ "\t\t<param name=\"File\">label.csv</param>" + eol + "\t\t<param name=\"Separator\">;</param>" + eol
				+ "\t\t<param name=\"Delimiter\">\"</param>" + eol + "\t</insource>" + eol + eol
				+ "\t<object name=\"Label\" updatekey=\"LblCodeMsg;LblCodeLng\" in=\"File.Label.in\">" + eol
				+ "\t\t<field name=\"LblCodeMsg\">" + eol + "\t\t\t<column num=\"1\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"LblCodeLng\" refvalue=\"code\">" + eol + "\t\t\t<column num=\"2\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"LblLabel\">" + eol + "\t\t\t<column num=\"3\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"LblLabelMore\">" + eol + "\t\t\t<column num=\"4\"/>" + eol
				+ "\t\t</field>" + eol + "\t</object>" + eol + "</import>" + eol;
		ZipOutputStream outZip = null;
		try
		{
			outZip = new ZipOutputStream(out);
			outZip.putNextEntry(new ZipEntry("import.xml"));
			outZip.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>".getBytes());
			// The DTD goes between the XML declaration and the import root element.
			outZip.write(DataImport.getDTD().getBytes());
			outZip.write(strXML.getBytes());
			outZip.closeEntry();
			outZip.putNextEntry(new ZipEntry("reftables.csv"));
			try
			{
				// A zip entry has to be written in one piece, so each CSV file needs its own pass
				// over the same nodes.
				for(int i = 0; i < vectTabNodes.size(); i++)
				{
					TablesNode tabNode = (TablesNode)vectTabNodes.elementAt(i);
					tabNode.getCSVData(outZip);
				}
			}
			catch(Exception ex) {}
			outZip.closeEntry();
			outZip.putNextEntry(new ZipEntry("refvalues.csv"));
			try
			{
				for(int i = 0; i < vectTabNodes.size(); i++)
				{
					TablesNode tabNode = (TablesNode)vectTabNodes.elementAt(i);
					tabNode.getRefCSVData(outZip);
				}
			}
			catch(Exception ex) {}
			outZip.closeEntry();
			outZip.putNextEntry(new ZipEntry("label.csv"));
			try
			{
				for(int i = 0; i < vectLblNodes.size(); i++)
				{
					LabelNode lblNode = (LabelNode)vectLblNodes.elementAt(i);
					lblNode.getCSVData(outZip);
				}
			}
			catch(Exception ex) {}
			outZip.closeEntry();
		}
		catch(Exception ex) {}
		finally
		{
			try
			{
				// Closing the zip stream also closes out, so the caller cannot write to it
				// afterwards.
				outZip.close();
			}
			catch(Exception ex) {}
		}
	}
}
