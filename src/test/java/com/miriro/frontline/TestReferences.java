/*
 * Adds a reference value to the test base through RefValuesBean and reloads the data dictionary,
 * so that lookups by code see it at once; remove() deletes the value and reloads again.
 */
package com.miriro.frontline;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Reference values a test adds to the test context's base (and the dictionary) for its own use, then removes.
 */
public final class TestReferences {

	private TestReferences() {
	}

	/** Adds the value code (Te1 the code, Te2 te2) to the reference table of this radical; returns its RefID. */
	public static String add(String radical, String code, String te2) throws Exception {
		return add(radical, code, te2, null);
	}

	/** The same, with Te3 te3 when not null. */
	public static String add(String radical, String code, String te2, String te3) throws Exception {
		FlContext context = TestContexts.get();
		Connection con = context.getConnection();
		String tabID;
		try {
			PreparedStatement ps = con.prepareStatement("SELECT TabID FROM Tables WHERE TabRadical = ?");
			ps.setString(1, radical);
			ResultSet rs = ps.executeQuery();
			// A radical with no row in Tables makes getString throw; the trimmed TabID is what
			// RefValuesBean is given.
			rs.next();
			tabID = rs.getString(1).trim();
		} finally {
			con.close();
		}
		RefValuesBean value = new RefValuesBean(context);
		value.setRefTabID(tabID);
		value.setRefVal(code);
		value.setRefTe1(code);
		value.setRefTe2(te2);
		if (te3 != null) value.setRefTe3(te3);
		value.save();
		// Reloaded after the save so the dictionary's lookups, such as getRefIdByCode, find the
		// new code.
		context.getDataDictionary().reload();
		return value.getID();
	}

	public static void remove(String refID) throws Exception {
		FlContext context = TestContexts.get();
		new RefValuesBean(refID, context).delete();
		context.getDataDictionary().reload();
	}
}
