/*
 * Shows every legal screen in one content frame. onCreate puts the menu in the frame, and
 * showFragment swaps each page in while recording the swap, so back brings the earlier screen
 * back.
 */
package com.vellarix.crfmobile.my_account.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.binding2.MyAccountLegalBinding
import com.vellarix.crfmobile.R

/** Legal information: the legal menu (LegalSettingsFragment) first, each page it opens over it. */
class MyAccountLegalActivity : MyAccountLegalActivityBase() {

    private lateinit var binding: MyAccountLegalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyAccountLegalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            // Runs only on a fresh start. After recreation the fragment manager restores the menu
            // itself, and adding it again would stack a second copy.
            supportFragmentManager.beginTransaction().add(R.id.content_frame, LegalSettingsFragment.newInstance()).commit()
        }
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    fun updateToolbarTitle(title: String?) = setToolbarTitle(title)

    fun showFragment(fragment: Fragment) {
        // Each page pushes an unnamed back-stack entry, so back undoes the replace and shows what
        // was in the frame before.
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit()
    }
}
