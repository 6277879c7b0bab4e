package app.versioninfo;

import android.content.Context;

import v5.q;

public class LibraryVersionComponents {
    /**
     * Registers a fixed name and version; both must be non-null.
     */
    public static v5.c<?> libraryComponent(String libraryName, String version) {
        return v5.c.l(LibraryVersion.of(libraryName, version), LibraryVersion.class);
    }

    /**
     * The version is computed from the Context when the component is built; the extractor must not
     * return null, or construction throws.
     */
    public static v5.c<?> contextualLibraryComponent(String libraryName, VersionExtractor<Context> extractor) {
        return v5.c.m(LibraryVersion.class).b(q.k(Context.class)).f(container -> LibraryVersion.of(libraryName, extractor.extract(container.a(Context.class)))).d();
    }

    public interface VersionExtractor<T> {
        String extract(T obj);
    }
}
