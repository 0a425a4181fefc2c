// Stand-in for the generated EWS type TwoOperandExpressionType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

/**
 * Operands sit in plain fields, not in an XMLBeans XML store, so no XML results.
 */
public class TwoOperandExpressionType
{
	private PathToUnindexedFieldType fieldURI;
	private PathToExtendedFieldType extendedFieldURI;
	private FieldURIOrConstantType fieldURIOrConstant;

	public PathToUnindexedFieldType getFieldURI()
	{
		return fieldURI;
	}

	public PathToUnindexedFieldType addNewFieldURI()
	{
		fieldURI = new PathToUnindexedFieldType();
		return fieldURI;
	}

	public PathToExtendedFieldType getExtendedFieldURI()
	{
		return extendedFieldURI;
	}

	public PathToExtendedFieldType addNewExtendedFieldURI()
	{
		extendedFieldURI = new PathToExtendedFieldType();
		return extendedFieldURI;
	}

	public FieldURIOrConstantType getFieldURIOrConstant()
	{
		return fieldURIOrConstant;
	}

	public FieldURIOrConstantType addNewFieldURIOrConstant()
	{
		fieldURIOrConstant = new FieldURIOrConstantType();
		return fieldURIOrConstant;
	}
}
