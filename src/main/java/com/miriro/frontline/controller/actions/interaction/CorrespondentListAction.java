/*
 * Builds the data for a page that lists the people involved in one interaction. execute reads the
 * interaction named by the "id" request parameter or attribute. It then fills one sorted map from
 * enterprise to person list: each correspondent goes under its own enterprise, its person's
 * enterprise or a shared empty-enterprise key, and all actors go under one actor-enterprise key.
 * Each lookup helper returns null instead of throwing when a record is missing, unreadable or
 * denied, so bad ids are skipped rather than failing the request. The filled map also yields a
 * semicolon-joined e-mail string, and both are stored as request attributes.
 */
package com.miriro.frontline.controller.actions.interaction;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.beandefaultpages.BeanDefaultPagesService;
import com.miriro.frontline.services.beandefaultpages.BeanOperationUri;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CorrespondentListAction extends Action {
	private static final Log logger = LogFactory.getLog(CorrespondentListAction.class);

	/**
	 * Supplies the read-page URI attached to each listed person and enterprise.
	 */
	@Inject
	private BeanDefaultPagesService beanDefaultPagesService;

	/**
	 * Loads the interaction identified by "id", groups its correspondents and
	 * actors by enterprise into "correspondentsByEnterprise" and exposes all
	 * their e-mails as "mailToAll".<br>
	 * return "failure" if the interaction cannot be read, "success" otherwise
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);

		String id = flRequest.getRequestParameterOrAttribute("id");
		// A blank id fails before any database read.
		if (StringUtils.isBlank(id)) {
			return "failure";
		}

		InteractionBean interactionBean = getInteractionById(request, id);
		if (interactionBean == null) {
			return "failure";
		}

		// Guava's newTreeMap uses the natural ordering of CorEnterprise, so groups come out in
		// that order and keys that compare equal share a single list.
		Map<CorEnterprise, List<CorPerson>> correspondents = Maps.newTreeMap();
		// Correspondents are added before actors, and appendActors uses put, so it replaces any
		// list already stored under the actor-enterprise key.
		appendCorrespondents(interactionBean, correspondents);
		appendActors(flRequest.getSession(), interactionBean, correspondents);

		String mailToAll = getMailWithAllEmail(correspondents);

		flRequest.setAttribute("correspondentsByEnterprise", correspondents);
		flRequest.setAttribute("mailToAll", mailToAll);

		return "success";
	}

	/**
	 * Joins every non-blank e-mail across all groups in map order, each followed by ";", and skips
	 * null entries. For example, persons with "a@x", a blank e-mail and "b@y" give "a@x;b@y;", and
	 * an empty map gives "".
	 */
	private String getMailWithAllEmail(Map<CorEnterprise, List<CorPerson>> correspondentsByEnt) {
		StringBuilder builder = new StringBuilder("");

		for (List<CorPerson> correspondents : correspondentsByEnt.values()) {
			for (CorPerson correspondent : correspondents) {
				if (correspondent == null) {
					continue;
				}

				String email = correspondent.getEmail();
				if (StringUtils.isBlank(email)) {
					continue;
				}

				builder.append(email);
				builder.append(";");
			}
		}

		return builder.toString();
	}

	/**
	 * Building the bean reads with the session, and getID throws FieldNotInitializedException when
	 * no record was loaded. That case and both lookup failures are logged, and null is returned,
	 * which execute turns into "failure".
	 */
	private InteractionBean getInteractionById(HttpServletRequest request, String id) {
		try {
			InteractionBean bean = new InteractionBean(id, request.getSession());
			bean.getID();     //check for FieldNotInitialized
			return bean;
		} catch (FieldNotInitializedException e) {
			logger.error("No interaction with id [" + id + "]", e);
		} catch (FrontlineException e) {
			logger.error("Error retrieving interaction with id [" + id + "]", e);
		} catch (AccessDeniedException e) {
			logger.error("Error retrieving interaction with id [" + id + "]", e);
		}

		return null;
	}

	/**
	 * Actor ids whose bean can't be read are dropped. If at least one id exists, the actor group
	 * is stored even when it ends up empty. If the interaction's actor-id field is not
	 * initialized, no actor group is added at all.
	 */
	private void appendActors(HttpSession session, InteractionBean interactionBean,
			Map<CorEnterprise, List<CorPerson>> correspondents) {

		try {
			List<CorPerson> actors = Lists.newArrayList();

			Vector<String> actIDs = interactionBean.getIntActID();
			for (String actID : actIDs) {
				ActorBean actor = getActor(actID);
				if (actor != null) {
					CorActorBean actorWrapper = new CorActorBean(actor);
					actors.add(actorWrapper);
				}
			}

			CorEnterprise entAct = CorStaticEnterprise.getActorEnterprise();
			correspondents.put(entAct, actors);
		} catch (FieldNotInitializedException act) {
		}
	}

	/**
	 * If the interaction's correspondent-id field is not initialized, nothing is added. Unreadable
	 * correspondents are skipped one by one.
	 */
	private void appendCorrespondents(InteractionBean interactionBean,
			Map<CorEnterprise, List<CorPerson>> correspondents) {

		try {
			Vector<String> corIDs = interactionBean.getIntCorID();
			for (String corID : corIDs) {
				CorrespondentBean correspondentBean = getCorrespondent(corID);
				if (correspondentBean != null) {
					appendCorrespondent(correspondentBean, correspondents);
				}
			}
		} catch (FieldNotInitializedException act) {

		}
	}

	/**
	 * The person is resolved first because the enterprise fallback needs it. A correspondent
	 * without a resolvable enterprise goes under the shared empty-enterprise key. The group is
	 * created even when the person is null, so such a correspondent can leave an enterprise with
	 * an empty list.
	 */
	private void appendCorrespondent(CorrespondentBean correspondentBean,
			Map<CorEnterprise, List<CorPerson>> correspondents) {

		CorPersonBean perDis = toPerson(correspondentBean);
		CorEnterprise entDis = toEntreprise(correspondentBean, perDis);
		if (entDis == null) {
			entDis = CorStaticEnterprise.getEmptyEnterprise();
		}

		if (!correspondents.containsKey(entDis)) {
			correspondents.put(entDis, Lists.<CorPerson> newArrayList());
		}

		if (perDis != null) {
			correspondents.get(entDis).add(perDis);
		}
	}

	/**
	 * Returns null when the correspondent has no person id or the person can't be read. If only
	 * the read-page URI fails, the person is still returned, with a null URI.
	 */
	private CorPersonBean toPerson(CorrespondentBean correspondentBean) {
		try {
			String perID = correspondentBean.getCorPerID();
			PersonBean person = getPerson(perID);
			if (person == null) {
				return null;
			}

			try {
				BeanOperationUri uri = beanDefaultPagesService.getReadOperationDescriber(person);
				return new CorPersonBean(person, uri.getUri());
			} catch (FrontlineException e) {
				logger.error("Error retrieving read uri page for the person with id[" + perID + "]", e);
				return new CorPersonBean(person, null);
			}
		} catch (FieldNotInitializedException e) {
			return null;
		}
	}

	/**
	 * The correspondent's own enterprise is tried first, then the person's enterprise. A failure
	 * to get the read URI makes this return null, so the caller files the correspondent under the
	 * empty enterprise.
	 */
	private CorEnterprise toEntreprise(CorrespondentBean correspondentBean, CorPersonBean perDis) {
		try {
			String entID = correspondentBean.getCorEntID();
			EnterpriseBean enterprise = getEnterprise(entID);
			if (enterprise == null && perDis != null) {
				enterprise = getPersonEnterprise(perDis);
			}

			if (enterprise == null) {
				return null;
			}

			BeanOperationUri uri = beanDefaultPagesService.getReadOperationDescriber(enterprise);
			return new CorEnterpriseBean(enterprise, uri.getUri());
		} catch (FieldNotInitializedException e) {
		} catch (FrontlineException e) {
			logger.error("Error retrieving person", e);
		}

		return null;
	}

	private EnterpriseBean getPersonEnterprise(CorPersonBean perDis) {
		try {
			// Reads the wrapper's person field directly.
			return perDis.person.getPerEnterprise();
		} catch (FieldNotInitializedException e) {
			return null;
		} catch (FrontlineException e) {
			logger.info("Error retrieving PerEnterprise of the person[" + perDis.getId() + "]", e);
			return null;
		}
	}

	/**
	 * This lookup and the three after it read with the action's context rather than the session.
	 * Each one logs FrontlineException as an error and AccessDeniedException as a warning, and
	 * returns null in both cases.
	 */
	private ActorBean getActor(String actID) {
		try {
			ActorBean bean = new ActorBean(actID, getContext());
			return ckeckBean(bean);
		} catch (FrontlineException e) {
			logger.error("Error retrieving actor[" + actID + "", e);
			return null;
		} catch (AccessDeniedException e) {
			logger.warn("Error retrieving actor[" + actID + "", e);
			return null;
		}
	}

	private CorrespondentBean getCorrespondent(String corID) {
		try {
			CorrespondentBean bean = new CorrespondentBean(corID, getContext());
			return ckeckBean(bean);
		} catch (FrontlineException e) {
			logger.error("Error retrieving Correspondent[" + corID + "]", e);
			return null;
		} catch (AccessDeniedException e) {
			logger.warn("Error retrieving Correspondent[" + corID + "]", e);
			return null;
		}
	}

	private EnterpriseBean getEnterprise(String entID) {
		try {
			EnterpriseBean bean = new EnterpriseBean(entID, getContext());
			return ckeckBean(bean);
		} catch (FrontlineException e) {
			logger.error("Error retrieving Enterprise[" + entID + "]", e);
			return null;
		} catch (AccessDeniedException e) {
			logger.warn("Error retrieving Enterprise[" + entID + "]", e);
			return null;
		}
	}

	private PersonBean getPerson(String perID) {
		try {
			PersonBean bean = new PersonBean(perID, getContext());
			return ckeckBean(bean);
		} catch (FrontlineException e) {
			logger.error("Error retrieving Perso[" + perID + "]", e);
			return null;
		} catch (AccessDeniedException e) {
			logger.warn("Error retrieving Perso[" + perID + "]", e);
			return null;
		}
	}

	/**
	 * Returns the bean only if its ID was loaded, and null otherwise, so callers need a single
	 * null check.
	 */
	private <T extends BasicBean> T ckeckBean(T bean) {
		try {
			bean.getID();
			return bean;
		} catch (FieldNotInitializedException e) {
			return null;
		}
	}

}
