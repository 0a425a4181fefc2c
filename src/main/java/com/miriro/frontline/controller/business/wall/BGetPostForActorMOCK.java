/*
 * Ignores the date range it is given; execute always returns a new empty wall post list.
 */
package com.miriro.frontline.controller.business.wall;

import com.miriro.frontline.WallPostBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BGetPostForActorMOCK {
	public BGetPostForActorMOCK(Date fromDate,Date toDate){

	}
	public List<WallPostBean> execute() {
		return new ArrayList<WallPostBean>();
	}
}
