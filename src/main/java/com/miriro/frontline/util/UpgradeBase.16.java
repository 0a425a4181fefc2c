package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parses snapshot-display definitions from XML during an upgrade. dbType and isUnicode together
 * decide which SQL form the lookups use.
 */
public class UpgradeBase
{
	/**
	 * With the defaults of 1 and false, exists() always uses the plain query without TRANSLATE.
	 */
	private int dbType = 1;
	private boolean isUnicode = false;


	/**
	 * getID may read or allocate through the given connection, so callers need an open connection
	 * even when the identifier is already cached.
	 */
	interface BasicNode
	{
		String getID(Connection cx);
	}


	/**
	 * Snapshot display node: reads its attributes and child filter values
	 * from an XML element and looks up its stored identifier in the database.
	 */
	private class SnapshotDisplayNode implements BasicNode
	{
		private String sdiID = null;
		private SnapshotNode sdiSnaID = null;
		private RefValuesNode sdiSdtID = null;
		/**
		 * Integer.MIN_VALUE marks a numeric attribute that was absent from the XML, so a real 0
		 * can still be told apart.
		 */
		private Integer sdiDisplayAxe1 = Integer.MIN_VALUE;
		private Integer sdiDisplayAxe2 = Integer.MIN_VALUE;
		private Integer sdiDisplayAxe3 = Integer.MIN_VALUE;
		private Integer sdiDisplayAxe4 = Integer.MIN_VALUE;
		private RefValuesNode sdiGranularity1 = null;
		private RefValuesNode sdiGranularity2 = null;
		private RefValuesNode sdiGranularity3 = null;
		private RefValuesNode sdiGranularity4 = null;
		private RefValuesNode sdiFilter1Type = null;
		private Vector<MultivalNode> sdiFilter1Values = null;
		private boolean sdiFilter1Exclude = false;
		private RefValuesNode sdiFilter2Type = null;
		private Vector<MultivalNode> sdiFilter2Values = null;
		private boolean sdiFilter2Exclude = false;
		private RefValuesNode sdiFilter3Type = null;
		private Vector<MultivalNode> sdiFilter3Values = null;
		private boolean sdiFilter3Exclude = false;
		private RefValuesNode sdiFilter4Type = null;
		private Vector<MultivalNode> sdiFilter4Values = null;
		private boolean sdiFilter4Exclude = false;
		private String sdiName = null;
		private DynamicFilterNode sdiFilter1DfiID = null;
		private DynamicFilterNode sdiFilter2DfiID = null;
		private DynamicFilterNode sdiFilter3DfiID = null;
		private DynamicFilterNode sdiFilter4DfiID = null;
		private boolean sdiHasAxis1QView = false;
		private boolean sdiHasAxis2QView = false;
		private boolean sdiHasAxis3QView = false;
		private boolean sdiHasAxis4QView = false;
		private String sdiCode = null;
		private Integer sdiFmtKeepOneOutOf = Integer.MIN_VALUE;
		private Integer sdiFmtNbDecimal = Integer.MIN_VALUE;
		private boolean sdiFmtMergeTables = false;
		private boolean sdiFmtPointLabels = false;
		private String cmeCode = null;
		private String snaName = null;


