/*
 * Turns a stored raw mail message into an interaction record. execute loads the message named by
 * the msgID request parameter and parses it as MIME. It gathers the To, CC, BCC and From addresses
 * and looks up matching actor, person and journalist IDs through retrieveMailID, which runs the
 * UNION query built by getQuery. Request parameters can add more IDs and can write an address back
 * onto those records. When at least one actor and at least one person or journalist are known,
 * extractAttachment stores the attachments and the message through saveMessage; then the
 * interaction is saved and the source message is deleted.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.JournalistBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ValidateAttachTrashAction extends Action {
    private static final Log logger = LogFactory.getLog( ValidateAttachTrashAction.class );
    /**
     * Builds one SELECT per kept field and joins them with UNION. Each SELECT returns the object's
     * ID column, the matched value and, if given, pOtherField, for rows whose value equals any of
     * the addresses regardless of case. It throws when the address list is empty, or when neither
     * pFields nor pDefault is given.
     */
    public String getQuery ( FlContext flContext, String pFields, String pDefault, String pOtherField, Vector pVectAddress ) throws FrontlineException {
        // Variables
        String result = null;
        DataDictionary dico = flContext.getDataDictionary ();
        Vector vectMvaFields = new Vector ();
        Vector vectStdFields = new Vector ();

        if ( pVectAddress == null || pVectAddress.size () == 0 )
            throw new FrontlineException ( "[InteractionFromMail.getQuery()] no address value specified" );

        if ( pFields == null )
            pFields = pDefault;

        // Reached only after falling back to pDefault, so a null pFields with a non-null default
        // is accepted.
        if ( pFields == null )
            throw new FrontlineException ( "[InteractionFromMail.getQuery()] no field specified" );

        // Field names are separated by semicolons; for example "JouPerMail;JouProMail" yields two
        // fields and so two SELECTs.
        Vector vectFields = Utils.explodeList ( pFields, ";" );

        // Check on fields

        String objRadical = null, objSql = null;

        // A field whose dictionary lookup throws is logged and skipped, and the query is built
        // from the remaining fields.
        for ( int i = 0 ; i < vectFields.size () ; i++ ) {
            try {
                // Retrieve field description
                FieldBean fldBean = dico.getFieldByName ( ( String ) vectFields.elementAt ( i ) );

                // Check on field format
                if ( "CHAR|VARCHAR|LONGVARCHAR|CLOB".equals ( dico.getRefCode ( "FldFltID", fldBean.getFldFltID () ) ) ) {
                    // A field is kept only when its format reference code equals that literal
                    // string. Multi-valued fields go to a separate list because their values are
                    // read from a per-field Mva table rather than from a column.
                    if ( fldBean.isFldMultival () )
                        vectMvaFields.addElement ( vectFields.elementAt ( i ) );
                    else
                        vectStdFields.addElement ( vectFields.elementAt ( i ) );
                }

                // If object description is unknown, retrieve it
                if ( objRadical == null || objSql == null ) {
                    // The table radical and SQL name come from the first field whose object lookup
                    // succeeds and are never replaced, so every SELECT targets that one table.
                    try {
                        // Retrieve object description
                        ObjectsBean objBean = dico.getTable( "id", fldBean.getFldObjID () );
                        objRadical = objBean.getObjRadical ();
                        objSql = objBean.getObjSql();
                    }
                    catch ( Exception ex ) {
                    	logger.error("STACK TRACE",ex);
                    }
                }
            }
            catch ( Exception ex ) {
            	logger.error("STACK TRACE",ex);
            }
        }

        // Holds one query string per kept field: the single-valued fields first, then the
        // multi-valued ones.
        Vector vectQuery = new Vector ();

        // Requests on std fields
        for ( int i = 0 ; i < vectStdFields.size () ; i++ ) {
            // Example: with radical Act, table T, field ActMail and one address, this gives SELECT
            // DISTINCT ActID, ActMail FROM T WHERE UPPER(ActMail) IN (UPPER(x)), where x is the
            // address as returned by Utils.formatToSQL.
            String strQuery = "SELECT DISTINCT " + objRadical + "ID, " + ( String ) vectStdFields.elementAt ( i ) +
                    ( pOtherField == null ? "" : ( ", " + pOtherField ) ) +
                    " FROM " + objSql + " WHERE UPPER(" + ( String ) vectStdFields.elementAt ( i ) + ") IN (";

            // The separator is left out for j == 0, so the IN list is comma-separated without a
            // leading comma.
            for ( int j = 0 ; j < pVectAddress.size () ; j++ )
                strQuery += ( ( j == 0 ) ? "" : ", " ) + "UPPER(" +
                        Utils.formatToSQL( flContext, ( String ) pVectAddress.elementAt ( j ) ) + ")";

            strQuery += ")";

            vectQuery.addElement ( strQuery );
        }

        // Request on multi-valued fields
        for ( int i = 0 ; i < vectMvaFields.size () ; i++ ) {
            // The object table is joined with the Mva<field> table on MvaColID = <radical>ID, and
            // the match is made against MvaText. For these fields the second column is therefore
            // always MvaText.
            String strQuery = "SELECT DISTINCT " + objRadical + "ID, MvaText" +
                    ( pOtherField == null ? "" : ( ", " + pOtherField ) ) +
                    " FROM " + objSql + ", Mva" + ( String ) vectMvaFields.elementAt ( i ) +
                    " WHERE MvaColID = " + objRadical + "ID AND UPPER(MvaText) IN (";

            for ( int j = 0 ; j < pVectAddress.size () ; j++ )
                strQuery += ( ( j == 0 ) ? "" : ", " ) + "UPPER(" +
                        Utils.formatToSQL( flContext, ( String ) pVectAddress.elementAt ( j ) ) + ")";

            strQuery += ")";

            vectQuery.addElement ( strQuery );
        }

        // Data retrieving
        vectFields = null;

        // UNION can merge the SELECTs because every one has the same columns: the ID, the value,
        // and the optional extra field.
        result = Utils.implodeList( vectQuery, " UNION " );

        // Data exit
        vectQuery = null;

        return result;
    }

    /**
     * Runs getQuery's SQL through BasicBean.listSQL and names the columns ID, Mail and, if given,
     * pOtherField. Without pOtherField each row is replaced by its ID string, so callers get a
     * Vector of IDs. With pOtherField the rows stay as Hashtables.
     */
    public Vector retrieveMailID ( FlContext flContext, String pFields, String pDefault, String pOtherField, Vector pVectAddress ) throws FrontlineException {
        // Variables
        Vector vectResult = null;

        // A null or empty address list returns null without querying, whereas getQuery would throw
        // for the same input.
        if ( pVectAddress == null || pVectAddress.size () <= 0 )
            return vectResult;

        // Request parameters

        String[] fields = ( pOtherField == null ? new String[] { "ID", "Mail" } : new String[] { "ID", "Mail", pOtherField } );
        String query = getQuery ( flContext, pFields, pDefault, pOtherField, pVectAddress );

        // Data retrieving

        vectResult = BasicBean.listSQL( flContext, fields, query );

        if ( vectResult != null ) {
            // The loop walks backwards so that removeElementAt(i) does not shift rows that have
            // not been visited yet.
            for ( int i = vectResult.size () - 1 ; i >= 0 ; i-- ) {
                Hashtable row = ( Hashtable ) vectResult.elementAt ( i );
                String rowID = ( String ) row.get ( "ID" );
                String rowMail = ( String ) row.get ( "Mail" );

                // Rows lacking either the ID or the Mail column are dropped.
                if ( rowID == null || rowMail == null )
                    vectResult.removeElementAt ( i );
                else if ( pOtherField == null )
                    vectResult.setElementAt ( rowID, i );
            }
        }

        // Data exit
        return vectResult;
    }

    /**
     * Writes the whole part in MIME form into memory and stores it as the body of a new
     * MessagesBean, with content type message/rfc822 and the given code. Returns the ID assigned
     * by save(). A FrontlineException is passed through unchanged; any other exception is wrapped
     * with its message.
     */
    public String saveMessage ( FlContext flContext, String pSubject, javax.mail.Part pPart, String pCode ) throws FrontlineException {
        String msgID = null;
        try {
            // Variables
            DataDictionary dico = flContext.getDataDictionary ();
            ByteArrayOutputStream content = new ByteArrayOutputStream ();
            MessagesBean msgBean = new MessagesBean ( flContext );

            msgBean.setMsgSubject(pSubject);
            msgBean.setMsgCtyID(dico.getRefIdByCode("MsgCtyID", "MIME"));
            msgBean.setMsgCty("message/rfc822");

            // writeTo emits both the headers and the body. toString() then decodes the bytes with
            // the platform default charset.
            pPart.writeTo ( content );
            msgBean.setMsgBody(content.toString ());
            msgBean.setMsgCode ( pCode );

            msgBean.save ();

            msgID = msgBean.getID ();

            msgBean = null;

            return msgID;
        }
        catch ( FrontlineException ex ) {
            throw ex;
        }
        catch ( Exception ex ) {
            throw new FrontlineException ( "[InteractionFromMail.processMail()] " + ex.getMessage () );
        }
    }

    /**
     * Works on a copy of pMsg. For multipart/mixed, every body part with a file name is read fully
     * and saved as an AttachmentBean, and its ID and file name are appended to the two caller
     * vectors. The stored message keeps all its parts. With one part, that part's content becomes
     * the message body; with several, the parts are copied into a new mixed multipart. A message
     * that is not multipart is saved as it is. The returned message ID stays null for a multipart
     * with no parts.
     */
    public String extractAttachment ( FlContext flContext, MimeMessage pMsg, Vector pVectAttID, Vector pVectAttFileName ) throws FrontlineException {
        String msgID = null;
        MimeMessage msg = null;
        try {
            // The copy lets the setContent and saveChanges calls below change the message without
            // touching pMsg.
            msg = new MimeMessage ( pMsg );
            // Retrieve attached files
            if ( msg.isMimeType ( "multipart/mixed" ) ) {
                MimeMultipart mimeContent = ( MimeMultipart ) msg.getContent ();
                // Parts are visited from last to first, so attachment IDs and names are appended
                // in reverse part order.
                for ( int i = mimeContent.getCount () - 1 ; i >= 0 ; i-- ) {
                    MimeBodyPart mimePart = ( MimeBodyPart ) mimeContent.getBodyPart ( i );
                    // Retrieve file name
                    String fileName = mimePart.getFileName ();
                    // Only parts that carry a file name are treated as attachments.
                    if ( fileName != null ) {
                        // The content type is the text before the first ';'. For example
                        // "application/pdf; name=a.pdf" gives "application/pdf".
                        String contentType = null;

                    // Retrieve content type
                        if ( mimePart.getContentType () != null )
                            contentType = Utils.explodeList ( mimePart.getContentType (), ";" ).firstElement ();

                        AttachmentBean attBean = null;
                        InputStream in = null;
                        ByteArrayOutputStream outBuffer = null;

                        try {
                            in = mimePart.getInputStream ();
                            outBuffer = new ByteArrayOutputStream ();
                            // The part is read in 64 KiB chunks until read returns 0 or -1.
                            byte[] buffer = new byte[0x10000];
                            int read;
                            while ( ( read = in.read ( buffer ) ) > 0 )
                                outBuffer.write ( buffer, 0, read );

                            in.close ();
                            outBuffer.close ();

                            // save() runs before saveBinary(). The ID and file name are added only
                            // after both succeed, so the two vectors stay aligned index by index.
                            attBean = new AttachmentBean ( flContext );
                            attBean.setAttContentType ( contentType );
                            attBean.setAttFileName ( fileName );
                            attBean.setAttFile(outBuffer.toByteArray ());
                            attBean.save ();
                            attBean.saveBinary();
                            pVectAttID.addElement ( attBean.getID () );
                            pVectAttFileName.addElement ( fileName );
                        }
                        catch ( Exception ex ) {
                            } finally {
                            	// Data exit
                            	try {
                            		// Closing again in finally covers failures that happen before
                            		// the explicit closes. Exceptions from a second close or from
                            		// a null stream are ignored.
                            		in.close ();
                            	}
                            	catch ( Exception ex ) {}
                            	try {
                            		outBuffer.close ();
                            	}
                            	catch ( Exception ex ) {}
                            	in = null;
                            	outBuffer = null;
                            	attBean = null;
                            }
                          }
                    }
                  // Get the message ID
                    if ( mimeContent.getCount () == 1 ) {
                        // With a single part, its content and type replace the multipart wrapper
                        // as the message's own content.
                        try {
                            Part content = mimeContent.getBodyPart ( 0 );
                            if ( content.isMimeType ( "text/*" ) )
                                msg.setContent ( content.getContent (), content.getContentType () );
                            else
                                msg.setContent ( content.getContent (), content.getContentType () );
                            // saveChanges updates headers such as Content-Type to match the new
                            // content before saveMessage serializes the message.
                            msg.saveChanges ();
                            msgID = saveMessage ( flContext, msg.getSubject (), msg, "INTOK" );
                        }
                        catch ( Exception ex ) {
                            throw new FrontlineException ( "[InteractionFromMail.processMail()] " + ex.getMessage () );
                        }
                    }
                    else if ( mimeContent.getCount () > 1 ) {
                        try {
                            // The parts are added to a fresh "mixed" multipart in their original
                            // order.
                            MimeMultipart content = new MimeMultipart ( "mixed" );
                            for ( int i = 0 ; i < mimeContent.getCount () ; i++ )
                                content.addBodyPart ( mimeContent.getBodyPart ( i ) );
                            msg.setContent ( content );
                            msg.saveChanges ();
                            msgID = saveMessage ( flContext, msg.getSubject (), msg, "INTOK" );
                        }
                        catch ( Exception ex ) {
                            throw new FrontlineException ( "[InteractionFromMail.processMail()] " + ex.getMessage () );
                        }
                    }
                }
            else
                msgID = saveMessage ( flContext, msg.getSubject (), msg, "INTOK" );
        }
        catch ( MessagingException ex ) {
        	// MessagingException and IOException are logged with their stack trace and rethrown as
        	// FrontlineException.
        	logger.error("STACK TRACE",ex);
            throw new FrontlineException ( "[InteractionFromMail.processMail()] " + ex.getMessage () );
        }
        catch ( IOException ex ) {
        	logger.error("STACK TRACE",ex);
            throw new FrontlineException ( "[InteractionFromMail.processMail()] " + ex.getMessage () );
        } finally {
        	msg = null;
        }
        return msgID;
    }

    /**
     * Always returns "success", whether or not an interaction was saved. When one is saved, the
     * request attributes id and justSavedID both carry the new interaction ID.
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest( request );
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary ();

        String msgID = request.getParameter( "msgID" );
        MimeMessage msg = null;
        MessagesBean msgBean = null;
        int i = 0;
        try {
            // The stored body is parsed as a MIME message using a mail Session built from the
            // system properties. A FrontlineException raised while loading it is swallowed.
            msgBean = new MessagesBean ( msgID, context );
            msgBean.getMsgBody();
            InputStream input = msgBean.getInputStream ();
            Properties prop = System.getProperties ();
            Session javasession = Session.getInstance ( prop, null );
            msg = new MimeMessage ( javasession, input);
        }
        catch ( FrontlineException e) {
        }

        // vectAddress collects every To, CC, BCC and From address. fromAddress holds only the
        // senders and is used to decide the mail's direction.
        Vector vectAddress = new Vector ();
        Vector fromAddress = new Vector ();
        boolean isOutMail = false;
        // List of the mail adresses
        Address[] addresses;
        // Retrieve the To: fields
        addresses = msg.getRecipients ( Message.RecipientType.TO );
        if ( addresses != null )
            vectAddress.addAll ( Arrays.asList ( addresses ) );

        // Retrieve the CC fields
        addresses = msg.getRecipients ( Message.RecipientType.CC );
        if ( addresses != null )
            vectAddress.addAll ( Arrays.asList ( addresses ) );

        // Retrieve the BCC fields
        addresses = msg.getRecipients ( Message.RecipientType.BCC );
        if ( addresses != null )
            vectAddress.addAll ( Arrays.asList ( addresses ) );

        // Retrieve the from field
        addresses = msg.getFrom ();
        if ( addresses != null ){
            vectAddress.addAll ( Arrays.asList ( addresses ) );
            fromAddress.addAll ( Arrays.asList ( addresses ));
        }


        // Retrieve the subject
        String subject = null;

        // A failure to read the subject is only logged; subject then stays null.
        try {
            subject = msg.getSubject ();
        }
        catch ( MessagingException me ) {
            logger.warn( "MessagingException occured while trying to retrieve a message's subject." );
            logger.warn( "Exception message : " + me.getMessage ());
            logger.warn( "Exception cause : " + me.getCause ());
        }
        catch ( Throwable t ) {
            logger.warn( "Exception occured while trying to retrieve a message's subject." );
            logger.warn( "Exception message : " + t.getMessage ());
            logger.warn( "Exception cause : " + t.getCause ());
        }

        // Fields that correspond to a mail in each table

        String actMailFld = null, perMailFld = null, jouMailFld = null;

        // Each mail-field parameter is optional. When it is missing it stays null, and
        // retrieveMailID falls back to the default field name passed next to it.
        try {
            actMailFld = context.getContextParameter ( "Interaction.ActorMailFields" );
        }
        catch ( Exception ex ) {}
        try {
            perMailFld = context.getContextParameter ( "Interaction.PersonMailFields" );
        }
        catch ( Exception ex ) {}
        try {
            jouMailFld = context.getContextParameter ( "Interaction.JournalistMailFields" );
        }
        catch ( Exception ex ) {}

        // Conversion of the addresses

        for ( i = 0 ; i < vectAddress.size () ; i++ ) {
            // Each InternetAddress is replaced in place by its bare address string, dropping any
            // personal-name part, so the lookups compare plain addresses.
            InternetAddress addr = ( InternetAddress ) vectAddress.elementAt ( i );
            vectAddress.setElementAt ( addr.getAddress (), i );
        }

        for ( i = 0 ; i < fromAddress.size () ; i++ ) {
            InternetAddress addr = ( InternetAddress ) fromAddress.elementAt ( i );
            fromAddress.setElementAt ( addr.getAddress (), i );
        }

        // Check the IDs

        try {
            // Retrieve the ID for the actor from which the mail was sent
            Vector fromAct = retrieveMailID( context, actMailFld, "ActMail", null, fromAddress );
            // If a sender matches an actor mail field, the mail is marked outgoing. A failed
            // lookup is only logged, and the mail then counts as incoming.
            if (fromAct.size()>0)
                isOutMail=true;
    }
        catch ( Exception ex ) {
            logger.error( "InteractionFromMail.processMail retrieving mail id for from actor : "+ex.getClass()+" "+ex.getMessage() );
        }

        // Retrieve the IDs of actors, persons and journalists
        Vector vectAct = new Vector ();
        Vector vectPer = new Vector ();
        Vector vectJou = new Vector ();

        try {
            // The three lookups are independent. A failed lookup leaves its list empty.
            // Journalists are matched on both JouPerMail and JouProMail by default.
            vectAct = retrieveMailID ( context, actMailFld, "ActMail", null, vectAddress );
        }
        catch ( FrontlineException ex ) {
            logger.error( "InteractionFromMail.processMail retrieving mail ids for actors : "+ex.getClass()+" "+ex.getMessage() );
        }
        try {
            vectPer = retrieveMailID ( context, perMailFld, "PerMail", null, vectAddress );
        }
        catch ( FrontlineException ex ) {
            logger.error( "InteractionFromMail.processMail retrieving mail ids for persons: "+ex.getClass()+" "+ex.getMessage() );
        }
        try {
            vectJou = retrieveMailID ( context, jouMailFld, "JouPerMail;JouProMail", null, vectAddress );
        }
        catch ( FrontlineException ex ) {
            logger.error( "InteractionFromMail.processMail retrieving mail ids for journalists : "+ex.getClass()+" "+ex.getMessage() );
        }
        // size gives the number of extra entries. Entry j is read from ObjIDj, typj and saveMailj,
        // plus the j-th element of the semicolon-separated vectAddress parameter. That element is
        // a colon-separated record whose component at index 3 is the address; for example
        // "a:b:c:d" gives "d".
        String size = flRequest.getRequestParameterOrAttribute("size");
        String vectAdresse = flRequest.getRequestParameterOrAttribute("vectAddress");
        Vector adresseToSave= Utils.explodeList ( vectAdresse, ";");
        // size must be a decimal integer string. The loop below also needs adresseToSave to hold
        // at least that many entries.
        Integer taille = new Integer(size);
        final int MAIL_INDEX = 3;
        if(taille!=null && taille.intValue()>0 && adresseToSave!=null && adresseToSave.size()>0){
        	for(int j=0;j<taille.intValue();j++){
        		String objID = flRequest.getRequestParameterOrAttribute("ObjID"+j);
        		String objTyp = flRequest.getRequestParameterOrAttribute("typ"+j);
        		String saveMail = flRequest.getRequestParameterOrAttribute("saveMail"+j);
        		String mailFields = (String) adresseToSave.elementAt(j);
        		Vector mailFieldsComponents = Utils.explodeList ( mailFields, ":");
        		String mailAddress = (String)mailFieldsComponents.elementAt(MAIL_INDEX);
        		// The ID is added to the matching list if it is not already there. When saveMail
        		// is "true", the address is written to the record: ActMail for actors, PerMail for
        		// persons, JouProMail for journalists.
        		if(objTyp!=null && objTyp.equals("Actor")) {
        			if(!vectAct.contains(objID))
        				vectAct.addElement(objID);
        			if(saveMail!=null && saveMail.equals("true")){
        				ActorBean actBean = new ActorBean(objID,context );
                        actBean.setActMail(mailAddress);
                        actBean.save ();

                    }
        		} else if(objTyp!=null && objTyp.equals("Person")){
        			if(!vectPer.contains(objID))
        				vectPer.addElement(objID);
                if(saveMail!=null && saveMail.equals("true")){
                    PersonBean bean =  new PersonBean(objID,context);
                    bean.setPerMail(mailAddress);
                    bean.save ();

        		    }
        		} else if(objTyp!=null && objTyp.equals("Journalist")){
        			if(!vectJou.contains(objID))
        				vectJou.addElement(objID);
                if(saveMail!=null && saveMail.equals("true")){
                    JournalistBean bean =  new JournalistBean(objID,context);
                    bean.setJouProMail(mailAddress);
                    bean.save ();
                   }
        		}


        	}
        }

        // If actors, persons and journalists are known, save the mail as an interaction.
        if ( vectAct != null && vectAct.size () > 0 && ( ( vectPer != null && vectPer.size () > 0 ) || ( vectJou != null && vectJou.size () > 0 ) ) ) {
            // Definitions
            Vector vectAttID = new Vector ();
            // This vector and vectAttID are filled by extractAttachment, in the same order.
            Vector vectAttFileName = new Vector ();
            InteractionBean intBean = new InteractionBean ( context );

            // Retrieve the date of reception
            Date msgTime = msg.getSentDate ();

            // Retrieve date value
            GregorianCalendar gregCal = new GregorianCalendar ();
            gregCal.setTime ( msgTime );

            long msgTimeLong = msgTime.getTime ();
            // The sent time is truncated to a whole UTC day in milliseconds: for example
            // 90,000,000 ms (25 hours) becomes 86,400,000. IntDate gets this day value while
            // IntTimeBeg keeps the full time.
            Date msgDate = new Date ( msgTime.getTime () / ( 1000L * 60L * 60L * 24L ) * ( 1000L * 60L * 60L * 24L ) );

                // Retrieve messages content
                intBean.setIntMsgID( extractAttachment ( context, msg, vectAttID, vectAttFileName ) );
                // extractAttachment has already saved the attachments and the message at this
                // point, so their IDs are ready to store on the interaction.
                intBean.setIntStiID( dico.getRefIdByCode( "IntStiID", "DONE" ) );
                // OUTEMAIL is used when a sender matched a known actor; otherwise INEMAIL.
                if (isOutMail)
                    intBean.setIntAtvID( dico.getRefIdByCode( "IntAtvID", "OUTEMAIL" ) );
                else
                    intBean.setIntAtvID( dico.getRefIdByCode( "IntAtvID", "INEMAIL" ) );
                    intBean.setIntCatID( dico.getRefIdByCode( "IntCatID", "EMAIL" ) );
                    intBean.setIntDate( msgDate );

                    if (subject!=null)
                        intBean.setIntSubject( subject );
                    intBean.setIntTimeBeg( msgTime );
                    intBean.setIntActID( vectAct );
                    intBean.setIntSubject( subject );
                    intBean.setIntAttID( vectAttID );
                    intBean.setIntAttFileName( vectAttFileName );

            // Each person and journalist ID is resolved to a correspondent ID through CorPerID or
            // CorJouID, persons first.
            Vector vectCor = new Vector ();

            if ( vectPer != null ) {
                String[] perKeys = { "CorPerID" };

                for ( i = 0 ; i < vectPer.size () ; i++ ) {
                    String[] ids = { ( String ) vectPer.elementAt ( i ) };
                    vectCor.addElement ( CorrespondentBean.getCorrespondentIDBy ( context, perKeys, ids ) );
                }
            }

            if ( vectJou != null ) {
                String[] jouKeys = { "CorJouID" };

                for ( i = 0 ; i < vectJou.size () ; i++ ) {
                    String[] ids = { ( String ) vectJou.elementAt ( i ) };
                    vectCor.addElement ( CorrespondentBean.getCorrespondentIDBy ( context, jouKeys, ids ) );
                }
            }

            intBean.setIntCorID( vectCor );

            // The source message is deleted only if the interaction save succeeds. Errors are
            // logged and not rethrown, so the action still returns success.
            try {
            intBean.save();
            msgBean.delete();
            }
            catch (Exception e) {
            logger.error("message erreur pour save Interaction "+e.getMessage());
            logger.error("STACK TRACE",e);
            }

            request.setAttribute("id",intBean.getID());
            request.setAttribute("justSavedID",intBean.getID() );
        }
        return "success";
    }

    @Override
    public ActionDescription getDescription() {
		return null;
	}
}
