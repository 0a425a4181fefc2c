/*
 * Turns a received MessagingBeanTask into a reflective call on an extension class chosen from the
 * task's object type. It first picks the method name. It then builds the class name from the
 * context's CustomPackage parameter, looks up a four-argument method, loads the target bean
 * through the data dictionary, and invokes the method. A missing class or method makes the task a
 * silent no-op, and the checked failures caught here are logged, not thrown, so
 * MessagingBeanSubscriber.execute never sees them.
 */
package com.miriro.frontline.messaging.impl.beantask;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.BeanOperationDescriber;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * This Class is used to launch the method to execute
 * </p>
 *
 */
public class MessagingBeanTaskMethodLauncher {

    private static final Log logger = LogFactory.getLog(MessagingBeanTaskMethodLauncher.class);

    /**
     * the default method to execute
     */
    public static String DEFAULT_METHOD_NAME = "asynchronousProcessing";

    /**
     * Invokes the task's method on the "BeanExtension" class of the task's object type, if any.
     */
    public static void launchMethod(FlContext context, MessagingBeanTask messagingBeanTask) {

        // An explicit methodToExecute wins. Otherwise the operation is appended with its first
        // letter upper-cased: an action whose toString is "update" gives
        // "asynchronousProcessingUpdate", and a null operation leaves the default name.
        String methodName = DEFAULT_METHOD_NAME;
        if(messagingBeanTask.getMethodToExecute() != null) {
            methodName = messagingBeanTask.getMethodToExecute();
        } else {
            BeanOperationDescriber.ActionType action = messagingBeanTask.getOperation();
            if(action != null) {
                methodName += Character.toUpperCase(action.toString().charAt(0)) + action.toString().substring(1);
            }
        }


        try {
            String customPackage = context.getContextParameter("CustomPackage");
            try{
                // With CustomPackage "x.y" and object type "Order" this loads
                // "x.y.OrderBeanExtension". With no such parameter it loads "OrderBeanExtension"
                // from the default package.
                Class<?> customProcessClass = Class.forName((customPackage == null ? "" : customPackage + ".") + messagingBeanTask.getObjectType() + "BeanExtension");
                // The extension method must declare exactly (FlContext, String, Object, HashMap),
                // and getMethod finds only public methods.
                Class<?>[] parameters = { Class.forName("com.miriro.frontline.FlContext"), Class.forName("java.lang.String"), Class.forName("java.lang.Object"), Class.forName("java.util.HashMap") };
                Method asynchronousMethod = customProcessClass.getMethod(methodName, parameters);
                DataDictionary dico = context.getDataDictionary();
                Object[] arg = {context,messagingBeanTask.getReasonOfOperation(),dico.getTable("sql",  messagingBeanTask.getObjectType()).getBasicBean(messagingBeanTask.getObjectID()), messagingBeanTask.getOtherInformations() };
                // The Class object is passed as the receiver, and reflection ignores the receiver
                // only for static methods.
                asynchronousMethod.invoke(customProcessClass, arg);
            } catch (ClassNotFoundException e) {
                // there is no extension class for this bean object
            } catch (NoSuchMethodException e) {
                // there is no extension class method for this bean object
            } catch (IllegalAccessException e) {
                // the extension class method is not accessible
            } catch (InvocationTargetException e) {
                logger.error("[Exception when setting enterprise status] " + e.getClass().getName() + " : " + e.getMessage() + " : " + e.getTargetException());
                logger.error("STACK TRACE", e);
            } catch (AccessDeniedException e) {
                logger.error("[Exception when getting CustomPackage] " + e.getClass().getName() + " : " + e.getMessage());
                logger.error("STACK TRACE", e);
            }
        } catch (FrontlineException e){
            logger.error("[Exception when getting CustomPackage] " + e.getClass().getName() + " : " + e.getMessage());
            logger.error("STACK TRACE", e);
        }
    }
}
