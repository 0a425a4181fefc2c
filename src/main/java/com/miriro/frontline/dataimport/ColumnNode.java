/*
 * Describes one source column of a field mapping, built from an XML element whose attributes pick
 * a 1-based cell of the input row (num), a constant (value) or file-reference handling (external).
 * Each child operation element becomes an OperationNode, and parse passes the column's value
 * through them in order, each step getting the previous result. clean deletes a per-column work
 * file named after the grandparent node and the column number, then cleans the operations.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;

import java.io.FileInputStream;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ColumnNode {
  private static final Log logger = LogFactory.getLog( ColumnNode.class );

	private FieldNode parent = null;

  private int	num     = -1;

	private String value   = null;

  private boolean external = false;

	private Vector vectOperations = null;

	public ColumnNode() { }

  public ColumnNode (FieldNode fldNode, Node colNode, DataImport dataImp)
			throws FrontlineException
	{
		parent = fldNode;

		NamedNodeMap attNodes = colNode.getAttributes();

		// Bad attributes are ignored, so a num that is not a number leaves num at -1.
		for (int i=0; i<attNodes.getLength(); i++) {
			Node attNode = attNodes.item(i);
      try {
  			if ("num".equalsIgnoreCase(attNode.getNodeName())) {
  				num = Integer.parseInt(attNode.getNodeValue());
        }
  			else if ("value".equalsIgnoreCase(attNode.getNodeName()))
  				value = attNode.getNodeValue();
        else if ("external".equalsIgnoreCase(attNode.getNodeName()))
          external = "true".equals(attNode.getNodeValue());
      } catch (Exception ex) {
      } finally {
  			attNode = null;
      }
		}
		attNodes = null;

		vectOperations = new Vector();

		NodeList opNodes = colNode.getChildNodes();

		for (int i=0; i<opNodes.getLength(); i++) {
			Node opNode = opNodes.item(i);

			if (opNode.getNodeType() == Node.ELEMENT_NODE) {
				if ("operation".equals(opNode.getNodeName())) {
          try {
  					// FrontlineExceptions from an operation pass through; any other error is
  					// logged and becomes FL09000-.
  					vectOperations.addElement(new OperationNode(this, opNode, dataImp));
          } catch (Exception ex) {
            if (ex instanceof FrontlineException) {
              throw (FrontlineException) ex;
            }
            logger.error("STACK TRACE", ex);
            throw new FrontlineException("FL09000-");
          }
				}
			}
			opNode = null;
		}
	  opNodes = null;
	}

	public Object parse (Object objOldValue, Vector line, int passMode, DataImport data,
                       FieldNode field)
			throws FrontlineException
	{
    Object objResult = null;
    try {

      // A constant value wins over the row; otherwise num 3 reads element 2, and a missing num
      // (-1) reads index -2, which throws and is reported as FL00002- below.
      objResult = (value != null ? value : line.elementAt(num - 1));

      // For onlyifnotnull fields, the "$=$" marker is returned at once, skipping both the external
      // handling and the operations.
      if (field.isOnlyifnotnull()) {
        if ( (objResult != null) &&
             ("$=$".equals(DataImport.convertToString(objResult, data.getMultivalSeparator()))) ) {
          return "$=$";
        }
      }

      if (external) {
        if (objResult instanceof String) {
          String filePath = null;

          try {
            // A path with no colon is resolved under the source directory, with one leading slash
            // or backslash removed, so "/img/a.png" becomes the source directory plus "img/a.png";
            // a path with a colon is used as it is.
            if (!(((String) objResult).indexOf(":") >= 0))
              filePath = data.getSrcDirectory() +
                  (!(((String) objResult).startsWith("/") ||
                     ((String) objResult).startsWith("\\")) ? (String) objResult:
                   ((String) objResult).substring(1));


            else
              filePath = (String) objResult;

            try {
              // The result becomes an open FileInputStream instead of the path text.
              objResult = new FileInputStream(filePath);
            }
            catch (Exception ex) {
              throw new FrontlineException("FL0001-");
            }
            filePath = null;
          } finally {
            filePath = null;
          }
        }
        else
          throw new FrontlineException("FL0000-");
      }
      else if (!vectOperations.isEmpty()) {
        for (int i = 0; i < vectOperations.size(); i++) {
          objResult = ((OperationNode) vectOperations.elementAt(i)).parse(objOldValue, objResult, data);
        }
      }

    }
    catch (Exception ex) {
      // An out-of-range num maps to FL00002-, a FrontlineException is rethrown with its message,
      // and any other error is logged as FL09000-.
      if (ex instanceof ArrayIndexOutOfBoundsException) {
        throw new FrontlineException("FL00002-");
      }
      else if (ex instanceof FrontlineException) {
        throw new FrontlineException(ex.getMessage());
      }
      else {
        logger.error("STACK TRACE", ex);
        throw new FrontlineException("FL09000-");
      }
    }

		return objResult;
	}

	public FieldNode getParent()
	{
		return parent;
	}

	public int getNum() {
		return num;
	}

	public String getValue() {
		return value;
	}

  public boolean isExternal() {
    return external;
  }

	public void clean(DataImport data) {
    try {
      // The work file is the work directory plus the grandparent's name in lower case, a dot and
      // num, for example clients.2 for column 2.
      DataImport.deletePath(data.getWorkDirectory() +
                       parent.getParent().getName().toLowerCase() + "." + num);
    } catch (FrontlineException ex) {
      // A failed delete is reported to the error output and does not stop the operations from
      // being cleaned.
      data.writeToErr("unable to delete file " + data.getWorkDirectory() +
                      parent.getParent().getName().toLowerCase() + "." + num);
    }
		for (int i=0; i<vectOperations.size(); i++) {
			((OperationNode)vectOperations.elementAt(i)).clean();
		}
	}

}
