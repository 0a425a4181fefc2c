/*
 * Pairs a software code with a LicenceManager and answers licence counts and the licensed name for
 * that one code by delegating to the manager. Both quantity getters return 0 when reading the
 * licence throws FrontlineException, so callers see an unreadable licence the same as no licences.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LicenceManager;

public class SoftwareLicence{

    private final String softwareCode;
    private final LicenceManager licenceManager;

    public SoftwareLicence(String softwareCode, LicenceManager licenceManager){
        this.softwareCode = softwareCode;
        this.licenceManager = licenceManager;
    }

    public LicenceManager getLicenceManager() {
        return licenceManager;
    }

    public String getSoftwareCode() {
        return softwareCode;
    }

    public int getPermLicenceQuantity(){
        try {
            return licenceManager.getLicence().getPermLicenceQuantity(softwareCode);
        } catch (FrontlineException e) {
            return 0;
        }
    }

    public int getFloatLicenceQuantity(){
        try {
            return licenceManager.getLicence().getFloatLicenceQuantity(softwareCode);
        } catch (FrontlineException e) {
            return 0;
        }
    }

    public String getName(String softwareName){
        return licenceManager.getLicencedSoftwareName(softwareCode);
    }
}
