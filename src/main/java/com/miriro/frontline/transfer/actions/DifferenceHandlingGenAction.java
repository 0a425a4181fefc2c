/*
 * Recomputes the differences of one metadata transfer, identified by the id request parameter or
 * attribute. It first deletes the transfer's existing change rows. The TransferEnvEngine then
 * parses the source data and the differences, optionally writing profiling output to the fileName
 * given in the action params. On success the transfer status is set to DIFF and its error message
 * is cleared. The engine's message, status and count are updated along the way. Request state is
 * kept in instance fields that deleteMocs reads, so execute must set context and id before calling
 * it.
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MetaDataTransferBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.transfer.TransferEnvEngine;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Classe gerant la creation des MetaDataObjectChange en fonction d'une MetaDataTransferBean existante. 
 */

public class DifferenceHandlingGenAction extends Action {
	private static final Log logger = LogFactory
			.getLog(DifferenceHandlingGenAction.class);
	FlContext context;
	FlRequest flRequest;
	String id = null;
	
	/**
	 * Request key holding the transfer ID; ApplySqlQueriesAction reads the same key.
	 */
	public static final String MTD_ID = "id";
	
	@SuppressWarnings("unchecked")
	@Override
	/**
	 * calcule les differences du transfert via TransferEnvEngine  
	 */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		flRequest = new FlRequest(request);
		context = this.getContext();
		id = flRequest.getRequestParameterOrAttribute(MTD_ID);
		String profiling = flRequest.getRequestParameterOrAttribute("profiling");
		String fileName = (String) params.get("fileName");
		
		// The ID is checked before the engine is initialised or any rows are deleted.
		if (StringUtils.isEmpty(id)) {
			logger.error("ID of MetadataTransfer must be passed in");
			throw new FrontlineException("ID of MetadataTransfer must be passed in");
		}
		
		// The engine is initialised and given a message and the UNKNOWN status before the old
		// change rows are removed.
		TransferEnvEngine tranEngine = TransferEnvEngine.getInstance(context);
		tranEngine.initialize();
		tranEngine.setMsg(
				Utils.getMessage(
						request.getSession(),"M3048", "Suppression des changements metadonnée existantes"));
		// le mettre a UNKNOWN
		tranEngine.setStatus("UNKNOWN");
		// A database failure here is thrown as IllegalStateException rather than returning the
		// failure forward.
		deleteMocs();
		DataOutputStream dos = null;
		// etape 1 : Obtenir l'ensemble des differences
		try {
			logger.debug("Processing XML for mdTransfer with id: " + id);

			tranEngine.setMdtID(id);
			
			// If parsing fails, the engine shows KO with a count of 0 and records the error. The
			// old change rows are already deleted by then.
			tranEngine.getParsedDataFromSourceMDT();
		} catch(FrontlineException e) {
			logger.error("Error processing XML source", e);
			tranEngine.setMsg("Erreur XML en parsant les différences. "
							+ "Voir l'onglet \"Résultats\" pour plus d'information");
			tranEngine.setStatus("KO");
			tranEngine.setCount("0");
			tranEngine.processErrorMsg("Erreur XML en parsant les différences:" + e.toString());
			return "failure";
		}

		try {
			// check si profiling
			if ("true".equalsIgnoreCase(profiling)) {
				if (StringUtils.isEmpty(fileName)) {
					logger.debug("Profiling specified, but fileName not specified in controller xml file!");
				} else {
					logger.debug("Profiling specified, writing to: " + fileName);
				}
				
				try {
					dos = new DataOutputStream(new FileOutputStream(fileName));
					tranEngine.setProfileOS(dos);
				} catch (IOException ioe) {
					logger.error("Error opening up profiling file", ioe);
				}
			}

			logger.debug("Starting difference parsing....");
			// The status moves to DIFF only after parseDifferences returns normally.
			tranEngine.parseDifferences(true);
			logger.debug("Starting warning detected...");
			MetaDataTransferBean mdtBean =  new MetaDataTransferBean(id, context);
			mdtBean
					.setMdtStatus(
							context.getDataDictionary().getRefIdByCode("MdtStatus", "DIFF"));
			mdtBean.setMdtErrorMsg(null);
			mdtBean.save();
			logger.debug("Done");
		} catch(FrontlineException e) {
			// Removes any change rows the failed parse had already inserted, so none are left for
			// this transfer.
			deleteMocs();
			logger.error("Error processing differences", e);
			return "failure";
		} finally {
			// Closes the profiling stream if one was opened; when dos is null the error from close
			// is ignored.
			try {
				dos.close();
			} catch(Exception e) {}
		}
		return "success";
	}
	
	/**
	 * 
	 * supprime les MetaDataObjectChange du transfert
	 * 
	 */
	private void deleteMocs() {
		Connection conn = null;
		Statement stmt = null;
		try {
			conn = context.getConnection();
	
			stmt = conn.createStatement();
			// Removes every change of this transfer, whatever its policy or applied date.
			stmt.executeUpdate("DELETE FROM MetaDataObjectChange WHERE MocMdtID = " +
					Utils.formatToSQL(context, id));
		} catch (SQLException sqle) {
			logger.error("Error deleting MetaDataObjectChange for mdTransfer with id: " + id, sqle);
			// The SQL failure is logged and rethrown unchecked, so callers need not declare it.
			throw new IllegalStateException("Error deleting MetaDataObjectChange for mdTransfer with id: " + id, sqle);
		} finally {
			// The connection is closed before its statement; a failure from either close is
			// ignored.
			try {conn.close();}catch(Exception e2){}
			try{stmt.close();}catch(Exception e2){}
		}
	}
}
