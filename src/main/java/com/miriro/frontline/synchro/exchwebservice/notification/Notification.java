/*
 * Turns a push notification SOAP envelope into a list of change events, along with the
 * subscription id, previous watermark and more-events flag that came with it. The Document
 * constructor calls deserialize, which resolves the s, m and t prefixes through
 * NamespaceContextImpl and evaluates XPath paths below the m:Notification element. parseEvent and
 * parseItem then turn each event element into a SubscriptionEvent holding IDHolder ids. A status
 * event, when present, is added first, then the other recognised event elements in document order;
 * iteration and print both use that list.
 */
package com.miriro.frontline.synchro.exchwebservice.notification;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents a change notification state, that is returned when a change
 * occurs.
 */
public class Notification implements Iterable<SubscriptionEvent> {

    /**
     * Shared by every instance and filled on the first isRequiredEvent call, then reused; it holds
     * the string form of every EventType except STATUS.
     */
    private static final List<String> eventList = new ArrayList<String>();
    private String subscriptionID;
    private String account;
    private String watermark;
    private boolean moreEvents;

    /**
     * True only when the element name equals one of those strings; the event loop skips every
     * other child element of the notification.
     */
    private static boolean isRequiredEvent(String eventName) {
        if (eventList.isEmpty()) {
            for (EventType et : EventType.values()) {
                if (et != EventType.STATUS) {
                    eventList.add(et.toString());
                }
            }
        }
        return eventList.contains(eventName);
    }
    private List<SubscriptionEvent> events = new ArrayList<SubscriptionEvent>();
    /**
     * Only deserialize sets this to true, when a StatusEvent element is found; setEvents leaves it
     * unchanged.
     */
    private boolean status = false;

    public Notification() {
    }

    /**
     * Parses the document at once. The SubscriptionId, PreviousWatermark, MoreEvents and
     * Notification elements must exist: a missing one makes the XPath result null, and the
     * getTextContent call that follows then fails.
     */
    public Notification(Document doc) throws XPathExpressionException {
        deserialize(doc);
    }

    /**
     * Gets Id for current subscription.
     *
     * @return SubscriptionId
     */
    public String getSubscriptionId() {
        return subscriptionID;
    }

    /**
     * Sets Id for current subscription.
     *
     * @param subscriptionID
     */
    public void setSubscriptionId(String subscriptionID) {
        this.subscriptionID = subscriptionID;
    }

    /**
     * Gets previous watermark.
     *
     * @return PreviousWatermark
     */
    public String getPreviousWatermark() {
        return watermark;
    }

    /**
     * Sets previous watermark.
     *
     * @param watermark
     */
    public void setPreviousWatermark(String watermark) {
        this.watermark = watermark;
    }

    /**
     * Return true if there are more events in queue; otherwise false.
     *
     * @return MoreEvents
     */
    public boolean hasMoreEvents() {
        return moreEvents;
    }

    public void setMoreEvents(boolean moreEvents) {
        this.moreEvents = moreEvents;
    }

    /**
     * Gets the changed items.
     *
     * @return list of events
     */
    public List<SubscriptionEvent> getEvents() {
        return events;
    }

    public void setEvents(List<SubscriptionEvent> events) {
        this.events = events;
    }

    /**
     * Return true if this notification contains a status event; otherwise false.
     *
     * @return status
     */
    public boolean isStatus() {
        return status;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    private void deserialize(Document doc) throws XPathExpressionException {
        // Base path to the notification element; each field below is read by appending its own
        // step to this path.
        String expression = "/s:Envelope/s:Body/m:SendNotification/m:ResponseMessages/m:SendNotificationResponseMessage/m:Notification";
        XPathFactory factory = XPathFactory.newInstance();
        XPath xPath = factory.newXPath();
        NamespaceContext ctxt = new NamespaceContextImpl();
        // Without this context the s, m and t prefixes in the paths could not be resolved.
        xPath.setNamespaceContext(ctxt);
        //parse subscription ID
        Element subId = (Element) xPath.evaluate(expression.concat("/t:SubscriptionId"),
                doc, XPathConstants.NODE);
        subscriptionID = subId.getTextContent();
        //parse watermark
        Element previousWm = (Element) xPath.evaluate(
                expression.concat("/t:PreviousWatermark"),
                doc, XPathConstants.NODE);
        watermark = previousWm.getTextContent();
        //parse more events
        Element moreEventsE = (Element) xPath.evaluate(
                expression.concat("/t:MoreEvents"),
                doc, XPathConstants.NODE);
        // parseBoolean gives true only for the text true in any letter case; 1 or an empty
        // element, for example, yields false.
        moreEvents = Boolean.parseBoolean(moreEventsE.getTextContent());

        //parse status if available

        Node statusEvent = null;
        try {
            // A NODE evaluation returns null rather than throwing when no StatusEvent exists, so
            // the null check, not the catch, normally decides the flag.
            statusEvent = (Node) xPath.evaluate(
                    expression.concat("/t:StatusEvent"),
                    doc, XPathConstants.NODE);
            if (statusEvent != null) {
                status = true;
                SubscriptionEvent stat = parseEvent(statusEvent.getChildNodes());
                events.add(stat);
            }
        } catch (XPathExpressionException e) {
            status = false;
        }
        //parse events
        Node node = (Node) xPath.evaluate(
                expression,
                doc, XPathConstants.NODE);

        // Walks the direct children of the notification element in document order, so events keep
        // their order after the status event.
        NodeList nodes = node.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node child = nodes.item(i);
            // skip whitespace text and other non-element nodes
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element element = (Element) child;
            if (isRequiredEvent(element.getLocalName())) {
                events.add(parseEvent(element.getChildNodes()));
            }
        }
    }

