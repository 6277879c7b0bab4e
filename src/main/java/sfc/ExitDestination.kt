package sfc

import android.app.Activity
import android.os.Bundle
import app.binding2.ExitSfcBottomSheetDialogBinding
import app.navigation2.ActivityNavigator
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The "leave the financial card section?" sheet: exit runs the caller's action, cancel and the
 * close icon only dismiss it.
 */
object ExitDestination : ActivityNavigator {

    override fun navigate(context: Activity, extras: Bundle?, actionOne: () -> Unit) {
        val dialog = BottomSheetDialog(context)
        val binding = ExitSfcBottomSheetDialogBinding.inflate(context.layoutInflater)
        dialog.setContentView(binding.root)
        binding.buttonExit.setOnClickListener {
            dialog.dismiss()
            actionOne()
        }
        binding.buttonCancel.setOnClickListener { dialog.dismiss() }
        binding.imageClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
