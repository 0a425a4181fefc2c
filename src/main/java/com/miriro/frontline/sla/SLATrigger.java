package com.miriro.frontline.sla;

import com.miriro.frontline.BasicBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The trigger provides events launched during the database access.
 * The various events are :
 *   - objectInitialized
 *   - objectChanged
 * 
 */
public abstract class SLATrigger 
{
	
  private static final Log logger = LogFactory.getLog(SLATrigger.class);
  
  private SLAManager slaManager = null;

	/**
	 * Default constructor.
   * 
	 */
	protected SLATrigger() 
	{
	}

  /**
   * Return the instance of SLAManager.
   * 
   * @return SLAManager
   */
  protected final SLAManager getSlaManager() 
  {
    return slaManager;
  }

  /**
   * Set the instance of SLAManager.
   * 
   * @param manager SLAManager
   */
  protected final void setSlaManager(SLAManager manager) 
  {
    slaManager = manager;
  }

	/**
	 * This method is called when an object is modified. You can obviously obtain 
   * the modified object's fields via the object parameter.
   * 
	 * @param object Bean for which a change has occurred
	 */
	public abstract void objectChanged(BasicBean object);

	/**
	 * This method is called when an object is initialized. It contains the object's ID.
   * 
	 * @param objectID Identifier of the object that has been initialized
	 */
	public abstract void objectInitialized(String objectID);

	/**
	 * Return the instance of SLATrigger with its parameters 
   * (from the configuration file ).
   * 
   * @param manager SLAManager
   * @param configFilePath SLA configuration file path
   * @return SLATrigger 
	 */
	public static SLATrigger getInstance(SLAManager manager, String configFilePath)
	{
		InputStream is = null;

    // Class.getResourceAsStream resolves a path without a leading "/" relative to the Utils
    // class's package.
    try
    {
      is = Class.forName("com.miriro.frontline.Utils").getResourceAsStream(configFilePath);
    }
    catch(ClassNotFoundException cnfe)
    {
      logger.error("STACK TRACE", cnfe);
    }
 
    SLATrigger trigger = null;

		if(is != null) 
		{
			try 
			{
				trigger = initialize(manager, is);
			} 
			catch (SAXException saxe)
			{
				logger.error("STACK TRACE", saxe);
			} 
			catch(IOException ioe) 
			{
				logger.error("STACK TRACE", ioe);
			} 
			catch(ParserConfigurationException pce) 
			{
				logger.error("STACK TRACE", pce);
			} 
			catch(FactoryConfigurationError fce) 
			{
				logger.error("STACK TRACE", fce);
			}
		}

		// Every failure, a missing resource, bad XML or no matching trigger, ends in
		// SLADefaultTrigger, so this never returns null.
		if(trigger == null) 
		{
			logger.debug("SLATrigger Instance Building - Cannot retrieve the configuration from " + configFilePath + ".");
			logger.debug("SLATrigger Instance Building - Creation of the default SLATrigger instead.");

      trigger = new SLADefaultTrigger();
    }

		// The manager is set after construction on both paths, so implementations cannot use it in
		// their constructor.
		trigger.setSlaManager(manager);
		return trigger;
	}

	/**
	 * Return the instance of SLATrigger with its parameters for a context.
   * 
   * @param manager SLAManager
   * @param is InputStream
   * @return SLATrigger  
	 * @throws SAXException XML Parsing problem
	 * @throws IOException Input Output problem
	 * @throws ParserConfigurationException Parser configuration problem
	 * @throws FactoryConfigurationError DocumentBuilderFactory problem
	 */
	private static SLATrigger initialize(SLAManager manager, InputStream is) 
    throws SAXException,IOException,ParserConfigurationException,
      FactoryConfigurationError 
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// external entities are never resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = factory.newDocumentBuilder().parse(is);
		NodeList liste = document.getElementsByTagName("trigger");
		Node node = null;
    SLATrigger trigger = null;
		if (liste != null) 
		{
			for(int i=0; i<liste.getLength(); i++) 
			{	
				node = liste.item(i);
				// Only trigger elements whose "for" attribute equals the context name are used.
				// The loop does not stop, so the last match wins.
				Node forAttribute = node.getAttributes().getNamedItem("for");
				if (forAttribute != null && manager.getContext().getContextName().equals(forAttribute.getNodeValue()))
					trigger = initialize(node);
			}
		}
		return trigger;
	}

	/**
	 * Instantiate the SLATrigger from a node. This node contains parameters 
   * for the SLATrigger.
   * 
	 * @param node Node containing the SLATrigger parameters.
	 * @return Instance of SLATrigger
	 */
	private static SLATrigger initialize(Node node) 
	{
		Node classAttribute = node.getAttributes().getNamedItem("class");
		SLATrigger trigger = null;

    if(classAttribute != null) 
		{
      // The named class must extend SLATrigger and have an accessible no-argument constructor.
      String className = classAttribute.getNodeValue();
			if(className != null && !"".equals(className)) 
			{
				try 
				{
		    	// A class that is not an SLATrigger throws ClassCastException, which nobody
		    	// catches here or in getInstance.
		    	trigger = (SLATrigger) Class.forName(className).newInstance();
				} 
        catch(InstantiationException ie) 
        {
          logger.error("STACK TRACE", ie);
        } 
        catch(IllegalAccessException iae) 
        {
          logger.error("STACK TRACE", iae);
        } 
        catch(ClassNotFoundException cnfe) 
        {
          logger.error("STACK TRACE", cnfe);
        }

        // Instantiation failures leave trigger null, and getInstance then uses the default
        // trigger.
        if (trigger != null) 
				{
			    NodeList childNodes = node.getChildNodes();
			    Node currentNode = null;
			    Map<String, String> params = new Hashtable<String, String>();

          for(int i = 0; i < childNodes.getLength(); i++) 
					{
			      currentNode = childNodes.item(i);
						// Only direct children named param, in any case, are read. Nested ones are
						// ignored.
						if("param".equalsIgnoreCase(currentNode.getNodeName())) 
						{
							String name = null;
						  String value = null;

              if(currentNode.getAttributes().getNamedItem("name") != null)
                name = currentNode.getAttributes().getNamedItem("name").getNodeValue();

              if(currentNode.getAttributes().getNamedItem("value") != null)
                value = currentNode.getAttributes().getNamedItem("value").getNodeValue();

              // Hashtable rejects null keys and values, so a param missing either attribute is
              // dropped. A repeated name keeps the last value.
              if(name != null && value != null)
                params.put(name, value);
			      }
					}
					// params is passed even when empty, so implementations must handle no
					// parameters.
					trigger.initialize(params);
				}
			}
    }

	  return trigger;
	}

	/**
	 * Initialize the SLATrigger with parameters.
   * 
   * @param params Map containing parameters
	 */
	protected abstract void initialize(Map<String, String> params);
}
