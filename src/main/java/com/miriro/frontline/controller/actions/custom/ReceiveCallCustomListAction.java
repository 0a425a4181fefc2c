/*
 * Looks up the people and organisations that match an incoming phone number and turns each match
 * into a row of a four-column grid. computeQuery reads the number from the request and compares it
 * with the phone fields of persons, actors, journalists, enterprises and sites. It works in up to
 * three rounds: first contact numbers, then either organisation numbers or a wider search, then a
 * wildcard search on the trailing digits. It records the outcome in the isMasked, isIdentified and
 * isUnknown request attributes. getQueryResult calls computeQuery, then rewrites each row's name
 * and company cells into escaped HTML, linking them to a doSelect script function with the record
 * type, id and phone. The remaining overrides supply the grid name, row keys, widths, types and
 * headings, whose four entries line up by position.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.cti.CTIServiceClient;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Feeds a CustomListAction with its rows and column layout. computeQuery is public and static, so
 * it needs only a context and a request. The instance methods use the inherited _flRequest and
 * _session for request parameters and message lookups.
 */
public class ReceiveCallCustomListAction extends CustomListAction {
    private static final Log logger = LogFactory.getLog(ReceiveCallCustomListAction.class);

    @Override
    protected String getListObject() {
        return "Enterprise";
    }

    /**
     * Picks the grid from the request's cut value: "2" gives Solicitant2, any other non-empty
     * value gives Solicitant3, and a missing or empty value gives Solicitant. computeQuery reads
     * the same cut value to decide how many trailing digits to wildcard. So cut=3 pairs
     * Solicitant3 with three wildcard digits, while cut=7 also yields Solicitant3 but only two
     * wildcard digits.
     */
    @Override
    protected String getAjaxURLParams() {
        StringBuffer tmpURL = new StringBuffer();
        // The value may come from a request parameter or a request attribute, and either may be
        // absent, hence the null check before the comparisons.
        String pCut = this._flRequest.getRequestParameterOrAttribute("cut");
        if( pCut!=null && !"".equals(pCut) ) {
            if ("2".equals(pCut))
                tmpURL.append( "gridName=Solicitant2" );
            else
                tmpURL.append( "gridName=Solicitant3" );
        } else {
            tmpURL.append( "gridName=Solicitant" );
            // Only this default branch stores gridName as a request attribute; the two cut
            // branches put the name in the returned URL string alone.
            this._flRequest.setAttribute("gridName","Solicitant");
        }
        return tmpURL.toString();
    }

    /**
     * Row keys of the four displayed columns, in the same order as the widths, types and headings
     * further down. strName is not a selected column: getQueryResult writes the assembled display
     * name under that key.
     */
    @Override
    protected String[] getSQLFields() {
        return new String[]{"EntCorpName","strName","Phone","ObjDisp"};
    }

    /**
     * Post-processes every row returned by computeQuery in place: it builds a display name, then
     * replaces the name and company cells with HTML. The same Vector is stored as the vectObjs
     * request attribute and returned, so both carry the rewritten rows.
     */
    @Override
    protected Vector getQueryResult() {
        FlContext context = this._flRequest.getContext();
        // The data dictionary resolves a CivID into the text shown before the first name.
        DataDictionary dico = context.getDataDictionary();
        Vector vectObjs = computeQuery(context,this._flRequest);
        for(int i=0;i<vectObjs.size();i++){
            // Each row is a Hashtable keyed by the ten names in computeQuery's fields array, such
            // as CivID, FstName, PerID and ObjPer.
            Hashtable row = (Hashtable)vectObjs.elementAt(i);
            String civStr = null;
            String phone = (String)row.get("Phone");
            // Phone defaults to empty because escapeScriptArg returns null for null, and string
            // concatenation would then put the word null into the script call.
            if(phone==null) phone = "";
            try{
                // The civility lookup runs only when the row has a CivID; a FrontlineException
                // from the dictionary leaves civStr null.
                if((String)row.get("CivID")!=null)
                    civStr = (String)dico.getRefDisp(this._session,"Civ","Te1",(String)row.get("CivID"));
            }catch(FrontlineException fe){
                civStr = null;
            }
            // The name is assembled as civility, first name and last name, each followed by a
            // space only when present. trim then removes the trailing space, so a row with only
            // FstName gives just that first name.
            String strName = row.get("CivID")==null?"":civStr+" ";
            strName += row.get("FstName")==null?"":(String)row.get("FstName")+" ";
            strName += row.get("Name")==null?"":(String)row.get("Name");
            strName = strName.trim();
            String objPer = (String)row.get("ObjPer");
            // ObjPer gets the same empty default as Phone so that the first doSelect argument is
            // always a string.
            if(objPer==null) objPer = "";
            String perID = (String)row.get("PerID");
            // Rows from the organisation queries can have a null PerID through their LEFT OUTER
            // JOIN. Such rows, and journalist rows without an id, fall to the else branch and show
            // the name as plain escaped text.
            if(perID!=null && !"".equals(perID)){
                // Script arguments go through escapeScriptArg and the visible text through
                // escapeHtml. The Java literal \\\" emits a backslash before each double quote
                // that delimits the href value. The three arguments are the row's person-side
                // label, its id and the matched phone.
                String link = "<a href=\\\"javascript:doSelect('"+escapeScriptArg(objPer)+"','"+escapeScriptArg(perID)+"','"+escapeScriptArg(phone)+"')\\\">";
                link += escapeHtml(strName)+"</a>";
                // The anchor overwrites the strName key, which getSQLFields lists as the second
                // displayed column.
                row.put("strName",link);
            }else{
                row.put("strName",escapeHtml(strName));
            }
            // Depending on the UNION branch that produced the row, EntID holds an enterprise id or
            // a site id. For journalist rows it holds a constant, and ObjEnt holds Enterprise,
            // Site or Support.
            String entID = (String)row.get("EntID");
            String objEnt = (String)row.get("ObjEnt");
            if(objEnt==null) objEnt = "";
            String entName = (String)row.get("EntCorpName");
            // A non-empty id makes the company cell a link built the same way as the name link,
            // but with the organisation label and id as the first two doSelect arguments.
            if(entID!=null && !"".equals(entID)){
                String link = "<a href=\\\"javascript:doSelect('"+escapeScriptArg(objEnt)+"','"+escapeScriptArg(entID)+"','"+escapeScriptArg(phone)+"')\\\">";
                link += escapeHtml(entName)+"</a>";
                row.put("EntCorpName",link);
            }else if(entName!=null){
                row.put("EntCorpName",escapeHtml(entName));
            }
        }
        // Stored under vectObjs after the rewrite, so any reader of the attribute sees the HTML
        // cells, not the raw names.
        this._flRequest.setAttribute("vectObjs",vectObjs);
        return vectObjs;
    }

