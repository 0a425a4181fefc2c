/*
 * Deploys the web services with the Axis AdminClient from a background thread that starts when the
 * servlet initializes, so servlet startup does not wait on deployment. Settings come from a
 * properties resource. The request handlers do nothing, so a request only makes the container load
 * and initialize the servlet.
 */
package com.miriro.frontline.ws;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.AxisFault;
import org.apache.axis.client.AdminClient;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InitWS extends HttpServlet 
{
	private static final Log logger = LogFactory.getLog(InitWS.class);

	class ThreadDeploy extends Thread
	{
		public void run()
		{
			boolean retry = true;
			// Each pass is one deployment attempt, and setting retry to false ends the loop. If
			// every attempt fails with an AxisFault, 1000 passes with 10-second sleeps cap
			// retrying at about 10000 seconds.
			for (int count = 0; retry && count < 1000; count++)
			{				
				try
				{	
					String[] arguments = null;
			    	String adminServiceLocation = null;
			    	String deployWsddFile = null;
			    	InputStream flux = Class.forName("com.miriro.frontline.Utils").getResourceAsStream("/META-INF/edealws.properties");
					Properties properties = new Properties();
					properties.load(flux);
					adminServiceLocation = properties.getProperty("AdminServiceLocation");
					deployWsddFile = properties.getProperty("DeployWsddFile");

			    	if (adminServiceLocation != null)
			    	{
						// The -l option prefixed to AdminServiceLocation names the admin service
						// that AdminClient sends the WSDD file to.
						arguments = new String[]{"-l"+ adminServiceLocation, deployWsddFile};							
						try
						{
							AdminClient admin = new AdminClient();
							admin.process(arguments);
							retry = false; 
						}
						catch (AxisFault af)
						{
							logger.warn("AxisFault encountered while deploying WebService. Will retry in 10 seconds.", af);
							Thread.sleep(10000L);
						}
						catch (Exception e){
							// Any failure other than an AxisFault is treated as final and stops
							// retrying.
							logger.warn("Exception while deploying WebService", e);
							retry = false;
						}
					}
					else
					{
						arguments = new String[] {deployWsddFile};
						// Here only an AxisFault waits 10 seconds; other exceptions fall to the
						// outer catch, and the loop retries at once.
						try
						{
							AdminClient admin = new AdminClient();
							admin.process(arguments);										
							retry = false; 
						}
						catch (AxisFault af)
						{
							sleep(10000L);
						}
				    }
				}
				catch(Exception e)
				{
					// ignored: the loop tries again
				}
			}			
		}
	}
	
	 public void destroy() 
	 {
	 	super.destroy();
	 }
  
	 public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException 
	 {
	 
	 }
  
	 public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException 
	 {
	 	
	 }
  
	 public void init() throws ServletException 
	 {
	 	ThreadDeploy monThread = new ThreadDeploy();				
		monThread.start();
	 }
}
