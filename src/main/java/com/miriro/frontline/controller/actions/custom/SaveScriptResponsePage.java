/*
 * Handles the submission of one page of a script run. It reads the current page position and the
 * numbered question fields, then, unless in preview, saves a ScriptResponseBean and one
 * ScriptElementResponseBean per answer, and finally works out which page comes next. It depends on
 * session state set up earlier: the script, the parallel element and link-element vectors, the
 * page lists, the navigation history and the ScriptResponses map. The next view receives its
 * result as the request attributes lsePosition and pageID. The forward is "success" to show
 * another page, or "success_html" once the script ends.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkScriptElementBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.ScriptElementBean;
import com.miriro.frontline.ScriptElementResponseBean;
import com.miriro.frontline.ScriptResponseBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ActionClass <code>SaveScriptResponsePage</code> save answers to the
 * questions displayed and moves to the next element
 */
public class SaveScriptResponsePage
    extends Action {

  /**
   * Records failed deletions of earlier answers and failed saves of the script response.
   */
  private static final Log logger = LogFactory.getLog(SaveScriptResponsePage.class);

  private static final boolean DEBUG = false;

  /**
   * Saves the answers given on the current script page (unless in preview) and computes the
   * position of the page to display next.
   *
   * @param params The action parameters
   * @param request The HTTP request we are processing
   * @param response The HTTP response we are creating
   * @return the forward name
   *
   * @exception Exception if business logic throws an exception
   */
  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
      throws Exception {

    // The session comes straight from the request. The context comes from the session's
    // contextPath attribute when it is set, and otherwise from the request's own context path.
    HttpSession session = request.getSession();
    FlRequest flRequest = new FlRequest(request);
    String contextPath = (String) session.getAttribute("contextPath");
    FlContext context = null;

    if (contextPath != null) {
      context = Frontline.getContext(contextPath);
    } else {
      context = Frontline.getContext(request.getContextPath());
    }

    DataDictionary dico = context.getDataDictionary();

    // get information provided by the form
    String lsePositionStr = Utils.getRequestParameter(context, request, "LsePosition");
    // Stays -1 when LsePosition is absent. A non-numeric value makes the Integer constructor throw
    // NumberFormatException.
    int lsePosition = -1;
    if (lsePositionStr != null) {
      lsePosition = new Integer(lsePositionStr).intValue();
    }
    String scriptID = flRequest.getRequestParameterOrAttribute("ScriptID");
    String nextPosition = flRequest.getRequestParameterOrAttribute("NextPosition");
    String preview = flRequest.getRequestParameterOrAttribute("Preview");
    String perID = flRequest.getRequestParameterOrAttribute("PerID");
    flRequest.getRequestParameterOrAttribute("EventID");
    String srpNotes = flRequest.getRequestParameterOrAttribute("SrpNotes");
    String lastIndexStr = flRequest.getRequestParameterOrAttribute("LastIndex");
    String timer = flRequest.getRequestParameterOrAttribute("timer");
    flRequest.getRequestParameterOrAttribute("timerView");

    // LastIndex is the number of numbered field groups the page posted, so groups 0 to LastIndex-1
    // are read below. A missing or non-numeric value makes parseInt throw.
    int lastIndex = Integer.parseInt(lastIndexStr);

    // The timer value is passed back as a request attribute so the next view receives it.
    if (timer != null) {
      request.setAttribute("timer", timer);
    }

    // These session objects are set by the action that starts the run. Entry i of
    // srpScriptElements belongs with entry i of srpLinkScriptElements, and the page filter and the
    // posted indexes below rely on that alignment.
    PersonBean person = (PersonBean) session.getAttribute("srpPerson");
    ScriptBean script = (ScriptBean) session.getAttribute("srpScript");
    Vector scriptElements = (Vector) session.getAttribute("srpScriptElements");
    Vector scriptPages = (Vector) session.getAttribute("ScriptPages");
    Vector scriptPagesID = (Vector) session.getAttribute("ScriptPagesID");
    Vector linkScriptElements = (Vector) session.getAttribute("srpLinkScriptElements");
    Hashtable responses = (Hashtable) session.getAttribute("ScriptResponses");
    // The map is created on first use and stored so that later pages share the same instance. It
    // maps a link element ID to a Vector of the ScriptElementResponseBeans saved for it.
    if (responses == null) {
      responses = new Hashtable();
      session.setAttribute("ScriptResponses", responses);
    }
    // Holds the positions of the pages visited, as strings, in the order they were reached.
    Vector history = (Vector) session.getAttribute("srpHistory");

    // If the script is missing, the element list is empty, or the posted ScriptID differs from the
    // session script, the same FrontlineException is thrown.
    if (script != null) {
      if ((scriptElements != null) && (scriptElements.size() != 0)) {
        if (scriptID.equals(script.getScrID())) {

          // Get current page ID
          String pageID = (String) scriptPagesID.elementAt(lsePosition);

          Vector pagesElements = new Vector();
          Vector pagesLinkScriptElements = new Vector();

          // Keeps the link elements whose page ID matches the current page, together with the
          // script element at the same index. An element whose page ID is not initialised throws
          // FieldNotInitializedException and is skipped.
          for (int i = 0; i < linkScriptElements.size(); i++) {
            LinkScriptElementBean currLse = (LinkScriptElementBean) linkScriptElements.elementAt(i);
            try {
              String lsePageID = currLse.getLsePageID();
              if (pageID.equals(lsePageID)) {
                pagesLinkScriptElements.addElement(currLse);
                pagesElements.addElement((ScriptElementBean) scriptElements.elementAt(i));
              }
            } catch (FieldNotInitializedException fnie) {
            }
          }

          // get input parameters
          Vector vLseID = new Vector();
          Vector vSceID = new Vector();
          Vector vLse = new Vector();
          Vector vSce = new Vector();

          // For each posted group i, collects the link element ID and script element ID, and looks
          // up the beans through the i_LseIndex and i_SceIndex positions in the session vectors.
          // For example, LastIndex 3 reads the groups 0_, 1_ and 2_. The four vectors stay aligned
          // by i.
          for (int i = 0; i < lastIndex; i++) {

            // Getting the linkscriptelement's ID
            String pLseID = flRequest.getRequestParameterOrAttribute("" + i
                + "_LinkScriptElementID");

            vLseID.addElement(pLseID);

            // Getting the scriptelement's ID
            String pSceID = flRequest.getRequestParameterOrAttribute("" + i + "_ScriptElementID");

            vSceID.addElement(pSceID);

            // Getting the index
            String pLseIndex = flRequest.getRequestParameterOrAttribute("" + i + "_LseIndex");
            String pSceIndex = flRequest.getRequestParameterOrAttribute("" + i + "_SceIndex");

            int indexLse = Integer.parseInt(pLseIndex);
            vLse.addElement(linkScriptElements.elementAt(indexLse));

            int indexSce = Integer.parseInt(pSceIndex);
            vSce.addElement(scriptElements.elementAt(indexSce));

          }

          ScriptResponseBean scriptResponse = null;
          ScriptElementResponseBean scriptElementResponse = null;

          // Preview "1" saves nothing and only moves between pages.
          if (!"1".equals(preview)) {
            // Check if an answer already exists (back button / page refresh)
            scriptResponse = (ScriptResponseBean) session.getAttribute("ScriptResponse");
            // When a response already exists in the session, every answer saved earlier for a link
            // element on this page is deleted, and its map entry is removed. As a result,
            // submitting the page again replaces its answers instead of adding to them. A failed
            // delete is logged, and the loop goes on.
            if (scriptResponse != null) {
              for (int i = 0; i < vLseID.size(); i++) {
                String currLseID = (String) vLseID.elementAt(i);
                Vector currResponses = (Vector) responses.get(currLseID);
                if ((currResponses != null) && currResponses.size() > 0) {
                  for (int j = 0; j < currResponses.size(); j++) {
                    ScriptElementResponseBean currResponse =
                        (ScriptElementResponseBean) currResponses.elementAt(j);
                    if (currResponse != null) {
                      try {
                        currResponse.delete();
                      } catch (AccessDeniedException ade) {
                        logger.error("Cannot delete scriptResponse. Permission denied. Message is :" +
                                     ade);
                      } catch (FrontlineException fe) {
                        logger.error("Cannot delete scriptResponse. A FrontlineException had been thrown. Message is :" +
                                     fe);
                      }
                    }
                  }
                  responses.remove(currLseID);
                }

              }

            }
            // A new response is tied to the script and person. An existing one keeps those values
            // and only has its date and, if given, its notes updated.
            if (scriptResponse == null) {
              scriptResponse = new ScriptResponseBean(session);

              scriptResponse.setSrpScriptID(scriptID);
              scriptResponse.setSrpPersonID(perID);
            }

            scriptResponse.setSrpDate(new Date());

            if (srpNotes != null) {
              scriptResponse.setSrpNotes(srpNotes);
            }

            // Save failures are logged and rethrown. Once saved, the response is put in the session
            // and its ID is used for the answers.
            try {
              scriptResponse.save();
            } catch (AccessDeniedException ade) {
              logger.error("AccessDenied");
              throw ade;
            } catch (FrontlineException fe) {
              logger.error("FrontlineException");
              throw fe;
            }

            session.setAttribute("ScriptResponse", scriptResponse);
            String scriptResponseID = scriptResponse.getID();

            // For each provided answer, save it
            for (int i = 0; i < vSce.size(); i++) {
              ScriptElementBean scriptElement = (ScriptElementBean) vSce.elementAt(i);
              LinkScriptElementBean linkScriptElement = (LinkScriptElementBean) vLse.elementAt(i);
              String linkScriptElementID = (String) vLseID.elementAt(i);
              if ((scriptElement.getSceHasAnswers() == 1)) {
                // check for question type
                String qTypeID = scriptElement.getSceType();
                String questionType = null;
                try {
                  questionType = dico.getRefCode("SceType", qTypeID);
                } catch (FrontlineException fe) {
                }
                // Free text from i_ResponseTxt is saved as instance 0. If the parameter is absent,
                // nothing is saved.
                if ("FRE".equals(questionType)) {
                  String rTxt = flRequest.getRequestParameterOrAttribute(i + "_ResponseTxt");
                  if (rTxt != null) {
                    // Save the response
                    scriptElementResponse = new ScriptElementResponseBean(session);
                    scriptElementResponse.setSerLseID(linkScriptElementID);
                    scriptElementResponse.setSerSrpID(scriptResponseID);
                    scriptElementResponse.setSerInstance(0);
                    scriptElementResponse.setSerText(rTxt);

                    // Save errors are rethrown here and below, so only saved beans are added to
                    // the session map.
                    try {
                      scriptElementResponse.save();
                    } catch (AccessDeniedException ade) {
                      throw ade;
                    } catch (FrontlineException fe) {
                      throw fe;
                    }
                    Vector lseResponses = (Vector) responses.get(linkScriptElementID);
                    if (lseResponses == null) {
                      lseResponses = new Vector();
                      responses.put(linkScriptElementID, lseResponses);
                    }
                    lseResponses.addElement(scriptElementResponse);
                  }
                }

                // Each selected value is parsed as an option position. A value that is not numeric
                // keeps -1 and is skipped. cptInstance grows only for saved answers, so instances
                // stay consecutive. For example, ["2","x","5"] saves positions 2 and 5 as
                // instances 0 and 1.
                if ("LST".equals(questionType)) {
                  // get the list
                  String[] pResponses = Utils.translateParameterValues(context,
                      request.getParameterValues(i + "_ResponsePosition"));

                  if ((pResponses != null) && (pResponses.length > 0)) {
                    // browse the list and save responses
                    int cptInstance = 0;
                    for (int j = 0; j < pResponses.length; j++) {
                      String respTxt = pResponses[j];
                      int respPos = -1;
                      try {
                        respPos = Integer.parseInt(respTxt);
                      } catch (NumberFormatException nfe) {
                      }

                      // The map entry is created even when no value in the list parses, so the map
                      // can hold an empty Vector.
                      Vector lseResponses = (Vector) responses.get(linkScriptElementID);
                      if (lseResponses == null) {
                        lseResponses = new Vector();
                        responses.put(linkScriptElementID, lseResponses);
                      }

                      if (respPos > -1) {
                        scriptElementResponse = new ScriptElementResponseBean(session);
                        scriptElementResponse.setSerLseID(linkScriptElementID);
                        scriptElementResponse.setSerSrpID(scriptResponseID);
                        scriptElementResponse.setSerInstance(cptInstance++);
                        scriptElementResponse.setSerPosition(respPos);
                        // get the ComplementaryText
                        String moreText = flRequest.getRequestParameterOrAttribute(i +
                            "_ResponseComplementaryText_" + respTxt);
                        if (moreText == null) {
                          moreText = flRequest.getRequestParameterOrAttribute(i +
                              "_ResponseComplementaryText_Any");
                        }

                        scriptElementResponse.setSerMoreText(moreText);

                        try {
                          scriptElementResponse.save();
                        } catch (AccessDeniedException ade) {
                          throw ade;
                        } catch (FrontlineException fe) {
                          throw fe;
                        }
                        lseResponses.addElement(scriptElementResponse);

                      }
                    }

                  }

                }

                // Each value is stored as a reference value ID without a numeric check, with
                // instances numbered from 0. The complementary text is read only from the field
                // named after that reference value, with no _Any fallback.
                if ("REF".equals(questionType)) {
                  // get the list
                  String[] pResponses = Utils.translateParameterValues(context,
                      request.getParameterValues(i + "_ResponseRefID"));

                  if ((pResponses != null) && (pResponses.length > 0)) {
                    // browse the list and save responses
                    int cptInstance = 0;
                    Vector lseResponses = (Vector) responses.get(linkScriptElementID);
                    if (lseResponses == null) {
                      lseResponses = new Vector();
                      responses.put(linkScriptElementID, lseResponses);
                    }
                    for (int j = 0; j < pResponses.length; j++) {
                      String respTxt = pResponses[j];

                      scriptElementResponse = new ScriptElementResponseBean(session);
                      scriptElementResponse.setSerLseID(linkScriptElementID);
                      scriptElementResponse.setSerSrpID(scriptResponseID);
                      scriptElementResponse.setSerInstance(cptInstance++);
                      scriptElementResponse.setSerRefValID(respTxt);
                      scriptElementResponse.setSerMoreText(flRequest
                          .getRequestParameterOrAttribute(i + "_ResponseComplementaryText_" +
                          respTxt));

                      try {
                        scriptElementResponse.save();
                      } catch (AccessDeniedException ade) {
                        throw ade;
                      } catch (FrontlineException fe) {
                        throw fe;
                      }
                      lseResponses.addElement(scriptElementResponse);

                    }

                  }

                }
              }

            }

            // Moving forward pushes the new position onto the history so that "prev" can retrace
            // the path. Past the last page, the result is "end".
            if ("next".equals(nextPosition)) {
              // For example, position 2 with 5 pages pushes "3" onto the history and returns "3".
              // Position 4 gives "end" and leaves the history unchanged.
              if ("next".equals(nextPosition)) {
                if (lsePosition + 1 < scriptPages.size()) {
                  history.addElement(new Integer(lsePosition + 1).toString());
                  nextPosition = new Integer(lsePosition + 1).toString();
                } else {
                  nextPosition = "end";
                }
              }
            } else {
              // With a single history entry, the position stays on that entry. Otherwise the
              // current entry is popped and the previous one returned: history [0,1,3] becomes
              // [0,1], and the next position is "1". Any other NextPosition value passes through
              // unchanged as an explicit position.
              if ("prev".equals(nextPosition)) {
                if (history.size() == 1) {
                  nextPosition = (String) history.elementAt(0);
                } else {
                  history.removeElementAt(history.size() - 1);
                  nextPosition = (String) history.elementAt(history.size() - 1);
                }

              }

            }

            // The first PersonEvent matching this person and event is updated, or a new one is
            // created, and linked to the script response. The status is set only when it parses to
            // a number of 0 or more, and save errors are rethrown.
            if ("end".equals(nextPosition)) {
              // getting event information

              String evtID = flRequest.getRequestParameterOrAttribute("EventID");

              String pvtStatus = flRequest.getRequestParameterOrAttribute("EventStatus");

              // The lookup criteria are the person ID and event ID, and each value passes through
              // Utils.formatToSQL before it goes into the condition text.
              String[][] queryPvt = {{"PvtPersonID = " + Utils.formatToSQL(context, perID),
                  "PvtEventID = " + Utils.formatToSQL(context, evtID)}
              };
              Vector listPvt = PersonEventBean.list(session, queryPvt);
              PersonEventBean updPvt = null;

              if ((listPvt != null) && (listPvt.size() > 0)) {
                updPvt = (PersonEventBean) listPvt.elementAt(0);
              } else {
                // create a new Personevent for this person
                updPvt = new PersonEventBean(session);
                updPvt.setPvtPersonID(perID);
                updPvt.setPvtEventID(evtID);
              }

              // Links the PersonEvent to the script response saved for this run.
              updPvt.setPvtSrpID(scriptResponseID);

              if (pvtStatus != null) {
                int theStatus = -1;
                try {
                  theStatus = Integer.parseInt(pvtStatus);
                } catch (NumberFormatException nfe) {
                }
                if (theStatus > -1) {
                  updPvt.setPvtStatus(theStatus);
                }

              }

              try {
                updPvt.save();
              } catch (AccessDeniedException ade) {
                throw ade;
              } catch (FrontlineException fe) {
                throw fe;
              }
            }
          } else {
            // Ne pas enregistrer en base
            if ("next".equals(nextPosition)) {
              // In preview no history is kept. "next" moves forward one page, or gives "end" after
              // the last page. "prev" moves back one page but never below 0, so position 0 going
              // back stays at "0".
              if (lsePosition + 1 < scriptPages.size()) {
                nextPosition = new Integer(lsePosition + 1).toString();
              } else {
                nextPosition = "end";
              }
            } else {
              if ("prev".equals(nextPosition)) {
                if (lsePosition >= 1) {
                  nextPosition = new Integer(lsePosition - 1).toString();
                } else {
                  nextPosition = new Integer(0).toString();
                }
              }

            }
          }

          String nextPageID = null;

          // The position is used as an index into scriptPagesID. A non-numeric position leaves
          // nextPageID null, and no pageID attribute is set.
          if (!"end".equals(nextPosition)) {
            try {
              nextPageID = (String) scriptPagesID.elementAt(Integer.parseInt(nextPosition));
            } catch (NumberFormatException nfe) {
            }
          }

          // The attribute carries whatever position was computed, including "end".
          if (nextPosition != null) {
            request.setAttribute("lsePosition", nextPosition);
          }

          if (nextPageID != null) {
            request.setAttribute("pageID", nextPageID);
          }
          // The end of the script forwards to success_html. Otherwise "success" shows the page at
          // lsePosition.
          if ("end".equals(nextPosition)) {
            return "success_html";
          }

          return "success";
        } else {
          throw new FrontlineException("scriptresponse edit_body info missing");
        }
      } else {
        throw new FrontlineException("scriptresponse edit_body info missing");
      }
    } else {
      throw new FrontlineException("scriptresponse edit_body info missing");

    }

  }

  /**
   * No action description is supplied; the method returns null.
   */
  @Override
  public ActionDescription getDescription() {
    return null;
  }
}
