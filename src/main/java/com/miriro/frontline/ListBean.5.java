package com.miriro.frontline;
import com.miriro.frontline.transfer.MiriroMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Bean for the "List" table. Each getter throws FieldNotInitializedException rather than returning
 * an unset value.
 */
@MiriroMetaData
public class ListBean extends BasicBean implements FrontlineLoadable  {

    private static final Log logger = LogFactory.getLog( ListBean.class );    
    
    /** database field LstID */
    private String lstID = null;
    
    /** database field LstCode */
    private String lstCode = null;

    /** database field LstName */
    private String lstName = null;

    /** database field LstLabel */
    private String lstLabel = null;

    /** database field LstObjID */
    private String lstObjID = null;

    /** database field LstContent */
    private String lstContent = null;

    /** database field LstCreID */
    private String lstCreID = null;

    /** database field LstModID */
    private String lstModID = null;

    /** database field LstCrDt */
    private Date lstCrDt = null;

    /** database field LstUpd */
    private Date lstUpd = null;

    /** database field LstMbm */
    private int lstMbm = Integer.MIN_VALUE;

    /** database field LstMbs */
    private int lstMbs = Integer.MIN_VALUE;

    /** database field LstDispCrit */
    private String lstDispCrit = null;

    /**
     * Search form built from an XML element. Each line is a Vector of Field, and mandatory groups
     * span all of the lines.
     */
    public static class SearchZone {

        private FlContext context = null;

        private String strIconUrl = null;

        private Vector vectLines = null;

        public Vector getVectLines() {
            return vectLines;
        }

        /**
         * Replacing the lines does not rebuild the used-field rows or recheck the mandatory
         * groups.
         */
        public void setVectLines(Vector vectLines) {
            this.vectLines = vectLines;
        }
        private Vector vectUsedFields = null;

        private HttpSession session = null;

        private HashMap<String, MandatoryGroup> mandatoryGroups = null;

        public HashMap<String, MandatoryGroup> getMandatoryGroups() {
            return mandatoryGroups;
        }

        /**
         * Produces {"id":required,...}. For groups a needing 2 and b in "all" mode with no fields
         * this gives {"a":2,"b":-1}, in HashMap order. With no groups the result is "{}".
         */
        public String getMandatoryGroupsAsJson() {
            String res = "{";
            for (MandatoryGroup mdGp : mandatoryGroups.values()) {
                res += "\"" + mdGp.getId() + "\":" + mdGp.getNbFldRequired() + ",";
            }
            // Drops the trailing comma, but only when at least one entry was written.
            if (res.length() > 1) {
                res = res.substring(0, res.length() - 1);
            }
            res += "}";
            return res;
        }

        public SearchZone(FlContext context, Element pNode, String listCode, boolean isEmbedded, HttpSession session) throws FrontlineException {
            this.context = context;
            this.session = session;
            performSearchZone(pNode, listCode, isEmbedded);
        }

