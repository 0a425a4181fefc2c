/*
 * Exposes the session's "actorID" attribute as the $$ActID$$ dynamic keyword, which getIdActor
 * reads back.
 */
package com.miriro.frontline;

import javax.servlet.http.HttpSession;

public class SessionDynamicValue extends DynamicValue
{

    public SessionDynamicValue(HttpSession session)
    {
        // A null session registers no keyword.
        if (session != null)
        {
            addKeyWord("$$ActID$$", (String) session.getAttribute("actorID"));
        }
    }

    @Override
    public String getIdActor()
    {
        return (String) this.getValue("$$ActID$$");
    }

}
