package com.miriro.frontline.synchro;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class describes a synchronization source which is a class in the frontline system and an entity in the external system,
 * associated to each other.
 * 
 * It is constructed from a DOM element which must be in the form :
 * 
 * &lt;source name="CONTACT" type="Contact"&gt;
 *   &lt;miriro_class&gt;ContactComplet&lt;/miriro_class&gt;
 *   
 *   &lt;miriro_select&gt;
 *     &lt;select_param name="TYPE"&gt;Particulier&lt;/select_param&gt;
 *   &lt;/miriro_select&gt;
 *   
 *   &lt;external_select&gt;
 *     &lt;select_param name="folder"&gt;Contacts&lt;/select_param&gt;
 *   &lt;/external_select&gt;
 * &lt;/source&gt;
 * 
 * <br><br><b>Note :</b> the external_select node is of quite undefined format on purpose. The reason for that is that every external system
 * takes different parameters : for example, some require a folder name, while others require, for example, an API version. The best thing 
 * that could be done is having this "dummy" node, which will have separate classes in charge of taking the appropriate attributes from it.
 * 
 */
public class SyncSource 
{
	/**
	 * The "name" and "type" attributes must be present. getNamedItem returns null for a missing
	 * one, and the chained getNodeValue then throws NullPointerException.
	 */
	private static final Log logger = LogFactory.getLog(SyncSource.class);
	
	
	private String miriroObject = null;
	private Hashtable miriroQuery = null;
	private Hashtable extQuery = null;
	private String name = null;
	/**
	 * These defaults are kept only when the constructor gets a null node. Otherwise both are
	 * replaced from the "type" attribute.
	 */
	private SyncConstants.SynchronizationMode syncMode = SyncConstants.SynchronizationMode.Monodirectional_Out;
	private SyncConstants.ExternalObjectType type = SyncConstants.ExternalObjectType.Contact;
	
	/**
	 * This constructor parses an DOM node and creates the appropriate objects from it.
	 * See class comments for node description.
	 * 
	 * @param node DOM Node providing information from which the object will be built.
	 */
	public SyncSource(Node node) 
	{
		// Both tables are created before the null check. So getMiriroQuery and getExtQuery return
		// empty tables, not null, even for a null node.
		miriroQuery = new Hashtable();
		extQuery = new Hashtable();
		name = null;

		if(node == null){
			return;
		}
		
		// The "name" and "type" attributes are required. A missing one makes this chain throw
		// NullPointerException.
		name = node.getAttributes().getNamedItem("name").getNodeValue();
		syncMode = SyncConstants.SynchronizationMode.fromString(node.getAttributes().getNamedItem("type").getNodeValue());
		type = SyncConstants.ExternalObjectType.fromString(node.getAttributes().getNamedItem("type").getNodeValue());
		
		NodeList children = node.getChildNodes();
		Node tempNode;
		NodeList tempSelectParamNodeList;
		Node tempSelectParamNode;
		
		for(int i = 0 ; i < children.getLength() ; ++i)
		{
			tempNode = children.item(i);
			// Whitespace text, comments and other non-element children between the tags are
			// skipped.
			if(tempNode.getNodeType() != Node.ELEMENT_NODE) continue;
			
			// A repeated miriro_class keeps only the last one's content. An miriro_class with no
			// text sets miriroObject to null.
			if ("miriro_class".equals(tempNode.getNodeName())) {
				miriroObject = getNodeContent(tempNode);
				continue;
			}

			if ("miriro_select".equals(tempNode.getNodeName())) {
				tempSelectParamNodeList = tempNode.getChildNodes();

				for(int j = 0 ; j < tempSelectParamNodeList.getLength() ; ++j){
					tempSelectParamNode = tempSelectParamNodeList.item(j);

					if (tempSelectParamNode == null
							|| tempSelectParamNode.getNodeType() != Node.ELEMENT_NODE
							|| !"select_param".equals(tempSelectParamNode.getNodeName())) {
						continue;
					}
					
					// Each select_param needs a "name" attribute. Without it this line throws,
					// outside the try below, and the whole constructor fails.
					String paramName = tempSelectParamNode.getAttributes().getNamedItem("name").getNodeValue();
					String paramValue = getNodeContent(tempSelectParamNode);
					// Hashtable rejects null values, so a select_param with no text is dropped
					// here, since getNodeContent returns null for it. A repeated name keeps the
					// last value.
					try {
						miriroQuery.put(paramName , paramValue);
					} catch (NullPointerException e) { /* If paramValue gets null, tough luck */ }
				}

				tempSelectParamNodeList = null;
				continue;
			}
			
			if ("external_select".equals(tempNode.getNodeName())) {
				tempSelectParamNodeList = tempNode.getChildNodes();

				for(int j = 0 ; j < tempSelectParamNodeList.getLength() ; ++j)
				{
					tempSelectParamNode = tempSelectParamNodeList.item(j);

					if(tempSelectParamNode == null || 
							tempSelectParamNode.getNodeType() != Node.ELEMENT_NODE || 
							!"select_param".equals(tempSelectParamNode.getNodeName())){
						continue;
					}

					String paramName = tempSelectParamNode.getAttributes().getNamedItem("name").getNodeValue();
					String paramValue = getNodeContent(tempSelectParamNode);
					// Same rules as for miriro_select: params with no text are dropped and later
					// duplicates overwrite earlier ones.
					try {
						extQuery.put(paramName , paramValue);
					} catch (NullPointerException e) { /* If paramValue gets null, tough luck */ }
				}

				tempSelectParamNodeList = null;
				continue;
			}
		}
	}
	
