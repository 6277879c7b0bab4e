package app.ui

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lanza una corrutina en el scope del LifecycleOwner de esta vista,
 * esperando [delayMillis] ms y luego ejecutando [block].
 * @return Job? null si no hay LifecycleOwner disponible
 */
fun View.launchDelayedInLifecycle(
    delayMillis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
): Job? {
    // A view that is not yet attached to a lifecycle owner has none, so nothing is scheduled.
    val owner = findViewTreeLifecycleOwner() ?: return null
    // The job is cancelled with the owner's lifecycle, so block never runs after destruction, even
    // mid-delay.
    return owner.lifecycle.coroutineScope.launch(dispatcher) {
        delay(delayMillis)
        block()
    }
}
