/*
 * Builds or updates a saved search on PersonEvent records. The search is a parent CriteriaBean
 * that ANDs up to six child criteria, one per form field. Existing children are first sorted into
 * fixed slots by the SQL name of their field. Each slot is then rewritten from the request,
 * created if missing, or deleted when its parameter is empty. The slots are 0 for PvtEventID, 1
 * for PvtStatus, 2 for PvtFrpID and 3 to 5 for FrpBasicResponse0 to FrpBasicResponse2.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.CriteriaBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveEventCriteriaAction extends Action
{
    private static final Log logger = LogFactory.getLog(SaveEventCriteriaAction.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        HttpSession session = flRequest.getSession();
        String pID = Utils.getRequestParameter(context, request, "id");
        Utils.getRequestParameter(context, request, "GrpID");
        Utils.getRequestParameter(context, request, "RootFld");
        Utils.getRequestParameter(context, request, "CtrID");
        CriteriaBean criParentBean = null;
        // Slot index follows the field order tested below; unmatched children are never placed in
        // a slot.
        CriteriaBean[] hCriBean = new CriteriaBean[6];
        if (pID != null)
        {
            try
            {
                criParentBean = new CriteriaBean(pID, session);
                Vector children = criParentBean.getChildren();
                // A null children vector is tolerated, leaving every slot empty.
                for (int i = 0; children != null && i < children.size(); i++)
                {
                    // A child that cannot be loaded or resolved is skipped without notice. If two
                    // children map to the same field, the later one takes the slot and the earlier
                    // one is left untouched.
                    try
                    {
                        CriteriaBean criBean = new CriteriaBean((String) children.elementAt(i),
                                session);
                        String fldSql = dico.getFieldByID(criBean.getCriFldID()).getFldSql();
                        if ("PvtEventID".equalsIgnoreCase(fldSql))
                        {
                            hCriBean[0] = criBean;
                        }
                        else if ("PvtStatus".equalsIgnoreCase(fldSql))
                        {
                            hCriBean[1] = criBean;
                        }
                        else if ("PvtFrpID".equalsIgnoreCase(fldSql))
                        {
                            hCriBean[2] = criBean;
                        }
                        else if ("FrpBasicResponse0".equalsIgnoreCase(fldSql))
                        {
                            hCriBean[3] = criBean;
                        }
                        else if ("FrpBasicResponse1".equalsIgnoreCase(fldSql))
                        {
                            hCriBean[4] = criBean;
                        }
                        else if ("FrpBasicResponse2".equalsIgnoreCase(fldSql))
                        {
                            hCriBean[5] = criBean;
                        }
                    }
                    catch (Exception ex)
                    {
                    }
                }
            }
            catch (Exception ex)
            {
                // Only a failure to load the parent itself is logged and rethrown.
                logger.error("Unable to load criteria " + pID, ex);
                throw ex;
            }
        }
        if (criParentBean == null)
        {
            // A new parent is AND-combined over the PersonEvent table and saved first, so its
            // CriID exists before the children reference it.
            criParentBean = new CriteriaBean(session);            
            criParentBean.setCriFobID(dico.getTable("sql", "PersonEvent").getObjID());
            criParentBean.setCriAnd(true);
            criParentBean.save();
        }
        FieldBean fldBean = null;
        fldBean = dico.getFieldByName("PvtEventID");
        // The event criterion is always written and never deleted; its single value is whatever
        // the PvtEventID parameter holds.
        if ((hCriBean[0]) == null)
        {
           hCriBean[0] = new CriteriaBean(session);           
        }
        hCriBean[0].setCriParentID(criParentBean.getCriID());
        hCriBean[0].setCriOpe(dico.getRefIdByCode("CriOpe", "="));
        hCriBean[0].setCriFobID(fldBean.getFldObjID());
        hCriBean[0].setCriFldID(fldBean.getFldID());
        hCriBean[0].setCriChx(new Vector(Arrays.asList(new String[]
        { Utils.getRequestParameter(context, request, "PvtEventID") })));
        hCriBean[0].save();
        String pPvtStatus = Utils.getRequestParameter(context, request, "PvtStatus");
        // A non-empty status rewrites slot 1, while an empty one deletes any existing status
        // criterion.
        if (pPvtStatus != null && !"".equals(pPvtStatus))
        {
            fldBean = dico.getFieldByName("PvtStatus");
            if ((hCriBean[1]) == null) hCriBean[1] = new CriteriaBean(session);
            hCriBean[1].setCriParentID(criParentBean.getCriID());
            hCriBean[1].setCriOpe(dico.getRefIdByCode("CriOpe", "="));
            hCriBean[1].setCriFobID(fldBean.getFldObjID());
            hCriBean[1].setCriFldID(fldBean.getFldID());
            hCriBean[1].setCriChx(new Vector(Arrays.asList(new String[]
            { pPvtStatus })));
            hCriBean[1].save();
        }
        else if (hCriBean[1] != null)
        {
            hCriBean[1].delete();
        }
        if (Utils.getRequestParameter(context, request, "PvtFrpID") != null
                && !"".equals(Utils.getRequestParameter(context, request, "PvtFrpID")))
        {
            fldBean = dico.getFieldByName("PvtFrpID");
            if ((hCriBean[2]) == null) hCriBean[2] = new CriteriaBean(session);
            hCriBean[2].setCriParentID(criParentBean.getCriID());
            hCriBean[2].setCriFobID(fldBean.getFldObjID());
            hCriBean[2].setCriFldID(fldBean.getFldID());
            // A value of "true" selects the "<>" operator and anything else selects "="; the
            // criterion carries no value list.
            hCriBean[2].setCriOpe(dico.getRefIdByCode("CriOpe", "true".equalsIgnoreCase(Utils
                    .getRequestParameter(context, request, "PvtFrpID")) ? "<>" : "="));
            hCriBean[2].setCriChx(null);
            hCriBean[2].save();
        }
        else if (hCriBean[2] != null)
        {
            hCriBean[2].delete();
        }
        // i from 0 to 2 maps to slots 3 to 5; for example, FrpBasicResponse1 uses hCriBean[4].
        for (int i = 0; i < 3; i++)
        {
            if (Utils.getRequestParameter(context, request, "FrpBasicResponse" + i) != null
                    && !"".equals(Utils.getRequestParameter(context, request, "FrpBasicResponse"
                            + i)))
            {
                fldBean = dico.getFieldByName("FrpBasicResponse" + i);
                if ((hCriBean[3 + i]) == null) hCriBean[3 + i] = new CriteriaBean(session);
                hCriBean[3 + i].setCriParentID(criParentBean.getCriID());
                hCriBean[3 + i].setCriOpe(dico.getRefIdByCode("CriOpe", "="));
                hCriBean[3 + i].setCriFobID(fldBean.getFldObjID());
                hCriBean[3 + i].setCriFldID(fldBean.getFldID());
                hCriBean[3 + i].setCriChx(new Vector(Arrays.asList(new String[]
                { Utils.getRequestParameter(context, request, "FrpBasicResponse" + i) })));
                hCriBean[3 + i].save();
            }
            else if (hCriBean[3 + i] != null)
            {
                hCriBean[3 + i].delete();
            }
        }
        // Both branches return "success_html"; only newly created criteria are exposed as the
        // "Criteria" attribute.
        if (pID == null)
        {
            flRequest.setAttribute("Criteria", criParentBean);
            return "success_html";
        }
        else
        {
            return "success_html";
        }
    }

    public ActionDescription getDescription()
    {
        return null;
    }
}
