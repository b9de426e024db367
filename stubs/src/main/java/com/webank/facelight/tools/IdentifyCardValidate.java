// Stand-in for the WeBank face verification SDK (com.webank.facelight): no camera or verification
// server is available here; checks a mainland resident ID number locally.
package com.webank.facelight.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IdentifyCardValidate {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Returns the number itself when it is a valid 18-character ID (17 digits, a real birth date
     * not in the future, and the right check character); otherwise a message saying what is wrong.
     */
    public static String validate_effective(String id) {
        if (id == null || !id.matches("\\d{17}[0-9X]")) {
            return "ID number must be 17 digits followed by a digit or X";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            format.setLenient(false);
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date())) {
                return "birth date is in the future";
            }
        } catch (ParseException e) {
            return "birth date is not valid";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
            return "check character does not match";
        }
        return id;
    }
}
