// Stand-in for the generated EWS enumeration type PhoneNumberKeyType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class PhoneNumberKeyType
{
	public static final Enum ASSISTANT_PHONE = new Enum("AssistantPhone", 1);
	public static final Enum BUSINESS_FAX = new Enum("BusinessFax", 2);
	public static final Enum BUSINESS_PHONE = new Enum("BusinessPhone", 3);
	public static final Enum BUSINESS_PHONE_2 = new Enum("BusinessPhone2", 4);
	public static final Enum CALLBACK = new Enum("Callback", 5);
	public static final Enum CAR_PHONE = new Enum("CarPhone", 6);
	public static final Enum COMPANY_MAIN_PHONE = new Enum("CompanyMainPhone", 7);
	public static final Enum HOME_FAX = new Enum("HomeFax", 8);
	public static final Enum HOME_PHONE = new Enum("HomePhone", 9);
	public static final Enum HOME_PHONE_2 = new Enum("HomePhone2", 10);
	public static final Enum ISDN = new Enum("Isdn", 11);
	public static final Enum MOBILE_PHONE = new Enum("MobilePhone", 12);
	public static final Enum OTHER_FAX = new Enum("OtherFax", 13);
	public static final Enum OTHER_TELEPHONE = new Enum("OtherTelephone", 14);
	public static final Enum PAGER = new Enum("Pager", 15);
	public static final Enum PRIMARY_PHONE = new Enum("PrimaryPhone", 16);
	public static final Enum RADIO_PHONE = new Enum("RadioPhone", 17);
	public static final Enum TELEX = new Enum("Telex", 18);
	public static final Enum TTY_TDD_PHONE = new Enum("TtyTddPhone", 19);

	private PhoneNumberKeyType()
	{
	}

	/**
	 * Unlike the generated enum, there is no forString or forInt lookup and no readResolve, so
	 * deserializing gives a new object instead of the shared constant.
	 */
	public static final class Enum extends StringEnumAbstractBase
	{
		private static final long serialVersionUID = 1L;

		private Enum(String s, int i)
		{
			super(s, i);
		}
	}
}
