/*
 * Process-wide singleton holding a set of LibraryVersion entries, created lazily through
 * double-checked locking on the volatile instance field. getLibraryVersions returns a read-only
 * view of the shared set, so callers see any later additions but cannot modify it themselves.
 */
package app.versioninfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryRegistry {
    private static volatile LibraryRegistry instance = null;
    private final Set<LibraryVersion> libraryVersions = new HashSet<>();

    LibraryRegistry() {
    }

    public static LibraryRegistry getInstance() {
        if (instance == null) {
            synchronized (LibraryRegistry.class) {
                if (instance == null) {
                    instance = new LibraryRegistry();
                }
            }
        }
        return instance;
    }

    Set<LibraryVersion> getLibraryVersions() {
        Set<LibraryVersion> unmodifiableSet;
        synchronized (this.libraryVersions) {
            unmodifiableSet = Collections.unmodifiableSet(this.libraryVersions);
        }
        return unmodifiableSet;
    }
}
