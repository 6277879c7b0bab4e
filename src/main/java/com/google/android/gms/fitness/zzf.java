/*
 * Defines four named Feature constants, each at version 1, plus an array gathering them, all built
 * once when the class loads.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.Feature;

public final class zzf {
    public static final Feature a;
    public static final Feature b;
    public static final Feature c;
    public static final Feature d;
    public static final Feature[] e;

    static {
        Feature feature = new Feature("temp_data_point_changelogs", 1L);
        a = feature;
        Feature feature2 = new Feature("temp_session_changelogs", 1L);
        b = feature2;
        Feature feature3 = new Feature("temp_data_source_changelogs", 1L);
        c = feature3;
        Feature feature4 = new Feature("local_no_account_mode", 1L);
        d = feature4;
        // The array order follows the fields a through d and reuses the same instances.
        e = new Feature[]{feature, feature2, feature3, feature4};
    }
}
