/*
 * Holds one part of a configured field mapping, built from a single XML element. The element name
 * picks the part kind, the type and datatype attributes give the object type and value type, the
 * value attribute gives the text, and name/value child elements become lookup attributes.
 * ConfigField creates one part for each element child of its miriro and external groups, and
 * ConfigObject reads each part's kind and value to join or split field text.
 */
package com.miriro.frontline.synchro;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConfigFieldPart
{
  private static final Log logger = LogFactory.getLog(ConfigFieldPart.class);

  private int type;
  private String value;
  private String objectType;

  /**
   * The part kinds are distinct powers of two, but the constructor assigns a single kind;
   * ConfigObject takes CONSTANT parts as literal text and treats every other kind as a key to look
   * up.
   */
  public final static int CONSTANT = 1;
  public final static int MIRIRO_FIELD = 2;
  public final static int EXTERNAL_FIELD_NUMBER = 4;
  public final static int EXTERNAL_FIELD_NAME = 8;
  public final static int EXTERNAL_PROPERTY = 16;

  /**
   * The value datatypes are also distinct powers of two; an absent or unrecognised datatype
   * attribute maps to TYPE_STRING.
   */
  public final static int TYPE_STRING = 1;
  public final static int TYPE_BOOLEAN = 2;
  public final static int TYPE_INTEGER = 4;
  public final static int TYPE_DOUBLE = 8;
  public final static int TYPE_DATE = 16;
  public final static int TYPE_ARRAY = 32;
  public final static int TYPE_LONG = 64;

  private int datatype;

  private ConfigField parent = null;

  /**
   * Name/value pairs from child elements; a later child with the same name overwrites the earlier
   * one.
   */
  private HashMap<String, String> attributes = new HashMap<String, String>();

  public ConfigFieldPart(ConfigField parent, Node node)
  {
    if (node == null) return;
    this.parent = parent;

    String pName = node.getNodeName();
    // Element names are matched case-sensitively here, unlike the datatype value and the child
    // attribute names, which ignore case.
    if ("constant".equals(pName))
      type = CONSTANT;
    else if ("data".equals(pName))
      type = MIRIRO_FIELD;
    else if ("fld_number".equals(pName))
      type = EXTERNAL_FIELD_NUMBER;
    else if ("fld_name".equals(pName))
      type = EXTERNAL_FIELD_NAME;
    else if ("property".equals(pName))
      type = EXTERNAL_PROPERTY;
    else
      // unknown part type: leave the part uninitialized
      return;

    // Reached only for the five known element names; an unknown element returns earlier with type,
    // datatype and value left at 0, 0 and null.
    Node typeAttribute = node.getAttributes().getNamedItem("type");
    if (typeAttribute != null)
      objectType = typeAttribute.getNodeValue();

    Node datatypeAttribute = node.getAttributes().getNamedItem("datatype");
    if (datatypeAttribute != null)
    {
      String pDataType = datatypeAttribute.getNodeValue();
      if ("String".equalsIgnoreCase(pDataType))
        datatype = TYPE_STRING;
      else if ("Boolean".equalsIgnoreCase(pDataType))
        datatype = TYPE_BOOLEAN;
      else if ("Date".equalsIgnoreCase(pDataType))
        datatype = TYPE_DATE;
      else if ("Integer".equalsIgnoreCase(pDataType))
        datatype = TYPE_INTEGER;
      else if ("Double".equalsIgnoreCase(pDataType))
        datatype = TYPE_DOUBLE;
      else if ("Array".equalsIgnoreCase(pDataType))
        datatype = TYPE_ARRAY;
      else if ("Long".equalsIgnoreCase(pDataType))
        datatype = TYPE_LONG;
      else
        datatype = TYPE_STRING; // default to string
    }
    else
      datatype = TYPE_STRING; // default to string

    // The value attribute is required: getNamedItem returns null when it is absent, and calling
    // getNodeValue on that null throws NullPointerException.
    value = node.getAttributes().getNamedItem("value").getNodeValue();

    if (node.hasChildNodes())
    {
      NodeList children = node.getChildNodes();

      for (int i = 0; i < children.getLength(); i++)
      {
        Node child = children.item(i);

        // Only element children are read; text and comment nodes between them are skipped.
        if (child.getNodeType() == Node.ELEMENT_NODE)
        {
          NamedNodeMap nnm = child.getAttributes();
          String attrName = null;
          String attrValue = null;

          for (int j = 0; j < nnm.getLength(); j++)
          {
            Node attr = nnm.item(j);
            if ("name".equalsIgnoreCase(attr.getNodeName()))
              attrName = attr.getNodeValue();
            else if ("value".equalsIgnoreCase(attr.getNodeName()))
              attrValue = attr.getNodeValue();
          }

          // A child missing either attribute, or with an empty one, is dropped;
          // StringUtils.isNotEmpty rejects both null and empty strings.
          if (StringUtils.isNotEmpty(attrName) && StringUtils.isNotEmpty(attrValue))
          {
            attributes.put(attrName, attrValue);
          }
        }
      }
    }
  }

  public final int getDatatype()
  {
    return datatype;
  }

  public final String getObjectType()
  {
    return objectType;
  }

  public ConfigField getParent()
  {
    return parent;
  }

  public final int getType()
  {
    return type;
  }

  public final String getValue()
  {
    return value;
  }

  /**
   * Returns null for a name that no child element declared.
   */
  public String getAttribute(String key)
  {
    return attributes.get(key);
  }

  public final void setDatatype(int newDatatype)
  {
    datatype = newDatatype;
  }

  public final void setObjectType(String newObjectType)
  {
    objectType = newObjectType;
  }

  public void setParent(ConfigField newParent)
  {
    parent = newParent;
  }

  public final void setType(int newType)
  {
    type = newType;
  }

  public final void setValue(String newValue)
  {
    value = newValue;
  }

  /**
   * Formats as value plus type, e.g. "Subject (MIRIRO_FIELD)". An unknown type gives "Subject ()".
   */
  public String toString()
  {
    // A null value makes the StringBuffer constructor throw NullPointerException, so this relies
    // on the value attribute having been read.
    StringBuffer buf = new StringBuffer(value);

    buf.append(" (");
    switch (type)
    {
      case CONSTANT:
        buf.append("CONSTANT");
        break;
      case MIRIRO_FIELD:
        buf.append("MIRIRO_FIELD");
        break;
      case EXTERNAL_FIELD_NUMBER:
        buf.append("EXTERNAL_FIELD_NUMBER");
        break;
      case EXTERNAL_FIELD_NAME:
        buf.append("EXTERNAL_FIELD_NAME");
        break;
      case EXTERNAL_PROPERTY:
        buf.append("EXTERNAL_PROPERTY");
        break;
    }
    buf.append(")");

    return buf.toString();
  }
}
