package com.miriro.frontline;

import com.miriro.frontline.salespocket.mrpc.SalesPocketSynchro;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * <br><b>Details : </b><br>
 * Global manager for all SalesPocket objects.
 * This class contains all information about the current state of SalesPocket.
 * At application startup, the SalesPocketManager is loaded with information from either an xml file 
 * or the database.
 * @see SalesPocketSynchro
 */
public class SalesPocketManager
{
    private static final Log                     logger          = LogFactory.getLog (SalesPocketManager.class);

    /**
     * Define the number of XPages in SalesPocket
     */
    public static final byte                     NUM_XPAGES  = 10;

    
    /**
     * Define the number of fields per XPage
     */
    public static final byte                     NUM_XPAGE_FIELDS  = 10;

    /**
     * Define the number of Custom Fields per object in Frontline
     */
    public static final byte                     NUM_CUSTOM_FIELDS  = 3;

    /**
     * An implementation of the document object from xml
     */
    public static Document                       configDocument = null;

    /**
     * Names of the DOM node types, indexed by node type
     */
    public static final String[]                 stringTypes    = {
        "none", "Element", "Attr", "Text", "CDATA", "EntityRef", "Entity", "ProcInstr", "Comment",
        "Document", "DocType", "DocFragment", "Notation"
                                        };

    /**
     * Hash table of SalesPocket source rules. Key is the sourceID.
     * Value is a SalesPocketSourceDef object
     */
    public static HashMap                        sources        = new HashMap ();

    /**
     * Hash table of SalesPocket user rules. Key is the user's id.
     * Value is a SalesPocketUserDef object
     */
    public static HashMap                        users          = new HashMap ();

    /**
     * The enterprise definition
     */
    public static SalesPocketObjectDef           entDef         = null;

    /**
     * The person definition
     */
    public static SalesPocketObjectDef           perDef         = null;

    /**
     * The interaction definition
     */
    public static SalesPocketObjectDef           intDef         = null;

    /**
     * The actor definition
     */
    public static SalesPocketObjectDef           actDef         = null;

    /**
     * Array of XPage definitions, indexed by XPage number - 1
     */
    public static SalesPocketObjectDef[]         xpageDef       = new SalesPocketObjectDef[NUM_XPAGES];

    /**
     * Used internally to hold the list of xpages
     */
    private static Vector                        XpgResult      = null;

    /**
     * Used internally to hold the source information
     */
    private static Vector                        XpsResult      = null;

    /**
     *Used internally to hold the user information 
     */
    private static Vector                        XpuResult      = null;

    /**
     * Used internally to hold the xpage field information
     */
    private static Vector                        XpfResult      = null;

    /**
     * Stored by initFromDB and read by getTypeFromRefID and the parse*DB methods for data
     * dictionary and bean lookups; initFromXml never sets it.
     */
    private static FlContext context = null;
    
    /**
     * Set to true only at the end of a complete initFromXml or initFromDB run. An exception part
     * way through leaves it unchanged, while the static maps and definitions may already hold
     * partly loaded data. resetSPM sets it back to false.
     */
    private static boolean isInit = false;
    
    /**
     * Figures out which Frontline type matches the 'Te1' refID
     */
    private static byte getTypeFromRefID(String id)
    {
        // Maps the data dictionary code of a field type to the byte type code kept on object
        // definitions. A lookup failure and an unknown code both give 0, the same code the XML
        // parser uses for an empty "type". These codes must stay equal to those in parseObjects
        // for the same kind, e.g. STRING here and "String" there both give 2. BYTE and INT share
        // 5, and REF_NU (11) and REF_DA (12) can only come from the database.
        DataDictionary dico = context.getDataDictionary();
        String type;
        try
        {
            type = dico.getRefCode ("Xpt", "Te1", id);
        } catch (FrontlineException e)
        {
            return 0;
        }
        
        if (type.equals ("BYTE")) return 5;
        if (type.equals ("INT")) return 5;
        if (type.equals ("CURR")) return 1;
        if (type.equals ("STRING")) return 2;
        if (type.equals ("DATE")) return 3;
        if (type.equals ("DTTM")) return 9;
        if (type.equals ("TIME")) return 8;
        if (type.equals ("REF")) return 4;
        if (type.equals ("REF_NU")) return 11;
        if (type.equals ("REF_DA")) return 12;
        if (type.equals ("FOB")) return 6;
        if (type.equals ("FLOAT")) return 10;
        if (type.equals ("BOOL")) return 7;
        // Unhandled type
        return 0;
    }

    /**
     * 	
     * <br><b>Details : </b> <br>
     * Inits SalesPocket for sync from the Frontline database.
     * The function inits by running several queries described in the runQueries method.
     * After these are found, the parseSourcesDB, parseUsersDB, and parseObjectsDB are called
     * @param context This is the current frontline context
     * @throws SPXMLParseException This means an error happened while instanciating  the information
     */
	public static void initFromDB (FlContext context) throws SPXMLParseException
	{
		// The context must be stored before runQueries, which passes it to every listSummary call.
		SalesPocketManager.context = context;
		// The queries must run first: the three parse steps only iterate the result vectors filled
		// here, and parseUsersDB uses the number of xpage rows to decide how many xpage sources to
		// read. A failed query yields an empty vector, not an exception.
		runQueries ();
        
        try
        {
            // Each step is wrapped so that any failure, runtime exceptions included, surfaces as
            // SPXMLParseException carrying the original message; the later steps are then skipped
            // and isInit is not set.
            parseSourcesDB ();
        } catch (Exception e)
        {
        	logger.error("Error parsing sources. Verify SP Objects: " + e.toString());
            throw new SPXMLParseException(e.toString());
        }
        
        // user data     
        try
        {
            parseUsersDB ();
        } catch (Exception e)
        {
        	logger.error("Error parsing users. Verify SP Objects: " + e.toString());
            throw new SPXMLParseException(e.toString());
        }

        // eventually deal with objects
        try
        {
            parseObjectsDB ();
        } catch (Exception e)
        {
        	logger.error("Error parsing object defs. Verify SP Objects: " + e.toString());
            throw new SPXMLParseException(e.toString());
        }
        // Reached only when all three steps succeeded.
        isInit = true;
	    
	}
	
