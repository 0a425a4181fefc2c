/*
 * Helper for referential values that works out the next free position in a referential table,
 * spacing positions ten apart.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.Utils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RefValuesBaseHelper extends BasicHelper<RefValuesBean> {

	protected static final Log logger = LogFactory.getLog(RefValuesBaseHelper.class);
	
	public static int getNextRefPosition(FlContext context, String tabID) {
		int maxpos = 0;
		try {
			maxpos = runSQLCount(context, "SELECT MAX(RefPos) AS maxpos__ FROM Refvalues WHERE RefTabID=" + Utils.formatToSQL(context, tabID), "maxpos__");
			// The current maximum is rounded up to the next multiple of ten strictly above it: 37
			// gives 40, 40 gives 50 and 0 gives 10.
			maxpos = (maxpos/10+1)*10;
		} catch (Exception e) {
			maxpos = 0;
			logger.error("couldn't get the max position of referential");
		}

    	return maxpos;
	}

    /**
     * Constructor
     * @param refValues
     */
    public RefValuesBaseHelper(RefValuesBean refValues) {
        super(refValues);



    }

}
