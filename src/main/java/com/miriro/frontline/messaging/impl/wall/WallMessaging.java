/*
 * Each getter returns the channel typed for one wall message class, covering post, object target,
 * config target, config-plus-object target and merge messages.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;

/**
 * Gives access to the wall messaging channels
 * 
 * 
 */
public interface WallMessaging {

    Channel<WallPostMessage> getPostChannel() throws FrontlineException;
    Channel<WallObjTargetMessage>  getObjTargetChannel() throws FrontlineException ;
    Channel<WallConfigTargetMessage> getConfigTargetChannel() throws FrontlineException ;
    Channel<WallConfigObjTargetMessage> getConfigObjTargetChannel() throws FrontlineException ;
    /**
     * Unlike the other four getters, this one declares FrontlineMessagingException rather than
     * FrontlineException.
     */
    Channel<WallMergerMessage> getMergeChannel() throws FrontlineMessagingException;
}
