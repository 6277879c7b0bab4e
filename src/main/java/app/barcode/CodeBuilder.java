/*
 * Composes a fixed-layout code from an id and a reference number, stamped with the current time to
 * the minute, and offers a static call that runs a repository update.
 */
package app.barcode;

import com.vellarix.crfmobile.utils.StringUtils;

import java.util.Date;

import app.repository3.AlsavikRepository;

public class CodeBuilder {

    public static String buildCode(String id, String referenceNumber) {

        if (id != null && referenceNumber != null) {
            // When padLeft brings the id to 13 and the reference to 9 characters, the code is
            // 4+16+10+2+13+9+6 = 60 characters long; codes built in different minutes differ by
            // their timestamp.
            return "9999"
                    + "0000000000000000"
                    + DateUtils.formatShortTimestamp(new Date())
                    + "01"
                    + StringUtils.padLeft(id, 13)
                    + StringUtils.padLeft(referenceNumber, 9)
                    + "000299";
        } else {
            return "";
        }

    }

    public static void invokeUpdate() {
        new AlsavikRepository().update();
    }

}
