/*
 * Builds the request attributes for a page that shows one wizard's results. execute reads the
 * wizcode parameter and looks the wizard up through WizardService. It then wraps the wizard's
 * check methods, note methods and errors into displayable objects and stores them under four
 * request attributes. Check results are grouped in a TreeMultimap keyed by the simple name of each
 * check's bean class, so groups come out in key order and the checks inside a group follow
 * WizardCheckMethodDisplayable's compareTo. Each check also gets a link URI from
 * BeanDefaultPagesService, chosen by whether its data type resolves to a bean instance or only to
 * a bean class.
 */
package com.miriro.frontline.controller.actions.wizard;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.checker.DataType;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.services.beandefaultpages.BeanDefaultPagesService;
import com.miriro.frontline.wizard.core.WizardCheckMethod;
import com.miriro.frontline.wizard.core.WizardClass;
import com.miriro.frontline.wizard.core.WizardMethodError;
import com.miriro.frontline.wizard.core.WizardNoteMethod;
import com.miriro.frontline.wizard.service.WizardService;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.TreeMultimap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExecuteWizardAction extends Action {
  private static final Log logger = LogFactory.getLog(ExecuteWizardAction.class);

  private static final String CHECKERS_ATTRIBUTE = "checkers";
  private static final String WIZ_CODE_PARAM = "wizcode";

  private static final String WIZARD_CLASS_ATTRIBUTE = "wizardClass";
  private static final String WIZARD_EXCEPTIONS_ATTRIBUTE = "wizardExceptions";
  private static final String NOTES_ATTRIBUTE = "notes";

  @Inject
  private WizardService wizardService;

  @Inject
  private FlLocale flLocale;

  @Inject
  private BeanDefaultPagesService beanDefaultPagesService;

  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    // A missing wizcode parameter and an unknown code both return "failure" before any request
    // attribute is set.
    String wizardCode = request.getParameter(WIZ_CODE_PARAM);
    if (wizardCode == null) {
      return "failure";
    }
    WizardClass wizard = wizardService.getById(wizardCode);
    if (wizard == null) {
      return "failure";
    }

    // The locale is read here and again for each check; both wrappers keep it so descriptions are
    // localized when their getters are later called.
    WizardClassDisplayable displayableWizardCheckMethod = new WizardClassDisplayable(wizard, flLocale.getLocale());
    Map<String, Collection<WizardCheckMethodDisplayable>> checksResultByType = getCheckerResults(wizard);
    List<String> notes = getChecksNotes(wizard);
    List<WizardExceptionDisplayable> errors = getWizardException(wizard);

    // All four attributes are set only on the success path, so a failure outcome leaves none of
    // them on the request.
    request.setAttribute(WIZARD_CLASS_ATTRIBUTE, displayableWizardCheckMethod);
    request.setAttribute(CHECKERS_ATTRIBUTE, checksResultByType);
    request.setAttribute(NOTES_ATTRIBUTE, notes);
    request.setAttribute(WIZARD_EXCEPTIONS_ATTRIBUTE, errors);

    return "success";
  }

  /**
   * Wraps each error in the order getErrors returns them; a wizard with no errors gives an empty
   * list, not null.
   */
  private List<WizardExceptionDisplayable> getWizardException(WizardClass wizard) {
    List<WizardExceptionDisplayable> toReturn = Lists.newArrayList();
    for (WizardMethodError error : wizard.getErrors()) {
      WizardExceptionDisplayable displayableException = new WizardExceptionDisplayable(error);
      toReturn.add(displayableException);
    }
    return toReturn;
  }

  /**
   * Returns the multimap's map view, with group names in natural String order and each group's
   * checks sorted by compareTo. TreeMultimap keeps a set per key, so two checks in the same group
   * that compare as 0 (same data title and method name) keep only the first one put.
   */
  private Map<String, Collection<WizardCheckMethodDisplayable>> getCheckerResults(WizardClass wizard) {
    TreeMultimap<String, WizardCheckMethodDisplayable> multimap = createSortedMultiMap();
    for (WizardCheckMethod method : wizard.getCheckMethods()) {
      String groupName = getGroupName(method);
      String accessURI = getBeanAccessUri(method);

      WizardCheckMethodDisplayable displayableResult = new WizardCheckMethodDisplayable(flLocale.getLocale(), method, accessURI);
      multimap.put(groupName, displayableResult);
    }
    return multimap.asMap();
  }

  /**
   * Checks whose type or bean class is null all share the "Unknown" group; a bean class named
   * Order gives the group "Order".
   */
  private String getGroupName(WizardCheckMethod method) {
    DataType type = method.getType();
    if (type != null && type.getBeanClass() != null) {
      return type.getBeanClass().getSimpleName();
    } else {
      return "Unknown";
    }
  }

  /**
   * TreeMultimap.create() uses natural ordering for keys and values, which is why
   * WizardCheckMethodDisplayable must implement Comparable.
   */
  private TreeMultimap<String, WizardCheckMethodDisplayable> createSortedMultiMap() {
    return TreeMultimap.create();
  }

  /**
   * Keeps note values in the order getNotesMethods returns them.
   */
  private List<String> getChecksNotes(WizardClass wizard) {
    List<String> notes = Lists.newArrayList();
    for (WizardNoteMethod note : wizard.getNotesMethods()) {
      notes.add(note.getValue());
    }
    return notes;
  }


  /**
   * An instance from castSilentlyAsBasicBean is tried first and links to its read page; failing
   * that, a BasicBean class links to its create page. A null type, no class, or a
   * FrontlineException gives null, so that check has no link and the rest of the page still
   * renders.
   */
  public String getBeanAccessUri(WizardCheckMethod method) {
    try {
      DataType type = method.getType();
      if (type == null) {
        return null;
      }

      BasicBean basicBean = type.castSilentlyAsBasicBean();
      if (basicBean != null) {
        return beanDefaultPagesService.getReadOperationDescriber(basicBean).getUri();
      }

      Class<? extends BasicBean> clazz = type.castSilentlyAs(BasicBean.class);
      if (clazz == null) {
        return null;
      }
      return beanDefaultPagesService.getCreateOperationDescriber(clazz).getUri();
    } catch (FrontlineException e) {
      logger.warn("Error retriving the access uri.", e);
      return null;
    }
  }
}
