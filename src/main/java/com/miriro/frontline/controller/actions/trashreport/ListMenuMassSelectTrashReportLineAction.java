package com.miriro.frontline.controller.actions.trashreport;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DIExecutionBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlineLoadable;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.TrashReportBean;
import com.miriro.frontline.TrashReportLineBean;
import com.miriro.frontline.controller.actions.ListMenuMassSelectAction;
import com.miriro.frontline.dataimport.DataImport;
import com.miriro.frontline.helper.custom.DIExecutionHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListMenuMassSelectTrashReportLineAction extends ListMenuMassSelectAction {

	/**
	 * Values are matched against the action parameter by name, ignoring case.
	 */
	private enum Actions { // Liste exhaustive des valeurs autorisées en paramètre.
		IMPORT, IMPORTALL, EXPORT, EXPORTALL, DELETE, DELETEALL
	}

	// ------------------------------------------------------------------------------- //
	// Variables
	// ------------------------------------------------------------------------------- //

	private static final Log logger = LogFactory.getLog(ListMenuMassSelectTrashReportLineAction.class);

	// ------------------------------------------------------------------------------- //
	// Public
	// ------------------------------------------------------------------------------- //

	/** 
	 * Exécute l'action demandée sur les lignes du TrashReport.
	 *
	 * @param params the action parameters (including "action")
	 * @param request the servlet request we are processing
	 * @param response the servlet response
	 *
	 * @return "success" or "failure"
	 *
	 * @exception Exception thrown by the parent processing
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The parent's return value is not used. The outcome comes only from the dispatch below.
		super.execute(params,request,response);
		FlRequest flRequest = new FlRequest(request);
        // l'action demandée (voir Actions).
        String action = (String) params.get("action");
		return handleTrashReportLine(flRequest, response, action);
	}
	
	/**
	 *  Exporte toutes les lignes.
	 * @param flRequest FlRequest
	 * @param response HttpServletResponse
	 * @return String ("success" si l'exécution de l'export s'est déroulée correctement, sinon "failure")
	 */
	private String exportAll(FlRequest flRequest, HttpServletResponse response) {
		String result = "failure";
		final String trpBeanID = flRequest.getParameter("trpID");
		if (trpBeanID!=null) {
			// Single quotes are doubled so the ID stays inside the SQL literal. For example, A'1
			// becomes 'A''1'.
			String[][] query = { { "TrlTrpID = '" + trpBeanID.replace("'", "''") + "'" } };
			try {
				Vector<TrashReportLineBean> trashReportLines = TrashReportLineBean.list(flRequest.getSession(),query);
				for (final TrashReportLineBean trplBean : trashReportLines) {
					PrintWriter writer = response.getWriter();
					// The result is overwritten on each line, so it reflects the last line only.
					// With no lines it stays "failure".
					result =(exportTrashReportLine(writer, trplBean));
				}
			} catch (FrontlineException fe) {
			} catch (IOException ioe) {
			}
		}
		return result;
	}

	/**
	 *  Supprime toutes les lignes.
	 * @param flRequest FlRequest
	 * @param response HttpServletResponse
	 * @return String ("success" si la suppression de toutes les lignes s'est déroulée correctement, sinon "failure")
	 */
	private String deleteAll(FlRequest flRequest, HttpServletResponse response) {
		String result = "failure";
		final String trpBeanID = flRequest.getParameter("trpID");
		if (trpBeanID!=null) {
			final String[][] query = { { "TrlTrpID = '" + trpBeanID.replace("'", "''") + "'" } };
			try {
				final Vector<TrashReportLineBean> trashReportLines = TrashReportLineBean.list(flRequest.getSession(),query);	
				// The status starts at 0, so an empty line list maps to "failure". After the loop
				// only the status of the last delete counts. A line refused with
				// AccessDeniedException leaves the previous status in place.
				OperationResult operationResult = new OperationResult(TrashReportLineBean.FAILED);
				for (final TrashReportLineBean trashReportLineBean : trashReportLines) {
					try {
						operationResult = trashReportLineBean.delete();
					} catch (AccessDeniedException ae) {
						logger.error("Access denied trying to delete trashReportLineBean "+ trashReportLineBean.getID());
					}
				}
				// Only status 1 means success. Statuses 0, 2 and any other value all give
				// "failure".
				switch (operationResult.getStatus()) {
				case TrashReportLineBean.FAILED:
					result = "failure";
					break;
				case TrashReportLineBean.SUCCESS:
					result = "success";
					break;
				case TrashReportLineBean.PROBLEM_IN_POST:
					result = "failure";
					break;
				default:
					result = "failure";
					break;
				}
			} catch (SyntaxException se) {
				logger.error("Syntax error executing query : " + query);
			} catch (FrontlineException fe) {				
				logger.error("Exception executing query : " + query);
			}
		}
		return result;
	}

	/**
	 *  Fonction de dispatch suivant l'action demandée.
	 * @param flRequest FlRequest
	 * @param response HttpServletResponse
	 * @param action l'action demandée
	 * @return String ("success" si l'exécution du dispatch s'est déroulée correctement, sinon "failure")
	 */
	@SuppressWarnings("unchecked")
	private String handleTrashReportLine(final FlRequest flRequest, final HttpServletResponse response, final String action) {
		String result = "failure";
		final String fileName = "rejet.csv";
		// Si delete, Export ou import All
		ArrayList<String> lstIDs = new ArrayList<String>();
		// The action must not be null, since it is compared with equalsIgnoreCase. An unknown
		// value matches no branch and returns "failure".
		if ((action.equalsIgnoreCase(Actions.EXPORTALL.toString()))) {
			// Headers are set before exportAll obtains the writer, because the servlet container
			// ignores headers once the response is committed.
			setCSVResponse(response, fileName);
			result = exportAll(flRequest,response);
		}
		if ((action.equalsIgnoreCase(Actions.DELETEALL.toString()))) {
			result = deleteAll(flRequest,response);
		}
		if ((action.equalsIgnoreCase(Actions.IMPORTALL.toString()))) {
			result = reimport(flRequest);
		}

		// Single Action or Multiple Action
		lstIDs = getSelectedIDs(flRequest);
		// This loop runs for every action. For the ALL actions no branch below matches, so each
		// selected ID is only loaded, and the result from the ALL call above is kept.
		for (final String trlID : lstIDs) {
			TrashReportLineBean trplBean = null;
			try {
				trplBean = new TrashReportLineBean(trlID,getContext());
				if (action.equalsIgnoreCase(Actions.IMPORT.toString())) {
					// Trash Report Bean en cours.
					result = importTrashReportLine(flRequest, trplBean);
				} else {				
					if (action.equalsIgnoreCase(Actions.EXPORT.toString())) {
						setCSVResponse(response, fileName);

						result = exportTrashReportLine(response.getWriter(), trplBean);
					} else {
						if (action.equalsIgnoreCase(Actions.DELETE.toString())) {
							result = deleteTrashReportLine(trplBean);
						}	                                
					}
				}
			} catch (FrontlineException fe) {
				logger.error("A problem occured while loading TrashReportLineBean with specified id value of " + trlID, fe);
			} catch (AccessDeniedException ae) {
				logger.error("Access denied while loading TrashReportLineBean with specified id value of " + trlID, ae);
			} catch (IOException ioe) {
				logger.error("Error while trying to write csv data into response", ioe);
			}
		}
		// The writer is flushed and closed only on success. For EXPORT and EXPORTALL, success
		// reflects only the last line written, so earlier failed lines do not keep the writer
		// open.
		if (result.equals("success") && ((action.equalsIgnoreCase(Actions.EXPORT.toString()))||(action.equalsIgnoreCase(Actions.EXPORTALL.toString())))  ) {
			// Close the response writer if no error occured during the processing of lines.
			try {
				response.getWriter().flush();
				response.getWriter().close();
			} catch (IOException ioe) {
				logger.error("Error while trying to write csv data into response", ioe);
			}
		}
		return result;
	}

	/**
	 *  Reconstitue un fichier de données à partir des TrashReportLines du TrashReport et relance
	 *  l'exécution de la DataImport d'origine sur ce fichier.
	 * @param request FlRequest
	 * @return String ("success" si la réimportation a été lancée, sinon "failure")
	 */
	private String reimport(FlRequest request) {
		String result = "failure";
		final String trpID = request.getParameter("trpID");
		final FlContext context = request.getContext();
		if (trpID!=null) {
			TrashReportBean trBean;
			String trpDieID = null;
			Boolean hasHeader = Boolean.FALSE;
			try {
				trBean = new TrashReportBean(trpID, context);
				trpDieID = trBean.getTrpDieID();
				trBean.getTrpXMLModel();
			}

			catch (FrontlineException fe) {
				logger.error("A problem occured while loading TrashReportBean with specified id value of " + trpID, fe);
			} catch (AccessDeniedException ae) {
				logger.error("Access denied while loading TrashReportBean with specified id value of " + trpID, ae);
			}                        

			// This runs even if the TrashReportBean failed to load above. A failed query leaves
			// the list empty, and the rebuilt file is then empty.
			String[][] query = { { "TrlTrpID = '" + trpID.replace("'", "''") + "'" } };
			Vector<TrashReportLineBean> trashReportLines = new Vector<TrashReportLineBean>();
			try {
				trashReportLines = TrashReportLineBean.list(request.getSession(),query);   
			} catch (SyntaxException se) {
				logger.error("Syntax error executing query : " + query);
			} catch (FrontlineException fe) {				
				logger.error("Exception executing query : " + query);
			}
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			for ( TrashReportLineBean trashReportLineBean : trashReportLines) {

				try {
					// Each rejected line is followed by the platform line separator. getBytes uses
					// the default charset.
					final String newLine = trashReportLineBean.getTrlLine() + System.getProperty("line.separator");
					logger.debug("new line is : "+ newLine);
					byteArrayOutputStream.write(newLine.getBytes());
				} catch (IOException ioe) {
					logger.error(ioe);
				} catch (FieldNotInitializedException fnie) {
					logger.error(fnie);
				}        
			}
			// Récupération du fichier JobExecution

			if (trpDieID!=null) {
				DIExecutionBean diExecutionBean = null;
				try {
					diExecutionBean = new DIExecutionBean(trpDieID, context);
				} catch (FrontlineException fe) {
					logger.error("",fe);
				}
				catch (AccessDeniedException ade) {
					logger.error("Access denied while loading DIExecutionBean with specified id value of "+trpDieID,ade);
				}
				if (diExecutionBean!=null) {
					try {
						DIExecutionBean newdiExecutionBean = (DIExecutionBean) diExecutionBean.clone();
						// The clone starts without an ID. The original DIExecutionBean itself is
						// never saved here.
						newdiExecutionBean.setID(null);

						String dieFileName = null;
						try {
							dieFileName = diExecutionBean.getDieFileName();
						}catch (FieldNotInitializedException fnie) {logger.error("Field dieFileName not initialized",fnie);}
						String newDieFileName = "defaultName";
						// For example, "clients.csv" becomes "clients_-_reimports.csv". A null
						// name, or one not ending in .csv, becomes "defaultName_-_reimports.csv".
						// indexOf takes the first ".csv", so "a.csv.csv" becomes
						// "a_-_reimports.csv".
						if ((dieFileName!=null)&&(dieFileName.endsWith(".csv"))) {
							newDieFileName = dieFileName.substring(0, dieFileName.indexOf(".csv"));
						}
						newDieFileName = newDieFileName.concat("_-_reimports.csv");
						newdiExecutionBean.setDieFileName(newDieFileName);

						try {
							// save the rebuilt csv data into an AttachmentBean

							final AttachmentBean attBean = new AttachmentBean(context);
							attBean.setAttContentType("text/csv");
							attBean.setAttFile(byteArrayOutputStream.toByteArray());
							attBean.setAttFileName(newDieFileName);
							attBean.setAttDesc(newDieFileName);
							try {
								// The record is saved before its binary content, and the ID is
								// read afterwards. If either save fails, the error is only logged
								// and the ID may be null.
								attBean.save();
								attBean.saveBinary();
							} catch (FrontlineException fe) {
								logger.error("Error while saving AttachmentBean", fe);
							}
							String attID = null;
							try {
								attID = attBean.getID();
							} catch (FieldNotInitializedException fnie) {
								logger.error("AttachmentBean ID is not initialized",fnie);
							}
							newdiExecutionBean.setDieFileID(attID);
						} catch (FrontlineException fe) {
							logger.error("Error initializing AttachmentBean", fe);
						}

						newdiExecutionBean.setContext(context);
						
						
						try {
							newdiExecutionBean.save();
						} catch (FrontlineException fe) {
							logger.error("Error while saving DIExecutionBean",fe);
						}

						// Execution of saved dieModel.
						try {
		                    final DIExecutionHelper dIExecutionHelper = (DIExecutionHelper) DIExecutionHelper.factory(newdiExecutionBean);
		                    // The rebuilt file has no header line. The run reads the model's
		                    // Header "yes" as "no", and the shared model itself stays unchanged.
		                    dIExecutionHelper.setReimport(true);
		                    dIExecutionHelper.execute();
						} catch (FrontlineException fe) {
							logger.error("Error while executing DIExecutionBean", fe);
						}
						// "success" means only that the clone was made. Failures while saving the
						// attachment or the execution, or while executing it, are logged and do
						// not change this result.
						result = "success";
					} catch (CloneNotSupportedException cnse) {
						logger.error("Can't clone DIExecutionBean with specified id value of "+trpDieID,cnse);
					} catch (AccessDeniedException ae) {
						logger.error("Access denied while trying to clone DIExecutionBean with specified id value of "+trpDieID,ae);
					}
				}
			}
		}
		return result;
	}


	/**
	 *  Paramétrage du header HTTP de réponse à la requête utilisateur concernant la lecture du fichier de donnée.
	 * @param response HttpServletResponse
	 * @param fileName String
	 * @return HttpServletResponse modifiée entraînera un dialogue de téléchargement sur demande pour l'export csv.
	 */
	private HttpServletResponse setCSVResponse(final HttpServletResponse response, final String fileName) {
		response.setContentType("text/csv");
		response.setHeader("Content-Disposition", "attachment; filename=\""+ fileName +"\"");
		return response;
	}

	/**
	 *  Supprime l'objet TrashReportLine spécifié.
	 * @param trplBean TrashReportLineBean
	 * @return String ("success" si la suppression de l'objet s'est déroulée correctement, sinon "failure")
	 */
	private String deleteTrashReportLine(final TrashReportLineBean trplBean) {
		String result = "failure";
		try {
			final OperationResult delTrplOpResult = trplBean.delete();
			// Only status 1 counts as a successful delete.
			result = (delTrplOpResult.getStatus() == TrashReportLineBean.SUCCESS) ? "success" : "failure";
		} catch (FrontlineException fe) {
			logger.error("A problem occured while deleting TrashReportLineBean " + trplBean, fe);
		} catch (AccessDeniedException ae) {
			logger.error("Access denied while deleting TrashReportLineBean " + trplBean, ae);
		}
		return result;
	}

	/**
	 *  Ecrit la ligne de données issue de la TrashReportLine spécifiée dans le stream déjà positionné en paramètre.
	 * @param out PrintWriter positionné sur l'output de la response
	 * @param trplBean TrashReportLineBean
	 * @return String ("success" si l'exécution de l'ajout de la ligne s'est déroulée correctement, sinon "failure")
	 */
	private String exportTrashReportLine(final PrintWriter out, final TrashReportLineBean trplBean) {
		String result = "failure";
		try {
			final String trplLine = trplBean.getTrlLine();
			// println adds a line separator after each line of the CSV output.
			out.println(trplLine);
			result = "success";
		} catch (FieldNotInitializedException fnie) {
			logger.error("TrashReportBean line field not initialized for bean "+ trplBean, fnie);
		}
		return result;
	}

	/**
	 *  Execute la ligne de données  issue de la TrashReportLine spécifiée avec le fichier XML du TrashReportBean associée à cette TrashReportLine.
	 * @param flRequest FlRequest
	 * @param trplBean TrashReportLineBean
	 * @return String ("success" si l'exécution de la réimportation de la ligne s'est déroulée correctement, sinon "failure")
	 */
	@SuppressWarnings("unchecked")
	private String importTrashReportLine(final FlRequest flRequest, final TrashReportLineBean trplBean) {
		String result = "failure";
		try {
			final TrashReportBean trpBean = getTrashReportBean(trplBean);
			if (trpBean == null) {
				return result;
			}
			String xmlfile = null;
			try {
				xmlfile = trpBean.getTrpXMLModel();
			}
			catch (FieldNotInitializedException e) {}

			String objName = null;
			try {
				final String objID = trpBean.getTrpObjID();
				final ObjectsBean objBean = new ObjectsBean(objID , getContext());
				objName = objBean.getObjSql();
			}
			catch (FieldNotInitializedException e) {}

			String objectID = null;
			String fldName = null;
			try {
				fldName = trplBean.getTrlErrorField();
			}
			catch (FieldNotInitializedException e) {}

			Vector vectCodeError = null;
			Vector vectFld = null;
			Vector vectFldError = null;
			Vector vectFldValue = null;

			try {
				// The boolean and objName are passed to DataImport as they stand. objName is also
				// the key for every result Hashtable read below.
				final DataImport dataImp = new DataImport (trpBean.getID(), getContext(),
				    trplBean.getTrlLine(), true, objName);

				dataImp.executeImport();

				final Hashtable codeError = dataImp.getHashObjError();
				vectCodeError = (Vector)codeError.get(objName);

				final Hashtable fldError = dataImp.getHashObjFldError();
				vectFldError = (Vector)fldError.get(objName);

				final Hashtable fld = dataImp.getHashObjFld();
				vectFld = (Vector)fld.get(objName);

				final Hashtable fldValue = dataImp.getHashObjValue();
				vectFldValue = (Vector)fldValue.get(objName);
				String msg;

				FrontlineLoadable objCurrentBean = null;

				final Hashtable hashBean = dataImp.getHashBeanToSave();
				// The import counts as a success only when both vector pairs exist and each pair
				// has equal sizes. Otherwise the first error code, if any, is exposed to the view
				// as "msgError".
				if (((vectFldError!=null) && (vectCodeError!=null) && (vectFldError.size()==vectCodeError.size()))
						&& ((vectFld!=null) && (vectFldValue!=null) && (vectFld.size()==vectFldValue.size()))) {
					objCurrentBean = (FrontlineLoadable)hashBean.get(objName);
					result = "success";
				}
				else {
					if(vectCodeError!=null && vectCodeError.size()>0)
					{

						msg = (String)vectCodeError.firstElement();
						flRequest.setAttribute("msgError", msg);

					}
					result =  "failure";
				}
			}
			catch (Exception ex) {
				logger.error("Exception occured",ex);
				// Any exception raised while building or running the import puts its message into
				// "msgError".
				flRequest.setAttribute("msgError", ex.getMessage());
				result = "failure";
			}
		} catch (FrontlineException e1) {
			e1.printStackTrace();
		} catch (AccessDeniedException e1) {
			e1.printStackTrace();
		}
		return result;
	}

	/**
	 * Retourne le trashReportBean correspondant au TrashReportLineBean.
	 * @param trashReportLineBean la ligne de rejet
	 * @return le trashReportBean, ou null s'il n'a pas pu être chargé
	 */
	private TrashReportBean getTrashReportBean(final TrashReportLineBean trashReportLineBean)
	{
		getContext().getDataDictionary();
		final String updateType = null;
		String id = null;
		String trlLine = null;
		String trpid = null;
		try {
			id = trashReportLineBean.getID();
		} 
		catch (FieldNotInitializedException e) {
		}
		try {
			trlLine = trashReportLineBean.getTrlLine();
		} 
		catch (FieldNotInitializedException e) {
		}
		try {
			trpid = trashReportLineBean.getTrlTrpID();
		}
		catch (FieldNotInitializedException e) {
		}

		TrashReportBean trashReportBean = null;
		try {
			trashReportBean = new TrashReportBean(trpid, getContext()); 
		} catch (FrontlineException e) {
		} catch (AccessDeniedException e) {
		}               
		// Returns null when the TrashReportBean cannot be loaded, or when the line's TrlTrpID is
		// not initialized.
		return trashReportBean;
	}
}
