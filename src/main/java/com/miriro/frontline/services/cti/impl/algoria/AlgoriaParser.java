/*
 * Static helpers that read values out of dom4j XML replies: most methods take the text of the
 * first int element anywhere in the document and return it as a number, while the others search
 * CGenericConnection elements for one whose device number matches the caller's and whose state or
 * direction matches a fixed word. A match yields either its m_connectionId text or the first
 * non-blank m_UserDisplay among its users, and no match yields null. parseGetToken returns the
 * text of the first Guid element. The methods share no state, so they can be called in any order
 * and from any thread.
 */
package com.miriro.frontline.services.cti.impl.algoria;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Node;

public class AlgoriaParser
{
	
	// The logger
	private final static Log logger = LogFactory.getLog(AlgoriaParser.class);	


    public AlgoriaParser()
    {
    }


    /**
     * The caller must pass a document holding an int element. The first one in document order is
     * used and parsed with Integer.parseInt, so "5" gives 5 and "-1" gives -1, while text with
     * spaces or non-digits throws NumberFormatException; the other single-int readers below work
     * the same way.
     */
    public static int parseLoginAgent(Document document)
	{
    	
		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();
		return Integer.parseInt(retValue);
	}

	public static boolean parseLogoutAgent(Document document)
	{

		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();

		// The text is compared as an exact string rather than parsed, so "0" gives true, while
		// "00", " 0" or any other text gives false and nothing throws.
		if(retValue.equals("0"))
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	public static int parseDoOutboundCall(Document document)
	{
		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();
		return Integer.parseInt(retValue);
	}

	public static int parseInboundCallIncoming(Document document)
	{
		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();
		return Integer.parseInt(retValue);
	}

	public static int parseSingleStepTransfer(Document document)
	{
		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();
		return Integer.parseInt(retValue);
	}


    public static int parseReleaseCall(Document document)
	{
		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();
		return Integer.parseInt(retValue);
	}

    public static int parseHoldCall(Document document)
	{
		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();
		return Integer.parseInt(retValue);
	}


    public static int parseRetrieveCall(Document document)
	{
		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();
		return Integer.parseInt(retValue);
	}


    public static int parseConsultationCall(Document document)
	{
		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();
		return Integer.parseInt(retValue);
	}

    public static int parseAlternateCall(Document document)
	{
		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();
		return Integer.parseInt(retValue);
	}


    /**
     * Looks through every CGenericConnection at any depth and returns the m_connectionId of the
     * first one in document order whose device matches and whose state is "established". For
     * example, two connections for device 2001, the first "held" and the second "established",
     * yield the second one's id; no match gives null.
     */
    public static String parseCallIDOfEstablishedConnection(Document document, String deviceNumber)
	{
        
        

        // Matching on name() compares the full element name, so an element in a default namespace
        // is found without binding a prefix, whereas an element written with a prefix would not
        // match.
        List genericConnections = document.selectNodes("//*[name()='CGenericConnection']");

		for(Iterator it2 = genericConnections.iterator();it2.hasNext();)
		{
            Node genericConnection = (Node)it2.next();
            Node m_Device = genericConnection.selectSingleNode("*[name()='m_deviceNumber']");
            Node m_State = genericConnection.selectSingleNode("*[name()='m_currentState']");
			

			// A connection without m_deviceNumber is skipped; once the device matches,
			// m_currentState and m_connectionId must both be present.
			if((m_Device != null) && (m_Device.getText().equals(deviceNumber)) && (m_State.getText().equals("established")) )
			{
                Node connID = genericConnection.selectSingleNode("*[name()='m_connectionId']");                

                return new String(connID.getText());
            }
            
        }
        

        return null;

	}


    /**
     * Only connections nested as CGenericCCo, then m_Connections, then CGenericConnection are
     * searched, unlike the descendant search in the other methods. The first held connection for
     * the device that carries an m_connectionId wins; a held one without an id is passed over and
     * the search goes on.
     */
    public static String parseCallIDOfHeldConnectionWith3People(Document document, String deviceNumber)
	{
        
        List genericCCos = document.selectNodes("//*[name()='CGenericCCo']");

		for(Iterator it = genericCCos.iterator();it.hasNext();)
		{
            Node connection = (Node)it.next();
            List m_Connections = connection.selectNodes("*[name()='m_Connections']");
            
            for(Iterator it_conne = m_Connections.iterator();it_conne.hasNext();)
			{
                Node m_Connection = (Node)it_conne.next();

                List genericConnections = m_Connection.selectNodes("*[name()='CGenericConnection']");
                
                
                for(Iterator it2 = genericConnections.iterator();it2.hasNext();)
				{

                    Node genericConnection = (Node)it2.next();
                    Node m_Device = genericConnection.selectSingleNode("*[name()='m_deviceNumber']");
                    Node m_State = genericConnection.selectSingleNode("*[name()='m_currentState']");

										

					if((m_Device != null) && (m_Device.getText().equals(deviceNumber)) && (m_State.getText().equals("held")) )
					{
                        Node connID = genericConnection.selectSingleNode("*[name()='m_connectionId']");
						if(connID != null) {
							return connID.getText();
						}
                    }
                    
                }
            }
        }
			
        

        return null;

	}

	
	/**
	 * Returns the given actor number unchanged when that device has an established connection, and
	 * null otherwise, so callers can use it as a presence test.
	 */
	public static String ensureDeviceIsActive(Document document, String actorNumber)
	{

        List genericConnections = document.selectNodes("//*[name()='CGenericConnection']");

		for(Iterator it2 = genericConnections.iterator();it2.hasNext();)
		{
            Node genericConnection = (Node)it2.next();
            Node m_Device = genericConnection.selectSingleNode("*[name()='m_deviceNumber']");
            Node m_State = genericConnection.selectSingleNode("*[name()='m_currentState']");
			

			if((m_Device != null) && (m_Device.getText().equals(actorNumber)) && (m_State.getText().equals("established")) )
			{               
   				return actorNumber;
            }
            
        }


		return null;


	}


    /**
     * For the first held connection of the actor, returns the first trimmed, non-empty
     * m_UserDisplay among its users. If every display is blank, the search moves on to the next
     * connection.
     */
    public static String parseDeviceNumberOfHeldConnectionWith3People(Document document, String actorNumber)
	{
        
        List genericConnections = document.selectNodes("//*[name()='CGenericConnection']");

		for(Iterator it2 = genericConnections.iterator();it2.hasNext();)
		{
            Node genericConnection = (Node)it2.next();
            Node m_Device = genericConnection.selectSingleNode("*[name()='m_deviceNumber']");
            Node m_State = genericConnection.selectSingleNode("*[name()='m_currentState']");
			

			if((m_Device != null) && (m_Device.getText().equals(actorNumber)) && (m_State.getText().equals("held")) )
			{
                String EMPTY_STRING = "";
               
                // The held connection must have an m_Users child, and each CGenericUser must have
                // an m_UserDisplay.
                Node m_Users = genericConnection.selectSingleNode("*[name()='m_Users']");
                  
                List genericUsers = m_Users.selectNodes("*[name()='CGenericUser']");   
			
				for(Iterator users = genericUsers.iterator();users.hasNext();)
				{
					Node genericUser = (Node)users.next();
					Node deviceNumberNode = genericUser.selectSingleNode("*[name()='m_UserDisplay']");
					// Trimming makes a display of only spaces count as empty, and " 3004 " comes
					// back as "3004".
					String deviceNumber = deviceNumberNode.getText().trim();


					if(!deviceNumber.equals(EMPTY_STRING))
					{
						return deviceNumber;
					}
				}                          
               
            }
            
        }



		return null;


	}



    public static int parseClearConnection(Document document)
	{
		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();
		return Integer.parseInt(retValue);
	}

  /**
   * Connections are searched across the whole document on each pass over a CGenericCCo, so a
   * document without any CGenericCCo returns null even if it holds a held connection.
   */
  public static String parseCallIDOfHeldConnectionWith2People(Document document, String  phoneNumber)
	{

			List connections = document.selectNodes("//*[name()='CGenericCCo']");

			for(Iterator it = connections.iterator();it.hasNext();)
			{
				Node connection = (Node)it.next();
				List anyTypes = document.selectNodes("//*[name()='CGenericConnection']");

				for(Iterator it2 = anyTypes.iterator();it2.hasNext();)
				{
					Node anyTypeConnection = (Node)it2.next();
					// get(0) requires every CGenericConnection to have m_deviceNumber and
					// m_currentState children, and a matching one to have m_connectionId; a
					// missing child throws IndexOutOfBoundsException.
					Node m_Device = (Node)anyTypeConnection.selectNodes("*[name()='m_deviceNumber']").get(0);
					Node m_State = (Node)anyTypeConnection.selectNodes("*[name()='m_currentState']").get(0);

					if((m_Device != null) && (m_Device.getText().equals(phoneNumber)) && (m_State.getText().equals("held")) )
					{
						Node connID = (Node)anyTypeConnection.selectNodes("*[name()='m_connectionId']").get(0);
						if(connID != null) {
							return connID.getText();
						}
					}
				}
			}

		return null;

	}




    public static int parseReconnectCall(Document document)
	{
		Node node = document.selectSingleNode("//int");
		String retValue = node.getText();
		return Integer.parseInt(retValue);
	}


    /**
     * Like the held lookup, but the connection is chosen by m_connectionDirection "incoming", and
     * every m_Users child is searched in order for the first non-blank user display.
     */
    public static String parseDeviceNumberOfCinConnection(Document document, String actorNumber)
	{
        
        List genericConnections = document.selectNodes("//*[name()='CGenericConnection']");

		for(Iterator it2 = genericConnections.iterator();it2.hasNext();)
		{
            Node genericConnection = (Node)it2.next();
            Node m_Device = genericConnection.selectSingleNode("*[name()='m_deviceNumber']");
            Node m_CnDir = genericConnection.selectSingleNode("*[name()='m_connectionDirection']");
			

			if((m_Device != null) && (m_Device.getText().equals(actorNumber)) && (m_CnDir.getText().equals("incoming")) )
			{
                List m_Users = genericConnection.selectNodes("*[name()='m_Users']");


				
                for(Iterator iter = m_Users.iterator(); iter.hasNext(); )
				{
                    Node m_User = (Node)iter.next();
                    List genericUsers = m_User.selectNodes("*[name()='CGenericUser']");
                    for(Iterator iter2 = genericUsers.iterator(); iter2.hasNext(); )
					{
                        Node genericUser = (Node)iter2.next();
                        Node userDisplay = genericUser.selectSingleNode("*[name()='m_UserDisplay']");
                        String deviceNumber = userDisplay.getText().trim();
						String EMPTY_STRING = "";

						if(!deviceNumber.equals(EMPTY_STRING))
						{
                            return deviceNumber;
                        }
                    }
                }
            }
            
        }

        return null;

	}



    /**
     * Same search as the incoming variant but for m_connectionDirection "outgoing"; no match or
     * only blank displays gives null.
     */
    public static String parseDeviceNumberOfCoutConnection(Document document, String actorNumber)
	{
        
        List genericConnections = document.selectNodes("//*[name()='CGenericConnection']");

		for(Iterator it2 = genericConnections.iterator();it2.hasNext();)
		{
            Node genericConnection = (Node)it2.next();
            Node m_Device = genericConnection.selectSingleNode("*[name()='m_deviceNumber']");
            Node m_CnDir = genericConnection.selectSingleNode("*[name()='m_connectionDirection']");
			

			if((m_Device != null) && (m_Device.getText().equals(actorNumber)) && (m_CnDir.getText().equals("outgoing")) )
			{
                List m_Users = genericConnection.selectNodes("*[name()='m_Users']");


				for(Iterator iter_u = m_Users.iterator(); iter_u.hasNext(); )
				{					
                    Node m_User = (Node)iter_u.next();
                    List genericUsers = m_User.selectNodes("*[name()='CGenericUser']");
                    for(Iterator iter2 = genericUsers.iterator(); iter2.hasNext(); )
					{
                        Node genericUser = (Node)iter2.next();
                        Node userDisplay = genericUser.selectSingleNode("*[name()='m_UserDisplay']");
                        String deviceNumber = userDisplay.getText().trim();
						String EMPTY_STRING = "";

						if(!deviceNumber.equals(EMPTY_STRING))
						{
                            return deviceNumber;
                        }
                    }
                }
            }
            
        }


        return null;


	}





	/**
	 * Returns the text of the first Guid element anywhere in the token reply; the document must
	 * contain one.
	 */
	public static String parseGetToken(Document documentToken)
	{
		Node node = documentToken.selectSingleNode("//*[name()='Guid']");
		return node.getText();
	}




	
};
