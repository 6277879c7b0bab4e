/*
 * Hosts a navigation graph in an activity that is also a Hilt component holder. onCreate runs the
 * base setup, gives the saved-state holder its extras, then finds or adds a NavHostFragment in the
 * container whose id is the binding root's, and sets a three-destination graph on it. The
 * activity's view-model factory is wrapped by Hilt's, so view models are built from the activity's
 * component. Subclasses supply the binding type through BaseBindingActivity.
 */
package com.evverel.authentication.feature.onboarding

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingActivity
import com.evverel.authentication.feature.onboarding.paperzero.PaperZeroConfigurationFragment
import com.evverel.authentication.feature.onboarding.requestlocationpermission.RequestLocationPermissionFragment
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The authentication module's onboarding host: its binding's root holds the navigation host, whose
 * graph is the onboarding's steps (paper zero, then the location permission, then home; the card
 * activation step between them is not in the build). View models come from the app's component.
 */
abstract class BaseNavigation<V : ViewBinding> : BaseBindingActivity<V>(), GeneratedComponentManager<Any> {

    /**
     * Created lazily on first use, after construction; generatedComponent and onCreate share this
     * single instance.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is given the activity's default creation extras only while it reports itself
        // invalid; a holder that is already valid is left untouched.
        componentManager.savedStateHandleHolder.let { if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras) }
        val containerId = binding.root.id
        // After recreation the fragment manager has already restored the host, so the restored one
        // is reused instead of being replaced. commitNow attaches a new host synchronously, so its
        // navController can be used on the next statement. Making it the primary navigation
        // fragment lets it receive back navigation.
        val host = supportFragmentManager.findFragmentById(containerId) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(containerId, it).setPrimaryNavigationFragment(it).commitNow()
            }
        // The graph is built and set on every onCreate, recreation included, and starts at the
        // paper-zero step.
        host.navController.graph = host.navController.createGraph(startDestination = R.id.auth_paper_zero_fragment) {
            fragment<PaperZeroConfigurationFragment>(R.id.auth_paper_zero_fragment) {
                action(R.id.auth_action_paper_zero_configured) { destinationId = R.id.auth_location_fragment }
            }
            fragment<RequestLocationPermissionFragment>(R.id.auth_location_fragment) {
                action(R.id.auth_action_location_next) { destinationId = R.id.auth_home_activity }
            }
            // The last step is an activity destination, so following the location action leaves
            // this host and opens HomeActivity.
            activity(R.id.auth_home_activity) { activityClass = HomeActivity::class }
        }
    }
}
