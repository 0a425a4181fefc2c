/*
 * Holds every field mapping configured for one external object type and converts text between the
 * two sides of a mapping. The constructor reads the object type from the name attribute and builds
 * a ConfigField for each element child, keyed by the field's name. Formatting concatenates one
 * side's parts, taking CONSTANT parts literally and every other part as a key into a supplied
 * table. Parsing reverses this by splitting a string on the CONSTANT parts. getFieldValue reads
 * values from a miriRo bean and passes them to the miriRo-side formatter.
 */
package com.miriro.frontline.synchro;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConfigObject
{
  private SyncConstants.ExternalObjectType objType;
  /**
   * Maps each field name to its mapping; a later element with the same name replaces the earlier
   * one.
   */
  private Hashtable<String, ConfigField> fields = new Hashtable<String, ConfigField>();

  public ConfigObject() {}

  public ConfigObject(Node node)
  {
    if (node == null) return;
    String pName = node.getAttributes().getNamedItem("name").getNodeValue();
    objType = SyncConstants.ExternalObjectType.fromString(pName);

    NodeList list = node.getChildNodes();
    for (int cnt = 0; cnt < list.getLength(); cnt++)
    {
      Node child = list.item(cnt);

      if (child.getNodeType() == Node.ELEMENT_NODE)
      {
        ConfigField cf = new ConfigField(this, child);
        setField(cf.getName(), cf);
      }
    }
  }

  public ConfigField getField(String name)
  {
    if (name == null) return null;
    return fields.get(name);
  }

  public Enumeration getFieldNames()
  {
    if (fields == null) return null;
    return fields.keys();
  }

  /**
   * Reads every MIRIRO_FIELD part from the bean, then formats the result through the miriRo parts. A
   * standard field is read by calling a public no-argument method named exactly as the field. A
   * custom field comes from getCustomProperty. Any read failure is swallowed and leaves the value
   * null. Each part name must exist in the data dictionary.
   */
  public final String getFieldValue(String fieldName, BasicBean miriroObj) throws FrontlineException
  {
    if (fieldName == null || miriroObj == null) throw new FrontlineException("[ConfigObject.getFieldValue()] null arguments are not supported");

    FlContext context = miriroObj.getContext();
    DataDictionary dic = context.getDataDictionary();

    ConfigField field = getField(fieldName);
    // An unknown fieldName throws NullPointerException here, whereas getFieldValueFromMiriRo
    // reports the same case as a FrontlineException.
    ArrayList parts = field.getMiriro();
    Hashtable row = new Hashtable();
    if (parts != null)
    {
      for (int i = 0; i < parts.size(); i++)
      {
        ConfigFieldPart part = (ConfigFieldPart) parts.get(i);
        if (part.getType() == ConfigFieldPart.MIRIRO_FIELD)
        {
          String name = part.getValue();
          FieldBean edField = dic.getFieldByName(name);
          Object value = null;
          if (edField.isFldStd())
          {
            try
            {
              value = miriroObj.getClass().getMethod(name, (Class[]) null).invoke(miriroObj, (Object[]) null);
            }
            catch (Exception e) {}
          }
          else
          {
            try
            {
              value = miriroObj.getCustomProperty(name);
            }
            catch (FrontlineException e) {}
          }
          // Null results are left out, since a Hashtable rejects null values; a missing key later
          // adds nothing to the formatted string.
          if (value != null)
            row.put(name, value);
        }
      }
    }

    // row holds the raw objects returned by the bean, but the formatter casts each lookup to
    // String, so a non-String value here leads to a ClassCastException.
    return getFieldValueFromMiriRo(fieldName, row);
  }

  private String getFieldValue(Hashtable propertyValues, ArrayList parts) throws FrontlineException
  {
    // No parts gives null, the same result as when nothing is appended.
    if (parts == null || parts.size() == 0)
      return null;

    if (propertyValues == null)
      propertyValues = new Hashtable();

    StringBuffer buf = new StringBuffer();

    // Example: parts [data first, constant ", ", data last] with first=Ann and last=Lee give "Ann,
    // Lee"; with last missing they give "Ann, ". Constants are always appended, so the result is
    // null only when no value is found and no constant is non-empty.
    for (int i = 0; i < parts.size(); i++)
    {
      ConfigFieldPart part = (ConfigFieldPart) parts.get(i);
      if (part.getType() == ConfigFieldPart.CONSTANT)
        buf.append(part.getValue());
      else
      {
        String propName = part.getValue();
        String value = (String) propertyValues.get(propName);
        // The literal --NULL-- marker counts as an absent value.
        if (value != null && !value.equals("--NULL--"))
          buf.append(value);
      }
    }

    // If no parts of the object exist then return null!
    return buf.length() == 0 ? null : buf.toString();
  }

  public String getFieldValueFromMiriRo(String fieldName, Hashtable propertyValues) throws FrontlineException
  {
    ConfigField field = getField(fieldName);
    if (field == null)
      throw new FrontlineException("Field " + fieldName + " does not exist");

    ArrayList miriroParts = field.getMiriro();

    return getFieldValue(propertyValues, miriroParts);
  }

  public String getFieldValueFromExternal(String fieldName, Hashtable propertyValues) throws FrontlineException
  {
    ConfigField field = getField(fieldName);
    if (field == null)
      throw new FrontlineException("Field " + fieldName + " does not exist");

    ArrayList extParts = field.getExternal();

    return getFieldValue(propertyValues, extParts);
  }

  public SyncConstants.ExternalObjectType getObjType()
  {
    return objType;
  }

  private Hashtable parse(String value, ArrayList parts) throws FrontlineException
  {
    // Empty input raises an exception here, whereas formatting returns null when there is nothing
    // to output.
    if (parts == null || value == null || parts.size() == 0 || "".equals(value))
      throw new FrontlineException("[ConfigObject.parse()] null values are not accepted");

    int cstIndex;
    String constantValue;
    String fieldValue;
    Hashtable result = new Hashtable();

    ConfigFieldPart nonConstantField = null;
    ConfigFieldPart constantField = null;

    int index = 0;

    // Keeps at most one pending non-constant part and one constant. Each constant found at or
    // after index closes the pending field's text, and index moves past the constant. Example:
    // with value "Ann, Lee" and parts [first, ", ", last], ", " is found at 3, so first=Ann and
    // index=5; after the loop the tail "Lee" goes to last.
    for (int i = 0; i < parts.size(); i++)
    {
      ConfigFieldPart part = (ConfigFieldPart) parts.get(i);
      // A second non-constant part that arrives before any constant is ignored, because the
      // pending slot is already filled.
      if (part != null && part.getType() != ConfigFieldPart.CONSTANT && nonConstantField == null)
        nonConstantField = part;
      else if (part != null && part.getType() == ConfigFieldPart.CONSTANT && constantField == null)
        constantField = part;

      if (constantField != null)
      {
        constantValue = constantField.getValue();
        if (constantValue != null && !"".equals(constantValue))
        {
          cstIndex = value.indexOf(constantValue, index);
          // A constant that is not found leaves index unchanged, and the pending field stays open
          // for the next constant.
          if (cstIndex >= 0)
          {
            if (nonConstantField != null)
            {
              fieldValue = value.substring(index, cstIndex);
              // Adjacent constants, or a constant at the very start, produce an empty slice, which
              // is left out of the result.
              if (!"".equals(fieldValue))
                result.put(nonConstantField.getValue(), fieldValue);

              nonConstantField = null;
            }

            index = cstIndex + constantValue.length();
          }
        }
        constantField = null;
      }
    }
    // Text after the last matched constant goes to the pending non-constant part; with no pending
    // part, or no text left, it is dropped.
    if (index < value.length() && nonConstantField != null)
      result.put(nonConstantField.getValue(), value.substring(index));

    return result;
  }

  public Hashtable parseMiriRoField(String fieldName, String value) throws FrontlineException
  {
    ConfigField field = getField(fieldName);
    if (field == null)
      throw new FrontlineException("Field " + fieldName + " does not exist");

    ArrayList miriroParts = field.getMiriro();

    return parse(value, miriroParts);
  }

  public Hashtable parseExternalField(String fieldName, String value) throws FrontlineException
  {
    ConfigField field = getField(fieldName);
    if (field == null)
      throw new FrontlineException("Field " + fieldName + " does not exist");

    ArrayList externalParts = field.getExternal();
    return parse(value, externalParts);
  }

  public void setField(String name, ConfigField field)
  {
    // Null names or fields are ignored.
    if (name != null && field != null)
      fields.put(name, field);
  }

  public void setObjType(SyncConstants.ExternalObjectType newObjType)
  {
    objType = newObjType;
  }

}
