package com.miriro.frontline.util;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns parsed XML elements into INSERTs, either returned as SQL text or run through prepared
 * statements cached per query text.
 */
public class GenerateBase
{
	// Cache of prepared statements, keyed by query text
	private Hashtable hashStatement = null;

	/**
	 * Used both to format inlined values and, when pDbType is 3, to switch the Site insert to
	 * TRANSLATE USING NCHAR_CS placeholders.
	 */
	private boolean isUnicode = false;

	private class SiteNode
	{
		private String sitID = null;
		private String sitName = null;
		private String sitCode = null;
		private String sitKosID = null;
		private String sitAd1 = null;
		private String sitAd2 = null;
		private String sitAd3 = null;
		private String sitZip = null;
		private String sitCity = null;
		private String sitCtrID = null;
		private String sitPhone = null;
		private String sitFax = null;
		private String sitAreID = null;
		private String sitActID = null;
		private AttachmentNode sitPicID = null;
		private String sitPicFileName = null;

		public SiteNode(Element pNode)
		{
			NamedNodeMap attList = pNode.getAttributes();

			// Retrieve attributes
			this.sitName = (attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue());
			this.sitCode = (attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue());
			this.sitKosID = (attList.getNamedItem("type") == null ? null : attList.getNamedItem("type").getNodeValue());
			this.sitAd1 = (attList.getNamedItem("address1") == null ? null : attList.getNamedItem("address1").getNodeValue());
			this.sitAd2 = (attList.getNamedItem("address2") == null ? null : attList.getNamedItem("address2").getNodeValue());
			this.sitAd3 = (attList.getNamedItem("address3") == null ? null : attList.getNamedItem("address3").getNodeValue());
			this.sitZip = (attList.getNamedItem("zip") == null ? null : attList.getNamedItem("zip").getNodeValue());
			this.sitCity = (attList.getNamedItem("city") == null ? null : attList.getNamedItem("city").getNodeValue());
			this.sitCtrID = (attList.getNamedItem("country") == null ? null : attList.getNamedItem("country").getNodeValue());
			this.sitPhone = (attList.getNamedItem("phone") == null ? null : attList.getNamedItem("phone").getNodeValue());
			this.sitFax = (attList.getNamedItem("fax") == null ? null : attList.getNamedItem("fax").getNodeValue());
			this.sitAreID = (attList.getNamedItem("area") == null ? null : attList.getNamedItem("area").getNodeValue());
			this.sitActID = (attList.getNamedItem("manager") == null ? null : attList.getNamedItem("manager").getNodeValue());
			// An absent attribute leaves its field null, and that null is then written to the
			// column.
			this.sitPicFileName = (attList.getNamedItem("picfilename") == null ? null : attList.getNamedItem("picfilename").getNodeValue());

			// Prepare for being inserted
			this.sitID = GenerateBase.this.getID();

			// Start gathering data
			NodeList nodes = pNode.getChildNodes();
			Node node;

			if (nodes != null)
			{
				for (int i = 0; i < nodes.getLength(); i++)
				{
					node = nodes.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE)
					{
						if ("accessmap".equalsIgnoreCase(node.getNodeName()))
						{
							// If several accessmap children exist, only the last one is kept.
							this.sitPicID = new AttachmentNode((Element) node);
						}
					}
				}
			}

			nodes = null;
		}

		public String getID()
		{
			return this.sitID;
		}