        /**
         * Every failure, including parse and cast errors from the XML, surfaces as a
         * FrontlineException prefixed with "[ListBean.SearchZone]".
         */
        public void performSearchZone(Element pNode, String listCode, boolean isEmbedded) throws FrontlineException {
            NodeList nodes = null;
            NamedNodeMap attList = null;
            try {
                //Look for the icon child
                nodes = pNode.getElementsByTagName("icon");
                if (nodes.getLength() > 0) {
                    attList = nodes.item(0).getAttributes();
                    strIconUrl = (attList.getNamedItem("value") == null) ? null : attList.getNamedItem("value").getNodeValue();
                    if (strIconUrl == null) {
                        throw new FrontlineException("must specified a icon URL for search zone");
                    }
                    strIconUrl = strIconUrl.trim();
                    // Empty values and values ending in "/" are rejected. A leading slash is then
                    // stripped, so "/img/x.gif" becomes "img/x.gif".
                    if ("".equals(strIconUrl) || strIconUrl.endsWith("/")) {
                        throw new FrontlineException("must specified a valid icon URL for search zone");
                    }
                    if (strIconUrl.startsWith("/")) {
                        strIconUrl = strIconUrl.substring(1);
                    }
                    attList = null;
                } else {
                    // Used when the element has no icon child at all. An icon child without a
                    // value attribute is an error instead.
                    strIconUrl = "icons/go.gif";
                }

                //Look for the mandotory GroupFiels child
                nodes = null;

                // Groups must be built before the lines, because every Field receives this map.
                // Validity is checked only after all lines are loaded.
                mandatoryGroups = buildMandatoryGroups(pNode);
                //Look for the line child
                nodes = pNode.getElementsByTagName("line");
                // A search zone needs at least one line, and loadLine needs at least one field per
                // line.
                if (nodes.getLength() > 0) {
                    vectLines = new Vector();
                    for (int i = 0; i < nodes.getLength(); i++) {
                        vectLines.addElement(loadLine(context, (Element) nodes.item(i), listCode, isEmbedded, getSession(), mandatoryGroups));
                    }
                } else {
                    throw new FrontlineException("must specified one line at least");
                }
                nodes = null;

                //contruction du mapping vers SQL
                vectUsedFields = new Vector();
                if (vectLines != null) {
                    for (int i = 0; i < vectLines.size(); i++) {
                        Vector vectFields = (Vector) vectLines.elementAt(i);
                        if (vectFields != null) {
                            for (int j = 0; j < vectFields.size(); j++) {
                                Field field = (Field) vectFields.elementAt(j);

                                Hashtable row = new Hashtable();
                                row.put("field", field.getFullName());
                                if (field.getTarget() == null) {
                                    row.put("target", field.getFullName());
                                } else {
                                    row.put("target", field.getTarget());
                                }
                                vectUsedFields.addElement(row);
                            }
                        }
                    }
                }
                // Any group whose count is below its requirement fails the whole search zone.
                for (MandatoryGroup mg : mandatoryGroups.values()) {
                    if (!mg.isValide()) {
                        throw new FrontlineException("mandarory group '" + mg.getId() + "' is not valid");
                    }
                }
            } catch (FrontlineException ex) {
                throw new FrontlineException("[ListBean.SearchZone] " + ex.getMessage());
            } catch (Exception ex) {
                throw new FrontlineException("[ListBean.SearchZone] " + ex.getClass().getName() + " : " + ex.getMessage());
            }
        }

        private HashMap<String, MandatoryGroup> buildMandatoryGroups(Element pNode) {
            HashMap<String, MandatoryGroup> res = new HashMap<String, MandatoryGroup>();
            // getElementsByTagName matches descendants at any depth, not only direct children. The
            // same applies to icon, line and field below.
            NodeList nodes = pNode.getElementsByTagName("mandatory-group");
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                NamedNodeMap attrs = node.getAttributes();
                Node attNbFld = attrs.getNamedItem("nb-of-criteria");
                int nb = -1;
                // A missing attribute or "all" in any case gives -1. A non-numeric value throws
                // NumberFormatException, which performSearchZone rewraps as a FrontlineException.
                if ((attNbFld != null) && (!attNbFld.getNodeValue().equalsIgnoreCase("all"))) {
                    nb = Integer.parseInt(attNbFld.getNodeValue());
                }
                // Every mandatory-group element needs an id attribute. A later group with the same
                // id replaces the earlier one in the map.
                MandatoryGroup gp = new MandatoryGroup(attrs.getNamedItem("id").getNodeValue(), nb);
                res.put(gp.getId(), gp);
            }
            return res;
        }

        private static Vector loadLine(FlContext context, Element pNode, String listCode, boolean isEmbedded, HttpSession pSession, HashMap<String, MandatoryGroup> groups) throws FrontlineException {
            NodeList nodes = pNode.getElementsByTagName("field");
            if (nodes.getLength() <= 0) {
                nodes = null;
                throw new FrontlineException("must specified one field at least");
            } else {
                Vector vectFields = new Vector();
                for (int i = 0; i < nodes.getLength(); i++) {
                    vectFields.addElement(new Field(context, (Element) nodes.item(i), listCode, isEmbedded, pSession, groups));
                }
                nodes = null;
                return vectFields;
            }
        }

        public int getNbLines() {
            return (vectLines == null) ? 0 : vectLines.size();
        }

        public String getIconUrl() {
            return strIconUrl;
        }

        /**
         * Out-of-range indexes give 0 here and null from getField instead of throwing.
         */
        public int getNbFields(int pLine) {
            return (vectLines == null || pLine >= vectLines.size() || pLine < 0) ? 0 : ((Vector) vectLines.elementAt(pLine)).size();
        }

