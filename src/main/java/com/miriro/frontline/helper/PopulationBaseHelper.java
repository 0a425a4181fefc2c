package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.ObjectsHelper;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.helper.custom.Selection2Helper;
import com.miriro.frontline.helper.custom.SelectionModelHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper for the PopulationBean class. It allows to generate a
 * population from a selection.
 */
public class PopulationBaseHelper extends BasicHelper<PopulationBean> {
	protected static final Log	logger							= LogFactory.getLog(PopulationBaseHelper.class);
	/**
	 * Holds one running-generation count per context name. It is read and written only by
	 * getGeneration.
	 */
	private static Hashtable<String,Integer> nbGeneration		= null;

	public enum PopulationOperation {
	    /**
	     * Each symbol keeps its surrounding spaces, and getOperationPopName returns it unchanged.
	     */
	    UNION(" + "), INTERSECTION(" intersects "), SUB(" - "), DEFAULT(" / ");
	    private String opPopName = null;
	    private PopulationOperation(String s) {
	        opPopName = s;
	    }
	    public String getOperationPopName() {
	        return opPopName;
	    }
	};

    /**
     * Constructor for PopulationBaseHelper
     * the method is call by the factory object
     *
     * @param pBean
     *          Population Bean to initialize helper
     */
    public PopulationBaseHelper(PopulationBean pBean) {
        super(pBean);
    }

