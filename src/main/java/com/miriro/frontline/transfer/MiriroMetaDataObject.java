/*
 * Defines what a metadata-transfer handler must provide for one kind of BasicBean. It is first
 * given a source row through setSrcData and, when a comparison is made, the destination row
 * through setDestData. From its key fields and their values it builds a WHERE clause and looks up
 * the matching destination row and its object ID. It then compares the two rows into column-level
 * differences. It also produces modification and rollback SQL and a default policy flag for the
 * change.
 */
package com.miriro.frontline.transfer;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FrontlineException;

import java.util.ArrayList;
import java.util.HashMap;

//Generic interface for any objects that we want to support metadata transfer
public interface MiriroMetaDataObject<T extends BasicBean> {
	//Get list of key fields as one large string, ie. if the key field is "foo", return "foo"
	//if the key fields are "foo1" (PK1) and "foo2" (PK2), return "foo1_[foo2]"
	public String getKeyFieldString();
	
	//Return a list of key fields with no extra formatting as a list
	//ie. if key fields are "foo1" and "foo2", return array with two elements accordingly
	public ArrayList<String> getKeyFields();
	
	//Return list of large text fields that cannot be kept as a varchar2 in database
	public ArrayList<String> getLargeTextFields();
	
	//Set source data this object will be used against. Get methods should return values for this object going forward
	public void setSrcData(HashMap<String, Object> src);
	
	//Set consolidated data value for the destination object at the source object's creation date.
	//This is only applicable to destination objects being used in conjunction with setSrcData()
	//Necessary to see if the destination object has been modified directly from the consolidated reference
	//and if it needs to be "re-synced"
	public void setDestData(HashMap<String, Object> dest);
	
	//Retrieve a list of key values, ex. if key fields are "foo1" and "foo2" and the values are "foo1_val1"
	//and "foo2_val2" then return an array with two entries accordingly.
	public ArrayList<String> getKeyFieldValues();
	
	//Get a list of fields we are programmatically going to ignore when doing the object comparison
	public ArrayList<String> getIgnoreFields();

	//Next methods assume two objects, a source and a destination. This is generally the case when doing comparisons
	//or transformations between two databases.
	
	//Find differences between source and destination objects
	public ArrayList<MetaDataDiff> findDiffs()  throws FrontlineException;
	
	//Retrieve destination value
	public HashMap<String, Object> retrieveDestObject(ArrayList<String> keys);
	
	//Retrieve destination objectid field as a string to make the sql easier to build
	public String retrieveDestObjectID(ArrayList<String> keys);
	
	//Provide WHERE clause for the dest object based on the current source object's primary keys and pk values
	public String retrieveWhereClause();
	
	//Get default policy code for table
	//The default value is for moc modifications transfered from dev to prod
	//The param value is for moc modifications from reference to dev
	public boolean getDefaultPolicy(boolean bReference);
	
	//Return object name, ie. For ViewVcde return "ViewVcde"
	public String getObjectName();
	
	//Retrieve modification SQL for this object
	public String getModificationSQL();
	
	//Retrieve rollback SQL
	public String getRollbackSQL();
	
	/**
	 * Holds one column difference as package-private fields with no constructor or accessors, so
	 * only code in this package fills or reads them. Any field stays null until that code sets it.
	 */
	public static class MetaDataDiff {
		//Column name
		String fldSQL;
		
		//Source value
		String srcValue;
		
		//Destination value
		String destValue;
	}
}