        public Field getField(int pLine, int pField) {
            Field fldResult = null;
            if (vectLines != null && pLine < vectLines.size() && pLine >= 0 && pField >= 0) {
                Vector vectFields = (Vector) vectLines.elementAt(pLine);
                if (vectFields != null && pField < vectFields.size()) {
                    fldResult = (Field) vectFields.elementAt(pField);
                }
                vectFields = null;
            }
            return fldResult;
        }

        public Vector getUsedFields() {
            return vectUsedFields;
        }

        public HttpSession getSession() {
            return session;
        }

        /**
         * The height of each line is that of its tallest field, and the lines are summed. Lines
         * with fields of height 1 and 3, then 2, give 3 + 2 = 5.
         */
        public float getEstimatedHeight() {
            float fResult = 0;
            if (vectLines != null) {
                for (int i = 0; i < vectLines.size(); i++) {
                    float fMax = 0;
                    Vector vectFields = (Vector) vectLines.elementAt(i);
                    if (vectFields != null) {
                        for (int j = 0; j < vectFields.size(); j++) {
                            float fHeight = ((Field) vectFields.elementAt(j)).getEstimatedHeight();
                            if (fHeight > fMax) {
                                fMax = fHeight;
                            }
                        }
                    }
                    fResult += fMax;
                }
            }
            return fResult;
        }

