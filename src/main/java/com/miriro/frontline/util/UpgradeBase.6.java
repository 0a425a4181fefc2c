package com.miriro.frontline.util;
import java.sql.Connection;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Reads field, table and object definitions from XML attributes into nodes that resolve their
 * database IDs on demand.
 */
public class UpgradeBase {

  interface BasicNode {
    public String getID(Connection cx);
  }

  private class FieldNode implements BasicNode {
    private String fldID = null;
    private ObjectsNode fldObjID = null;
    private String fldSql = null;
    private String fldDisplay = null;
    private String fldDisplayLabel = null;
    private RefValuesNode fldFltID = null;
    /**
     * Integer.MIN_VALUE marks size, number and delete policy as unset.
     */
    private int fldSize = Integer.MIN_VALUE;
    private TablesNode fldTabID = null;
    private String fldControl = null;
    private ObjectsNode fldFobID = null;
    private int fldNum = Integer.MIN_VALUE;
    private boolean fldStd = false;
    private boolean fldMultival = false;
    private boolean fldOwner = false;
    private boolean fldCriteria = false;
    private int fldDelPolicy = Integer.MIN_VALUE;
    private RefValuesNode fldIndexPolicy = null;
    private RefValuesNode fldDisplayPolicy = null;
    private boolean fldModificationLogged = false;

    public FieldNode(Element pNode, ObjectsNode pParent, int pIdx) {
      fldObjID = pParent;
      NamedNodeMap attList = pNode.getAttributes();
      // The SQL name is the parent's objRadical followed by the "name" attribute. checkSysField
      // compares from the fourth character on, so it only recognizes system names when objRadical
      // has three characters.
      fldSql = ( attList.getNamedItem("name") == null ? null : fldObjID.objRadical + attList.getNamedItem("name").getNodeValue() );
      fldDisplay = ( attList.getNamedItem("display") == null ? null : attList.getNamedItem("display").getNodeValue() );
      fldDisplayLabel = ( attList.getNamedItem("label") == null ? null : attList.getNamedItem("label").getNodeValue() );
      fldTabID = ( attList.getNamedItem("ref") == null ? null : getTablesNode(attList.getNamedItem("ref").getNodeValue()) );
      fldControl = ( attList.getNamedItem("col") == null ? null : attList.getNamedItem("col").getNodeValue() );
      // A "fob" equal to the parent's own objSql points back to the parent instead of looking it
      // up.
      fldFobID = ( attList.getNamedItem("fob") == null ? null : ( attList.getNamedItem("fob").getNodeValue().equals(fldObjID.objSql) ? fldObjID : getObjectsNode(attList.getNamedItem("fob").getNodeValue()) ) );
      fldNum = pIdx;
      // Unlike the other flags, "standard" counts as true when the attribute is absent.
      fldStd = ( attList.getNamedItem("standard") == null ||
                 "yes".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue()) ||
                 "true".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue()) );
      fldMultival = ( attList.getNamedItem("multival") == null ? false : 
                      "yes".equalsIgnoreCase(attList.getNamedItem("multival").getNodeValue()) || 
                      "true".equalsIgnoreCase(attList.getNamedItem("multival").getNodeValue()) );
      fldOwner = ( attList.getNamedItem("owner") == null ? false : 
                   "yes".equalsIgnoreCase(attList.getNamedItem("owner").getNodeValue()) || 
                   "true".equalsIgnoreCase(attList.getNamedItem("owner").getNodeValue()) );
      fldCriteria = ( attList.getNamedItem("criteria") == null ? false : 
                      "yes".equalsIgnoreCase(attList.getNamedItem("criteria").getNodeValue()) || 
                      "true".equalsIgnoreCase(attList.getNamedItem("criteria").getNodeValue()) );
      fldModificationLogged = ( attList.getNamedItem("history") == null ? false : 
                                "yes".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue()) || 
                                "true".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue()) );
      fldDelPolicy = ( attList.getNamedItem("delpolicy") == null ? Integer.MIN_VALUE :
                       getDelPolicy(attList.getNamedItem("delpolicy").getNodeValue()) );
      String strType = ( attList.getNamedItem("type") == null ? null : convertFieldType(attList.getNamedItem("type").getNodeValue()) );
      // Fields typed ID are stored as 16-character strings, and any "size" attribute is ignored.
      if (strType == null || !"ID".equalsIgnoreCase(strType)) {
        fldFltID = getRefValuesNode("Flt",strType);
        // A non-numeric "size" makes parseInt throw NumberFormatException.
        fldSize = ( attList.getNamedItem("size") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("size").getNodeValue()) );
      } else {
        fldFltID = getRefValuesNode("Flt",convertFieldType("String"));
        fldSize = 16;
      }
      // These overrides run after the type handling so they win over "type" and "size". A "ref"
      // also forces delete policy 1.
      if (fldTabID != null) {
        fldFltID = getRefValuesNode("Flt",convertFieldType("String"));
        fldSize = 16;
        fldDelPolicy = 1;
      }
      // A foreign object keeps any delete policy set so far, including 1 from "ref". Only
      // Attachment resets it to 0.
      if (fldFobID != null) {
        fldFltID = getRefValuesNode("Flt",convertFieldType("String"));
        fldSize = 16;
        if ("Attachment".equalsIgnoreCase(fldFobID.objSql)) {
          // Attachments always get delete policy 0
          fldDelPolicy = 0;
        }
      }
      String strIndexPolicy = ( attList.getNamedItem("indexpolicy") == null ? null : attList.getNamedItem("indexpolicy").getNodeValue() );
      if (strIndexPolicy != null) {
        fldIndexPolicy = getRefValuesNode("Idx",strIndexPolicy);
      }
      String strDisplayPolicy = ( attList.getNamedItem("disppolicy") == null ? null : attList.getNamedItem("disppolicy").getNodeValue() );
      if (strDisplayPolicy != null) {
        fldDisplayPolicy = getRefValuesNode("Fdp",strDisplayPolicy);
      }
      // This runs last, so the system-field definitions override everything taken from the
      // attributes.
      checkSysField();
    }

    /**
     * The ID is resolved once and cached. It is the existing ID if exists finds one, otherwise a
     * new one from the factory. Later calls ignore cx.
     */
    public String getID(Connection cx) {
      if (fldID == null) {
        fldID = exists(cx);
        if (fldID == null) {
          fldID = getIDFactory().getID();
        }
      }
      return fldID;
    }

