/*
 * Orders texts case-insensitively and breaks ties case-sensitively: e.g. "abc" comes before "Abd",
 * and "Abc" comes before "abc" because 'A' sorts before 'a', so a TreeSet keeps both.
 */
package com.miriro.frontline.helper;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders texts alphabetically without regard to case; texts differing only by case keep a fixed
 * order between them, so a TreeSet merges only identical texts. Null comes first.
 */
public class TreeSetComparator implements Comparator<String>, Serializable {

	private static final long serialVersionUID = 1L;

	public int compare(String s1, String s2) {
		if (s1 == null || s2 == null)
			return (s1 == null) ? ((s2 == null) ? 0 : -1) : 1;
		int result = s1.compareToIgnoreCase(s2);
		return (result != 0) ? result : s1.compareTo(s2);
	}
}
