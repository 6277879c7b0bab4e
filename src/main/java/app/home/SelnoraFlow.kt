package app.home

import app.prefs.PreferenceStore

/**
 * Consumes a pending Selnora flag stored in [PreferenceStore].
 *
 * Only one flag is consumed per call: "SELNORA_GIVEN" wins over
 * "SELNORA_ACCEPTED", which wins over "SELNORA_RETURNED".
 * Only the given flag triggers the callback, with the stored sub-cheque value.
 */
class SelnoraFlow(
    private val localCache: PreferenceStore,
) {
    /**
     * @param lambda invoked with the stored "SELNORA_GIVEN_SUBCHEQUE" value when the given flag is set.
     * @return the preference key that was consumed, or null when nothing was pending.
     */
    fun consumePendingSelnora(
        lambda: (originalCheque: String?) -> Unit,
    ): String? {
        val given = localCache.getBoolean("SELNORA_GIVEN", defaultValue = false)
        // Each flag is read only when the ones before it are unset, so at most one of the three is
        // true.
        val accepted = !given && localCache.getBoolean("SELNORA_ACCEPTED", defaultValue = false)
        val returned = !given && !accepted && localCache.getBoolean("SELNORA_RETURNED", defaultValue = false)

        if (!given && !accepted && !returned) return null

        // The callback runs before the sub-cheque key is removed, so if it throws, the value is
        // kept for the next call.
        if (given) {
            lambda(localCache.getString("SELNORA_GIVEN_SUBCHEQUE"))
            localCache.remove("SELNORA_GIVEN_SUBCHEQUE")
        }

        val consumedKey = when {
            given -> "SELNORA_GIVEN"
            accepted -> "SELNORA_ACCEPTED"
            else -> "SELNORA_RETURNED"
        }
        // Only the winning key is removed; any lower-priority flag stays set and is consumed on a
        // later call.
        localCache.remove(consumedKey)
        return consumedKey
    }
}
