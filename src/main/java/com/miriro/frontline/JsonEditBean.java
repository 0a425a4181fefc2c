/*
 * Wraps a BasicBean together with its type name, id and the list of dictionary field names it
 * exposes, and supplies Gson adapters as inner classes that turn it into JSON and back. setBean
 * fills type, id and fields from the bean's own declared fields that the data dictionary knows;
 * each serializer then walks those names and emits one JSON property per readable value, the
 * web-service one formatting values and mapping reference fields to codes. The deserializer reads
 * "type", "id" and a nested "fields" object, builds the bean reflectively in createBean, and lets
 * BasicBeanDeserializer fill it. The inner classes are not static, so they read and write the
 * enclosing instance's bean, fields and fldErr, and the deserializer copies that state into a new
 * JsonEditBean.
 */
package com.miriro.frontline;

import com.google.gson.InstanceCreator;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JsonEditBean {
    private static final Log logger = LogFactory.getLog(JsonEditBean.class);


    private String type;
    private String id;
    private BasicBean bean;
    /**
     * After setBean these are SQL column names from the dictionary; after deserialization they are
     * the JSON keys that were set, and the serializers pass each one to getProperty.
     */
    private ArrayList<String> fields;
    private FlContext flContext = null;
    private FlLocale flLocale = null;
    /**
     * Set by BasicBeanDeserializer to the first JSON key the dictionary does not know; when
     * non-null, deserialize returns a null bean.
     */
    private String fldErr;

    /**
     * Context and locale serve dictionary lookups and number and date conversion, and each
     * instance the inner adapters create reuses them.
     */
    public JsonEditBean(FlContext flContext, FlLocale flLocale) {
        fields = new ArrayList<String>();
        this.flContext = flContext;
        this.flLocale = flLocale;
    }

    public String toString() {
        return type + "[" + id + "]" + '\t' + bean;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public BasicBean getBean() {
        return bean;
    }

    /**
     * Returns a new array each call, in the order the names were added.
     */
    public String[] getFields() {
        int taille = fields.size();
        String[] tmp = new String[taille];
        return fields.toArray(tmp);
    }

    public String getFldErr() {
        return fldErr;
    }

    /**
     * The bean must not be null, since its class is read at once. If getID throws, id keeps its
     * earlier value and only a warning is logged. Names are appended to the existing list rather
     * than replacing it.
     */
    public void setBean(BasicBean bean) {
        this.bean = bean;
        type = bean.getClass().getName();
        try {
            id = bean.getID();
        } catch (FieldNotInitializedException e) {
            logger.warn("ID cannot be set for BasicBean: " + bean + " type[" + type + "]: " + e.getMessage());
        }
        // Now we construct the fields array...
        DataDictionary dico = flContext.getDataDictionary();
        // getDeclaredFields covers only fields declared by the bean's own class, not inherited
        // ones; this local array shadows the member list, hence this.fields below.
        Field[] fields = this.bean.getClass().getDeclaredFields();
        for (Field field : fields) {
            FieldBean fb = null;
            try {
                // Names the dictionary rejects, and dictionary entries with no SQL name, are
                // skipped without logging.
                fb = dico.getFieldByName(field.getName());
            } catch (FrontlineException e) {
                //nothing to do
            }
            if (fb != null) {
                try {
                    this.fields.add(fb.getFldSql());
                } catch (FieldNotInitializedException e) {
                    //nothing to do
                }
            }
        }
    }

    /**
     * Gson calls createInstance when it needs a new JsonEditBean; the returned object shares the
     * enclosing instance's context and locale.
     */
    public class JsonEditBeanInstanceCreator implements InstanceCreator<JsonEditBean> {
        public JsonEditBean createInstance(Type aType) {
            JsonEditBean.this.bean = null;
            JsonEditBean.this.fields = null;
            JsonEditBean.this.id = null;
            aType = null;
            return new JsonEditBean(flContext, flLocale);
        }
    }

    /**
     * Writes each listed field's raw property value through the Gson context, with no
     * dictionary-based formatting.
     */
    public class JsonEditBeanSerializer implements JsonSerializer<JsonEditBean> {
        public JsonElement serialize(JsonEditBean jsonEditBean, Type typeOfJsonEditBean, JsonSerializationContext jsonSerializationContext) {
            JsonObject obj = new JsonObject();
            for (String field : jsonEditBean.getFields()) {
                try {
                    // Uninitialized properties are left out with no log; every other failure is
                    // logged and the key is left out too, so the object can hold fewer keys than
                    // getFields returns.
                    obj.add(field, jsonSerializationContext.serialize(jsonEditBean.getBean().getProperty(field)));
                } catch (FieldNotInitializedException e) {
                    /* don't clutter the serialized JSON */
                } catch (FrontlineException e) {
                    logger.error("Field: " + field + " cannot be serialized for jsonEditBean: " + jsonEditBean.type + "/" + jsonEditBean.id + " [type/id]: " + e.getMessage());
                } catch (Exception e) {
                    /* don't clutter the serialized JSON : do accept the error */
                    logger.error("Field: " + field + " cannot be serialized for jsonEditBean: " + jsonEditBean.type + "/" + jsonEditBean.id + " [type/id]: " + e.getMessage());
                }
            }
            return obj;
        }

        /**
         * Picks the output form from the dictionary type of the field, checking the type flags in
         * the order written, so the first true flag wins.
         */
        public Object formatDataForWS(FieldBean fieldFromDico, Object attrValue) throws Exception {
            /** Rule applied: default format -> no changes,
                            Boolean value -> "true" or "false" according to the boolean value,
                            Date, DateTime and Time values -> dd/MM/yyyy hh:mm:ss
                            number types -> conversion based on the Locale format
            **/
            Object result = null;
            if (fieldFromDico.isBoolean()) {
                boolean value = false;
                try {
                    // The cast fails for non-Boolean values, which are then compared as text:
                    // "TRUE" gives "true", "yes" gives "false". For a null value the unboxing
                    // fails and the fallback's toString throws to the caller.
                    value = (Boolean) attrValue;
                } catch (Exception e) {
                    value = new Boolean("true".equalsIgnoreCase(attrValue.toString()));
                }
                if (value) result = "true";
                else result = "false";
            } else if (fieldFromDico.isByte()) {
                result = attrValue;
            } else if (fieldFromDico.isByte()) {
                result = attrValue;
            } else if (fieldFromDico.isDate()) {
                // hh is the 12-hour clock, 01 to 12, and the pattern has no AM/PM marker; format
                // accepts a Date or a Number of milliseconds and throws IllegalArgumentException
                // for anything else.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
                result = sdf.format(attrValue);
            } else if (fieldFromDico.isDateTime()) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
                result = sdf.format(attrValue);
            } else if (fieldFromDico.isDouble()) {
                // The number is rendered as text and reparsed with the locale, and the parsed
                // result is returned as a string.
                result = Utils.formatNumberFromWeb(flLocale, attrValue.toString()).toString();
            } else if (fieldFromDico.isFloat()) {
                result = Utils.formatNumberFromWeb(flLocale, attrValue.toString()).toString();
            } else if (fieldFromDico.isInteger() || fieldFromDico.isLong() || fieldFromDico.isShort()) {
                result = Utils.formatNumberFromWeb(flLocale, attrValue.toString()).toString();
            } else if (fieldFromDico.isTime()) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
                result = sdf.format(attrValue);
            } else {
                result = attrValue;
            }
            return result;
        }

    }

    public class JsonWSEditBeanSerializer implements JsonSerializer<JsonEditBean> {
        /**
         * When true, an uninitialized property is written as JSON null instead of being left out.
         */
        private boolean serializeNullValues = false;

        public JsonWSEditBeanSerializer(boolean serializeNullValues) {
            this.serializeNullValues = serializeNullValues;
        }

        public JsonElement serialize(JsonEditBean jsonEditBean, Type typeOfJsonEditBean, JsonSerializationContext jsonSerializationContext) {

            DataDictionary dico = flContext.getDataDictionary();

            JsonObject obj = new JsonObject();

            for (String field : jsonEditBean.getFields()) {
                try {
                    FieldBean fieldFromDico = dico.getFieldByName(field);
                    // Reference fields store a value that is cast to String and turned into its
                    // code by getRefCode; a non-String value fails the cast, and the generic
                    // handler logs it and leaves the key out.
                    if (fieldFromDico.isRef()) {
                        obj.add(field, jsonSerializationContext.serialize(dico.getRefCode(field, (String) jsonEditBean.getBean().getProperty(field))));
                    } else {
                        // Calls this class's own formatDataForWS, not the one in
                        // JsonEditBeanSerializer.
                        obj.add(field, jsonSerializationContext.serialize(formatDataForWS(fieldFromDico, jsonEditBean.getBean().getProperty(field))));
                    }
                } catch (FieldNotInitializedException e) {
                    /* don't clutter the serialized JSON */
                    if (serializeNullValues) {
                        // Only this case can produce a null entry; dictionary or conversion
                        // failures always leave the key out.
                        obj.add(field, new JsonNull());
                    }
                } catch (FrontlineException e) {
                    /* don't clutter the serialized JSON */
                    logger.error("Field: " + field + " cannot be serialized for jsonEditBean: " + jsonEditBean.type + "/" + jsonEditBean.id + " [type/id]: " + e.getMessage());
                } catch (Exception e) {
                    /* don't clutter the serialized JSON */
                    logger.error("Field: " + field + " cannot be serialized for jsonEditBean: " + jsonEditBean.type + "/" + jsonEditBean.id + " [type/id]: " + e.getMessage());
                }
            }
            return obj;
        }

        public Object formatDataForWS(FieldBean fieldFromDico, Object attrValue) throws Exception {
            Object result = null;
            if (fieldFromDico.isBoolean()) {
                boolean value = false;
                try {
                    value = (Boolean) attrValue;
                } catch (Exception e) {
                    value = new Boolean("true".equalsIgnoreCase(attrValue.toString()));
                }
                if (value) result = "true";
                else result = "false";
            } else if (fieldFromDico.isByte()) {
                result = attrValue;
            } else if (fieldFromDico.isByte()) {
                result = attrValue;
            } else if (fieldFromDico.isDate()) {
                // HH is the 24-hour clock, so hour 14 prints as "14".
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                result = sdf.format(attrValue);
            } else if (fieldFromDico.isDateTime()) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                result = sdf.format(attrValue);
            } else if (fieldFromDico.isDouble()) {
                // The '.' that Double.toString produces is swapped for the locale's separator
                // before parsing; with a comma separator, 3.5 becomes "3,5". Integer types below
                // skip this because their text has no dot.
                result = Utils.formatNumberFromWeb(flLocale, attrValue.toString().replace('.', flLocale.getDecimalSeparator())).toString();
            } else if (fieldFromDico.isFloat()) {
                result = Utils.formatNumberFromWeb(flLocale, attrValue.toString().replace('.', flLocale.getDecimalSeparator())).toString();
            } else if (fieldFromDico.isInteger() || fieldFromDico.isLong() || fieldFromDico.isShort()) {
                result = Utils.formatNumberFromWeb(flLocale, attrValue.toString()).toString();
            } else if (fieldFromDico.isTime()) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                result = sdf.format(attrValue);
            } else {
                result = attrValue;
            }
            return result;
        }

    }

    /**
     * Expects an object with string "type" and "id" and an object "fields"; a missing "type" or
     * "id" yields null from get, and the call on it throws NullPointerException.
     */
    public class JsonEditBeanDeserializer implements JsonDeserializer<JsonEditBean> {
        public JsonEditBean deserialize(JsonElement aJson, Type aType, JsonDeserializationContext aContext) throws JsonParseException {
            JsonObject leJson = aJson.getAsJsonObject();
            JSONUtils parser = new JSONUtils();

            // The enclosing instance's list is reused across calls, so it is emptied before
            // BasicBeanDeserializer appends to it.
            fields.clear();
            type = leJson.get("type").getAsString();
            id = leJson.get("id").getAsString();
            // Sets the enclosing bean, which is null when no class or constructor fits.
            createBean();

            parser.registerTypeAdapter(BasicBean.class, new BasicBeanDeserializer());
            try {
                // toString of the element gives its compact JSON text, which is parsed again
                // below.
                String fieldsStr = leJson.get("fields").toString();
                /* Convert raw LF chars (char 10) to the escaped "\n" sequence */
                fieldsStr = fieldsStr.replace("\n", "\\n");
                // The parsed result is discarded; BasicBeanDeserializer fills the enclosing bean
                // and fields as a side effect.
                parser.fromJSON(fieldsStr, BasicBean.class);
            } catch (Exception e) {
                logger.error("JsonEditBeanDeserializer exception", e);
                // Every failure, including a JsonParseException raised for a bad value, is
                // rethrown wrapped in a new JsonParseException.
                throw new JsonParseException(e);
            }

            JsonEditBean res = new JsonEditBean(flContext, flLocale);

            logger.debug("fields:" + fields);
            res.type = type;
            res.id = id;
            res.fldErr = fldErr;
            // With an unknown key, the result has a null bean but still carries fldErr and the
            // names handled before that key.
            if (fldErr == null) {
                res.bean = bean;
            } else {
                res.bean = null;
            }
            // A copy, so the next deserialize clearing the shared list leaves this result intact.
            res.fields = (ArrayList<String>) fields.clone();

            return res;
        }


    }

    /**
     * Looks up "com.miriro.frontline." + type + "Bean" first, then the CustomPackage context
     * parameter with the same suffix; for example, type "Company" gives
     * com.miriro.frontline.CompanyBean. When construction fails, bean is set to null.
     */
    private BasicBean createBean() {
        BasicBean res = null;
        Class laBeanClass = null;
        try {
            laBeanClass = Class.forName("com.miriro.frontline." + type + "Bean");
        } catch (ClassNotFoundException e) {
            logger.error(e);
            // bean not found in standard package => try custom
        }

        if (laBeanClass == null) {
            try {
                // If the parameter is absent, the class name starts with "null." and loading fails
                // into the handler below.
                String custPackage = flContext.getContextParameter("CustomPackage");
                laBeanClass = Class.forName(custPackage + "." + type + "Bean");
            } catch (Exception e) {
                logger.error("BasicBeanInstanceCreator.createInstance(" + type + "): There no bean for \"" + type + "\"", e);
                bean = null;
                return null;
            }
        }


        try {
            // getConstructor matches the exact runtime class of the context, so the bean needs a
            // public constructor with exactly that parameter type; one taking a supertype is not
            // found and res stays null.
            Constructor leConstBean = laBeanClass.getConstructor(flContext.getClass());
            res = (BasicBean) leConstBean.newInstance(flContext);
        } catch (Exception e) {
            logger.error("Could not create new bean", e);
        }

        bean = res;

        return res;
    }

    /**
     * Fills the enclosing bean created by createBean, one JSON key at a time in the object's
     * order, appending each key to fields only after its value is set. A null bean makes
     * setProperty fail, which surfaces as JsonParseException.
     */
    public class BasicBeanDeserializer implements JsonDeserializer<BasicBean> {
        public BasicBean deserialize(JsonElement aJson, Type aType, JsonDeserializationContext aContext) {
            // Creation et hydratation du bean
            DataDictionary dico = flContext.getDataDictionary();
            //get all attributes of the bean
            Set<Map.Entry<String, JsonElement>> attrs = aJson.getAsJsonObject().entrySet();
            fields.clear();
            for (Map.Entry<String, JsonElement> attr : attrs) {
                String fieldName = attr.getKey();
                FieldBean fieldFromDico = null;

                try {
                    fieldFromDico = dico.getFieldByName(fieldName);
                } catch (FrontlineException e) {
                    // The first unknown key stops the loop: the bean is dropped and null returned,
                    // while fields keeps the keys set before it.
                    fldErr = fieldName;
                    logger.error("the field " + attr.getKey() + " is not in dictionnary: " + e.getMessage());
                    bean = null;
                    return null;
                }
                JsonElement attrValue = attr.getValue();
                boolean isnull = false;
                // JSON null, an empty array and an empty string all count as null, so "" and []
                // set null while "0" does not. A nested object fails getAsString here, outside the
                // try below, and the exception leaves this method unwrapped.
                isnull = attrValue.isJsonNull();
                if (attrValue.isJsonArray()) {
                    isnull = isnull || (attrValue.getAsJsonArray().size() == 0);
                } else {
                    isnull = isnull || StringUtils.isEmpty(attrValue.getAsString());
                }


                Object obj = null;

                if (fieldFromDico != null) {
                    try {
                        if (isnull) {
                            bean.setProperty(fieldName, null);
                        } else {
                            // A multivalued field must be a JSON array; each element is converted
                            // in order into a Vector. A scalar makes getAsJsonArray throw, which
                            // becomes the JsonParseException below.
                            if (fieldFromDico.isFldMultival()) {
                                JsonArray arrValues = attrValue.getAsJsonArray();
                                Iterator<JsonElement> itValues = arrValues.iterator();
                                Vector<Object> mvaValues = new Vector<Object>();
                                while (itValues.hasNext()) {
                                    mvaValues.add(formatData(fieldFromDico, itValues.next()));
                                }
                                bean.setProperty(fieldName, mvaValues);
                            } else {
                                obj = formatData(fieldFromDico, attrValue);
                                bean.setProperty(fieldName, obj);
                            }
                        }
                    } catch (Exception pe) {
                        // The original exception is not attached, only the value and field name.
                        throw new JsonParseException("cannot parse value [" + attrValue + "] for field [" + fieldName + "]");
                    }
                } else {
                    throw new JsonParseException("field [" + fieldName + "] seems unknown");
                }
                fields.add(fieldName);
            }
            return bean;
        }

        /**
         * Converts one scalar JSON value to the Java type the dictionary gives for the field,
         * testing type flags in the order written.
         */
        public Object formatData(FieldBean fieldFromDico, JsonElement attrValue) throws Exception {
            /** Rule applied: default format -> no changes,
                            Boolean value -> true if "true" (ignores case), else false,
                            Date, DateTime and Time values -> String converted to Date based on the Locale
                            number types -> conversion based on the Locale format
            **/
            Object result = null;
            if (fieldFromDico.isBoolean()) {
                try {
                    // For a string primitive Gson parses the text itself, so "TRUE" gives true and
                    // any other text false.
                    result = attrValue.getAsBoolean();
                } catch (Exception e) {
                    result = new Boolean("true".equalsIgnoreCase(attrValue.getAsString()));
                }
            } else if (fieldFromDico.isByte()) {
                result = attrValue.getAsString();
            } else if (fieldFromDico.isDate()) {
                result = Utils.formatDateFromWeb(flLocale, attrValue.getAsString());
            } else if (fieldFromDico.isDateTime()) {
                result = Utils.formatDateFromWeb(flLocale, attrValue.getAsString());
            } else if (fieldFromDico.isDouble()) {
                result = Utils.formatNumberFromWeb(flLocale, attrValue.getAsString()).doubleValue();
            } else if (fieldFromDico.isFloat()) {
                result = Utils.formatNumberFromWeb(flLocale, attrValue.getAsString()).floatValue();
            } else if (fieldFromDico.isInteger() || fieldFromDico.isLong() || fieldFromDico.isShort()) {
                // Long fields get a Long; Integer and Short fields both get an Integer, so "12"
                // becomes 12 either way.
                if (fieldFromDico.isLong()) {
                    result = Utils.formatNumberFromWeb(flLocale, attrValue.getAsString()).longValue();
                } else {
                    result = Utils.formatNumberFromWeb(flLocale, attrValue.getAsString()).intValue();
                }
            } else if (fieldFromDico.isTime()) {
                //TODO Handling of time format to be handled here
                result = Utils.formatDateFromWeb(flLocale, attrValue.getAsString());
            } else {
                // Unrecognized types, like Byte fields above, are stored as their string form.
                result = attrValue.getAsString();
            }
            return result;
        }
    }
}
