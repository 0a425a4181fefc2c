/*
 * Hooks that keep an FAQ header's related data in step. preSave loads the stored copy of the
 * header to compare statuses, records the result as the "isStatusChange" external data flag and,
 * on a change, saves an annotation comment, clears the notes and stamps the status date. postSave
 * then sends mail information when that flag is set. preDelete first deletes the header's FAQs,
 * FAQ links and tag codes, with a system actor placed in the session for the duration and removed
 * afterwards.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CommentsBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FAQHeaderTagCodeBean;
import com.miriro.frontline.FAQLinkBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;

import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @frontline:CodeGenerator generateCustomMethods = "true"
 */
public class FAQHeaderBeanExtension
{
  
  private final static Log logger = LogFactory.getLog(FAQHeaderBeanExtension.class);

  

  /**
   * Post-delete processing hook.
   */
  public static void postDelete(FlContext context, Object obj) throws FrontlineException
  {
  }

  /**
   * Post-load processing hook.
   */
  public static void postLoad(FlContext context, Object obj) throws FrontlineException
  {
  }

  /**
   * Post-save processing hook.
   */
  public static void postSave(FlContext context, Object obj) throws FrontlineException
  {
    FAQHeaderBean fahBean = (FAQHeaderBean)obj;
    
    // Requires the flag stored by preSave in this bean's external data; a missing entry cannot be
    // unboxed to boolean.
    boolean isStatusChange = (Boolean)fahBean.getExternalData("isStatusChange");
    if(isStatusChange)
    {
      FAQHeaderHelper.sendMailInformation(fahBean.getSession(), context, fahBean);
    }
    
    
  }
 
