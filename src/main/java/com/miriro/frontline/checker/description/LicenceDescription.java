/*
 * Describes a SoftwareLicence for the one software code fixed at construction. The name is the
 * licence's name for that code, the value summarizes permanent and floating licence counts, and
 * the description is always the empty string.
 */
package com.miriro.frontline.checker.description;

import com.miriro.frontline.checker.impl.SoftwareLicence;

public class LicenceDescription implements Description<SoftwareLicence>{

  private final String softwareCode;
  
  public LicenceDescription(String softwareCode) {
    this.softwareCode = softwareCode;
  }
  
  @Override
  public String getName(SoftwareLicence softwareLicence) {
    return softwareLicence.getName(softwareCode);
  }

  @Override
  public String getValue(SoftwareLicence licenceManager) {
    int permLicences = licenceManager.getPermLicenceQuantity();
    int floatingLicences = licenceManager.getFloatLicenceQuantity();

    return nbLicenceAsString(permLicences, floatingLicences);
  }

  /**
   * Builds "Permanente:<n>, Floating:<m>"; a negative count stands for no limit and prints
   * "illimitée", e.g. 5 and -1 give "Permanente:5, Floating:illimitée", while 0 prints as 0.
   */
  private String nbLicenceAsString(int permLicences, int floatingLicences) {
    StringBuilder builer = new StringBuilder();

    builer.append("Permanente:");
    if (permLicences < 0) {
      builer.append("illimitée");
    }
    else {
      builer.append(permLicences);
    }
    builer.append(", Floating:");
    if (floatingLicences < 0) {
      builer.append("illimitée");
    }
    else {
      builer.append(floatingLicences);
    }
    return builer.toString();
  }

  @Override
  public String getDescription(SoftwareLicence licenceManager) {
    // Returns the empty string rather than null.
    return "";
  }

}
