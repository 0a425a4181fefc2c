/*
 * Fills a bar/line graph with three fixed series of twelve values and the month labels Jan to Dec,
 * reading no request or session data. Any graph type other than BARLINE raises OFCGraphException.
 * The inherited execute then parses the filled controller.
 */
package com.miriro.frontline.controller.actions.ofcgraphs;

import com.miriro.frontline.ofcgraphs.OFCGraphException;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphController;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphFactory;
import com.miriro.frontline.ofcgraphs.factory.OfcBarLineGraphController;

import java.util.Vector;

public class BKOFCBarGraph extends OFCGraphAction {

	@Override
	protected void fillOFCGraphData(OFCGraphFactory.OFCGraphType ofcGT, OFCGraphController ofcGC)
			throws OFCGraphException {
		/*
		 * Simple test case first.
		 * 
		 */
		if (ofcGT != OFCGraphFactory.OFCGraphType.BARLINE) {
			throw new OFCGraphException("Wrong type");
		}
		
		/*
		 * Cast to the proper controller
		 */
		OfcBarLineGraphController blgc = (OfcBarLineGraphController) ofcGC;
		
		/*
		 * Ok, now create a set of values
		 */
		
		Vector values = new Vector();
		values.add(5);
		values.add(7);
		values.add(8);
		values.add(10);
		values.add(12);
		values.add(11);
		values.add(15);
		values.add(12);
		values.add(10);
		values.add(8);
		values.add(8);
		values.add(5);
		
		// Series indexes 0, 1 and 2 each get twelve entries, one per month label set at the end.
		blgc.fillEntryData(0, values);
		
		// A new Vector is created rather than clearing the old one, so the vector already passed
		// for series 0 is not changed afterwards.
		values = new Vector();
		values.add(8);
		values.add(4);
		values.add(3);
		values.add(7);
		values.add(9);
		values.add(11);
		values.add(16);
		values.add(17);
		values.add(14);
		values.add(12);
		values.add(10);
		values.add(17);
		
		blgc.fillEntryData(1, values);
		
		values = new Vector();
		values.add(10);
		values.add(6);
		values.add(4);
		values.add(9);
		values.add(12);
		values.add(12);
		values.add(15);
		values.add(18);
		values.add(17);
		values.add(13);
		values.add(10);
		values.add(15);
		
		blgc.fillEntryData(2, values);
		
		blgc.setXLabels(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});
		

	}

}
