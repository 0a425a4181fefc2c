package com.miriro.frontline;

import com.miriro.frontline.grid.CustomListResultSet;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.transfer.MiriroMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@MiriroMetaData
public class ListBean  extends BasicBean implements FrontlineLoadable {
  private static final Log logger = LogFactory.getLog(ListBean.class);


	/**
	* count records with or without data rights control 
	*/
	public enum CounterType { NO_COUNTER, NO_RIGHTS, WITH_RIGHTS };

	private String lstCode = null;

  public static class Field {

  	private boolean isSubstringSearch=false;
		private ArrayList<MandatoryGroup> groups = null;

    /**
    * Return content of a node
    * @param pNode the node to get value
    * @return content of node
    */
    public static String getNodeContent(final Node pNode) {
      StringBuffer strResult=new StringBuffer();
      NodeList nodes = pNode.getChildNodes();
      for (int i=0;i<nodes.getLength();i++) {
        Node node = nodes.item(i);
	      // Only direct text and CDATA children count, so text inside nested elements is ignored.
	      if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
	        strResult.append(node.getNodeValue());
      }
      // Returns null when the node has no direct text or CDATA child. The check runs before trim,
      // so whitespace-only content gives "" rather than null. For example, text "  a " followed by
      // CDATA "b" gives "a b".
      return strResult.length()==0?null:strResult.toString().trim();
    }

    /**
     * When no groups are set, each call returns a new empty list, so anything added to it is not
     * kept.
     */
    public ArrayList<MandatoryGroup> getMandatoryGroups() { return groups==null?new ArrayList<MandatoryGroup>():groups; }
  	public boolean isSubstringSearch() {return isSubstringSearch;}
  	public void setSubstringSearch(boolean isSubstringSearch) {this.isSubstringSearch=isSubstringSearch;}
   
    /** 
    * Return name of the field
    * @return name of the field
    */
    @Override
    public String toString() { return getFullName(); }
  }

  /**
   * Query strings are parsed from XML once at construction and evaluated again on every getQuery
   * call.
   */
  public static class Filter {

	  private FlContext context=null;
    private String[][] strQuery = null;

		public Filter(FlContext context, Element pNode) throws FrontlineException {
				this.context=context;
				strQuery = getFilter(this.context, pNode, true);
		}
  
    public String[][] getQuery(final HttpSession session) { return getQuery(session, null); }
	
    /**
     * Each stored query is parsed and evaluated with context, session and request as variables.
     * The result is a new array and strQuery itself is never changed. request may be null.
     */
    public String[][] getQuery(final HttpSession session, final HttpServletRequest request) {
      if (strQuery==null) return null;
      String[][] result = new String[strQuery.length][];

      for (int i=0;i<strQuery.length;i++) {
        result[i]=new String[strQuery[i].length];
        for (int j=0;j<strQuery[i].length;j++) {
          try {
          	SyntaxNode node=SyntaxNode.parse(strQuery[i][j],
          		context.getWorkflowManager().getWorkflowEvaluator());
          	Hashtable htVariables=new Hashtable();
          	htVariables.put("context",context);
          	htVariables.put("session", session);
          	htVariables.put("request", request);
          	result[i][j]=(String) node.eval(session, request, htVariables);
          } catch (Exception e) {
            // If a query cannot be parsed or evaluated, its raw text is used unchanged.
            result[i][j]=strQuery[i][j];
          }
        }
      }

      return result;
    }

    /**
     * The outer array lists alternatives and each inner array lists terms that must all hold.
     * <and> with queries a and b gives {{a,b}}, while <or> with the same queries gives {{a},{b}}.
     * The result is null when there are neither queries nor nested groups.
     */
    public static String[][] getFilter(final FlContext context, final Element pNode, final boolean pAnd) throws FrontlineException {
      String[][] strResult=null;
      Vector vectResult = new Vector();
      Vector vectQuery = new Vector();
      NodeList nodes = pNode.getChildNodes();
      Node node=null;

      for (int i=0;i<nodes.getLength();i++) {
        node = nodes.item(i);
        if (node.getNodeType() == Node.ELEMENT_NODE) {
          if ("query".equals(node.getNodeName())) {
            vectQuery.addElement(getNodeValue(node));
          } else if ("and".equals(node.getNodeName())) {
            vectResult.addElement(getFilter(context, (Element) node, true));
          } else if ("or".equals(node.getNodeName())) {
            vectResult.addElement(getFilter(context, (Element) node, false));
          } else
            throw new FrontlineException("unknown element ('"+node.getNodeName()+"')");
        }
        node=null;
      }
      nodes = null;

      if (!vectQuery.isEmpty())	{
        if (pAnd) {
          strResult = new String[][] {(String[]) vectQuery.toArray(new String[vectQuery.size()])};
        } else {
          strResult = new String[vectQuery.size()][1];
          for (int i=0; i<vectQuery.size(); i++)
            strResult[i][0]=(String) vectQuery.elementAt(i);
        }
      }
      vectQuery = null;

      // Nested groups are merged after the direct queries, in document order, using the
      // combination chosen by pAnd.
      for (int i=0; i<vectResult.size(); i++)
        strResult = pAnd?Utils.concatQuery(strResult, (String[][]) vectResult.elementAt(i), null)
                        :Utils.concatQueryOr(strResult, (String[][]) vectResult.elementAt(i), null);
      vectResult = null;

      return strResult;
    }
    
