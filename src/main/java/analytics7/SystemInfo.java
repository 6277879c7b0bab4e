/*
 * Records OS details at construction: a fixed platform name, release version with SDK level,
 * kernel version, build id and display language.
 */
package analytics7;

import android.os.Build;

import java.io.Serializable;
import java.util.Locale;

public class SystemInfo implements Serializable {

    private String platform;
    private String releaseVersion;
    private String kernelVersion;
    private String buildId;
    private String displayLanguage;

    public SystemInfo(){

        this.platform = "ANDROID";
        // Combines the release with the API level, so release "13" with SDK 33 gives "13 (33)".
        // Event uses this as its OS version.
        String releaseVersion = String.format("%s (%s)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);

        this.releaseVersion = releaseVersion;
        this.kernelVersion = System.getProperty("os.version");
        this.buildId = Build.ID;
        this.displayLanguage = Locale.getDefault().getDisplayLanguage();

    }

    public String getPlatform() {
        return platform;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }
}
