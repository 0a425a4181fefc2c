// Stand-in for the generated EWS type DeleteItemResponseType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class DeleteItemResponseType extends BaseResponseMessageType
{

}
