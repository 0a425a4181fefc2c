/*
 * Process-wide singleton that maps a target IP address to a queue of pending CtiCall objects.
 * pushCall creates a queue for an address on first use and enqueues the call. pullCall dequeues
 * the oldest call for that address, or returns null.
 */
package com.miriro.frontline.services.cti;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pool of CTI calls. Keeps calls that are waiting to come
 */

public class CallPool {
	/** Standard logger */
	private static final Log logger = LogFactory.getLog( CallPool.class );

	private Hashtable pool;

	private static CallPool callpool;

	private CallPool() {
		pool = new Hashtable();
	}
	public static CallPool getInstance() {
		if ( callpool == null ) {
			callpool = new CallPool();
		}
		return callpool;
	}
	public synchronized void pushCall( String targetIp, CtiCall call ) {
		if ( pool.get( targetIp ) == null ) {
			// Capacity 10: an eleventh call waiting for the same address is dropped by
			// ArrayQueue.insert.
			pool.put( targetIp, new ArrayQueue( 10 ) );
		}
		( ( ArrayQueue ) pool.get( targetIp ) ).insert( call );
	}
	public CtiCall pullCall( String ip ) {
		CtiCall call = null;
		ArrayQueue callList = ( ArrayQueue ) pool.get( ip );
		if ( callList != null ) {
			// Queue reads and writes are serialised on this pool, so a push and a pull for the
			// same address never interleave inside the queue.
			synchronized ( this ) {
				if ( !callList.isEmpty() ) {
					call = ( CtiCall ) callList.remove();
				}
			}
		}
		return call;
	}
	public String toString() {
		String res = new String();
		Enumeration enPool = pool.elements();
		while ( enPool.hasMoreElements() ) {
			ArrayQueue callList = ( ArrayQueue ) enPool.nextElement();
			res += callList.toString() + "\n";
		}
		return res;
	}
}
