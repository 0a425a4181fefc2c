/*
 * Synchronises FAQ headers and their FAQ entries with an external XML resource feed. addFaqs
 * fetches the resource list at the configured URL and creates a version-1 header for each unseen
 * resource id. When a resource's lastUpdated date is later than the stored FahModifiedOn, it
 * creates a header one version higher instead. Each header is filled by setFaqHeader, which reads
 * that resource's own XML for dates, categories, title, content, contacts, keywords, attachments
 * and linked resources. Linked resources not yet stored become version-0 placeholders, which
 * handleTempFaqs and handleTempLocalFaqs later promote to version 1. New headers also get a LOCAL
 * draft copy through duplicateFAQ, and removeFaqs flags headers whose resource id addFaqs did not
 * see in the feed.
 */
package com.miriro.frontline.services.getfaqs.impl.acfci;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FAQHeaderTagCodeBean;
import com.miriro.frontline.FAQLinkBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.EnterpriseBaseHelper;
import com.miriro.frontline.helper.FAQHeaderBaseHelper;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.getfaqs.GetFaqsService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class to get FAQs from an external resource website
 *
 */
public class ACFCIGetFaqsServiceImpl extends FlAbstractService implements GetFaqsService {

    private static final Log logger = LogFactory.getLog(ACFCIGetFaqsServiceImpl.class);

    /**
     * Set by initialize and passed to every bean, list query and helper call, so initialize must
     * run before any other method.
     */
    FlContext context = null;
    /**
     * URL of the resource list, read from the RessourceListUrl option; getDocument appends the
     * access key to it with an ampersand, so it must already contain a query string.
     */
    String url;
    /**
     * Access key from the Key option, appended as the ccinetaccesskey parameter to every document
     * and file request.
     */
    String key;
    /**
     * Holds the resource list document that the last addFaqs call parsed.
     */
    Document doc;
    /**
     * Data dictionary used to turn reference codes such as EXTERNAL, LOCAL, DRAFT or fr_FR into
     * reference ids.
     */
    DataDictionary dico;
    /**
     * Pattern for the eight-digit year-month-day dates in the feed; getDate is its only user.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    /** List on faqs origin id currently in the flow */
    Vector<String> foundFaqsOriginIDList = new Vector<String>();
    /**
     * Incremented by removeFaqs for each header it flags, and by attachFaqLinks for each linked
     * resource whose title reports it as not found.
     */
    int removed = 0;
    /**
     * Incremented by addFaqs for each brand-new resource, and by handleTempFaqs for each
     * placeholder it promotes to version 1.
     */
    int added = 0;
    /**
     * Incremented once per resource that addFaqs stores as a higher version.
     */
    int updated = 0;

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.services.FlService#initialize(com.miriro.frontline.FlContext)
     */
    @Override
    public void initialize(FlContext context) {

        // The context is kept for later calls, and the data dictionary is taken from it once here.
        this.context = context;
        dico = context.getDataDictionary();

        // Counters start at zero on every initialize, so the getNb methods report one run.
        updated = 0;
        removed = 0;
        added = 0;

        // Both options default to null when not configured.
        key = getOption("Key", null);
        url = getOption("RessourceListUrl", null);
    }

