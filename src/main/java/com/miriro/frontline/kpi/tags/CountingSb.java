/*
 * append only writes and incr only counts, so the caller calls incr once per item; e.g. it writes
 * a separator first only when getCount() is above 0.
 */
package com.miriro.frontline.kpi.tags;

/**
 * A string buffer that also counts the items its user declares (incr) while writing them, so a
 * separator can be put between items but not before the first.
 */
public class CountingSb {

	private StringBuilder sb = new StringBuilder();
	private int count = 0;

	public CountingSb append(Object o) {
		sb.append(o);
		return this;
	}

	public void incr() {
		count++;
	}

	public int getCount() {
		return count;
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}
