/*
 * Supplies person data to the social-network helper base class. It fetches the person's social
 * networks from the context's social network manager, looks up the person's external links for
 * those networks, and reads name, first name and email from the wrapped PersonBean.
 * getExternalLink takes the network list and returns a map keyed by network.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.ExternalLinkBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SocialNetwork;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * A helper class for the HasSocialNetWork interface, for persons.
 */
public class HasSocialNetWorkPersonHelper extends HasSocialNetWorkHelper {

    public HasSocialNetWorkPersonHelper(PersonBean bean) {
        super(bean);
    }

    @Override
    protected List<SocialNetwork> getSocialNetwork(HttpSession session,
            FlContext context) {
        try {
            // When the manager throws, the stack trace is printed and null is returned rather than
            // an empty list.
            return context.getSocialNetworkManager().getPersonSocialNetworks(
                session, context);
        } catch (FrontlineException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected Map<SocialNetwork, ExternalLinkBean> getExternalLink(
            HttpSession session, List<SocialNetwork> socialNetworks) {
        Map<SocialNetwork, ExternalLinkBean> retour =
            new HashMap<SocialNetwork, ExternalLinkBean>();
        Vector<ExternalLinkBean> list = null;
        try {
            // Builds the criteria for ExternalLinkBean.list in three rows: the person's ID, one
            // record condition per requested network, and a non-null external ID.
            String[][] tab = new String[3][];
            tab[0] = new String[] {"EliPerId:PerId = " + Utils.formatToSQL(
                    bean.getID())};
            tab[1] = new String[socialNetworks.size()];
            tab[2] = new String[] {"EliExtId <> null"};
            int i = 0;
            for (SocialNetwork sn : socialNetworks) {
                tab[1][i++] = "EliMotRec = " + Utils.formatToSQL(
                        sn.getId());
            }
            // Both listing exceptions are swallowed, which leaves list null. The result then holds
            // only the null-valued entries added below.
            list = ExternalLinkBean.list(session, "ExternalLink", tab, null, 0,
                    0, true);
        } catch (SyntaxException e) {
        } catch (FrontlineException e) {
        }
        if (list != null) {
            for (ExternalLinkBean l : list) {
                try {
                    // Each found link is keyed by a SocialNetwork built from its EliMotRec. A link
                    // whose EliMotRec is not initialized is skipped.
                    retour.put(new SocialNetwork(l.getEliMotRec()), l);
                } catch (FieldNotInitializedException e) {
                }
            }
        }
        // Puts every requested network in the map, keeping the value already stored for an equal
        // key and null otherwise. Callers thus see a key for each network even when it has no
        // link.
        for (SocialNetwork sn : socialNetworks) {
            retour.put(sn, retour.get(sn));
        }
        return retour;
    }

    @Override
    public String getName() {
        PersonBean person = (PersonBean) bean;
        try {
            // An uninitialized field yields an empty string rather than an exception; getFirstName
            // and getEmail do the same.
            return person.getPerName();
        } catch (FieldNotInitializedException e) {
            return "";
        }
    }

    @Override
    public String getFirstName() {
        PersonBean person = (PersonBean) bean;
        try {
            return person.getPerFstName();
        } catch (FieldNotInitializedException e) {
            return "";
        }
    }

    public String getJob() {
        return "";
    }

    @Override
    public String getCompany() {
        return "";
    }

    @Override
    public String getEmail() {
        PersonBean person = (PersonBean) bean;
        try {
            return person.getPerMail();
        } catch (FieldNotInitializedException e) {
            return "";
        }
    }

}
