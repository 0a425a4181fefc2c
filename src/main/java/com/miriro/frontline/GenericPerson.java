/*
 * Contract for a person record with names, address lines Ad1 to Ad3, city, zip, CivID, CtrID,
 * phone, mobile, fax and mail, each with a setter. Every getter except getType is declared to
 * throw FieldNotInitializedException, and getType has no setter here.
 */
package com.miriro.frontline;

public interface GenericPerson {

	public String getAd1() throws FieldNotInitializedException;
	public String getAd2() throws FieldNotInitializedException;
	public String getAd3() throws FieldNotInitializedException;
	public String getCity() throws FieldNotInitializedException;
	public String getCivID() throws FieldNotInitializedException;
	public String getCtrID() throws FieldNotInitializedException;
	public String getFax() throws FieldNotInitializedException;
	public String getFstName() throws FieldNotInitializedException;
	public String getMail() throws FieldNotInitializedException;
	public String getMobile() throws FieldNotInitializedException;
	public String getName() throws FieldNotInitializedException;
	public String getPhone() throws FieldNotInitializedException;
	public String getType();
	public String getZip() throws FieldNotInitializedException;

	public void setAd1(String ad1);
	public void setAd2(String ad2);
	public void setAd3(String ad3);
	public void setCity(String city);
	public void setCivID(String civID);
	public void setCtrID(String ctrID);
	public void setFax(String fax);
	public void setFstName(String fstName);
	public void setMail(String mail);
	public void setMobile(String mobile);
	public void setName(String name);
	public void setPhone(String phone);
	public void setZip(String zip);

}
