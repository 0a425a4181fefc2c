package com.miriro.frontline.synchro.exchwebservice.service;

/**
 * Checked exception raised when an item id cannot be resolved to a UID.
 */
public class RetrieveIdException extends Exception {

  /**
   * Keep this value fixed so serialized instances stay compatible across builds.
   */
  private static final long serialVersionUID = -3534041019333752772L;
  
  /**
   * Default constructor
   */
  public RetrieveIdException() {
    super();
  }
  
  /**
   * Constructor.
   * 
   * @param message Error message.
   * @param throwable Root error.
   */
  public RetrieveIdException(String message, Throwable throwable) {
    super(message, throwable);
  }
  
  
  /**
   * Constructor.
   * 
   * @param message Error message.
   */
  public RetrieveIdException(String message) {
    super(message);
  }
  
  /**
   * Constructor.
   * 
   * @param throwable Root error.
   */
  public RetrieveIdException(Throwable throwable) {
    super(throwable);
  }

}
