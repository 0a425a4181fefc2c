package com.miriro.frontline.util;

import com.miriro.frontline.Utils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the rows for one import; each actor node writes through one JDBC connection and commits
 * after each follow-up step.
 */
public class GenerateBase {
    /**
     * Sites read earlier; after each actor insert they are scanned so sites naming this actor's
     * code get the actor's full ID.
     */
    private Vector vectSiteNodes = null;
    /**
     * Prepared statements cached by their exact SQL text; because the database number is written
     * into the text, each database number gets its own entry.
     */
    private Hashtable hashStatement = null;

    private boolean isUnicode = false;

    /** **************************************************************************************** */
    /** Objet necessaire pour la creation d'un noeud "Acteur".                                    */
    /** **************************************************************************************** */
    private class ActorNode {
        /**
         * Every ID written to the database is this value prefixed with the database number passed
         * to getData or execute.
         */
        private String actID;               // identifiant de l'acteur
        private String actLogin;            // identifiant pour la connexion au mobile
        private String actPwd;              // mot de passe pour la connexion au mobile
        private String actCivID;            // civilite
        private String actFstName;          // prenom
        private String actName;             // nom
        private String actCode;             // code externe
        private String actFunction;         // fonction
        private String actPhone;            // telephone
        private String actMobile;           // mobile
        private String actFax;              // fax
        private String actMail;             // courriel
        private String actStaID;            // statut/etat
        private String actSitID;            // site de rattachement
        private String actNumEmployee;      // numero employe
        private AttachmentNode actPicID;    // photo de l'acteur
        private boolean actEnd;             // fin de periode active
        private Integer actAim;             // objectif journalier soumis de visites
        private String actPinWap;           // code oublI WAP
        private String actDecisionProfile;  // profil de decideur
        private boolean actDecProfAdm;      // administrateur de ce profil
        private String actAd1;              // adresse 1
        private String actAd2;              // adresse 2
        private String actAd3;              // adresse 3
        private String actZip;              // code postal
        private String actCity;             // ville
        private String actCtrID;            // region / pays
        private String actCotID;            // conditions operationnelles
        private String actDashID;           // tableau de bord de PPN assigne a l'acteur.
        private String actAdeID;            // groupe d'acteurs associe
        private String actNotes;            // divers
        private String actLngPrinc;         // langue principale
        private Double actCoeffPondComCost; // coefficient de ponderation du cout de vente
        private String actSyncType;         // type de synchronisation
        private String actSyncModel;        // planning de synchronisation associe
		private String actTzoID;			// Time zone Id for the actor
        
        private Vector vectRole;            // vecteur des roles associes a l'acteur
        private Vector vectlng;             // this vector keeps the languages for the future entity updates
        
        private Vector vectCpoID;           // vector to keep the data for the Core permission set
        private Vector vectNcoID;   // vector to keep the data for "Available Management Interfaces"
        
        /** vector to keep the data for the "Language (used in the Mobile interface)" */
        private Vector actLngID;
        
        /** vector to keep the data for the "Roles" */
        private Vector actRoles;

        /** Sync options */
        private Vector<String> vectSyncOptions;
        
        /** Floating mobile licences */
        private Vector<String> vectFloatLics;
        
        /** Permanent mobile licences */
        private Vector<String> vectPermLics;
        
        /** *************************************************************************************** */

        /**
         *
         * Retourne les requetes SQL d'insertion du noeud "Acteur".
         *
         */
        public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {

            // Short insert with only ID, name, code, login, password and audit columns, with all
            // values written into the SQL text; actLngID and actRoles must be non-null here.
            Vector vectResult = new Vector();
            String strLng = null;

            StringBuffer sql = new StringBuffer();
            sql.append("INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (");
            sql.append(formatToSQL(pDbType, pDbNumber+actID, isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, actName, isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, actCode, isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, actLogin, isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, actPwd, isUnicode) + ", ");
            // Creator and modifier IDs are the database number plus a fixed suffix; they are
            // written into the SQL text, not bound, so they also change the cache key.
            sql.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
            sql.append(")");
            vectResult.addElement(sql.toString());
            sql = null;

            for (int i=0; i<actLngID.size(); i++) {
                vectResult.addAll( ((MultivalNode) actLngID.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i) );
            }
            for (int i=0; i<actRoles.size(); i++) {
                vectResult.addAll( ((MultivalNode) actRoles.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i) );
            }

            return vectResult;
        }

