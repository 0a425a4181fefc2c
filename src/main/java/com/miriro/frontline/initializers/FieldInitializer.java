/*
 * Attaches a field bean to the table object it belongs to. initObject fills the field's object ID,
 * SQL radical and position from the data dictionary, but only where they are not set yet.
 * resetField clears the bean and runs initObject again with the object ID the bean had before, so
 * the field keeps its object and loses everything else.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.helper.custom.ObjectsHelper;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to initialize the field
 */
public class FieldInitializer
  extends GenericInitializer
{

  private static final Log logger = LogFactory.getLog(FieldInitializer.class);

  // ----------------------------- [ initObject ] --

  public void initObject(HttpServletRequest request, BasicBean bean,
    String value)
  {

    // Only a bean whose class is exactly FieldBean passes; subclasses are skipped as well.
    if (bean == null || !bean.getClass().equals(FieldBean.class))
    {
      return;
    }

    if (value == null || "".equals(value))
    {
      return;
    }

    FieldBean field = (FieldBean) bean;

    FlRequest flRequest   = new FlRequest(request);
    FlContext context     = flRequest.getContext();
    DataDictionary dico   = context.getDataDictionary();

    try {

      field.getFldObjID();

    }
    catch (FieldNotInitializedException fnie) {
      field.setFldObjID(value);
    }

    try {

      ObjectsBean object  = dico.getTable("id", value);

      // The radical and position are filled only when FldSql is unset, so an existing field keeps
      // its SQL name and number.
      try {

        field.getFldSql();

      }
      catch (FieldNotInitializedException fnie) {

        ObjectsHelper objectHlpr = (ObjectsHelper) ObjectsHelper.factory(object);

        try
        {
          // Mise Ã  jour des valeurs
          field.setFldSql(object.getObjRadical());

          // A position of 0 or less leaves the field number as it was. Any exception here keeps
          // whatever was already set before it was thrown.
          int position = objectHlpr.getNextFieldPosition();

          if (position > 0)
          {
            field.setFldNum(position);
          }

        }
        catch (Exception fnie2) {}

      }

    }
    catch (FrontlineException fe) {}

  }

  // ----------------------------- [ resetField ] --

  public void resetField(HttpServletRequest request, BasicBean bean,
    String value)
  {

    if (bean != null && !bean.getClass().equals(FieldBean.class))
    {
      return;
    }

    // Nothing happens unless the value is exactly "1".
    if (!"1".equals(value))
    {
      return;
    }

    FieldBean field = (FieldBean) bean;

    String objID   = null;

    try {
      objID = field.getFldObjID();
    }
    catch (FieldNotInitializedException fnie) {}

    // The object ID is read before the reset, because the reset would clear it. If it was never
    // set, initObject returns at once and the field stays empty.
    field.resetProperties();

    initObject(request, field, objID);

  }

}
