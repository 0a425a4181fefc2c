package com.miriro.frontline.netbusiness;

import com.miriro.frontline.JSONUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Deserialize EmailLink JSON objects thanks to gson API & Gson tool.
 */
public class EmailLinkDeserializer implements JsonDeserializer<EmailLink>
{
	@Override
	public EmailLink deserialize(JsonElement aJson, Type aType, JsonDeserializationContext aContext) throws JsonParseException
	{


		// Every key read below must be present, except lngmsg and htmlcontent. A missing key gives
		// null, which fails on toString or getAsString.
		JsonObject leJson = aJson.getAsJsonObject();

		JSONUtils parser = new JSONUtils();
		EmailLink emailLink = new EmailLink();

		// Each nested object is written back to JSON text and parsed again on its own by JSONUtils
		// into its bean.
		emailLink.event = parser.fromJSON(leJson.get("event").toString(), EmailLinkEvent.class);
		emailLink.webop = parser.fromJSON(leJson.get("webop").toString(), EmailLinkWebop.class);
		emailLink.population = parser.fromJSON(leJson.get("population").toString(), EmailLinkPopulation.class);

		emailLink.id = leJson.get("id").getAsString();
		emailLink.url = leJson.get("url").getAsString();
		emailLink.emailid = leJson.get("emailid").getAsString();
		emailLink.text = leJson.get("text").getAsString();
		// A non-numeric index value throws NumberFormatException.
		emailLink.index = leJson.get("index").getAsInt();
		emailLink.msgid = leJson.get("msgid").getAsString();
		if (leJson.has("lngmsg"))
			emailLink.lngmsg = leJson.get("lngmsg").getAsString();
		if (leJson.has("htmlcontent"))
			emailLink.htmlcontent = leJson.get("htmlcontent").getAsString();

		return emailLink;
	}
}
