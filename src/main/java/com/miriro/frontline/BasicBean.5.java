package com.miriro.frontline;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BasicBean implements Serializable, Cloneable
{

    /**
     * Logger for this class.
     */
    private static final Log logger = LogFactory.getLog(BasicBean.class);

 /**
 * Lists bean's attributes, filtering them by the actor's read rights when EnforceAccessInListSummary is set.
 * @param andThenOr operator(and or or) used to set the condition.
 * @param nbEntry limit value. If > 0, list limited to nbEntry.
 * @return a Vector of Hashtable of String,Object (attribute, value pairs) concerned
 * @exception SyntaxException cannot be validated
 * @exception FrontlineException might be thrown if any SQLException occurs
 */
	public static Vector listSummary(Hashtable forcedType,HttpSession session,FlContext context,String table,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr) throws SyntaxException,FrontlineException{
		long veryBeginnig = System.currentTimeMillis();

		// The effective actor takes precedence over the logged actor; without a session actID
		// stays null and no rights filtering happens.
		String actID = null;
		if (session != null){
	        actID = (String)session.getAttribute("effectiveActorID");
    	    if (actID==null) {
				actID = (String)session.getAttribute("actorID");
				if (actID==null) {
					throw new FrontlineException("there is not an actor ID in session");
				}
			}
		}

		// 0 is the read right; without it an empty list is returned and no query runs.
		LicenceManager licMgr = context.getLicenceManager();
		// 0 : droit de lecture
		if (!licMgr.enforceAccess(actID,table,0))
		return new Vector();
		

		int nbLines = 0;
		int nbRejected = 0;


		DataDictionary dic = (DataDictionary)context.getDataDictionary();
		// Field values are cached only for this one call.
		Hashtable<String, Object> cache = new Hashtable<String, Object>();// cache in memory only when executing one list()

		Vector allowedTables = new Vector();
		Vector deniedTables = new Vector();
		Vector allowedTablesForOwner = new Vector();
		Vector deniedTablesForOwner = new Vector();
		Vector allowedTablesByDefault = new Vector();
		Vector deniedTablesByDefault = new Vector();
		
		
		Vector processedTables = new Vector();
		boolean ownerRole = false;

		Vector newFields = new Vector();
		for (int i=0;i<fields.length;i++) {
			newFields.addElement(fields[i]);
		}

		Hashtable ownerFields = new Hashtable();//to list owner fields, per hasheable element
		Hashtable creators = new Hashtable();
		Hashtable creationDate = new Hashtable();
		Vector fieldsToAdd = new Vector();// owner fields and creation informations to be added



		Vector list = new Vector();
		Connection con=null;
		Statement stmt=null;
		ResultSet rs=null;
		String req=null; 


		boolean enforceRights = false;

		String enforceAccessInList = context.getContextParameter("EnforceAccessInListSummary");
		AccessControlManager manager = context.getAccessControlManager();
		
		
		//if there is not an actor ID, no rights checking
		if (session != null){
			// Rights are filtered only when EnforceAccessInListSummary is "true", in any case, and
			// the actor is not System.
			if ((enforceAccessInList!=null) && (enforceAccessInList.equalsIgnoreCase("true"))) { 				
				enforceRights = true;

				// if it's system, no right checking
				String systemID = Utils.validateActor(context, "System", null);
				if (actID.equals(systemID)) {
					enforceRights=false;
				}
			}
		}

		
		
		if (enforceRights) { // Filtrage de l'acces aux donnees
			ActorBean actor = null;
			try {
				actor = new ActorBean(actID,context);
			} catch (AccessDeniedException e) { }

			for (int i=0;i<fields.length;i++) {
				
				String fieldName = "";
				String base = "";

				// On reconstitue le nom du champ
				if (SqlQuery.isReferenceKey(fields[i])) {
					fieldName =SqlQuery.stripReferenceFromKey(fields[i]);
					int idx =SqlQuery.lastFieldSep(fieldName);
					if (idx > -1) {
						fieldName = fieldName.substring(idx+1,fieldName.length());
						base = fields[i].substring(0,idx);
					}
				} else {
					int idx =SqlQuery.lastFieldSep(fields[i]);
					if (idx > -1) {
						fieldName = fields[i].substring(idx+1,fields[i].length());
						base = fields[i].substring(0,idx);
					} else {
						fieldName = fields[i];
					}
				}
				

				// et on process
				if (!processedTables.contains(base)) {
					ObjectsBean currObj = (ObjectsBean)dic.getTable("id",dic.getFieldByName(fieldName).getFldObjID());

					String objectName = "";
					try {
						// A missing standard flag is handled like a custom object and resolved in
						// the CustomPackage package.
						if (currObj.isObjStandard()) {
							// on regarde si l'objet est dans le package standard
							objectName = "com.miriro.frontline."+currObj.getObjSql()+"Bean";
						} else {
							// ou si il est dans le package client
							String packageName = context.getContextParameter("CustomPackage");
							objectName = packageName+"."+currObj.getObjSql() + "Bean";
						}
					} catch (FieldNotInitializedException e) {
						String packageName = context.getContextParameter("CustomPackage");
						objectName = packageName+"."+currObj.getObjSql() + "Bean";
					}

					// on regarde les roles qui ont le droit de lecture sur l'objet (0 : lecture, 1 : autorise)
					String[] allowedRoles = manager.getRolesWith(objectName,0 ,1);
					if (allowedRoles != null) {
						for (int j=0;j<allowedRoles.length;j++) {
							if (actor.hasRole(allowedRoles[j]) && (!allowedTables.contains(base))) {
								allowedTables.addElement(base);
							}
						}
					}

					// Et si l'acteur n'est pas dedans...
					if (!allowedTables.contains(base)) {
						// on cherche si les droits sont explicitement refusses (0 : lecture, 0 : refuse)

						String[] deniedRoles = manager.getRolesWith(objectName,0 ,0);
						if (deniedRoles != null) {
							for (int j=0;j<deniedRoles.length;j++) {
								if (actor.hasRole(deniedRoles[j]) && (!deniedTables.contains(base))) {
									deniedTables.addElement(base);
								}
							}
						}
					}

					// et si l'acteur n'a pas refuse explicitement ses droit
					if (!allowedTables.contains(base) && !deniedTables.contains(base)) {
						// on regarde quels sont les droits du proprietaire de l'enregistrement
						int readOwnerRole = manager.getRoleReadAccess(objectName,"$$OwnerRole$$");
						int readDefaultRole = manager.getRoleReadAccess(objectName,"$$DefaultRole$$");

						// 2 : indefini, 1 : autorise
						if ((readOwnerRole == 2) || (readOwnerRole == readDefaultRole)) {
							// droits du defaultRole si le proprietaire a les droit par defaut
							// ou si les droits du proprietaire sont indefinis
								if ((readDefaultRole == 1)) {
										if (!allowedTables.contains(base)) {
											allowedTables.addElement(base);
										}
								} else if (!deniedTables.contains(base)) {
									deniedTables.addElement(base);
								}
						}
						else if (readOwnerRole ==1){
									if (!allowedTablesForOwner.contains(base)){
										allowedTablesForOwner.addElement(base);
										// Set once any table grants read only to owners, which
										// disables the SQL row limit later.
										ownerRole = true;
									}
							} else {
									// sinon le proprietaire n'a pas le droit de lecture
									if (!deniedTablesForOwner.contains(base)){
										deniedTablesForOwner.addElement(base);
									}
								}
					}


					// on regarde le owner
					if (ownerFields.get(base)==null) {			// si la liste des colonnes de la table n'a pas encore ete listee
						Vector owners = new Vector();
						FieldBean[] fieldOwner = manager.getOwnerFields(objectName);

						// et on releve les infos correspondantes
						if (fieldOwner !=null) {						// si colonnes de proprietaires definies
							for (int j=0;j<fieldOwner.length;j++) {
								owners.addElement(fieldOwner[j].getFldSql());// liees a l'enregistrement

								String name = (( base.equals("") )?(""):(base+":")) + fieldOwner[j].getFldSql();
								if (!fieldsToAdd.contains(name)) {
									if (!newFields.contains(name)) {
										fieldsToAdd.addElement(name);
									}
								}
							}
						}
						ownerFields.put(base,owners);						// la liste des proprietaires est enregistree
					}

					// on recupere le champ createID
					String creIDName = (( base.equals("") )?(""):(base+":")) + currObj.getObjRadical()+"CreID";
					creators.put(base,creIDName);
					// et la date de creation
					String crDtName =  (( base.equals("") )?(""):(base+":")) + currObj.getObjRadical()+"CrDt";
					creationDate.put(base,crDtName);


					// on verifie que ces infos ne sont pas deja selectionnees, et on les ajoute au ResultSet
					if (!fieldsToAdd.contains(creIDName)) {
						if (!newFields.contains(creIDName)) {
							fieldsToAdd.addElement(creIDName);
						}
					}
					if (!fieldsToAdd.contains(crDtName)) {
						if (!newFields.contains(crDtName)) {
							fieldsToAdd.addElement(crDtName);
						}
					}

					processedTables.addElement(base);
				}
			}
		}


		logger.trace("allowedTable : "+allowedTables); 
		logger.trace("deniedTables : "+deniedTables);
		logger.trace("allowedTablesByDefault : "+allowedTablesByDefault);
		logger.trace("deniedTablesByDefault : "+deniedTablesByDefault);
		logger.trace("allowedTablesForOwner : "+allowedTablesForOwner);
		logger.trace("deniedTablesForOwner : "+deniedTablesForOwner);

		// Extra owner and creation columns are appended after the caller's fields, so positions 0
		// to fields.length-1 in fieldsArray still match the caller's fields and the index i passed
		// to getValueInRs stays valid.
		for (int i=0;i<fieldsToAdd.size();i++) {
			newFields.addElement(fieldsToAdd.elementAt(i));
		}


		String[] fieldsArray = new String[newFields.size()];
		for (int i=0;i<newFields.size();i++) {
			fieldsArray[i] = (String)newFields.elementAt(i);
		}

		long afterRightsPreparation = System.currentTimeMillis();


		// Outils d'analyse de performances
		boolean showQuery ;
		// Query logging stays off when the parameter is missing, not "true", or cannot be read.
		try {
			// par defaut on n'affiche pas
			String showQueryBoolean = context.getContextParameter("ShowSQLQueryInListSummary");
			showQuery = (( "true".equalsIgnoreCase(showQueryBoolean) )?true:false);
		} catch (FrontlineException e) {
			showQuery = false;
		}


		boolean showTime ;
		try {
			// par defaut on n'affiche pas
			String showTimeBoolean = context.getContextParameter("ShowTimeStatsInListSummary");
			showTime = (( "true".equalsIgnoreCase(showTimeBoolean) )?true:false);
		} catch (FrontlineException e) {
			showTime = false;
		}





		// DEBUT DU TRAITEMENT PROPREMENT DIT ==========================
		long beforeSqlQuery;
		long afterNewSqlQuery;
		long afterSqlQuery;
		long beforeQueryExec;
		long afterQueryExec;
		long beforeTraitement;
		long afterTraitement;


		// Without rights filtering the query uses the caller's fields only, not fieldsArray.
		if (!enforceRights) {
			logger.trace("[listSummary() : Les droits ne sont pas appliqu\ufffds");
			try {
				beforeSqlQuery = System.currentTimeMillis();
			
	    			SqlQuery sqlQuery = null;
	
	    			if (session != null) {
	    				sqlQuery = new SqlQuery(forcedType,session,context,table,fields,query,orderBy,andThenOr);
	    			} else {
	    				sqlQuery = new SqlQuery(forcedType,context,table,fields,query,orderBy,andThenOr);
	    			}
	
				afterNewSqlQuery = System.currentTimeMillis();
	
				sqlQuery.setNbEntries(nbEntry);
	
				sqlQuery.setBeginIndex(beginIndex);
	
	    			req = sqlQuery.getSQL();
	
				afterSqlQuery = System.currentTimeMillis();
	
				con = context.getConnection();
				stmt = con.createStatement();
	
				// to debug requests
				if (showQuery) {
					logger.info("================ Requete dans listSummary() ====================");
					logger.info(req);
					logger.info("==================== fin requete ========================");
				}
	
				beforeQueryExec = System.currentTimeMillis();
	
				rs = stmt.executeQuery(req);
	
				afterQueryExec = System.currentTimeMillis();
	
	        		// allez on y va
	        		beforeTraitement = System.currentTimeMillis();
				int j = 0;
				// The cursor is advanced past the first beginIndex rows; with beginIndex 3, next()
				// is called at most three times.
				while ((j++ < beginIndex) && (rs.next())){}
	        		int count = 0;
	            	// rs.next() runs before the limit test, so when the limit is reached one extra
	            	// row is read and discarded.
	            	while ((rs.next()) && ((nbEntry <= 0) ||  (count++ < nbEntry))) {
	        				Hashtable enreg = new Hashtable();
	        	   			for (int i=0;i<fields.length;i++) {
	        		     	    	try {
							// Hashtable rejects null values with a NullPointerException, so a
							// column whose value comes back null is simply left out of the record
							// rather than stored as null.
							enreg.put(fields[i],getValueInRs(session,context,fields[i],i,sqlQuery,rs,cache));
	        		     		} catch (NullPointerException e) {}
	        			    	}
	        			    list.addElement(enreg);
	        			}
				afterTraitement = System.currentTimeMillis();
        		} catch (SyntaxException e) {
        			logger.error("SyntaxException in listSummary", e);
                		throw e;
        		} catch (Exception e) {
        			logger.error("Exception in listSummary for query ["+req+"]", e);
         			throw new FrontlineException(e.getClass().getName() + " in BasicBean.listSummary() : " + e.getMessage());
        		} finally {
           			// Each close is guarded separately because any of the three may still be null
           			// if an earlier step failed.
           			try{rs.close();}catch(Exception e){}
				try{stmt.close();}catch(Exception e){}
				try{con.close();}catch(Exception e){}
        		}
		} else {//les droits sont appliques
			logger.trace("[listSummary()] Les droits sont appliqu\ufffds");

			beforeSqlQuery = System.currentTimeMillis();
	
			SqlQuery sqlQuery = null;
	
			if (session != null) {
				sqlQuery = new SqlQuery(forcedType,session,context,table,fieldsArray,query,orderBy,andThenOr);
			} else {
				sqlQuery = new SqlQuery(forcedType,context,table,fieldsArray,query,orderBy,andThenOr);
			}
	
	    		afterNewSqlQuery = System.currentTimeMillis();
	
	        	try {
				// When some table grants read only to owners, rows are filtered after fetching, so
				// the row limit is not pushed into the SQL; the loop below stops after nbEntry
				// accepted rows instead.
				if (!ownerRole){
					sqlQuery.setNbEntries(nbEntry);
				}
	
				sqlQuery.setBeginIndex(beginIndex);
	
	        		req = sqlQuery.getSQL();
	
				afterSqlQuery = System.currentTimeMillis();
	
				con = context.getConnection();
				stmt = con.createStatement();
	
				// to debug requests
				if (showQuery) {
					logger.info("================ Requete dans listSummary() ====================");
					logger.info(req);
					logger.info("==================== fin requete ========================");
				}
	
				beforeQueryExec = System.currentTimeMillis();
	
	        		rs = stmt.executeQuery(req);
	
				afterQueryExec = System.currentTimeMillis();
	
	        		// allez on y va
	        		beforeTraitement = System.currentTimeMillis();

	        		int count = 0;
				int nbLinesOK = 0;
				// The current time is taken once so every row is judged against the same instant.
				long now = (new java.util.Date()).getTime();

        			// count grows only when a row is accepted, so with nbEntry > 0 the scan ends
        			// once nbEntry rows are in the list; nbEntry <= 0 reads every row.
        			while ((rs.next()) && ((nbEntry <= 0) ||  (count < nbEntry))) {
					nbLines++;

	        				Hashtable enreg = new Hashtable();
					boolean mustBeInserted = false;
	
		    			for (int i=0;i<fields.length;i++) {
						String currField = fields[i];
						logger.trace("traitement du champ " + currField);
	
						String fieldName = "";
						String base = "";
	
						if (SqlQuery.isReferenceKey(currField)) {
							fieldName = SqlQuery.stripReferenceFromKey(currField);
							int idx = SqlQuery.lastFieldSep(fieldName);
							if (idx > -1) {
								fieldName = fieldName.substring(idx+1,fieldName.length());
					 			base = currField.substring(0,idx);
							}
						} else {
							int idx = SqlQuery.lastFieldSep(currField);
				 			if (idx > -1) {
								fieldName = currField.substring(idx+1,currField.length());
				 				base = currField.substring(0,idx);
				 			} else {
								fieldName = currField;
				 			}
						}

						logger.trace("fieldName : " + fieldName);
		 				logger.trace("base : " + base);

						logger.trace(" ------must be inserted  0000");
		 				// Only fields of the main table (base "") can mark the row for insertion;
		 				// values of linked tables are added to the record but never decide whether
		 				// the row is kept.
		 				if (allowedTables.contains(base)) {
		 			        if (base.equals("")) {
		 	 			        //On ne traite pas le champ si c'est une table liée, il faudra tester unitairement le droits des objets
			 			 		mustBeInserted = true;
			 			 		logger.trace("must be inserted=true  100");
							}

		        		     try {
						    enreg.put(currField,getValueInRs(session,context,currField,i,sqlQuery,rs,cache));
		        		     } catch (NullPointerException e) {}
			        		logger.trace("valeur de " + currField + " : " + (enreg.get(currField)));
		        	   	} else {
		        	   		String creIDField = (String)creators.get(base);
		        	   		int idxCreID = sqlQuery.getIndex(creIDField);
		        	   		String crDtField = (String)creationDate.get(base);
		        	   		int idxCrDt = sqlQuery.getIndex(crDtField);
	
		        	   		logger.trace("idx createur : " + idxCreID);
		        	   		logger.trace("idx date creation : " + idxCrDt);
	
		        	   		// The creator column holds the creator's actor ID; a null value never
		        	   		// equals actID, so such rows fall through to the denied and owner
		        	   		// checks.
		        	   		if (actID.equals(rs.getString(idxCreID))) {
		        	   			logger.trace("L\'acteur est le createur de l\'enreg");
	
		        	   			// 24 hours by default; a CreatorSpecialRightsDelay that is not a
		        	   			// number leaves the default in place.
		        	   			int nbHours = 24;
							try {
								String specialDelay = context.getContextParameter("CreatorSpecialRightsDelay");
								if (specialDelay != null) {
									try {
										nbHours = Integer.parseInt(specialDelay);
									} catch (NumberFormatException e) {
										logger.error("Parameter CreatorSpecialRightsDelay is not a number, default value is used");
									}
								}
							} catch (FrontlineException e) {
								logger.error("Cannot recover parameter CreatorSpecialRightsDelay, default value is used", e);
							}
	
		        	   			long creatDate = rs.getTimestamp(idxCrDt).getTime();
		        	   			// The 60L keeps the product in long arithmetic so a large delay
		        	   			// cannot overflow int; with the default 24 hours the window is
		        	   			// 86,400,000 ms after creation.
		        	   			if (now <= (creatDate + nbHours * 60L*60*1000)) {
		        	   				// on a ici un enregistrement selectionne par ses droits de createur
								if (base.equals("")){
		 			        	    	mustBeInserted = true;
								}
	
		        	   				try {
							    	enreg.put(currField,getValueInRs(session,context,currField,i,sqlQuery,rs,cache));
		        	   				} catch (NullPointerException e) {}
		        	   				// A field readable through creator rights skips the denied and
		        	   				// owner checks below.
		        	   				continue;
		        	   			}
		        	   		}
	
		        	   		// Values of a denied table are never copied, and a denied main table
		        	   		// rejects the row.
		        	   		if (deniedTables.contains(base)) {
		        		   		// seule la table principale fait rejeter l'enregistrement
		        		   		if (base.equals("")){
		        		   			mustBeInserted = false;
		        		   		}
		        		   	}
		        		   	else {
		        		   		// on verifie les droits du proprietaire
		        		   		boolean isOwner = false;
	
							Vector props = (Vector)ownerFields.get(base);
							if (props != null) {
								for (int k=0;k<props.size() && !isOwner; k++) {
	// nom de colonne prefixe par la table dans le cas d'un objet lie, sinon sans
									String completeOwnerColumnName = base +( ( base.equals("") ) ? ("") : (":") ) + (String)props.elementAt(k);
									// newFields and fieldsArray hold the same names in the same
									// order, so this index is valid in fieldsArray.
									int index = newFields.indexOf(completeOwnerColumnName);
									int rsIndex = sqlQuery.getIndex(completeOwnerColumnName);
			        			    if (index > -1) {
		         				        if (sqlQuery.isMultival(fieldsArray[index])) {
		        						// Cas des champs multivalués
		        					if (rs.getString(rsIndex)!=null) {
		        							String realFieldName = fieldsArray[index];
										if ((realFieldName != null) && (realFieldName.lastIndexOf(":") > -1)) {
											// The multivalue lookup expects the bare column name,
											// so any table prefix up to the last ":" is removed.
											realFieldName = realFieldName.substring(realFieldName.lastIndexOf(":") + 1);
		        							}
		        							Vector proprietaires = Utils.dbGetMultival(context,realFieldName,rs.getString(rsIndex));
										for (int propCount = 0;((proprietaires != null) && (propCount < proprietaires.size()));propCount++){
			        								// The actor counts as owner when it is senior in
			        								// rank to any one of the listed owners.
			        								if ((proprietaires.elementAt(propCount)!=null) && (manager.isSeniorInRank(actID,(String)proprietaires.elementAt(propCount)))){
												isOwner = true;
			    									break;
		        							}
		        						}
		        					}
		        				} else {
											if (rs.getString(rsIndex)!=null && (manager.isSeniorInRank(actID,rs.getString(rsIndex)))){
											isOwner = true;
											break;
			        					}
			        				}
									}
								}
							}
	
		        		   		// An owner sees the value only when the owner role was granted
		        		   		// read on that table; a non-owner only when the table is readable
		        		   		// by default.
		        		   		if (isOwner){
		        			   		if (allowedTablesForOwner.contains(base)) {
		        				   		if (base.equals("")){
		        				   			mustBeInserted = true;
		        				   		}
		        		     			try {
				        					enreg.put(currField,getValueInRs(session,context,currField,i,sqlQuery,rs,cache));
		        		     			} catch (NullPointerException e) {}
		        				   	}
		        		   		}
		        			   	else {
		        				   	if (allowedTablesByDefault.contains(base)) {
		        					   	if (base.equals("")){
		        					   		mustBeInserted = true;
		        					   	}
		        				     	try {
		        				   			enreg.put(currField,getValueInRs(session,context,currField,i,sqlQuery,rs,cache));
		        				   		} catch (NullPointerException e) {}
		        					}
		        		   		}
					        	}
		        	   		}
	        			}
	
				logger.trace("*********************************************");
	        			logger.trace("enreg = " + enreg);
				logger.trace("mustBeInserted : " + mustBeInserted);
				logger.trace("*********************************************");
	
		   			if (mustBeInserted) {
						// nbLinesOK counts accepted rows only, so the offset skips visible rows:
						// with beginIndex 10, accepted rows 1 to 10 are dropped and the 11th is
						// the first one returned.
						if (++nbLinesOK > beginIndex) {
        					list.addElement(enreg);
							count++;
						}
					}
					else {
						// Rejected rows are counted only for the statistics below.
						nbRejected++;
					}
	        		}
				afterTraitement = System.currentTimeMillis();
        		} catch (SQLException e) {
        			logger.error("SQLException in listSummary for query ["+req+"]", e);
         			throw new FrontlineException(e.getClass().getName() + " in BasicBean.listSummary() : " + e.getMessage());
        		} finally {
           			try{rs.close();}catch(Exception e){}
				try{stmt.close();}catch(Exception e){}
				try{con.close();}catch(Exception e){}
        		}
		}

		long veryEnd = System.currentTimeMillis();


		if (showTime) {
			logger.info("Nombre d\'elements : " + list.size());
			logger.info("Nombre d\'entrees: " + nbLines);
			logger.info("Nombre d\'entrees rejetees: " + nbRejected);
			logger.info("Temps global : " + (veryEnd - veryBeginnig) + " ms");
			logger.info("Preparation des droits : " + (afterRightsPreparation - veryBeginnig) + " ms");
			logger.info("Creation de la requete : " + (afterSqlQuery - beforeSqlQuery)  + " ms");
			logger.info("\tdont");
			logger.info("\t\tnew SqlQuery : " + (afterNewSqlQuery - beforeSqlQuery)  + " ms");
			logger.info("\t\tgetSql() : " + (afterSqlQuery - afterNewSqlQuery) + " ms");
			logger.info("Execution de la requete : " + (afterQueryExec - beforeQueryExec)  + " ms");
			logger.info("Traitement du ResultSet : " + (afterTraitement - beforeTraitement) + " ms");
			// The per-row time is printed only for a non-empty list, which avoids dividing by
			// zero.
			if (!list.isEmpty()) {
				logger.info("Temps de traitement par ligne : " + ((afterTraitement - beforeTraitement)/(list.size()))  + " ms") ;
			}
		}


		return list;
 	}
	

	/**
	* Lists bean's attributes, using the context whose path is stored in the session.
	* @param andThenOr operator(and or or) used to set the condition.
	* @return a Vector of Hashtable of String,Object (attribute, value pairs) concerned
	*/		
	public static Vector listSummary(HttpSession session,String table,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr) throws SyntaxException,FrontlineException{
		FlContext context = null;
		// The session must not be null here; the context comes from the path stored in the
		// session.
		String contextPath = (String)session.getAttribute("contextPath");
		context = Frontline.getContext(contextPath);
		return listSummary(session,context,table,fields,query,orderBy,beginIndex,nbEntry,andThenOr);
	}
}