	/**
	 * Creates a temporary population of all the persons of the emailing tracking model.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @return PopulationHelper
	 * @throws FrontlineException if problem
	 * @throws AccessDeniedException in case of Access Denied
	 */
	public static PopulationHelper createPersonFullDb(String popName, HttpSession session,FlContext context)  throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForPersonEmailingTracking(context),popName);
		sel2Hlpr.isTemporary(true);
		PopulationHelper tempPopHelper = createTemporaryPopulation(popName, session, context,sel2Hlpr);
		return tempPopHelper;
	}

	/**
	 * Creates a temporary population of all the silhouettes of the emailing tracking model.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @return PopulationHelper
	 * @throws FrontlineException if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createSilhouetteFullDb(String popName, HttpSession session,FlContext context)  throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForSilhouetteEmailingTracking(context),popName);
		sel2Hlpr.isTemporary(true);
		PopulationHelper tempPopHelper = createTemporaryPopulation(popName, session, context,sel2Hlpr);
		return tempPopHelper;
	}

	/**
	 * Creates a temporary population of the persons subscribed to a newsletter.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @param newsLetterID String
	 * @return PopulationHelper
	 * @throws FrontlineException if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createPersonNewsLetter(String popName, HttpSession session,FlContext context, String newsLetterID)  throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForPersonEmailingTracking(context),popName);
		// The newsletter ID is passed as a one-element list.
		Vector<String> vNewsLetter = new Vector<String>();
		vNewsLetter.add(newsLetterID);
		sel2Hlpr.addCriteria(null, "Person", "PerNltID" ,vNewsLetter,null);
		sel2Hlpr.isTemporary(true);
		PopulationHelper tempPopHelper = createTemporaryPopulation(popName, session, context,sel2Hlpr);
		return tempPopHelper;
	}

	/**
	 * Creates a temporary population of the silhouettes subscribed to a newsletter.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @param newsLetterID String
	 * @return PopulationHelper
	 * @throws FrontlineException if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createSilhouetteNewsLetter(String popName, HttpSession session,FlContext context, String newsLetterID)  throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForSilhouetteEmailingTracking(context),popName);
		Vector<String> vNewsLetter = new Vector<String>();
		vNewsLetter.add(newsLetterID);
		sel2Hlpr.addCriteria(null, "Silhouette", "SilNltID" ,vNewsLetter,null);
		sel2Hlpr.isTemporary(true);
		PopulationHelper tempPopHelper = createTemporaryPopulation(popName, session, context,sel2Hlpr);
		return tempPopHelper;
	}

	/**
	 * Creates a temporary population of the persons who clicked a link of an emailing.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @param emailingID String
	 * @param emailLinkID String
	 * @return PopulationHelper
	 * @throws FrontlineException if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createPersonLinkTracking(String popName, HttpSession session,FlContext context,String emailingID, String emailLinkID)  throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForPersonEmailingTracking(context),popName);
		// Both InboundLog criteria hang under this aggregate, which is compared with ">" 0, rather
		// than at top level.
		String parentCritID = sel2Hlpr.addAggregate(null,SelectionModelHelper.getEmailLinkTrackingModelGroupId(),">",0);
		sel2Hlpr.addCriteria(parentCritID, "InboundLog", "ibl" ,"IblElnID",null,emailLinkID);
		sel2Hlpr.addCriteria(parentCritID, "InboundLog", "ibl" ,"IblEmlID",null,emailingID);
		sel2Hlpr.isTemporary(true);
		PopulationHelper tempPopHelper = createTemporaryPopulation(popName, session, context,sel2Hlpr);
		return tempPopHelper;
	}

	/**
	 * Creates a temporary population of the silhouettes who clicked a link of an emailing.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @param emailingID String
	 * @param emailLinkID String
	 * @return PopulationHelper
	 * @throws FrontlineException if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createSilhouetteLinkTracking(String popName, HttpSession session,FlContext context,String emailingID, String emailLinkID)  throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForSilhouetteEmailingTracking(context),popName);
		String parentCritID = sel2Hlpr.addAggregate(null,SelectionModelHelper.getEmailLinkTrackingModelGroupId(),">",0);
		sel2Hlpr.addCriteria(parentCritID, "InboundLog", "ibl" ,"IblElnID",null,emailLinkID);
		sel2Hlpr.addCriteria(parentCritID, "InboundLog", "ibl" ,"IblEmlID",null,emailingID);
		sel2Hlpr.isTemporary(true);
		PopulationHelper tempPopHelper = createTemporaryPopulation(popName, session, context,sel2Hlpr);
		return tempPopHelper;
	}

	/**
	 * Creates a temporary population of the persons with sent status 0 for an emailing.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @param emailingID String
	 * @return PopulationHelper
	 * @throws FrontlineException if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createPersonMailRead(String popName, HttpSession session,FlContext context, String emailingID)  throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForPersonEmailingTracking(context),popName);
		// The status criterion is attached under the emailing criterion through the ID returned
		// here.
		String parentCritID = sel2Hlpr.addCriteria(null, "MassEmailing", "EmlID",null,emailingID);
		sel2Hlpr.addCriteria(parentCritID, "EmailSent", "EmsStatus",null, new String("0"));
		sel2Hlpr.isTemporary(true);
		PopulationHelper tempPopHelper = createTemporaryPopulation(popName, session, context,sel2Hlpr);
		return tempPopHelper;
	}

	/**
	 * Creates a temporary population of the silhouettes with sent status 0 for an emailing.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @param emailingID String
	 * @return PopulationHelper
	 * @throws FrontlineException if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createSilhouetteMailRead(String popName, HttpSession session,FlContext context, String emailingID)  throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForSilhouetteEmailingTracking(context),popName);
		String parentCritID = sel2Hlpr.addCriteria(null, "MassEmailing", "EmlID",null,emailingID);
		sel2Hlpr.addCriteria(parentCritID, "EmailSent", "EmsStatus",null, new String("0"));
		sel2Hlpr.isTemporary(true);
		PopulationHelper tempPopHelper = createTemporaryPopulation(popName, session, context,sel2Hlpr);
		return tempPopHelper;
	}

	/**
	 * Creates a temporary population of the persons having the given sent status for an emailing.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @param emailingID String
	 * @param sentStatus MAILSENDING_STATUS
	 * @return PopulationHelper
	 * @throws FrontlineException if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createBackgroundPersonSentMailStatus(String popName, HttpSession session,FlContext context, String emailingID, EmailSentBaseHelper.MAILSENDING_STATUS sentStatus)  throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForPersonEmailingTracking(context),popName);
		String parentCritID = sel2Hlpr.addCriteria(null, "MassEmailing", "EmlID",null,emailingID);
		sel2Hlpr.addCriteria(parentCritID, "EmailSent", "EmsStatus",null, (new Integer(sentStatus.getEmsStatus())).toString());

		// Unlike createTemporaryPopulation, the selection is not flagged temporary, and buildNew
		// receives null instead of the name.
		PopulationGeneratorFromSelection popGenFromSel = new PopulationGeneratorFromSelection(session, context, popName, sel2Hlpr);
		popGenFromSel.isAutoDeleted(true);
		popGenFromSel.isTemporary(true);
		popGenFromSel.buildNew(null);

		return popGenFromSel.generate();
	}

	/**
	 * Creates a temporary population of the silhouettes having the given sent status for an emailing.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @param emailingID String
	 * @param sentStatus MAILSENDING_STATUS
	 * @return PopulationHelper
	 * @throws FrontlineException  if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createBackgroundSilhouetteSentMailStatus(String popName, HttpSession session,FlContext context, String emailingID, EmailSentBaseHelper.MAILSENDING_STATUS sentStatus)  throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForSilhouetteEmailingTracking(context),popName);
		String parentCritID = sel2Hlpr.addCriteria(null, "MassEmailing", "EmlID",null,emailingID);
		sel2Hlpr.addCriteria(parentCritID, "EmailSent", "EmsStatus",null, (new Integer(sentStatus.getEmsStatus())).toString());

		PopulationGeneratorFromSelection popGenFromSel = new PopulationGeneratorFromSelection(session, context, popName, sel2Hlpr);
		popGenFromSel.isAutoDeleted(true);
		popGenFromSel.isTemporary(true);
		popGenFromSel.buildNew(null);

		return popGenFromSel.generate();
	}

	/**
	 * Creates population associated to an Emailing once the Emailing has been
	 * sent and inboundLog data has been generated. The population is generated
	 * from all the emailsent record associated to this emailing having the
	 * emsstatus passed in parameters.
	 * 
	 * @param popName
	 *                 Name of the Population
	 * @param session
	 *                 Http Session opened by user
	 * @param context
	 *                 Fl Context
	 * @param emailingID
	 *                 ID Emailing record
	 * @param sentStatus
	 *                 Status emsstatus
	 * @throws FrontlineException
	 *                  FrontlineException
	 * @throws AccessDeniedException
	 *                  AccessDeniedException
	 */
	public static void createMassMailingPopulation(String popName, HttpSession session, FlContext context, String emailingID, EmailSentBaseHelper.MAILSENDING_STATUS sentStatus) throws FrontlineException, AccessDeniedException {

		MassEmailingBean massEmailing = new MassEmailingBean(emailingID, context);
		String emlTypeDst = null;
		try {
			// Any exception while reading the destination type counts as unset.
			emlTypeDst = massEmailing.getEmlTypeDst();
		} catch (Exception e) {
			// No value set => no population is generated
		}
		if (emlTypeDst == null) {
			return;
		}
		DataDictionary dico = context.getDataDictionary();
		// The destination type is compared with reference IDs looked up by code. A value matching
		// none of them generates nothing.
		String codeDestPer = dico.getRefIdByCode("Mtd", "Te1", "PER");
		String codeDestSil = dico.getRefIdByCode("Mtd", "Te1", "SIL");
		String codeDestPerSil = dico.getRefIdByCode("Mtd", "Te1", "PERSIL");
		
		// The combined code matches both branches, producing a "[Per]" and a "[Sil]" population
		// from the same name.
		if (emlTypeDst.equals(codeDestPer) || emlTypeDst.equals(codeDestPerSil)) {
			Selection2Helper sel2HlprPer = null; 
			// 21: unsubscribe status, tracked in the inbound log
			if (sentStatus.getEmsStatus() == 21)
			{				
				// The unsubscribe status uses its own model and filters on InboundLog.IblStatus
				// instead of EmailSent.EmsStatus.
				sel2HlprPer = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForUnsubscribePersonEmailingTracking(context), popName);
				String parentCritIDPer = sel2HlprPer.addCriteria(null, "MassEmailing", "EmlID", null, emailingID);
				sel2HlprPer.addCriteria(parentCritIDPer, "InboundLog", "IblStatus", null, (new Integer(sentStatus.getEmsStatus())).toString());
			}
			else
			{				
				sel2HlprPer = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForPersonEmailingTracking(context), popName);
				String parentCritIDPer = sel2HlprPer.addCriteria(null, "MassEmailing", "EmlID", null, emailingID);
				sel2HlprPer.addCriteria(parentCritIDPer, "EmailSent", "EmsStatus", null, (new Integer(sentStatus.getEmsStatus())).toString());
			}	
			sel2HlprPer.isTemporary(true);
			PopulationGeneratorFromSelection popGenFromSelPer = new PopulationGeneratorFromSelection(session, context, popName + "[Per]", sel2HlprPer);
			HashMap<String, Object> props = new HashMap<String, Object>();
			// PopMassEmailingID links each generated population to the emailing.
			props.put("PopMassEmailingID", emailingID);
			popGenFromSelPer.setOtherPopPropertiesValues(props);
			PopulationGenerationWarning popWarningPer = new PopulationGenerationWarningAsAlert(context, ActorHelper.getSessionActorID(session));
			// Generation runs in the background, so this method returns before it finishes.
			// Warnings go through an alert object built for the session actor.
			popGenFromSelPer.generateInBackground(popWarningPer);
		}
		
		if (emlTypeDst.equals(codeDestSil) || emlTypeDst.equals(codeDestPerSil)) {
			Selection2Helper sel2HlprSil = null;
			if (sentStatus.getEmsStatus() == 21)
			{
				sel2HlprSil = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForUnsubscribeSilhouetteEmailingTracking(context), popName);
				String parentCritIDSil = sel2HlprSil.addCriteria(null, "MassEmailing", "EmlID", null, emailingID);
				sel2HlprSil.addCriteria(parentCritIDSil, "InboundLog", "IblStatus", null, (new Integer(sentStatus.getEmsStatus())).toString());				
			}
			else
			{
				sel2HlprSil = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForSilhouetteEmailingTracking(context), popName);
				String parentCritIDSil = sel2HlprSil.addCriteria(null, "MassEmailing", "EmlID", null, emailingID);
				sel2HlprSil.addCriteria(parentCritIDSil, "EmailSent", "EmsStatus", null,	(new Integer(sentStatus.getEmsStatus())).toString());
			}			
			sel2HlprSil.isTemporary(true);
			PopulationGeneratorFromSelection popGenFromSelSil = new PopulationGeneratorFromSelection(session, context, popName + "[Sil]", sel2HlprSil);
			HashMap<String, Object> props = new HashMap<String, Object>();
			props.put("PopMassEmailingID", emailingID);
			popGenFromSelSil.setOtherPopPropertiesValues(props);
			PopulationGenerationWarning popWarningSil = new PopulationGenerationWarningAsAlert(context, ActorHelper.getSessionActorID(session));
			popGenFromSelSil.generateInBackground(popWarningSil);
		}
	}

	/**
	 * Creates a temporary population of the persons with sent status 1 for an emailing.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @param emailingID  String
	 * @return PopulationHelper
	 * @throws FrontlineException if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createPersonsWithTemporaryError(String popName, HttpSession session,FlContext context, String emailingID)  throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForPersonEmailingTracking(context),popName);
		String parentCritID = sel2Hlpr.addCriteria(null, "MassEmailing", "EmlID",null,emailingID);
		sel2Hlpr.addCriteria(parentCritID, "EmailSent", "EmsStatus",null, new String("1"));
		sel2Hlpr.isTemporary(true);
		PopulationHelper tempPopHelper = createTemporaryPopulation(popName, session, context,sel2Hlpr);
		return tempPopHelper;
	}

	/**
	 * Creates a temporary population of the silhouettes with sent status 1 for an emailing.
	 * @param popName String
	 * @param session HttpSession
	 * @param context FlContext
	 * @param emailingID String
	 * @return PopulationHelper
	 * @throws FrontlineException if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createSilhouettesWithTemporaryError(String popName, HttpSession session,FlContext context, String emailingID) throws FrontlineException, AccessDeniedException {
		Selection2Helper sel2Hlpr = Selection2Helper.createSelection(session, context, SelectionModelHelper.getModelCodeForSilhouetteEmailingTracking(context),popName);
		String parentCritID = sel2Hlpr.addCriteria(null, "MassEmailing", "EmlID",null,emailingID);
		sel2Hlpr.addCriteria(parentCritID, "EmailSent", "EmsStatus",null, new String("1"));
		sel2Hlpr.isTemporary(true);
		PopulationHelper tempPopHelper = createTemporaryPopulation(popName, session, context,sel2Hlpr);
		return tempPopHelper;
	}

	/**
	 * Generates an auto-deleted temporary population from a selection.
	 * @param popName String
	 * @param session HttpSession
	 * @param context  FlContext
	 * @param sel2Hlpr Selection2Helper
	 * @return PopulationHelper
	 * @throws FrontlineException if exception occurs
	 * @throws AccessDeniedException if exception occurs
	 */
	public static PopulationHelper createTemporaryPopulation(String popName, HttpSession session,FlContext context,Selection2Helper sel2Hlpr) throws FrontlineException, AccessDeniedException{
		// Every shortcut above ends here: the population is flagged auto-deleted and temporary,
		// built under popName, and generated before returning.
		PopulationGeneratorFromSelection popGenFromSel = new PopulationGeneratorFromSelection(session, context, popName, sel2Hlpr);
		popGenFromSel.isAutoDeleted(true);
		popGenFromSel.isTemporary(true);
		popGenFromSel.buildNew(popName);
		return popGenFromSel.generate();
	}

	/**
	 * This method intersects the current population with the one passed as
	 * parameter
	 * 
	 * @param session
	 *                 HttpSession
	 * @param secondPopHlpr
	 *                 Other Population to intersect to
	 * @param newPopulationName
	 *                 New Population Name
	 * @param fIsTemporary
	 *                 if temporary population
	 * @return PopulationHelper
	 * @throws FrontlineException
	 *                  FrontlineException
	 * @throws AccessDeniedException
	 *                  AccessDeniedException
	 */
	public PopulationHelper intersectWith(HttpSession session, PopulationHelper secondPopHlpr, String newPopulationName, boolean fIsTemporary) throws FrontlineException, AccessDeniedException {

		PopulationGeneratorSetOperations popGenOpe = new PopulationGeneratorSetOperations(session, context, newPopulationName);
		try {
			// This population is the first operand.
			popGenOpe.setFirstPopulation(getBean().getID());
			popGenOpe.setSecondPopulation(secondPopHlpr.getBean().getID());
		} catch (FieldNotInitializedException fnie) {
			// If either population lacks an ID, the method stops before anything is built.
			throw new FrontlineException("Population Intersection: there is no ID for at least one of the population");
		}
		popGenOpe.isTemporary(fIsTemporary);
		popGenOpe.setOperation(PopulationOperation.INTERSECTION);
		popGenOpe.buildNew(newPopulationName);
		return popGenOpe.generate();
	}

	/**
	 * This method subtracts the population passed as parameter from the
	 * current population
	 * 
	 * @param session
	 *                 HttpSession
	 * @param secondPopHlpr
	 *                 Second Population to substract to current population
	 * @param newPopulationName
	 *                 new population name
	 * @param fIsTemporary
	 *                 if temporary population
	 * @return PopulationHelper
	 * @throws FrontlineException
	 *                  FrontlineException
	 * @throws AccessDeniedException
	 *                  AccessDeniedException
	 */
	public PopulationHelper differenceWith(HttpSession session, PopulationHelper secondPopHlpr, String newPopulationName, boolean fIsTemporary) throws FrontlineException, AccessDeniedException {

		PopulationGeneratorSetOperations popGenOpe = new PopulationGeneratorSetOperations(session, context, newPopulationName);
		try {
			// Order matters here: the result is this population minus the second one.
			popGenOpe.setFirstPopulation(getBean().getID());
			popGenOpe.setSecondPopulation(secondPopHlpr.getBean().getID());
		} catch (FieldNotInitializedException fnie) {
			throw new FrontlineException("Population Intersection: there is no ID for at least one of the population");
		}
		popGenOpe.isTemporary(fIsTemporary);
		popGenOpe.setOperation(PopulationOperation.SUB);
		popGenOpe.buildNew(newPopulationName);
		return popGenOpe.generate();
	}
	
	
	/**
	 * generate a population from a selection
	 * @param pSession Httpsession
	 * @param pContext FlContext
	 * @param pPopulationName String
	 * @param pSe2Helper Selection2Helper
	 * @param pOldPopID String
	 * @param pFlagNoBuild boolean
	 * @return PopulationHelper
	 * @throws FrontlineException handle all exception
	 * @throws AccessDeniedException handle all exception
	 * @deprecated
	 **/
	@Deprecated
	public static PopulationHelper create(HttpSession pSession, FlContext pContext, String pPopulationName, Selection2Helper pSe2Helper, String pOldPopID, boolean pFlagNoBuild) throws FrontlineException, AccessDeniedException{

		// Retrieve Bean
		PopulationBean population = null;

		// Without a session, the bean is built from the context and the access check below is
		// skipped.
		if (pSession != null) {
			population = new PopulationBean(pSession);
		} else {
			population = new PopulationBean(pContext);
		}

		// access right
		if (pSession != null) {
			// access right
			PopulationEntryBean ppe = new PopulationEntryBean(pSession);
			if (!ppe.enforceAccess(2)) {
				throw new AccessDeniedException("unable to create population entries");
			}
		}

		// With an old ID, this same bean is loaded from it and is the one configured and saved
		// below. The old entries, added and removed alike, are only marked here, not deleted.
		if (!StringUtils.isEmpty(pOldPopID)) {
			population.populateFromID(pOldPopID);
			PopulationHelper oldPopHelper = (PopulationHelper) PopulationHelper.factory(population);
			oldPopHelper.markEntriesForDeletion(true, true);
		}

		String idPop = null;

		Selection2Bean sel2 = pSe2Helper.getBean();
		// The name falls back to the selection name, then to a fixed placeholder.
		if (pPopulationName == null) {
			try {
				pPopulationName = sel2.getSe2Name();
			} catch (FieldNotInitializedException fnie) {
				pPopulationName = "No name - No selection Name - UNK";
			}
		}

		population.setPopName(pPopulationName);
		population.setPopType(PopulationBean.UNION);
		population.setPopSe2ID(sel2.getSe2ID());
		population.setPopInProgress(true);

		// The temporary flag follows pFlagNoBuild.
		population.setPopIsTemp(pFlagNoBuild);

		pSe2Helper.initialisationFromModel();
		pSe2Helper.setPopulationInfo(population);

		// Create new record
		population.save();

		return (PopulationHelper) PopulationHelper.factory(population);
	}
	/**
	 * (Re)Fill a Population base on the relation table.
	 * @return PopulationBean the filled population. Please be aware that if the method succeed, changes in field does not trigger a save.
	 * @throws FrontlineException exception
	 * @throws AccessDeniedException exception
	 * @deprecated
	 */
	@Deprecated
	public PopulationBean fill() throws FrontlineException, AccessDeniedException {
		PopulationBean pop = getBean();
		// The selection is read with the population's own session.
		Selection2Bean sel2 = new Selection2Bean(pop.getPopSe2ID(), pop.getSession());
		Selection2Helper sel2Hlpr = (Selection2Helper) Selection2Helper.factory(sel2);
		sel2Hlpr.initialisationFromModel();
		pop = sel2Hlpr.fillPopulationWithEntries(pop);
		return pop;
	}
	/**
	 * Deletes marked records for the related population
	 * @throws FrontlineException when remove marked records
	 */
	public void deleteMarkedEntries() throws FrontlineException {

		// Init
		StringBuilder sqlQuery = new StringBuilder("DELETE FROM PopulationEntry");
		sqlQuery.append(" WHERE PpePopID=" + Utils.formatToSQL(context, getBean().getID()));
		// Only rows carrying the marker written by markEntriesForDeletion are deleted, so marking
		// must happen first.
		sqlQuery.append(" AND PpeMbm=777");

		// delete the marked entries
		runSQLQueryUpdate(sqlQuery.toString());
	}

	/**
	 * Marks the entries of the related population for deletion
	 * 
	 * @param fDeleteAddedEntries
	 *                 boolean
	 * @param fDeleteDeletedEntries
	 *                 boolean
	 * @throws FrontlineException
	 *                 if the update fails
	 */
	public void markEntriesForDeletion(boolean fDeleteAddedEntries, boolean fDeleteDeletedEntries) throws FrontlineException {

		// Init query
		StringBuilder sqlQuery = new StringBuilder("UPDATE PopulationEntry SET PpeMbm=777");
		// Rows are only flagged here with the marker value that deleteMarkedEntries matches.
		// Nothing is removed yet.
		sqlQuery.append(" WHERE PpePopID=" + Utils.formatToSQL(context, getBean().getID()));
		// Example: (false, true) marks every entry except those flagged as added.
		if (!fDeleteAddedEntries) {
			sqlQuery.append(" AND PpeAdded <> 1");
		}
		if (!fDeleteDeletedEntries) {
			sqlQuery.append(" AND ppeRemoved <> 1");
		}

		runSQLQueryUpdate(sqlQuery.toString());

	}

	/**
	 * Creates new Populations from current Population base on field value
	 * @param fldID Field ID
	 * @return List of new Populations
	 * @throws FrontlineException problem or exception
	 */
	public Vector splitPopulation(String fldID) throws FrontlineException {
		DataDictionary dico = context.getDataDictionary();
		FieldBean field = dico.getFieldByID(fldID);
		Vector vNewPopID = new Vector();
		try {
			String sFieldLabel = field.getFldDisplay();
			String currVal;
			String prevVal = new String("");
			ObjectsBean o = new ObjectsBean(field.getFldObjID(), context);
			// The column key is "Ppe" + object radical + "ID:" + field SQL name, so radical "Per"
			// and SQL name X give "PpePerID:X". The key serves both as the selected column and as
			// the sort key.
			String foreignFld = new String("Ppe" + o.getObjRadical() + "ID:" + field.getFldSql());

			String[][] query = { { "PpePopID = " + Utils.formatToSQL(context, bean.getPopID()) } };
			// Sorting by the split value makes equal values contiguous. The loop below depends on
			// that, since it opens a new population each time the value changes.
			String[] orderBy = { foreignFld };
			String[] fields = { "PpeID", "PpePerID", "PpeEntID", "PpeJouID", "PpeSilID", "PpeSupID", foreignFld };
			Vector vRes = PopulationEntryBean.listSummary(context, fields, query, orderBy);
			Iterator itPopEntry = vRes.iterator();
			Hashtable htPopEntry;
			PopulationBean newPop = null;
			PopulationEntryBean newPopEntry;
			Object oCurrObj = null;
			while (itPopEntry.hasNext()) {
				htPopEntry = (Hashtable) itPopEntry.next();
				oCurrObj = htPopEntry.get(foreignFld);
				currVal = (String) oCurrObj;
				// Entries with no value for the field are skipped and end up in no split
				// population.
				if (oCurrObj == null) {
					continue; // No value
				}
				// Example: sorted values A, A, B create two child populations, the first with two
				// entries and the second with one.
				if (!prevVal.equals(currVal)) {
					// New value, a new population must be created
					if (newPop != null) {
						newPop.setPopInProgress(false);
						newPop.putExternalData("split_on", prevVal);
						newPop.save();
					}
					String sCurrValLabel = superToString(field, currVal);
					newPop = new PopulationBean(context);
					newPop.setPopParentPopID(bean.getPopID());
					newPop.setPopSplitFieldID(fldID);
					// The name is the parent name, "__", the field display label, ":", and the
					// value's display text from superToString, e.g. "Pop__Label:Value".
					newPop.setPopName(bean.getPopName() + "__" + sFieldLabel + ":" + sCurrValLabel);
					newPop.setPopInProgress(true);
					newPop.setPopStatus(dico.getRefIdByCode("PopStatus", "INPROGRESS"));
					newPop.save();

					vNewPopID.add(newPop.getPopID());
					prevVal = currVal;
				}
				// Each copied entry keeps only its non-null ID columns and is flagged as added.
				newPopEntry = new PopulationEntryBean(getContext());
				newPopEntry.setPpePopID(newPop.getPopID());
				if (htPopEntry.get("PpeEntID") != null) {
					newPopEntry.setPpeEntID((String) htPopEntry.get("PpeEntID"));
				}
				if (htPopEntry.get("PpePerID") != null) {
					newPopEntry.setPpePerID((String) htPopEntry.get("PpePerID"));
				}
				if (htPopEntry.get("PpeSilID") != null) {
					newPopEntry.setPpeSilID((String) htPopEntry.get("PpeSilID"));
				}
				if (htPopEntry.get("PpeJouID") != null) {
					newPopEntry.setPpeJouID((String) htPopEntry.get("PpeJouID"));
				}
				if (htPopEntry.get("PpeSupID") != null) {
					newPopEntry.setPpeSupID((String) htPopEntry.get("PpeSupID"));
				}
				newPopEntry.setPpeAdded(true);
				newPopEntry.save();
			}
			if (newPop != null) {
				newPop.setPopInProgress(false);
				newPop.putExternalData("split_on", prevVal);
				newPop.save();
			}
			return vNewPopID;
		} catch (Exception e) {
			logger.error("SplitPopulation FATAL EXCEPTION : ", e);
			throw new FrontlineException("PopulationBean:SplitPopulation: FATAL EXCEPTION:" + e.getMessage());
		}
	}

	/**
	 * Create a Population from the UNION of all the Population that are the
	 * children of the current Population
	 * @param newPopName The name of the new population to be created
	 * @return ID of new Population
	 * @throws FrontlineException problem
	 */
	public String unionChildPopulation(String newPopName) throws FrontlineException {

		// Generate List of distinct members of the Populations
		String sAllEntriesQry = "Select distinct PpePerID, PpeEntID, PpeSilID, PpeJouID, PpeSupID from PopulationEntry, Population" + " where PpePopID = PopID and PopParentPopID = " + Utils.formatToSQL(context, bean.getPopID());

		Connection con = null; // The current SQL connection
		Statement stmt = null;
		ResultSet rs = null;
		PopulationBean newPop = null;
		PopulationEntryBean newPopEntry;

		// DISTINCT applies to the whole five-column tuple. An ID shared by two children collapses
		// to one entry only when the other IDs match too. Only direct children of this population
		// are read.
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sAllEntriesQry);
			
			// The population is saved before the loop because each entry needs its PopID.
			newPop = new PopulationBean(context);
			newPop.setPopName(newPopName);
			newPop.setPopInProgress(true);
			newPop.save();
			// An empty result leaves the new population saved with no entries.
			if (rs.next()) {
				do {
					newPopEntry = new PopulationEntryBean(getContext());
					newPopEntry.setPpePopID(newPop.getPopID());
					if (rs.getString("PpeEntID") != null) {
						newPopEntry.setPpeEntID(rs.getString("PpeEntID"));
					}
					if (rs.getString("PpePerID") != null) {
						newPopEntry.setPpePerID(rs.getString("PpePerID"));
					}
					if (rs.getString("PpeSilID") != null) {
						newPopEntry.setPpeSilID(rs.getString("PpeSilID"));
					}
					if (rs.getString("PpeJouID") != null) {
						newPopEntry.setPpeJouID(rs.getString("PpeJouID"));
					}
					if (rs.getString("PpeSupID") != null) {
						newPopEntry.setPpeSupID(rs.getString("PpeSupID"));
					}
					newPopEntry.setPpeAdded(true);
					newPopEntry.save();
				} while (rs.next());
			}
			newPop.setPopInProgress(false);
			newPop.save();
		} catch (SQLException ex) {
			logger.error("UnionChildPopulation SQL Exception : ", ex);
			throw new FrontlineException("[PopulationBean.UnionChildPopulation()] " + ex.getClass().getName() + " : " + ex.getMessage());
		} catch (Exception e) {
			logger.error("UnionChildPopulation Exception : ", e);
			throw new FrontlineException("[PopulationBean.UnionChildPopulation()] " + e.getClass().getName() + " : " + e.getMessage());
		} finally {
			try {
				stmt.close();   
			} catch (Exception ex) {
				//nothing to do
			}
			try {
				con.close(); 
			} catch (Exception ex) {
				//nothing to do
			}
		}
		return newPop.getPopID();
	}

	/**
	 * Increments or decrements the number of running population generations of the context.
	 * @deprecated
	 * @param pContext
	 *             FlContext
	 * @param pCounter
	 *            to know if increment or decrement Population
	 * @throws FrontlineException
	 *            exception
	 */
	@Deprecated
	public synchronized static void getGeneration(FlContext pContext, int pCounter) throws FrontlineException 
	{
		// Both values stay -1 unless MaxPopulationGenerate is set. In that case nothing is counted
		// and no limit applies. A non-numeric maximum, or one of 0 or less, also leaves the check
		// below inactive.
		int nbGen = -1, nMaxGen = -1;
		try {
			String maxGen = pContext.getContextParameter("MaxPopulationGenerate");
			if (maxGen != null) {
				// The map is created on first use and holds one counter per context name. It is
				// touched only inside this class-level synchronized method.
				if (nbGeneration == null) {
					nbGeneration = new Hashtable<String,Integer>();
				}

	            if (nbGeneration.get(pContext.getContextName()) == null) {
	                nbGeneration.put(pContext.getContextName(), new Integer(0));
	            }

	            nbGen = nbGeneration.get(pContext.getContextName()).intValue();
	            nMaxGen = Integer.parseInt(maxGen);
			}
		} catch (Exception ex) {
			// Nothing
		}

		if (nMaxGen > 0 && nbGen >= 0) {
			// A counter of 1 takes a slot while the count is below the maximum, and -1 releases
			// one while the count is above zero. With a maximum of 3: count 2 plus 1 gives 3,
			// count 3 plus 1 throws, and count 0 minus 1 throws.
			if ((nbGen < nMaxGen && pCounter == 1) || (nbGen > 0 && pCounter == -1)) {
				try {
					nbGeneration.put(pContext.getContextName(), new Integer(nbGen + pCounter));
				} catch (Exception ex) {
					// Nothing
				}
			} else {
				switch (pCounter) {
				case -1:
					throw new FrontlineException("no population generation to release." );
				// A counter of 0 changes nothing and only checks. It throws when every slot is in
				// use, for example count 3 with maximum 3.
				case  0:
					if(nbGen==nMaxGen)
						throw new FrontlineException("too many population generation.");
					break;
				case  1:
					throw new FrontlineException("too many population generation.");
				// Any other counter value throws, but only while a limit is in force.
				default:
					throw new FrontlineException("not a valid counter value.");
				}
			}
		}
	}

	/**
	 * The three- and four-argument forms pass null for the missing IDs and drop the boolean
	 * result.
	 */
	public void addEntry( String entID, String perID, String silID)  throws FrontlineException
	{
		addEntry(entID, perID, silID, null, null);
	}

	public void addEntry(String entID, String perID, String silID, String jouID)  throws FrontlineException
	{
		addEntry(entID, perID, silID, jouID, null);
	}

	public boolean addEntry(String entID, String perID, String silID, String jouID, String supID)  throws FrontlineException
	{
		try
		{
			// Conditions are added only for non-null IDs, so a null ID leaves that column
			// unconstrained. With every ID null, any entry of this population matches and nothing
			// is inserted.
			Vector queryList= new Vector();
			queryList.addElement("PpePopID = " + Utils.formatToSQL(context, bean.getID()));
			if (entID != null) queryList.addElement("PpeEntID = " + Utils.formatToSQL(context, entID));
			if (perID != null) queryList.addElement("PpePerID = " + Utils.formatToSQL(context, perID));
			if (silID != null) queryList.addElement("PpeSilID = " + Utils.formatToSQL(context, silID));
			if (jouID != null) queryList.addElement("PpeJouID = " + Utils.formatToSQL(context, jouID));
			if (supID != null) queryList.addElement("PpeSupID = " + Utils.formatToSQL(context, supID));

			// The conditions are placed in a single group, in the two-dimensional shape
			// listSummary takes.
			String[][] query = new String[1][queryList.size()];
			for ( int i = 0 ; i < queryList.size() ; i++ )
				query[0][i] = (String)queryList.elementAt(i);

			String[] fields = {"PpeID" , "PpeRemoved"};
			// Only the first matching row is read.
			Vector objs = PopulationEntryBean.listSummary(this.getContext(),fields,query,0,1);

			// When nothing matches, a new entry flagged as added is saved, and true tells the
			// caller a row was created.
			if (objs.size()<=0)
			{
				PopulationEntryBean ppe = new PopulationEntryBean( bean.getSession() );
				ppe.setPpePopID( bean.getPopID() );

				if (entID != null) ppe.setPpeEntID( entID );
				if (perID != null) ppe.setPpePerID( perID );
				if (silID != null) ppe.setPpeSilID( silID );
				if (jouID != null) ppe.setPpeJouID( jouID );
				if (supID != null) ppe.setPpeSupID( supID );
				ppe.setPpeAdded(true);
				ppe.save();
				return true;
			}
			else
			{
				Hashtable row = (Hashtable)objs.firstElement();
				Boolean ppeRemoved = (Boolean)row.get("PpeRemoved");
				// An existing entry flagged as removed is restored instead of duplicated. The
				// result is false whether or not it was restored.
				if (ppeRemoved != null && ppeRemoved.booleanValue() == true)
				{
					PopulationEntryBean ppe = new PopulationEntryBean((String)row.get("PpeID"), bean.getSession());
					ppe.setPpeRemoved( false );
					ppe.save();
				}
				return false;
			}
		}
		catch (Exception ex)
		{
			// Every failure, including a failed save, is rethrown as FrontlineException carrying
			// the original class name and message.
			throw new FrontlineException ("[PopulationBean.addEntry()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * This method generates the popDisplay string describing the population
	 * @return A string describing the population
	 */
	public String generatePopDisplay()
	{
		String targetFields[] = {"Person", "Enterprise", "Silhouette", "Journalist", "Support"};
		// The first five method names line up by index with targetFields and return a flag. The
		// last five return an object ID. Reordering either array breaks this pairing and the
		// PpeFob numbering.
		String isAllObjectMethods[] ={"isPopIsPer", "isPopIsEnt", "isPopIsSil", "isPopIsJou", "isPopIsSup", "getPopObj1", "getPopObj2", "getPopObj3", "getPopObj4", "getPopObj5"};

		// Without a session the result is null, not an empty string.
		if(bean.getSession() == null)
		{
			logger.debug("We need a session in order to generate the PopDisplay string, and it is null in this case");
			return null;
		}

		DataDictionary dico = getContext().getDataDictionary();  // In order to generate the displayLabel

		StringBuffer finalPopDisplay = new StringBuffer();

		// We iterate on all the "isPop" and "getPopObj" methods and we get the 
		// aggregate name
		for ( int cnt = 0 ; cnt < isAllObjectMethods.length ; ++cnt)
		{
			String methodName = isAllObjectMethods[cnt];
			try
			{
				Method popIsTypeMeth = PopulationBean.class.getMethod(methodName, (Class[])null);

				// A getter failing with FieldNotInitializedException arrives wrapped in
				// InvocationTargetException, and that case is skipped without logging.
				Object resp = popIsTypeMeth.invoke(bean, (Object[])null);	// No invalid ArgumentsException here, because we use no args

				// This is the standard type case
				if(resp != null)
				{
					ObjectsBean objBean;
					if(resp instanceof Boolean)
					{
						if(!((Boolean)resp).booleanValue())
							continue;	// We continue so that the other result are not displayed

						objBean = dico.getTable("sql", targetFields[cnt]);
					}
					else
					{
						// This is the obj case
						objBean = dico.getTable("id",resp.toString());	// resp.toString() returns the value
					}

					// We get the representation of the ObjectBean
					String colDisplay = null;
					try
					{
						String objDisplayLabel;
						try
						{
							objDisplayLabel = objBean.getObjDisplayLabel();
						}
						catch(FieldNotInitializedException fnie)
						{
							objDisplayLabel = "";
						}
						String objDisplay;
						try
						{
							objDisplay = objBean.getObjDisplay();
						}
						catch(FieldNotInitializedException fnie)
						{
							objDisplay = "";
						}

						// We construct the final String
						if(StringUtils.isNotEmpty(objDisplay) && StringUtils.isNotEmpty(objDisplayLabel))
							colDisplay = "msg(\"" + objDisplayLabel + "\",\"" + objDisplay + "\")";

						if(StringUtils.isEmpty(colDisplay) && StringUtils.isNotEmpty(objDisplay))
							colDisplay = "\"" + objDisplay + "\"";
						if(StringUtils.isEmpty(colDisplay))
							colDisplay = "\"" + objBean.getObjSql() + "\"";
				
					}
					catch(Exception e)
					{
						colDisplay = "\"N/A\"";
					}


					String toString;
					try
					{
						// we get the toString that we memorized in the Db
						toString = objBean.getObjToString();

						// we do our "parsing"
						String objRad = objBean.getObjRadical();

						String ppeFobField;
						// Indexes 0 to 4 give "Ppe" + radical + "ID:". Indexes 5 to 9 give
						// "PpeFob1:" to "PpeFob5:" (cnt - 4).
						if(cnt < 5)
							// a table
							ppeFobField = "Ppe" + objRad + "ID:";
						else
							ppeFobField = "PpeFob" + (cnt - 4) + ":";

						// we parse the individual components of the toString

						// Sometimes toString is null
						// In that case we try to regenerate the string
						SyntaxNode rootNode = (toString==null) ? objBean.retrieveToString( (SyntaxNode)null ) : objBean.retrieveToString( SyntaxNode.parse(toString) );

						logger.debug("Init toString => " + toString);

						// Then, we parse the node
						toString = parseSyntaxNodeAndAddSuffix(rootNode, ppeFobField);

						logger.debug("Final toString => " + toString);
					}
					catch(FieldNotInitializedException fnie)
					{
						logger.warn("Object " + objBean.getObjSql() + " does not have ObjToString set. This may cause problems during the display of this population");
						// Without a stored toString, the segment falls back to a literal text
						// followed by the object's ID field.
						toString = "\"ObjToString not set: \" + {" + objBean.getObjRadical() + "ID}";
					}

					// We separate the final string with the popDisplaySeparator, and we add the field name first and then "=" char ;-)
					if(finalPopDisplay.length() > 0)
						finalPopDisplay.append('|');
					// Segments have the form "header=toString" and are joined by '|', so two set
					// flags give A=x|B=y.
					finalPopDisplay.append(colDisplay + "=" + toString);
				}
			}
			catch(FieldNotInitializedException fnie)
			{
			}
			catch(InvocationTargetException ite)
			{
				if(!FieldNotInitializedException.class.isInstance(ite.getCause()))
					logger.error("generatePopDisplay invocationTargetException for method [" + methodName + "]", ite);
			}
			catch(Exception e)
			{
				logger.error("Exception running generatePopDisplay Methods for method [" + methodName + "]", e);
			}
		}

		return finalPopDisplay.toString();
	}

	/**
	 * Reserves a population generation slot and reads the thread priority.
	 * The population build itself is no longer run by this method.
	 * @param pMethod the operation (UNION, INTERSECTION, SUB) to run
	 * @param pPopBean	A new instance of PopulationBean that will be use to generate the final population
	 * @param pPopID	The ID of the second population to retrieve for the operation
	 * @param pCompareFields	The fields to compare
	 * @param popIDToReplace	The ID of the population to replace
 	 * @throws FrontlineException if no generation slot is available
 	 * @deprecated
	 */
	@Deprecated
	public synchronized void runPopulationBuild(PopulationOperation pMethod, PopulationBean pPopBean, String pPopID, String pCompareFields, String popIDToReplace)
	throws FrontlineException
	{
		// A generation slot is taken first. This throws when the context's limit is already
		// reached, before anything else runs.
		getGeneration(context, 1);		// +1
		try
		{
			int threadPri;
			try {
				threadPri = Integer.parseInt( getContext().getContextParameter("PopulationThreadPriority") );
			} catch ( Exception ex ) {
				// A missing or non-numeric PopulationThreadPriority falls back to
				// Thread.NORM_PRIORITY.
				threadPri = Thread.NORM_PRIORITY;
			}

		}
		catch (Exception ex)
		{
			// The slot is given back only when the body fails. On a normal return it stays taken.
			getGeneration(context, -1);		// -1 because there is an error
			throw new FrontlineException ("[PopulationBean.runPopulationBuild()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * This function delete all PopulationEntries, and child populations that
	 * are children of the current Population
	 * @throws FrontlineException problem or exception
	 */
	public void removeAllChildPopulations() throws FrontlineException {
		Connection con = null;
		Statement stmt = null;
		Hashtable row;
		String[] keys = { "PopID", "PopParentPopID" };
		String[][] query = { { "PopParentPopID = " + Utils.formatToSQL(context, bean.getPopID()) } };
		// Only direct children are listed. Their own child populations are not touched.
		Vector vAllChildPops = PopulationBean.listSummary(context, keys, query);

		try {
			con = context.getConnection();
			// Auto-commit is off so the entry and population deletes commit together below or roll
			// back together.
			con.setAutoCommit(false);

			for (int cnt = 0; cnt < vAllChildPops.size(); cnt++) {
				row = (Hashtable) vAllChildPops.elementAt(cnt);
				stmt = con.createStatement();

				stmt.execute("DELETE FROM PopulationEntry WHERE PpePopID = " + Utils.formatToSQL(context, (String) row.get("PopID")));
				stmt.close();
			}

			stmt = con.createStatement();
			// Children are deleted after their entries, so the committed state holds no entry of a
			// deleted child.
			stmt.execute("DELETE FROM Population WHERE PopParentPopID = " + Utils.formatToSQL(context, bean.getID()));

			con.commit();
		} catch (SQLException e) {
			// On SQL failure the whole transaction is rolled back. A failed rollback is reported
			// with its own message.
			try {
				if (con != null) {
					con.rollback();
				}
				logger.error("removeAllChildPopulations: SQL EXCEPTION: ROLLBACK", e);
				throw new FrontlineException("[PopulationBean:removeAllChildPopulations] " + "SQL Exception: ROLLBACK" + e.getClass().getName() + " : " + e.getMessage());
			} catch (SQLException er) {
				logger.error("removeAllChildPopulations: UNABLE TO ROLLBACK", er);
				throw new FrontlineException("[PopulationBean:removeAllChildPopulations] " + "UNABLE TO ROLLBACK" + "\n" + er.getClass().getName() + " : " + er.getMessage());
			}
		} catch (Exception e) {
			logger.error("removeAllChildPopulations:exception", e);
			throw new FrontlineException("[PopulationBean:removeAllChildPopulations] Exception" + "\n" + e.getClass().getName() + " : " + e.getMessage());
		} finally {
			try {
				stmt.close();
			} catch (Exception e) {
				// Nothing to do - Safe Close
			}
			try {
				con.close();
			} catch (Exception e) {
			} // Nothing to do - Safe Close

		} // try

	}

	/**
	 * Update the field indicate the sum of each type in the population (person,
	 * silhouette, etc...)
	 * @return boolean true if data have changed
     * @throws FrontlineException exception
	 */
	public boolean updateCountField() throws FrontlineException {
		boolean fAreTotalTheSame = true;

		// We calculate the total of elements in the population
		if (bean.getID() != null) {
			try {
				// Total results in the population (for all types)
				Vector vectTotal = null;
				// These names must stay in the order of the COUNT columns below. Each one also
				// names a bean property, e.g. "Per" maps to PopPerNbr.
				String[] fields = { "Tot", "Per", "Ent", "Sil", "Jou", "Sup", "Fob1", "Fob2", "Fob3", "Fob4", "Fob5" };

				StringBuffer queryBuf = new StringBuffer();
				queryBuf.append("SELECT COUNT (DISTINCT PpeID), ");
				queryBuf.append("COUNT (DISTINCT PpePerID), ");
				queryBuf.append("COUNT (DISTINCT PpeEntID), ");
				queryBuf.append("COUNT (DISTINCT PpeSilID), ");
				queryBuf.append("COUNT (DISTINCT PpeJouID), ");
				queryBuf.append("COUNT (DISTINCT PpeSupID), ");
				queryBuf.append("COUNT (DISTINCT PpeFob1), ");
				queryBuf.append("COUNT (DISTINCT PpeFob2), ");
				queryBuf.append("COUNT (DISTINCT PpeFob3), ");
				queryBuf.append("COUNT (DISTINCT PpeFob4), ");
				queryBuf.append("COUNT (DISTINCT PpeFob5) ");
				queryBuf.append("FROM PopulationEntry ");
				// Removed entries are excluded from these totals.
				queryBuf.append("WHERE PpeRemoved = 0 AND PpePopID = ");
				queryBuf.append(Utils.formatToSQL(context, bean.getPopID()));

				vectTotal = BasicBean.listSQL(getContext(), fields, queryBuf.toString());
				if ((vectTotal != null) && (vectTotal.size() > 0)) {
					Hashtable rowTotal = (Hashtable) vectTotal.firstElement();

					// for each field to save
					for (String f : fields) {
						try {
							Number newTotal = (Number) rowTotal.get(f);
							Integer prevTotal = (Integer) bean.getProperty(("Pop" + f + "Nbr"));
							// A null count is stored as 0.
							bean.setProperty("Pop" + f + "Nbr", (newTotal == null ? 0 : newTotal.intValue()));
							fAreTotalTheSame = fAreTotalTheSame && prevTotal.equals(newTotal == null ? 0 : newTotal.intValue());
						} catch (FieldNotInitializedException fnie) {
							bean.setProperty("Pop" + f + "Nbr", 0);
							fAreTotalTheSame = false;
						}
					}
				}

				// Add, Remove, and None
				String popID = bean.getID();
				// The added and removed counts include every entry carrying the flag. The none
				// count takes non-removed entries with no person, silhouette or journalist, so an
				// entry holding only an enterprise or support ID is counted there.
				bean.setPopAddNbr(runSQLCount("SELECT COUNT (PpeID) as counter FROM PopulationEntry WHERE PpePopID = " + Utils.formatToSQL(context, popID) + " AND PpeAdded = 1", "counter"));
				bean.setPopRmvNbr(runSQLCount("SELECT COUNT (PpeID) as counter FROM PopulationEntry WHERE PpePopID = " + Utils.formatToSQL(context, popID) + " AND PpeRemoved = 1", "counter"));
				bean.setPopNonNbr(runSQLCount("SELECT COUNT (PpeID) as counter FROM PopulationEntry WHERE PpeRemoved = 0 AND PpePopID = " + Utils.formatToSQL(context, popID) + " AND PpePerID IS NULL" + " AND PpeSilID IS NULL" + " AND PpeJouID IS NULL", "counter"));
			} catch (Exception ex) {
				// Any failure in counting or setting is rethrown as FrontlineException.
				throw new FrontlineException("[PopulationBean.updateCountField()] unable to set total fields (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
			}
		}

		return (!fAreTotalTheSame);
	}

	/**
	 * @param field
	 *             FieldBean to convert
	 * @param currentVal
	 *             value to modify with super to String
	 * @return value modify by the Super
	 */
	private String superToString(FieldBean field, String currentVal) {
		DataDictionary dico = context.getDataDictionary();
		String res = currentVal;

		try {
			// Try to use the Object toString if available
			String fobID = field.getFldFobID();
			ObjectsBean fob = new ObjectsBean(fobID, context);
			// Standard objects resolve to com.miriro.frontline.<ObjSql>Bean. Others resolve under
			// the package named by the CustomPackage context parameter.
			String packageName = fob.isObjStandard() ? "com.miriro.frontline" : context.getContextParameter("CustomPackage");
			Class beanClass = Class.forName(packageName+"."+ fob.getObjSql() + "Bean");

			// getConstructor matches declared parameter types exactly. The bean therefore needs a
			// constructor taking String and the runtime class of context; otherwise the raw value
			// is returned.
			Class[] cargtyp = { currentVal.getClass(), context.getClass() };
			Object[] carg = { currentVal, context };
			BasicBean o = (BasicBean) beanClass.getConstructor(cargtyp).newInstance(carg);
			res = o.toString();
		} catch (FieldNotInitializedException e) {
			// No Object for this field. We try the reference list
			try {
				// Called only for its exception: a field without a reference list keeps the raw
				// value. Otherwise the reference list display text is used.
				field.getFldTabID();
				res = (String) dico.getRefDisp(field.getFldSql(), currentVal);
			} catch (FieldNotInitializedException e2) {
				// No RefList found.
				// We stay with the field id
				res = currentVal;
			} catch (FrontlineException e2) {
				// No RefList found.
				// We stay with the field id
			}
		} catch (Exception e) {
			// Can not use Object static ToString
		}
		return res;
	}

	/**
	 * Attach the population to an Emailing, resetting the population's selection field.
	 * @param emailingID The emailing that is the parent of the Population.
	 * @param fForceEmailingType indicates if the popGen field is to be set
	 */
	public void attachToEmailing(String emailingID, boolean fForceEmailingType) {
		try {
			getBean().setPopMassEmailingID(emailingID);
			if (fForceEmailingType == true)
				getBean().setPopGenType(context.getDataDictionary().getRefIdByCode("PopGenType", "EMAILING"));
			// The selection link is cleared. Save failures are only logged.
			getBean().setPopSe2ID(null);
			getBean().save();
		} catch (FrontlineException fe) {
			logger.error("attach to emailing [" + emailingID + "] cannot save population ", fe);
		} catch (AccessDeniedException ade) {
			logger.error("attach to emailing [" + emailingID + "] cannot save population ", ade);
		}
	}

	/**
	 * Set the population name, truncating it to the field size
	 * @param popName the population name
	 */
	public void setPopName(String popName) {
		setPropertyWithSizeConstraint("PopName", popName);
	}

	/**
	 * Deletes the temporary populations, and their entries, attached to an emailing.
	 * @param session HttpSession
	 * @param context FlContext
	 * @param emailingID ID of the emailing
	 * @throws FrontlineException if the actor cannot delete populations
	 */
	public static void deleteTemporaryPopulation(HttpSession session, FlContext context, String emailingID) throws FrontlineException {

		StringBuilder delPopEntryQry = new StringBuilder("delete FROM populationentry where ppeid in ");
		delPopEntryQry.append("(select ppeid from populationentry join population on popid=ppepopid ");
		delPopEntryQry.append(" where popistemp=1 and popmassemailingid=" + Utils.formatToSQL(context, emailingID) + ")");
		StringBuilder delPopQry = new StringBuilder("delete FROM population where  popistemp=1 and popmassemailingid=" + Utils.formatToSQL(context, emailingID));

		// Right management
		ObjectsHelper objHlpr = ObjectsHelper.factory(context, "Population");
		// Rights are checked before any SQL runs. Only NEVER refuses.
		ObjectsBaseHelper.AccessRight ar = objHlpr.canAccessObject(3, ActorHelper.getSessionActor(session));
		if (ar.equals(ObjectsBaseHelper.AccessRight.NEVER)) {
			throw new FrontlineException("Right Management:Cannot delete population");
		}

		Connection con = null;
		Statement stmt = null;
		try {
			con = context.getConnection();

			con.setAutoCommit(false);

			stmt = con.createStatement();
			// Entries are deleted before their populations, in one transaction, and only for
			// temporary populations of this emailing.
			stmt.executeUpdate(delPopEntryQry.toString());
			stmt.executeUpdate(delPopQry.toString());
			con.commit();
			con.setAutoCommit(true);
		} catch (Exception e) {
			// SQL failures are logged and not rethrown, so the caller sees only an access refusal
			// as an exception.
			logger.error("deleteTemporaryPopulation error", e);
		} finally {
			try {
				stmt.close();
			} catch (SQLException sqle) {
			}

			try {
				// Auto-commit is restored before the connection closes, also after a failure.
				con.setAutoCommit(true);
			} catch (SQLException sqle) {
			}
			try {
				con.close();
			} catch (SQLException sqle) {
			}
		}

	}

	/**
	 * Returns if the population with the given id is a parent of some other
	 * population or not, null if the id is null
	 * 
	 * @param id
	 *          the population ID
	 * @return the fact that the bean is a parent way or not
	 *          Boolean
	 */
	public Boolean isPopParent(String id) {
		// There are three results: null for a null ID, false when no child exists or the query
		// fails, and true when at least one child exists.
		if (id == null)
			return null;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		Boolean isPopParent = false;
		try {
			con = getContext().getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery("SELECT PopID FROM Population WHERE PopParentPopID = " + Utils.formatToSQL(getContext(), id));
			isPopParent = rs.next();

		} catch (SQLException sqle) {
			logger.error("SQLException received while retrieving child populations", sqle);
		} finally {
			try {
				rs.close();
			} catch (Exception ex) {
			}
			try {
				stmt.close();
			} catch (Exception ex) {
			}
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return isPopParent;
	}

	/**
	 * Parse SyntaxNode to get Strings and Fields of a toString Used to display
	 * toString correctly in Population display.
	 * 
	 * @param sNode
	 *                 SyntaxNode to be parsed
	 * @return String
	 */
	public static String parseSyntaxNode(SyntaxNode sNode) {
		// A null prefix leaves field names bare.
		return parseSyntaxNodeAndAddSuffix(sNode, (String) null);
	}

	/**
	 * Parse SyntaxNode to get Strings and Fields of a toString Used to display
	 * toString correctly in Population display.
	 * 
	 * @param sNode
	 *                 SyntaxNode to be parsed
	 * @param ppeFobField
	 *                 The suffix to add in front of the field names
	 * @return String
	 */
	public static String parseSyntaxNodeAndAddSuffix(SyntaxNode sNode, String ppeFobField) {
		StringBuilder str = new StringBuilder();
		// A null node yields an empty string, which also ends the recursion on null children.
		if (sNode == null)
			return "";

		int type = sNode.getType();
		String name = sNode.getName();
		String value = (String) sNode.getValue();

		logger.debug("Type: " + type + " - Name: " + name + " - Value: " + value);

		// First, we take the current element and parse it (2: field, 1: text)
		if (SyntaxNode.TYPE_VARIABLE == type) {
			// A field node with no name adds nothing. The prefix is put in front of the name, so
			// prefix "PpeFob2:" and name X give PpeFob2:X.
			if (name != null) {
				logger.debug("Adding " + (ppeFobField == null ? name : ppeFobField + name));
				str.append(ppeFobField == null ? name : ppeFobField + name);
			}
		} else if (SyntaxNode.TYPE_CONSTANT == type) {
			logger.debug("\"" + value + "\"");
			str.append("\"" + value + "\"");
		}

		// Then ,we take all its children

		Vector children = sNode.getChild();

		if (children != null) {
			// 5: concatenation node
			if (SyntaxNode.TYPE_LIST == type) {
				logger.debug("{");
				str.append("{");
			}

			for (int i = 0; i < children.size(); ++i) {
				// A buffer holding only the opening "{" counts as empty once braces are stripped,
				// so no separator goes before the first child of a concatenation node.
				String strPart = StringUtils.remove(str.toString(), "{");

				// The separator is "+" when the first "}" in the buffer is also its last
				// character, "," inside a concatenation node, and "+" otherwise. Example: a
				// concatenation node with a text child "a" and a field child X, with prefix
				// "PpeFob1:", yields {"a",PpeFob1:X}.
				if (strPart.length() > 0)
					// We need to add and concatenation character
					if (str.toString().indexOf("}") == str.length() - 1)
						// There is already a "}", so we must add a "+" for concat
						// Case of: "string" + {an \"Object\"}
						str.append("+");
					else if (SyntaxNode.TYPE_LIST == type) {
						logger.debug("Adding ,");
						str.append(",");
					}

					else {
						logger.debug("Adding +");
						str.append("+");
					}

				// we add the parsed representation of the syntax node
				str.append(parseSyntaxNodeAndAddSuffix((SyntaxNode) children.elementAt(i), ppeFobField));
			}

			if (SyntaxNode.TYPE_LIST == type) {
				logger.debug("}");
				str.append("}");
			}
		}

		return str.toString();
	}

	

}
