/*
 * Turns pointer gestures into boolean callbacks: a press reports true once it ends, and a long
 * press reports false.
 */
package com.vellarix.crfmobile.hypercustomization.views

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapGestureHandler(private val onPressedChange: (Boolean) -> Unit) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // On a long press, false arrives while the pointer is still down, and true follows when it
        // lifts or is cancelled.
        detectTapGestures(
            onPress = {
                tryAwaitRelease()
                onPressedChange(true)
            },
            onLongPress = { notifyTap(onPressedChange, it) }
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun notifyTap(
        onPressedChange: (Boolean) -> Unit,
        offset: Offset
    ) {
        onPressedChange(false)
    }
}
