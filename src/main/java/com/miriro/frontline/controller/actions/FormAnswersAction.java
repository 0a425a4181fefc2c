/*
 * Exports every answer to a form as semicolon-separated text. FormHelper builds an SQL query over
 * the form's questions, and the result set is written as a header line of column labels followed
 * by one line per row. Answer-list columns are replaced by the chosen answer's text, reference
 * columns by their RefTe1 label, and timestamps are formatted for the web. The text and the form
 * label are stored in the request attributes data and form_name.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.FormQuestionBean;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.FormBaseHelper;
import com.miriro.frontline.helper.custom.FormHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormAnswersAction extends Action {

	private static final Log logger = LogFactory.getLog(FormAnswersAction.class);

	public FormAnswersAction() {
	}

	public ActionDescription getDescription() { return null; }
	
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) 
	throws Exception {
		String id = null;
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		id = flRequest.getRequestParameterOrAttribute("id");

		FormBean formBean = new FormBean(id, context);
		FormHelper formHelper = new FormHelper(formBean);		
		ArrayList<Hashtable<FormBaseHelper.questionKeys, Object>> questions = formHelper.getFormQuestions();
		String query = formHelper.generateAnswersQuery(session, questions);
		
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer data = new StringBuffer();
		try
		{
		  con = context.getConnection();
		  stmt = con.createStatement();
		  rs = stmt.executeQuery(query);
		  ResultSetMetaData rsMetaData = rs.getMetaData();
		  int rsColumns = rsMetaData.getColumnCount();
		  Vector<Integer> lfqIDsIndex = new Vector<Integer>();
		  Vector<Integer> refIDsIndex = new Vector<Integer>();
		  // An LfqID column gets no header of its own, while the column after it keeps its label.
		  // In the rows, the LfqID column writes the answer text and the next column writes
		  // nothing, so headers and values stay aligned.
		  for(int i=1; i <= rsColumns; i++)
		  {
		    String label = rsMetaData.getColumnLabel(i);
		    if("LfqID".equals(label))
		    	lfqIDsIndex.add(i);
		    else if(label.contains("RefID"))
		    {
		      refIDsIndex.add(i);
		      // The "RefID:" prefix is stripped from the label, so "RefID:Country" becomes the
		      // header "Country".
		      data.append(label.substring("RefID:".length()));
              data.append(';');
		    }
		    else
		    {
		      data.append(label);
		      data.append(';');
		    }
		  }
		  data.append('\n');
		  if(rs.next())
		  {
			  do { 
				for(int i=1; i <= rsColumns; i++)
				{
					if(lfqIDsIndex.contains(i))
					{
					  // the column after LfqID holds the index of the chosen answer
					  String lfqID = rs.getString(i);
					  FormQuestionBean formQuestion = getFormQuestion(questions, lfqID);
					  // The answer text is the question property named after that index, so index
					  // 3 reads "FqtLstAnswer3".
					  int index = rs.getInt(i+1);
					  data.append(formQuestion.getProperty("FqtLstAnswer"+index));
	      			  data.append(';');
					}
					else if(refIDsIndex.contains(i))
					{
					  String refID = rs.getString(i);
					  String refVal = "not found";
					  // An empty reference ID is written as "not found" and no lookup is made.
					  if(!StringUtils.isEmpty(refID))
					    refVal = (String)RefValuesBean.lookup(context, "RefTe1", refID);
					  data.append(refVal);
					  data.append(';');
				    }
					else if(!lfqIDsIndex.contains(i-1))
					{
					  int type = rsMetaData.getColumnType(i);
					  if(type == Types.TIMESTAMP)
						data.append(Utils.formatToWeb(session, rs.getTimestamp(i), false));
					  else
					    data.append(rs.getString(i) == null ? "" : rs.getString(i).trim());
					  data.append(';');
	      			}
				}
				data.append('\n');
	  		  } while(rs.next());
		  }
		}
		catch(SQLException sqle)
		{
		  logger.error("Error when executing query", sqle);
		}
		finally 
		{
		  // Each close is guarded on its own, so a handle that fails or was never opened does not
		  // stop the others.
		  try { rs.close(); } catch (Exception e) { } 
		  try { stmt.close(); } catch (Exception e) { } 
		  try { con.close(); } catch (Exception e) { }
		}

		request.setAttribute("data", data.toString());
		try
		{
		  request.setAttribute("form_name", formBean.getFrmLabel());
		}
		catch(FieldNotInitializedException fnie)
		{}
		return "success";
	}
	
	/**
	 * Searches the questions in order for the one whose link ID equals lfqID, and returns null
	 * when none matches.
	 */
	public FormQuestionBean getFormQuestion(ArrayList<Hashtable<FormBaseHelper.questionKeys, Object>> questions, String lfqID)
	{
		for(Hashtable<FormBaseHelper.questionKeys, Object> question : questions)
		{
			if(lfqID.equals(question.get(FormBaseHelper.questionKeys.questionLinkID)))
			  return (FormQuestionBean)question.get(FormBaseHelper.questionKeys.formQuestionBean);
		}
		return null;
	}
}
