/*
 * Builds sample Compose content for previews. One lambda renders a padded IconCard for use as a
 * lazy list item. The other assembles a single active card, held by its holder, with one credit
 * line and a returned receipt, and hands it to CardCarousel. Neither lambda reads shared state, so
 * they can be invoked in any order.
 */
package app.cards2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card2.Card as Card2
import app.card2.CardRole
import app.card2.CardStatus
import app.card2.CreditType
import app.card2.LineOfCredit
import app.card2.ReturnedReceipt
import app.ui.components.IconCard
import com.evverel.sfc.ResourceIds
import resources.DrawableRes2

/**
 * As object properties, both lambdas are created once when the object is first accessed and are
 * then reused on every invocation.
 */
object CardPreviews {
    /**
     * The LazyItemScope receiver means this can only run inside a lazy list item block. The
     * padding adds 24 dp to each side and 16 dp above and below.
     */
    val lazyItemLambda: @Composable LazyItemScope.() -> Unit = {
            val paddingModifier2 = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
            IconCard(
                title = ResourceIds.headerTitle, icon = DrawableRes2.iconRes, modifier = paddingModifier2
            )
        }
    /**
     * Sample data for a single active card, with the second argument to CardCarousel fixed at 1.
     */
    val previewLambda: @Composable () -> Unit = {
        val receipt = ReturnedReceipt(true, "30€")
        val role = CardRole.HOLDER
        val lines = listOf(
            LineOfCredit(
                CreditType.CREDIT,
                10.0,
                7.0,
                12.0,
                receipt
            )
        )
        val status = CardStatus.ACTIVE
        CardCarousel(
            listOf(
                Card2(
                    id = "1",
                    userId = "2",
                    role = role,
                    createdAt = "12-sept-2023",
                    issuingBank = "Fidelity",
                    cardStatus = status,
                    lastSync = "12-sept-2023",
                    nextSync = "12-sept-2023",
                    linesOfCredit = lines,
                )
            ),
            1
        )
    }
}
