/*
 * Turns raw field text into compact keys for comparison: purify lowercases the value and runs it
 * through a fixed chain of Utils calls that drop spaces, accents and punctuation, purifyPhone and
 * purifyAdress run shorter chains, and purifyNumber parses text into the boxed number named by a
 * type string. The methods are static and keep no state.
 */
package com.miriro.frontline.workflow;

import com.miriro.frontline.Utils;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyntaxPurification {

    private static final Log logger = LogFactory.getLog(SyntaxPurification.class);

    public static String purify(String fieldValue) {
        // A null value comes back as null rather than reaching toLowerCase.
        if (fieldValue == null) return null;
        String tmp = fieldValue.toLowerCase();
        tmp = Utils.replace(tmp, " ", "");
        tmp = Utils.removeAccents(tmp);
        // Lowercasing ran first, so the 'and' step also catches 'AND'; with both rules 'A & B' and
        // 'a and b' become the same key: 'a&b' or 'aandb', then 'aetb'.
        tmp = Utils.replace(tmp, "&", "et");
        tmp = Utils.replace(tmp, "and", "et");
        tmp = Utils.replace(tmp, ",", "");
        tmp = Utils.replace(tmp, ":", "");
        tmp = Utils.replace(tmp, "-", "");
        tmp = Utils.replace(tmp, "/", "");
        tmp = Utils.replace(tmp, "'", "");
        tmp = Utils.replace(tmp, ".", "");
        tmp = Utils.replace(tmp, "(", "");
        tmp = Utils.replace(tmp, ")", "");
        tmp = Utils.replace(tmp, "@", "a");
        return tmp;
    }

    public static Date purifyDate(String date) {
        return null;
    }

    public static Object purifyNumber(String number, String type) {
        // The type name matches in any case; an unknown name gives null.
        if (type.equalsIgnoreCase("integer")) {
                return Integer.parseInt(number);
        } else if (type.equalsIgnoreCase("double")) {
                return Double.parseDouble(number);
        } else if (type.equalsIgnoreCase("long")) {
                return Long.parseLong(number);
        } else if (type.equalsIgnoreCase("float")) {
                return Float.parseFloat(number);
        } else {
            return null;
        }
    }

    public static String purifyPhone(String phone) {
        String tmp = Utils.formatPhone(phone);
        tmp = Utils.replace(tmp, " ", "");
        tmp = Utils.replace(tmp, ".", "");
        tmp = Utils.replace(tmp, "-", "");
        return tmp;

    }

    public static String purifyAdress(String ad1, String ad2, String ad3){
        String tmp = ad1 + ad2 + ad3;
        tmp = tmp.toLowerCase();
        tmp = Utils.replace(tmp, " ", "");
        tmp = Utils.replace(tmp, ",", "");

        tmp = Utils.replace(tmp, ".", "");

        tmp = Utils.replace(tmp, "-", "");

        return tmp;
    }
}
