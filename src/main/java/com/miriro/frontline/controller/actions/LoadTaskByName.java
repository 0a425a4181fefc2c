/*
 * Finds the task record tied to a Java class given by the "tskjavaobj" and "packagepath"
 * parameters and publishes it for the next steps. The class is resolved first, and its canonical
 * name is then used as the query key on TskJavaObject. When a task is found, it is exposed under
 * several request attributes and put in the session's redirect cache, which lets LoadAction reuse
 * it instead of reading it again.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.ControllerServlet;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Action contains method(s) to load task by name
 *
 */
public class LoadTaskByName extends Action {

    private static final Log logger = LogFactory.getLog(LoadTaskByName.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        FlRequest flRequest = new FlRequest(request);
        FlContext context= flRequest.getContext();

        String tskJavaObj = flRequest.getParameter("tskjavaobj");
        String packagePath = flRequest.getParameter("packagepath");
        
        // check for default package path 
        if(StringUtils.isEmpty(packagePath)){
            // The default ends with a dot, so the class name is simply appended to it.
            packagePath = "com.miriro.frontline.tasks.action.";
        }

        // resolve the task class and look up the task bound to it
        Class<?> tskJavaObjClass = Class.forName(packagePath + tskJavaObj, false, LoadTaskByName.class.getClassLoader());
        // Resolving the class with Class.forName makes an unknown name fail with an exception
        // before any query; initialization is skipped because the class is only used for its name.
        Vector<FlTaskBean> beans =
                FlTaskBean.list(context, new String[][] { { "TskJavaObject=" + Utils.formatToSQL(context, tskJavaObjClass.getCanonicalName()) } });

        // Only the first match is used, even if the query returns several rows.
        if (beans.size() > 0) {

            // there can be only one copy!
            FlTaskBean ftb = beans.get(0);
            logger.info("Dedoubloon task : " + ftb.getID());
            request.setAttribute("FlTask", ftb);
            request.setAttribute("justSaveID", ftb.getID());
            request.setAttribute("id", ftb.getID());
            request.setAttribute("type", "FlTask");
            // The ids set above together with this cache entry let a later LoadAction with type
            // FlTask and the same id take the cached bean.
            ControllerServlet.RedirectObjectCache.getRDO().putObjectInCache(flRequest.getSession(), ftb);
        } else {
            logger.warn("Dedoubloon FlTask found");
        }

       
        return "success";
    }
}
