package dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.binding2.DialogConditionsClusterBinding

/**
 * The conditions of the club's cluster coupons (young, over 65, large family): its button opens the
 * page of the card that gives them, the close icon dismisses it.
 */
class CardInfoDialog(context: Context, private val cardUrl: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogConditionsClusterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.couponsButton.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cardUrl)))
            dismiss()
        }
    }
}
