/*
 * Looks up a preview cache kept in the session by the list token sent with the request. When an
 * entry exists, its preview text is put on the request for the view. The action returns success
 * whether or not a preview was found.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.grid.ListPreviewCache;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListGetPreviewAction extends Action
{
  private static final Log logger = LogFactory.getLog(ListGetPreviewAction.class);

  public static final String REQ_PARAM_LIST_TOKEN   = "_listtoken";

  public static final String REQ_ATTR_PREVIEW_TEXT  = "_preview";

  public String execute(Map parametersMap, HttpServletRequest request, HttpServletResponse res)
   throws Exception
  {
    FlRequest flRequest = new FlRequest(request);
    String preview="";

    ListPreviewCache lpc = ListPreviewCache.factory( flRequest.getSession() );
    ListPreviewCache.PreviewCache previewCache = lpc.getCache( flRequest.getParameter(REQ_PARAM_LIST_TOKEN)); 
    // An unknown or missing token gives no cache entry, so the preview attribute is simply not
    // set.
    if( previewCache != null )
    {
      preview = previewCache.getPreview();
      flRequest.setAttribute( REQ_ATTR_PREVIEW_TEXT, preview ); 

    }
    return "success";
  }
}