    /**
     * get the document from a given url after normalizing it
     * 
     * @param String
     *            url
     * @return Document doc
     */
    public Document getDocument(String url) {
        // Parses the XML at the given URL plus the access key into a DOM tree, or returns null on
        // any failure.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        DocumentBuilder db;
        Document doc = null;
        try {
            // external entities are never resolved
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            // The features set just above are applied to every builder this factory creates.
            db = dbf.newDocumentBuilder();

            // The key is joined with an ampersand, so a URL without a query string would produce a
            // malformed parameter.
            doc = db.parse(new URL(url + "&ccinetaccesskey=" + key).openStream());
            // Normalising merges adjacent text nodes, which is why callers can read a whole text
            // value from item(0) of an element's children.
            doc.getDocumentElement().normalize();
        } catch (ParserConfigurationException e) {
            logger.error("Error while getting data", e);
        } catch (MalformedURLException e) {
            logger.error("Error while getting data", e);
        } catch (SAXException e) {
            logger.error("Error while getting data", e);
        } catch (IOException e) {
            logger.error("Error while getting data", e);
        }
        // Null here means a parse, URL or I/O error that has already been logged.
        return doc;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.services.FlService#getAPIInfo()
     */
    @Override
    public String getAPIInfo() {
        return "version 1.0";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.services.FlService#getProviderId()
     */
    @Override
    public String getProviderId() {
        // The provider id and the provider info are both the fixed string RSS.
        return "RSS";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.services.FlService#getProviderInfo()
     */
    @Override
    public String getProviderInfo() {
        return "RSS";
    }

    @Override
    public String setEnterprise(EnterpriseBean ent) throws FlServiceException {
        // Enterprises are not pushed through this service; the call does nothing and returns null.
        return null;
    }

    /**
     * Set faq data in database
     * 
     * @param FAQBean
     */
    public String setFaq(FAQBean faq) throws Exception {
        // The FAQ id is read only after save, so a new bean has its id by the time it is returned.
        faq.save();
        String faqID = faq.getFaqID();
        return faqID;
    }

    /**
     * Set faq header data in database
     * 
     * @param FAQHeaderBean
     *            fahBean
     */
    public String setFaqHeader(FAQHeaderBean fahBean) throws FlServiceException {

        // The resource URL travels in the bean's external data, put there by addFaqs or
        // attachFaqLinks before this call.
        String url = (String) fahBean.getExternalData("url");
        Document doc = getDocument(url);

        // The first dates element holds the onLine, offLine and lastModified attributes, each in
        // yyyyMMdd form; getDate yields null for any value it cannot parse.
        NodeList nodeLst = doc.getElementsByTagName("dates");
        Node fstNode = nodeLst.item(0);
        Element fstElmnt = (Element) fstNode;

        Attr onLine = fstElmnt.getAttributeNode("onLine");
        String beginDt = onLine.getValue();
        Date beginDate = getDate(beginDt);
        fahBean.setFahBeginDt(beginDate);

        Attr offLine = fstElmnt.getAttributeNode("offLine");
        String expireDt = offLine.getValue();
        Date expireDate = getDate(expireDt);
        fahBean.setFahExpireDt(expireDate);

        Attr lastModified = fstElmnt.getAttributeNode("lastModified");
        String modifiedDt = lastModified.getValue();
        Date modifiedDate = getDate(modifiedDt);
        // The last-modified date stored here is what addFaqs later compares with the feed's
        // lastUpdated value to decide whether a new version is needed.
        fahBean.setFahModifiedOn(modifiedDate);

        // Every element child of the first theme node overwrites the category, so the last one
        // wins; with two themes titled A and B the category ends up B.
        nodeLst = doc.getElementsByTagName("ccinet_8theme");
        fstNode = nodeLst.item(0);
        nodeLst = fstNode.getChildNodes();
        for (int n = 0; n < nodeLst.getLength(); n++) {
            Node node = nodeLst.item(n);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                fstElmnt = (Element) node;
                Attr catTitle = fstElmnt.getAttributeNode("title");

                String fahCategory = catTitle.getValue();
                fahBean.setFahCategory(fahCategory);
            }
        }

        // Same last-wins rule for sub-categories, except that children without a title attribute
        // are skipped.
        nodeLst = doc.getElementsByTagName("ccinet_sousthemes");
        fstNode = nodeLst.item(0);
        nodeLst = fstNode.getChildNodes();
        for (int n = 0; n < nodeLst.getLength(); n++) {
            Node node = nodeLst.item(n);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                fstElmnt = (Element) node;
                Attr subCatTitle = fstElmnt.getAttributeNode("title");
                if (subCatTitle != null) {
                    String fahSubCategory = subCatTitle.getValue();
                    fahBean.setFahSubCategory(fahSubCategory);
                }
            }
        }

        // The title is the first child text of the first ccinet_titre element; it is reused below
        // as the FAQ title.
        nodeLst = doc.getElementsByTagName("ccinet_titre");
        fstNode = nodeLst.item(0);
        nodeLst = fstNode.getChildNodes();
        fstNode = nodeLst.item(0);
        String fahTitle = fstNode.getNodeValue();
        fahBean.setFahTitle(fahTitle);

        nodeLst = doc.getElementsByTagName("ccinet_publicconcerne");
        fstNode = nodeLst.item(0);
        nodeLst = fstNode.getChildNodes();
        fstNode = nodeLst.item(0);
        // An empty audience element has no child node, so the audience is simply left unset.
        if (fstNode != null) {
            String fahAudience = fstNode.getNodeValue();
            fahBean.setFahAudience(fahAudience);
        }

        String fahID = null;

        // A header that already has an id keeps it; otherwise it is saved once so the FAQ content
        // and keyword tags below can refer to its id.
        try {
            fahID = fahBean.getFahID();
        } catch (FieldNotInitializedException e) {

            // We save the FAQ Header to get the ID
            try {
                fahBean.save();
            } catch (FrontlineException fle) {
                throw new FlServiceException(fle);
            } catch (AccessDeniedException ade) {
                throw new FlServiceException(ade);
            }

            // Then we try to get the ID
            try {
                fahID = fahBean.getFahID();
            } catch (FieldNotInitializedException e2) {
                logger.error("Fatal Error fahID cannot be null", e2);
                // Returning null stops all further processing of this resource when even a save
                // gives no id.
                return null;
            }
        }

        FAQBean faqBean = null;
        nodeLst = doc.getElementsByTagName("ccinet_description");
        fstNode = nodeLst.item(0);
        nodeLst = fstNode.getChildNodes();
        fstNode = nodeLst.item(0);

        String content = fstNode.getNodeValue();
        // setFaqContent reuses the header's existing FAQ or creates one, and saves it; the bean is
        // saved once more here so any failure surfaces as a service exception.
        faqBean = setFaqContent(fahID, fahTitle, content);
        try {
            faqBean.save();
        } catch (FrontlineException e) {
            throw new FlServiceException(e);
        } catch (AccessDeniedException e) {
            throw new FlServiceException(e);
        }

        // Each external contact element supplies a contact id and a URL; getContactCorID finds or
        // builds the matching correspondent, and the header collects it without duplicates.
        nodeLst = doc.getElementsByTagName("ccinet_contactsexterne");
        fstNode = nodeLst.item(0);
        nodeLst = fstNode.getChildNodes();
        for (int n = 0; n < nodeLst.getLength(); n++) {
            Node node = nodeLst.item(n);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                fstElmnt = (Element) node;
                Attr cntctID = fstElmnt.getAttributeNode("id");
                String strCntctID = cntctID.getValue();
                Attr attrUrl = fstElmnt.getAttributeNode("url");
                String strUrl = attrUrl.getValue();
                String corID = getContactCorID(strCntctID, strUrl);
                addContactToFAQHeader(fahBean, corID);
            }
        }

        nodeLst = doc.getElementsByTagName("ccinet_motscles");
        fstNode = nodeLst.item(0);
        nodeLst = fstNode.getChildNodes();
        for (int n = 0; n < nodeLst.getLength(); n++) {
            Node node = nodeLst.item(n);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                fstElmnt = (Element) node;
                Attr keyword = fstElmnt.getAttributeNode("title");
                if (keyword != null) {
                    String strKeyword = keyword.getValue();
                    // Keywords are lower-cased so that differently cased spellings end up as the
                    // same tag.
                    strKeyword = strKeyword.toLowerCase();

                    String langageID = null;
                    try {
                        // Tags are always filed under the fr_FR tag language, whatever the
                        // keyword.
                        langageID = dico.getRefIdByCode("TagLngID", "fr_FR");
                    } catch (FrontlineException e) {
                        throw new FlServiceException(e);
                    }

                    try {
                        FAQHeaderHelper.addTag(context, langageID, strKeyword, fahID);
                    } catch (FrontlineException e) {
                        throw new FlServiceException(e);
                    } catch (AccessDeniedException e) {
                        throw new FlServiceException(e);
                    }
                }

            }
        }

