package com.miriro.frontline.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TagBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TagBeanExtension {
    
    private static final Log logger = LogFactory.getLog(TagBeanExtension.class);

    /**
     * Appelé juste avant la suppression du bean, afin de conserver le
     * tagCode dans les données externes.
     * 
     * @param context
     * @param bean
     * @throws FrontlineException
     */
    public static void preDelete(FlContext context, Object bean) throws FrontlineException {
        // The code is captured here, before deletion, because postDelete reads it back from
        // external data. An unreadable code is stored as null.
        TagBean tagBean = (TagBean) bean;
        String tagCode = null;
        try {
            tagCode = tagBean.getTagCode();
        } catch (Exception ex) {
            // nothing
        }
        tagBean.putExternalData("tagCode", tagCode);
    }
    
    
    /**
     * Delete the tag code from FAQHeaderTagCode once the code has no label left in Tag
     * 
     * @param context
     * @param bean
     * @throws FrontlineException
     */
    public static void postDelete(FlContext context, Object bean) throws FrontlineException {
        TagBean tagBean = (TagBean) bean;
        // This is the code kept by preDelete. It is null if preDelete did not run for this bean.
        String tagCode = (String) tagBean.getExternalData("tagCode");

        StringBuffer query = new StringBuffer();
        // The other languages' labels of the code stay; its FAQHeaderTagCode links go with its last label.
        query.append("DELETE FROM FAQHeaderTagCode where FhtTagCode = " + Utils.formatToSQL(context, tagCode)
                + " AND NOT EXISTS (SELECT TagID FROM Tag WHERE TagCode = " + Utils.formatToSQL(context, tagCode) + ");");

        Connection con = null;
        Statement stmt = null;
        try {
            // SQL errors are swallowed without logging, so this hook never reports a failed
            // cleanup.
            con = context.getConnection();
            stmt = con.createStatement();
            stmt.execute(query.toString());
        } catch (SQLException e) {
        } finally {
            try {
                stmt.close();
            } catch (Exception ge) {
            }
            try {
                con.close();
            } catch (Exception ge) {
            }
        }

    }

    public static void preSave(FlContext context, Object bean) throws FrontlineException, AccessDeniedException {
    }

    public static void postSave(FlContext context, Object bean) throws FrontlineException {
        // nothing.
    }

    public static void preLoad(FlContext context, Object bean) throws FrontlineException {
    }

    /**
     * Does nothing.
     * 
     * @param context
     * @param bean
     * @throws FrontlineException
     */
    public static void postLoad(FlContext context, Object bean) throws FrontlineException {
    }
    
}
