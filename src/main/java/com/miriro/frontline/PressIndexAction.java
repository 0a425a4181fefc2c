/*
 * Imports press clippings delivered by mail into MeasuringMediaBean records. run opens the mailbox
 * configured by the PressIndex.* context parameters and passes each message to processMail.
 * processMail parses the body into tag/value pairs with parse, and createMeasuringMedia builds and
 * saves the record from them, storing the mail's files through saveAttachments. The context and
 * out fields are set at the start of run and read by every helper, so run must be the entry point.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PressIndexAction extends FlTaskActionUnit {
    /**
     * Log used for tracing and logging.
     */
    private static final Log logger = LogFactory.getLog(PressIndexAction.class);
	
	/**
	 * Assigned in run and shared by processMail, createMeasuringMedia and saveAttachments.
	 */
	private FlContext context;
	private StringWriter out;
	private static final boolean DEBUG = true;
	
	/**
	 * Returns null, and saves nothing, when PROFIL or TITRE is missing or a new support cannot be
	 * created. Every other key is optional, and failed lookups for article type, date or page size
	 * are only logged or ignored, leaving that field unset.
	 */
	private MeasuringMediaBean createMeasuringMedia(Hashtable infos, FlMailAttachment[] files) throws FrontlineException
	{
		log("infos : " + infos + "\n");
		MeasuringMediaBean pige = new MeasuringMediaBean(context);
		DataDictionary dic = context.getDataDictionary();
		String details = "";
		
		log("Recuperation concurrent\n");
		// A competitor ID is set only when a competitor has exactly this name; otherwise the
		// record is still created without one.
		String profil = (String)infos.get("PROFIL");
		if (profil != null)
		{
			String[] field;
			String[][] query;
			Vector list;
			Hashtable line;

			log("\tC'est un concurrent\n");
			field = new String[] {"CptID"};
			query = new String[][] {{"CptName = "+ Utils.formatToSQL(context,profil)}};
			list = CompetitorBean.listSummary(context,field,query);
			if (list != null && !list.isEmpty())
			{
				line = (Hashtable)list.firstElement();
				if (line.get("CptID") != null)
					pige.setMemCptID((String)line.get("CptID"));
			}
		}
		else
			return null;
		
		log("Recuperation type article\n");
		String articleType = (String)infos.get("TYPEARTICLE");
		if (articleType != null)
		{
			try
			{
				// The trimmed code is mapped to a reference ID through the data dictionary; an
				// unknown code is logged and the type left unset.
				String typeID = dic.getRefIdByCode("MemAtyID",articleType.trim());
				log("ID de " + articleType + " : " + typeID);
				pige.setMemAtyID(typeID);
			}
			catch (FrontlineException e)
			{
				log("type d'article : " + e.getClass().getName() + " : " + e.getMessage());
			}
		}
		
		log("Recuperation support\n");
		String title = (String)infos.get("TITRE");
		if (title != null)
		{
			String[] field;
			String[][] query;
			Vector list;
			
			field = new String[] {"SupID"};
			query = new String[][] {{"SupTitle = "+ Utils.formatToSQL(context,title.trim())}};
			log("\texecution recherche support\n");
			// The title is trimmed for matching, and when several supports match, the first row
			// returned is used.
			list = SupportBean.listSummary(context,field,query);
			log("\tapres execution recherche support\n");
			if (list != null && !list.isEmpty())
			{
				log("\til y a au moins un support\n");
				Hashtable line = (Hashtable)list.firstElement();
				if (line.get("SupID") != null)
				{
					log("\ton set le support\n");
					pige.setMemSupID((String)line.get("SupID"));
				}
			}
			else
			{
				// When no support matches, a new one is created from the untrimmed title with
				// rotation 1, and its generated ID is linked to the record.
				SupportBean support = new SupportBean(context);
				support.setSupTitle(title);
				support.setSupRotation(1);
				
				try
				{
					support.save();
				}
				catch (Exception e)
				{
					log("Error when creating support. Exception is : " + e.getClass().getName() + ". Message is : " + e.getMessage() + "\n");
					return null;
				}
				
				try
				{
					pige.setMemSupID(support.getID());
				}
				catch (FieldNotInitializedException fniex)
				{
					log("Newly created support has no ID.");
					return null;
				}				
			}
		}
		else
		{
			log("ya pas de TITRE, on quitte\n");
			return null;
		}
		
		log("Recuperation numero de parution\n");
		String numParution = (String)infos.get("NPARUTION");
		if (numParution != null)
			pige.setMemNumber(numParution);
		
		log("Recuperation date\n");
		String date = (String)infos.get("DATE");
		if (date != null && ! "".equals(date.trim()))
		{
			// The text is parsed as two-digit day, month and year separated by slashes; a parse
			// failure is logged and the date left unset.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
			try
			{
				pige.setMemDate(sdf.parse(date.trim()));
			}
			catch (ParseException e)
			{
				log("[createMeasuringMedia()] " + e.getClass().getName() + " : " + e.getMessage() + "\n");
			}
		}
		
		log("Recuperation titre article\n");
		String articleTitle = (String)infos.get("TITREARTICLE");
		if (articleTitle != null)
			pige.setMemATitle(articleTitle);
		
		log("Recuperation sujet\n");
		String subject = (String)infos.get("SUJET");
		if (subject != null)
			details += Utils.getMessage(context,"fr_FR","F203B","Sujet") + " : " + subject.trim() + "\n";
		
		log("Recuperation numero de page\n");
		String page = (String)infos.get("PAGE");
		if (page != null)
			details += Utils.getMessage(context,"fr_FR","L60C1","Paru en page") + " " + page.trim() + "\n";
		
		log("Recuperation taille article\n");
		String taille = (String)infos.get("TAILLE");
		if (taille != null)
		{
			// The 8-character suffix " Page(s)" is removed before the lookup, so "1/2 Page(s)" is
			// looked up as code "1/2"; any lookup failure is ignored.
			if (taille.endsWith(" Page(s)"))
				taille = taille.substring(0,taille.length() - 8);
			try
			{
				pige.setMemPagID(dic.getRefIdByCode("MemPagID",taille));
			}
			catch (FrontlineException fex)
			{}
		}
		
		log("Recuperation journaliste\n");
		String journalist = (String)infos.get("JOURNALISTE");
		if (journalist != null)
			details += Utils.getMessage(context,"fr_FR","F201B","Journaliste") + " : " + journalist.trim() + "\n";
		
		log("Recuperation photo\n");
		String photo = (String)infos.get("PHOTO");
		if (photo != null)
			details += photo.trim() + "\n";
		
		Vector attIDs = new Vector();
		Vector attFileName = new Vector();
		log("sauvegarde attachement\n");
		// Attachments are stored before the record so that their IDs can be linked; they are set
		// only when both lists are non-empty.
		saveAttachments(files,attIDs,attFileName);
		if (attIDs.isEmpty() == false && attFileName.isEmpty() == false)
		{
			log("set attachment\n");
			pige.setMemAttID(attIDs);
			pige.setMemAttFileName(attFileName);
		}
		
		if (! "".equals(details))
		{
			log("setting MemDetails");
			pige.setMemDetails(details);
		}
		
		log("set redactionnel\n");
		pige.setMemPublicationType(false);

		try
		{
			log("sauvegarde\n");
			// AccessDeniedException is swallowed, so the bean is still returned and the mail is
			// counted as imported.
			pige.save();
		}
		catch (AccessDeniedException adex)
		{}
		
		log("fin creation pige\n");
		return pige;
	}
	
	public void log(String value)
	{
		// Forwards to the inherited log only while DEBUG is true.
		if (DEBUG)
			super.log(value);
	}
	
	/**
	 * Splits the body on "<FIN>". In each chunk, the text between the first "<" and the next ">"
	 * is the key, and everything after it is the untrimmed value. Example:
	 * "<TITRE>Foo<FIN><PAGE>12<FIN>" gives {TITRE="Foo", PAGE="12"}. Chunks without both
	 * characters are ignored, and a repeated key keeps its last value.
	 */
	private Hashtable parse(String text)
	{
		String separator = "<FIN>";
		Hashtable result = new Hashtable();
		Vector lines;
		String currLine;
		String markup;
		String value;
		int begMarkup = 0;
		int markupEnd;
		
		if (text != null)
		{
			lines = Utils.explodeList(text, separator);
			if (lines != null)
			{
				for (int i = 0; i < lines.size(); i++)
				{
					currLine = (String)lines.elementAt(i);
					if (currLine != null)
					{
						// Text before the first "<" is dropped, and the value keeps any
						// surrounding spaces or line breaks, which is why createMeasuringMedia
						// trims most values.
						if (((begMarkup = currLine.indexOf("<")) >= 0) && ((markupEnd = currLine.indexOf(">", begMarkup)) > 0))
						{
							markup = currLine.substring(begMarkup + 1, markupEnd);
							value = currLine.substring(markupEnd + 1);
							if (markup != null && value != null)
								result.put(markup,value);
						}
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Traitemente d'un mail.
	 */
	private int processMail(FlMail mail) throws FrontlineException
	{
		// Returns 1 when a record was created, and 0 when the body is null or createMeasuringMedia
		// returned null. Any exception from creation is written to out and rethrown as
		// FrontlineException, which stops run from deleting that mail.
		log("extraction du body\n");
		String body = mail.getBodyText();
		if (body != null)
		{
			log("Parsage du body\n");
			Hashtable infos = parse(body);
			
			log("Extraction des fichiers attach\ufffds\n");
			FlMailAttachment[] files = mail.getAttachments();
			
			log("creation de la pige\n");
			try
			{
				MeasuringMediaBean pige = createMeasuringMedia(infos,files);
				if (pige == null)
				{
					out.write("Le mail contenant les informations : " + infos + " n'a pas \ufffdt\ufffd import\ufffd");
					return 0;
				}
			}
			catch (Exception e)
			{
				out.write("[processMail()] " + e.getClass().getName() + " : " + e.getMessage());
				throw new FrontlineException("[processMail()] " + e.getClass().getName() + " : " + e.getMessage());
			}
			
			log("Fin traitement mail\n");
			return 1;
		}
		return 0;
	}
	
	public ETaskStatus run(String[] args) throws UnfinishedTaskException
	{
		context = getContext();
		out = getOut();

		try
		{
			// No null check is made here; a missing parameter is passed on to FlMailbox as null.
			String protocol = context.getContextParameter("PressIndex.InMailProtocol");
			String serverName = context.getContextParameter("PressIndex.InMailServer");
			String login = context.getContextParameter("PressIndex.InMailLogin");
			String password = context.getContextParameter("PressIndex.InMailPassword");
			String serverMailAddress = context.getContextParameter("PressIndex.InMailAddress");
			
			FlMailbox mailbox = new FlMailbox(context, protocol,
												serverName,
												true,
												login,
												password,
												serverMailAddress,
												new PrintWriter(out));
			
			out.write("Connection \ufffd la boite mail\n");
			mailbox.connectAndOpenInbox();
			Vector mails = mailbox.getMessages();
			if (mails != null && ! mails.isEmpty())
			{
				FlMail currMail;
				int nbMailImported = 0;
				for (int i = 0; i < mails.size(); i++)
				{
					currMail = (FlMail)mails.elementAt(i);
					// A mail is deleted after processMail returns, including when it returned 0. A
					// FrontlineException from either call is written to out, the mail is skipped,
					// and the loop moves on.
					try
					{
						nbMailImported += processMail(currMail);
						currMail.delete();
					}
					catch (FrontlineException fex)
					{
						out.write(fex.getClass().getName() + " during mail number " + i + " processing : " + fex.getMessage());
					}
				}
				// Compares the imported count with the count the mailbox reports, so skipped or
				// failed mails show up as the difference.
				out.write("" + nbMailImported + " mails trait\ufffds sur " + mailbox.getMessageCount() + " pr\ufffdsents dans la boite mail\n");
			}
			else
			{
				out.write("La boite mail est vide\n");
			}
			mailbox.closeFolder(true);
			mailbox.close();
		}
		catch (FrontlineException fex)
		{
			// Errors reaching this point, such as a failed connection, are only written to out;
			// run still returns FINISH_WITH_SUCCES.
			out.write(fex.getClass().getName() + " : " + fex.getMessage() + "\n");
		}
		
		return FINISH_WITH_SUCCES;
	}
	
	/**
	 * Each file is read fully into memory through a 64 KiB buffer and saved as an AttachmentBean,
	 * first its data and then its binary. The name and ID are appended together, so index i in
	 * both vectors refers to the same file. An IOException aborts with FrontlineException, while
	 * AccessDeniedException is ignored and the ID is still appended.
	 */
	private void saveAttachments(FlMailAttachment[] files, Vector attIDs, Vector attFileNames) throws FrontlineException
	{
		if (files != null && files.length != 0)
		{
			AttachmentBean currAtt;
			InputStream in;
			ByteArrayOutputStream outBuffer;
			byte[] buffer = new byte[0x10000];
			int read;
			
			for (int i = 0; i < files.length; i++)
			{
				currAtt = new AttachmentBean(context);
				currAtt.setAttContentType(files[i].getContentType());
				currAtt.setAttFileName(files[i].getName());
				try
				{
					in = files[i].getInputStream();
					outBuffer = new ByteArrayOutputStream();
					// read returns -1 at end of stream, which ends the copy; a return of 0 would
					// also stop it.
					while ((read = in.read(buffer)) > 0)
					{
						outBuffer.write(buffer, 0, read);
					}
					in.close();
					currAtt.setAttFile(outBuffer.toByteArray());
					outBuffer.close();
				}
				catch (IOException ioex)
				{
					throw new FrontlineException("[" + this.getClass().getName() + ".saveAttachments()] " + ioex.getClass().getName() + " : " + ioex.getMessage());
				}
				try
				{
					log("sauvegarde attach\n");
					currAtt.save();
					log("sauvegarde binaire attach\n");
					currAtt.saveBinary();
				}
				catch (AccessDeniedException adex)
				{}
				log("set dans veteur\n");
				attFileNames.addElement(files[i].getName());
				attIDs.addElement(currAtt.getID());
			}
			log("fin sauvegarde attach\n");
		}
		else
			log("pas de fichier attach\ufffd\n");
	}
}