    /**
     * Inits SalesPocket for synchronization from an xml file.
     */
    public static void initFromXml () throws SPXMLParseException
    {
        // is stays null if the resource is not found; the close in the finally block then throws,
        // and that exception is swallowed.
        InputStream is = null;
        try
        {
            // read in the config information for sources, users and objects
            is = SalesPocketManager.class.getResourceAsStream ("/META-INF/salespocket.xml");
    
            // Load DOM document using JAXP.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance ();
            // do not resolve external entities
            factory.setFeature ("http://xml.org/sax/features/external-general-entities", false);
            // Both entity features are set on the factory before newDocumentBuilder, because the
            // builder takes its settings at creation. They stop the parser from fetching external
            // entities named in the file.
            factory.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = factory.newDocumentBuilder ();
    
            // Tag.
            configDocument = builder.parse (is);
        } catch (Exception e)
        {
            // A load or parse failure is logged and thrown as SPXMLParseException.
            logger.error ("Error loading SalesPocket configuration: "
                    + e.toString ());
            throw new SPXMLParseException (e.toString ());
        } finally
        {
            try
            {
                is.close ();
            } catch (Exception e1)
            {
            }
        }
        
        Node current;
        int cnt = 0;

        // First get document element, which must be synchro
        NodeList nodeList = configDocument.getChildNodes ();
        // Only the first child of the document is checked, so a comment or processing instruction
        // before the root element fails this check.
        Node parentNode = nodeList.item (cnt++);
        if (!parentNode.getNodeName ().equalsIgnoreCase ("synchro"))
        {
            throw new SPXMLParseException ("Invalid document. Must start with \"synchro\" node");
        }
        
        nodeList = parentNode.getChildNodes ();
        // Sections are handled in document order and may repeat. Sources and users are added to
        // the existing static maps without clearing them, so resetSPM is needed to drop entries
        // from an earlier load.
        for (int p = 0; p < nodeList.getLength (); p++)
        {
            current = nodeList.item (p);
            // DOM node types run from 1 to 12, so the 13 names cover every type. Only element
            // children are dispatched; whitespace text and comments are ignored.
            String name = stringTypes[(int) current.getNodeType ()];
            if (name.equalsIgnoreCase ("Element"))
            {
                if (current.getNodeName ().equals ("objects_description"))
                    parseObjects (current);
                else if (current.getNodeName ().equals ("sources"))
                    parseSources (current);
                else if (current.getNodeName ().equals ("users"))
                    parseUsers (current);
                else
                    throw new SPXMLParseException ("Invalid node name in xml file: "
                            + current.getNodeName ());
            }
        }
        // Reached only if every section parsed without an exception.
        isInit = true;
    }
    
    public static boolean isInit() {
    	return isInit;
    }

