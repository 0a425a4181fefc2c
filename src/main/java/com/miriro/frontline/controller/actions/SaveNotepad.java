/*
 * Stores the text posted as ActNotes on the actor whose ID is in the session, through a direct SQL
 * UPDATE, and copies the trimmed value into the session. When either value is missing nothing is
 * written, and success is returned either way.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveNotepad extends Action{
	private static final Log logger = LogFactory.getLog(SaveNotepad.class);

	public SaveNotepad() {
		super();
	}

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		FlContext context = getContext();
		String actorID = (String)session.getAttribute("actorID");
		String actNotes = request.getParameter("ActNotes");
		if (actorID!=null && actNotes!=null) {

			Connection con=null;
			Statement stmt =null;
			try{
				con=context.getConnection();
				stmt=con.createStatement();

				// Update the database
				actNotes = Utils.translateParam(context, actNotes);
				// get rid of blank chars
				actNotes=actNotes.trim();

				String updQuery = "UPDATE Actor SET ActNotes=" + Utils.formatToSQL(context, actNotes)
						+ " WHERE ActID=" + Utils.formatToSQL(context, actorID);
				logger.debug( updQuery);
				stmt.executeUpdate( updQuery);
				// The session copy is set only after the update returns.
				session.setAttribute("ActNotes", actNotes);
			} catch (SQLException e){
				logger.error("Error in updating note for actor " + actorID, e);
				throw new FrontlineException("cannot update note for actor " + actorID);
			} finally {
				// Each close has its own try, so a null statement after a failed connection still
				// lets the connection close.
				try{stmt.close();}catch(Exception e){}
				try{con.close();}catch(Exception e){}
			}
		}
		return "success";
	}
}
