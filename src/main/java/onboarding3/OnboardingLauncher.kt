package onboarding3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vellarix.crfmobile.feature.onboarding.ui.compose.DynamicOnboardingActivity
import com.vellarix.crfmobile.onboarding.views.OnBoardingActivity
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import navigation.OnboardingStep

/**
 * Helper para lanzar el flujo de onboarding (Dynamic UI o Legacy)
 */
class OnboardingLauncher(
    private val remoteConfig: RemoteConfig
) {
    
    /**
     * Lanza la pantalla de onboarding.
     * 
     * @param context Contexto desde el cual lanzar
     * @param step Paso inicial opcional (solo para Legacy)
     * @param extras Extras adicionales para la actividad
     */
    fun launch(
        context: Context,
        step: OnboardingStep? = null,
        extras: Bundle? = null
    ) {
        val intent = createIntent(context, step, extras)
        context.startActivity(intent)
    }

    /**
     * Crea el Intent para lanzar el onboarding.
     */
    fun createIntent(
        context: Context,
        step: OnboardingStep? = null,
        extras: Bundle? = null
    ): Intent {
        // The remote flag is read each time an intent is built, so a change in remote config takes
        // effect on the next launch.
        val intent = if (remoteConfig.getBoolean(RemoteConfigKey.DYNAMIC_NEWACCESS_ENABLED.remoteName)) {
            Intent(context, DynamicOnboardingActivity::class.java)
        } else {
            // Only the legacy screen gets a step; without one it starts at PAPER0.
            Intent(context, OnBoardingActivity::class.java).apply {
                putExtra(
                    "onboardingStep",
                    step ?: OnboardingStep.PAPER0
                )
            }
        }
        
        // Caller extras are added last, so a matching "onboardingStep" key in them replaces the
        // default step.
        extras?.let { intent.putExtras(it) }
        return intent
    }
}
