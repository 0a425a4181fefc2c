/*
 * Loads the Frontline XML descriptors into memory and answers controller lookups from them:
 * actions by path, error pages by exception class, default, master and login pages, and bean
 * default pages. The constructor resolves the base and custom config directories through the class
 * loader and passes each XML file in them to initFrom. initFrom parses one document and runs the
 * initialize steps, which fill the shared maps and page fields. Later files overwrite entries with
 * the same key, and the custom directory is read after the base one, so its entries take
 * precedence. The static getInstance methods keep one shared instance, and retrievingAction relies
 * on it.
 */
package com.miriro.frontline.controller;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Object version of the Frontline XML descriptor file
 * 
 *
 */
public class Configurator {

	/**
	 * One logger is shared by every instance, by main and by retrievingAction. It reports
	 * overridden entries and malformed nodes.
	 */
	private final static Log logger = LogFactory.getLog(Configurator.class);

	/**
	 * Maps the class name of each exception declared under a top-level exceptions element to its
	 * ExceptionDescriber. getExceptionDescriberFromException reads it, walking up the superclass
	 * chain.
	 */
	private Map exceptions = null;
	/**
	 * Maps each action path attribute to its ActionDescriber. Actions with no path are never
	 * stored here.
	 */
	private Map actions = null;
	/**
	 * Normalised page from the first default_page element in the last file that had one.
	 * getDefaultPage() falls back to "/index.jsp" when it is null.
	 */
	private String defaultPage = null;
	private String masterPage = null;
	private String loginPage = null;
	/**
	 * Keys have the form "className-code", for example "com.x.MyAction-error", and values are raw
	 * page attributes with no leading slash added. The "any" pseudo-class supplies fallbacks for
	 * getDefaultPage(String, String).
	 */
	private Map defaultPages;
	
	/**
	 * Pages associated with beans for software action
	 */
	private Map<String, BeanDefaultPagesDescriber> beanDefaultPages;
  
	/**
	 * The shared instance. It is set only by getInstance(String, String, boolean) and stays null
	 * until that has run, so getInstance() returns null before then.
	 */
	private static Configurator configurator;

	/**
	 * Builds a new instance on the first call or when fForceReinit is true; otherwise the
	 * directory arguments are ignored and the existing instance is returned. A forced reinit
	 * replaces the whole instance rather than merging into it.
	 */
	protected static Configurator getInstance(String configDirectory, String customConfigDirectory, boolean fForceReinit) throws FrontlineException, SAXException,
			IOException, ParserConfigurationException, FactoryConfigurationError {
		if (configurator == null || fForceReinit)
			configurator = new Configurator(configDirectory, customConfigDirectory);
		return configurator;
	}

	/**
	 * Never forces a reload, so once an instance exists, later calls with other directories still
	 * return the first one.
	 */
	protected static Configurator getInstance(String configDirectory, String customConfigDirectory) throws FrontlineException, SAXException, IOException,
			ParserConfigurationException, FactoryConfigurationError {
		return getInstance(configDirectory, customConfigDirectory, false);
	}

	/**
	 * Never builds anything; callers such as retrievingAction need one of the loading overloads to
	 * have run first.
	 */
	public static Configurator getInstance() {
		return configurator;
	}

	/**
	 * Accepts only regular files whose absolute path ends in ".xml" in any case. For example
	 * "actions.XML" is accepted, while a directory named "conf.xml" is rejected.
	 */
	private static final FileFilter filter = new FileFilter() {
		public boolean accept(File pathname) {
			if (pathname.isDirectory())
				return false;

			if (!pathname.isFile())
				return false;

			String path = pathname.getAbsolutePath();
			if (!path.toLowerCase().endsWith(".xml"))
				return false;

			return true;
		}
	};

	/**
	 * Builds the Configurator instance
	 * 
	 * @param configDirectory directory containing the Frontline XML descriptor file
	 */
	public Configurator(String configDirectory, String customConfigDirectory) throws FrontlineException, SAXException, IOException, ParserConfigurationException, FactoryConfigurationError {
		// Hashtable rejects null keys and values, so every put below into these maps needs a
		// non-null key and value.
		exceptions = new Hashtable();
		actions = new Hashtable();
		defaultPages = new Hashtable();
		beanDefaultPages = new Hashtable();

		// getResources may return several URLs for the same relative name, one per classpath root
		// holding it. Each is processed in turn, and later ones override earlier ones.
		Enumeration enumeration = getClass().getClassLoader().getResources(configDirectory);
		URL url = null;
		File directory = null;
		while (enumeration.hasMoreElements()) {
			url = (URL) enumeration.nextElement();
			// URLs rejected by Utils.isUrlAFile, such as entries that File cannot open, are
			// skipped silently rather than treated as errors.
			if (!Utils.isUrlAFile(url))
				continue;
			directory = toFile(url);
			// A resource that resolves to a file but not to a directory stops construction with a
			// FrontlineException, so no partial instance is returned.
			if (!directory.isDirectory())
				throw new FrontlineException("[Configurator initialization] " + configDirectory
						+ " is not a directory. Check config_dir init parameter value");
			// File.listFiles gives no guaranteed order, so when two files in one directory define
			// the same key, which one wins is not fixed.
			File[] files = directory.listFiles(filter);
			if (files != null)
				for (int i = 0; i < files.length; i++) {
					initFrom(files[i]);
				}
		}

		// The custom directory is read after the base one, so its actions, pages and exception
		// mappings replace base entries with the same keys.
		enumeration = getClass().getClassLoader().getResources(customConfigDirectory);
		while (enumeration.hasMoreElements()) {
			url = (URL) enumeration.nextElement();
			if (!Utils.isUrlAFile(url))
				continue;
			directory = toFile(url);
			if (!directory.isDirectory())
				throw new FrontlineException("[Configurator initialization] " + configDirectory
						+ " is not a directory. Check config_dir init parameter value");
			File[] files = directory.listFiles(filter);
			if (files != null)
				for (int i = 0; i < files.length; i++) {
					initFrom(files[i]);
				}
		}

	}

