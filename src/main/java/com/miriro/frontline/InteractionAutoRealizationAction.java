package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InteractionAutoRealizationAction extends FlTaskActionUnit {
    private static final Log logger = LogFactory.getLog(InteractionAutoRealizationAction.class);
	public InteractionAutoRealizationAction() {
	}

	public ETaskStatus run(String[] args) throws UnfinishedTaskException {

		FlContext context = getContext();

		int nbAffecte = 0;

		if (context==null)
			throw new UnfinishedTaskException("Unable to get a context.");

		DataDictionary dico=context.getDataDictionary();

		String statusDone=null;
		try
		{
			// Both status IDs are looked up by code in the IntStiID reference list, and a failed
			// lookup ends the task as unfinished.
			statusDone=dico.getRefIdByCode("IntStiID","DONE");
		}
		catch(FrontlineException fle){throw new UnfinishedTaskException("[InteractionAutoRealizationAction: rung(String[])] "+fle.getMessage());}
		
		String statusTodo=null;
		try
		{
			statusTodo=dico.getRefIdByCode("IntStiID","TODO");
		}
		catch(FrontlineException fle){throw new UnfinishedTaskException("[InteractionAutoRealizationAction: rung(String[])] "+fle.getMessage());}

		
		Connection sCx=null;
		Statement sStmt=null;
		ResultSet rs=null;
		
		// The cutoff is the current time when the task runs, so interactions dated up to this
		// moment qualify.
		String queryUpdate =  "UPDATE Interaction SET IntStiID = "+Utils.formatToSQL(context,statusDone)+
							  " WHERE IntID IN (SELECT IntID From Interaction, refValues "+
							  "where IntAtvID = RefID "+
							  " AND RefNu3 = 1 "+
							  " AND IntStiID ="+Utils.formatToSQL(context, statusTodo)+
							  " AND IntDate <= "+ Utils.formatToSQL(context, new Date())+")";
		try{
		    sCx = context.getConnection();
		    sStmt = sCx.createStatement();
		    nbAffecte = sStmt.executeUpdate(queryUpdate);
		    // The explicit commit makes the update permanent when the connection is not in
		    // auto-commit mode.
		    sCx.commit();
		}
		catch(SQLException ex)
		{
			logger.error("[InteractionAutoRealizationAction: rung(String[])] "+ex.getClass().getName()+" : " + ex.getMessage());
			throw new UnfinishedTaskException("[InteractionAutoRealizationAction: rung(String[])] "+ex.getMessage());
		}
		finally
		{
			
		   try{rs.close();}catch(Exception e){}
		   try{sStmt.close();}catch(Exception e){}
		   try{sCx.close();}catch(Exception e){}
		}
		 
		
		this.log(nbAffecte + " Interactions ont pass\ufffdes \ufffd l'etat r\ufffdalis\ufffd");
		return FINISH_WITH_SUCCES;
	}
}