    public static String getNodeValue(final Node pNode) throws FrontlineException {
    	return ListBean.getNodeValue(pNode);
		}

  }

  public class ResultZone {
    private FlContext context=null;
    private Vector vectPagination = null; 
    private String[] strOrderBy = null;
    private String strScript = null;
    private SyntaxNode snPreview=null;
    private int nPreviewMax=-1;
    private Vector vectCells = null;
    private Vector vectUsedFields = null;
    private Vector vectPreviewFields = null;
    private Vector cssClasses = null;
  
    private CounterType counterType = CounterType.NO_COUNTER;
    private Boolean isUpdatable = null;
    private CustomListResultSet customQuery = null;
    private boolean isGroupedBy=false;
    private boolean hasCustomInSource=false;

    public ResultZone(final FlContext context, final Element pNode) throws FrontlineException {    
      NodeList nodes = null;
      NamedNodeMap attList = null;

      this.context=context;

      try {

        attList = pNode.getAttributes();
        vectPagination = (attList.getNamedItem("pagination")==null)?null:Utils.explodeList(attList.getNamedItem("pagination").getNodeValue(),",");
	  	  String counter=(attList.getNamedItem("counter")==null)?null:attList.getNamedItem("counter").getNodeValue();
        counterType = CounterType.NO_COUNTER;
	      if (counter!=null) {
	        // The counter attribute is matched case-insensitively. Unknown values leave
	        // NO_COUNTER.
	        if ("with-rights".equals(counter.toLowerCase())) {
	        	counterType=CounterType.WITH_RIGHTS;
	        }
	        else if ("no-rights".equals(counter.toLowerCase())) {
	        	counterType=CounterType.NO_RIGHTS;
	        }
	      }
        attList = null;
    
        // getElementsByTagName searches all descendants, so these counts also include elements
        // nested deeper, for example inside columns.
        nodes = pNode.getElementsByTagName("order");
        if (nodes.getLength()>1)
          throw new FrontlineException("too many 'order' elements specified");
        if (nodes.getLength()>0) {
          // The "by" elements are collected from the whole result zone, not only from inside the
          // order element.
          nodes = pNode.getElementsByTagName("by");
          if (nodes.getLength()<1)
            throw new FrontlineException("must specified one 'by' element at least");
          Vector vectBy=new Vector();
          for (int i=0;i<nodes.getLength();i++)
            vectBy.addElement(Filter.getNodeValue(nodes.item(i)));
          strOrderBy = (String[]) vectBy.toArray(new String[vectBy.size()]);
        }
        nodes = null;

        nodes = pNode.getElementsByTagName("cssclass");
        cssClasses=new Vector();
        for (int i=0;i<nodes.getLength();i++) {
          Node cssNode=nodes.item(i);
          // Only cssclass elements that are direct children are kept.
          if(pNode.equals(cssNode.getParentNode())) {
          	cssClasses.addElement(new CssClass(this.context, (Element) cssNode));
          }
        }

        nodes = pNode.getElementsByTagName("script");
        if (nodes.getLength()>1)
          throw new FrontlineException("too many 'script' elements specified");
        if (nodes.getLength()>0)
          strScript = Filter.getNodeValue(nodes.item(0));
        nodes = null;
        
        nodes = pNode.getElementsByTagName("preview");
        if (nodes.getLength()>1)
          throw new FrontlineException("too many 'preview' elements specified");
        if (nodes.getLength()>0) {
	      ObjectsBean objBean=this.context.getDataDictionary().getTable("sql", "Objects");
      		snPreview=objBean.retrieveToString(SyntaxNode.parse(Filter.getNodeValue(nodes.item(0))));
          try {
          	// maxlength is optional. If it is missing or not a number, nPreviewMax stays -1.
          	nPreviewMax=Integer.parseInt(nodes.item(0).getAttributes().getNamedItem("maxlength").getNodeValue());
          }catch (Exception ex) { }          	
        }
        nodes = null;

        // insource : specific vue computation
        nodes = pNode.getElementsByTagName("insource");
        // Only the first insource element is used.
        if (nodes.getLength() >= 1) {
          customQuery = buildCustomQueryObject(nodes.item(0));
          // This flag is set whenever insource is present, even if the class could not be built
          // and customQuery is null.
          hasCustomInSource=true;
        }

        nodes = pNode.getElementsByTagName("column");
  
        if (nodes.getLength()<=0)
          throw new FrontlineException("must specified one column at least");
        vectCells = new Vector();
        for (int i=0;i<nodes.getLength();i++) {
          // Cells are built after insource is read because each cell receives the
          // hasCustomInSource flag.
          Cell cell = new Cell(this.context, (Element) nodes.item(i),hasCustomInSource);
          // The zone counts as grouped if any one cell is grouped.
          isGroupedBy = isGroupedBy || cell.isGroupedBy();
           vectCells.addElement(cell);
        }
        nodes = null;

        vectUsedFields = new Vector();
        if (vectCells!=null) {
          for (int i=0;i<vectCells.size();i++) {
            vectUsedFields.addAll(((Cell)vectCells.elementAt(i)).getUsedFields());
          }
          vectUsedFields=new Vector(new HashSet(vectUsedFields));
        }
        
        if (cssClasses!=null) {
          Enumeration allCssClasses=cssClasses.elements();
          while (allCssClasses.hasMoreElements())
          vectUsedFields.addAll(
          ((CssClass)allCssClasses.nextElement()).getUsedFields());
          // Fields used by css classes are appended after the cell fields, and duplicates are
          // dropped keeping first occurrence.
          vectUsedFields=new Vector(new LinkedHashSet(vectUsedFields));          
        }
  
        if (snPreview!=null)
        	vectPreviewFields=new Vector(new HashSet(snPreview.getNameByType(2)));  
    
      } catch (FrontlineException ex) {
        // The cause is kept here, while other exceptions below are reported only by class name and
        // message.
        throw new FrontlineException("[ListBean.ResultZone] "+ex.getMessage(), ex);
      } catch (Exception ex) {
        throw new FrontlineException("[ListBean.ResultZone] "+ex.getClass().getName()+" : "+ex.getMessage());
      }
    }
    
