/*
 * Builds a display label for a ScriptPageBean from its code and its title, keeping whichever parts
 * are initialized.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ScriptPageBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Extension to have a friendly toString for ScriptPageBean .
 *
 */
public class ScriptPageBeanExtension {
    private static final Log logger = LogFactory.getLog(ScriptPageBeanExtension.class);

    /**
     * Friendly name using ScpCode and ScpTitre.
     * 
     * @param context
     * @param bean
     * @return
     */
    public static String toString(FlContext context, Object bean) {
        ScriptPageBean fml = (ScriptPageBean) bean;

        // Each part is appended on its own. Code "P1" with title "Home" gives "P1 - Home"; a title
        // only gives "Home"; a code only gives "P1 - ", because the separator goes with the code.
        StringBuffer toString = new StringBuffer();
        
        try {
            toString.append(fml.getScpCode());
            toString.append(" - ");
        } catch (FieldNotInitializedException ex) {            
        }

        try {
            toString.append(fml.getScpTitre());
        } catch (FieldNotInitializedException ex) {            
        }
        return toString.toString();
    }
}