    /**
     * Builds one event from the children of an event element. The event type comes from that
     * element's local name, reached through the parent of the first child, whether that child is
     * text or an element; an event element with no children therefore yields an event with no
     * type. Watermark and TimeStamp fill their fields, ItemId and FolderId both become the
     * affected item, and ParentFolderId becomes the parent folder. A repeated child overwrites the
     * earlier value.
     */
    private SubscriptionEvent parseEvent(NodeList nodes) {
        SubscriptionEvent event = new SubscriptionEvent();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (i == 0) {
                Node parent = node.getParentNode();
                if (parent != null) {
                    event.setEventType(EventType.getEventType(parent.getLocalName()));
                }
            }
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element elem = (Element) node;
                if (elem.getLocalName().equals("Watermark")) {
                    event.setWatermark(elem.getTextContent());
                }
                if (elem.getLocalName().equals("TimeStamp")) {
                    event.setTimeStamp(toDate(elem.getTextContent()));
                }
                if (elem.getLocalName().equals("ItemId") || elem.getLocalName().equals("FolderId")) {
                    event.setAffectedItem(parseItem(elem));
                }
                if (elem.getLocalName().equals("ParentFolderId")) {
                    event.setParentFolder(parseItem(elem));
                }
            }
        }
        return event;
    }

    /**
     * The id type comes from the element name, so FolderId gives FOLDER. Id and ChangeKey are
     * copied only when the attribute exists; otherwise the holder keeps whatever it starts with.
     */
    private IDHolder parseItem(Element elem) {
        IDHolder holder = new IDHolder();
        holder.setIdType(IDType.getIDType(elem.getLocalName()));
        if (elem.hasAttribute("Id")) {
            holder.setId(elem.getAttribute("Id"));
        }
        if (elem.hasAttribute("ChangeKey")) {
            holder.setChangeKey(elem.getAttribute("ChangeKey"));
        }
        return holder;
    }

    /**
     * Builds a multi-line text report: a header block with the notification fields, then one line
     * per event, plus a tab-indented affected-item line when the event has one. Parent folders are
     * not shown.
     */
    public String print() {
        DateFormat tf = SimpleDateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
        StringBuffer sb = new StringBuffer();
        sb.append("\n\n");
        sb.append("Notification:\n");
        sb.append("=============\n");
        sb.append(String.format("\tAccount: %1$s\n\tSubscription Id: %2$s\n\tPrev Watermark: %3$s\n\tMore Events: %4$s\n\tStatus: %5$s\n\n", getAccount(), getSubscriptionId(), getPreviousWatermark(), hasMoreEvents(), isStatus()));
        for (SubscriptionEvent se : this) {
            sb.append(String.format("\tEvent: %1$s\tWatermark: %2$s", se.getEventType().toString(), se.getWatermark()));
            if (se.getTimeStamp() != null) {
                sb.append(String.format("\tTimeStamp: %1$s", tf.format(se.getTimeStamp().getTime())));
            }
            sb.append("\n");
            if (se.getAffectedItem() != null) {
                sb.append(String.format("\t\tAffected Item-- Type: %1$s\tID: %2$s\tChangeKey: %3$s\n", se.getAffectedItem().getIdType().toString(), se.getAffectedItem().getId(), se.getAffectedItem().getChangeKey()));
            }
        }
        return sb.toString();

    }

    @Override
    public Iterator<SubscriptionEvent> iterator() {
        // Iterates the same list that getEvents returns, with the status event first when there is
        // one.
        return events.iterator();
    }

    /**
     * Parses an XML Schema dateTime string into a calendar. It returns null only when the
     * DatatypeFactory cannot be created; text that is not a valid lexical dateTime makes
     * newXMLGregorianCalendar throw IllegalArgumentException.
     */
    public static java.util.GregorianCalendar toDate(String strDate) {
        DatatypeFactory dtf;
        try {
            dtf = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            e.printStackTrace();
            return null;
        }
        return dtf.newXMLGregorianCalendar(strDate).toGregorianCalendar();
    }
}
