/*
 * Splits phone number strings into a known prefix and the remaining digits. strip does the work,
 * and stripPrefix and stripNumber each pick one slot of its result. Both return an empty string
 * when the input is null or empty.
 */
package nz.co.valvavio.mynlapp.infrastructure.helpers;

import android.text.TextUtils;

public class PhoneNumberHelper {

    /**
     * The first entry that fits wins, so an entry that starts with an earlier one would never be
     * chosen.
     */
    public static final String[] PHONE_PREFIXES =  {"020", "021", "022", "024", "025", "026", "027", "028", "029", "03", "04", "06", "07", "09", "+64", "0508", "0800"};

    public static boolean isValidPhonePrefix(String number) {
        if(TextUtils.isEmpty(number)){
            return false;
        }
        for(String prefix: PHONE_PREFIXES) {
            if(number.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public static String stripPrefix(String number){
        String[] strippedNumber = strip(number);
        if(strippedNumber != null && strippedNumber.length > 0){
            return strippedNumber[0];
        }
        return "";
    }

    public static String stripNumber(String number){
        String[] strippedNumber = strip(number);
        if(strippedNumber != null && strippedNumber.length > 1){
            return strippedNumber[1];
        }
        return "";
    }

    public static String[] strip(String number) {
        if(TextUtils.isEmpty(number)){
            return null;
        }
        if(number.startsWith("+64")) {
            // Example: +6421123456 becomes 021123456, then matches 021, giving [021, 123456], so
            // in strip the +64 entry never matches.
            number = number.replaceAll("^\\+64", "0");
        }
        // With no match the result is an empty prefix and the whole number.
        String[] strippedNumber = {"",number};
        for(String prefix: PHONE_PREFIXES) {
            if(number.startsWith(prefix)) {
                strippedNumber[0] = prefix;
                strippedNumber[1] = number.substring(prefix.length());
                break;
            }
        }
        return strippedNumber;
    }

}
