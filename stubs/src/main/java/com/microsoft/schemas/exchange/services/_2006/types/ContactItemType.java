// Stand-in for the generated EWS type ContactItemType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.Calendar;

/**
 * Only setters and addNew methods exist here, so every value stored is write-only: nothing reads
 * it back or serializes it, unlike the generated type, whose getters and XML output expose what
 * was set.
 */
public class ContactItemType extends ItemType
{
	private String assistantName;
	private Calendar birthday;
	private String businessHomePage;
	private ArrayOfStringsType children;
	private ArrayOfStringsType companies;
	private String companyName;
	private String culture;
	private String department;
	private String displayName;
	private EmailAddressDictionaryType emailAddresses;
	private String fileAs;
	private String givenName;
	private ImAddressDictionaryType imAddresses;
	private String initials;
	private String jobTitle;
	private String manager;
	private String middleName;
	private String mileage;
	private String nickname;
	private String officeLocation;
	private PhoneNumberDictionaryType phoneNumbers;
	private PhysicalAddressDictionaryType physicalAddresses;
	private PhysicalAddressIndexType.Enum postalAddressIndex;
	private String profession;
	private String spouseName;
	private String surname;
	private Calendar weddingAnniversary;

	public void setAssistantName(String assistantName)
	{
		this.assistantName = assistantName;
	}

	public void setBirthday(Calendar birthday)
	{
		this.birthday = birthday;
	}

	public void setBusinessHomePage(String businessHomePage)
	{
		this.businessHomePage = businessHomePage;
	}

	public void setChildren(ArrayOfStringsType children)
	{
		this.children = children;
	}

	public void setCompanies(ArrayOfStringsType companies)
	{
		this.companies = companies;
	}

	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}

	public void setCulture(String culture)
	{
		this.culture = culture;
	}

	public void setDepartment(String department)
	{
		this.department = department;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public EmailAddressDictionaryType addNewEmailAddresses()
	{
		emailAddresses = new EmailAddressDictionaryType();
		return emailAddresses;
	}

	public void setFileAs(String fileAs)
	{
		this.fileAs = fileAs;
	}

	public void setGivenName(String givenName)
	{
		this.givenName = givenName;
	}

	public ImAddressDictionaryType addNewImAddresses()
	{
		imAddresses = new ImAddressDictionaryType();
		return imAddresses;
	}

	public void setInitials(String initials)
	{
		this.initials = initials;
	}

	public void setJobTitle(String jobTitle)
	{
		this.jobTitle = jobTitle;
	}

	public void setManager(String manager)
	{
		this.manager = manager;
	}

	public void setMiddleName(String middleName)
	{
		this.middleName = middleName;
	}

	public void setMileage(String mileage)
	{
		this.mileage = mileage;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setOfficeLocation(String officeLocation)
	{
		this.officeLocation = officeLocation;
	}

	public PhoneNumberDictionaryType addNewPhoneNumbers()
	{
		phoneNumbers = new PhoneNumberDictionaryType();
		return phoneNumbers;
	}

	public PhysicalAddressDictionaryType addNewPhysicalAddresses()
	{
		physicalAddresses = new PhysicalAddressDictionaryType();
		return physicalAddresses;
	}

	public void setPostalAddressIndex(PhysicalAddressIndexType.Enum postalAddressIndex)
	{
		this.postalAddressIndex = postalAddressIndex;
	}

	public void setProfession(String profession)
	{
		this.profession = profession;
	}

	public void setSpouseName(String spouseName)
	{
		this.spouseName = spouseName;
	}

	public void setSurname(String surname)
	{
		this.surname = surname;
	}

	public void setWeddingAnniversary(Calendar weddingAnniversary)
	{
		this.weddingAnniversary = weddingAnniversary;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static ContactItemType newInstance()
		{
			return new ContactItemType();
		}
	}
}
