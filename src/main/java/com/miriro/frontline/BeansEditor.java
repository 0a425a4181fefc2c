/*
 * Applies a JSON array of bean edits to the database, where each entry gives a bean's type, ID and
 * changed fields. updateBeanFromJson parses the entries, then for each one finds the existing row
 * through its table's ID column, merges the fields and saves it. When no row exists, it creates a
 * new bean instead. Processing stops at the first failing entry, which records a status code, the
 * bean ID and, for an unknown field, the field name; getError formats these. With a transaction,
 * all saves share one connection that is committed at the end or rolled back on failure.
 */
package com.miriro.frontline;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mise à jour de beans à partir de JSON
 */
public class BeansEditor {
	private static final Log logger = LogFactory.getLog(BeansEditor.class);
	//Description des erreurs possibles
	private int typeError;
	/**
	 * Status codes stored in typeError. OK is 0, the field's default, so a fresh editor reports no
	 * error.
	 */
	public final static int OK = 0;
	public final static int WRONG_SOURCE_FORMAT = 1;
	public final static int UNKNOWN_BEAN = 2;
	public final static int UNSAVED_BEAN = 3;
	public final static int UNKNOWN_FIELD = 4;
	private String idBeanErr = null;
	private String fldUnknown = null;
	
	//un tableau pour les résultats
	BasicBean[] result = null;

	//The Frontline context dependency injection.
	FlContext flContext;
	FlLocale flLocale;
	HttpSession session;

	/**
	 * Constructeur du décodeur de beans
	 * @param session : la session HTTP en vue de l'initialisation de flocalre (gestion des message d'erreurs en mode serveur)
	 */
	public BeansEditor(HttpSession session, FlContext aContext) {
		flContext	= aContext;
		flLocale	= FlLocale.getInstance(session);
		this.session = session;
	}

	/**
	 * Accesseur au statut de l'execution
	 * @return l'erreur rencontrée si elle existe, sinon 0
	 */
	public int getTypeError() {
		// Only a failing call sets this, and nothing in the class resets it, so a reused editor
		// keeps the last error.
		return typeError;
	}

	/**
	 * Accesseur à l'id de l'enregistrement qui n'a pu être sauvegardé
	 * @return l'id du bean 
	 */
	public String getIdBeanErr() {
		return idBeanErr;
	}

	/**
	 * @return the fldUnknow
	 */
	public String getFldUnknown() {
		return fldUnknown;
	}

	/**
	 * Accesseur au résultat
	 * @return un BasicBean[]
	 */
	public BasicBean[] getResult() {
		// Filled only when every entry succeeded, and null after a failed commit.
		return result;
	}

