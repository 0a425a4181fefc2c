/*
 * Helpers and lifecycle hooks for silhouette records, which this code links to person records.
 * toString builds a label from civility, first name, and name or mail.
 * getSilhouetteIDFromEmailOrCookie finds a silhouette ID by matching one value against both the
 * cookie and mail columns. updatePersonFromSilhouette copies contact fields onto a PersonBean.
 * fillPersonFromSilhouette and rattachSilhouetteLogsToPersonne point Appetence and Solicitation
 * rows, and in the second case InboundLog rows, from the silhouette ID to the person ID using
 * plain SQL. postLoad keeps the loaded mail in the bean's external data so that preSave can
 * compare it and reset the mail status when the address changes.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SilhouetteBeanExtension {

    private static final Log logger = LogFactory.getLog(SilhouetteBeanExtension.class);

    public static String toString(FlContext context, Object bean) {
        StringBuilder buf = new StringBuilder();
        SilhouetteBean sil = (SilhouetteBean) bean;
        String v;

        // Civility comes first. It is resolved through the data dictionary, with the bean's
        // session when it has one and without a session otherwise. A failed lookup simply leaves
        // it out.
        DataDictionary dico = context.getDataDictionary();
        HttpSession session = sil.getSession();

        if (session != null) {
            try {
                buf.append((String) dico.getRefDisp(session, "SilCivID", sil.getSilCivID()));
            } catch (Exception ex) {
            }
        } else {
            try {
                buf.append((String) dico.getRefDisp("SilCivID", sil.getSilCivID()));
            } catch (Exception ex) {
            }
        }

        try {
            // The first name is added with a leading space; if it is unset it is skipped.
            v = sil.getSilFstName();
            buf.append(" " + v);
        } catch (FieldNotInitializedException ex) {
            // nothing
        }

        // Civility "M.", first name "Anne" and name "Roy" give "M. Anne Roy". When the name is
        // unset, the mail is appended directly with no space. When the mail is also unset, the
        // whole buffer is replaced, civility and first name included, so the result is an empty
        // string.
        try {
            v = sil.getSilName();
            buf.append(" " + v);
        } catch (FieldNotInitializedException ex1) {
            try {
                buf.append(sil.getSilMail());
            } catch (FieldNotInitializedException ex2) {
                buf = new StringBuilder();
            }
        }

        return buf.toString();
    }

    /**
     * Retourn l'id de la silhouette via l'adresse email ou le cookie
     * 
     * @param emailOrCookie
     * @param context 
     * @return silhouetteID
     */
    public static String getSilhouetteIDFromEmailOrCookie(String emailOrCookie,
            FlContext context) {

        // Null or empty input returns null without running any query.
        if (StringUtils.isEmpty(emailOrCookie)) {
            logger.error("emailOrCookie is empty... we cannot proceed");
            return null;
        }

        // The single value is compared with both SilCookie and SilMail, so either a cookie or an
        // address finds the silhouette.
        String query = "SELECT SilID FROM Silhouette WHERE SilCookie = "
                + Utils.formatToSQL(context, emailOrCookie)
                + " OR SilMail = "
                + Utils.formatToSQL(context, emailOrCookie);
        String silhouetteID = null;
        Vector list = null;
        try {
            // If the query fails, the error is logged and list stays null, which leads to a null
            // result.
            list = BasicBean.listSQL(context, new String[] { "SilID" }, query);
        } catch (Exception ex) {
            logger.error("getSilhouetteIDFromEmailOrCookie() - Exécution de la requête qui récupère l'ID de la silhouette", ex);
        }

        // Only the first row is read. The query has no ORDER BY, so when several silhouettes
        // match, the one returned follows the database's row order.
        if (list != null && list.size() > 0) {
            Hashtable precords = (Hashtable) list.elementAt(0);
            silhouetteID = (String) precords.get("SilID");
        }
        return silhouetteID;

    }

    /**
     * Mis a jour des données de la personne a partir de la silhouette passée
     * 
     * @param sil silhouette que l'on a rempli
     * @param per
     *            personne a remplir à partir de la silhouette
     */
    public static PersonBean updatePersonFromSilhouette(SilhouetteBean sil, PersonBean per) {

        // Each field is copied in its own try block. An unset silhouette field or a failing setter
        // skips only that field, and the person keeps its previous value for it.
        try {
            per.setPerCivID(sil.getSilCivID());
        } catch (Exception ex) {
        }
        try {
            per.setPerFstName(sil.getSilFstName());
        } catch (Exception ex) {
        }
        try {
            per.setPerName(sil.getSilName());
        } catch (Exception ex) {
        }
        try {
            per.setPerPhone(sil.getSilPhone());
        } catch (Exception ex) {
        }
        try {
            per.setPerFax(sil.getSilFax());
        } catch (Exception ex) {
        }
        try {
            per.setPerMail(sil.getSilMail());
        } catch (Exception ex) {
        }
        try {
            per.setPerAd1(sil.getSilAd1());
        } catch (Exception ex) {
        }
        try {
            per.setPerAd2(sil.getSilAd2());
        } catch (Exception ex) {
        }
        try {
            per.setPerAd3(sil.getSilAd3());
        } catch (Exception ex) {
        }
        try {
            per.setPerZip(sil.getSilZip());
        } catch (Exception ex) {
        }
        try {
            per.setPerCity(sil.getSilCity());
        } catch (Exception ex) {
        }
        try {
            per.setPerCtrID(sil.getSilCtrID());
        } catch (Exception ex) {
        }
        try {
            per.setPerCookie(sil.getSilCookie());
        } catch (Exception ex) {
        }
        try {
            per.setPerCtyID(sil.getSilCtyID());
        } catch (Exception ex) {
        }
        try {
            per.setPerNltID(sil.getSilNltID());
        } catch (Exception ex) {

        }
        try {
            per.setPerQueID(sil.getSilQueID());
        } catch (Exception ex) {
        }
        try {
            per.setPerService(sil.getSilService());
        } catch (Exception ex) {
        }
        // The PersonBean passed in is changed in place and returned; no new bean is created.
        return per;
    }

    /**
     * Rattachement des informations existantes de la silhouette à la personne.
     * Seules les données des tables ci-dessous sont rattachées à la personne:
     * <ul>
     * <li> Appetence
     * <li> Solicitation
     * </ul>
     * La personne est sauvegardée si son ID n'est pas encore disponible.
     * 
     * @param sil
     *            silhouette d'origine
     * @param per
     *            personne a remplir
     * @param context
     */
    public static void fillPersonFromSilhouette(SilhouetteBean sil, PersonBean per,
            FlContext context) {

        String perID = null;
        String silID = null;

        // récupération de silID à partir de l'objet silhouette
        try {
            // Both IDs are read in one block. If either read throws, the person is saved and its
            // ID is read again; silID keeps whatever value it had reached before the exception.
            silID = sil.getID();
            perID = per.getID();
        } catch (Exception ex) {
            // l'objet n'est probablement pas sauvegardé, on le sauve et
            // on recharge son ID

            try {
                // If saving the person or rereading its ID fails, the method returns without
                // running any update.
                per.save();
                perID = per.getID();
            } catch (Exception ex1) {
                logger.error("fillPersonFromSilhouette() - Récupération de l'ID de l'objet Person", ex1);
                return;
            }
        }

        // mise a jour des requêtes de mise à jour des données
        String queryAppetence = "UPDATE Appetence SET AptPerID = " + Utils.formatToSQL(context, perID) + " WHERE AptSilID = "
                + Utils.formatToSQL(context, silID);

        String querySollicitation = "UPDATE Solicitation SET SolPerID = " + Utils.formatToSQL(context, perID) + " WHERE SolSilID = "
                + Utils.formatToSQL(context, silID);

        Statement stmt = null;
        Connection conn = null;
        try {
            // Both updates run on one statement taken from the context's connection. A failure in
            // the first skips the second, and the error is only logged.
            conn = context.getConnection();
            stmt = conn.createStatement();
            stmt.execute(queryAppetence);
            stmt.execute(querySollicitation);
        } catch (Exception ex) {
            logger.error("Exécution des requêtes SQL", ex);
        } finally {
            // Statement and connection are closed in separate try blocks, so a failure closing one
            // neither stops the other from closing nor replaces an error already logged.
            try {
                stmt.close();
            } catch (Exception ge) {
            }
            try {
                conn.close();
            } catch (Exception ge) {
            }
        }
    }

    /**
     * Runs the same Appetence and Solicitation updates as fillPersonFromSilhouette, but takes both
     * IDs as arguments. It also moves InboundLog rows to the person, setting their type to the
     * table ID of Person.
     */
    public static void rattachSilhouetteLogsToPersonne(FlContext context, String perID, String silID) {
        String visTypePerson=null;
        
        // If the table ID lookup fails, visTypePerson stays null and is still passed to
        // formatToSQL for the InboundLog update.
        try{        
            visTypePerson = Utils.getTableID(context,"Person");
        }catch(Exception e){            
        }      
     // mise a jour des requêtes de mise à jour des données
     String queryAppetence = "UPDATE Appetence SET AptPerID = " + Utils.formatToSQL(context, perID) + " WHERE AptSilID = "
             + Utils.formatToSQL(context, silID);

     String querySollicitation = "UPDATE Solicitation SET SolPerID = " + Utils.formatToSQL(context, perID) + " WHERE SolSilID = "
             + Utils.formatToSQL(context, silID);
     
     // Rows are selected on IblVisitorID alone; their current IblTyvID is not part of the
     // condition.
     String queryLogs="UPDATE InboundLog SET IblVisitorID = " + Utils.formatToSQL(context, perID) 
         + ", IblTyvID= "+Utils.formatToSQL(context,visTypePerson) 
         + " WHERE IblVisitorID = " + Utils.formatToSQL(context, silID);

     Statement stmt = null;
     Connection conn = null;
     // The three updates run in order on one statement. The first error stops the remaining
     // updates and is logged under the fillPersonFromSilhouette label.
     try {
         conn = context.getConnection();
         stmt = conn.createStatement();
         stmt.executeUpdate(queryAppetence);
         stmt.executeUpdate(querySollicitation);
         stmt.executeUpdate(queryLogs);
     } catch (Exception ex) {
         logger.error("fillPersonFromSilhouette() - Exécution des requêtes SQL", ex);
     } finally {
         try {
             stmt.close();
         } catch (Exception ge) {
         }
         try {
             conn.close();
         } catch (Exception ge) {
         }
     }
}


    /**
     * Stores the mail as loaded under the external-data key "SilMail" so preSave can tell whether
     * the address changed. If the mail is unset, nothing is stored.
     */
    public static void postLoad(FlContext context, Object object) throws FrontlineException {
        SilhouetteBean sil = (SilhouetteBean) object;

        try {
            String currentMail = sil.getSilMail();
            sil.putExternalData("SilMail", currentMail);
        } catch (FieldNotInitializedException ex) {
            // Nothing
        }
    }

    public static void preSave(FlContext context, Object object) throws FrontlineException {
        SilhouetteBean sil = (SilhouetteBean) object;
        try {
            String currentMail = sil.getSilMail();
            String previousMail = (String) sil.getExternalData("SilMail");

            if (!currentMail.equalsIgnoreCase(previousMail)) {
                sil.setSilMailStatus(Integer.MIN_VALUE);
            }
        } catch (FieldNotInitializedException ex) {
            sil.setSilMailStatus(Integer.MIN_VALUE);
        } catch (Exception ex) {
            logger.error("Error retrieving SilMail from ExternalData", ex);
        }
    }
}
