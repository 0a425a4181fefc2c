package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TrashReportBean;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.TrashReportBaseHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see AbstractHelper and TrashReportBean.
 *
 */
public class TrashReportHelper extends TrashReportBaseHelper {

/**
 * Protected, so subclasses can log under this class's logger.
 */
protected static final Log logger = LogFactory.getLog(TrashReportHelper.class);

public TrashReportHelper(TrashReportBean bean) {
    super(bean);
}

/** Runs an SQL count query through BasicHelper.
 * @param flContext the context
 * @param sql the count query
 * @param param the alias of the count column
 * @return the count
 * @throws FrontlineException
 */
public static int runSQLCount(FlContext flContext, String sql, String param) throws FrontlineException {
	// Runs through BasicHelper, not the parent helper; any FrontlineException it raises passes
	// straight to the caller.
	return BasicHelper.runSQLCount(flContext, sql, param);
}

}
