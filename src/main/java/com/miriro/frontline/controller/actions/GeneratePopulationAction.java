/*
 * Creates a population by reflection from a container bean named after "CtrType". Parameters are
 * read from the request, or from its attributes when absent. The bean class is looked up as
 * "<CtrType>Bean" in the core package, then in the CustomPackage package, and loaded by its ID.
 * For Selection and SelectionJournalist, runPopulationCreate or createPopulation is invoked; for
 * Requester, createPopulation is invoked. The signature used depends on whether an old population
 * is replaced. Reflection errors are converted to FrontlineException or AccessDeniedException, and
 * the action returns "success_html" otherwise.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlineLoadable;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;


@Deprecated
public class GeneratePopulationAction extends Action {

    private static final Log logger = LogFactory.getLog(GeneratePopulationAction.class);

    public GeneratePopulationAction() {
    }

    public String execute (Map params,
                           HttpServletRequest request,
                           HttpServletResponse response)
        throws Exception
    {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        HttpSession session = flRequest.getSession();

        String pCtrID = flRequest.getRequestParameterOrAttribute("CtrID");
        String pCtrType = flRequest.getRequestParameterOrAttribute("CtrType");
        String popName = flRequest.getRequestParameterOrAttribute("PopName");

        String popAutoDel = flRequest.getRequestParameterOrAttribute("PopAutoDel");
        logger.debug("popAutoDel :"+popAutoDel);
        // PopAutoDel is normalised to a string: only "on" becomes "true", and any other value or
        // none becomes "false". For example, a submitted "true" becomes "false".
        if( popAutoDel != null ){
            if( popAutoDel.equals("on")) {
                popAutoDel = "true";
            }else{
                popAutoDel = "false";
            }
        }else{
            popAutoDel = "false";
        }
        logger.debug("popAutoDel is :"+popAutoDel);
        // The population name falls back from PopName to SelName to SjoName, and stays null if all
        // three are missing.
        if( popName == null){
            popName = flRequest.getRequestParameterOrAttribute("SelName");
        }
        if( popName == null){
            popName = flRequest.getRequestParameterOrAttribute("SjoName");
        }

        String oldPopID = request.getParameter("oldPopID");
        String argsReq[] = flRequest.getParameterValues("ArgsReq");

        FrontlineLoadable containerBean = null;

        try {
            ObjectsBean objBean = dico.getTable("sql", pCtrType);
            objBean.getObjRadical();

            try{
                // "Selection" loads com.miriro.frontline.SelectionBean; if that class is absent,
                // the CustomPackage context parameter is used as the package instead.
                containerBean = (FrontlineLoadable)Class.forName("com.miriro.frontline." + pCtrType + "Bean").newInstance();
            }catch(ClassNotFoundException ex){
                containerBean = (FrontlineLoadable)Class.forName(context.getContextParameter("CustomPackage")+"."+pCtrType + "Bean").newInstance();
            }
            // The session must be set before populateFromID, which loads the container by pCtrID.
            containerBean.setSession(session);
            containerBean.populateFromID(pCtrID);

            try{
                if( oldPopID == null || oldPopID.equals("")){
                    // Without oldPopID, the signature is (name, autoDel). runPopulationCreate is
                    // tried first and createPopulation second; if neither exists, the error is
                    // only logged and the action still returns "success_html".
                    Class[] argClass = new Class[]{String.class,String.class};
                    Object[] arg = new Object[]{popName,popAutoDel};
                     if("Selection".equals(pCtrType)||"SelectionJournalist".equals(pCtrType)) {
                         try {
                             containerBean.getClass().getMethod("runPopulationCreate",argClass).invoke(containerBean, arg);
                         }catch (NoSuchMethodException exTh) {
                             try {
                                 containerBean.getClass().getMethod("createPopulation",argClass).invoke(containerBean, arg);
                             }catch (NoSuchMethodException exCr) {
                                 logger.error("STACK TRACE",exCr);
                             }
                         }
                     }else if(pCtrType.equals("Requester")) {
                         try{
                         // The Requester call uses a (String, String[]) signature, and its catch
                         // takes every Exception, including InvocationTargetException. Requester
                         // failures therefore become a FrontlineException with the cause's class
                         // name and message, and never reach the unwrapping handler below.
                         argClass = new Class[]{String.class,String[].class};
                         arg = new Object[]{popName,argsReq};
                         containerBean.getClass().getMethod("createPopulation",argClass).invoke(containerBean, arg);
                     }catch (Exception exTh){
                         logger.error("STACK TRACE",exTh);
                         throw new FrontlineException("[.generatePopulation(): Message is] "+exTh.getClass().getName()+" : "+exTh.getMessage());
                     }
                     }
                 
                }else{
                    // When replacing, the selection signature is (name, oldPopID, autoDel), with
                    // the same runPopulationCreate-then-createPopulation fallback.
                    Class[] argClass = new Class[]{String.class,String.class,String.class};
                    Object[] arg = new Object[]{popName,oldPopID,popAutoDel};
                    if("Selection".equals(pCtrType)||"SelectionJournalist".equals(pCtrType)) {
                        try {
                            containerBean.getClass().getMethod("runPopulationCreate",argClass).invoke(containerBean, arg);
                        }catch (NoSuchMethodException exTh) {
                            try {
                                containerBean.getClass().getMethod("createPopulation",argClass).invoke(containerBean, arg);
                            }catch (NoSuchMethodException exCr) {
                                logger.error("STACK TRACE",exCr);
                       }
                   }

                     }else if(pCtrType.equals("Requester")) {
                         try{
                         // The Requester replace path makes the same two-argument call as the
                         // create path, so oldPopID is not passed to it.
                         argClass = new Class[]{String.class,String[].class};
                         arg = new Object[]{popName,argsReq};
                         containerBean.getClass().getMethod("createPopulation",argClass).invoke(containerBean, arg);
                     }catch (Exception exTh){
                         logger.error("STACK TRACE",exTh);
                         throw new FrontlineException("[.generatePopulation(): Message is] "+exTh.getClass().getName()+" : "+exTh.getMessage());
                     }
                     }
                }

            }catch(InvocationTargetException ex){
                // The exception thrown inside the invoked method is unwrapped. Access denials and
                // Frontline errors are rethrown as new instances that carry only the message, and
                // any other cause is logged and wrapped with its class name.
                if(ex.getTargetException() instanceof AccessDeniedException){
                    throw new AccessDeniedException(ex.getTargetException().getMessage());
                }
                else if(ex.getTargetException() instanceof FrontlineException){
                    throw new FrontlineException(ex.getTargetException().getMessage());
                }
                else{
                    logger.error("STACK TRACE",ex.getTargetException());
                    throw new FrontlineException("[.generatePopulation(): Message is] "+ex.getTargetException().getClass().getName()+" : "+ex.getTargetException().getMessage());
                }
            }

        }catch(ClassNotFoundException ex){
            // Failures to load or instantiate the bean class are reported as a FrontlineException
            // with a fixed message, and the original exception is not attached.
            throw new FrontlineException("[.generatePopulation()] class not found");
        }catch(InstantiationException ex){
            throw new FrontlineException("[.generatePopulation()] instanciation error");
        }catch(IllegalAccessException ex){
            throw new FrontlineException("[.generatePopulation()] illegal access");
        }

        return "success_html";
    }

    public ActionDescription getDescription() {
        return null;
    }
}
