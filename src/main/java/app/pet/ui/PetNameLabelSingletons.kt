/*
 * Holds one shared composable that draws the fixed pet-name label text in a theme color.
 */
package app.pet.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme2.AppColors

object PetNameLabelSingletons {
  val lambda: @Composable () -> Unit = {
    Text("Nombre de tu mascota", color = AppColors.color20)
  }
}
