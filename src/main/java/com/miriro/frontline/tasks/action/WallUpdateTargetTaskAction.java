/*
 * Calls WallBusinessImpl.updateTarget with the task context. Any exception is logged by its
 * message and the task returns STATUS_WITH_ERROR; otherwise it returns STATUS_WITH_SUCCESS.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

public class WallUpdateTargetTaskAction extends FlTaskActionUnit {

	@Override
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		try {
			WallBusinessImpl wb = new WallBusinessImpl();
			wb.updateTarget(context);
		} catch (Exception e) {
			log(e.getMessage());
			return ETaskStatus.STATUS_WITH_ERROR;
		}
		return ETaskStatus.STATUS_WITH_SUCCESS;
	}

}
