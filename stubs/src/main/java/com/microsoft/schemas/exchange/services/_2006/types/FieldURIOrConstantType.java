// Stand-in for the generated EWS type FieldURIOrConstantType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class FieldURIOrConstantType
{
	private ConstantValueType constant;

	public ConstantValueType getConstant()
	{
		return constant;
	}

	public ConstantValueType addNewConstant()
	{
		constant = new ConstantValueType();
		return constant;
	}
}
