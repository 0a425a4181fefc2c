/*
 * Attaches the Criteria bean from the request either to a group, when GrpID is given, or as the
 * root criterion of a container record. For the root case, the container's bean class comes from
 * the data dictionary table of the RootFld field. The bean is loaded from CtrID, and its root
 * field is read and written by reflection. An existing root is wrapped with the new criterion in a
 * new AND group, which becomes the root.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CriteriaBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlineLoadable;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

  public class CreateCriteriaAction extends Action{

  private static final Log logger = LogFactory.getLog(CreateCriteriaAction.class);

  public  String   execute(Map params, HttpServletRequest request, HttpServletResponse response) throws FrontlineException, AccessDeniedException{

    HttpSession   session     = request.getSession();
    FlRequest     flRequest   = new FlRequest(request);
    FlContext     context     = flRequest.getContext();
    DataDictionary  dico      = context.getDataDictionary();

    flRequest.getRequestParameterOrAttribute("id");
    String          paramRootFld = flRequest.getRequestParameterOrAttribute("RootFld");
    String          paramCtrID = flRequest.getRequestParameterOrAttribute("CtrID");
    String           paramGrpID = flRequest.getRequestParameterOrAttribute("GrpID");
    CriteriaBean               cri = (CriteriaBean)flRequest.getAttribute("Criteria");

    // checking objects
    if(cri == null){
      logger.error("[CreateCriteriaAction.execute()] no criteria in the request. skipping.");
    }
    else{

      // without a group, the criteria is set on the root field of the container record
      if(paramGrpID == null){

        try{
          // With no previous root, the new criterion's own ID is written into the root field.
          String criID = cri.getID();

          Utils.getTableName(context,cri.getCriFobID());

          // maintenant on recupere la table qui va etre modifie

          FieldBean       fldBean = dico.getFieldByName(paramRootFld);
          String        objSql  = dico.getTable("id", fldBean.getFldObjID()).getObjSql();

          FrontlineLoadable parentBean = null;

          try{
            // The class name is built from ObjSql, e.g. Event gives
            // com.miriro.frontline.EventBean. Otherwise it is tried under the CustomPackage
            // context parameter, and a second ClassNotFoundException ends the root case unsaved.
            parentBean = (FrontlineLoadable)(Class.forName("com.miriro.frontline."+objSql+"Bean")).newInstance();
          }catch(ClassNotFoundException e){
            parentBean = (FrontlineLoadable)(Class.forName(context.getContextParameter("CustomPackage")+"."+objSql+"Bean")).newInstance();
          }

          parentBean.setSession(session);

          // on va faire un populate de l'objet, puis on réalise le get et le setID
          parentBean.populateFromID(paramCtrID);

          //Récuperation de l'ancien criID (précédente racine) s'il en existe un

          String prvID = null;
          
          try{
            // RootFld must match the accessor suffix exactly: RootFld "XCriID" calls getXCriID().
            // A getter that throws counts as no previous root.
            prvID = (String)parentBean.getClass().getMethod("get" + paramRootFld, new Class[0]).invoke(parentBean, new Object[0]);
          }catch(InvocationTargetException e){
            prvID = null;
          }

          // if previous root is not null, creates a group and saves it
          if(prvID != null){
            CriteriaBean grp = new CriteriaBean(session);
            grp.setCriAnd(true);
            grp.setCriFobID(cri.getCriFobID());
            // Saving first lets getID below return the group's ID; e.g. previous root 12 and new
            // criterion 34 give group 56 with children [12, 34], and 56 is written to the root
            // field.
            grp.save();

            // changes the parent for both
            Vector grpChildren = new Vector();
            grpChildren.addElement(prvID);
            grpChildren.addElement(cri.getID());

            grp.setChildren(grpChildren);
            
            criID = grp.getID();
          }
    
          try{
            
            Class[] invParamsType = new Class[1];
            invParamsType[0] = Class.forName("java.lang.String");
            Object[] invParamsValue = new Object[1];
            invParamsValue[0] = criID;

            // A setter that throws is ignored, and the container is still saved.
            parentBean.getClass().getMethod("set" + paramRootFld, invParamsType).invoke(parentBean, invParamsValue);
          }catch(InvocationTargetException e){}
          
          parentBean.save();

        }catch(ClassNotFoundException e){
        }catch(InstantiationException e){
        }catch(IllegalAccessException e){
        }catch(NoSuchMethodException e){}
      }else{
        // With a group, only the criterion's parent changes; no container record is touched.
        cri.setCriParentID(paramGrpID);
        cri.save();
      }
    }
    return "success";
  }
  public ActionDescription getDescription(){
    return null;
  }
}
