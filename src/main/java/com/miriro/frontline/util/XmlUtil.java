package com.miriro.frontline.util;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM helpers that look only at direct children, never deeper descendants.
 */
public class XmlUtil {
    private static final Log logger = LogFactory.getLog(XmlUtil.class);

    /**
     * retourne la premiére balise fille d'element
     */
    public static Element getChild(Element element) {
        // Text, comment and other non-element nodes are skipped; null when there is no element
        // child.
        Node noeud;
        NodeList nl = element.getChildNodes();

        for (int i = 0; i < nl.getLength(); i++) {
            noeud = nl.item(i);

            if (noeud.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) nl.item(i);
            }
        }

        return null;
    }

    /**
     * retourne la balise fille d'element portant pour nom nodeName (la premiére si plusieurs homonymes)
     */
    public static Element getChild(Element el, String nodeName) {
        // The tag name is compared exactly and case-sensitively.
        Node noeud;
        NodeList nl = el.getChildNodes();

        for (int i = 0; i < nl.getLength(); i++) {
            noeud = nl.item(i);

            if ((noeud.getNodeType() == Node.ELEMENT_NODE) && 
                    ((Element) noeud).getTagName().equals(nodeName)) {
                return (Element) nl.item(i);
            }
        }
        return null;
    }

    /**
     * retourne toutes les balises filles d'un tag
     */
    public static Vector getChildren(Element el) {
        // Children keep document order; the result is an empty Vector, not null, when there are
        // none.
        Vector v = new Vector();
        Node noeud;
        NodeList nl = el.getChildNodes();

        for (int i = 0; i < nl.getLength(); i++) {
            noeud = nl.item(i);

            if (noeud.getNodeType() == Node.ELEMENT_NODE) {
                v.add(nl.item(i));
            }
        }

        return v;
    }

    /**
     * retourne la liste des balises filles d'une balise (d'élément) portant pour nom nodeName
     */
    public static Vector getChildren(Element el, String nodeName) {
        Node noeud;
        NodeList nl = el.getChildNodes();
        Vector children = new Vector();

        for (int i = 0; i < nl.getLength(); i++) {
            noeud = nl.item(i);

            if ((noeud.getNodeType() == Node.ELEMENT_NODE) && 
                    ((Element) noeud).getTagName().equals(nodeName)) {
                children.add(nl.item(i));
            }
        }

        return children;
    }

    /**
     * parses the xml node and returns an array of two elements
     *
     * <p>
     * Index 0 : valeur de l'attribut "name" du noeud (null si absent)
     * </p>
     * <p>
     * Index 1 : concaténation des noeuds texte fils (null si aucun)
     * </p>
     */
    public static String[] getNameAndContent(Node pNode) {
        // pNode must be an element; other node types have no attribute map.
        NamedNodeMap attNodes = pNode.getAttributes();

        String res[] = new String[] { null, null };

        for (int i = 0; i < attNodes.getLength(); i++) {
            Node attNode = attNodes.item(i);

            // The attribute name is matched case-insensitively.
            if ("name".equalsIgnoreCase(attNode.getNodeName())) {
                res[0] = attNode.getNodeValue();
            }
        }

        NodeList childNodes = pNode.getChildNodes();

        if (childNodes != null) {
            for (int i = 0; i < childNodes.getLength(); i++) {
                Node childNode = childNodes.item(i);

                // Only plain text children count; CDATA sections and text inside nested elements
                // are left out. For example, <p name="a">x<b>z</b>y</p> gives {"a", "xy"}.
                if (childNode.getNodeType() == Node.TEXT_NODE) {
                    if (res[1] == null) {
                        res[1] = childNode.getNodeValue();
                    } else {
                        res[1] += childNode.getNodeValue();
                    }
                }
            }
        }

        return res;
    }

    /**
     * retourne la valeur de l'attibut d'un element nommé
     *
     * @param elem l'element recherché
     * @param attrib le nom de l'attribut
     *
     * @return la valeur de l'attribut d'un element
     */
    public static String getXmlAttribValue(Element elem, String attrib) {
        String res = null;

        if (elem != null) {
            try {
                // A missing attribute makes getNamedItem return null. The resulting exception is
                // logged at info and null is returned. A null elem returns null without logging.
                res = elem.getAttributes().getNamedItem(attrib).getNodeValue();
            } catch (Exception e) {
                // le parametre attrib ne correspond a aucun attribut de elem
                logger.info("Error occured during attribute value research with following" + "parameter[" + elem + ", " + attrib + "]", e);
            }
        }

        return res;
    }
}
