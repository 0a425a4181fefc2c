/*
 * Prepares the snapshot display form. initSdiSnaID chooses the snapshot the display points at and
 * loads it through the helper. preShow normalizes two formatting fields, loads the snapshot and
 * its display types through the SnapshotDisplayHelper from BasicHelper.factory, then publishes the
 * static filter values of each axis as request attributes. Filter types and values are read
 * through getters whose names carry the one-based axis number. Errors inside these steps are
 * logged rather than thrown.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.SnapshotDisplayHelper;
import com.miriro.frontline.kpi.ICalcAxis;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnapshotDisplayWriteInitializer extends GenericInitializer {
	
	private static final Log logger = LogFactory.getLog(SnapshotDisplayWriteInitializer.class);
	
	/**
	 * Takes the snapshot id from the argument, then from the bean's current value, then from the
	 * first snapshot in the session's list; if none is found, the bean is left untouched and
	 * nothing is loaded.
	 */
	public void initSdiSnaID(HttpServletRequest request, BasicBean bean, String snaId){
		logger.info("initSdiSnaID with " + snaId);
		SnapshotDisplayBean sdiBean = (SnapshotDisplayBean) bean;
		if (snaId == null){
	 		try {
	 			snaId = sdiBean.getSdiSnaID();
	 		} catch (FieldNotInitializedException e1) {
	 			try {
		 			Vector<SnapshotBean> list = SnapshotBean.list(request.getSession());
		 			// An empty list leaves snaId null, so no snapshot is set or loaded below.
		 			if (list.size() > 0) {
		 				snaId = list.get(0).getID();
		 				logger.info("init with first found snapshot " + snaId);
		 			}
				} catch(Exception e) {
					logger.error(e.getMessage(),e);	
				}
			}
		}
		if (snaId != null){
			sdiBean.setSdiSnaID(snaId);
			try {
			    // The helper is built from the bean after the id is set; a load failure is only
			    // logged and the id stays on the bean.
			    SnapshotDisplayHelper helper = (SnapshotDisplayHelper)BasicHelper.factory(sdiBean);
			    helper.loadSnapshot(request, snaId);
			} catch(Exception e) {
				logger.error(e.getMessage(),e);
			}
		}
	}
	  
	@Override
	public void preShow(HttpServletRequest request, BasicBean bean){
		super.preShow(request, bean);
		logger.info("preshow");
		SnapshotDisplayBean sdi = (SnapshotDisplayBean)bean;
		DataDictionary dict = getContext().getDataDictionary();
		
		// The keep-one-out-of value is forced to 1 when it is unset or below 1, so 0 becomes 1;
		// the decimal count below is likewise forced to 0 when it is unset or negative.
		try {
			int v = sdi.getSdiFmtKeepOneOutOf();
			if(v < 1){
				sdi.setSdiFmtKeepOneOutOf(1);
			}
		}catch(FieldNotInitializedException e) {
			sdi.setSdiFmtKeepOneOutOf(1);
		}
		try {
			int v = sdi.getSdiFmtNbDecimal();
			if(v < 0){
				sdi.setSdiFmtNbDecimal(0);
			}
		}catch(FieldNotInitializedException e) {
			sdi.setSdiFmtNbDecimal(0);
		}
		
		
		
		try {
		    SnapshotDisplayHelper helper = (SnapshotDisplayHelper)BasicHelper.factory(sdi);
		    // A denied or unset snapshot is ignored, so the display types and filters are still
		    // prepared with the helper as it is.
		    try {
		    	helper.loadSnapshot(request, sdi.getSdiSnaID());
		    } catch(AccessDeniedException e){
		    	
		    } catch (FieldNotInitializedException fnie) {
				//ignore
			}
		    
		    // Merged-table snapshots return here with no display types or filter values.
		    if ("MERGED_TABLES".equals(helper.getType())) {
		    	return;
		    }
		    
		    helper.loadDisplayTypes(request);
		    List<ICalcAxis> axes = helper.getAxes();
		    if(axes != null){
				for(int i=0; i<axes.size();i++){
					logger.info("loading filter values for axis " + (i+1));
					ICalcAxis axis= axes.get(i);			    	
			    	// Axes typed IGNORED get no filter attributes.
			    	if(!"IGNORED".equals(axis.getType().name())){
			    		try {
							// Axis index i is zero-based while getter names are one-based, so i =
							// 0 calls getSdiFilter1Type.
							@SuppressWarnings({ "unchecked", "rawtypes" })
							Method m = sdi.getClass().getMethod("getSdiFilter"+(i+1)+"Type");
			    			String fTypeID = (String)m.invoke(sdi);
							// Every axis's type ID is resolved against the "SdiFilter1Type"
							// reference list, whatever the axis number.
							String fCode = dict.getRefCode("SdiFilter1Type", fTypeID);
							if("NONE".equals(fCode)){
								logger.info("no filter on axis " + (i+1));
							} else if("STATIC".equals(fCode)){
								// Only STATIC filters publish values; NONE and any other code are
								// only logged.
								loadStaticFilterValues(request, sdi, i, axis);
							} else{
								logger.info("fCode " + fCode + " not yet supported");
							}
			    		} catch(InvocationTargetException f){
			    			//Nothing to do
				    	} catch (Exception e) {
							logger.error(e.getMessage(),e);
						}
			    	}
			    }		    
			}
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
	}

	/**
	 * Reads the axis's stored filter values through its numbered getter and stores them under
	 * request attributes named by axis type plus the one-based axis number; a null or empty vector
	 * sets nothing.
	 */
	@SuppressWarnings("unchecked")
	private void loadStaticFilterValues(HttpServletRequest request,
			SnapshotDisplayBean sdi, int i, ICalcAxis axis) {
		try {
			@SuppressWarnings({ "rawtypes" })
			Method m = sdi.getClass().getMethod("getSdiFilter"+(i+1)+"Values");
			Vector values = (Vector)m.invoke(sdi);
			if(values == null || values.size() ==0)
				return;
			switch (axis.getType()) {
				case DELAY:
				case INT:
					// Numeric and delay axes hold a minimum at position 0 and a maximum at
					// position 1; text equal to "null" becomes an empty string, so values [5,
					// null] on axis 2 give sfMin2 "5" and sfMax2 "".
					String tmp = values.get(0).toString();
					if (tmp != null && ! "null".equals(tmp))
						request.setAttribute("sfMin"+ (i+1), tmp);
					else request.setAttribute("sfMin"+ (i+1), "");
			    	
					tmp = values.get(1).toString();
					if (tmp != null && ! "null".equals(tmp))
						request.setAttribute("sfMax"+ (i+1), tmp );
					else request.setAttribute("sfMax"+ (i+1), "");			    	
					break;
				case REF:
				case FOB:
					// Reference axes publish every value joined with "|" under the axis field
					// name, so [A, B, C] becomes "A|B|C"; nothing is set when the axis has no
					// field.
					String field = axis.getField();
					if(field != null){
						StringBuilder  b = new StringBuilder();
						for(int j=0; j<values.size(); j++){
							if(j>0)
								b.append("|");
							b.append(values.get(j));
						}
						logger.info("setting " + field + " => " + b.toString());
						request.setAttribute(field, b.toString());
					}					
					break;
				case STRING:
					// String axes publish the values as a set of strings, so the page can test
					// whether an option is selected.
					Set<String> checkedValues = new HashSet<String>();
					for (Object o : values) {
						checkedValues.add(o.toString());
					}
					request.setAttribute("sfString"+(i+1), checkedValues);
					break;
				case TIME:
			    	// Time axes use the same two-position rule as numeric axes, stored as sfStartN
			    	// and sfEndN.
			    	String tmp2 = values.get(0).toString();
			    	logger.info("****** tmp: '"+tmp2+"' null: "+(tmp2==null));
					if (tmp2 != null && ! "null".equals(tmp2))
						request.setAttribute("sfStart"+(i+1), tmp2);
					else request.setAttribute("sfStart"+ (i+1), "");
			    	
					tmp2 = values.get(1).toString();
					if (tmp2 != null && ! "null".equals(tmp2))
						request.setAttribute("sfEnd"+(i+1), tmp2 );
					else request.setAttribute("sfEnd"+ (i+1), "");
					break;
				default:
					break;
			}
		}  catch(Exception e) {
			logger.error(e.getMessage(),e);
		}
	}
}
