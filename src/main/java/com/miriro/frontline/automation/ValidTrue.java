package com.miriro.frontline.automation;

import com.miriro.frontline.JConstraints;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cette classe de validation assure que toutes les opérations sont validées.
 */

public class ValidTrue extends JConstraints {

	private static final Log logger = LogFactory.getLog(ValidTrue.class);

	@Override
	public boolean isValid(Hashtable h) {
		// Every operation is accepted, whatever h holds, including null.
		return true;
	}
}
