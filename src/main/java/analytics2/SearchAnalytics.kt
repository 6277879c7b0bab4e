/*
 * Sends a Firebase "search" event holding the result count and the search term passed through
 * removeAccents and removeInvalidChars. The stored user id is attached first when one exists, and
 * an Exception is swallowed so an analytics failure stays out of the caller's flow.
 */
package analytics2

import android.os.Bundle
import app.coupon2.removeAccents
import app.coupon2.removeInvalidChars
import logging.Logger2 as DebugLogger

class SearchAnalytics : AnalyticsTracker() {

    companion object {

        fun logSearch(searchNumResults: Int, searchTerm: String) {
            try {
                val data = Bundle()

                // The count is sent as an Int, so zero results are still reported.
                data.putInt("search_num_results", searchNumResults)
                data.putString(
                    "search_term",
                    searchTerm.removeAccents().removeInvalidChars()
                )

                val idUser =
                    if (storedUserId.isNotEmpty()) storedUserId else ""
                if (idUser.isNotEmpty()) firebaseAnalytics?.setUserId(storedUserId)

                firebaseAnalytics?.logEvent("search", data)

                DebugLogger.log("--->setValuesAndSendEvent $data")
            } catch (ex: Exception) {
                // analytics failures are ignored
            }
        }
    }
}
