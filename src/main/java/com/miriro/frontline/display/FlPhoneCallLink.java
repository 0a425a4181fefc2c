package com.miriro.frontline.display;

public class FlPhoneCallLink extends FlValue {

	private FlPhone phoneNumber;
	private String typObject;
	private String idObject;


	/**
	 * doCall receives the number, the object type and the object id, each in single quotes. That
	 * is why every argument goes through escapeJs. Each argument is inserted without padding.
	 */
	private static final String linkPhoneCall = "javascript:doCall('%1$s', '%2$s', '%3$s')";
	
	public FlPhoneCallLink(FlPhone phoneNumber, String typObj,
			String idObj) throws FlPhoneException {

		// Declares FlPhoneException but throws nothing itself. The exception comes from building
		// the FlPhone.
		this.phoneNumber = phoneNumber;
    idObject = idObj;
    typObject = typObj;
	}

	
	public String getTypObject() {
		return typObject;
	}

	public void setTypObject(String typObject) {
		this.typObject = typObject;
	}

	public String getIdObject() {
		return idObject;
	}

	public void setIdObject(String idObject) {
		this.idObject = idObject;
	}

	public String createLinkToEditorMail() {

		// Calls FlPhone.toString() directly. A null phone number throws here, while toString()
		// below prints "null".
		return String.format(linkPhoneCall, escapeJs(phoneNumber.toString()), escapeJs(typObject), escapeJs(idObject));

	}

	/**
	 * Same escaping as in FlEmailAdressLink: single-quoted JavaScript literal inside an HTML
	 * attribute.
	 */
	private static String escapeJs(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '<': sb.append("\\x3C"); break;
			case '>': sb.append("\\x3E"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeHtml(String value) {
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 
	 * @param phoneNumber Le numero de telephone
	 * @param typObjMod type de l'objet lié
	 * @param idObjMod Id de l'objet lié
	 * @return le lien HTML d'appel, ou une chaine vide si le numero est invalide
	 */
	public static String getLinkToCall(String phoneNumber, String typObjMod, String idObjMod){
	  try {
	    FlPhoneCallLink flPhoneCallLink = new FlPhoneCallLink(new FlPhone(phoneNumber), typObjMod, idObjMod);
	    FlUrl flUrl = new FlUrl(flPhoneCallLink.toString() );
	    // The FlPhone constructor throws FlPhoneException for a rejected number, which yields "".
	    // Any other failure prints a trace and also yields "".
	    return (new FlLink(flUrl, escapeHtml(phoneNumber), true)).toStringForWeb();
	  } catch (FlPhoneException e) {
	    
	  } catch (Exception e) {
	    e.printStackTrace();
	  }
	  return "";
	}
	
	public String toString() {

		return String.format(linkPhoneCall, escapeJs(phoneNumber), escapeJs(typObject), escapeJs(idObject));

	}

        @Override
        public String toStringForWeb() {
                       return toString();
        }

}