    /**
     * Helper method that goes through a list of nodes and fills in the information
     * @param objectsNode This is a node list of what the objects should look like
     */
    private static void parseObjects (Node objectsNode) throws SPXMLParseException
    {
        // ok so first deal with object defs
        // We parse all possible objects ID's, and remove them from the hashmap
        // At the end, if the hashmap isn't empty, we throw an exception of what we didn't do
        HashMap toDo = new HashMap ();
        // Each expected object id is a key and the values are never read. Removal uses the id
        // exactly as written, so only these upper-case spellings count as present, even though the
        // branches below compare case-insensitively.
        String dummyValue = "";
        
        toDo.put ("ENTERPRISE", dummyValue);
        toDo.put ("ACTOR", dummyValue);
        toDo.put ("PERSON", dummyValue);
        toDo.put ("INTERACTION", dummyValue);
        toDo.put ("XPAGE1", dummyValue);
        toDo.put ("XPAGE2", dummyValue);
        toDo.put ("XPAGE3", dummyValue);
        toDo.put ("XPAGE4", dummyValue);
        toDo.put ("XPAGE5", dummyValue);
        toDo.put ("XPAGE6", dummyValue);
        toDo.put ("XPAGE7", dummyValue);
        toDo.put ("XPAGE8", dummyValue);
        toDo.put ("XPAGE9", dummyValue);
        toDo.put ("XPAGE10", dummyValue);

        // this should be the object node
        // pull out all object
        // then pull out the innards
        NodeList nodeList = objectsNode.getChildNodes ();
        Node current;
        Node infoNode = null;
        for (int p = 0; p < nodeList.getLength (); p++)
        {
            boolean isXPage = false;
            // isXPage decides which attributes the field loop reads: label, required and type for
            // xpages; field, id and optional custom-field data for the fixed objects.
            current = nodeList.item (p);
            String name = stringTypes[(int) current.getNodeType ()];
            SalesPocketObjectDef spoDef = null;

            // if the type is text, skip it
            if (name.equalsIgnoreCase ("Text")) continue;
            // Whitespace text and comments between object elements have no attributes and are
            // skipped.
            if (name.equalsIgnoreCase ("Comment")) continue;

            // else, we should have an actual object node
            // we pull out the information, then the source nodes at the end
            NamedNodeMap map = current.getAttributes ();
            infoNode = map.getNamedItem ("id");
            if (infoNode == null) 
                throw new SPXMLParseException ("ID not defined in xml");
            String value = infoNode.getNodeValue ();
            // take this out of the map cause it's a valid value
            toDo.remove (infoNode.getNodeValue ());

            NodeList fieldList = current.getChildNodes ();
            // A repeated id replaces the definition built for the earlier element.
            if (value.equalsIgnoreCase ("enterprise"))
            {
                entDef = new SalesPocketObjectDef ();
                spoDef = entDef;
            } else if (value.equalsIgnoreCase ("person"))
            {
                perDef = new SalesPocketObjectDef ();
                spoDef = perDef;
            } else if (value.equalsIgnoreCase ("interaction"))
            {
                intDef = new SalesPocketObjectDef ();
                spoDef = intDef;
            } else if (value.equalsIgnoreCase ("actor"))
            {
                actDef = new SalesPocketObjectDef ();
                spoDef = actDef;
            } else if (value.startsWith ("XPAGE"))
            {
                // The suffix after "XPAGE" is the 1-based page number, e.g. "XPAGE3" fills
                // xpageDef[2]. A non-numeric suffix or a number outside 1..NUM_XPAGES throws
                // inside this try and is reported as an invalid XPage number. This prefix test is
                // case-sensitive, unlike the comparisons above.
                try
                {
                    // OK this is is incredibly lame
                    // pull out the xpage number, index it, set the isXPage to true
                    int index = Integer.parseInt (value.substring (5));
                    xpageDef[index - 1] = new SalesPocketObjectDef ();
                    spoDef = xpageDef[index - 1];
                    isXPage = true;
                } catch (Exception exc)
                {
                    throw new SPXMLParseException ("Invalid XPage # in xml");
                }
            } else
                throw new SPXMLParseException ("Invalid object passed in");

            // Always store the id
            spoDef.setId (value);

            // get the class
            infoNode = map.getNamedItem ("class");
            if (infoNode == null) 
                throw new SPXMLParseException ("class not defined in xml");
            spoDef.setClassName (infoNode.getNodeValue ());

            // An xpage with an empty class is an unused slot; its parent, name and display
            // attributes are neither required nor read.
            if (isXPage && !(spoDef.getClassName ().equals (""))) 
            {
                // only do this for xpages
                // get the parent id

                infoNode = map.getNamedItem ("parentID");
                if (infoNode == null) 
                    throw new SPXMLParseException ("parentID not defined in xml");

                String parentType = infoNode.getNodeValue ();
                if (parentType.equalsIgnoreCase ("enterprise"))
                {
                    // Parent type codes are actor 1, enterprise 2, interaction 3, person 4 and
                    // listed 0. parseObjectsDB uses the same codes for ACT, ENT, INT and PER, so
                    // change both together.
                    spoDef.setParentType (SalesPocketObjectDef.ENTERPRISE);
                } else if (parentType.equalsIgnoreCase ("actor"))
                {
                    spoDef.setParentType (SalesPocketObjectDef.ACTOR);
                } else if (parentType.equalsIgnoreCase ("interaction"))
                {
                    spoDef.setParentType (SalesPocketObjectDef.INTERACTION);
                } else if (parentType.equalsIgnoreCase ("person"))
                {
                    spoDef.setParentType (SalesPocketObjectDef.PERSON);
                } else if (parentType.equalsIgnoreCase ("listed"))
                {
                    spoDef.setParentType (SalesPocketObjectDef.NOTATTACHED);
                } else
                    throw new SPXMLParseException ("Invalid XPage parent object");

                // should still be a valid node
                infoNode = map.getNamedItem ("name");
                if (infoNode == null) 
                    throw new SPXMLParseException ("'name' not defined in xml");
                spoDef.setName (infoNode.getNodeValue ());

                infoNode = map.getNamedItem ("parentFld");
                if (infoNode == null) 
                    throw new SPXMLParseException ("parentFld not defined in xml");
                spoDef.setParentField (infoNode.getNodeValue ());

                infoNode = map.getNamedItem ("parentFob");
                if (infoNode == null) 
                    throw new SPXMLParseException ("'parentFob' not defined in xml");
                spoDef.setParentFob (infoNode.getNodeValue ());

                // get the display attribute
                infoNode = map.getNamedItem ("display");
                if (infoNode == null) 
                    throw new SPXMLParseException ("display not defined in xml");
                try
                {
                    // Byte.parseByte accepts -128..127; text out of that range or non-numeric
                    // throws NumberFormatException. The value is stored as written, while the
                    // database path converts a 1-based value to 0-based.
                    spoDef.setDisplay (Byte.parseByte (infoNode.getNodeValue ()));
                } catch (NumberFormatException nfe)
                {
                    // should be in bounds
                    throw new SPXMLParseException ("Invalid value for 'display' in xpage");
                }
            }

            // If we got this far, then we're not editing XPages, unless this thing is, in fact, an xpage object
            int realCount = 0;
            // realCount counts processed field elements; fieldIdx counts every child node,
            // including the skipped whitespace text.
            for (int fieldIdx = 0; fieldIdx < (fieldList.getLength ()); fieldIdx++)
            {
                current = fieldList.item (fieldIdx);
                
                // take out text nodes
                name = stringTypes[(int) current.getNodeType ()];
                // Text and comment nodes are skipped here.
                if (name.equalsIgnoreCase ("Text")) continue;
                if (name.equalsIgnoreCase ("Comment")) continue;
                
                // This is the node we kind of care about
                map = current.getAttributes ();
                infoNode = map.getNamedItem ("field");
                if (infoNode == null) 
                    throw new SPXMLParseException ("field name not defined in xml");
                String nameName = infoNode.getNodeValue ();
                // The field name is recorded before any other check, so it stays in the list even
                // when a custom field below is skipped for an empty name.
                spoDef.getFields ().addElement (nameName);
                
                if (isXPage == false)
                {
                    infoNode = map.getNamedItem ("id");
                    if (infoNode == null) 
                        throw new SPXMLParseException ("field 'id' not defined in field node of xml");
                    String labelName = infoNode.getNodeValue ();
                    // we stick the index of the custom field, if there is one
                    int indexCnt = labelName.indexOf ("CUSTOM_");
                    // The marker must follow at least one character; a label starting with
                    // "CUSTOM_" is not treated as a custom field. Example: "ENT_CUSTOM_2" has the
                    // marker at 4, the text after it is "2", so the order is 1.
                    if (indexCnt > 0)
                    {
                        // create a new custom field def
                        SalesPocketObjectDef.CustomFieldDef cfd = spoDef.returnNewCFD ();
                        try
                        {
                            int index = Integer.parseInt (labelName.substring (indexCnt + "CUSTOM_".length ()));
                            // Orders are 0-based. A number above 128 wraps when cast to byte.
                            cfd.order = (byte) (index - 1);
                        } catch (Exception e)
                        {
                            throw new SPXMLParseException ("Invalid Custom field # in xml");
                        }
    
                        // get the name that this field is
                        infoNode = map.getNamedItem ("name");
                        if (infoNode == null) 
                            throw new SPXMLParseException ("field 'id' not defined in field node of xml");
                        // A custom field with an empty name is neither added to the custom field
                        // list nor counted in realCount.
                        cfd.name = infoNode.getNodeValue ();
                        // if this field doesn't have a name, skip it
                        // also, skipping this field means we don't increment the realCnt
                        if (cfd.name.equals ("")) continue;
    
                        // we need this field to look up the value of the field
                        infoNode = map.getNamedItem ("field");
                        if (infoNode == null) 
                            throw new SPXMLParseException ("field 'id' not defined in field node of xml");
                        cfd.field = infoNode.getNodeValue ();
                        
                        // Get the type node
                        infoNode = map.getNamedItem ("type");
                        if (infoNode == null) 
                            throw new SPXMLParseException ("field attr 'type' not defined in xml");
    
                        // get the string value, then check if it is a valid type, then set it
                        String typeValue = infoNode.getNodeValue ();
                        // Same name-to-code table as the xpage branch below and as
                        // getTypeFromRefID for the database. Type names match in any case, and an
                        // empty string is the only value accepted for code 0.
                        if (typeValue.equalsIgnoreCase ("String"))
                            spoDef.setFieldType(cfd.order, cfd.type = (byte) 2);
                        else if (typeValue.equalsIgnoreCase ("Date"))
                            spoDef.setFieldType(cfd.order, cfd.type = (byte) 3);
                        else if (typeValue.equalsIgnoreCase ("Time"))
                            spoDef.setFieldType(cfd.order, cfd.type = (byte) 8);
                        else if (typeValue.equalsIgnoreCase ("DateTime"))
                            spoDef.setFieldType(cfd.order, cfd.type = (byte) 9);
                        else if (typeValue.equalsIgnoreCase ("Currency"))
                            spoDef.setFieldType(cfd.order, cfd.type = (byte) 1);
                        else if (typeValue.equalsIgnoreCase ("Ref"))
                            spoDef.setFieldType(cfd.order, cfd.type = (byte) 4);
                        else if (typeValue.equalsIgnoreCase ("Fob"))
                            spoDef.setFieldType(cfd.order, cfd.type = (byte) 6);
                        else if (typeValue.equalsIgnoreCase ("Int"))
                            spoDef.setFieldType(cfd.order, cfd.type = (byte) 5);
                        else if (typeValue.equalsIgnoreCase ("Float"))
                            spoDef.setFieldType(cfd.order, cfd.type = (byte) 10);
                        else if (typeValue.equalsIgnoreCase ("Bool"))
                            spoDef.setFieldType(cfd.order, cfd.type = (byte) 7);
                        else if (typeValue.equals (""))
                            spoDef.setFieldType(cfd.order, cfd.type = (byte) 0);
                        else
                            throw new SPXMLParseException ("Invalid value passed in to 'type': "+typeValue);
    
                        // Get the required node. this is important and a valid node
                        infoNode = map.getNamedItem ("required");
                        if (infoNode == null) 
                            throw new SPXMLParseException ("field 'required' not defined in field node of xml");
                        // Boolean.valueOf yields true only for "true" in any case; every other
                        // value, "yes" or "1" included, gives false.
                        cfd.required = Boolean.valueOf (infoNode.getNodeValue ());
    
                        // Add the cfd to the array of cfd's
                        spoDef.getCustomFields ().addElement (cfd);
                    }
                } else
                {
                    // now get the label of the node
                    infoNode = map.getNamedItem ("label");
                    if (infoNode == null)
                        throw new SPXMLParseException ("field 'label' not defined in xml");
                    String labelName = infoNode.getNodeValue ();
                    // Labels, required flags and types are kept per xpage field. The required flag
                    // is stored at realCount, the position among field elements.
                    spoDef.getLabels().addElement (labelName);

                    // Get the required node. this is important and a valid node
                    infoNode = map.getNamedItem ("required");
                    if (infoNode == null) 
                        throw new SPXMLParseException ("field attr 'required' not defined in xml");
                    spoDef.setRequired(realCount, Boolean.valueOf (infoNode.getNodeValue ()));
                    
                    // Get the type node
                    infoNode = map.getNamedItem ("type");
                    if (infoNode == null) 
                        throw new SPXMLParseException ("field attr 'type' not defined in xml");
    
                    // get the string value, then check if it is a valid type, then set it
                    String typeValue = infoNode.getNodeValue ();
                    if (typeValue.equalsIgnoreCase ("String"))
                        spoDef.setFieldType(realCount, (byte) 2);
                    else if (typeValue.equalsIgnoreCase ("Date"))
                        spoDef.setFieldType(realCount, (byte) 3);
                    else if (typeValue.equalsIgnoreCase ("Time"))
                        spoDef.setFieldType(realCount, (byte) 8);
                    else if (typeValue.equalsIgnoreCase ("DateTime"))
                        spoDef.setFieldType(realCount, (byte) 9);
                    else if (typeValue.equalsIgnoreCase ("Currency"))
                        spoDef.setFieldType(realCount, (byte) 1);
                    else if (typeValue.equalsIgnoreCase ("Ref"))
                        spoDef.setFieldType(realCount, (byte) 4);
                    else if (typeValue.equalsIgnoreCase ("Fob"))
                        spoDef.setFieldType(realCount, (byte) 6);
                    else if (typeValue.equalsIgnoreCase ("Int"))
                        spoDef.setFieldType(realCount, (byte) 5);
                    else if (typeValue.equalsIgnoreCase ("Float"))
                        spoDef.setFieldType(realCount, (byte) 10);
                    else if (typeValue.equalsIgnoreCase ("Bool"))
                        spoDef.setFieldType(realCount, (byte) 7);
                    else if (typeValue.equals (""))
                        spoDef.setFieldType(realCount, (byte) 0);
                    else
                        throw new SPXMLParseException ("Invalid value passed in to 'type': "+typeValue);
                    
                }
                // if we got this far, increment the orig count
                realCount++;
            }
            // Reset for the next object element.
            isXPage = false;
        }
        // Any expected id not seen in its exact upper-case spelling is reported. HashMap iteration
        // gives the list no fixed order.
        if (toDo.size () > 0)
        {
            StringBuffer sb = new StringBuffer ();
            sb.append ("The following objects were missing from the xml: ");
            Iterator iter = toDo.keySet ().iterator ();
            while (iter.hasNext ())
            {
                String id = (String) iter.next ();
                sb.append (id + " ");
            }
            throw new SPXMLParseException (sb.toString ());
        }
    }
    
