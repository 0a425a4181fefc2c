// Stand-in for org.apache.axis2.transport.http.HTTPRedirectFault, which no Axis2 release on Maven Central holds (1.6.2, 1.7.9, 1.8.2 and 2.0.0 checked): the fault an HTTP redirect raises, carrying the target location.
package org.apache.axis2.transport.http;

import org.apache.axis2.AxisFault;

public class HTTPRedirectFault extends AxisFault
{
	private static final long serialVersionUID = 1L;

	private final String location;

	public HTTPRedirectFault(String message, String location)
	{
		super(message);
		this.location = location;
	}

	public String getLocation()
	{
		return location;
	}
}
