/*
 * Queries Document rows for the session's actor, keeping only documents linked to a parent SQL
 * object that carry one of the actor's roles. getDocumentsList builds a full SELECT and returns
 * the rows newest first. hasDocument builds only the conditions, limited to documents that are not
 * archived and have DocIsWord = 1, and counts the matches. hasDocumentWordML looks up the WORDML
 * document type and delegates to hasDocument. An actor without roles always gets an empty result.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;

import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentBaseHelper extends BasicHelper<DocumentBean> {

	protected final static Log logger = LogFactory.getLog(DocumentBaseHelper.class);
	
	/**
	 * 
	 * Constructor
	 * 
	 * @param doc DocumentBean
	 */
	public DocumentBaseHelper(DocumentBean doc) {
		super(doc);
	}

	/**
	 * Retourne la liste des documents associés a un object parent
	 *
	 * @param typeDocID : type du document
	 * @param pObject : objet SQL parent
	 * @return  Vector des documents
	 *
	 */
	@SuppressWarnings("rawtypes")
	public static Vector getDocumentsList(HttpSession session,FlContext context, String typeDocID, String pObject){

		// The column list must stay in step with the keys array passed to listSQL below.
		StringBuffer sqlQuery = new StringBuffer("SELECT DISTINCT DocID, DocDate, DocActID, DocVersion, DocType, DocAttID, DocTitle, DocLngID");
		sqlQuery.append("\nFROM Document");
		sqlQuery.append("\nWHERE ");

    	DataDictionary dico = context.getDataDictionary();

        //retrieve the role of the connected user
        Vector roles=new Vector();

        try {
    		// A FrontlineException while loading the actor is ignored and leaves the role list
    		// empty, so the method returns no documents.
    		ActorBean actor = new ActorBean(ActorHelper.getSessionActorID(session), context);

			roles=actor.getRoles();
			
		} catch (FrontlineException ex) {

		} catch (AccessDeniedException e) {
			logger.error("STACK TRACE",e);
		}
        
		
		// Returning before the query means an actor without roles never sees documents, even
		// unrestricted ones.
		if (roles==null || roles.isEmpty())
			return new Vector();
		
		
        sqlQuery.append("\n\tDocType = "+Utils.formatToSQL(context,typeDocID));
        
        try{
        	
            // The parent is resolved through the data dictionary's "sql" table. If the lookup
            // fails, the DocObjID condition is left out and documents of this type are listed for
            // any object.
            sqlQuery.append("\n\tAND DocObjID = "+Utils.formatToSQL(context,dico.getTable("sql", pObject).getObjID()));

        }catch(Exception ex){//no link between object and the document
        	pObject = null;
        }
        
        String strRoleID = null;
        
        //only files with appropriate roles are returned 
        if(roles.size() > 0){
            // Each role is formatted as an SQL value and joined with ", ". With roles A and B the
            // condition is "MvaText IN ('A', 'B')" on the document's role rows.
            strRoleID = "\n\tAND EXISTS (SELECT MvaText FROM MvaDocRolesID WHERE MvaColID = DocID AND MvaText IN (";
	   		for(int i = 0; i < roles.size(); i++)
	    		  strRoleID += ((i == 0 ? "" : ", ") + Utils.formatToSQL(context,roles.elementAt(i)));				
			
	   		strRoleID+="))";
        }

        sqlQuery.append(strRoleID != null ? strRoleID : "");
        
        sqlQuery.append("\nORDER BY DocDate DESC");

        
        logger.debug(sqlQuery.toString());
        
        String[] keys={"DocID", "DocDate", "DocActID", "DocVersion", "DocType", "DocAttID", "DocTitle", "DocLngID"};
        
        Vector docList=new Vector();
        
        try{
         // A query error gives an empty vector, so callers cannot tell failure from no documents.
         docList = DocumentBean.listSQL(context, keys, sqlQuery.toString());
        }catch (FrontlineException e){
        	docList = new Vector();
        }        
        
        return docList;
	}
	
	
	/**
	 * Retourne vrai si un document existe
	 * 
	 * @param typeDocID : type du document
	 * @param objectSQL : ID du bean
	 * @return Boolean
	 *
	 */
	public static Boolean hasDocument(HttpSession session,FlContext context, String objectSQL, String typeDocID){

		// Holds only the conditions, without SELECT or WHERE, because Utils.countResult takes the
		// table name separately.
		StringBuffer sqlQuery = new StringBuffer();

    	DataDictionary dico = context.getDataDictionary();

        //retrieve the role of the connected user
        Vector roles=new Vector();

        try {
    		ActorBean actor = new ActorBean(ActorHelper.getSessionActorID(session), context);

			roles=actor.getRoles();
		} catch (FrontlineException ex) {

		} catch (AccessDeniedException e) {
			logger.error("STACK TRACE",e);
		}
        
		// Same rule as getDocumentsList: no roles means false without querying.
		if (roles==null || roles.isEmpty())
			return false;
		
        sqlQuery.append("\n\tDocType = "+Utils.formatToSQL(context,typeDocID));
        
        try{
        	
            // A failed table lookup drops the DocObjID condition, so the count then covers every
            // object of that type.
            sqlQuery.append("\n\tAND DocObjID = "+Utils.formatToSQL(context,dico.getTable("sql", objectSQL).getObjID()));

        }catch(Exception ex){
        	//no link between object and the document
        }
        
        //will search an actif document, not an archived one
        sqlQuery.append("\n\tAND DocIsArchive = 0");

        
        //will only return word documents
        sqlQuery.append("\n\tAND DocIsWord = 1");

        
        String strRoleID = null;
        
        //only files with appropriate roles are returned 
        if(roles.size() > 0){
            strRoleID = "\n\tAND EXISTS (SELECT MvaText FROM MvaDocRolesID WHERE MvaColID = DocID AND MvaText IN (";
	   		for(int i = 0; i < roles.size(); i++)
	    		  strRoleID += ((i == 0 ? "" : ", ") + Utils.formatToSQL(context,roles.elementAt(i)));				
			
	   		strRoleID+="))";
        }

        sqlQuery.append(strRoleID != null ? strRoleID : "");
                
       
        logger.debug(sqlQuery.toString());

        // Any count above zero is true; the document content is never loaded.
        int nbDoc = Utils.countResult(context, "Document", sqlQuery.toString());
        
        return nbDoc>0;
	}
	

	/**
	 * Retourne vrai si un document WORDML existe
	 * 
	 * @param objectSQL : ID du bean
	 * @return Boolean
	 *
	 */
	public static Boolean hasDocumentWordML(HttpSession session,FlContext context, String objectSQL){
		
    	DataDictionary dico = context.getDataDictionary();
		String typeDocID=null;
		
		try {
			// A failed reference lookup leaves typeDocID null, and the null is passed on to
			// hasDocument's DocType condition.
			typeDocID=dico.getRefIdByCode("DocType", "WORDML");
		} catch (Exception e) {
			
		}

		return hasDocument(session, context, objectSQL, typeDocID);

	}

}
