package navigation3

import app.navigation2.ActivityNavigator

/**
 * Factory for Navigation2 Feature
 */
object ProductFeatureFactory {
    
    /**
     * Creates a new navigator factory
     */
    fun createProductCallback(): ActivityNavigator.ActivityNavigatorFactory {
        // A new factory is built on every call; nothing is cached.
        return DestinationRouteFactory()
    }
}
