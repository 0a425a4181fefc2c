package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.EnterpriseHelper;
import com.miriro.frontline.helper.custom.MergerEnterpriseHelper;
import com.miriro.frontline.helper.custom.OpportunityHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper for Enterprise elements: addresses, enterprise hierarchy, duplicate merging on import
 * and enterprise status.
 * <p>
 * <dl>
 * <dt><b>Enterprise status</b></dt>
 * <dd>Enterprise status is set depending on opportunity status and number in specific Enterprise.
 * The possible status are :
 * <ul>
 *   <li>TOBEQUAL : default status</li>
 *   <li>QUALIFINPROG</li>
 *   <li>QUOTAINPROG</li>
 *   <li>CLIENT</li>
 *   <li>EX</li>
 *   <li>COMPETITOR</li>
 *   <li>SPECIAL</li>
 * </ul>
 * </dd>
 * </dl>
 */
public class EnterpriseBaseHelper extends BasicHelper<EnterpriseBean> {
    private static final Log logger = LogFactory.getLog( EnterpriseBaseHelper.class );

    public static enum EnterpriseStatus {
        TOBEQUAL, QUALIFINPROG, QUOTAINPROG, CLIENT, EX, COMPETITOR, SPECIAL

    }

    public EnterpriseBaseHelper( EnterpriseBean anEnterprise ) {
        super( anEnterprise );
    }

    /**
     * Returns the enterprise address, without adding the country name at the end.
     * @return the Enterprise's address as a string .
     */
    public static String getAddressWithouCountry( EnterpriseBean enterpriseBean ) {
        // Fields that are not initialized are skipped. A space goes before a later field only when
        // text already precedes it.
        StringBuilder address = new StringBuilder();

        try {
            address.append( enterpriseBean.getEntAd1() );
        } catch( FieldNotInitializedException e ) {
        }
        try {
            if ( address.length() > 0 )
                address.append( " " );
            address.append( enterpriseBean.getEntAd2() );
        } catch( FieldNotInitializedException e ) {
        }
        try {
            if ( address.length() > 0 )
                address.append( " " );
            address.append( enterpriseBean.getEntAd3() );
        } catch( FieldNotInitializedException e ) {
        }
        try {
            if ( address.length() > 0 )
                address.append( " " );
            address.append( enterpriseBean.getEntZip() );
        } catch( FieldNotInitializedException e ) {
        }
        try {
            if ( address.length() > 0 )
                address.append( " " );
            address.append( enterpriseBean.getEntCity() );
        } catch( FieldNotInitializedException e ) {
        }
        return address.toString();
    }

    /**
     * Returns an address without adding the country name at the end
     * @param enterpriseBean enterprise bean
     * @return the Enterprise's address as a string .
     */
    public static String getAddressWithouCountry( FlContext context, EnterpriseBean enterpriseBean ) {
        // The context is unused; this delegates to the one-argument form.
        return getAddressWithouCountry( enterpriseBean );
    }

    /**
     * Returns the ID's vector of children of entID.
     * @param context the Frontline context
     * @param entID the enterprise's ID.
     * @return the ID's vector of children of entID or Null if no children found.
     */
    public static Vector getChildren( FlContext context, String entID ) {
        Vector vectResult = null;

        if ( entID != null ) {
            try {
                // ********** FIELD values *******
                String[] fields = { "EntID" };
                String[][] query = { { "EntParentID = " + Utils.formatToSQL( context, entID ) } };
                String[] orderBy = { "EntCorpName" };

                // ********** list *******
                vectResult = EnterpriseBean.listSummary( context, fields, query, orderBy );
                // ********** treats result ids *******
                if ( vectResult.size() == 0 ) {
                    // Callers get null rather than an empty Vector when there are no children.
                    // Errors are logged, not thrown.
                    vectResult = null;
                } else {
                    // Each row is replaced in place by its EntID, so the returned Vector holds
                    // Strings ordered by corporate name.
                    for ( int i = 0; i < vectResult.size(); i++ ) {
                        Hashtable currEnterprise = ( ( Hashtable )vectResult.elementAt( i ) );
                        String currEntID = ( String )currEnterprise.get( "EntID" );
                        vectResult.setElementAt( currEntID, i );
                        currEnterprise = null;
                    }
                }
            } catch( ClassCastException cce ) {
                logger.error( cce );
            } catch( Exception e ) {
                logger.error( e );
            }
        }
        return vectResult;
    }

