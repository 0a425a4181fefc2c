package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.helper.custom.RefValuesHelper;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RefValueInitializer - Used for determining when
 * need update RefPos field in the table RefValues.
 * 
 */
public class RefValueInitializer extends GenericInitializer
{
    private static final Log logger = LogFactory.getLog(RefValueInitializer.class);
    
    /**
     * value is the RefTabID. Only a bean of exactly RefValuesBean passes, not a subclass, and an
     * empty value changes nothing.
     */
    public void initObject(HttpServletRequest request, BasicBean bean, String value)
    {
        /** Le bean lie a la requete*/
        if( bean == null || !bean.getClass().equals(RefValuesBean.class) )  return;
        /** Si RefTabID est null ou vide */
        if( value == null || "".equals(value) )  return;
        
        RefValuesBean refValue = (RefValuesBean)bean;
        // recuperation de la valeur RefTabID
        String refTabid = value;

        // recuperation du contexte lie a la requete
        FlRequest flRequest = new FlRequest(request);
        FlContext context   = flRequest.getContext();
        context.getDataDictionary();
        
        
        try
        {
            // An existing RefPos is kept. A position is computed only when the field is
            // uninitialised.
            refValue.getRefPos();
        }
        catch(FieldNotInitializedException fnie)
        { 
            RefValuesHelper.getNextRefPosition(context, refTabid);
            try
            {
                int position =  RefValuesHelper.getNextRefPosition(context, refTabid);
                // Zero or negative positions are ignored and leave RefPos unset. Lookup errors are
                // ignored too.
                if( position > 0 )  refValue.setRefPos( position );
            }
            catch(Exception fnie1) { }
            
        }
    } // end method
    
    
    public void resetField(HttpServletRequest request, BasicBean bean, String value)
    {
        /** Le bean lie a la requete*/
        if( bean != null && !bean.getClass().equals(RefValuesBean.class) )  return;
        
        initObject(request, bean, value); 

    } // end method
    
    
} // end RefValueInitializer