	/**
	 * File(URI) is tried first so that percent-escapes such as %20 are decoded. When the URL is
	 * not a valid URI, or the URI is not a hierarchical file URI, the raw URL path string is used
	 * instead.
	 */
	static File toFile(URL url) {
		try {
			return new File(url.toURI());
		} catch (URISyntaxException e) {
			return new File(url.getFile());
		} catch (IllegalArgumentException e) {
			return new File(url.getFile());
		}
	}

	/**
	 * Loads configuration file into memory
	 */
	private void initFrom(File file) throws SAXException, IOException, ParserConfigurationException, FactoryConfigurationError {
		// Each file gets its own factory and parser. A parse failure propagates out of the
		// constructor, so one malformed file aborts the whole load.
		Document doc = null;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// External entities are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder parser = factory.newDocumentBuilder();
		doc = parser.parse(file);

		// Each step scans the whole document by tag name and writes its own field or map. Running
		// them per file lets a later file override values one kind at a time.
		initializeDefaultPages(doc);

		initializeLoginPage(doc);

		initializeMasterPage(doc);

		initializeExceptions(doc);
		
		initializeBeanDefaultPagesDescribers(doc);

		initializeActions(doc);
	}

	/**
	 * getElementsByTagName matches action elements at any depth, in document order. A later
	 * duplicate path in the same or a later file replaces the earlier describer.
	 */
	private void initializeActions(Document doc) {
		NodeList actionsList = doc.getElementsByTagName("action");
		for (int i = 0; i < actionsList.getLength(); i++) {
			Node currNode = actionsList.item(i);
			ActionDescriber actionDesc = getActionDescriberFromNode(currNode);
			if (actionDesc != null && actionDesc.getPath() != null) {
				if (actions.get(actionDesc.getPath()) != null)
					logger.info("Overloading action named " + actionDesc.getPath());
				actions.put(actionDesc.getPath(), actionDesc);
			}
		}
		actionsList = null;
	}

	/**
	 * Only the first master_page element counts, and it is used only if it has a page attribute. A
	 * relative value such as "layout.jsp" becomes "/layout.jsp".
	 */
	private void initializeMasterPage(Document doc) {
		NodeList masterPageList = doc.getElementsByTagName("master_page");
		Node pageAttribute = null;
		NamedNodeMap attributes = null;
		String value = null;
		if (masterPageList.getLength() > 0) {
			attributes = masterPageList.item(0).getAttributes();
			if (attributes != null) {
				pageAttribute = attributes.getNamedItem("page");
				if (pageAttribute != null) {
					value = pageAttribute.getNodeValue();
					if (value != null && !value.startsWith("/")) {
						value = "/" + value;
					}
					// A second file that also declares a master page overwrites this one, and the
					// override is logged.
					if (masterPage != null)
						logger.info("Overloading master page : " + value);
					masterPage = value;

				}
			}
		}
		masterPageList = null;
		pageAttribute = null;
		attributes = null;
	}

	/**
	 * Same rule as the master page: the first login_page element's page attribute, prefixed with
	 * "/" when relative, and overwritten by later files.
	 */
	private void initializeLoginPage(Document doc) {
		NodeList loginPageList = doc.getElementsByTagName("login_page");
		Node pageAttribute = null;
		NamedNodeMap attributes = null;
		String value = null;
		if (loginPageList.getLength() > 0) {
			attributes = loginPageList.item(0).getAttributes();
			if (attributes != null) {
				pageAttribute = attributes.getNamedItem("page");
				if (pageAttribute != null) {
					value = pageAttribute.getNodeValue();
					if (value != null && !value.startsWith("/")) {
						value = "/" + value;
					}
					if (loginPage != null)
						logger.info("Overloading login page : " + value);
					loginPage = value;
				}
			}
		}

		loginPageList = null;
		pageAttribute = null;
		attributes = null;
	}

	/**
	 * Handles two things: the single global default_page, normalised with a leading slash, and the
	 * per-class default pages declared by action_default elements.
	 */
	private void initializeDefaultPages(Document doc) {
		NodeList defaultPageList = doc.getElementsByTagName("default_page");
		Node pageAttribute = null;
		NamedNodeMap attributes = null;
		String value = null;
		if (defaultPageList.getLength() > 0) {
			attributes = defaultPageList.item(0).getAttributes();
			if (attributes != null) {
				pageAttribute = attributes.getNamedItem("page");
				if (pageAttribute != null) {
					value = pageAttribute.getNodeValue();
					if (value != null && !value.startsWith("/")) {
						value = "/" + value;
					}
					if (defaultPage != null)
						logger.info("Overloading default page");
					defaultPage = value;
				}
			}
		}
		pageAttribute = null;
		attributes = null;
		defaultPageList = null;

		// Default pages
		defaultPageList = doc.getElementsByTagName("action_default");
		Node page = null;
		NamedNodeMap pageAttributes = null;
		if (defaultPageList != null && defaultPageList.getLength() > 0) {
			for (int i = 0; i < defaultPageList.getLength(); i++) {
				Node element = defaultPageList.item(i);
				String className = null;
				attributes = element.getAttributes();
				if (attributes != null) {
					Node classAttribute = attributes.getNamedItem("class");
					if (classAttribute != null)
						className = classAttribute.getNodeValue();
				}

				NodeList children = element.getChildNodes();
				if (children != null && children.getLength() > 0) {
					for (int j = 0; j < children.getLength(); j++) {
						page = children.item(j);
						// Only children named "default" are read, so text nodes and other elements
						// are skipped. A default child missing its class, code or page is dropped
						// without a log entry.
						if ("default".equals(page.getNodeName())) {
							String code = null;
							String path = null;
							pageAttributes = page.getAttributes();
							if (attributes != null) {
								Node attribute = pageAttributes.getNamedItem("code");
								if (attribute != null)
									code = attribute.getNodeValue();

								attribute = pageAttributes.getNamedItem("page");
								if (attribute != null)
									path = attribute.getNodeValue();
							}

							if (className != null && code != null && path != null) {
								if (defaultPages.get(className + "-" + code) != null)
									logger.info("Overloading default page for class " + className + " and for code " + code);
								defaultPages.put(className + "-" + code, path);
							}
						}
					}
				}

			}
		}

	}

