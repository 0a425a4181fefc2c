/*
 * Abstract base for subscribers that adds nothing beyond the Subscriber contract.
 */
package com.miriro.frontline.messaging.api;

public abstract class AbstractWallEventSubscriber<T extends MiriroEventMessage> implements Subscriber<T> { }
