/*
 * Unchecked exception carrying a master ID, which getMessage returns as its message text.
 */
package com.miriro.frontline.helper;

public class FusionBeanException extends RuntimeException {

    private String idMaster;

    public String getIdMaster() {
	return idMaster;
    }

    public void setIdMaster(String idMaster) {
	this.idMaster = idMaster;
    }

    public FusionBeanException(String master) {
	this.idMaster = master;
    }

    @Override
    public String getMessage() {
	return idMaster;
    }

}
