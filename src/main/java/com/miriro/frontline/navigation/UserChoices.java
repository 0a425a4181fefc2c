/*
 * Holds a return link to a list and a set of entries, and renders them as HTML.
 * toString(FlRequest) writes the return paragraph when both list and its label are set, then one
 * list item per entry. Each entry draws its own link through the same FlRequest. UserChoiceEntry,
 * an inner class, carries a bean type, label, URL, force flag and id.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.Utils;

import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserChoices {
	private static final Log logger = LogFactory.getLog(UserChoices.class);

	private String list;

	private String listLabel;

	private Set<UserChoiceEntry> userChoiceEntries;

	public UserChoices() {
	}

	public UserChoices(String list, String listLabel,
			Set<UserChoiceEntry> userChoiceEntries) {
		super();
		this.list = list;
		this.listLabel = listLabel;
		this.userChoiceEntries = userChoiceEntries;
	}

	public String getList() {
		return list;
	}

	public void setList(String list) {
		this.list = list;
	}

	public Set<UserChoiceEntry> getUserChoiceEntries() {
		return userChoiceEntries;
	}

	public void setUserChoiceEntries(Set<UserChoiceEntry> userChEntries) {
		this.userChoiceEntries = userChEntries;
	}

	public String getListLabel() {
		return listLabel;
	}

	public void setListLabel(String listLabel) {
		this.listLabel = listLabel;
	}

	public String toString(FlRequest flRequest) {
		StringBuffer sb = new StringBuffer();
		// Both list and listLabel are needed; if either is null, the return link is dropped.
		if (this.list != null && this.listLabel != null) {
			sb.append("<p>Retourner &agrave; <a href=\""
					+ flRequest.computeURL(this.list) + "\">" + this.listLabel
					+ "</a> </p><br />");
		}
		String currBeanType = null;
		String prevBeanType = "";
		// The intro paragraph opens only when there is at least one entry.
		if (!this.userChoiceEntries.isEmpty()) {
			sb.append("<p>Acc&eacute;der aux fiches de : <ul> ");
		}
		for (UserChoiceEntry userChoiceEntry : this.userChoiceEntries) {
			currBeanType = userChoiceEntry.getBeanType();
			logger.debug("Previous is a " + prevBeanType + " while current is a "
					+ currBeanType);
			// A bean type is written as a heading only when it differs from the previous entry's
			// type, so types A, A, B give A, two items, then B. Grouping therefore follows the
			// set's iteration order.
			if (!currBeanType.equals(prevBeanType)) {
				sb.append(currBeanType);
				prevBeanType = currBeanType;
			} else {
				prevBeanType = currBeanType;
			}
			sb.append("<li>" + userChoiceEntry.toString(flRequest));
		}
		sb.append("</li></p>");
		return sb.toString();
	}

	public class UserChoiceEntry {
		private String beanType;

		private String label;

		private String url;

		private Boolean force;

		private String id;

		/**
		 * force starts as FALSE rather than null when an entry is built empty.
		 */
		public UserChoiceEntry() {
			this.force = Boolean.FALSE;
		}

		public UserChoiceEntry(String beanType, String label, String url,
				Boolean force, String id) {
			super();
			// Fields are assigned directly, so the leading slash that setUrl adds is not applied
			// to a URL given here.
			this.beanType = beanType;
			this.label = label;
			this.url = url;
			this.id = id;
			setForce(force);
		}

		public String getBeanType() {
			return beanType;
		}

		public void setBeanType(String beanType) {
			this.beanType = beanType;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			// Prefixes a slash to relative values, so "list.do" becomes "/list.do"; null passes
			// through.
			if (url != null && !url.startsWith("/")) {
				url = "/" + url;
			}
			this.url = url;
		}

		public Boolean isForce() {
			return force;
		}

		public void setForce(Boolean force) {
			this.force = force;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String toString(FlRequest flRequest) {
			StringBuffer str = new StringBuffer();
			// With a URL, the escaped label becomes a link. With a null or empty URL, the label is
			// followed by the id in plain text.
			if (!StringUtils.isEmpty(this.url)) {
				str.append("<a href=\"" + flRequest.computeURL(this.url)
						+ "\">"
						+ Utils.formatToWeb(this.label, Boolean.FALSE.booleanValue())
						+ "</a> <br />");
			} else {
				str.append(Utils.formatToWeb(this.label, Boolean.FALSE.booleanValue()));
				str.append(" id = " + this.id);
			}
			return str.toString();
		}
	}

}
