package com.miriro.frontline.helper;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Specializes the generic merge helper for EnterpriseBean; its only real behaviour is the
 * post-merge cleanup. mergeWithSlave hands postMergeAction a clone taken before the merge, so the
 * slave ID read here is the pre-merge one.
 */
public class MergerEnterpriseBaseHelper extends MergerBaseHelper<EnterpriseBean> {
	private static final Log logger = LogFactory.getLog( MergerEnterpriseBaseHelper.class );

	public MergerEnterpriseBaseHelper(EnterpriseBean bean) {
		super(bean);
	}

	public void mergeWithSlaveAsLocation(EnterpriseBean slaveBean) {  }

	/**
	 * after a merge invalidate the identical found for this "bean" - this prevents discrepencies between
	 * the data following the merge (where a slave enterprise has been deleted)
	 */
	@Override
	public void postMergeAction(EnterpriseBean slaveBean) {
		// Starts as an empty string so the error log below can still print a value when reading
		// the ID fails.
		String slaveID = "";
		try {
			slaveID = slaveBean.getID();
			// Both columns are checked because the slave may sit on either side of a pair; errors
			// are only logged, so the merge result is still returned.
			BasicHelper.runSQLQueryUpdate(context, "DELETE FROM ENTIDENTICAL WHERE EIDENTID1=" + Utils.formatToSQL(context, slaveID)
				+ " OR EIDENTID2=" + Utils.formatToSQL(context, slaveID));
		}
		catch(FieldNotInitializedException fnie) {
			logger.warn("postMergeAction: the slave bean doesn't seem to have an id, which is unexpected");
		} catch (FrontlineException fe) {
			logger.error("exception occured in attempting to delete the irrelevant entries in EntIdentical for ID [" + slaveID + "]" +
					" after a merge (where the 'slave' isn't supposed to be no longer there)", fe);
		}
	}

}