	/**
	 * Méthode de mise à jour agissant sur le table en fonction des paramètres json récupérés
	 * Exemple:
	 * new BeansEditor(session, myContext).updateBeanFromJson("[{\"type\":\"OPFBean\",\"id\":\"1\",\"fields\":{\"OPFLib\":\"entièrement modifiable (suite pour la lisibilité)\"}},{\"type\":\"OPFBean\",\"id\":\"7\",\"fields\":{\"OPFLib\":\"maint apparenté à un \"}}]", true)
	 * @param json the JSON
	 * @param withTransaction true, si utilisation d'une transaction, false sinon
	 * @return true si l'ensemble a été sauvegardé, sinon false et l'erreur est rencontré est stocké dans typeError
	 */
	public boolean updateBeanFromJson(String json, boolean withTransaction) throws SQLException {
		// A null or empty string returns false without setting any error code.
		if (json == null || "".equals(json)) return false;
		JsonEditBean[] listJsonBeans = null;
		ArrayList<BasicBean> updatedBean = new ArrayList<BasicBean>();
		
		//Création du transformeur JSON
		JSONUtils parser = new JSONUtils();
		
		DataDictionary dico = flContext.getDataDictionary();

		// Both adapters are bound to this editor's context and locale, which the entries use to
		// build their beans.
		parser.registerTypeAdapter(JsonEditBean.class, new JsonEditBean(this.flContext, this.flLocale).new JsonEditBeanInstanceCreator());
		
		parser.registerTypeAdapter(JsonEditBean.class, new JsonEditBean(this.flContext, this.flLocale).new JsonEditBeanDeserializer());

		//parser le json
		try {
			// Any parse failure gives WRONG_SOURCE_FORMAT before the database is touched.
			listJsonBeans = parser.fromJSON(json, JsonEditBean[].class);
		} catch (Exception e) {
			// Problème de parse du json
			typeError = BeansEditor.WRONG_SOURCE_FORMAT; 
			logger.error("\"" + json + "\" => " + e.getMessage());
			return false;
		}

		// préparer la sauvegarde
		Connection con = null;
		if (withTransaction) {
			// Autocommit is switched off so that every save below runs in one transaction on this
			// connection. Without a transaction each save stands alone, and earlier saves remain
			// when a later entry fails.
			con = flContext.getConnection();
			con.setAutoCommit(false);
		}

		//Mise à jour à proprement parler
		String fieldId;
		String[][] query;
		Vector listBean;
		BasicBean oldBean;
		for (JsonEditBean JEBean : listJsonBeans) {
			if (JEBean.getBean() != null) {
				try {
					//récupére l'objet qui est passé par JSON que l'on va mettre
					//à jour
					fieldId = dico.getTable("sql", JEBean.getType()).getObjRadical() + "ID";
					// quotes doubled so the id stays a SQL literal
					query = new String[][] { { fieldId + " = '" + String.valueOf(JEBean.getId()).replace("'", "''") + "'" } };
					listBean = BasicBean.list(null, flContext, JEBean.getType(), query, null, 0, 0, false);
					// With exactly one row, the JSON fields are merged into the loaded bean, which
					// is saved with the session attached.
					if (listBean.size() == 1) {
						// save l'objet
						oldBean = (BasicBean) listBean.get(0);
						oldBean.merge(JEBean.getBean(), JEBean.getFields(), true);
						//initialise pour sauvevarde.
						oldBean.setSession(session);
						if (con == null) {
							oldBean.save();
						} else {
							oldBean.save(con);
						}
						updatedBean.add(oldBean);
					} else if (listBean.size() == 0) {
						//création de l'objet car n'existe pas en BDD
						oldBean = dico.getTable("sql", JEBean.getType()).getBasicBean(null);
						oldBean.merge(JEBean.getBean(), JEBean.getFields(), true);
						if (con == null) {
							oldBean.save();
						} else {
							oldBean.save(con);
						}
						updatedBean.add(oldBean);
					} else if (listBean.size() > 1) {
						//impositatble d'enregistrer car deux objet ayant le même id en BDD
						//déclaration du problème
						typeError = BeansEditor.UNKNOWN_BEAN;
						idBeanErr = JEBean.getId();
						//erreur de récupération des enregistrements associés au bean
						logger.error("the bean " + JEBean.toString() + " can't be save: " + JEBean.getType() + "(" + JEBean.getId() + ") have found " + listBean.size() + " raws");
						//ANNULATION des transactions précédentes!
						annuler(con, json);
						return false;
					}
				} catch (Exception e) {
					//erreur de récupération impossible dans la base de données.
					//on ne modifie pas
					//déclaration du problème
					typeError = BeansEditor.UNSAVED_BEAN;
					idBeanErr = JEBean.getId();
					logger.error("the bean " + JEBean.toString() + " can't be save: " + e.getMessage());
					//ANNULATION des transactions précédentes!
					annuler(con, json);
					return false;
				}
			} else {
				//erreur on ne modifie rien car, nous avons rencontré un problème
				//probablement un champs à modifier qui n'existe pas
				
				//décaration du problème
				if(JEBean.getFldErr() != null) {
					typeError = BeansEditor.UNKNOWN_FIELD;
					idBeanErr = JEBean.getId();
					fldUnknown = JEBean.getFldErr();
				} else {
					typeError = BeansEditor.UNSAVED_BEAN;
					idBeanErr = JEBean.getId();				
				}
				//ANNULATION des transactions précédentes!
				annuler(con, json);
				return false;
			}
			logger.debug("the bean " + JEBean.getType() + "(" + JEBean.getId() + ")" + " is saved: " + JEBean.toString());
		}

		// The result array is built only after every entry succeeded, and earlier returns leave
		// the previous result as it was.
		result = new BasicBean[updatedBean.size()];
		result = updatedBean.toArray(result); 

		//fin de sauvegarde OK
		if (con != null) {
			try {
				// Autocommit is restored before the finally block closes the connection. A failed
				// commit rolls back, reports UNSAVED_BEAN and clears the result.
				con.commit();
				con.setAutoCommit(true);
			} catch (SQLException e) {
				// La connexion ne peut être récupérée
				logger.error("connection can't be commited: " + e.getMessage());
				tryRollBack(con, json);
				typeError = BeansEditor.UNSAVED_BEAN;
				result = null;
				return false;
			} finally {    	
				try {
					con.close();
				} catch (SQLException e) {
				}
			}
		}

		return true;
	}
	
	/**
	 * Annule la transaction en cours puis ferme la connexion
	 * @param con
	 * @param json : permet de faire des journaux
	 */
	private void annuler(Connection con, String json) {
		// Rollback comes before close. Without a transaction con is null, and both steps do
		// nothing.
		tryRollBack(con, json);
		tryClose(con, json);
	}

	/**
	 * Try to cancel a connection connection without errors except in log files...to take action that could be take in account by more explicit Frontline error system
	 * @param con
	 * @param json
	 */
	private void tryRollBack(Connection con, String json) {
		if (con != null) {
			try {
				con.rollback();
			} catch (SQLException e) {
				logger.error("transaction on \"" + json + "\" can't be cancel: " + e.getMessage());
			}
		}
	}

	/**
	 * Try to close a connection without errors except in log files...to take action that could be take in account by more explicit Frontline error system
	 * @param con
	 * @param json
	 */
	private void tryClose(Connection con, String json){
		if (con != null) {			

			try {
				con.close();
			} catch (SQLException e) {
				logger.error( "connection can't be closed: " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * renvoie l'erreur en format String.
	 * @return String le code erreur + l'id du bean si pertinent, sinon "" s'il n'y a pas d'erreur (typeError == 0)
	 */
	public String getError() {
		String res = "";
		// For example, an unknown field OPFLib on bean 7 gives "UNKNOWN_FIELD 7 - OPFLib". OK and
		// unrecognised codes give an empty string.
		switch (typeError) {
			case WRONG_SOURCE_FORMAT:
				res =  "WRONG_SOURCE_FORMAT";
				break;
			case UNKNOWN_BEAN:
				res = "UNKNOWN_BEAN " + idBeanErr;
				break;
			case UNSAVED_BEAN:
				res = "UNSAVED_BEAN " + idBeanErr;
				break;
			case UNKNOWN_FIELD:
				res = "UNKNOWN_FIELD " + idBeanErr + " - " + fldUnknown;
				break;
			default:
				break;
		}
		return res;
	}
}
