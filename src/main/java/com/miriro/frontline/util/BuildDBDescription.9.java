package com.miriro.frontline.util;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SelectionModelBean;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

public class BuildDBDescription {

  private FlContext context = null;
	
  private void buildSelectionModel(PrintStream pw) {
    // Rows are read back with these exact strings, including the ":" suffix, so a rename here must
    // match the keys used below.
    String[] listField = {"SmdID",
                          "SmdCode",
                          "SmdName",
                          "SmdNameLabel",
                          "SmdDescr",
                          "SmdDescrLabel",
                          "SmdXMLDef",
                          "SmdObjID:ObjSql",
                          "SmdObj1:ObjSql",
                          "SmdObj2:ObjSql",
			  "SmdObj3:ObjSql",
			  "SmdObj4:ObjSql",
			  "SmdObj5:ObjSql",
                          "SmdDisplay",
                          "SmdXmlOK",
                          "SmdLstID:LstCode"};
    String[] listOrder = {"SmdName"};
    Vector<Hashtable> vectLst=null;
	
    try {
      vectLst= SelectionModelBean.listSummary(context, listField, listOrder);
    } catch (Exception e) {
      System.err.println("Error retrieving SelectionModel : " + e.toString());
      // On failure nothing is written, not even the empty selectionmodels wrapper.
      return;
    }
    pw.println("\t<selectionmodels>");
    for(Hashtable elt : vectLst) {
      pw.print("\t\t<selectionmodel");
      // A field absent from a row produces no attribute rather than an empty one.
      if (elt.containsKey("SmdCode"))
        pw.print(" code=\"" + formatToWeb((String)elt.get("SmdCode")) + "\"");
      if (elt.containsKey("SmdName"))
        pw.print(" name=\"" + formatToWeb((String)elt.get("SmdName")) + "\"");
      if (elt.containsKey("SmdNameLabel"))
        pw.print(" namelabel=\"" + formatToWeb((String)elt.get("SmdNameLabel")) + "\"");
      if (elt.containsKey("SmdDescr"))
        pw.print(" descr=\"" + formatToWeb((String)elt.get("SmdDescr")) + "\"");
      if (elt.containsKey("SmdDescrLabel"))
        pw.print(" descrlabel=\"" + formatToWeb((String)elt.get("SmdDescrLabel")) + "\"");
      if (elt.containsKey("SmdObjID:ObjSql"))
        pw.print(" obj=\"" + formatToWeb((String)elt.get("SmdObjID:ObjSql")) + "\"");
      if (elt.containsKey("SmdObj1:ObjSql"))
        pw.print(" obj1=\"" + formatToWeb((String)elt.get("SmdObj1:ObjSql")) + "\"");
      if (elt.containsKey("SmdObj2:ObjSql"))
        pw.print(" obj2=\"" + formatToWeb((String)elt.get("SmdObj2:ObjSql")) + "\"");
      if (elt.containsKey("SmdObj3:ObjSql"))
        pw.print(" obj3=\"" + formatToWeb((String)elt.get("SmdObj3:ObjSql")) + "\"");
      if (elt.containsKey("SmdObj4:ObjSql"))
        pw.print(" obj4=\"" + formatToWeb((String)elt.get("SmdObj4:ObjSql")) + "\"");
      if (elt.containsKey("SmdObj5:ObjSql"))
        pw.print(" obj5=\"" + formatToWeb((String)elt.get("SmdObj5:ObjSql")) + "\"");
      if (elt.containsKey("SmdDisplay"))
        pw.print(" display=\"" + formatToWeb((String)elt.get("SmdDisplay")) + "\"");
      if (elt.containsKey("SmdXmlOK"))
        pw.print(" xmlok=\"" + (((Boolean)elt.get("SmdXmlOK")).booleanValue() ? "yes" : "no") + "\"");
      if (elt.containsKey("SmdLstID:LstCode"))
        pw.print(" lst=\"" + formatToWeb((String)elt.get("SmdLstID:LstCode")) + "\"");
      // The presence of SmdXMLDef decides the element's form. With it, the definition is written
      // as an escaped text body, not as nested markup. Without it, the element is self-closing.
      if (elt.containsKey("SmdXMLDef")) {
        pw.println(">");
        pw.println(formatToWeb((String)elt.get("SmdXMLDef")));
        pw.println("\t\t</selectionmodel>");
      } else {
        pw.println("/>");
      }
    }
    pw.println("\t</selectionmodels>");
  }

  // Escapes the XML special characters; null or blank input gives an empty string
  private static String formatToWeb(String aData) {
    String sRet = "";
    if ((aData == null) || (aData.trim().length() == 0))
      sRet = "";
    else {
      StringBuffer sbuRet = new StringBuffer();
      for (int i=0 ; i < aData.length() ; i++) {
        char iTmp=aData.charAt(i);
        switch (iTmp) {
          case '<' : sbuRet.append("&lt;"); break;
          case '>' : sbuRet.append("&gt;"); break;
          case '&' : sbuRet.append("&amp;"); break;
          // Apostrophes are left as they are, which works only because every attribute value is
          // double-quoted.
          case '"' : sbuRet.append("&quot;"); break;
          default : sbuRet.append(iTmp); break;
        }
      }
      sRet = sbuRet.toString();
    }
    return sRet;
  } 
	
  // Options take the next argument as value; other arguments are collected under "args"
  private static Hashtable getArguments(String[] ps) {
    Hashtable hashResult = new Hashtable();
    for (int i=0;i<ps.length;i++) {
      String paramOption = ps[i];
      if (paramOption.startsWith("-")) {
        // The argument after an option is always consumed, even when it is dropped. So "-a x"
        // loses "x" rather than collecting it under "args".
        i++;
        String paramValue = null;
        if (i<ps.length)
          paramValue = ps[i];
        // Only options longer than two characters that have a following value are kept. "-a" is
        // stored as "data", and any other short option is ignored.
        if ((paramOption.length()>2) && (paramValue!=null)) {
          hashResult.put(paramOption,paramValue);
        } else if (paramOption.equals("-a"))
          hashResult.put(paramOption,"data");
      } else {
        Vector vectArgs=(Vector)hashResult.get("args");
        if (vectArgs==null) {
          vectArgs=new Vector();
        }
        vectArgs.addElement(ps[i]);
        hashResult.put("args",vectArgs);
      }
    }
    return hashResult;
  }
}
