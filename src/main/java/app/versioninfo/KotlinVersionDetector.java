/*
 * Reports the Kotlin standard library version as a string, or null when the KotlinVersion class
 * cannot be loaded at runtime.
 */
package app.versioninfo;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class KotlinVersionDetector {
    @Nullable
    public static String getKotlinVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
