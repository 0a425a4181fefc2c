// Stand-in for the generated EWS type UpdateItemResponseMessageType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class UpdateItemResponseMessageType extends ItemInfoResponseMessageType
{

}
