/*
 * Normalises an address through the Amabis RNVP web service when the address text mentions France,
 * and otherwise returns the input unchanged with a "country not covered" verdict. initialize must
 * run first: it stores the context and sets the shared service port by trying a primary URL, then
 * a backup URL, then a fixed third server, each checked with an echo call. getAddressForCompany
 * builds the request option string and calls rnvp2. analyseRnvpResponse then decodes the returned
 * status with AmabisStatus and turns the "key=value||key=value" object list into a main address
 * and optional alternates. The individual variants delegate to the company path.
 */
package com.miriro.frontline.services.addressnormalisation.impl.amabis;

import com.amabis.www.ns_xsd.Service;
import com.amabis.www.ns_xsd.ServiceLocator;
import com.amabis.www.ns_xsd.ServicePortType;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.addressnormalisation.Address;
import com.miriro.frontline.services.addressnormalisation.AddressNormalisationCorrection;
import com.miriro.frontline.services.addressnormalisation.AddressNormalisationService;
import com.miriro.frontline.services.addressnormalisation.AddressNormalisationServiceResponse;
import com.miriro.frontline.services.addressnormalisation.AddressNormalisationStatus;
import com.miriro.frontline.services.addressnormalisation.NormalisedAddress;
import com.miriro.frontline.services.addressnormalisation.NormalisedAddresses;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.StringHolder;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class normalizes address using Amabis 3.0
 * 
 */
