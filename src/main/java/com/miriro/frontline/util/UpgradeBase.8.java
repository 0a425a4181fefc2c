package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UpgradeBase {

	// Hashtable of objects declaration from the database
	private Hashtable	hashObjectsBySql	= null;

	// type of database where the corporation is installed
	private int dbType = 1;

	// corporation is using Unicode ?
	private boolean isUnicode = false;
	
	
	
	interface BasicNode {

		public String getID(Connection cx);
	}
	
	
	
	
	








	/**
	 * Private class to manage Field declaration 
	 */
	private class FieldNode implements BasicNode {
		
		private String			fldID						= null;
		private ObjectsNode			fldObjID					= null;
		private String			fldSql						= null;
		private String			fldDisplay					= null;
		private String			fldDisplayLabel				= null;
		private RefValuesNode		fldFltID					= null;
		private int				fldSize						= Integer.MIN_VALUE;
		private TablesNode			fldTabID					= null;
		private String			fldControl					= null;
		private ObjectsNode			fldFobID					= null;
		private int				fldNum						= Integer.MIN_VALUE;
		private boolean			fldStd						= false;
		private boolean			fldMultival					= false;
		private boolean			fldOwner					= false;
		private boolean			fldCriteria					= false;
		private int				fldDelPolicy				= Integer.MIN_VALUE;
		private RefValuesNode		fldIndexPolicy				= null;
		private RefValuesNode		fldDisplayPolicy			= null;
		private boolean			fldModificationLogged		= false;
		private boolean			isNew			= false;



		/**
		 * Compares this field's stored properties with the in-memory declaration and returns false
		 * if any differ. A non-zero nResult from checkValue counts as a difference. All
		 * differences are collected and written once as an ERROR_DIFF entry.
		 */
		public boolean checkStructure(Connection cx) throws FrontlineException {
			
			boolean bResult = true;
			
			String strLog = "";

			// The Field object's own declaration supplies the property names to check, so checking
			// stops with an exception if it is not loaded.
			ObjectsNode obj = (ObjectsNode)hashObjectsBySql.get("Field");
			if (obj == null)
				throw new FrontlineException("Object 'Field' not loaded");
			
			FieldResult fldResult = null;
			FieldNode fld = null;
			
			try {
					
				// A property is compared only when the Field object declares it and it is not new,
				// because a new property has no stored value yet.
				if (
						(fld = (FieldNode)obj.hashFieldBySql.get("FldFobID")) != null &&
						!fld.isNew &&
						0 != (fldResult = fld.checkValue(cx, this.getID(cx), this.fldFobID)).nResult) {
					
					bResult = false;
					strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
				}

				
				if (
						(fld = (FieldNode)obj.hashFieldBySql.get("FldTabID")) != null &&
						!fld.isNew &&
						0 != (fldResult = fld.checkValue(cx, this.getID(cx), this.fldTabID)).nResult) {
					
					bResult = false;
					strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
				}
				
				
				if (
						(fld = (FieldNode)obj.hashFieldBySql.get("FldMultival")) != null &&
						!fld.isNew &&
						0 != (fldResult = fld.checkValue(cx, this.getID(cx), new Boolean(this.fldMultival))).nResult) {
					
					bResult = false;
					strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
				}
				
				
				if (
						(fld = (FieldNode)obj.hashFieldBySql.get("FldStd")) != null &&
						!fld.isNew &&
						0 != (fldResult = fld.checkValue(cx, this.getID(cx), new Boolean(this.fldStd))).nResult) {
					
					bResult = false;
					strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
				}
				
				
				// Only basic fields have a meaningful base type and size. A field that references
				// an object or a table is stored as an ID, so FldFltID and FldSize are skipped for
				// it.
				if (this.fldFobID == null && this.fldTabID == null) {
					
					
					
					
					
					if (
							(fld = (FieldNode)obj.hashFieldBySql.get("FldFltID")) != null &&
							!fld.isNew &&
							0 != (fldResult = fld.checkValue(cx, this.getID(cx), this.fldFltID)).nResult) {
						
						bResult = false;
						strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
					}
					
					if (
							(fld = (FieldNode)obj.hashFieldBySql.get("FldSize")) != null &&
							!fld.isNew &&
							0 != (fldResult = fld.checkValue(cx, this.getID(cx), this.fldSize != Integer.MIN_VALUE ? new Integer(this.fldSize): null)).nResult) {
						
						bResult = false;
						strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
					}
				}
				
			} catch (NullPointerException npe) {
				
				npe.printStackTrace();
				
				throw new FrontlineException("A field is not declared"+(fld == null ? "" : " ("+fld.fldSql+")"));
			}
			
			if (!bResult)
				writeToLog(new String[] { "ERROR_DIFF", "N", "Field", fldObjID.objSql + ", " + this.fldSql,
						strLog.trim() });
			return bResult;
		}
		


	    /**
	     * Adds the field to the database schema. A multivalued field gets its own table named
	     * "Mva" followed by the field's SQL name. Any other field becomes a new column on the
	     * owning object's table. SQL errors are printed, not thrown.
	     */
	    public void create(Connection cx) throws FrontlineException {

			String strQuery = null;
			
			Statement stmt = null;
	        
	        try {
	        	
	        	if (this.fldMultival) {
	        	
	        		// Table creation
	        		// aggregator
	        		strQuery = "CREATE TABLE Mva"+this.fldSql+" (" +
	        				   "MvaID " + getSQLType(dbType, "ID", isUnicode) + " NOT NULL" +
	        				   ", MvaColID " + getSQLType(dbType, "ID", isUnicode);
	        		
		        	if (fldFobID == null && fldTabID == null) {
		        		
			        	// basic aggregator type
			        	if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(fldFltID.refVal) )
			        		strQuery += ", MvaText " + getSQLType(dbType, "CHAR|VARCHAR|LONGVARCHAR|CLOB", isUnicode)+(dbType != 2 ? "" : " NULL");
			        	else if ("INTEGER".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "TINYINT".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "BIGINT".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "BIT".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "SMALLINT".equalsIgnoreCase(fldFltID.refVal) )
			        		strQuery += ", MvaInteger " + getSQLType(dbType, "INTEGER", isUnicode)+(dbType != 2 ? "" : " NULL");
			        	else if ("TIMESTAMP".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "DATE".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "TIME".equalsIgnoreCase(fldFltID.refVal))
			        		strQuery += ", MvaDateTime " + getSQLType(dbType, "TIMESTAMP", isUnicode)+(dbType != 2 ? "" : " NULL");
			        	else if ("FLOAT|DOUBLE".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "REAL".equalsIgnoreCase(fldFltID.refVal))
			        		strQuery += ", MvaFloat "+getSQLType(dbType, "FLOAT|DOUBLE", isUnicode)+(dbType != 2 ? "" : " NULL");
			        		
		        	} else {
		        	
		        		// reference type
		        		strQuery += ", MvaText " + getSQLType(dbType, "ID", isUnicode);
		        	}
		        	strQuery += ", MvaPosition " + getSQLType(dbType, "INTEGER", isUnicode) + ", PRIMARY KEY (MvaID))";
	        	
	        	} else {
	        	
	        		strQuery = "ALTER TABLE "+fldObjID.objSql+" ADD " +getSQLCreate(dbType)+(dbType != 2 ? "" : " NULL");
	        	}
		        
				stmt = cx.createStatement();
		        stmt.executeUpdate(strQuery);
		        cx.commit();

	        } catch (SQLException ex) {
	            
	            String strMessage = ex.getMessage();
	            // Chained SQLExceptions are appended so the whole driver message is printed with
	            // the query.
	            while ((ex = ex.getNextException()) != null)
	            	strMessage += "\n    "+ex.getMessage();
	            strMessage += "\n    query =\n"+strQuery;
	            System.err.println("Error creating Field: " + strMessage);
	            
	        } finally { try { stmt.close(); } catch (Exception e) {}}
	    }




		/**
		 * Return the SQL part needed to create a field (cf. create table)
		 * @param dbType
		 * @return String
		 */
		public String getSQLCreate(int dbType) {

			StringBuffer sql = new StringBuffer();
			
			if (!fldMultival) {
				
				sql.append(fldSql);
				sql.append(" ");
				
				// The object's key column (its radical followed by "ID") always uses the ID type,
				// whatever its declared base type.
				if (fldSql.equals(fldObjID.objRadical +"ID"))
					sql.append( getSQLType(dbType, "ID", isUnicode) );
				
				else if (fldFobID == null && fldTabID == null ) {
				
					sql.append( getSQLType(dbType, fldFltID.refVal, fldSize, isUnicode) );
					
				} else {
	
					sql.append( getSQLType(dbType, "ID", isUnicode) );
				}
			}
			return (sql != null && sql.length() > 0 ? sql.toString() : null);
		}



	    /**
	     * Writes this declaration as a new row of the Field table. The setXxx calls below must
	     * follow the column order, because FldCreID and FldModID are inlined as the system actor
	     * and take no parameter.
	     */
	    public void insert(Connection cx) throws FrontlineException {

	        String strQuery;
	        
	        // For a Unicode corporation on database type 3, parameters are wrapped in TRANSLATE(?
	        // USING NCHAR_CS) so they are converted to the national character set.
	        if (isUnicode && dbType == 3) {
	        	
                strQuery = "INSERT INTO Field"
	             + " (FldID, FldObjID, FldSql, FldDisplay, FldDisplayLabel, FldFltID, FldNum, FldStd, FldTabID, FldSize, FldControl, FldMultival, FldFobID, FldOwner, FldCriteria, FldDelPolicy, FldIndexPolicy, FldDisplayPolicy, FldModificationLogged, FldCreID, FldModID, FldCrDt, FldUpd)"
	             + " VALUES (TRANSLATE(? USING NCHAR_CS),"
	             + " TRANSLATE(? USING NCHAR_CS),"
	             + " TRANSLATE(? USING NCHAR_CS),"
			 	 + " TRANSLATE(? USING NCHAR_CS),"
				 + " TRANSLATE(? USING NCHAR_CS),"
	             + " TRANSLATE(? USING NCHAR_CS),"
	             + " TRANSLATE(? USING NCHAR_CS),"
	             + " ?, ?,"
	             + " TRANSLATE(? USING NCHAR_CS),"
	             + " ?, TRANSLATE(? USING NCHAR_CS),"
                 + "?, TRANSLATE(? USING NCHAR_CS),"
	             + " ?, ?, ?,"
	             + " ?, ?, "
	             + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", "
	             + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?" + ", ?" + ")";
	             
	        } else {
	        	
                 strQuery = "INSERT INTO Field"
                     + " (FldID, FldObjID, FldSql, FldDisplay, FldDisplayLabel, FldFltID, FldNum, FldStd, FldTabID, FldSize, FldControl, FldMultival, FldFobID, FldOwner, FldCriteria, FldDelPolicy, FldIndexPolicy, FldDisplayPolicy, FldModificationLogged, FldCreID, FldModID, FldCrDt, FldUpd)"
                     + " VALUES (?, ?, ?, ?, ?, ?, ?, ?,"
                     + "?, ?, ?, ?, ?,"
                     + "?, ?, ?, ?, ?, ?, "
                     + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", "
                     + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?" + ", ?" + ")";
            }
	        
	        
			PreparedStatement pstmt = null;
	        try {
	        
				pstmt = getPreparedStatement(cx, strQuery);
				int idx = 1;
				pstmt.setString(idx++, getID(cx));
				pstmt.setString(idx++, fldObjID == null ? null : fldObjID.getID(cx));
				// Empty strings are stored as NULL.
				pstmt.setString(idx++, "".equals(fldSql) ? null : fldSql);
				pstmt.setString(idx++, "".equals(fldDisplay) ? null : fldDisplay);
				pstmt.setString(idx++, "".equals(fldDisplayLabel) ? null : fldDisplayLabel);
				pstmt.setString(idx++, fldFltID == null ? null : fldFltID.getID(cx));
				pstmt.setInt(idx++, fldNum);
				pstmt.setInt(idx++, (fldStd ? 1 : 0));
				pstmt.setString(idx++, fldTabID == null ? null : fldTabID.getID(cx));
				
				// A negative size, including the Integer.MIN_VALUE sentinel, is stored as NULL.
				if (fldSize >= 0)
					pstmt.setLong(idx++, fldSize);
				else
					pstmt.setNull(idx++, java.sql.Types.INTEGER);
				
				pstmt.setString(idx++, "".equals(fldControl) ? null : fldControl);
				pstmt.setInt(idx++, (fldMultival ? 1 : 0));
				pstmt.setString(idx++, fldFobID == null ? null : fldFobID.getID(cx));
				pstmt.setInt(idx++, (fldOwner ? 1 : 0));
				pstmt.setInt(idx++, (fldCriteria ? 1 : 0));
				
				// Integer.MIN_VALUE means no delete policy and is stored as NULL.
				if (fldDelPolicy == Integer.MIN_VALUE)
					pstmt.setNull(idx++, java.sql.Types.INTEGER);
				else
					pstmt.setInt(idx++, fldDelPolicy);
				
				pstmt.setString(idx++, fldIndexPolicy == null ? null : fldIndexPolicy.getID(cx));
				pstmt.setString(idx++, fldDisplayPolicy == null ? null : fldDisplayPolicy.getID(cx));
				pstmt.setInt(idx++, (fldModificationLogged ? 1 : 0));
				// Creation and update dates both take the current time.
				pstmt.setTimestamp(idx++, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(idx++, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
				cx.commit();
				
			} catch (FrontlineException e) {
				
				System.err.println("[FieldNode.insert()] unable to load prepared statement ("+strQuery+")");
				
			} catch (SQLException ex) {

				System.err.println("[FieldNode.insert()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    " + ex.getMessage());
			}
	    }
	 
	    

	    
	    /**
	     * Writes to the existing Field row the properties that are new in the Field object's
	     * declaration, then logs a WARNING_DIFF entry. It does nothing when no property is new.
	     */
	    public void update(Connection cx) throws FrontlineException {

	    	FieldNode fld = null;
	    	Vector vectFields = new Vector();

	    	// collect the properties of object 'Field' that are new
	    	ObjectsNode obj = getObjectsNode("Field");
	    	if (obj != null) {
	    		
		    	Enumeration flds = obj.hashFieldBySql.elements();
		    	while (flds.hasMoreElements()) {
		    		
		    		fld = (FieldNode)flds.nextElement();
		    		// getID is called on each declaration before its isNew flag is read.
		    		fld.getID(cx);
		    		if (fld.isNew)
		    			vectFields.addElement(fld);
		    	}
	    	}
	    	
	    	String strLog = "";
	    	
	    	if (!vectFields.isEmpty()) {
	    		
	    		
		    	// These lists decide how each property value is bound. Any name not listed is read
		    	// as a String.
		    	Vector vectIntProp = new Vector(Arrays.asList(new String[] {
		    			"FldModificationLogged"
		    			, "FldSize"
		    			, "FldNum"
		    			, "FldDelPolicy" }));
		    
		    	Vector vectBitProp = new Vector(Arrays.asList(new String[] {
		    			"FldStd"
		    			, "FldMultival"
		    			, "FldOwner"
		    			, "FldCriteria" }));
		    
		    	Vector vectRefProp = new Vector(Arrays.asList(new String[] {
		    			"FldIndexPolicy"
		    			, "FldDisplayPolicy"
		    			, "FldFltID" }));
		
		    	
	
	   	        String strQuery = "UPDATE Field SET";
		        // One placeholder per new property, in vector order. The FldUpd and FldID
		        // parameters follow. With 3 new properties, FldUpd is parameter 4 and FldID is
		        // parameter 5.
		        for (int i = 0; i < vectFields.size(); i++) {
	        	
			       	if (isUnicode && dbType == 3)
			       		strQuery += (i == 0 ? " " : ", ")+((FieldNode)vectFields.elementAt(i)).fldSql+" = TRANSLATE(? USING NCHAR_CS)";
			       	else
			       		strQuery += (i == 0 ? " " : ", ")+((FieldNode)vectFields.elementAt(i)).fldSql+" = ?";
		        }
		        strQuery += ", FldModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) +
			                	", FldUpd = ?" +
	        	(isUnicode && dbType == 3 ? " WHERE FldID = TRANSLATE(? USING NCHAR_CS)" : " WHERE FldID = ?");

		        
		        
		        PreparedStatement pstmt = null;
	    	
		        try {

					pstmt = getPreparedStatement(cx, strQuery);
		            for (int i = 0; i < vectFields.size(); i++) {

		            	String fldName = ((FieldNode)vectFields.elementAt(i)).fldSql;
		            	strLog += (i == 0 ? "" : ", ")+"'"+fldName+"'";
		            	
		            	if (vectBitProp.contains(fldName)) {

				            try {
				            	// The member is found by reflection: "Fld" is dropped from the
				            	// column name and "fld" is prefixed. For example, "FldMultival"
				            	// becomes fldMultival. A lookup or access failure binds NULL.
				            	pstmt.setInt(i + 1
						            	, this.getClass()
						            	.getDeclaredField("fld" + fldName.substring(3))
						            	.getBoolean(this) ? 1 : 0);
				            
				            } catch (Exception e) {
				            	
				            	pstmt.setNull(i + 1, java.sql.Types.INTEGER);
				            }
		                
		            	} else if (vectIntProp.contains(fldName)) {
		            		
				            try {
				            	
				            	int value = this.getClass()
				            				.getDeclaredField("fld" + fldName.substring(3))
				            				.getInt(this);
				            	// Integer.MIN_VALUE is the unset marker and is bound as NULL.
				            	if (value == Integer.MIN_VALUE)
						            pstmt.setNull(i + 1, java.sql.Types.INTEGER);
				            	else
				            		pstmt.setInt(i + 1, value);
				            
				            } catch (Exception e) {
				            	
				            	pstmt.setNull(i + 1, java.sql.Types.INTEGER);
				            }
		                
		            	} else if (vectRefProp.contains(fldName)) {
		                
				            try {
				            	
				            	RefValuesNode value = (RefValuesNode)this.getClass()
				            				.getDeclaredField("fld" + fldName.substring(3))
				            				.get(this);
				            	// Reference properties are bound by the ID of their RefValuesNode.
				            	String refID = value.getID(cx);
					            pstmt.setString(i + 1, value == null ? null : refID);
				            
				            } catch (Exception e) {
				            	
				            	pstmt.setNull(i + 1, java.sql.Types.CHAR);
				            }
				            
		            	} else {
		            		
	
				            try {
				            	String strValue = (String)this.getClass()
				            				.getDeclaredField("fld" + fldName.substring(3))
				            				.get(this);
					            // Empty strings are stored as NULL, as in insert.
					            pstmt.setString(i + 1, "".equals(strValue) ? null : strValue);
				            
				            } catch (Exception e) {
				            	
				            	pstmt.setNull(i + 1, java.sql.Types.VARCHAR);
				            }
		            	}
		            }
		            pstmt.setTimestamp(1 + vectFields.size(), new Timestamp(System.currentTimeMillis()));
		            String fldID = getID(cx);
		            pstmt.setString(2 + vectFields.size(), fldID);
		            pstmt.executeUpdate();
		            cx.commit();
		        
				} catch (FrontlineException e) {
					
					System.err.println("[FieldNode.update()] unable to load prepared statement ("+strQuery+")");
					
				} catch (SQLException ex) {
	
					System.err.println("[FieldNode.update()] SQLException on (" + strQuery + ") :");
					System.err.println("    " + ex.getMessage());
					while ((ex = ex.getNextException()) != null)
						System.err.println("    " + ex.getMessage());
				}
		        
		        writeToLog(new String[] { "WARNING_DIFF", "Y", "Field", fldObjID.objSql + ", " + this.fldSql,
		        								"propert"+(vectFields.size() > 1 ? "ies" : "y")+" " + strLog
		        								+ " has been successfully updated" });
	    	}
	    }
	}














}
