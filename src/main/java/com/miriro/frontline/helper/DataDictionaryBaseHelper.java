package com.miriro.frontline.helper;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * Thin wrapper over the DataDictionary of one FlContext.
 */
public class DataDictionaryBaseHelper {

	private FlContext context = null;
	private DataDictionary dico = null;

	// ///////////////////////
	// DATA DICTIONARY //
	// ///////////////////////
	
	//the constructor
	public DataDictionaryBaseHelper(FlContext context) {
		this.context = context;
		// The dictionary is read once here and reused by every method.
		this.dico = context.getDataDictionary();
	}


	/**
	 * Get the name of a referential from the DataDictionary
	 * 
	 * @param fieldName
	 *            the name of the field that is bounded to the referential
	 * @param colName
	 *            the name of the referential in which the LinkTable's name of
	 *            the bounded field (i.e. the referential) has to be found
	 * @param valueId
	 *            the identifier of the referential name we are looking for
	 * @return the LinkTable's name of the bounded field
	 */
	public Object getRefDisp(HttpSession session, String fieldName,
			String colName, String valueId) throws FieldNotInitializedException,
			FrontlineException {
		// The field name is first resolved to its table ID, and the value is then read from that
		// table's column. The session argument is not used.
		String tabid = dico.getFieldByName(fieldName).getFldTabID();
		return dico.getRefDisp(tabid, colName, valueId);
	}

	/**
	 * Collect the referential in the DataDictionary except for the codes given
	 * as parameter
	 * 
	 * @param fieldName
	 *            the name of the field referential
	 * @param codeList
	 *            the list the code which must be excepted
	 * @return we return a Vector of Vectors, it can be seen as a Map which
	 *         contain for each key (the referential ID) and a vector of column
	 *         values
	 */
	public Vector getRefDispWithExceptCode(HttpSession session,
			String fieldName, Vector codeList)
			throws FieldNotInitializedException, FrontlineException {

		// get the referential
		Vector vectRef = dico.getRefList(session, fieldName);

		// no codes to exclude
		if (codeList == null || codeList.isEmpty())
			return vectRef;

		// get the ID of the code to except
		Vector exceptID = new Vector();
		// Each excluded code is turned into its referential ID, because the rows below are
		// compared by ID, not by code.
		for (Object code : codeList) {
			exceptID.addElement(dico.getRefIdByCode(fieldName, (String) code));
		}

		// Seek in the referential
		Vector result = new Vector();
		for (Object eltRef : vectRef) {
			// Column 0 of each row is its ID. Example: excluding a code whose ID is "7" drops
			// every row whose first element is "7".
			if (!exceptID.contains(((Vector) eltRef).get(0)))
				result.add(eltRef);
		}
		return result;
	}

	/**
	 * Linear scan over the rows. Column 0 is the ID and column 1 is the code. The first
	 * case-insensitive match wins, and null is returned when no row matches.
	 */
	public String getRefIdByCode(String tableRadOrID, String colName,
			String valueCode) throws FrontlineException {
		String refID = null;

		// read the referential
		Vector<Vector<String>> refList = dico.getRefList(tableRadOrID, colName);

		// seek the given code in the second column of the referential
		for (Vector<String> ref : refList) {
			// compare the two strings without considering the case
			if (ref.get(1).equalsIgnoreCase(valueCode)) {
				refID = ref.get(0);
				break;
			}
		}

		return refID;
	}
	

}
