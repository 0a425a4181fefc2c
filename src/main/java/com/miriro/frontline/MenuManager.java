/*
 * Keeps, per context, the menus of each software and the role IDs each menu is given to, and picks
 * the menu an actor sees. The constructor loads both maps at once, and reload() builds them again.
 * reload() fills new local maps and only then replaces the two fields, so getMenu, which takes no
 * lock, keeps using the previous maps while a reload is running. terminate() swaps in empty maps,
 * after which getMenu returns null for every software.
 */
package com.miriro.frontline;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The menus of a context (Menu table) by software, with the roles each menu is given to
 * (MenuByRole table). reload() reads them again.
 */
public class MenuManager implements FlManager {

	private static final Log logger = LogFactory.getLog(MenuManager.class);

	/**
	 * Used for the menu and menu-role reads in reload() and for the actor lookup in getMenu.
	 */
	private FlContext context;
	/** software ID to its menus, in MenValue order */
	private Hashtable<String, Vector<MenuBean>> menusBySoftware = new Hashtable<String, Vector<MenuBean>>();
	/** menu ID to the role IDs it is given to */
	private Hashtable<String, Vector<String>> rolesByMenu = new Hashtable<String, Vector<String>>();

	public MenuManager(FlContext context) throws FrontlineException {
		// Every read in reload() and getMenu needs the context, so a null one is rejected before
		// any loading.
		if (context == null) {
			throw new FrontlineException("unable to initialize MenuManager : context in constructor is null");
		}
		this.context = context;
		// The maps are filled here, so a failure to read the menus makes the constructor throw.
		reload();
	}

	/**
	 * The first menu of the software, in MenValue order, given to one of the actor's roles; else
	 * the first default menu of the software; null when there is none.
	 */
	public MenuBean getMenu(String actorID, String sfwID) throws FrontlineException {
		// A null or unknown software ID gives null at once, before the actor is read.
		Vector<MenuBean> menus = (sfwID == null ? null : menusBySoftware.get(sfwID));
		if (menus == null) return null;

		// Stays empty for a null actor or an actor whose roles are not set, so then only a default
		// menu can be returned.
		Vector actRoles = new Vector();
		if (actorID != null) {
			try {
				actRoles = new ActorBean(actorID, context).getActRoles();
			} catch (FieldNotInitializedException fnie) {
				// an actor without roles gets the default menu
			} catch (AccessDeniedException ade) {
				throw new FrontlineException("[MenuManager.getMenu()] unable to read actor " + actorID + " : " + ade.getMessage());
			}
		}

		MenuBean defaultMenu = null;
		// Menus are walked in MenValue order and the first one sharing a role with the actor wins,
		// even over an earlier default. For example, with A (default, role X) then B (role Y), an
		// actor holding Y gets B and an actor with no roles gets A.
		for (MenuBean menu : menus) {
			Vector<String> roles = rolesByMenu.get(menu.getMenID());
			for (int i = 0; roles != null && i < roles.size(); i++) {
				if (actRoles.contains(roles.elementAt(i))) return menu;
			}
			// Only the first default menu in order is kept, and a menu given to roles can still
			// serve as the default.
			if (defaultMenu == null && menu.isMenDefault()) defaultMenu = menu;
		}
		return defaultMenu;
	}

	@Override
	public synchronized void reload() throws FrontlineException {
		// Filled apart from the fields, so a read that throws leaves the previous maps in place.
		Hashtable<String, Vector<MenuBean>> bySoftware = new Hashtable<String, Vector<MenuBean>>();
		Hashtable<String, Vector<String>> byMenu = new Hashtable<String, Vector<String>>();

		// Listing by MenValue is what gives each software's Vector its order, and getMenu relies
		// on that order.
		Vector menus = MenuBean.list(context, new String[] { "MenValue" });
		for (int i = 0; menus != null && i < menus.size(); i++) {
			MenuBean menu = (MenuBean)menus.elementAt(i);
			try {
				String sfwID = menu.getMenSfwID();
				if (bySoftware.get(sfwID) == null) bySoftware.put(sfwID, new Vector<MenuBean>());
				bySoftware.get(sfwID).add(menu);
			} catch (FieldNotInitializedException fnie) {
				logger.warn("[MenuManager] menu without software left out : " + fnie.getMessage());
			}
		}

		Vector menusByRole = MenuByRoleBean.list(context);
		for (int i = 0; menusByRole != null && i < menusByRole.size(); i++) {
			MenuByRoleBean mbr = (MenuByRoleBean)menusByRole.elementAt(i);
			try {
				String menID = mbr.getMbrMenID();
				if (byMenu.get(menID) == null) byMenu.put(menID, new Vector<String>());
				byMenu.get(menID).add(mbr.getMbrRole());
			} catch (FieldNotInitializedException fnie) {
				logger.warn("[MenuManager] incomplete menu role left out : " + fnie.getMessage());
			}
		}

		// Both fields are replaced only after both lists have been read.
		menusBySoftware = bySoftware;
		rolesByMenu = byMenu;
	}

	@Override
	public void terminate() {
		String ctxName = context.getContextName();
		logger.debug(new Date() + " " + ctxName + " unloading MenuManager.");
		// With an empty map, getMenu returns null for every software until reload() runs again.
		menusBySoftware = new Hashtable<String, Vector<MenuBean>>();
		rolesByMenu = new Hashtable<String, Vector<String>>();
		logger.debug(new Date() + " " + ctxName + " MenuManager unloaded.");
	}
}
