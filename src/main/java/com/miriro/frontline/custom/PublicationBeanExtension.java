/*
 * Lifecycle hooks for publication beans; only preSave does any work. When the photo URL field is
 * blank or unset, preSave reads the photo attachment ID and passes it to saveFile. saveFile gets
 * the "FileStorage" service client from the context's service manager, initializes it, wraps the
 * ID in an AttachmentBean and uploads it. The URL it returns is written back to the bean. Any
 * failure in saveFile is logged and gives null, so the save goes on with the URL left as it was.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PublicationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.filestorage.FileStorageServiceClient;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Extension des publications : renseigne l'URL de la photo lors de la sauvegarde
 *
 */
public class PublicationBeanExtension {
    /**
     * Used only by saveFile, to log upload failures.
     */
    private static final Log logger = LogFactory.getLog(PublicationBeanExtension.class);

    public static void postLoad(FlContext context, Object bean) throws FrontlineException {
    }

    /**
     * Si le champ PubPhotoUrl est vide, envoie la pièce jointe PubPhotoID au
     * stockage de fichiers et renseigne PubPhotoUrl avec l'URL obtenue.
     * 
     * @param context
     * @param bean
     * @throws FrontlineException
     */
    public static void preSave(FlContext context, Object bean) throws FrontlineException {
        PublicationBean pubBean = ((PublicationBean) bean);
        String photoUrl = null;
        // An unset URL field throws here and is handled like an empty one, so the upload below
        // still runs.
        try {
            photoUrl = pubBean.getPubPhotoUrl();

        } catch (FieldNotInitializedException ex) {
        }

        // A URL that is already filled is kept, so later saves of the same publication do not
        // upload the photo again.
        if (Utils.isEmpty(photoUrl)) {
            String photoID = null;
            try {
                photoID = pubBean.getPubPhotoID();
                if (photoID != null) {
                    photoUrl = saveFile(context, photoID);
                    // A null result from a failed upload, or an empty string, leaves the field
                    // unchanged.
                    if (!Utils.isEmpty(photoUrl)) {
                        pubBean.setPubPhotoUrl(photoUrl);
                    }
                }
            } catch (FieldNotInitializedException ex) {
            }
        }
    }

    public static void preDelete(FlContext context, Object bean) throws FrontlineException {
    }

    public static void postSave(FlContext context, Object bean) throws FrontlineException {
    }

    public static void preLoad(FlContext context, Object bean) throws FrontlineException {
    }

    public static String saveFile(FlContext context, String attID) {
        String attachmentUrl = null;
        try {
            FileStorageServiceClient fileStorageServiceClient = (FileStorageServiceClient) context.getServiceManager()
                    .getServiceClient("FileStorage");
            // The client is initialized on every call, before each upload.
            fileStorageServiceClient.initialize();
            AttachmentBean attachment = new AttachmentBean(attID, context);
            attachmentUrl = fileStorageServiceClient.uploadFile(attachment);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
        }
        return attachmentUrl;
    }

}
