/*
 * Renders four fixed consents, all initially accepted, as a column of cards whose acceptance can
 * be toggled. The list lives in one remembered MutableState. Each card's toggle callback rebuilds
 * the list through readConsents and writeConsents, and the newly written value drives
 * recomposition. Card 1 also receives a click handler that does nothing.
 */
package app.consent5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme

object ConsentContentLambda {

    /**
     * One consent entry; id decides which entries a toggle updates and which card variant is
     * drawn.
     */
    data class ConsentItem(
        val id: Int,
        val title: String,
        val description: String,
        val isAccepted: Boolean
    )

    /**
     * State access goes through these helpers so the toggle functions stay extension calls on the
     * state holder.
     */
    private fun readConsents(consents: MutableState<List<ConsentItem>>): List<ConsentItem> = consents.value

    private fun MutableState<List<ConsentItem>>.writeConsents(value: List<ConsentItem>) {
        this.value = value
    }

    private fun MutableState<List<ConsentItem>>.onConsentToggled(consent: ConsentItem, isChecked: Boolean) {
        // Builds a new list instead of mutating the old one. Every entry whose id matches gets
        // isChecked, and the others are kept as they are. Example: toggling id 2 off on four
        // accepted items leaves 1, 3 and 4 accepted and 2 rejected. If isChecked already matches,
        // the new list equals the old one, so the default structural policy triggers no
        // recomposition.
        writeConsents(readConsents(this).map { existing ->
            if (consent.id == existing.id) {
                existing.copy(isAccepted = isChecked)
            } else {
                existing
            }
        })
    }

    /**
     * Same id-based update as onConsentToggled; it is the toggle handler for every card except id
     * 1.
     */
    private fun MutableState<List<ConsentItem>>.onConsentToggledSecondary(consent: ConsentItem, isChecked: Boolean) {
        writeConsents(readConsents(this).map { existing ->
            if (consent.id == existing.id) {
                existing.copy(isAccepted = isChecked)
            } else {
                existing
            }
        })
    }

    /**
     * No-op passed as the first card's click handler.
     */
    private fun emptyAction() {}

    /**
     * Composable que despliega una lista de consentimientos, permitiendo aceptarlos o rechazarlos.
     *
     * @see ConsentItem
     */
    @Composable
    fun Content() {

        // Remembered so toggles survive recomposition; otherwise the list would be rebuilt with
        // every entry accepted.
        val consents = remember { mutableStateOf(listOf(
            ConsentItem(
                id = 1,
                title = "Resumen Consentimiento 1",
                description = "Al continuar, aceptas nuestros [Términos de Servicio](https://www.tienda.example/condiciones-generales-de-compra/mas-info/) y [Política de Privacidad](https://www.tienda.example/condiciones-generales-de-compra/mas-info/). " +
                        "Puedes gestionar tus preferencias en [Configuración](https://www.tienda.example/condiciones-generales-de-compra/mas-info/).",
                isAccepted = true
            ),
            ConsentItem(
                id = 2,
                title = "Resumen Consentimiento 2",
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                isAccepted = true
            ),
            ConsentItem(
                id = 3,
                title = "Resumen Consentimiento 3",
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                isAccepted = true
            ),
            ConsentItem(
                id = 4,
                title = "Resumen Consentimiento 4",
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                isAccepted = true
            )
        )) }

        Column(
            modifier = Modifier
                .padding(AppTheme.spacing.contentPadding)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // The entry with id 1 also gets a click handler; the others get only a toggle.
            readConsents(consents).forEach { consent ->
                if (consent.id == 1) {
                    // Toggle callbacks are remembered per consent value, so changing isAccepted
                    // gives that card a new callback while unchanged entries reuse theirs.
                    ConsentCard(
                        title = consent.title,
                        description = consent.description,
                        isAccepted = consent.isAccepted,
                        onClick = ::emptyAction,
                        onToggle = remember(consent) { { checked: Boolean -> consents.onConsentToggled(consent, checked) } }
                    )
                } else {
                    ConsentCard(
                        title = consent.title,
                        description = consent.description,
                        isAccepted = consent.isAccepted,
                        onToggle = remember(consent) { { checked: Boolean -> consents.onConsentToggledSecondary(consent, checked) } }
                    )
                }
            }
        }
    }
}
