/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.miriro.frontline.display;

public class LabelManager {

}
