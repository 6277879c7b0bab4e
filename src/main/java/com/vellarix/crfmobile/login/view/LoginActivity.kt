package com.vellarix.crfmobile.login.view

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.view.isVisible
import app.binding2.ActivityLoginBinding
import com.vellarix.crfmobile.home.view.HomeActivity
import login.presenter.BaseLoginPresenter
import login.presenter.DefaultLoginPresenter
import login.view.contract.BaseLoginView
import login.view.contract.FeedbackView
import app.message.MessageView
import onboarding3.OnboardingLauncher

/**
 * Hosts the login: the step fragments [DefaultLoginPresenter] picks, in the content frame under
 * the header. A finished login opens home.
 */
class LoginActivity : HiltActivityBase(), BaseLoginView {

    lateinit var presenter: DefaultLoginPresenter

    lateinit var onboardingLauncher: OnboardingLauncher

    private lateinit var binding: ActivityLoginBinding

    private lateinit var header: LoginHeaderView

    private var advancedLogin = false
    private var selectedChannel: String? = null
    private var contactValue: String? = null
    private var userEmail: String = ""

    /** What the OTP step shows in its description: where the code was sent. */
    val descriptionArg: String get() = contactValue.orEmpty()

    /** The loading and message feedback the login steps give through the activity. */
    val feedbackView: FeedbackView = object : FeedbackView, MessageView by this@LoginActivity {
        override fun setLoadingVisible(visible: Boolean) {
            if (visible) showLoading() else hideLoading()
        }

        override fun showFeedback(message: String) = this@LoginActivity.showMessage(message)

        override fun onDone() = hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        header = LoginHeaderView(binding.toolbar, binding.toolbarLogo)
        binding.toolbarClose.setOnClickListener { finish() }
        if (savedInstanceState == null) {
            // The onboarding's "Create account" opens the login on its registration step.
            if (intent.getBooleanExtra("isRegister", false)) presenter.getLoginData().next = "REGISTER"
            presenter.attachView(this)
        }
    }

    override fun goToFragment(listener: BaseLoginPresenter.Orchestrator, fragment: BaseLoginFragment, isBack: Boolean, tag: String?) {
        fragment.step = listener
        val transaction = supportFragmentManager.beginTransaction()
            .replace(binding.contentFrame.id, fragment, tag)
        // A step reached going back does not stack again.
        if (!isBack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    override fun setToolbarVisible(visible: Boolean) = header.setHeaderVisible(visible)

    override fun setBackButtonVisible(visible: Boolean) {
        binding.toolbarClose.isVisible = visible
    }

    override fun closeLogin() = finish()

    override fun onBackPressed() = super<HiltActivityBase>.onBackPressed()

    fun getHeaderView(): LoginHeaderView = header

    fun getLoginHeader(): LoginHeaderView = header

    fun setHeaderVisible(visible: Boolean) = header.setHeaderVisible(visible)

    fun setAdvancedLogin(isAdvancedLogin: Boolean) {
        advancedLogin = isAdvancedLogin
    }

    fun setSelectedChannel(channel: String?) {
        selectedChannel = channel
    }

    fun getChannelInfo(): String? = selectedChannel

    fun setContactValue(value: String?) {
        contactValue = value
    }

    /** The terms box of the compose login; the channel step goes on only once it is ticked. */
    fun isTermsChecked(): Boolean = termsChecked

    var termsChecked = false

    fun getStoredEmail(): String = userEmail

    fun setUserEmail(email: String) {
        userEmail = email
    }

    override fun showRetry() = retryLogin()

    fun retryLogin() {
        presenter.attachView(this)
    }

    override fun openHome() = finishLogin()

    fun finishLogin() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun dismissKeyboard() {
        val imm = getSystemService(InputMethodManager::class.java)
        currentFocus?.let { imm?.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /** After the access is recovered (check method step), the user signs in with it: the login step. */
    fun openNewAccess() {
        val data = presenter.getLoginData()
        data.currentStep = "CHECK_METHOD_INFO"
        data.next = "LOGIN"
        presenter.nextStep(data, false)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
