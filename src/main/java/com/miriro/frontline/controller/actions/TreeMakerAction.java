/*
 * Keeps a selection's criteria tree in shape after a criterion is saved. execute loads the
 * selection and the saved criterion, then makes sure the selection has a root. If the selection
 * has no root, it creates one, links it to the selection and places the criterion under it;
 * otherwise it places an unparented criterion under the existing root. When a root already
 * existed, GrpID is the text null and the criterion has no cardinality operator, it inserts a new
 * criterion between the root and the root's other children. The steps run in a fixed order because
 * several of them need an ID produced by an earlier save.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.Criteria2Bean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.Criteria2Helper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *	This action attaches a just saved criterion to the criteria tree of a
 *	selection.
 *
 */
public class TreeMakerAction extends Action {
	
	/**
	 * Logger.
	 */
	private static final Log logger = LogFactory.getLog(TreeMakerAction.class);
	
	public TreeMakerAction() {
	}
	
	/**
	 * @return The description of this action.
	 */
	public ActionDescription getDescription() {
		return null;
	}
	
	/**
	 * Attaches the criterion from justSavedID, or TemplateRoot when Pattern is sent, to the tree
	 * of selection se2ID. Failures to load the selection, the saved criterion or a child moved,
	 * or to save a new root, are passed on; other bean failures are swallowed. Every path that
	 * completes returns success_html.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String execute(Map params, HttpServletRequest req, HttpServletResponse resp) throws Exception {
		FlRequest request;
		FlContext context;
		
		request = new FlRequest(req);
		context = request.getContext();
		context.getDataDictionary();
		
		HttpSession session = request.getSession();
		
		String pSe2ID		= Utils.getRequestParameter(context, req, "se2ID");
		String Object 		= Utils.getRequestParameter(context, req, "object");
		String pattern 		= Utils.getRequestParameter(context, req, "Pattern");
		String TemplateRoot = Utils.getRequestParameter(context, req, "TemplateRoot");
		
		String id_	= (String)req.getAttribute("justSavedID");
		
		// Any Pattern value, even an empty one, switches the source ID from the justSavedID
		// attribute to TemplateRoot.
		if (pattern != null)
		{
			id_ = TemplateRoot;
		}
		
		if(logger.isDebugEnabled())
		{
			logger.debug("le crit\ufffdre sauv\ufffd est : "+id_);
		}
		Selection2Bean selBean =null;
		try	{
			selBean = new Selection2Bean(pSe2ID,session);
		}
		catch (AccessDeniedException ade){ throw ade; }
		catch (FrontlineException Fx)
		{
			throw Fx;
		}

		boolean IsPattern = false;

		String root =null;
		try	{
			// A selection without a root leaves root null, which selects the root-creating branch
			// below.
			root=selBean.getSe2Cr2ID();
		}catch (FieldNotInitializedException fni){}

		String CrID = null;

		Criteria2Bean Cr2Bean = null;
		try
		{
			Cr2Bean = new Criteria2Bean(id_,session);
		}
		catch (AccessDeniedException ade) { throw ade; }
		catch (FrontlineException Fx)
		{
			throw Fx;
		}

		boolean IsAgraggate = false;
		String CardOp = null;
		try
		{
			CardOp = Cr2Bean.getCr2CardOpe();
			// Any non-null operator marks the criterion as an aggregate, and the regrouping step
			// below is then skipped.
			IsAgraggate = (CardOp!=null)?true:false;
		}
		catch (FieldNotInitializedException e){}

		// Order matters here: the new AND criterion must be saved before its ID can be read. That
		// ID then becomes the selection's root and the saved criterion's parent.
		if (root == null)
		{
			Criteria2Bean crBean =null;

			try
			{
				crBean = new Criteria2Bean(session);
			}
			catch (FrontlineException frx) {}
			try
			{
				crBean.setCr2And(new Boolean(true));
				crBean.setCr2Se2ID(selBean.getSe2ID());
				crBean.save();
			}
			catch (AccessDeniedException adex){ throw adex; }
			catch (FrontlineException frx) { throw frx; }
			try
			{
				CrID = crBean.getCr2ID();
			}
			catch (FieldNotInitializedException fini){}
			selBean.setSe2Cr2ID(CrID);
			try
			{
				selBean.save();
			}
			catch (AccessDeniedException ade){}
			catch (FrontlineException frx) {}
			try
			{
				Cr2Bean.setCr2ParentID(CrID);
				Cr2Bean.save();
			}
			catch (AccessDeniedException ade){}
			catch (FrontlineException frx) {}
		}
		else
		{
			String Parent =null;
			try {
				Parent = Cr2Bean.getCr2ParentID();
			} catch (FieldNotInitializedException fnie) {
			}
			// A parent stored as the text null counts as missing, the same as an actual null.
			if (("null".equals(Parent))||(Parent==null))
			{
				try
				{
					Cr2Bean.setCr2ParentID(root);
					Cr2Bean.save();
				}
				catch (AccessDeniedException ade){}
				catch (FrontlineException frx) {}
			}
		}

		// faire un analyse de l'objet.
		//Critere2 simple objet choisi

		String strObjSql="";
		String Cr2ID="";
		if(Object != null)
			strObjSql=Object;
		String GrpID=Utils.getRequestParameter(context, req, "GrpID");
		boolean IsGrp = false;

		// Only the literal text null turns grouping on; any other value, including null, leaves
		// IsGrp false.
		if("null".equals(GrpID))
			IsGrp = true;

		// root is non-null here only if the selection had a root on entry; a root created above is
		// held in CrID instead, so a newly built tree skips this block.
		if (((root != null) || ("".equals(root))) && IsGrp && (!IsAgraggate))
		{
			// Critère simple
			Criteria2Bean crBean = null;

			try
			{
				crBean = new Criteria2Bean(session);
			}
			catch (FrontlineException frx) {}

			try
			{
				// The new node is saved before any other change so that its ID exists before
				// children are moved under it.
				crBean.save();
			}
			catch (AccessDeniedException adex){}
			catch (FrontlineException frx) {}
			try
			{
				Cr2ID = crBean.getCr2ID();
			}
			catch (FieldNotInitializedException fini){}

			Criteria2Bean cr2Bean = null;

			try
			{
				cr2Bean = new Criteria2Bean(root,session);
			}
			catch (FrontlineException fx){}
			catch (AccessDeniedException ady) 
			{
			}

			// The helper over the root supplies the IDs of the root's current children.
			Criteria2Helper critHlpr = (Criteria2Helper) BasicHelper.factory(cr2Bean);
			Vector chldrn = critHlpr.getChildren();

			if ((chldrn) != null)
			{
				//Nouveau Parent
				if((chldrn).size() > 0)
				{
					for (int i=0;i < (chldrn).size();i++)
					{
						Criteria2Bean childBean = null;
						String childID ="";
						childID = (String)(chldrn).elementAt(i);

						// The just-saved criterion stays where it is, and every other child moves
						// under the new node. Example: root R with children S (just saved), A and
						// B ends as R over S and N, with N over A and B.
						if(!(id_.equals(childID)))
						{
							childBean = null;
							try
							{
								childBean = new Criteria2Bean(childID,session);
							}
							catch (FrontlineException frx){ throw frx; }
							catch (AccessDeniedException adex){ throw adex; }

							childBean.setCr2ParentID(Cr2ID);

							try
							{
							childBean.save();
							}
							catch (AccessDeniedException ade){}
							catch (FrontlineException frx) {}
						}
					}
				}
			}

			try
			{
				// The new node gets the root as parent only after the move, so the children list
				// read above could not contain it.
				crBean.setCr2ParentID(root);
				crBean.setCr2And(new Boolean(true));
				crBean.save();
			}
			catch (AccessDeniedException ade){}
			catch (FrontlineException frx) {}
			
			
			//Nouveau Parent
			Criteria2Bean cr2Bean1 = null;
			try
			{
				cr2Bean1 = new Criteria2Bean(root,session);
			}
			catch (AccessDeniedException ade){}
			catch (FrontlineException fx) {}

			Criteria2Helper critHlpr1 = (Criteria2Helper) BasicHelper.factory(cr2Bean1);
			critHlpr1.getChildren();
		}
		
		
		
		
		String strRootFld = "Se2Cr2ID";
		String strObjDisp = null;
		String strRootCr2ID = null;
		boolean bObjHasCri = false;

		String errorID = (String) req.getAttribute("ErrorID");
		
		if (CrID != null) strRootCr2ID = CrID; else strRootCr2ID = root;
		String target = null;
		if (pattern == null)
		{
			target = "success_html";
			if (Cr2ID != null)
				target = "success_html";
		}
		else
		{
			target = "success_html";
		}

		
		return target;
	}
	
}