	/**
	 * Only exception elements whose direct parent is named "exceptions" (in any case) become
	 * global mappings. Exception elements inside an action are read separately into that action's
	 * own map by getActionDescriberFromNode.
	 */
	private void initializeExceptions(Document doc) {
		NodeList exceptionList = doc.getElementsByTagName("exception");
		Node currNode = null;
		for (int i = 0; i < exceptionList.getLength(); i++) {
			currNode = exceptionList.item(i);
			if (currNode.getParentNode() != null && "exceptions".equalsIgnoreCase(currNode.getParentNode().getNodeName())) {
				ExceptionDescriber exceptionDesc = getExceptionDescriberFromNode(currNode);
				// Entries without a class attribute are dropped, because the class name is the
				// lookup key used by getExceptionDescriberFromException.
				if (exceptionDesc != null && exceptionDesc.getClassName() != null) {
					if (exceptions.get(exceptionDesc.getClassName()) != null)
						logger.info("Overloading page for exception " + exceptionDesc.getClass());
					exceptions.put(exceptionDesc.getClassName(), exceptionDesc);
				}
			}
		}
		currNode = null;
		exceptionList = null;
	}

	/**
	 * Each beanDefaultPages element becomes one describer keyed by its type attribute, and a
	 * repeated type replaces the earlier entry.
	 */
	private void initializeBeanDefaultPagesDescribers(Document doc) {
		NodeList beanLst = doc.getElementsByTagName("beanDefaultPages");
		if (beanLst != null) {
			for (int i = 0; i < beanLst.getLength(); i++) {
				Node currNode = beanLst.item(i);
				BeanDefaultPagesDescriber beanDesc = getBeanDefaultPagesDescriberFromNode(currNode);
				if (beanDesc != null && beanDesc.getBeanOperationDescribers() != null) {
					if (beanDefaultPages.get(beanDesc.getType()) != null)
						logger.info("Loading beanDefaultPages mapping for beanDefaultPages " + beanDesc.getType());
					beanDefaultPages.put(beanDesc.getType(), beanDesc);
				}
			}
		}
	}

	/**
	 * Every child that carries attributes becomes an operation describer; text and comment nodes
	 * have none and are skipped. Operations are keyed by action type, so two children with the
	 * same type keep only the last.
	 */
	private BeanDefaultPagesDescriber getBeanDefaultPagesDescriberFromNode(Node beanNode) {
		BeanDefaultPagesDescriber beanDefaultPagesDescriber = new BeanDefaultPagesDescriber();
		NamedNodeMap nodeMap = beanNode.getAttributes();
		Node typeAttr = nodeMap.getNamedItem(BeanDefaultPagesDescriber.Attributes.TYPE.toString());
		if (typeAttr != null) {
			beanDefaultPagesDescriber.setType(typeAttr.getNodeValue());
		}
		NodeList nLst = beanNode.getChildNodes();

		Hashtable<String, BeanOperationDescriber> beanOperationDescribers = new Hashtable<String, BeanOperationDescriber>();
		for (int i = 0; i < nLst.getLength(); i++) {
			Node currNode = nLst.item(i);
			if (currNode.hasAttributes()) {
				BeanOperationDescriber beanOperationDescriber = getOperationDescriberFromNode(currNode);
				beanOperationDescribers.put(beanOperationDescriber.getActionType(), beanOperationDescriber);
			}
		}
		beanDefaultPagesDescriber.setOperationDescribers(beanOperationDescribers);

		return beanDefaultPagesDescriber;
	}

	/**
	 * The returned describer is null only when the node has no attribute map. Callers pass only
	 * nodes with attributes, so in practice a describer is always returned.
	 */
	private BeanOperationDescriber getOperationDescriberFromNode(Node operationNode) {
		BeanOperationDescriber beanOperationDescriber = null;
		NamedNodeMap nodeMap = operationNode.getAttributes();
		Node actionTypeAttr = null;
		String strActionType = "";
		if (nodeMap != null) {
			actionTypeAttr = nodeMap.getNamedItem(BeanOperationDescriber.Attributes.ACTIONTYPE.toString());
			beanOperationDescriber = new BeanOperationDescriber();
			if (actionTypeAttr != null) {
				// The value must match the enum's toString exactly, with no trimming or case
				// folding. Anything other than CREATE, DELETE or READ leaves the action type
				// unset.
				strActionType = actionTypeAttr.getNodeValue();

				// Mutually exclusive attributes
				if (strActionType.equals(BeanOperationDescriber.ActionType.CREATE.toString()))
					beanOperationDescriber.setActionType(BeanOperationDescriber.ActionType.CREATE);
				if (strActionType.equals(BeanOperationDescriber.ActionType.DELETE.toString()))
					beanOperationDescriber.setActionType(BeanOperationDescriber.ActionType.DELETE);
				if (strActionType.equals(BeanOperationDescriber.ActionType.READ.toString()))
					beanOperationDescriber.setActionType(BeanOperationDescriber.ActionType.READ);
			}
			
			Node pageAttr = nodeMap.getNamedItem(BeanOperationDescriber.Attributes.PAGE.toString());
			if(pageAttr != null){
				String page = pageAttr.getNodeValue();
				beanOperationDescriber.setPage(page);
			}
			
			// The parameter list is always set, and is empty when the node has no parameter
			// children.
			List<BeanParameterDescriber> parameters = getBeanParameterDescriberFromOperationDescriberNode(operationNode);
			beanOperationDescriber.setParameters(parameters);
		}

		return beanOperationDescriber;
	}

	/**
	 * Element.getAttribute returns an empty string for a missing attribute, so a parameter without
	 * a name or field is still added, with "" in that slot rather than null.
	 */
	private List<BeanParameterDescriber> getBeanParameterDescriberFromOperationDescriberNode(Node operationNode) {
		List<BeanParameterDescriber> parsedParameter = Lists.newArrayList();
		NodeList nLst = operationNode.getChildNodes();
		for (int i = 0; i < nLst.getLength(); i++) {
			Node currNode = nLst.item(i);
			if ((currNode instanceof Element) && "parameter".equalsIgnoreCase(currNode.getNodeName())) { // Only Element include Attributes other
																																	 // are ignored (spaces, \n...)
				Element element = (Element) currNode;
				String name = element.getAttribute(BeanParameterDescriber.Attributes.NAME.toString());
				String field = element.getAttribute(BeanParameterDescriber.Attributes.FIELD.toString());
				parsedParameter.add(new BeanParameterDescriber(name, field));
			}
		}
		return parsedParameter;
	}

