/*
 * The constructor discards its object type, id and date range arguments, and execute always
 * returns a new empty list of wall posts.
 */
package com.miriro.frontline.controller.business.wall;

import com.miriro.frontline.WallPostBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BGetPostForObjectMOCK {
	private String  objType;
	private String objId;
	private Date fromDate;
	private Date toDate;
	public BGetPostForObjectMOCK(String objType,String objId,Date fromDate, Date toDate){

	}
	public List<WallPostBean> execute() {
		return new ArrayList<WallPostBean>();
	}
}
