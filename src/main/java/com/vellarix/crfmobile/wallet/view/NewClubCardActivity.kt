package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import app.binding2.NewClubCardBinding
import com.vellarix.crfmobile.R

/**
 * Adding a shared club card (the wallet's add club card row): hosts [ClubCardScanFragment], whose
 * button opens the scanner in club mode; an added card closes this screen.
 */
class NewClubCardActivity : BaseWalletActivityA() {

    private lateinit var binding: NewClubCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewClubCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.content_frame, ClubCardScanFragment()).commit()
        }
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }
}
