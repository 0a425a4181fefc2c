package com.miriro.frontline;

import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JSP tag that renders the attachment field held by the bean stored under name. When edit is
 * "false" it prints download links. Otherwise it prints the picker script, a select or text box,
 * and hidden inputs carrying the IDs and file names.
 */
public class AttachTag implements Tag {

  private final static Log logger = LogFactory.getLog(AttachTag.class);

  private PageContext pageContext;
  private Tag parent;
  private String name = null;
  private String colID = "";
  private String colFileName = "";
  private String webapp = null;
  private String multivalSeparator;
  private String htmlClass = null;
  private String edit = null;


  public int doEndTag() throws JspException {
    FlRequest flRequest = new FlRequest((HttpServletRequest)pageContext.getRequest());
    FlContext context = flRequest.getContext();
    HttpSession session = pageContext.getSession();
    String contextPath = (String)session.getAttribute("contextPath");

    // A null separator becomes "|". It joins the values in both hidden inputs and is passed to the
    // picker form. The default stays on the handler, since release() resets nothing.
    if (multivalSeparator == null) {
      multivalSeparator = "|";
    }
    // Capitalises the first letter so "get" + colID names a bean getter, e.g. "attID" becomes
    // "AttID". An empty column name throws StringIndexOutOfBoundsException here. A value that is
    // already capitalised is left as it is.
    colID = colID.substring(0,1).toUpperCase() + colID.substring(1);
    colFileName = colFileName.substring(0,1).toUpperCase() + colFileName.substring(1);

    try {
      com.miriro.frontline.DataDictionary dico = null;
      dico = context.getDataDictionary();

      Object beanObj = pageContext.findAttribute(name);
      FieldBean fieldID = null;
      FieldBean fieldFileName = null;
      Object attIDs = null;
      Object attFileName = null;

      try {
        fieldID = dico.getFieldByName(colID);
      } catch (FrontlineException ex) {
        throw ex;
      }

      try {
        fieldFileName = dico.getFieldByName(colFileName);
      } catch (FrontlineException ex) {
        throw ex;
      }

      // Standard fields are read through their getter "get" + colID, and custom ones through
      // getCustomProperty(colID). Any reflection failure is only logged and leaves attIDs null.
      try {
        if (fieldID.isFldStd()) {

          attIDs = beanObj.getClass().getMethod("get" + colID, (Class[])null).invoke(beanObj, (Object[]) null);
        } else {
          Class[] classArgs = {Class.forName("java.lang.String")};
          Object[] objArgs = {colID};

          attIDs = beanObj.getClass().getMethod("getCustomProperty", classArgs).invoke(beanObj, objArgs);
        }
      } catch (ClassNotFoundException ex) {
        logger.error("[AttachTag] ClassNotFoundEexception : " +  ex.getMessage());
      } catch (NoSuchMethodException ex) {
        logger.error("[AttachTag] property " + colID + "not found");
      } catch (SecurityException ex) {

        logger.error("[AttachTag] SecurityException : " + ex.getMessage());
      } catch (IllegalAccessException ex) {
        logger.error("[AttachTag] IllegalAccessException : " + ex.getMessage());
      } catch (IllegalArgumentException ex) {
        logger.error("[AttachTag] IllegalArgumentException : " + ex.getMessage());
      } catch (java.lang.reflect.InvocationTargetException ex) {
        logger.warn("[AttachTag] InvocationTargetException : " + ex.getMessage());
      } catch (Exception ex) {
        logger.error("[AttachTag] : " + ex.getClass().getName() + " : " + ex.getMessage());
      }

      try {
        if (fieldFileName.isFldStd()) {
          attFileName = beanObj.getClass().getMethod("get" + colFileName, (Class[])null).invoke(beanObj, (Object[])null);
        } else {
          Class[] classArgs = {Class.forName("java.lang.String")};
          Object[] objArgs = {colFileName};

          attFileName = beanObj.getClass().getMethod("getCustomProperty", classArgs).invoke(beanObj,objArgs);
        }
      } catch (ClassNotFoundException ex) {
        logger.error("[AttachTag] ClassNotFoundEexception : " + ex.getMessage());
      } catch (NoSuchMethodException ex) {
        logger.error("[AttachTag] property " + colID + "not found");
      } catch (SecurityException ex) {
        logger.error("[AttachTag] SecurityException : " + ex.getMessage());
      } catch (IllegalAccessException ex) {
        logger.error("[AttachTag] IllegalAccessException : " + ex.getMessage());
      } catch (IllegalArgumentException ex) {
        logger.error("[AttachTag] IllegalArgumentException : " + ex.getMessage());
      } catch (java.lang.reflect.InvocationTargetException ex) {
        logger.warn("[AttachTag] InvocationTargetException : " + ex.getMessage());
      } catch (Exception ex) {
        logger.error("[AttachTag] : " + ex.getClass().getName() + " : " + ex.getMessage());
      }

      // For a multivalued field attIDs must be a Vector of String IDs. An ID is kept only if
      // listSummary returns a row, and its file name comes from that row, so both vectors stay
      // index-aligned. A lookup error drops that ID without a log entry.
      if (fieldID.isFldMultival()) {
        Vector tmpIDs = new Vector();
        Vector tmpFileName = new Vector();

        if (attIDs != null) {
          for (int i = 0; i < ((Vector)attIDs).size(); i++) {
            String currAttID = (String)((Vector)attIDs).elementAt(i);
            String[] fields = {"AttID","AttFileName"};

            String[][] query = {{"AttID = " + Utils.formatToSQL(context,currAttID)}};
            try {
              Vector list = AttachmentBean.listSummary(context, fields, query);
              if (list != null && !list.isEmpty()) {
                tmpIDs.addElement(currAttID);
                Hashtable file = (Hashtable)list.get(0);
                String currAttFileName = (String)file.get("AttFileName");
                tmpFileName.addElement(currAttFileName);
              }
            } catch (FrontlineException ex) {
            }
          }
        }
        attIDs = tmpIDs;
        attFileName = tmpFileName;
      } else {
        // For a single value this only checks that the attachment row exists, and the file name
        // read from the bean is kept. A missing row or a lookup error clears both values.
        String[] fields = {"AttID"};
        String[][] query = {{"AttID = " + Utils.formatToSQL(context,attIDs)}};
        try {
          Vector list = AttachmentBean.listSummary(context, fields, query);
          if (list == null || list.isEmpty()) {
            attIDs = null;
            attFileName = null;
          }
        } catch (FrontlineException ex) {
          attIDs = null;
          attFileName = null;
        }
      }

      // Sorts attachments by lower-cased file name, e.g. "b.pdf", "A.doc" becomes "A.doc",
      // "b.pdf". Names that match after lower-casing are then ordered by ID. mapIDFilename restores
      // the original case.
      if (attIDs != null && fieldID.isFldMultival())  {
        TreeMap<String,String> sortedMapFilenameID = new TreeMap<String,String>();
        HashMap<String,String> mapIDFilename = new HashMap<String,String>();
        Vector<String> vecIDs = (Vector<String>)attIDs;
        Vector<String> vecFilename = (Vector<String>)attFileName;

        for (int i=0; i < vecIDs.size(); i++) {
          sortedMapFilenameID.put(vecFilename.elementAt(i).toLowerCase() + "\u0000" + vecIDs.elementAt(i), vecIDs.elementAt(i));
          mapIDFilename.put(vecIDs.elementAt(i), vecFilename.elementAt(i));
        }

        // These are the same Vector objects as attIDs and attFileName, so clearing and refilling
        // them reorders those values in place.
        vecIDs.clear();
        vecFilename.clear();

        for (String key : sortedMapFilenameID.values()) {
          vecIDs.add(key);
          vecFilename.add(mapIDFilename.get(key));
        }

        attIDs = vecIDs;
        attFileName = vecFilename;
      }


      // If edit is null or "true", the editor is rendered. If it is "false", read-only links are
      // rendered. Any other value writes nothing.
      if (getEdit() != null && !getEdit().equals("true")) {

        if (getEdit().equals("false")) {

          String result = "";
          if (fieldID.isFldMultival()) {
            Vector fileName = (Vector)attFileName;
            Vector ids = (Vector)attIDs;
            if (attIDs != null && attFileName != null) {
              for (int i = 0; i < fileName.size(); i++) {
                result += "<a href=\"" + flRequest.getContextPath() + "/download?id=" + (String)ids.elementAt(i)
                          + "\" target=\"_blank\">&rsaquo; " + StringEscapeUtils.escapeHtml((String)fileName.elementAt(i)) + "</a><br>";
              }
            }
          } else {
            String fileName = (String)attFileName;

            if (attIDs != null) {
              result += "<a href=\"" + flRequest.getContextPath() + "/download?id=" + (String)attIDs+ "\" target=\"_blank\">" + StringEscapeUtils.escapeHtml(fileName) + "</a><br>";
            }
          }

          // A field with no attachments leaves result empty, and it then prints a
          // non-breaking space instead.
          if (StringUtils.isEmpty(result)) {
            result = "&nbsp;";
          }

          pageContext.getOut().println(result);
        }
      } else {
        String result = "<script language=\"javascript\">";

        // colID is suffixed to each function name so several tags on one page define distinct
        // functions.
        result +=  "function attachFiles_" + colID + "() {\n";

        result += "\tvar mwin = window.open('" + contextPath + "/prepare_select_attachment.fl?colID="+colID+"','GestAttach','height=350,width=650,screenX=200,screenY=100,scrollbars=yes,resizable=yes');\n";

        result += "}\n";
        // Copies the column names, the separator and the current hidden values from form mf into
        // form cf. It then submits cf to the single or multiple selection action.
        result += "function attachValues_" + colID + "(mf, cf) {\n";
        result += "\tcf.action = '";
        if (fieldID.isFldMultival()) {
          result += flRequest.computeURL("/select_attachment_multiple.fl");
        } else {
          result += flRequest.computeURL("/select_attachment.fl");
        }
        result += "';\n";
        result += "\tcf.IDColName.value = '" + colID + "';\n";
        result += "\tcf.FileNameColName.value = '" + colFileName + "';\n";
        result += "\tcf.multivalSeparator.value = '" + multivalSeparator + "';\n";
        result += "\tcf.initAttID.value = mf." + colID +".value;\n";
        result += "\tcf.initAttFileName.value = mf." + colFileName +".value;\n";
        result += "\tcf.submit();\n";
        result += "}\n";
        // Only single-valued fields get a delete function. It calls doAjax only when the hidden ID
        // field is non-empty.
        if (!fieldID.isFldMultival()) {
          result += "function deleteFile_" + colID + "() {\n";
          result += "\tif (window.document.forms[0]." + colID + ".value != '') {";
          result += "\t\turl='" + contextPath + "/delete_attachment.fl?id=' + document.forms[0]." + colID + ".value";
          result += " + '&IDColName="+ colID + "&FileNameColName=" + colFileName + "';\n";
          result += "\t\tdoAjax(url);\n";
          result += "\t}\n";
          result += "}\n";
        }

        result += "</script>\n";

        if (fieldID.isFldMultival()) {
          Vector fileName = (Vector)attFileName;

          result += "<select class=\"selectMultiple "+(htmlClass!= null ? htmlClass :"")+" \" name=\"LesFichiersAttaches"+colID+"\" multiple size=\"5\" ";
          result += "onfocus=\"if (document.forms[0].DoEval.value == '1') {document.forms[0].DoEval.value == '0' ; eval(document.forms[0].PourEval.value);}\">\n";
          if (attIDs != null && attFileName != null) {
            for (int i = 0; i < fileName.size(); i++) {
              result += "\t<option>" + StringEscapeUtils.escapeHtml((String)fileName.elementAt(i)) + "</option>\n";
            }
          }
          // This padding option is always appended after the file names. It sets a minimum width
          // for the select even when it is empty.
          result += "\t<option>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</option>\n";
          result += "</select>";
        } else {
          String fileName = (String)attFileName;

          // Blurring on focus keeps the displayed file name from being typed into.
          result += "<input class=\"input text "+(htmlClass!=null ? htmlClass :"")+" \" type=\"text\" name=\"LeFichierAttache"+colID+"\" onFocus=\"this.blur();\" value=\"";
          if (attFileName != null) {
            result += StringEscapeUtils.escapeHtml(fileName);
          }
          result += "\">\n";
        }
        // Hidden inputs named after the columns post the values back in matching order, e.g. IDs
        // "12|7" with names "a.doc|b.pdf". File names are HTML-escaped, and IDs are written
        // unchanged.
        result += "<input type=\"hidden\" name=\"" + colFileName + "\" value=\"";

        if (attIDs != null && attFileName != null) {
          if (fieldID.isFldMultival()) {
            Vector fileName = (Vector)attFileName;
            for (int i = 0; i < fileName.size(); i++) {
              if (i > 0) {
                result += multivalSeparator;
              }
              result += StringEscapeUtils.escapeHtml((String)fileName.elementAt(i));
            }
          } else if (attFileName != null) {
            result += StringEscapeUtils.escapeHtml((String)attFileName);
          }
        }
        result += "\" >\n";
        result += "<input type=\"hidden\" name=\"" + colID + "\" value=\"";

        if (attIDs != null && attFileName != null) {
          if (fieldID.isFldMultival()) {
            Vector ids = (Vector) attIDs;
            for (int i = 0; i < ids.size(); i++) {
              if (i > 0) {
                result += multivalSeparator;
              }
              result += (String)ids.elementAt(i);
            }
          } else {
            result += (String)attIDs;
          }
        }
        result += "\" >\n";
        // DoEval and PourEval are read by the select's onfocus handler.
        result += "<input type=\"hidden\" name=\"DoEval\" value= \"0\">\n";
        result += "<input type=\"hidden\" name=\"PourEval\" value=\"\">\n";

        pageContext.getOut().println(result);
      }
      // The rest of the page is always evaluated.
      return EVAL_PAGE;
    } catch (FrontlineException ex) {
      throw new JspException("Frontline Exception : " + ex.getMessage());
    } catch (IOException ex) {
      throw new JspException("IO error : " + ex.getMessage());
    }
  }