// Forces the fixed definition of system fields (ID, CreID/ModID, CrDt/Upd, Mbm/Mbs)
    public void checkSysField() {
      // The length check keeps substring(3) from throwing on names shorter than three characters.
      if (fldSql != null && fldSql.length() > 3 && 
          ("ID".equalsIgnoreCase(fldSql.substring(3)) ||
           "CreID".equalsIgnoreCase(fldSql.substring(3)) ||
           "ModID".equalsIgnoreCase(fldSql.substring(3)) ||
           "CrDt".equalsIgnoreCase(fldSql.substring(3)) ||
           "Upd".equalsIgnoreCase(fldSql.substring(3)) ||
           "Mbm".equalsIgnoreCase(fldSql.substring(3)) ||
           "Mbs".equalsIgnoreCase(fldSql.substring(3)))) {
        fldStd = true;
        // System fields never carry a reference table, a control column or multiple values.
        fldTabID = null;
        fldControl = null;
        fldMultival = false;
        if ("ID".equalsIgnoreCase(fldSql.substring(3))) {
          // The name is rebuilt with fixed casing, e.g. radical "Abc" plus "id" becomes "AbcID".
          fldSql = fldObjID.objRadical + "ID";
          fldFobID = null;
          fldFltID = getRefValuesNode("Flt",convertFieldType("String"));
          fldSize = 16;
          fldOwner = false;
          fldDelPolicy = Integer.MIN_VALUE;
        } else if ("CreID".equalsIgnoreCase(fldSql.substring(3)) ||
                   "ModID".equalsIgnoreCase(fldSql.substring(3))) {
          fldSql = fldObjID.objRadical + ( "CreID".equalsIgnoreCase(fldSql.substring(3)) ? "CreID" : "ModID" );
          // Creator and modifier fields reference Actor, or the object itself when it is Actor.
          // The owner flag and delete policy keep their attribute values.
          fldFobID = ( "Actor".equalsIgnoreCase(fldObjID.objSql) ? fldObjID : getObjectsNode("Actor") );
          fldFltID = getRefValuesNode("Flt",convertFieldType("String"));
          fldSize = 16;
        } else if ("CrDt".equalsIgnoreCase(fldSql.substring(3)) ||
                   "Upd".equalsIgnoreCase(fldSql.substring(3))) {
          fldSql = fldObjID.objRadical + ( "CrDt".equalsIgnoreCase(fldSql.substring(3)) ? "CrDt" : "Upd" );
          fldFobID = null;
          fldFltID = getRefValuesNode("Flt",convertFieldType("Timestamp"));
          fldSize = Integer.MIN_VALUE;
          fldOwner = false;
          fldDelPolicy = Integer.MIN_VALUE;
        } else if ("Mbm".equalsIgnoreCase(fldSql.substring(3)) ||
                   "Mbs".equalsIgnoreCase(fldSql.substring(3))) {
          fldSql = fldObjID.objRadical + ( "Mbm".equalsIgnoreCase(fldSql.substring(3)) ? "Mbm" : "Mbs" );
          fldFobID = null;
          fldFltID = getRefValuesNode("Flt",convertFieldType("int"));
          fldSize = Integer.MIN_VALUE;
          fldOwner = false;
          fldDelPolicy = Integer.MIN_VALUE;
        }
      }
    }

  }
}
