/*
 * Runs rule beans either in one batch pass over the rules active now, or on demand for a list of
 * rule IDs tied to one target and operation. Building an engine first purges Signature rows whose
 * SigOutDate is already past; the on-demand passes then skip any rule that has a Signature row for
 * the same rule and target key. A rule whose mode code is "1" or "2" gets this engine attached,
 * and the first such rule turns VERBOSE on so progress text goes to the output stream through
 * write(). Each pass returns one OperationResult that starts at status 1, drops to 0 on any
 * failure and gathers the error texts.
 */
package com.miriro.frontline;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* CAMEngine
*/
public class CAMEngine
{
	private static final Log logger = LogFactory.getLog(CAMEngine.class);
	/**
	 * Destination of every write() call; write() has no null check, so a null stream fails only
	 * once progress text is written.
	 */
	private java.io.OutputStream outputStream;
	/**
	 * Supplies the JDBC connections, the data dictionary and the SQL formatting used by every
	 * query here.
	 */
	private FlContext context;
	private final static boolean DEVMODE = false;

	/**
	 * Once a fireRules call sets this to true it stays true for later calls on the same engine;
	 * only setVERBOSE turns it off again.
	 */
	private boolean VERBOSE = false; //définit si le moteur doit faire un état de sa progression lors de son exécution.

	/**
	 * Construction runs a DELETE at once, so the context must already be able to hand out a
	 * connection.
	 */
	public CAMEngine(FlContext context, OutputStream outputStream)
	{
		this.context = context;
		this.outputStream = outputStream;

		// Must follow the context assignment, since the purge reads this.context.
		this.deleteOldSignatures();
	}

	/**Supprime les anciennes signatures de la base.
	*/
   public void deleteOldSignatures()
   {
     //déclarations
     String sqlQuery = "DELETE FROM Signature WHERE SigOutDate < " + Utils.formatToSQL(this.context, new Date()) ;
     java.sql.Connection con = null;
     Statement stmt = null ;

     // An SQLException is logged and swallowed, so neither the constructor nor other callers learn
     // that the purge failed.
     try
     {
       con = this.context.getConnection() ;
       stmt = con.createStatement() ;
       stmt.executeUpdate(sqlQuery) ;
     }
     catch (SQLException e)
     {
    	  logger.error("[CAMEngine.deleteOldSignature() :: SQLException] " + e.getMessage()) ;
      logger.error("STACK TRACE", e);
     }
     finally
     {
       // If getConnection or createStatement threw, stmt or con is still null; the close call then
       // throws and the empty catch absorbs it.
       try { stmt.close() ; }
       catch (Exception e) { }
       try { con.close() ; }
       catch (Exception e) { }
     }
   }

