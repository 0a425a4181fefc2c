/*
 * Checked exception for wall messaging that adds nothing to Exception and has only the implicit
 * no-argument constructor.
 */
package com.miriro.frontline.messaging.impl.wall;

public class WallMessageException extends Exception {

	
}
