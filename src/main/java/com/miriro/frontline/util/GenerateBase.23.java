package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.transfer.MiriroBaseMetaData;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GenerateBase {
    private static final Log logger = LogFactory.getLog(GenerateBase.class);

    /**
     * Holds the prepared statements reused by every node of this generator, keyed by their SQL
     * text.
     */
    private Hashtable hashStatement = null;
    /**
     * Pattern is day/month/year with a 24-hour time. One instance is shared by all generators.
     */
    private static SimpleDateFormat globalDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");


    private boolean isUnicode = false;




    /**
     * Snapshot read from a snapshot element. It writes one Snapshot row, then its parameter rows,
     * then its display rows.
     */
    private class SnapshotNode
        extends MetaDataTransferBase
    {
        private String snaID = null;
        private String snaName = null;
        private String snaAxis1Code = null;
        private String snaAxis2Code = null;
        private String snaAxis3Code = null;
        private String snaPrevRun = null;
        private String snaLastRun = null;
        private String snaFreq = null;
        private String snaTzoID = null;
        private String snaLngID = null;
        private String snaShsID = null;
        private String snaNotes = null;
        private Vector<String> snaParams = null;
        private Vector vectSnapshotDisplay = null;
        private String snaCmeID = null; // Code of the element this snapshot is attached to.


        public String getID()
        {
            return this.snaID;
        }

        public String getName()
        {
            return this.snaName;
        }

        public String getCmeId()
        {
            return this.snaCmeID;
        }

        /**
         * Missing attributes leave their field null. The params attribute is split on "|".
         */
        public SnapshotNode(Element pNode, String cmeCode)
        {
            super();
            NamedNodeMap attList = null;

            attList = pNode.getAttributes();
            this.snaName = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
            this.snaAxis1Code = attList.getNamedItem("axis1code") == null ? null : attList.getNamedItem("axis1code").getNodeValue();
            this.snaAxis2Code = attList.getNamedItem("axis2code") == null ? null : attList.getNamedItem("axis2code").getNodeValue();
            this.snaAxis3Code = attList.getNamedItem("axis3code") == null ? null : attList.getNamedItem("axis3code").getNodeValue();
            this.snaPrevRun = attList.getNamedItem("prevrun") == null ? null : attList.getNamedItem("prevrun").getNodeValue();
            this.snaLastRun = attList.getNamedItem("lastrun") == null ? null : attList.getNamedItem("lastrun").getNodeValue();
            this.snaFreq = attList.getNamedItem("freq") == null ? null : attList.getNamedItem("freq").getNodeValue();
            this.snaTzoID = attList.getNamedItem("tzo") == null ? null : attList.getNamedItem("tzo").getNodeValue();
            this.snaLngID = attList.getNamedItem("lng") == null ? null : attList.getNamedItem("lng").getNodeValue();
            this.snaShsID = attList.getNamedItem("shs") == null ? null : attList.getNamedItem("shs").getNodeValue();
            this.snaNotes = attList.getNamedItem("notes") == null ? null : attList.getNamedItem("notes").getNodeValue();
            // StringUtils.split merges adjacent separators and drops empty tokens, so "a||b"
            // yields two parameters. An empty attribute yields an empty, non-null list.
            String[] tmpParams = attList.getNamedItem("params") == null ? null : StringUtils.split(attList.getNamedItem("params").getNodeValue(), "|");
            if (tmpParams != null)
            {
                this.snaParams = new Vector<String>();
                for (String str : tmpParams)
                {
                    this.snaParams.add(str);
                }
            }
            this.snaCmeID = cmeCode;
            // The ID is taken from the enclosing generator while parsing. This happens before the
            // display nodes below are built, so the snapshot gets its ID ahead of its displays.
            this.snaID = GenerateBase.this.getID();

            this.vectSnapshotDisplay = new Vector();
            // getElementsByTagName matches every descendant, not only direct children, so nested
            // snapshotdisplay elements are picked up too.
            NodeList sdiNodes = pNode.getElementsByTagName("snapshotdisplay");
            if (sdiNodes != null)
            {
                for (int i=0; i<sdiNodes.getLength(); i++)
                {
                    this.vectSnapshotDisplay.addElement(new SnapshotDisplayNode((Element) sdiNodes.item(i), cmeCode, this.snaName));
                }
            }
        }


        /**
         * Inserts this snapshot using cmeID as the attached element. pDateFormat is only passed on
         * to the child rows.
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, String cmeID)
        {
            String strQuery = null;

            // With isUnicode and pDbType 3, every string placeholder is wrapped in TRANSLATE(?
            // USING NCHAR_CS) so it is converted to the national character set. The SnaPrevRun and
            // SnaLastRun placeholders stay bare because they are bound as timestamps.
            if (GenerateBase.this.isUnicode && pDbType == 3)
            {
                // Creator and modifier are the literal pDbNumber + "0000000001". With pDbNumber
                // "12" this gives "120000000001".
                strQuery = "INSERT INTO Snapshot (SnaID, SnaName, SnaNotes, SnaCmeID, SnaAxis1Code, SnaAxis2Code, SnaAxis3Code, SnaPrevRun, SnaLastRun, SnaFreq, SnaTzoID, SnaLngID, SnaShsID, SnaCreID, SnaModID, SnaCrDt, SnaUpd)" +
                                " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
                                "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
                                "TRANSLATE(? USING NCHAR_CS), ?, ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
                                "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) +
                                ", " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?)";
            }
            else
            {
                strQuery = "INSERT INTO Snapshot (SnaID, SnaName, SnaNotes, SnaCmeID, SnaAxis1Code, SnaAxis2Code, SnaAxis3Code, SnaPrevRun, SnaLastRun, SnaFreq, SnaTzoID, SnaLngID, SnaShsID, SnaCreID, SnaModID, SnaCrDt, SnaUpd)" +
                                " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) +
                                ", " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?)";
            }
            // Prepared statements are cached by their full SQL text. That text embeds the SnaCreID
            // and SnaModID literals built from pDbNumber, so each database number gets its own
            // cache entry.
            PreparedStatement pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);
            if (pstmt == null)
            {
                try
                {
                    pstmt = cx.prepareStatement(strQuery);
                    GenerateBase.this.hashStatement.put(strQuery, pstmt);
                }
                catch(SQLException e)
                {
                    SQLException ex = e;
                    System.err.println("[SQLException on 'Snapshot' when execute create statement for query ["+strQuery+"]] " + ex);
                    while((ex = ex.getNextException()) != null)
                    {
                        System.err.println("    - " + ex);
                    }
                }
            }
            try
            {
                pstmt.clearParameters();
                // Binding order must follow the column list of both query variants: 13
                // string-or-null values, then SnaPrevRun and SnaLastRun, then SnaCrDt and SnaUpd,
                // 15 placeholders in all. SnaCreID and SnaModID are inlined literals and take no
                // placeholder. Adding a column means changing both strings and this sequence
                // together.
                int cmp = 1;
                // Stored IDs carry the pDbNumber prefix. With pDbNumber "12" and snaID "345" the
                // column gets "12345".
                pstmt.setString(cmp++, pDbNumber + this.snaID);
                pstmt.setString(cmp++, this.snaName);
                pstmt.setString(cmp++, this.snaNotes);
                pstmt.setString(cmp++, pDbNumber + cmeID); // SnaCmeID
                pstmt.setString(cmp++, this.snaAxis1Code);
                pstmt.setString(cmp++, this.snaAxis2Code);
                pstmt.setString(cmp++, this.snaAxis3Code);
                if (this.snaPrevRun != null)
                {
                    // Here the run dates are read through Utils.formatFromWeb, while
                    // getDataStructure reads the same attributes with globalDateFormat.
                    pstmt.setTimestamp(cmp++, new java.sql.Timestamp(com.miriro.frontline.Utils.formatFromWeb(this.snaPrevRun).getTime()));
                }
                else
                {
                    pstmt.setNull(cmp++, Types.TIMESTAMP);
                }
                if (this.snaLastRun != null)
                {
                    pstmt.setTimestamp(cmp++, new java.sql.Timestamp(com.miriro.frontline.Utils.formatFromWeb(this.snaLastRun).getTime()));
                }
                else
                {
                    pstmt.setNull(cmp++, Types.TIMESTAMP);
                }
                // Each reference is looked up through getRefID by its value, then given the
                // pDbNumber prefix. A missing attribute binds SQL NULL.
                pstmt.setString(cmp++, this.snaFreq == null ? null : pDbNumber + GenerateBase.this.getRefID("Rfr", "Val", this.snaFreq));
                pstmt.setString(cmp++, this.snaTzoID == null ? null : pDbNumber + GenerateBase.this.getRefID("Tzo", "Val", this.snaTzoID));
                pstmt.setString(cmp++, this.snaLngID == null ? null : pDbNumber + GenerateBase.this.getRefID("Lna", "Val", this.snaLngID));
                pstmt.setString(cmp++, this.snaShsID == null ? null : pDbNumber + GenerateBase.this.getRefID("Shs", "Val", this.snaShsID));
                // Creation and update times come from two separate clock reads, so they can differ
                // by a millisecond.
                pstmt.setTimestamp(cmp++, new java.sql.Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(cmp++, new java.sql.Timestamp(System.currentTimeMillis()));
                pstmt.executeUpdate();
            }
            catch(SQLException e)
            {
                SQLException ex = e;
                System.err.println("[SQLException on 'Snapshot' [" + this.snaName + "] when execute create statement for query ["+strQuery+"]] " + ex);
                while((ex = ex.getNextException()) != null)
                {
                    System.err.println("    - " + ex);
                }
            }

            // Parameters
            if (this.snaParams != null)
            {
                for (int i=0; i<this.snaParams.size(); i++)
                {
                    if (this.snaParams.elementAt(i) != null)
                    {
                        // The parameter row receives the unprefixed snaID. Its order value comes
                        // from the list position: 10, 20, 30 for the first three entries.
                        new MultivalNode("MvaSnaParams", this.snaID, this.snaParams.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, (i+1)*10, false);
                        try
                        {
                            // Each parameter is committed on its own, and a failed commit does not
                            // stop the remaining ones.
                            cx.commit();
                        }
                        catch(SQLException se)
                        {
                            // commit failures are ignored
                        }
                    }
                }
            }

            // SnapshotDisplay
            for (int i=0; i<this.vectSnapshotDisplay.size(); i++)
            {
                ((SnapshotDisplayNode) this.vectSnapshotDisplay.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, this.snaID);
            }
        }

        /**
         * Adds the run dates parsed with globalDateFormat, plus the element-code lookup keys, to
         * the superclass structure.
         */
        @Override
        public HashMap<String, Object> getDataStructure() throws FrontlineException
        {
            HashMap<String, Object> rtrn = super.getDataStructure();
            try
            {
                if (StringUtils.isNotEmpty(snaPrevRun))
                {
                    // On a parse failure the key is not put at all, so the map keeps whatever the
                    // superclass returned for it.
                    rtrn.put("SnaPrevRun", globalDateFormat.parse(snaPrevRun));
                }
            }
            catch (ParseException pe)
            {
                logger.warn("Could not parse date: " + snaPrevRun + ". Value will be set to null", pe);
            }

            try
            {
                if (StringUtils.isNotEmpty(snaLastRun))
                {
                    rtrn.put("SnaLastRun", globalDateFormat.parse(snaLastRun));
                }
            }
            catch (ParseException pe)
            {
                logger.warn("Could not parse date: " + snaLastRun + ". Value will be set to null", pe);
            }

            // The element code is wrapped as a one-element list, or null when no code was given.
            rtrn.put("SnaCmeID:CmeCode", snaCmeID == null ? null : MiriroBaseMetaData.convertToArrayList(new String[] { snaCmeID }));

            // This is a composite key of name and element code. "Sales" and "C1" give
            // "Sales#_#C1", and a null part appears as the text "null".
            rtrn.put("SnaName#_#SnaCmeID:CmeCode", this.snaName+"#_#"+this.snaCmeID);
            return rtrn;
        }
    }



    /**
     * Display settings of a snapshot, read from a snapshotdisplay element.
     */
    private class SnapshotDisplayNode
        extends MetaDataTransferBase
    {
        // Display vars
        private String sdiID = null;
        /**
         * Integer.MIN_VALUE marks a numeric attribute that was absent.
         */
        private Integer sdiMbm = Integer.MIN_VALUE;
        private Integer sdiMbs = Integer.MIN_VALUE;
        private String sdiSnaID = null;
        private String sdiSdtID = null;
        private Integer sdiDisplayAxe1 = Integer.MIN_VALUE;
        private Integer sdiDisplayAxe2 = Integer.MIN_VALUE;
        private Integer sdiDisplayAxe3 = Integer.MIN_VALUE;
        private Integer sdiDisplayAxe4 = Integer.MIN_VALUE;
        private String sdiGranularity1 = null;
        private String sdiGranularity2 = null;
        private String sdiGranularity3 = null;
        private String sdiGranularity4 = null;
        private String sdiFilter1Type = null;
        private Vector sdiFilter1Values = null;
        private boolean sdiFilter1Exclude = false;
        private String sdiFilter2Type = null;
        private Vector sdiFilter2Values = null;
        private boolean sdiFilter2Exclude = false;
        private String sdiFilter3Type = null;
        private Vector sdiFilter3Values = null;
        private boolean sdiFilter3Exclude = false;
        private String sdiFilter4Type = null;
        private Vector sdiFilter4Values = null;
        private boolean sdiFilter4Exclude = false;
        private Vector sdiMergedTables = null;
        private String sdiName = null;
        private String sdiFilter1DfiID = null;
        private String sdiFilter2DfiID = null;
        private String sdiFilter3DfiID = null;
        private String sdiFilter4DfiID = null;
        private boolean sdiHasAxis1QView = false;
        private boolean sdiHasAxis2QView = false;
        private boolean sdiHasAxis3QView = false;
        private boolean sdiHasAxis4QView = false;

        // Format vars
        private String sdiCode = null;
        private Integer sdiFmtKeepOneOutOf = Integer.MIN_VALUE;
        private Integer sdiFmtNbDecimal = Integer.MIN_VALUE;
        private boolean sdiFmtMergeTables = false;
        private boolean sdiFmtPointLabels = false;
        private String sdiFmtGreenHcoID = null;
        private String sdiFmtRedHcoID = null;
        /**
         * Float.MIN_VALUE, the smallest positive float rather than the most negative one, marks an
         * absent value.
         */
        private float sdiFmtGreenValue = Float.MIN_VALUE;
        private float sdiFmtRedValue = Float.MIN_VALUE;
        private String cmeCode = null;
        private String snaName = null;

        public String getID()
        {
            return this.sdiID;
        }

        public String getName()
        {
            return this.sdiName;
        }

        /**
         * cmeCode and snaName are copied from the parent snapshot. The ID comes from the enclosing
         * generator.
         */
        public SnapshotDisplayNode(Element pNode, String cmeCode, String snaName)
        {
            super();
            NamedNodeMap attList = null;

            attList = pNode.getAttributes();
            this.sdiName = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
            this.sdiSnaID = attList.getNamedItem("sna") == null ? null : attList.getNamedItem("sna").getNodeValue();
            this.sdiSdtID = attList.getNamedItem("sdt") == null ? null : attList.getNamedItem("sdt").getNodeValue();
            // Integer.parseInt throws NumberFormatException on a non-numeric value. It is not
            // caught here and leaves the constructor, and through it the parent snapshot's
            // constructor.
            this.sdiDisplayAxe1 = attList.getNamedItem("displayaxe1") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe1").getNodeValue());
            this.sdiDisplayAxe2 = attList.getNamedItem("displayaxe2") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe2").getNodeValue());
            this.sdiDisplayAxe3 = attList.getNamedItem("displayaxe3") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe3").getNodeValue());
            this.sdiDisplayAxe4 = attList.getNamedItem("displayaxe4") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe4").getNodeValue());
            this.sdiGranularity1 = attList.getNamedItem("granularity1") == null ? null : attList.getNamedItem("granularity1").getNodeValue();
            this.sdiGranularity2 = attList.getNamedItem("granularity2") == null ? null : attList.getNamedItem("granularity2").getNodeValue();
            this.sdiGranularity3 = attList.getNamedItem("granularity3") == null ? null : attList.getNamedItem("granularity3").getNodeValue();
            this.sdiGranularity4 = attList.getNamedItem("granularity4") == null ? null : attList.getNamedItem("granularity4").getNodeValue();
            this.sdiFilter1Type = attList.getNamedItem("filter1type") == null ? null : attList.getNamedItem("filter1type").getNodeValue();
            this.sdiFilter2Type = attList.getNamedItem("filter2type") == null ? null : attList.getNamedItem("filter2type").getNodeValue();
            this.sdiFilter3Type = attList.getNamedItem("filter3type") == null ? null : attList.getNamedItem("filter3type").getNodeValue();
            this.sdiFilter4Type = attList.getNamedItem("filter4type") == null ? null : attList.getNamedItem("filter4type").getNodeValue();
            // These flags are true only for "yes" or "true" in any case. Any other text, such as
            // "1", and a missing attribute both give false.
            this.sdiFilter1Exclude = attList.getNamedItem("filter1exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter1exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter1exclude").getNodeValue());
            this.sdiFilter2Exclude = attList.getNamedItem("filter2exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter2exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter2exclude").getNodeValue());
            this.sdiFilter3Exclude = attList.getNamedItem("filter3exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter3exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter3exclude").getNodeValue());
            this.sdiFilter4Exclude = attList.getNamedItem("filter4exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter4exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter4exclude").getNodeValue());

            this.sdiFilter1DfiID = attList.getNamedItem("filter1dfi") == null ? null : attList.getNamedItem("filter1dfi").getNodeValue();
            this.sdiFilter2DfiID = attList.getNamedItem("filter2dfi") == null ? null : attList.getNamedItem("filter2dfi").getNodeValue();
            this.sdiFilter3DfiID = attList.getNamedItem("filter3dfi") == null ? null : attList.getNamedItem("filter3dfi").getNodeValue();
            this.sdiFilter4DfiID = attList.getNamedItem("filter4dfi") == null ? null : attList.getNamedItem("filter4dfi").getNodeValue();

            this.sdiHasAxis1QView = attList.getNamedItem("hasaxis1qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis1qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis1qview").getNodeValue());
            this.sdiHasAxis2QView = attList.getNamedItem("hasaxis2qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis2qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis2qview").getNodeValue());
            this.sdiHasAxis3QView = attList.getNamedItem("hasaxis3qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis3qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis3qview").getNodeValue());
            this.sdiHasAxis4QView = attList.getNamedItem("hasaxis4qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis4qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis4qview").getNodeValue());

            this.sdiCode = attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue();
            this.sdiFmtKeepOneOutOf = attList.getNamedItem("fmtkeeponeoutof") == null ? Integer.MIN_VALUE: Integer.parseInt(attList.getNamedItem("fmtkeeponeoutof").getNodeValue());
            this.sdiFmtNbDecimal = attList.getNamedItem("fmtnbdecimal") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("fmtnbdecimal").getNodeValue());

            this.sdiFmtMergeTables = attList.getNamedItem("fmtmergetables") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("fmtmergetables").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("fmtmergetables").getNodeValue());
            this.sdiFmtPointLabels = attList.getNamedItem("fmtpointlabels") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("fmtpointlabels").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("fmtpointlabels").getNodeValue());

            this.sdiFmtGreenHcoID = attList.getNamedItem("fmtgreenhcoid") == null ? null : attList.getNamedItem("fmtgreenhcoid").getNodeValue();
            this.sdiFmtRedHcoID = attList.getNamedItem("fmtredhcoid") == null ? null : attList.getNamedItem("fmtredhcoid").getNodeValue();
            this.sdiFmtGreenValue = attList.getNamedItem("fmtgreenvalue") == null ? Float.MIN_VALUE: Float.parseFloat(attList.getNamedItem("fmtgreenvalue").getNodeValue());
            this.sdiFmtRedValue = attList.getNamedItem("fmtredvalue") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("fmtredvalue").getNodeValue());

            this.sdiID = GenerateBase.this.getID();
            this.snaName = snaName;
            this.cmeCode = cmeCode;

            // Unlike the snapshot constructor, only direct children are scanned here. Each
            // recognised child must carry a "value" attribute. If a child name appears more than
            // once, the later one replaces the earlier list.
            NodeList nodes = pNode.getChildNodes();
            if (nodes != null)
            {
                for (int i=0; i<nodes.getLength(); i++)
                {
                    Node node = nodes.item(i);
                    if (node.getNodeName().equals("mergedtables"))
                    {
                        this.sdiMergedTables = com.miriro.frontline.Utils.explodeList(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
                    }
                    if (node.getNodeName().equals("filter1values"))
                    {
                        this.sdiFilter1Values = com.miriro.frontline.Utils.explodeList(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
                    }
                    if (node.getNodeName().equals("filter2values"))
                    {
                        this.sdiFilter2Values = com.miriro.frontline.Utils.explodeList(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
                    }
                    if (node.getNodeName().equals("filter3values"))
                    {
                        this.sdiFilter3Values = com.miriro.frontline.Utils.explodeList(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
                    }
                    if (node.getNodeName().equals("filter4values"))
                    {
                        this.sdiFilter4Values = com.miriro.frontline.Utils.explodeList(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
                    }
                }
            }
            nodes = null;
        }

    }

}