        /**
         * Each field's query is folded into the result in line and field order. A field that
         * throws is logged and left out, and the rest still contribute. With no lines the result
         * stays null.
         */
        public String[][] getQuery(HttpServletRequest pRequest, boolean fConsiderDefaultValueForQuery) {

            String[][] strResult = null;

            if (vectLines != null) {
                for (int i = 0; i < vectLines.size(); i++) {
                    Vector vectFields = (Vector) vectLines.elementAt(i);
                    if (vectFields != null) {
                        for (int j = 0; j < vectFields.size(); j++) {
                            try {
                                strResult = Utils.concatQuery(strResult, ((Field) vectFields.elementAt(j)).getQuery(pRequest, fConsiderDefaultValueForQuery), null);
                                Utils.showQuery(null, strResult);
                            } catch (FrontlineException ex) {
                                logger.error("STACK TRACE", ex);
                            }
                        }
                    }
                }
            }
            return strResult;
        }
    }

    /**
     * Group of criteria of which at least nbFldRequired keys must be present.
     */
    public static class MandatoryGroup {

        private final String id;
        private int nbFldRequired;
        private final HashMap<String, Field> flds;
        private boolean all = false;

        public HashMap<String, Field> getFlds() {
            return flds;
        }

        public MandatoryGroup(String aId, int aNbFldRequired) {
            id = aId;
            // nb-of-criteria "all" arrives as -1, so -1 switches the group into "all" mode rather
            // than serving as a real count.
            all = (aNbFldRequired == -1);
            nbFldRequired = aNbFldRequired;
            flds = new HashMap<String, Field>();
        }

        /**
         * Counts keys, not fields. A group needing 2 is satisfied by a single date field through
         * its $From and $To keys.
         */
        public boolean isValide() {
            return flds.size() >= nbFldRequired;
        }

        /**
         * Date, decimal, integer and time fields register two keys, "<name>$From" and "<name>$To",
         * so each counts twice towards the group. A second field with the same full name replaces
         * the first entry and adds nothing to the count.
         */
        public void addFld(Field aFld) {
            if (aFld.isDate() || aFld.isDecimal() || aFld.isInteger() || aFld.isTime()) {
                flds.put(aFld.getFullName() + "$From", aFld);
                flds.put(aFld.getFullName() + "$To", aFld);
            } else {
                flds.put(aFld.getFullName(), aFld);
            }
            // In "all" mode the requirement follows the number of keys added so far, so such a
            // group passes validation once it has fields. An empty "all" group keeps -1 and also
            // passes, because 0 >= -1.
            if(all) 
                nbFldRequired=flds.size();
        }

        public String getId() {
            return id;
        }

        public int getNbFldRequired() {
            return nbFldRequired;
        }

        public int getNbFldAdded() {
            return flds.size();
        }
    }

    /**
     * Actions parsed from the action elements, each with a label, a parsed URL node and the
     * massSelect and layer flags.
     */
    public static class ActionsMenu {

        private final ArrayList<String> lbls = new ArrayList<String>();
        private final ArrayList<SyntaxNode> syntaxNodes = new ArrayList<SyntaxNode>();
        private boolean canCreate = true;
        private final ArrayList<Boolean> lstMassSelect = new ArrayList<Boolean>();
        private final ArrayList<Boolean> lstLayer = new ArrayList<Boolean>();
        private boolean fHasExcelExport = true;

        public boolean canCreate() {
            return canCreate;
        }

        public boolean fHasExcelExport() {
            return fHasExcelExport;
        }

        public ActionsMenu(FlContext context, Element pNode, String lstCode) throws FrontlineException {

            // DOM getAttribute returns "" for an absent attribute, so a missing create attribute
            // means true. Only "", true, 1 and yes (in any case) enable it, and anything else
            // disables it.
            String createAtt = pNode.getAttribute("create");
            if (createAtt != null) {
                canCreate = (createAtt.equalsIgnoreCase("") || createAtt.equalsIgnoreCase("true") || createAtt.equalsIgnoreCase("1") || createAtt.equalsIgnoreCase("yes"));
            }
            
            // As with create, an absent excelExport attribute leaves the export enabled.
            String excelExportAtt = pNode.getAttribute("excelExport");
            if (excelExportAtt != null) {
                fHasExcelExport = (excelExportAtt.equalsIgnoreCase("") || excelExportAtt.equalsIgnoreCase("true") || excelExportAtt.equalsIgnoreCase("1") || excelExportAtt.equalsIgnoreCase("yes"));
            }

            context.getDataDictionary().getTable("sql", "Objects");
            NodeList nodes;
            nodes = pNode.getElementsByTagName("action");
            String nodeValue;
            boolean fHasMassSelect = false;
            boolean fHasLayer = false;
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                // Unlike create, massSelect and layer are enabled only by the exact lowercase
                // value "true". Both flags are reset for every action.
                fHasMassSelect = false; //par defaut l'action n'est pas dans boxes
                if (((Element) node).hasAttribute("massSelect")) {
                    fHasMassSelect = "true".equals(((Element) node).getAttribute("massSelect"));
                }
                fHasLayer = false;
                if (((Element) node).hasAttribute("layer")) {
                    fHasLayer = "true".equals(((Element) node).getAttribute("layer"));
                }
                NamedNodeMap attList = node.getAttributes();
                Node tmpNode = null;
                String lbl = null;
                // An action with no label, or whose content fails to parse, is logged and skipped.
                // Menu indexes therefore count only the actions that were added, not their
                // positions in the XML.
                if ((tmpNode = attList.getNamedItem("label")) != null) {
                    try {
                        lbl = getNodeValue(tmpNode);
                        nodeValue = getNodeValue(node);
                        SyntaxNode snode = SyntaxNode.parse(nodeValue);
                        addAction(lbl, snode, fHasMassSelect, fHasLayer);
                    } catch (Exception e) {
                        logger.error("[ActionsMenu][" + lstCode + "]:" + e.getMessage(), e);
                    }
                } else {
                    logger.error("[ActonsMenu][" + lstCode + "] the attribut 'label' is missing on the action " + i);
                }

            }

        }

        /**
         * The four lists are parallel and share one index per action. Any new per-action list must
         * be appended here as well.
         */
        private void addAction(String lbl, SyntaxNode nodeUrl, boolean fHasMassSelect, boolean fHasLayer) {

            lbls.add(lbl);
            syntaxNodes.add(nodeUrl);
            lstMassSelect.add(fHasMassSelect);
            lstLayer.add(fHasLayer);
        }

        public int size() {
            return lbls.size();
        }

        public SyntaxNode getUrlNode(int index) {
            return syntaxNodes.get(index);
        }

        /**
         * Labels of the form "$LBL:code:default" carry a label code. The prefix is matched
         * case-insensitively and a second colon must follow the code. For example,
         * "$lbl:save:Save" gives the code "save".
         */
        public String getCodeLabel(int index) {
            String str = lbls.get(index);
            if (str.toUpperCase().indexOf("$LBL:") == 0) {
                String res = str.substring(5, str.indexOf(":", 5));
                return res;
            } else {
                return null;
            }
        }

        /**
         * For "$LBL:save:Save" this returns "Save". Labels without the prefix are returned
         * unchanged.
         */
        public String getDefaultLabel(int index) {
            String str = lbls.get(index);
            if (str.toUpperCase().indexOf("$LBL:") == 0) {
                String res = str.substring(str.indexOf(":", 5) + 1);
                return res;
            } else {
                return str;
            }

        }

        /**
         * An index outside 0..size()-1 throws IndexOutOfBoundsException, here and in the other
         * index getters.
         */
        public boolean isMassSelectAction(int index) {
            return lstMassSelect.get(index);
        }

        public boolean hasMassSelectAction() {
            return lstMassSelect.contains(true);
        }

        public boolean isLayerAction(int index) {
            return lstLayer.get(index);
        }

        public boolean hasLayerAction() {
            return lstLayer.contains(true);
        }

    }

    public static class CssClass {

        private FlContext context = null;
        private Node parentNode = null; //it often a [filed] or [grid] node
        private SyntaxNode syntaxNode = null;
        private Vector usedFields = null; //@> field using in the syntaxNode

        public CssClass(FlContext context, Element pNode) throws FrontlineException {
            this.context = context;
            parentNode = pNode;
            syntaxNode = null;
            analyzeNodeCssclass(pNode);
        }

        /**
         * Any failure while parsing the expression is reported with the same fixed message, and
         * the cause is not attached.
         */
        private void analyzeNodeCssclass(Element pNode) throws FrontlineException {

            NamedNodeMap attList = null;
            NodeList nodes = null;

            usedFields = new Vector();

            //Charge le style
            try {

                attList = pNode.getAttributes();
                String nodeValue = Filter.getNodeValue(pNode);

                syntaxNode = SyntaxNode.parse(nodeValue, context.getWorkflowManager().getWorkflowEvaluator());

                // variable nodes of the expression
                Vector vectVar = syntaxNode.getNameByType(2);
                if (vectVar != null) {
                    usedFields.addAll(vectVar);
                }
            } catch (Exception e) {
                throw new FrontlineException("Cannot analyse the cssclass");
            }

        }

        /**
         * Returns null when evaluation throws, including when the result is not a String.
         */
        public String getCssclass(HttpSession pSession, Hashtable row) {
            String cssClass = null;
            try {
                cssClass = (String) syntaxNode.eval(pSession, row);
            } catch (Exception e) {
                logger.error("getCssClass, exception in evaluation of syntax node", e);
            }

            return cssClass;
        }

        public Vector getUsedFields() {
            return usedFields;
        }
    }

    public ListBean() throws FrontlineException {
        super();
        // Every constructor sets the table name after super(), so the base class sees "List" only
        // once construction has finished.
        SQL_TABLE_NAME = "List";
    }

    public ListBean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "List";
        this.context = context;

    }

    public ListBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "List";
        this.context = context;
        // A failed load is rethrown with the requested id added to the message.
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ListBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    public ListBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "List";

        this.session = session;

        this.initializeContext(session);

        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ListBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * The resultSet must contains all field from the list.
     *
     * @param rs
     * @param context
     * @throws com.miriro.frontline.FrontlineException
     * @throws com.miriro.frontline.AccessDeniedException
     */
    public ListBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "List";

        this.context = context;

        // A SQLException is only logged. The bean is still constructed, and fields that were not
        // read make their getters throw FieldNotInitializedException.
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[ListBean] SQLException : " + ex.getMessage());
            logger.error("[ListBean] SQLState : " + ex.getSQLState());
            logger.error("[ListBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * The resultSet must contains all field from the list.
     *
     * @param rs
     * @param session
     * @throws com.miriro.frontline.FrontlineException
     * @throws com.miriro.frontline.AccessDeniedException
     */
    public ListBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "List";

        this.session = session;

        this.initializeContext(session);

        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[ListBean] SQLException : " + ex.getMessage());
            logger.error("[ListBean] SQLState : " + ex.getSQLState());
            logger.error("[ListBean] Vendor : " + ex.getErrorCode());
        }
    }

    public ListBean(HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "List";

        this.session = session;

        this.initializeContext(session);
    }

