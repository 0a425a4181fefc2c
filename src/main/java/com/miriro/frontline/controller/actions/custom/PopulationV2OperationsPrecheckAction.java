/*
 * Checks whether two populations, and optionally a third one to be replaced, are of the same kind
 * before a combined operation runs. execute reads FstPopID, ScdPopID and PopIDToReplace from the
 * request, fails early when either of the first two is missing, then hands all three to compare.
 * compare loads a PopulationBean for each ID from the session and requires every type flag and all
 * five object values to match. A mismatch or any exception only flags the request with the
 * NotSamePopTypeErr attribute. The action still returns success, so the caller must test that
 * attribute.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopulationV2OperationsPrecheckAction extends Action {

	private static final Log logger = LogFactory
			.getLog(PopulationV2OperationsPrecheckAction.class);
	/**
	 * Request attribute name set to "1" when the populations differ; it is never set when they
	 * match.
	 */
	public static final String POPPRECHECK_TYPEERR = "NotSamePopTypeErr";

	@Override
	public String execute(Map parameters, HttpServletRequest pRequest,
			HttpServletResponse pResponse) throws Exception {

		FlRequest flRequest = new FlRequest(pRequest);
		String fstPopID = flRequest.getParameter("FstPopID");
		String scdPopID = flRequest.getParameter("ScdPopID");
		String popIDToReplace = flRequest.getParameter("PopIDToReplace");
		// PopIDToReplace may be absent and only the two operands are mandatory; missing either
		// gives failure and no attribute is set.
		if (fstPopID == null || scdPopID == null) {
			logger
					.error("Cannot operate on these populations"
							+ ": both populations must be specified in order to continue");
			return "failure";
		}

		try {
			if (!compare(popIDToReplace, fstPopID, scdPopID, flRequest)) {
				pRequest.setAttribute(POPPRECHECK_TYPEERR, "1");
			}
		} catch (Exception e) {
			// Any exception from loading or comparing, not only FieldNotInitializedException, is
			// reported as a type mismatch instead of being propagated.
			pRequest.setAttribute(POPPRECHECK_TYPEERR, "1");
		}

		return "success";
	}

	/**
	 * Returns true only when A and B, and the replacement population when one is given, agree on
	 * all five isPopIs flags and all five getPopObjN values; flags are compared before objects.
	 */
	private boolean compare(String popIDToReplace, String pFstPopID,
			String pScdPopID, FlRequest flRequest) throws FrontlineException,
			AccessDeniedException {

		HttpSession session = flRequest.getSession();
		boolean comp = false;

		String popAobj1 = null, popAobj2 = null, popAobj3 = null, popAobj4 = null, popAobj5 = null;
		String popBobj1 = null, popBobj2 = null, popBobj3 = null, popBobj4 = null, popBobj5 = null;
		PopulationBean popBeanA = new PopulationBean(pFstPopID, session);
		PopulationBean popBeanB = new PopulationBean(pScdPopID, session);
		PopulationBean popBeanResult = null;
		// isNotEmpty treats both null and "" as absent, so an empty PopIDToReplace leads to the
		// two-way comparison further down.
		if (StringUtils.isNotEmpty(popIDToReplace)) {
			popBeanResult = new PopulationBean(popIDToReplace, session);
		}
		// An uninitialized object field becomes "", so two populations that both lack, say, object
		// 3 still compare equal on it.
		try {
			popAobj1 = popBeanA.getPopObj1();
		} catch (FieldNotInitializedException ex1) {
			popAobj1 = "";
		}

		try {
			popAobj2 = popBeanA.getPopObj2();
		} catch (FieldNotInitializedException ex2) {
			popAobj2 = "";
		}

		try {
			popAobj3 = popBeanA.getPopObj3();
		} catch (FieldNotInitializedException ex3) {
			popAobj3 = "";
		}

		try {
			popAobj4 = popBeanA.getPopObj4();
		} catch (FieldNotInitializedException ex4) {
			popAobj4 = "";
		}

		try {
			popAobj5 = popBeanA.getPopObj5();
		} catch (FieldNotInitializedException ex5) {
			popAobj5 = "";
		}

		try {
			popBobj1 = popBeanB.getPopObj1();
		} catch (FieldNotInitializedException ex1) {
			popBobj1 = "";
		}

		try {
			popBobj2 = popBeanB.getPopObj2();
		} catch (FieldNotInitializedException ex2) {
			popBobj2 = "";
		}

		try {
			popBobj3 = popBeanB.getPopObj3();
		} catch (FieldNotInitializedException ex3) {
			popBobj3 = "";
		}

		try {
			popBobj4 = popBeanB.getPopObj4();
		} catch (FieldNotInitializedException ex4) {
			popBobj4 = "";
		}

		try {
			popBobj5 = popBeanB.getPopObj5();
		} catch (FieldNotInitializedException ex5) {
			popBobj5 = "";
		}

		if (popBeanResult != null) {
			String popRobj1 = null, popRobj2 = null, popRobj3 = null, popRobj4 = null, popRobj5 = null;
			try {
				popRobj1 = popBeanResult.getPopObj1();
			} catch (FieldNotInitializedException ex1) {
				popRobj1 = "";
			}

			try {
				popRobj2 = popBeanResult.getPopObj2();
			} catch (FieldNotInitializedException ex2) {
				popRobj2 = "";
			}

			try {
				popRobj3 = popBeanResult.getPopObj3();
			} catch (FieldNotInitializedException ex3) {
				popRobj3 = "";
			}

			try {
				popRobj4 = popBeanResult.getPopObj4();
			} catch (FieldNotInitializedException ex4) {
				popRobj4 = "";
			}

			try {
				popRobj5 = popBeanResult.getPopObj5();
			} catch (FieldNotInitializedException ex5) {
				popRobj5 = "";
			}

			try {
				// Each flag of A is compared with B and with the replacement; A equal to B and A
				// equal to R forces all three to share the same value.
				if (!(popBeanA.isPopIsEnt() == popBeanB.isPopIsEnt()
						&& popBeanA.isPopIsEnt() == popBeanResult.isPopIsEnt()
						&& popBeanA.isPopIsPer() == popBeanB.isPopIsPer()
						&& popBeanA.isPopIsPer() == popBeanResult.isPopIsPer()
						&& popBeanA.isPopIsJou() == popBeanB.isPopIsJou()
						&& popBeanA.isPopIsJou() == popBeanResult.isPopIsJou()
						&& popBeanA.isPopIsSil() == popBeanB.isPopIsSil()
						&& popBeanA.isPopIsSil() == popBeanResult.isPopIsSil()
						&& popBeanA.isPopIsSup() == popBeanB.isPopIsSup() && popBeanA
						.isPopIsSup() == popBeanResult.isPopIsSup())) {
					return false;

				} else {
					comp = true;
					// Object values are chained A to B and B to R, which likewise forces all three
					// to be equal.
					if (popAobj1.equals(popBobj1)
							&& popBobj1.equals(popRobj1)
							&& popAobj2.equals(popBobj2)
							&& popBobj2.equals(popRobj2)
							&& popAobj3.equals(popBobj3)
							&& popBobj3.equals(popRobj3)
							&& popAobj4.equals(popBobj4)
							&& popBobj4.equals(popRobj4)
							&& popAobj5.equals(popBobj5)
							&& popBobj5.equals(popRobj5)) {
						comp = true;
					} else {
						return false;
					}
				}
			} catch (FieldNotInitializedException ex) {
				// comp is set only after the flag test passes, so it is still false when a flag
				// getter throws and this yields false.
				return comp;
			}
		} else {
			try {
				if (!(popBeanA.isPopIsEnt() == popBeanB.isPopIsEnt()
						&& popBeanA.isPopIsPer() == popBeanB.isPopIsPer()
						&& popBeanA.isPopIsJou() == popBeanB.isPopIsJou()
						&& popBeanA.isPopIsSil() == popBeanB.isPopIsSil() && popBeanA
						.isPopIsSup() == popBeanB.isPopIsSup())) {
					return false;

				} else {
					comp = true;
					if (popAobj1.equals(popBobj1)
							&& popAobj2.equals(popBobj2)
							&& popAobj3.equals(popBobj3)
							&& popAobj4.equals(popBobj4)
							&& popAobj5.equals(popBobj5)) {
						comp = true;
					} else {
						return false;
					}
				}
			} catch (FieldNotInitializedException ex) {
				return comp;
			}
		}
		return comp;
	}
}
