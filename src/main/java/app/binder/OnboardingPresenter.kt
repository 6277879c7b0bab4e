/*
 * Sets up app-wide font inflation through ViewPump and starts a further service, then opens
 * onboarding from the attached view. attachView runs initApp and resets the client type before
 * checking whether the view is active, so that setup happens even when no launch follows. Only an
 * active view opens the first onboarding step. An Exception thrown during initApp is caught and
 * replaced by starting the connection error screen, and attachView then carries on.
 */
package app.binder

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.utils.error_screens.view.KOGsmErrorActivity
import app.engage.MarketingCloudManager
import app.message.MessageView
import app.repository3.MyAccountManager
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import navigation.OnboardingStep
import onboarding3.OnboardingLauncher
import extras.ExtraKey
import io.github.inflationx.viewpump.ViewPump

class OnboardingPresenter(
    private val onboardingNavigator: OnboardingLauncher
) {

    /**
     * Being lateinit, it must be assigned before attachView, whose reset call otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMyAccountManager: MyAccountManager

    fun attachView(mView: MessageView) {
        initApp()

        mMyAccountManager.resetClientType()

        if (!mView.isActive()) {
            return
        }

        // Prefers the view itself as the launch context, or the activity of a view that is a
        // fragment (the login's steps); only without either is the application context used.
        val activityContext = mView as? Context
            ?: (mView as? Fragment)?.activity
            ?: MainApplication.requireInstance.appContext

        onboardingNavigator.launch(activityContext, OnboardingStep.PAPER0)
    }

    fun initApp() {
        try {
            ViewPump
                .init(
                    ViewPump
                        .builder()
                        .addInterceptor(
                            CalligraphyInterceptor(
                                CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/SourceSansPro-Regular.ttf")
                                    .setFontAttrId(R.attr.fontPath)
                                    .build()
                            )
                        )
                        .build()
                )

            // It runs inside the same try, so a failure here also leads to the error screen, with
            // ViewPump already initialized.
            MarketingCloudManager().startService()
        } catch (e: Exception) {
            MainApplication.requireInstance.appContext.apply {
                val intent = Intent(this, KOGsmErrorActivity::class.java)
                // The application context is not an activity, so launching from it needs NEW_TASK;
                // CLEAR_TASK also removes any activities already in that task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                intent.putExtra(ExtraKey.CONNECTION_ERROR.value(), true)
                intent.putExtra(ExtraKey.HAS_CONNECTION.value(), true)

                MainApplication.requireInstance.appContext.startActivity(intent)
            }
        }
    }
}
