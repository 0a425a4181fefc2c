package com.miriro.frontline;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.transfer.MiriroMetaData;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@MiriroMetaData
public class ListBean extends BasicBean implements FrontlineLoadable {
    private static final Log logger =  LogFactory.getLog(ListBean.class);

    /**
     * One searchable field of the list. It holds the names, type flags, choices and other search
     * fields used to turn request input into query conditions.
     */
    public static class Field {
        private FlContext context = null;
        private String strName = null;
        private String strFullName = null;
        private String strOtherSearchFields = null;

        private boolean isSubstringSearch = false;

        private int nChoiceType = -1;
        private Vector vectChoices = null;
        private Vector vectTargets = null;

        private String strMvaRefVal = null;

        private boolean isFldMultival = false;
        private String strFldFobSql = null;
        private boolean isFldRef = false;

        private String listCode = null;
        private boolean isEmbedded = false;

        public String getRequestValue(HttpServletRequest request) {
            return this.getRequestValue(request, null);
        }

        /**
         * A non-null suffix is appended to the full name to pick a related parameter, such as
         * "$From" or "$To" for range bounds.
         */
        public String getRequestValue(HttpServletRequest request, String suffix) {
            String paramName = suffix == null ? this.strFullName : this.strFullName + suffix;
            FlRequest flRequest = new FlRequest(request);
            return flRequest.getSearchCriteria(paramName, listCode, isEmbedded);
        }

        /**
         * Returns every submitted value for the full name, for fields that accept several
         * selections.
         */
        public String[] getRequestValues(HttpServletRequest request) {
            FlRequest flRequest = new FlRequest(request);
            return flRequest.getSearchCriteriaValues(strFullName, listCode, isEmbedded);
        }

        /**
         * Removes every space, then turns every comma into a dot when the first comma is not the
         * first character. "1 234,50" becomes "1234.50", "1,2,3" becomes "1.2.3", and ",5" is
         * returned unchanged.
         */
        public String simpleDecimalFormat(String dec) {
            String newDec="";

            StringTokenizer token = new StringTokenizer(dec,
                " ");
            while (token.hasMoreTokens()) {
                newDec = newDec + token.nextToken();
            }
            if (newDec.indexOf(',') > 0) {
                newDec = newDec.replace(',', '.');
            }

            return newDec;
        }

