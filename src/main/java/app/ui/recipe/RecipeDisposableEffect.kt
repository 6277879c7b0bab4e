/*
 * Reports a recipe's title to analytics as completed when Compose disposes the effect that
 * returned this result.
 */
package app.ui.recipe

import analytics8.PelrevanAnalytics as AppAnalytics
import androidx.compose.runtime.DisposableEffectResult
import app.content.RecipeModel

class RecipeDisposableEffect(private val recipe: RecipeModel) : DisposableEffectResult {
    override fun dispose() {
        AppAnalytics.trackRecipeCompleted(recipe.title)
    }
}
