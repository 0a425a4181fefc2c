/*
 * Information panel helper that adds nothing and only passes its InformationPanelBean on to
 * InformationPanelBaseHelper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.InformationPanelBean;
import com.miriro.frontline.helper.InformationPanelBaseHelper;

public class InformationPanelHelper extends InformationPanelBaseHelper {
	public InformationPanelHelper(InformationPanelBean infoPanel) {
		super(infoPanel);
	}
}