	/* Methode permettant d'executer les regles declenchees en mode asynchrone
	 */
	public OperationResult fireRules()
	{
		// Start time for the duration that the finally block logs.
		long start = (new Date()).getTime() ;
		// Status 1 until a rule failure or an exception sets it to 0.
		OperationResult result = new OperationResult(1) ;
		DataDictionary dico = null ;

		try
		{
     			dico = this.context.getDataDictionary();
     			// Returns null when the rule query fails before its vector is created;
     			// rules.size() then throws NullPointerException, which the generic catch turns
     			// into status 0.
     			Vector rules = getActivatedRules() ;
				boolean alreadyCommented = false ;

     			for (int i = 0 ; i < rules.size() ; i++)
     			{
     				RulesBean rule = (RulesBean)rules.get(i) ;

     				// The mode code is read from the data dictionary. Rules of other modes still
     				// run, only without the engine attached; mode "3" rules were already filtered
     				// out by the query.
     				if (dico.getRefCode("RulModeID", rule.getRulModeID()).equals("1") || dico.getRefCode("RulModeID", rule.getRulModeID()).equals("2"))
     				{
     					rule.setEngine(this) ;

						// The header is written once per call, and from then on VERBOSE also
						// covers the rules that follow.
						if (alreadyCommented == false)
						{
							this.write("[Execution ASYNCHRONE du moteur]\r\n") ;
							this.VERBOSE = true ;
							alreadyCommented = true ;
						}
     				}

					// A rule that comes before the first mode "1" or "2" rule runs without a
					// progress line, unless VERBOSE was already on.
					if (this.VERBOSE) this.write("\t[Regle id='" + rule.getRulID() + "' date='" + (new Date().toString()) + "']\r\n") ;
					// A null result from execute() throws NullPointerException on the status
					// check, which stops the remaining rules and reaches the generic catch.
					OperationResult resultTemp = rule.execute() ;

					// Errors pile up in order: failures with messages A and then B, starting from
					// a null message, give " [Rule error : A] [Rule error : B]".
					if (resultTemp.getStatus() == 0)
					{
						result.setStatus(0) ;
						String errorMsg = "" ;

						if (result.getMessage() != null)
						{
							errorMsg = result.getMessage() ;
						}

						errorMsg += " [Rule error : " + resultTemp.getMessage() + "]" ;
						result.setMessage(errorMsg) ;
						errorMsg = null ;
					}
					if (this.VERBOSE) this.write("\t[Fin de l'execution de la regle date='" + (new Date().toString()) + "']\r\n") ;

					resultTemp = null ;
					rule = null ;
     			}
				if (this.VERBOSE) this.write("[fin de l'execution ASYNCHRONE du moteur]\r\n") ;

     			rules = null ;
    		}
    		catch(FrontlineException fle)
    		{
    			// setMessage replaces any rule errors gathered so far, and the loop stops at this
    			// exception.
    			result.setStatus(0) ;
    			result.setMessage("[CAMEngine.fireRules() :: FrontlineException : " + fle.getMessage() + "]") ;
    			logger.debug("[CAMEngine.fireRules() :: FrontlineException : " + fle.getMessage() + "]") ;
    			logger.error("STACK TRACE", fle);
    		}
    		catch(Exception e)
    		{
    			result.setStatus(0) ;
    			result.setMessage("[CAMEngine.fireRules() :: Exception : " + e.getMessage() + "]") ;
    			logger.error("STACK TRACE", e);
    		}
		finally
		{
			dico = null ;

			// The elapsed milliseconds are split into units; for example 90061001 ms gives 1 day,
			// 1 hour, 1 minute, 1 second and 1 millisecond.
			long end = (new Date()).getTime() ;
			long length= end-start;
			long days=0, hours=0, minutes=0, seconds=0, milliseconds=0 ;

			days = length / (24*60*60*1000) ;
			long rest = length % (24*60*60*1000) ;
			hours = rest / (60*60*1000) ;
			rest = rest % (60*60*1000) ;
			minutes = rest / (60*1000) ;
			rest = rest % (60*1000) ;
			seconds = rest / 1000 ;
			milliseconds = rest % 1000 ;

			String duree = "" ;
			duree += days + " jours, " ;
			duree += hours + " heures, " ;
			duree += minutes + " minutes, " ;
			duree += seconds + " secondes et " ;
			duree += milliseconds + " millisecondes" ;

			// The duration is logged at debug level only, whether the run succeeded or not.
			logger.debug("[Stats sur l'execution du moteur Automation duree='" + duree + "']") ;
		}

		return result ;
	}

