/*
 * Constant names must match the event type attribute of the wall configuration exactly.
 */
package com.miriro.frontline.wall;

/**
 * Change on a bean that can produce a wall post. Messages carry the constant name (toString) and
 * read it back with valueOf.
 */
public enum WallEvent {
	CREATION, MODIFICATION, DELETE
}
