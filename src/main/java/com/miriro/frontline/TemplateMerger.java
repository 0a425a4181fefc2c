package com.miriro.frontline;

import java.lang.reflect.Method;
import java.text.Format;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Classe to merge text with records.<br>
 */
public class TemplateMerger {
    private static final Log logger = LogFactory.getLog(TemplateMerger.class);
    /**
     * A tag appears in text as its name wrapped in this delimiter on both sides. For example, tag
     * "name" is matched as "$$name$$".
     */
    private static final String DELIMITER = "$$";

    /**
     * A Tag holds either a constant value or a public method to call on the merged object, with
     * optional arguments and Format. replaceTag checks the value first, so a constant tag never
     * calls a method.
     */
    private static class Tag {
        private String name = null;
        private Method method = null;
        private Format format = null;
        private String value = null;
        private Object[] args = null;

        Tag (String name, String value) {
            this.name = name;
            this.value = value;
        }

        Tag (String name, Method method, Object[] args, Format format) {
            this.name = name;
            this.method = method;
            this.format = format;
            this.args = args;
        }

        public Method getMethod() {
            return method;
        }

        public String getName() {
            return name;
        }

        public Format getFormat() {
            return format;
        }

        public String getValue () {
            return value;
        }

        public Object[] getArgs() {
            return args;
        }

        public String getTagText() {
            return DELIMITER + getName() + DELIMITER;
        }
    }

    /**
     * Maps a Class to a Hashtable of tag name to Tag. The null key, which HashMap allows, holds
     * the constant tags applied to every merge.
     */
    private HashMap htTags;

    private Logger log;

    /**
     * When true, getTags uses the tables of every registered class the object is an instance of,
     * not only its exact class.
     */
    private boolean inheritance = false;

    /**
     * Creates a template merger.<br>
     * Initializes the tags lookup.<br>
     * Loads the log.<br>
     */
    public TemplateMerger() {
        htTags = new HashMap();
        log = Logger.getInstance("TEMPLATE", true, true);
    }

    /**
     * Sets if the inheritance is used or not.<br>
     * Are you registered a Person as an Object and wants to merge a Lead which
     * inherit from this Person, the merger have to submitted on full inheritance.<br>
     * This is done by setting this value to true.<br>
     * @param inheritance boolean
     */
    public void setInheritance(boolean inheritance) {
        this.inheritance = inheritance;
    }

    /**
     * Registering the same name again in one table replaces the earlier Tag.
     */
    private void registerTag(Hashtable htMergeTags, String tagName, Tag tag) {
        htMergeTags.put(tagName, tag);
    }

    /**
     * Registers a constant Tag, applied in all object merges.<br>
     * Whatever the value of the tag, should you submit a constant value,
     * a value getted by a method, the tagName should be the same.<br>
     * The tagName usually takes the field name to merge from the object as it helps
     * to remember.
     * @param tagName String the tag to search to be replaced<br>
     * @param tagValue String the value to replace the TagName<br>
     * @see #merge
     * @see #mergeConstantTags
     */
    public void registerTag(String tagName, String tagValue) {
        Hashtable tags = (Hashtable)htTags.get(null);
        if(tags == null) {
            tags = new Hashtable();
            htTags.put(null, tags);
        }
        registerTag(tags, tagName, new Tag(tagName, tagValue));
    }

