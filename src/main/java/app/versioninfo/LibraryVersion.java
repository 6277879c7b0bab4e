/*
 * AutoValue value type pairing a library name with its version; of builds the concrete
 * LibraryVersionValue.
 */
package app.versioninfo;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();

    static LibraryVersion of(String libraryName, String version) {
        return new LibraryVersionValue(libraryName, version);
    }
}
