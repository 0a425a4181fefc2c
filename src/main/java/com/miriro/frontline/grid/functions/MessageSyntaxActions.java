/*
 * Renders the sender or senders of a stored mail as mailto links for a grid cell.
 * getMailSenderFromID loads the message, and dumpPart then walks its MIME tree. The walk fills a
 * shared outline table keyed by dotted level strings and a table mapping Content-ID to level.
 * dumpEnvelope formats the From addresses of each Message part as HTML. Only outline entry "1",
 * the top message's envelope node, is returned.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessageSyntaxActions 
{
	private static final Log logger = LogFactory.getLog(MessageSyntaxActions.class);
	
	/**
	 * 
	 * @param context
	 * @param session
	 * @param msgID
	 * @return Sender(s) of the message as mailto links
	 */
	public static String getMailSenderFromID(FlContext context, HttpSession session, String msgID) 
	{
		// If construction fails, msgBean stays null and the getMail call below throws inside its
		// own try, leaving mail null so "" is returned.
		MessagesBean msgBean = null;
		try {
			msgBean = new MessagesBean(msgID, session);
		} catch (FrontlineException e) {
			//DO NOTHING
		} catch (AccessDeniedException e) {
			//DO NOTHING
		}
		// toDisplay names the outline entry to return; dumpPart stores the top message's envelope
		// node under "1".
		String toDisplay = "1";
		String dbVendor = null;
		try {
			dbVendor = context.getContextParameter("DatabaseVendor");
		} catch (FrontlineException e1) {
			//DO NOTHING
		}
	  boolean bUTF = true;
	  if (("oracle").equalsIgnoreCase( dbVendor ))
	     bUTF = false;
	  Hashtable messageOutline = new Hashtable();
	  Hashtable levelFromCID = new Hashtable();
	  String displayType = "";
		try 
		{
			MessagesBean.Mail mail = null;
			try{ 
			  	mail= msgBean.getMail(null,null);
		  }catch (Exception e ) {
			  logger.error( "exception : " + e + " " + e.getMessage());
			  logger.error("STACK TRACE : ",e);
		  }
		  if(mail == null)
		  {
		  	return "";
		  }
		    MimeMessage m = mail.getMimeMessage();
		      String levelStub = "";
		      int level = 0;
		      // After this call, messageOutline holds "1" mapped to {"MESSAGE", sender links} when
		      // the top message is plain text or multipart, plus body and attachment entries.
		      dumpPart( session, messageOutline, levelStub, level, displayType, m,levelFromCID);
		      // toDisplay is split into stub and level; for example "2.3" gives stub "2." and
		      // level 3, and "1" gives stub "" and level 1.
		      if (toDisplay.lastIndexOf(".")!=-1) {
		         levelStub = toDisplay.substring(0, toDisplay.lastIndexOf(".") + 1);
		         level = new Integer(toDisplay.substring(toDisplay.lastIndexOf(".") + 1)).intValue();
		      }
		      else {
		         levelStub = "";
		         level = new Integer(toDisplay).intValue();
		      }
		      // A missing key is logged as a warning and gives "".
		      if (!messageOutline.containsKey(toDisplay)) {
		      	logger.warn("key to display not present in hashtable");
		      	return "";
		      }
		      StringBuffer body = new StringBuffer();
		      // Element 0 of the node is the "MESSAGE" marker and element 1 is the envelope HTML.
		      Vector node = (Vector)messageOutline.get(toDisplay);
	        return ((String)node.elementAt(1));
		} 
		catch (Exception e) 
		{
			logger.error(e+" "+e.getMessage());
			logger.error("STACK TRACE : ",e);
			return "";
		}
		
	}
	
