/*
 * Composable lambdas for personal info: a top bar titled from a string resource, and an empty
 * slot.
 */
package app.personalinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AppTopBar
import com.evverel.sfc.ResourceIds

object PersonalInfoComposables {

    val titleContent: (@Composable () -> Unit) = {
        TitleText.render()
    }
    object TitleText {

        @Composable
        fun render() {
            AppTopBar.TopBar(stringResource(ResourceIds.personalInfoTitle))
        }
    }

    val emptyContent: (@Composable () -> Unit) = {
        EmptyContent.render()
    }
    object EmptyContent {

        /**
         * Draws nothing, for places where a content slot must still be filled.
         */
        @Composable
        fun render() {
        }
    }


}
