package com.miriro.frontline.util;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Loads an XML model into per-kind lists and lookup maps, and publishes most of the lists in a
 * shared transfer map keyed by kind.
 */
public class GenerateBase {
	
	private static final Log logger = LogFactory.getLog(GenerateBase.class);

	private Hashtable hashActNodes = null;

	private Vector vectObjNodes = null;
	private Vector vectTabNodes = null;
    private Vector vectCntNodes = null;
    private Vector vectDshNodes = null;
    private Vector vectDashboardPageNodes = null;
    private Vector vectSLANodes = null;
    private Vector vectSLAStateNodes = null;
    private Vector vectWorkflowNodes = null;
    private Vector vectWorkflowActionNodes = null;
    private Vector vectLblNodes = null;
    private Vector vectXPageNodes = null;
    private Vector vectFlTaskNodes = null;
    private Vector vectDataExtractionNodes = null;
    private Vector vectDIModelNodes = null;
    private Vector vectDITranscodeNodes = null;
    private Vector vectRequesterNodes = null;
    private Vector vectSiteNodes = null;
    private Vector<SyncModelNode> vectSyncModelNodes = null;
    private Vector vectSMSTemplateNodes = null;
    private Vector vectDepartmentNodes = null;
    private Vector vectactorNodes = null;
    private Vector vectLstNodes = null;
    private Vector vectAdzNodes = null;
	private Vector vectSfwNodes = null;
	private Vector vectCalcMethodNodes = null;
	private Vector vectDynamicFilterNodes = null;
	private Vector vectSelectionModelNodes = null;
	private Vector vectMatchCodeRulesNodes = null;

	private Hashtable hashObjNodes = null;
	private Hashtable hashSLANodes = null;
    private Hashtable hashTabNodesByName = null;
    private Hashtable hashTabNodesByRadical = null;
    private Hashtable hashFldNodes = null;
    private Hashtable hashDfiNodes = null;
    private Hashtable hashCmeNodes = null;
    private Hashtable hashMcrNodes = null;
	private Hashtable hashDshNodes = null;
    private Hashtable hashLstNodes = null;
    private Hashtable hashWorkflowActionNodes = null;
    private Hashtable hashTaskNodes = null;
	
	private FlContext context;
	
	/**
	 * Shared by every instance because it is static: each load overwrites these keys, so the lists
	 * from the most recent load win for all instances. Actors, counters, SLAs, SLA states, xpages,
	 * requesters, SMS templates, sites and departments are never published here.
	 */
	private static Map<String, Vector<?>> vectorTransferMap = new HashMap<String, Vector<?>>();

	private Vector vectOptNodes = null;
	private TablesNode lngNode = null;
	private TablesNode lnaNode = null;
	
