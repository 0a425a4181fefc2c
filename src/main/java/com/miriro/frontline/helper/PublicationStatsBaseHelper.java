package com.miriro.frontline.helper;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PublicationOutletBean;
import com.miriro.frontline.PublicationStatsBean;
import com.miriro.frontline.Utils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper for PublicationStatsBean; it tells which outlets a publication has already reached.
 */
public class PublicationStatsBaseHelper extends BasicHelper<PublicationStatsBean> {
    private static final Log logger = LogFactory.getLog(PublicationStatsBaseHelper.class);

	public PublicationStatsBaseHelper(PublicationStatsBean bean) {
		super(bean);
	}

    /**
     * Returns the quoted, comma-separated IDs of the outlets a publication was successfully published to
     * @param context
     * @param pubID - the id of the Publication table entry
     * @return the imploded outlet IDs
     * @throws FrontlineException
     */
    public static String getPublishedOutlets(FlContext context, String pubID) throws FrontlineException {
    	// Collects the outlet ID of each stats row for this publication whose status is the
    	// reference ID of code SUCCESS. Both values go through formatToSQL.
    	DataDictionary dico = context.getDataDictionary();
        String status = dico.getRefIdByCode("pbs", "Te1", "SUCCESS");
        Vector publishedOutlets = PublicationStatsBean.listSummary(context, new String[]{"PbsPboID"}, new String[][]{{
            "PbsPubID = " + Utils.formatToSQL(context,pubID),
            "PbsStatus = " + Utils.formatToSQL(context,status)
      }});
      String publishedLets = "";
      Vector<String> vPboIDs = new Vector<String>();
      Enumeration enOutlets = publishedOutlets.elements();
      while(enOutlets.hasMoreElements()){
    	  vPboIDs.add((String)((Hashtable)enOutlets.nextElement()).get("PbsPboID"));
      }
      // IDs are quoted and comma-joined for use in an SQL IN list; for example, IDs A1 and B2 give
      // 'A1','B2'. Duplicate IDs from repeated success rows are kept, which is harmless inside IN.
      publishedLets = Utils.implodeList(vPboIDs, ",", "'");
      return publishedLets;
    }

    /**
     * Used to check if some outlets have not yet received the publication
     * @param context
     * @param pubID - the id of the Publication table entry
     * @return true if at least one outlet is not yet published to
     * @throws FrontlineException
     */
    public static boolean unpublishedOutlets(FlContext context, String pubID) throws FrontlineException {
      String publishedLets = getPublishedOutlets(context, pubID);
      Vector outlets;
      // The result is inserted into the query unchanged. An empty list falls back to listing all
      // outlets, since "in ()" is not valid SQL. In that case any outlet at all counts as
      // unpublished.
      if (!Utils.isEmpty(publishedLets)){
    	  outlets = PublicationOutletBean.listSummary(context, new String[]{"PboID"}, new String[][] {{"not(PboID in (" + publishedLets + "))"}});
      } else {
    	  outlets = PublicationOutletBean.listSummary(context, new String[]{"PboID"});
      }
      return outlets.size() > 0;
    }
}