		/**
		 * Returns a single INSERT with all values inlined as text, covering only the core columns;
		 * address, phone, area and picture are written only by execute.
		 */
		public Vector getData(int pDbType, String pDbNumber,
							  String pDateFormat)
		{
			Vector vectResult = new Vector();
			StringBuffer sb = new StringBuffer();

			// Generate the query
			sb.append("INSERT INTO Site (SitID, SitName, SitCode, SitKosID, SitCreID, SitModID, SitCrDt, SitUpd) VALUES (");
			// Stored IDs carry the pDbNumber prefix, e.g. pDbNumber "01" with local ID
			// "0000000042" gives "010000000042".
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + this.sitID, GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.sitName, GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.sitCode, GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + GenerateBase.this.getRefID("Kos", "Val", this.sitKosID), GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode));
			sb.append(")");

			// Append query
			vectResult.addElement(sb.toString());
			sb = null;

			return vectResult;
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
		{
			String strQuery =  null;

			// Generate the query; Oracle with Unicode converts the text values to the national character set
			if(GenerateBase.this.isUnicode && (pDbType==3))
			{
				// Both query variants must keep the same placeholder order, because one set of
				// bindings below serves both. Positions 1 to 4 are the ID, name, code and type;
				// SitCreID and SitModID are inlined as literals rather than bound; 5 and 6 are the
				// two timestamps; 7 to 17 are the remaining columns. In this variant only the two
				// timestamps are left untranslated.
				strQuery =
		    	"INSERT INTO Site (SitID, SitName, SitCode, SitKosID, SitCreID, SitModID, " +
		    	"SitCrDt, SitUpd, SitAd1, SitAd2, SitAd3, SitZip, SitCity, SitCtrID, " +
		    	"SitPhone, SitFax, SitAreID, SitPicID, SitPicFileName) " +
		    	"VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
		    	GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " +
		    	GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " +
		    	"?, " +
		    	"?, " +
		    	"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
		    	"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
		    	"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS))";
			}
			else
			{
				// Same 17 placeholders in the same order as the TRANSLATE variant, so the bindings
				// below fit either query.
				strQuery =
		    	"INSERT INTO Site (SitID, SitName, SitCode, SitKosID, SitCreID, SitModID, " +
		    	"SitCrDt, SitUpd, SitAd1, SitAd2, SitAd3, SitZip, SitCity, SitCtrID, " +
		    	"SitPhone, SitFax, SitAreID, SitPicID, SitPicFileName) " +
		    	"VALUES (?, ?, ?, ?, " +
		    	GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " +
		    	GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " +
		    	"?, " +
		    	"?, " +
		    	"?, ?, ?, ?, " +
		    	"?, ?, ?, ?, " +
		    	"?, ?, ?" +
		    	")";
			}

		    // Try to get a statement stored in memory or prepare one
		    PreparedStatement pstmt = (PreparedStatement)GenerateBase.this.hashStatement.get(strQuery);
		    // The cache key is the full query text, which embeds pDbNumber through the inlined
		    // creator IDs. Each distinct pDbNumber, database type or Unicode setting therefore
		    // prepares and caches its own statement on the first connection used.
		    if (pstmt == null)
		    {
				// Try to prepare statement
				try
				{
				    pstmt = cx.prepareStatement(strQuery);

				    // Put in hastable for later use
				    GenerateBase.this.hashStatement.put(strQuery, pstmt);
				}
				catch(SQLException e)
				{
				    System.err.println("[SQLException on 'Site'] " + e.getMessage());
				    // Prints every chained exception, not only the first one.
				    while((e = e.getNextException())!= null)
				    	System.err.println("    - " + e.getMessage());
				}
		    }

		    String strLng = null;
		    String country = null;
		    String area = null;

			// SQL errors are printed to stderr and not rethrown, so the caller carries on with the
			// next node even if this row was not written.
			try
			{
				// Reset properties
				pstmt.clearParameters();

				// Cache vars
				strLng = GenerateBase.this.getRefID("Kos", "Val", this.sitKosID);
				country = GenerateBase.this.getRefID("Ctr", "Val", this.sitCtrID);
				area = GenerateBase.this.getRefID("Are", "Val", this.sitAreID);

				// Update query
				pstmt.setString(1, pDbNumber + this.sitID);
			    pstmt.setString(2, this.sitName);
			    pstmt.setString(3, this.sitCode);
			    // A reference that getRefID does not resolve is bound as SQL NULL rather than as
			    // the prefix followed by "null".
			    pstmt.setString(4, (strLng == null ? null : pDbNumber + strLng));
			    // Creation and update times come from separate clock reads and may differ
			    // slightly.
			    pstmt.setTimestamp(5, new java.sql.Timestamp(System.currentTimeMillis()));
			    pstmt.setTimestamp(6, new java.sql.Timestamp(System.currentTimeMillis()));
			    pstmt.setString(7, this.sitAd1);
			    pstmt.setString(8, this.sitAd2);
			    pstmt.setString(9, this.sitAd3);
			    pstmt.setString(10, this.sitZip);
			    pstmt.setString(11, this.sitCity);
			    pstmt.setString(12, (country == null ? null : pDbNumber + country));
			    pstmt.setString(13, this.sitPhone);
			    pstmt.setString(14, this.sitFax);
			    pstmt.setString(15, (area == null ? null : pDbNumber + area));
			    // The picture row is inserted before the Site row that refers to it, so keep this
			    // call ahead of executeUpdate.
			    if (this.sitPicID != null)
			    	this.sitPicID.execute(cx, pDbType, pDbNumber, pDateFormat);
			    pstmt.setString(16, (this.sitPicID != null ? pDbNumber + this.sitPicID.getID() : null));
			    pstmt.setString(17, this.sitPicFileName);
				// Execute
				pstmt.executeUpdate();
			}
			catch (SQLException e)
			{
				System.err.println("[SQLException on 'Site'] " + e.getMessage());
				while((e = e.getNextException())!= null)
			    	System.err.println("    - " + e.getMessage());
			}
		}

		/**
		 * The manager attribute is parsed but neither insert writes it; this getter exposes it to
		 * the caller.
		 */
		public String getSitActID()
		{
			return this.sitActID;
		}
	}

	/**
	 * Builds one SyncModel row from its XML element, either as SQL text through getData or through
	 * a cached prepared statement through execute.
	 */
	private class SyncModelNode extends MetaDataTransferBase
	{
		private String symID = null;
		private String symCode = null;
		private String symObjConfig = null;
		private String symTitle = null;
		private String symSyncConfig = null;
		private String symType = null;

		public SyncModelNode(Element pNode)
		{
			super();
			NamedNodeMap attList = pNode.getAttributes();

			// Retrieve attributes
			this.symCode = (attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue());
			this.symTitle = (attList.getNamedItem("title") == null ? null : attList.getNamedItem("title").getNodeValue());
			this.symType = (attList.getNamedItem("type") == null ? null : attList.getNamedItem("type").getNodeValue());
			// The two configuration values come from child element content rather than from
			// attributes.
			this.symSyncConfig = GenerateBase.getNodeContent(pNode, "syncconfig");
			this.symObjConfig = GenerateBase.getNodeContent(pNode, "objconfig");

			// Get an ID for synmodel
			this.symID = GenerateBase.this.getID();
		}

		public String getID()
		{
			return this.symID;
		}

		public Vector getData(int pDbType, String pDbNumber,
							  String pDateFormat)
		{
			Vector vectResult = new Vector();
			StringBuffer sb = new StringBuffer();

			// Generate the query
			sb.append("INSERT INTO SyncModel (SymID, SymCode, SymTitle, SymType, SymSyncConfig, SymObjConfig, SymCreID, SymModID, SymCrDt, SymUpd) VALUES (");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + this.symID, GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.symCode, GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.symTitle, GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + GenerateBase.this.getRefID("Syt", "Val", this.symType), GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.symSyncConfig, GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.symObjConfig, GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode));
			sb.append(")");

			// Append query
			vectResult.addElement(sb.toString());
			sb = null;

			return vectResult;
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
		{
			// Unlike Site, this query has no TRANSLATE variant, so Unicode mode only affects the
			// inlined creator IDs. The text is rebuilt on each call but matches the cached key
			// whenever pDbNumber and pDbType are unchanged.
			StringBuilder strQuery = new StringBuilder();
			strQuery.append("INSERT INTO SyncModel (");
			strQuery.append("SymID, SymCode, SymTitle, SymType, SymSyncConfig, ");
			strQuery.append("SymObjConfig, SymCreID, SymModID, SymCrDt, SymUpd");
			strQuery.append(") VALUES (?, ?, ?, ?, ?, ?, ");
			strQuery.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
			strQuery.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
			strQuery.append("?, ?)");

		    // Try to get a statement stored in memory or prepare one
		    PreparedStatement pstmt = (PreparedStatement)GenerateBase.this.hashStatement.get(strQuery.toString());
		    if (pstmt == null)
		    {
				// Try to prepare statement
				try
				{
				    pstmt = cx.prepareStatement(strQuery.toString());

				    // Put in hastable for later use
				    GenerateBase.this.hashStatement.put(strQuery.toString(), pstmt);
				}
				catch(SQLException e)
				{
				    System.err.println("[SQLException on 'SyncModel'] " + e.getMessage());
				    while((e = e.getNextException())!= null)
				    	System.err.println("    - " + e.getMessage());
				}
		    }

			try
			{
				// Reset properties
				pstmt.clearParameters();

				// Cache vars
				String type = GenerateBase.this.getRefID("Syt", "Val", this.symType);

				// Bind order is 1 to 6 for the row values and 7 to 8 for the timestamps, because
				// SymCreID and SymModID sit inline between them.
				int index = 1;

				// Update query
				pstmt.setString(index++, pDbNumber + this.symID);
			    pstmt.setString(index++, this.symCode);
			    pstmt.setString(index++, this.symTitle);
			    pstmt.setString(index++, (type == null ? null : pDbNumber + type));
			    pstmt.setString(index++, this.symSyncConfig);
			    pstmt.setString(index++, this.symObjConfig);
				pstmt.setTimestamp(index++, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(index++, new java.sql.Timestamp(System.currentTimeMillis()));

			    // Execute
				pstmt.executeUpdate();
			}
			catch (SQLException e)
			{
				System.err.println("[SQLException on 'SyncModel'] " + e.getMessage());
				while((e = e.getNextException())!= null)
			    	System.err.println("    - " + e.getMessage());
			}
		}
	}

}
