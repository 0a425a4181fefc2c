/*
 * Handles population requests chosen by an "op" value: "split" divides one population's entries
 * into several child populations, "sample" copies a number or percentage of entries into one child
 * population, and any other value runs a set operation (union, intersection or difference) on two
 * populations, built in the background. execute routes the request to split, sample or operations,
 * logs any FrontlineException and returns "failure" for it. Set operations first pass through
 * compare, which requires matching type flags and object fields. Split and sample read live entry
 * IDs with SQL, clone each entry into the new population and save each new population twice: once
 * to get its ID and once to record its parent.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.PopulationBaseHelper;
import com.miriro.frontline.helper.PopulationGenerationWarning;
import com.miriro.frontline.helper.PopulationGenerationWarningAsAlert;
import com.miriro.frontline.helper.PopulationGeneratorSetOperations;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopulationV2OperationAction extends Action {
	
	private static final Log logger = LogFactory.getLog(PopulationOperationAction.class);

	/**
	 * Returns the outcome name "success" or "failure". Only operations can let
	 * AccessDeniedException through, because split and sample wrap it in FrontlineException
	 * themselves.
	 */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();

		// The request parameter or attribute takes priority, and the params map is only a
		// fallback.
		String op = flRequest.getRequestParameterOrAttribute("op");
		if (op == null) {
			op = (String) params.get("op");
		}
		// A missing op does no work and still counts as success.
		if (op == null) {
			return "success";
		}
		if ("split".equalsIgnoreCase(op)) {
			try {
				split(flRequest, context, session);
			} catch (FrontlineException fe) {
				logger.error("STACK TRACE", fe);
				return "failure";
			}
		} else if ("sample".equalsIgnoreCase(op)) {
			try {
				sample(flRequest, context, session);
			} catch (FrontlineException fe) {
				logger.error("STACK TRACE", fe);
				return "failure";
			}
		} else {
			// Every op other than split and sample ends up here, including unknown ones;
			// operations rejects those by throwing.
			try {
				operations(flRequest, context, session);
			} catch (FrontlineException fe) {
				logger.error("STACK TRACE", fe);
				return "failure";
			} catch (AccessDeniedException ade) {
				logger.error("STACK TRACE", ade);
				return "failure";
			}
			
		}
		return "success";
	}

	/**
	 * Needs FstPopID, ScdPopID and op. Only "union", "intersection", "A-B" and "B-A" are accepted.
	 * Nothing is generated unless compare accepts the populations.
	 */
	private void operations(FlRequest flRequest, FlContext context, HttpSession session)
			throws FrontlineException, AccessDeniedException {

		flRequest.getRequestParameterOrAttribute("id");
		String popIDToReplace = flRequest.getRequestParameterOrAttribute("PopIDToReplace");
		String pFstPopID = flRequest.getRequestParameterOrAttribute("FstPopID");
		String pScdPopID = flRequest.getRequestParameterOrAttribute("ScdPopID");
		String pMethod = flRequest.getRequestParameterOrAttribute("op");
		String pCompareFields = flRequest.getRequestParameterOrAttribute("$$compareFields");
		String popName = flRequest.getParameter("PopName");
		
		if (pFstPopID == null || pScdPopID == null || pMethod == null) {
			throw new FrontlineException("[operations] missing parameters.");
		}
		// On a mismatch, the else branch stores a FailureReport and the exception in the session
		// before throwing, so a later failure page can read them.
		if (compare(popIDToReplace,pFstPopID,pScdPopID,flRequest,context,session)) {
			try {
				PopulationBaseHelper.PopulationOperation opMethod = PopulationBaseHelper.PopulationOperation.DEFAULT;

				// B-A is turned into A-B by swapping the IDs, so SUB always means first minus
				// second. For example, FstPopID=10, ScdPopID=20 and op=B-A become first=20,
				// second=10, giving 20 minus 10.
				if ("B-A".equalsIgnoreCase(pMethod)) {
					String tmpID = pFstPopID;
					pFstPopID = pScdPopID;
					pScdPopID = tmpID;
					pMethod = "A-B";
				}
				// DEFAULT never reaches the generator, because any unmatched method throws on the
				// else branch below.
				if ("union".equalsIgnoreCase(pMethod)) {
					opMethod = PopulationBaseHelper.PopulationOperation.UNION;
				} else if ("intersection".equalsIgnoreCase(pMethod)) {
					opMethod = PopulationBaseHelper.PopulationOperation.INTERSECTION;
				} else if ("A-B".equalsIgnoreCase(pMethod)) {
					opMethod = PopulationBaseHelper.PopulationOperation.SUB;
				} else {
					throw new FrontlineException("[buildPopulation()] unknown operation.");
				}

				PopulationGeneratorSetOperations popGenerator = new PopulationGeneratorSetOperations(session, context, null);
				popGenerator.setOperation(opMethod);
				popGenerator.setFirstPopulation(pFstPopID);
				popGenerator.setSecondPopulation(pScdPopID);
				popGenerator.setCompareFields(pCompareFields);

				// isEmpty treats null and "" alike. A non-empty PopIDToReplace overwrites that
				// population; otherwise a new one is built under PopName, which is read with
				// getParameter only and may be null.
				if(!StringUtils.isEmpty(popIDToReplace)){
					popGenerator.replacePopulation(popIDToReplace, true);
				}
				else{
					popGenerator.buildNew(popName);
				}
				
				PopulationGenerationWarning popWarning = new PopulationGenerationWarningAsAlert(context, ActorHelper.getSessionActorID(session));
				// Generation runs in the background, so this method returns before the result
				// exists. Warnings are raised as alerts for the actor stored in the session.
				popGenerator.generateInBackground(popWarning);
				

			} catch (FrontlineException ex) {
				// A FrontlineException is rethrown as it is, so only other exceptions get wrapped
				// with their class name and message.
				throw ex;
			} catch (Exception ex) {
				throw new FrontlineException("[buildPopulation()] " + ex.getClass().getName() + " : " + ex.getMessage());
			}
		}
		else {
			logger.error("Les populations n'ont pas les m\ufffdmes \ufffdl\ufffdments");
			FrontlineException e = new FrontlineException("Les populations n'ont pas les m\u00eames \u00e9l\u00e9ments");
			FailureReport fr = new FailureReport();
			fr.setException(e);
			fr.setMessage(e.toString());
			flRequest.getSession().setAttribute("FailureReport", fr);
			flRequest.getSession().setAttribute("FrontlineException", e);
			throw e;
			
		}


	}
	
	/**
	 * Returns true only when A and B, and the replace target if one is loaded, agree on all five
	 * isPopIs* flags and all five PopObj fields. A FieldNotInitializedException from a flag getter
	 * returns comp, which is still false at that point, because comp is set only after the flags
	 * pass.
	 */
	public boolean compare(String popIDToReplace, String pFstPopID, String pScdPopID,FlRequest flRequest,FlContext context, HttpSession session)
	throws FrontlineException, AccessDeniedException {
				//	 verifie que les 2 population a le comparer ont bien les m\u00eames elements : sinon erreur
		
		     boolean comp = false;
		
			 String popAobj1 = null;
			 String popAobj2 = null;
			 String popAobj3 = null;
			 String popAobj4 = null;
			 String popAobj5 = null;
			 
			 String popBobj1 = null;
			 String popBobj2 = null;
			 String popBobj3 = null;
			 String popBobj4 = null;
			 String popBobj5 = null;
			 
			 PopulationBean popBeanA = new PopulationBean(pFstPopID, session);
			 PopulationBean popBeanB = new PopulationBean(pScdPopID, session);
			 PopulationBean popBeanResult = null;
			 
			 
			 // Only a null check is made here. An empty popIDToReplace still loads a third bean,
			 // while operations treats an empty value as "build new".
			 if (popIDToReplace != null) {
				 popBeanResult = new PopulationBean(popIDToReplace, session);
			 }
				 
					 // A missing object field becomes "", so two beans that both lack a field
					 // compare equal and equals never sees null. For example, A.obj1="X" against B
					 // lacking obj1 compares "X" with "" and fails.
					 try {
						 popAobj1= popBeanA.getPopObj1();
					 } catch (FieldNotInitializedException ex1) {
						 popAobj1 = "";
					 }
					 try {
						 popAobj2= popBeanA.getPopObj2();
					 } catch (FieldNotInitializedException ex2) {
						 popAobj2 = "";
					 }
					 try {
						 popAobj3= popBeanA.getPopObj3();
					 } catch (FieldNotInitializedException ex3) {
						 popAobj3 = "";
					 }
					 try {
						 popAobj4= popBeanA.getPopObj4();
					 } catch (FieldNotInitializedException ex4) {
					 	popAobj4 = "";
					 }
					 try {
						 popAobj5= popBeanA.getPopObj5();
					 } catch (FieldNotInitializedException ex5) {
						 popAobj5 = "";
					 }
					 try {
						 popBobj1= popBeanB.getPopObj1();
					 } catch (FieldNotInitializedException ex1) {
						 popBobj1 = "";
					 }
					 try {
						 popBobj2= popBeanB.getPopObj2();
					 } catch (FieldNotInitializedException ex2) {
						 popBobj2 = "";
					 }
					 try {
						 popBobj3= popBeanB.getPopObj3();
					 } catch (FieldNotInitializedException ex3) {
						 popBobj3 = "";
					 }
					 try {
						 popBobj4= popBeanB.getPopObj4();
					 } catch (FieldNotInitializedException ex4) {
						 popBobj4 = "";
					 }
					 try {
						 popBobj5= popBeanB.getPopObj5();
					 } catch (FieldNotInitializedException ex5) {
						 popBobj5 = "";
					 }
					 
					 // With a replace target, the flags are checked A against B and A against the
					 // target, and the object fields A against B and B against the target, so all
					 // three must agree.
					 if (popBeanResult != null) {

						 String popRobj1 = null;
						 String popRobj2 = null;
						 String popRobj3 = null;
						 String popRobj4 = null;
						 String popRobj5 = null;
						
						 try {
							 popRobj1= popBeanResult.getPopObj1();
						 } catch (FieldNotInitializedException ex1) {
							 popRobj1 = "";
						 }
						 try {
							 popRobj2= popBeanResult.getPopObj2();
						 } catch (FieldNotInitializedException ex2) {
							 popRobj2 = "";
						 }
						 try {
							 popRobj3= popBeanResult.getPopObj3();
						 } catch (FieldNotInitializedException ex3) {
							 popRobj3 = "";
						 }
						 try {
							 popRobj4= popBeanResult.getPopObj4();
						 } catch (FieldNotInitializedException ex4) {
							 popRobj4 = "";
						 }
						 try {
							 popRobj5= popBeanResult.getPopObj5();
						 } catch (FieldNotInitializedException ex5) {
							 popRobj5 = "";
						 }
						 
						 try {
							 // The first differing flag returns false straight away.
							 if (! (popBeanA.isPopIsEnt() == popBeanB.isPopIsEnt()) || ! (popBeanA.isPopIsEnt()==popBeanResult.isPopIsEnt()) ||
							 !(popBeanA.isPopIsPer() == popBeanB.isPopIsPer()) || ! (popBeanA.isPopIsPer()==popBeanResult.isPopIsPer()) ||
							 !(popBeanA.isPopIsJou() == popBeanB.isPopIsJou()) || ! (popBeanA.isPopIsJou()==popBeanResult.isPopIsJou()) ||
							 !(popBeanA.isPopIsSil() == popBeanB.isPopIsSil()) || ! (popBeanA.isPopIsSil()==popBeanResult.isPopIsSil()) ||
							 !(popBeanA.isPopIsSup() == popBeanB.isPopIsSup()) || ! (popBeanA.isPopIsSup()==popBeanResult.isPopIsSup()))
								 return false;
								 
							 else {
							 	comp = true;
							 	if ( (popAobj1.equals(popBobj1)) && (popBobj1.equals(popRobj1)) &&
							 			  (popAobj2.equals(popBobj2)) && (popBobj2.equals(popRobj2)) && 
							 			  (popAobj3.equals(popBobj3)) && (popBobj3.equals(popRobj3)) &&
							 			  (popAobj4.equals(popBobj4)) && (popBobj4.equals(popRobj4)) && 
							 			  (popAobj5.equals(popBobj5)) && (popBobj5.equals(popRobj5)) )
							 	{
							 		comp = true;	
							 		return comp;
							 	}
							 	else 
							 		return false;
							 }
							 	 
						 } catch (FieldNotInitializedException ex) {
						 	return comp;
						 }						 
					 }
					 else {

						 
						 // Without a replace target, only A and B are compared, flags first, then
						 // the five object fields.
						 try {
							 if (! (popBeanA.isPopIsEnt() == popBeanB.isPopIsEnt()) || !(popBeanA.isPopIsPer() == popBeanB.isPopIsPer()) ||
									 !(popBeanA.isPopIsJou() == popBeanB.isPopIsJou()) || !(popBeanA.isPopIsSil() == popBeanB.isPopIsSil()) ||
									 !(popBeanA.isPopIsSup() == popBeanB.isPopIsSup()))
								 return false;
							 else {
								 if ( (popAobj1.equals(popBobj1)) && (popAobj2.equals(popBobj2)) && 
										  (popAobj3.equals(popBobj3)) && (popAobj4.equals(popBobj4)) && 
										  (popAobj5.equals(popBobj5)) )
									{
										comp = true;	
										return comp;
									}
								 else
									 return false;															 
							 }
						 } catch (FieldNotInitializedException ex) {
						 	return comp;
						 }
							 
					 }
					 
					 
 }


	/**
	 * A FrontlineException from populateFromID is ignored. totNbr then stays 0 if the count can't
	 * be read, and the sample is capped at 0 entries.
	 */
	private void sample(FlRequest flRequest, FlContext context, HttpSession session) throws FrontlineException {

		String id = flRequest.getRequestParameterOrAttribute("id");
		if (id == null) {
			id = (String) flRequest.getAttribute("justSavedID");
		}
		PopulationBean pop = new PopulationBean(session);
		try {
			pop.populateFromID(id);
		} catch (FrontlineException fel) {
		} catch (AccessDeniedException ade) {
			throw new FrontlineException("[sample] access denied : " + ade.getMessage());
		}
		int totNbr = 0;
		try {
			totNbr = pop.getPopTotNbr();
		} catch (FieldNotInitializedException e) {
		}
		// The default "NB" reads nb as an entry count. "PERCENT" reads it as a percentage of the
		// total, and any other value leaves nbEntries at 0.
		String typeOfSample = flRequest.getRequestParameterOrAttribute("typeOfSample");
		if (typeOfSample == null) {
			typeOfSample = "NB";
		}
		String nb = flRequest.getRequestParameterOrAttribute("nb");
		int nbEntries = 0;
		if ("NB".equals(typeOfSample)) {
			try {
				nbEntries = Integer.parseInt(nb);
			} catch (NumberFormatException e) {
			}
		} else if ("PERCENT".equals(typeOfSample)) {
			int percent = 0;
			try {
				percent = Integer.parseInt(nb);
			} catch (NumberFormatException e) {
			} // defaults zero
			// The result is truncated toward zero. For example, totNbr=250 with nb=10 gives 25,
			// and totNbr=10 with nb=33 gives 3.3, which becomes 3. An unparsable nb gives 0.
			nbEntries = (int) (totNbr * (percent / 100.0f));
		}
		// The sample can't claim more entries than the source holds.
		if (nbEntries > totNbr) {
			nbEntries = totNbr;
		}
		String popID = null;
		try {
			// The copy is loaded from the source ID so it inherits the source's fields. Clearing
			// the ID makes save create a new record, and getID then returns the ID used as
			// PpePopID for the copied entries.
			PopulationBean newPop = new PopulationBean(id, session);
			newPop.setPopName(Utils.getMessage(session, "L61CE", true, "Echantillon de") + " " + pop.getPopName());
			newPop.setPopID(null);
			logger.warn("sample poptotnbr : " + nbEntries);
			newPop.setPopTotNbr(nbEntries);
			newPop.save();
			popID = newPop.getID();

			// Copy population entries
			String sqlQuery = "SELECT PpeID FROM PopulationEntry " + "WHERE PpePopID = " + Utils.formatToSQL(context, id) + " "
					+ "AND (PpeRemoved IS NULL OR PpeRemoved <> 1)";
			Connection con = null;
			Statement stmt = null;
			try {
				con = context.getConnection();
				stmt = con.createStatement();
				ResultSet rs = stmt.executeQuery(sqlQuery);

				// copies the first nbEntries entries
				int i = 0;
				// i is tested before rs.next() so no extra row is consumed. The rows are the first
				// ones the query returns, not a random pick.
				while (i < nbEntries && rs.next()) {
					try {
						String ppeID = rs.getString(1);
						PopulationEntryBean currEntry = new PopulationEntryBean(ppeID, session);
						currEntry.setID(null);
						currEntry.setPpePopID(popID);
						currEntry.save();
						// i rises only on a successful save, so an entry that fails to copy is
						// skipped and later rows fill its place.
						i++;
					} catch (FrontlineException fel) {
					} catch (AccessDeniedException ade) {
					}
				}
				// add family info and finish
				logger.warn("sample poptotnbr : " + nbEntries);
				// The stored count is nbEntries even if the rows ran out before that many were
				// copied. This second save also records the source as parent.
				newPop.setPopTotNbr(nbEntries);
				newPop.setPopParentPopID(id);
				newPop.save();
				flRequest.setAttribute("Population", newPop);
			} catch (SQLException sqle) {
				throw new FrontlineException("[sample] " + sqle.getMessage());
			} finally {
				// Each close has its own catch, so a null statement or connection, left when
				// getConnection fails, or a failing close never hides the method's result.
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					con.close();
				} catch (Exception e) {
				}
			}
		} catch (FrontlineException fel) {
			throw fel;
		} catch (AccessDeniedException ade) {
			throw new FrontlineException("[sample] access denied : " + ade.getMessage());
		}
	}

	/**
	 * split a list of entries into a set of sublists
	 */
	private void split(FlRequest flRequest, FlContext context, HttpSession session) throws FrontlineException {
		String id = flRequest.getRequestParameterOrAttribute("id");
		if (id == null) {
			id = (String) flRequest.getAttribute("justSavedID");
		}
		PopulationBean pop = new PopulationBean(session);
		try {
			pop.populateFromID(id);
		} catch (FrontlineException fel) {
		} catch (AccessDeniedException ade) {
			throw new FrontlineException("[split] access denied : " + ade.getMessage());
		}
		int totNbr = 0;
		try {
			totNbr = pop.getPopTotNbr();
		} catch (FieldNotInitializedException e) {
		}
		// For split, nb is the number of parts, not an entry count. An unparsable value gives 0,
		// which is rejected below.
		String nb = flRequest.getRequestParameterOrAttribute("nb");
		int nbEntries = 0;

		try {
			nbEntries = Integer.parseInt(nb);
		} catch (NumberFormatException e) {
		}

		// Capping parts at totNbr keeps step at 1 or more when totNbr is positive. If the total is
		// 0, the cap makes nbEntries 0 and the split is rejected.
		if (nbEntries > totNbr) {
			nbEntries = totNbr;
		}

		String popName = "";
		try {
			popName = pop.getPopName();
		} catch (FieldNotInitializedException fnie) {
		}
		int step = 1;

		// here we know length and nb branches
		// so each branch has length / nb entries...
		if (nbEntries == 0) {
			throw new FrontlineException("[split] invalid number of parts.");
		}
		// Both branches use integer division, so the remainder goes to the last part. For example,
		// totNbr=10 and nb=3 give step=3; parts 1 and 2 get 3 entries each and part 3 gets 10-6=4.
		if (totNbr % nbEntries == 0) {
			step = totNbr / nbEntries;
		} else {
			step = totNbr / nbEntries;
		}

		String sqlQuery = "SELECT PpeID FROM PopulationEntry " + "WHERE PpePopID = " + Utils.formatToSQL(context, id) + " "
				+ "AND (PpeRemoved IS NULL OR PpeRemoved <> 1)";
		Connection con = null;
		Statement stmt = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery(sqlQuery);
			PopulationBean currPop = null;
			// last marks the row index where the current part ends minus step, and j counts rows
			// read. j rises even when an entry fails to copy, so each part consumes exactly step
			// rows.
			int last = 0;
			int j = last;
			// Only nbEntries-1 parts are made here; the last part is built after the loop so it
			// can take every remaining row. With nb=1 the loop is skipped and the single part gets
			// everything.
			for (int i = 0; i < nbEntries - 1; i++) {
				try {
					// -- create split population as child and copy data --
					currPop = new PopulationBean(id, session);
					currPop.setPopID(null);
					currPop.setPopName(popName + " - " + (i + 1));
					currPop.setPopType(pop.getPopType());
					logger.warn("split poptotnbr : " + step);
					currPop.setPopTotNbr(step);
					currPop.save();
					// j is tested before rs.next() so a row meant for the next part is not
					// consumed.
					while (j < last + step && rs.next()) {
						try {
							String ppeID = rs.getString(1);
							PopulationEntryBean child = new PopulationEntryBean(ppeID, session);
							child.setID(null);
							child.setPpePopID(currPop.getID());
							child.save();
						} // pay no attention to ppe with problems
						catch (FrontlineException fel) {
						} catch (AccessDeniedException ade) {
						}
						j++;
					}
					// last advances even if this part's save threw, because an exception thrown
					// partway through skips the rest of this iteration, not the increment of i.
					last += step;
					// -- add family information --
					currPop.setPopParentPopID(id);
					currPop.save();
				} catch (FrontlineException fel) {
				} catch (AccessDeniedException ade) {
				}
			} // getting the last subpop
			// -- create the split population as a child --
			try {
				// The last part is first saved with count step to obtain an ID. Its real count is
				// written after its entries are copied.
				currPop = new PopulationBean(id, session);
				currPop.setPopID(null);
				currPop.setPopName(popName + " - " + (nbEntries));
				currPop.setPopType(pop.getPopType());
				logger.warn("split poptotnbr : " + step);
				currPop.setPopTotNbr(step);
				currPop.setPopParentPopID(id);
				currPop.save();
			} catch (AccessDeniedException ade) {
				logger.error("STACK TRACE", ade);
			}

			// -- copy data --
			// continues from the pos where j is...
			try {
				// This drains every row left after the earlier parts, continuing from wherever the
				// shared ResultSet stopped.
				while (rs.next()) {
					String ppeID = rs.getString(1);
					PopulationEntryBean child = new PopulationEntryBean(ppeID, session);
					child.setID(null);
					child.setPpePopID(currPop.getID());
					child.save();
				}
				// -- add family --
				currPop.setPopParentPopID(id);
				currPop.save();
			} catch (FrontlineException fel) {
			} catch (AccessDeniedException ade) {
			}
			// -- just need to update the entries number
			try {
				logger.warn("split poptotnbr : " + (totNbr - last));
				// The final count is the total minus rows handed to earlier parts; for 10 entries
				// in 3 parts, 10-6=4. With nb=1, last is 0 and the count is the whole total.
				currPop.setPopTotNbr(totNbr - last);
				currPop.setPopParentPopID(id);
				currPop.save();
			} catch (AccessDeniedException ade) {
				logger.error("STACK TRACE", ade);
			}
		} catch (SQLException sqle) {
		} finally {
			// Both closes are guarded separately, as in sample, so a null handle left by a failed
			// connection is absorbed.
			try {
				stmt.close();
			} catch (Exception e1) {
			}
			try {
				con.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * No description is supplied for this action.
	 */
	public ActionDescription getDescription() {
		return null;
	}

}
