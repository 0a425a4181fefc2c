// Stand-in for the generated EWS type NonEmptyArrayOfPathsToElementType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

public class NonEmptyArrayOfPathsToElementType
{
	private final List<PathToUnindexedFieldType> fieldURI = new ArrayList<PathToUnindexedFieldType>();
	private final List<PathToExtendedFieldType> extendedFieldURI = new ArrayList<PathToExtendedFieldType>();

	/**
	 * Field URIs are add-only here; the generated type can read them back.
	 */
	public PathToUnindexedFieldType addNewFieldURI()
	{
		PathToUnindexedFieldType x = new PathToUnindexedFieldType();
		fieldURI.add(x);
		return x;
	}

	public PathToExtendedFieldType[] getExtendedFieldURIArray()
	{
		return extendedFieldURI.toArray(new PathToExtendedFieldType[extendedFieldURI.size()]);
	}

	public PathToExtendedFieldType addNewExtendedFieldURI()
	{
		PathToExtendedFieldType x = new PathToExtendedFieldType();
		extendedFieldURI.add(x);
		return x;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static NonEmptyArrayOfPathsToElementType newInstance()
		{
			return new NonEmptyArrayOfPathsToElementType();
		}
	}
}
