/*
 * Immutable pair of field names. toString gives the field alone when fob is null or empty, and
 * otherwise field and fob joined by a colon: EntParentID with fob EntOwner gives
 * "EntParentID:EntOwner".
 */
package com.miriro.frontline.wall;

/**
 * One configured link of a wall event: field is a field of the published bean that points to
 * other objects; fob, when not empty, is a field of those objects followed one step further. The
 * post is then also linked to the objects found at the end of that path.
 */
public class WallFob {
	private final String field;
	private final String fob;

	public WallFob(String field, String fob) {
		this.field = field;
		this.fob = fob;
	}

	public String getField() {
		return field;
	}

	public String getFob() {
		return fob;
	}

	@Override
	public String toString() {
		return (fob == null || fob.length() == 0) ? field : field + ":" + fob;
	}
}