		/**
		 * A missing attribute leaves its field null, Integer.MIN_VALUE or false. Numeric
		 * attributes go through Integer.parseInt, so a present but non-numeric value such as "2.5"
		 * throws NumberFormatException and the node is not built.
		 */
		public SnapshotDisplayNode(Element pNode, SnapshotNode snaNode)
		{
			NamedNodeMap attList = pNode.getAttributes();

			this.sdiName = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
			this.sdiSnaID = snaNode;
			this.sdiSdtID = attList.getNamedItem("sdt") == null ? null : getRefValuesNode("Sdt", attList.getNamedItem("sdt").getNodeValue());
			this.sdiDisplayAxe1 = attList.getNamedItem("displayaxe1") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe1").getNodeValue());
			this.sdiDisplayAxe2 = attList.getNamedItem("displayaxe2") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe2").getNodeValue());
			this.sdiDisplayAxe3 = attList.getNamedItem("displayaxe3") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe3").getNodeValue());
			this.sdiDisplayAxe4 = attList.getNamedItem("displayaxe4") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe4").getNodeValue());
			this.sdiGranularity1 = attList.getNamedItem("granularity1") == null ? null : getRefValuesNode("Tdi", attList.getNamedItem("granularity1").getNodeValue());
			this.sdiGranularity2 = attList.getNamedItem("granularity2") == null ? null : getRefValuesNode("Tdi", attList.getNamedItem("granularity2").getNodeValue());
			this.sdiGranularity3 = attList.getNamedItem("granularity3") == null ? null : getRefValuesNode("Tdi", attList.getNamedItem("granularity3").getNodeValue());
			this.sdiGranularity4 = attList.getNamedItem("granularity4") == null ? null : getRefValuesNode("Tdi", attList.getNamedItem("granularity4").getNodeValue());
			this.sdiFilter1Type = attList.getNamedItem("filter1type") == null ? null : getRefValuesNode("Fty", attList.getNamedItem("filter1type").getNodeValue());
			this.sdiFilter2Type = attList.getNamedItem("filter2type") == null ? null : getRefValuesNode("Fty", attList.getNamedItem("filter2type").getNodeValue());
			this.sdiFilter3Type = attList.getNamedItem("filter3type") == null ? null : getRefValuesNode("Fty", attList.getNamedItem("filter3type").getNodeValue());
			this.sdiFilter4Type = attList.getNamedItem("filter4type") == null ? null : getRefValuesNode("Fty", attList.getNamedItem("filter4type").getNodeValue());
			// Flags are true only for "yes" or "true" in any case; "1", "on" or an empty value all
			// give false.
			this.sdiFilter1Exclude = attList.getNamedItem("filter1exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter1exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter1exclude").getNodeValue());
			this.sdiFilter2Exclude = attList.getNamedItem("filter2exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter2exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter2exclude").getNodeValue());
			this.sdiFilter3Exclude = attList.getNamedItem("filter3exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter3exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter3exclude").getNodeValue());
			this.sdiFilter4Exclude = attList.getNamedItem("filter4exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter4exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter4exclude").getNodeValue());
			this.sdiFilter1DfiID = attList.getNamedItem("filter1dfi") == null ? null : getDynamicFilterNode(attList.getNamedItem("filter1dfi").getNodeValue());
			this.sdiFilter2DfiID = attList.getNamedItem("filter2dfi") == null ? null : getDynamicFilterNode(attList.getNamedItem("filter2dfi").getNodeValue());
			this.sdiFilter3DfiID = attList.getNamedItem("filter3dfi") == null ? null : getDynamicFilterNode(attList.getNamedItem("filter3dfi").getNodeValue());
			this.sdiFilter4DfiID = attList.getNamedItem("filter4dfi") == null ? null : getDynamicFilterNode(attList.getNamedItem("filter4dfi").getNodeValue());
			this.sdiHasAxis1QView = attList.getNamedItem("hasaxis1qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis1qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis1qview").getNodeValue());
			this.sdiHasAxis2QView = attList.getNamedItem("hasaxis2qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis2qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis2qview").getNodeValue());
			this.sdiHasAxis3QView = attList.getNamedItem("hasaxis3qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis3qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis3qview").getNodeValue());
			this.sdiHasAxis4QView = attList.getNamedItem("hasaxis4qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis4qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis4qview").getNodeValue());
			this.sdiCode = attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue();

			this.sdiFmtKeepOneOutOf = attList.getNamedItem("fmtkeeponeoutof") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("fmtkeeponeoutof").getNodeValue());
			this.sdiFmtNbDecimal = attList.getNamedItem("fmtnbdecimal") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("fmtnbdecimal").getNodeValue());
			this.sdiFmtMergeTables = attList.getNamedItem("fmtmergetables") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("fmtmergetables").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("fmtmergetables").getNodeValue());
			this.sdiFmtPointLabels = attList.getNamedItem("fmtpointlabels") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("fmtpointlabels").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("fmtpointlabels").getNodeValue());
			this.snaName = this.snaName;
			this.cmeCode = this.cmeCode;
			
			// Only the child elements filter1values to filter4values are read, and any other
			// children are ignored. If the same element appears twice, the later one replaces the
			// earlier vector.
			NodeList nodes = pNode.getChildNodes();
			if (nodes != null)
			{
				for (int i = 0; i < nodes.getLength(); i++)
				{
					Node node = nodes.item(i);
					if (node.getNodeName().equals("filter1values"))
					{
						// StringUtils.split drops empty tokens, so "a||b|" gives ["a", "b"]. An
						// empty value attribute gives an empty array and therefore an empty
						// vector. A missing value attribute leaves the field null instead.
						String[] tmpParams =  node.getAttributes().getNamedItem("value") == null ? null : StringUtils.split(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
						if (tmpParams != null)
						{
							// A new vector is made per element, so values from an earlier element
							// with the same name are not merged in.
							this.sdiFilter1Values = new Vector<MultivalNode>();
							int idx = 0;
							for (String str : tmpParams)
							{
								this.sdiFilter1Values.addElement(new MultivalNode("MvaSdiFilter1Values", this, str, idx++ ));
								idx++;
							}
						}
					}
					if (node.getNodeName().equals("filter2values"))
					{
						String[] tmpParams =  node.getAttributes().getNamedItem("value") == null ? null : StringUtils.split(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
						if (tmpParams != null)
						{
							this.sdiFilter2Values = new Vector<MultivalNode>();
							int idx = 0;
							for (String str : tmpParams)
							{
								this.sdiFilter2Values.addElement(new MultivalNode("MvaSdiFilter2Values", this, str, idx++ ));
								idx++;
							}
						}
					}
					if (node.getNodeName().equals("filter3values"))
					{
						String[] tmpParams =  node.getAttributes().getNamedItem("value") == null ? null : StringUtils.split(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
						if (tmpParams != null)
						{
							this.sdiFilter3Values = new Vector<MultivalNode>();
							int idx = 0;
							for (String str : tmpParams)
							{
								this.sdiFilter3Values.addElement(new MultivalNode("MvaSdiFilter3Values", this, str, idx++ ));
								idx++;
							}
						}
					}
					if (node.getNodeName().equals("filter4values"))
					{
						String[] tmpParams =  node.getAttributes().getNamedItem("value") == null ? null : StringUtils.split(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
						if (tmpParams != null)
						{
							this.sdiFilter4Values = new Vector<MultivalNode>();
							int idx = 0;
							for (String str : tmpParams)
							{
								this.sdiFilter4Values.addElement(new MultivalNode("MvaSdiFilter4Values", this, str, idx++ ));
								idx++;
							}
						}
					}
				}				
			}
		}


		/**
		 * The identifier is fixed on the first call and returned unchanged afterwards, so the
		 * factory issues at most one new ID per node. A display already stored for this snapshot
		 * and code keeps its existing ID.
		 */
		@Override
		public String getID(Connection cx)
		{
			if (this.sdiID == null)
			{
				// exists() also returns null when the query fails, because it only logs errors. In
				// that case a fresh ID is taken as if no row existed.
				this.sdiID = exists(cx);
				if (this.sdiID == null)
				{
					this.sdiID = getIDFactory().getID();
				}
			}
			return this.sdiID;
		}
		
		
		/**
		 * Looks up the identifier of an existing display with the same snapshot and code.
		 */
		public String exists(Connection cx)
		{
			String strID = null;
			String strQuery = null;
			// database type 3 with unicode columns needs national character set conversion
			if (isUnicode && dbType == 3)
			{
				strQuery = "SELECT SdiID FROM SnapshotDisplay WHERE SdiSnaID = TRANSLATE(? USING NCHAR_CS) AND SdiCode =  TRANSLATE(? USING NCHAR_CS)";
			}
			else
			{			
				strQuery = "SELECT SdiID FROM SnapshotDisplay WHERE SdiSnaID = ? AND SdiCode = ?";
			}
			PreparedStatement pstmt = null;
			try
			{
				pstmt = getPreparedStatement(cx, strQuery);
				pstmt.setString(1, sdiSnaID.getID(cx));
				// A null code is bound as SQL NULL, and "SdiCode = NULL" matches no row, so such a
				// node never finds an existing display.
				pstmt.setString(2, sdiCode);
				ResultSet rs = pstmt.executeQuery();
				if (rs.next())
				{
					strID = rs.getString(1);
				}
				rs.close();
			}
			catch (FrontlineException ex)
			{
				System.err.println("[SnapshotDisplayNode.exists()] unable to load prepared statement (" + strQuery + ")");
			}
			catch (SQLException ex)
			{
				System.err.println("[SnapshotDisplayNode.exists()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				// SQLException chains further causes through getNextException, and each one is
				// printed until the chain returns null.
				while ((ex = ex.getNextException()) != null)
				{
					System.err.println("    " + ex.getMessage());
				}
			}
			
			return strID;
		}
	}
}
