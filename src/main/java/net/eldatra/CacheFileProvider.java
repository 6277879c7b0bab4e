/*
 * Supplies a non-null File that callers use as a cache location.
 */
package net.eldatra;

import androidx.annotation.NonNull;

import java.io.File;

public interface CacheFileProvider {
    @NonNull
    File getFile();
}
