package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.activation.DataSource;
import javax.mail.BodyPart;
import javax.mail.internet.AddressException;
import javax.mail.internet.HeaderTokenizer;
import javax.mail.internet.MimeMultipart;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Import mail base.
 *
 * The structure of the POST form is the following :
 * <form name="import_mail_base">
 * <input type="hidden" name="Origin" value="..."><br>
 * <input type="text" name="SilCtyID" value="...""><br>
 * <select name="SilNltID" multiple size="5">
 *   <option value="...">...</option>
 * </select><br>
 * <input type="file" name="File"><br>
 * </form>
 */
public
class ImportBaseEMailAction
extends Action {
    //--------------------------------------------------------------------------
    //  CLASS VARIABLES
    //--------------------------------------------------------------------------
    private static final Log logger = LogFactory.getLog(ImportBaseEMailAction.class);

    //--------------------------------------------------------------------------
    //  FORM DATA SOURCE
    //--------------------------------------------------------------------------
    private
    class FormDataSource
    implements DataSource {
        private InputStream dataStream = null; //!<Single stream holding the data of the DataSource
        private String contentType = null; //!<Content-Type of this DataSource

        /**
         * Public constructor
         */
        public
        FormDataSource(final String pType, final InputStream pDataStream) {
            super();
            contentType = pType;
            dataStream = pDataStream;
        }

        /**
         * Return the Content-Type of this DataSource
         */
        public
        String getContentType() {
            return contentType;
        }

        /**
         * Return an InputStream representing the data.
         * Always returns the same stream, or throws an exception if there is none.
         */
        public
        InputStream getInputStream()
        throws IOException {
            if (dataStream == null) {
                throw new IOException("no data");
            }
            return dataStream;
        }

        /**
         * Return a name for this DataSource
         */
        public
        String getName() {
            return "dummy"; //Don't know the name right now
        }

        /**
         * Writing is not supported: always throws an IOException.
         */
        public
        OutputStream getOutputStream()
        throws IOException {
            throw new IOException("cannot do this");
        }

    }

    //--------------------------------------------------------------------------
    //  HELPER
    //--------------------------------------------------------------------------
    /**
     * Retrieve the parameters from the request. They are stored in a Hashtable
     * associating the name and the value. It supports multiple-valued
     * parameters.
     * @param request the HttpServletRequest from which the parameter are required
     * @exception FrontlineException an error occured while retrieving the parameters
     */
    private
    Hashtable retrieveParameters(javax.servlet.http.HttpServletRequest request, FlContext context)
    throws FrontlineException {
        String contentType = request.getContentType();
        int contentLength = request.getContentLength();

        //Retrieve the upload size constraint (if any)
        String strMaxUploadSize = context.getContextParameter("MaxUploadSize");
        // The default limit is 12 MB, or 12 * 1024 * 1024 = 12582912 bytes. MaxUploadSize is read
        // in megabytes, so "5" gives 5242880 bytes. A value that does not parse as an integer
        // keeps the default.
        int maxUploadSize = 12 * 1024 * 1024;
        if (strMaxUploadSize != null) {
            try {
                maxUploadSize = Integer.parseInt(strMaxUploadSize) * 1024 * 1024;
            }catch (Exception ex) {}
        }

        // This check uses the declared Content-Length before any of the body is read, so an
        // oversized form is rejected without consuming the stream.
        if (contentLength > maxUploadSize) {
            //Exception: Content is too big
            throw new FrontlineException("form content too large");
        }

        Hashtable hashResult = new Hashtable();
        // The content type also carries the boundary parameter, as in "multipart/form-data;
        // boundary=...", so a substring match is used rather than equality.
        if ((contentType != null) && (contentType.indexOf("multipart/form-data") != -1)) {
            //
            // For file upload, the encoding type must be 'multipart/form-data'
            // use the advantages of JavaMail API to access the parameters (form fields)
            // (in order to simplify the developer's work)
            //
            InputStream inStream = null;
            try {
                inStream = request.getInputStream();
                // Without a declared length, the body is read up to the size limit before parsing.
                if (contentLength < 0) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] chunk = new byte[65536];
                    int nbChunk = 0;
                    while ((nbChunk = inStream.read(chunk)) > 0) {
                        body.write(chunk, 0, nbChunk);
                        if (body.size() > maxUploadSize) {
                            throw new FrontlineException("form content too large");
                        }
                    }
                    inStream = new ByteArrayInputStream(body.toByteArray());
                }

                // Retrieve all the MimeMessage from the request in the format 'multipart/form-data'
                MimeMultipart mimeContent = new MimeMultipart(new FormDataSource(contentType, inStream));
                // Loop over the MimeMessage and find the different form fields
                for (int i = 0; i < mimeContent.getCount(); i++) {
                    BodyPart part = mimeContent.getBodyPart(i);

                    if (part == null) {
                        logger.debug("part is null");
                    }

                    //Find the 'Content-Disposition' header field describing this field
                    String[] headerValues = part.getHeader("Content-Disposition");
                    if (headerValues != null) {
                        String pName = null;
                        String pFileName = part.getFileName();
                        Object pContent = null;

                        // Decoding the 'Content-Disposition' header field.
                        HeaderTokenizer hdrTzr = new HeaderTokenizer(headerValues[0]);
                        HeaderTokenizer.Token pToken = null;
                        // This is the value of HeaderTokenizer.Token.EOF, which ends the token
                        // loop.
                        final int EOF = -4;
                        while ( (pToken = hdrTzr.next()).getType() != EOF) {
                            // The default RFC 822 delimiters do not split on '=', so the atom
                            // before the opening quote reads "name=". Matching the whole token
                            // keeps "filename=" from being taken as the field name, and peek
                            // returns the following value without consuming it.
                            if ("name=".equalsIgnoreCase(pToken.getValue())) {
                                pName = hdrTzr.peek().getValue();
                            }
                        }

                        // A filename in the disposition marks an uploaded file. Its bytes are kept
                        // in a Hashtable with the keys filename, content-type, content (byte[])
                        // and content-size (Integer), which execute reads back for "File".
                        if (pFileName != null) {
                            //Retrieving a binary stream
                            logger.debug("pFileName is not null ");
                            //Read the data (buffer of 1 MB)
                            byte[] buffer = new byte[1048576];

                            logger.debug("part.getContentType() " + part.getContentType());
                            InputStream in = part.getInputStream();
                            ByteArrayOutputStream out = null;
                            try{
                                int nbRead = 0;
                                out = new ByteArrayOutputStream();
                                // The whole upload is buffered in memory, bounded only by the size
                                // limit checked above.
                                while((nbRead = in.read(buffer)) > 0) {
                                    out.write(buffer,0,nbRead);
                                }

                                //New stream retrieved
                                pContent = new Hashtable();
                                ((Hashtable)pContent).put("filename", pFileName);
                                ((Hashtable)pContent).put("content-type", part.getContentType());
                                ((Hashtable)pContent).put("content", out.toByteArray());
                                ((Hashtable)pContent).put("content-size", new Integer(out.size()));
                            } finally {
                                //Close the output stream
                                try {
                                    out.close();
                                } catch (Exception ex){}
                            }
                        } else {
                            //An external string representation of a form field retrieved
                            pContent = part.getContent();
                        }

                        //Add the parameter to the results
                        Object oldContent = hashResult.get(pName);
                        // Repeated field names, such as several selected SilNltID options, share
                        // one entry. The first value is stored bare, and from the second on the
                        // entry becomes a Vector in arrival order. Readers must accept either
                        // form.
                        if (oldContent == null) {
                            //The content is the first one of its name, don't need to
                            //store it into a Vector
                            oldContent = pContent;
                        } else {
                            //The content is the second one of its name, need to use
                            //a vector to store it
                            if (oldContent instanceof java.util.Vector) {
                                //Add directly it to the existing Vector
                                ((Vector)oldContent).addElement(pContent);
                            } else {
                                //Create a new Vector, store the existing content
                                //and add the new content
                                Vector newContent = new Vector();
                                newContent.addElement(oldContent);
                                newContent.addElement(pContent);
                                oldContent = newContent;
                            }
                        }
                        //Add the new content in the result
                        hashResult.put(pName, oldContent);
                    }
                }
            }catch(Exception ex) {
                // Any parsing failure is logged with its stack trace and rethrown carrying only
                // the class name and message.
                logger.error("[.retrieveParameter()] " + ex.getClass().getName() + " : " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                throw new FrontlineException("[retrieveParameter()] " + ex.getClass().getName() + " : "
                                              + ex.getMessage());
            }
        } else {
            //No multi-part treatment
            Enumeration paramNames = request.getParameterNames();
            for (;paramNames.hasMoreElements();) {
                String paramName = (String)paramNames.nextElement();
                paramName = Utils.translateParam(context, paramName);
                String[] paramValues = Utils.translateParameterValues(context, request.getParameterValues(paramName));
                // A single value is kept only if it is non-blank after trimming, so an empty text
                // field leaves no entry. Several values are all kept in a Vector, blanks included.
                if (paramValues.length == 1) {
                    if (paramValues[0] != null
                   &&   !"".equals(paramValues[0].trim()))
                        hashResult.put(paramName, paramValues[0]);
                } else {
                    Vector vec = new Vector();
                    for (int i=0; i<paramValues.length; i++) {
                        vec.addElement(paramValues[i]);
                    }
                    hashResult.put(paramName, vec);
                }
            }
        }
        // Values are a String or a Vector, or a Hashtable for uploaded files in the multipart
        // case.
        return hashResult;
    }




    //--------------------------------------------------------------------------
    // ACTION DESCRIPTION
    //--------------------------------------------------------------------------
    public ActionDescription getDescription() {
    	return null;
    }

    //--------------------------------------------------------------------------
    //  EXECUTE
    //--------------------------------------------------------------------------
    public String
    execute(
        Map parames,
        HttpServletRequest request,
        HttpServletResponse response
    )
    throws Exception {
        FlRequest flRequest = new FlRequest(request);
        HttpSession httpSession = request.getSession(false);
        FlContext context = flRequest.getContext();
        context.getDataDictionary();

        //Try to retrieve the values of the fields
        Hashtable params = retrieveParameters(request, context);
        logger.debug("params is " + params);

        String errorMessage = null; // String l'ors d'une erreur
        int success = 0;
        int failure = 0; // nombre de non import
        StringBuffer failureString = new StringBuffer();

        // Each validation failure sets errorMessage and throws an empty FrontlineException. The
        // catch at the end swallows it, so the page still renders with the counters and message.
        try {
            String origin = (String)params.get("Origin");
            if (origin == null) {
                logger.error("ImportBaseEMailAction : Origin must be passed as parameter!");
                errorMessage = Utils.getMessage(httpSession, "L623A", "Origine manquante.");
                throw new FrontlineException();
            }
            if (!(params.get("File") instanceof Hashtable)) {
                logger.error("ImportBaseEMailAction : File must be passed as parameter!");
                errorMessage = Utils.getMessage(httpSession, "L623C", "Probl\ufffdme de lecture de fichier.");
                throw new FrontlineException();
            }
            // Origins are stored truncated to 100 characters, and the duplicate check below uses
            // the truncated value.
            if (origin.length() > 100) {
                // troncature à 100 si l'origine est > 100
                origin = origin.substring(0, 100);
            }

            //Retrieve the tabID of the possible origin
            String tableID = null;
            {
                // The TabID of table "Sor" identifies which RefValues rows are origins. If the
                // table is not found, tableID stays null.
                String[] fields = {"TabID"};
                String query[][] = {{"TabRadical = " + Utils.formatToSQL(context, "Sor")}};
                Vector tables = TablesBean.listSummary(httpSession, fields, query);
                if (tables.size() == 0) {
                    logger.error("ImportBaseEMailAction : Could not find table Sor!!!");
                } else {
                    Hashtable rowTab = (Hashtable)tables.firstElement();
                    tableID = (String)rowTab.get("TabID");
                }
            }

            //Check whether the Origin exists already in the DB
            String[] fields3 = { "RefID"};
            String query3[][] = { { "RefVal = " + Utils.formatToSQL(context, origin)
                                  , "RefTabID = " + Utils.formatToSQL(context, tableID)}
                              };
            // An origin that already exists for this table stops the import before anything is
            // written.
            Vector duplResult = com.miriro.frontline.RefValuesBean.listSummary(httpSession, fields3, query3);
            if (duplResult.size() > 0) {
                // Exception : The origin exists already
                errorMessage = Utils.getMessage(httpSession, "L623B", "Origine d\ufffdj\ufffd existante.");
                throw new FrontlineException();
            }

            //
            //Generate the new position
            //
            int position = 10;
            {
                //Retrieve the maximal position of the origin values
                String[] fields2 = {"RefPos"};
                // The new origin is placed after the current last one in steps of 10: a maximum of
                // 40 gives 50. With no origins yet, MAX returns null and the position stays 10.
                String query2 = "SELECT MAX(RefPos) FROM RefValues WHERE RefTabID = " + Utils.formatToSQL(context, tableID);
                Vector maxResult = RefValuesBean.listSQL(httpSession, fields2, query2);
                Object pos = ((Hashtable)maxResult.elementAt(0)).get("RefPos");
                if (pos != null) {
                    position = ((Number)pos).intValue() + 10;
                }
            }
            //
            //Create the new origin
            //
            RefValuesBean refVal = new RefValuesBean(httpSession);
            refVal.setRefTabID(tableID);
            refVal.setRefVal(origin);
            refVal.setRefTe1(origin);
            refVal.setRefPos(position);
            // The origin is saved before any address is imported, so it exists even if no line
            // succeeds. Its RefID is set on every imported silhouette.
            refVal.save();
            String originID = refVal.getRefID();

            //find the formatID
            String format = (String)params.get("SilCtyID");
            //find the list of newsletters to which it should be subscribed
            Object newslettersO = params.get("SilNltID");
            // SilNltID arrives as a String when one newsletter is selected and as a Vector when
            // several are. Both cases become a Vector here.
            Vector newsletters = new Vector();
            if (newslettersO instanceof String) {
                newsletters.addElement(newslettersO);
            } else {
                newsletters = (Vector)newslettersO;
            }

            Object oFile = params.get("File");
            logger.debug("file is " + oFile);
            //Retrieve the eMail Addresses list
            Hashtable file = (Hashtable)params.get("File");
            LineNumberReader in = null;
            String contentType = (String)file.get("content-type");
            // The bytes are decoded with the platform default charset.
            String content = new String((byte[])file.get("content"));
            String line = null;
            in = new LineNumberReader(new StringReader(content));
            // The file holds one address per line. Only AddressException is caught per line, so
            // any other exception ends the loop and the remaining lines are not imported.
            while((line = in.readLine()) != null) {
                logger.debug("Importing " + line);
                try {
                    //insert the new eMail address
                    if (line.indexOf("@") < 1) {
                        throw new AddressException();
                    }
                    javax.mail.internet.InternetAddress.parse(line, true);

                    SilhouetteBean sil = new SilhouetteBean(context);
                    sil.setSilMail(line);
                    sil.setSilCtyID(format);
                    sil.setSilNltID(newsletters);
                    sil.setSilOrigin(originID);
                    sil.save();
                    success++;
                } catch (javax.mail.internet.AddressException e) {
                    // Rejected lines are listed one per line for display and counted as failures.
                    failureString.append(line + "\n");
                    failure++;
                }
            }
        } catch (IOException ex) {
            logger.error("[ImportBaseEMailAction] unable to read file (" + ex.getMessage() + ")");
            errorMessage = Utils.getMessage(httpSession, "L623C", "Probl\ufffdme de lecture de fichier.");
        } catch (FrontlineException e) {
        }
        logger.debug("fin de l'import");

        // Results are always published, even after a swallowed validation error, and the action
        // always returns "success". The page tells outcomes apart by errorMessage.
        flRequest.setAttribute("success", new Integer(success));
        flRequest.setAttribute("failure", new Integer(failure));
        flRequest.setAttribute("errorMessage", errorMessage);
        flRequest.setAttribute("failureString", failureString);
        return "success";

    } // End of execute(...)
} // End of class ImportBaseEMailAction
