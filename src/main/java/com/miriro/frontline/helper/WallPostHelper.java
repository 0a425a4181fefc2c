/*
 * Wraps one WallPostBean for display, carrying its comment posts and the objects it is linked to.
 * Comments are loaded through a WallBusiness instance shared by all helpers, treating this post as
 * an object of type "WallPost". getParentPost looks among the linked objects for one of that same
 * type.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.WallPostBean;
import com.miriro.frontline.WallPostObjectBean;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * WallPostHelper
 */
public class WallPostHelper extends WallPostBaseHelper {
	/**
	 * Starts empty and is replaced, not merged, by searchComments or setComments.
	 */
	List<WallPostHelper> comments = new ArrayList<WallPostHelper>();
	/**
	 * Null until the first addObject call, and getParentPost returns null while it is.
	 */
	List<WallPostObjectBean> objects;

	private static WallBusiness wallBusiness = new WallBusinessImpl();

	public WallPostHelper(WallPostBean wallPost) {
		super(wallPost);
	}

	public void searchComments(HttpSession session, Date fromDate,
			FlContext flContext, Date toDate, Integer top)
			throws FieldNotInitializedException, FrontlineException {
		comments = wallBusiness.getWallPostForObject("WallPost",
				bean.getID(), fromDate, toDate, top, flContext, session);
	}

	public String getJsonData() {
		try {
			// Returns an empty string instead of throwing when the JSON field was not loaded;
			// getBeanID does the same for the ID.
			return bean.getWptJsonData();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}

	public String getBeanID() {
		try {
			return bean.getID();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}

	public List<WallPostHelper> getComments() {
		return comments;
	}

	public void setComments(List<WallPostHelper> comments) {
		this.comments = comments;
	}

	public void addObject(WallPostObjectBean wallPostObjBean) {
		if (objects == null) {
			objects = new ArrayList<WallPostObjectBean>();
		}
		objects.add(wallPostObjBean);
	}

	/**
	 * @param context
	 * @return the wall post this post is attached to, or null if none
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public WallPostBean getParentPost(FlContext context)
			throws FrontlineException, AccessDeniedException {
		if (objects == null)
			return null;
		// The first linked object of type "WallPost" wins. A link whose fields are not loaded is
		// skipped, and the returned post is loaded by its ID.
		for (WallPostObjectBean wpo : objects) {
			try {
				if ("WallPost".equals(wpo.getWpoObjType()))
					return new WallPostBean(wpo.getWpoObjID(), context);

			} catch (FieldNotInitializedException e) {
				continue;
			}
		}
		return null;
	}
}
