package com.miriro.frontline.controller.actions.ofcgraphs;

import com.miriro.frontline.ofcgraphs.OFCGraphException;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphController;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphFactory;
import com.miriro.frontline.ofcgraphs.factory.OfcBarLineGraphController;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * For each session row, draws one pair of bars and one percentage point. csrType "Val" (the
 * default) uses won and lost amounts. Any other value uses won and done counts with the volume
 * percentage.
 */
public class CommSuccessRateGraphAction extends OFCGraphAction {

	public final static String CSRGRAPH_SESSIONKEY = "ofcCSRGraphSessionKey";
	
	@SuppressWarnings("unchecked")
	@Override
	protected void fillOFCGraphData(OFCGraphFactory.OFCGraphType ofcGT, OFCGraphController ofcGC)
			throws OFCGraphException {
		if (ofcGT != OFCGraphFactory.OFCGraphType.BARLINE) {
			throw new OFCGraphException("Invalid graph type passed in: " + ofcGT);
		}
		
		OfcBarLineGraphController ofcController = (OfcBarLineGraphController)ofcGC;
		
		/*
		 * Retrieve the data from session.
		 */
		Vector csrData = (Vector)flRequest_.getSession().
			getAttribute(CSRGRAPH_SESSIONKEY);
		
		if (csrData == null) {
			throw new OFCGraphException("No data passed in from CST list action. Cannot continue");
		}
		
		/*
		 * Was a CSRType parameter passed in?
		 */
		String csrType = flRequest_.getParameter("csrType");
		
		if (StringUtils.isEmpty(csrType)) {
			csrType = "Val";
		}		
		
		/*
		 * Ok, render the graph!!
		 */
		Vector<String> xLabels = new Vector<String>();
		Vector<Number> firstHisto = new Vector<Number>();
		Vector<Number> secondHisto = new Vector<Number>();
		Vector<Number> percentCourbe = new Vector<Number>();
		Vector<String> toolTips = new Vector<String>();
		Iterator iter = csrData.iterator();
		Number maxVal = 0;
		
		while(iter.hasNext()) {
			Hashtable row = (Hashtable)iter.next();
			
			String[] comm = (String[])row.get("Comm");
			String actCode = (String)row.get("actCode");
			
			String toolTipToAdd = null;
			
			/*
			 * The tooltip is taken from index 2 of the comm attribute
			 */
			if (comm == null || comm.length < 3 || StringUtils.isEmpty(comm[2])) {
				toolTipToAdd = "N/A";
			} else {
				toolTipToAdd = comm[2];
			}
			
			String labelToAdd;
			if (StringUtils.isNotEmpty(actCode))
			{
				labelToAdd = actCode;
			}
			else
			{
				// A null or too-short comm array throws here and falls back to "N/A". An empty or
				// null comm[2] is used as it stands.
				try
				{
					labelToAdd = comm[2];
				}
				catch (Exception e)
				{
					labelToAdd = "N/A";
				}
			}		
            
            // Labels, tooltips and the three series get exactly one entry per row, so index i
            // refers to the same row in all of them.
            xLabels.add(labelToAdd);
            toolTips.add(toolTipToAdd);
			/*
			 * Grab the attributes from this entry, as well as the maximum to
			 * set the y axis max properly. The data is filled in at the end
			 * of this method
			 */
			
			Number firstVal, secondVal, percent;
			if ("Val".equalsIgnoreCase(csrType)) {
				firstVal = (Number)row.get("ActCAWon");
				secondVal = (Number)row.get("ActCALost");				
				percent = (Number)row.get("ActValWon");
			} else {
				firstVal = (Number)row.get("ActWonBus");
				secondVal = (Number)row.get("ActDoneBus");				
				percent = (Number)row.get("ActVolWon");
			}
			
			// get rid of potential null values
			if (firstVal == null) firstVal = 0;
			if (secondVal == null) secondVal = 0;
			if (percent == null) percent = 0;
			// The percentage is left out, so the y axis is scaled to the bars only.
			maxVal = NumberUtils.max(maxVal.floatValue(), firstVal.floatValue(), secondVal.floatValue());
			firstHisto.add(firstVal);
			secondHisto.add(secondVal);
			percentCourbe.add(percent);
		}
		
		// With no rows, each series becomes a single 0. Tooltips and labels stay empty and are
		// skipped below.
		if (firstHisto.size() == 0) firstHisto.add(0);
		if (secondHisto.size() == 0) secondHisto.add(0);
		if (percentCourbe.size() == 0) percentCourbe.add(0);
		
		/*
		 * Ok, now set the y axis maximum & fill in the data
		 */
		ofcController.setYAxisMax(String.valueOf(determineYAxisMax(maxVal)));
		
		ofcController.fillEntryData(0, firstHisto);
		ofcController.fillEntryData(1, secondHisto);
		ofcController.fillEntryData(2, percentCourbe);
		
		/*
		 * Ok, set the tooltips, then the x range labels.
		 */
		if (toolTips.size() > 0) {
			ofcController.setToolTip("#tip#<br>#val#");
			// need to fill the tooltips and associate it with every chart displayed
			ofcController.fillEntryToolTipsExtra(0, toolTips);
			ofcController.fillEntryToolTipsExtra(1, toolTips);
			ofcController.fillEntryToolTipsExtra(2, toolTips);
		}
		
		if (xLabels.size() > 0)
			ofcController.setXLabels(xLabels);
		
	}

}
