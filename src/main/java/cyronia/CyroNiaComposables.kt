/*
 * Provides three composable lambdas for one screen: a top bar with a title, a row pairing an image
 * with hours text, and a row pairing a phone icon with text that holds a tappable link. They are
 * stored as values rather than declared as functions, so callers can pass them on as composable
 * slots. All visible text comes from string resources, and every text style derives from
 * AppTypography.bodySmallStyle.
 */
package cyronia

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui.components.AppTopBar
import app.ui3.BoldText
import app.ui3.LinkText
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds
import resources.DrawableRes2

object CyroNiaComposables {

    /** Composables in top bar. */
    val titleLambda: @Composable () -> Unit = {
        AppTopBar.TopBar(stringResource(ResourceIds.cyroNiaTitle),
        )
    }

	/** Hours information composables. */
	val hoursLambda: @Composable () -> Unit = {
		Row(
			horizontalArrangement = Arrangement.spacedBy(16.dp),
			verticalAlignment = Alignment.Top,
		) {
			// The image and the BoldText sit side by side, 16dp apart and aligned to the top of
			// the row.
			Image(
				painter = painterResource(AppDrawables.hoursImage),
				contentDescription = "",
			)

			// The full text comes from the resource, and the fragment in boldText is passed
			// separately to mark which part gets emphasis.
			BoldText(
				text = stringResource(ResourceIds.cyroNiaHours),
				boldText = listOf("48h"),
				style = AppTypography.bodySmallStyle
			)
		}
	}

	/** Anticipate payments phone composable.  */
	val phoneLambda: @Composable () -> Unit = {
		Row(
			modifier = Modifier.padding(16.dp),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.Top,
		) {
			// This row has 16dp padding on all sides and 8dp spacing, so it is inset more than the
			// hours row.
			Icon(
				painter = painterResource(DrawableRes2.phoneIcon),
				contentDescription = "",
			)

			// linkStyle is the body span style copied with color20 and bold weight, so the link
			// differs from the surrounding text only in colour and weight.
			LinkText(
				text = stringResource(ResourceIds.cyroNiaPhone),
				boldText = listOf("10:00 a 20:00 de lunes a viernes"),
				linkText = "900 123 456",
				textStyle = AppTypography.bodySmallStyle.toSpanStyle(),
				linkStyle = AppTypography.bodySmallStyle.toSpanStyle().copy(color = AppColors.color20, fontWeight = FontWeight.Bold),
				onClick = ::onPhoneClick
			)
		}
	}

    /**
     * Takes the String that LinkText passes on click, but only writes a fixed info-level log under
     * the tag "CyroNiaScrn".
     */
    private fun onPhoneClick(str: String) {
        Log.i("CyroNiaScrn", "Click in 900 123 456")
    }
}
