/*
 * Collects every link found in the message bodies of a mass-mailing campaign and publishes them as
 * a list of EmailLink under "arrElink". MessagesHelper supplies the message IDs of the campaign
 * named by the "id" parameter, and each message body is parsed for links. A link that carries an
 * ID is resolved through MessagesHelper.getEmailLink; any other link is built locally with a
 * generated ID. With a missing or empty "id" the list stays empty, and the action returns
 * "success" in every case.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.netbusiness.EmailLink;
import com.miriro.frontline.netbusiness.Link;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetLinksListAction extends Action {
    private static final Log logger = LogFactory.getLog(GetLinksListAction.class);

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        flRequest.getSession();

        String id = flRequest.getParameter("id"); // identifiant du massMailing
        FlContext context = flRequest.getContext();
        ArrayList<EmailLink> arrElink = new ArrayList<EmailLink>();

        if (!Utils.isNullEmptyString(id)) {
            Vector<String> vectMsgID = null;
            //recuperer la liste des messages associés à la campagne massMailing
            vectMsgID = MessagesHelper.getMassEmailingMessageIDs(context, id);
            //parcourir la liste des messages pour recuperer tout le body text et le parser

            //recuperer les liens des messages
            int i = 0;
            // The counter i is declared outside the message loop, so generated IDs keep counting
            // across all messages of the campaign: two ID-less links in the first message and one
            // in the second give id__0, id__1 and id__2.
            for (int j = 0; j < vectMsgID.size(); j++) {
                String msgID = vectMsgID.elementAt(j);
                //instanciation du messagebean
                final MessagesBean msg = new MessagesBean(msgID, context);
                // The body and the language reference are each read in their own try block, so a
                // message whose language cannot be read still contributes links with a null
                // language. The outer catch logs any other failure for this message and moves on
                // to the next one.
                try {
                    String msgBody = null, msgLngRef = null;
                    try {
                        msgBody = msg.getMsgBody();
                    } catch (Exception e) {

                    }
                    try {
                        msgLngRef = msg.getMsgLngRef();
                    } catch (Exception e) {

                    }
                    // Messages whose body is null or empty are skipped without parsing.
                    if (msgBody != null && !"".equals(msgBody)) {
                        ArrayList<Link> arrLink = MessagesHelper.parseForLink(msgBody);
                        for (Link lnk2 : arrLink) {
                            EmailLink eLink = new EmailLink();
                            // Links with an ID get their EmailLink from MessagesHelper, which
                            // receives the URI-encoded URL and text along with the campaign,
                            // message and language. The else branch fills the same fields by hand.
                            if (!StringUtils.isEmpty(lnk2.getId()))
                                eLink = MessagesHelper.getEmailLink(context, lnk2.getId(), Utils.encodeURIComponent(lnk2.getUrl()), Utils.encodeURIComponent(lnk2.getText()), lnk2.getIndex(), id, msgID, msgLngRef, lnk2.getHtmlcontent());
                            else {
                                eLink.setId("id__" + i);
                                eLink.setUrl(Utils.encodeURIComponent(lnk2.getUrl()));
                                eLink.setText(Utils.encodeURIComponent(lnk2.getText()));
                                eLink.setIndex(lnk2.getIndex());
                                eLink.setEmailid(id);
                                eLink.setMsgid(msgID);
                                eLink.setLngmsg(msgLngRef);
                                eLink.setHtmlcontent(lnk2.getHtmlcontent());
                                i++;
                            }
                            // A null result from getEmailLink is left out of the list.
                            if (eLink != null)
                                arrElink.add(eLink);
                        }
                    }
                } catch (Exception e) {
                    logger.error("Une Exception s'est produite quand on tente de r\u00e9cup\u00e9rer les liens", e);
                }
            }
        }

        flRequest.setAttribute("arrElink", arrElink);

        return "success";
    }
}