    public int getNbCells() {
      return (vectCells==null)?0:vectCells.size();
    }
    
		/**
		 * Non-null classes are joined with single spaces. The result is "" when there are none.
		 */
		public String getCssClass(final HttpSession pSession, final Hashtable row) {
			String strCssClasses="";
			if (cssClasses!=null) {
				Enumeration allCssClasses=cssClasses.elements();
				while (allCssClasses.hasMoreElements()) {
					CssClass cssClass=(CssClass)allCssClasses.nextElement();
					String res=cssClass.getCssclass(pSession, row);
					if (res!=null)
						strCssClasses+=(("".equals(strCssClasses))?"":" ")+res;
				}
			}
			return strCssClasses;
		}

    /**
     * Returns null for an index outside 0..size-1.
     */
    public Cell getCell(final int pCell) {
      Cell cellResult=null;
      if (vectCells!=null)
        if ((pCell<vectCells.size()) && (pCell>=0))
          cellResult=(Cell) vectCells.elementAt(pCell);
      return cellResult;
    }
    
    public String getScript() {
      return strScript;
    }
    
    public Vector getUsedFields() {
      return vectUsedFields;
    }

    public Vector getPreviewFields() {
      return vectPreviewFields;
    }
    
    public String[] getOrderBy() {
      return strOrderBy;
    }
    
