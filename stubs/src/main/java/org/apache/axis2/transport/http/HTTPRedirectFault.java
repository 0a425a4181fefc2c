// Stand-in for org.apache.axis2.transport.http.HTTPRedirectFault, which the Axis2 releases on Maven Central (1.6.2) do not hold: the fault an HTTP redirect raises, carrying the target location.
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