    /**
     * Returns the EnterpriseBean parent of the childID enterprise.
     * @param context the Frontline context
     * @param childID the child's ID.
     * @return the parent of the childID enterprise, or null if none is found.
     */
    public static EnterpriseBean findParent( FlContext context, String childID ) throws FrontlineException,
            AccessDeniedException {
        // A null id is rejected with an exception rather than returning null.
        if ( childID == null )
            throw new FrontlineException( "[EnterpriseBean.findParent()] child ID must be specified" );

        EnterpriseBean resultBean = null;
        Vector vectChildren = getChildren( context, childID );
        if ( vectChildren != null && vectChildren.size() > 0 ) {
            // search if the root is in the children
            if ( vectChildren.contains( childID ) ) {
                resultBean = new EnterpriseBean( childID, context );
            } else // dad of childID search the child's parent
            {
                // Stops at the first child whose helper finds a parent.
                for ( int i = 0; null == resultBean && i < vectChildren.size(); i++ ) {
                    String curChildID = ( String )vectChildren.elementAt( i );
                    EnterpriseHelper entHlpr = ( EnterpriseHelper )EnterpriseHelper.factory( new EnterpriseBean(
                            curChildID, context ) );
                    resultBean = entHlpr.findParent( context, childID );
                }
            }
        }
        return resultBean;
    }

    /**
     * Returns the EnterpriseBean tree of the root enterprise.
     * @param context the Frontline context
     * @param root the root enterprise's ID.
     * @return the EnterpriseTree with root enterprise
     */
    public static DefaultMutableTreeNode getEnterpriseTree( FlContext context, String root )
            throws FrontlineException, AccessDeniedException {
        return getEnterpriseTree( context, root, new HashSet<String>() );
    }

    /**
     * Builds the tree of root, skipping children already placed in it.
     */
    private static DefaultMutableTreeNode getEnterpriseTree( FlContext context, String root, Set<String> visited )
            throws FrontlineException, AccessDeniedException {
        // A null root gives a null tree rather than an exception.
        if ( root == null ) {
            return null;
        }

        EnterpriseBean ent = new EnterpriseBean( root, context );
        visited.add( root );
        DefaultMutableTreeNode top = new DefaultMutableTreeNode( ent );
        Vector children = getChildren( context, root );

        if ( children != null && children.size() > 0 ) {
            for ( int i = 0; i < children.size(); i++ ) {
                String childID = ( String )children.elementAt( i );
                // search for infinite loop ... Old no clean data.
                // We find the child in the list of children ...
                if ( childID.equals( root ) )
                    return top;// infinite loop avoided
                else if ( !visited.contains( childID ) )
                // children's search
                {
                    DefaultMutableTreeNode child = getEnterpriseTree( context, childID, visited );
                    top.add( child );
                }
            }
            return top;
        } else {
            return top;
        }
    }

    /**
     * Print an Enterprise tree.
     * @param ent the enterprise tree to print.
     * @param level the level we are.
     */
    public static void printEnterpriseTree( DefaultMutableTreeNode ent, int level ) {
        String prefix = "";
        // One tab per level indents the debug output.
        for ( int i = 0; i < level; i++ )
            prefix += "\t";

        try {
            logger.debug( prefix + ( ( EnterpriseBean )ent.getUserObject() ).getEntCorpName() );
        } catch( FieldNotInitializedException e ) {
            logger.error( prefix + "pas d'ID" );
        }
        for ( int i = 0; i < ent.getChildCount(); i++ ) {
            printEnterpriseTree( ( ( DefaultMutableTreeNode )ent.getChildAt( i ) ), level + 1 );
        }
    }

    /**
     * Set the Enterprise tree to html format.
     * @param ent the enterprise tree's root
     * @return the hierarchical enterprise tree in html format to display the tree
     */
    public static String getEnterpriseHtmlTree( DefaultMutableTreeNode ent, int level, String entID ) {
        String suffix = "";
        String html = "";
        // Only the outermost list carries the id and class used by the tree view.
        String ul = level == 0 ? "<ul id=\"enterprisetreeview\" class=\"filetree\">" : "<ul>";

        try {
            html = ul
                    + "<li><a href=\"javascript:displayEnt('"
                    + ( ( EnterpriseBean )ent.getUserObject() ).getEntID()
                    + "')\""
                    + ( ( ( EnterpriseBean )ent.getUserObject() ).getEntID().equals( entID ) ? " style='background: none repeat scroll 0 0 #F2F5A9;'>"
                            : ">" ) + escapeHtml( ( ( EnterpriseBean )ent.getUserObject() ).getEntCorpName() ) + "</a>";
            // A leaf closes its item and list at once. Otherwise closing is deferred to the suffix
            // so that child lists nest inside this item.
            if ( ent.isLeaf() ) {
                html += "</li></ul>";
            } else {
                suffix += "</li></ul>";
            }
        } catch( FieldNotInitializedException e ) {
        }
        // If the bean fields are not initialized this node adds no markup, but its children are
        // still rendered.
        for ( int i = 0; i < ent.getChildCount(); i++ ) {
            html += getEnterpriseHtmlTree( ( ( DefaultMutableTreeNode )ent.getChildAt( i ) ), level + 1, entID );
        }
        return html + suffix;
    }