    /**
     * Builds the object definitions from the results of the database queries
     */
    private static void parseObjectsDB ()
    {
    	// Builds the four fixed object definitions with hard-coded field lists, then one
    	// definition per xpage row. XpfResult and XpgResult must already be filled by runQueries.
    	SalesPocketSynchro.verbosePrintln(0, "parseObjectsDB");
        // ok so first deal with object defs
    	// Read from the database
        DataDictionary dico = context.getDataDictionary ();
        SalesPocketObjectDef spod = null;
        
        // get the Enterprise Object Def
        SalesPocketSynchro.verbosePrintln(0, "Enterpise");
        // Enterprise, person, interaction and actor are each built the same way: a fixed field
        // list, then custom fields from the rows whose XpfObjTarget is ENT, PER, INT or ACT,
        // compared in any case.
        entDef = new SalesPocketObjectDef ();
        entDef.setId("ENTERPRISE");
        entDef.setClassName("Enterprise");
        Vector toSet = new Vector ();
        toSet.addElement("EntCorpName");
        toSet.addElement("EntAcronym");
        toSet.addElement("EntAd1");
        toSet.addElement("EntAd2");
        toSet.addElement("EntAd3");
        toSet.addElement("EntCity");
        toSet.addElement("EntZip");
        toSet.addElement("EntCtrID");
        toSet.addElement("EntPhone");
        toSet.addElement("EntFax");
        toSet.addElement("EntNotes");
        entDef.setFields (toSet);

        // Ok so now that we've done that, lets get all of the custom fields for this
        toSet = new Vector ();
        // Every pass walks all field rows in XpfCrDt order, so custom field order follows creation
        // date. cnt advances only for rows that load, which keeps orders contiguous: rows A, B
        // (fails) and C give orders 0 and 1.
        Iterator fieldIter = XpfResult.iterator ();
        int cnt = 0;
        while (fieldIter.hasNext ())
        {
            Hashtable ht = (Hashtable)fieldIter.next ();
            // if the target is null or not enterprise, then skip
            String obj = (String)ht.get ("XpfObjTarget");
            // Rows with no target, or another object's target, are skipped before returnNewCFD is
            // called.
            if ((obj == null) || !(obj.equalsIgnoreCase ("ENT"))) continue;
            
            // if it is enterprise, then allocate the next CFD
            SalesPocketObjectDef.CustomFieldDef cfd = entDef.returnNewCFD ();
            try
            {
                // we need to get the name of the field, and if it is even valid
                XPageFieldBean xpf = new XPageFieldBean ((String)ht.get ("XpfID"), context);
                
                // Set the information
                cfd.field = (String)ht.get ("XpfFieldSQLName");
                cfd.name = (String)ht.get ("XpfFieldName");
                // Order and type slot share the same 0-based index.
                cfd.order = (byte)cnt;
                cfd.required = xpf.isXpfRequired ();
                cfd.type = getTypeFromRefID (xpf.getXpfFieldType ());
                entDef.setFieldType(cnt, cfd.type);
            } catch (Exception e)
            {
                // if we don't have the fieldbean, skip it
                continue;
            }
            // increment the count
            cnt++;
            
            // add it now
            toSet.addElement (cfd);
        }
        // Done looping through, so should be ok
        // Set the custom fields
        entDef.setCustomFields (toSet);
        
        // get the Person Object Def
        SalesPocketSynchro.verbosePrintln(0, "Person");
        perDef = new SalesPocketObjectDef ();
        perDef.setId("PERSON");
        perDef.setClassName("Person");
        toSet = new Vector ();
        toSet.addElement("PerEntID");
        toSet.addElement("PerCivID");
        toSet.addElement("PerName");
        toSet.addElement("PerFstName");
        toSet.addElement("PerFctID");
        toSet.addElement("PerPhone");
        toSet.addElement("PerFax");
        toSet.addElement("PerMobile");
        toSet.addElement("PerMail");
        toSet.addElement("PerRemarks");
        perDef.setFields (toSet);
        
        // Ok so now that we've done that, lets get all of the custom fields for this
        toSet = new Vector ();
        fieldIter = XpfResult.iterator ();
        cnt = 0;
        while (fieldIter.hasNext ())
        {
            Hashtable ht = (Hashtable)fieldIter.next ();
            // if the target is null or not person, then skip
            String obj = (String)ht.get ("XpfObjTarget");
            if ((obj == null) || !(obj.equalsIgnoreCase ("PER"))) continue;
            
            // if it is person, then allocate the next CFD
            SalesPocketObjectDef.CustomFieldDef cfd = perDef.returnNewCFD ();
            try
            {
                // we need to get the name of the field, and if it is even valid
                XPageFieldBean xpf = new XPageFieldBean ((String)ht.get ("XpfID"), context);
                
                // Set the information
                cfd.field = (String)ht.get ("XpfFieldSQLName");
                cfd.name = (String)ht.get ("XpfFieldName");
                cfd.order = (byte)cnt;
                cfd.required = xpf.isXpfRequired ();
                cfd.type = getTypeFromRefID (xpf.getXpfFieldType ());
                perDef.setFieldType(cnt, cfd.type);
            } catch (Exception e)
            {
                // if we don't have the fieldbean, skip it
                continue;
            }
            // increment the count
            cnt++;

            // add it now
            toSet.addElement (cfd);
        }
        // Done looping through, so should be ok
        // Set the custom fields
        perDef.setCustomFields (toSet);

        
        // get the Interaction Object Def
        SalesPocketSynchro.verbosePrintln(0, "Interaction");
        intDef = new SalesPocketObjectDef ();
        intDef.setId("INTERACTION");
        intDef.setClassName("Interaction");
        toSet = new Vector ();
        toSet.addElement("CorPerID");
        toSet.addElement("CorEntID");
        toSet.addElement("IntAtvID");
        toSet.addElement("IntTimeBeg");
        toSet.addElement("IntTimeEnd");
        toSet.addElement("IntPlace");
        toSet.addElement("IntDetails");
        toSet.addElement("IntStiID");
        toSet.addElement("IntSubject");
        intDef.setFields (toSet);

        // Ok so now that we've done that, lets get all of the custom fields for this
        toSet = new Vector ();
        fieldIter = XpfResult.iterator ();
        cnt = 0;
        while (fieldIter.hasNext ())
        {
            Hashtable ht = (Hashtable)fieldIter.next ();
            // if the target is null or not interaction, then skip
            String obj = (String)ht.get ("XpfObjTarget");
            if ((obj == null) || !(obj.equalsIgnoreCase ("INT"))) continue;
            
            // if it is interaction, then allocate the next CFD
            SalesPocketObjectDef.CustomFieldDef cfd = intDef.returnNewCFD ();
            try
            {
                // we need to get the name of the field, and if it is even valid
                XPageFieldBean xpf = new XPageFieldBean ((String)ht.get ("XpfID"), context);
                
                // Set the information
                cfd.field = (String)ht.get ("XpfFieldSQLName");
                cfd.name = (String)ht.get ("XpfFieldName");
                cfd.order = (byte)cnt;
                cfd.required = xpf.isXpfRequired ();
                cfd.type = getTypeFromRefID (xpf.getXpfFieldType ());
                intDef.setFieldType(cnt, cfd.type);
            } catch (Exception e)
            {
                // if we don't have the fieldbean, skip it
                continue;
            }
            // increment the count
            cnt++;

            // add it now
            toSet.addElement (cfd);
        }
        // Done looping through, so should be ok
        // Set the custom fields
        intDef.setCustomFields (toSet);

        
        // get the Actor Object Def
        SalesPocketSynchro.verbosePrintln(0, "Actor");
        actDef = new SalesPocketObjectDef ();
        actDef.setId("ACTOR");
        actDef.setClassName("Actor");
        toSet = new Vector ();
        toSet.addElement("ActCivID");
        toSet.addElement("ActFstName");
        toSet.addElement("ActName");
        toSet.addElement("ActFunction");
        toSet.addElement("ActSitID");
        toSet.addElement("ActPhone");
        toSet.addElement("ActFax");
        toSet.addElement("ActMobile");
        toSet.addElement("ActMail");
        actDef.setFields (toSet);

        // Ok so now that we've done that, lets get all of the custom fields for this
        toSet = new Vector ();
        fieldIter = XpfResult.iterator ();
        cnt = 0;
        while (fieldIter.hasNext ())
        {
            Hashtable ht = (Hashtable)fieldIter.next ();
            // if the target is null or not actor, then skip
            String obj = (String)ht.get ("XpfObjTarget");
            if ((obj == null) || !(obj.equalsIgnoreCase ("ACT"))) continue;
            
            // if it is actor, then allocate the next CFD
            SalesPocketObjectDef.CustomFieldDef cfd = actDef.returnNewCFD ();
            try
            {
                // we need to get the name of the field, and if it is even valid
                XPageFieldBean xpf = new XPageFieldBean ((String)ht.get ("XpfID"), context);
                
                // Set the information
                cfd.field = (String)ht.get ("XpfFieldSQLName");
                cfd.name = (String)ht.get ("XpfFieldName");
                cfd.order = (byte)cnt;
                cfd.required = xpf.isXpfRequired ();
                cfd.type = getTypeFromRefID (xpf.getXpfFieldType ());
                actDef.setFieldType(cnt, cfd.type);
            } catch (Exception e)
            {
                // if we don't have the fieldbean, skip it
                continue;
            }
            // increment the count
            cnt++;

            // add it now
            toSet.addElement (cfd);
        }
        // Done looping through, so should be ok
        // Set the custom fields
        actDef.setCustomFields (toSet);
        
        // Now get the xpage information
        // Doing the xpages last is definitely more convenient
        cnt = 0;
        // Pages are numbered by their position in XpgCrDt order, not by XpgPageNum: the third row
        // becomes XPAGE3 in xpageDef[2].
        Iterator pageIter = XpgResult.iterator ();
        while (pageIter.hasNext ())
        {
        	try
        	{
        		Hashtable ht = (Hashtable)pageIter.next ();
        		// This data bean is from the xpage
        		xpageDef[cnt] = new SalesPocketObjectDef ();
        		spod = xpageDef[cnt];
        		// create the id based on the current cnt
        		spod.setId ("XPAGE"+ (cnt + 1));
        		SalesPocketSynchro.verbosePrintln(0, "Processing: " + spod.getId());
        		// Get the class name. I have to go through object beans to generate the sql name
        		String id = (String)ht.get ("XpgClass");
        		ObjectsBean objB = new ObjectsBean (id, context);
        		spod.setClassName (objB.getObjSql ());
        		// the name label for the xpage
        		spod.setName  ((String)ht.get ("XpgLabel"));
        		// get the display as an int - 1 b/c java indexs from 0->1->2, Frontline from 1->2->3
        		Number disp = (Number)ht.get ("XpgDisplayFld");
        		// The database value is 1-based, e.g. 3 becomes 2. A missing value throws here and
        		// the page is left partly filled.
        		spod.setDisplay ((byte)(disp.intValue () - 1));
        		// the class id refers to the id of the class it attaches to.
        		// for enterprise, it would be corentid
        		spod.setParentField ((String)ht.get ("XpgClassIDFld"));
        		// Set the id of the Fob on this object that defines the 'is loaded'
        		spod.setParentFob ((String)ht.get ("XpgFobID"));

        		id = (String)ht.get ("XpgTargetObject");                
                // Unlike the XML path, an unrecognised attach code falls back to parent type 0
                // instead of failing.
                String attach = dico.getRefCode ("Xpo", "Te1", id);
                if (attach.equalsIgnoreCase ("ACT"))
                    spod.setParentType (SalesPocketObjectDef.ACTOR);
                else if (attach.equalsIgnoreCase ("ENT"))
                	spod.setParentType (SalesPocketObjectDef.ENTERPRISE);
                else if (attach.equalsIgnoreCase ("INT"))
                	spod.setParentType (SalesPocketObjectDef.INTERACTION);
                else if (attach.equalsIgnoreCase ("PER"))
                	spod.setParentType (SalesPocketObjectDef.PERSON);
                else
                	spod.setParentType (SalesPocketObjectDef.NOTATTACHED);
                    
        		// Now that we've done the xpage section, lets concentrate on the fields
        		fieldIter = XpfResult.iterator ();
        		// Vectors containing the field information
        		Vector sqlFields = new Vector();
        		Vector labels = new Vector();
        		int fieldCnt = 0;
        		while (fieldIter.hasNext ())
        		{
        			Hashtable fieldHt = (Hashtable)fieldIter.next ();
        			// Only deal with fields that have the current XpgID
        			String obj = (String)fieldHt.get ("XpfXPageID");
        			// A field belongs to this page when its XpfXPageID equals the page's XpgID
        			// exactly.
        			if ((obj == null) || (!(obj.equals ((String)ht.get("XpgID"))))) continue;
        			
        			// Add the label here to the list of labels
        			labels.addElement(fieldHt.get("XpfFieldName"));
        			// Add the sql name also here to the list of fields
        			sqlFields.addElement(fieldHt.get("XpfFieldSQLName"));       			
        			// set the isRequired per object here
        			Object temp = fieldHt.get("XpfRequired");
        			try
        			{
        				Boolean bool = (Boolean)temp;
        				spod.setRequired(fieldCnt, bool);
                    } catch(ClassCastException e)
                    {
                        // Spod.isRequired will be initialized to no by default, so nothing to be done here.
                    }
        			
        			// get the type here also
        			spod.setFieldType(fieldCnt, getTypeFromRefID((String)fieldHt.get("XpfFieldType")));
        			SalesPocketSynchro.verbosePrintln(0, "  -Processed field: " + fieldCnt
        			        + " field name: " + fieldHt.get("XpfFieldName") 
        			        + " sql name: " + fieldHt.get("XpfFieldSQLName")
        			        + " Field Type: " + spod.getFieldType(fieldCnt));
        			// increment the fieldCnt so it keeps the correct count
        			fieldCnt++;
        		}
        		// There should only ever be up to NUM_XPAGE_FIELDS, so default values for the rest
        		for (; fieldCnt < NUM_XPAGE_FIELDS; fieldCnt++)
        		{
        		    // Pads labels and fields to NUM_XPAGE_FIELDS with empty entries and type 0, so
        		    // a page with 4 fields still has 10 slots. A page with more than 10 fields
        		    // gets no padding.
        		    spod.setRequired(fieldCnt, false);
        		    spod.setFieldType(fieldCnt, (byte) 0);
        			labels.addElement ("");
        			sqlFields.addElement ("");
        		}
        		// Finally, we set the labels and the fields
        		spod.setLabels (labels);
        		spod.setFields (sqlFields);
        	} catch (Exception e)
        	{
        		SalesPocketSynchro.verbosePrintln(0, "Exception processing xpage: " + e.toString());
        	}
        	// cnt advances even after an exception, so later pages keep their position-based ids.
        	cnt++;
        	SalesPocketSynchro.verbosePrintln(0, "Processed XPage: " + spod.toString ());
        }
        
        // Now pad aout the xpage array with xpages, just in case we only had some
        for (; cnt < NUM_XPAGES; cnt++)
        {
        	// The remaining slots get empty definitions so every xpageDef entry is non-null. An
        	// empty class name marks the slot unused, the same convention as the XML path.
        	xpageDef[cnt] = new SalesPocketObjectDef ();
        	xpageDef[cnt].setName ("");
        	xpageDef[cnt].setClassName ("");
        }
    }

