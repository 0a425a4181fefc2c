// Stand-in for the generated EWS type IsEqualToType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class IsEqualToType extends TwoOperandExpressionType
{

}
