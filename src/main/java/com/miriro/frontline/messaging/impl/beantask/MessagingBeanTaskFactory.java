/*
 * Builds MessagingBeanTask instances from either type and ID strings or a BasicBean, and sets
 * every field not supplied to null. The BasicBean overloads take the object type from
 * getSqlTableName and the ID from getID, and they declare Exception so that failures from those
 * calls pass through.
 */
package com.miriro.frontline.messaging.impl.beantask;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.controller.BeanOperationDescriber;

import java.util.HashMap;

public class MessagingBeanTaskFactory {
    /**
     * Only this overload sets methodToExecute, which overrides any operation when the task is
     * launched.
     */
    public static MessagingBeanTask getInstance(String reasonOfOperation, String objectType, String objectID, BeanOperationDescriber.ActionType operation, String methodToExecute) {
        return new MessagingBeanTask(reasonOfOperation, objectType, objectID, operation, methodToExecute, null);
    }

    public static MessagingBeanTask getInstance(String reasonOfOperation, BasicBean basicBean, BeanOperationDescriber.ActionType operation) throws Exception {
        return new MessagingBeanTask(reasonOfOperation, basicBean.getSqlTableName(), basicBean.getID(), operation, null, null);
    }

    public static MessagingBeanTask getInstance(String reasonOfOperation, BasicBean basicBean) throws Exception {
        return new MessagingBeanTask(reasonOfOperation, basicBean.getSqlTableName(), basicBean.getID(), null, null, null);
    }
    
    public static MessagingBeanTask getInstance(String reasonOfOperation, BasicBean basicBean, HashMap<?, ?> otherInformations ) throws Exception {
        // This overload carries the map but no operation, so the launcher calls the default method
        // name unchanged.
        return new MessagingBeanTask(reasonOfOperation, basicBean.getSqlTableName(), basicBean.getID(), null, null, otherInformations);
    }
    
    public static MessagingBeanTask getInstance(String reasonOfOperation, String objectType, String objectID) {
        return new MessagingBeanTask(reasonOfOperation, objectType, objectID, null, null, null);
    }
}
