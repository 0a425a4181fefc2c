/*
 * Values a read-page template reads: its title, bean variable, actions and button labels.
 */
package com.miriro.frontline.util.filegenerator.values;

import java.util.List;

public interface IValuesReadPage {
	String getJSPTitle();
	String getVarBean();
	List<? extends IValuesActionJSP> getActions();
	String getButtonDelete();
	String getButtonEdit();
}
