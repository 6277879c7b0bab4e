/*
 * Builds a numeric reference: the prefix 983, the last nine characters of the left-padded number,
 * and a check digit in which digits at odd zero-based positions weigh 3 and the others weigh 1.
 */
package app.barcode;

import com.vellarix.crfmobile.utils.StringUtils;

public class ChecksumGenerator {

    private static String computeCheckDigit(String referencia) {
        int oddSum = 0;
        int evenSum = 0;

        for (int i = 1; i < referencia.length(); i = i + 2) {
            oddSum += Character.getNumericValue(referencia.charAt(i));
        }
        oddSum *= 3;

        for (int j = 0; j < referencia.length(); j = j + 2) {
            evenSum += Character.getNumericValue(referencia.charAt(j));
        }

        // For "983000000123": odd positions sum to 12, tripled to 36; even positions sum to 14; 10
        // - 50 % 10 = 10, and the final % 10 turns that into 0.
        int result = 10 - (oddSum + evenSum) % 10;
        return String.valueOf(Math.abs(result) % 10);
    }

    public static String generateReference(String num) {
        num = StringUtils.padLeft(num, 9);
        String reference = "983" + num.substring(num.length() - 9, num.length());
        reference += computeCheckDigit(reference);
        return reference;
    }
}
