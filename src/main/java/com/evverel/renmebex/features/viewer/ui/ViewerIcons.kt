/*
 * Supplies two composable icon lambdas built from drawable resources, each stored once in this
 * object and returned by its getter, so every caller receives the same lambda instance.
 */
package com.evverel.renmebex.features.viewer.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evverel.renmebex.R

object ViewerIcons {

    /**
     * Color.Unspecified applies no tint, so the drawable keeps its own colours.
     */
    private val defaultIconLambda: @Composable (() -> Unit) = {
            Icon(
                painter = painterResource(id = R.drawable.viewer_default_icon),
                contentDescription = "",
                tint = Color.Unspecified
            )
        }

    fun getDefaultIcon(): @Composable (()-> Unit) {
       return defaultIconLambda
    }

    /**
     * Differs from the default icon only by its drawable and the fixed 28 dp size; the default
     * icon sets no size modifier.
     */
    private val sizedIconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.viewer_sized_icon),
            contentDescription = "",
            modifier = Modifier.size(28.dp), // Fixed size for this icon
            tint = Color.Unspecified
        )
    }

    fun getSizedIcon(): @Composable (() -> Unit) {
        return sizedIconLambda
    }
}
