/*
 * Gathers the data a view needs to show one interaction and stores it as request attributes.
 * execute takes the InteractionBean already placed on the request and always looks up the
 * interaction it originates from. Outside edit mode it also builds correspondent rows, picks the
 * most frequent correspondent group, and fetches the linked opportunity, the first alarm ID and
 * the actor links. Each helper catches its own lookup failures and returns null or an empty list,
 * so missing data just leaves that attribute unset. The helpers share no state; each reads what it
 * needs from the interaction bean.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InteractionDisplayDataAction extends Action
{
  // Static fields/initializers

  private static final Log logger =
    LogFactory.getLog(InteractionDisplayDataAction.class);

  public InteractionDisplayDataAction()
  {
  }

  // Action overrides

  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    // The interaction must already be on the request under "Interaction"; every helper below
    // dereferences it.
    InteractionBean interaction = (InteractionBean) request.getAttribute("Interaction");

    // Only the string "true", in any letter case, turns on edit mode; a missing or other value
    // means view mode.
    boolean isEdit = "true".equalsIgnoreCase((String) params.get("edit"));

    // Get interactions Origin data
    Hashtable originData = getOriginData(interaction);
    // Attributes are set only when data was found, so the view must treat an absent attribute as
    // "no data".
    if (originData != null)
      request.setAttribute("Origin_data", originData);

    // We just want this extra info when viewing the details and not during
    // side portal editing

    if (!isEdit)
    {
      // Get correspondents data
      Vector corData = getCorrespondentData(interaction);
      if (corData != null)
      {
        request.setAttribute("Correspondent_data", corData);

        // Compute principal interaction group
        String principalGroup = getPrincipalGroup(corData);
        if (principalGroup != null)
          request.setAttribute("PrincipalGroup", principalGroup);
      }

      // Get opportunity data
      Hashtable opportunityData = getOpportunityData(interaction);
      if (opportunityData != null)
        request.setAttribute("Opportunity_data", opportunityData);

      // Get the alarm id
      String almID = getAlarmID(interaction);
      if (almID != null)
        request.setAttribute("AlmID", almID);

      // Get actors list
      Vector actors = getActors(interaction);
      // Unlike the other attributes, Actors_data is always set, possibly to an empty Vector.
      request.setAttribute("Actors_data", actors);
    }

    return "success";
  }


  // Internal tools

  private String getPrincipalGroup(Vector corData)
  {
    // Counts correspondent rows per "corGrpDisp" label and returns the label with the highest
    // count. Rows without an enterprise or support all count under the placeholder "--?--" set in
    // getCorrespondentData. Example: labels A, B, A give A=2, B=1, so "A" is returned.
    if (corData != null && corData.size() > 0)
    {
      Hashtable nbByGroup = new Hashtable();
      Iterator iter = corData.iterator();

      while (iter.hasNext())
      {
        Hashtable row = (Hashtable)iter.next();
        String group = (String) row.get("corGrpDisp");

        if (group != null)
        {
          Integer nb = (Integer) nbByGroup.get(group);
          if (nb != null)
            nbByGroup.put(group, new Integer(nb.intValue() + 1));
          else
            nbByGroup.put(group, new Integer(1));
        }
      }

      // Retrieve max group
      Enumeration keys = nbByGroup.keys();
      String element;
      Integer nb;
      int max = 0;
      String princGroup = null;

      // The test is strictly greater, so among tied groups the first key met wins; Hashtable key
      // order is unspecified, so on a tie any tied group may come back.
      while (keys.hasMoreElements())
      {
        element = (String)keys.nextElement();
        nb = (Integer) nbByGroup.get(element);

        if (nb != null && nb.intValue() > max)
        {
          max = nb.intValue();
          princGroup = element;
        }
      }

      if (princGroup != null)
        return princGroup;
    }

    // Reached when the list is empty or no row carried a group label.
    return null;
  }

  private String getAlarmID(InteractionBean interaction)
  {
    try
    {
      // Looks for alarms whose AlmIntID equals this interaction's ID, asking only for the AlmID
      // column.
      String[] field = {"AlmID"};
      String[][] query =
        {{"AlmIntID =" + Utils.formatToSQL(interaction.getContext(),interaction.getID())}};

      Vector listAlerte = AlarmBean.listSummary(interaction.getContext(), field, query, 0, 1);

      if (listAlerte != null && listAlerte.size() > 0)
      {
        // Returns the first row that carries a non-null AlmID.
        for (int i=0; i<listAlerte.size(); i++)
        {
          Hashtable row = (Hashtable) listAlerte.elementAt(i);
          String almID = (String) row.get("AlmID");
          if( almID != null )
            return almID;
        }
      }
    }
    catch (FieldNotInitializedException e)
    {
      // no alarm
    }
    catch (FrontlineException e)
    {
      // An uninitialized field is read as "no alarm" and passes silently; other Frontline errors
      // are logged. Both paths return null.
      logger.error( "STACK TRACE", e);
    }

    return null;
  }

  private Hashtable getOpportunityData(InteractionBean interaction)
  {
    String oppID = null;

    try
    {
      // When the interaction has no linked opportunity the field is uninitialized, and the method
      // returns null without querying.
      oppID = interaction.getIntOppID();
    }
    catch (FieldNotInitializedException fnie)
    {
      return null;
    }

    // Get opportunity data
    Hashtable result = null;

    String oppFields[] =
    {
      "OppEntID",
      "OppEntID:EntCorpName",
      "OppTitle",
      "OppNumRef",
      "OppPerID",
      "OppPerID:PerCivID",
      "OppPerID:PerFstName",
      "OppPerID:PerName",
      "OppStake",
      "OppOpbID",
      "OppStoID",
      "OppDate",
      "OppActID",
      "OppActID:ActCivID",
      "OppActID:ActFstName",
      "OppActID:ActName"
    };

    String oppQuery[][] =
    {
      {
        "OppID = " +
        Utils.formatToSQL(interaction.getContext(), oppID)
      }
    };

    Vector oppL = null;

    try
    {
      // A failed lookup is logged and leaves oppL null, so the method returns null.
      oppL = OpportunityBean.listSummary(interaction.getSession(), oppFields, oppQuery);
    }
    catch (FrontlineException fe)
    {
      logger.error("[InteractionDisplayDataAction.getOpportunityData()]" +
        " unable to retrieve opportunity data. Reason is : " + fe);
      logger.error( "STACK TRACE", fe);
    }

    // The query matches on the opportunity ID, so only the first returned row is used.
    if ((oppL != null) && (oppL.size() > 0))
      result = (Hashtable) oppL.elementAt(0);

    return result;
  }

  private Vector getCorrespondentData(InteractionBean interaction)
  {
    Vector corrs = null;

    try
    {
      // The interaction holds a list of correspondent IDs; if none are set, the method returns
      // null and execute skips the correspondent attributes.
      corrs = interaction.getIntCorID();
    }
    catch (FieldNotInitializedException fnie)
    {
      return null;
    }

    FlContext context = interaction.getContext();
    DataDictionary dico = context.getDataDictionary();
    HttpSession session = interaction.getSession();

    boolean isOracle = false;

    try
    {
      // The database vendor picks the join syntax. If reading the parameter fails, isOracle stays
      // false and the LEFT OUTER JOIN form is used.
      isOracle =
        "oracle".equalsIgnoreCase(context.getContextParameter("DatabaseVendor"));
    }
    catch (FrontlineException e)
    {
      /* forget it */
    }

    StringBuffer corQuery = new StringBuffer();

    corQuery.append("SELECT CorEntID, EntCorpName, EntPhone, CorPerID, PerCivID, PerFstName, ");
    corQuery.append("PerName, PerTitle, PerPhone, CorSupID, SupTitle, SupPhone, CorJouID, ");
    corQuery.append("JouCivID, JouFstName, JouName, JouJfuID, JouProPhone ");

    // The Oracle branch writes its outer joins with the (+) notation in the WHERE clause and ends
    // with "AND ", so the shared CorID clause below completes either form.
    if (isOracle)
    {
      corQuery.append("FROM Correspondent, Enterprise, Person, Support, Journalist ");
      corQuery.append("WHERE CorEntID = EntID (+) ");
      corQuery.append("AND CorPerID = PerID (+) ");
      corQuery.append("AND CorSupID = SupID (+) ");
      corQuery.append("AND CorJouID = JouID (+) ");
      corQuery.append("AND ");
    }
    else
    {
      corQuery.append("FROM Correspondent ");
      corQuery.append("LEFT OUTER JOIN Enterprise ON CorEntID = EntID ");
      corQuery.append("LEFT OUTER JOIN Person ON CorPerID = PerID ");
      corQuery.append("LEFT OUTER JOIN Support ON CorSupID = SupID ");
      corQuery.append("LEFT OUTER JOIN Journalist ON CorJouID = JouID ");
      corQuery.append("WHERE ");
    }

    // One placeholder, bound once per correspondent, so the statement is prepared once and reused
    // for the whole loop.
    corQuery.append("CorID = ?");

    Connection con = null;
    PreparedStatement pstmt = null;
    Vector result = new Vector();

    try
    {
      con = context.getConnection();
      pstmt = con.prepareStatement(
          Utils.formatPreparedStatementQueryForUnicode(context, corQuery.toString(), new int[] {1}));

      for (int i=0; i<corrs.size(); i++)
      {
        // Null IDs are skipped, and IDs with no matching row add nothing to the result.
        String cor = (String) corrs.elementAt(i);

        if (cor != null)
        {
          String corDisp, corTitle, corID, corPhone, corType;
          String corGrpDisp, corGrpID, corGrpType, corGrpPhone;
          corDisp = corTitle = corID = corType = corPhone = null;
          corGrpDisp = corGrpID = corGrpPhone = corGrpType = null;

          pstmt.setString(1, cor);
          ResultSet rs = pstmt.executeQuery();

          // Only the first matching row is used for each correspondent ID.
          if (rs.next())
          {
            Hashtable row = new Hashtable();

            // Init values
            corDisp = "--?--";
            // Defaults cover a correspondent that is neither a person nor a journalist: "--?--" as
            // its display text and "&nbsp" as its title.
            corTitle = "&nbsp";
            corID = null;
            corType = null;
            corPhone = null;

            corGrpDisp = "--?--";
            corGrpID = null;
            corGrpType = null;
            corGrpPhone = null;

            String corPerID = rs.getString("CorPerID");
            String corEntID = rs.getString("CorEntID");
            String corJouID = rs.getString("CorJouID");
            String corSupID = rs.getString("CorSupID");

            String perCivID = rs.getString("PerCivID");
            String perFstName = rs.getString("PerFstName");
            String perName = rs.getString("PerName");
            String perTitle = rs.getString("PerTitle");

            String jouCivID = rs.getString("JouCivID");
            String jouFstName = rs.getString("JouFstName");
            String jouName = rs.getString("JouName");
            String jouJfuID = rs.getString("JouJfuID");

            String entCorpName = rs.getString("EntCorpName");
            String supTitle = rs.getString("SupTitle");

            String entPhone = rs.getString("EntPhone");
            String perPhone = rs.getString("PerPhone");
            String jouPhone = rs.getString("JouProPhone");
            String supPhone = rs.getString("SupPhone");

            // Correspondent
            if (corPerID != null)
            {
              // Correspondent is a person : retrieve its data
              try
              {
                // A person takes precedence over a journalist when both IDs are set. The display
                // is the data-dictionary civility label, then the first name, then the name. For
                // example "Mr" + "Jean " + "Dupont" gives "Mr Jean Dupont"; trim removes trailing
                // spaces when parts are missing.
                corDisp = (perCivID == null) ? "" : dico.getRefDisp(session, "PerCivID", perCivID) + " ";
              }
              catch(FrontlineException fe)
              {
              }
              corDisp += (((perFstName == null) ? "" : (perFstName + " ")) + ((perName == null) ? "" : perName));
              corDisp = corDisp.trim();

              // A null perTitle overwrites the "&nbsp" default, so the row then gets no corTitle
              // key.
              corTitle = perTitle;

              // Correspondent ID is person ID
              corID = corPerID;
              corType = "person";
              corPhone = perPhone;
            }
            else if (corJouID != null)
            {
              // Correspondent is a journalist : retrieve its data
              try
              {
                corDisp = ((jouCivID == null) ? "" : dico.getRefDisp(session, "JouCivID", jouCivID) + " ");
              }
              catch(FrontlineException fe)
              {
              }
              corDisp += (((jouFstName == null) ? "" : (jouFstName + " ")) + ((jouName == null) ? "" : jouName));
              corDisp = corDisp.trim();

              try
              {
                // A journalist's title is the data-dictionary label for its JouJfuID, not a
                // free-text column.
                corTitle = (jouJfuID == null) ? "" : (String)dico.getRefDisp(session, "JouJfuID", jouJfuID);
              }
              catch(FrontlineException fe)
              {
              }

              // Correspondent ID is journalist ID
              corID = corJouID;
              corType = "journalist";
              corPhone = jouPhone;
            }

            // Parent group
            if (corEntID != null)
            {
              // Parent group is an enterprise : retrieve its data
              corGrpDisp = ((entCorpName == null) ? "" : entCorpName);

              // Group ID is enterprise ID
              corGrpID = corEntID;
              // An enterprise takes precedence over a support as the parent group. Either way the
              // group's display, ID, type and phone come from the same joined row.
              corGrpType = "enterprise";
              corGrpPhone = entPhone;
            }
            else if (corSupID != null)
            {
              corGrpDisp = ((supTitle == null) ? "" : supTitle);

              // Group ID is support ID
              corGrpID = corSupID;
              corGrpType = "support";
              corGrpPhone = supPhone;
            }

            // Hashtable rejects null values, so every put is guarded; a missing key means the
            // value was null.
            if (corDisp != null)    row.put("corDisp", corDisp);
            if (corTitle != null)   row.put("corTitle", corTitle);
            if (corID != null)      row.put("corID", corID);
            if (corType != null)    row.put("corType", corType);
            if (corPhone != null)   row.put("corPhone", corPhone);
            if (corGrpDisp != null) row.put("corGrpDisp", corGrpDisp);
            if (corGrpID != null)   row.put("corGrpID", corGrpID);
            if (corGrpType != null) row.put("corGrpType", corGrpType);
            if (corGrpPhone != null) row.put("corGrpPhone", corGrpPhone);

            // The raw IDs and joined columns are also kept, under keys like "CorPerID:PerName"
            // that name the foreign key and the column.
            if (corPerID != null)   row.put("CorPerID", corPerID);
            if (corEntID != null)   row.put("CorEntID", corEntID);
            if (corJouID != null)   row.put("CorJouID", corJouID);
            if (corSupID != null)   row.put("CorSupID", corSupID);

            if (perCivID != null)   row.put("CorPerID:PerCivID", perCivID);
            if (perFstName != null) row.put("CorPerID:PerFstName", perFstName);
            if (perName != null)    row.put("CorPerID:PerName", perName);
            if (perTitle != null)   row.put("CorPerID:PerTitle", perTitle);
            if (jouCivID != null)   row.put("CorJouID:JouCivID", jouCivID);
            if (jouFstName != null) row.put("CorJouID:JouFstName", jouFstName);
            if (jouName != null)    row.put("CorJouID:JouName", jouName);
            if (jouJfuID != null)   row.put("CorJouID:JouJfuID", jouJfuID);
            if (entCorpName != null) row.put("CorEntID:EntCorpName", entCorpName);
            if (supTitle != null)   row.put("CorSupID:SupTitle", supTitle);

            result.addElement(row);
          }
        }
      }
    }
    catch (SQLException sqle)
    {
      // An SQL error ends the whole loop. Rows already built are kept and returned.
      logger.error( "STACK TRACE", sqle);
    }
    finally
    {
      // Close errors are ignored so that both close calls are attempted.
      try {pstmt.close();} catch (Exception e2){}
      try {con.close();} catch (Exception e2){}
    }

    // An empty result becomes null, which makes execute skip both the correspondent data and the
    // principal group.
    return (result.size() > 0) ? result : null;
  }

  private Hashtable getOriginData(InteractionBean interaction)
  {
    try
    {
      // An interaction with no origin raises FieldNotInitializedException here. It is caught
      // silently below and the method returns null.
      String origID = interaction.getIntOrigID();

      String origFields[] =
      {
        "IntID",
        "IntAtvID",
        "IntDate"
      };

      String origQuery[][] =
      {
        {
          "IntID = " +
          Utils.formatToSQL(interaction.getContext(), origID)
        }
      };

      // The origin is looked up by its interaction ID, and only the first row is returned.
      Vector origL = InteractionBean.listSummary(interaction.getSession(), origFields, origQuery);

      if ((origL != null) && (origL.size() > 0))
        return (Hashtable) origL.elementAt(0);
    }
    catch (FieldNotInitializedException fnie)
    {
    }
    catch (FrontlineException fe)
    {
      logger.error("[InteractionDisplayDataAction.getOriginData()]" +
        " unable to retrieve origin data. Reason is : " + fe);
      logger.error( "STACK TRACE", fe);
    }

    return null;
  }

  private Vector getActors(InteractionBean interaction)
  {
    FlContext context = interaction.getContext();
    DataDictionary dico = context.getDataDictionary();
    HttpSession session = interaction.getSession();

    Vector<String> actors = null;

    try {
      // If no actors are set, actors stays null and an empty list is returned.
      actors = interaction.getIntActID();
    } catch (FieldNotInitializedException e1) {
      // Nothing to do
    }

    Vector actorsList = new Vector();

    String civID;
    String name;
    ActorBean actor;

    if (actors != null && actors.size() > 0) {
      for (int i=0; i<actors.size(); i++) {
        actor = null;

        try {
          // Actors that cannot be loaded or are access-denied are skipped rather than shown.
          actor = new ActorBean(actors.get(i), interaction.getContext());
        } catch (FrontlineException e1) {
        } catch (AccessDeniedException e1) {
        }

        // Skip actors that could not be loaded
        if (actor == null)
          continue;

        // The name is built from the optional civility label, first name and name, each added only
        // if readable. For example "Mr " + "Jean " + "Dupont" gives "Mr Jean Dupont".
        name = "";
        try {
          civID = actor.getCivID();

          if (civID != null) {
            try {
              name = (String) dico.getRefDisp(session, "PerCivID", civID) + " ";
            } catch (FrontlineException e) {
              // Nothing to do
            }
          }
        } catch (FieldNotInitializedException e) {
          // Nothing to do
        }

        try {
          name += actor.getFstName() + " ";
        } catch (FieldNotInitializedException e) {
          // Nothing to do
        }

        try {
          name += actor.getName();
        } catch (FieldNotInitializedException e) {
          // Nothing to do
        }

        try {
          // The name is wrapped in a link that calls read_actor with the actor's ID; if the ID is
          // uninitialized, the plain name is kept.
          name = "<a href=\"javascript:read_actor('" + actor.getID() + "')\">" + name + "</a>";
        } catch (FieldNotInitializedException e) {
          // Nothing to do
        }

        // Each entry goes through Utils.formatToJavascript before being stored, so the list holds
        // strings ready for the view's script.
        actorsList.add(Utils.formatToJavascript(name));
      }
    }

    return actorsList;
  }

  @Override
  public ActionDescription getDescription()
  {
    // No action description is provided.
    return null;
  }
}
