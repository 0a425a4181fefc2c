/*
 * Values for Java generation, which give access to the described object only.
 */
package com.miriro.frontline.util.filegenerator.values;

public interface IValuesJava {
	IValuesObject getObject();
}