    /**
     * Registers a specific Tag, possibly in the object lookup of that class instance.<br>
     * Whatever the value of the tag, should you submit a constant value,
     * a value getted by a method, the tagName should be the same.<br>
     * The tagName usually takes the field name to merge from the object as it helps
     * to remember.
     * By default, a tag is registered for the null class or a particular object.<br>
     * To get the tag value, we will use the method given by parameters.<br>
     * This tag registration provides formatting parameters.<br>
     * @param applyingClass Class on which the Tag should be replaced by the result of
     * the method operation.
     * it must not be <code>null</code>, as the method is looked up on it<br>
     * @param tagName String the tag to search to be replaced<br>
     * @param methodName String the method to apply to get the tag data to merge<br>
     * @param methodArgsClass Class[] the argument types for the method given by methodName parameter.<br>
     * @param methodArgs Object[] the arguments to pass to the method to calculate
     * the tag data<br>
     * @param format Format the Format to use to get the method result correctly to be
     * set in the merged text<br>
     * @see #merge
     * @see #mergeConstantTags
     */
    public void registerTag(Class applyingClass, String tagName,
                            String methodName, Class[] methodArgsClass, Object[] methodArgs, Format format) {
        // applyingClass is dereferenced by getMethod below, so it must be non-null here. The
        // per-class table is created before the lookup and stays in the map even if the lookup
        // fails.
        Hashtable tags = (Hashtable)htTags.get(applyingClass);
        if(tags == null) {
            tags = new Hashtable();
            htTags.put(applyingClass, tags);
        }

        try {
            // getMethod finds public methods only, inherited ones included. A null methodArgsClass
            // selects the no-argument method.
            Method method = applyingClass.getMethod(methodName, methodArgsClass);
            registerTag(tags, tagName, new Tag(tagName, method, methodArgs, format));
        } catch (SecurityException e) {
            log.logError(e, "TemplateMerger::registerTag");
            registerTag(tagName, "");
        } catch (NoSuchMethodException e) {
            log.logError(e, "TemplateMerger::registerTag");
            registerTag(tagName, "");
        }
    }

    /**
     * Registers a specific Tag, possibly in the object lookup of that class instance.<br>
     * Whatever the value of the tag, should you submit a constant value,
     * a value getted by a method, the tagName should be the same.<br>
     * The tagName usually takes the field name to merge from the object as it helps
     * to remember.
     * By default, a tag is registered for the null class or a particular object.<br>
     * To get the tag value, we will use the method given by parameters.<br>
     * This tag registration provides formatting parameters.<br>
     * @param applyingClass Class on which the Tag should be replaced by the result of
     * the method operation.
     * it must not be <code>null</code>, as the method is looked up on it<br>
     * @param tagName String the tag to search to be replaced<br>
     * @param methodName String the method to apply to get the tag data to merge<br>
     * @param format Format the Format to use to get the method result correctly to be
     * set in the merged text<br>
     * @see #merge
     * @see #mergeConstantTags
     */
    public void registerTag(Class applyingClass, String tagName, String methodName, Format format) {
        // Null argument types and arguments select a no-argument method.
        registerTag(applyingClass, tagName, methodName, null, null, format);
    }

    /**
     * Registers a specific Tag, possibly in the object lookup of that class instance.<br>
     * Whatever the value of the tag, should you submit a constant value,
     * a value getted by a method, the tagName should be the same.<br>
     * The tagName usually takes the field name to merge from the object as it helps
     * to remember.
     * By default, a tag is registered for the null class or a particular object.<br>
     * To get the tag value, we will use the method given by parameters.<br>
     * @param applyingClass Class on which the Tag should be replaced by the result of
     * the method operation.
     * it must not be <code>null</code>, as the method is looked up on it<br>
     * @param tagName String the tag to search to be replaced<br>
     * @param methodName String the method to apply to get the tag data to merge<br>
     * @param methodArgsClass Class[] the argument types for the method given by methodName parameter.<br>
     * @param methodArgs Object[] the arguments to pass to the method to calculate
     * the tag data<br>
     * @see #merge
     * @see #mergeConstantTags
     */
    public void registerTag(Class applyingClass, String tagName,
                            String methodName, Class[] methodArgsClass, Object[] methodArgs) {
        registerTag(applyingClass, tagName, methodName, methodArgsClass, methodArgs, null);
    }

    /**
     * Registers a specific Tag, possibly in the object lookup of that class instance.<br>
     * Whatever the value of the tag, should you submit a constant value,
     * a value getted by a method, the tagName should be the same.<br>
     * The tagName usually takes the field name to merge from the object as it helps
     * to remember.
     * By default, a tag is registered for the null class or a particular object.<br>
     * To get the tag value, we will use the method given by parameters.<br>
     * @param applyingClass Class on which the Tag should be replaced by the result of
     * the method operation.
     * it must not be <code>null</code>, as the method is looked up on it<br>
     * @param tagName String the tag to search to be replaced<br>
     * @param methodName String the method to apply to get the tag data to merge<br>
     * @see #merge
     * @see #mergeConstantTags
     */
    public void registerTag(Class applyingClass, String tagName, String methodName) {
        registerTag(applyingClass, tagName, methodName, null, null, null);
    }

