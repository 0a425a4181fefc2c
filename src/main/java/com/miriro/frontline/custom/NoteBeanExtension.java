/*
 * Labels a note by the display value of its NotCfiID reference, looked up through the data
 * dictionary.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.NoteBean;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Custom methods for NoteBean
 * 
 */

public class NoteBeanExtension
{

    private static final Log logger = LogFactory.getLog( NoteBeanExtension.class );

    public static String toString( FlContext context, Object obj )
    {
        NoteBean note = (NoteBean)obj;
        try
        {
            DataDictionary dico = context.getDataDictionary();
            HttpSession session = note.getSession();
            // With a session the session-aware lookup is used; otherwise the context-wide one is
            // used. An unset NotCfiID, or any FrontlineException from the lookup, gives an empty
            // string.
            if ( session != null )
            {
                return (String)dico.getRefDisp( session, "NotCfiID", note.getNotCfiID() );
            }
            return (String)dico.getRefDisp( "NotCfiID", note.getNotCfiID() );
        }
        catch ( FieldNotInitializedException fne )
        {
            return "";
        }
        catch ( FrontlineException fe )
        {
            return "";
        }
    }
}
