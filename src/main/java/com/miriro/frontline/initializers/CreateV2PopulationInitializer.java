/*
 * Prepares the population creation form. preShow marks the population as manually generated and
 * builds the object choices the form offers, published as request attribute objChoices. The first
 * choice is always the enterprise/person pair; further choices come from radicals named in the
 * Marketing.PopulationCreateObjects context parameter. preShow stores the session in a field that
 * getObjDisplay reads for message lookup, so getObjDisplay relies on preShow having run first on
 * the same instance.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CreateV2PopulationInitializer extends GenericInitializer
{

    final Log logger = LogFactory.getLog(CreateV2PopulationInitializer.class);

    /**
     * Holds the session of the latest preShow call.
     */
    private HttpSession session;


    public CreateV2PopulationInitializer()
    {
        super();
    }


    public void preShow(HttpServletRequest request, BasicBean bean)
    {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        session = flRequest.getSession();
        
        String objList;
        try
        {
            // A missing or unreadable parameter only drops the extra choices; the fixed first row
            // is still offered.
            objList = context.getContextParameter("Marketing.PopulationCreateObjects");
        } catch (FrontlineException e)
        {
            logger.error("Error retrieving \"Marketing.PopulationCreateObjects\" option", e);
            objList = null;
        }

        try
        {
            ((PopulationBean)bean).setPopGenType(dico.getRefIdByCode("PopGenType", "MANUAL"));
        }
        catch (FrontlineException e)
        {
            logger.error("Cannot retrieve MANUAL code for PopGenType ref table: " + e.getMessage());
        }

        Vector<Hashtable> objChoices = new Vector<Hashtable>();
        Hashtable<String, String> row = new Hashtable<String, String>();
        row.put("objRad", "EntPer");
        row.put("objDisplay", Utils.getMessage(session, "M6116", "Couple Entreprise/Personne"));
        objChoices.add(row);
        
        if (objList != null)
        {
            // The parameter holds semicolon-separated radicals, and StringTokenizer skips empty
            // tokens, so "Ent;;Per" yields two radicals.
            StringTokenizer tokens = new StringTokenizer(objList, ";");
            while (tokens.hasMoreTokens())
            {
                row = new Hashtable<String, String>();
                String token = tokens.nextToken();
                ObjectsBean objBean;
                try
                {
                    objBean = dico.getTable("rad", token);
                }
                catch (FrontlineException e)
                {
                    // Unknown radicals are logged and left out of the list.
                    logger.error("Radical \"" + token + "\" does not exist in dictionary");
                    continue;
                }
                
                String colDisplay = getObjDisplay(objBean);
                // If a getter throws, the entries put before it stay and the partial row is still
                // added.
                try
                {
                    row.put("objRad", objBean.getObjRadical());
                    row.put("objID", objBean.getObjID());
                    row.put("objDisplay", colDisplay);
                }
                catch (FieldNotInitializedException e) { }  
                
                objChoices.add(row);              
            }
        }
        flRequest.setAttribute("objChoices", objChoices);
    }

    /**
     * The label is looked up from the message key in ObjDisplayLabel, with ObjDisplay as the
     * default. If that yields an empty result, the object's SQL text is shown, or "Error" if even
     * that cannot be read.
     */
    private String getObjDisplay(ObjectsBean objBean)
    {
        String objDisplayLabel;
        try
        {
            objDisplayLabel = objBean.getObjDisplayLabel();
        } catch (FieldNotInitializedException fnie) {
            objDisplayLabel = "";
        }

        String objDisplay;
        try
        {
            objDisplay = objBean.getObjDisplay();
        } catch (FieldNotInitializedException fnie) {
            objDisplay = "";
        }

        String colDisplay = Utils.getMessage(session, objDisplayLabel, objDisplay);
        if (StringUtils.isEmpty(colDisplay))
        {
            try
            {
                colDisplay = objBean.getObjSql();
            }
            catch (Exception e)
            {
                colDisplay = "Error";
            }            
        }
 
        return colDisplay;

    }
    
}