        /**
         * Inserts the actor, then its multi-value links, then removes actors holding the default
         * password, then links matching sites. SQL errors are printed and the later steps still
         * run.
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {

            StringBuilder strQuery = new StringBuilder("INSERT INTO Actor (");
            strQuery.append("ActID, ActCivID, ActFstName, ActName, ActCode, ");
            strQuery.append("ActFunction, ActPhone, ActMobile, ActFax, ActMail, ");
            strQuery.append("ActStaID, ActSitID, ActAdeID, ActNumEmployee, ActLogin, ");
            strQuery.append("ActPwd, ActEnd, ActAim, ActPinWap, ActDecisionProfile, ");
            strQuery.append("ActDecProfAdm, ActAd1, ActAd2, ActAd3, ActZip, ");
            strQuery.append("ActCity, ActCtrID, ActCotID, ActDashID, ActLastSyncDate, "); 
            strQuery.append("ActNotes, ActSyncType, ActSyncModel, ActLngPrinc, ActCoeffPondComCost, ");
            strQuery.append("ActCreID, ActModID, ActCrDt, ActUpd, ActPicID, ");
			strQuery.append("ActTzoID");
            strQuery.append(") VALUES (");
            // 39 placeholders for 41 columns; ActCreID and ActModID are the two literals below.
            // Bindings further down must keep the exact column order.
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ");
            strQuery.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ?, ?, ?, ");
			strQuery.append("?");
            strQuery.append(")");
            String finalQuery = strQuery.toString();

            // rechercher l'objet PreparedStatement dans la liste,				
            PreparedStatement pstmt = (PreparedStatement) hashStatement.get(finalQuery);
            // si le statement n'est pas trouve, son objet a creer.
            if (pstmt == null) {
                try {				
                    pstmt = cx.prepareStatement(finalQuery);
                    hashStatement.put(finalQuery, pstmt);
                } catch (SQLException e) {
	                System.err.println( "[SQLException on 'Actor'] " + e.getMessage() ); 
	                while ( (e = e.getNextException()) != null ) 
	                	System.err.println("    - " + e.getMessage()); 
                }
            }
			
			//get the site id to be updated
			ResultSet rsd = null;
			Statement stat = null;
			
			String StID = null;
			if (StringUtils.isNotEmpty(actSitID)) {
				// Only the first matching site is used; if none matches, SitID is bound as NULL
				// and the insert still runs.
				String reqd = "select SitID from Site where SitCode= " + formatToSQL(pDbType, actSitID, isUnicode);
			
				try {
					//get the data from site table
					stat = cx.createStatement();
					rsd = stat.executeQuery(reqd);

					if (rsd.next()) {
					  StID = rsd.getString("SitID");
					}
				} catch (Exception e) {
					System.err.println("Error retrieving Site ID for actor: " + e.toString());
				} finally {
					// If createStatement failed, rsd is null and close throws; the empty catch
					// absorbs that.
					try { rsd.close();  } catch (Exception ignore) {}
					try { stat.close(); } catch (Exception ignore) {}				
					rsd = null;
					stat = null;
				}

				if (StringUtils.isEmpty(StID)) {
                    System.err.println("Site expected but could not be found: " + actSitID);
			    }
			}

			String dshID = null;
			if (StringUtils.isNotEmpty(actDashID)) {
				// Matched by dashboard name, not code; the found DshID is already a full ID, so it
				// is bound without the database number prefix.
				String reqd = "select DshID from Dashboard where DshName = " + formatToSQL(pDbType, actDashID, isUnicode);
			
				try {
					//get the data from dashboard table
					stat = cx.createStatement();
					rsd = stat.executeQuery(reqd);

					if (rsd.next()) {
					  dshID = rsd.getString("DshID");
					}
				} catch (Exception e) {
					System.err.println("Error retrieving Dashboard ID for actor: " + e.toString());
				} finally {
					try { rsd.close();  } catch (Exception ignore) {}
					try { stat.close(); } catch (Exception ignore) {}				
					rsd = null;
					stat = null;
				}

				if (StringUtils.isEmpty(dshID)) {
                    System.err.println("Dashboard expected but could not be found: " + actDashID);
			    }
			}

			String symID = null;
			if (StringUtils.isNotEmpty(actSyncModel)) {
				// Same lookup pattern for the sync model, matched on SymCode; the result is bound
				// unprefixed.
				String symquery = "select SymID from SyncModel where SymCode = " + formatToSQL(pDbType, actSyncModel, isUnicode);
			
				try {
					//get the data from sync model table
					stat = cx.createStatement();
					rsd = stat.executeQuery(symquery);

					if (rsd.next()) {
					  symID = rsd.getString("SymID");
					}
				} catch (Exception e) {
					System.err.println("Error retrieving Sync model ID for actor: " + e.toString());
				} finally {
					try { rsd.close();  } catch (Exception ignore) {}
					try { stat.close(); } catch (Exception ignore) {}				
					rsd = null;
					stat = null;
				}

				if (StringUtils.isEmpty(symID)) {
                    System.err.println("Syncmodel expected but could not be found: " + actSyncModel);
			    }
			}
			
            try {
                // initialiser les references.
                String strID = getRefID("Civ", "Val", actCivID);
                String strID1 = getRefID("Sta", "Val", actStaID);
                String strID2 = getRefID("Ade", "Val", actAdeID);
                String strID3 = getRefID("Prf", "Val", actDecisionProfile);
                String strID4 = getRefID("Ctr", "Val", actCtrID);
                String strID5 = getRefID("Cot", "Val", actCotID);
                // The main language is matched on column Te2, unlike the other references, which
                // use Val.
                String strID6 = getRefID("Lna", "Te2", actLngPrinc);
                String strIDActTzoID = getRefID("Tzo", "Val", actTzoID);
				String strIDActSyncType = getRefID("Syt", "Val", actSyncType);
			    // construire la requete.
                int index = 1;
                // The statement is shared through the cache, so parameters left from the previous
                // actor are cleared first.
                pstmt.clearParameters();
                pstmt.setString(index++, pDbNumber + actID);
                pstmt.setString(index++, strID==null? null : pDbNumber+strID);
                pstmt.setString(index++, actFstName);
                pstmt.setString(index++, actName);
                pstmt.setString(index++, actCode);
                pstmt.setString(index++, actFunction);
                pstmt.setString(index++, actPhone);
                pstmt.setString(index++, actMobile);
                pstmt.setString(index++, actFax);
                pstmt.setString(index++, actMail);
                pstmt.setString(index++, strID1==null? null : pDbNumber+strID1);
                pstmt.setString(index++, StID);
                pstmt.setString(index++, strID2==null? null : pDbNumber+strID2);
                pstmt.setString(index++, actNumEmployee);
                pstmt.setString(index++, actLogin);
                pstmt.setString(index++, actPwd);
                // Flags are stored as 1 or 0.
                pstmt.setInt(index++, actEnd ? 1 : 0);
                // Objective and cost coefficient are nullable wrappers; null must go through
                // setNull with the column's SQL type.
                if (actAim != null) {
                	pstmt.setInt(index++, actAim);
                } else {
                	pstmt.setNull(index++, Types.INTEGER);
                }
                pstmt.setString(index++, actPinWap);
                pstmt.setString(index++, strID3==null? null : pDbNumber+strID3);
                pstmt.setInt(index++, actDecProfAdm ? 1 : 0);				
                pstmt.setString(index++, actAd1);
                pstmt.setString(index++, actAd2);
                pstmt.setString(index++, actAd3);
                pstmt.setString(index++, actZip);
                pstmt.setString(index++, actCity);
                pstmt.setString(index++, strID4==null? null : pDbNumber+strID4);
                pstmt.setString(index++, strID5==null? null : pDbNumber+strID5);
                pstmt.setString(index++, dshID);
                // ActLastSyncDate is set to the import time.
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                pstmt.setString(index++, actNotes);
				pstmt.setString(index++, strIDActSyncType==null? null : pDbNumber+strIDActSyncType);
                pstmt.setString(index++, symID);
				pstmt.setString(index++, strID6==null? null : pDbNumber+strID6);
                if (actCoeffPondComCost != null) {
                	pstmt.setDouble(index++, actCoeffPondComCost);
                } else {
                	pstmt.setNull(index++, Types.DOUBLE);
                }
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                // The attachment is written before its ID is read for binding, so the picture row
                // is inserted ahead of the actor row.
                if (actPicID!=null) actPicID.execute(cx, pDbType, pDbNumber, pDateFormat);
                pstmt.setString(index++, actPicID!=null ? pDbNumber + actPicID.getID() : null);
                pstmt.setString(index++, strIDActTzoID==null? null : pDbNumber+strIDActTzoID);

				pstmt.executeUpdate();
            }
            catch (SQLException e) {
                System.err.println( "[SQLException on 'Actor'] " + e.getMessage() );
                while ( (e = e.getNextException()) != null )
                    System.err.println("    - " + e.getMessage());
            }

			
            // exec pendant les liens s'il en existe.
		    String refId = null;
            // The loop index is the row position, and it advances even when a value has no
            // reference ID and is skipped, so positions can have gaps. Each row is committed on
            // its own and commit errors are ignored.
            if (vectlng!=null) {
                for (int i=0; i<vectlng.size(); i++) {
                    // refId is the unprefixed reference ID; MultivalNode receives the database
                    // number separately.
                    if ((refId = getRefID("Lng", "Val", (String)vectlng.elementAt(i)))!=null) {
                        new MultivalNode("MvaActLngID", actID, refId).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {cx.commit();} catch (SQLException ex) {};
                    }
                }
            }
			
			
			if (vectRole!=null) {
                for (int i=0; i<vectRole.size(); i++) {
                    if ((refId = getRefID("Rol", "Val", (String)vectRole.elementAt(i)))!=null) {
                        new MultivalNode("MvaActRoles", actID, refId).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {cx.commit();} catch (SQLException ex) {};
                    }
                }
            }
			
			if (vectCpoID!=null) {
                for (int i=0; i<vectCpoID.size(); i++) {
                    if ((refId = getRefID("Cpo", "Val", (String)vectCpoID.elementAt(i)))!=null) {
                        new MultivalNode("MvaActCpoID", actID, refId).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {cx.commit();} catch (SQLException ex) {};
                     }
                }
            }


			if (vectNcoID!=null) {
                for (int i=0; i<vectNcoID.size(); i++) {
                    if ((refId = getRefID("Nco", "Val", (String)vectNcoID.elementAt(i)))!=null) {
                        new MultivalNode("MvaActNcoID", actID, refId).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {cx.commit();} catch (SQLException ex) {};
                    }
                }
            }

			/** Add sync options. */
			if (vectSyncOptions!=null) {
                // Positions run 10, 20, 30 and so on; values are stored as given, with no
                // reference lookup.
                int idx = 10;
                for (String val: vectSyncOptions) {
					new MultivalNode("MvaActSyncOptions", actID, val).execute(cx, pDbType, pDbNumber, pDateFormat, idx, false);
					try {cx.commit();} catch (SQLException ex) {};
                    idx += 10;
                }
            }