    /**
     * Escapes the five characters that are special in HTML text and attribute values; null stays
     * null.
     */
    private static String escapeHtml( String text ) {
        if ( text == null ) {
            return null;
        }
        StringBuilder sb = new StringBuilder( text.length() );
        for ( int i = 0; i < text.length(); i++ ) {
            char c = text.charAt( i );
            switch ( c ) {
                case '&': sb.append( "&amp;" ); break;
                case '<': sb.append( "&lt;" ); break;
                case '>': sb.append( "&gt;" ); break;
                case '"': sb.append( "&quot;" ); break;
                case '\'': sb.append( "&#39;" ); break;
                default: sb.append( c );
            }
        }
        return sb.toString();
    }

    /**
     * Returns the id of the upper parent of entID.
     * entID's Upper parent is the parent of entID or entID if there is no parent.
     * @param context the Frontline context
     * @param entID the enterprise's ID.
     * @return the id of the upper parent of entID.
     * entID's Upper parent is the parent of entID or entID if there is no parent.
     */
    public static String getUpperParentID( FlContext context, String entID ) {
        EnterpriseBean ent = null;
        String entParID = entID;
        Set<String> visited = new HashSet<String>();
        // Walks up EntParentID until the parent is missing, equals the current id or was already
        // passed. A null entID is returned at once.
        while ( null != entParID ) {
            try {
                ent = new EnterpriseBean( entID, context );
                entParID = ent.getEntParentID();
                if ( !entID.equals( entParID ) && visited.add( entID ) ) {
                    entID = entParID;
                    continue;
                }
            } catch( FieldNotInitializedException fe ) {
                // No parent is set, so the current id is the topmost one.
                logger.debug( fe );
            } catch( Exception e ) {
                logger.debug( e );
                break;
            }
            break;
        }// end while
        logger.debug( "return : " + entID );
        return entID;
    }

    /**
     * Set the Enterprise tree to html format to display it.
     * @param context the Frontline context
     * @param entID the displayed enterprise's ID.
     * @return the hierarchical enterprise tree in html format to display the tree
     */
    public static String getEnterpriseHtmlTreeToDisplay( FlContext context, String entID ) {
        // The tree is built from the topmost ancestor so the whole hierarchy shows, with entID
        // highlighted. Any failure yields an empty string.
        String root = getUpperParentID( context, entID );
        String html = "";
        DefaultMutableTreeNode top = null;
        try {
            // ********* create tree ************
            top = getEnterpriseTree( context, root );
        } catch( Exception e ) {
            logger.debug( e );
        }
        if ( top != null ) {
            html = getEnterpriseHtmlTree( top, 0, entID );
        }
        return html;
    }

    /**
     * Runs only when fromImportFlag is set. identObjs must be non-null, and each row must hold a
     * String EntID and a non-null Integer McoPoids, or a runtime exception escapes.
     */
    public void handleDoublonProcess( Vector<Hashtable<String, Object>> identObjs ) throws FrontlineException {
        if ( null != bean.getExternalData( "fromImportFlag" ) ) {
            logger.debug( "We're importing an enterprise, find doublons." );
            // The flag is cleared before any merge, so a later call on the same bean does not
            // search for doublons again.
            bean.putExternalData( "fromImportFlag", null );

            if ( identObjs.size() > 0 ) {
                logger.debug( "Found " + identObjs.size() + " doublons. Processing...." );

                // There may be more than one doublon. For now, keep the one that has the largest "Poids".
                if ( identObjs.size() > 1 ) {
                    logger.warn( "More than one doublon returned! We'll take the one with the largest poids" );
                }
                Integer maxPoids = 0;
                String finalEntID = null;

                // Picks the row with the largest McoPoids, and ties keep the first row seen.
                // Because maxPoids starts at 0, only a weight above 0 can win: with weights 3, 7,
                // 7 the second row is chosen, but with weights 0 and -2 finalEntID stays null.
                for ( Hashtable<String, Object> doublon : identObjs ) {
                    String entID = ( String )doublon.get( "EntID" );
                    Integer poids = ( Integer )doublon.get( "McoPoids" );
                    if ( poids.intValue() > maxPoids.intValue() ) {
                        finalEntID = entID;
                        maxPoids = poids;
                    }
                }
                EnterpriseBean entDoublon = null;
                try {
                    // If the doublon cannot be loaded, the error is logged and no merge happens.
                    entDoublon = new EnterpriseBean( finalEntID, context );
                } catch( Exception e ) {
                    logger.error( "Cannot load doublon Enterprise", e );
                }

                if ( null != entDoublon ) {
                    // If the bean itself is flagged as a doubloon it becomes the master and the
                    // stored duplicate the slave; otherwise the stored duplicate is the master.
                    EnterpriseBean master = ( bean.isEntDoubloon() ) ? bean : entDoublon;
                    EnterpriseBean slave = ( bean.isEntDoubloon() ) ? entDoublon : bean;

                    try {
                        logger.info( "Merging " + master.getEntCorpName() + " - " + master.getEntID() + " into "
                                + slave.getEntCorpName() + " - " + slave.getEntID() );
                    } catch( FieldNotInitializedException e ) {
                    }

                    // Merge failures are logged and not rethrown, so this method still returns
                    // normally.
                    try {
                        MergerEnterpriseHelper entMerger = new MergerEnterpriseHelper( master );
                        entMerger.mergeWithSlave( slave );
                    } catch( Exception e ) {
                        logger.error( "Error merging the two enterprises", e );
                    }
                }
            }
        }
    }

