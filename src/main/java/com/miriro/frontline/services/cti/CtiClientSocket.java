/*
 * Drives one connected client socket on its own thread. run first performs a handshake: it sends
 * CTI_SERVER_OK and expects CTI_CLIENT_ACK. It then loops, blocking until setCallInfo supplies a
 * message, sending it, and requiring an acknowledgement line before clearing it. A read failure or
 * a missing acknowledgement closes the socket and ends the thread. stop closes the socket from
 * outside and wakes the waiting thread; setCallInfo, getCallCommand and stop share this object's
 * monitor.
 */
package com.miriro.frontline.services.cti;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Send CTI message using a socket
 */

 
public class CtiClientSocket implements Runnable
{
	/** Standard logger */
	private static final Log logger = LogFactory.getLog( CtiClientSocket.class );

	Socket socket = null;

	BufferedReader in = null;

	PrintWriter out = null;

	/**
	 * Pending outgoing message: non-null means a call is waiting to be sent, and run sets it back
	 * to null after the acknowledgement.
	 */
	String msgToSend = null;

	String hostName = null;

	/**
	 * Loop flag for run; a failed handshake or stop clears it.
	 */
	private boolean doContinue = true;
	private void trace(String msg )
	{
		logger.warn(msg);
	}

	public CtiClientSocket(Socket sock, int ioTimeout) throws IOException
	{
		// The read timeout makes every blocking readLine end with an IOException after ioTimeout
		// milliseconds, which ends the session.
		socket = sock;
		// Prepare socket
		socket.setSoTimeout( ioTimeout );
		in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		out = new PrintWriter(socket.getOutputStream());
		// The peer's host name; CtiServer lower-cases it and uses it as the pool key.
		hostName = socket.getInetAddress().getHostName();
	}

	public static CtiClientSocket getInstance(Socket sock) throws IOException
	{
		// Default read timeout of 60000 ms, one minute.
		return new CtiClientSocket(sock, 60000);
	}
	/**
	 * Test if the connection is valid and send a handshake
	 */
	public synchronized boolean isValid()
    {
		boolean retValue = false;
		trace("CtiClientSocket: test if valid");
		try
		{
		   if ( hostName != null )
		   {

			out.println( CtiMiriroProtocol.ctiServer_OK );
			out.flush();
			trace("send the out:"+CtiMiriroProtocol.ctiServer_OK+":  waiting for response");
			String response = in.readLine();
			trace("get the response:  :"+response);
			// Only an exact CTI_CLIENT_ACK line counts; anything else, including null at end of
			// stream, stops the connection.
			retValue = CtiMiriroProtocol.ctiClient_ACK.equals( response );
			if ( retValue == false )
			{
			  stop();
			}
			trace("is valid ?:"+retValue);
		   }
		}
		catch (IOException ioe)
		{
		  logger.warn("CtiClientSocket:ERROR: No initiation Acknowledgment for host:"+hostName);
		  logger.warn("EXCEPTION:"+ioe.getMessage());
		  try
		  {
			 socket.close();
		  }
		  catch (IOException e)
		  {
			 logger.warn("Close SOCKET");
		  }
		}
		return retValue;
	}
	public String getHostName()
	{
	  return hostName;
	}

	public synchronized void setCallInfo( String caller, String called )
	{
		 trace("CtiClientSocket:informCall [" + hostName + "]: caller:" + caller);
		 msgToSend = CtiMiriroProtocol.ctiServer_CALL;
		 // Example: caller 100 and called 200 turn the template into CTI_SERVER_CALL $$100$$
		 // $$200$$.
		 msgToSend = msgToSend.replaceAll( "%caller%", caller );
		 msgToSend = msgToSend.replaceAll( "%called%", called );
		 trace("CtiClientSocket:notify for " + msgToSend);
		 // Wakes the thread blocked in getCallCommand.
		 notify();
	}
	private synchronized String getCallCommand(  )
	{
	  try
	  {
		// The thread waits only when nothing is pending, so a message set before it gets here is
		// sent without waiting.
		if ( msgToSend == null )
		{
		  trace("entering wait mode");
		  wait();
		}
	  }
	  catch ( InterruptedException ie )
	  {
		trace("getCallCommand interrupted");
	  }
	  trace("return msg:" + msgToSend );
	  return msgToSend;
	}

	/**
	 * Start working
	 */
	public void run()
	{
		try
		{
			doContinue = this.isValid();

			trace("CtiClientSocket:run -0");
			while(doContinue)
			{
				trace("CtiClientSocket:run -1");
				getCallCommand();

				trace("CtiClientSocket:run -2");
				// Both are checked again after waking, because stop also notifies, having cleared
				// doContinue with no message to send.
				if ( doContinue && msgToSend != null )
				{
					trace("CtiClientSocket:send message to socket");
					out.println(msgToSend);
					out.flush();
					String response = in.readLine();
					trace("CtiClientSocket:response is:"+response);
					if ( !CtiMiriroProtocol.ctiClient_ACK.equals( response ) )
					{
					   // disconnect server
					   throw new IOException(
								"CtiClientSocket: client didn't acknowledge the call");
					}
					// The message is cleared only after the acknowledgement, so the next loop
					// waits for a new call.
					msgToSend = null;
				}
			}
		}
		catch (IOException ioe)
		{
			logger.warn("CtiClientSocket:ERROR: Error while communicating with host:"+hostName+"");
			logger.warn("EXCEPTION:Communication stopped:"+ioe.getMessage());
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
				logger.warn("Attempt to close socket failed");
			}
		}
		trace("CtiClientSocket:run - terminate");
	}
	/**
	 * Stop processing and close socket
	 */
	public synchronized void stop()
    {
		try
		{
			socket.close();
		}
		catch (IOException e)
		{
			logger.warn("Attempt to close socket failed");
		}
		// Once the streams are dropped and doContinue is false, the run loop exits at its next
		// check.
		socket = null;
		in = null;
		out = null;
		doContinue = false;
		notify();
	}
}
