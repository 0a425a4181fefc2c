package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DynamicFilterBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.DynamicFilterHelper;
import com.miriro.frontline.helper.custom.SnapshotDisplayHelper;
import com.miriro.frontline.kpi.DynamicFilter;
import com.miriro.frontline.kpi.ICalcAxis;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Retrieves the values from a SdiBean filter for use in where conditions.
 * Handles filters of type STATIC, FORM, and DYNAMIC.
 */
public class FilterHelper {
	private SnapshotDisplayHelper sdh;
	private String sreAlias; // prefixed to the filtered fields when not null
	
	private static final Log logger = LogFactory
			.getLog(FilterHelper.class);

	public FilterHelper(SnapshotDisplayHelper sdh, String sreAlias) {
		this.sdh = sdh;
		this.sreAlias = sreAlias;
	}

	/**
	 * Returns a concatenation of additional conditions for the filters of the
	 * four axes.
	 */
	public String getWhereConditions(HttpServletRequest request,
			String activeFormId) {
		StringBuilder sb = new StringBuilder();
		FlContext ctx = sdh.getContext();
		DataDictionary dict = ctx.getDataDictionary();
		appendAxisFilter(1, activeFormId, sb, ctx, dict, request);
		appendAxisFilter(2, activeFormId, sb, ctx, dict, request);
		appendAxisFilter(3, activeFormId, sb, ctx, dict, request);
		appendAxisFilter(4, activeFormId, sb, ctx, dict, request);
		return sb.toString();
	}

