package com.miriro.frontline.helper;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.custom.PopulationBeanExtension;
import com.miriro.frontline.helper.custom.PopulationHelper;

public class PopulationGenerationWarningAsAlert extends
		PopulationGenerationWarning {
	public PopulationGenerationWarningAsAlert(FlContext context,
			String actorIDtoWarn) {
		super(context, actorIDtoWarn);
	}

	/**
	 * Forwards to PopulationBeanExtension using the population's own context. A null popHelper
	 * (failed generation, logged by the generation thread) has no population to alert about.
	 */
	public void warnGenerationCompleted(PopulationHelper popHelper) {
		if (popHelper == null)
			return;
		PopulationBeanExtension.warnUserGenerationDone(popHelper.getBean()
				.getContext(), popHelper.getBean(), getActorToWarn());
	}

}
