/*
 * Contract for a wrapper that owns one named FlService implementation, forwards its life cycle,
 * checks availability per session and context, loads its options and fills FlServiceError objects
 * with provider details.
 */
package com.miriro.frontline.services;

import com.miriro.frontline.FlContext;

import javax.servlet.http.HttpSession;

public interface FlServiceClient {

	public void initialize() throws FlServiceException;

	public void authenticate() throws FlServiceException;

	public void terminate() throws FlServiceException;

	public FlServiceError errorFactory(FlServiceError error);

	public void setImplementation(FlService provider);

	public String getName();

	public void setName(String name);

	public FlService getImplementation();

	public boolean isAvailable(HttpSession session, FlContext context) throws FlServiceException;

	public void setAllOptions();

}
