/*
 * Turns rows of a table into an XML document with one miriroObject element per row and one
 * property element per field, each holding a display text and a system value. getStructure first
 * reads the data dictionary to sort every field into primary key, reference (Ref), foreign object
 * (Fob), attachment or plain column, and keeps those traits in a per-field Hashtable. getXML then
 * fetches the rows with BasicBean.listSummary and walks each row's fields through that map to pick
 * how the value is written. retrieveFieldBean matches a possibly colon-prefixed field name to its
 * dictionary bean. escapeXml and escapeCData make text fit for attributes, element text and CDATA
 * sections.
 */
package com.miriro.frontline.ws;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.axis.encoding.Base64;

/**
 * Renders rows of a table as XML miriroObject elements. The shape of each property is derived from
 * the data dictionary by getStructure.
 */
public class TransformXML implements Serializable
{
    /**
     * Single-row form: it builds a filter on the table's ID column and delegates with list=false,
     * so the output has no miriroObjectList wrapper around the one miriroObject.
     */
    public String getXML(String table,String id,String[] fields,String jsp,HttpSession session,FlContext context)
    {
        // Stays null if the dictionary lookup or the formatting below throws; the trace is printed
        // and the delegate is still called with this null filter.
        String[][] query = null;
        try{
            // rechercher l'id par le dico
            DataDictionary dico=context.getDataDictionary();
            ObjectsBean monObj=dico.getTable("Sql", table);
            String radical = monObj.getObjRadical();
            // The ID column is the table radical followed by "ID", e.g. radical "Per" gives
            // "PerID" and a filter "PerID = " followed by the id as Utils.formatToSQL renders it.
            String DesignationID = radical + "ID";
            // faire la query
            String chaineQuery=""+DesignationID+" = "+Utils.formatToSQL(context, id);
            // The condition is wrapped in a one-by-one two-dimensional array, the shape every
            // getXML overload passes on as pQuery.
            String[][] myQuery={{chaineQuery}};
            query=myQuery;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Passes the caller's field list through unchanged; a null list makes the delegate render
        // every field of the table.
        return getXML(table,fields,query,jsp,session,context,false);
    }
    /**
     * List form: the rows matching pQuery are wrapped in an miriroObjectList element.
     */
    public String getXML (String table, String[] fields, String[][] pQuery, String jsp, HttpSession session,FlContext context)
    {
    	return getXML(table, fields, pQuery, jsp, session, context, true);
    }
    /**
     * Shared renderer behind both public forms. It resolves the field traits, fetches the matching
     * rows, then writes the XML declaration, an optional list wrapper and one miriroObject per
     * row. Any exception raised inside the main try block is printed and makes the method return
     * null, so callers get either a complete document or nothing.
     */
    public String getXML (String table, String[] fields, String[][] pQuery, String jsp, HttpSession session,FlContext context, boolean list)
    {
    	String resultRetour = null;

        StringBuffer resultat=new StringBuffer("");
        // Maps each field name (as passed, prefix included) to its traits; with fields null it
        // covers every field of the table.
        Hashtable structure= getStructure(table, fields, session, context);
        // These three fixed patterns write every sys value, so system values read the same for all
        // users, while disp values use the patterns from the user's FlLocale. A Date value of 5
        // March 2024 14:07:09 has sys "05/03/2024 14:07:09" for a DateTime, "05/03/2024" for a
        // Date and "14:07:09" for a Time.
        SimpleDateFormat sdfDateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
        // champs takes every key of the structure, including the skip entries getStructure adds
        // for attachment file-name columns. Those columns are therefore fetched with the row even
        // though they are not written as properties of their own.
        String[] champs=new String[structure.size()];
        Enumeration e = structure.keys();
        int cmpt=0;
        System.out.println("********les cl\ufffds de la structure********");
        while( e.hasMoreElements() )
        {
            champs[cmpt]=(String)e.nextElement();
            System.out.println(champs[cmpt]);
            cmpt++;
        }

       try{
    	   // With no explicit list, properties follow the Hashtable's key order, not the
    	   // dictionary's order.
    	   if (fields == null)
    		   fields = champs;
           // Rows come back as a Vector of Hashtables keyed by the same names as champs, so a row
           // value is looked up with the requested field name.
           Vector vecteur = BasicBean.listSummary(session,context,table,champs,pQuery,null,0,0,false);
           DataDictionary dico=context.getDataDictionary();
           // The session has to hold FlLocale and actorLng; without FlLocale the locale call below
           // throws and the method returns null.
           FlLocale fl=(FlLocale)session.getAttribute("FlLocale");
           String languageID = (String) session.getAttribute("actorLng");
           // The language attribute is the reference code of the actor's language id under
           // ActLngPrinc, not the raw id.
           String language = dico.getRefCode("ActLngPrinc",languageID);
           String locale = fl.getLocale().toString();
           // A session without a timezone falls back to the JVM default, so the timezone attribute
           // is always filled.
           TimeZone timezoneObj = (TimeZone) session.getAttribute("timezone");

           if (timezoneObj == null)
       	    	timezoneObj = TimeZone.getDefault();
           
           String timezone = timezoneObj.getID();
           resultat.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
           // The wrapper is opened only for the list form and closed after the row loop under the
           // same flag.
           if (list)
        	   resultat.append("\n<miriroObjectList>");
        	   
           // An empty row set yields just the XML declaration, plus the empty wrapper in list
           // form.
           for (int cmpVect=0;cmpVect<vecteur.size();cmpVect++)
           {
        	   resultat.append("\n\t<miriroObject xmlns=\"http://www.e-deal.com/ws\" xmlns:edv=\"http://www.e-deal.com/ws/edealvalue\" object=\""+escapeXml(table)+"\" ");
        	   resultat.append("language=\""+escapeXml(language)+"\" locale=\""+escapeXml(locale)+"\" timezone=\""+escapeXml(timezone)+"\">");
	           System.out.println("taille "+structure.size());
	           // Iterates over the requested fields, not champs, so skip entries are reached only
	           // when a caller names them.
	           for (int cmpHash=0;cmpHash<fields.length;cmpHash++)
	           {
	               // A name absent from the structure leaves desChamps null, and the next line
	               // throws, which ends in a null result.
	               Hashtable desChamps = (Hashtable)structure.get(fields[cmpHash]);
	               // Skip entries are attachment file-name columns; their content is written
	               // inside the attachment's disp element, not as a property.
	               String skip = (String)desChamps.get("skip");
	               if (skip == null)
	               {
		               String primaryKey=(String)desChamps.get("primaryKey");
		               String name=(String)desChamps.get("name");
		               String object=(String)desChamps.get("object");
		               String fobObject=(String)desChamps.get("fobObject");
		               String type=(String)desChamps.get("type");
		               String refType=(String)desChamps.get("refType");
		               String mvl=(String)desChamps.get("mvl");
		               String attachment=(String)desChamps.get("attachment");
		               // The two file-name keys are set only for attachments that have a matching
		               // FileName column; otherwise both stay null.
		               String fileNameField = null;
		               String longFileNameField =null;
		               if (attachment != null)
		               {
		                   fileNameField=(String)desChamps.get("fileName");
		                   longFileNameField=(String)desChamps.get("longFileName");
		               }
		              
		               // Reads the current row's value under the requested name; a multi-valued
		               // field holds a Vector here, others a single object.
		               Object value=((Hashtable)vecteur.elementAt(cmpVect)).get(fields[cmpHash]);
		               ObjectsBean fobObjectBean=(ObjectsBean)desChamps.get("fobObjectBean");
		               ObjectsBean pkObjectBean=(ObjectsBean)desChamps.get("pkObjectBean");

		               // Key properties show the owning object's text from pkObjectBean.toString
		               // and the raw id in sys; value.toString() requires a non-null key value.
		               if (primaryKey!=null && primaryKey.equals("true"))
		               {
		               	   resultat.append("\n\t\t<property object=\""+escapeXml(object)+"\" name=\""+escapeXml(fields[cmpHash])+"\" type=\"edv:"+escapeXml(type)+"\" mvl=\"edv:"+escapeXml(mvl)+"\">");
		                   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(pkObjectBean.toString(session,value.toString()))+"]]></disp>");
		                   resultat.append("\n\t\t\t\t<sys>"+escapeXml(value)+"</sys>\n\t\t\t</value>\n\t\t</property>");
		               }
		               else if (type.equals("Ref"))
		               {
		               	   // Reference fields carry a refType taken from the field's control code,
		               	   // which picks how disp is formatted; sys is the stored value and
		               	   // refCode is the dictionary code.
		               	   resultat.append("\n\t\t<property object=\""+escapeXml(object)+"\" name=\""+escapeXml(fields[cmpHash])+"\" type=\"edv:"+escapeXml(type)+"\"" +" refType=\"edv:"+escapeXml(refType)+"\" mvl=\"edv:"+escapeXml(mvl)+"\">");
			                   if (value!=null)
			                   {
			                       // For a multi-valued reference each element of the Vector is
			                       // written as its own value element, each closed after its
			                       // refCode.
			                       if (mvl.equals("true"))
			                       {
			                           Vector resultMult=(Vector)value;
			                           Object objet;
			                           String resInterm;
			                           for (int b=0;b<resultMult.size();b++)
			                           {
			                           	    // Text-like references take their display from
			                           	    // getRefDisp with the FlLocale, so the shown label
			                           	    // follows the user's language.
			                           	    if (refType.equals("Binary")||refType.equals("Boolean")||refType.equals("String"))
			                           	    {
			                           	        objet = dico.getRefDisp(fl,fields[cmpHash],(String)resultMult.get(b));
			                           	        resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(objet.toString())+"]]></disp>");
				                        		resultat.append("\n\t\t\t\t<sys>"+escapeXml(resultMult.get(b))+"</sys>");
			                           	    }
			                           	    else if (refType.equals("Float")||refType.equals("Integer"))
			                           	    {
			                           	    	// Numeric references format the looked-up display
			                           	    	// value with the locale's DecimalFormat;
			                           	    	// DecimalFormat.format only accepts a Number, so
			                           	    	// getRefDisp has to return one here.
			                           	    	DecimalFormat decimalFormat = fl.getDecimalFormat();
			                           	    	objet = dico.getRefDisp(fl,fields[cmpHash],(String)resultMult.get(b));
			                           	    	resInterm = decimalFormat.format(objet);
			                           	        resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(resInterm)+"]]></disp>");
				                        		resultat.append("\n\t\t\t\t<sys>"+escapeXml(resultMult.get(b))+"</sys>");
			                           	    }
			                           	    else if (refType.equals("DateTime"))
			                           	    {
			                           	    	// Date-like references use the getRefDisp overload
			                           	    	// without a locale and cast its result to Date
			                           	    	// before formatting it with the user's date-time
			                           	    	// pattern.
			                           	    	objet = dico.getRefDisp(fields[cmpHash],(String)resultMult.get(b));
			                           	    	SimpleDateFormat simpleDateForm = fl.getDateTimeFormat();
			                           		    resInterm = simpleDateForm.format((Date)objet);
			                           	        resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
				                        		resultat.append("\n\t\t\t\t<sys>"+ sdfDateTime.format((Date)resultMult.get(b))+"</sys>");
			                           	    }
			                           	    else if (refType.equals("Time"))
			                           	    {
			                           	    	objet = dico.getRefDisp(fields[cmpHash],(String)resultMult.get(b));
			                           	    	SimpleDateFormat simpleDateForm = fl.getTimeFormat();
			                           		    resInterm = simpleDateForm.format((Date)objet);
			                           	        resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
				                        		resultat.append("\n\t\t\t\t<sys>"+sdfTime.format((Date)resultMult.get(b))+"</sys>");
			                           	    }
			                           	    else if (refType.equals("Date"))
			                           	    {
			                           	    	objet = dico.getRefDisp(fields[cmpHash],(String)resultMult.get(b));
			                           	    	SimpleDateFormat simpleDateForm = fl.getDateFormat();
			                           		    resInterm = simpleDateForm.format((Date)objet);
			                           	        resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
				                        		resultat.append("\n\t\t\t\t<sys>"+sdfDate.format((Date)resultMult.get(b))+"</sys>");
			                           	    }
			                           	    // Every element gets a refCode after its disp and sys,
			                           	    // taken from the dictionary by field name and stored
			                           	    // value.
			                           	    resultat.append("\n\t\t\t\t<refCode>"+escapeXml(dico.getRefCode(fields[cmpHash],(String)resultMult.get(b)))+"</refCode>\n\t\t\t</value>");
			                           }
			                           resultat.append("\n\t\t</property>");
			                       }
			                       else
			                       {
			                           // Single-valued references follow the same branches as the
			                           // loop above, keyed on value.toString().
			                           Object objet;
			                           String resInterm;
			                           if (refType.equals("Binary")||refType.equals("Boolean")||refType.equals("String"))
	                           	       {
	                           	      	   objet = dico.getRefDisp(fl,fields[cmpHash],value.toString());
	                           	      	   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(objet.toString())+"]]></disp>");
	                           	      	   resultat.append("\n\t\t\t\t<sys>"+escapeXml(value)+"</sys>");
	                           	       }
	                           	       else if (refType.equals("Float")||refType.equals("Integer"))
	                           	       {
	                           	    	  DecimalFormat decimalFormat = fl.getDecimalFormat();
	                           	    	  objet = dico.getRefDisp(fl,fields[cmpHash],value.toString());
			                           	  resInterm = decimalFormat.format(objet);
		                           	      resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(resInterm)+"]]></disp>");
		                           	      resultat.append("\n\t\t\t\t<sys>"+escapeXml(value)+"</sys>");
	                           	       }
	                           	       else if (refType.equals("Time"))
	                           	       {
	                           	      	   objet = dico.getRefDisp(fields[cmpHash],value.toString());
	                           	      	   SimpleDateFormat simpleDateForm = fl.getTimeFormat();
	                           	      	   resInterm = simpleDateForm.format((Date)objet);
		                           	       resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
		                           	       resultat.append("\n\t\t\t\t<sys>"+sdfTime.format((Date)value)+"</sys>");
	                           	       }
	                           	       else if (refType.equals("DateTime"))
	                           	       {
	                           	      	   objet = dico.getRefDisp(fields[cmpHash],value.toString());
	                           	      	   SimpleDateFormat simpleDateForm = fl.getDateTimeFormat();
	                           	      	   resInterm = simpleDateForm.format((Date)objet);
		                           	       resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
		                           	       resultat.append("\n\t\t\t\t<sys>"+sdfDateTime.format((Date)value)+"</sys>");
	                           	       }
	                           	       else if (refType.equals("Date"))
	                           	       {
	                           	      	   objet = dico.getRefDisp(fields[cmpHash],value.toString());
	                           	      	   SimpleDateFormat simpleDateForm = fl.getDateFormat();
	                           	      	   resInterm = simpleDateForm.format((Date)objet);
		                           	       resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
		                           	       resultat.append("\n\t\t\t\t<sys>"+sdfDate.format((Date)value)+"</sys>");
	                           	       }
			                           // Closes both the value and the property, since a single
			                           // value ends the property.
			                           resultat.append("\n\t\t\t\t<refCode>"+escapeXml(dico.getRefCode(fields[cmpHash],value.toString()))+"</refCode>\n\t\t\t</value>\n\t\t</property>");

			                       }
			                   }
			                   else {
			                       // A null reference is written as an empty value element so the
			                       // property is still present.
			                       resultat.append("\n\t\t\t<value/>\n\t\t</property>");
			                   }
		               }
		               else if (fobObject!=null)
		               {
		                   // Fob fields point at another table; getStructure sets attachment to
		                   // "true" when that table is Attachment and to "false" otherwise, so
		                   // attachment is never null in this branch.
		                   Vector resAttachName =null;
		                   if (attachment.equals("true"))
		               	   {
		               	 	   // Attachments are typed Binary and carry the file content instead
		               	 	   // of a sys value.
		               	 	   resultat.append("\n\t\t<property object=\""+escapeXml(object)+"\" name=\""+escapeXml(fields[cmpHash])+"\" type=\"edv:Binary\""+" mvl=\"edv:"+escapeXml(mvl)+"\">");
		                       if (value!=null)
		                       {
		                           if (mvl.equals("true"))
		                           {
		                               Vector resultMult=(Vector)value;
		                               Vector lesNomsDesFichiers = null;
		                               // The file names sit in the row under the sibling column's
		                               // full name (longFileNameField), one per attachment at the
		                               // same index.
		                               if (fileNameField != null)
		                                   lesNomsDesFichiers = (Vector)((Hashtable)vecteur.elementAt(cmpVect)).get(longFileNameField);
		                               for (int b=0;b<resultMult.size();b++)
		                               {
		                               	    // When there are fewer names than attachments, the
		                               	    // extra ones get an empty disp.
		                               	    if (lesNomsDesFichiers != null && lesNomsDesFichiers.size() > b)
		                        	        	resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(lesNomsDesFichiers.elementAt(b).toString())+"]]></disp>");
		                               	    else
		                               	    	resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp/>");
				                  		    // Each element is an attachment id; the bean loads the
				                  		    // stored file for it.
				                  		    AttachmentBean attach = new AttachmentBean((String)resultMult.get(b),context);
				                  			byte[] sendBytes = null;
				                  			try{
				                  	                // An uninitialized file field is swallowed, leaving
				                  	                // sendBytes null so an empty file element is written
				                  	                // instead.
				                  	                sendBytes = attach.getAttFile();
				                  	        }catch(FieldNotInitializedException fnie){}
				                  		    if (sendBytes!=null)
				                  		    {
				                  	             // Base64 output has no "]" character, so the encoded
				                  	             // text goes into CDATA without escapeCData.
				                  	             String encoded = Base64.encode(sendBytes);
				                  	             String contentType = attach.getAttContentType();
				                  	             resultat.append("\n\t\t\t\t<file encoding=\"Base64\" type=\""+escapeXml(contentType)+"\"><![CDATA["+encoded+"]]></file>\n\t\t\t" +
				                  	             		"</value>");
				                  		    }
				                  		    else {
				                  		        resultat.append("\n\t\t\t\t<file encoding=\"Base64\" />\n\t\t\t</value>");
				                  		    }
		                               }
		                               resultat.append("\n\t\t</property>");
		                           }
		                           else
		                           {
		                          	   // A single attachment shows its file name when the
		                          	   // dictionary has a FileName column for it, else an empty
		                          	   // disp.
		                          	   if (fileNameField != null)
		                          	   {
		                          	   	   String fileName = (String)((Hashtable)vecteur.elementAt(cmpVect)).get(longFileNameField);
		                     		       resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(fileName)+"]]></disp>");
		                          	   }
		                          	   else
		                          	   	   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp/>");
		                               // The single value is cast to String as the attachment id.
		                               AttachmentBean attach = new AttachmentBean((String)value,context);
		                               byte[] sendBytes=null;
		                               try{
		                                   sendBytes = attach.getAttFile();
		                               }catch(FieldNotInitializedException fnie){}
		                           	   // The file element is written without a type attribute when
		                           	   // no bytes could be loaded.
		                           	   if (sendBytes!=null)
		                           	   {
		                                   String encoded = Base64.encode(sendBytes);
		                                   String contentType = attach.getAttContentType();
		                                   resultat.append("\n\t\t\t\t<file encoding=\"Base64\" type=\""+escapeXml(contentType)+"\"><![CDATA["+encoded+"]]></file>");
		                     		           resultat.append("\n\t\t\t</value>\n\t\t</property>");
		                           	   }
		                           	   else {
		                           		    resultat.append("\n\t\t\t\t<file encoding=\"Base64\" />\n\t\t\t</value>\n\t\t</property>");
		                           	   }
		                           }
		                       }
		                       else{
		                   	        // A null attachment value gives an empty value element.
		                   	        resultat.append("\n\t\t\t<value/>\n\t\t</property>");
		                       }
		               	    }
		               	    else {
		               	    	// This branch names the property after the field's FldSql rather
		               	    	// than the requested name, so a request for "X:CompID" yields
		               	    	// name="CompID".
		               	    	resultat.append("\n\t\t<property object=\""+escapeXml(object)+"\" name=\""+escapeXml(name)+"\" type=\"edv:Fob\""+" fobObject=\""+escapeXml(fobObject)+"\" mvl=\"edv:"+escapeXml(mvl)+"\">");
			                    if (value!=null)
			                    {
			                        // Multi-valued Fob fields write one value per linked id, each
			                        // with the linked row's text in disp and the id in sys.
			                        if (mvl.equals("true"))
			                        {
			                            Vector resultMult = (Vector)value;
			                            for (int b=0;b<resultMult.size();b++)
			                            {
			               	            	// The display text comes from the target table's bean,
			               	            	// given the session and the id.
			               	            	resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(fobObjectBean.toString(session,resultMult.get(b).toString()))+"]]></disp>");
			                            	resultat.append("\n\t\t\t\t<sys>"+escapeXml(resultMult.get(b))+"</sys>");
			                            	// The '&' is written as "&amp;" so the link stays
			                            	// valid XML text. For example, jsp "show.jsp", object
			                            	// "X" and id 42 give "show.jsp?table=X&amp;id=42".
			                            	if (jsp!=null) {
			                            		resultat.append("\n\t\t\t\t<fobUrl>"+escapeXml(jsp)+"?table="+escapeXml(fobObject)+"&amp;id="+escapeXml(resultMult.get(b))+"</fobUrl>");
			                                }
			                            	resultat.append("\n\t\t\t</value>");
			                            }
			                            resultat.append("\n\t\t\t</property>");
			                        }
			                        else
			                        {
			                            // A single linked id is rendered the same way, and the
			                            // link is added only when jsp is given.
			                            resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(fobObjectBean.toString(session,value.toString()))+"]]></disp>");
			                          	resultat.append("\n\t\t\t\t<sys>"+escapeXml(value)+"</sys>");
			                          	if (jsp!=null) {
		                            		resultat.append("\n\t\t\t\t<fobUrl>"+escapeXml(jsp)+"?table="+escapeXml(fobObject)+"&amp;id="+escapeXml(value)+"</fobUrl>");
		                            	}
			                          	resultat.append("\n\t\t\t</value>\n\t\t</property>");
			                        }
			                    }
			                    else {
			           	           // A null link is written as an empty value element.
			           	           resultat.append("\n\t\t\t<value/>\n\t\t</property>");
			                    }
		  	                }
		               }
		               else
		               {
		                   /******* si c'est un simple field ***********/
		               	   resultat.append("\n\t\t<property object=\""+escapeXml(object)+"\" name=\""+escapeXml(fields[cmpHash])+"\" type=\"edv:"+escapeXml(type)+"\""+" mvl=\"edv:"+escapeXml(mvl)+"\">");
		       			   // Plain columns are formatted by their mapped type; a type none of the
		       			   // branches below matches writes neither disp nor sys.
		       			   if (value!=null)
			               {
			             	  if (mvl.equals("true"))
			               	  {
			               		  Vector resultMult = (Vector)value;
		                       	  for (int b=0;b<resultMult.size();b++)
		                       	  {
		                       	      // Text, binary and boolean values use toString for both disp
		                       	      // and sys, disp escaped for CDATA and sys for XML.
		                       	      if (type.equals("Binary")||type.equals("Boolean")||type.equals("String"))
		                       	  	      resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(resultMult.get(b).toString())+"]]></disp>\n\t\t\t\t<sys>"+escapeXml(resultMult.get(b).toString())+"</sys>\n\t\t\t</value>");
		                       	      else if (type.equals("Float")||type.equals("Integer"))
		                       	      {
		                       	    	   DecimalFormat decimalFormat = fl.getDecimalFormat();
			                       		   // Numbers are shown with the locale's DecimalFormat,
			                       		   // while sys keeps toString; a Double 1234.5 has sys
			                       		   // "1234.5" and a disp that depends on the locale's
			                       		   // separators.
			                       		   String resInterm = decimalFormat.format((resultMult.get(b)));
			                       		   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
				                       	   resultat.append("\n\t\t\t\t<sys>"+resultMult.get(b).toString()+"</sys>\n\t\t\t</value>");
		                       	      }
		                       	      else if (type.equals("Time"))
		                       	      {
		                       	      	   SimpleDateFormat simpleDateForm = fl.getTimeFormat();
			                       		   // Time, DateTime and Date elements must be Date
			                       		   // objects, since they are cast before formatting.
			                       		   String resInterm = simpleDateForm.format(((Date)resultMult.get(b)));
			                       		   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
				                       	   resultat.append("\n\t\t\t\t<sys>"+sdfTime.format((Date)resultMult.get(b))+"</sys>\n\t\t\t</value>");
		                       	      }
		                       	      else if (type.equals("DateTime"))
		                       	      {
		                       	      	   SimpleDateFormat simpleDateForm = fl.getDateTimeFormat();
			                       		   String resInterm = simpleDateForm.format(((Date)resultMult.get(b)));
		                       	      	   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
		                       	      	   resultat.append("\n\t\t\t\t<sys>"+sdfDateTime.format((Date)resultMult.get(b))+"</sys>\n\t\t\t</value>");
		                       	      }
		                       	      else if (type.equals("Date"))
		                       	      {
		                       	      	   SimpleDateFormat simpleDateForm = fl.getDateFormat();
			                       		   String resInterm = simpleDateForm.format(((Date)resultMult.get(b)));
		                       	      	   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
		                       	      	   resultat.append("\n\t\t\t\t<sys>"+sdfDate.format((Date)resultMult.get(b))+"</sys>\n\t\t\t</value>");
		                       	      }
		                       	  }
		                       	  resultat.append("\n\t\t</property>");
		               	   }
		               	   else
		               	   {
		               		   // A single String value is written with disp only, no sys element.
		               		   if (type.equals("String"))
		               		   {
		               			   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(value.toString())+"]]></disp>");
		               		   }
		               		   else if (type.equals("Binary")||type.equals("Boolean"))
		               			   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+escapeCData(value.toString())+"]]></disp>\n\t\t\t\t<sys>"+escapeXml(value.toString())+"</sys>");
		               		   else if (type.equals("Float")||type.equals("Integer"))
		               		   {
		               			   DecimalFormat decimalFormat = fl.getDecimalFormat();
		                       	   // DecimalFormat.format accepts any Number here, so Integer and
		                       	   // Float values share one path.
		                       	   String resInterm = decimalFormat.format(value);
		                       	   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
		                       	   resultat.append("\n\t\t\t\t<sys>"+value.toString()+"</sys>");
		               		   }
		               		   else if (type.equals("DateTime"))
		               		   {
		               			   SimpleDateFormat simpleDateForm = fl.getDateTimeFormat();
		                       	   // DateFormat.format takes the value as an Object, which accepts
		                       	   // a Date or a Number.
		                       	   String resInterm = simpleDateForm.format(value);
		                       	   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
		                       	   resultat.append("\n\t\t\t\t<sys>"+sdfDateTime.format((Date)value)+"</sys>");
		               		   }
		               		   else if (type.equals("Date"))
		               		   {
		               			   SimpleDateFormat simpleDateForm = fl.getDateFormat();
		                       	   String resInterm = simpleDateForm.format((Date)value);
		                       	   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
		                       	   resultat.append("\n\t\t\t\t<sys>"+sdfDate.format((Date)value)+"</sys>");
		               		   }
		               		   else if (type.equals("Time"))
		               		   {
		               			   SimpleDateFormat simpleDateForm = fl.getTimeFormat();
		                       	   String resInterm = simpleDateForm.format((Date)value);
		                       	   resultat.append("\n\t\t\t<value>\n\t\t\t\t<disp><![CDATA["+resInterm+"]]></disp>");
		                       	   resultat.append("\n\t\t\t\t<sys>"+sdfTime.format((Date)value)+"</sys>");
		               		   }
			                   // Closes the value opened by whichever branch ran, then the
			                   // property.
			                   resultat.append("\n\t\t\t</value>\n\t\t</property>");
		               	   }
			               }
			               else
			               {
			             	  // A null plain value gives an empty value element.
			             	  resultat.append("\n\t\t\t<value/>\n\t\t</property>");
			               }
		               }
	               }
	           }
    	      // Each row's object is closed before the next row starts.
    	      resultat.append("\n\t</miriroObject>");
           }
           if (list)
        	   resultat.append("\n</miriroObjectList>");
           // The result is set only after every row is written; an exception part way leaves it
           // null.
           resultRetour=resultat.toString();
       }
       catch (Exception g) {
           g.printStackTrace();
       }
       return resultRetour;
    }

    /**
     * Builds the trait map getXML reads: for each field, name, primaryKey, object and mvl, then
     * either fobObject, fobObjectBean and attachment (with fileName and longFileName for
     * attachments), or refType for references, plus type. It is keyed by the field name as
     * requested, prefix kept. Failures after the field lookup are printed and whatever was built
     * so far is returned.
     */
    private Hashtable getStructure(String table,String[] pFields,HttpSession session,FlContext context)
    {
    	String[] fields = null;
    	// With no field list, the names come from every field whose owning object has this table's
    	// SQL name.
    	if (pFields != null)
    	{
    		fields = pFields;
    	}
    	else
    	{
    		Vector<Hashtable> fieldList = null;
    		try
    		{
	    		// The summary query reads only FldID and FldSql; the FldSql values become the
	    		// field names.
	    		fieldList = FieldBean.listSummary(context,new String[]{"FldID","FldSql"},new String[][]{{"FldObjID:ObjSQL = "+Utils.formatToSQL(context, table)}});
	    		String[] tmp = new String[fieldList.size()];
	    		for (int f = 0; f < fieldList.size(); f++)
	    		{
	    			tmp[f] = (String)fieldList.elementAt(f).get("FldSql");
	    		}
	    		fields = tmp;
    		}catch(Exception e){}
    	}
        Hashtable resultat=null;
        String[][] query=null;
        String[] fieldsChange=null;
        fieldsChange = new String[fields.length];
        for (int k =0;k<fields.length;k++)
        {
        	// Only the text after the last colon is the column name, so "A:B:PerName" gives
        	// "PerName".
        	int index = fields[k].lastIndexOf(":");
            if (index != -1)
            {
            	fieldsChange[k] = fields[k].substring(index+1);
            }
            else{
            	fieldsChange[k] = fields[k];
            }
        }
        for (int i=0;i<fieldsChange.length;i++)
            System.out.println(fieldsChange[i]);
        String fieldsSQL="(";
        // Builds an IN list from the short names, each passed through formatToSQL; for "PerName"
        // and "X:CompID" it gives "FldSQL in (" + the formatted "PerName" + "," + the formatted
        // "CompID" + ")".
        for (int i=0;i<fieldsChange.length;i++)
        {
            fieldsSQL=fieldsSQL+ Utils.formatToSQL(context, fieldsChange[i]);
            if (i==fieldsChange.length-1)
                fieldsSQL=fieldsSQL+")";
            else
                fieldsSQL=fieldsSQL+",";
        }
        fieldsSQL= "FldSQL"+" in "+fieldsSQL;
        // With an explicit list the dictionary is filtered by those names; without one it is
        // filtered by owning table.
        if (pFields != null)
        	query=new String[][]{{fieldsSQL}};
        else
        	query=new String[][]{{"FldObjID:ObjSql = "+Utils.formatToSQL(context, table)}};
        try{
            DataDictionary dico=context.getDataDictionary();
            //on recupere tous les fields de cette table
            Vector mesFields=FieldBean.list(context,query);
            resultat = new Hashtable();
            // Loops over the names as requested, so the map keys keep any prefix while the beans
            // are found by short name.
            for (int j=0;j<fields.length;j++)
            {
                Hashtable hash=new Hashtable();
                Object objet = null;
                // A name with no matching bean yields null and the next call throws, which ends
                // the loop and returns the partial map.
                FieldBean monField=retrieveFieldBean(fields[j],mesFields);
                String name=monField.getFldSql();
                objet=hash.put("name",monField.getFldSql());
                String objId=monField.getFldObjID();
                ObjectsBean monObj=dico.getTable("id",objId);
                //Traitement pour la primary key
                if (name.length()<=5)
                {
                    // A name of at most five characters ending in "ID" is taken as the primary
                    // key: "PerID" (five) is one, "CompID" (six) is not. Short names not ending in
                    // "ID" get no primaryKey entry, which getXML reads as not a key.
                    String chaineTest=name.substring(name.length()-2);
                    if (chaineTest.equals("ID"))
                    {
                        objet=hash.put("primaryKey","true");
                        hash.put("pkObjectBean",monObj);
                    }
                }
                else {
                    // Names longer than five characters are never keys.
                    objet=hash.put("primaryKey","false");
                }
                // object is the SQL name of the table that owns the field, not the table passed
                // in.
                String objSql=monObj.getObjSql();
                objet=hash.put("object",objSql);
                //determination de son type
                String tableID =null;
                // Both link ids can be unset; the exception is swallowed so the null decides the
                // branch below.
                try{
                	tableID=monField.getFldFobID();
                }catch(FieldNotInitializedException fnie){}
                String refID=null;
                try{
                	refID=monField.getFldTabID();
                }catch(FieldNotInitializedException fnie){}
                // mvl is always set to "true" or "false", so getXML can compare it without a null
                // check.
                if (monField.isFldMultival())
                    objet=hash.put("mvl","true");
                else
                    objet=hash.put("mvl","false");
                //possib 1 que ce soit une refbean (fob)
                if (tableID!=null)
                {
                    // A Fob field gets the target table's SQL name and bean for display and links,
                    // and the type "Fob".
                    ObjectsBean matable=dico.getTable("id",tableID);
                    String nomMaTable=matable.getObjSql();
                    hash.put("fobObject",nomMaTable);
                    hash.put("fobObjectBean",matable);
                    objet=hash.put("type","Fob");
                    if (nomMaTable.equals("Attachment"))
                    {
                        hash.put("attachment","true");
                        // For an attachment named like "PerPhotoID", the dictionary is checked for
                        // "PerPhotoFileName" to find the file-name column.
                        if (name.endsWith("ID"))
                        {
                            String chaine1 = name.substring(0,name.length()-2);
                            String fileName=chaine1+"FileName";
                            boolean fileNameExist = false;
                            try{
                                FieldBean fb = dico.getFieldByName(fileName);
                                // A missing or failing lookup is swallowed and leaves the flag
                                // false, so the attachment just has no file name.
                                if (fb.getID()!=null)
                                    fileNameExist=true;
                            }catch (Exception e) {};
                            if (fileNameExist)
                            {
                                hash.put("fileName",fileName);
                                Hashtable frere=new Hashtable();
                                frere.put("name",fileName);
                                frere.put("skip","true");
                                // The sibling key keeps the request prefix: "X:PerPhotoID" gives
                                // "X:PerPhotoFileName", stored with skip so it is fetched but not
                                // rendered, and recorded as longFileName.
                                String rs=fields[j].substring(0,fields[j].length()-2)+"FileName";
                                resultat.put(rs, frere);
                               hash.put("longFileName",rs);
                            }
                        }
                    }
                    else
                    {
                        // Other targets are marked "false" so getXML renders them as links rather
                        // than files.
                        hash.put("attachment","false");
                    }

                }
                else if (refID!=null)
                {

                    // A reference field without a control column shows its Te1, the
                    // dictionary's display column.
                    String cotrl="Te1";
                    // An unset control keeps the Te1 default.
                    try{
                    	cotrl=monField.getFldControl();
                    }catch(FieldNotInitializedException fnie){}
                    objet=hash.put("type","Ref");
                    objet=hash.put("refType", cotrl);
                    String typeTest =(String) hash.get("refType");
                    // Te1 to Te3 map to String, Nu1 to Nu3 to Float and Da1 to Da3 to DateTime;
                    // any other control code is kept as the refType unchanged.
                    if (typeTest.equals("Te1")||typeTest.equals("Te2")||typeTest.equals("Te3"))
                        objet=hash.put("refType","String");
                    else if (typeTest.equals("Nu1")||typeTest.equals("Nu2")||typeTest.equals("Nu3"))
                    	objet=hash.put("refType","Float");
                    else if (typeTest.equals("Da1")||typeTest.equals("Da2")||typeTest.equals("Da3")){
                    	//Cas où l'on ne sait pas si l'on a une date ou une dateTime
                    	objet=hash.put("refType","DateTime");
                    }
                }
                else
                {
                    /*-------------** cas 2 refbean(simple) ou datebean ou numberbean **---------------*/
                    String typeID=monField.getFldFltID();
                    // Plain columns take the reference code of their FldFltID; some codes are
                    // pipe-joined groups compared as whole strings, e.g.
                    // "CHAR|VARCHAR|LONGVARCHAR|CLOB" becomes String. An unmatched code is kept as
                    // is.
                    String typeCode=dico.getRefCode("FldFltID", typeID);
                    objet=hash.put("type",typeCode);
                    String typeTest = (String) hash.get("type");
                    if (typeTest.equals("BINARY|VARBINARY|LONGVARBINARY|BLOB" ))
                        objet=hash.put("type","Binary");
                   else if (typeTest.equals("BIT" ))
                        objet=hash.put("type","Boolean");
                   else if (typeTest.equals("DATE" ))
                        objet=hash.put("type","Date");
                   else if (typeTest.equals("TIMESTAMP" ))
                	   objet=hash.put("type","DateTime");
                   else if (typeTest.equals("REAL" ))
                	   objet=hash.put("type","Float");
                   else if (typeTest.equals("FLOAT|DOUBLE" ))
                	   objet=hash.put("type","Float");
                   else if (typeTest.equals("INTEGER" ) || typeTest.equals("TINYINT" ) || typeTest.equals("BIGINT" ) || typeTest.equals("SMALLINT" ))
                	   objet=hash.put("type","Integer");
                   else if (typeTest.equals("CHAR|VARCHAR|LONGVARCHAR|CLOB" ))
                	   objet=hash.put("type","String");
                   else if (typeTest.equals("TIME" ))
                	   objet=hash.put("type","Time");
                }
                // Stored under the requested name, which is also the row key getXML uses.
                resultat.put(fields[j], hash);
            }
        }
        catch (Exception k) {
            // The trace is printed and the map built so far is returned, null if the failure came
            // before it was created.
            k.printStackTrace();
        }
        return resultat;
    }
    /**
     * Replaces the five predefined XML entities. For example, a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. A null value becomes "null".
     */
    static String escapeXml(Object value)
    {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Splits each "]]>" across two CDATA sections: inside the caller's wrapper, "a]]>b" becomes
     * "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b". A null value becomes "null".
     */
    private static String escapeCData(Object value)
    {
        return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
    }

    /**
     * Strips the prefix from the requested name and returns the first bean whose FldSql equals it,
     * or null when none matches.
     */
    private FieldBean retrieveFieldBean(String nomLong,Vector mesFieldBeans)
    {
        FieldBean res=null;
        String nomCourt=null;
        int index = nomLong.lastIndexOf(":");
        if (index!=-1)
            nomCourt = nomLong.substring(index+1);
        else
            nomCourt=nomLong;
        for (int i=0;i<mesFieldBeans.size();i++)
        {
            String curName=null;
            try{
                curName=((FieldBean)mesFieldBeans.elementAt(i)).getFldSql();
            }catch (FieldNotInitializedException e) {e.printStackTrace();}
            if (curName!=null)
            {
                if (curName.equals(nomCourt))
                {
                    res=(FieldBean)mesFieldBeans.elementAt(i);
                    break;
                }
            }
        }
        return res;
    }
}