public class Amabis3AddressNormalisationServiceImpl extends FlAbstractService implements
        AddressNormalisationService {

    private static final Log logger = LogFactory.getLog(Amabis3AddressNormalisationServiceImpl.class);
    /**
     * Matched against the lowercased toString of the incoming address, so it must stay lowercase.
     */
    private static final String COUNTRY = "france";

    /**
     * Read by getLastErrorCode and getLastErrorMessage; in this class only clearError assigns
     * them, resetting both to empty strings.
     */
    String lastErrorCode = "";
    String lastErrorMessage = "";
    /**
     * Sent to Amabis as the "imputation" value in the general options, so it stays empty until
     * setCustomerID is called.
     */
    String customerID = "";
    /**
     * Port set by initialize and used by getAddressForCompany, so normalising before initialize
     * has no port to call.
     */
    ServicePortType service;
    FlContext context = null;
    /**
     * Holds the user key for the request options and the three endpoint URLs that initialize tries
     * in turn.
     */
    Hashtable serviceParams = new Hashtable();

    /**
     * Creates the service with its default parameters
     * 
     */
    public Amabis3AddressNormalisationServiceImpl() {
        // These defaults stay in place unless something replaces them; only "amabisUserKey" is
        // read, in the request options.
        serviceParams.put("userID", "YOUR_USER_ID");
        serviceParams.put("amabisUserKey", "YOUR_USER_KEY");
    }

    /**
     * @see com.miriro.frontline.services.addressnormalisation.AddressNormalisationService#getAPIInfo()
     */
    public String getAPIInfo() {
        return "version 3.0";
    }

    /**
     * @see com.miriro.frontline.services.addressnormalisation.AddressNormalisationService#getProviderId()
     */
    public String getProviderId() {
        return "Amabis";
    }

    /**
     * @see com.miriro.frontline.services.addressnormalisation.AddressNormalisationService#getProviderInfo()
     */
    public String getProviderInfo() {
        return "Amabis RNVP Web Service";
    }

    /**
     * @see com.miriro.frontline.services.addressnormalisation.AddressNormalisationService#getAddressForCompany(Address,
     *      String)
     */
    public AddressNormalisationServiceResponse getAddressForCompany(Address addressToNormalize, String options)
            throws FlServiceException {
        logger.debug(addressToNormalize.toString().toLowerCase() + "");
        // The test is a substring match on the whole lowercased text, so "France" in any field
        // sends the address down the French path.
        if (addressToNormalize.toString().toLowerCase().contains(COUNTRY)) {
            logger.debug("We work with French address");
            StringHolder errStatut = new StringHolder();
            StringHolder listAddress = new StringHolder();
            // With key K and customer id C this yields "clef=K,imputation=C".
            String optGen = "clef=" + serviceParams.get("amabisUserKey") + ",imputation=" + getCustomerID();
            String adressToNormalizeStr = addressToNormalize.getAdressToNormalize();
            String separateur = addressToNormalize.getSeparator();
            try {
                // errStatut and listAddress are output holders: rnvp2 fills the first with the
                // fixed-position status string and the second with the encoded object list.
                service.rnvp2(adressToNormalizeStr, separateur, options, optGen, errStatut, listAddress);
            } catch (RemoteException e) {
                throw new FlServiceException(e);
            }
            try {
                // Any parsing failure, including a status string too short to index, is wrapped in
                // FlServiceException here.
                return analyseRnvpResponse(addressToNormalize, errStatut, listAddress);
            } catch (Exception e) {
                throw new FlServiceException(e);
            }
        } else {
            logger.debug("We work not with French address");
            // The input is copied unchanged and used both as the main address and as the only
            // alternate.
            AddressNormalisationServiceResponse anr = new AddressNormalisationServiceResponse();
            anr.setStatus(AddressNormalisationStatus.OK);
            anr.setCorrectionType(AddressNormalisationCorrection.COUNTRY_NOT_COVERED);
            NormalisedAddress normalisedAddress = new NormalisedAddress();
            normalisedAddress.setAddress1(addressToNormalize.getAddress1());
            normalisedAddress.setAddress2(addressToNormalize.getAddress2());
            normalisedAddress.setAddress3(addressToNormalize.getAddress3());
            normalisedAddress.setZipCode(addressToNormalize.getZipCode());
            normalisedAddress.setCity(addressToNormalize.getCity());
            anr.addMainAddress(normalisedAddress);
            NormalisedAddresses addresses = new NormalisedAddresses();
            addresses.add(normalisedAddress);
            anr.setAlternateAddresses(addresses);
            return anr;
        }
    }

    /**
     * @see com.miriro.frontline.services.addressnormalisation.AddressNormalisationService#getAddressForCompany(Address)
     */
    public AddressNormalisationServiceResponse getAddressForCompany(Address addressToNormalize)
            throws FlServiceException {

        // minmaj becomes "Non" only when the UpperCase option equals the string "true"; its
        // fallback "Oui" never matches, so an absent option keeps "Oui".
        String minmaj = "Oui";
        if (getOption("UpperCase", "Oui").equals("true")) {
            minmaj = "Non";
        }
        // With every option at its default this gives
        // "scoremini=50,distinction=28,typscorenom=1,type=A,niveau=3,longueur=38,minmaj=Oui,ordre=P,objets=STATUT/ERRSTR/LADR/CIR:38/ADR4/ADR5/CPX/LIBPOSCDX:32/NATREFISO2,format=D".
        // The extra "+" before AnalysisLevel is a unary plus with no effect. AddressSize is read
        // again in analyseRnvpResponse to build the "CIR" key, so both reads must agree.
        String options = "scoremini=" + getOption("MinimumScore", 50) + ",distinction="
                + getOption("Distinction", 28) + ",typscorenom=1,type=A,niveau="
                + +(getOption("AnalysisLevel", 3)) + ",longueur=" + (getOption("AddressSize", 38))
                + ",minmaj=" + minmaj
                + ",ordre=P,objets=STATUT/ERRSTR/LADR/CIR:" + getOption("AddressSize", 38) + "/ADR4/ADR5/CPX/"
                + "LIBPOSCDX:32/NATREFISO2,format=D";

        return getAddressForCompany(addressToNormalize, options);
    }

    /**
     * @see com.miriro.frontline.services.addressnormalisation.AddressNormalisationService#getAddressForIndividual(Address,
     *      String)
     */
    public AddressNormalisationServiceResponse getAddressForIndividual(Address addressToNormalize, String options)
            throws Exception {
        // Individuals are handled exactly like companies, with the caller's options passed on as
        // they are.
        return getAddressForCompany(addressToNormalize, options);
    }

    /**
     * @see com.miriro.frontline.services.addressnormalisation.AddressNormalisationService#getAddressForIndividual(Address)
     */
    public AddressNormalisationServiceResponse getAddressForIndividual(Address addressToNormalize) throws FlServiceException {
        // This passes an empty option string instead of the defaults built by the single-argument
        // company method.
        String options = "";
        return getAddressForCompany(addressToNormalize, options);
    }

    /**
     * 
     * @see com.miriro.frontline.services.addressnormalisation.AddressNormalisationService#getCustomerID()
     * 
     * @return the customer id
     */
    public String getCustomerID() {
        return customerID;
    }

    /**
     * @see com.miriro.frontline.services.addressnormalisation.AddressNormalisationService#setCustomerID(String)
     */
    public void setCustomerID(String id) {
        customerID = id;
    }

    /**
     * @see com.miriro.frontline.services.FlService#initialize(FlContext)
     */
    public void initialize(FlContext context) throws FlServiceException {

        // The context is saved first, before the getOption calls below.
        this.context = context;

        // Both URLs come from options with a null fallback, so either may be null when
        // setServiceEndpointAddress is called.
        serviceParams.put("server1", getOption("Url", null));
        serviceParams.put("server2", getOption("BackupUrl", null));
        // A fixed third endpoint, tried after both configured URLs have failed.
        serviceParams.put("server3", "http://sw3.amabis.com:5100");

        Service serviceLocator = new ServiceLocator();

        String retrn = null;

        // server 1
        ((ServiceLocator) serviceLocator).setServiceEndpointAddress((String) serviceParams.get("server1"));
        // A ServiceException from getService, or a RemoteException from the echo test, moves on
        // to the next server.
        try {
            service = serviceLocator.getService();

            try {
                retrn = service.echo("[Test with server 1]", 0);
            } catch (RemoteException re) {
                throw new ServiceException(re);
            }
            logger.info("[Connection with server 1 " + (String) serviceParams.get("server1") + " OK] : "
                    + retrn);

        } catch (ServiceException e) {
            logger.error("[Connection with server 1 KO] goto server 2 : ", e);

            // server 2
            ((ServiceLocator) serviceLocator).setServiceEndpointAddress((String) serviceParams.get("server2"));
            try {
                service = serviceLocator.getService();

                try {
                    retrn = service.echo("[Test with server 2]", 0);
                } catch (RemoteException re) {
                    throw new ServiceException(re);
                }
                logger.info("[Connection with server 2 " + (String) serviceParams.get("server2") + " OK] : "
                        + retrn);

            } catch (ServiceException e2) {
                logger.error("[Connection with server 2 KO] goto server 3 : ", e2);

                // server 3
                ((ServiceLocator) serviceLocator).setServiceEndpointAddress((String) serviceParams
                        .get("server3"));
                try {
                    service = serviceLocator.getService();

                    try {
                        retrn = service.echo("[Test with server 3]", 0);
                    } catch (RemoteException re) {
                        throw new ServiceException(re);
                    }
                    logger.info("[Connection with server 3 " + (String) serviceParams.get("server3") + " OK] : "
                            + retrn);

                } catch (ServiceException e3) {
                    // This last attempt calls getService again on the same locator without
                    // changing its endpoint, which is still the third server's URL.
                    logger.error("[Connection with server 3 " + (String) serviceParams.get("server3")
                            + " KO] goto default server : ", e3);

                    try {
                        service = serviceLocator.getService();

                        try {
                            retrn = service.echo("[Test with default server]", 0);
                        } catch (RemoteException re) {
                            // Unlike the earlier levels, a failed echo here becomes
                            // FlServiceException, which the ServiceException catch below does not
                            // handle, so it propagates out of initialize.
                            throw new FlServiceException(re);
                        }
                        logger.info("[Connection with default server OK] : " + retrn);

                    } catch (ServiceException e4) {
                        // A ServiceException at this level is only logged, so initialize can
                        // return normally without a working port.
                        logger.error("[Connection with default server KO]", e4);
                    }
                }
            }
        }
    }

    /**
     * @see com.miriro.frontline.services.FlService#terminate()
     */
    public void terminate() throws FlServiceException {
        // nothing
    }

    /**
     * @see com.miriro.frontline.services.FlAbstractService#getLastErrorCode()
     */
    public Object getLastErrorCode() {
        return lastErrorCode;
    }

    /**
     * @see com.miriro.frontline.services.FlAbstractService#getLastErrorMessage()
     */
    public String getLastErrorMessage() {
        return lastErrorMessage;
    }

    /**
     * @see com.miriro.frontline.services.FlService#getServiceStatus()
     */
    public String getServiceStatus() {
        // Always reports a null status.
        return null;
    }

    /**
     * Clear the last error code and message
     */
    private void clearError() {
        // Private helper that resets both error fields to empty strings.
        lastErrorCode = "";
        lastErrorMessage = "";
    }

    /**
     * Analyse Amabis' response
     * 
     * @param addressToNormalize
     *            the address sent to Amabis
     * @param errStatut
     *            StringHolder
     * @param listAddress
     *            StringHolder
     * @return the normalisation response
     * @throws Exception
     */
    public AddressNormalisationServiceResponse analyseRnvpResponse(Address addressToNormalize,
                                                                   StringHolder errStatut, StringHolder listAddress)
            throws Exception {

        AddressNormalisationServiceResponse anr = new AddressNormalisationServiceResponse();

        // Turns the object list into a map keyed by object name; an empty object list gives an
        // empty map, and every lookup below then returns null.
        Hashtable objDesc = decompose(listAddress.value);

        String statut = errStatut.value;
        // ERRSTR carries the alternate addresses and LADR their codes; both are needed below to
        // build alternates.
        String otherAddresses = (String) objDesc.get("ERRSTR");
        String otherAddressesCodes = (String) objDesc.get("LADR");

        // debug
        logger.debug("AnalyseAmabisResponse: statut " + statut);
        logger.debug("AnalyseAmabisResponse: error code:" + lastErrorCode);
        logger.debug("AnalyseAmabisResponse: error msg:" + lastErrorMessage);
        logger.debug("AnalyseAmabisResponse: other Addresses:" + otherAddresses);
        logger.debug("AnalyseAmabisResponse: other Addresses codes:" + otherAddressesCodes);

        // AmabisStatus reads fixed-position fields: "statut" is characters 0–1, and
        // "type_anomalie" is characters 3–4, the same slice taken into realCorrection below. A
        // field the string is too short to hold keeps the value "NONE".
        AmabisStatus amabisStatus = AmabisStatus.factory(statut);

        logger.debug("analyseRnvpResponse: Amabis Status : " + amabisStatus);

        // Status
        String realStatus = amabisStatus.getValueForElement("statut");

        // correction type
        logger.debug("analyseRnvpResponse: realStatus:" + realStatus);

        // OK maps to OK, AV to UNKNOWN and RE to KO; any other value, including "NONE", leaves the
        // response status unset.
        if (realStatus.equals("OK")) {
            anr.setStatus(AddressNormalisationStatus.OK);
        } else if (realStatus.equals("AV")) {
            anr.setStatus(AddressNormalisationStatus.UNKNOWN);
        } else if (realStatus.equals("RE")) {
            anr.setStatus(AddressNormalisationStatus.KO);
        }

        // StringUtils.substring clamps to the string length, so a short status yields a shorter or
        // empty string instead of throwing.
        String realCorrection = StringUtils.substring(statut, 3, 5);
        logger.debug("analyseRnvpResponse: realCorrection:" + realCorrection);
        // charAt(3) throws when the status is shorter than four characters, and
        // getAddressForCompany wraps that as FlServiceException.
        char realCorrectionChar = statut.charAt(3);

        // The first anomaly letter picks the correction type; for example, "CP" at positions 3–4
        // gives COUNTRY_CORRECTION. A letter with no case leaves the correction type unset.
        switch (realCorrectionChar) {
            case 'B':
                anr.setCorrectionType(AddressNormalisationCorrection.BUILDING_RESIDENCE);
                break;
            case 'C':
                if (realCorrection.equals("CI")) {
                    anr.setCorrectionType(AddressNormalisationCorrection.IMPORTANT_CORRECTION);
                } else if (realCorrection.equals("CP")) {
                    anr.setCorrectionType(AddressNormalisationCorrection.COUNTRY_CORRECTION);
                } else {
                    // Any "C" code other than "CI" or "CP", such as "CX", is treated as multiple
                    // corrections.
                    anr.setCorrectionType(AddressNormalisationCorrection.MULTIPLE_CORRECTIONS);
                }
                break;
            case 'G':
                anr.setCorrectionType(AddressNormalisationCorrection.NO_CITY_RECOGNITION);
                break;
            case 'H':
                anr.setCorrectionType(AddressNormalisationCorrection.COUNTRY_NOT_COVERED);
                break;
            case 'N':
                anr.setCorrectionType(AddressNormalisationCorrection.STREET_PROBLEM);
                break;
            case 'O':
                anr.setCorrectionType(AddressNormalisationCorrection.OK);
                break;
            case 'V':
                anr.setCorrectionType(AddressNormalisationCorrection.STREET_UNKNOWN);
                break;
            case 'W':
                anr.setCorrectionType(AddressNormalisationCorrection.NUMBER_PROBLEM);
                break;
            case 'X':
                anr.setCorrectionType(AddressNormalisationCorrection.CEDEX);
                break;
            default:
                break;
        }

        logger.debug("analyseRnvpResponse: avant normalised address");
        NormalisedAddress normalisedAddress = new NormalisedAddress();
        // Only a rejected address (status RE) echoes the input; OK, AV or an unset status all take
        // the fields Amabis returned.
        if (AddressNormalisationStatus.KO.equals(anr.getStatus())) {
            normalisedAddress.setAddress1(addressToNormalize.getAddress1());
            normalisedAddress.setAddress2(addressToNormalize.getAddress2());
            normalisedAddress.setAddress3(addressToNormalize.getAddress3());
            normalisedAddress.setZipCode(addressToNormalize.getZipCode());
            normalisedAddress.setCity(addressToNormalize.getCity());
        }
        else {
            // The key is built from the same AddressSize option used in the request, so the
            // default reads "CIR38"; the colon in the requested "CIR:38" is absent from the key.
            normalisedAddress.setAddress1((String) objDesc.get("CIR" + getOption("AddressSize", 38)));
            normalisedAddress.setAddress2((String) objDesc.get("ADR4"));
            normalisedAddress.setAddress3((String) objDesc.get("ADR5"));
            normalisedAddress.setZipCode((String) objDesc.get("CPX"));
            // Read under "LIBPOSCDX32", which matches the "LIBPOSCDX:32" object requested in the
            // options.
            normalisedAddress.setCity((String) objDesc.get("LIBPOSCDX32"));
        }
        
        anr.addMainAddress(normalisedAddress);
        
        logger.debug("analyseRnvpResponse: after normalised address");

        // building list of other addresses
        if (StringUtils.isNotEmpty(otherAddresses) && StringUtils.isNotEmpty(otherAddressesCodes)) {
            logger.debug("analyseRnvpResponse: before build address");
            // The last argument is the number of '|' pieces plus one; for example, "A|B" gives 3.
            // It is only passed along for logging.
            NormalisedAddresses alternateAddresses = buildAddressesFromString(otherAddressesCodes, otherAddresses, otherAddresses
                                                                                                                   .split("\\|").length + 1);
            logger.debug("analyseRnvpResponse: after build address");

            logger.debug("AnalyseAmabisResponse: after buildProbabilityFromString");
            anr.setAlternateAddresses(alternateAddresses);
        }

        return anr;
    }

    /**
     * Forge a new NormalisedAddress with one particular address
     * 
     * @param address
     *            String AD: address
     * @param addressCode
     *            the address code
     * @param i
     *            int, only logged
     * @return NormalisedAddress
     */
    private NormalisedAddress buildAddressFromString(String address, String addressCode, int i) {
        logger.debug("buildAddressFromString: starts with [" + addressCode + "," + i + "] ...");
        NormalisedAddress normAddress = new NormalisedAddress();
        // A null or empty code still yields an empty NormalisedAddress, which the caller adds to
        // the list.
        if (addressCode != null && !("".equals(addressCode))) {
            try {
                normAddress.setAddress1(addressCode.replace('/', '|'));
            } catch (Exception e) {
                // nothing
            }
            try {
                normAddress.setFullAddress(address);
            } catch (Exception e) {
                // nothing
            }

            logger.debug("buildAddressFromString: ends...");

        }
        return normAddress;
    }

    /**
     * Build a list of NormalisedAddress's from a string address returned by Amabis
     * 
     * @param otherAddressesCodes
     *            String Concatenation of alternate address codes returned by Amabis computation
     * @param otherAddresses
     *            String Concatenation of alternate address returned by Amabis computation
     * @param nbVolets
     *            int passed on to each built address, only logged
     * @return NormalisedAddresses The list of NormalisedAddress's
     */
    private NormalisedAddresses buildAddressesFromString(String otherAddressesCodes, String otherAddresses, int nbVolets) {
        NormalisedAddresses addresses = new NormalisedAddresses();
        logger.debug("buildAddressFromString: starts with [" + otherAddresses + "," + nbVolets + "] ...");
        if (otherAddresses != null && !("".equals(otherAddresses))) {
            try {
                // separate addresses
                Vector allAddressesCodes = new Vector(Arrays.asList(StringUtils.split(otherAddressesCodes, "||")));
                Vector allAddresses = new Vector(Arrays.asList(StringUtils.split(otherAddresses, '|')));

                Enumeration enAddressesCode = allAddressesCodes.elements();
                int index = 0;
                while (enAddressesCode.hasMoreElements()) {
                    String altAddressCode = (String) enAddressesCode.nextElement();
                    // Codes and addresses are paired by position. If there are more codes than
                    // addresses, get throws, and the catch below keeps only the pairs already
                    // added.
                    String altAddress = (String) allAddresses.get(index);
                    NormalisedAddress normAddress = buildAddressFromString(altAddress, altAddressCode, nbVolets);
                    addresses.add(normAddress);
                    index++;
                }

            } catch (Exception e) {
                // Any failure while splitting or pairing is only logged; the list built so far is
                // still returned.
                logger.error("buildAddressFromString: buildAddressesFromString", e);
            }
        }
        logger.debug("buildAddressFromString: ends with [" + otherAddresses + "," + nbVolets + "] ...");
        return addresses;
    }

    /**
     * Extract the zip code or city field of a returned address
     * 
     * @param zipCity
     *            the ZipCode/City field
     * @param fZipCode
     *            flag to get ZipCode or City
     * @return the ZipCode or City field
     */
    private String stripZipCity(String zipCity, boolean fZipCode) {
        // Splits a "zip then city" field at the first non-digit character; for example, "75001
        // PARIS" gives zip "75001" and city "PARIS".
        int idx = 0;
        String res = "";
        boolean fContinue = true;
        try {
            // idx ends at the first non-digit or at the end of the string, so a field with no
            // leading digits gives an empty zip code.
            while (fContinue && idx < zipCity.length()) {
                char c = zipCity.charAt(idx);
                fContinue = (c <= '9' && c >= '0');
                if (fContinue) {
                    idx++;
                }
            }
            if (fZipCode) {
                res = zipCity.substring(0, idx);
            } else {
                // The character right after the digits is treated as a separator and skipped. If
                // nothing follows the digits, substring throws, and the catch leaves an empty
                // result, as it also does for a null input.
                res = zipCity.substring(idx + 1);
            }
        } catch (Exception e) {
            // nothing
        }

        return res;
    }

    /**
     * Parse an unstructured given string
     * 
     * @param objDesc
     *            string to be parsed
     * @return a parsed Hashtable from the string
     */
    private static Hashtable decompose(String objDesc) {
        Hashtable objData = new Hashtable();
        // An empty input returns an empty table, so every later lookup yields null.
        if (Utils.isEmpty(objDesc)) {
            return objData;
        }
        // Each "||" separates one object; for example, "CPX=75001||ADR4=BAT A" gives CPX → "75001"
        // and ADR4 → "BAT A".
        String[] tab = objDesc.split("\\|\\|");
        for (int i = 0; i < tab.length; i++) {
            // An entry is kept only when its first '=' is at index 2 or later, so keys need at
            // least two characters; a later duplicate key overwrites an earlier one.
            if (StringUtils.indexOf(tab[i], "=") > 1) {
                String obj = StringUtils.substringBefore(tab[i], "=");
                String value = StringUtils.substringAfter(tab[i], "=");
                // The value is everything after the first '=', so any further '=' stays in the
                // value.
                value = StringUtils.replace(value, "||", "|");
                objData.put(obj, value);
            }
        }

        return objData;
    }
}
