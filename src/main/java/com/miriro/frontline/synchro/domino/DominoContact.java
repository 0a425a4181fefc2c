/*
 * Wraps a Domino document as a Contact, tagging it with the contact form name in both
 * constructors. It has no href, postCopyItem reports false and preCopyItem does nothing.
 * setMiriRoID writes the id into a document field and drops any FrontlineException from that
 * write.
 */
package com.miriro.frontline.synchro.domino;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.Contact;
import com.miriro.frontline.synchro.SyncConstants;

import lotus.domino.Document;

public class DominoContact extends DominoItem implements Contact {

	public DominoContact() {
		formName = DominoConstants.CONTACT_FORM_NAME;
	}

	public DominoContact(Document doc) {
		this.doc = doc;
		formName = DominoConstants.CONTACT_FORM_NAME;
	}

	@Override
	public String getHref(){
		return null;
	};

	@Override
	public void setMiriRoID(String id) {
		// read back by the address book's clean (SyncManagerWorker.processContactForClean)
		try {
			setFieldValue(SyncConstants.MIRIRO_ID_ATTR, id);
		} catch (FrontlineException fe) {
		}
	}

	@Override
	public boolean postCopyItem(){
		return false;
	};

	@Override
	public void preCopyItem( ){
	}
}