    /**
     * Merges a message with the known tags.<br>
     * Only the tags which values are known before (constants) are treated.<br>
     * @param message String the message to be merged<br>
     * @return String<br>
     */
    private String mergeConstantTags(String message) {
        return mergeForObject(message, null);
    }

    /**
     * Applies every tag of each table returned by getTags, and returns the message unchanged when
     * there is none. Hashtable key order is undefined, so when one tag's output contains another
     * tag's text, whether that text is also replaced is undefined.
     */
    private String mergeForObject(String message, Object object) {
        Hashtable[] tags = getTags(object);
        if(tags == null) {
            return message;
        }

        String result = message;

        for(int i=0; i<tags.length; i++) {
            if(tags[i] != null) {
                Enumeration enTags = tags[i].keys();
                while(enTags.hasMoreElements()) {
                    String tagName = (String)enTags.nextElement();
                    Tag tag = (Tag)tags[i].get(tagName);
                    result = replaceTag(result, tag, object);
                }
            }
        }
        return result;
    }

    private String replaceTag(String message, Tag tag, Object object) {
        if(tag.getValue() != null) {
            return Utils.replace(message, tag.getTagText(), tag.getValue());
        }
        else {
            String result = message;
            if(tag.getMethod() != null) {
                Object res = null;
                String methodResult = "";
                try {
                    // A failed call is logged and leaves res null, so the tag is replaced by an
                    // empty string.
                    res = tag.getMethod().invoke(object, tag.getArgs());
                }
                catch(Exception e) {
                    log.logError(e, "TemplateMerger::replaceTag");
                }
                // The Format is used only on a non-null result; otherwise toString is used.
                if(res != null) {
                    if(tag.getFormat() != null) {
                        methodResult = tag.getFormat().format(res);
                    }
                    else {
                        methodResult = res.toString();
                    }
                }
                result = Utils.replace(message, tag.getTagText(), methodResult);
            }
            return result;
        }
    }

    /**
     * Merges a message with a specific object tags and the known constants tags.<br>
     * @param message String the message to be merged<br>
     * @param object Object the object from wich REST tags should be getted<br>
     * @return String<br>
     * @see #merge
     */
    public String merge(String message, Object object) {
        log.logInfo("TemplateMerger::merge");
        // Constants are applied first, so an object tag sharing a constant's name never finds its
        // text.
        String result = mergeConstantTags(message);
        return mergeForObject(result, object);
    }

    /**
     * Merges a message with a specific list of objects tags and the known constants tags.<br>
     * The loop merging is sequentially done in the order of the list.
     * So if ever there are objects tags which have the same name in a set of objects
     * you might pay attention that he objects order will be respected.<br>
     * @param message String the message to be merged<br>
     * @param objects Array The objects from wich REST tags should be getted<br>
     * @return String<br>
     * @see #merge
     */
    public String merge(String message, Object[] objects) {
        // A null or empty array still merges the constant tags.
        if((objects == null) || (objects.length == 0)) {
            return mergeConstantTags(message);
        }

        String result = message;
        for(int i=0; i<objects.length; i++) {
            // Each step re-applies the constants, which have no text left to match. For tag names
            // shared by several objects, the earliest object in the array wins, because it
            // replaces the text first.
            result = merge(result, objects[i]);
        }
        return result;
    }

    /**
     * A null object gets only the constant table, which may itself be null; mergeForObject skips
     * null entries. With inheritance, the result includes the tables of superclasses and
     * interfaces, or null when nothing matches. Without it, only the exact runtime class is used,
     * so a subclass instance gets no tags.
     */
    private Hashtable[] getTags(Object object) {
        if(object == null) {
            return new Hashtable[] {(Hashtable)htTags.get(null)};
        }

        if(inheritance) {
            ArrayList list = new ArrayList();
            Iterator iter = htTags.keySet().iterator();
            while(iter.hasNext()) {
                // The null key is skipped because it holds the constant tags, which merge has
                // already applied.
                Class element = (Class)iter.next();
                if((element != null) && element.isInstance(object)) {
                    list.add(htTags.get(element));
                }
            }

            if(list.size() == 0) {
                return null;
            }

            return (Hashtable[])list.toArray(new Hashtable[list.size()]);
        }
        else {
            return new Hashtable[] {(Hashtable)htTags.get(object.getClass())};
        }
    }
}