/* GETTER */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        if (lstCrDt != null) {
            return lstCrDt;
        } else {
            throw new FieldNotInitializedException("LstCrDt");
        }
    }

    @Override
    public String getCreID() throws FieldNotInitializedException {
        // An empty string counts as unset and is reset to null before the exception is thrown. The
        // other String getters follow the same rule.
        if (lstCreID == null || "".equals(lstCreID)) {
            lstCreID = null;
            throw new FieldNotInitializedException("LstCreID");
        }

        return lstCreID;
    }

    @Override
    public String getID() throws FieldNotInitializedException {
        if (lstID == null || "".equals(lstID)) {
            lstID = null;
            throw new FieldNotInitializedException("LstID");
        }

        return lstID;
    }

    public String getLstCode() throws FieldNotInitializedException {
        if (lstCode == null || "".equals(lstCode)) {
            lstCode = null;
            throw new FieldNotInitializedException("LstCode");
        }

        return lstCode;
    }

    public String getLstContent() throws FieldNotInitializedException {
        if (lstContent == null || "".equals(lstContent)) {
            lstContent = null;
            throw new FieldNotInitializedException("LstContent");
        }

        return lstContent;
    }

    public Date getLstCrDt() throws FieldNotInitializedException {
        if (lstCrDt != null) {
            return lstCrDt;
        } else {
            throw new FieldNotInitializedException("LstCrDt");
        }
    }

    public String getLstCreID() throws FieldNotInitializedException {
        if (lstCreID == null || "".equals(lstCreID)) {
            lstCreID = null;
            throw new FieldNotInitializedException("LstCreID");
        }

        return lstCreID;
    }

    public String getLstID() throws FieldNotInitializedException {
        if (lstID == null || "".equals(lstID)) {
            lstID = null;
            throw new FieldNotInitializedException("LstID");
        }

        return lstID;
    }

    public String getLstLabel() throws FieldNotInitializedException {
        if (lstLabel == null || "".equals(lstLabel)) {
            lstLabel = null;
            throw new FieldNotInitializedException("LstLabel");
        }

        return lstLabel;
    }

    public int getLstMbm() throws FieldNotInitializedException {
        // Integer.MIN_VALUE marks an unset int, so a stored value equal to it cannot be read back.
        if (lstMbm != Integer.MIN_VALUE) {
            return lstMbm;
        } else {
            throw new FieldNotInitializedException("LstMbm");
        }
    }

    public int getLstMbs() throws FieldNotInitializedException {
        if (lstMbs != Integer.MIN_VALUE) {
            return lstMbs;
        } else {
            throw new FieldNotInitializedException("LstMbs");
        }
    }

    public String getLstModID() throws FieldNotInitializedException {
        if (lstModID == null || "".equals(lstModID)) {
            lstModID = null;
            throw new FieldNotInitializedException("LstModID");
        }

        return lstModID;
    }

    public String getLstName() throws FieldNotInitializedException {
        if (lstName == null || "".equals(lstName)) {
            lstName = null;
            throw new FieldNotInitializedException("LstName");
        }

        return lstName;
    }

    public String getLstObjID() throws FieldNotInitializedException {
        if (lstObjID == null || "".equals(lstObjID)) {
            lstObjID = null;
            throw new FieldNotInitializedException("LstObjID");
        }

        return lstObjID;
    }

    public Date getLstUpd() throws FieldNotInitializedException {
        if (lstUpd != null) {
            return lstUpd;
        } else {
            throw new FieldNotInitializedException("LstUpd");
        }
    }

    public int getMbm() throws FieldNotInitializedException {
        if (lstMbm != Integer.MIN_VALUE) {
            return lstMbm;
        } else {
            throw new FieldNotInitializedException("LstMbm");
        }
    }

    public int getMbs() throws FieldNotInitializedException {
        if (lstMbs != Integer.MIN_VALUE) {
            return lstMbs;
        } else {
            throw new FieldNotInitializedException("LstMbs");
        }
    }

    @Deprecated
    public String getDispCrit() throws FieldNotInitializedException {
        return getLstDispCrit();
    }

    public String getLstDispCrit() throws FieldNotInitializedException {
        if (lstDispCrit == null || "".equals(lstDispCrit)) {
            lstDispCrit = null;
            throw new FieldNotInitializedException("lstDispCrit");
        }

        return lstDispCrit;
    }

    @Override
    public String getModID() throws FieldNotInitializedException {
        if (lstModID == null || "".equals(lstModID)) {
            lstModID = null;
            throw new FieldNotInitializedException("LstModID");
        }

        return lstModID;
    }

    /**
     * str must be non-null. Null entries in the list never match.
     */
    private boolean contains(ArrayList<String> list, String str) {
        for (String val : list) {
            if (str.equals(val)) {
                return true;
            }
        }
        return false;
    }
}
