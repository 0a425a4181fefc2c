package com.miriro.frontline.synchro;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One named field mapping read from the configuration XML. It holds the miriRo-side parts and the
 * external-side parts, each kept in document order.
 */
public class ConfigField
{
  private String name;
  private ArrayList<ConfigFieldPart> miriro = new ArrayList<ConfigFieldPart>();
  private ArrayList<ConfigFieldPart> external = new ArrayList<ConfigFieldPart>();

  private ConfigObject parent = null;

  public ConfigField() {}

  /**
   * A null node leaves an empty field with a null name. The element must carry a "name" attribute;
   * otherwise getNamedItem returns null and getNodeValue throws NullPointerException. The parent
   * is set before the name is checked.
   */
  public ConfigField(ConfigObject parent, Node node)
  {
    if (node == null) return;

    this.parent = parent;
    String name = node.getAttributes().getNamedItem("name").getNodeValue();
    if (name == null) return;

    this.name = name;

    NodeList children = node.getChildNodes();
    if (children != null && children.getLength() > 0)
    {
      for (int i = 0; i < children.getLength(); i++)
      {
        Node child = children.item(i);
        // Each child is a grouping element named "miriro" or "external", matched
        // case-insensitively. Parts under any other child are built and then dropped. Text
        // children have no child nodes, so they add nothing.
        NodeList fieldPartList = child.getChildNodes();
        if (fieldPartList != null && fieldPartList.getLength() > 0)
        {
          for (int j = 0; j < fieldPartList.getLength(); j++)
          {
            Node fieldPartNode = fieldPartList.item(j);
            if (fieldPartNode.getNodeType() == Node.ELEMENT_NODE)
            {
              ConfigFieldPart fieldPart = new ConfigFieldPart(this, fieldPartNode);
              if ("miriro".equalsIgnoreCase(child.getNodeName()))
                miriro.add(fieldPart);
              else if ("external".equalsIgnoreCase(child.getNodeName()))
                external.add(fieldPart);
            }
          }
        }
      }
    }
  }

  public ArrayList<ConfigFieldPart> getMiriro()
  {
    return miriro;
  }

  public ArrayList<ConfigFieldPart> getExternal()
  {
    return external;
  }

  public String getName()
  {
    return name;
  }

  public ConfigObject getParent()
  {
    return parent;
  }

  /**
   * Replaces the whole list. The raw ArrayList must hold only ConfigFieldPart elements, because
   * readers cast each entry.
   */
  public void setMiriro(ArrayList newMiriro)
  {
    miriro = newMiriro;
  }

  public void setExternal(ArrayList newExternal)
  {
    external = newExternal;
  }

  public void setName(String newName)
  {
    name = newName;
  }

  public void setParent(ConfigObject newParent)
  {
    parent = newParent;
  }
}
