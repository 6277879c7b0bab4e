/*
 * Sends Firebase Analytics events for the Pelrevan screens: screen views built from PelrevanRoute
 * paths, button clicks, and loyalty funnel events for challenges, mindfulness, recipes and
 * training. All state lives in the companion object as one FirebaseAnalytics instance and one user
 * id, so initialize must run first. Until it does, every safe call on the null instance is skipped
 * and only the debug log line is written. Each sender builds a Bundle, cleans free text with
 * normalizeText and sanitizeEventName, applies the stored user id again, logs the event and then
 * writes the bundle to Logcat.
 */
package analytics8

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds no instance state; callers use the companion members directly, e.g.
 * PelrevanAnalytics.sendButtonClick(...).
 */
class PelrevanAnalytics {

    companion object AnalyticsEvents {
        /**
         * Null until initialize runs; each use is a safe call, so events logged before that are
         * not sent.
         */
        private var firebaseAnalytics: FirebaseAnalytics? = null
        /**
         * Empty means no id. Only initialize sets it, and only with a non-empty value; nothing
         * here clears it.
         */
        private var userId = ""

        /**
         * Logs a screen_view event whose screen_name is value passed through getScreenName and
         * whose screen_class is the activity's simple class name. Any exception is caught and
         * ignored, so the caller never sees a failure.
         */
        private fun sendScreenView(activity: Activity, value: String, template: String, businessUnit: String) {
            try {
                val bundle = Bundle()
                bundle.putString("p_site_business_unit", businessUnit)
                bundle.putString("screen_name", getScreenName(value))
                bundle.putString("screen_class", activity::class.simpleName)
                // On API levels below 28 the same name is also set through setCurrentScreen; from
                // 28 up only the screen_view event carries it.
                if (Build.VERSION.SDK_INT < 28) {
                    firebaseAnalytics?.setCurrentScreen(activity, getScreenName(value), null)
                }
                // Every sender applies the stored id again before logging, and only when it is
                // non-empty.
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("screen_view", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }

        // Replaces Spanish accented letters with plain ones and spaces with hyphens, then lowercases
        private fun normalizeText(str: String): String {
            val chars = str.toCharArray()
            for (i in chars.indices) {
                // Each character found in the source string is swapped for the character at the
                // same index in the replacement string, so the two strings must keep the same
                // length and order. Example: "Ñandú Rojo" becomes "Nandu-Rojo", then "nandu-rojo".
                // Letters missing from the table, such as "ë", pass through unchanged here.
                val index = "ÁáÉéÍíÓóÚúÑñÜü ".indexOf(chars[i])
                if (index > -1) {
                    chars[i] = "AaEeIiOoUuNnUu-"[index]
                }
            }
            return String(chars).lowercase()
        }

        /**
         * Normalizes the text, then deletes every run of characters other than ASCII letters,
         * digits, "/", "-" and "_". Example: "Reto: 10 Días!" normalizes to "reto:-10-dias!" and
         * ends as "reto-10-dias". Unmapped letters are removed, so "Paëlla" gives "palla", and
         * input made only of punctuation yields an empty string.
         */
        private fun sanitizeEventName(str: String): String {
            return Regex("[^a-zA-Z0-9/\\-_]+").replace(normalizeText(str), "")
        }

        /**
         * Keeps punctuation but turns the hyphens in a "(modo: ...)" suffix back into spaces.
         * Example: "Recetas (Modo: Oscuro)" normalizes to "recetas-(modo:-oscuro)" and is returned
         * as "recetas (modo: oscuro)".
         */
        fun getScreenName(str: String): String {
            return normalizeText(str).replace("-(modo:-", " (modo: ")
        }

        /**
         * Must be called before any sender. An empty userID leaves any id stored earlier in place
         * and sets no id on Firebase.
         */
        fun initialize(context: Context, userID: String) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            if (userID.length > 0) {
                userId = userID
                firebaseAnalytics?.setUserId(userID)
            }
        }

        /**
         * Logs a button_click event whose event_method is the sanitized event text, e.g. "Ver Más"
         * gives "ver-mas".
         */
        fun sendButtonClick(event: String) {
            try {
                val bundle = Bundle()
                bundle.putString("event_origin", "app-manual")
                bundle.putString("event_type", "button/app_external")
                bundle.putString("event_method", sanitizeEventName(event).lowercase())
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("button_click", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }

        /**
         * Turns the route into its path with PelrevanRoute.getActionEvent, passing params through,
         * and sends it as a screen view under the "user_area" business unit. The debug line
         * records only params. Example: ONBOARDING with "2" reports screen_name
         * "/onboarding/pelrevan/step2".
         */
        fun sendRouteEvent(activity: Activity, event: PelrevanRoute, params: String = "") {
            try {
                sendScreenView(activity, PelrevanRoute.getActionEvent(event, params), "", "user_area")
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $params")
            } catch (e: Exception) {
            }
        }

        /**
         * The challenge, mindfulness, recipe and training trackers all log the same
         * "user_loyalty_pelrevan_funnel" event and differ only in event_type and, for some,
         * event_detail.
         */
        fun trackChallengeCompleted(challengeName: String) {
            try {
                val bundle = Bundle()
                bundle.putString("screen_class", "PelrevanActivity")
                bundle.putString("event_type", "loyalty_challenges/completed")
                bundle.putString("event_description", sanitizeEventName(challengeName).lowercase())
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("user_loyalty_pelrevan_funnel", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }

        fun trackChallengeFinished(challengeName: String) {
            try {
                val bundle = Bundle()
                bundle.putString("screen_class", "PelrevanActivity")
                bundle.putString("event_type", "loyalty_challenges/finished")
                bundle.putString("event_description", sanitizeEventName(challengeName).lowercase())
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("user_loyalty_pelrevan_funnel", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }

        fun trackChallengeInscription(challengeName: String) {
            try {
                val bundle = Bundle()
                bundle.putString("screen_class", "PelrevanActivity")
                bundle.putString("event_type", "loyalty_challenges/inscription")
                bundle.putString("event_description", sanitizeEventName(challengeName).lowercase())
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("user_loyalty_pelrevan_funnel", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }

        fun trackChallengeRedeem(challengeName: String) {
            try {
                val bundle = Bundle()
                bundle.putString("screen_class", "PelrevanActivity")
                bundle.putString("event_type", "loyalty_challenges/redeem")
                bundle.putString("event_description", sanitizeEventName(challengeName).lowercase())
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("user_loyalty_pelrevan_funnel", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }

        /**
         * Sets content_group to "content" as a default parameter, which Firebase attaches to
         * events logged after this call. This function has no try block and does not apply the
         * user id.
         */
        fun trackContentGroup() {
            val bundle = Bundle()
            bundle.putString("content_group", "content")
            firebaseAnalytics?.setDefaultEventParameters(bundle)
        }

        fun trackMindfulnessCompleted(videoName: String) {
            try {
                val bundle = Bundle()
                bundle.putString("screen_class", "PelrevanActivity")
                bundle.putString("event_type", "loyalty_mindfulness/completed")
                bundle.putString("event_description", sanitizeEventName(videoName).lowercase())
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("user_loyalty_pelrevan_funnel", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }

        /**
         * The only mindfulness event with event_detail, which is fixed to "select_content".
         */
        fun trackMindfulnessInterest(videoName: String) {
            try {
                val bundle = Bundle()
                bundle.putString("screen_class", "PelrevanActivity")
                bundle.putString("event_type", "loyalty_mindfulness/interest")
                bundle.putString("event_detail", "select_content")
                bundle.putString("event_description", sanitizeEventName(videoName).lowercase())
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("user_loyalty_pelrevan_funnel", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }

        fun trackRecipeCompleted(recipeName: String) {
            try {
                val bundle = Bundle()
                bundle.putString("screen_class", "PelrevanActivity")
                bundle.putString("event_type", "loyalty_recipes/completed")
                bundle.putString("event_description", sanitizeEventName(recipeName).lowercase())
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("user_loyalty_pelrevan_funnel", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }

        /**
         * event_detail takes type exactly as given, while only the recipe name goes through
         * sanitizeEventName.
         */
        fun trackRecipeInterest(recipeName: String, type: String) {
            try {
                val bundle = Bundle()
                bundle.putString("screen_class", "PelrevanActivity")
                bundle.putString("event_type", "loyalty_recipes/interest")
                bundle.putString("event_detail", type)
                bundle.putString("event_description", sanitizeEventName(recipeName).lowercase())
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("user_loyalty_pelrevan_funnel", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }

        fun trackTrainingCompleted(videoName: String) {
            try {
                val bundle = Bundle()
                bundle.putString("screen_class", "PelrevanActivity")
                bundle.putString("event_type", "loyalty_training/completed")
                bundle.putString("event_description", sanitizeEventName(videoName).lowercase())
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("user_loyalty_pelrevan_funnel", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }

        /**
         * Same shape as trackRecipeInterest: type goes into event_detail unchanged.
         */
        fun trackTrainingInterest(videoName: String, type: String) {
            try {
                val bundle = Bundle()
                bundle.putString("screen_class", "PelrevanActivity")
                bundle.putString("event_type", "loyalty_training/interest")
                bundle.putString("event_detail", type)
                bundle.putString("event_description", sanitizeEventName(videoName).lowercase())
                if (userId.length > 0) {
                    firebaseAnalytics?.setUserId(userId)
                }
                firebaseAnalytics?.logEvent("user_loyalty_pelrevan_funnel", bundle)
                Log.d("GoogleAnalytics", "--->setValuesAndSendEvent $bundle")
            } catch (e: Exception) {
            }
        }
    }
}
