/*
 * Contract for supplying one string that describes library versions.
 */
package app.versioninfo;

public interface VersionInfo {
    String getVersionInfo();
}