        /**
         * Builds this field's search criterion as a String[][]. Returns null when nothing usable
         * was entered. The same criterion is repeated for each other search field and joined with
         * concatQueryOr. When fConsiderDefaultValueForQuery is true, the "Display", "DisplayMin"
         * and "DisplayMax" defaults from getStrDefaultValsList take the place of request values.
         * The ref-table date branch is the exception: it reads only its upper bound from those
         * defaults.
         */
        public String[][] getQuery(final HttpServletRequest pRequest, final boolean fConsiderDefaultValueForQuery) {
            String[][] strResult = (String[][])null;
            HttpSession session = pRequest.getSession();
            // A submitted value equal to this angle-bracketed display text is treated like an
            // empty value and adds no criterion.
            String display = "<" + getDisplay(session) + ">";


            //other search fields, if any
            Vector<String> vectOtherFields = null;
            if (!StringUtils.isEmpty(this.strOtherSearchFields)) {
                // Duplicate entries are dropped and first-seen order is kept, so "A;B;A" becomes
                // A, B.
                Vector<String> allVectOtherFields = new Vector<String>(new LinkedHashSet(Utils.explodeList(this.strOtherSearchFields, ";")));

                // Rejected fields are removed from this copy, while the loop walks the unmodified
                // list, so removals do not shift the indices being iterated.
                vectOtherFields = new Vector<String>(allVectOtherFields);
                for (int i=0; i<allVectOtherFields.size(); i++) {
                    String otherFieldSqlName = (String)allVectOtherFields.elementAt(i);

                    DataDictionary dico = context.getDataDictionary();
                    // An entry may be a path separated by ":". Only its last segment is taken as
                    // the SQL name, so "X:Y" resolves to Y.
                    Vector vect = Utils.explodeList(otherFieldSqlName, ":");
                    otherFieldSqlName = (String)vect.lastElement();
                    FieldBean otherField = null;
                    //in case of Fob
                    if ("Val".equalsIgnoreCase(otherFieldSqlName) && vect.size()>=2) {
                        otherFieldSqlName = (String)vect.elementAt(vect.size()-2);
                        try {
                            // On this path any exception rejects the field. The plain path below
                            // catches only FrontlineException.
                            otherField = dico.getFieldByName(otherFieldSqlName);

                            if (otherField != null) {
                                if (otherField.getFldTabID() != null && otherField.getFldControl() != null) {
                                    otherFieldSqlName = "Ref" + otherField.getFldControl();
                                }
                            }
                        } catch (Exception ex) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("No field corresponding to specified SQL name " + otherFieldSqlName, ex);
                            break;
                        }
                    } else {
                        try {
                            otherField = dico.getFieldByName(otherFieldSqlName);
                        } catch (FrontlineException fe) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("No field corresponding to specified SQL name " + otherFieldSqlName, fe);
                            break;
                        }
                    }

                    if (this.isFldMultival) {
                        try {
                            // The return value is ignored. Only whether this call throws
                            // FieldNotInitializedException decides if the other field is kept.
                            otherField.isFldMultival();
                        } catch (FieldNotInitializedException e) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured while retrieving other field " + otherFieldSqlName + " type "+ this.strName + " and " + otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            ListBean.logger.error("STACK TRACE", e);
                            break;
                        }
                    }
                    // The chain is tested in this order and only the first type that matches this
                    // field is compared. A field that is both date and time is therefore checked
                    // as a date only.
                    if (this.isDate()) {
                        if (!otherField.isDate()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    } else if (this.isTime()) {
                        if (!otherField.isTime()) {
                           vectOtherFields.remove(otherFieldSqlName);
                           ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                           ListBean.logger.error("The field will be ignored");
                           break;
                       }
                    } else if (this.isDecimal()) {
                        if(!otherField.isDouble() || !otherField.isFloat()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    } else if (this.isInteger()) {
                        if(!otherField.isInteger()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                        ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    } else if (this.isString()) {
                        if (!otherField.isString()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    } else if (this.isBoolean()) {
                        if (!otherField.isBoolean()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    } else if (this.isFldRef()) {
                        if (!otherField.isRef()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    }
                }
            }
            // When a ref-table value is set, the typed text is first matched against the ref
            // values table. The field is then tested against the RefID list that match returns,
            // not against the text itself.
            if (this.strMvaRefVal != null) {
                String[][] strQuery = (String[][])null;
                if ((! isDate() ) && (!isTime())) {
                    String[] strValues = getRequestValues(pRequest);
                    if (strValues != null) {
                        // Decimal ref-table fields match the first value exactly. Other non-date
                        // types go through the string patterns below.
                        if (isDecimal()) {
                            // only numeric values are put into the query as they are
                            if ( ("".equals(strValues[0].trim())) || (strValues[0].trim().equals(display)) || !NumberUtils.isNumber(strValues[0].trim()) ) {
                            } else {
                        strQuery = new String[][]{new String[]{this.strName + " = "+  strValues[0]}};

                        if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                            for (int i=0; i<vectOtherFields.size(); i++) {
                                String[][] strAuxiliaryQuery = {
                                    new String[] {vectOtherFields.elementAt(i) + " = " + strValues[0]}
                                    };
                               try {
                                    strQuery = Utils.concatQueryOr(strQuery, strAuxiliaryQuery, null);
                               } catch (FrontlineException fe) {
                                    logger.error("Utils.concatQueryOr. Error", fe);
                               }
                            }

                        }
                            }
                        } else {
                            // The text branch skips an empty value and the display text, but,
                            // unlike the decimal branch, it accepts non-numeric input.
                            if ( ("".equals(strValues[0].trim())) || (strValues[0].trim().equals(display)) ) {
                            } else {

                                if (this.isSubstringSearch) {
                            // Substring search uses two patterns: one for values starting with the
                            // text, and one for a word starting with it after a space. For "ab"
                            // these are "ab%" and "% ab%".
                            strQuery = new String[][]{new String[]{this.strName + " like "+ Utils.formatToSQL(context, strValues[0] + "%")},
                                            new String[]{this.strName + " like "+ Utils.formatToSQL(context, "% " + strValues[0] + "%")}};

                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, strValues[0] + "%")},
                                        new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, "% " + strValues[0] + "%")}
                                    };
                                    try {
                                       strQuery = Utils.concatQueryOr(strQuery, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                       logger.error("Utils.concatQueryOr. Error", fe);
                                    }
                                }
                            }
                        } else {
                            strQuery = new String[][]{new String[]{this.strName + " like "+ Utils.formatToSQL(context, strValues[0] + "%")}};

                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, strValues[0] + "%")}
                                    };
                                    try {
                                        strQuery = Utils.concatQueryOr(strQuery, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                       logger.error("Utils.concatQueryOr. Error", fe);
                                        }
                                }
                            }
                        }
                            }
                        }
                    }
                } else {
                     // Unlike the branch for fields without a ref table, the lower bound here
                     // always comes from the request, even when defaults are requested.
                     Date dtFrom = (Date)null;
                     Date dtTo = (Date)null;
                     String strValue = null;
                     strValue = getRequestValue(pRequest, "$From");
                     // The session-aware parser is tried first. On DateParseException the value is
                     // parsed again with formatFromWeb.
                     if (strValue != null) {
                     try {
                         dtFrom = Utils.formatDateFromWeb(pRequest.getSession(), strValue.toString());
                     } catch (DateParseException dpe) {
                         dtFrom = Utils.formatFromWeb(strValue.toString());
                     }
                     }

                     if(fConsiderDefaultValueForQuery){
                         strValue = (String)getStrDefaultValsList(session).get("DisplayMax");
                         }
                     else{
                         strValue = getRequestValue(pRequest, "$To");
                         }

                     if (strValue != null) {
                         try {
                             dtTo = Utils.formatDateFromWeb(pRequest.getSession(), strValue.toString());
                         } catch (DateParseException dpe) {
                             dtTo = Utils.formatFromWeb(strValue.toString());
                             // Only an upper bound parsed by the fallback gets the end-of-day
                             // adjustment here. One parsed by formatDateFromWeb keeps its own
                             // time.
                             if (dtTo != null) {
                                 Calendar dateTo = Calendar.getInstance();
                                 dateTo.setTime(dtTo);
                                 dateTo.set(Calendar.HOUR, 23);
                                 dateTo.set(Calendar.MINUTE, 59);
                                 dtTo = dateTo.getTime();
                             }
                         }
                     }


                // With both bounds present they sit in the same inner array. With only one bound,
                // a single comparison is built. With neither, strQuery stays null and the ref
                // lookup below is skipped.
                if ( (dtFrom != null) && (dtTo != null) ) {

                    strQuery = new String[][]{
                                    new String[]{this.strName + " >= " + Utils.formatToSQL(context, dtFrom),
                                                         this.strName + " <= " + Utils.formatToSQL(context, dtTo)}
                            };

                } else if (dtFrom != null) {

                    strQuery = new String[][]{
                                    new String[]{this.strName + " >= " + Utils.formatToSQL(context, dtFrom)}
                            };

                } else if (dtTo != null) {

                    strQuery = new String[][]{
                                    new String[]{this.strName + " <= " + Utils.formatToSQL(context, dtTo)}
                            };
                }

                if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                   for (int i=0; i<vectOtherFields.size(); i++) {
                         String[][] strAuxiliaryQuery = (String[][])null;
                       if ( (dtFrom != null) && (dtTo != null) ) {
                           strAuxiliaryQuery = new String[][]{
                                    new String[]{vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, dtFrom),
                                                         vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, dtTo)}
                            };

                         } else if (dtFrom != null) {

                             strAuxiliaryQuery = new String[][]{
                                                new String[]{vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, dtFrom)}
                                        };

                         } else if (dtTo != null) {

                             strAuxiliaryQuery = new String[][]{
                                                new String[]{vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, dtTo)}
                                        };
                         }

                         try {
                             strQuery = Utils.concatQueryOr(strQuery, strAuxiliaryQuery, null);
                         } catch (FrontlineException fe) {
                             logger.error("Utils.concatQueryOr. Error", fe);
                         }

                       }
                     }

                     dtFrom = (Date)null;
                     dtTo = (Date)null;
                     strValue = null;

                }

                if (strQuery != null) {
                    try {
                                    // The RefTabID condition is joined with concatQuery rather
                                    // than concatQueryOr, so every alternative built above applies
                                    // only within this ref table.
                                    strQuery = Utils.concatQuery(new String[][]{new String[]{"RefTabID = " + Utils.formatToSQL(context, strMvaRefVal)}}, strQuery, null);

                         // Only RefID is read from each returned row. Each ID goes through
                         // formatToSQL before it is put into the "in" list.
                         Vector vect = RefValuesBean.listSummary(context, new String[]{"RefID"}, strQuery);

                         if ( (vect != null) &&  (!vect.isEmpty()) ) {
                             Vector vectID = new Vector();
                         for (int i=0; i<vect.size(); i++) {
                             vectID.addElement(Utils.formatToSQL(context, (String)((Hashtable)vect.elementAt(i)).get("RefID")));
                         }

                         // Every matched ID goes into one "containsMoreThan(1)in" clause. With IDs
                         // 4 and 9 this gives a list of the two formatted IDs joined by ", ".
                         strResult = new String[][]{
                                     new String[]{strFullName + " containsMoreThan(1)in (" + Utils.implodeList(vectID, ", ") + ")"}
                                              };

                         if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                 for (int i=0; i<vectOtherFields.size(); i++) {
                                     String[][] strAuxiliaryQuery = {
                                         new String[] {vectOtherFields.elementAt(i) + " containsMoreThan(1)in (" + Utils.implodeList(vectID, ", ") + ")"}
                                     };
                                     try {
                                         strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                     } catch (FrontlineException fe) {
                                         logger.error("Utils.concatQueryOr. Error", fe);
                                     }
                                 }
                             }


                         vectID = null;
                     }
                     vect = null;

                     } catch (Exception ex) {
                         ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured while retrieving ref values IDs");
                         ListBean.logger.error("STACK TRACE", ex);
                     }

                 // This is reached when the user entered a value but no ref value matched, or when
                 // the lookup threw. The "in ('')" clause keeps a restriction on the field, so the
                 // entry still filters instead of vanishing from the query.
                 if (strResult == null) {
                     strResult = new String[][]{
                                    new String[]{strFullName + " in ('')"}
                                        };

                     if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                         for (int i=0; i<vectOtherFields.size(); i++) {
                             String[][] strAuxiliaryQuery = {
                                 new String[] {vectOtherFields.elementAt(i) + " in ('')"}
                             };
                             try {
                                 strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                             } catch (FrontlineException fe) {
                                 logger.error("Utils.concatQueryOr. Error", fe);
                             }
                         }
                     }
                 }
                }
            } else {
                if ((! isDate() ) && (!isTime()) ) {
                    if (isDecimal()) {
                            String valFrom = null;
                    String valTo = null;
                    String strValue = null;

                    // With defaults requested, the bounds come from "DisplayMin" and "DisplayMax"
                    // instead of the "$From" and "$To" request parameters.
                    if(fConsiderDefaultValueForQuery){
                    strValue = (String)getStrDefaultValsList(session).get("DisplayMin");
                    }
                    else{
                    strValue  = getRequestValue(pRequest, "$From");
                    }
                    if (strValue != null) {
                        valFrom = strValue;
                    }
                        if(fConsiderDefaultValueForQuery){
                         strValue = (String)getStrDefaultValsList(session).get("DisplayMax");
                         }
                        else{
                        strValue = getRequestValue(pRequest, "$To");
                        }
                    if (strValue != null) {
                        valTo = strValue;
                    }

                    if ((valFrom != null) && (valTo != null)) {
                        try {
                            // Both bounds are parsed with the session's number format. A
                            // ParseException is swallowed and leaves strResult null, so a bad
                            // bound drops the whole numeric criterion.
                            strResult = new String[][]{new String[]{this.strName + " >= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valFrom)), this.strName + " <= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valTo))}};

                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                               for (int i=0; i<vectOtherFields.size(); i++) {
                                   String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valFrom)), vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valTo))}
                                   };
                                   try {
                                       strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                   } catch (FrontlineException fe) {
                                       logger.error("Utils.concatQueryOr. Error", fe);
                                   }

                               }
                            }
                        } catch (ParseException pe) {
                        }
                    } else if (valFrom != null) {
                        try {
                            strResult = new String[][]{new String[]{this.strName + " >= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valFrom))}};

                                if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                   for (int i=0; i<vectOtherFields.size(); i++) {
                                        String[][] strAuxiliaryQuery = {
                                            new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valFrom))}
                                        };
                                        try {
                                            strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                        } catch (FrontlineException fe) {
                                            logger.error("Utils.concatQueryOr. Error", fe);
                                        }
                                   }
                                }
                        } catch (ParseException pe) {
                        }
                    } else if (valTo != null) {
                        try {
                            strResult = new String[][]{new String[]{this.strName + " <= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valTo))}};
                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valTo))}
                                    };
                                    try {
                                        strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                        logger.error("Utils.concatQueryOr. Error", fe);
                                    }
                                }
                            }

                        } catch (ParseException pe) {
                        }
                    }
                    valFrom = null;
                    valTo = null;
                    strValue = null;
                } else if (isInteger()) {
                    String valFrom = null;
                    String valTo = null;
                    String strValue = null;

                    if(fConsiderDefaultValueForQuery){
                    strValue = (String)getStrDefaultValsList(session).get("DisplayMin");
                    }
                    else{
                    strValue  = getRequestValue(pRequest, "$From");
                    }
                    if (strValue != null) {
                        // This check repeats the enclosing isInteger condition, so any non-null
                        // lower bound is used.
                        if (isInteger()) {
                            valFrom = strValue;
                    }
                    }

                    if(fConsiderDefaultValueForQuery){
                    strValue = (String)getStrDefaultValsList(session).get("DisplayMax");
                    }
                    else{
                    strValue  = getRequestValue(pRequest, "$To");
                    }
                    if (strValue != null) {
                        valTo = strValue;
                    }


                    if ((valFrom != null) && (valTo != null)) {
                        try {
                            // intValue drops any fractional part, so a bound entered as 12.7 is
                            // searched as 12.
                            strResult = new String[][]{new String[]{this.strName + " >= " + Utils.formatToSQL(context, Integer.toString(
                            Utils.formatNumberFromWeb(session, valFrom).intValue())), this.strName + " <= " + Utils.formatToSQL(context, Integer.toString(
                            Utils.formatNumberFromWeb(session, valTo).intValue()))}};
                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, Integer.toString(Utils.formatNumberFromWeb(session, valFrom).intValue())), vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, Integer.toString(Utils.formatNumberFromWeb(session, valTo).intValue()))}
                                    };
                                    try {
                                        strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                        logger.error("Utils.concatQueryOr. Error", fe);
                                    }
                                }
                            }
                        } catch (ParseException pe) {
                        }
                    } else if (valFrom != null) {
                        try {
                            strResult = new String[][]{new String[]{this.strName + " >= " + Utils.formatToSQL(context, Integer.toString(
                            Utils.formatNumberFromWeb(session, valFrom).intValue()))}};
                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, Integer.toString(Utils.formatNumberFromWeb(session, valFrom).intValue()))}
                                    };
                                    try {
                                        strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                        logger.error("Utils.concatQueryOr. Error", fe);
                                    }
                                }
                            }
                        } catch (ParseException pe) {
                        }
                    } else if (valTo != null) {
                        try {
                            strResult = new String[][]{new String[]{this.strName + " <= " + Utils.formatToSQL(context, Integer.toString(
                            Utils.formatNumberFromWeb(session, valTo).intValue()))}};
                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, Integer.toString(Utils.formatNumberFromWeb(session, valTo).intValue()))}
                                    };
                                    try {
                                        strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                        logger.error("Utils.concatQueryOr. Error", fe);
                                    }
                                }
                            }
                        } catch (ParseException pe) {
                        }
                    }
                    valFrom = null;
                    valTo = null;
                    strValue = null;
                } else {
                            String[] strValues= null;

                    if(fConsiderDefaultValueForQuery){
                            String defaultVal = null;



                            // Under defaults, a non-null "Display" value becomes the only search
                            // value. Otherwise the submitted request values are used.
                            defaultVal = (String)getStrDefaultValsList(session).get("Display");

                            if (defaultVal != null) {

                                strValues = new String[1];
                                strValues[0] = defaultVal;
                            }
                    }

                            if (strValues == null){
                               strValues = getRequestValues(pRequest);
                            }

                    if (strValues != null) {
                        // With a choice type set, each submitted value is an index into
                        // vectChoices. The Filter stored under "query" at that index supplies the
                        // criterion, and several selected choices are joined with concatQuery.
                        if (nChoiceType != -1) {
                             for ( int i=0; i<strValues.length;i++ ) {
                                  // Each index is skipped when its value is empty. The
                                  // display-text comparison reads the first value.
                                  if ( ("".equals(strValues[i].trim())) || (strValues[0].trim().equals(display)) ) {
                                 } else {
                                  try {
                                    int n = Integer.parseInt(strValues[i]);

                                    strResult = Utils.concatQuery(strResult, ((Filter)((Hashtable)vectChoices.elementAt(n)).get("query")).getQuery(session, pRequest), null);
                                  } catch (Exception ex) {
                                    // catch silencieux car la valeur selectionnee n'est pas valide
                                  }
                             }
                             }
                        } else if ( (vectTargets == null) || vectTargets.isEmpty() ) {
                            // Fob and ref fields match on the submitted values themselves. Empty
                            // values and the display text are skipped.
                            if ((this.strFldFobSql != null) || (this.isFldRef)) {
                                if (this.isFldMultival) {
                                    String str = "";
                                    String str2 = "";
                                    int idx = 0;
                                    // All non-empty values go into one "contains" list. idx counts
                                    // values already written, so commas appear only between them.
                                    // Values "3", "" and "5" give two formatted entries separated
                                    // by ", ".
                                    for (int i=0; i<strValues.length; i++) {
                                        if ( ("".equals(strValues[i].trim())) || (strValues[i].trim().equals(display)) ) {
                                        } else {
                                            str2 += (idx++==0?"":", ") + Utils.formatToSQL(context, strValues[i]);
                                        }
                                    }
                                    // When every value was empty, no "contains" clause is built
                                    // and strResult stays null.
                                    if (!"".equals(str2)) {
                                        str += this.strFullName + " contains (";
                                        str += str2;
                                        str += ")";

                                        strResult = new String[][]{new String[]{str}};
                                    }
                                    if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                            String str3= "";

                                            str3 += vectOtherFields.elementAt(i) + " contains (";
                                            // Other fields get a "contains" clause only when at
                                            // least one value survived. Otherwise str3 is left
                                            // unused.
                                            if (!"".equals(str2)) {
                                                str3 += str2;
                                                str3 += ")";

                                                String[][] strResultAuxiliary = {new String[]{str3}};
                                               try {
                                                       strResult = Utils.concatQueryOr(strResult, strResultAuxiliary, null);
                                               } catch (FrontlineException fe) {
                                                      logger.error("Utils.concatQueryOr. Error", fe);
                                               }
                                            }
                                         }
                                    }
                                    str = null;

                                } else {
                                    // Single-valued Fob or ref fields get one "=" row per
                                    // non-empty value, rather than a single list.
                                    Vector vect = new Vector();

                                    for (int i=0; i<strValues.length; i++) {
                                       if ( ("".equals(strValues[i].trim())) || (strValues[i].trim().equals(display)) ) {
                                       } else {
                                             vect.addElement(new String[]{this.strFullName + " = " + Utils.formatToSQL(context, strValues[i])});
                                    }
                                    }

                                    if (!vect.isEmpty()) {
                                        strResult = (String[][])vect.toArray(new String[vect.size()][]);
                                    }

                                    vect = new Vector();
                                    if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                            for (int j=0; j<strValues.length; j++) {
                                                if ( ("".equals(strValues[j].trim())) || (strValues[j].trim().equals(display)) ) {
                                                } else {
                                                    vect.addElement(new String[]{vectOtherFields.elementAt(i) + " = " + Utils.formatToSQL(context, strValues[j])});
                                        }
                                            }

                                            if (!vect.isEmpty()) {
                                               try {
                                                strResult = Utils.concatQueryOr(strResult, (String[][])vect.toArray(new String[vect.size()][]), null);
                                               } catch (FrontlineException fe) {
                                                   logger.error("Utils.concatQueryOr. Error", fe);
                                               }
                                            }
                                         }
                                    }

                                }
                            } else if (isString()) {
                              // String fields use only the first submitted value. Later values are
                              // ignored.
                              if ( ("".equals(strValues[0].trim())) || (strValues[0].trim().equals(display)) ) {
                              } else {
                                if (this.isSubstringSearch) {
                                   if (isFldMultival) {
                                       // Multivalued string fields in substring mode are tested
                                       // with "contains" on the formatted value instead of "like"
                                       // patterns.
                                       strResult = new String[][]{new String[]{this.strFullName + " contains (" + Utils.formatToSQL(context, strValues[0]) + ")"}};

                                       if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                            String[][] strAuxiliaryQuery = {
                                                        new String[] {vectOtherFields.elementAt(i) + " contains (" + Utils.formatToSQL(context, strValues[0]) + ")"}
                                            };
                                            try {
                                                strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                            } catch (FrontlineException fe) {
                                                logger.error("Utils.concatQueryOr. Error", fe);
                                            }
                                        }
                                    }
                               } else {
                                        strResult = new String[][]{new String[]{this.strFullName + " like " + Utils.formatToSQL(context, strValues[0] + "%")},
                                               new String[]{this.strFullName + " like " + Utils.formatToSQL(context, "% " + strValues[0] + "%")}};

                                     if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                                String[][] strAuxiliaryQuery = {
                                                     new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, strValues[0] + "%")},
                                                     new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, "% " + strValues[0] + "%")}
                                                };
                                               try {
                                                    strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                               } catch (FrontlineException fe) {
                                                    logger.error("Utils.concatQueryOr. Error", fe);
                                               }
                                        }
                           }
                                  }}

                                  else if (isFldMultival) {
                                                 // Multivalued string fields without substring search
                                                 // are compared with "=" against the value in
                                                 // parentheses.
                                                 strResult = new String[][]{new String[]{this.strFullName + " = (" + Utils.formatToSQL(context, strValues[0])  + ")"}};

                                    if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                       for (int i=0; i<vectOtherFields.size(); i++) {
                                             String[][] strAuxiliaryQuery = {
                                                 new String[] {vectOtherFields.elementAt(i) + " = (" + Utils.formatToSQL(context, strValues[0])  + ")"}
                                             };
                                            try {
                                                strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                            } catch (FrontlineException fe) {
                                               logger.error("Utils.concatQueryOr. Error", fe);
                                            }
                                        }
                                    }
                               } else {
                                         // Plain string search is a prefix match, so "ab" becomes
                                         // "ab%".
                                         strResult = new String[][]{new String[]{this.strFullName + " like " + Utils.formatToSQL(context, strValues[0] + "%")}};

                                    if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                             String[][] strAuxiliaryQuery = {
                                                 new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, strValues[0] + "%")}
                                             };
                                            try {
                                                strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                            } catch (FrontlineException fe) {
                                               logger.error("Utils.concatQueryOr. Error", fe);
                                            }
                                        }
                                    }
                                }


                              }

                            } else if ((isInteger()) || (isDecimal())) {
                               // only numeric values are put into the query as they are
                               if ( ("".equals(strValues[0].trim())) || (strValues[0].trim().equals(display)) || !NumberUtils.isNumber(strValues[0].trim()) ) {
                               } else {
                                    // The value is inserted unquoted, which relies on the isNumber
                                    // check just above.
                                    strResult = new String[][]{new String[]{this.strFullName + " = " + strValues[0]}};


                                if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                      for (int i=0; i<vectOtherFields.size(); i++) {
                              String[][] strAuxiliaryQuery = {
                                  new String[] {vectOtherFields.elementAt(i) + " = " + strValues[0]}
                              };
                              try {
                                  strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                              } catch (FrontlineException fe) {
                                  logger.error("Utils.concatQueryOr. Error", fe);
                              }
                          }
                                  }
                              }
                            } else if (isBoolean()) {
                                // Only "1" or "true" in any letter case adds a criterion, always
                                // "= 1". Any other value, including "0" or "false", leaves the
                                // field unconstrained.
                                if ( ("1".equals(strValues[0].trim())) || "true".equalsIgnoreCase(strValues[0].trim()) ) {
                                    strResult = new String[][]{new String[]{this.strFullName + " = 1"}};

                                    if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                            String[][] strAuxiliaryQuery = {
                                                new String[] {vectOtherFields.elementAt(i) + " = 1"}
                                            };
                                       try {
                                            strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                       } catch (FrontlineException fe) {
                                           logger.error("Utils.concatQueryOr. Error", fe);
                                      }
                                     }
                                  }
                               }
                            }
                        }
                    }
                }
                } else {
                    Date dtFrom = (Date)null;
                    Date dtTo = (Date)null;
                    String strValue = null;

                    // Here both bounds can come from the defaults, unlike the ref-table date
                    // branch.
                    if(fConsiderDefaultValueForQuery){
                    strValue = (String)getStrDefaultValsList(session).get("DisplayMin");
                    }
                    else{
                    strValue  = getRequestValue(pRequest, "$From");
                    }
                    // As in the ref-table branch, the session-aware parse comes first and
                    // formatFromWeb is the fallback on DateParseException.
                    if (strValue != null) {
                        try {
                            dtFrom = Utils.formatDateFromWeb(pRequest.getSession(), strValue.toString());
                        } catch (DateParseException dpe) {
                            dtFrom = Utils.formatFromWeb(strValue.toString());
                        }
                    }

                    if(fConsiderDefaultValueForQuery){
                    strValue = (String)getStrDefaultValsList(session).get("DisplayMax");
                    }
                    else{
                    strValue  = getRequestValue(pRequest, "$To");
                    }
                    if (strValue != null) {
                        try {
                            dtTo = Utils.formatDateFromWeb(pRequest.getSession(), strValue.toString());
                        } catch (DateParseException dpe) {
                            dtTo = Utils.formatFromWeb(strValue.toString());
                        }
                        // a date upper bound covers the whole day
                        if (isDate() && (dtTo != null)) {
                            Calendar dateTo = Calendar.getInstance();
                            dateTo.setTime(dtTo);
                            dateTo.set(Calendar.HOUR, 23);
                            dateTo.set(Calendar.MINUTE, 59);
                            dtTo = dateTo.getTime();
                        }
                    }

                    // The bounds share one inner array when both are present. With one missing, a
                    // single comparison is built. With neither, no criterion is added.
                    if ( (dtFrom != null) && (dtTo != null) ) {
                        strResult = new String[][]{
                                        new String[]{this.strFullName + " >= " + Utils.formatToSQL(context, dtFrom),
                                                             this.strFullName + " <= " + Utils.formatToSQL(context, dtTo)}
                                };

                        if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                            for (int i=0; i<vectOtherFields.size(); i++) {
                                String[][] strAuxiliaryQuery = {
                                    new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, dtFrom),
                                                  vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, dtTo)}
                                };
                                try {
                                    strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                } catch (FrontlineException fe) {
                                    logger.error("Utils.concatQueryOr. Error", fe);
                                }
                            }
                        }
                    } else if (dtFrom != null) {
                        strResult = new String[][]{
                                        new String[]{this.strFullName + " >= " + Utils.formatToSQL(context, dtFrom)}
                                };

                        if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                            for (int i=0; i<vectOtherFields.size(); i++) {
                                String[][] strAuxiliaryQuery = {
                                    new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, dtFrom)}
                                };
                                try {
                                    strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                } catch (FrontlineException fe) {
                                    logger.error("Utils.concatQueryOr. Error", fe);
                                }
                            }
                        }
                    } else if (dtTo != null) {
                        strResult = new String[][]{
                                        new String[]{this.strFullName + " <= " + Utils.formatToSQL(context, dtTo)}
                                };

                        if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                            for (int i=0; i<vectOtherFields.size(); i++) {
                                String[][] strAuxiliaryQuery = {
                                    new String[] {vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, dtTo)}
                                };
                                try {
                                    strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                } catch (FrontlineException fe) {
                                    logger.error("Utils.concatQueryOr. Error", fe);
                                }
                            }
                        }
                    }

                    dtFrom = (Date)null;
                    dtTo = (Date)null;
                    strValue = null;
                }
            }

            // Null means this field contributes no criterion.
            return strResult;
        }

    }
}
