/*
 * Adds a criterion to a selection's criteria tree and then forwards to the selection refresh page.
 * doPost resolves the FlContext, loads the Selection2Bean and the Criteria2Bean named in the
 * request, and makes sure the selection has a root criterion, creating and saving one first if
 * needed. The current criterion is then attached under that root. When GrpID is the text "null"
 * and the criterion is not an aggregate, all other children of the root move under a new
 * intermediate criterion. Every change is written through a bean's save, so the order of the saves
 * decides which parent IDs exist when they are referenced.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.custom.Criteria2Helper;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TreeMakerServlet extends HttpServlet {
    private static final Log logger = LogFactory.getLog(TreeMakerServlet.class);

    @Override
    public void destroy() {
        super.destroy();
    }

    public void doDelete(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, IOException {
    }

    /**
     * GET requests go through exactly the same path as POST.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, IOException {
        this.doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, IOException {

        // No session is created here; a null session only removes the session attribute as a
        // source of the context path.
        HttpSession session = request.getSession(false);
        // Context path priority: the webapp parameter, then the session's contextPath attribute,
        // then the request's own context path.
        String contextPath = request.getParameter("webapp");
        FailureReport report = null;
        FlContext context = null;
        try {
            if (contextPath == null) {
                contextPath = session != null ? (String) session.getAttribute("contextPath") : null;
                if (contextPath == null) {
                    contextPath = request.getContextPath();
                }
            }
            context = Frontline.getContext(contextPath);
        } catch (FrontlineException ex) {
            logger.warn("[TreeMakerServlet] unable to retrieve context" + " (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
            request.setAttribute("exception", ex);
            Utils.forward(request, response, "/errors/FrontlineException.jsp");
            return;
        }
        context.getDataDictionary();

        String pSe2ID = Utils.getRequestParameter(context, request, "se2ID");
        String objectName = Utils.getRequestParameter(context, request, "object");
        String pattern = Utils.getRequestParameter(context, request, "Pattern");
        String templateRoot = Utils.getRequestParameter(context, request, "TemplateRoot");

        String criteriaId = Utils.getRequestParameter(context, request, "criID");

        // en mode pattern les criteres entrés ou créés par cette servlet appartiendrons à la racine du template
        if (pattern != null) {
            // In pattern mode criID is ignored and the TemplateRoot criterion is the one attached
            // and regrouped below.
            criteriaId = templateRoot;
        }

        logger.warn("le crit\ufffdre sauv\ufffd est : " + criteriaId);
        Selection2Bean selBean = null;
        try {
            selBean = new Selection2Bean(pSe2ID, context);
        } catch (AccessDeniedException accEx) {
            throw new ServletException(accEx);
        } catch (FrontlineException flEx) {
            throw new ServletException(flEx);
        }

        boolean isPattern = false;

        String root = null;
        try {
            // An uninitialized Se2Cr2ID leaves root null, which makes the next steps create a root
            // criterion.
            root = selBean.getSe2Cr2ID();
        } catch (FieldNotInitializedException nex) {
        }
        String CrID = null;
        Criteria2Bean currentCriteria = null;
        try {
            currentCriteria = new Criteria2Bean(criteriaId, context);
        } catch (AccessDeniedException accEx) {
            throw new ServletException(accEx);
        } catch (FrontlineException fx) {
            throw new ServletException(fx);
        }

        boolean isAggregate = false;
        String cardOp = null;
        try {
            // A criterion with a cardinality operator counts as an aggregate and is never
            // regrouped below.
            cardOp = currentCriteria.getCr2CardOpe();
            isAggregate = (cardOp != null);
        } catch (FieldNotInitializedException nex) {
        }

        // The new root gets And true and the selection's ID, is saved so it has an ID, is stored
        // on the selection, and only then becomes the current criterion's parent; any failure in
        // this chain aborts with ServletException.
        if (root == null) {
            // it is the first criteria
            Criteria2Bean crBean = null;
            try {
                crBean = new Criteria2Bean(context);
            } catch (FrontlineException flEx) {
                throw new ServletException(flEx);
            }
            try {
                crBean.setCr2And(new Boolean(true));
                crBean.setCr2Se2ID(selBean.getSe2ID());
                crBean.save();
            } catch (AccessDeniedException accEx) {
                throw new ServletException(accEx);
            } catch (FrontlineException fx) {
                throw new ServletException(fx);
            }

            try {
                CrID = crBean.getCr2ID();
            } catch (FieldNotInitializedException fnx) {
                throw new ServletException(fnx);
            }

            // il était déjà sauvegardé mais un refresh se fera plus bas
            selBean.setSe2Cr2ID(CrID);
            try {
                selBean.save();
            } catch (AccessDeniedException e) {
                throw new ServletException(e);
            } catch (FrontlineException fe) {
                throw new ServletException(fe);
            }

            // on associe le criteria au cr du sel
            try {
                currentCriteria.setCr2ParentID(CrID);
                currentCriteria.save();
            } catch (AccessDeniedException e) {
                throw new ServletException(e);
            } catch (FrontlineException fe) {
                throw new ServletException(fe);
            }
        } else {
            // if not already set
            String parent = null;
            try {
                parent = currentCriteria.getCr2ParentID();
            } catch (FieldNotInitializedException nex) {
            }
            // A parent stored as the text "null" counts as missing; save errors here are ignored
            // and the request goes on.
            if ("null".equals(parent) || parent == null) {
                try {
                    currentCriteria.setCr2ParentID(root);
                    currentCriteria.save();
                } catch (AccessDeniedException e) {
                } catch (FrontlineException fe) {
                }
            }
        }

        String strObjSql = "";
        String Cr2ID = "";

        if (objectName != null) {
            strObjSql = objectName;
        }

        String grpId = Utils.getRequestParameter(context, request, "GrpID");

        boolean isGroup = false;
        // Grouping runs only when GrpID is the literal string "null"; a missing parameter or any
        // other value leaves isGroup false.
        if ("null".equals(grpId)) {
            isGroup = true;
        }

        // Example: a root with children c1, c2 and the current criterion c3 gets a new child N; c1
        // and c2 move under N, so the root ends with c3 and N, and N is combined with And.
        if ((root != null || "".equals(root)) && isGroup && (!isAggregate)) {
            // the siblings of the current criteria are moved into a new sub-criteria of the root
            Criteria2Bean crBean = null;
            try {
                crBean = new Criteria2Bean(context);
            } catch (FrontlineException flEx) {
            }
            try {
                // Saved while still empty so it has the ID that becomes the siblings' new parent.
                crBean.save();
            } catch (AccessDeniedException accEx) {
            } catch (FrontlineException fx) {
            }
            try {
                Cr2ID = crBean.getCr2ID();
            } catch (FieldNotInitializedException fnx) {
            }

            Criteria2Bean cr2Bean = null;
            Vector Children = new Vector();
            try {
                cr2Bean = new Criteria2Bean(root, context);
                Criteria2Helper criteriaHelper = (Criteria2Helper) Criteria2Helper.factory(cr2Bean);
                Children = criteriaHelper.getChildren();
            } catch (FrontlineException flEx) {
            } catch (AccessDeniedException acEx) {
            }

            // on remplace tous les pères de ses frères par le nouveau
            if (Children != null && Children.size() > 0) {
                for (int i = 0; i < Children.size(); i++) {
                    Criteria2Bean childBean = null;
                    String childID = (String) Children.elementAt(i);
                    // The current criterion is matched by ID and stays directly under the root.
                    if (!criteriaId.equals(childID)) {
                        childBean = null;
                        try {
                            childBean = new Criteria2Bean(childID, context);
                        } catch (FrontlineException flEx) {
                            throw new ServletException(flEx);
                        } catch (AccessDeniedException acEx) {
                            throw new ServletException(acEx);
                        }
                        childBean.setCr2ParentID(Cr2ID);
                        try {
                            childBean.save();
                        } catch (AccessDeniedException accEx) {
                        } catch (FrontlineException fx) {
                        }
                    }
                }
            }

            // The new criterion is attached to the root only after the siblings have been moved
            // under it.
            try {
                crBean.setCr2ParentID(root);
                crBean.setCr2And(new Boolean(true));
                crBean.save();
            } catch (AccessDeniedException accEx) {
            } catch (FrontlineException fx) {
            }

            // on recharge la racine et ses enfants
            Criteria2Bean cr2Bean1 = null;
            try {
                cr2Bean1 = new Criteria2Bean(root, context);
            } catch (AccessDeniedException accEx) {
            } catch (FrontlineException fx) {
            }

            Vector Children1 = new Vector();
            Children1 = cr2Bean1.getChildren();
        }
        String strRootFld = "Se2Cr2ID";

        String strObjDisp = null;
        String strRootCr2ID = null;
        boolean bObjHasCri = false;

        String errorID = (String) request.getAttribute("ErrorID");

        if (CrID != null) {
            strRootCr2ID = CrID;
        } else {
            strRootCr2ID = root;
        }

        // Forward vers refresh_selection
        String target = null;
        // In pattern mode there is no forward, and the servlet writes nothing to the response.
        if (pattern == null) {
            target = "/refresh_selection2.fl?id=" + pSe2ID;
            Utils.forward(request, response, target);
        }

    }

    /**
     * Returns the servlet info string.
     */
    @Override
    public java.lang.String getServletInfo() {
        return "This is my default servlet created by Eclipse";
    }

    /**
     * Initializes the servlet.
     */
    public void init() throws ServletException {
    }
}
