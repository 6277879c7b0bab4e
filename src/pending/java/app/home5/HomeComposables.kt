/*
 * Keeps composable lambdas as properties of one singleton object, so callers can pass them as slot
 * content without declaring new functions. Seven of the ten delegate to SavingsScreen, each with a
 * fixed SavingsScreenStates value. The others show a CircularProgressIndicator or a button label.
 */
package app.home5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.StringRes2

object HomeComposables {
    val progressIndicatorLambda: @Composable () -> Unit = {
        CircularProgressIndicator()
    }
    val smallProgressIndicatorLambda: @Composable () -> Unit = {
        CircularProgressIndicator()
    }
    /**
     * The RowScope receiver lets this fill slots that expect Row-scoped content. The label is read
     * through stringResource, so it follows the current configuration's locale.
     */
    val buttonTextLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = StringRes2.buttonText))
    }
    val sectionHeaderLambda: @Composable () -> Unit = {
        SavingsScreen(state = SavingsScreenStates.storeLocation)
    }
    val carouselItemLambda: @Composable () -> Unit = {
        SavingsScreen(state = SavingsScreenStates.isCatalogsModuleVisible)
    }
    val cardLambda: @Composable () -> Unit = {
        SavingsScreen(state = SavingsScreenStates.catalogs)
    }
    val bannerLambda: @Composable () -> Unit = {
        SavingsScreen(state = SavingsScreenStates.showCoupons)
    }
    val titleLambda: @Composable () -> Unit = {
        SavingsScreen(state = SavingsScreenStates.promotionProducts)
    }
    val subtitleLambda: @Composable () -> Unit = {
        SavingsScreen(state = SavingsScreenStates.savings)
    }
    /**
     * Passes the same catalogs state as cardLambda, so both lambdas render identical content.
     */
    val listItemContentLambda: @Composable () -> Unit = {
        SavingsScreen(state = SavingsScreenStates.catalogs)
    }
}