  public static void preDelete(FlContext context, Object obj) throws FrontlineException
  {
    FAQHeaderBean fahBean = (FAQHeaderBean)obj;
    String fahID = null;
    try
    {
      // If the id cannot be read it stays null and is still used in the queries below.
      fahID = fahBean.getFahID();
    }
    catch(Exception e)
    {
    }
    boolean isDbmsEnforced = false;
    try
    {
      String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
      isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
    }
    catch(FrontlineException fe)
    {
      // keep, default value
    }
    
    String dbVendor = null;
    try
    {
      dbVendor = context.getContextParameter("DatabaseVendor");
    }
    catch(FrontlineException fe)
    {
      // keep, default value
    } 
    
    // Add effectiveActorID in session

    HttpSession session = fahBean.getSession();
    if (session != null)
    {
      // The related rows are deleted under the validated "System" actor; the finally block removes
      // the attribute whether or not the deletes succeed.
      session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));
    }
    
    try
    {    
      // Dependent rows go in order: FAQs, then FAQ links, then tag codes; the outer catch means
      // the first failure silently ends the cascade and the hook still returns normally.
      String query1[][] = {
          {"FaqFahID = " + Utils.formatToSQL(context, fahID)}
      };
      Vector vectFAQList = FAQBean.list(context, query1);
      if( vectFAQList != null)
      {
        for(int i = 0; i<vectFAQList.size(); i++)
        {
          FAQBean faqBean = (FAQBean)vectFAQList.elementAt(i);
          faqBean.delete();
        }
      }    
      // Link rows are queried with one condition on each of the two link columns.
      String query2[][] = {
          {"FqlFahID1 = " + Utils.formatToSQL(context, fahID)},
          {"FqlFahID2 = " + Utils.formatToSQL(context, fahID)}
      };
      
      Vector vectFAQLinkList = FAQLinkBean.list(context, query2);
      if( vectFAQLinkList != null)
      {
        for(int i = 0; i<vectFAQLinkList.size(); i++)
        {
          FAQLinkBean faqLinkBean = (FAQLinkBean)vectFAQLinkList.elementAt(i);
          faqLinkBean.delete();
        }
      }
      String query3[][] = {
          {"FhtFahID = " + Utils.formatToSQL(context, fahID)}
      };
      Vector vectFAQHeaderTagCodeList = FAQHeaderTagCodeBean.list(context, query3);
      if( vectFAQHeaderTagCodeList != null)
      {
        for(int i = 0; i<vectFAQHeaderTagCodeList.size(); i++)
        {
          FAQHeaderTagCodeBean faqHeaderTagCodeBean = (FAQHeaderTagCodeBean)vectFAQHeaderTagCodeList.elementAt(i);
          faqHeaderTagCodeBean.delete();
        }
      }
    }
    catch(Exception e)
    {
      // Do nothing
    }
    finally
    {
      // Remove effectiveActorID from session
      if (session != null)
      {
        session.removeAttribute("effectiveActorID");
      }
    }
  }

  /**
   * Pre-load processing hook.
   */
  public static void preLoad(FlContext context, Object obj) throws FrontlineException
  {
    
  }

  public static void preSave(FlContext context, Object obj) throws FrontlineException, AccessDeniedException
  {
    FAQHeaderBean fahBean = (FAQHeaderBean)obj;

    String statusInit = null;
    String fahID = null;
    try
    {
      fahID = fahBean.getFahID();
      // The status stored for this id is loaded into a separate bean; if the id is unset or the
      // load fails, statusInit stays null.
      FAQHeaderBean savedFahBean = new FAQHeaderBean(fahID,context);
      statusInit = savedFahBean.getFahStatus();
    }
    catch (Exception e)
    {}

    
    String statusFinal = null;
    try
    {
      statusFinal = fahBean.getFahStatus();
    }
    catch (Exception e)
    {}

    // A change needs both statuses non-empty and different: stored "1" and current "2" give true,
    // while an empty stored status gives false.
    Boolean isStatusChange = (!Utils.isEmpty(statusInit)) && (!Utils.isEmpty(statusFinal)) && !statusInit.equals(statusFinal);
    fahBean.putExternalData("isStatusChange",isStatusChange);

    if (isStatusChange)
    {
      /* When switching a FAQ status we must create an associated comment */
      String fahNotes = null;
      try
      {
        fahNotes = fahBean.getFahNotes();
      }
      catch (Exception e)
      {}

      HttpSession session = fahBean.getSession();
      
      DataDictionary dico = context.getDataDictionary();
      // The title is built from three localized messages in the application default language,
      // falling back to fr_FR, with the old and new status display texts in quotes.
      String cmtTypeRefID = dico.getRefIdByCode("Cmt", "Te1", "ANNOTATION");
      
      CommentsBean cmtBean = new CommentsBean(context);
      
      cmtBean.setCmtType(cmtTypeRefID);
      String defaultLanguage = BasicHelper.getContextParameter(context, "Application.DefaultLanguage", "fr_FR");
      cmtBean.setCmtTitle( Utils.getMessage(context, defaultLanguage, "L80CA",   false, true, "Changement de statut")
                           + " " + Utils.getMessage(context, defaultLanguage, "F613D",   false, true, "de")
                           + " \"" + (String)dico.getRefDisp("Fas", "Te1", statusInit) + "\" " + Utils.getMessage(context, defaultLanguage, "L621D",   false, true, "vers")
                           + " \"" + (String)dico.getRefDisp("Fas", "Te1", statusFinal) + "\"" );

      // The header's notes become the comment content and are cleared on the header once the
      // comment is saved.
      if (fahNotes != null)
      {
        cmtBean.setCmtContent(fahNotes);
      }
      cmtBean.setCmtFahID(fahID);

      if (session != null)
      {
        // The comment's actor is the session actor when a session exists; otherwise none is set.
        cmtBean.setCmtActID(ActorHelper.getSessionActorID(session));
      }
      
      // The comment is saved during preSave, before the header itself is saved.
      cmtBean.save();

      /* Reset the field */
      fahBean.setFahNotes(null);
      
      /* Store date of modification */
      fahBean.setFahStatusDt(new Date());
    }

  }


}
