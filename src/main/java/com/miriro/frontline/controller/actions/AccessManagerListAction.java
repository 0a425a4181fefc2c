package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action qui charge les informations pour l'affichage de l'accueil du
 * module de gestion des accès. L'utilisateur doit pouvoir filtrer
 * les accès selon le module et l'objet qui les concerne.
 * Vous devez obtenir :
 * - la liste distincte des modules
 * - la liste distincte des objets groupés par modules
 */
public class AccessManagerListAction extends Action {

    private static final Log logger = LogFactory.getLog(AccessManagerListAction.class);

    /**
     * Builds the distinct modules, and the object ids and labels grouped by module, from a single
     * object listing. Errors are logged and not rethrown, so the three attributes are always set,
     * possibly empty, and the result is always "success".
     */
    public String execute(Map map, HttpServletRequest request, HttpServletResponse res) {
        FlRequest req = new FlRequest(request);
        HttpSession session = req.getSession();
        // Initialisation des différents tableaux qui représenteront les données
        Vector modules = new Vector();
        Hashtable objIdsByModule = new Hashtable();
        Hashtable objDisplayByModule = new Hashtable();
        // Récupération des données de l'objet
        String[] objFields = {"ObjID", "ObjModule", "ObjDisplay", "ObjDisplayLabel" };
        // Sorting by module first makes the modules vector come out in module order, and each
        // per-module list in display order.
        String[] objOrderBy = {"ObjModule", "ObjDisplay" };
        try {
            // Récupération de la liste des objets
            Vector objs = ObjectsBean.listSummary(session, objFields, objOrderBy);
            if (objs != null && objs.size() > 0) {
                // On remplit aussi la hashtables contenant la liste des labels des objets
                // Ces labels seront affichés en survol dans le select de sélection du module
                // et d'objet
                for (int i = 0; i < objs.size(); i++) {
                    Hashtable row = (Hashtable) objs.elementAt(i);
                    // ObjModule
                    String objModule = (String) row.get("ObjModule");
                    // Hashtable rejects null keys, so objects without a module are grouped under
                    // the "--?--" key instead.
                    if (objModule == null) {
                        objModule = "--?--";
                    }
                    String objID = (String) row.get("ObjID");
                    // ObjDisplay
                    String objDisplay = (String) row.get("ObjDisplay");
                    // Alimentation des différentes structures de données
                    // Modules
                    if (!modules.contains(objModule)) {
                        // The contains check keeps each module once, in first-seen order.
                        modules.addElement(objModule);
                    }
                    // Table des ids des objets par module
                    Vector objects = (Vector) objIdsByModule.get(objModule);
                    if (objects == null) {
                        objects = new Vector();
                        objIdsByModule.put(objModule, objects);
                    }
                    // A duplicate id within one module is kept only once.
                    if (!objects.contains(objID)) {
                        objects.addElement(objID);
                    }
                    // Table des libelles d'objets par module
                    Vector objectDisplays = (Vector) objDisplayByModule.get(objModule);
                    if (objectDisplays == null) {
                        objectDisplays = new Vector();
                        objDisplayByModule.put(objModule, objectDisplays);
                    }
                    // A label is added only alongside a newly added id, so labels line up with ids.
                    if (objectDisplays.size() < objects.size()) {
                        objectDisplays.addElement(objDisplay);
                    }
                }
            }
        } catch (SyntaxException se) {
            logger.error("STACK TRACE", se);
        } catch (FrontlineException fe) {
            logger.error("STACK TRACE", fe);
        }
        // Places parameters for JSP in request attributes
        // Liste des modules
        req.setAttribute("Modules", modules);
        // Table Module : Liste des noms obj
        req.setAttribute("ObjIdsByModule", objIdsByModule);
        // Table Module : Liste des libelles obj
        req.setAttribute("ObjDisplayByModule", objDisplayByModule);
        // Id de l'objet
        if (req.getParameter("id") != null) {
            // Set only when the id parameter is sent, so the attribute is absent rather than null
            // when there is none.
            req.setAttribute("objID", req.getParameter("id"));
        }
        return "success";
    }

    public ActionDescription getDescription() {
        return null;
    }

}
