package com.miriro.frontline.util;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.transfer.MiriroBaseMetaData;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class GenerateBase {
	// Variable --------------------------------------------------------------------------------------------------------------------------------------------------------

	// Tableau des PreparedStatement pour ne pas avoir à les reconstruires avec les réexécutions successives
	private Hashtable hashStatement					= null 		;

	// Vrai si la base de données utilise un codage de caractère de 2 octets (Unicode en Oracle par exemple)
	private boolean isUnicode						= false		;

	// Classes ---------------------------------------------------------------------------------------------------------------------------------------------------------

	// Classe traitant le noeud Snapshot Display
	private class SnapshotDisplayNode extends MetaDataTransferBase {

		// Variable de la classe
		private String 		sdiID 					= null 					;
		private String 		sdiSdtID 				= null 					;
		/**
		 * Integer.MIN_VALUE marks an unset number. execute binds SQL NULL for it, so that value
		 * itself can never be stored.
		 */
		private Integer 	sdiDisplayAxe1			= Integer.MIN_VALUE		;
		private Integer 	sdiDisplayAxe2			= Integer.MIN_VALUE		;
		private Integer 	sdiDisplayAxe3			= Integer.MIN_VALUE		;
		private Integer 	sdiDisplayAxe4			= Integer.MIN_VALUE		;
		private String 		sdiGranularity1			= null 					;
		private String 		sdiGranularity2			= null 					;
		private String 		sdiGranularity3			= null 					;
		private String 		sdiGranularity4			= null 					;
		private String 		sdiFilter1Type			= null 					;
		/**
		 * Each filter's values become separate multivalue rows written after the main insert, one
		 * per non-null element.
		 */
		private Vector 		sdiFilter1Values		= null 					;
		private boolean 	sdiFilter1Exclude		= false 				;
		private String	 	sdiFilter2Type			= null 					;
		private Vector 		sdiFilter2Values		= null 					;
		private boolean 	sdiFilter2Exclude		= false 				;
		private String 		sdiFilter3Type			= null 					;
		private Vector 		sdiFilter3Values		= null 					;
		private boolean 	sdiFilter3Exclude		= false 				;
		private String 		sdiFilter4Type			= null 					;
		private Vector 		sdiFilter4Values		= null 					;
		private boolean 	sdiFilter4Exclude		= false 				;
		private Vector 		sdiMergedTables			= null 					;
		private String 		sdiName					= null 					;
		private String 		sdiFilter1DfiID			= null 					;
		private String 		sdiFilter2DfiID			= null 					;
		private String 		sdiFilter3DfiID			= null 					;
		private String 		sdiFilter4DfiID			= null 					;
		private boolean	 	sdiHasAxis1QView		= false 				;
		private boolean	 	sdiHasAxis2QView		= false 				;
		private boolean	 	sdiHasAxis3QView		= false 				;
		private boolean	 	sdiHasAxis4QView		= false 				;
		private String 		sdiCode					= null 					;
		/**
		 * Same MIN_VALUE sentinel as the display axes: if left unset, the column is written as
		 * NULL.
		 */
		private Integer 	sdiFmtKeepOneOutOf		= Integer.MIN_VALUE		;
		private Integer 	sdiFmtNbDecimal			= Integer.MIN_VALUE		;
		private boolean 	sdiFmtMergeTables		= false 				;
		private boolean 	sdiFmtPointLabels		= false 				;
		private String 		sdiFmtGreenHcoID		= null 					;
		private String 		sdiFmtRedHcoID			= null 					;
		/**
		 * cmeCode and snaName are not inserted. getDataStructure returns them as the SdiSnaID
		 * pair.
		 */
		private String 		cmeCode					= null 					;
		private String 		snaName					= null 					;

		// Exécution de la requete de création
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, String snaID) {

			// Variable de la méthode
			PreparedStatement 	pstmt 			= null 		;
			SQLException		sqlExcep		= null 		;
			String				strQuery		= null 		;

			// Base Oracle en Unicode : conversion des chaînes en NCHAR
			if(isUnicode && pDbType == 3) {
				// The Unicode text and the plain text must keep the same placeholders in the same
				// order, because one binding sequence below serves both. Only the TRANSLATE
				// wrappers differ, and numeric and timestamp placeholders stay bare.
				strQuery = "INSERT INTO SnapshotDisplay (SdiID, SdiSnaID, SdiSdtID, SdiDisplayAxe1, SdiDisplayAxe2, SdiDisplayAxe3, SdiDisplayAxe4, SdiGranularity1, SdiGranularity2, SdiGranularity3, SdiGranularity4, SdiFilter1Type, SdiFilter1Exclude, SdiFilter2Type, SdiFilter2Exclude, SdiFilter3Type, SdiFilter3Exclude, SdiFilter4Type, SdiFilter4Exclude, SdiName, SdiFilter1DfiID, SdiFilter2DfiID, SdiFilter3DfiID, SdiFilter4DfiID, SdiHasAxis1QView, SdiHasAxis2QView, SdiHasAxis3QView, SdiHasAxis4QView, SdiCode, SdiFmtKeepOneOutOf, SdiFmtNbDecimal, SdiFmtMergeTables, SdiFmtPointLabels, SdiFmtGreenHcoID, SdiFmtRedHcoID, SdiCreID, SdiModID, SdiCrDt, SdiUpd) VALUES (" +
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiSnaID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiSdtID
									"?, " +											// sdiDisplayAxe1
									"?, " +											// sdiDisplayAxe2
									"?, " +											// sdiDisplayAxe3
									"?, " +											// sdiDisplayAxe4
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiGranularity1
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiGranularity2
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiGranularity3
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiGranularity4
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter1Type
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter1Exclude
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter2Type
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter2Exclude
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter3Type
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter3Exclude
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter4Type
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter4Exclude
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiName
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter1DfiID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter2DfiID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter3DfiID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter4DfiID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiHasAxis1QView
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiHasAxis2QView
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiHasAxis3QView
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiHasAxis4QView
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiCode
									"?, " +											// sdiFmtKeepOneOutOf
									"?, " +											// sdiFmtNbDecimal
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFmtMergeTables
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFmtPointLabels
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFmtGreenHcoID
									"TRANSLATE(? USING NCHAR_CS)," +				// sdiFmtRedHcoID
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// sdiCreID pour la tranformation depuis XML
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// sdiModID pour la tranformation depuis XML
									"?, ?" + 								// sdiCrDt et sdiUpd
								")" ;
			}
			else {
				// 37 placeholders: the 35 column values, then the creation and update timestamps.
				// The creator and modifier IDs are inlined as literals and not bound, so with
				// pDbNumber "01" both become "010000000001".
				strQuery = "INSERT INTO SnapshotDisplay (SdiID, SdiSnaID, SdiSdtID, SdiDisplayAxe1, SdiDisplayAxe2, SdiDisplayAxe3, SdiDisplayAxe4, SdiGranularity1, SdiGranularity2, SdiGranularity3, SdiGranularity4, SdiFilter1Type, SdiFilter1Exclude, SdiFilter2Type, SdiFilter2Exclude, SdiFilter3Type, SdiFilter3Exclude, SdiFilter4Type, SdiFilter4Exclude, SdiName, SdiFilter1DfiID, SdiFilter2DfiID, SdiFilter3DfiID, SdiFilter4DfiID, SdiHasAxis1QView, SdiHasAxis2QView, SdiHasAxis3QView, SdiHasAxis4QView, SdiCode, SdiFmtKeepOneOutOf, SdiFmtNbDecimal, SdiFmtMergeTables, SdiFmtPointLabels, SdiFmtGreenHcoID, SdiFmtRedHcoID, SdiCreID, SdiModID, SdiCrDt, SdiUpd) VALUES (" +
									"?, " +											// sdiID
									"?, " +											// sdiSnaID
									"?, " +											// sdiSdtID
									"?, " +											// sdiDisplayAxe1
									"?, " +											// sdiDisplayAxe2
									"?, " +											// sdiDisplayAxe3
									"?, " +											// sdiDisplayAxe4
									"?, " +											// sdiGranularity1
									"?, " +											// sdiGranularity2
									"?, " +											// sdiGranularity3
									"?, " +											// sdiGranularity4
									"?, " +											// sdiFilter1Type
									"?, " +											// sdiFilter1Exclude
									"?, " +											// sdiFilter2Type
									"?, " +											// sdiFilter2Exclude
									"?, " +											// sdiFilter3Type
									"?, " +											// sdiFilter3Exclude
									"?, " +											// sdiFilter4Type
									"?, " +											// sdiFilter4Exclude
									"?, " +											// sdiName
									"?, " +											// sdiFilter1DfiID
									"?, " +											// sdiFilter2DfiID
									"?, " +											// sdiFilter3DfiID
									"?, " +											// sdiFilter4DfiID
									"?, " +											// sdiHasAxis1QView
									"?, " +											// sdiHasAxis2QView
									"?, " +											// sdiHasAxis3QView
									"?, " +											// sdiHasAxis4QView
									"?, " +											// sdiCode
									"?, " +											// sdiFmtKeepOneOutOf
									"?, " +											// sdiFmtNbDecimal
									"?, " +											// sdiFmtMergeTables
									"?, " +											// sdiFmtPointLabels
									"?, " +											// sdiFmtGreenHcoID
									"?," +											// sdiFmtRedHcoID
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// sdiCreID pour la tranformation depuis XML
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// sdiModID pour la tranformation depuis XML
									"?, ?" + 								// sdiCrDt et sdiUpd
								")" ;
			}

			// Récupération du statement s'il a déjà été instancié sinon création
			pstmt = (PreparedStatement) hashStatement.get(strQuery);
			// The cache key is the whole SQL text, which includes pDbNumber through the inlined
			// creator ID. Each database type, Unicode mode and database number therefore gets its
			// own statement, held in hashStatement for later rows.
			if(pstmt == null) {
				try
				{
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				}
				catch(SQLException e)
				{
					// A preparation failure is only logged and nothing is cached, so the next call
					// with the same text prepares again.
					sqlExcep = e;
					System.err.println("[SQLException on SnapshotDisplay] "+sqlExcep);
					while((sqlExcep = sqlExcep.getNextException()) != null) System.err.println("    - "+sqlExcep);
				}
			}

			try
			{
				// Affectation des paramètres sur le PreparedStatement
				int cmp=1;
				// A cached statement still holds the previous row's parameters, so they are
				// cleared before rebinding.
				pstmt.clearParameters();
				// Every stored ID is prefixed with pDbNumber, e.g. "01" + "42" gives "0142". snaID
				// comes from the caller, not from this node.
				pstmt.setString(cmp++,(pDbNumber + sdiID));
				pstmt.setString(cmp++,(pDbNumber + snaID));
				// Coded references are resolved through getRefID and then prefixed. A null code is
				// never looked up and is bound as null.
				pstmt.setString(cmp++,(sdiSdtID == null ? null : (pDbNumber + getRefID("Sdt", "Val", sdiSdtID))));
				// cmp must advance on both branches so every later parameter keeps its position.
				if(sdiDisplayAxe1.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiDisplayAxe1.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				if(sdiDisplayAxe2.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiDisplayAxe2.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				if(sdiDisplayAxe3.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiDisplayAxe3.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				if(sdiDisplayAxe4.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiDisplayAxe4.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				pstmt.setString(cmp++,(sdiGranularity1 == null ? null : (pDbNumber + getRefID("Tdi", "Val", sdiGranularity1))));
				pstmt.setString(cmp++,(sdiGranularity2 == null ? null : (pDbNumber + getRefID("Tdi", "Val", sdiGranularity2))));
				pstmt.setString(cmp++,(sdiGranularity3 == null ? null : (pDbNumber + getRefID("Tdi", "Val", sdiGranularity3))));
				pstmt.setString(cmp++,(sdiGranularity4 == null ? null : (pDbNumber + getRefID("Tdi", "Val", sdiGranularity4))));
				pstmt.setString(cmp++,(sdiFilter1Type == null ? null : (pDbNumber + getRefID("Fty", "Val", sdiFilter1Type))));
				// Booleans are bound as 1 or 0.
				pstmt.setInt(cmp++,(sdiFilter1Exclude ? 1 : 0));
				pstmt.setString(cmp++,(sdiFilter2Type == null ? null : (pDbNumber + getRefID("Fty", "Val", sdiFilter2Type))));
				pstmt.setInt(cmp++,(sdiFilter2Exclude ? 1 : 0));
				pstmt.setString(cmp++,(sdiFilter3Type == null ? null : (pDbNumber + getRefID("Fty", "Val", sdiFilter3Type))));
				pstmt.setInt(cmp++,(sdiFilter3Exclude ? 1 : 0));
				pstmt.setString(cmp++,(sdiFilter4Type == null ? null : (pDbNumber + getRefID("Fty", "Val", sdiFilter4Type))));
				pstmt.setInt(cmp++,(sdiFilter4Exclude ? 1 : 0));
				// sdiName and sdiCode are bound as given, without prefix or lookup.
				pstmt.setString(cmp++,sdiName);
				// Dynamic filter references are resolved through getDfiID before prefixing.
				pstmt.setString(cmp++,(sdiFilter1DfiID == null ? null : (pDbNumber + getDfiID(sdiFilter1DfiID))));
				pstmt.setString(cmp++,(sdiFilter2DfiID == null ? null : (pDbNumber + getDfiID(sdiFilter2DfiID))));
				pstmt.setString(cmp++,(sdiFilter3DfiID == null ? null : (pDbNumber + getDfiID(sdiFilter3DfiID))));
				pstmt.setString(cmp++,(sdiFilter4DfiID == null ? null : (pDbNumber + getDfiID(sdiFilter4DfiID))));
				pstmt.setInt(cmp++,(sdiHasAxis1QView ? 1 : 0));
				pstmt.setInt(cmp++,(sdiHasAxis2QView ? 1 : 0));
				pstmt.setInt(cmp++,(sdiHasAxis3QView ? 1 : 0));
				pstmt.setInt(cmp++,(sdiHasAxis4QView ? 1 : 0));
				pstmt.setString(cmp++,sdiCode);
				if(sdiFmtKeepOneOutOf.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiFmtKeepOneOutOf.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				if(sdiFmtNbDecimal.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiFmtNbDecimal.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				pstmt.setInt(cmp++,(sdiFmtMergeTables ? 1 : 0));
				pstmt.setInt(cmp++,(sdiFmtPointLabels ? 1 : 0));
				pstmt.setString(cmp++,(sdiFmtGreenHcoID == null ? null : (pDbNumber + getRefID("Hco", "Val", sdiFmtGreenHcoID))));
				pstmt.setString(cmp++,(sdiFmtRedHcoID == null ? null : (pDbNumber + getRefID("Hco", "Val", sdiFmtRedHcoID))));
				// Creation and update timestamps come from two separate clock reads, so they can
				// differ by a millisecond.
				pstmt.setTimestamp(cmp++,new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(cmp++,new Timestamp(System.currentTimeMillis()));

				// Execution de la requête
				pstmt.executeUpdate();
			}
			catch(SQLException e)
			{
				// A failed insert is logged with its whole chain of exceptions and not rethrown.
				// The filter and merged-table rows below are still attempted.
				sqlExcep = e;
				System.err.println("[SQLException on 'SnapshotDisplay'] "+sqlExcep);
		        while((sqlExcep = sqlExcep.getNextException()) != null) System.err.println("    - "+sqlExcep);
			}

			// Execution pour le Filter 1
			if(sdiFilter1Values != null) {

				// i also advances over null elements, so the index passed to MultivalNode.execute
				// is the position in the vector and can have gaps: [a, null, b] passes 0 and 2.
				for(int i=0 ; i < sdiFilter1Values.size() ; i++) {
					if((String) sdiFilter1Values.elementAt(i) != null) {
						new MultivalNode("mvasdifilter1values", sdiID, (String) sdiFilter1Values.elementAt(i)).execute(cx,pDbType,pDbNumber,pDateFormat,i);
						// Each value row is committed on its own, and a failed commit is ignored.
						try { cx.commit(); }
						catch (SQLException e1) {}
					}
				}
			}
			// Execution pour le Filter 2
			if(sdiFilter2Values != null) {

				for(int i=0 ; i < sdiFilter2Values.size() ; i++) {
					if((String) sdiFilter2Values.elementAt(i) != null) {
						new MultivalNode("mvasdifilter2values", sdiID, (String) sdiFilter2Values.elementAt(i)).execute(cx,pDbType,pDbNumber,pDateFormat,i);
						try { cx.commit(); }
						catch (SQLException e1) {}
					}
				}
			}
			// Execution pour le Filter 3
			if(sdiFilter3Values != null) {

				for(int i=0 ; i < sdiFilter3Values.size() ; i++) {
					if((String) sdiFilter3Values.elementAt(i) != null) {
						new MultivalNode("mvasdifilter3values", sdiID, (String) sdiFilter3Values.elementAt(i)).execute(cx,pDbType,pDbNumber,pDateFormat,i);
						try { cx.commit(); }
						catch (SQLException e1) {}
					}
				}
			}
			// Execution pour le Filter 4
			if(sdiFilter4Values != null) {

				for(int i=0 ; i < sdiFilter4Values.size() ; i++) {
					if((String) sdiFilter4Values.elementAt(i) != null) {
						new MultivalNode("mvasdifilter4values", sdiID, (String) sdiFilter4Values.elementAt(i)).execute(cx,pDbType,pDbNumber,pDateFormat,i);
						try { cx.commit(); }
						catch (SQLException e1) {}
					}
				}
			}
			if(sdiMergedTables != null) {

				for(int i=0 ; i < sdiMergedTables.size() ; i++) {
					if((String) sdiMergedTables.elementAt(i) != null) {
						// Merged-table entries are mapped through getObjID before storing, unlike
						// filter values, which are stored as given.
						new MultivalNode("mvasdimergedtables", sdiID, getObjID( (String) sdiMergedTables.elementAt(i)) ).execute(cx,pDbType,pDbNumber,pDateFormat,i);
						try { cx.commit(); }
						catch (SQLException e1) {}
					}
				}
			}

		}

		// Structure de données complétée par les identifiants, tables fusionnées et valeurs de filtres
		public HashMap<String, Object> getDataStructure() throws FrontlineException {
			// Adds list-valued entries to the base structure. A null vector gives an empty list,
			// never a missing key.
			HashMap<String, Object> rtrn = super.getDataStructure();
			// A null filter reference still gives a one-element list that holds null.
			rtrn.put("SdiFilter1DfiID",MiriroBaseMetaData.convertToArrayList(new String[] {sdiFilter1DfiID}));
			rtrn.put("SdiFilter2DfiID",MiriroBaseMetaData.convertToArrayList(new String[] {sdiFilter2DfiID}));
			rtrn.put("SdiFilter3DfiID",MiriroBaseMetaData.convertToArrayList(new String[] {sdiFilter3DfiID}));
			rtrn.put("SdiFilter4DfiID",MiriroBaseMetaData.convertToArrayList(new String[] {sdiFilter4DfiID}));
			ArrayList<String> listMergedTables = new ArrayList<String>();
			if(this.sdiMergedTables != null) {
				listMergedTables.addAll(this.sdiMergedTables);
			}
			rtrn.put("SdiMergedTables",listMergedTables);
			// This entry holds the snapshot name and cmeCode, not an ID.
			rtrn.put("SdiSnaID",MiriroBaseMetaData.convertToArrayList(new String[] {this.snaName, this.cmeCode}));
			
			ArrayList<String> listFltValues = new ArrayList<String>();
			if(this.sdiFilter1Values != null) {
				listFltValues.addAll(this.sdiFilter1Values);
			}
			rtrn.put("SdiFilter1Values",listFltValues);
			// A new list for each filter, so the four map entries never share one instance.
			listFltValues = new ArrayList<String>();
			if(this.sdiFilter2Values != null) {
				listFltValues.addAll(this.sdiFilter2Values);
			}
			rtrn.put("SdiFilter2Values",listFltValues);
			listFltValues = new ArrayList<String>();
			if(this.sdiFilter3Values != null) {
				listFltValues.addAll(this.sdiFilter3Values);
			}
			rtrn.put("SdiFilter3Values",listFltValues);
			listFltValues = new ArrayList<String>();
			if(this.sdiFilter4Values != null) {
				listFltValues.addAll(this.sdiFilter4Values);
			}
			rtrn.put("SdiFilter4Values",listFltValues);
			return rtrn;
		}
	}

	// Classe traitant le noeud Dynamic Filter
	private class DynamicFilterNode extends MetaDataTransferBase {

		// Variable de la classe
		private String 		dfiID 					= null 		;
		private String 		dfiCode 				= null 		;
		private String 		dfiClassName			= null 		;
		private String 		dfiProvider 			= null 		;

		// Constructeur
		public DynamicFilterNode(Element pNode) {

			// Récupération de la liste des attributs
			NamedNodeMap attList = null;
			attList = pNode.getAttributes();
			// A missing attribute leaves its field null. The ID below comes from the enclosing
			// GenerateBase.getID(). The qualifier is needed because this class declares its own
			// getID(), which would return the still-null dfiID.
			dfiCode = attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue();
			dfiProvider = attList.getNamedItem("provider") == null ? null : attList.getNamedItem("provider").getNodeValue();
			dfiClassName = attList.getNamedItem("classname") == null ? null : attList.getNamedItem("classname").getNodeValue();

			// Attribution de l'ID
			dfiID = GenerateBase.this.getID();
		}

		// Exécution de la requête de création
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {

			// Variable de la méthode
			PreparedStatement 	pstmt 			= null 		;
			SQLException		sqlExcep		= null 		;
			String				strQuery		= null 		;

			// Base Oracle en Unicode : conversion des chaînes en NCHAR
			if(isUnicode && pDbType == 3) {
				// Same placeholder order in both variants: four strings, then two timestamps, with
				// creator and modifier IDs inlined.
				strQuery = "INSERT INTO DynamicFilter (DfiID, DfiCode, DfiClassName, DfiProvider, DfiCreID, DfiModID, DfiCrDt, DfiUpd) VALUES (" +
									"TRANSLATE(? USING NCHAR_CS), " +				// dfiID
									"TRANSLATE(? USING NCHAR_CS), " +				// dfiCode
									"TRANSLATE(? USING NCHAR_CS), " +				// dfiClassName
									"TRANSLATE(? USING NCHAR_CS), " +				// dfiProvider
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// dfiCreID pour la tranformation depuis XML
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// dfiModID pour la tranformation depuis XML
									"?, ?" + 								// dfiCrDt et dfiUpd
								")" ;
			}
			else {
				strQuery = "INSERT INTO DynamicFilter (DfiID, DfiCode, DfiClassName, DfiProvider, DfiCreID, DfiModID, DfiCrDt, DfiUpd) VALUES (" +
									"?, " +											// dfiID
									"?, " +											// dfiCode
									"?, " +											// dfiClassName
									"?, " +											// dfiProvider
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// dfiCreID pour la tranformation depuis XML
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// dfiModID pour la tranformation depuis XML
									"?, ?" + 								// dfiCrDt et dfiUpd
								")" ;
			}

			// Récupération du statement s'il a déjà été instancié sinon création
			pstmt = (PreparedStatement) hashStatement.get(strQuery);
			// Cached per full SQL text, as for SnapshotDisplay, and a preparation failure is only
			// logged.
			if(pstmt == null) {
				try
				{
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				}
				catch(SQLException e)
				{
					sqlExcep = e;
					System.err.println("[SQLException on 'DynamicFilter'] "+sqlExcep);
					while((sqlExcep = sqlExcep.getNextException()) != null) System.err.println("    - "+sqlExcep);
				}
			}

			try
			{
				// Affectation des paramètres sur le PreparedStatement
				pstmt.clearParameters();
				// The row stores the prefixed ID, while getID() returns dfiID without the
				// pDbNumber prefix.
				pstmt.setString(1,(pDbNumber + dfiID));
				pstmt.setString(2,dfiCode);
				pstmt.setString(3,dfiClassName);
				pstmt.setString(4,dfiProvider);
				// Indexes 5 and 6 are the timestamps, because the creator and modifier columns
				// take no parameter.
				pstmt.setTimestamp(5,new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(6,new Timestamp(System.currentTimeMillis()));

				// Execution de la requête
				pstmt.executeUpdate();
			}
			catch(SQLException e)
			{
				sqlExcep = e;
				System.err.println("[SQLException on 'DynamicFilter'] "+sqlExcep);
		        while((sqlExcep = sqlExcep.getNextException()) != null) System.err.println("    - "+sqlExcep);
			}

		}

		// Récupération de l'ID
		public String getID() { return dfiID; }

		// Récupération du Code du filtre
		public String getCode() { return dfiCode; }
	}

}
