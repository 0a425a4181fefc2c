package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.helper.custom.PopulationHelper;

import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * Adds one population entry per silhouette ID to the target population.
 */
public class PopulationGeneratorSilhouette extends PopulationGenerator{

  public PopulationGeneratorSilhouette(HttpSession newSession, FlContext newContext, String newSelectionBean){
    super(newSession, newContext, newSelectionBean);
  }

  /**
   * List of the silhouette IDs
   */
  private Vector<String> silhouettes = null;
  
  /**
   * Any exception, including an unset silhouette list or a null target, is logged and passed on
   * to the caller; entries saved before the failure remain.
   */
  @Override
  public PopulationHelper buildPopulation(PopulationHelper targetPopulationHelper) throws FrontlineException, AccessDeniedException {
    try {
      PopulationBean population = targetPopulationHelper.getBean();
      String popID = population.getID();

      // Duplicate IDs produce duplicate entries. An empty list adds nothing but still sets
      // PopIsEnt.
      for (String silID : silhouettes) {
        PopulationEntryBean ppe = new PopulationEntryBean(session);
        ppe.setPpePopID(popID);
        ppe.setPpeSilID(silID);
        ppe.save();
      }
      // Sets the flag on the bean only. The bean is not saved here.
      population.setPopIsEnt(true);
    } catch (Exception e) {
      logger.error("[PopulationGeneratorSilhouette()] - Error retrieving Silhouettes: ", e);
      if (e instanceof FrontlineException) throw (FrontlineException) e;
      if (e instanceof AccessDeniedException) throw (AccessDeniedException) e;
      if (e instanceof RuntimeException) throw (RuntimeException) e;
      throw new RuntimeException(e);
    }


    return targetPopulationHelper;
  }
  
  /*  life cycle *
   * ************/
  @Override
  public String getPopulationType(){
    return null;
  }
  
  /*  setters  *
   * ***********/
  /**
   * This method may be called in order to set the silhouettes
   * @param silhouettes the silhouettes to set
   */
  public void setSilhouettes(Vector<String> silhouettes) {
    // The vector itself is kept, so later changes to it are seen by buildPopulation.
    this.silhouettes = silhouettes;
  }
  /*  setters  *
   * ***********/
}
