/*
 * Link names, JSP file paths, type and list name that templates use for the pages of one object.
 */
package com.miriro.frontline.util.filegenerator.values;

public interface IValuesMapping {
	String getLink_edit();
	String getFile_readAction();
	String getFile_read();
	String getLink_delete();
	String getType();
	String getLink_read();
	String getFile_edit();
	String getFile_editAction();
	String getLink_creation();
	String getLink_save();
	String getList_name();
}
