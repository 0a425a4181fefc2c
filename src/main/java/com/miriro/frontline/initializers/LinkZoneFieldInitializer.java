package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.LinkZoneFieldBean;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>LinkZoneFieldInitializer</code> is the initializer that resets the
 * properties of a <code>LinkZoneFieldBean</code> on request.
 */
public class LinkZoneFieldInitializer extends GenericInitializer {
    private static final Log logger = LogFactory.getLog(LinkZoneFieldInitializer.class);

	/**
	 * Resets the link properties when <code>_reset</code> is "1".
	 * 
	 * @param _req   HttpServletRequest as it is received by the initializer.
	 * @param _bb    The link bean.
	 * @param _reset "1" to reset the link.
	 */
	public void resetLink(
		HttpServletRequest _req, BasicBean _bb,
		String _reset) {
			// The class must match exactly, so subclasses of LinkZoneFieldBean are ignored.
			if (_bb == null || ! _bb.getClass().equals(LinkZoneFieldBean.class)) {
				// Strange context : do nothing
				return;
			}
			
			// Only the exact string "1" triggers a reset. Null or any other value does nothing.
			if (! "1".equals(_reset)) {
				// Nothing to do
				return;
			}
			
			LinkZoneFieldBean link = (LinkZoneFieldBean)_bb;
			link.resetProperties();
	}
}
