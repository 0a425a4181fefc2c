package com.miriro.frontline.synchro.domino;

import com.miriro.frontline.synchro.Contact;

import lotus.domino.Document;

/**
 * Both constructors set the form name to "Person".
 */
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
	}

	@Override
	public boolean postCopyItem(){
		// Always false.
		return false;
	};

	@Override
	public void preCopyItem( ){
	}
}
