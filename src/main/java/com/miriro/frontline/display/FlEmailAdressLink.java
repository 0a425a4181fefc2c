/*
 * Builds a javascript: link that opens a mail editor pop-up, passing the address, recipient id,
 * object id and object SQL type as query parameters to the mail action. Each value is escaped for
 * a single-quoted JavaScript string before it goes into the template. The static helpers check the
 * address through FlEmailAdress, wrap the script in FlUrl and then in an onclick FlLink. They
 * return an empty string when any step fails.
 */
package com.miriro.frontline.display;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.display.exception.FlEmailAdressException;
import com.miriro.frontline.grid.functions.SyntaxActions;

import javax.servlet.http.HttpSession;

public class FlEmailAdressLink extends FlValue {

	private FlEmailAdress email;
	private String typModObject;
	private String idModObject;
	private String idDestinataire;
	private String context;
	/**
	 * Placed after the context in the template, so context "app" gives
	 * "app/mail_messages.fl?&destID=...".
	 */
	private static final String MAPACTION = "/mail_messages.fl?";

	/**
	 * Arguments: 1 action path, 2 address, 3 destID, 4 ObjID, 5 ObjSql, 6 context prefix. "%n$s"
	 * inserts each value without padding, so "7" stays "7". Only the address goes through
	 * encodeURIComponent in the browser. The context is placed in front of the action path.
	 */
	private static final String linkWysiwig = "javascript:window.open('%6$s%1$s&destID=%3$s&ObjID=%4$s&ObjSql=%5$s&email=' + encodeURIComponent('%2$s'), 'EMAIL', 'menubar=no,status=no,toolbar=no,scrollbars=yes,resizable=yes,width=700,height=270');";
	
	public FlEmailAdressLink(FlEmailAdress mail, String typObjMod,
			String idObjMod, String idDest, String context)
			throws FlEmailAdressException {

		email = mail;
		idDestinataire = idDest;
		idModObject = idObjMod;
		typModObject = typObjMod;
		this.context = context;
	}

	

	public String getEmail() {
		return email.getEmailAdress();
	}

	/**
	 * A new FlEmailAdress is built first, so an invalid address throws before the field changes
	 * and the old address stays.
	 */
	public void  setEmail(String email) throws FlEmailAdressException {
		this.email = new FlEmailAdress(email);
	}


	public String getTypModObject() {
		return typModObject;
	}

	public void setTypModObject(String typModObject) {
		this.typModObject = typModObject;
	}

	public String getIdModObject() {
		return idModObject;
	}

	public void setIdModObject(String idModObject) {
		this.idModObject = idModObject;
	}

	public String getIdDestinataire() {
		return idDestinataire;
	}

	public void setIdDestinataire(String idDestinataire) {
		this.idDestinataire = idDestinataire;
	}

	public String createLinkToEditorMail() {

		return String.format(linkWysiwig, MAPACTION, escapeJs(getEmail()),
				escapeJs(getIdDestinataire()), escapeJs(getIdModObject()),
				escapeJs(getTypModObject()), escapeJs(context));

	}

	/**
	 * Escapes for a single-quoted JavaScript string: O'Brien becomes O\'Brien, and < and > become
	 * \x3C and \x3E so a value cannot close an enclosing script tag. A null value turns into the
	 * text "null".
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

	/**
	 * Returns null for null. Otherwise it replaces the five HTML-special characters with entities,
	 * so "a<b" becomes "a&lt;b".
	 */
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
   * @param context
   * @param mail
   * @param typObjMod type de l'objet modifie
   * @param idObjMod id de l'objet modifie
   * @param idDest id du destinataire du mail
   * @return le lien HTML vers l'editeur de mail, ou une chaine vide si l'adresse est invalide
   */
  public static String getLinkToEditorMail(FlContext context, String mail, String typObjMod, String idObjMod, String idDest){
    try {
      // An invalid address makes FlEmailAdress throw here. The exception is caught below and the
      // method returns the empty string.
      FlEmailAdressLink flEmailAdressLink = new FlEmailAdressLink(new FlEmailAdress(mail), typObjMod, idObjMod, idDest, context.getContextName());
      FlUrl flUrl = new FlUrl(flEmailAdressLink.toString() );
      // The address is HTML-escaped for the visible link text, because FlLink inserts display text
      // unchanged.
      return (new FlLink(flUrl, escapeHtml(mail), true)).toString();
    } catch (FlEmailAdressException e) {
      
    } catch (Exception e) {
      e.printStackTrace();
    }
      return "";
  }
     
  
  /**
   * Same flow as getLinkToEditorMail, but the visible part comes from
   * SyntaxActions.getIconAltAndTitleText for the named icon, with the address passed as its last
   * two arguments.
   */
  public static String getLinkWithIconToEditorMail(HttpSession session, FlContext context, String iconName, String mail, String typObjMod, String idObjMod, String idDest){
    try {
      FlEmailAdressLink flEmailAdressLink = new FlEmailAdressLink(new FlEmailAdress(mail), typObjMod, idObjMod, idDest, context.getContextName());
      FlUrl flUrl = new FlUrl(flEmailAdressLink.toString() );
      return (new FlLink(flUrl, SyntaxActions.getIconAltAndTitleText(session, iconName, mail, mail), true)).toString();
      
    } catch (FlEmailAdressException e) {
      
    } catch (Exception e) {
      e.printStackTrace();
    }
      return "";
  }

	/**
	 * Produces the same text as createLinkToEditorMail. The static helpers use this form through
	 * FlUrl.
	 */
	public String toString() {

		return String.format(linkWysiwig, MAPACTION, escapeJs(getEmail()),
				escapeJs(getIdDestinataire()), escapeJs(getIdModObject()),
				escapeJs(getTypModObject()), escapeJs(context));

	}

	public static void main(String[] args) {
	

	}



        @Override
        public String toStringForWeb() {
                       return toString();
        }
}
