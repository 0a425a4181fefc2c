/*
 * Holds a phone number that was checked when it was built; its plain and web string forms both
 * return the trimmed number unchanged.
 */
package com.miriro.frontline.display;

/**
 * A phone number to display. The constructor rejects, with FlPhoneException, a number that is
 * missing, blank, without any digit, or holding other characters than digits, spaces and the
 * separators + . - / ( ). The number is kept trimmed, as written.
 */
public class FlPhone extends FlValue {

	private String phoneNumber;

	public FlPhone(String phoneNumber) throws FlPhoneException {
		// Trimming comes before the check, so surrounding spaces neither fail validation nor get
		// stored.
		this.phoneNumber = (phoneNumber == null) ? null : phoneNumber.trim();
		if (!isValid())
			throw new FlPhoneException();
	}

	private boolean isValid() {
		if (phoneNumber == null || phoneNumber.length() == 0)
			return false;
		boolean hasDigit = false;
		for (int i = 0; i < phoneNumber.length(); i++) {
			char c = phoneNumber.charAt(i);
			if (c >= '0' && c <= '9')
				hasDigit = true;
			else if (" +.-/()".indexOf(c) < 0)
				return false;
		}
		// For example "12-34 (5)" passes, "()-" fails for lack of a digit, and "12a" fails at the
		// 'a'.
		return hasDigit;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String toString() {
		return phoneNumber;
	}

	/**
	 * The characters accepted by the constructor need no HTML escaping.
	 */
	@Override
	public String toStringForWeb() {
		return phoneNumber;
	}
}
