/*
 * Ties an object node to a translation file that maps a key value to an item ID. The constructor
 * reads the key element's attributes: file (default "translation.<parent name in lower case>.txt")
 * and column, a semicolon-separated list of 1-based column numbers. parse() appends a (value, ID)
 * pair to that file in the import's work directory, and clean() deletes the file.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.FileNotFoundException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ExternalKeyNode
{
	private static final Log logger = LogFactory.getLog(ExternalKeyNode.class);
	
	private ObjectNode parent = null;
	private String file = null;
	/**
	 * 1-based column numbers; parse uses only the first.
	 */
	private int columns[] = null;

	/**
	 * Creates a new instance of ExternalKeyNode
	 */
	public ExternalKeyNode()
	{
	}

	public ExternalKeyNode(ObjectNode objNode, Node keyNode) throws FrontlineException
	{
		parent = objNode;
		NamedNodeMap attNodes = keyNode.getAttributes();

		// Attribute names match in any case; other attributes are ignored.
		for (int i = 0; i < attNodes.getLength(); i++)
		{
			Node attNode = attNodes.item(i);
			try
			{
				if ("file".equalsIgnoreCase(attNode.getNodeName()))
				{
					file = attNode.getNodeValue();
				}
				else if ("column".equalsIgnoreCase(attNode.getNodeName()))
				{
					Vector vectCol = Utils.explodeList(attNode.getNodeValue(), ";");
					columns = new int[vectCol.size()];
					for (int j = 0; j < vectCol.size(); j++)
					{
						try
						{
							// A non-integer column throws a FrontlineException with no message,
							// which the catch below passes on; other errors in an attribute are
							// ignored.
							columns[j] = Integer.parseInt((String)vectCol.elementAt(j));
						}
						catch (Exception ex)
						{
							throw new FrontlineException();
						}
					}
				}
			}
			catch (FrontlineException ex)
			{
				throw(ex);
			}
			catch (Exception ex)
			{
			}
		}
		// For example a parent named "Customer" gives "translation.customer.txt".
		if (file == null)
		{
			file = "translation." + parent.getName().toLowerCase() + ".txt";
		}
	}

	public void parse(String ID, Vector vectValues, DataImport dataImp) throws FrontlineException
	{
		try
		{
			// Columns are 1-based, so column 1 reads element 0.
			String strValue = DataImport.convertToString(vectValues.elementAt(columns[0] - 1), dataImp.getMultivalSeparator());
			if (strValue == null)
			{
				throw(new FrontlineException("FL00004-"));
			}
			Vector vectKey = new Vector();
			vectKey.addElement(strValue);
			vectKey.addElement(ID);
			dataImp.saveToFile(vectKey, dataImp.getWorkDirectory() + file);
		}
		catch (Exception ex)
		{
			// Turns the column number into a four-digit suffix for the error code: column 7 gives
			// "00007", then "0007", so a null value reports "FL00004-0007".
			String strNum = "0000" + String.valueOf(columns[0]);
			strNum = strNum.substring(strNum.length() - 4);
			if (ex instanceof FrontlineException)
			{
				throw(new FrontlineException(((FrontlineException)ex).getMessage() + strNum));
			}
			else if (ex instanceof ArrayIndexOutOfBoundsException)
			{
				throw(new FrontlineException("FL00002-XXXX"));
			}
			else if (ex instanceof FileNotFoundException)
			{
				throw(new FrontlineException("FL00012-XXXX"));
			}
			throw(new FrontlineException("FL09000-XXXX"));
		}
	}

	public ObjectNode getParent()
	{
		return(parent);
	}

	public String getFile()
	{
		return(file);
	}

	public int[] getColumn()
	{
		return(columns);
	}

	/**
	 * A failed delete is written to the import's error output instead of being thrown.
	 */
	public void clean(DataImport dataImp)
	{
		try
		{
			DataImport.deletePath(dataImp.getWorkDirectory() + file);
		}
		catch (FrontlineException ex)
		{
			dataImp.writeToErr("unable to delete file " + file);
		}
	}


}
