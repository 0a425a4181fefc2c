/*
 * Geocodes beans through the "Geolocalization" service client and stores their latitude, longitude
 * and a geocode status reference ID. The updateObjectGeoCode overloads all end in the first one.
 * It sets fields by reflection on setters named from the first three letters of the SQL table name
 * and then calls the bean's save. updateGeolocalization instead writes the row with a direct
 * UPDATE and skips beans flagged as imported or synchronized. It also consults the shared
 * GoogleGeolocalizationStatus to back off after an over-query-limit reply. Status codes become IDs
 * through the EntGeoCodeStatusID reference list.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.GeolocalizationException;
import com.miriro.frontline.services.addressnormalisation.Address;
import com.miriro.frontline.services.geolocalization.Geolocalization;
import com.miriro.frontline.services.geolocalization.GeolocalizationServiceClient;
import com.google.code.geocoder.model.GeocoderStatus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GeolocalizationHelper {
	private static final Log logger = LogFactory.getLog(GeolocalizationHelper.class);

	/**
	 * Loads the bean by table and ID, then sets its fields through setters named from the table's
	 * three-letter prefix. For example, a table name starting "Ent" leads to setEntLa, setEntLo
	 * and setEntGeoCodeStatusID. A name shorter than three characters makes substring throw.
	 */
	public static void updateObjectGeoCode(FlContext context, String id, String objType, Double latitude, Double longitude, String status) throws FrontlineException,
			AccessDeniedException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, ClassNotFoundException, SecurityException,
			NoSuchMethodException {

		DataDictionary dico = context.getDataDictionary();
		BasicBean basicBean = dico.getTable("sql", objType).getBasicBean(id);

		String radical = objType.substring(0, 3);

		Method setLa = null;
		Method setLo = null;
		Method setStatusID = null;
		Method save = null;

		Class clazz = basicBean.getClass();
		// The coordinate setters are resolved only when both values are present. A result without
		// coordinates therefore updates only the status and leaves the bean's previous coordinates
		// untouched.
		if (latitude != null && longitude != null) {

			// The setters take a primitive float, so the Double values are narrowed with
			// floatValue when invoked below.
			setLa = clazz.getMethod("set" + radical + "La", new Class[] { float.class });
			setLo = clazz.getMethod("set" + radical + "Lo", new Class[] { float.class });
		}
		setStatusID = clazz.getMethod("set" + radical + "GeoCodeStatusID", new Class[] { String.class });
		save = clazz.getMethod("save");

		String statusID = null;

		// A null or empty status is stored as the UNKNOWN_ERROR reference.
		if (StringUtils.isEmpty(status)) {
			statusID = dico.getRefIdByCode("EntGeoCodeStatusID", "UNKNOWN_ERROR");

		} else {
			statusID = dico.getRefIdByCode("EntGeoCodeStatusID", status);
		}

		if (setLa != null && setLo != null) {
			setLa.invoke(basicBean, latitude.floatValue());
			setLo.invoke(basicBean, longitude.floatValue());
		}
		setStatusID.invoke(basicBean, statusID);
		// Persists through the bean's own save; any reflection failure propagates to the caller
		// unchanged.
		save.invoke(basicBean);
	}

	public static void updateObjectGeoCode(FlContext context, BasicBean basicBean, Geolocalization location) throws FrontlineException,
			AccessDeniedException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, ClassNotFoundException, SecurityException,
			NoSuchMethodException {

		// Unpacks the geocoding result into the bean's ID and SQL table name; location must not be
		// null.
		updateObjectGeoCode(context, basicBean.getID(), basicBean.getSqlTableName(), location.getLatitude(), location.getLongitude(), location.getStatus());
	}

	public static void updateObjectGeoCode(FlContext context, BasicBean basicBean) throws IllegalArgumentException, SecurityException, FrontlineException,
			AccessDeniedException, IllegalAccessException, InvocationTargetException, ClassNotFoundException, NoSuchMethodException {

		// Fetches and initializes the service client on every call, then geocodes from the address
		// returned by the bean's method named "getAddress".
		GeolocalizationServiceClient geolocationServiceClient = (GeolocalizationServiceClient) context.getServiceManager().getServiceClient(
				"Geolocalization");
		geolocationServiceClient.initialize();

		updateObjectGeoCode(context, basicBean, geolocationServiceClient.getLatitudeLongitude(basicBean, "getAddress"));
	}

	/**
	 * Same as the previous overload, but geocodes an explicitly supplied address instead of the
	 * bean's own.
	 */
	public static void updateObjectGeoCode(FlContext context, BasicBean basicBean, Address address) throws IllegalArgumentException, SecurityException,
			FrontlineException, AccessDeniedException, IllegalAccessException, InvocationTargetException, ClassNotFoundException, NoSuchMethodException {

		GeolocalizationServiceClient geolocationServiceClient = (GeolocalizationServiceClient) context.getServiceManager().getServiceClient(
				"Geolocalization");
		geolocationServiceClient.initialize();

		updateObjectGeoCode(context, basicBean, geolocationServiceClient.getLatitudeLongitude(address));
	}

	/**
	 * Private entry point that geocodes one fixed enterprise bean in one fixed context through the
	 * reflection path.
	 */
	private static void main(String[] args) throws FrontlineException, AccessDeniedException, IllegalArgumentException, SecurityException, IllegalAccessException,
			InvocationTargetException, ClassNotFoundException, NoSuchMethodException {
		FlContext context = Frontline.getContext("/edealcrm");
		GeolocalizationServiceClient geolocationServiceClient = (GeolocalizationServiceClient) context.getServiceManager().getServiceClient(
				"Geolocation");
		geolocationServiceClient.initialize();

		EnterpriseBean ent = new EnterpriseBean("0000000000081f1a", context);
		updateObjectGeoCode(context, ent, geolocationServiceClient.getLatitudeLongitude(ent, "getAddress"));

	}

	/**
	 * Geolocates the bean and writes its status, longitude and latitude straight into the table,
	 * unless the bean comes from a data import or a synchronization.
	 */
	public static void updateGeolocalization(FlContext context, String sqlTableName, BasicBean basicBean, String longitudeField, String latitudeField)
			throws GeolocalizationException, FlServiceException, FrontlineException {

		// Beans carrying either the import flag or the sync-manager flag are left untouched, with
		// no service call and no row update.
		if (isNotFromDataImport(basicBean) && isNotFromSynchro(basicBean)) {

			Geolocalization location = null;
			FlServiceException e = null;
			// The default status is UNKNOWN_ERROR. It is replaced by the service's error code on
			// failure, then by the location's own status whenever a location comes back.
			String statusCode = GeocoderStatus.UNKNOWN_ERROR.value();
			DataDictionary dico = context.getDataDictionary();
			GeolocalizationServiceClient geolocationServiceClient = null;

			try {
				geolocationServiceClient = (GeolocalizationServiceClient) context.getServiceManager().getServiceClient(
						"Geolocalization");
				geolocationServiceClient.initialize();

			} catch (FrontlineException se) {
				logger.error("The geolocatization service is not available ", se);
				throw new FrontlineException(se.getMessage(), se);
			}

			// The status object is shared process-wide. Within waitingDelay minutes of the last
			// markOverQuota, the call fails fast with OVER_QUERY_LIMIT without contacting the
			// service or touching the row.
			GoogleGeolocalizationStatus googleGeolocalizationStatus = GoogleGeolocalizationStatus.getInstance(context);
			if (!googleGeolocalizationStatus.isTimeToRetry()) {
				throw new GeolocalizationException(GeocoderStatus.OVER_QUERY_LIMIT.value());
			}

			// Once the delay has passed, a still-set over-quota flag is cleared before trying
			// again.
			if (googleGeolocalizationStatus.isOverQuota()) {
				googleGeolocalizationStatus.initialize();
			}

			try {
				location = geolocationServiceClient.getLatitudeLongitude(basicBean, "getAddress");

			} catch (FlServiceException flse) {
				FlServiceError flsError = flse.getError();
				logger.error("ERROR " + flsError.getErrorMessage());
				logger.error("STACK TRACE", flse);
				statusCode = flsError.getErrorCode();
				e = flse;
			}

			statusCode = (location != null) ? location.getStatus() : statusCode;
			// Maps the code to its reference ID, with an empty code again falling back to
			// UNKNOWN_ERROR.
			String statusID = dico.getRefIdByCode("EntGeoCodeStatusID", StringUtils.isEmpty(statusCode) ? GeocoderStatus.UNKNOWN_ERROR.value() : statusCode);

			Connection con = null;
			Statement stmt = null;
			try {
				con = context.getConnection();
				stmt = con.createStatement();
				StringBuffer query = new StringBuffer();
				query.append("UPDATE " + sqlTableName);
				// The status and ID column names come from the table's three-letter prefix, e.g.
				// EntGeoCodeStatusID and EntID for a table starting "Ent". The coordinate column
				// names come from the parameters.
				query.append(" SET " + sqlTableName.substring(0, 3) + "GeoCodeStatusID");
				query.append(" = " + Utils.formatToSQL(context, statusID));

				if (location != null && location.getLatitude() != null && location.getLongitude() != null) {
					query.append(" , " + longitudeField);
					query.append(" = " + Utils.formatToSQL(context, location.getLongitude()));
					query.append(" , " + latitudeField);
					query.append(" = " + Utils.formatToSQL(context, location.getLatitude()));

				} else {
					// Without coordinates, both columns are set to NULL so that a failed geocode
					// does not leave stale coordinates behind.
					query.append(" , " + longitudeField);
					query.append(" = NULL");
					query.append(" , " + latitudeField);
					query.append(" = NULL");
				}

				query.append(" WHERE " + sqlTableName.substring(0, 3) + "ID = " + Utils.formatToSQL(context, basicBean.getID()));
				logger.debug("query=" + query.toString());

				// The values are already inlined through Utils.formatToSQL, so the prepared
				// statement runs with no bound parameters.
				PreparedStatement prep = con.prepareStatement(query.toString());
				// Execute the query.
				prep.executeUpdate();
				prep.close();

			} catch (SQLException sqle) {
				// SQL errors are rethrown with only their message.
				throw new FrontlineException(sqle.getMessage());

			} finally {
				// Closing is best-effort: any exception from close is ignored so it cannot mask
				// the outcome above.
				try {
					stmt.close();
				} catch (final Exception ex) {}

				try {
					con.close();
				} catch (final Exception ex) {}
			}

			// Reached only after the row has been written. A captured service error with a non-OK
			// status is then rethrown. An over-query-limit status first marks the shared status,
			// so the next calls within the delay fail fast, and raises GeolocalizationException;
			// any other code raises FlServiceException.
			if (e != null && !GeocoderStatus.OK.value().equals(statusCode)) {
				logger.error(e);

				if (!GeocoderStatus.OVER_QUERY_LIMIT.value().equals(statusCode)) {
					throw new FlServiceException(statusCode, e);

				} else {
					googleGeolocalizationStatus.markOverQuota();
					throw new GeolocalizationException(e.getError().getErrorCode(), e);
				}
			}
		}
	}

	private static boolean isNotFromSynchro(BasicBean basicBean) {
		// True when the bean carries no "SaveFromSyncManager" external data.
		return basicBean.getExternalData("SaveFromSyncManager") == null;
	}

	private static boolean isNotFromDataImport(BasicBean basicBean) {
		// True when the bean carries no "fromImportFlag" external data.
		return basicBean.getExternalData("fromImportFlag") == null;
	}
}
