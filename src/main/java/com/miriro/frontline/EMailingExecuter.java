/*
 * Runs the mail-sending operations of one operation group and reports each result as a reference
 * code. initialize passes the group's Hashtable to setGroupData, which sets toCustomize, emaID and
 * popID and builds either the HTML and text mails of an emailing or the single mail of a
 * population. doService is then called once per operation with either a Hashtable or an Address[],
 * and it returns the ID of MAIL_SUCCESS or MAIL_FAILURE from the data dictionary.
 * globalPostProcessing marks the emailing as SENT with the current date.
 */
package com.miriro.frontline;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import javax.mail.Address;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * EMailingExecuter sending messages to a population or for an e-mailing.
 *
 */
@Deprecated
public class EMailingExecuter implements Executer {

    private static final Log logger = LogFactory.getLog(EMailingExecuter.class);

    /**
     * msgMail serves population sends; htmlMail and textMail serve emailings and are chosen per
     * operation by its msgType entry.
     */
    private MessagesBean.Mail msgMail;
    private MessagesBean.Mail htmlMail;
    private MessagesBean.Mail textMail;
    private String popID;  // the population ID ; or
    private String emaID;  // the Emailing ID; if null -> single email (from popID)
    
    private FlContext context;

    /**
     * This also decides which data type doService accepts: a Hashtable when true, an Address[]
     * when false.
     */
    private boolean toCustomize;  // true if fields should be customized

    /**
     * Data whose type does not match toCustomize is rejected before any send. Null data passes
     * this check with both hashtable and receiverGpe left null.
     */
    public String doService(Serializable data) throws UnfinishedTaskException {
    	DataDictionary dico = getContext().getDataDictionary();
    	
    	Hashtable hashtable = null;
    	Address [] receiverGpe = null;    // used for one single receiver
    	
        if (data != null) {
            if (toCustomize && (data instanceof Hashtable)) {
                hashtable = (Hashtable) data;
            } else if (!toCustomize && (data instanceof Address[])) {
                receiverGpe = (Address[]) data;
            } else {
                logger.warn("EMailingExecuter.doService() incorrect data for Operation");
				String ret = null;
				try {
					// Rejected data is reported as the MAIL_FAILURE code rather than an exception;
					// only a failing dictionary lookup throws.
					ret = dico.getRefIdByCode("Opr", "Te1", "MAIL_FAILURE");
					return ret;
				} catch (FrontlineException ex) {
					throw new UnfinishedTaskException("EMailingExecuter.doService : FrontlineException " + ex.getMessage());
				}
            }
        }

        boolean fSendingSuccessful;
        try {
            // emaID takes precedence over popID, as in setGroupData. When neither is set, or an
            // emailing has no Hashtable data, nothing is sent and the failure code is returned.
            if (popID != null && emaID == null) {
                // With customization, the operation's Hashtable feeds the parsed mail; without it,
                // the Address[] gives the recipients and no values are passed.
                if (toCustomize) {
                    fSendingSuccessful = msgMail.sendParsedMail(hashtable);
                } else {
                    fSendingSuccessful = msgMail.sendParsedMail(null, receiverGpe);
                }
            } else if (emaID != null && hashtable != null) {
                // Only "text" and "html" are accepted; any other value, including a missing entry,
                // aborts the operation with UnfinishedTaskException.
                String msgType = (String) hashtable.get("msgType");
                if ("text".equals(msgType)) {
                    fSendingSuccessful = textMail.sendParsedMail(hashtable, null, emaID);
                } else if ("html".equals(msgType)) {
                    fSendingSuccessful = htmlMail.sendParsedMail(hashtable, null, emaID);
                } else {
                    throw new UnfinishedTaskException("EMailingExecuter.doService : unrecognizable message type " + msgType);
                }
            } else {
                fSendingSuccessful = false;
            }
        } catch (FrontlineException ex) {
            throw new UnfinishedTaskException("EMailingExecuter.doService : FrontlineException " + ex.getMessage());
        }

		/* on retourne un code retour vers le "opegre" */
		String rtrnCode = null;
		try {
			// Both outcomes map to a reference ID in the Opr/Te1 table; for example, a false send
			// result returns the ID registered for MAIL_FAILURE.
			rtrnCode = dico.getRefIdByCode("Opr", "Te1", fSendingSuccessful ? "MAIL_SUCCESS" : "MAIL_FAILURE");
			return rtrnCode;
		} catch (FrontlineException ex) {
			throw new UnfinishedTaskException("EMailingExecuter.doService : FrontlineException " + ex.getMessage());
		}
    }

