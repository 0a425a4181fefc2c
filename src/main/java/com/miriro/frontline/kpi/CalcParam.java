/*
 * A calculation parameter whose identity is its name alone, so it can serve as a map key.
 */
package com.miriro.frontline.kpi;

/**
 * One parameter of a calculation method's signature: its name (the key under which a snapshot
 * stores its value), a description shown to the user, and the value used when none is stored.
 * <p>
 * Parameters are keys of the value maps given to ICalcMethod.run; two parameters of the same name
 * are the same key, whatever their language.
 */
public class CalcParam {

	private String name;
	private String desc;
	private String defaultValue;

	public CalcParam(String name, String desc, String defaultValue) {
		this.name = name;
		this.desc = desc;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * desc and defaultValue are ignored: ("rate", "Rate", "1") equals ("rate", "Taux", "2"), and
	 * two parameters with null names are equal; hashCode uses the same name, so the two methods
	 * stay consistent.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CalcParam)) return false;
		String other = ((CalcParam)o).name;
		return name == null ? other == null : name.equals(other);
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
