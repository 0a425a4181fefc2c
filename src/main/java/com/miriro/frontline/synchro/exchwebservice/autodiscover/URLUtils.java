package com.miriro.frontline.synchro.exchwebservice.autodiscover;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.methods.GetMethod;

public class URLUtils {
	
	/**
	* A method that get the real EndPoint of the URL by following redirects.
	* @param location the url to request.
	* @return the resulting url after following redirects.
	* @throws IOException an exception if an IO error occurs.
	*/
	public static URL followRedirects(String location) throws IOException {
		// Sends one GET with retries disabled and returns the URI the method holds afterwards. The
		// status code is not checked, so an error response still returns a URL. The connection is
		// always released, even on failure.
		HttpMethodBase method = null;
		method = new GetMethod(location);
		try {
			HttpClient httpClient = new HttpClient();
			httpClient.getParams().setParameter(
					"http.method.retry-handler",
					new DefaultHttpMethodRetryHandler(0, false));
	
			httpClient.executeMethod(method);
	
			URI endPointURI = method.getURI();
			return new URL(endPointURI.getURI());
	
		} catch (IOException e) {
			throw e;
		} finally {
			// release the connection after getting the endpoint URI.
			method.releaseConnection();
		}
	}
}
