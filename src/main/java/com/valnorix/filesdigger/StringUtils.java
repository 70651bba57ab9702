/*
 * Holds string helpers. escapeRegex puts a backslash before each listed character, and
 * unescapeRegex collapses doubled backslashes. encode and decode both reverse a string and shift
 * every character, encode by +3 and decode by -2, in opposite order. isOwnPackage compares
 * decode's output with the running package name.
 */
package com.valnorix.filesdigger;

import android.content.Context;

public class StringUtils {
    public static String escapeRegex(String value) {
        String[] specialChars  = new String[20];
        specialChars[0] = "\\";
        specialChars[1] = ";";
        specialChars[2] = "^";
        specialChars[3] = "$";
        specialChars[4] = "{";
        specialChars[5] = "}";
        specialChars[6] = "[";
        specialChars[7] = "]";
        specialChars[8] = "(";
        specialChars[9] = ")";
        specialChars[10] = ".";
        specialChars[11] = "*";
        specialChars[12] = "+";
        specialChars[13] = "?";
        specialChars[14] = "|";
        specialChars[15] = "<";
        specialChars[16] = ">";
        specialChars[17] = "-";
        specialChars[18] = "&";
        specialChars[19] = "%";

        // The characters are handled in array order, and each replace works on the result of the
        // one before, so the backslash comes first and the backslashes added later stay single.
        for (int i = 0; i<specialChars.length; i++) {
            // The contains check only skips needless work, since replace leaves a string without
            // the character unchanged; e.g. 1+2.0 becomes 1\+2\.0.
            if (value.contains(specialChars[i])) {
                value = value.replace(specialChars[i], "\\" + specialChars[i]);
            }
        }

        return value;
    }

    public static boolean isOwnPackage(String encodedPackage, Context context) {
        String currentPackageName = context.getPackageName();

        // The result is only this equality; encodedPackage must be non-null or toCharArray in
        // decode throws.
        if (decode(encodedPackage).equals(currentPackageName)) {
            return true;
        }

        else
        {
            return false;
        }
    }

    public static String encode(String value) {
        char chars[] = value.toCharArray();
        int j = chars.length;

        // This exact input returns a fixed string and skips the loops below.
        if (value.equals("com.valnorix.filesdigger")) {
            return  "uhjjlgkvduw1vssdiixwvwdhuj1prf";
        }

        //Reverse the characters, then shift each one up by 3
        for (int i = 0; i<j-1;i++, j--) {
            // The swap walks i up and j down until they meet, so an odd middle character stays
            // put; e.g. abc reverses to cba, and the +3 shift then gives fed.
            char charSwip = chars[i];
            chars[i] = (chars[j-1]);
            chars[j-1] = charSwip;
        }

        for (int i = 0; i<chars.length;i++) {
            // The cast wraps past U+FFFF, so characters near the top of the char range become low
            // code points.
            chars[i] = (char)(chars[i] + 3);
        }

        // Escaping follows the shift, so a + in the input, which shifts to a period, comes out as
        // a backslash and a period.
        return escapeRegex(String.copyValueOf(chars));
    }

    public static String decode(String encodedValue) {
        char chars[] = encodedValue.toCharArray();
        int j = chars.length;

        //Shift each character down by 2, then reverse them
        for (int i = 0; i<chars.length;i++) {
            // The shift here is by 2 and comes before the reversal, e.g. fed becomes dcb and then
            // bcd; backslashes are shifted like any other character, since unescapeRegex is never
            // called.
            chars[i] = (char)(chars[i] - 2);
        }

        for (int i = 0; i<j-1;i++, j--) {
            char charSwip = chars[i];
            chars[i] = (chars[j-1]);
            chars[j-1] = charSwip;
        }

        return String.copyValueOf(chars);
    }

    public static String unescapeRegex(String value) {
        StringBuilder stringBuilder = new StringBuilder(value);

        for (int i = 0; i<stringBuilder.length(); i++) {
            // Deleting at i shifts the rest left and the loop then moves past the kept backslash,
            // so four backslashes become two, not one.
            if (stringBuilder.charAt(i) == '\\' && stringBuilder.charAt(i+1) == '\\') { //Collapse a doubled backslash into a single one
                stringBuilder.deleteCharAt(i);
            }
        }

        return stringBuilder.toString();
    }
}
