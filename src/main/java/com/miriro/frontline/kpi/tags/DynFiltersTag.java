package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.DynamicFilterBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.DynamicFilterHelper;
import com.miriro.frontline.kpi.DynamicFilter;
import com.miriro.frontline.kpi.ICalcAxis;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JSP tag that renders a select of the dynamic filters able to filter the axis stored in the
 * request attribute named by axis. It preselects the filter that the display bean named by sdi
 * holds for slot axisNum.
 */
public class DynFiltersTag extends TagSupport {

  private static final long serialVersionUID = -2870631940155645803L;
  private String name;
  private String axis;
  private String axisNum;
  private String sdi;
  private String styleClass;

  private static final Log logger = LogFactory.getLog(DynFiltersTag.class);

  public int doEndTag() throws JspException {
    ICalcAxis ax = (ICalcAxis) pageContext.getRequest().getAttribute(axis);
    // Without an axis only a placeholder is written, and a write failure is ignored.
    if(ax == null) {
      // no widget to display
      try {
        pageContext.getOut().append("<p>Axis undef</p>");
      } catch(IOException e) {
      }
      return super.doEndTag();
    }
    SnapshotDisplayBean sdiBean = (SnapshotDisplayBean) pageContext.getRequest().getAttribute(sdi);
    String dfiId = null;
    try {
      // axisNum must parse as an int. Values other than 1 to 4 leave nothing preselected.
      switch(Integer.parseInt(axisNum)) {
      case 1:
        dfiId = sdiBean.getSdiFilter1DfiID();
        break;
      case 2:
        dfiId = sdiBean.getSdiFilter2DfiID();
        break;
      case 3:
        dfiId = sdiBean.getSdiFilter3DfiID();
        break;
      case 4:
        dfiId = sdiBean.getSdiFilter4DfiID();
        break;
      }
    } catch(FieldNotInitializedException fnie) {
      // dfi no filter
    }
    // The markup is built in memory and written only at the end, so a failure while listing
    // filters writes no partial select.
    StringBuilder s = new StringBuilder();
    // Select Html tag
    s.append("<select width=\"200px\" name=\"").append(name).append("\"");
    s.append(" class=\"").append(styleClass).append("\"");
    s.append(">");
    // Loop on between filter options
    try {
      Vector<DynamicFilterBean> dfis = DynamicFilterBean.list(pageContext.getSession());
      
      // "__null__" is the value posted when no filter is chosen.
      s.append("<option value=\"__null__\">").append("--").append("</option>");
      for(DynamicFilterBean dfi : dfis) {
        option(s, dfi, ax, dfiId);
      }
    } catch(Exception e) {
      throw new JspException(e);
    }

    s.append("</select>");

    try {
      pageContext.getOut().append(s.toString());
    } catch(IOException e) {
      throw new JspException(e);
    }

    return super.doEndTag();
  }

  /**
   * Generate option html tag if the filter can handle the axis.
   * 
   * @param s
   * @param dfi
   *          : the dynamic filter candidate to be displayed.
   * @param ax
   * @param dfiId
   *          : the currently selected dfi
   * @throws FrontlineException
   * */
  private void option(StringBuilder s, DynamicFilterBean dfi, ICalcAxis ax, String dfiId) throws FrontlineException {
    DynamicFilterHelper helper = (DynamicFilterHelper) BasicHelper.factory(dfi);
    DynamicFilter filter = helper.instanciate();
    if(filter.canFilter(ax)) {
      s.append("<option value=\"");
      String v = null;
      try {
        v = dfi.getID();
        s.append(v);
      } catch(FieldNotInitializedException e) {
        // no id, value left empty
      }
      s.append("\"");
      if(v != null && v.equals(dfiId)) {
        s.append(" selected=\"selected\"");
      }
      s.append(">");
      s.append(dfi.getDfiCode());
      s.append("</option>");
    }
  }

  /**
   * @return the name
   */
  public String getName() {
    return name;
  }

  /**
   * @param name
   *          the name to set
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @return the axis
   */
  public String getAxis() {
    return axis;
  }

  /**
   * @param axis
   *          the axis to set
   */
  public void setAxis(String axis) {
    this.axis = axis;
  }

  /**
   * @return the styleClass
   */
  public String getStyleClass() {
    return styleClass;
  }

  /**
   * @param klass
   *          the styleClass to set
   */
  public void setStyleClass(String klass) {
    this.styleClass = klass;
  }

  /**
   * Sets the axisNum.
   * 
   * @param value
   *          The axisNum to set.
   */
  public void setAxisNum(String value) {
    this.axisNum = value;
  }

  /**
   * Returns the axisNum.
   * 
   * @return String
   */
  public String getAxisNum() {
    return axisNum;
  }

  /**
   * @return the sdi
   */
  public String getSdi() {
    return sdi;
  }

  /**
   * @param sdi the sdi to set
   */
  public void setSdi(String sdi) {
    this.sdi = sdi;
  }

}