	/**
	 * Fills the action's own attributes, then walks the direct children in document order to
	 * collect params, tasks, forwards and action-level exceptions.
	 */
	private ActionDescriber getActionDescriberFromNode(Node node) {
		ActionDescriber actionDesc = new ActionDescriber();

		NamedNodeMap attributes = node.getAttributes();
		Node pathAttr = attributes.getNamedItem("path");
		if (pathAttr != null)
			actionDesc.setPath(pathAttr.getNodeValue());

		// A missing class attribute defaults to ForwardAction, so an action declared with only a
		// path still has a class.
		Node classNameAttr = attributes.getNamedItem("class");
		if (classNameAttr != null)
			actionDesc.setClassName(classNameAttr.getNodeValue());
		else
			actionDesc.setClassName("com.miriro.frontline.controller.actions.ForwardAction");

		// Boolean(String) is true only for "true" in any case; any other text, such as "yes",
		// means false.
		Node allowAnonymousAttr = attributes.getNamedItem("allowAnonymous");
		if (allowAnonymousAttr != null)
			actionDesc.setAllowAnonymous(new Boolean(allowAnonymousAttr.getNodeValue()));
		else
			actionDesc.setAllowAnonymous(false);

		Node loginPageAttr = attributes.getNamedItem("loginPage");
		if (loginPageAttr != null)
			actionDesc.setLoginPage(loginPageAttr.getNodeValue());
		else
			actionDesc.setLoginPage(null);

		NodeList childNodes = node.getChildNodes();
		Node currNode = null;
		String paramName = null;
		String paramValue = null;
		Node attribute = null;
		Map params = new Hashtable();
		// Subactions and initializers go into one list in the order they appear, so their relative
		// order in the XML decides their order in the list.
		List tasks = new Vector();
		Map forwards = new Hashtable();
		Map<String, ExceptionDescriber> actionExceptions = new HashMap();
		for (int i = 0; i < childNodes.getLength(); i++) {
			currNode = childNodes.item(i);

			// Child names are compared ignoring case. A param needs both name and value to be
			// kept.
			if ("param".equalsIgnoreCase(currNode.getNodeName())) {
				attributes = currNode.getAttributes();
				paramName = null;
				paramValue = null;
				attribute = attributes.getNamedItem("name");
				if (attribute != null) {
					paramName = attribute.getNodeValue();
				}
				attribute = attributes.getNamedItem("value");
				if (attribute != null) {
					paramValue = attribute.getNodeValue();
				}
				if (paramName != null && paramValue != null) {
					params.put(paramName, paramValue);
				}
			} else if ("subaction".equalsIgnoreCase(currNode.getNodeName())) {
				SubActionDescriber sad = getSubActionDescriberFromNode(currNode);
				if (sad != null)
					tasks.add(sad);
			} else if ("initializer".equalsIgnoreCase(currNode.getNodeName())) {
				InitializerDescriber id = getInitializerDescriberFromNode(currNode);
				if (id != null)
					tasks.add(id);
			} else if ("forward".equalsIgnoreCase(currNode.getNodeName())) {
				// forward, display and redirect children all share the forwards map keyed by their
				// code. A later child with the same code replaces an earlier one. A redirect is
				// recognised by its node name inside getForwardDescriberFromNode, so it passes
				// false like a forward.
				ForwardDescriber fd = getForwardDescriberFromNode(currNode, false);
				if (fd != null)
					forwards.put(fd.getCode(), fd);
			} else if ("display".equalsIgnoreCase(currNode.getNodeName())) {
				ForwardDescriber fd = getForwardDescriberFromNode(currNode, true);
				if (fd != null)
					forwards.put(fd.getCode(), fd);
			} else if ("redirect".equalsIgnoreCase(currNode.getNodeName())) {
				ForwardDescriber fd = getForwardDescriberFromNode(currNode, false);
				if (fd != null)
					forwards.put(fd.getCode(), fd);
			} 
			//Add exception if action descrider
			else if("exception".equalsIgnoreCase(currNode.getNodeName())) {
				ExceptionDescriber ed = getExceptionDescriberFromNode(currNode);
				if(ed!=null) {
					// These are stored in a HashMap, which accepts a null class name, unlike the
					// global exceptions Hashtable.
					actionExceptions.put(ed.getClassName(), ed);
				}
			}
		}

		// Added after the children are read, so it overrides any param the XML itself named
		// "ActionName".
		if (actionDesc.getPath() != null)
			params.put("ActionName", actionDesc.getPath());
		actionDesc.setParams(params);
		actionDesc.setTasks(tasks);
		actionDesc.setForwards(forwards);
		actionDesc.setActionExceptions(actionExceptions);

		return actionDesc;
	}

