package com.miriro.frontline;

/**
 * Extends AccessDeniedException, so handlers of that type also catch partitioning denials.
 */
public class AccessDeniedPartitioningException extends AccessDeniedException {

	/**
	 *<p>crée un objet AccessDeniedPartitioningException.
	 */
	public AccessDeniedPartitioningException() {
		super();
	}
	/**
	 *<p>crée un objet AccessDeniedPartitioningException.
	 */
	public AccessDeniedPartitioningException(String s) {
		super(s);
	}

}
