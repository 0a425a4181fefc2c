/*
 * Writes an HTML label element, optionally wrapped in a div, when the tag ends; the tag body is
 * never evaluated. The text comes from a fallback chain: the message for code, then the label and
 * description attributes, then the data dictionary entry for field. That entry gives either a
 * display-label message code or raw display text. The short text becomes the label content and the
 * long text its title attribute, while forInput or field fills the for attribute. All attributes
 * are plain setter-backed fields that only doEndTag reads.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cette balise permet d'insérer un label.
 */
public class LabelTag extends BodyTagSupport
{
  private static final Log logger =
          LogFactory.getLog( LabelTag.class );

  private String code = null;

  private String label = null;

  private String description = null;

  private String divClassName = null;

  private String labelClassName = null;

  private String field = null;

  private boolean nodiv = false;

  private String forInput = null;

  private static String LABEL_DELIMITER = "|";

  public LabelTag()
  {
    super();
  }

  public int doStartTag() throws JspException
  {
    // Returning SKIP_BODY means any content between the start and end tags is ignored; all output
    // comes from doEndTag.
    return SKIP_BODY;
  }

  /**
   * Fin de la balise
   */
  public int doEndTag() throws JspException
  {
    FlRequest flRequest = new FlRequest( (HttpServletRequest) pageContext.getRequest() );
    FlContext context = flRequest.getContext();
    DataDictionary dico = context.getDataDictionary();
    HttpSession session = pageContext.getSession();
    String shortMsg = null;
    String longMsg = null;

    //Traitement du code
    if( getCode() != null )
    {
      // Both lookups use the same code, and a missing or empty long message falls back to the
      // short one: a code with short text "Name" and no long text gives the title "Name".
      shortMsg = Utils.getMessage( session, getCode(), false, true, null );
      longMsg = Utils.getLongMessage( session, getCode(), false, true, null );
      if( longMsg == null || "".equals( longMsg ) )
      {
        longMsg = shortMsg;
      }
    }

    // The label and description attributes fill only whichever text the code left null or empty.
    if( shortMsg == null || "".equals( shortMsg ) )
    {
      shortMsg = getLabel();
    }
    if( longMsg == null || "".equals( longMsg ) )
    {
      longMsg = getDescription();
    }

    // The dictionary is consulted only when neither code nor label produced a short text and field
    // is set.
    if( shortMsg == null || "".equals( shortMsg ) )
    {
      String labelCode = null;
      String labelText = null;
      if( getField() != null )
      {
        try
        {
          FieldBean fldBean = dico.getFieldByName( getField() );
          try
          {
            // When the field has no display-label code, FieldNotInitializedException selects the
            // raw display text instead, which is used as is rather than looked up as a message.
            labelCode = fldBean.getFldDisplayLabel();
          }
          catch( FieldNotInitializedException fnie )
          {
            labelText = fldBean.getFldDisplay();
          }
        }
        catch( FrontlineException fe )
        {
          // Champ absent du dico : aucun libellé issu du dico
        }
      }
      // With a label code, both texts come from messages and the earlier long text is replaced;
      // with raw text, only the short text changes and any description set earlier is kept.
      if( labelCode != null )
      {
        shortMsg = Utils.getMessage( session, labelCode, false, true, null );
        longMsg = Utils.getLongMessage( session, labelCode, false, true, null );
      }
      else
      {
        shortMsg = labelText;
      }
      if( longMsg == null || "".equals( longMsg ) )
      {
        longMsg = shortMsg;
      }
    }
    // Only null is handled here, so an empty description kept from the earlier steps leaves the
    // title empty.
    if( longMsg == null )
    {
      longMsg = shortMsg;
    }
    StringBuffer buf = new StringBuffer();
    if( !isNodiv() )
    {
      buf.append( "<div" );
      if( getDivClassName() != null )
      {
        buf.append( " class=\"" );
        buf.append( getDivClassName() );
        buf.append( "\"" );
      }
      buf.append( ">" );
    }
    buf.append( "<label" );
    if( getLabelClassName() != null )
    {
      buf.append( " class=\"" );
      buf.append( getLabelClassName() );
      buf.append( "\"" );
    }
    if( getField() != null || getForInput() != null )
    {
      buf.append( " for=\"" );
      // forInput takes precedence over field: field "cust.name" with forInput "nameInput" yields
      // for="nameInput".
      buf.append( ( getForInput() != null ) ? getForInput() : getField() );
      buf.append( "\"" );
    }
    buf.append( " title=\"" );
    // The title and the label text both go through Utils.formatToWeb with the same flag before
    // they are placed in the markup.
    buf.append( Utils.formatToWeb( longMsg, true ) );
    buf.append( "\"" );
    buf.append( ">" );
    buf.append( Utils.formatToWeb( shortMsg, true ) );
    buf.append( "</label>" );
    if( !isNodiv() )
    {
      buf.append( "</div>" );
    }
    try
    {
      // An IOException while writing is swallowed, so the label is missing from the output and the
      // page still continues with EVAL_PAGE.
      pageContext.getOut().print( buf.toString() );
    }
    catch( IOException ioe )
    {
    }
    return EVAL_PAGE;
  }

  /**
   * Obtention du code.
   * @return String
   */
  public String getCode()
  {
    return code;
  }

  /**
   * Modification du code.
   * @param code nouvelle valeur
   */
  public void setCode( String code )
  {
    this.code = code;
  }

  /**
   * Obtention de la description.
   * @return String
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Modification de la description.
   * @param description nouvelle valeur
   */
  public void setDescription( String description )
  {
    this.description = description;
  }

  /**
   * obtient la classe CSS de la div.
   * @return String
   */
  public String getDivClassName()
  {
    return divClassName;
  }

  /**
   * Modifie la classe CSS de la div.
   * @param divClassName nouvelle valeur
   */
  public void setDivClassName( String divClassName )
  {
    this.divClassName = divClassName;
  }

  /**
   * Obtient le libellé.
   * @return String
   */
  public String getLabel()
  {
    return label;
  }

  /**
   * Modifie le libellé.
   * @param label nouvelle valeur
   */
  public void setLabel( String label )
  {
    this.label = label;
  }

  /**
   * Obtient la classe CSS du label.
   * @return String
   */
  public String getLabelClassName()
  {
    return labelClassName;
  }

  /**
   * Modifie la classe CSS du label.
   * @param labelClassName nouvelle valeur
   */
  public void setLabelClassName( String labelClassName )
  {
    this.labelClassName = labelClassName;
  }

  public String getField()
  {
    return field;
  }

  public void setField( String field )
  {
    this.field = field;
  }

  public boolean isNodiv()
  {
    return nodiv;
  }

  public void setNodiv( boolean nodiv )
  {
    this.nodiv = nodiv;
  }

  public void setNodiv( String nodiv )
  {
    // Only a case-insensitive "true" sets nodiv; null or any other string clears it.
    this.nodiv = "true".equalsIgnoreCase( nodiv );
  }

  public String getForInput()
  {
    return forInput;
  }

  public void setForInput( String forInput )
  {
    this.forInput = forInput;
  }
}
