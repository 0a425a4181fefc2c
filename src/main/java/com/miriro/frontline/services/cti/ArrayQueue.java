/*
 * Fixed-capacity circular queue. insert advances start and writes there, remove advances end and
 * reads there, and the full flag tells "full" apart from "empty" when the indices are equal.
 */
package com.miriro.frontline.services.cti;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Insert objects into Queue
 */

public class ArrayQueue {
	private static final Log logger = LogFactory.getLog( ArrayQueue.class );
	protected Object[] array;

	protected int start;

	protected int end;

	protected boolean full;

	public ArrayQueue( int maxsize ) {
		array = new Object[maxsize];
		end = 0;
		start = 0;
		full = false;
	}

	public boolean isEmpty() {
		return ( start == end ) && !full;
	}
	public void insert( Object o ) {
		if ( !full ) {
			// When the queue is full the insert is dropped silently; capacity is exactly maxsize
			// items.
			array[start = ++start % array.length] = o;
		}
		if ( start == end ) {
			full = true;
		}
	}
	public Object remove() {
		if ( full ) {
			full = false;
		}
		else if ( isEmpty() ) {
			return null;
		}
		return array[end = ++end % array.length];
	}
}
