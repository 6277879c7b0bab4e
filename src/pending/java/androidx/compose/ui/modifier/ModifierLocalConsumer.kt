package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A [Modifier.Element] that may read [values][ModifierLocal] assigned by [ModifierLocalProvider]
 * modifiers higher in the modifier chain. This consumer will be re-invoked when any of the
 * [values][ModifierLocal] provided change.
 *
 * When a new [ModifierLocalProvider] is added to a [Modifier], each [Modifier.Element] in the chain
 * is re-invoked so that it may process the new provider. If an element wants to avoid unnecessary
 * processing in that scenario, the [ModifierLocalReadScope.current] function can be used to inspect
 * whether a particular [ModifierLocal] is provided and its value and decide whether it needs to
 * process the current state of the modifier local.
 */
@Stable
interface ModifierLocalConsumer : Modifier.Element {

    /**
     * This callback fires whenever a [value][ModifierLocal] that should be read
     * has been updated or has been invalidated (is no longer provided). The receiver scope passed
     * is a [ModifierLocalReadScope] whose [ModifierLocalReadScope.current] can be used to read
     * values provided by [ModifierLocalProvider]s in the modifier chain.
     *
     * If [provider values][ModifierLocalProvider.value] for values read by this consumer
     * changed only in a modifier chain that comes after this one, this consumer will not be
     * notified.
     */
    fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}