    /**
     * The configured order-by comes first, then the group-by of every grouped cell. Duplicates
     * keep their first position. The result is null when both are empty.
     */
    public String[] getOrderBy(final HttpServletRequest pRequest) {
      String[] strResult=null;
      
      LinkedHashSet<String> orderBys=new LinkedHashSet<String>();

      if (strOrderBy!=null) orderBys.addAll(Arrays.asList(strOrderBy));

      if (vectCells!=null) {
        for (Object ocell : vectCells) {
          Cell cell=(Cell)ocell;
          if (cell.isGroupedBy()) {
            orderBys.addAll(Arrays.asList(cell.getGroupBy()));
          }
        }
      }

      if (orderBys.size()>0)
        strResult=orderBys.toArray(new String[orderBys.size()]);

      if (pRequest==null) return strResult;

      FlRequest flRequest=new FlRequest(pRequest);
      // A column index in $$OrderBy takes precedence over $$ReverseOrderBy. The chosen cell's
      // order replaces the default list rather than extending it.
      String strOrderBy=flRequest.getSearchCriteria("$$OrderBy",lstCode,isEmbedded()),
             strReverseOrderBy=flRequest.getSearchCriteria("$$ReverseOrderBy",lstCode,isEmbedded());
      if ((strOrderBy!=null) || (strReverseOrderBy!=null)) {
        boolean isReverseOrder=false;
        String strIdx=strOrderBy;
        if (strIdx==null) {
          isReverseOrder=true;
          strIdx=strReverseOrderBy;
        }
  
        try {
          // A non-numeric or out-of-range index is ignored and the default list is kept.
          int idx=Integer.parseInt(strIdx);
          if ((vectCells!=null) && (idx>=0) && (idx<vectCells.size())) {
            if (isReverseOrder) {
              strResult=((Cell) vectCells.elementAt(idx)).getReverseOrderBy();
            }
            else {
    	        Cell c=((Cell) vectCells.elementAt(idx));
              strResult=((Cell) vectCells.elementAt(idx)).getOrderBy();
              strResult=((Cell) vectCells.elementAt(idx)).getOrderBy();
            }
          }
        } catch (Exception ex) { }
      }
  
      return strResult;
    }

    public Vector getPagination() {
      return vectPagination;    
    }

   	public boolean hasPreview() {
   		return snPreview!=null;
   	}

   	public String getPreview(final HttpSession session, final Hashtable pRow) {
   		if (snPreview==null)
   			return null;
   		Object obj=null;
   		try {
   			// If evaluation fails, obj stays null and no preview is returned.
   			obj=snPreview.eval(session,pRow);
   		}catch (Exception ex) { }          	
   		if (obj!=null) {
   			String str=obj.toString();
   			// Truncation keeps nPreviewMax-4 characters plus " ...", so the result is exactly
   			// nPreviewMax long. With 10 and a 15-character value, this gives 6 characters plus "
   			// ...". Values below 4, including the default -1, disable truncation.
   			if (nPreviewMax>=4 && str.length()>nPreviewMax)
   				return str.substring(0,nPreviewMax-4)+" ...";
   			else
   				return str;
   		}
   		return null;
   	}
   
   	public CounterType getCounterType() {
   		return counterType;
   	}

    /**
     * null means updatability was never set.
     */
    public Boolean isUpdatable() { return isUpdatable; }
    
    public void setUpdatable(final boolean isUpdatable){ this.isUpdatable=isUpdatable;}

    /**
     * Returns null, after logging an error, when the "class" attribute cannot be loaded,
     * instantiated or cast. Parameters come from all descendant param elements, in document order.
     */
    public CustomListResultSet buildCustomQueryObject(final Node node) {
      // "?" is what appears in the log if the failure happens before the attribute is read.
      String customQueryClassName="?";
      CustomListResultSet clq=null;
      try {

        // get source code of this result
        customQueryClassName=((Element)node).getAttribute("class");
        Class customQueryClass=Class.forName(customQueryClassName);
        clq=(CustomListResultSet)customQueryClass.newInstance();
        clq.setContext(context);
        
        // get parameters :
        NodeList nodes=((Element)node).getElementsByTagName("param");
        for (int i=0;i<nodes.getLength();i++) {
          Node nParam=nodes.item(i);
          logger.debug("node:" + nParam);
          clq.addParameter(((Element)nParam).getAttribute("name"),
           ListBean.getNodeValue(nParam));
        }
       
      } catch (Exception e) {
        logger.error("buildCustomQueryObject: cannot build class ["+customQueryClassName+"]",e);
      }
      return clq;
    }

    public boolean hasCustomQuery() { return this.customQuery!=null; }
    public CustomListResultSet getCustomQuery() { return customQuery; }

    /**
     * Returns an empty Vector when there is no custom query or when running it fails. The order-by
     * passed depends on the request's sort parameters.
     */
    public Vector runCustomQuery(final HttpSession session,final FlRequest flRequest,final int start,final int nbOfEntries) {
      Vector result=new Vector();
      if (hasCustomQuery()) {
        try {
          result = customQuery.run(session,flRequest,getUsedFields(), getPreviewFields(), 
                      getOrderBy(flRequest.getRequest()), start, nbOfEntries);
        } catch (Exception e) {
          logger.error("runCustomQuery => exception",e);
        }
      }
      return result;
    }

    public boolean hasCustomInSource() { return hasCustomInSource; }

  }



}