	/*Methode permettant d'executer les regles declenchees en mode synchrone (seulement celles
	 * presentes dans le vecteur a executer).
	 */
	public OperationResult fireRules(Vector rulIDs, BasicBean bean, String beanID, String objID, String actID, String op)
	{
		OperationResult result = new OperationResult(1) ;
		DataDictionary dico = null ;

		try
		{
    			// Each entry of rulIDs must be a String rule ID; a rule bean is built for it even
    			// when the rule ends up skipped.
    			dico = this.context.getDataDictionary();
				boolean alreadyCommented = false ;

    			//Pour chaque regle
     			for (int i = 0 ; i < rulIDs.size() ; i++)
     			{
     				String id = (String)rulIDs.get(i) ;
     				RulesBean rule = new RulesBean(id, this.context) ;

					String rulMode = dico.getRefCode("RulModeID", rule.getRulModeID()) ;
					// The rule runs only while now is in the window [begin, end); a null begin or
					// end date throws, and that exception is swallowed by the generic catch.
					long beginDate = (rule.getRulBeginDate().getTime()) ;
					long endDate = (rule.getRulEndDate().getTime()) ;
					long toDay = new Date().getTime() ;

					boolean executable = true ;
					// The target key is beanID, objID, actID and op joined with no separator, with
					// null parts written as "null"; for example "12", "5", "7" and "U" give
					// "1257U".
					String sqlQuery = "Select SigID from Signature where SigRulID=" + Utils.formatToSQL(this.context, rule.getRulID()) + " and SigTargetID=" + Utils.formatToSQL(this.context, beanID + objID + actID + op);
					java.sql.Connection con = null ;
					Statement stmt = null ;
					ResultSet rs = null ;

					try
					{
						con = this.context.getConnection() ;
						stmt = con.createStatement() ;
						rs = stmt.executeQuery(sqlQuery) ;

						// A single matching Signature row blocks the rule. If the query fails,
						// executable stays true and the rule runs.
						while(rs.next())
						{
							executable = false ;
						}
					}
					catch (SQLException e)
					{
						logger.error("[CAMEngine.fireRules() :: SQLException] " + e.getMessage()) ;
						logger.error("STACK TRACE", e);
					}
					finally
					{
						try { rs.close() ; }
						catch (Exception e) { }
						try { stmt.close() ; }
						catch (Exception e) { }
						try { con.close() ; }
						catch (Exception e) { }
					}

					// Mode "3" rules never run here, whatever their dates or signatures.
					if (!rulMode.equals("3") && toDay >= beginDate && toDay < endDate && executable == true)
					{
						if (rulMode.equals("1") || rulMode.equals("2"))
						{
							rule.setEngine(this) ;
							if (!alreadyCommented)
							{
								this.write("[Execution SYNCHRONE du moteur date='" + (new Date().toString()) + "']\r\n") ;
								this.VERBOSE = true ;
								alreadyCommented = true ;
							}
						}

						if (this.VERBOSE)
						{
							this.write("\t[Regle id='" + rule.getRulID() + "']\r") ;
							// An ObjectsBean is built from objID only to print its getObjSql()
							// name in the trace.
							this.write("\t\t[Trigger obj='" + (new ObjectsBean(objID, this.context)).getObjSql() + "Bean' op='" + op + "']\r\n") ;
						}

						OperationResult tempResult = null ;

						//Construction du lot de parametres
						Hashtable params = new Hashtable() ;

						// Rule parameters use "$$" keys. $$Bean is added only for a non-null bean,
						// and each null ID is passed as the string "null" and not left out.
						if (bean != null)
						{
							params.put("$$Bean", bean) ;
						}

						if(beanID != null)
						{
							params.put("$$ID", beanID);
						}
						else
						{
							params.put("$$ID", "null") ;
						}

						if(objID != null)
						{
							params.put("$$ObjID", objID);
						}
						else
						{
							params.put("$$ObjID", "null") ;
						}

						if(actID != null)
						{
							params.put("$$User", actID);
						}
						else
						{
							params.put("$$User", "null") ;
						}

						if(op != null)
						{
							params.put("$$Operation", op);
						}
						else
						{
							params.put("$$Operation", "null") ;
						}

						// The five-argument overload stores this date under the key "date" and not
						// "$$Date".
						params.put("$$Date",  new java.util.Date());

						rule.setSynchronousParams(params) ;
						params = null ;
						tempResult = rule.execute() ;

						// A null result counts as a failure; its text shows null as the rule
						// message and names the whole rulIDs vector, not the single rule.
						if(tempResult == null || tempResult.getStatus() == 0)
						{
							//Error message...
							result.setStatus(0) ;
							String errorMsg = null ;

							if (result.getMessage() == null)
							{
								errorMsg = new String() ;
							}
							else
							{
								errorMsg = result.getMessage() ;
							}

							errorMsg += " [CAMEngine.fireRules(Vector " + rulIDs + ") :: rule execution error : " + (tempResult == null ? null : tempResult.getMessage()) + "] " ;
							result.setMessage(errorMsg) ;
						}

						// Each rule that returns a non-null alterWhatNext overwrites the previous
						// one, so the last such rule in rulIDs decides the value.
						if (tempResult != null && tempResult.getAlterWhatNext() != null)
						{
							result.setAlterWhatNext(tempResult.getAlterWhatNext()) ;
						}

						tempResult = null ;

     					rule = null ;
     					id = null ;
					}
     			}
   		}
   		catch(FrontlineException fle)
   		{
   			// A FrontlineException replaces the gathered messages. AccessDeniedException and any
   			// other Exception are swallowed unlogged, which ends the loop and returns the result
   			// as it stood.
   			result.setStatus(0) ;
   			result.setMessage("[CAMEngine.fireRules() :: FrontlineException : " + fle.getMessage() + "]") ;
   			logger.debug("[CAMEngine.fireRules() :: FrontlineException : " + fle.getMessage() + "]") ;
   			logger.error("STACK TRACE", fle);
   		}
   		catch(AccessDeniedException ade)
   		{
   		}
   		catch(Exception e) {}
		finally
		{
			dico = null ;
		}

		return result ;
	}