    /**
     * Helper method that goes through a list of nodes and fills in the information
     * @param sourcesNode This is a node list of what the sources should look like
     */
    private static void parseSources (Node sourcesNode) throws SPXMLParseException 
    {
        // This is to make sure all the objectID's are there
        Vector objectList = new Vector ();
        // A source objectid must match one of these ids exactly, case included.
        objectList.add ("ENTERPRISE");
        objectList.add ("ACTOR");
        objectList.add ("INTERACTION");
        objectList.add ("PERSON");
        objectList.add ("XPAGE1");
        objectList.add ("XPAGE2");
        objectList.add ("XPAGE3");
        objectList.add ("XPAGE4");
        objectList.add ("XPAGE5");
        objectList.add ("XPAGE6");
        objectList.add ("XPAGE7");
        objectList.add ("XPAGE8");
        objectList.add ("XPAGE9");
        objectList.add ("XPAGE10");

        // this should be the source node
        // pull out all source nodes
        NodeList nodeList = sourcesNode.getChildNodes ();
        Node current;
        Node infoNode = null;
        for (int p = 0; p < nodeList.getLength (); p++)
        {
            current = nodeList.item (p);
            // Only text nodes are skipped; every other child is read as a source element.
            String name = stringTypes[(int) current.getNodeType ()];

            // if the type is text, skip it
            if (name.equalsIgnoreCase ("Text")) continue;

            // else, we shouold have an actual object node
            // we pull out the information, then the source nodes at the end
            SalesPocketSourceDef spsd = new SalesPocketSourceDef ();
            NamedNodeMap map = current.getAttributes ();
            // A later source with the same id replaces the earlier one in the map.
            infoNode = map.getNamedItem ("id");
            if (infoNode == null) 
                throw new SPXMLParseException ("objectid not included in sources section of xml");
            String sourceID = infoNode.getNodeValue ();
            spsd.setId (sourceID);

            infoNode = map.getNamedItem ("objectid");
            if (infoNode == null) 
                throw new SPXMLParseException ("objectid not defined in sources section xml");
            spsd.setObjectID (infoNode.getNodeValue ());
            // check if it is valid
            if (!(objectList.contains (spsd.getObjectID ())))
                throw new SPXMLParseException ("Invalid objectid: " + spsd.getObjectID ());

            infoNode = map.getNamedItem ("edit");
            if (infoNode == null) 
                throw new SPXMLParseException ("edit not defined in sources section of xml");
            spsd.setEditRule (infoNode.getNodeValue ());
            infoNode = map.getNamedItem ("delete");
            if (infoNode == null) 
                throw new SPXMLParseException ("delete not defined in sources section of xml");
            spsd.setDeleteRule (infoNode.getNodeValue ());

            NodeList childList = current.getChildNodes ();
            for (int childCnt = 0; childCnt < childList.getLength (); childCnt++)
            {
                // Any child whose name starts with "query" supplies the query, and if several do,
                // the last one wins. Only the value of that child's first node is used, trimmed.
                Node childNode = childList.item (childCnt);
                // pull out query node
                if (childNode.getNodeName ().startsWith ("query"))
                {
                    // just pull out the cdata section, convert it into a string, and trim it.
                    // this should give me the straight sql query for this object.
                    Node cdataNode = childNode.getChildNodes ().item (0);
                    if (cdataNode == null) 
                        throw new SPXMLParseException ("Query node must contain a cdata query section");
                    spsd.setQuery (cdataNode.getNodeValue ().trim ());
                }
            }
            // now add this sourcedef to hashmap
            sources.put (spsd.getId (), spsd);
        }
    }