/*
* Walks the given Part recursively and stores its envelope, bodies and attachments in messageOutline,
* keyed by their level in the message tree; Content-IDs are mapped to their level in levelFromCID.
*/
public static int dumpPart( HttpSession session, Hashtable messageOutline, String levelStub, int level, String displayType, Part p, Hashtable levelFromCID) throws Exception {

  // An envelope is only built for Message parts, meaning the top mail and nested rfc822 messages,
  // so only these produce "MESSAGE" nodes.
  String envelope = null;
  if (p instanceof Message)
    {envelope = dumpEnvelope( session, (Message)p).toString();}

  String ct= p.getContentType();
  String filename= p.getFileName();

  // On the first pass over the top message the level becomes 1 and the same part is walked again
  // with stub "1."; keys use levelStub.substring(2), which strips that prefix, so the top
  // message's entries get keys like "1", "1BODY", "2".
  if ((p.isMimeType("multipart/*") || p.isMimeType("text/plain")) && "".equals(levelStub)) {
    level++;
    dumpPart( session, messageOutline, levelStub+level+".", 0, displayType, p,levelFromCID);
    return level;
  }
  if (p.isMimeType("text/plain")) {
    level++;
    if (envelope!= null)
    {
       // The level is advanced past keys already taken, so the envelope node does not overwrite an
       // earlier entry.
       while (messageOutline.containsKey(levelStub.substring(2) + level)) {level++;}
       Vector node = new Vector(2);
       node.add(0,"MESSAGE");
       node.add(1,envelope);
       messageOutline.put(levelStub.substring(2) + level, node);
    }
    // The text is escaped and wrapped in pre so its line breaks show; the key is the level plus
    // "BODY", which keeps it apart from the node key.
    messageOutline.put(levelStub.substring(2) + level + "BODY" , "<pre WRAP='virtual'>" + escapeHtml((String) p.getContent()) + "</pre>");
    String cid = null;
    // If several Content-ID headers exist the last one wins; the cid then maps to this part's key,
    // for example cid to "1".
    for ( Enumeration headers = p.getAllHeaders() ; headers.hasMoreElements() ; )
	{
	  Header header = (Header) headers.nextElement();
		if ( "Content-ID".equalsIgnoreCase(header.getName()) )
		  {cid = header.getValue();}
	}
    if (levelStub!=null && cid!=null)
    {
    	levelFromCID.put(cid , levelStub.substring(2)+level);
    }
    return level;
  }
  if (p.isMimeType("multipart/*")) {
    Multipart mp = (Multipart)p.getContent();
    int count = mp.getCount();
    // For a two-part multipart/alternative only the second alternative is walked, and the envelope
    // is put at level+1 without the collision loop used in the general case.
    if (p.isMimeType("multipart/alternative") && count==2) 
    {
    	if (envelope!= null)
    	{
       Vector node = new Vector(2);
       node.add(0,"MESSAGE");
       node.add(1,envelope);
       messageOutline.put(levelStub.substring(2) + (level + 1), node);
        String cid = null;
        for ( Enumeration headers = p.getAllHeaders() ; headers.hasMoreElements() ; )
	    {
	  		Header header = (Header) headers.nextElement();
			if ( "Content-ID".equalsIgnoreCase(header.getName()) )
		  		{cid = header.getValue();}
		}
	    if (levelStub!=null && cid!=null)
	    {
	     levelFromCID.put(cid , levelStub.substring(2)+(level + 1));
	    }
		}
		// Returns the walked child's level, whereas the general multipart case returns -1.
		return dumpPart( session, messageOutline, levelStub,  level, displayType, mp.getBodyPart(1),levelFromCID);
    }
    if (envelope!= null)
    {
		     // Steps past keys already used, then puts the envelope at level+1.
		     while (messageOutline.containsKey(levelStub.substring(2) + (level + 1))) {level++;}
		     Vector node = new Vector(2);
		     node.add(0,"MESSAGE");
		     node.add(1,envelope);
	       messageOutline.put(levelStub.substring(2) + (level + 1) , node);
	    String cid = null;
        for ( Enumeration headers = p.getAllHeaders() ; headers.hasMoreElements() ; )
	    {
	  		Header header = (Header) headers.nextElement();
			if ( "Content-ID".equalsIgnoreCase(header.getName()) )
		  		{cid = header.getValue();}
		}
	    if (levelStub!=null && cid!=null)
	    {
	     levelFromCID.put(cid , levelStub.substring(2)+(level + 1));
	    }
    }
    // Every child starts from the same level and stub; the String, InputStream and fallback
    // branches step past keys already present before storing.
    for (int i=0; i<count; i++)
    {
    	dumpPart( session, messageOutline, levelStub, level, displayType,  mp.getBodyPart(i),levelFromCID);
    }
    // -1 marks that the multipart itself took no single level.
    return -1;
  }
  // An attached message is walked under its own stub; for example at stub "1." and level 1 it
  // becomes "1.2.", and its entries get keys such as "2.1" and "2.1BODY".
  if (p.isMimeType("message/rfc822")) {
    level++;
    dumpPart( session, messageOutline, levelStub+level+".", 0, displayType,  (Part)p.getContent(),levelFromCID);
    return level;
  }
  Object o = p.getContent();
  // Any other String content, such as HTML, is stored as returned by getContent under the next
  // free BODY key.
  if (o instanceof String) {
  	level++;
      while(messageOutline.containsKey(levelStub.substring(2) + level + "BODY"))
      { 
      	level++;
      }
      messageOutline.put(levelStub.substring(2) + level + "BODY" , o);
   	 String cid = null;
    for ( Enumeration headers = p.getAllHeaders() ; headers.hasMoreElements() ; )
	    {
	  		Header header = (Header) headers.nextElement();
			if ( "Content-ID".equalsIgnoreCase(header.getName()) )
		  		{cid = header.getValue();}
		}
	    if (levelStub!=null && cid!=null)
	    {
	     levelFromCID.put(cid , levelStub.substring(2)+(level));
	    }
    return level;
  }
  // Binary content becomes an attachment node {size label, file name} at the next free key.
  if (o instanceof InputStream) {
     level++;
     while (messageOutline.containsKey(levelStub.substring(2) + level))
     {level++;}
     Vector node = new Vector(2);
     int size = p.getSize();
     String sSize = "";
     // Sizes under 1024 bytes are shown in octets, sizes under 1024*1024 in whole Ko by integer
     // division, and larger ones in Mo rounded to two decimals; for example 5000 bytes gives 4 Ko
     // and 1572864 bytes gives 1.5 Mo.
     if(size < 1024) 
     {
       sSize = String.valueOf(size) + " " + Utils.getMessage(session, "L6376", "octets");
     } 
     else if(size < (1024*1024)) 
     {
     	 sSize = String.valueOf(size/1024) + " " + Utils.getMessage(session, "L6377", "Ko");
     } 
     else 
     {
       float moSize= Math.round(100F*size/(1024*1024F))/100.0F;
       sSize = String.valueOf(moSize) + " " + Utils.getMessage(session, "L6378", "Mo");
     }
     node.add(0,sSize);
     node.add(1,filename);
     messageOutline.put(levelStub.substring(2) + level, node);
     String cid = null;
    for ( Enumeration headers = p.getAllHeaders() ; headers.hasMoreElements() ; )
	    {
	  		Header header = (Header) headers.nextElement();
			if ( "Content-ID".equalsIgnoreCase(header.getName()) )
		  		{cid = header.getValue();}
		}
	    if (levelStub!=null && cid!=null)
	    {
	     levelFromCID.put(cid , levelStub.substring(2)+(level));
	    }

     return level;
  }
  // Content of any other kind is stored as an "unknown" node holding its toString value.
  level++;
  while (messageOutline.containsKey(levelStub.substring(2) + level))
  {level++;}
  Vector node = new Vector(2);
  node.add(0,"unknown");
  node.add(1,o.toString());
  messageOutline.put(levelStub.substring(2) + level, node);
  String cid = null;
    for ( Enumeration headers = p.getAllHeaders() ; headers.hasMoreElements() ; )
	    {
	  		Header header = (Header) headers.nextElement();
			if ( "Content-ID".equalsIgnoreCase(header.getName()) )
		  		{cid = header.getValue();}
		}
	    if (levelStub!=null && cid!=null)
	    {
	     levelFromCID.put(cid , levelStub.substring(2)+(level));
	    }
  return level;
 }

 /**
  * Each From address becomes an escaped mailto link showing the personal name, or the address when
  * there is no name, and links are joined with ", "; a null From list gives an empty buffer.
  */
 public static StringBuffer dumpEnvelope( HttpSession session, Message m ) throws Exception 
 {
   StringBuffer buf = new StringBuffer();
   Address[] a;
   if ((a = m.getFrom())!=null) 
   {
     for (int j=0; j<a.length; j++) 
     {
        String displayName = ((InternetAddress)a[j]).getPersonal()!=null?((InternetAddress)a[j]).getPersonal():((InternetAddress)a[j]).getAddress();
       if (j!=0) {buf.append(", ");}
       buf.append("<a href='mailto:"+ escapeHtml(((InternetAddress)a[j]).getAddress())+"'>"+escapeHtml(displayName) +"</a>");
     }
   }
   return buf;
 }

 // Sender names, addresses and plain text bodies come from the mail and must not be interpreted as HTML
 private static String escapeHtml( String s )
 {
   // null passes through unchanged; & is replaced first so that the entities added by the later
   // replacements are not escaped again.
   if (s == null) {return null;}
   return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
 }
	
}
