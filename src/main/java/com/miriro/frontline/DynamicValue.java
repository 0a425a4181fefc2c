package com.miriro.frontline;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class decribes the dynamical values for some data, with a fixed keyword.
 * This keyword will then be replaced with the data value. 
 * Ex : $$CurrentDate$$ in a Fixed Forecast matrix will be replaced by the date the 
 * user accesses the matrix, interactively or not.
 * The data stored in this object are keyword(String surrounded by $$) values(any object)
 * 
 */
public abstract class DynamicValue
{
    
    /**
     * Maps each $$-delimited keyword to its replacement text.
     */
    private Map<String, String> keywords;
    /**
     * This formatter is shared by all instances.
     */
    protected static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");


    /**
     * $$CurrentDate$$ is fixed once, when the object is built, in the format dd/MM/yyyy HH:mm:ss.
     */
    public DynamicValue()
    {
        keywords = new HashMap<String, String>();
        // currentDate
        String currentDate;
        synchronized (sdf)
        {
            currentDate = sdf.format(new Date());
        }
        addKeyWord("$$CurrentDate$$", currentDate);
    }

    public abstract String getIdActor();

    public Set<String> getKeyWords()
    {
        return keywords.keySet();
    }

    public Object getValue(String keyWord)
    {
        return keywords.get(keyWord);
    }

    public boolean isDynamical()
    {
        return true;
    }

    /**
     * Adding an existing keyword replaces its previous value.
     */
    protected void addKeyWord(final String newKey, final String newValue)
    {
        keywords.put(newKey, newValue);
    }

}
