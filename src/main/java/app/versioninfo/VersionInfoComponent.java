/*
 * Implements VersionInfo by joining library versions into one string. The component factory takes
 * the LibraryVersion set from the Firebase container and formats it once at construction, while
 * getVersionInfo appends the registry's entries, reading them again on each call.
 */
package app.versioninfo;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class VersionInfoComponent implements VersionInfo {
    private final String versions;
    private final LibraryRegistry registry;

    VersionInfoComponent(Set<LibraryVersion> libraryVersions, LibraryRegistry registry) {
        this.versions = formatVersions(libraryVersions);
        this.registry = registry;
    }

    public static Component<VersionInfo> component() {
        return Component.builder(VersionInfo.class).add(Dependency.setOf(LibraryVersion.class)).factory(container -> new VersionInfoComponent(container.setOf(LibraryVersion.class), LibraryRegistry.getInstance())).build();
    }

    /**
     * Writes name/version pairs separated by single spaces with no trailing space, in the set's
     * iteration order: a set holding a 1.0 and b 2.0 can give "a/1.0 b/2.0".
     */
    private static String formatVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion version = iterator.next();
            sb.append(version.getLibraryName());
            sb.append('/');
            sb.append(version.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public String getVersionInfo() {
        // An empty registry adds no separator; otherwise a single space joins the container
        // versions and the registry versions.
        if (this.registry.getLibraryVersions().isEmpty()) {
            return this.versions;
        }
        return this.versions + " " + formatVersions(this.registry.getLibraryVersions());
    }
}
