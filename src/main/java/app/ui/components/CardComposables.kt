/*
 * Holds fixed composable previews of a card icon and of CardItem rendered with hard-coded
 * CardSummary values. Each private anonymous object wraps one @Composable Content function, and a
 * public val exposes it as a no-argument composable lambda. The three card variants differ only in
 * status text, status icon and whether the settings row shows, and their click handler does
 * nothing.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import app.billing.model.CardSummary

import com.evverel.sfc.AppDrawables

object CardComposables {
    /**
     * A null content description makes screen readers skip the icon, and Color.Unspecified leaves
     * the drawable's own colours untinted.
     */
    private val CardIcon = object {
        @Composable
        fun Content() = Icon(painterResource(AppDrawables.ic_card), null, tint = Color.Unspecified)
    }

    /**
     * Active status with the settings row shown; this is the only variant that passes true.
     */
    private val ActiveCardUnlocked = object {
        @Composable
        fun Content() = CardItem(
                card = CardSummary(
                        "50060874888901",
                        "549821******8110",
                        "...8110",
                        "Titular",
                        "Activa",
                        "2020-05-10",
                        "2024-05-10",
                        AppDrawables.ic_card_brand,
                        AppDrawables.ic_status_active
                ),
                showSettingsRow = true,
                onCardSettingsClick = {}
        )
    }

    /**
     * Same card values as ActiveCardUnlocked, but the settings row is hidden.
     */
    private val ActiveCardLocked = object {
        @Composable
        fun Content() = CardItem(
                card = CardSummary(
                        "50060874888901",
                        "549821******8110",
                        "...8110",
                        "Titular",
                        "Activa",
                        "2020-05-10",
                        "2024-05-10",
                        AppDrawables.ic_card_brand,
                        AppDrawables.ic_status_active
                ),
                showSettingsRow = false,
                onCardSettingsClick = {}
        )
    }

    /**
     * Uses the "Bloqueada" status text with the blocked status icon, and the settings row is
     * hidden.
     */
    private val BlockedCard = object {
        @Composable
        fun Content() = CardItem(
                card = CardSummary(
                        "50060874888901",
                        "549821******8110",
                        "...8110",
                        "Titular",
                        "Bloqueada",
                        "2020-05-10",
                        "2024-05-10",
                        AppDrawables.ic_card_brand,
                        AppDrawables.ic_status_blocked
                ),
                showSettingsRow = false,
                onCardSettingsClick = {}
        )
    }

    /**
     * These public lambdas let callers render the previews without reaching the private objects.
     */
    val previewCardIcon = @Composable { CardIcon.Content() }

    val activeUnlockedCardPreview = @Composable { ActiveCardUnlocked.Content() }

    val activeLockedCardPreview = @Composable { ActiveCardLocked.Content() }

    val blockedCardPreview = @Composable { BlockedCard.Content() }
}
