/*
 * Values an edit-page template reads: its title, links, bean class and variable, and its actions.
 */
package com.miriro.frontline.util.filegenerator.values;

import java.util.List;

public interface IValuesEditPage {
	String getJSPTitle();
	String getBigTabLink();
	String getClassBean();
	String getFormLink();
	String getVarBean();
	List<? extends IValuesActionJSP> getActions();
}
