/*
 * Builds display labels for correspondents, as a map from each correspondent ID to a list of typed
 * entries (a person or journalist first, then any enterprise and any support), each with an ID, a
 * text and a link. Two paths fill the same map shape. One runs a single joined SQL query over a
 * named multi-value table filtered by its column ID. The other loads one bean per correspondent
 * from a list of IDs. Civility labels come from the data dictionary using the session. Most
 * failures are logged or swallowed, so callers get whatever entries could be built, possibly an
 * empty map.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JournalistBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SupportBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CorrespondentBaseHelper extends BasicHelper<CorrespondentBean>{

	protected static final Log logger = LogFactory.getLog(CorrespondentBaseHelper.class);

	/**
	 * Each constant holds the page prefix that an entry's ID is appended to when forming its link;
	 * NONE has an empty prefix.
	 */
	public static enum CorrespondentType {
		PERSON("read_person.fl?id="),
		ENTERPRISE("read_enterprise.fl?id="),
		SUPPORT("read_support.fl?id="),
		JOURNALIST("read_journalist.fl?id="),
		NONE("");

		private String url;

		private CorrespondentType(String url) {
			this.url=url;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * A single labelled entry in a correspondent's list; being a non-static inner class, instances
	 * are tied to an enclosing helper, and getUrl joins prefix and ID, e.g. PERSON with ID "42"
	 * gives "read_person.fl?id=42".
	 */
	public class CorrespondentDisplay {
		CorrespondentType type;
		String id;
		String display;

		public CorrespondentDisplay(CorrespondentType type, String id,
				String display) {
			super();
			this.type = type;
			this.id = id;
			this.display = display;
		}

		public String getDisplay() {
			return display;
		}

		public String getId() {
			return id;
		}

		public String getUrl() {
			return type.getUrl()+getId();
		}

		public CorrespondentType getType() {
			return type;
		}

	}
	public CorrespondentBaseHelper(CorrespondentBean base) {
		super(base);
	}

	public Map<String, ArrayList<CorrespondentDisplay>> getCorrespondentList(HttpSession session, FlContext base, String interactionID) {
		return getCorrespondentList(session, base, interactionID, null);
	}

	/**
	 * Reads from the "MvaIntCorID" table; a non-null currEntID hides enterprise entries whose ID
	 * equals it.
	 */
	public Map<String, ArrayList<CorrespondentDisplay>> getCorrespondentList(HttpSession session, FlContext base, String interactionID, String currEntID) {
		return getCorrespondentListForAGivenMvaTable(session, base, interactionID, currEntID ,"MvaIntCorID");
	}

	/**
	 * Only id is bound as a query parameter; mvaTableName is concatenated straight into the SQL
	 * text. Rows come back ordered by enterprise name, person name, support title and journalist
	 * name, and each row becomes the list stored under its CorID.
	 */
	public Map<String, ArrayList<CorrespondentDisplay>> getCorrespondentListForAGivenMvaTable(HttpSession session, FlContext base, String id, String currEntID, String mvaTableName) {

		HashMap<String, ArrayList<CorrespondentDisplay>> correspondentList = new HashMap<String, ArrayList<CorrespondentDisplay>>();
		StringBuffer corQuery = new StringBuffer();
		DataDictionary dico=base.getDataDictionary();
		boolean isOracle = base.isDbOracle();
		// oracle special treatment : outer joins written with the (+) syntax
		if (isOracle){
			corQuery.append("SELECT CorID, PerID, PerCivID, PerFstName, PerName, EntID, EntCorpName, SupID, SupTitle, JouID, JouCivID, JouFstName, JouName ");
			corQuery.append("FROM "+mvaTableName+", Correspondent, Person, Enterprise, Journalist, Support ");
			corQuery.append("WHERE MvaText = CorID (+) AND CorPerID = PerID (+) AND CorEntID = EntID (+) AND CorJouID = JouID (+) AND CorSupID = SupID (+) ");
			corQuery.append("AND MvaColID = ? ");
			corQuery.append("ORDER BY EntCorpName, PerName, PerFstName, SupTitle, JouName, JouFstName");
		} else {
			corQuery.append("SELECT CorID, PerID, PerCivID, PerFstName, PerName, EntID, EntCorpName, SupID, SupTitle, JouID, JouCivID, JouFstName, JouName ");
			corQuery.append("FROM "+mvaTableName+" LEFT OUTER JOIN Correspondent ON MvaText = CorID ");
			corQuery.append("LEFT OUTER JOIN Person ON PerID = CorPerID ");
			corQuery.append("LEFT OUTER JOIN Enterprise ON EntID = CorEntID ");
			corQuery.append("LEFT OUTER JOIN Journalist ON JouID = CorJouID ");
			corQuery.append("LEFT OUTER JOIN Support ON SupID = CorSupID ");
			corQuery.append("WHERE MvaColID = ? ");
			corQuery.append("ORDER BY EntCorpName, PerName, PerFstName, SupTitle, JouName, JouFstName");
		}

		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		ArrayList<CorrespondentDisplay> entityList = new ArrayList<CorrespondentDisplay>();

		try {
			con = base.getConnection();
			pstmt = con.prepareStatement(
					Utils.formatPreparedStatementQueryForUnicode(base, corQuery.toString(), new int[] { 1 }));

			try {
				pstmt.setString(1, id);
				rs = pstmt.executeQuery();

				String corID = null;
				while (rs.next()) {
					// A fresh list per row is needed because the map keeps a reference to each
					// list; reusing one would share it across keys.
					entityList = new ArrayList<CorrespondentDisplay>();
					// CorID is null when no Correspondent row matched, and HashMap then stores the
					// list under a null key.
					corID = rs.getString("CorID");
					String perID = rs.getString("PerID");
					String entID = rs.getString("EntID");
					String supID = rs.getString("SupID");
					String jouID = rs.getString("JouID");

					// A person takes precedence over a journalist; when neither is set the entry
					// is the placeholder "--?-- " with no ID.
					if (perID != null) {
						StringBuffer disp = new StringBuffer();
						 try {
							 String perCivID = rs.getString("PerCivID");
							 // The civility label is added only when a code is present; a lookup
							 // that throws a NullPointerException or FieldNotInitializedException
							 // is dropped silently, while a FrontlineException is logged.
							 if(perCivID !=null) {
								 disp.append(dico.getRefDisp(session, "PerCivID", perCivID));
								 disp.append(" ");
							 }
						 } catch (NullPointerException npe) {
						 } catch (FieldNotInitializedException fnie) {
						 } catch (FrontlineException fe) {
							logger.error("getCorrespondantDisplay, error in civ for person", fe);
						 }
						try {
							// With civility label L, first name "Ann" and last name "Lee", the
							// text becomes "L Ann Lee ", always ending in a space.
							disp.append((rs.getString("PerFstName")==null ? "" : rs.getString("PerFstName") + " "));
						} catch (NullPointerException npe) {
						}
						try {
							disp.append(rs.getString("PerName"));
							disp.append(" ");
						} catch (NullPointerException npe) {
						}
						entityList.add(new CorrespondentDisplay(CorrespondentType.PERSON, perID, disp.toString()));
					} else if (jouID != null) {
						StringBuffer disp = new StringBuffer();
						try {
							// Unlike the person branch, the journalist civility code is passed to
							// the lookup without a null check.
							disp.append(dico.getRefDisp(session, "JouCivID", rs.getString("JouCivID")));
							disp.append(" ");
						} catch (NullPointerException npe) {
						} catch (FrontlineException fe) {
							logger.error("getCorrespondantDisplay, error in civ for journalist", fe);
						}
						try {
							disp.append(rs.getString("JouFstName"));
							disp.append(" ");
						} catch (NullPointerException npe) {
						}
						try {
							disp.append(rs.getString("JouName"));
							disp.append(" ");
						} catch (NullPointerException npe) {
						}
						entityList.add(new CorrespondentDisplay(CorrespondentType.JOURNALIST, jouID, disp.toString()));
					} else {
						entityList.add(new CorrespondentDisplay(CorrespondentType.NONE, null, "--?-- "));
					}

					// The enterprise entry is added when no current enterprise was given or it
					// differs, e.g. with currEntID "7", entID "7" is omitted and "8" is added.
					if (entID != null) {
						if (currEntID == null) {
							entityList.add(new CorrespondentDisplay(CorrespondentType.ENTERPRISE, entID, rs.getString("EntCorpName")));
						} else if (!currEntID.equals(entID)) {
							entityList.add(new CorrespondentDisplay(CorrespondentType.ENTERPRISE, entID, rs.getString("EntCorpName")));
						}
					}

					if (supID != null) {
						entityList.add(new CorrespondentDisplay(CorrespondentType.SUPPORT, 
																supID, 
																rs.getString("SupTitle")));
					}
					// put replaces any list already stored under the same CorID, so only the last
					// row for that ID survives.
					correspondentList.put(corID, entityList);
				}
			} catch (SQLException sqle) {
				logger.error("getCorrespondantDisplay exception 1 occured", sqle);
			}
		} catch (SQLException sqle) {
			logger.error("getCorrespondantDisplay exception 2 occured", sqle);
		} finally {
			// Each close sits in its own try, so a failure or a still-null handle (when an earlier
			// step failed) does not stop the remaining resources from closing.
			try {
				rs.close();
			} catch (Exception sqleEx) {
			}
			try {
				pstmt.close();
			} catch (Exception sqlex) {
			}
			try {
				con.close();
			} catch (Exception sqlex) {
			}
		}

		return correspondentList;
	}

	/**
	 * Loads each ID through beans rather than one query and takes the dictionary as an argument
	 * instead of from base. An exception for one correspondent is logged and that ID is left out
	 * of the map; a repeated ID overwrites its earlier list.
	 */
	public Map<String, ArrayList<CorrespondentDisplay>> getCorrespondentsDisplay(HttpSession session, DataDictionary dico, FlContext base, Vector<String> listCorrespondentsID) {
		HashMap<String, ArrayList<CorrespondentDisplay>> correspondentListDisplay = new HashMap<String, ArrayList<CorrespondentDisplay>>();
		ArrayList<CorrespondentDisplay> entityList = new ArrayList<CorrespondentDisplay>();
        StringBuffer disp;

	        for(String corID : listCorrespondentsID) {	
	        	
	        	try{
	        	CorrespondentBean  corBean = new CorrespondentBean(corID, base);
	        	entityList = new ArrayList<CorrespondentDisplay>();
	             
	               String perID;
	               // An uninitialised link field is turned into null so the branches below treat
	               // it as absent.
	               try {
	            	   perID = corBean.getCorPerID();
				} catch (FieldNotInitializedException e) {
					perID = null;
				}
	               String entID;
	               try{
	            	   entID = corBean.getCorEntID();
				} catch (FieldNotInitializedException e) {
					entID= null;
				}
	               String supID;
	               try {
	            	   supID = corBean.getCorSupID();
				} catch (FieldNotInitializedException e) {
					supID = null;
				}
	               String jouID;
	               try {
	            	   jouID = corBean.getCorJouID();
				} catch (FieldNotInitializedException e) {
					jouID = null;
				}
	             
	               // Same precedence as the SQL path: person, then journalist, else the "--?-- "
	               // placeholder.
	               if(perID!=null) {
	                  try {
						PersonBean perBean = new PersonBean(perID, base);
						disp = new StringBuffer();
						try{
							 String perCivID = perBean.getPerCivID();
							 if(perCivID !=null) {
								 disp.append(dico.getRefDisp(session, "PerCivID", perCivID));
								 disp.append(" ");
							 }
						 } catch (FieldNotInitializedException fnie) {
						} catch (FrontlineException fe) {
							logger.error("getCorrespondantDisplay, error in civ for person",fe);
						}
				    	try{disp.append(perBean.getPerFstName()+" ");}catch(FieldNotInitializedException fne){}
				    	try{disp.append(perBean.getPerName());disp.append(" ");}catch(FieldNotInitializedException fne){}
					    entityList.add(new CorrespondentDisplay(CorrespondentType.PERSON, perID, disp.toString()));
					} catch (Exception e) {
						logger.error("getCorrespondantDisplay, error when getting person",e);
					}
	               } else if ( jouID !=null) {
	                  try {
						JournalistBean jouBean = new JournalistBean(jouID, base);
						disp = new StringBuffer();
						try {
							disp.append(dico.getRefDisp(session, "JouCivID", jouBean.getJouCivID()));
							disp.append(" ");
						} catch (FrontlineException fe) {
							logger.error("getCorrespondantDisplay, error in civ for journalist",fe);
						}
						try{disp.append(jouBean.getJouFstName());disp.append(" ");}catch(FieldNotInitializedException fne){}
						try{disp.append(jouBean.getJouName());disp.append(" ");}catch(FieldNotInitializedException fne){}
					    entityList.add(new CorrespondentDisplay(CorrespondentType.JOURNALIST, jouID, disp.toString()));
					} catch (Exception e) {
						logger.error("getCorrespondantDisplay, error when getting journalist",e);
					}
	               } else {
	            	   entityList.add(new CorrespondentDisplay(CorrespondentType.NONE, null, "--?-- "));
	               }
	               
	               // This path applies no current-enterprise filter, so any set enterprise is
	               // listed.
	               if(entID !=null) {
							try {
								EnterpriseBean entBean = new EnterpriseBean(entID, base);
							    entityList.add(new CorrespondentDisplay(CorrespondentType.ENTERPRISE, entID, entBean.getEntCorpName()));
							} catch (Exception e) {
								logger.error("getCorrespondantDisplay, error when getting enterprise",e);
							}
	               }
	               
	               if(supID !=null) {
						SupportBean suppBean;
						try {
							suppBean = new SupportBean(supID, base);
							entityList.add(new CorrespondentDisplay(CorrespondentType.SUPPORT, supID, suppBean.getSupTitle()));
						} catch (Exception e) {
							logger.error("getCorrespondantDisplay, error when getting support",e);
						}
	               }
	               // Reached only when the correspondent bean loaded; entries whose own loads
	               // failed are missing, so a stored list can be partial or empty.
	               correspondentListDisplay.put(corID, entityList);
	        	}catch(Exception e){
	        		logger.error("getCorrespondantDisplay, error when getting correspondent",e);
	        	}
	        }
		
		return correspondentListDisplay;

	}


}