    /**
     * Parses the source information from a database query
     */
    private static void parseSourcesDB () 
    {
    	SalesPocketSynchro.verbosePrintln(0, "parseSourcesDB");
        // Go through the vector of results and add corresponding sources
        Iterator iter = XpsResult.iterator ();
        String id;
        // Just use this, it's lighter than instanciating one every time
        DataDictionary dico = context.getDataDictionary ();
        // Each attribute is read in its own try, so one bad value blanks only that attribute
        // instead of dropping the whole source.
        while (iter.hasNext ())
        {
            // get the actual hashtable
            Hashtable ht = (Hashtable)iter.next ();
            SalesPocketSourceDef spsd = new SalesPocketSourceDef ();
            
            try
            {
                id = (String)ht.get ("XpsEdit");
                // Edit and delete rules keep the display value of the reference, not its code.
                spsd.setEditRule ((String)dico.getRefDisp ("Xpe", "Te1", id));
            } catch (Exception e)
            {
                spsd.setEditRule ("");
            }

            try
            {
                id = (String)ht.get ("XpsDel");
                spsd.setDeleteRule ((String)dico.getRefDisp ("Xpd", "Te1", id));
            } catch (Exception e)
            {
                spsd.setDeleteRule ("");
            }

            try
            {
                spsd.setQuery ((String)ht.get ("XpsQuery"));
            } catch (Exception e)
            {
                spsd.setQuery ("");
            }

            try
            {
                id = (String)ht.get ("XpsTarget");
                String tmp = (String)dico.getRefDisp ("Xps", "Te1", id);
                // Upper-cased so the object id matches the ENTERPRISE, ACTOR ... XPAGEn spellings
                // used by the XML path.
                spsd.setObjectID (tmp.toUpperCase ());
            } catch (Exception e)
            {
                spsd.setObjectID ("");
            }

            try
            {
                spsd.setId ((String)ht.get ("XpsSourceID"));
            } catch (Exception e)
            {
                spsd.setId ( "");
            }
            
            SalesPocketSynchro.verbosePrintln(0, "Parsed source: " + spsd.toString ());
            // Now I have the sourcedef, so lets add it to the list
            sources.put (spsd.getId (), spsd);
        }
    }