	/*Methode permettant d'executer les regles declenchees en mode synchrone (seulement celles
	 * presentes dans le vecteur a executer).
	 */
	public OperationResult fireRules(Vector rulIDs, String beanID, String objID, String actID, String op)
	{
		// Same flow as the six-argument overload, but with no bean parameter, no alterWhatNext
		// copy and no generic Exception catch, so unchecked exceptions such as a
		// ClassCastException on a non-String ID reach the caller.
		OperationResult result = new OperationResult(1) ;
		DataDictionary dico = null ;

		try
		{
    			dico = this.context.getDataDictionary();
				boolean alreadyCommented = false ;

    			//Pour chaque regle
     			for (int i = 0 ; i < rulIDs.size() ; i++)
     			{
     				String id = (String)rulIDs.get(i) ;
     				RulesBean rule = new RulesBean(id, this.context) ;

					String rulMode = dico.getRefCode("RulModeID", rule.getRulModeID()) ;
					long beginDate = (rule.getRulBeginDate().getTime()) ;
					long endDate = (rule.getRulEndDate().getTime()) ;
					long toDay = new Date().getTime() ;

					boolean executable = true ;
					String sqlQuery = "Select SigID from Signature where SigRulID=" + Utils.formatToSQL(this.context, rule.getRulID()) + " and SigTargetID=" + Utils.formatToSQL(this.context, beanID + objID + actID + op);
					java.sql.Connection con = null ;
					Statement stmt = null ;
					ResultSet rs = null ;

					try
					{
						con = this.context.getConnection() ;
						stmt = con.createStatement() ;
						rs = stmt.executeQuery(sqlQuery) ;

						// Any returned row marks this rule and target pair as already signed, so
						// the rule is skipped.
						while(rs.next())
						{
							executable = false ;
						}
					}
					catch (SQLException e)
					{
						logger.error("[CAMEngine.fireRules() :: SQLException] " + e.getMessage()) ;
						logger.error("STACK TRACE", e);
					}
					finally
					{
						try { rs.close() ; }
						catch (Exception e) { }
						try { stmt.close() ; }
						catch (Exception e) { }
						try { con.close() ; }
						catch (Exception e) { }
					}

					if (!rulMode.equals("3") && toDay >= beginDate && toDay < endDate && executable == true)
					{
						if (rulMode.equals("1") || rulMode.equals("2"))
						{
							rule.setEngine(this) ;
							if (!alreadyCommented)
							{
								this.write("[Execution SYNCHRONE du moteur date='" + (new Date().toString()) + "']\r\n") ;
								this.VERBOSE = true ;
								alreadyCommented = true ;
							}
						}

						if (this.VERBOSE)
						{
							this.write("\t[Regle id='" + rule.getRulID() + "']\r") ;
							this.write("\t\t[Trigger obj='" + (new ObjectsBean(objID, this.context)).getObjSql() + "Bean' op='" + op + "']\r\n") ;
						}

						OperationResult tempResult = null ;

						//Construction du lot de parametres
						Hashtable params = new Hashtable() ;

						if(beanID != null)
						{
							params.put("$$ID", beanID);
						}
						else
						{
							params.put("$$ID", "null") ;
						}

						if(objID != null)
						{
							params.put("$$ObjID", objID);
						}
						else
						{
							params.put("$$ObjID", "null") ;
						}

						if(actID != null)
						{
							params.put("$$User", actID);
						}
						else
						{
							params.put("$$User", "null") ;
						}

						if(op != null)
						{
							params.put("$$Operation", op);
						}
						else
						{
							params.put("$$Operation", "null") ;
						}

						// Key "date" here, where the six-argument overload uses "$$Date".
						params.put("date",  new java.util.Date());

						rule.setSynchronousParams(params) ;
						params = null ;
						tempResult = rule.execute() ;

						if(tempResult == null || tempResult.getStatus() == 0)
						{
							//Error message...
							result.setStatus(0) ;
							String errorMsg = null ;

							if (result.getMessage() == null)
							{
								errorMsg = new String() ;
							}
							else
							{
								errorMsg = result.getMessage() ;
							}

							errorMsg += " [CAMEngine.fireRules(Vector " + rulIDs + ") :: rule execution error : " + (tempResult == null ? null : tempResult.getMessage()) + "] " ;
							result.setMessage(errorMsg) ;
						}

						tempResult = null ;
     					rule = null ;
     					id = null ;
					}
     			}
   		}
   		catch(FrontlineException fle)
   		{
   			result.setStatus(0) ;
   			result.setMessage("[CAMEngine.fireRules() :: FrontlineException : " + fle.getMessage() + "]") ;
   			// Unlike the six-argument overload, this message is logged at error level.
   			logger.error("[CAMEngine.fireRules() :: FrontlineException : " + fle.getMessage() + "]") ;
   			logger.error("STACK TRACE", fle);
   		}
   		catch(AccessDeniedException ade)
   		{
   		}
		finally
		{
			dico = null ;
		}

		return result ;
	}

