package com.miriro.frontline.util;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.Utils;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import org.apache.commons.lang.StringUtils;

/**
 * Writes parts of a database description as tab-indented XML elements to a PrintStream. This part
 * emits one snapshotdisplay element per snapshot display record.
 */
public class BuildDBDescription
{
	/**
	 * Every listing, connection and SQL literal below goes through this context.
	 */
	private FlContext context=null;
	
	/**
	 * For each snapshot display whose SdiSnaID equals pSnaID, sorted by SdiName, prints an opening
	 * tag with attributes, up to five child elements, then the closing tag. If the listing fails,
	 * the error goes to stderr and nothing is written.
	 */
	private void buildSnapshotDisplay(PrintStream out,String pSnaID) {
		// Each name here is also the exact key looked up below, suffix included. A column left out
		// of this list never gets its attribute printed. The lowercase sdiFmtGreenValue and
		// sdiFmtRedValue must keep the same spelling as their lookups, since keys match exactly.
		String[] fields = { "SdiID","SdiGranularity3:RefVal", "SdiGranularity2:RefVal", "SdiGranularity1:RefVal", "SdiFilter2Type:RefVal", "SdiFilter4Exclude", "SdiFilter2Exclude", "SdiDisplayAxe1", "SdiDisplayAxe2", "SdiDisplayAxe3", "SdiDisplayAxe4", "SdiFilter1Exclude",
                     	    "SdiFilter3Exclude", "SdiFilter1Type:RefVal", "SdiFilter3Type:RefVal", "SdiFilter4Type:RefVal", "SdiSdtID:RefVal", "SdiGranularity4:RefVal", "SdiFilter1DfiID:DfiCode", "SdiFilter2DfiID:DfiCode", "SdiFilter3DfiID:DfiCode",
                     	    "SdiFilter4DfiID:DfiCode", "SdiName", "SdiHasAxis2QView", "SdiHasAxis1QView", "SdiHasAxis3QView", "SdiHasAxis4QView", "SdiCode",
                     	    "SdiFmtKeepOneOutOf", "SdiFmtNbDecimal", "SdiFmtMergeTables", "SdiFmtPointLabels",
                     	    "SdiFmtGreenHcoID:RefVal", "SdiFmtRedHcoID:RefVal", "sdiFmtGreenValue", "sdiFmtRedValue" };
		String[] orderBy = { "SdiName" };

		// pSnaID goes through Utils.formatToSQL before it is placed in the condition.
		String[][] query = { { "SdiSnaID = " + Utils.formatToSQL(context, pSnaID) } };
		Vector vectLst=null;
		try {
			vectLst = SnapshotDisplayBean.listSummary(context, fields, query, orderBy);
		} catch (Exception e) {
			System.err.println("Error retrieving SnapshotDisplay : " + e.toString());
			return;
		}

		for (Iterator iter = vectLst.iterator(); iter.hasNext();) {
			Hashtable ht = (Hashtable) iter.next();
			// Null or empty rows produce no element at all, not even an empty tag.
			if (ht == null || ht.isEmpty())
				continue;

        // An attribute is printed only when its key is present. Attributes always come out in this
        // fixed order, whatever the order of the fields array.
        out.print("\t\t\t\t<snapshotdisplay");
        if (ht.containsKey("SdiName"))			    out.print(" name=\""+formatToWeb((String)ht.get("SdiName"))+"\"");
        if (ht.containsKey("SdiCode"))              out.print(" code=\""+formatToWeb((String)ht.get("SdiCode"))+"\"");
		if (ht.containsKey("SdiSdtID:RefVal"))		out.print(" sdt=\""+formatToWeb((String)ht.get("SdiSdtID:RefVal"))+"\"");
		if (ht.containsKey("SdiGranularity1:RefVal"))		out.print(" granularity1=\""+formatToWeb((String)ht.get("SdiGranularity1:RefVal"))+"\"");
		if (ht.containsKey("SdiGranularity2:RefVal"))		out.print(" granularity2=\""+formatToWeb((String)ht.get("SdiGranularity2:RefVal"))+"\"");
		if (ht.containsKey("SdiGranularity3:RefVal"))		out.print(" granularity3=\""+formatToWeb((String)ht.get("SdiGranularity3:RefVal"))+"\"");
		if (ht.containsKey("SdiGranularity4:RefVal"))		out.print(" granularity4=\""+formatToWeb((String)ht.get("SdiGranularity4:RefVal"))+"\"");

		// Boolean columns are written as yes or no. Each cast expects that exact type, so a value
		// of another type throws ClassCastException.
		if (ht.containsKey("SdiFilter1Exclude"))	    out.print(" filter1exclude=\""+(((Boolean)ht.get("SdiFilter1Exclude")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiFilter2Exclude"))    out.print(" filter2exclude=\""+(((Boolean)ht.get("SdiFilter2Exclude")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiFilter3Exclude"))    out.print(" filter3exclude=\""+(((Boolean)ht.get("SdiFilter3Exclude")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiFilter4Exclude"))    out.print(" filter4exclude=\""+(((Boolean)ht.get("SdiFilter4Exclude")).booleanValue()?"yes":"no")+"\"");
		// Integer values are turned into text before escaping.
		if (ht.containsKey("SdiDisplayAxe1"))		out.print(" displayaxe1=\""+formatToWeb(((Integer)ht.get("SdiDisplayAxe1")).toString())+"\"");
		if (ht.containsKey("SdiDisplayAxe2"))		out.print(" displayaxe2=\""+formatToWeb(((Integer)ht.get("SdiDisplayAxe2")).toString())+"\"");
		if (ht.containsKey("SdiDisplayAxe3"))		out.print(" displayaxe3=\""+formatToWeb(((Integer)ht.get("SdiDisplayAxe3")).toString())+"\"");
		if (ht.containsKey("SdiDisplayAxe4"))		out.print(" displayaxe4=\""+formatToWeb(((Integer)ht.get("SdiDisplayAxe4")).toString())+"\"");
		
		if (ht.containsKey("SdiFilter1Type:RefVal"))		out.print(" filter1type=\""+formatToWeb((String)ht.get("SdiFilter1Type:RefVal"))+"\"");
		if (ht.containsKey("SdiFilter2Type:RefVal"))       out.print(" filter2type=\""+formatToWeb((String)ht.get("SdiFilter2Type:RefVal"))+"\"");
		if (ht.containsKey("SdiFilter3Type:RefVal"))       out.print(" filter3type=\""+formatToWeb((String)ht.get("SdiFilter3Type:RefVal"))+"\"");
		if (ht.containsKey("SdiFilter4Type:RefVal"))       out.print(" filter4type=\""+formatToWeb((String)ht.get("SdiFilter4Type:RefVal"))+"\"");
		if (ht.containsKey("SdiFilter1DfiID:DfiCode"))       out.print(" filter1dfi=\""+formatToWeb((String)ht.get("SdiFilter1DfiID:DfiCode"))+"\"");
		if (ht.containsKey("SdiFilter2DfiID:DfiCode"))           out.print(" filter2dfi=\""+formatToWeb((String)ht.get("SdiFilter2DfiID:DfiCode"))+"\"");
		if (ht.containsKey("SdiFilter3DfiID:DfiCode"))           out.print(" filter3dfi=\""+formatToWeb((String)ht.get("SdiFilter3DfiID:DfiCode"))+"\"");
		if (ht.containsKey("SdiFilter4DfiID:DfiCode"))    out.print(" filter4dfi=\""+formatToWeb((String)ht.get("SdiFilter4DfiID:DfiCode"))+"\"");
		
		if (ht.containsKey("SdiHasAxis1QView")) out.print(" hasaxis1qview=\""+(((Boolean)ht.get("SdiHasAxis1QView")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiHasAxis2QView")) out.print(" hasaxis2qview=\""+(((Boolean)ht.get("SdiHasAxis2QView")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiHasAxis3QView")) out.print(" hasaxis3qview=\""+(((Boolean)ht.get("SdiHasAxis3QView")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiHasAxis4QView")) out.print(" hasaxis4qview=\""+(((Boolean)ht.get("SdiHasAxis4QView")).booleanValue()?"yes":"no")+"\"");
		
		if (ht.containsKey("SdiFmtKeepOneOutOf"))		       out.print(" fmtkeeponeoutof=\""+formatToWeb(((Integer)ht.get("SdiFmtKeepOneOutOf")).toString())+"\"");
		if (ht.containsKey("SdiFmtNbDecimal"))		       out.print(" fmtnbdecimal=\""+formatToWeb(((Integer)ht.get("SdiFmtNbDecimal")).toString())+"\"");
		if (ht.containsKey("SdiFmtMergeTables"))       out.print(" fmtmergetables=\""+(((Boolean)ht.get("SdiFmtMergeTables")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiFmtPointLabels"))           out.print(" fmtpointlabels=\""+(((Boolean)ht.get("SdiFmtPointLabels")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiFmtGreenHcoID:RefVal"))           out.print(" fmtgreenhcoid=\""+formatToWeb((String)ht.get("SdiFmtGreenHcoID:RefVal"))+"\"");
		if (ht.containsKey("SdiFmtRedHcoID:RefVal"))    out.print(" fmtredhcoid=\""+formatToWeb((String)ht.get("SdiFmtRedHcoID:RefVal"))+"\"");
		// Numbers are printed through floatValue, so a stored 12 comes out as "12.0".
		if (ht.containsKey("sdiFmtGreenValue"))    out.print(" fmtgreenvalue=\""+((Number)ht.get("sdiFmtGreenValue")).floatValue()+"\"");
		if (ht.containsKey("sdiFmtRedValue"))    out.print(" fmtredvalue=\""+((Number)ht.get("sdiFmtRedValue")).floatValue()+"\"");
		
		// Only the start tag is closed here. The child elements follow, and the closing tag comes
		// after all five lists.
		out.println(">");

		// filter1values, filter2values, filter3values, filter4values, mergedtables

		// filter1values

        String pSdiID = (String)ht.get("SdiID");

        // Each list opens its own connection from the context and closes it in finally. An
        // SQLException is logged to stderr and leaves the list empty or partly filled. Only that
        // child element is then affected, and the remaining lists still print.
        Connection con1 = null;
        Statement stmt1 = null;
        ResultSet rs1 = null;
        ArrayList<String> listMvatext = new ArrayList<String>();
		try
		{
			con1 = context.getConnection();
			stmt1 = con1.createStatement();
            // ORDER BY MvaPosition keeps values in their stored order. MvaPosition is selected but
            // never read.
            String mvaQuery = "SELECT MvaText, MvaPosition FROM MvaSdiFilter1Values WHERE MvaColID = " + Utils.formatToSQL(context, pSdiID) + " ORDER BY MvaPosition";
			rs1 = stmt1.executeQuery(mvaQuery);
			while(rs1.next()){
			  listMvatext.add(rs1.getString("MvaText"));
			}			
		}
		catch (SQLException sqle)
		{
			System.err.println("Error retrieving MvaSdiFilter1Values values : "+ sqle.toString());
		}
		finally
		{
			// Each close has its own try, so a null left by an earlier failed step, or a failing
			// close, does not skip the others.
			try { stmt1.close(); } catch(Exception ignore) {}
			try { rs1.close(); } catch(Exception ignore) {}
			try { con1.close(); } catch(Exception ignore) {}
		}
        // An empty list writes no filter1values element.
        if (!listMvatext.isEmpty()) {
        	StringBuilder valuesStr = new StringBuilder(); 
            for (String val : listMvatext) {
	            // Values are joined with "|". For example, A, B and C give "A|B|C".
	            if (valuesStr.length()>0) valuesStr.append("|");
	            valuesStr.append(val);  
			} 
            out.println("\t\t\t\t\t<filter1values value=\""+valuesStr.toString()+"\"/>");
        }
		// filter2values
        
        Connection con2 = null;
        Statement stmt2 = null;
        ResultSet rs2 = null;
        // This repeats the filter1values pattern for MvaSdiFilter2Values.
        ArrayList<String> listMvatext2 = new ArrayList<String>();
		try
		{
			con2 = context.getConnection();
			stmt2 = con2.createStatement();
            String mvaQuery = "SELECT MvaText, MvaPosition FROM MvaSdiFilter2Values WHERE MvaColID = " + Utils.formatToSQL(context, pSdiID) + " ORDER BY MvaPosition";
			rs2 = stmt2.executeQuery(mvaQuery);
			while(rs2.next()){
			  listMvatext2.add(rs2.getString("MvaText"));
			}			
		}
		catch (SQLException sqle)
		{
			System.err.println("Error retrieving MvaSdiFilter2Values values : " + sqle);
		}
		finally
		{
			try { stmt2.close(); } catch(Exception ignore) {}
			try { rs2.close(); } catch(Exception ignore) {}
			try { con2.close(); } catch(Exception ignore) {}
		}
        // An empty list writes no filter2values element.
        if (!listMvatext2.isEmpty()) {
        	StringBuilder valuesStr = new StringBuilder(); 
            for (String val : listMvatext2) {
	            if (valuesStr.length()>0) valuesStr.append("|");
	            valuesStr.append(val);  
			} 
            out.println("\t\t\t\t\t<filter2values value=\""+valuesStr.toString()+"\"/>");
        }
        
        // filter3values
        
        Connection con3 = null;
        Statement stmt3 = null;
        ResultSet rs3 = null;
        // This repeats the same pattern for MvaSdiFilter3Values.
        ArrayList<String> listMvatext3 = new ArrayList<String>();
		try
		{
			con3 = context.getConnection();
			stmt3 = con3.createStatement();
            String mvaQuery = "SELECT MvaText, MvaPosition FROM MvaSdiFilter3Values WHERE MvaColID = " + Utils.formatToSQL(context, pSdiID) + " ORDER BY MvaPosition";
			rs3 = stmt3.executeQuery(mvaQuery);
			while(rs3.next()){
			  listMvatext3.add(rs3.getString("MvaText"));
			}			
		}
		catch (SQLException sqle)
		{
			System.err.println("Error retrieving MvaSdiFilter3Values values : " + sqle.toString());
		}
		finally
		{
			try { stmt3.close(); } catch(Exception ignore) {}
			try { rs3.close(); } catch(Exception ignore) {}
			try { con3.close(); } catch(Exception ignore) {}
		}
        if (!listMvatext3.isEmpty()) {
        	StringBuilder valuesStr = new StringBuilder(); 
            for (String val : listMvatext3) {
	            if (valuesStr.length()>0) valuesStr.append("|");
	            valuesStr.append(val);  
			} 
            out.println("\t\t\t\t\t<filter3values value=\""+valuesStr.toString()+"\"/>");
        }
        
		// filter 4
		
		Connection con4 = null;
        Statement stmt4 = null;
        ResultSet rs4 = null;
        // This repeats the same pattern for MvaSdiFilter4Values.
        ArrayList<String> listMvatext4 = new ArrayList<String>();
		try
		{
			con4 = context.getConnection();
			stmt4 = con4.createStatement();
            String mvaQuery = "SELECT MvaText, MvaPosition FROM MvaSdiFilter4Values WHERE MvaColID = " + Utils.formatToSQL(context, pSdiID) + " ORDER BY MvaPosition";
			rs4 = stmt4.executeQuery(mvaQuery);
			while(rs4.next()){
			  listMvatext4.add(rs4.getString("MvaText"));
			}			
		}
		catch (SQLException sqle)
		{
			System.err.println("Error retrieving MvaSdiFilter4Values values : " + sqle.toString());
		}
		finally
		{
			try { stmt4.close(); } catch(Exception ignore) {}
			try { rs4.close(); } catch(Exception ignore) {}
			try { con4.close(); } catch(Exception ignore) {}
		}
        if (!listMvatext4.isEmpty()) {
        	StringBuilder valuesStr = new StringBuilder(); 
            for (String val : listMvatext4) {
	            if (valuesStr.length()>0) valuesStr.append("|");
	            valuesStr.append(val);  
			} 
            out.println("\t\t\t\t\t<filter4values value=\""+valuesStr.toString()+"\"/>");
        }
        
        // merged tables
        
        Connection con5 = null;
        Statement stmt5 = null;
        ResultSet rs5 = null;
        // This follows the same fetch pattern, reading MvaSdiMergedTables.
        ArrayList<String> listMvatext5 = new ArrayList<String>();
		try
		{
			con5 = context.getConnection();
			stmt5 = con5.createStatement();
            String mvaQuery = "SELECT MvaText, MvaPosition FROM MvaSdiMergedTables WHERE MvaColID = " + Utils.formatToSQL(context, pSdiID) + " ORDER BY MvaPosition";
			rs5 = stmt5.executeQuery(mvaQuery);
			while(rs5.next()){
			  listMvatext5.add(rs5.getString("MvaText"));
			}			
		}
		catch (SQLException sqle)
		{
			System.err.println("Error retrieving MvaSdiMergedTables values : " + sqle.toString());
		}
		finally
		{
			try { stmt5.close(); } catch(Exception ignore) {}
			try { rs5.close(); } catch(Exception ignore) {}
			try { con5.close(); } catch(Exception ignore) {}
		}
        if (!listMvatext5.isEmpty()) {
        	StringBuilder valuesStr = new StringBuilder(); 
            for (String val : listMvatext5) {
	            if (valuesStr.length()>0) valuesStr.append("|");
	            
	            Vector<Hashtable<String, String>> vectorLst = null;
	    		try {
	    			String[] flds = { "SdiID", "SdiCode" };
	    			String[] ordBy = { "SdiCode" };
	    			vectorLst = SnapshotDisplayBean.listSummary(context, flds, ordBy);
	    		} catch (FrontlineException e) {
	    			System.err.println("Error retrieving DynamicFilter : " + e.toString());
	    		}
	    		valuesStr.append(vectorLst.get(0).get("SdiCode"));
	            
			} 
            // The element is written only when the joined text is not empty.
            if (StringUtils.isNotEmpty(valuesStr.toString())) out.println("\t\t\t\t\t<mergedtables value=\""+valuesStr.toString()+"\"/>");
        }
        
        // Every non-empty row gets a closing tag, even when it has no child elements.
        out.println("\t\t\t\t</snapshotdisplay>");
		} // for each SnapshotDisplay
        
	}

}
