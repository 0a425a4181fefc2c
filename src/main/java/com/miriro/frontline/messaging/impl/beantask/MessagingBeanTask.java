/*
 * Describes one piece of deferred bean work: the object, given by object type and ID, an operation
 * or an explicit method name to run, a reason string, and an optional map of extra data. It
 * implements Serializable, and MessagingBeanEventMessage converts it to a string for transport.
 * MessagingBeanTaskMethodLauncher reads the fields back to choose and call an extension method.
 */
package com.miriro.frontline.messaging.impl.beantask;

import com.miriro.frontline.controller.BeanOperationDescriber;

import java.io.Serializable;
import java.util.HashMap;

public class MessagingBeanTask implements Serializable {
    /**
     * Java serialization checks this value when it reads an instance back, so changing it stops
     * instances written before the change from being read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The launcher uses this both as the prefix of the extension class name and as the table name
     * it passes to the data dictionary.
     */
    private String objectType = null;

    private String objectID = null;

    /**
     * Read only when methodToExecute is null. Its toString, with the first letter upper-cased, is
     * appended to the default method name.
     */
    private BeanOperationDescriber.ActionType operation = null;

    /**
     * When this is non-null, this exact name is invoked and operation is ignored.
     */
    private String methodToExecute = null;

    private String reasonOfOperation = null;

    /**
     * Passed unchanged as the fourth argument of the extension method. It may be null, and most
     * factory methods leave it null.
     */
    private HashMap<?, ?> otherInformations = null;

    /**
     * Debug logging in MessagingBeanEventMessage and MessagingBeanSubscriber calls this method,
     * and null fields print as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MessagingBeanTask [objectType=");
        builder.append(this.objectType);
        builder.append(", objectID=");
        builder.append(this.objectID);
        builder.append(", operation=");
        builder.append(this.operation);
        builder.append(", methodToExecute=");
        builder.append(this.methodToExecute);
        builder.append(", reasonOfOperation=");
        builder.append(this.reasonOfOperation);
        builder.append(", otherInformations=");
        builder.append(this.otherInformations);
        builder.append("]");
        return builder.toString();
    }

    /**
     * The reason comes first and the map last, an order that differs from the field declarations.
     */
    public MessagingBeanTask(String reasonOfOperation, String objectType, String objectID, BeanOperationDescriber.ActionType operation, String methodToExecute, HashMap<?, ?> otherInformations) {
        this.otherInformations = otherInformations;
        this.objectType = objectType;
        this.objectID = objectID;
        this.operation = operation;
        this.methodToExecute = methodToExecute;
        this.reasonOfOperation = reasonOfOperation;
    }

    /**
     * @return the objectType
     */
    public String getObjectType() {
        return objectType;
    }

    /**
     * @param objectType
     *            the objectType to set
     */
    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    /**
     * @return the objectID
     */
    public String getObjectID() {
        return objectID;
    }

    /**
     * @param objectID
     *            the objectID to set
     */
    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    /**
     * @return the operation
     */
    public BeanOperationDescriber.ActionType getOperation() {
        return operation;
    }

    /**
     * @param operation
     *            the operation to set
     */
    public void setOperation(BeanOperationDescriber.ActionType operation) {
        this.operation = operation;
    }

    /**
     * @return the methodToExecute
     */
    public String getMethodToExecute() {
        return methodToExecute;
    }

    /**
     * @param methodToExecute
     *            the methodToExecute to set
     */
    public void setMethodToExecute(String methodToExecute) {
        this.methodToExecute = methodToExecute;
    }

    /**
     * @return the reasonOfOperation
     */
    public String getReasonOfOperation() {
        return reasonOfOperation;
    }

    /**
     * @param reasonOfOperation
     *            the reasonOfOperation to set
     */
    public void setReasonOfOperation(String reasonOfOperation) {
        this.reasonOfOperation = reasonOfOperation;
    }

    /**
     * @return the otherInformations
     */
    public HashMap<?, ?> getOtherInformations() {
        // Returns the map itself, not a copy, so changes the caller makes to it show in the task.
        return otherInformations;
    }

    /**
     * @param otherInformations
     *            the otherInformations to set
     */
    public void setOtherInformations(HashMap<?, ?> otherInformations) {
        this.otherInformations = otherInformations;
    }
}