	/**
	 * Parses the whole model in one pass. A failure in the XML itself stops at once with a
	 * FrontlineException. A failure building a single element is collected instead, so every
	 * section still loads, and all such failures are thrown together at the end. Every call
	 * rebuilds the collections from scratch rather than merging into the previous load.
	 */
	private void loadXML(InputStream in) throws FrontlineException {

		Document doc = null;
		List<GenerateBaseError> occuredExceptions = new ArrayList<GenerateBaseError>();
		
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Pas de résolution des entités externes
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder().parse(in);
			
			NodeList nodes = null;
			
			vectTabNodes = new Vector();
			hashTabNodesByName = new Hashtable();
			hashTabNodesByRadical = new Hashtable();
			
			// getElementsByTagName matches at any depth, in document order, so nested elements
			// with the same tag name are counted and built too.
			nodes = doc.getElementsByTagName("reference");
			// The count goes to the debug log only when context is set. Every other count below
			// always goes to stdout.
			if (context == null) {
				System.out.println("# of reference tables  = " + nodes.getLength());
			} else {
				logger.debug("# of reference tables  = " + nodes.getLength());
			}
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
			        TablesNode tabNode = new TablesNode(element);
			    	// Hashtable rejects null keys. A table whose name or radical is null therefore
			    	// fails here and becomes a collected error. If only the radical is null, the
			    	// table stays in the name map but is never in the vector. With duplicate names
			    	// or radicals, the later table replaces the earlier one in the maps.
			    	hashTabNodesByName.put(tabNode.getName(), tabNode);
			    	hashTabNodesByRadical.put(tabNode.getRadical(), tabNode);
			    	// Lng and Lna are kept in their own fields and stay in both maps, but they are
			    	// left out of vectTabNodes and so out of the "Tables" list. If either appears
			    	// twice, the last one wins.
			    	if ("Lng".equals(tabNode.getRadical()))
			    		lngNode = tabNode;
			    	else if ("Lna".equals(tabNode.getRadical()))
			    		lnaNode = tabNode;
			    	else
			    		vectTabNodes.addElement(tabNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("Tables", vectTabNodes);
			
			// On ajoute une table "Type" (Flt) par défaut
			// si elle est absente du fichier
			if (hashTabNodesByRadical.get("Flt") == null) {
				TablesNode tn = new TablesNode();
				hashTabNodesByName.put("Type", tn);
				hashTabNodesByRadical.put("Flt", tn);
			}

		    nodes = null;
			
			vectactorNodes = new Vector();
	    	nodes = doc.getElementsByTagName("actor");
		    System.out.println("# of actors = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
			        ActorNode actNode = new ActorNode(element);
			        vectactorNodes.addElement(actNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }

		    nodes = null;
			
			vectObjNodes = new Vector();
			hashObjNodes = new Hashtable();
			hashFldNodes = new Hashtable();
			
		    nodes = doc.getElementsByTagName("table");
		    System.out.println("# of objects = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
			        ObjectsNode objNode = new ObjectsNode(element);
			        // The node is added to the vector before the maps are written. A null name or
			        // a failing putAll therefore leaves it in the vector, and possibly half
			        // registered, while its error is still recorded. The same add-then-put order
			        // applies to every keyed section below.
			        vectObjNodes.addElement(objNode);
			        hashObjNodes.put(objNode.getName(), objNode);
			        // All objects' fields share one map, so a field key repeated in another object
			        // is overwritten by the later one.
			        hashFldNodes.putAll(objNode.getHashFields());
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("Objects", vectObjNodes);

		    nodes = null;
			
			vectCntNodes = new Vector();
			
		    nodes = doc.getElementsByTagName("counterfield");
			System.out.println("# of counters = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		CounterNode cntNode = new CounterNode(element);
			        vectCntNodes.addElement(cntNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
					    
		    nodes = null;
			vectDshNodes = new Vector();
			hashDshNodes = new Hashtable();

		    nodes = doc.getElementsByTagName("dashboard");
		    System.out.println("# of dashboards = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
			        DashboardNode dshNode = new DashboardNode(element);
			        vectDshNodes.addElement(dshNode);
			        // A repeated code overwrites the earlier dashboard in the map, but both stay
			        // in the vector. The list, SLA, task, dynamic filter and calc method maps
			        // behave the same way.
			        hashDshNodes.put(dshNode.getCode(), dshNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("Dashboard", vectDshNodes);
			
		    nodes = null;
			vectDashboardPageNodes = new Vector();

			nodes = doc.getElementsByTagName("dashboardpage");
			System.out.println("# of dashboardpages = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		DashboardPageNode dspNode = new DashboardPageNode(element);
		    		vectDashboardPageNodes.addElement(dspNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("DashboardPage", vectDashboardPageNodes);
			
		    nodes = null;
			hashLstNodes = new Hashtable();
			vectLstNodes = new Vector();
			
		    nodes = doc.getElementsByTagName("list");
		    System.out.println("# of lists = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
			        ListNode lstNode = new ListNode(element);
			        vectLstNodes.addElement(lstNode);
			        hashLstNodes.put(lstNode.getCode(), lstNode);
			        
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
		    vectorTransferMap.put("List", vectLstNodes);

		    nodes = null;
		    vectSLANodes = new Vector();
		    hashSLANodes = new Hashtable();

		    nodes = doc.getElementsByTagName("sla");
		    System.out.println("# of sla = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SLANode slaNode = new SLANode(element);
		    		vectSLANodes.addElement(slaNode);
		    		hashSLANodes.put(slaNode.getCode(), slaNode);
		    	} catch (Exception ex) {
		    	    GenerateBaseError error = new GenerateBaseError(ex, element);
		    	    occuredExceptions.add(error);
		    	}
			    System.err.flush();
		    }
			    
		    nodes = null;
		    vectSLAStateNodes = new Vector();

			nodes = doc.getElementsByTagName("slastate");
			System.out.println("# of slastate = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SLAStateNode slaStateNode = new SLAStateNode(element);
		    		vectSLAStateNodes.addElement(slaStateNode);
		    	} catch (Exception ex) {
		    	    GenerateBaseError error = new GenerateBaseError(ex, element);
		    	    occuredExceptions.add(error);
		    	}
			    System.err.flush();
		    }
		    
		    nodes = null;
		    vectWorkflowNodes = new Vector();

			nodes = doc.getElementsByTagName("workflow");
			System.out.println("# of workflow = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		WorkflowNode workflowNode = new WorkflowNode(element);
		    		vectWorkflowNodes.addElement(workflowNode);
		    	} catch (Exception ex) {
		    	    GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
			    System.err.flush();
		    }
		    vectorTransferMap.put("Workflow", vectWorkflowNodes);

		    nodes = null;
		    vectWorkflowActionNodes = new Vector();
                    hashWorkflowActionNodes = new Hashtable();

			nodes = doc.getElementsByTagName("workflow_action");
			System.out.println("# of workflow actions = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		WorkflowActionNode workflowActionNode = new WorkflowActionNode(element);
		    		vectWorkflowActionNodes.addElement(workflowActionNode);
                                // La clé est la concaténation de la classe et de la méthode,
                                // les deux sont nécessaires pour retrouver une definition de wfa !
                                hashWorkflowActionNodes.put(workflowActionNode.getWfaClass() + "#_#" + workflowActionNode.getWfaMethod(), workflowActionNode);
		    	} catch (Exception ex) {
		    	    GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
			    System.err.flush();
		    }
		    vectorTransferMap.put("WorkflowAction", vectWorkflowActionNodes);

		    nodes = null;
		    vectAdzNodes = new Vector();

		    nodes = doc.getElementsByTagName("autodisplayzone");
		    System.out.println("# of autodisplay zones = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		AutoDisplayZoneNode adzNode = new AutoDisplayZoneNode(element);
		    		vectAdzNodes.addElement(adzNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
				}
		    }
			vectorTransferMap.put("AutoDisplayZone", vectAdzNodes);

			nodes = null;
			vectSfwNodes = new Vector();

		    nodes = doc.getElementsByTagName("software");
		    System.out.println("# of software zones = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		// The second argument follows document order in steps of 10: the first
		    		// software gets 10, the second 20, the third 30. Reordering elements in the
		    		// file changes these values.
		    		SoftwareNode sfwNode = new SoftwareNode(element, (i+1)* 10);
		    		vectSfwNodes.addElement(sfwNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
				}
		    }
			vectorTransferMap.put("Software", vectSfwNodes);

		    nodes = null;
		    vectXPageNodes = new Vector();

		    nodes = doc.getElementsByTagName("xpage");
		    System.out.println("# of xpages = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		XPageNode xpNode = new XPageNode(element);
		    		vectXPageNodes.addElement(xpNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }

		    nodes = null;
		    vectFlTaskNodes = new Vector();
		    hashTaskNodes = new Hashtable();

		    nodes = doc.getElementsByTagName("fltask");
		    System.out.println("# of fltasks = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		FlTaskNode flNode = new FlTaskNode(element);
		    		vectFlTaskNodes.addElement(flNode);
		    		hashTaskNodes.put(flNode.getTskName(), flNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
				}
		    }
			vectorTransferMap.put("FlTask", vectFlTaskNodes);

		    nodes = null;
		    vectDataExtractionNodes = new Vector();

			nodes = doc.getElementsByTagName("extraction");
			System.out.println("# of extractions = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		DataExtractionNode deNode = new DataExtractionNode(element);
		    		vectDataExtractionNodes.addElement(deNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
				}
		    }
			vectorTransferMap.put("DataExtraction", vectDataExtractionNodes);

		    nodes = null;
			vectDIModelNodes = new Vector();

		    nodes = doc.getElementsByTagName("dimodel");
		    System.out.println("# of dimodels = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		DIModelNode diNode = new DIModelNode(element);
		    		vectDIModelNodes.addElement(diNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
				    	
		    }
			vectorTransferMap.put("DIModel", vectDIModelNodes);

		    nodes = null;
			vectDITranscodeNodes = new Vector();

			nodes = doc.getElementsByTagName("ditranscode");
			System.out.println("# of dittranscodes = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		DITranscodeNode ditNode = new DITranscodeNode(element);
		    		vectDITranscodeNodes.addElement(ditNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
				}
		    }
			vectorTransferMap.put("DITranscode", vectDITranscodeNodes);

		    nodes = null;
		    vectRequesterNodes = new Vector();
						    
		    nodes = doc.getElementsByTagName("requester");
		    System.out.println("# of requesters = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		RequesterNode reqNode = new RequesterNode(element);
		    		vectRequesterNodes.addElement(reqNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("Requester", vectRequesterNodes);

		    nodes = null;
			vectSMSTemplateNodes = new Vector();
						    
			nodes = doc.getElementsByTagName("smstemplate");
			System.out.println("# of smstemplates = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SMSTemplateNode smsNode = new SMSTemplateNode(element);
		    		vectSMSTemplateNodes.addElement(smsNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }

		    nodes = null;
		    vectSiteNodes = new Vector();
		    			
		   	nodes = doc.getElementsByTagName("site");
		   	System.out.println("# of sites = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SiteNode stNode = new SiteNode(element);
		    		vectSiteNodes.addElement(stNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }

		    nodes = null;
		    vectSyncModelNodes = new Vector<SyncModelNode>();
		    			
		   	nodes = doc.getElementsByTagName("syncmodel");
		   	System.out.println("# of sync models = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SyncModelNode stNode = new SyncModelNode(element);
		    		vectSyncModelNodes.addElement(stNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("SyncModel", vectSyncModelNodes);

		    nodes = null;
		    vectDepartmentNodes = new Vector();
						    
		    nodes = doc.getElementsByTagName("department");
		    System.out.println("# of departments = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		DepartmentNode dpNode = new DepartmentNode(element);
		    		vectDepartmentNodes.addElement(dpNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
						    
			nodes = null;
			vectLblNodes = new Vector();
			
		    nodes = doc.getElementsByTagName("label");
		    System.out.println("# of labels = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		LabelNode lblNode = new LabelNode(element);
		    		vectLblNodes.addElement(lblNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
		    
			nodes = null;
		    
			vectorTransferMap.put("Label", vectLblNodes);
		    vectSelectionModelNodes = new Vector();

		    nodes = doc.getElementsByTagName("selectionmodel");
		    System.out.println("# of selectionmodel = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SelectionModelNode smdNode = new SelectionModelNode(element);
		    		vectSelectionModelNodes.addElement(smdNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
			}
			nodes = null;
			vectorTransferMap.put("SelectionModel", vectSelectionModelNodes);
			vectDynamicFilterNodes = new Vector();
			hashDfiNodes = new Hashtable();

			nodes = doc.getElementsByTagName("dynamicfilter");
			System.out.println("# of dynamicfilter = " + nodes.getLength());
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				try {
					DynamicFilterNode dfiNode = new DynamicFilterNode(element); 
					vectDynamicFilterNodes.addElement(dfiNode);
					hashDfiNodes.put(dfiNode.getCode(), dfiNode);
				} catch (Exception ex) {
					GenerateBaseError error = new GenerateBaseError(ex, element);
					occuredExceptions.add(error);
				}
			}
	    	
			nodes = null;
			vectorTransferMap.put("DynamicFilter", vectDynamicFilterNodes);
			vectCalcMethodNodes = new Vector();
			hashCmeNodes = new Hashtable();

			nodes = doc.getElementsByTagName("calcmethod");
			System.out.println("# of calcmethod = " + nodes.getLength());
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				try {
					CalcMethodNode cmeNode = new CalcMethodNode(element);
					vectCalcMethodNodes.addElement(cmeNode);
					hashCmeNodes.put(cmeNode.getCode(), cmeNode);
				} catch (Exception ex) {
					GenerateBaseError error = new GenerateBaseError(ex, element);
					occuredExceptions.add(error);
				}
			}
			nodes = null;
			vectorTransferMap.put("CalcMethod", vectCalcMethodNodes);
			vectMatchCodeRulesNodes = new Vector();
			hashMcrNodes = new Hashtable();

			nodes = doc.getElementsByTagName("matchcoderule");
			System.out.println("# of matchcoderule = " + nodes.getLength());
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				try {
					MatchCodeRulesNode mcrNode = new MatchCodeRulesNode(element);
					vectMatchCodeRulesNodes.addElement(mcrNode);
					// The key is the object, not a code, so only the last rule for a given object
					// remains in the map, while the vector keeps them all.
					hashMcrNodes.put(mcrNode.getObject(), mcrNode);
				} catch (Exception ex) {
					GenerateBaseError error = new GenerateBaseError(ex, element);
					occuredExceptions.add(error);
				}
			}
			nodes = null;
			vectorTransferMap.put("MatchCodeRules", vectMatchCodeRulesNodes);

			// Ajoute des utilisateurs par défaut
			
			hashActNodes = new Hashtable();
			hashActNodes.put("sys", new ActorNodeSys("0000000001", "System", "sys", null, null, "System", null));
			hashActNodes.put("ano", new ActorNodeSys("Anonymous", "ano", null, null, "Anonymous", null));
			hashActNodes.put("adm", new ActorNodeSys("Administrateur", "adm", new String[]{"fr_FR"} , new String[]{"ADMIN"}, "admin", "admin"));
		    
			vectOptNodes = new Vector();
						    
		    nodes = doc.getElementsByTagName("option");
		    System.out.println("# of options = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		FlOptionNode optNode = new FlOptionNode(element);
		    		vectOptNodes.addElement(optNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
		    // Ends the block of counts printed to stdout with an empty line.
		    System.out.println();
		    nodes = null;

			vectorTransferMap.put("FlOption", vectOptNodes);


		} catch (SAXParseException ex) {
			throw new FrontlineException("Parsing exception (" + ex.getMessage() + " : " + ex.getLineNumber() + " / " + ex.getColumnNumber() + ")");
		} catch (SAXException ex) {
			throw new FrontlineException("Parsing exception (" + ex.getMessage() + ")");
		} catch (ParserConfigurationException ex) {
			throw new FrontlineException("Parser configuration exception (" + ex.getMessage() + ")");
		} catch (IOException ex) {
			throw new FrontlineException("IO Exception (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException(ex.getClass().getName() + " (" + ex.getMessage() + ")"); 
		}
		
		// Runs only after every section has loaded, so the fields and the transfer map are already
		// filled even when this throws. Each full error goes to stderr, and only the messages are
		// joined. For example, messages "x" and "y" give "x #_# y".
		if (!occuredExceptions.isEmpty()) {
		    StringBuilder builder = new StringBuilder();
			Iterator<GenerateBaseError> it = occuredExceptions.iterator();
			while(it.hasNext()) {
				GenerateBaseError occuredException = it.next();
				System.err.println(occuredException.toString());
				builder.append(occuredException.getMessage());
				if (it.hasNext()) 
					builder.append(" #_# ");
			}
			throw new FrontlineException(builder.toString());
		}
		

	}    
}