    /**
     * Helper method that goes through a list of nodes and fills in the information
     * @param usersNode This is a node list of what the users should look like
     */
    private static void parseUsers (Node usersNode) throws SPXMLParseException
    {
        // These are the valid source element names
        Vector elementList = new Vector ();
        // Child element names are matched exactly, in lower case; any other child is ignored.
        elementList.add ("actor_source");
        elementList.add ("enterprise_source");
        elementList.add ("person_source");
        elementList.add ("interaction_source");
        elementList.add ("xpage1_source");
        elementList.add ("xpage2_source");
        elementList.add ("xpage3_source");
        elementList.add ("xpage4_source");
        elementList.add ("xpage5_source");
        elementList.add ("xpage6_source");
        elementList.add ("xpage7_source");
        elementList.add ("xpage8_source");
        elementList.add ("xpage9_source");
        elementList.add ("xpage10_source");

        // this should be the users node
        // pull out all user nodes
        NodeList nodeList = usersNode.getChildNodes ();
        Node current;
        Node infoNode = null;
        for (int p = 0; p < nodeList.getLength (); p++)
        {
            current = nodeList.item (p);
            String name = stringTypes[(int) current.getNodeType ()];

            // if the type is text, skip it
            if (name.equalsIgnoreCase ("Text")) continue;

            // else, we shouold have an actual user node
            // we pull out the information, then the source nodes at the end
            SalesPocketUserDef spud = new SalesPocketUserDef ();
            NamedNodeMap map = current.getAttributes ();
            // Users are keyed by login, and a repeated login replaces the earlier entry.
            infoNode = map.getNamedItem ("login");
            if (infoNode == null) 
                throw new SPXMLParseException ("objectid not included in sources section of xml");
            spud.setUser (infoNode.getNodeValue ());

            NodeList childList = current.getChildNodes ();
            for (int childCnt = 0; childCnt < childList.getLength (); childCnt++)
            {
                Node childNode = childList.item (childCnt);
                String childName = childNode.getNodeName ();
                if (elementList.contains (childNode.getNodeName ()))
                {
                    // pull out the attributes.
                    // this will have the id attr
                    map = childNode.getAttributes ();
                    infoNode = map.getNamedItem ("id");
                    if (infoNode == null) 
                        throw new SPXMLParseException ("Each source node must contain an id");
                    spud.setSource (childName, infoNode.getNodeValue ());
                }
            }
            // now add this userdef to hashmap
            users.put (spud.getUser (), spud);
        }
    }

