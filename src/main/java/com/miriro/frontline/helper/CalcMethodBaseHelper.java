package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.kpi.AbstractCalcMethod;
import com.miriro.frontline.kpi.AxisType;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.ICalcMethod;
import com.miriro.frontline.kpi.TimeGranularity;

import java.lang.reflect.Constructor;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper around a CalcMethodBean that instantiates its calculation class to obtain display names
 * and descriptions.
 */
public class CalcMethodBaseHelper extends BasicHelper<CalcMethodBean> {

  /**
   * Logger.
   */
  protected Log logger = LogFactory.getLog(getClass());

  /**
   * Constructor.
   * <p>Creates helper with specified bean.</p>
   * @param bean
   */
  public CalcMethodBaseHelper(CalcMethodBean bean) {
    super(bean);
  }

  /**
   * Instantiate a ICalcMethod from a CalcMethod bean.
   *
   * @param locale
   * @param tz
   * @throws FrontlineException
   */
  public ICalcMethod instantiate(Locale locale, TimeZone tz) throws FrontlineException {

    logger.info("creating from bean: " + bean.getID());

    ICalcMethod cm = null;
    // The bean stores a fully qualified class name. That class needs a public no-argument
    // constructor.
    String klass = bean.getCmeClassName();

    try {
      // The cast is unchecked. A class of the wrong type only fails at the ICalcMethod cast below,
      // and that failure is caught too.
      Class<AbstractCalcMethod> cmClass = (Class<AbstractCalcMethod>) Class.forName(klass);
      Constructor<AbstractCalcMethod> ctor = cmClass.getConstructor();

      cm = (ICalcMethod) ctor.newInstance();
      cm.init(getContext(), locale, tz);

    } catch (Exception e) {
      // Any failure, such as an unknown class, a missing constructor or an error in init, is
      // logged and thrown to the caller.
      logger.error(e.getMessage(), e);
      if (e instanceof FrontlineException) {
        throw (FrontlineException) e;
      }
      throw new FrontlineException("cannot instantiate calc method " + klass, e);
    }

    return cm;
  }

  /**
   * Return the displayed name of the specified axis of the calc method. Time axes display the method name
   * and the (translated) time granularity. Delay axes display the delay method name and the delay
   * granularity.
   */
  public String displayName(String axisCode) throws FrontlineException, AccessDeniedException {
    // Delegates with no session.
    return displayName(null/*session*/ , axisCode);
  }

  /**
   * Return the displayed name of the specified axis of the calc method. Time axes display the method name
   * and the (translated) time granularity. Delay axes display the delay method name and the delay
   * granularity.
   * 
   * @param session
   * @param axisCode
   * @return Display name for the specified axis.
   */
  public String displayName(HttpSession session, String axisCode) throws FrontlineException, AccessDeniedException {
    ICalcMethod cm = null;
    String ret = axisCode;
    try {
      // The calc method always gets the JVM default time zone, not the session one.
      cm = instantiate(FlLocale.getInstance(session).getLocale(), TimeZone.getDefault());
      // get axis
      ICalcAxis axis = cm.getAxeFromCode(axisCode, FlLocale.getInstance(session).getLanguage());
      ret = axis.getDisplayName(FlLocale.getInstance(session).getLocale().getLanguage());
      // external or calculated method and time axis
      if (axis.getType() == AxisType.TIME) {
        TimeGranularity tg = axis.getTimeGranularity();
        // For example, an axis named "Sales" with granularity "Month" displays as "Sales (Month)".
        ret += " (" + tg.getDisplayName(this.context, session) + ")";
      } else if (axis.getType() == AxisType.DELAY) {
        // The delay unit is matched to a TimeGranularity constant by enum name. valueOf throws
        // IllegalArgumentException when there is no constant with the same name.
        TimeGranularity tg = TimeGranularity.valueOf(axis.getDelayUnit().name());
        ret += " (" + tg.getDisplayName(this.context, session) + ")";
      }
    } finally {
      // dispose runs in finally so the instantiated method is released even when the axis lookup
      // throws.
      if (cm != null) {
        cm.dispose();
      }
    }
    logger.info("code: " + axisCode + " => " + ret);
    return ret;
  }

  /**
   * Description of calc method.
   *
   * @param session
   * @throws com.miriro.frontline.FrontlineException
   * @throws com.miriro.frontline.AccessDeniedException
   */
  public String description(HttpSession session)
    throws FrontlineException, AccessDeniedException {

    ICalcMethod cm = null;
    String ret = "";
    try {
      cm = instantiate(FlLocale.getInstance(session).getLocale(), TimeZone.getDefault());
      ret = cm.getDescription(FlLocale.getInstance(session));
    } finally {
      // dispose runs in finally so the instance is released even when getDescription throws.
      if (cm != null) {
        cm.dispose();
      }
    }
    return ret;
  }

}
