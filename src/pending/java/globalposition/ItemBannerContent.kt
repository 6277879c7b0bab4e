/*
 * A lazy-list item that greets the customer by passing the global position's customer name to
 * displayGreeting.
 */
package globalposition

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.card2.GlobalPosition

class ItemBannerContent(private val globalPosition: GlobalPosition) {
    @Composable
    fun LazyItemScope.Content() {
        displayGreeting(globalPosition.customer.name)
    }
}
