/*
 * Feeds a grid with one row per registered wizard. getFieldMapping ties the grid's column names to
 * the row keys built here. getResultSet fetches every wizard from WizardService, keeps those whose
 * name contains the PerName request parameter, and turns each into a map of id, name, localized
 * description, module and a status icon tag. The rows are then sorted by name. WizardService and
 * FlLocale are looked up through InjectionHelper on each call rather than held in fields.
 */
package com.miriro.frontline.controller.actions.wizard;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.grid.CustomListResultSet;
import com.miriro.frontline.guice.InjectionHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.wizard.core.WizardClass;
import com.miriro.frontline.wizard.core.WizardStatus;
import com.miriro.frontline.wizard.service.WizardService;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.CompareToBuilder;

public class WizardCustomList extends CustomListResultSet {

  private static final String PER_ID_PARAM = "PerID";
  private static final String PER_NAME_PARAM = "PerName";
  private static final String PER_REMARKS_PARAM = "PerRemarks";
  private static final String PER_FCT_TYP_PARAM = "PerFctTyp";
  private static final String PER_TITLE = "PerTitle";

  private static final String WIZ_ID = "WizId";
  private static final String WIZ_NAME = "WizName";
  private static final String WIZ_DESCRIPTION = "WizDescription";
  private static final String WIZ_MODULE = "WizModule";
  private static final String WIZ_STATUS = "WizStatus";

  
  /**
   * Each key is a grid column and each value is a key in the row maps, so PerTitle shows the
   * status icon markup and PerFctTyp shows the module.
   */
  @Override
  public HashMap<String, String> getFieldMapping() {
    HashMap<String, String> map = new HashMap<>();
    map.put(PER_ID_PARAM, WIZ_ID);
    map.put(PER_NAME_PARAM, WIZ_NAME);
    map.put(PER_FCT_TYP_PARAM, WIZ_MODULE);
    map.put(PER_REMARKS_PARAM, WIZ_DESCRIPTION);
    map.put(PER_TITLE, WIZ_STATUS);
    return map;
  }

  /**
   * Counts all wizards without applying the PerName filter, so the count can exceed the rows
   * returned when a filter is set.
   */
  @Override
  public int getNumberOfResults() {
    return getAllWizards().size();
  }

  @Override
  public ArrayList<HashMap<String, Object>> getResultSet(HttpSession session, FlContext context, FlRequest flRequest, HashMap<String, Object> parameters, String[] orderby, int beginIndex, int nbEntry) throws FrontlineException {
    // Filtering runs before the transform and sorting runs after it, so the comparator sees row
    // maps and sorts on their WizName value. toSortedList gives an immutable list, which is copied
    // into an ArrayList to match the return type.
    Set<WizardClass> wizards = getAllWizards();
    String nameFilter = flRequest.getParameter(PER_NAME_PARAM);
    ImmutableList<HashMap<String, Object>> list = FluentIterable.from(wizards).filter(byName(nameFilter)).transform(asMapToReturn(session)).toSortedList(alphabeticOrder());
    return Lists.newArrayList(list);
  }

  private Ordering<HashMap<String, Object>> alphabeticOrder() {
    return new Ordering<HashMap<String, Object>>() {

      @Override
      public int compare(HashMap<String, Object> o1, HashMap<String, Object> o2) {
        // CompareToBuilder puts a null name before any non-null one and otherwise uses String
        // natural order, so case matters: "Zeta" sorts before "alpha".
        Object obj1 = o1.get(WIZ_NAME);
        Object obj2 = o2.get(WIZ_NAME);
        CompareToBuilder compare = new CompareToBuilder();
        compare.append(obj1, obj2);
        return compare.toComparison();
      }

    };
  }

  private Function<WizardClass, HashMap<String, Object>> asMapToReturn(final HttpSession session) {
    return new Function<WizardClass, HashMap<String, Object>>() {

      @Override
      public HashMap<String, Object> apply(WizardClass wizardClass) {
        HashMap<String, Object> map = Maps.newHashMap();

        map.put(WIZ_ID, wizardClass.getId());
        map.put(WIZ_NAME, wizardClass.getName());
        // The locale is resolved again for every row, with a fresh FlLocale lookup each time.
        map.put(WIZ_DESCRIPTION, wizardClass.getDescription(getCurrentLocale(session)));
        map.put(WIZ_MODULE, wizardClass.getModule());
        map.put(WIZ_STATUS, toHtmlStatus(wizardClass.getStatus()));

        return map;
      }

      private String toHtmlStatus(WizardStatus status) {
        // The status column holds markup, an edimage tag pointing at the status icon, rather than
        // plain text.
        return "<edimage src=\"" + status.getIconPath() + "\" />";
      }

    };
  }

  private Predicate<WizardClass> byName(final String nameFilter) {
    // A null, empty or whitespace-only filter keeps every wizard. Otherwise the match is a
    // case-sensitive substring test: "port" matches "Import" but not "PORT".
    if (StringUtils.isBlank(nameFilter)) {
      return Predicates.alwaysTrue();
    }
    return new Predicate<WizardClass>() {

      @Override
      public boolean apply(WizardClass wizardClass) {
        return StringUtils.contains(wizardClass.getName(), nameFilter);
      }

    };
  }

  private Set<WizardClass> getAllWizards() {
    WizardService wizardService = InjectionHelper.getInstance(WizardService.class);
    Set<WizardClass> wizards = wizardService.getAll();
    return wizards;
  }

  /**
   * Prefers the injected FlLocale and falls back to the session's instance only when the injection
   * lookup returns null.
   */
  private Locale getCurrentLocale(HttpSession session) {
    FlLocale locale = InjectionHelper.getInstance(FlLocale.class);
    if (locale == null) {
      locale = FlLocale.getInstance(session);
    }
    return locale.getLocale();
  }

}