			/** Add permanent mobile licences. */
			if (vectPermLics!=null) {
                int idx = 10;
                for (String val: vectPermLics) {
					new MultivalNode("MvaActPermLics", actID, val).execute(cx, pDbType, pDbNumber, pDateFormat, idx, false);
					try {cx.commit();} catch (SQLException ex) {};
                    idx += 10;
                }
            }

			/** Add floating mobile licences. */
			if (vectFloatLics!=null) {
                int idx = 10;
                for (String val: vectFloatLics) {
					new MultivalNode("MvaActFloatLics", actID, val).execute(cx, pDbType, pDbNumber, pDateFormat, idx, false);
					try {cx.commit();} catch (SQLException ex) {};
                    idx += 10;
                }
            }

			// Any actor whose stored password equals the encrypted default is deleted, and this
			// runs after every actor insert. If encryption throws, enpwd stays null and the
			// statement compares against the text null.
			String pwd = "adminone";
			String enpwd = null;
			try {
				enpwd = Utils.encrypt(pwd);
			} catch (Exception ex) {}
			
			String delactor = "delete from Actor where ActPwd= '"  + enpwd + "'" ;
			try {
				//delete the actor having the default password
				stat = cx.createStatement();
				stat.executeUpdate(delactor);

				try {cx.commit();} catch (SQLException ex) {}
			} catch (SQLException ex) {
			}  finally {
				// stat is the statement created for the delete, since each lookup above nulls it
				// after use.
				try { stat.close(); } catch (Exception ignore) {}	
			}
			
			// update new actor in site table
			for (Iterator<SiteNode> iter = vectSiteNodes.iterator(); iter.hasNext(); ) {
				SiteNode sn = iter.next();
				String sitActCode = sn.getSitActID();
				// A site's SitActID holds an actor code until now; the match ignores case, and
				// empty codes never match.
				if (StringUtils.isNotEmpty(sitActCode) && sitActCode.equalsIgnoreCase(actCode)) {
					try {
						//update sitactid (parent actID) field to site table
						stat = cx.createStatement();
						// Sets the parent to this actor's full ID; each update is committed on its
						// own, so a failure on one site leaves the others updated.
						stat.executeUpdate("UPDATE Site SET SitActID = " + formatToSQL(pDbType, pDbNumber+actID, isUnicode) + " WHERE SitID = " + formatToSQL(pDbType, pDbNumber+sn.getID(), isUnicode));

						cx.commit();

					} catch (SQLException ex) {
						System.err.println("Error updating site " + sn.sitCode + ": " + ex.toString());
					}  finally {
						try { stat.close(); } catch (Exception ignore) {}	
					}
				}
			}
        }

    }
}
