package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.helper.WebOperationBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see AbstractHelper and WebOperationBean.
 *
 */
public class WebOperationHelper extends WebOperationBaseHelper {

public WebOperationHelper(WebOperationBean webopp) {
    super(webopp);
}

/**
 * get a random unique code.
 * @param flContext
 * @param size
 * @return
 */
public static String getRandomUniqueCode(FlContext flContext, int size)
        throws SyntaxException, FrontlineException {
	// Passes context and size on unchanged; SyntaxException and FrontlineException from the base
	// helper are not caught here but propagate to the caller.
	return WebOperationBaseHelper.getRandomUniqueCode(flContext, size);
}

}
