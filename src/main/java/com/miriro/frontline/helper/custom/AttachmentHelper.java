package com.miriro.frontline.helper.custom;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.helper.AttachmentBaseHelper;

/**
 * Customization Helper for AttachmentBean.
 *
 */
public class AttachmentHelper extends AttachmentBaseHelper {
    
    /** Property key for getting the filename*/
    public final static String FILE_NAME = "fileName";
    /** Property key for getting the file content*/
    public final static String FILE_CONTENT = "content";
    /** Property key for getting the file type*/
    public final static String FILE_TYPE = "contentType";


    /**
     * Constructor.
     * @param att The bean to adapt.
     */
    public AttachmentHelper(AttachmentBean att) {
        // Beyond AttachmentBaseHelper, this class adds only the three property key constants
        // declared above.
        super(att);
    }

}
