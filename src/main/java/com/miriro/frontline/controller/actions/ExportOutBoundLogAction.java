/*
 * Exports the outbound log as tab-separated rows for a view to render. Optional begin date, end
 * date and page name filters become query clauses, and the log rows come back newest first.
 * Visitor IDs found in those rows are then looked up in two batches, people and silhouettes, to
 * get a display name and a type label. Each row becomes a map keyed by the localized column
 * labels. The row list and the label list are both handed to the view as request attributes.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.OutBoundLogBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExportOutBoundLogAction extends Action {

	private static final Log logger = LogFactory.getLog(ExportOutBoundLogAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		FlRequest flRequest = new FlRequest(request);		
		HttpSession httpSession = request.getSession(false);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();
		
		Vector objs=null;
		
		// --- recupere les critères  
		String[][] critere ;
		Vector vectQuery = new Vector();
		// Both dates are optional and each one adds a clause only when present. The web-formatted
		// value is first parsed and then rendered as an SQL literal for the current context.
		String beginDate = flRequest.getSearchCriteria("beginDate");
		String endDate = flRequest.getSearchCriteria("endDate");
		if ( beginDate != null ) {
			vectQuery.addElement("OblDate >= " + Utils.formatToSQL(context, Utils.formatFromWeb(beginDate)) ) ;
		}
		if (endDate != null) {
			vectQuery.addElement("OblDate <= " + Utils.formatToSQL(context, Utils.formatFromWeb(endDate)) );
		}	
		
		// The page name may arrive as a request parameter or as an attribute set earlier in the
		// request, and it is matched exactly.
		String pageName=flRequest.getRequestParameterOrAttribute("pageName");
		if(pageName!=null){
			vectQuery.addElement("OblPageName = " + Utils.formatToSQL(context, pageName)) ;
		}
		
		// The colon-joined entries such as "OblOriID:OriName" come back in each row map under that
		// same string, and the row-building loop below reads them by it.
		String[] fields = {"OblID", "OblOriID", "OblBrowser", "OblPageName", "OblRemoteIP", "OblTyvID", "OblVisitorID", "OblWopID", "OblOri", "OblCookie", "OblDestination", "OblDate", "OblOriID:OriName", "OblWopID:WopNam"};
		String[] orderBy = {"OblDate DESC"};

		// With no filter at all, the overload that takes no criteria array is used.
		if ( vectQuery.size() > 0 ) {
			critere = new String[1][1];
			// The placeholder row is replaced by one row holding every clause. toArray returns a
			// new, larger array when there is more than one clause, so the size-1 argument only
			// fixes the element type.
			critere[0] = (String[])vectQuery.toArray(new String[1]);
			objs=OutBoundLogBean.listSummary(httpSession,fields,critere,orderBy);
		}
		else
			objs=OutBoundLogBean.listSummary(httpSession,fields,orderBy);
		
		
		// An empty result skips both visitor lookups, and the data loop below then produces no
		// rows.
		boolean isList = objs.size() > 0;	
		//recupere les linkID		
		String personID=Utils.getTableID(context,"Person");
		// Maps a visitor ID to a two-element array of trimmed display name and the literal type
		// label "Person" or "Silhouette".
		Hashtable vis = new Hashtable();
		
		//ajouter en cache, runtime?
		if(isList){
			Vector silID=new Vector();
			Vector perID=new Vector();
			for(int i=0; i<objs.size();i++){
				Hashtable row=(Hashtable) objs.elementAt(i);
				String visType=(String)row.get("OblTyvID");
				String visID=(String)row.get("OblVisitorID");
				
				// Visitors whose type equals the Person table ID are gathered for the person
				// lookup, and other non-null types for the silhouette lookup. Contains checks keep
				// repeated visitors from being queried twice, and rows with a null type are
				// skipped.
				if(personID.equals(visType) && ! perID.contains(visID))
					perID.addElement(visID);
				else if(visType!=null && !silID.contains(visID)){
					silID.addElement(visID);
				}				
			}
			
			if(perID.size()>0){
				String[] perFields={"PerID", "PerFstName", "PerName"};
				// Each person ID gets its own one-element criteria row.
				String[][] query=new String[perID.size()][1];
				for(int i=0;i<perID.size();i++){
					query[i][0]="PerID = "+Utils.formatToSQL(context, (String) perID.elementAt(i));
				}
				Vector per=PersonBean.listSummary(httpSession,perFields,query);
				for(int i=0; i<per.size();i++){
					Hashtable row=(Hashtable) per.elementAt(i);
					String visName="";
					// A missing part is dropped and the result trimmed: first name "Ann" with a
					// null name gives "Ann " and then "Ann".
					visName+=(row.get("PerFstName")==null?"":(String) row.get("PerFstName")+" " );
					visName+=(row.get("PerName")==null?"":(String) row.get("PerName"));
					String[] visNfo={visName.trim(),"Person"};
					vis.put(row.get("PerID"), visNfo);	
				}
			}
			
			if(silID.size()>0){
				String[] silFields={"SilID", "SilFstName", "SilName"};
				String[][] query=new String[silID.size()][1];
				for(int i=0;i<silID.size();i++){
					query[i][0]="SilID = "+Utils.formatToSQL(context, (String) silID.elementAt(i));
				}
				Vector sil=SilhouetteBean.listSummary(httpSession,silFields,query);
				for(int i=0; i<sil.size();i++){
					Hashtable row=(Hashtable) sil.elementAt(i);
					String visName="";
					visName+=(row.get("SilFstName")==null?"":(String) row.get("SilFstName")+ " ");
					visName+=(row.get("SilName")==null?"":(String) row.get("SilName"));
					String[] visNfo={visName.trim(),"Silhouette"};
					vis.put(row.get("SilID"), visNfo);	
				}
			}				
		}
		
	
		//labels	
		Vector vectlabel = new Vector();
		// The order of this table fixes each column's index in vectlabel, and the data loop reads
		// labels by index 0 to 11. The second entry of each pair is the fallback text used when no
		// message exists for the code.
		String labels[][]={			
				{"F2019","Date"},			
				{"F000F","Heure"},					
				{"F0013","Nom de page"},		
				{"F202A","Origine"},
				{"F0015","Origine connue"},
				{"F0016","Destination"},
				{"F0017","Opération web"},
				{"F0018","Visiteur"},
				{"F001B","Type de visiteur"},
				{"F001C","Cookie"},
				{"F0019","Adresse IP"},
				{"F001A","Navigateur"}				
		};
		for(int i=0;i<labels.length;i++){
			vectlabel.addElement(Utils.getMessage(httpSession,labels[i][0],labels[i][1]));
		}

		
		//tableau data
		Vector Data = new Vector();
		// Every value carries its own separator, a tab after each column and a newline after the
		// browser column. Null fields become empty strings.
		for(int i=0; i<objs.size();i++){
			Hashtable line = new Hashtable();
			Hashtable obj=(Hashtable) objs.elementAt(i);
			String[] visNfo=null;
			String visID= (String)obj.get("OblVisitorID");
			if(visID!=null){
				visNfo=(String[])vis.get(visID);
			}
			
			//A VOIR SI CELA CORRESPOND AU DEMANDE!
			line.put(vectlabel.elementAt(0), Utils.formatToWebDate(httpSession,(Date)obj.get("OblDate"), true)+"\t");			
			line.put(vectlabel.elementAt(1), Utils.formatToWebTime(httpSession,(Date)obj.get("OblDate"), true)+"\t");

			line.put(vectlabel.elementAt(2), (obj.get("OblPageName")==null?"":(String)obj.get("OblPageName"))+"\t");
			line.put(vectlabel.elementAt(3), (obj.get("OblOri")==null?"":(String)obj.get("OblOri"))+"\t");
			line.put(vectlabel.elementAt(4), (obj.get("OblOriID:OriName")==null?"":(String)obj.get("OblOriID:OriName"))+"\t");
			line.put(vectlabel.elementAt(5), (obj.get("OblDestination")==null?"":(String)obj.get("OblDestination"))+"\t");
			line.put(vectlabel.elementAt(6), (obj.get("OblWopID:WopNam")==null?"":obj.get("OblWopID:WopNam"))+"\t");			

			//Visiteur
			if(visNfo!=null){
				line.put(vectlabel.elementAt(7), (visNfo[0]==null?"":visNfo[0])+"\t");
				line.put(vectlabel.elementAt(8), (visNfo[1]==null?"":visNfo[1])+"\t");
			}		
			
			line.put(vectlabel.elementAt(9), (obj.get("OblCookie")==null?"":(String)obj.get("OblCookie"))+"\t");	
			line.put(vectlabel.elementAt(10), (obj.get("OblRemoteIP")==null?"":(String)obj.get("OblRemoteIP"))+"\t");		
			line.put(vectlabel.elementAt(11), (obj.get("OblBrowser")==null?"":(String)obj.get("OblBrowser"))+"\n");
				
			Data.addElement(line);
		}
		// The view receives "Data", a Vector of row maps, and "Labels", the ordered column keys.
		flRequest.setAttribute("Data", Data);		
		flRequest.setAttribute("Labels", vectlabel);		
		return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}

}
