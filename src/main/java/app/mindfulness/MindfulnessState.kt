/*
 * Holds the screen state, which starts in loading with no head and an empty, nullable item list.
 */
package app.mindfulness

import app.content.MindfulnessItem

public data class MindfulnessState(
    val loading: kotlin.Boolean = true,
    val head: MindfulnessItem? = null,
    val items: kotlin.collections.List<MindfulnessItem>? = emptyList<MindfulnessItem>(),
)