	/**
	 * @return the name of the frontline class from which to synch.
	 */
	public String getMiriroObject() {
		return miriroObject;
	}

	/**
	 * @return a hashtable where each key is the name of an attribute to select on in frontline class from which to synch,
	 * and each associated value is the value which the attribute must take.
	 */
	public Hashtable getMiriroQuery() {
		// The table itself is returned, so a caller's changes show up in this source.
		return miriroQuery;
	}

	/**
	 * @return this method allows other constructors to implement who knows what kind of ways to "query" an external synchro
	 * source.
	 */
	public Hashtable getExtQuery() {
		return extQuery;
	}
	
	/**
	 * @return the name of this source. Each source must, for a particular synchro engine, be associated to a unique name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Concatenates the text and CDATA children of the node.
	 * 
	 * @param pNode the node to read
	 * @return the trimmed content, or null if the node has no text
	 */
	private static String getNodeContent(Node pNode)
	{
		StringBuffer strResult = new StringBuffer();
		
		NodeList nodes = pNode.getChildNodes();
		
		for (int i = 0 ; i < nodes.getLength() ; ++i)
		{
			Node node = nodes.item(i);
			
			if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				strResult.append(node.getNodeValue());
			}
		}
		
		// Null only when there is no text child at all. Whitespace-only content is trimmed to an
		// empty string, not null. E.g. "  Contacts\n" gives "Contacts", and text "ab" followed by
		// CDATA "c" gives "abc". Text inside nested child elements is not read.
		return strResult.length() == 0 ? null : strResult.toString().trim();
	}
	
	/**
	 * @return the synchronization mode of this source.
	 * 
	 * @see SyncConstants.SynchronizationMode
	 */
	public SyncConstants.SynchronizationMode getSyncMode() {
		return syncMode;
	}

	/**
	 * @return the external object type we synch from
	 * @see SyncConstants.ExternalObjectType
	 */
	public SyncConstants.ExternalObjectType getType() {
		return type;
	}

	/**
	 * @param newMiriroObject the new name of the frontline class to synch from
	 */
	public void setMiriroObject(String newMiriroObject) {
		miriroObject = newMiriroObject;
	}

	/**
	 * @param newMiriroQuery the new attributes and test values to "query" the set of frontline objects with
	 */
	public void setMiriroQuery(Hashtable newMiriroQuery) {
		// The table is stored as given, not copied, and a null is returned as is by getMiriroQuery.
		miriroQuery = newMiriroQuery;
	}

	/**
	 * @param newExtQuery the new key-values of the external query
	 */
	public void setExtQuery(Hashtable newExtQuery) {
		extQuery = newExtQuery;
	}

	/**
	 * @param newName the new name for this synchro source
	 */
	public void setName(String newName) {
		name = newName;
	}

	/**
	 * @param newSyncMode the new synchro mode for this synchro source
	 */
	public void setSyncMode(SyncConstants.SynchronizationMode newSyncMode) {
		syncMode = newSyncMode;
	}
	/**
	 * @param newType the new type of the external entity
	 */
	public void setType(SyncConstants.ExternalObjectType newType) {
		type = newType;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("miriroObject = ");
		buf.append(miriroObject);
		buf.append(";");
		buf.append("miriroQuery = ");
		buf.append(miriroQuery);
		buf.append(";");
		buf.append("extQuery = ");
		buf.append(extQuery);
		buf.append(";");
		buf.append("syncMode = ");
		buf.append(syncMode);
		buf.append(";");
		buf.append("type = ");
		buf.append(type);
		
		return buf.toString();
	}
}