	/*Methode permettant de recuperer les regles devant etre executees en mode asynchrone
	 * Toutes les regles dont le mode est synchrone sont eliminees
	 */
	public Vector getActivatedRules()
	{
   		// The result stays null if the connection, statement or query fails. A failure while
   		// reading rows returns only the rules read so far.
   		Vector result = null ;
   		Date now = new Date() ;
   		String today = Utils.formatToSQL(this.context, now);
   		now = null ;

		// Selects rules with begin <= today < end, rulSynchronized "0" and a mode whose RefVal is
		// not "3", sorted by caption. Under SQL rules, a rule with no matching RefValues row gets
		// a NULL RefVal, fails the <> test and is dropped despite the outer join.
		String sqlQuery = "Select Distinct RulID, RulCaption from Rules left outer join RefValues on RulModeID = RefID where RulBeginDate <= " + today + " and RulEndDate > " + today + " and rulSynchronized = " + Utils.formatToSQL(this.context, "0") + " and RefVal <> " + Utils.formatToSQL(this.context, "3") + " order by RulCaption ASC" ;
		java.sql.Connection con = null ;
		Statement stmt = null ;
     	ResultSet rs = null ;

     	try
     	{
       		con = this.context.getConnection() ;
       		stmt = con.createStatement() ;
       		rs = stmt.executeQuery(sqlQuery) ;

       		result = new Vector() ;
       		RulesBean currRul = null ;

       		while(rs.next())
      		{
        		currRul = null ;

        		try
        		{
         			// If construction throws, currRul stays null and the rule is not added to
         			// the vector.
         			currRul = new RulesBean(rs.getString("RulID"), this.context) ;
        		}
        		catch (AccessDeniedException e) { }
        		catch(FrontlineException fle)
        		{
       				// A FrontlineException skips only this rule; an AccessDeniedException skips it
       				// with no log at all.
       				logger.debug("[CAMEngine.getActivatedRules() :: FrontlineException] " + fle.getMessage()) ;
       				logger.error("STACK TRACE", fle);
        		}
        		if (currRul != null) result.addElement(currRul) ;
        		currRul = null ;
      		}
    	}
    	catch (SQLException e)
    	{
     		 logger.error("[CAMEngine.getActivatedRules() :: SQLException] " + e.getMessage()) ;
     		 logger.error("STACK TRACE", e);
    	}
    	finally
    	{
     		try { rs.close() ; }
     		catch (Exception e) { }
     		try { stmt.close() ; }
     		catch (Exception e) { }
     		try { con.close() ; }
     		catch (Exception e) { }
    	}

   		return result ;
	}

	public FlContext getContext()
	{
		return this.context;
	}

	public OutputStream getOutputStream()
	{
		return this.outputStream;
	}

	public boolean isVERBOSE()
	{
		return this.VERBOSE;
	}

	public void setContext(FlContext newContext)
	{
		this.context = newContext;
	}

	public void setOutputStream(OutputStream newOutputStream)
	{
		this.outputStream = newOutputStream;
	}

	public void setVERBOSE(boolean newVERBOSE)
	{
		this.VERBOSE = newVERBOSE;
	}

	public void write(String string)
	{
		// getBytes() uses the platform default charset, so the bytes written for accented text
		// depend on the JVM.
		byte[] b = string.getBytes() ;

		try
		{
			this.outputStream.write(b) ;
			// The stream is flushed after each write so that progress appears while rules run. An
			// IOException is logged and not rethrown.
			this.outputStream.flush() ;
		}
		catch (IOException ioe)
		{
			logger.error("[CAMEngine.write(" + string + ") :: IOException ] " + ioe.getMessage()) ;
			logger.error("STACK TRACE", ioe);
		}
	}
}