        // Each file element gives a remote id, a name and a URL; getAttachmentID downloads a file
        // only the first time its id is seen.
        nodeLst = doc.getElementsByTagName("files");
        fstNode = nodeLst.item(0);
        nodeLst = fstNode.getChildNodes();
        for (int n = 0; n < nodeLst.getLength(); n++) {
            Node node = nodeLst.item(n);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                fstElmnt = (Element) node;
                Attr fileID = fstElmnt.getAttributeNode("id");
                String strFileID = fileID.getValue();
                Attr fileName = fstElmnt.getAttributeNode("name");
                String strFileName = fileName.getValue();
                Attr fileUrl = fstElmnt.getAttributeNode("url");
                String strFileUrl = fileUrl.getValue();
                String attID = getAttachmentID(strFileID, strFileName, strFileUrl);
                addAttachmentToFAQHeader(fahBean, attID, strFileName);
            }
        }

        // --------------------------------------------------------------------------------------------
        // special case for a link when we get in a link to a new FAQ
        // --------------------------------------------------------------------------------------------

        boolean isNewLink = false;
        try {
            // When newLink was never put, getExternalData gives null and unboxing that null throws
            // NullPointerException, which is caught so the flag stays false.
            isNewLink = (Boolean) fahBean.getExternalData("newLink");
        } catch (NullPointerException npe) {
            // not a new link, everything's just seem normal
        }

        // Placeholders created by attachFaqLinks stop here: the header points FahSameAsFah at its
        // own id and returns before its links are walked. This keeps link recursion to a single
        // level; handleTempFaqs walks those links later.
        if (isNewLink) {

            try {
                fahBean.save();
            } catch (FrontlineException e) {
                throw new FlServiceException(e);
            } catch (AccessDeniedException e) {
                throw new FlServiceException(e);
            }

            try {
                fahID = fahBean.getFahID();
            } catch (FieldNotInitializedException e) {
                e.printStackTrace();
            }

            fahBean.setFahSameAsFah(fahID);

            try {
                fahBean.save();
            } catch (FrontlineException e) {
                throw new FlServiceException(e);
            } catch (AccessDeniedException e) {
                throw new FlServiceException(e);
            }
            return fahID;
        }

        // --------------------------------------------------------------------------------------------
        // we do the linked faq
        // --------------------------------------------------------------------------------------------
        attachFaqLinks(doc, url, fahBean);

        // Saved after the links are attached so the header row holds every field set during this
        // call.
        try {
            fahBean.save();
        } catch (FrontlineException e) {
            throw new FlServiceException(e);
        } catch (AccessDeniedException e) {
            throw new FlServiceException(e);
        }

        try {
            // The id is read again after the save and is what the caller receives.
            fahID = fahBean.getFahID();
        } catch (FieldNotInitializedException e) {
            throw new FlServiceException(e);
        }

        boolean isANewFAQHeader = false;

        // we check if it's a new faqHeader, in that case we create a copy of the newly created faq and header
        try {
            // Same null-unboxing rule as newLink: only addFaqs sets isANewFAQHeader, so headers
            // built for updates or links never get a local copy.
            isANewFAQHeader = (Boolean) fahBean.getExternalData("isANewFAQHeader");
        } catch (NullPointerException npe) {
            // same faq or version update, we don't do anything
        }

        // A brand-new external header gets a LOCAL copy here; later versions instead mark the
        // existing copy through changeStatusAndNotify.
        if (isANewFAQHeader) {

            FAQHeaderHelper faqHeaderHelper = new FAQHeaderHelper(fahBean);
            FAQHeaderBean localFahBean;

            try {
                // The fresh bean is handed to copyBean on a helper built around the source header,
                // then its id is cleared so it does not keep the external header's id.
                localFahBean = new FAQHeaderBean(context);
            } catch (FrontlineException e) {
                throw new FlServiceException(e);
            }
            faqHeaderHelper.copyBean(localFahBean);
            localFahBean.setFahID(null);
            try {
                // The FAQ saved above is passed on; duplicateFAQ clears its id and re-points it at
                // the local header.
                duplicateFAQ(fahBean, localFahBean, faqBean);
            } catch (FrontlineException e) {
                throw new FlServiceException(e);
            } catch (AccessDeniedException e) {
                throw new FlServiceException(e);
            }
        }
        return fahID;
    }

    /**
     * Get date from format yyyyMMdd to Date
     * 
     * @param date
     * @return Date
     */
    public Date getDate(String date) {
        // Parsing uses the shared yyyyMMdd format; an unparsable value is logged and yields null.
        Date dt = null;
        try {
            dt = format.parse(date);
        } catch (ParseException e) {
            logger.error("Error while formating date", e);
        }
        return dt;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.services.getfaqs.GetFaqsService#addFaqs()
     */
    @Override
    public int addFaqs() throws Exception {

        // The resource list is fetched from the configured URL and kept in the doc field.
        doc = getDocument(url);

        // Each ressource element carries the external id, a lastUpdated date and the URL of its
        // detail document.
        NodeList nodeLst = doc.getElementsByTagName("ressource");
        // Every header created in this loop is marked with the EXTERNAL source.
        String sourceID = dico.getRefIdByCode("FahSource", "EXTERNAL");

        /* All the faqs in the flow, allows us to make sure when we add, that the faq hasn't been added yet.
         * OriginID is the ressource id in the external source
         */
        for (int s = 0; s < nodeLst.getLength(); s++) {
            Node fstNode = nodeLst.item(s);
            Element fstElmnt = (Element) fstNode;
            Attr id = fstElmnt.getAttributeNode("id");
            String acfciID = id.getValue();

            // On récupère la liste pour avoir la liste des faq qui ont été supprimées
            // du flux(et donc par conséquent qui ne sont plus dans la liste)
            foundFaqsOriginIDList.add(acfciID);

            Attr lastUpdated = fstElmnt.getAttributeNode("lastUpdated");
            String lastUpdDt = lastUpdated.getValue();
            Date lastUpdDate = getDate(lastUpdDt);

            Attr url = fstElmnt.getAttributeNode("url");
            String urlLink = url.getValue();

            // New resources start at version 1; version 0 is reserved for placeholders created
            // from links.
            int version = 1;

            // Sorted by version descending so that get(0) below is the newest stored version of
            // this resource.
            Vector<Hashtable> fahVector = FAQHeaderBean.listSummary(context, new String[] { "FahID", "FahModifiedOn",
                    "FahVersion", "FahSameAsFah" }, new String[][] { { "FahOriginID = "
                    + Utils.formatToSQL(context, acfciID) } }, new String[] { "FahVersion DESC" });

            FAQHeaderBean fahBean = new FAQHeaderBean(context);
            // No stored header with this origin id means the resource is new.
            if (fahVector.isEmpty()) {

                fahBean.setFahSource(sourceID);
                fahBean.setFahOriginID(acfciID);
                // This flag makes setFaqHeader create the LOCAL draft copy once the external
                // header is filled.
                fahBean.putExternalData("isANewFAQHeader", true);
                fahBean.setFahVersion(version);
                fahBean.putExternalData("url", urlLink);

                // The header is saved first so it has an id; the first version then points
                // FahSameAsFah at itself, and later versions copy that same id.
                fahBean.save();
                String newFahID = fahBean.getFahID();
                fahBean.setFahSameAsFah(newFahID);

                setFaqHeader(fahBean);
                added++;

            } else {

                // We replace the current faq with a new version if it has been modified
                Hashtable<String, Object> fah = (Hashtable<String, Object>) fahVector.get(0);

                Date fahModifiedOn = (Date) fah.get("FahModifiedOn");

                // A new version is built only when the stored date is earlier; for example, stored
                // version 2 modified the day before lastUpdated yields version 3. A null stored
                // date never triggers an update.
                if (fahModifiedOn != null && fahModifiedOn.before(lastUpdDate)) {
                    version = (Integer) fah.get("FahVersion");
                    version++;
                    fahBean.setFahVersion(version);

                    fahBean.setFahSource(sourceID);
                    fahBean.setFahOriginID(acfciID);
                    // the new updated fahHeader id is the same as the first one
                    String fromFahID = (String) fah.get("FahSameAsFah");
                    fahBean.setFahSameAsFah(fromFahID);
                    fahBean.putExternalData("url", urlLink);

                    setFaqHeader(fahBean);
                    updated++;

                    // The local copy whose FahFromFahID is that first id is set to TOCORRECT and
                    // its owner and author are notified.
                    changeStatusAndNotify(fromFahID, "NEWVERSION");
                }
            }

        }

        // Runs after the loop so placeholders created while walking links in this run are promoted
        // in the same run.
        handleTempFaqs();

        // The count also includes placeholders promoted by handleTempFaqs.
        return added;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.services.getfaqs.GetFaqsService#removeFaqs()
     */
    @Override
    public int removeFaqs() throws FlServiceException {

        /*
         * We compare the list of stored external faqs with the list of faqs in the flow. If the origin id of a stored
         * faq can't be found in the flow, that means it has been deleted and so we flag it as removed(FahIsRemoved =
         * 1)
         */
        Vector<Hashtable> fahVector = null;

        try {
            // Only headers with an origin id that are not yet flagged are checked; local copies
            // are excluded because duplicateFAQ clears their origin id.
            fahVector = FAQHeaderBean.listSummary(context, new String[] { "FahOriginID", "FahSameAsFah" },
                    new String[][] { { "FahOriginID <> NULL", "FahIsRemoved = 0" } });
        } catch (SyntaxException e) {
            throw new FlServiceException(e);
        } catch (FrontlineException e) {
            throw new FlServiceException(e);
        }

        if (!fahVector.isEmpty()) {
            for (Hashtable<String, String> fahHash : fahVector) {
                String fahOriginID = fahHash.get("FahOriginID");
                // The comparison relies on foundFaqsOriginIDList filled by addFaqs; if addFaqs has
                // not run, the list is empty and every listed header is flagged.
                if (!foundFaqsOriginIDList.contains(fahOriginID)) {
                    // flagFaqASRemoved updates every row with this origin id, which covers all
                    // stored versions.
                    flagFaqASRemoved(fahOriginID);
                    removed++;

                    // FahSameAsFah is the first version's id, which is what local copies hold in
                    // FahFromFahID.
                    String fromFahID = fahHash.get("FahSameAsFah");
                    changeStatusAndNotify(fromFahID, "REMOVED");
                }
            }
        }

        return removed;
    }

    /**
     * We handle the faq that have been created when an a rss document is parsing but has not been added yet.
     */
    public void handleTempFaqs() throws FlServiceException {
        // The empty default means a failed lookup leaves nothing to process instead of throwing.
        Vector<Hashtable> fahVector = new Vector<Hashtable>();
        try {
            // Version-0 headers with the EXTERNAL source are placeholders created by
            // attachFaqLinks for linked resources.
            fahVector = FAQHeaderBean.listSummary(context, new String[] { "FahID", "FahOriginID" },
                    new String[][] { { "FahVersion = 0",
                            "FahSource:RefVal = " + Utils.formatToSQL(context, "EXTERNAL") } });
        } catch (SyntaxException e) {
            logger.error("Error while getting temporary Faqs", e);
        } catch (FrontlineException e) {
            logger.error("Error while getting temporary Faqs", e);
        }

        if (!fahVector.isEmpty()) {
            for (Hashtable<String, String> fahHash : fahVector) {
                String fahID = fahHash.get("FahID");
                String fahOriginID = fahHash.get("FahOriginID");

                try {
                    FAQHeaderBean fahBean = new FAQHeaderBean(fahID, context);
                    // The placeholder is promoted to version 1 and saved before its links are
                    // walked.
                    fahBean.setFahVersion(1);
                    fahBean.save();

                    // The detail URL is rebuilt from the origin id, with the xml format requested.
                    String url = "http://resources.example/ressourcesweb/public/r.aspx?ressId=" + fahOriginID + "&format=xml";
                    Document doc = getDocument(url);
                    // Walking these links can create more placeholders; they are not revisited in
                    // this run because the list was fetched before the loop.
                    attachFaqLinks(doc, url, fahBean);

                    // Errors for one placeholder are logged and the loop moves on to the next.
                    added++;
                } catch (FrontlineException e) {
                    logger.error("Error while handling temporary Faqs", e);
                } catch (AccessDeniedException e) {
                    logger.error("Error while handling temporary Faqs", e);
                }
            }
        }
        // Local placeholders are handled last because the copies they need are made from external
        // headers promoted above.
        handleTempLocalFaqs();
    }

    /**
     * We handle the local faq that have been created when an a rss document is parsing but has not been added yet.
     */
    public void handleTempLocalFaqs() {
        Vector<Hashtable> fahVector = new Vector<Hashtable>();
        try {
            // Version-0 LOCAL headers that point at an external header come from
            // getLocalFAQHeader, which creates them while duplicating links.
            fahVector = FAQHeaderBean.listSummary(context, new String[] { "FahID", "FahFromFahID" },
                    new String[][] { { "FahVersion = 0",
                            "FahSource:RefVal = " + Utils.formatToSQL(context, "LOCAL"), "FahFromFahID <> NULL" } });
        } catch (SyntaxException e) {
            logger.error("Error while getting temporary Faqs", e);
        } catch (FrontlineException e) {
            logger.error("Error while getting temporary Faqs", e);
        }

        if (!fahVector.isEmpty()) {
            for (Hashtable<String, String> fahHash : fahVector) {
                String fahID = fahHash.get("FahID");
                String fahFromFahID = fahHash.get("FahFromFahID");

                try {
                    FAQHeaderBean localFahBean = new FAQHeaderBean(fahID, context);
                    // Promoted to version 1 first, so it is not picked up again even when no FAQ
                    // exists to copy.
                    localFahBean.setFahVersion(1);
                    localFahBean.save();

                    getDocument(url);
                    // The FAQ belonging to the external header is the content to duplicate;
                    // without one, the placeholder is left as version 1 with no content.
                    Vector<Hashtable> faqVect = FAQBean.listSummary(context, new String[] { "FaqID" },
                            new String[][] { { "FaqFahID = " + Utils.formatToSQL(context, fahFromFahID) } });

                    if (!faqVect.isEmpty()) {
                        Hashtable<String, String> faqHash = faqVect.get(0);
                        String faqID = faqHash.get("FaqID");
                        FAQBean faqBean = new FAQBean(faqID, context);

                        FAQHeaderBean fahBean = new FAQHeaderBean(fahFromFahID, context);
                        FAQHeaderHelper faqHeaderHelper = new FAQHeaderHelper(fahBean);
                        faqHeaderHelper.copyBean(localFahBean);

                        // The placeholder's own id is set back on the copied bean, so duplicateFAQ
                        // fills that existing header row.
                        localFahBean.setFahID(fahID);
                        duplicateFAQ(fahBean, localFahBean, faqBean);
                    }
                } catch (FrontlineException e) {
                    logger.error("Error while handling temporary Faqs", e);
                } catch (AccessDeniedException e) {
                    logger.error("Error while handling temporary Faqs", e);
                }
            }
        }
    }

    /**
     * Update the FaqHeader to the FahIsRemoved flag is set to 1
     * 
     * @param acfciID
     */
    public void flagFaqASRemoved(String acfciID) {
        // Writes the flag with a direct SQL update because it applies to every row sharing the
        // origin id.
        Connection con = null;
        Statement stmt = null;

        try {
            con = this.context.getConnection();
            stmt = con.createStatement();
            // The id is formatted through Utils.formatToSQL before being placed in the statement.
            stmt.executeUpdate("UPDATE FAQHeader SET FahIsRemoved = 1 WHERE FahOriginID = "
                    + Utils.formatToSQL(this.context, acfciID));
        } catch (SQLException e) {
            // A failed update is only logged; callers still count the header as removed.
            logger.error("Error when updating FAQHeader with FahOriginID [" + acfciID + "]", e);
        } finally {
            try {
                // Close errors are ignored, including the NullPointerException thrown when the
                // connection or statement was never opened.
                stmt.close();
            } catch (Exception e) {
            }
            try {
                con.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Get a faq fah id from its external origin id
     * 
     * @param acfciID
     * @return the linked fah id
     */
    public String getFaqFromACFCIID(String acfciID) {
        Vector<Hashtable> fahVector = new Vector<Hashtable>();
        try {
            // Sorted by version descending so the newest header's id is returned.
            fahVector = FAQHeaderBean.listSummary(context, new String[] { "FahID" }, new String[][] { { "FahOriginID = "
                    + Utils.formatToSQL(context, acfciID) } }, new String[] { "FahVersion DESC" });
        } catch (SyntaxException e) {
            logger.error("Error while checking if there's an Faq with the FahOriginID [" + acfciID + "]");
        } catch (FrontlineException e) {
            logger.error("Error while checking if there's an Faq with the FahOriginID [" + acfciID + "]");
        }

        // Null means either no stored header for this origin id or a failed lookup, which is
        // logged.
        if (fahVector.isEmpty()) {
            return null;
        }

        Hashtable<String, String> fahHash = (Hashtable<String, String>) fahVector.get(0);
        String fahID = fahHash.get("FahID");
        return fahID;
    }

    /**
     * FAQBean faq initialisation and save
     * 
     * @param fahID
     * @param title
     * @param content
     * @return FAQBean
     */
    public FAQBean setFaqContent(String fahID, String title, String content) {
        FAQBean faqBean = null;
        try {
            // Each header has at most one FAQ used here: an existing one is updated in place,
            // otherwise a new one is created.
            Vector<Hashtable> faqVector = FAQBean.listSummary(context, new String[] { "FaqID" },
                    new String[][] { { "FaqFahID = " + Utils.formatToSQL(context, fahID) } });
            if (faqVector.isEmpty()) {
                faqBean = new FAQBean(context);
                // Only new FAQs get the fr_FR language; existing ones keep the language they
                // already have.
                String lngID = dico.getRefIdByCode("FaqLngID", "fr_FR");
                faqBean.setFaqLngID(lngID);
            } else {
                Hashtable<String, String> faqHash = (Hashtable<String, String>) faqVector.get(0);
                String faqID = faqHash.get("FaqID");
                faqBean = new FAQBean(faqID, context);
            }

            faqBean.setFaqFahID(fahID);
            faqBean.setFaqTitle(title);
            faqBean.setFaqResponse(content);

            // setFaq saves the bean, so the FAQ exists with its id when this method returns.
            setFaq(faqBean);

        } catch (SyntaxException e) {
            logger.error("Error while creating faq for FahID [" + fahID + "]", e);
        } catch (FrontlineException e) {
            logger.error("Error while creating faq for FahID [" + fahID + "]", e);
        } catch (AccessDeniedException e) {
            logger.error("Error while creating faq for FahID [" + fahID + "]", e);
        }catch (Exception e) {
            logger.error("Error while creating faq for FahID [" + fahID + "]", e);
        }
        // The bean is returned even when saving failed; it is null only when the failure happened
        // before the bean was created.
        return faqBean;
    }

    /**
     * Get the values of nodes
     * 
     * @param doc
     * @param tagName
     * @return the values of nodes
     */
    private String getNodeValue(Document doc, String tagName) {

        String value = null;

        // Reads the first child text of the first element with the tag; an empty element gives
        // null, and a missing tag is not handled.
        NodeList nodeLst = doc.getElementsByTagName(tagName);
        Node fstNode = nodeLst.item(0);
        nodeLst = fstNode.getChildNodes();
        fstNode = nodeLst.item(0);

        if (fstNode != null) {
            value = fstNode.getNodeValue();
        }
        return value;

    }

    /**
     * Get the correspondent id if it doesn't exist, we can create it
     * 
     * @param strCntctID
     * @param url
     * @return the Correspondent id
     */
    private String getContactCorID(String strCntctID, String url) {

        String corID = null;

        try {
            // A correspondent matches when its enterprise code equals the contact id and it has no
            // linked person.
            Vector<Hashtable> corrVect = CorrespondentBean.listSummary(context, new String[] { "CorID" },
                    new String[][] { { "CorEntID:EntCode = " + Utils.formatToSQL(context, strCntctID), "CorPerID = NULL" } });
            if (!corrVect.isEmpty()) {
                Hashtable<String, String> corrHash = (Hashtable<String, String>) corrVect.get(0);
                corID = corrHash.get("CorID");
            } else {
                // Without a matching correspondent, an enterprise with that code is reused, or
                // else built from the contact's detail document.
                Vector<Hashtable> entVect = EnterpriseBean.listSummary(context, new String[] { "EntID" },
                        new String[][] { { "EntCode = " + Utils.formatToSQL(context, strCntctID) } });
                String entID = null;
                if (!entVect.isEmpty()) {
                    Hashtable<String, String> entHash = (Hashtable<String, String>) entVect.get(0);
                    entID = entHash.get("EntID");
                } else {
                    EnterpriseBean entBean = new EnterpriseBean(context);
                    Document doc = getDocument(url);
                    String entCorpName = getNodeValue(doc, "ccinet_titre");
                    entBean.setEntCorpName(entCorpName);
                    String entAcronym = getNodeValue(doc, "ccinet_sigle");
                    entBean.setEntAcronym(entAcronym);
                    String entAd1 = getNodeValue(doc, "ccinet_adressecontact");
                    EnterpriseBaseHelper enterpriseBaseHelper = new EnterpriseBaseHelper(
                            entBean);
                    // The address goes through the helper's size-constraint setter.
                    enterpriseBaseHelper.setPropertyWithSizeConstraint("EntAd1", entAd1);
                    String entZip = getNodeValue(doc, "ccinet_codepostal");
                    entBean.setEntZip(entZip);
                    String entCity = getNodeValue(doc, "ccinet_ville");
                    entBean.setEntCity(entCity);
                    String entPhone = getNodeValue(doc, "ccinet_telephonecontact");
                    entBean.setEntPhone(entPhone);
                    String entFax = getNodeValue(doc, "ccinet_fax");
                    entBean.setEntFax(entFax);
                    String entWeb = getNodeValue(doc, "ccinet_siteweb");
                    entBean.setEntWeb(entWeb);
                    // The contact id becomes the enterprise code, so later contacts with the same
                    // id find this enterprise.
                    entBean.setEntCode(strCntctID);

                    // Enterprises built here are marked with the EXTERNAL origin.
                    String entOriID = dico.getRefIdByCode("EntOriID", "EXTERNAL");
                    entBean.setEntOriID(entOriID);

                    entBean.save();

                    entID = entBean.getEntID();
                }

                // A new correspondent is created for the enterprise found or built above, whether
                // or not the enterprise already existed.
                CorrespondentBean corBean = new CorrespondentBean(context);
                corBean.setCorEntID(entID);
                corBean.save();
                corID = corBean.getCorID();

            }

        } catch (SyntaxException e) {
            logger.error("Error while verifying if the EntCode [" + strCntctID + "] already exists", e);
        } catch (FrontlineException e) {
            logger.error("Error while verifying if the EntCode [" + strCntctID + "] already exists", e);
        } catch (AccessDeniedException e) {
            logger.error("Error while creatin a new Enterprise", e);
        }

        // Null when any lookup or save failed; the error has been logged.
        return corID;
    }

    /**
     * Add contact correspondent to FaqHeader object to keep only one juridical link.
     * 
     * @param fahBean
     * @param String
     *            corID
     */
    public void addContactToFAQHeader(FAQHeaderBean fahBean, String corID) {
        // A header with no contacts yet starts from an empty vector.
        Vector<String> cntctCorVect = new Vector<String>();
        try {
            cntctCorVect = fahBean.getFahCntctCorID();
        } catch (FieldNotInitializedException e) {
            // do nothing
        }
        // Each correspondent id is kept once per header, however often the contact appears in the
        // document.
        if (!cntctCorVect.contains(corID)) {
            cntctCorVect.add(corID);
            fahBean.setFahCntctCorID(cntctCorVect);
        }
    }

    /**
     * Get an attachment id if it doesn't exist, we can create it
     * 
     * @param fileID
     * @param fileName
     * @param strFileUrl
     * @return attID
     */
    private String getAttachmentID(String fileID, String fileName, String strFileUrl) {
        String attID = null;
        try {
            // Attachments are keyed by AttObjID, the remote file id, so each remote file is
            // downloaded and stored once.
            Vector<Hashtable> attVect = AttachmentBean.listSummary(context, new String[] { "AttID" },
                    new String[][] { { "AttObjID = " + Utils.formatToSQL(context, fileID) } });
            if (!attVect.isEmpty()) {
                Hashtable<String, String> attHash = (Hashtable<String, String>) attVect.get(0);
                attID = attHash.get("AttID");
            } else {
                AttachmentBean attBean = new AttachmentBean(context);
                attBean = getBytesFromUrl(attBean, strFileUrl);
                attBean.setAttObjID(fileID);
                // A file with an empty name gets the message text for code L8096 in fr_FR, falling
                // back to the given default text.
                if (Utils.isEmpty(fileName)) {
                    fileName = Utils.getMessage(context, "fr_FR", "L8096", "Fichier sans titre");
                }
                attBean.setAttFileName(fileName);
                // The record is saved before its binary content.
                attBean.save();
                attBean.saveBinary();
                attID = attBean.getAttID();
            }
        } catch (SyntaxException e) {
            logger.error("Error while verifying if the AttObjID [" + fileID + "] already exists", e);
        } catch (FrontlineException e) {
            logger.error("Error while verifying if the AttObjID [" + fileID + "] already exists", e);
        } catch (AccessDeniedException e) {
            logger.error("Error while creating a new Attachment", e);
        }
        return attID;
    }

    /**
     * Add attachment to FaqHeader
     * 
     * @param fahBean
     * @param attID
     * @param fileName
     */
    private void addAttachmentToFAQHeader(FAQHeaderBean fahBean, String attID, String fileName) {
        // Ids and file names live in two parallel vectors that share positions; both start empty
        // when the header has none yet.
        Vector<String> attVect = new Vector<String>();
        Vector<String> attFileNameVect = new Vector<String>();
        try {
            attVect = fahBean.getFahAttID();
        } catch (FieldNotInitializedException e) {
        }
        try {
            attFileNameVect = fahBean.getFahAttFileName();
        } catch (FieldNotInitializedException e) {
        }
        // Adding to both vectors only for a new id keeps them the same length, so the name at each
        // index matches the id at the same index.
        if (!attVect.contains(attID)) {
            attVect.add(attID);
            fahBean.setFahAttID(attVect);
            attFileNameVect.add(fileName);
            fahBean.setFahAttFileName(attFileNameVect);
        }
    }

    /**
     * Get file bytes from url to create an attachment object
     * 
     * @param AttachmentBean
     *            attBean
     * @param String
     *            strUrl
     * @return AttachmentBean attBean
     */
    private AttachmentBean getBytesFromUrl(AttachmentBean attBean, String strUrl) {

        try {
            // The access key is appended the same way as in getDocument.
            URL url = new URL(strUrl + "&ccinetaccesskey=" + key);
            URLConnection uc = url.openConnection();
            uc.setDoOutput(true);

            final InputStream inputStream;
            inputStream = uc.getInputStream();

            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            // The whole file is copied into memory before it is set on the bean.
            IOUtils.copy(inputStream, output);

            // The content type comes from the connection's response.
            attBean.setAttContentType(uc.getContentType());
            attBean.setAttFile(output.toByteArray());

        } catch (IOException e) {
            logger.error("Error while getting file from the url [" + strUrl + "]");
        }

        // On an I/O error the bean is returned without content and the error is logged.
        return attBean;
    }

    /**
     * Allows us to create a local FAQ information that'll be used in local
     * 
     * @param fahBean
     * @param localFahBean
     * @param faqBean
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public void duplicateFAQ(FAQHeaderBean fahBean, FAQHeaderBean localFahBean, FAQBean faqBean)
            throws FrontlineException, AccessDeniedException {
        // We duplicate the faqheader
        String fahID = fahBean.getFahID();
        // The copy drops the origin id and version link and points back to the external header
        // through FahFromFahID, so removeFaqs ignores it and changeStatusAndNotify can find it.
        localFahBean.setFahOriginID(null);
        localFahBean.setFahSameAsFah(null);
        localFahBean.setFahFromFahID(fahID);

        String newFahSource = dico.getRefIdByCode("FahSource", "LOCAL");
        localFahBean.setFahSource(newFahSource);

        // Every local copy starts as a DRAFT.
        String newFahStatus = dico.getRefIdByCode("FahStatus", "DRAFT");
        localFahBean.setFahStatus(newFahStatus);

        // The category text is matched against the Cso reference list; a category that was never
        // set is skipped.
        try {
            String category = fahBean.getFahCategory();
            String categoryID = getRefIDByValue("Cso", category);
            localFahBean.setFahCatID(categoryID);
        } catch (FieldNotInitializedException e) {
            // NOT MANDATORY
        }

        try {
            String subCategory = fahBean.getFahSubCategory();
            // Sub-category text is matched against the Fsc list and stored as the first category
            // level.
            String subCategoryID = getRefIDByValue("Fsc", subCategory);
            localFahBean.setFahCatLev1(subCategoryID);
        } catch (FieldNotInitializedException e) {
            // NOT MANDATORY
        }

        // Saved here so the tags and links below can refer to the local header's id.
        localFahBean.save();

        // We copy the fahheader tagcodes if there's any
        String localFahID = localFahBean.getFahID();
        // Only the keys of the fr_FR tag list, the tag codes, are copied onto the local header.
        LinkedHashMap<String, String> tagList = FAQHeaderBaseHelper.getFAQHeaderTagList(context, fahID, "fr_FR");
        Iterator<?> tagListIt = tagList.entrySet().iterator();

        while (tagListIt.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) tagListIt.next();
            String tagCode = entry.getKey();

            FAQHeaderTagCodeBean fhtcBean = new FAQHeaderTagCodeBean(context);
            fhtcBean.setFhtFahID(localFahID);
            fhtcBean.setFhtTagCode(tagCode);
            fhtcBean.save();
        }

        // We also copy the links of external linked faqs that's not duplicated in this flow
        LinkedHashMap<String, String> relatedFaqsList = FAQHeaderBaseHelper.getFAQHeaderLinkList(context, fahID);
        Iterator<?> relatedFaqsIt = relatedFaqsList.entrySet().iterator();

        while (relatedFaqsIt.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) relatedFaqsIt.next();
            String fqlFahID2 = entry.getKey();
            // Each external linked header is mapped to its local counterpart; if none exists yet,
            // getLocalFAQHeader creates a version-0 placeholder that handleTempLocalFaqs fills
            // later.
            String localFahID2 = getLocalFAQHeader(fqlFahID2);

            // A link already present between the two local headers is not created again.
            boolean linkAlreadyExist = FAQHeaderHelper.isFAQLinkExist(context, localFahID, localFahID2);
            if (!linkAlreadyExist) {
                FAQLinkBean fakLinkBean = new FAQLinkBean(context);

                fakLinkBean.setFqlFahID1(localFahID);
                fakLinkBean.setFqlFahID2(localFahID2);
                fakLinkBean.save();
            }
        }

        try {
            String audience = fahBean.getFahAudience();
            // The audience is a comma-separated list; for example A,B gives two lookups in the Pco
            // reference list.
            String[] audienceVals = audience.split(",");
            Vector<String> audienceIDs = new Vector<String>();
            for (String audienceVal : audienceVals) {
                String audienceID = getRefIDByValue("Pco", audienceVal);
                // Values with no matching reference are dropped.
                if (!Utils.isEmpty(audienceID)){
                    audienceIDs.add(audienceID);
                }
            }
            // The audience is set and saved only when at least one value matched.
            if (!audienceIDs.isEmpty()){
                localFahBean.setFahAudienceID(audienceIDs);
                localFahBean.save();
            }
        } catch (FieldNotInitializedException e) {
        }

        // We create the faq corresponding with the local FAQHeader
        faqBean.setFaqID(null);
        // With its id cleared, the same FAQ bean now points at the local header and is saved as
        // the local copy's FAQ.
        faqBean.setFaqFahID(localFahID);

        // The local FAQ is always set to the fr_FR language.
        String newFaqLngID = dico.getRefIdByCode("FaqLngID", "fr_FR");
        faqBean.setFaqLngID(newFaqLngID);
        faqBean.save();
    }

    /**
     * Add links to FaqHeader
     * 
     * @param doc
     * @param url
     * @param fahBean
     * @throws FlServiceException
     */
    public void attachFaqLinks(Document doc, String url, FAQHeaderBean fahBean) throws FlServiceException {

        // Links come from the element children of the first ccinet_fichesliees element.
        NodeList nodeLst = doc.getElementsByTagName("ccinet_fichesliees");
        Node fstNode = nodeLst.item(0);
        nodeLst = fstNode.getChildNodes();
        for (int s = 0; s < nodeLst.getLength(); s++) {
            fstNode = nodeLst.item(s);
            // Whitespace text between elements is skipped.
            if (fstNode.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element fstElmnt = (Element) fstNode;
            Attr id = fstElmnt.getAttributeNode("id");

            String acfciID = id.getValue();
            Attr linkTitle = fstElmnt.getAttributeNode("title");
            String strLinkTitle = linkTitle.getValue();
            // A link whose title is exactly this not-found text marks that resource as removed and
            // adds no link.
            if ("Erreur : ressource introuvable (HTTP 404)".equals(strLinkTitle)) {
                flagFaqASRemoved(acfciID);
                removed++;
            } else {
                // An already stored resource is linked through its newest version.
                String linkedFahID = getFaqFromACFCIID(acfciID);
                if (Utils.isEmpty(linkedFahID)) {
                    FAQHeaderBean newFahBean = null;
                    try {
                        newFahBean = new FAQHeaderBean(context);
                    } catch (FrontlineException e) {
                        e.printStackTrace();
                    }
                    Attr newUrl = fstElmnt.getAttributeNode("url");
                    String strUrl = newUrl.getValue();
                    // A missing resource becomes a version-0 EXTERNAL placeholder flagged with
                    // newLink, so setFaqHeader saves it and returns without following its own
                    // links.
                    newFahBean.putExternalData("url", strUrl);
                    newFahBean.putExternalData("newLink", true);
                    newFahBean.setFahOriginID(acfciID);
                    newFahBean.setFahVersion(0);
                    String sourceID = null;
                    try {
                        sourceID = dico.getRefIdByCode("FahSource", "EXTERNAL");
                    } catch (FrontlineException e) {
                        e.printStackTrace();
                    }
                    newFahBean.setFahSource(sourceID);
                    // This call re-enters setFaqHeader with the linked resource's URL, which
                    // fetches and stores its content.
                    linkedFahID = setFaqHeader(newFahBean);
                }

                String fahID = null;

                try {
                    // The current header is saved so it has an id before the link is added.
                    fahBean.save();
                } catch (FrontlineException e) {
                    throw new FlServiceException(e);
                } catch (AccessDeniedException e) {
                    throw new FlServiceException(e);
                }

                try {
                    fahID = fahBean.getFahID();
                } catch (FieldNotInitializedException e) {
                    throw new FlServiceException(e);
                }

                try {
                    fahBean.save();
                } catch (FrontlineException e) {
                    throw new FlServiceException(e);
                } catch (AccessDeniedException e) {
                    throw new FlServiceException(e);
                }

                try {
                    // Adds the link from the current header to the linked one.
                    FAQHeaderHelper.addFAQLink(context, fahID, linkedFahID);
                } catch (FrontlineException e) {
                    throw new FlServiceException(e);
                } catch (AccessDeniedException e) {
                    throw new FlServiceException(e);
                }
            }
        }
    }

    /**
     * Return the local faqID of a given external faqID
     * 
     * @param externalFaqID
     * @return the local faq id
     */
    public String getLocalFAQHeader(String externalFaqID) {

        String fahID = null;
        try {
            // The local header is the LOCAL one whose FahFromFahID is the given external id.
            Vector<Hashtable> vectFahs = FAQHeaderBean.listSummary(context, new String[] { "FahID" }, new String[][] { {
                    "FahFromFahID = " + Utils.formatToSQL(context, externalFaqID),
                    "FahSource:RefVal = " + Utils.formatToSQL(context, "LOCAL") } });

            if (!vectFahs.isEmpty()) {
                Hashtable<String, String> fahHash = (Hashtable<String, String>) vectFahs.get(0);
                fahID = fahHash.get("FahID");
            } else {

                // Without one, an empty version-0 LOCAL placeholder is created so links can point
                // at it right away.
                FAQHeaderBean fahBean = new FAQHeaderBean(context);
                fahBean.setFahFromFahID(externalFaqID);
                fahBean.setFahVersion(0);
                String newFahSource = dico.getRefIdByCode("FahSource", "LOCAL");
                fahBean.setFahSource(newFahSource);
                fahBean.save();
                fahID = fahBean.getFahID();
            }
        } catch (SyntaxException e) {
            logger.error("Error while getting the local FaqHeader for the FahID [" + externalFaqID + "]", e);
        } catch (FrontlineException e) {
            logger.error("Error while getting the local FaqHeader for the FahID [" + externalFaqID + "]", e);
        } catch (AccessDeniedException e) {
            logger.error("Error while creating the local FaqHeader for the FahID [" + externalFaqID + "]", e);
        }

        // Null only when a lookup or save failed.
        return fahID;
    }

    /**
     * Get the reference of a radical or ID
     * 
     * @param tableRadOrID
     * @param value
     * @return the reference
     */
    public String getRefIDByValue(String tableRadOrID, String value) {

        String refID = null;

        try {
            // Each row of the reference list holds the id at index 0 and the Te1 text at index 1.
            Vector<Vector> refList = dico.getRefList(tableRadOrID, "Te1");
            Iterator refIterator = refList.iterator();
            while (refIterator.hasNext()) {
                Vector<String> ref = (Vector<String>) refIterator.next();
                // The first row whose text matches regardless of case wins; for example, the value
                // commerce matches a row with text Commerce.
                if (ref.get(1).equalsIgnoreCase(value)) {
                    refID= ref.get(0);
                    break;
                }
            }

        } catch (FrontlineException e) {
            logger.error("Error while getting the refID for the value [" + value + "]");
        }

        // Null when no row matches or the list could not be read.
        return refID;
    }

    @Override
    public int getNbAdded() {
        return added;
    }

    @Override
    public int getNbRemoved() {
        return removed;
    }

    @Override
    public int getNbUpdated() {
        return updated;
    }

    /**
     * If the external faq is updated or flagged as removed, we change the status of the corresponding local faq to
     * "TOCORRECT" and send a notification to the autor and responsible
     * 
     * @param fromFahID
     * @param msgCode
     */
    private void changeStatusAndNotify(String fromFahID, String msgCode) {
        try {
            // The local copy is the header whose FahFromFahID is the external first-version id,
            // fetched with its owner's and author's mail addresses.
            Vector<Hashtable> localFahVector = FAQHeaderBean.listSummary(context, new String[] { "FahID",
                    "FahOwnrActID:ActMail", "FahActID:ActMail" }, new String[][] { { "FahFromFahID = "
                    + Utils.formatToSQL(context, fromFahID) } });
            if (!localFahVector.isEmpty()) {
                // Only the first local copy found is updated and notified.
                Hashtable<String, String> localFahHash = (Hashtable<String, String>) localFahVector.get(0);
                String localFahID = localFahHash.get("FahID");

                FAQHeaderBean localFahBean = new FAQHeaderBean(localFahID, context);
                DataDictionary dico = context.getDataDictionary();
                // The copy is set to TOCORRECT with the current date as its status date.
                String statusID = dico.getRefIdByCode("FahStatus", "TOCORRECT");
                localFahBean.setFahStatus(statusID);
                localFahBean.setFahStatusDt(new Date());
                localFahBean.save();

                String[] destMail = null;
                String respMail = localFahHash.get("FahOwnrActID:ActMail");
                String authMail = localFahHash.get("FahActID:ActMail");

                // Recipients are the owner and the author, with one address sent once when both
                // are equal; when both are empty, destMail stays null.
                if (!Utils.isEmpty(respMail) && !Utils.isEmpty(authMail)) {
                    if (!respMail.equals(authMail)) {
                        destMail = new String[] { respMail, authMail };
                    } else {
                        destMail = new String[] { respMail };
                    }
                } else if (!Utils.isEmpty(respMail)) {
                    destMail = new String[] { respMail };
                } else if (!Utils.isEmpty(authMail)) {
                    destMail = new String[] { authMail };
                }

                FAQHeaderHelper fahHelper = new FAQHeaderHelper(localFahBean);
                // The message code passed in, NEWVERSION or REMOVED, selects the notification.
                fahHelper.sendNotification(destMail, msgCode);
            }
        } catch (SyntaxException e) {
            logger.error("Error while trying to change status or notify", e);
        } catch (FrontlineException e) {
            logger.error("Error while trying to change status or notify", e);
        } catch (AccessDeniedException e) {
            logger.error("Error while trying to change status or notify", e);
        }
    }

}
