package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A [Modifier.Element] that provides a single [ModifierLocal] element to the rest of the
 * modifier chain in which it is present.
 * @param T The ModifierLocal's type
 *
 * An instance of [ModifierLocalProvider] provides a [ProvidableModifierLocal]. Content within the
 * modifier chain can obtain the value by using [current][ModifierLocalReadScope.current] in
 * [ModifierLocalConsumer].
 */
@Stable
interface ModifierLocalProvider<T> : Modifier.Element {
    /**
     * The key that uniquely identifies the [ModifierLocal] that this [ModifierLocalProvider]
     * is providing.
     */
    val key: ProvidableModifierLocal<T>

    /**
     * The public API that the [ModifierLocal] provides. When a [ModifierLocalConsumer]
     * accesses [ModifierLocalReadScope.current] with a matching [key], the [value]
     * will be returned.
     */
    val value: T
}
