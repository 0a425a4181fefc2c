/*
 * Grid helpers for operation groups. Two methods turn a group's stored data into display text
 * through an Executer class whose name is looked up in the data dictionary for the group type. One
 * method counts the group's operations per OpeResult code with a direct SQL query, and another
 * builds a delete link that asks for confirmation before calling doAjax. The display methods
 * return "" on any error, while the stats method logs query errors and still returns totals for
 * the rows it read.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.Executer;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OperationGroupBean;
import com.miriro.frontline.Utils;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationGroup {

	private static final Log logger = LogFactory.getLog(OperationGroup.class);
	
	/**
	 * This variant reads the group data itself from the Blob with Java deserialization, then
	 * renders it the same way as the by-ID method.
	 */
	@Deprecated
	public static String getOperationGroupDisplayData(HttpSession session, FlContext context, String opgTypeID,Blob opgData)
	{
		String result = "";
		try 
		{
			// The value looked up under "Ogt"/"Te2" for this type is used as a class name and
			// instantiated by reflection through its no-argument constructor.
			String className = (String)context.getDataDictionary().getRefDisp(session, "Ogt", "Te2", opgTypeID);
			Executer executer = (Executer) Class.forName(className).newInstance();
			executer.setContext(context);
			
			ObjectInputStream in = new ObjectInputStream(opgData.getBinaryStream());
			executer.setGroupData((Serializable)in.readObject());
			
			result = executer.getGroupDataForDisplay();
		}
		catch(Throwable e)
		{
			//do nothing
			result = "";
		}
		return result;
	}
	
	public static String getOperationGroupDisplayDataByOpgID(HttpSession session, FlContext context, String opgID)
	{
		String result = "";
		try
		{
			// The bean supplies both the type ID and the already deserialized group data, so no
			// stream handling is needed here.
			OperationGroupBean operationGroupBean = new OperationGroupBean(opgID, context);
			String opgTypeID = operationGroupBean.getOpgType();
			String className = (String)context.getDataDictionary().getRefDisp(session, "Ogt", "Te2", opgTypeID);
			Executer executer = (Executer)Class.forName(className).newInstance();
			executer.setContext(context);
			Serializable operationGroupData = operationGroupBean.getOpgData();
			executer.setGroupData(operationGroupData);
			result = executer.getGroupDataForDisplay();
		}
		catch(AccessDeniedException accessDeniedException)
		{
			logger.warn(accessDeniedException.getMessage());
		}
		catch(FrontlineException frontlineException)
		{
			logger.warn(frontlineException.getMessage());
		}
		catch(InstantiationException instanciationException)
		{
			logger.warn(instanciationException.getMessage());
		}
		catch(IllegalAccessException illegalAccessException)
		{
			logger.warn(illegalAccessException.getMessage());
		}
		catch(ClassNotFoundException classNotFoundException)
		{
			logger.warn(classNotFoundException.getMessage());
		}
		catch(Throwable e)
		{
			result = "";
		}
		return result;
	}
	
	/**
	 * Permet d'afficher un resumé des statistiques des opérations contenue dans un bloc d'opérations.
	 * @param session
	 * @param context
	 * @param opgID Id du bloc d'opération
	 * @return Le résumé des statistiques dans une chaine de caractere. 
	 */
	public static String getOperationGroupStats(HttpSession session, FlContext context, String opgID)
    {
		// Le dictionnaire
		DataDictionary dico = context.getDataDictionary();
		
		// création de la requete a executer pour le rapport statistique
		String query = "SELECT OpeResult,count(*) FROM Operation WHERE OpeOpgID = " + Utils.formatToSQL(context,opgID) + " GROUP BY OpeResult";
		
		// Resultat que l'on va recréer avec les données de la requète
		StringBuilder sbResult = new StringBuilder();

		// connexion a la bdd
		Connection con = null;
		
		// The counters keep whatever rows were read before an exception, so a failed query gives
		// zeros.
		int total = 0; // Valeurs total des opérations du bloc

		int nontraitee = 0;	// Valeur total des opérations ayant le champs OpeResult a null
		int traitee = 0;	// Valeur total des opérations ayant le champs OpeResult renseigné
		
		// Valeur des opérations traités par code ayant un champs OpeResult différent de null
		StringBuffer traitementString = new StringBuffer();
		
		// statement d'execution de la requete
		Statement stmt = null;
		// Resultat de la requete
		ResultSet rs = null;

		// exécution de la requete
		try
		{
			
			// Connexion a la bdd
			con = context.getConnection();
			
			// creation du statement
			stmt = con.createStatement();
			
			// exécution de la requete
			rs = stmt.executeQuery(query);

			// Boucle sur les résultats de la requête
			while (rs.next())
			{
				// Récupération du code du rapport de traitement de l'opération
				// Si OpeResult est égale à null l'opération est considéré non traitée.
				String resultID = rs.getString(1);

				// nombre d'opération ayant le même rapport de traitement
				int count = rs.getInt(2);
				
				// ajout du total global à la valeur total traité
				total += count;

				// After GROUP BY at most one row has a NULL OpeResult, so plain assignment is
				// enough.
				if(resultID == null)
				{
					// Indique l'opération est non traitée.
					nontraitee = count;
				}
				else
				{
					// For example, rows (NULL,3), (A,5) and (B,2) give total 10, untreated 3,
					// treated 7 and the detail "labelA : 5 / labelB : 2".
					traitee += count;
					
					// traduction du code en chaine de caractere
					// et affichage du resultat sous la forme :
					// libellé du rapport : nombre Traité
					traitementString.append((traitementString.length() != 0 ? " / " : "") + 
							dico.getRefDisp(session,"Opr","Te1",resultID) + " : " + count);
				}

			}
		}
		catch (Exception ex)
		{
			logger.error("countOperations Exception ", ex);
		}
		finally
		{
			// fermeture des differents elements de la requete
			try { rs.close(); } catch (Exception ex) {}
			// Each close has its own try, so a null or failing resource does not stop the later
			// ones from being closed.
			try { stmt.close(); } catch (Exception ex) {}
			try { con.close(); } catch (Exception ex) {}
		}
		
		// affichage du total général
		sbResult.append(	Utils.getMessage(session, "F1058", false, true, "Total") + ": " + total );

		// affichage statistiques non traitées
		sbResult.append(" - " +	Utils.getMessage(session, "L61E2", false, true, "Non trait\ufffdes") + ": " + nontraitee);

		// affichage traitement
		sbResult.append(" - " +	Utils.getMessage(session, "L1009", false, true, "Trait\ufffdes") + ": " + traitee);
		// The per-code detail is added in parentheses only when at least one code was counted as
		// treated.
		sbResult.append(traitementString.length()==0?"":" ("+ traitementString.toString() + ")");
		
		return sbResult.toString();
	}
	
	/**
	 * Builds an anchor whose onclick asks for confirmation and then calls doAjax on delete.fl for
	 * this id. The call passes a successPage that returns to the list criteria page for listName
	 * and carries the SfwID request parameter.
	 */
	public static String deleteOperationGroup(HttpSession session, FlContext context, String srcImg, String id, String listName, HttpServletRequest request ) throws FrontlineException, AccessDeniedException
	{
		StringBuilder result = new StringBuilder();
		String sfwId = request.getParameter("SfwID");
		// When the parameter is absent, sfwId stays null and the script carries SfwID=null.
		if (sfwId != null)
		{
			// the request parameter is written into the generated script, keep it a plain URL value
			try { sfwId = URLEncoder.encode(sfwId, "UTF-8"); } catch (UnsupportedEncodingException e) {}
		}
		// The message goes inside a single-quoted string in the JavaScript confirm call.
		String message = Utils.getMessage( session, "M2004", true, "Etes-vous sûr de vouloir supprimer ?" );
		String contextPath = (String)session.getAttribute("contextPath");

		result.append("<a href=\"#\" ");
		
		result.append("onclick=\"");
		result.append("if (confirm('"+message+"')) {");
		result.append("doAjax('"+contextPath+ "/delete.fl?type=OperationGroup&id=" );
		result.append(id +"&successPage='");
		// successPage is encoded on the client with encodeURIComponent, so its own query string
		// survives inside the delete URL.
		result.append(" + encodeURIComponent('/list_criteria.fl?lc="+ listName +"')");
		result.append("+'&SfwID=" + sfwId + "')");
		result.append("}\">");
		result.append("<img src='" + contextPath+srcImg + "'/>");
		result.append("</a>");

		return result.toString();
	}
}
