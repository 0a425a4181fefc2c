/*
 * Turns the XML definition of a selection model into a tree of node objects: one optional Group,
 * any number of SubGroups, and below them Object, Store, Link, Filter, GroupExp and GroupLink
 * nodes. The constructor loads the model bean for an id. parse reads that bean's XML text with
 * external entities disabled and fills resultGroup and resultSubGroup. The lookup methods read
 * those fields afterwards, so parse must run before getSubGroupById. Each nested node reads its
 * attributes and text in its constructor; most getters throw FieldNotInitializedException for null
 * or empty values, and setters trim input and store null for blank strings.
 */
package com.miriro.frontline;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SelectionManager {
	
	/** Commons logging */
	private static final Log logger = LogFactory.getLog(SelectionManager.class);
	
	/**
	 * Passed on to the nodes built by parse; the constructor rejects null.
	 */
	private FlContext context;
	
	/**
	 * Model bean loaded in the constructor; parse takes the XML text from it and does nothing when
	 * it is null.
	 */
	private SelectionModelBean selectionModel;
	
	/**
	 * Set by parse only when the XML has exactly one Group element; otherwise it keeps its
	 * previous value, which is null at first.
	 */
	private GroupNode resultGroup = null;
	/**
	 * Replaced by a new vector on each parse that reaches the SubGroup step and null until then;
	 * getSubGroupById needs it to be set.
	 */
	private Vector<SubGroupNode> resultSubGroup = null;
	
	/**
	 * Group element: its name attributes, the distinct flag and the ordered list of Object nodes,
	 * the first of which is marked principal.
	 */
	public static class GroupNode {

		//  attribut "name" (optionnel)
		private String name = null;  
		
		// attribut "nameLabel" (optionnel)
		private String nameLabel = null;
		
		// attribut "distinct" (optionnel) (valeurs possibles: "yes" ou "no") (valeur par défaut: "yes")
		private boolean distinct = true;
		
		//tag "Object"  ( 1...n)
		private Vector<ObjectNode> vectObjects;
		
		// constructeur
		public GroupNode(FlContext context, Element pNode) throws FrontlineException {

			Node node = null;
			NodeList nodes = null;
			NamedNodeMap attList = null;
			
			// childNode +++++++++++++++++++++++++++++++++
			node = (Node) pNode;
			attList = node.getAttributes();
			
			// attribut name -------------------------------
			name = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
			
			// attribut nameLabel -------------------------------
			nameLabel = attList.getNamedItem("nameLabel") == null ? null : attList.getNamedItem("nameLabel").getNodeValue();
			
			// attribut distinct -------------------------------
			if (attList.getNamedItem("distinct")!=null) 
			{
				// Only a present attribute is checked; without it, distinct keeps its default of
				// true, and a value the branches below do not accept raises FrontlineException.
				String strDistinct = attList.getNamedItem("distinct").getNodeValue();
				if (("yes").equals(strDistinct))
					distinct = true;
				else if (("no").endsWith(strDistinct))
					distinct = false;
				else 
					throw new FrontlineException("wrong attribut distinct value !!!");
			}
			
			// + + tag "Object" (1...n)
			node = null;
			// getElementsByTagName returns every Object descendant in document order, not only
			// direct children, so objects nested deeper inside the Group are collected too.
			nodes = pNode.getElementsByTagName("Object");
			vectObjects = new Vector<ObjectNode>();
	    	if (nodes.getLength() > 0) {
	    		for (int j=0; j < nodes.getLength(); j++) {
	    			node = nodes.item(j);
	    			// The first object in document order becomes principal. getStore throws
	    			// FieldNotInitializedException when that object did not have exactly one Store
	    			// descendant, so a Group whose first Object lacks one fails here instead of
	    			// being built.
	    			ObjectNode objectNode = new ObjectNode(context, (Element) node);
	    			// determination de l'objet principal
	    			if (j==0) 
	    			{
	    				if (objectNode.getStore()==null)
	    					throw new FrontlineException("The principal object did not contain store tag !!!");
	    				objectNode.setPrincipal(true);
	    			}
	    			vectObjects.addElement(objectNode);	    					 
	    		}
	    	} 
	    	// il ne peut y avoir 0 objet
	    	else 
	    	{	    		 
	    		// An empty Group is rejected, so a GroupNode built from XML always holds at least
	    		// one ObjectNode.
	    		throw new FrontlineException("Group must have one object at least !!");
	    	}
		} // end constructor GroupNode

	
		/**
		 * A missing or empty name throws FieldNotInitializedException and sets the field to null.
		 * This getter is package-private, unlike the other getters.
		 */
		String getName() throws FieldNotInitializedException {
			if(name==null || ("").equals(name)) {
				 name = null;  
				throw new FieldNotInitializedException("Name");
			}
			return name;
		}
		
		public String getNameLabel() throws FieldNotInitializedException {
			if(nameLabel==null || ("").equals(nameLabel)) {
				 nameLabel = null;  
				throw new FieldNotInitializedException("NameLabel");
			}
			return nameLabel;
		}
		
		public boolean isDistinct() throws FieldNotInitializedException {
			return (distinct);
		}
		
		/**
		 * Throws when setVectObjects was given null or an empty vector, which stores null.
		 */
		public Vector<ObjectNode> getVectObjects() throws FieldNotInitializedException {
			if(vectObjects==null || ("").equals(vectObjects)) {
				vectObjects = null;  
				throw new FieldNotInitializedException("VectObjects");
			}
			return vectObjects;
		}
		
		
		/**
		 * Trims input; null or blank input stores null, so getName throws afterwards.
		 */
		public void setName(String newName) {
			if (newName==null || "".equals(newName.trim()) )
				name = null;
			else
				name = newName.trim();
		}
		
		public void setNameLabel(String newNameLabel) {
			if (newNameLabel==null || "".equals(newNameLabel.trim()) )
				nameLabel = null;
			else
				nameLabel = newNameLabel.trim();
		}
		
		public void setDistinct(boolean newDistinct) {
			distinct = newDistinct;
		}
		/**
		 * A null or empty vector stores null; a non-empty one is kept by reference, not copied.
		 */
		public void setVectObjects(Vector<ObjectNode> newVectObjects) {
			if (newVectObjects==null || newVectObjects.size()==0 )
				vectObjects = null;
			else
				vectObjects = newVectObjects;
		}
	} // END GroupNode
	
	
	/**
	 * Object element: name, alias, labels, an optional Store and Link, any Filters, plus the flags
	 * that decide whether it takes part in the query.
	 */
	public  static class ObjectNode {
		
		// attribut name (obligatoire
		private String name = null; 
		
		 //attribut alias (optionnel)
		private String alias = null;
		
		// attribut  "displayLabel" (optionnel)
		private String displayLabel = null;
		
		// attribut . "showCriteria" (option nel) (valeurs possibles : "yes" ou "no")
		private boolean showCriteria = true;
		
		//tag "Store" (option nel)
		private StoreNode store;
		
		//tag "Link" (optionnel)
		private LinkNode link;
		
		// + + + + tag  "Filter" (0...n)
		private Vector vectFilter;
		
		// champ de gestion de l'objet principal
		private boolean isPrincipal = false;
		
		/**
		 * Set while parsing when the object has a Store, a Link with linkIfNoCrit set to yes, or
		 * at least one Filter; isToAddToQuery also returns true for the principal object.
		 */
		private boolean isToAddToQuery = false;
		
		//constructeur vide
		public ObjectNode() {
			
		} // end constructeur vide ObjectNode()
		
		// constructeur ObjectNode(Element pNode)
		public ObjectNode(FlContext context, Element pNode) throws FrontlineException {
		
			Node node = null;
			NodeList nodes = null;
			NamedNodeMap attList = null;
			
			// childNode +++++++++++++++++++++++++++++++++
			node = (Node) pNode;
			attList = node.getAttributes();
			
			// attribut name ----------------------------------------
			name = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
			// attribut alias ----------------------------------------
			alias = attList.getNamedItem("alias") == null ? null : attList.getNamedItem("alias").getNodeValue();
			// attribut displayLabel ----------------------------------------
			displayLabel = attList.getNamedItem("displayLabel") == null ? null : attList.getNamedItem("displayLabel").getNodeValue();
			
			// attribut showCriteria -------------------------------
			if (attList.getNamedItem("showCriteria")!=null) 
			{
				// Same yes/no rule as distinct: the default is true when the attribute is absent,
				// and any other text throws FrontlineException.
				String strDistinct = attList.getNamedItem("showCriteria").getNodeValue();
				if (("yes").equals(strDistinct))
					showCriteria = true;
				else if (("no").equals(strDistinct))
					showCriteria = false; 
				else 
					throw new FrontlineException("wrong attribut showCriteria value !!!");
			}
			
			// tag  "Store" 0..1
			node = null;
			nodes = null;
			// Store is taken only when exactly one Store descendant exists; with zero, or with two
			// or more, store stays null and getStore throws.
			nodes = pNode.getElementsByTagName("Store");
	    	if (nodes.getLength()==1) {
	    		node = nodes.item(0);
	    		store = new StoreNode(context, (Element) node);
	    		isToAddToQuery = true;
	    	}
	    	
			// tag  "Link" 0..1
			node = null;
			nodes = null;
			// Same exactly-one rule for Link. A Link whose linkIfNoCrit is no or absent leaves
			// isToAddToQuery unchanged, so it may already be true because of a Store.
			nodes = pNode.getElementsByTagName("Link");
	    	if (nodes.getLength()==1) {
	    		node = nodes.item(0);
	    		link = new LinkNode((Element) node);
	    		// isAutoToAddToQuery à true si link est à true
	    		if(link.linkIfNoCrit)
			    	isToAddToQuery = true;
	    	}
			
			// tag  "Filter" 0..n
			node = null;
			nodes = null;
			nodes = pNode.getElementsByTagName("Filter");
			// Filter texts are kept in document order; after this constructor vectFilter is an
			// empty vector, never null.
			vectFilter = new Vector<FilterNode>();
	    	if (nodes.getLength() > 0) {
		    	for (int j=0; j < nodes.getLength(); j++) {
		    		node = nodes.item(j);
		    		vectFilter.addElement(new FilterNode( context, (Element) node));
		    	}
		    	isToAddToQuery = true;
	    	}
		} // end constructeur ObjectNode(Element)

		
		public String getName() throws FieldNotInitializedException {
			if(name==null || ("").equals(name)) {
				 name = null;  
				throw new FieldNotInitializedException("Name");
			}
			return name;
		}
		
		public String getAlias() throws FieldNotInitializedException {
			if(alias==null || ("").equals(alias)) {
				 alias = null;  
				throw new FieldNotInitializedException("Alias");
				
			}
			return alias;
		}
		public String getDisplayLabel() throws FieldNotInitializedException {
			if(displayLabel==null || ("").equals(displayLabel)) {
				 displayLabel = null;  
				throw new FieldNotInitializedException("DisplayLabel");
			}
			return displayLabel;
		}
		public boolean isShowCriteria() throws FieldNotInitializedException {
			return (showCriteria);
		}
		/**
		 * Throws instead of returning null, so callers detect a missing Store by catching
		 * FieldNotInitializedException.
		 */
		public StoreNode getStore() throws FieldNotInitializedException {
			if(store==null) {
				 store = null;  
				throw new FieldNotInitializedException("Store");
			}
			return (store);
		}
		
		public LinkNode getLink() throws FieldNotInitializedException {
			if(link==null) {
				 link = null;  
				throw new FieldNotInitializedException("getLink");
			}
			return link;
		}
		
		public Vector getVectFilter() throws FieldNotInitializedException {
			if(vectFilter==null || ("").equals(vectFilter)) {
				 vectFilter = null;  
				throw new FieldNotInitializedException("VectFilter");
			}
			return vectFilter;
		}
		
		public boolean isPrincipal() throws FieldNotInitializedException {
			return (isPrincipal);
		}
		
		/**
		 * Principal objects always count; others return the flag set while parsing or by
		 * setToAddToQuery. Example: a second Object with only a Filter returns true, while one
		 * with only a Link without linkIfNoCrit returns false.
		 */
		public boolean isToAddToQuery() throws FieldNotInitializedException {
			if(isPrincipal==true) {
				return(true);
			}
			else {
				return (isToAddToQuery);
			}
		}
		
		public void setName(String newName) {
			if (newName==null || "".equals(newName.trim()) )
				name = null;
			else
				name = newName.trim();
		}
		
		public void setAlias(String newAlias) {
			if (newAlias==null || "".equals(newAlias.trim()) )
				alias = null;
			else
				alias = newAlias.trim();
		}
		
		public void setDisplayLabel(String newDisplayLabel) {
			if (newDisplayLabel==null || "".equals(newDisplayLabel.trim()) )
				displayLabel = null;
			else
				displayLabel = newDisplayLabel.trim();
		}
		
		public void setShowCriteria(boolean newShowCriteria) {
			showCriteria = newShowCriteria;
		}
		
		public void setStore(StoreNode newStore) {
			if (newStore==null )
				store = null;
			else
				store = newStore;
		}
		public void setLink(LinkNode newLink) {
			if (newLink==null )
				link = null;
			else
				link = newLink;
		}
		
		/**
		 * A null or empty vector stores null, after which getVectFilter throws.
		 */
		public void setVectFilter(Vector newVectFilter) {
			if (newVectFilter==null || newVectFilter.size()==0 )
				vectFilter = null;
			else
				vectFilter = newVectFilter;
		}
		
		/**
		 * Called by the GroupNode and SubGroupNode constructors for their first object.
		 */
		public void setPrincipal(boolean newPrincipal) {
			isPrincipal = new Boolean(newPrincipal);
		}
		
		public void setToAddToQuery(boolean newToAddToQuery) {
			isToAddToQuery = new Boolean(newToAddToQuery);
		}
	} // END ObjectNode
	
	
	/**
	 * Store element: its into attribute and its text, read through getNodeContent.
	 */
	public static class StoreNode {
		
		private String into = null;
		
		private String value = null;
		
		public StoreNode(FlContext context, Element pNode) {
			
			Node node = null;
			NamedNodeMap attList = null;
			
			node = (Node) pNode;
			attList = node.getAttributes();
			
			// attribut into ----------------------------------------
			into = attList.getNamedItem("into") == null ? null : attList.getNamedItem("into").getNodeValue();
			
			// Value
			value = getNodeContent(node);
		} // end constructeurStoreNode(Element)
		
		public String getInto() throws FieldNotInitializedException {
			if(into==null || ("").equals(into)) {
				into = null;  
				throw new FieldNotInitializedException("Into");
			}
			return into;
		}
		
		public String getValue() throws FieldNotInitializedException {
			if(value==null || ("").equals(value)) {
				value = null;
				throw new FieldNotInitializedException("Value");
			}
			return value;
		}
		
		/**
		 * With a non-empty prefix, the result is element 0 of Utils.explodeList(value, ".")
		 * followed by the prefix, a dot and element 1; only those two elements are used. An empty
		 * prefix returns value as stored. A missing value throws, as in getValue().
		 */
		public String getValue(String prefixe) throws FieldNotInitializedException {
			if(value==null || ("").equals(value)) {
				value = null;
				throw new FieldNotInitializedException("Value");
			}	

			else{
				String strValue = null;
				if(!("").equals(prefixe)) {
					strValue = Utils.explodeList(value, ".").elementAt(0).toString() + prefixe + "." + Utils.explodeList(value, ".").elementAt(1).toString() ;
					return strValue;
				}
				else {
					return value;
				}
			}
			
				
			
		}
		
		public void setInto(String newInto) {
			if (newInto==null || "".equals(newInto.trim()) )
				into = null;
			else
				into = newInto.trim();
		}
		
		public void setValue(String newValue) {
			if (newValue==null || "".equals(newValue.trim()) )
				value = null;
			else
				value = newValue.trim();
		}
	} // END StoreNode
	
	
	/**
	 * Link element: its target in the to attribute, a type, the linkIfNoCrit flag and its text.
	 * linkIfNoCrit is package-visible and is read directly by the ObjectNode constructor.
	 */
	public static class LinkNode 
	{	
		private String to = null;  
		
		private String type = null; 
		
		boolean linkIfNoCrit = false;
		
		private String value = null;
		
		public LinkNode(Element pNode) throws FrontlineException 
		{	
			Node node = null;
			NamedNodeMap attList = null;
			
			node = (Node) pNode;
			attList = node.getAttributes();
			
			// attribut to
			to = attList.getNamedItem("to") == null ? null : attList.getNamedItem("to").getNodeValue();
			
			// attribut type
			type = attList.getNamedItem("type") == null ? null : attList.getNamedItem("type").getNodeValue();
			
			// attribut type (optionnel)
			type = attList.getNamedItem("type") == null ? null : attList.getNamedItem("type").getNodeValue();
		
			  // attribut . "linkIfNoCrit" (option nel) (valeurs possibles : "yes" ou "no")
			if(attList.getNamedItem("linkIfNoCrit")!= null) {
				// Unlike distinct and showCriteria, linkIfNoCrit defaults to false when absent;
				// yes or no sets it, and anything else throws.
				String strDistinct = attList.getNamedItem("linkIfNoCrit").getNodeValue();
				if (("yes").equals(strDistinct))
					 linkIfNoCrit = true;
				else if (("no").equals(strDistinct))
					 linkIfNoCrit = false; 
				else
					 throw new FrontlineException("wrong attribut linkIfNoCrit value !!!");
			}		 		value = getNodeContent(node);
		} // end constructeur LinkNode(Element)
		
		public String getValue() throws FieldNotInitializedException {
			if(value==null || ("").equals(value)) {
				 value = null;  
				throw new FieldNotInitializedException("Value");
			}
			return value;
		}
		
		/**
		 * getVectObjectLink compares this value with the aliases of the other objects.
		 */
		public String getTo() throws FieldNotInitializedException {
			if(to==null || ("").equals(to)) {
				to = null;  
				throw new FieldNotInitializedException("To");
			}
			return to;
		}
		
		public String getType() throws FieldNotInitializedException {
			if(type==null || ("").equals(type)) {
				type = null;  
				throw new FieldNotInitializedException("Type");
			}
			return type;
		}
		
		public boolean isLinkIfNoCrit() {
			return (linkIfNoCrit);
		}
		
		public void setTo(String newTo) {
			if (newTo==null || "".equals(newTo.trim()) )
				to = null;
			else
				to = newTo.trim();
		}
		
		public void setType(String newType) {
			if (newType==null || "".equals(newType.trim()) )
				type = null;
			else
				type = newType.trim();
		}
		
		public void setLinkIfNoCrit(boolean newLinkIfNoCrit) {
			linkIfNoCrit = newLinkIfNoCrit;
		}
		
		public void setValue(String newValue) {
			if (newValue==null || "".equals(newValue.trim()) )
				value = null;
			else
				value = newValue.trim();
		}
	} // END LinkNode
	
	
	/**
	 * Filter element reduced to its trimmed text; value is public and is null when the element has
	 * no text children.
	 */
	public static class FilterNode {

		public String value = null;
		
		// constructeur
		public FilterNode(FlContext context, Element pNode) {
		
			Node node = null;
			node = (Node) pNode;
			// Value
			value = getNodeContent(node);
		} // end constructeur FilterNode(Element)

		public String getValue() throws FieldNotInitializedException {
			if(value==null || ("").equals(value)) {
				 value = null;  
				throw new FieldNotInitializedException("Value");
			}
			return value;
		}
		
		public void setValue(String newValue) {
			if (newValue==null || "".equals(newValue.trim()) )
				value = null;
			else
				value = newValue.trim();
		}
	} // END FilterNode
	
	
	/**
	 * SubGroup element: label, id, one GroupExp, one GroupLink and its own Object list. Unlike
	 * GroupNode, it marks its first Object as principal without requiring a Store.
	 */
	public static class SubGroupNode {
		
		private FlContext context = null;
		
		// attribut displayLabel (obligatoire)
		private String displayLabel = null;
		
		// attribut id
		private String id = null;
		
		// tag GroupExp (obligatoire)
		private GroupExpNode groupExp = null;

		// tag GroupLink (obligatoire)
		private GroupLinkNode groupLink = null;
			
		// + + + tag Object (1...n)
		private Vector<ObjectNode> vectObjects;
		
		//constructeur vide
		public SubGroupNode() {
			
		} // end constructeur vide SubGroupNode()

		// constructeur
		public SubGroupNode(FlContext context, Element pNode) throws FrontlineException {
			
			this.context = context;
			Node node = null;
			NodeList nodes = null;
			NamedNodeMap attList = null;
			
			// childNode +++++++++++++++++++++++++++++++++
			node = (Node) pNode;
			attList = node.getAttributes();
			
			// attribut displayLabel -------------------------------
			displayLabel = attList.getNamedItem("displayLabel") == null ? null : attList.getNamedItem("displayLabel").getNodeValue();
			
			// attribut id -------------------------------
			id = attList.getNamedItem("id") == null ? null : attList.getNamedItem("id").getNodeValue();
			
			// tag GroupExp (1 seul élément) -----
			node = null;
			// Only the first GroupExp descendant is read, and likewise only the first GroupLink
			// below; further ones are ignored.
			nodes = pNode.getElementsByTagName("GroupExp");
			node = nodes.item(0);
			groupExp = new GroupExpNode(context, (Element) node);
			
			// tag GroupLink (1 seul élément) -----
			node = null;
			nodes = pNode.getElementsByTagName("GroupLink");
			node = nodes.item(0);
			groupLink = new GroupLinkNode(context, (Element) node);
			
			// + + tag "Object" (1...n)
			node = null;
			// The search starts from the SubGroup element, so a subgroup collects only the objects
			// inside it, in document order.
			nodes = pNode.getElementsByTagName("Object");
			vectObjects = new Vector<ObjectNode>();
	    	if (nodes.getLength() > 0) {
	    		for (int j=0; j < nodes.getLength(); j++) {
	    			node = nodes.item(j);
	    			ObjectNode objectNode = new ObjectNode(context, (Element) node);
	    			// mise à jour de l'objet principal
	    			if (j==0) 
	    			{
	    				objectNode.setPrincipal(true);
	    			}
	    			vectObjects.addElement(objectNode);	    					 
	    		}
	    	} 
	    	// il ne peut y avoir 0 objet
	    	else 
	    	{	    		 
	    		throw new FrontlineException("Group must have one object at least !!");
	    	}
		} //end constructeur SubGroupNode(FlContext, Element)
		
		public String getDisplayLabel() throws FieldNotInitializedException {
			if(displayLabel==null || ("").equals(displayLabel)) {
				 displayLabel = null;  
				throw new FieldNotInitializedException("DisplayLabel");
			}
			return displayLabel;
		}
		
		public String getID() throws FieldNotInitializedException {
			if(id==null || ("").equals(id)) {
				 id = null;  
				throw new FieldNotInitializedException("ID");
			}
			return id;
		}
		
		public GroupExpNode getGroupExp() throws FieldNotInitializedException {
			if(groupExp==null) {
				 groupExp = null;  
				throw new FieldNotInitializedException("GroupExp");
			}
			return groupExp;
		}
		
		public GroupLinkNode getGroupLink() throws FieldNotInitializedException {
			if(groupLink==null) {
				 groupLink = null;  
				throw new FieldNotInitializedException("GroupLink");
			}
			return groupLink;
		}
		
		public Vector getVectObjects() throws FieldNotInitializedException {
			// Checks isEmpty as well, so an empty list also throws.
			if(vectObjects==null || vectObjects.isEmpty()) {
				 vectObjects = null;  
				throw new FieldNotInitializedException("VectObject");
			}
			return vectObjects;
		}
		
		public void setDisplayLabel(String newDisplayLabel) {
			if (newDisplayLabel==null || "".equals(newDisplayLabel.trim()) )
				displayLabel = null;
			else
				displayLabel = newDisplayLabel.trim();
		}
		
		public void setID(String newID) {
			if (newID == null || "".equals(newID.trim()) )
				id = null;
			else
				id = newID.trim();
		}
		
		public void setGroupExp(GroupExpNode newGroupExp) {
			if (newGroupExp==null )
				groupExp = null;
			else
				groupExp = newGroupExp;
		}
		
		public void setGroupLink(GroupLinkNode newGroupLink) {
			if (newGroupLink==null )
				groupLink = null;
			else
				groupLink = newGroupLink;
		}
		
		public void setVectObjects(Vector newVectObjects) {
			if (newVectObjects==null || newVectObjects.size()==0 )
				vectObjects = null;
			else
				vectObjects = newVectObjects;
		}
	} // END SubGroupNode
	
	
	/**
	 * GroupExp element: an optional display label and its text value.
	 */
	public static class GroupExpNode
	{
		private FlContext context = null;
		
		// attribut displayLabel (optionnel) 
		private String displayLabel = null;
		
		// valeur : obligatoire
		private String value = null;
		
		// constructeur
		public GroupExpNode(FlContext context, Element pNode) 
		{
			this.context = context;
			Node node = null;
			NodeList nodes = null;
			NamedNodeMap attList = null;
			node = (Node) pNode;
			attList = node.getAttributes();
			
			// attribut displayLabel ----------------------------------------
			displayLabel = attList.getNamedItem("displayLabel") == null ? null : attList.getNamedItem("displayLabel").getNodeValue();
			// Value
			value = getNodeContent(node);
		} // end constructeur GroupExpNode
		
		public String getDisplayLabel() throws FieldNotInitializedException {
			// Only null is rejected here, so an empty displayLabel attribute read by the
			// constructor comes back as an empty string.
			if(displayLabel==null) {
				displayLabel = null;  
				throw new FieldNotInitializedException("DisplayLabel");
			}
			return displayLabel;
		}
		
		public String getValue() throws FieldNotInitializedException {
			if(value==null || ("").equals(value)) {
				value = null;  
				throw new FieldNotInitializedException("Value");
			}
			return value;
		}
		public void setDisplayLabel(String newDisplayLabel) {
			if (newDisplayLabel==null || "".equals(newDisplayLabel.trim()) )
				displayLabel = null;
			else
				displayLabel = newDisplayLabel.trim();
		}
		
		
		public void setValue(String newValue) {
			if (newValue==null || "".equals(newValue.trim()) )
				value = null;
			else
				value = newValue.trim();
		}
		
	} // END GroupExpNode
	
	
	/**
	 * GroupLink element: its target in the to attribute and its text value.
	 */
	public static class GroupLinkNode {
		
		private FlContext context = null;
		
		// attribut to  (obligatoire)
		private String to = null;
		
		// valeur (obligatoire)
		public String value = null;
		
		// constructeur 
		public GroupLinkNode(FlContext context, Element pNode) {
			
			this.context = context;
			Node node = null;
			NodeList nodes = null;
			NamedNodeMap attList = null;
			
			// childNode +++++++++++++++++++++++++++++++++
			node = (Node) pNode;
			attList = node.getAttributes();
			
			// attribut to ----------------------------------------
			to =  attList.getNamedItem("to") == null ? null : attList.getNamedItem("to").getNodeValue();
			
			// Value
			value = getNodeContent(node);
		} // end constructeur GroupLinkNode(Element)

		public String getTo() throws FieldNotInitializedException {
			if(to==null || ("").equals(to)) {
				to = null;  
				throw new FieldNotInitializedException("To");
			}
			return to;
		}
		
		public String getValue() throws FieldNotInitializedException {
			if(value==null || ("").equals(value)) {
				value =  null;  
				throw new FieldNotInitializedException("Value");
			}
			return value;
		}
		
		public void setTo(String newTo) {
			if (newTo==null || "".equals(newTo.trim()) )
				to = null;
			else
				to = newTo.trim();
		}
		
		public void setValue(String newValue) {
			if (newValue==null || "".equals(newValue.trim()) )
				value = null;
			else
				value = newValue.trim();
		}
		
	} // END GroupLinkNode
	
	
/**
 * Reads only the field and class attributes of its element and ignores its text; parse does not
 * build this node.
 */
public static class UserInterfaceNode {
		
		// attribut field
		public String field = null;
		// attribut class
		public String uiclass = null;
		
		// constructeur
		public UserInterfaceNode(FlContext context, Element pNode) 
		{	
			Node node = pNode;
			NamedNodeMap attList = node.getAttributes();
			
			// attribut field ----------------------------------------
			field = attList.getNamedItem("field") == null ? null : attList.getNamedItem("field").getNodeValue();
			// attribut class ----------------------------------------
			uiclass = attList.getNamedItem("class") == null ? null : attList.getNamedItem("class").getNodeValue();
					
		} // end constructeur UserInterfaceNode(Element)
	} // END UserInterfaceNode
	
//	 constructeur
	public SelectionManager(FlContext context, String smdID) throws FrontlineException 
	{
		// A null context fails at once. An AccessDeniedException from loading the bean becomes a
		// FrontlineException, so callers handle a single exception type.
		if (context == null) {
			throw new FrontlineException("unable to initialize SelectionManager : context in constructor is null");
		} else {
			this.context = context;
			try {
				// récupération de la définition du modèle de sélection
				selectionModel = new SelectionModelBean(smdID, context);
			} catch (AccessDeniedException ex) {
				// AccessDeniedException => FrontlineException
				throw new FrontlineException("probleme droit");
			}
		}
	}
	

	/**
	 * Collects, depth first, every object in vectObj whose alias equals the to of objNode's Link,
	 * then the objects those link to, appending them to vectObjectLink. Example: A links to b, B
	 * has alias b and links to c, C has alias c; calling with A adds B, then C. If objNode has no
	 * Link, or its Link has no to, nothing is added.
	 */
	public static void getVectObjectLink(Vector<ObjectNode> vectObj, ObjectNode objNode, Vector<ObjectNode> vectObjectLink)
	{
		try { 
			// Look for a object link.
			String link = objNode.getLink().getTo();
			// Look for alias ojects linked.
			for (int i=0; i<vectObj.size(); i++) 
			{
				ObjectNode objectTemp = vectObj.elementAt(i);
				// Each candidate is tried on its own, so an object without an alias is skipped and
				// the search goes on.
				try {
					String linkTemp = objectTemp.getAlias();
					if (linkTemp!=null && linkTemp.equals(link)) 
					{
						vectObjectLink.addElement(objectTemp);
						// The recursion follows the matched object's own Link; when it has none,
						// getLink throws inside that call, which then returns without adding
						// anything.
						getVectObjectLink(vectObj, objectTemp, vectObjectLink);
					}
				} catch (FieldNotInitializedException e) {}
			}
		} catch (FieldNotInitializedException e) {}
	}
	
	//	 utillitaires méthodes private	
	private static String getNodeContent(Node pNode) {
		// Joins the direct Text and CDATA children, skipping child elements and comments. It
		// returns null only when nothing was appended and otherwise the trimmed text. Example: a
		// Filter holding " a = 1 " gives "a = 1"; whitespace-only content gives an empty string,
		// not null.
		StringBuffer strResult = new StringBuffer();
		NodeList nodes = null;
		nodes = pNode.getChildNodes();
		for (int i=0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.TEXT_NODE
				|| node.getNodeType() == Node.CDATA_SECTION_NODE) {
				strResult.append(node.getNodeValue());
		}
	}
	return strResult.length() == 0 ? null : strResult.toString().trim();
}	
		
	/**
	 * Builds resultGroup and resultSubGroup from the model's XML, and does nothing when the bean
	 * is null.
	 */
	public void parse() throws FrontlineException
	{
		if(this.selectionModel !=null)
		{
		  String xmlDef = null;
		  try {
			   xmlDef = this.selectionModel.getSmdXMLDef();

			// parsing du XML (sans résolution des entités externes) ---------------------------------------
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External general and parameter entities and external DTD loading are turned off, and
			// entity references are not expanded, so parsing reads only the stored text.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			// The string is turned into bytes with the platform default charset before parsing.
			Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xmlDef.getBytes()));
			
			 // 			 Get the group elements.
			NodeList nodes = doc.getElementsByTagName("Group");
			// il ne peut pas y avoir plus d'un groupe
	    	if (nodes.getLength() > 1) {
	    		// More than one Group is refused; with zero, resultGroup keeps its previous value.
	    		throw new FrontlineException("too many 'Group' elements");
	    	} 
	    	else if (nodes.getLength() == 1)//creation de l'objet groupe
	    	{
	    		resultGroup = new GroupNode(context, (Element) nodes.item(0));
	    	}
	    	
	    	// tag SubGroup (0...n) ----------------------------------------------------------------------------------
			nodes = null;
			nodes = doc.getElementsByTagName("SubGroup");
			// A fresh vector on each call, so subgroups from an earlier parse are dropped.
			resultSubGroup = new Vector<SubGroupNode>();
	    	if (nodes.getLength() > 0) {
	    		for (int i=0; i < nodes.getLength(); i++) {
	    			resultSubGroup.addElement(new SubGroupNode(context, (Element) nodes.item(i)));
	    		}
	    	}
		  } 
		  catch (FieldNotInitializedException ex) {
			// These errors are logged, not rethrown, so the caller sees a normal return while the
			// results may be only partly built; a FrontlineException from a node constructor still
			// propagates.
			logger.error("[parse] FieldNotInitializedException: ", ex);
		} catch (SAXException e) {
			logger.error("[parse] SAXException: ", e);
		} catch (IOException ex) {
			logger.error("[parse] IOException: ", ex);
		} catch (ParserConfigurationException ex) {
			logger.error("[parse] ParserConfigurationException: ", ex);
		 }
		}
	}
	
	public Vector<SubGroupNode> getResultSubGroup() { return resultSubGroup; }
	
	public void setResultSubGroup(Vector<SubGroupNode> resultSubGroup) {this.resultSubGroup = resultSubGroup;}
	
	public GroupNode getResultGroup() { return resultGroup;}
	
	public void setResultGroup(GroupNode resultGroup) {this.resultGroup = resultGroup;}
	
	
	/**
	 * Returns the first subgroup whose id equals pId. When none matches, it returns a new empty
	 * SubGroupNode rather than null, and every getter of that node throws.
	 */
	public SubGroupNode getSubGroupById(String pId)
	{
		SubGroupNode sub = new SubGroupNode();
		for (int i=0; i<resultSubGroup.size(); i++) 
		{
		try 
		{
			// A sub-group without an id throws here and is skipped, so the search goes on with
			// the next one.
			String subGroupID = resultSubGroup.elementAt(i).getID();
			if(pId.equals(subGroupID))
			{
				sub = resultSubGroup.elementAt(i);
				return sub;
			}
		} catch (FieldNotInitializedException fnie){}
		}
		return sub;
	}
	
	
	/** una function che legge l'xml per estrarre l'alias dell'oggetto che viene utilizzato come base da questa query */
	public String getMainObjectAlias(String objSql) throws FrontlineException, FieldNotInitializedException {
		// Runs parse on every call, then scans all the Group's objects; a later object whose name
		// matches objSql, ignoring case, overrides an earlier match. An object without a name
		// makes getName throw out of this method, and a matching object without an alias throws
		// from getAlias. Returns null when nothing matches.
		String mainAlias = null;
		// facciamo il parser 
		boolean fAliasFound = false;
		// As a side effect, parse rebuilds resultSubGroup and, when the XML has one Group,
		// resultGroup.
		parse();
		
		GroupNode groupNode = this.getResultGroup();
		//prendo il vettore di tutti gli oggetti di questo gruppo
		Vector<ObjectNode> vAllObjects = groupNode.getVectObjects();
		//ciclo su gli oggetti per determinare quello coerente con objSql
		for (ObjectNode objNode : vAllObjects) {
			// the object in this query whose name matches objSql gives the alias
			if (objSql.equalsIgnoreCase(objNode.getName()))
				mainAlias = objNode.getAlias();
		}
		
		return mainAlias;
	}
	

}