    public FlContext getContext() {
        return context;
    }
    /**
     * The label follows the same precedence as doService, and any failure while loading the
     * population or emailing falls back to the generic label, so building the display text never
     * throws.
     */
    public String getGroupDataForDisplay() {
    	try {
	        if (popID != null && emaID == null) {
	        	PopulationBean population = new PopulationBean(popID, context);
	        	return "Envoi du message " + msgMail.getMsgSubject() + " \ufffd la population " + population.getPopName();
	        } else if (emaID != null) {
	        	EMailingBean ema = new EMailingBean(emaID, context);
	        	return "Envoi de l'e-Mailing " + ema.getEmaName();
	        } else {
	        	return "Envoi de message (pas d'autre information)";
	        }
    	} catch (Exception e) {	// pb de récupération des infos de l'email ou de la population => juste sur l'affichage
    		logger.error("EMailingExecuter exception " + e + " on population " + popID + " or emailing " + emaID );
        	return "Envoi de message (pas d'autre information)";
        }
    }

    public MessagesBean.Mail getMsgMail() {
        return msgMail;
    }

    /**
     * A Hashtable shows its "address" entry and an Address[] shows its first element; any other
     * type or null gets the generic text.
     */
    public String getOpeDataForDisplay(Serializable data) {
    	if (data != null) {
            if (data instanceof Hashtable) {
            	Hashtable hashtable = (Hashtable) data; 
                return "Destinataire : " + (String) hashtable.get("address");
            }	else if (data instanceof Address[]) {
                Address [] receiverGpe = (Address[]) data;
                // TODO avoid exception in queries as this method is just indicative
                return "Destinataire : " + receiverGpe[0]; 
            }
    	}
    	return "Aucune information sur cette opération";
    }

    public String getPopID() {
        return popID;
    }

    public boolean getToCustomize() {
        return toCustomize;
    }

    public void setContext(FlContext newContext) {
        this.context = newContext;
    }
    /**
     * emaID and popID are overwritten on each call, so a key missing from the Hashtable resets
     * them to null, while toCustomize keeps its value when its key is absent. Any exception, such
     * as a wrong type or a missing sender array, is only logged and stops setup where it happened,
     * leaving earlier fields set.
     */
    public void setGroupData(Serializable data) {
        try {
            if (data != null) {
                Hashtable hashtable = (Hashtable) data;
                Boolean bToCustomize = (Boolean) hashtable.get("toCustomize");
                if (bToCustomize != null)
                    toCustomize = bToCustomize.booleanValue();
                String msgID = (String) hashtable.get("msgID");
                String htmlMsgID = (String) hashtable.get("htmlMsgID");
                String textMsgID = (String) hashtable.get("textMsgID");
                Address [] sender = (Address[]) hashtable.get("sender");
                Address [] replyTo = (Address[]) hashtable.get("replyTo");
                emaID = (String) hashtable.get("emaID");
                popID = (String) hashtable.get("popID");
                // Each emailing mail gets the replyTo addresses, but only the first sender address
                // is used; a mail whose message ID is absent stays unbuilt.
                if (emaID != null) {
                	// For an emailing, we will need 2 different beans : 1 HTML, 1 TEXT
                	if (htmlMsgID != null) {
                		MessagesBean htmlMsgBean = new MessagesBean(htmlMsgID, context);
                		htmlMail = htmlMsgBean.getMail(sender[0], replyTo);
                		htmlMail.getTagsList();
                		// TODO Check the tags by comparison to the tags recognized by the program
                	}
                	if (textMsgID != null) {
                		MessagesBean textMsgBean = new MessagesBean(textMsgID, context);
                		textMail = textMsgBean.getMail(sender[0], replyTo);
                		textMail.getTagsList();
                		// TODO Check the tags by comparison to the tags recognized by the program
                	}

                } else if (popID != null) {
                    MessagesBean msgBean = new MessagesBean(msgID, context);
                    // A population mail is built without reply-to addresses, and its tags are read
                    // only when the mail is customized.
                    msgMail = msgBean.getMail(sender[0], null);
                    if (toCustomize) {
                    	msgMail.getTagsList();
                    	// TODO Check the tags by comparison to the tags recognized by the program
                    }
                } else {
                	logger.warn("EMailingExecuter.setGroupData missing population or emailing info!");
                }
            }
        } catch (Exception e) {
        	logger.error("EMailingExecuter.setGroupData " + e + " " + e.getMessage());
        }
    }

