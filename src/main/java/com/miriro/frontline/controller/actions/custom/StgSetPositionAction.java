/*
 * Saves a new order for a list of stages. The CpgStgID value holds stage IDs joined by a
 * separator, and each stage gets the place of its ID in that list, counting from 0. Each ID is
 * loaded through StageBean.list, updated with setStgPos and saved on its own, so one failed save
 * does not stop the rest. The action returns "success" once the list is processed, but an error
 * while loading a stage ends it with UnfinishedTaskException.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.StageBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StgSetPositionAction extends Action
{
    private static final Log logger =
        LogFactory.getLog(StgSetPositionAction.class);

    public String execute(Map params, HttpServletRequest request,
                          HttpServletResponse response)
        throws Exception
    {
        FlRequest flRequest = new FlRequest(request);

        FlContext context = flRequest.getContext();
        flRequest.getSession();
        String multivalSeparator =
            flRequest.getRequestParameterOrAttribute("$$multivalSeparator");
        // The separator defaults to "|" when the request gives none.
        if(multivalSeparator == null){
            multivalSeparator = "|";
        }

        // get parameters from last screen
        String CpgStgIDs =
            flRequest.getRequestParameterOrAttribute("CpgStgID") +
            multivalSeparator;
        // A separator is appended before splitting, and StringTokenizer skips empty tokens and
        // treats every character of the separator as a delimiter, so "12|15|" and "12||15" both
        // give the two IDs 12 and 15.
        StringTokenizer stages =
            new StringTokenizer(CpgStgIDs, multivalSeparator);
        // nbre de jalons
        int lenght = stages.countTokens();
        // A single query array is reused, with its one condition rewritten for each stage.
        String[][] query = new String[][] {{"StgID =  "}};
        Vector vectStages = null;
        // The loop index is the new position: for "12|15|20", stage 12 gets 0, 15 gets 1 and 20
        // gets 2.
        for(int i = 0; i < lenght; i++){
            query[0][0] = "StgID =  " + Utils.formatToSQL(context, stages.nextToken());
            try{ // chargement du jalon
                vectStages = StageBean.list(context, query);
            }
            catch(SyntaxException sx){
                // An error while loading any stage aborts the whole loop instead of skipping that
                // stage.
                throw new UnfinishedTaskException("SyntaxException calling list methode : " +
                                                  sx.getMessage());
            }
            catch(FrontlineException fex){
                throw new UnfinishedTaskException("FrontlineException calling list methode : " +
                                                  fex.getMessage());
            }
            // An unknown ID is skipped, but its index is still used up, so later stages keep the
            // position of their place in the list.
            if(vectStages == null || vectStages.size() <= 0)
                continue;
            StageBean stgBean =
                (StageBean)vectStages.elementAt(0);
            // Mise a jour de la position du jalon
            try{
                // Only the first stage in the result is updated; a denied or failed save skips
                // that stage and moves on to the next.
                stgBean.setStgPos(i);
                stgBean.save();
            }
            catch(AccessDeniedException e){
                continue;
            }
            catch(FrontlineException fe){
                continue;
            }
        }
        return "success";
    }
}