    /**
     * Parses the information from the database for the user settings on sources
     */
    private static void parseUsersDB ()
    {
    	SalesPocketSynchro.verbosePrintln(0, "parseUsersDB");
        // Go through the vector of results and add corresponding users
        Iterator iter = XpuResult.iterator ();
        while (iter.hasNext ())
        {
            // get the actual hashtable
            Hashtable ht = (Hashtable)iter.next ();
            SalesPocketUserDef spud = new SalesPocketUserDef ();
            try
            {
                // XpuLoginName is passed to ActorBean as the lookup key, and the login is read
                // from the actor. If that fails the user is stored under "", so all such rows
                // share one map entry and the last one wins.
                ActorBean actor = new ActorBean ((String)ht.get ("XpuLoginName"), context);
                spud.setUser (actor.getActLogin ());
            } catch (Exception e)
            {
                spud.setUser ("");
            }
            
            try
            {
                spud.setSource ("enterprise_source", (String)ht.get ("XpuEntSource"));
            } catch (Exception e)
            {
                spud.setSource ("enterprise_source", "");
            }

            try
            {
                spud.setSource ("actor_source", (String)ht.get ("XpuActSource"));
            } catch (Exception e)
            {
                spud.setSource ("actor_source", "");
            }

            try
            {
                spud.setSource ("interaction_source", (String)ht.get ("XpuIntSource"));
            } catch (Exception e)
            {
                spud.setSource ("interaction_source", "");
            }

            try
            {
                spud.setSource ("person_source", (String)ht.get ("XpuPerSource"));
            } catch (Exception e)
            {
                spud.setSource ("person_source", "");
            }

            // Reads one xpage source per loaded xpage row: with 3 pages only xpage1_source to
            // xpage3_source are set. Column names follow the 1-based index, e.g. cnt 0 reads
            // XpuXp1Source.
            for (int cnt = 0; cnt < XpgResult.size (); cnt++)
            {
                try
                {
                    spud.setSource ("xpage" + (cnt + 1) + "_source", (String)ht.get ("XpuXp"
                            + (cnt + 1) + "Source"));
                } catch (Exception e)
                {
                    spud.setSource ("xpage" + (cnt + 1) + "_source", "");
                }
            }
            
            SalesPocketSynchro.verbosePrintln(0, "Parsed user: " + spud.toString ());

            users.put (spud.getUser (), spud);
        }
    }
    
    /**
     * Resets the static manager.
     */
    public static void resetSPM() 
    {
        // Allocate the space for the xpages
        xpageDef = new SalesPocketObjectDef[NUM_XPAGES];
        // new hashmap for sources
        sources = new HashMap ();
        // new hashmap for users
        users = new HashMap ();        
        // Only the xpage array and the two maps are replaced; entDef, perDef, intDef, actDef,
        // configDocument and context keep their values until the next init. Code holding the old
        // maps keeps seeing their old contents.
        isInit = false;
    }
    
    /**
     * Runs the necessary queries to load the Manager from the database
     */
    private static void runQueries()
    {
    	// Each query is independent. A failure is logged and replaced by an empty vector, so the
    	// parse steps see no rows rather than a null.
    	SalesPocketSynchro.verbosePrintln(0, "Running queries");
        String keys[], order_by[];
        try
        {
            keys = new String[] {
                    "XpgID", "XpgCrDt", "XpgLabel", "XpgTargetObject", "XpgPageNum", "XpgClass",
                    "XpgClassIDFld", "XpgDisplayFld", "XpgFobID"
                    };
            order_by = new String[] {
                    "XpgCrDt ASC"
                                    };
            // Creation-date order here fixes the XPAGE numbering in parseObjectsDB.
            XpgResult = XPageBean.listSummary (context, keys, order_by);
        } catch (Exception e)
        {
            // This is to catch anything that goes wrong
        	logger.error("Exception with XPage: " + e.toString());
            XpgResult = new Vector ();
        }
        try
        {
            keys = new String[] {
                    "XpfID", "XpfCrDt", "XpfXPageID", "XpfFieldName", "XpfFieldType", "XpfRequired",
                    "XpfIndex", "XpfObjTarget", "XpfFieldSQLName"
                    };
            order_by = new String[] {
                    "XpfCrDt ASC"
                                    };
            // Creation-date order here fixes custom-field order in parseObjectsDB.
            XpfResult = XPageFieldBean.listSummary (context, keys, order_by);
        } catch (Exception e)
        {
            // This is to catch anything that goes wrong
        	logger.error("Exception with XPageField: " + e.toString());
            XpfResult = new Vector ();
        }
        try
        {
            keys = new String[] {
                    "XpuID", "XpuLoginName", "XpuEntSource", "XpuActSource", "XpuPerSource",
                    "XpuIntSource", "XpuXp1Source", "XpuXp2Source", "XpuXp3Source", "XpuXp4Source",
                    "XpuXp5Source", "XpuXp6Source", "XpuXp7Source", "XpuXp8Source", "XpuXp9Source",
                    "XpuXp10Source"
                    };
            // These columns must include every XpuXp<n>Source name parseUsersDB builds; it asks
            // for as many as there are xpage rows, and only up to XpuXp10Source is requested.
            XpuResult = XPageUserBean.listSummary (context, keys);
        } catch (Exception e)
        {
            // This is to catch anything that goes wrong
        	logger.error("Exception with XPageUser: " + e.toString());
            XpuResult = new Vector ();
        }
        try
        {
            keys = new String[] {
                    "XpsID", "XpsSourceID", "XpsTarget", "XpsDel", "XpsEdit", "XpsQuery"
                    };
            XpsResult = XPageSourceBean.listSummary (context, keys);
        } catch (Exception e)
        {
            // This is to catch anything that goes wrong
        	logger.error("Exception with XPageSource: " + e.toString());
            XpsResult = new Vector ();
        }
    }
    
    /**
     * This saves the object document to xml.
     * 
     */
    public static void saveDocToXML() throws SPXMLParseException
    {
        try
        {
            // Writes configDocument as loaded by initFromXml; initFromDB never sets it. Any
            // failure is wrapped in SPXMLParseException.
            Source source = new DOMSource(configDocument);
        
            // The file of the classpath resource that initFromXml reads, given by its path: the
            // transformer opens no "file:" URI that StreamResult would make of the File.
            File file = new File (SalesPocketManager.class.getResource ("/META-INF/salespocket.xml").toURI ());
            Result result = new StreamResult(file.getPath());
        
            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.transform(source, result);
        } catch (Exception e)
        {
            throw new SPXMLParseException ("Could not save Doc: "+e.toString ());
        }
    }

	static void setIsInit(boolean newIsInit)
	{
		// Package-private hook that sets the flag without running an init.
		isInit = newIsInit;
	}
}
