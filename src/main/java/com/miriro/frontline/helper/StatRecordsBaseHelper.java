package com.miriro.frontline.helper;

import com.miriro.frontline.StatRecordsBean;

/**
 * Helper Base class for dealing with Common Statistic request features.
 */
public class StatRecordsBaseHelper extends BasicHelper<StatRecordsBean> {
	/**
	 * Adds no behaviour of its own; everything comes from BasicHelper.
	 */
	public StatRecordsBaseHelper(StatRecordsBean bean) {
		super(bean);
	}

}
