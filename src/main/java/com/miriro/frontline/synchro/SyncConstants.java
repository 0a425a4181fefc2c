/*
 * Holds the synchronizer's shared constants and the enums for its settings: conflict resolution,
 * notification kind, object type, external system, synchronization direction, correspondent
 * handling and collection filter. Most enums have a static lookup from a configuration string that
 * ignores case and returns null for null or unmatched input rather than throwing.
 */
package com.miriro.frontline.synchro;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class SyncConstants {

  /**
   * SimpleDateFormat keeps mutable parsing state, so this single shared instance must not be used
   * by several threads at once.
   */
  public final static DateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss:SSS");

  public final static String MIRIRO_ID_ATTR = "miriroID";
  public final static String MVA_VALUE_SEP = "*;|;*";

  public static final String FORCE_MISSING_EXTERNAL_CONTACT_SYNC = "forceMissingContactSynchronization";

  public static enum ConflictResolutionType {
    MIRIRO,
    External,
    LastModified;

    public static ConflictResolutionType fromString(String value) {

      // "e-DEAL" selects the MiriRo side; for example "LAST" gives LastModified and "newest" gives
      // null.
      if ("e-DEAL".equalsIgnoreCase(value)) {
        return ConflictResolutionType.MIRIRO;
      }
      if ("external".equalsIgnoreCase(value)) {
        return ConflictResolutionType.External;
      }
      if ("last".equalsIgnoreCase(value)) {
        return ConflictResolutionType.LastModified;
      }

      return null;
    }
  }

  public static enum ExternalNotificationType {
    Modification,
    Deletion,
    Creation
  }

  public static enum ExternalObjectType {
    Contact,
    RDV,
    Task;

    public static ExternalObjectType fromString(String str) {

      if ("contact".equalsIgnoreCase(str)) {
        return ExternalObjectType.Contact;
      }
      // "appointment" maps to RDV; there is no "rdv" spelling.
      if ("appointment".equalsIgnoreCase(str)) {
        return ExternalObjectType.RDV;
      }
      if ("task".equalsIgnoreCase(str)) {
        return ExternalObjectType.Task;
      }

      return null;
    }
  }

  /**
   * Each system has a name read by fromString and a short reference code, kept in refCode and read
   * by fromRefCode. For example, fromString("webdavexchange") and fromRefCode("webdavex") both
   * give ExchangeWebdav.
   */
  public static enum ExternalSystemType {
    Domino("DOMINO"),
    ExchangeWebdav("WEBDAVEX"),
    GoogleApps("GOOGLEAPPS"),
    ExchangeWebServices("EXCHWS");

    private String refCode;

    private ExternalSystemType(String refCode) {
      this.refCode = refCode;
    }

    public String getRefCode() {
      return refCode;
    }

    public static ExternalSystemType fromString(String str) {

      // The accepted name is "WebDavExchange", not the constant's own name, so
      // ExchangeWebdav.name() does not round-trip through fromString.
      if ("WebDavExchange".equalsIgnoreCase(str)) {
        return ExternalSystemType.ExchangeWebdav;
      }

      if ("Domino".equalsIgnoreCase(str)) {
        return ExternalSystemType.Domino;
      }

      if ("GoogleApps".equalsIgnoreCase(str)) {
        return ExternalSystemType.GoogleApps;
      }

      if ("ExchangeWebServices".equalsIgnoreCase(str)) {
        return ExternalSystemType.ExchangeWebServices;
      }

      return null;
    }

    public static ExternalSystemType fromRefCode(String str) {

      if ("WEBDAVEX".equalsIgnoreCase(str)) {
        return ExternalSystemType.ExchangeWebdav;
      }

      if ("DOMINO".equalsIgnoreCase(str)) {
        return ExternalSystemType.Domino;
      }

      if ("GOOGLEAPPS".equalsIgnoreCase(str)) {
        return ExternalSystemType.GoogleApps;
      }

      if ("EXCHWS".equalsIgnoreCase(str)) {
        return ExternalSystemType.ExchangeWebServices;
      }

      return null;
    }
  }

  public static enum SynchronizationMode {
    Monodirectional_Out,
    Monodirectional_In,
    Bidirectional;

    /**
     * Accepts only "out", "in" and "bi"; "BI" works too since case is ignored.
     */
    public static SynchronizationMode fromString(String value) {

      if ("out".equalsIgnoreCase(value)) {
        return SynchronizationMode.Monodirectional_Out;
      }
      if ("in".equalsIgnoreCase(value)) {
        return SynchronizationMode.Monodirectional_In;
      }
      if ("bi".equalsIgnoreCase(value)) {
        return SynchronizationMode.Bidirectional;
      }

      return null;
    }
  }

  public static enum CorrespondentHandlingMode {

    Both,
    Incoming,
    Outgoing,
    None;

    /**
     * The four accepted words match the constant names apart from case, so "both" gives Both.
     */
    public static CorrespondentHandlingMode fromString(String corrStr) {

      if ("BOTH".equalsIgnoreCase(corrStr)) {
        return Both;
      }
      if ("INCOMING".equalsIgnoreCase(corrStr)) {
        return Incoming;
      }
      if ("OUTGOING".equalsIgnoreCase(corrStr)) {
        return Outgoing;
      }
      if ("NONE".equalsIgnoreCase(corrStr)) {
        return None;
      }

      return null;
    }

  }

  public static enum ExternalCollectionFilter {
    None,
    MIRIRO;

  }

}