	/**
	 * Reads the class, id and scope attributes, then turns init_param and param children, in
	 * order, into one list of InitializerParamDescriber objects.
	 */
	private InitializerDescriber getInitializerDescriberFromNode(Node node) {
		InitializerDescriber describer = new InitializerDescriber();
		String className = null;
		String id = null;
		String scope = null;
		List initParams = new Vector();

		Node attribute = null;
		NamedNodeMap attributes = node.getAttributes();
		Node classNameAttr = attributes.getNamedItem("class");
		if (classNameAttr != null)
			className = classNameAttr.getNodeValue();
		Node idAttr = attributes.getNamedItem("id");
		if (idAttr != null)
			id = idAttr.getNodeValue();
		Node scopeAttr = attributes.getNamedItem("scope");
		if (scopeAttr != null)
			scope = scopeAttr.getNodeValue();

		NodeList children = node.getChildNodes();
		Node currNode = null;
		InitializerParamDescriber ipd = null;
		for (int i = 0; i < children.getLength(); i++) {
			currNode = children.item(i);
			if ("init_param".equalsIgnoreCase(currNode.getNodeName())) {
				ipd = new InitializerParamDescriber();
				NamedNodeMap paramAttributes = currNode.getAttributes();
				// An init_param without a name is skipped entirely.
				attribute = paramAttributes.getNamedItem("name");
				if (attribute == null)
					continue;
				ipd.setName(attribute.getNodeValue());
				// When absent, the scope defaults to "request".
				attribute = paramAttributes.getNamedItem("scope");
				if (attribute != null)
					ipd.setScope(attribute.getNodeValue());
				else
					ipd.setScope("request");

				// The type comes from the first attribute found in this order: method,
				// setProperty, addToMultivalProperty, removeFromMultivalProperty. For example,
				// with both method and setProperty present it becomes METHOD, and setProperty is
				// ignored. With none of them, no type is set but the parameter is still added.
				attribute = paramAttributes.getNamedItem("method");
				if (attribute != null) {
					ipd.setType(InitializerParamDescriber.METHOD);
					ipd.setMethodName(attribute.getNodeValue());
				} else {
					attribute = paramAttributes.getNamedItem("setProperty");
					if (attribute != null) {
						ipd.setType(InitializerParamDescriber.SET_PROPERTY);
						ipd.setSetPropertyName(attribute.getNodeValue());
					} else {
						attribute = paramAttributes.getNamedItem("addToMultivalProperty");
						if (attribute != null) {
							ipd.setType(InitializerParamDescriber.ADD_MULTIVAL);
							ipd.setAddToMultivalPropertyName(attribute.getNodeValue());
						} else {
							attribute = paramAttributes.getNamedItem("removeFromMultivalProperty");
							if (attribute != null) {
								ipd.setType(InitializerParamDescriber.REMOVE_MULTIVAL);
								ipd.setRemoveFromMultivalPropertyName(attribute.getNodeValue());
							}
						}
					}
				}

				initParams.add(ipd);
			}

			/**
			 * Insert Param supports only setProperty method
			 */
			if ("param".equalsIgnoreCase(currNode.getNodeName())) {
				ipd = new InitializerParamDescriber();
				ipd.setType(InitializerParamDescriber.SET_CONSTANT_PROPERTY);

				Node nameNode = currNode.getAttributes().getNamedItem("name");
				Node valueNode = currNode.getAttributes().getNamedItem("value");
				if (nameNode != null && valueNode != null) {
					ipd.setSetPropertyName(nameNode.getNodeValue());
					ipd.setName(nameNode.getNodeValue());
					ipd.setValue(valueNode.getNodeValue());
					initParams.add(ipd);
				} else {
					logger.error("Error initializer param, each 'param' node must have name/value attributes in xml initializer declaration with id: '" + id
							+ "' and class: '" + className + "'");
				}
			}

		}

		describer.setClassName(className);
		describer.setId(id);
		describer.setScope(scope);
		describer.setInitParams(initParams);

		return describer;
	}

	/**
	 * Returns null when the class attribute is missing, and getActionDescriberFromNode then leaves
	 * the subaction out of the action's task list.
	 */
	private SubActionDescriber getSubActionDescriberFromNode(Node node) {
		SubActionDescriber describer = new SubActionDescriber();

		NamedNodeMap attributes = node.getAttributes();
		Node classNameAttr = attributes.getNamedItem("class");
		if (classNameAttr != null) {
			describer.setClassName(classNameAttr.getNodeValue());
		} else
			return null;

		Node currNode = null;
		String paramName = null;
		String paramValue = null;
		Map params = new Hashtable();
		Map forwards = new Hashtable();

		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			currNode = childNodes.item(i);
			attributes = null;

			if ("param".equalsIgnoreCase(currNode.getNodeName())) {
				attributes = currNode.getAttributes();
				paramName = null;
				paramValue = null;
				Node attribute = attributes.getNamedItem("name");
				if (attribute != null)
					paramName = attribute.getNodeValue();
				attribute = attributes.getNamedItem("value");
				if (attribute != null)
					paramValue = attribute.getNodeValue();
				if (paramName != null && paramValue != null)
					params.put(paramName, paramValue);
			} else if ("result".equalsIgnoreCase(currNode.getNodeName())) {
				ForwardDescriber fd = getForwardDescriberFromNode(currNode, false);
				if (fd != null)
					forwards.put(fd.getCode(), fd);
			}
		}

		describer.setParams(params);
		describer.setResults(forwards);

