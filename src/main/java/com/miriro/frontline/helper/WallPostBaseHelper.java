/*
 * Gives WallPostBean the shared BasicHelper wrapping so that WallPostHelper can extend it.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.WallPostBean;

/**
 * WallPostBaseHelper
 */
public class WallPostBaseHelper extends BasicHelper<WallPostBean> {

	/**
	 * WallPostBaseHelper constructor
	 * 
	 * @param wallPost
	 */
	public WallPostBaseHelper(WallPostBean wallPost) {
		super(wallPost);
	}
}
