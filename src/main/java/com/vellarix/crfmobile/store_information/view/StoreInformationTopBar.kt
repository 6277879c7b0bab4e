package com.vellarix.crfmobile.store_information.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.billing.ui.TitledTopBar
import com.vellarix.crfmobile.R

/** The store information screen's bar: its title only (the system back closes the screen). */
@Composable
fun StoreInformationTopBar() {
    TitledTopBar(title = stringResource(R.string.store_information_title))
}