	/**
	 * Retourne les bouts de WHERE pour un axe de la table KPI.
	 * 
	 * @param axis
	 *            1, 2, 3 ou 4 selon l'axe
	 * @param activeFormId
	 *            identifiant de canvas. une seule valeur, d'où la chaîne et non
	 *            pas un vecteur.
	 * @param sb
	 *            le contenu des where, complété par cette méthode
	 * @param ctx
	 *            contexte courant
	 * @param dict
	 *            dictionnaire de données
	 * @param request
	 *            requête courante (session pour les dates et les filtres
	 *            dynamiques)
	 */
	private void appendAxisFilter(int axis, String activeFormId,
			StringBuilder sb, FlContext ctx, DataDictionary dict,
			HttpServletRequest request) {
		try {
			// Axes past the number of stored fields are not configured, so they add nothing.
			if (sdh.getStoredFields().size() < axis) {
				return;
			}

			// extract type
			String meth = "getSdiFilter" + axis + "Type";
			// The bean getters are looked up by name from the axis number, e.g. axis 2 uses
			// getSdiFilter2Type, getSdiFilter2Values and isSdiFilter2Exclude.
			Method getFilterType = sdh.getBean()
					.getClass().getMethod(meth);
			// extract values
			Method staticValue = sdh.getBean()
					.getClass().getMethod("getSdiFilter" + axis + "Values");
			// Stays an empty vector if the values getter throws.
			Vector values = new Vector();
			try {
				values = (Vector) staticValue.invoke(sdh.getBean());
			} catch (InvocationTargetException ite) {
				// values may be null
			}
			// extract exclude
			Method exclude = sdh.getBean().getClass()
					.getMethod("isSdiFilter" + axis + "Exclude");
			Boolean excl = (Boolean) exclude.invoke(sdh.getBean());

			// Stays NONE if the type getter throws, and then no branch below matches, so the axis
			// adds nothing.
			String fType = "NONE";
			try {
				fType = dict.getRefCode("SdiFilter1Type",
						(String) getFilterType.invoke(sdh.getBean()));
			} catch (InvocationTargetException ite) {
				// type stays NONE
			}

			String field = sdh.getStoredFields().get(axis - 1);
			if (field != null) {
				// With an alias "s", field "f" becomes "s.f".
				field = (sreAlias != null ? sreAlias + "." : "") + field;
			}
			ICalcAxis calcAxis = sdh.getAxes().get(axis - 1);

			if ("STATIC".equals(fType)) {
				logger.info("where for static filters");
				switch (calcAxis.getType()) {
				case FOB:
				case REF:
				case STRING:
					// Builds " AND f IN (v1, v2)", or " AND f NOT IN (...)" when excluded, with
					// each value passed through formatToSQL. An empty list adds nothing.
					if (field != null && values != null && !values.isEmpty()) {
						sb.append(" AND " + field
								+ (excl.booleanValue() ? " NOT" : "") + " IN (");
						for (int i = 0; i < values.size(); i++) {
							if (i > 0) {
								sb.append(", ");
							}
							sb.append(Utils.formatToSQL(ctx, values.get(i)));
						}
						sb.append(")");
					}
					break;
				case DELAY:
				case INT:
					// values.size() == 2 OBLIG ?
					if (values.size() == 2) {
						// Bounds are parsed as numbers before anything is appended, so a
						// non-numeric bound throws and this axis adds nothing.
						String low = toSqlNumber(values.get(0));
						String high = toSqlNumber(values.get(1));
						// Both bounds are strict: inside means "> low AND < high", and excluded
						// means "< low OR > high".
						if (excl) {
							sb.append(" AND (" + field + " < "
									+ low + " OR " + field + " > "
									+ high + ")");
						} else {
							sb.append(" AND (" + field + " > "
									+ low + " AND " + field + " < "
									+ high + ")");
						}
					}
					break;
				case TIME:
					// values.size() == 2 OBLIG ?
					if (values.size() == 2) {
						// Dates are parsed with the session, because the web date format depends
						// on it.
						Date s = Utils.formatDateFromWeb(request
								.getSession(), values.get(0).toString());
						Date e = Utils.formatDateFromWeb(request
								.getSession(), values.get(1).toString());
						if (excl) {
							sb.append(" AND (" + field + " < "
									+ Utils.formatToSQL(sdh.getContext(), s)
									+ " OR " + field + " > "
									+ Utils.formatToSQL(sdh.getContext(), e)
									+ ")");
						} else {
							sb.append(" AND (" + field + " > "
									+ Utils.formatToSQL(sdh.getContext(), s)
									+ " AND " + field + " < "
									+ Utils.formatToSQL(sdh.getContext(), e)
									+ ")");
						}
					}
					break;
				}
			} else if ("FORM".equals(fType) && activeFormId != null) {
				logger.info("************* where for form filter " + field
						+ " formId: " + activeFormId);
				if (field != null) {
					sb.append(" AND " + field + "="
							+ Utils.formatToSQL(ctx, activeFormId));
				}
			} else if ("DYNAMIC".equals(fType)) {
				logger.info("!!!!!!!!!!!!!!!!   where for dyn filter");
				Method getFiltID = sdh.getBean()
						.getClass().getMethod(
								"getSdiFilter" + axis + "DfiID");

				String fid = null;
				try {
					fid = (String) getFiltID.invoke(sdh.getBean());
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				}
				logger.info("fid: " + fid);
				// The dynamic filter builds its own fragment, which is appended as is after one
				// space. The other branches add " AND " themselves.
				if (fid != null) {
					DynamicFilterBean dfb = new DynamicFilterBean(fid,
							request.getSession());
					DynamicFilterHelper dfiHelper = (DynamicFilterHelper) BasicHelper
							.factory(dfb);
					DynamicFilter df = dfiHelper.instanciate();
					if (df.canFilter(calcAxis)) {
						sb.append(" ").append(
								df.getWhereConditions(request, ctx, axis,
										calcAxis, field));
					} else {
						logger.warn("Filter " + df
								+ " cannot filter axis " + calcAxis);
					}
				} else {
					logger.warn("null filter ID");
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Returns the numeric SQL literal for a filter bound.
	 * 
	 * @throws NumberFormatException
	 *             if the value is not a number
	 */
	private static String toSqlNumber(Object value) {
		// Parsing the bound keeps anything but a number out of the SQL. For example, " 12.50 "
		// gives "12.50" and "1E+3" gives "1000".
		return new BigDecimal(String.valueOf(value).trim()).toPlainString();
	}

}
