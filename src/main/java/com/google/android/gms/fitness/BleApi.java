/*
 * Declares an empty deprecated interface with no members to implement.
 */
package com.google.android.gms.fitness;

@Deprecated
public interface BleApi {
}