    /*
     * Get the new enterprise status describe in header documentation of the class.
     */
    public static EnterpriseStatus getEnterpriseNewStatus( FlContext context, String entID, String entStatusID ) {
        // A null status always yields TOBEQUAL, without querying opportunities.
        if ( null == entStatusID ) {
            return EnterpriseStatus.TOBEQUAL;
        }
        // Stays null when no rule matches. EX and SPECIAL are never returned by this method.
        EnterpriseStatus entStatusCode = null; // null, if not entStatusCode.
        int opportunityNumber = OpportunityHelper.getOpportunityNumber( context, entID );
        if ( 0 == opportunityNumber ) {
            // With no opportunities, only a current status index of 30 leads to QUALIFINPROG.
            if ( 30 == OpportunityHelper.getStatusIndex( context, entStatusID ) ) {
                entStatusCode = EnterpriseStatus.QUALIFINPROG;
            }
        } else {
            int index = OpportunityHelper.getStatusIndex( context, entStatusID );
            // quotation in progress
            if ( OpportunityHelper.getOpportunityNumber( context, OpportunityBaseHelper.OpportunityStatus.RUN.name(),
                    entID ) > 0 ) {
                // QUOTAINPROG is allowed from index 50, 60 or anything below 40; index 40 or 70,
                // for example, gives null.
                if ( 50 == index || 60 == index || index < 40 ) {
                    entStatusCode = EnterpriseStatus.QUOTAINPROG;
                }
            } else if ( OpportunityHelper.getOpportunityNumber( context,
                    OpportunityBaseHelper.OpportunityStatus.WON.name(), entID ) > 0 ) {
                if ( index < 40 ) {
                    entStatusCode = EnterpriseStatus.CLIENT;
                }
            } else if ( opportunityNumber > 0
                    && opportunityNumber == OpportunityHelper
                            .getOpportunityNumber( context, OpportunityBaseHelper.OpportunityStatus.LST.name(), entID ) ) {
                if ( index < 40 ) {
                    entStatusCode = EnterpriseStatus.COMPETITOR;
                }
            }
        }
        return entStatusCode;
    }

    /**
     * Update Enterprise status by the new enterprise status
     * @param context context frontline
     * @param entID id enterprise
     * @param newStatus updated enterprise status
     */
    public static void updateEnterpriseStatus( FlContext context, String entID, String newStatus ) {
        PreparedStatement stmt = null;
        Connection cx = null;
        String query = null;
        try {
            cx = context.getConnection();
            // The values are embedded through Utils.formatToSQL, so the prepared statement has no
            // parameters to bind.
            query = new String( "UPDATE Enterprise SET EntStatus = " + Utils.formatToSQL( context, newStatus )
                    + " WHERE EntID = " + Utils.formatToSQL( context, entID ) );

            logger.debug( "query:" + query.toString() );
            stmt = cx.prepareStatement( query );
            stmt.executeUpdate();
        } catch( SQLException e ) {
            // SQL failures are only logged; the caller is not told.
            logger.error( "Update Enterprise status is failed for query [" + query + "] :" + e );
        } finally {
            // Close failures are ignored, including the case where the statement was never
            // created. The connection taken from the context is closed here.
            try {
                stmt.close();
            } catch( Exception e ) {
            }
            try {
                cx.close();
            } catch( Exception e ) {
            }
        }
    }
}