    /**
     * Calculate the query result according to context and flrequest parameters
     */
    public static Vector computeQuery( FlContext context, FlRequest flRequest ) {
        // The CTI client is looked up by the service name CTI. A lookup failure is not fatal: cti
        // stays null, so the CCA clause is left out and the internal-number length keeps its
        // default of 5.
        HttpSession session = flRequest.getSession();
        CTIServiceClient cti;
        try{
            cti = (CTIServiceClient)context.getServiceManager().getServiceClient(session,"CTI");
        }catch(FlServiceException fse){
            cti = null;
        }
        boolean isCCACTI = false;
        String idService = null;
        // isCCACTI becomes true only when the implementation's provider id equals cca, ignoring
        // case. It then adds an ActCCANumAgent_ condition to every actor branch in all three query
        // rounds.
        if (cti != null && cti.getImplementation() != null) {
            try {
                // Any exception from getProviderId is logged, and isCCACTI stays false.
                idService = cti.getImplementation().getProviderId();
                if ( "cca".equalsIgnoreCase(idService) )
                    isCCACTI = true;
            } catch (Exception e) {
            	logger.error("CTI Service Error : ", e); //$NON-NLS-1$
            }
        }
        // These two flags choose one of three SQL texts for each query: PostgreSQL, Oracle, or a
        // generic form used for any other database.
        boolean isPostgreSQL = context.isDbPostgreSQL();
        boolean isOracle = context.isDbOracle();
        String pPhone = flRequest.getRequestParameterOrAttribute("phone");
        // A missing phone becomes the empty string, which the masked test below treats as no
        // number.
        if (pPhone == null) pPhone = "";
        String pRef = flRequest.getRequestParameterOrAttribute("ref");
        if (pRef == null) pRef="";

        // A blank or whitespace-only phone marks the call as masked. In that case no query runs,
        // and the method returns an empty Vector with isMasked true and the other two flags false.
        boolean isMasked = (pPhone == null || "".equals(pPhone.trim()));
        boolean isIdentified = false;
        boolean isUnknown = false;

        Vector vectObjs = null;
        if (!isMasked) { // Si le numéro est précisé

            // récupérer le nombre de chiffre du numéro interne
            int innerNbLength = 5;
            // Without a CTI implementation the internal-number length stays 5.
            if (cti != null && cti.getImplementation() != null) {
                try {
                    // The InnerNumberLength option is read as a string with default 5. An
                    // unparsable value is logged as a warning and leaves the length at 5; any
                    // other exception is logged as an error.
                    String innerNumberLength = cti.getImplementation().getOption("InnerNumberLength","5");
                    innerNbLength = Integer.parseInt(innerNumberLength);
                } catch (NumberFormatException nfe) {
    				logger.warn(nfe.getLocalizedMessage());
                }
                catch (Exception e) {
                	logger.error("CTI Service Error : ", e); //$NON-NLS-1$
                }
            }

            // pPhone peut etre null, a voir pourquoi.... Fait que je l'ai mis à "" de plus haut si (pPhone == null)
            if( pPhone != null ) {
            // l'opérateur a décroché, on ajoute le préfixe pour obtenir le format de la base (10 chiffres ou 10 chiffres et préfixe)
                if ( pPhone.length() > innerNbLength && pPhone.length() != 10 ) {
                    // Reached when the number is longer than an internal number and not exactly 10
                    // characters long. With a length of 5, a 9-character number such as 123456789
                    // gets the prefix, while 12345 and 0123456789 are left as they are.
                    logger.debug( "phone number before padding : " + pPhone );
                        try {
                            // The InboundPrefix option defaults to empty and is trimmed before it
                            // is prepended. With a prefix of 0, the number 123456789 becomes
                            // 0123456789. Any exception here, including one from an absent CTI
                            // client, is logged and leaves pPhone as received.
                            String inBoundPrefix = cti.getImplementation().getOption("InboundPrefix","");
                            if (inBoundPrefix != null) {
                                pPhone = inBoundPrefix.trim() + pPhone;
                                logger.debug( "phone number after padding : " + pPhone );
                            }
                        } catch(Exception e){
            				logger.error("Exception : " +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
		        				"Message is : "+e.getMessage() +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
       						"Cause is : "+e.getCause()); //$NON-NLS-1$
                    }
                }
            } else {
	             pPhone ="";
            }
        // supprime les formats qui doublent les requêtes pour rien ...
        String ctrQuery = "SELECT DISTINCT RefTe3 FROM RefValues WHERE RefID IN (SELECT DISTINCT EntCtrID FROM Enterprise WHERE EntCtrID IS NOT NULL UNION "+
        "SELECT DISTINCT SitCtrID FROM Site WHERE SitCtrID IS NOT NULL UNION "+
        "SELECT DISTINCT JouPerCtrID FROM Journalist WHERE JouPerCtrID IS NOT NULL UNION "+
        "SELECT DISTINCT JouProCtrID FROM Journalist WHERE JouProCtrID IS NOT NULL) AND RefTe3 IS NOT NULL";
        //FIXME: remonter les erreurs correctement
        Vector vectCtr;
        // Loads the phone formats: the distinct, non-null RefTe3 values of RefValues rows whose
        // RefID is used as EntCtrID, SitCtrID, JouPerCtrID or JouProCtrID. They come back under
        // the key PhoneFormat. If this query throws, the list is empty and only the number as
        // received is searched.
        try{
            vectCtr = BasicBean.listSQL(context,new String[]{"PhoneFormat"},ctrQuery);
        }catch(FrontlineException fe){
            vectCtr = new Vector();
        }
            // Builds a parenthesised SQL value list: the number itself, followed by one
            // formatPhone variant per format, each passed through Utils.formatToSQL. With the
            // formats ?? ?? ?? ?? ?? and ??.??.??.??.??, the number 0123456789 yields the entries
            // 0123456789, 01 23 45 67 89 and 01.23.45.67.89.
            String strPhone = "("+ Utils.formatToSQL(context, pPhone);
            if(vectCtr!=null && !vectCtr.isEmpty()){
                for(int i=0;i<vectCtr.size();i++){
                    Hashtable row = (Hashtable)vectCtr.elementAt(i);
                    strPhone +=", "+Utils.formatToSQL(context,
                    ReceiveCallCustomListAction.formatPhone((String)row.get("PhoneFormat"),pPhone));
                }
            }
            strPhone += ")";

            // The ten keys line up by position with the ten columns of every SELECT below. Column
            // 1 is EntID or SitID, column 3 is PerID, ActID or JouID, and column 7 is the matched
            // phone. Columns 8 to 10 are constant labels naming the source:
            // Enterprise/Person/Personne, Site/Actor/Acteur, or Support/Journalist/Journaliste.
            String[] fields = new String[]{"EntID", "EntCorpName", "PerID", "CivID", "FstName", "Name", "Phone", "ObjEnt", "ObjPer", "ObjDisp"};
            /* On utilise les infos directement dans les tables Personne, Enterprise et Acteur
			 */
            String strQuery = ""; //$NON-NLS-1$
            // First round, PostgreSQL form: persons, actors and journalists whose own numbers
            // appear in the list. Each branch's CASE reports the number that matched: the phone if
            // it is in the list, otherwise the mobile. The constant labels are cast to VARCHAR so
            // that every UNION branch yields a typed text column. ORDER BY 5, 2 sorts by first
            // name, then by enterprise or site name.
            if (isPostgreSQL) {
                strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID," + //$NON-NLS-1$
                        "PerCivID, PerFstName, PerName," + //$NON-NLS-1$
                        " CASE WHEN PerPhone IN "+strPhone+" THEN PerPhone ELSE PerMobile END," + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        " CAST("+Utils.formatToSQL(context, "Enterprise")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Person")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Personne")+" AS VARCHAR)\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                        "FROM Person\n" + //$NON-NLS-1$
                        "\tLEFT OUTER JOIN Enterprise ON EntID = PerEntID\n" + //$NON-NLS-1$
                        "WHERE PerPhone IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        "\tOR PerMobile IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        "UNION\n" + //$NON-NLS-1$
                        "SELECT DISTINCT SitID, SitName, ActID," + //$NON-NLS-1$
                        " ActCivID, ActFstName, ActName," + //$NON-NLS-1$
                        " CASE WHEN ActPhone IN "+strPhone+" THEN ActPhone ELSE ActMobile END," + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        " CAST("+Utils.formatToSQL(context, "Site")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Actor")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Acteur")+" AS VARCHAR)\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                        "FROM Actor\n" + //$NON-NLS-1$
                        "\tLEFT OUTER JOIN Site ON SitID = ActSitID\n" + //$NON-NLS-1$
                        "WHERE ActPhone IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        "\tOR ActMobile IN "+strPhone+"\n" ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                // The CCA agent number is one more OR on the actor branch, so an actor can be
                // found by it even when neither actor phone matches.
                strQuery += isCCACTI
                ?	"   OR ActCCANumAgent_ IN "+strPhone+"\n"
                :	""; //$NON-NLS-1$ //$NON-NLS-2$
                // Journalists have no organisation, so columns 1 and 2 are constants. Their CASE
                // checks the personal phone, then the personal mobile, then the professional
                // phone, and otherwise reports the professional mobile.
                strQuery += "UNION\n" +
                "SELECT DISTINCT CAST("+Utils.formatToSQL(context, "")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "")+" AS VARCHAR), JouID," +
                " JouCivID, JouFstName, JouName," +
                " CASE WHEN JouPerPhone IN "+strPhone+" THEN JouPerPhone ELSE CASE WHEN JouPerMobile IN "+strPhone+" THEN JouPerMobile ELSE " +
                "CASE WHEN JouProPhone IN "+strPhone+" THEN JouProPhone ELSE JouProMobile END END END," +
                " CAST("+Utils.formatToSQL(context, "Support") + " AS VARCHAR), CAST("+Utils.formatToSQL(context, "Journalist")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Journaliste")+" AS VARCHAR)\n" +
                "FROM Journalist\n" +
                "WHERE JouPerPhone IN "+strPhone+"\n"+
                "\tOR JouPerMobile IN "+strPhone+"\n"+
                "\tOR JouProPhone IN "+strPhone+"\n"+
                "\tOR JouProMobile IN "+strPhone+"\n"+
                "ORDER BY 5, 2";
            } else { if (isOracle) {
                // Oracle form of the first round, without casts. The person and actor conditions
                // are parenthesised, and the actor parenthesis is closed only after the optional
                // CCA clause has been appended.
                strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID," +
                " PerCivID, PerFstName, PerName," +
                " CASE WHEN PerPhone IN "+strPhone+" THEN PerPhone ELSE PerMobile END," +
                " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n" +
                "FROM Person LEFT OUTER JOIN Enterprise ON EntID = PerEntID\n" +
                "WHERE (\n" +
                "PerPhone IN "+strPhone+"\n"+
                "\tOR PerMobile IN "+strPhone+"\n"+
                ")\n"+
                "UNION\n"+
                "SELECT DISTINCT SitID, SitName, ActID," +
                " ActCivID, ActFstName, ActName," +
                " CASE WHEN ActPhone IN "+strPhone+" THEN ActPhone ELSE ActMobile END," +
                " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+"\n" +
                "FROM Actor\n"+
                "LEFT OUTER JOIN Site ON SitID = ActSitID\n" +
                "WHERE (\n"+
                "ActPhone IN "+strPhone+"\n"+
                "\tOR ActMobile IN "+strPhone+"\n";
                strQuery += isCCACTI
                ?	"   OR ActCCANumAgent_ IN "+strPhone+"\n"
                :	"";
                strQuery += ")\n"+
                "UNION\n" +
                "SELECT DISTINCT "+Utils.formatToSQL(context, "")+", "+Utils.formatToSQL(context, "")+"," +
                " JouID, JouCivID, JouFstName, JouName," +
		               " CASE WHEN JouPerPhone IN "+strPhone+" THEN JouPerPhone ELSE CASE WHEN JouPerMobile IN "+strPhone+" THEN JouPerMobile ELSE " +
				          "CASE WHEN JouProPhone IN "+strPhone+" THEN JouProPhone ELSE JouProMobile END END END," +
                " "+Utils.formatToSQL(context, "Support")+", "+Utils.formatToSQL(context, "Journalist")+", "+Utils.formatToSQL(context, "Journaliste")+"\n" +
                "FROM Journalist\n"+
                "WHERE JouPerPhone IN "+strPhone+"\n"+
                "\tOR JouPerMobile IN "+strPhone+"\n"+
                "\tOR JouProPhone IN "+strPhone+"\n"+
                "\tOR JouProMobile IN "+strPhone+"\n"+
                "ORDER BY 5, 2";
            } else {
                // Generic form of the first round: the same text as the PostgreSQL query except
                // that the constant labels are not cast.
                strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID," + //$NON-NLS-1$
                        " PerCivID, PerFstName, PerName," + //$NON-NLS-1$
                        " CASE WHEN PerPhone IN "+strPhone+" THEN PerPhone ELSE PerMobile END," + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                        "FROM Person\n" + //$NON-NLS-1$
                        "\tLEFT OUTER JOIN Enterprise ON EntID = PerEntID\n" + //$NON-NLS-1$
                        "WHERE PerPhone IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        "\tOR PerMobile IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        "UNION\n" + //$NON-NLS-1$
                        "SELECT DISTINCT SitID, SitName, ActID," + //$NON-NLS-1$
                        " ActCivID, ActFstName, ActName," + //$NON-NLS-1$
                        " CASE WHEN ActPhone IN "+strPhone+" THEN ActPhone ELSE ActMobile END," + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                        "FROM Actor\n" + //$NON-NLS-1$
                        "\tLEFT OUTER JOIN Site ON SitID = ActSitID\n" + //$NON-NLS-1$
                        "WHERE ActPhone IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        "\tOR ActMobile IN "+strPhone+"\n" ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                strQuery += isCCACTI
                ?	"   OR ActCCANumAgent_ IN "+strPhone+"\n" //$NON-NLS-1$ //$NON-NLS-2$
                :	""; //$NON-NLS-1$
                strQuery += "UNION\n" +
                "SELECT DISTINCT "+Utils.formatToSQL(context, "")+", "+Utils.formatToSQL(context, "")+"," +
                " JouID, JouCivID, JouFstName, JouName," +
				" CASE WHEN JouPerPhone IN "+strPhone+" THEN JouPerPhone ELSE CASE WHEN JouPerMobile IN "+strPhone+" THEN JouPerMobile ELSE " +
				"CASE WHEN JouProPhone IN "+strPhone+" THEN JouProPhone ELSE JouProMobile END END END," +
                " "+Utils.formatToSQL(context, "Support")+", "+Utils.formatToSQL(context, "Journalist")+", "+Utils.formatToSQL(context, "Journaliste")+"\n" +
                "FROM Journalist\n"+
                "WHERE JouPerPhone IN "+strPhone+"\n"+
                "\tOR JouPerMobile IN "+strPhone+"\n"+
                "\tOR JouProPhone IN "+strPhone+"\n"+
                "\tOR JouProMobile IN "+strPhone+"\n"+
                "ORDER BY 5, 2";
            }}

            long delay = System.currentTimeMillis();
            try{
                // A failed first query counts as no match, so the organisation round runs next.
                vectObjs = BasicBean.listSQL(context,fields,strQuery);
            }catch(FrontlineException fe){
                vectObjs = new Vector();
            }
            // The first-round row count decides what follows: no row leads to a search on
            // organisation numbers, more than one row leads to a combined search, and exactly one
            // row marks the caller as identified.
            if(vectObjs.isEmpty()){
                //Search enterprise according to characteristics of phone
                if (isPostgreSQL) {
                    // Organisation round, PostgreSQL form: enterprises and sites whose main number
                    // is in the list, each joined to its persons or actors. The LEFT OUTER JOIN
                    // keeps an organisation with no people as a single row whose person columns
                    // are null. The phone column here is the organisation's own number.
                    strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID," + //$NON-NLS-1$
                            " PerCivID, PerFstName, PerName," + //$NON-NLS-1$
                            " EntPhone," + //$NON-NLS-1$ //$NON-NLS-2$
                            " CAST("+Utils.formatToSQL(context, "Enterprise")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Person")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Personne")+" AS VARCHAR)\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                            "FROM Enterprise\n" + //$NON-NLS-1$
                            "\tLEFT OUTER JOIN Person ON PerEntID = EntID\n" + //$NON-NLS-1$
                            "WHERE EntPhone IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            "UNION\n" + //$NON-NLS-1$
                            "SELECT DISTINCT SitID, SitName, ActID," + //$NON-NLS-1$
                            " ActCivID, ActFstName, ActName," + //$NON-NLS-1$
                            " SitPhone," + //$NON-NLS-1$
                            " CAST("+Utils.formatToSQL(context, "Site")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Actor")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Acteur")+" AS VARCHAR)\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                            "FROM Site\n" + //$NON-NLS-1$
                            "\tLEFT OUTER JOIN Actor ON ActSitID = SitID\n" + //$NON-NLS-1$
                            "WHERE SitPhone IN "+strPhone+"\n" +
                            "ORDER BY 5, 2"; //$NON-NLS-1$ //$NON-NLS-2$
                }
                else { if (isOracle) {
                    // Oracle form of the organisation round, with uncast labels.
                    strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID,"+
                    " PerCivID, PerFstName, PerName,"+
                    " EntPhone,"+
                    " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n"+
                    "FROM Enterprise \n"+
                    "\tLEFT OUTER JOIN Person ON PerEntID = EntID\n"+
                    "WHERE EntPhone IN "+strPhone+"\n"
                    +"UNION\n"
                    + "SELECT DISTINCT SitID, SitName, ActID," +
                    " ActCivID, ActFstName, ActName,"+
                    " SitPhone,"+
                    " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+"\n"+
                    "FROM Site \n" +
                    "LEFT OUTER JOIN Actor ON ActSitID = SitID\n"+
                    "WHERE SitPhone IN "+strPhone+"\n"+
                    "ORDER BY 5, 2";
                } else {
                    // Generic form of the organisation round.
                    strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID," + //$NON-NLS-1$
				    " PerCivID, PerFstName, PerName," + //$NON-NLS-1$
				    " EntPhone," + //$NON-NLS-1$
                        " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
				    "FROM Enterprise\n" + //$NON-NLS-1$
				    "\tLEFT OUTER JOIN Person ON PerEntID = EntID\n" + //$NON-NLS-1$
				    "WHERE EntPhone IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$
			             "UNION\n" + //$NON-NLS-1$
				    "SELECT DISTINCT SitID, SitName, ActID," + //$NON-NLS-1$
				    " ActCivID, ActFstName, ActName," + //$NON-NLS-1$
				    " SitPhone," + //$NON-NLS-1$
                        " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
				    "FROM Site\n" + //$NON-NLS-1$
				    "\tLEFT OUTER JOIN Actor ON ActSitID = SitID\n" + //$NON-NLS-1$
				    "WHERE SitPhone IN "+strPhone+"\n" +
			             "ORDER BY 5, 2"; //$NON-NLS-1$ //$NON-NLS-2$
                }}
                //execute query
                delay = System.currentTimeMillis();
                try{
                    // If this query throws, vectObjs keeps the empty first-round result, so the
                    // wildcard round below still runs.
                    vectObjs = BasicBean.listSQL(context,fields,strQuery);
                }catch(FrontlineException fe){
                    //nothing
                }
            }else if(vectObjs.size()>1){
                //search complete more than one solicitor
//               search N°2 based on the phone caracteristic ...
                if (isPostgreSQL) {
                    // Several contacts share the number, so this query unions all five sources in
                    // one statement: the first-round contact branches plus the enterprise and site
                    // branches of the organisation round. UNION drops rows that repeat exactly
                    // across branches, so a contact found by both parts appears once.
                    strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID," + //$NON-NLS-1$
                            " PerCivID, PerFstName, PerName," + //$NON-NLS-1$
                            " CASE WHEN PerPhone IN "+strPhone+" THEN PerPhone ELSE PerMobile END," + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            " CAST("+Utils.formatToSQL(context, "Enterprise")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Person")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Personne")+" AS VARCHAR)\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                            "FROM Person\n" + //$NON-NLS-1$
                            "\tLEFT OUTER JOIN Enterprise ON EntID = PerEntID\n" + //$NON-NLS-1$
                            "WHERE PerPhone IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            "\tOR PerMobile IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            "UNION\n" + //$NON-NLS-1$
                            "SELECT DISTINCT SitID, SitName, ActID," + //$NON-NLS-1$
                            " ActCivID, ActFstName, ActName," + //$NON-NLS-1$
                            " CASE WHEN ActPhone IN "+strPhone+" THEN ActPhone ELSE ActMobile END," + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            " CAST("+Utils.formatToSQL(context, "Site")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Actor")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Acteur")+" AS VARCHAR)\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                            "FROM Actor\n" + //$NON-NLS-1$
                            "\tLEFT OUTER JOIN Site ON SitID = ActSitID\n" + //$NON-NLS-1$
                            "WHERE ActPhone IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            "\tOR ActMobile IN "+strPhone+"\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    // Same optional CCA condition as in the first round, placed right after the
                    // actor mobile test.
                    strQuery += isCCACTI
                    ?	"   OR ActCCANumAgent_ IN "+strPhone+"\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    :	""; //$NON-NLS-1$
                    strQuery +=
                    "UNION\n" +
                    "SELECT DISTINCT CAST("+Utils.formatToSQL(context, "")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "")+" AS VARCHAR), JouID," +
                    " JouCivID, JouFstName, JouName," +
                    " CASE WHEN JouPerPhone IN "+strPhone+" THEN JouPerPhone ELSE CASE WHEN JouPerMobile IN "+strPhone+" THEN JouPerMobile ELSE " +
                    "CASE WHEN JouProPhone IN "+strPhone+" THEN JouProPhone ELSE JouProMobile END END END," +
                    " CAST("+Utils.formatToSQL(context, "Support")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Journalist")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Journaliste")+" AS VARCHAR)\n" +
                    "FROM Journalist\n" +
                    "WHERE JouPerPhone IN "+strPhone+"\n"+
                    "\tOR JouPerMobile IN "+strPhone+"\n"+
                    "\tOR JouProPhone IN "+strPhone+"\n"+
                    "\tOR JouProMobile IN "+strPhone+"\n"+
                    "UNION\n" + //$NON-NLS-1$
                    "SELECT DISTINCT EntID, EntCorpName, PerID," + //$NON-NLS-1$
                    " PerCivID, PerFstName, PerName," + //$NON-NLS-1$
                    " EntPhone," + //$NON-NLS-1$
                    " CAST("+Utils.formatToSQL(context, "Enterprise")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Person")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Personne")+" AS VARCHAR)\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                    "FROM Enterprise\n" + //$NON-NLS-1$
                    "\tLEFT OUTER JOIN Person ON PerEntID = EntID\n" + //$NON-NLS-1$
                    "WHERE EntPhone IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$
                    "UNION\n" + //$NON-NLS-1$
                    "SELECT DISTINCT SitID, SitName, ActID," + //$NON-NLS-1$
                    " ActCivID, ActFstName, ActName," + //$NON-NLS-1$
                    " SitPhone," + //$NON-NLS-1$
                    " CAST("+Utils.formatToSQL(context, "Site")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Actor")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Acteur")+" AS VARCHAR)\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                    "FROM Site\n" + //$NON-NLS-1$
                    "\tLEFT OUTER JOIN Actor ON ActSitID = SitID\n" + //$NON-NLS-1$
                    "WHERE SitPhone IN "+strPhone+"\n" +
                    "ORDER BY 5, 2"; //$NON-NLS-1$ //$NON-NLS-2$
                }
                else { if (isOracle) {
                    // Oracle form of the combined query.
                    strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID," +
                    " PerCivID, PerFstName, PerName," +
                    " CASE WHEN PerPhone IN "+strPhone+" THEN PerPhone ELSE PerMobile END," +
                    " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n" +
                    "FROM Person\n"+
                    "\tLEFT OUTER JOIN Enterprise ON EntID = PerEntID\n" +
                    "WHERE PerPhone IN "+strPhone+"\n"+
                    "\tOR PerMobile IN "+strPhone+"\n"+
                    "UNION\n"
                    + "SELECT DISTINCT SitID, SitName, ActID,"+
                    " ActCivID, ActFstName, ActName,"+
                    " CASE WHEN ActPhone IN "+strPhone+" THEN ActPhone ELSE ActMobile END,"+
                    " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+"\n"+
                    "FROM Actor\n"+
                    "\tLEFT OUTER JOIN Site ON SitID = ActSitID\n"+
                    "WHERE ActPhone IN "+strPhone+"\n"+
                    "\tOR ActMobile IN "+strPhone+"\n";
                    strQuery += isCCACTI
                    ?	"   OR ActCCANumAgent_ IN "+strPhone+"\n"
                    :	"";
                    strQuery +=
                    "UNION\n" +
                    "SELECT DISTINCT "+Utils.formatToSQL(context, "")+", "+Utils.formatToSQL(context, "")+"," +
                    " JouID, JouCivID, JouFstName, JouName," +
				            " CASE WHEN JouPerPhone IN "+strPhone+" THEN JouPerPhone ELSE CASE WHEN JouPerMobile IN "+strPhone+" THEN JouPerMobile ELSE " +
				            "CASE WHEN JouProPhone IN "+strPhone+" THEN JouProPhone ELSE JouProMobile END END END," +
                    " "+Utils.formatToSQL(context, "Support")+", "+Utils.formatToSQL(context, "Journalist")+", "+Utils.formatToSQL(context, "Journaliste")+"\n" +
                    "FROM Journalist\n" +
                    "WHERE JouPerPhone IN "+strPhone+"\n"+
                    "\tOR JouPerMobile IN "+strPhone+"\n"+
                    "\tOR JouProPhone IN "+strPhone+"\n"+
                    "\tOR JouProMobile IN "+strPhone+"\n"+
                    "UNION\n"
                    + "SELECT DISTINCT EntID, EntCorpName, PerID,"+
                    " PerCivID, PerFstName, PerName,"+
                    " EntPhone,"+
                    " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n"+
                    "FROM Enterprise\n"+
                    "\tLEFT OUTER JOIN Person ON PerEntID = EntID\n"+
                    "WHERE EntPhone IN "+strPhone+"\n"
                    +"UNION\n"
                    + "SELECT DISTINCT SitID, SitName, ActID,"+
                    " ActCivID, ActFstName, ActName,"+
                    " SitPhone,"+
                    " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+"\n"+
                    "FROM Site\n"+
                    " LEFT OUTER JOIN Actor ON ActSitID = SitID\n"+
                    "WHERE SitPhone IN "+strPhone+"\n"+
                    "ORDER BY 5, 2";
                } else {
                // Generic form of the combined query.
                strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID," + //$NON-NLS-1$
                " PerCivID, PerFstName, PerName," + //$NON-NLS-1$
                " CASE WHEN PerPhone IN "+strPhone+" THEN PerPhone ELSE PerMobile END," + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                "FROM Person\n" + //$NON-NLS-1$
                "\tLEFT OUTER JOIN Enterprise ON EntID = PerEntID\n" + //$NON-NLS-1$
                "WHERE PerPhone IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "\tOR PerMobile IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "UNION\n" + //$NON-NLS-1$
                "SELECT DISTINCT SitID, SitName, ActID," + //$NON-NLS-1$
                " ActCivID, ActFstName, ActName," + //$NON-NLS-1$
                " CASE WHEN ActPhone IN "+strPhone+" THEN ActPhone ELSE ActMobile END," + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                "FROM Actor\n" + //$NON-NLS-1$
                "\tLEFT OUTER JOIN Site ON SitID = ActSitID\n" + //$NON-NLS-1$
                "WHERE ActPhone IN "+strPhone+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "\tOR ActMobile IN "+strPhone+"\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                strQuery += isCCACTI
	                ?	"   OR ActCCANumAgent_ IN "+strPhone+"\n"
	                :	""; //$NON-NLS-1$ //$NON-NLS-2$
                strQuery +=
                "UNION\n" +
                "SELECT DISTINCT "+Utils.formatToSQL(context, "")+", "+Utils.formatToSQL(context, "")+"," +
                " JouID, JouCivID, JouFstName, JouName," +
				" CASE WHEN JouPerPhone IN "+strPhone+" THEN JouPerPhone ELSE CASE WHEN JouPerMobile IN "+strPhone+" THEN JouPerMobile ELSE " +
				"CASE WHEN JouProPhone IN "+strPhone+" THEN JouProPhone ELSE JouProMobile END END END," +
                " "+Utils.formatToSQL(context, "Support")+", "+Utils.formatToSQL(context, "Journalist")+", "+Utils.formatToSQL(context, "Journaliste")+"\n" +
                "FROM Journalist\n"+
                "WHERE JouPerPhone IN "+strPhone+"\n"+
                "\tOR JouPerMobile IN "+strPhone+"\n"+
                "\tOR JouProPhone IN "+strPhone+"\n"+
                "\tOR JouProMobile IN "+strPhone+"\n"+
                "UNION\n"
                + "SELECT DISTINCT EntID, EntCorpName, PerID,"+
                " PerCivID, PerFstName, PerName,"+
                " EntPhone,"+
                " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n"+
                "FROM Enterprise\n"+
                "\tLEFT OUTER JOIN Person ON PerEntID = EntID\n"+
                "WHERE EntPhone IN "+strPhone+"\n"
                +"UNION\n"
                + "SELECT DISTINCT SitID, SitName, ActID,"+
                " ActCivID, ActFstName, ActName,"+
                " SitPhone,"+
                " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+"\n"+
                "FROM Site\n"+
                "\tLEFT OUTER JOIN Actor ON ActSitID = SitID\n"+
                "WHERE SitPhone IN "+strPhone+"\n"+
                "ORDER BY 5, 2";
                }}
                //execute query
                delay = System.currentTimeMillis();
                try{
                    // vectObjs is reassigned only when the query succeeds, so a failure here keeps
                    // the first-round rows.
                    vectObjs = BasicBean.listSQL(context,fields,strQuery);
                }catch(FrontlineException fe){
                    //nothing
                }
            }else{
                // Only a single first-round hit sets isIdentified; rows found by either follow-up
                // query leave it false.
                isIdentified = true;
            }
            if(vectObjs.isEmpty()){
                // isUnknown is set before the wildcard search and stays true even when that search
                // then finds rows.
                isUnknown = true;
                int nCut = 2;
                // nCut is 3 only when cut is exactly 3; any other value, or none, gives 2.
                if("3".equals(flRequest.getRequestParameterOrAttribute("cut")))
                    nCut = 3;
                // Separators and other non-digits are dropped before the digits are cut, so the
                // wildcard positions fall on digits.
                String strPhone2 = ReceiveCallCustomListAction.purePhone(pPhone);
                if(strPhone2==null || "null".equalsIgnoreCase(strPhone2))
                    strPhone2 = "";
                // For example, 0123456789 with nCut 2 becomes 01234567 plus ___, cut back to ten
                // characters as 01234567__. With nCut 3 it becomes 0123456___. Each underscore is
                // a single-character LIKE wildcard.
                if(strPhone2!=null &&strPhone2.length()>0){
                    // replace the last digits with wildcards, keeping the original length
                    strPhone2 = (strPhone2.substring(0,strPhone2.length() - nCut) + "___").substring(0,strPhone2.length());
                    // The condition is built once around the $$PHONE$$ placeholder and later
                    // passed to Utils.replace with each column name. The format variants use the
                    // wildcarded digits, and formatPhone keeps underscores, so ?? ?? ?? ?? ??
                    // turns 01234567__ into 01 23 45 67 __.
                    strPhone = "($$PHONE$$ LIKE "+Utils.formatToSQL(context, strPhone2);
                    if(vectCtr!=null && !vectCtr.isEmpty()){
                        for(int i=0;i<vectCtr.size();i++){
                            Hashtable row = (Hashtable)vectCtr.elementAt(i);
                            strPhone += " OR $$PHONE$$ LIKE "+Utils.formatToSQL(context,
                            ReceiveCallCustomListAction.formatPhone((String)row.get("PhoneFormat"),strPhone2));
                        }
                    }
                    strPhone += ")";
                    if (isPostgreSQL) {
                        // Wildcard round, PostgreSQL form, covering all five sources in one UNION.
                        // Each CASE repeats the whole LIKE condition for a single column, so
                        // column 7 still shows which number matched.
                        strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID," + //$NON-NLS-1$
                        " PerCivID, PerFstName, PerName," + //$NON-NLS-1$
                        " CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","PerPhone")+" THEN PerPhone ELSE PerMobile END," +
                                " CAST("+Utils.formatToSQL(context, "Enterprise")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Person")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Personne")+" AS VARCHAR)\n" +
                                "FROM Person\n" + //$NON-NLS-1$
                        "\tLEFT OUTER JOIN Enterprise ON EntID = PerEntID\n" + //$NON-NLS-1$
                        "WHERE "+Utils.replace(strPhone,"$$PHONE$$","PerPhone")+"\n" +
                                "\tOR "+Utils.replace(strPhone,"$$PHONE$$","PerMobile")+"\n" +
                                "UNION\n" + //$NON-NLS-1$
                        "SELECT DISTINCT SitID, SitName, ActID," + //$NON-NLS-1$
                        " ActCivID, ActFstName, ActName," + //$NON-NLS-1$
                        " CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","ActPhone")+" THEN ActPhone ELSE ActMobile END," +
                        " CAST("+Utils.formatToSQL(context, "Site")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Actor")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Acteur")+" AS VARCHAR)\n" + //$NON-NLS-1$
                        "FROM Actor\n" + //$NON-NLS-1$
                        "\tLEFT OUTER JOIN Site ON SitID = ActSitID\n" + //$NON-NLS-1$
                        "WHERE "+Utils.replace(strPhone,"$$PHONE$$","ActPhone")+"\n" + //$NON-NLS-1$
                                "\tOR "+Utils.replace(strPhone,"$$PHONE$$","ActMobile")+"\n"; //$NON-NLS-1$
                        // Here the CCA clause is a LIKE condition on ActCCANumAgent_ rather than
                        // an IN list.
                        strQuery += isCCACTI
                        ?	"\tOR "+Utils.replace(strPhone,"$$PHONE$$","ActCCANumAgent_")+"\n" //$NON-NLS-1$
                        :	""; //$NON-NLS-1$
                        strQuery +=
                        "UNION\n" +
                        "SELECT DISTINCT CAST("+Utils.formatToSQL(context, "")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "")+" AS VARCHAR), JouID," +
                        " JouCivID, JouFstName, JouName," +
                        " CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","JouPerPhone")+" THEN JouPerPhone ELSE CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","JouPerMobile")+
                        " THEN JouPerMobile ELSE CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","JouProPhone")+" THEN JouProPhone ELSE JouProMobile END END END," +
                        " CAST("+Utils.formatToSQL(context, "Support") + " AS VARCHAR), CAST("+Utils.formatToSQL(context, "Journalist")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Journaliste")+" AS VARCHAR)\n" +
                        "FROM Journalist\n" +
                        "WHERE "+Utils.replace(strPhone,"$$PHONE$$","JouPerPhone")+"\n"+
                        "\tOR "+Utils.replace(strPhone,"$$PHONE$$","JouPerMobile")+"\n"+
                        "\tOR "+Utils.replace(strPhone,"$$PHONE$$","JouProPhone")+"\n"+
                        "\tOR "+Utils.replace(strPhone,"$$PHONE$$","JouProMobile")+"\n"+
                        "UNION\n" +
                        "SELECT DISTINCT EntID, EntCorpName, PerID," + //$NON-NLS-1$
                        " PerCivID, PerFstName, PerName," + //$NON-NLS-1$
                        " EntPhone," + //$NON-NLS-1$
                        " CAST("+Utils.formatToSQL(context, "Enterprise")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Person")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Personne")+" AS VARCHAR)\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                        "FROM Enterprise\n" + //$NON-NLS-1$
                        "\tLEFT OUTER JOIN Person ON PerEntID = EntID\n" + //$NON-NLS-1$
                        "WHERE "+Utils.replace(strPhone,"$$PHONE$$","EntPhone")+"\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        "UNION\n" + //$NON-NLS-1$
                        "SELECT DISTINCT SitID, SitName, ActID," + //$NON-NLS-1$
                        " ActCivID, ActFstName, ActName," + //$NON-NLS-1$
                        " SitPhone," + //$NON-NLS-1$
                        " CAST("+Utils.formatToSQL(context, "Site")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Actor")+" AS VARCHAR), CAST("+Utils.formatToSQL(context, "Acteur")+" AS VARCHAR)\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                        "FROM Site\n" + //$NON-NLS-1$
                        "\tLEFT OUTER JOIN Actor ON ActSitID = SitID\n" + //$NON-NLS-1$
                        "WHERE "+Utils.replace(strPhone,"$$PHONE$$","SitPhone")+"\n" +
                        "ORDER BY 5, 2"; //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    else { if (isOracle) {
                        // Oracle form of the wildcard round; its Site and Person joins state the
                        // same equality with the operands swapped.
                        strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID,"+
                        " PerCivID, PerFstName, PerName,"+
                        " CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","PerPhone")+
                        " THEN PerPhone ELSE PerMobile END,"+
                        " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n"+
                        "FROM Person\n"+
                        "LEFT OUTER JOIN Enterprise ON EntID = PerEntID\n"+
                        "WHERE "+Utils.replace(strPhone,"$$PHONE$$","PerPhone")+"\n"+
                        "\tOR "+Utils.replace(strPhone,"$$PHONE$$","PerMobile")+"\n"+
                        "UNION\n"+
                        "SELECT DISTINCT SitID, SitName, ActID,"+
                        " ActCivID, ActFstName, ActName,"+
                        " CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","ActPhone")+
                        " THEN ActPhone ELSE ActMobile END,"+
                        " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+
                        "\n"+
                        "FROM Actor\n"+
                        "\tLEFT OUTER JOIN Site ON SitID = ActSitID\n"+
                        "WHERE "+Utils.replace(strPhone,"$$PHONE$$","ActPhone")+"\n"+
                        "\tOR "+Utils.replace(strPhone,"$$PHONE$$","ActMobile")+
                        "\n";
                        strQuery += isCCACTI
                        ?	"\tOR "+Utils.replace(strPhone,"$$PHONE$$","ActCCANumAgent_")+"\n"
                        :	"";
                        strQuery +=
                        "UNION\n" +
                        "SELECT DISTINCT "+Utils.formatToSQL(context, "")+", "+Utils.formatToSQL(context, "")+"," +
                        " JouID, JouCivID, JouFstName, JouName," +
                				" CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","JouPerPhone")+" THEN JouPerPhone ELSE CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","JouPerMobile")+
                				" THEN JouPerMobile ELSE CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","JouProPhone")+" THEN JouProPhone ELSE JouProMobile END END END," +
                        " "+Utils.formatToSQL(context, "Support")+", "+Utils.formatToSQL(context, "Journalist")+", "+Utils.formatToSQL(context, "Journaliste")+"\n" +
                        "FROM Journalist\n" +
                        "WHERE "+Utils.replace(strPhone,"$$PHONE$$","JouPerPhone")+"\n"+
                        "\tOR "+Utils.replace(strPhone,"$$PHONE$$","JouPerMobile")+"\n"+
                        "\tOR "+Utils.replace(strPhone,"$$PHONE$$","JouProPhone")+"\n"+
                        "\tOR "+Utils.replace(strPhone,"$$PHONE$$","JouProMobile")+"\n"+
                        "UNION\n"
                        + "SELECT DISTINCT EntID, EntCorpName, PerID,"+
                        " PerCivID, PerFstName, PerName,"+
                        " EntPhone,"+
                        " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n"+
                        "FROM Enterprise\n"+
                        "LEFT OUTER JOIN Person "+
                        "ON EntID = PerEntID \n"+
                        "WHERE "+Utils.replace(strPhone,"$$PHONE$$","EntPhone")+
                        "\n"+"UNION\n"
                        + "SELECT DISTINCT SitID, SitName, ActID,"+
                        " ActCivID, ActFstName, ActName,"+
                        " SitPhone,"+
                        " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+"\n"+
                        "FROM Site\n"+
                        "LEFT OUTER JOIN Actor ON SitID = ActSitID \n"+
                        "WHERE "+Utils.replace(strPhone,"$$PHONE$$","SitPhone")+"\n"+
                        "ORDER BY 5, 2";
                    } else {
                        // Generic form of the wildcard round.
                        strQuery = "SELECT DISTINCT EntID, EntCorpName, PerID," + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        " PerCivID, PerFstName, PerName," + //$NON-NLS-1$
                        " CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","PerPhone")+" THEN PerPhone ELSE PerMobile END," +
                                " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n" +
                                "FROM Person\n" + //$NON-NLS-1$
                        "\tLEFT OUTER JOIN Enterprise ON EntID = PerEntID\n" + //$NON-NLS-1$
                        "WHERE "+Utils.replace(strPhone,"$$PHONE$$","PerPhone")+"\n" +
                                "\tOR "+Utils.replace(strPhone,"$$PHONE$$","PerMobile")+"\n" +
                                "UNION\n" + //$NON-NLS-1$
				"SELECT DISTINCT SitID, SitName, ActID," + //$NON-NLS-1$
			     " ActCivID, ActFstName, ActName," + //$NON-NLS-1$
			     " CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","ActPhone")+" THEN ActPhone ELSE ActMobile END," +
                        " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+"\n" + //$NON-NLS-1$
			     "FROM Actor\n" + //$NON-NLS-1$
			     "\tLEFT OUTER JOIN Site ON SitID = ActSitID\n" + //$NON-NLS-1$
			     "WHERE "+Utils.replace(strPhone,"$$PHONE$$","ActPhone")+"\n" + //$NON-NLS-1$
			     "\tOR "+Utils.replace(strPhone,"$$PHONE$$","ActMobile")+"\n"; //$NON-NLS-1$ //$NON-NLS-2$
				strQuery += isCCACTI
				?	"\tOR "+Utils.replace(strPhone,"$$PHONE$$","ActCCANumAgent_")+"\n" //$NON-NLS-1$
				:	""; //$NON-NLS-1$
				strQuery += "UNION\n" +
                "SELECT DISTINCT "+Utils.formatToSQL(context, "")+", "+Utils.formatToSQL(context, "")+"," +
				" JouID, JouCivID, JouFstName, JouName," +
				" CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","JouPerPhone")+" THEN JouPerPhone ELSE CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","JouPerMobile")+
				" THEN JouPerMobile ELSE CASE WHEN "+Utils.replace(strPhone,"$$PHONE$$","JouProPhone")+" THEN JouProPhone ELSE JouProMobile END END END," +
                " "+Utils.formatToSQL(context, "Support")+", "+Utils.formatToSQL(context, "Journalist")+", "+Utils.formatToSQL(context, "Journaliste")+"\n" +
                "FROM Journalist\n" +
                "WHERE "+Utils.replace(strPhone,"$$PHONE$$","JouPerPhone")+"\n"+
                "\tOR "+Utils.replace(strPhone,"$$PHONE$$","JouPerMobile")+"\n"+
                "\tOR "+Utils.replace(strPhone,"$$PHONE$$","JouProPhone")+"\n"+
                "\tOR "+Utils.replace(strPhone,"$$PHONE$$","JouProMobile")+"\n"+
                "UNION\n"
                + "SELECT DISTINCT EntID, EntCorpName, PerID,"+
                " PerCivID, PerFstName, PerName,"+
                " EntPhone,"+
                " "+Utils.formatToSQL(context, "Enterprise")+", "+Utils.formatToSQL(context, "Person")+", "+Utils.formatToSQL(context, "Personne")+"\n"+
                "FROM Enterprise\n"+
                "\tLEFT OUTER JOIN Person ON PerEntID = EntID\n"+
                "WHERE "+Utils.replace(strPhone,"$$PHONE$$","EntPhone")+"\n"
                +"UNION\n"
                + "SELECT DISTINCT SitID, SitName, ActID,"+
                " ActCivID, ActFstName, ActName,"+
                " SitPhone,"+
                " "+Utils.formatToSQL(context, "Site")+", "+Utils.formatToSQL(context, "Actor")+", "+Utils.formatToSQL(context, "Acteur")+"\n"+
                "FROM Site\n"+
                "\tLEFT OUTER JOIN Actor ON ActSitID = SitID\n"+
                "WHERE "+Utils.replace(strPhone,"$$PHONE$$","SitPhone")+"\n"+
                "ORDER BY 5, 2";
		    }}
                    //execute query
                    delay = System.currentTimeMillis();
                    try{
                        // A failure leaves vectObjs as the empty result from before, with
                        // isUnknown already true.
                        vectObjs = BasicBean.listSQL(context,fields,strQuery);
                    }catch(FrontlineException fe){
                    }
                }else{
                    // No digits survived purePhone, so no LIKE search runs and the result is
                    // empty.
                    vectObjs = new Vector();
                }
            }
        } else {
            // The masked case returns an empty list without touching the database.
            vectObjs = new Vector();
        }
        // All three flags are written on every path, including the masked one, so each attribute
        // always holds a definite Boolean after this call.
        flRequest.setAttribute("isMasked",new Boolean(isMasked));
        flRequest.setAttribute("isIdentified",new Boolean(isIdentified));
        flRequest.setAttribute("isUnknown",new Boolean(isUnknown));

        return vectObjs;
    }

    /**
     * Column widths, one per entry of getSQLFields in the same order.
     */
    @Override
    protected String[] getFieldWidths() {
        return new String[]{"125","140","140","90"};
    }

    @Override
    protected String[] getSQLFieldTypes() {
        // ASIS goes to the two columns whose cells getQueryResult turns into markup, while Phone
        // and ObjDisp, left as raw text, get STRING.
        return new String[]{"ASIS","ASIS","STRING","STRING"};
    }

    @Override
    protected String[] getFieldNames() {
        // Each heading is fetched with Utils.getMessage from a message key and a fallback text, in
        // getSQLFields order.
        return new String[]{Utils.getMessage(this._session, "F002B", false, true, "Entreprise"),
                Utils.getMessage(this._session, "M1009", false, true, "Solliciteur"),
                Utils.getMessage(this._session, "F2073", false, true, "T\ufffdl\ufffdphone"),
                Utils.getMessage(this._session, "F1023", false, true, "Type")
        };
    }

    /**
     * Lays the digits of pPhone into the pattern pFmt. Each ? takes the next digit or underscore
     * from pPhone, skipping anything else, and every other pattern character is copied as is. The
     * pattern ??.?? with 123 gives 12.3, because the last ? finds nothing left and emits nothing.
     * Characters beyond the pattern are dropped, so ?? with 123 gives 12.
     */
    private static String formatPhone(String pFmt,String pPhone){
        String strResult = "";
        // Leading and trailing blanks are removed; blanks inside are skipped anyway by the digit
        // scan.
        pPhone = pPhone.trim();
        char c;
        // j is the read position in pPhone, shared by every ? so that each one consumes a new
        // character. It starts at -1 because each ? increments it before reading.
        int j=-1;
        for(int i =0;i<pFmt.length();i++){
            c = pFmt.charAt(i);
            if(c=='?'){
                j++;
                while(j<pPhone.length()){
                    c = pPhone.charAt(j);
                    if((c>='0' && c<='9') || c=='_'){
                        break;
                    }else{
                        j++;
                    }
                }
                // Once pPhone is exhausted, c still holds the ? itself or the last skipped
                // separator, so this check keeps either from being appended.
                if(j<pPhone.length())
                    strResult = strResult + c;
            }else{
                strResult = strResult + c;
            }
        }
        return strResult;
    }

    /**
     * Replaces &, <, >, the double quote, the apostrophe and the backslash with character
     * references and returns null for null. For example, a<b becomes a&lt;b and a'b becomes
     * a&#39;b.
     */
    private static String escapeHtml(String s){
        if(s==null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for(int i=0;i<s.length();i++){
            char c = s.charAt(i);
            switch(c){
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                case '\\': sb.append("&#92;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escapeScriptArg(String s){
        if(s==null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for(int i=0;i<s.length();i++){
            char c = s.charAt(i);
            if((c>='0' && c<='9') || (c>='a' && c<='z') || (c>='A' && c<='Z') || c=='_' || c=='-' || c=='.'){
                sb.append(c);
            }else{
                String hex = Integer.toHexString(c);
                sb.append("&#92;u");
                // Left-pads the hex code with zeros to four digits. A Java char never exceeds
                // 0xFFFF, so four digits always suffice.
                for(int k=hex.length();k<4;k++) sb.append('0');
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Keeps only the characters that parse as a single digit, so 01.23 45 becomes 012345. Each
     * character that Integer.valueOf rejects, such as a space, dot or plus sign, throws
     * NumberFormatException and is skipped. An input without digits gives the empty string.
     */
    private static String purePhone(String pPhone){
        String epure = "";
        for(int i=0; i<pPhone.length();i++){
            try{
                int phoneInt = (Integer.valueOf(pPhone.substring(i,i+1))).intValue();
                if(phoneInt>=0 && phoneInt<=9){
                    epure += pPhone.substring(i,i+1);
                }
            }catch(NumberFormatException nfe){
            }
        }
        return epure;
    }

}
