package app.analytics

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * Configuration class for managing multiple analytic clients within the application.
 *
 */
class AnalyticConfig private constructor(
    val analyticClients: ConcurrentHashMap<String, AnalyticsClient>,
) {
    /**
     * Builder class for constructing AnalyticConfig instances.
     * *
     * @param context The application context, passed to each client when it is initialized.
     */
    class Builder(
        private val context: Context,
    ) {

        /**
         * Keyed by client name; adding a second client under an existing name replaces the first.
         */
        private val clients: ConcurrentHashMap<String, AnalyticsClient> = ConcurrentHashMap()

        /**
         * Adds an analytics client to the configuration e.g. firebase, google or adobe etc.
         *
         * @param client The analytics client to be added.
         * @param clientName The unique name for the analytics client , default name: "MAIN_CLIENT".
         * @return The Builder instance.
         */
        fun addClient(
            client: AnalyticsClient,
            clientName: String = "MAIN_CLIENT",
        ): Builder {
            // With the default name, repeated calls keep only the last client given.
            clients[clientName] = client
            return this
        }

        /**
         * Builds the AnalyticConfig instance with the attached clients and all initialize clients during building.
         *
         * @throws RuntimeException if no analytics client was added.
         * @return A new AnalyticConfig instance.
         */
        fun build(): AnalyticConfig {
            // A config with no clients could never dispatch, so building fails early.
            if (clients.isEmpty()) {
                throw RuntimeException("AnalyticConfig requires at least one client.")
            }
            // The config holds this same map, so clients added through the builder after build
            // also reach the config, uninitialized.
            val config = AnalyticConfig(analyticClients = clients)
            // execute all client initializations inside builder block
            config.analyticClients.values.forEach { it.initialize(context) }
            // Every client has had initialize called once by this point; an exception from one
            // stops the rest.
            return config
        }
    }
}