    private void setMsgMail(MessagesBean.Mail newMsgMail) {
        this.msgMail = newMsgMail;
    }

    private void setPopID(String newPopID) {
        this.popID = newPopID;
    }

    private void setToCustomize(Boolean newToCustomize) {
        this.toCustomize = newToCustomize;
    }

    public void setOperation(OperationBean ope) {
        // Ne rien faire
    }


	/**
	 * Only emailings are updated. If the SENT state cannot be found, no UPDATE runs, though the
	 * connection is still opened and closed. SQL errors are only logged, and the method returns
	 * null in every case.
	 */
	public String postProcessing(OperationGroupBean operationGroup) {
		
		// Mettre a jour l'EMailing selectionne avec une date d'envoi et un etat
	    logger.info("postProcessing...");
		if (StringUtils.isNotEmpty(emaID)) {
	    	Connection conn = null;
	    	Statement stmt = null;
	    	try {
	    		conn = this.context.getConnection();
	    		stmt = conn.createStatement();
	    		String refID = null;
	    		try {
	    			refID = context.getDataDictionary().getRefIdByCode("EmaStateID", "SENT");
	    		} catch (FrontlineException fe) {
	    			// if not, too bad...
		    	}

	    		if (StringUtils.isNotEmpty(refID)) {
	    			StringBuilder query = new StringBuilder();
	    			query.append("UPDATE EMailing SET EmaStateID = ");
	    			query.append(Utils.formatToSQL(this.context, refID));
	    			query.append(", EmaSentDate = ");
	    			query.append(Utils.formatToSQL(this.context, new Date()));
	    			query.append(" WHERE EmaID = ");
	    			query.append(Utils.formatToSQL(this.context, emaID));

	    			stmt.executeUpdate(query.toString());	    		
	    		}
	    	} catch (SQLException sqle){
	    		// Just in logger
	    		logger.error("Exception updating Emailing", sqle);
	    	} finally {
	    		// Each close has its own try, so a failure on the statement still lets the
	    		// connection close; the empty catches also absorb the case where creating either
	    		// one failed and it is still null.
	    		try {
	    			stmt.close();
	    		} catch (Exception e) {}
	    		try {
	    			conn.close();
	    		} catch (Exception e) {}
	    	}
		}
		return null;
	}
	
	
	public String preProcessing(OperationGroupBean operationGroup) {
		// TODO
		// Aller chercher le EMailing et recuperer les destinataires cibles
		// Instancier la hashtable
		return null;
	}

	
	/**
	 * A new empty map is returned on every call, so no processing parameters come from this step.
	 */
	public HashMap<String, Object> globalPreProcessing(OperationGroupBean operationGroup) {
		preProcessing(operationGroup);
		return new HashMap<String, Object>();
	}

	public void setOperationProcessingParameters(HashMap<String, Object> operationProcessingParameters) {
	}

	public void globalPostProcessing(OperationGroupBean operationGroup) {
		postProcessing(operationGroup);
	}

	/**
	 * If the group data cannot be read, neither emaID nor popID is set, and doService then returns
	 * the failure code for every operation.
	 */
	public void initialize(OperationGroupBean operationGroup) {
        try {
			setGroupData(operationGroup.getOpgData());
		} catch (FieldNotInitializedException fnie) {
			logger.error("cannot get the information from the operation group");
		}
	}
	
}
