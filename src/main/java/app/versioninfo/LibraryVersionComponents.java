/*
 * Builds Firebase components that each contribute one LibraryVersion to the set of LibraryVersion.
 * libraryComponent fixes the version when the component is built; contextualLibraryComponent
 * requires a Context and computes the version from it through the extractor when the container
 * creates the entry.
 */
package app.versioninfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponents {
    public static Component<?> libraryComponent(String libraryName, String version) {
        return Component.intoSet(LibraryVersion.of(libraryName, version), LibraryVersion.class);
    }

    public static Component<?> contextualLibraryComponent(String libraryName, VersionExtractor<Context> extractor) {
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(container -> LibraryVersion.of(libraryName, extractor.extract(container.get(Context.class)))).build();
    }

    public interface VersionExtractor<T> {
        String extract(T obj);
    }
}