		return describer;
	}

	
	/**
	 * Builds one forward from a forward, display, redirect or result node. The type depends on
	 * isDisplay, then on the node name, then on which of page, action or continue is present.
	 */
	private ForwardDescriber getForwardDescriberFromNode(Node node, boolean isDisplay) {
		ForwardDescriber fd = new ForwardDescriber();
		NamedNodeMap attributes = node.getAttributes();

		String action = null;
		String page = null;
		String continueToNext = null;
		String body = null;
		String jsImports = null;
		String forwardAttr = null;
		
		Vector jsImportsVector = new Vector();

		Node codeAttr = attributes.getNamedItem("code");
		if (codeAttr != null)
			fd.setCode(codeAttr.getNodeValue());

		Node pageAttr = attributes.getNamedItem("page");
		if (pageAttr != null)
			page = pageAttr.getNodeValue();

		Node actionAttr = attributes.getNamedItem("action");
		if (actionAttr != null)
			action = actionAttr.getNodeValue();

		Node continueAttr = attributes.getNamedItem("continue");
		if (continueAttr != null)
			continueToNext = continueAttr.getNodeValue();

		Node bodyAttr = attributes.getNamedItem("body");
		if (bodyAttr != null)
			body = bodyAttr.getNodeValue();
		
		Node forwardAttrAttr = attributes.getNamedItem("forwardAttr");
		if (forwardAttrAttr != null)
			forwardAttr = forwardAttrAttr.getNodeValue();
		
		Node jsImportsAttr = attributes.getNamedItem("jsInclude");

		// A body that points at an edit or read page gets its matching script first; edit wins if
		// both paths occur.
		if (body != null) {
			if (body.indexOf("/edit.jsp") >= 0) {
				jsImportsVector.add("/js/edit_js.jsp");
			} else if (body.indexOf("/read.jsp") >= 0) {
				jsImportsVector.add("/js/read_js.jsp");
			}
		}

		// For example, body "/forms/edit.jsp" with jsInclude "a.js, /js/edit_js.jsp" gives
		// ["/js/edit_js.jsp", "/a.js"]. Tokens are trimmed and given a leading slash, and
		// duplicates are dropped.
		if (jsImportsAttr != null) {
			jsImports = jsImportsAttr.getNodeValue().trim();
			StringTokenizer st = new StringTokenizer(jsImports, ",");
			String token = null;
			while (st.hasMoreTokens()) {
				token = st.nextToken().trim();
				if (!token.startsWith("/")) {
					token = "/" + token;
				}
				if (!jsImportsVector.contains(token))
					jsImportsVector.add(token);
			}
		}

		UserChoiceDescriber userChoiceDescriber = null;
		FieldNotEmptyDescriber fieldNotEmptyDescriber = null;
		// Only direct userChoice children are read, and each is passed to setUserChoiceDescriber
		// in turn. fieldNotEmpty elements count only when nested inside a userChoice, and each one
		// found is added to the forward.
		if (node.hasChildNodes()) {
			Node childNode = null;
			NodeList nLst = node.getChildNodes();
			for (int i = 0; i < nLst.getLength(); i++) {
				childNode = nLst.item(i);
				if (childNode.getNodeName().equals("userChoice")) {
					userChoiceDescriber = getUserChoiceDescriberFromNode(childNode, fd);
					fd.setUserChoiceDescriber(userChoiceDescriber);
					// Look for children into this child
					if (childNode.hasChildNodes()) {
						Node chldNode = null;
						NodeList nodeList = childNode.getChildNodes();
						for (int j = 0; j < nodeList.getLength(); j++) {
							chldNode = nodeList.item(j);
							if (chldNode.getNodeName().equals("fieldNotEmpty")) {
								fieldNotEmptyDescriber = getFieldNotEmptyDescriberFromNode(chldNode, fd);
								fd.addFieldNotEmptyDescriber(fieldNotEmptyDescriber);
							}
						}
					}

				}
			}
		}

		boolean isRedirect = "redirect".equalsIgnoreCase(node.getNodeName());
		// isDisplay is checked before the node name, so a display node always becomes DISPLAY.
		// Only display forwards receive the script list; the page attribute is not used for them.
		if (isDisplay) {
			fd.setType(ForwardDescriber.DISPLAY);
			if (action != null)
				fd.setAction(action);
			if (body != null)
				fd.setBody(body);
			fd.setJsIncludes(jsImportsVector);
		} else if (isRedirect) {
			// A redirect without a page is still returned after a warning, so it reaches the
			// forwards map with no page set.
			fd.setType(ForwardDescriber.REDIRECT);
			if (page != null)
				fd.setPage(page);
			else
				logger.warn("Page not defined in redirect method for node " + node.getNodeName());
			if (forwardAttr != null)
				fd.setForwardAttr(forwardAttr);
			
			Node	keepAttr = attributes.getNamedItem("keepAttr");
			if(keepAttr != null)
				fd.setKeepAttr(keepAttr.getNodeValue());
			
		} else {
			// Page takes precedence over action, and action over continue. With none of the three,
			// no type is set.
			if (page != null) {
				fd.setType(ForwardDescriber.PAGE);
				fd.setPage(page);
			} else if (action != null) {
				fd.setType(ForwardDescriber.ACTION);
				fd.setAction(action);
			} else if (continueToNext != null) {
				fd.setType(ForwardDescriber.CONTINUE);
				// Boolean(String) makes continue true only for "true" in any case.
				fd.setContinueToNext(new Boolean(continueToNext));
			}
		}

		return fd;
	}

	/**
	 * Copies each optional attribute that is present; absent ones leave the describer's values as
	 * they are. displayList and allFobs are true only for the text "true" in any case.
	 */
	private UserChoiceDescriber getUserChoiceDescriberFromNode(Node node, ForwardDescriber fd) {
		UserChoiceDescriber userChoiceDesc = new UserChoiceDescriber();
			NamedNodeMap usrChNodeMap = node.getAttributes();
			Node usrChPageAttr = usrChNodeMap.getNamedItem(UserChoiceDescriber.Attributes.PAGE.toString());
			if (usrChPageAttr != null) {
				String page = usrChPageAttr.getNodeValue();
				userChoiceDesc.setPage(page);
				logger.info("userChoiceDescriber for page " + page + " initialized");
			}
	
			Node usrChLstRedirAttr = usrChNodeMap.getNamedItem(UserChoiceDescriber.Attributes.LISTREDIRECT.toString());
			if (usrChLstRedirAttr != null) {
				userChoiceDesc.setListRedirect(usrChLstRedirAttr.getNodeValue());
			}
	
			Node usrChDisplayList = usrChNodeMap.getNamedItem(UserChoiceDescriber.Attributes.DISPLAYLIST.toString());
			if (usrChDisplayList != null) {
				userChoiceDesc.setDisplayList(Boolean.valueOf(usrChDisplayList.getNodeValue()));
			}
	
			Node usrChType = usrChNodeMap.getNamedItem(UserChoiceDescriber.Attributes.TYPE.toString());
			if (usrChType != null) {
				userChoiceDesc.setType(usrChType.getNodeValue());
			}
	
			Node usrChLstLbl = usrChNodeMap.getNamedItem(UserChoiceDescriber.Attributes.LISTLABEL.toString());
			if (usrChLstLbl != null) {
				userChoiceDesc.setListLabel(usrChLstLbl.getNodeValue());
			}
			
			Node allFobsAttr = usrChNodeMap.getNamedItem(UserChoiceDescriber.Attributes.ALLFOBS.toString());
			if(allFobsAttr != null){
				String nodeValue = allFobsAttr.getNodeValue();
				userChoiceDesc.setAllFobs(Boolean.valueOf(nodeValue));
			}
			
		return userChoiceDesc;
	}

	/**
	 * Reads the field, page, force and label attributes of one fieldNotEmpty node. Force is true
	 * only for "true" in any case, and missing attributes leave their fields unset.
	 */
	private FieldNotEmptyDescriber getFieldNotEmptyDescriberFromNode(Node childNode, ForwardDescriber fd) {
		// Look for FieldNotEmptys Nodes
		NamedNodeMap notEmptNodeMap = childNode.getAttributes();
		Node notEmptField = notEmptNodeMap.getNamedItem(FieldNotEmptyDescriber.Attributes.FIELD.toString());
		Node notEmptPage = notEmptNodeMap.getNamedItem(FieldNotEmptyDescriber.Attributes.PAGE.toString());
		Node notEmptForce = notEmptNodeMap.getNamedItem(FieldNotEmptyDescriber.Attributes.FORCE.toString());
		Node notEmptLabel = notEmptNodeMap.getNamedItem(FieldNotEmptyDescriber.Attributes.LABEL.toString());

		FieldNotEmptyDescriber fieldNotEmptyDesc = new FieldNotEmptyDescriber();
		String field = null;
		if (notEmptField != null) {
			field = notEmptField.getNodeValue();
			fieldNotEmptyDesc.setField(field);
		}
		if (notEmptPage != null) {
			String page = notEmptPage.getNodeValue();
			fieldNotEmptyDesc.setPage(page);
			logger.debug("fieldNotEmptyDescriber menu for field " + field + " & page : " + page + " initialized");
		}
		if (notEmptForce != null) {
			fieldNotEmptyDesc.setForce(Boolean.valueOf(notEmptForce.getNodeValue()));
		}
		if (notEmptLabel != null) {
			fieldNotEmptyDesc.setLabel(notEmptLabel.getNodeValue());
		}
		
		return fieldNotEmptyDesc;
	}

	/**
	 * A missing class or page attribute leaves that value null. Top-level callers drop entries
	 * without a class; per-action callers keep them.
	 */
	private ExceptionDescriber getExceptionDescriberFromNode(Node node) {
		ExceptionDescriber ed = new ExceptionDescriber();
		NamedNodeMap attributes = node.getAttributes();
		Node classAttr = attributes.getNamedItem("class");
		if (classAttr != null)
			ed.setClassName(classAttr.getNodeValue());
		Node pageAttr = attributes.getNamedItem("page");
		if (pageAttr != null)
			ed.setPage(pageAttr.getNodeValue());
		return ed;
	}

	/**
	 * Returns a fresh Hashtable copy, so callers can change it without affecting lookups by
	 * getActionDescriberFromPath.
	 */
	public Map getActions() {
		return new Hashtable(actions);
	}

	public Map getExceptions() {
		return new Hashtable(exceptions);
	}

	/**
	 * Looks up the exact path key with no normalisation, so "/foo" and "foo" are different
	 * actions. Returns null for an unknown path.
	 */
	public ActionDescriber getActionDescriberFromPath(String path) {
		if (actions == null) {
			return null;
		}
		ActionDescriber action = (ActionDescriber) actions.get(path);
		return action;
	}

	/**
	 * Debug entry point: args[0] and args[1] are the base and custom directories, resolved through
	 * the class loader as in the constructor. It logs the loaded configuration at debug level, and
	 * any load failure is logged instead of thrown.
	 */
	public static void main(String[] args) {
		try {
			Configurator config = new Configurator(args[0], args[1]);
			logger.debug("default page = " + config.getDefaultPage());
			logger.debug("default pages = " + config.getDefaultPages());
			logger.debug("master page = " + config.getMasterPage());

			Map exceptions = config.getExceptions();
			Iterator iter = exceptions.keySet().iterator();
			String key = "";
			ExceptionDescriber ed = null;
			while (iter.hasNext()) {
				key = (String) iter.next();
				ed = (ExceptionDescriber) exceptions.get(key);
				logger.debug("Exception");
				logger.debug("\tclass = " + ed.getClassName());
				logger.debug("\t page = " + ed.getPage());
			}

			Map actions = config.getActions();
			Set keys = actions.keySet();
			Iterator iter1 = keys.iterator();
			ActionDescriber element;
			while (iter1.hasNext()) {
				key = (String) iter1.next();
				element = (ActionDescriber) actions.get(key);
				logger.debug("Action");
				logger.debug("\tpath = " + element.getPath());
				logger.debug("\tclass = " + element.getClassName());
				logger.debug("\tallowAnonymous = " + element.isAllowAnonymous());
				logger.debug("\tParam\ufffdtres");
				Map params = element.getParams();
				for (Iterator iterator = params.keySet().iterator(); iterator.hasNext();) {
					String paramName = (String) iterator.next();
					logger.debug("\t\t" + paramName + " : " + params.get(paramName));
				}
				List tasks = element.getTasks();
				if (tasks != null && tasks.size() > 0)
					logger.debug("\tT\ufffdches");
				Iterator iterator1 = tasks.iterator();
				TaskDescriber task = null;
				while (iterator1.hasNext()) {
					task = (TaskDescriber) iterator1.next();
					if (task.getTaskType() == TaskDescriber.INITIALIZER) {
						logger.debug("\t\tInitializer");
						InitializerDescriber desc = (InitializerDescriber) task;
						logger.debug("\t\t\tclass : " + desc.getClassName());
						logger.debug("\t\t\tid : " + desc.getId());
						logger.debug("\t\t\tscope : " + desc.getScope());
						List initParams = desc.getInitParams();
						InitializerParamDescriber paramDesc = null;
						Iterator paramIterator = null;
						logger.debug("\t\t\tParameters :");
						for (paramIterator = initParams.iterator(); paramIterator.hasNext();) {
							paramDesc = (InitializerParamDescriber) paramIterator.next();
							logger.debug("\t\t\t\t" + paramDesc.getName() + " : ");
							switch (paramDesc.getType()) {
							case InitializerParamDescriber.ADD_MULTIVAL:
								logger.debug("addToMultival - " + paramDesc.getAddToMultivalPropertyName());
								break;
							case InitializerParamDescriber.METHOD:
								logger.debug("m\ufffdthode - " + paramDesc.getMethodName());
								break;
							case InitializerParamDescriber.REMOVE_MULTIVAL:
								logger.debug("removeFromMultival - " + paramDesc.getRemoveFromMultivalPropertyName());
								break;
							case InitializerParamDescriber.SET_PROPERTY:
								logger.debug("setProperty - " + paramDesc.getSetPropertyName());
								break;
							}
						}
					} else if (task.getTaskType() == TaskDescriber.SUBACTION) {
						logger.debug("\t\tSubaction");
						SubActionDescriber desc = (SubActionDescriber) task;
						logger.debug("\t\t\tclass : " + desc.getClassName());
						logger.debug("\t\t\tparams : " + desc.getParams());
						logger.debug("\t\t\tForwards : ");
						Map forwards = element.getForwards();
						Iterator fwIterator = forwards.keySet().iterator();
						ForwardDescriber fw = null;
						while (fwIterator.hasNext()) {
							String code = (String) fwIterator.next();
							fw = (ForwardDescriber) forwards.get(code);
							logger.debug("\t\t\t\t" + code + " : ");
							switch (fw.getType()) {
							case ForwardDescriber.DISPLAY:
								logger.debug("display :");
								logger.debug("action - " + fw.getAction());
								logger.debug(" / ");
								logger.debug("body - " + fw.getBody());
								break;
							case ForwardDescriber.ACTION:
								logger.debug("action - " + fw.getAction());
								break;
							case ForwardDescriber.CONTINUE:
								logger.debug("continue - " + fw.isContinueToNext());
								break;
							case ForwardDescriber.PAGE:
								logger.debug("page - " + fw.getPage());
								break;
							}
						}
					}
				}
				logger.debug("\tForwards");
				Map forwards = element.getForwards();
				Iterator iterator2 = forwards.keySet().iterator();
				ForwardDescriber fw = null;
				while (iterator2.hasNext()) {
					String code = (String) iterator2.next();
					fw = (ForwardDescriber) forwards.get(code);
					logger.debug("\t\t" + code + " : ");
					switch (fw.getType()) {
					case ForwardDescriber.DISPLAY:
						logger.debug("display :");
						logger.debug("action - " + fw.getAction());
						logger.debug(" / ");
						logger.debug("body - " + fw.getBody());
						break;
					case ForwardDescriber.ACTION:
						logger.debug("action - " + fw.getAction());
						break;
					case ForwardDescriber.CONTINUE:
						logger.debug("continue - " + fw.isContinueToNext());
						break;
					case ForwardDescriber.PAGE:
						logger.debug("page - " + fw.getPage());
						break;
					}
				}
			}
		} catch (SAXException e) {
			logger.error("STACK TRACE", e);
		} catch (IOException e) {
			logger.error("STACK TRACE", e);
		} catch (ParserConfigurationException e) {
			logger.error("STACK TRACE", e);
		} catch (FactoryConfigurationError e) {
			logger.error("STACK TRACE", e);
		} catch (FrontlineException e) {
			logger.error("STACK TRACE", e);
		}
	}

	/**
	 * Falls back to "/index.jsp" when no file declared a default_page with a page attribute.
	 */
	public String getDefaultPage() {
		return (defaultPage != null) ? defaultPage : "/index.jsp";
	}

	/**
	 * Looks up the exact runtime class name, then retries with a fresh instance of the superclass
	 * built by its no-argument constructor. For example, with only java.io.IOException mapped, a
	 * FileNotFoundException misses and then matches on IOException. The search ends with null when
	 * a superclass cannot be instantiated or is not an Exception, which happens at Throwable.
	 */
	public ExceptionDescriber getExceptionDescriberFromException(Exception e) {
		if (e == null)
			return null;

		ExceptionDescriber ed = null;
		ed = (ExceptionDescriber) exceptions.get(e.getClass().getName());
		if (ed == null) {
			try {
				Exception s = (Exception) e.getClass().getSuperclass().newInstance();
				return getExceptionDescriberFromException(s);
			} catch (InstantiationException ie) {
				return ed;
			} catch (IllegalAccessException iae) {
				return ed;
			} catch (ClassCastException cce) {
				return ed;
			}
		} else {
			return ed;
		}
	}

	public String getMasterPage() {
		return masterPage;
	}

	public String getLoginPage() {
		return loginPage;
	}

	/**
	 * Tries "actionClassName-code", then "any-code", then the global default page. For example,
	 * asking for class "com.x.A" and code "error" checks "com.x.A-error", then "any-error", then
	 * getDefaultPage().
	 */
	public String getDefaultPage(String actionClassName, String code) {
		String def = (String) defaultPages.get(actionClassName + "-" + code);
		if (def == null)
			def = (String) defaultPages.get("any-" + code);
		return (def != null) ? def : getDefaultPage();
	}

	/**
	 * Returns the live map rather than a copy, so changes through it affect later default page
	 * lookups.
	 */
	protected Map getDefaultPages() {
		return defaultPages;
	}
	
	/**
	 * Returns the live map; setBeanDefaultPages replaces it wholesale.
	 */
	public Map<String, BeanDefaultPagesDescriber> getBeanDefaultPages() {
		return beanDefaultPages;
	}
	
	@Deprecated
	public Map<String,BeanDefaultPagesDescriber> getBeans() {
		return beanDefaultPages;
	}
	
	@Deprecated
	public void setBeans(Map<String,BeanDefaultPagesDescriber> beans) {
		setBeanDefaultPages(beans);
	}
	
	public void setBeanDefaultPages(Map<String,BeanDefaultPagesDescriber> beans) {
		this.beanDefaultPages=beans;
	}

	/**
	 * Needs the shared instance to have been built through a loading getInstance overload, since
	 * getInstance() returns null before then. Logs an error for an unknown path and returns
	 * whether an action exists for this exact path.
	 */
	public static Boolean retrievingAction(String url) {
		ActionDescriber actionDesc = Configurator.getInstance().getActionDescriberFromPath(url);
		if (actionDesc == null) {
			logger.error("no action named" + url);}
		return actionDesc != null;
	}
}
