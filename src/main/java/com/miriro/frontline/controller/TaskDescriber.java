/*
 * Tags describers with a task kind: INITIALIZER (0) or SUBACTION (1).
 */
package com.miriro.frontline.controller;

public interface TaskDescriber {
    public static final int INITIALIZER = 0;
    public static final int SUBACTION   = 1;
    public int getTaskType();

}
