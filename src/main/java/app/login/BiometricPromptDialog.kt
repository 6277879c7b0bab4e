/*
 * Bottom-sheet dialog that shows the app's own launcher icon, a subtitle and a cancel button,
 * built from a view binding. The view is inflated in init before any other member runs.
 * showSubtitle replaces the subtitle text, and the cancel button closes the sheet.
 */
package app.login

import android.content.Context
import android.view.View
import app.binding2.DialogBiometricBinding
import app.biometric.BiometricCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellarix.crfmobile.R

class BiometricPromptDialog(
	context: Context,
) : BottomSheetDialog(context), View.OnClickListener {
	private var hasError = false

	/**
	 * setupView assigns this from init, so it is already set when showSubtitle or onClick run.
	 */
	lateinit var binding: DialogBiometricBinding

	init {
		setupView()
	}

	constructor(context: Context, biometricCallback: BiometricCallback?) : this(context) {
		setupView()
	}

	private fun setupView() {
		binding = DialogBiometricBinding.inflate(layoutInflater)
		setContentView(binding.root)
		binding.cancelButton.setOnClickListener(this)
		if (hasError) {
			binding.subtitleText.text = context.resources.getString(R.string.fingerprint_prompt_error)
			binding.subtitleText.setTextColor(
				context.resources.getColor(R.color.red_coupon)
			)
		}
		loadAppIcon()
	}

	fun showSubtitle(subtitle: String) {
		binding.subtitleText.text = subtitle
	}

	/**
	 * Reads the icon of this app's own package. On any failure the trace is printed and the logo
	 * keeps its layout default.
	 */
	private fun loadAppIcon() {
		try {
			val packageName = context.packageName
			val packageManager = context.packageManager
			val icon = packageManager.getApplicationIcon(packageName)
			binding.logoImage.setImageDrawable(icon)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Only the cancel button registers this listener, so every click it receives dismisses the
	 * sheet.
	 */
	override fun onClick(v: View?) {
		dismiss()
	}

}
