package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SelectionModelBean;
import com.miriro.frontline.helper.SelectionModelBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and SelectionModelBean.
 *
 */
public class SelectionModelHelper extends SelectionModelBaseHelper {

/**
 * Only forwards the bean to SelectionModelBaseHelper; no extra state is kept here.
 */
public SelectionModelHelper(SelectionModelBean bean) {
    super(bean);
}

/**
 * Gets the code of the person e-mailing tracking model.
 *
 * @param flContext the context
 * @return the model code
 */
public static String getModelCodeForPersonEmailingTracking(FlContext flContext){
	// Each static getter below hides the SelectionModelBaseHelper method of the same name and
	// returns its result unchanged, so callers can reach these codes through this class.
	return SelectionModelBaseHelper.getModelCodeForPersonEmailingTracking(flContext);
}

/**
 * Gets the code of the silhouette e-mailing tracking model.
 *
 * @param flContext the context
 * @return the model code
 */
public static String getModelCodeForSilhouetteEmailingTracking(FlContext flContext){
	return SelectionModelBaseHelper.getModelCodeForSilhouetteEmailingTracking(flContext);
}

/**
 * Gets the code of the person unsubscribe e-mailing tracking model.
 *
 * @param flContext the context
 * @return the model code
 */
public static String getModelCodeForUnsubscribePersonEmailingTracking(FlContext flContext){
	return SelectionModelBaseHelper.getModelCodeForUnsubscribePersonEmailingTracking(flContext);
}

/**
 * Gets the code of the silhouette unsubscribe e-mailing tracking model.
 *
 * @param flContext the context
 * @return the model code
 */
public static String getModelCodeForUnsubscribeSilhouetteEmailingTracking(FlContext flContext){
	return SelectionModelBaseHelper.getModelCodeForUnsubscribeSilhouetteEmailingTracking(flContext);
}

/**
 * Gets the group id of the e-mail link tracking models.
 *
 * @return the model group id
 */
public static String getEmailLinkTrackingModelGroupId() {
	// Unlike the model-code getters above, this takes no context, so the group id does not depend
	// on one.
	return SelectionModelBaseHelper.getEmailLinkTrackingModelGroupId();
}



}
