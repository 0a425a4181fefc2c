/*
 * Imports a delimited text file into a population, creating one Silhouette record and one
 * population entry for each matching line. From a multipart request it reads the population id,
 * the ordered Fields that give the column order, the separator, optional HTML head and body to
 * pass back, and the uploaded File. Field ids are replaced by their Silhouette FieldBean
 * definitions. Each line whose column count equals the field count then becomes a saved
 * SilhouetteBean, filled through set<FldSql> setters and linked to the population by a saved
 * PopulationEntryBean. Non-multipart requests do nothing and still return "success_html".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DefaultFileItemFactory;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Called when the user imports data into a population
 * Automatic matching with data's field
 *
 */
public class PopulationImportAction extends Action
{
    private static final Log logger = LogFactory.getLog(PopulationImportAction.class);

	public PopulationImportAction() {
		super();
	}

	public ActionDescription getDescription() { return null; }

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		flRequest.getSession();

		boolean isMultipart = FileUpload.isMultipartContent(request);

		if (isMultipart)
		{
            // Create a new file upload handler
            FileUpload upload = new FileUpload(new DefaultFileItemFactory());
            // Set upload parameters
            long maxUploadSize = 12582912;
            // MaxUploadSize is in megabytes; the default 12582912 bytes is 12 × 1024 × 1024, so 12
            // MB, and a missing or non-numeric parameter keeps that default.
            String strMaxUploadSize = null;
            try { strMaxUploadSize = this.getContext().getContextParameter("MaxUploadSize"); }
            catch (FrontlineException ex) {}
            if (strMaxUploadSize != null)
                try { maxUploadSize = Long.parseLong(strMaxUploadSize)*1024*1024; }
                catch (Exception ex) {}
            // A request above the limit makes parseRequest throw, and that is turned into a
            // failure report below.
            upload.setSizeMax(maxUploadSize);
            // Parse the request
			List files = null;
            try
            {
                files = upload.parseRequest(request);
            } catch (FileUploadException fue)
            {
				// Parse failures return the "failure" forward with a FailureReport in the request
				// instead of throwing.
				return processException(request, "Unable to parse request", fue, new FailureReport());
			} catch (Exception e)
			{
				return processException(request, "Unable to parse request", e, new FailureReport());
			}

			// Process the uploaded files
			String popID = null;
	        Vector fields = new Vector();
	        // The separator defaults to ";" unless the form sends $$multivalSeparator.
	        String separator = ";";
			String fileName = null;
			String contentType = null;
			byte[] contentBytes = null;
			String head = null;
			String body = null;

			Iterator iter = files.iterator();
			while (iter.hasNext())
			{
				FileItem item = (FileItem) iter.next();
                String fieldName = item.getFieldName();

				if (item.isFormField())
				{
					// Each Fields value is appended in form order, and that order is the column
					// order of the file; a repeated id, separator, head or body field keeps its
					// last value.
					if ("id".equals(fieldName)) popID = item.getString();
					else if ("Fields".equals(fieldName)) fields.addElement(item.getString());
					else if ("$$multivalSeparator".equals(fieldName)) separator = item.getString();
					else if ("$$returnedHtmlHead".equals(fieldName)) head = item.getString();
					else if ("$$returnedHtmlBody".equals(fieldName)) body = item.getString();
				} else
				{
					// Only the part named File is read, wholly into memory; if several are sent,
					// the last one wins.
					if ("File".equals(fieldName))
					{
						fileName = item.getName();
						contentType = item.getContentType();
						contentBytes = item.get();
					}
				}
			}
			for (int i = 0; i < fields.size(); i++)
			    logger.debug("[PopulationImportAction.execute()] field #" + i + " = " + (String)fields.elementAt(i));

			if (head != null) flRequest.setAttribute("$$returnedHtmlHead", head);
			if (body != null) flRequest.setAttribute("$$returnedHtmlBody", body);

    		/* ===================================================================================================== */
    		// Association des positions dans le fichier et des champs fr
    		Vector allFields = dico.getTableFields("sql", "Silhouette", true, false);
    		int index = -1;
    		// Each Fields entry equal to a Silhouette field id is replaced in place by that
    		// FieldBean, so ids [x, y] become FieldBeans at the same positions.
    		for (int i = 0; i < allFields.size(); i++)
    		{
                FieldBean fld = (FieldBean)allFields.elementAt(i);
                if ((index = fields.indexOf(fld.getID())) >= 0)
                    fields.setElementAt(fld, index);
    		}

			// Lecture du fichier pour récupérer les données
			String content = new String(contentBytes);
    		if (logger.isDebugEnabled()) logger.debug("[PopulationImportAction.execute()] file content\n" + content);

			// The start time is kept only to log the import duration at debug level.
			long currentTime = System.currentTimeMillis(); // pour les mesures de performance
			String line = null;
			try
			{
				LineNumberReader in = new LineNumberReader(new StringReader(content));
				while ((line = in.readLine()) != null)
				{
				    Vector row = Utils.explodeList(line, separator, true);
					// Lines whose column count differs from the field count are skipped; with 3
					// fields, a line that splits into 2 values is ignored.
					if (row.size() == fields.size())
					{
                        SilhouetteBean sil = new SilhouetteBean(context);
					    for (int i = 0; i < fields.size(); i++)
					    {
                        	Object value = row.elementAt(i);
        					if (value != null)
        					{
                                FieldBean fld = (FieldBean)fields.elementAt(i);
                                // Only standard, single-valued fields are imported, and null
                                // values leave the Silhouette field unset.
                                if (fld.isFldStd() && !fld.isFldMultival())
                                {
                                    try {
                                    	// getFldTabID throws FieldNotInitializedException for
                                    	// fields with no reference table, in which case the raw
                                    	// text is kept; otherwise the code from the file is
                                    	// replaced by the reference id from getRefIdByCode.
                                    	fld.getFldTabID(); // Les données de type REF nécessitent un
                                    	// traitement pour ajouter les valeurs
                                    	value = dico.getRefIdByCode(fld.getFldSql(), (String)value);
                                    } catch (FieldNotInitializedException ex)
                                    {
                                    	// Ce n'est pas tagué comme étant un REF : on n'a rien à faire
                                    }

                                    // ce qui suit permet de supporter l'import de LON/LAT => FLOAT
                                    // et c'est basé sur le setter
                					Class[] classArgs = { Class.forName("java.lang.String") };
                					Object[] objArgs = { value };

                                    // The setter is looked up by FldSql name with one String
                                    // parameter; if no such setter exists, getMethod throws
                                    // NoSuchMethodException out of execute.
                                    sil.getClass().getMethod("set" + fld.getFldSql(), classArgs).invoke(sil, objArgs);
                                }
        					}
					    }

    					new Date();
                        // The Silhouette is saved first so that its id exists when the entry is
                        // linked to it.
                        sil.save();

                        PopulationEntryBean ppe = new PopulationEntryBean(context);
                        ppe.setPpePopID(popID);
                        ppe.setPpeSilID(sil.getID());
                        ppe.setPpeAdded(true);
                        // The entry is flagged as added and as importing before it is saved with
                        // the population and Silhouette ids.
                        ppe.setIsImporting(true);
                        ppe.save();
					}
				}
                // The population is saved once, after all lines, so a failure partway leaves the
                // earlier records saved without this final save.
                new PopulationBean(popID, context).save();
			} catch (IOException ex)
			{
			    logger.error("[PopulationImportAction.execute()] unable to read file (" + ex.getMessage() + ")");
			    // Read errors are logged and rethrown as FrontlineException rather than turned
			    // into a failure report.
			    throw new FrontlineException("[PopulationImportAction.execute()] unable to read file (" + ex.getMessage() + ")");
			}

			if (logger.isDebugEnabled()) logger.debug("[...] import delay = " + (System.currentTimeMillis() - currentTime));
		}
		return "success_html";
	}

	private String processException(HttpServletRequest request, String msg, Throwable t, FailureReport report)
	{
	    // Logs the cause with its stack trace, stores the message and exception in the report
	    // under the request attribute FailureReport, and returns "failure".
	    logger.error("STACK TRACE", t);
        report.setMessage(msg);
        report.setException(t);
        request.setAttribute("FailureReport", report);
        return "failure";
	}
}
