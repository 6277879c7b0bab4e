package com.vellarix.crfmobile.petsclub.views

import android.os.Bundle
import androidx.activity.compose.setContent
import app.pet.ui.Content

/**
 * The pets club: the compose navigation of app.pet.ui (home with the customer's pets, register,
 * profile, edit, pet pass). Its callers (the club, the navigator) pass nothing, so it opens on the
 * home; the pets onboarding is reached from there.
 */
class PetsClubActivity : PetsClubActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content(onboarding = false)
        }
    }
}
