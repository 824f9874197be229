package vn.sytavo.gamesdk.features.auth;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * VN phone helpers built on libphonenumber. Every public method normalizes its input first.
 */
public class PhoneUtils {
    private static final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private static final String REGION_VN = "VN"; // only VN is used for internal normalization

    /** Normalizes a phone number to the VN dialing form (starting with 0) */
    public static String normalize(String phone) {
        // Null becomes an empty string instead of throwing.
        if (phone == null) return "";
        // Removes whitespace, hyphens and dots, so "+84 96-123.4567" becomes "+84961234567".
        String p = phone.trim().replaceAll("[\\s\\-\\.]", "");
        // "+84961234567" becomes "0961234567".
        if (p.startsWith("+84")) p = "0" + p.substring(3);
        // A bare 84 prefix is rewritten only at exactly 11 characters, so "84961234567" becomes
        // "0961234567". Other lengths are kept as they are.
        if (p.startsWith("84") && p.length() == 11) p = "0" + p.substring(2);
        return p;
    }

    /** Checks the number against the VN region */
    public static boolean isValidPhone(String phone) {
        if (phone == null || phone.isEmpty()) return true; // empty input is allowed
        try {
            String p = normalize(phone);
            Phonenumber.PhoneNumber pn = phoneUtil.parse(p, REGION_VN);
            return phoneUtil.isValidNumberForRegion(pn, REGION_VN);
        } catch (NumberParseException e) {
            // Unparseable input is only a warning and does not block sending
            return true;
        }
    }

    /** Returns the E.164 form (+84...) */
    public static String formatE164(String phone) {
        // "0961234567" formats as "+84961234567". If parsing fails, the normalized text is
        // returned unchanged.
        String p = normalize(phone);
        try {
            Phonenumber.PhoneNumber pn = phoneUtil.parse(p, REGION_VN);
            return phoneUtil.format(pn, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (Exception e) {
            return p;
        }
    }

    /** Returns the national form without spaces (096xxxx) */
    public static String formatNational(String phone) {
        String p = normalize(phone);
        try {
            Phonenumber.PhoneNumber pn = phoneUtil.parse(p, REGION_VN);
            // National format with all spaces removed. If parsing fails, the normalized text is
            // returned.
            return phoneUtil.format(pn, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                    .replaceAll("\\s+", "");
        } catch (Exception e) {
            return p;
        }
    }

    /** Converts to a local VN number starting with 0 */
    public static String toVNLocal(String phone) {
        String p = normalize(phone);
        if (p.startsWith("+84")) p = "0" + p.substring(3);
        return p;
    }
}