  /**
   * The tag body is never evaluated.
   */
  public int doStartTag() throws JspException {
    return SKIP_BODY;
  }

  public String getColFileName() {
    return colFileName;
  }

  public String getColID() {
    return colID;
  }

  public String getMultivalSeparator() {
    return multivalSeparator;
  }

  public String getName() {
    return name;
  }

  public PageContext getPageContext() {
    return pageContext;
  }

  public Tag getParent() {
    return parent;
  }

  public String getWebapp() {
    return webapp;
  }

  public String getHtmlClass() {
    return htmlClass;
  }

  public String getEdit() {
    return edit;
  }

  /**
   * Keeps every attribute, including the capitalised column names and the separator default.
   */
  public void release() {
  }

  public void setColFileName(String newColFileName) {
    colFileName = newColFileName;
  }

  public void setColID(String newColID) {
    colID = newColID;
  }

  public void setMultivalSeparator(String newMultivalSeparator) {
    multivalSeparator = newMultivalSeparator;
  }

  public void setName(String newName) {
    name = newName;
  }

  public void setPageContext(PageContext newPageContext) {
    pageContext = newPageContext;
  }

  public void setParent(Tag newParent) {
    parent = newParent;
  }

  public void setWebapp(String newWebapp) {
    webapp = newWebapp;
  }

  public void setHtmlClass(String htmlClass) {
    this.htmlClass = htmlClass;
  }

  public void setEdit(String edit) {
    this.edit = edit;
  }
}
