/*
 * Holds one stored composable lambda per destination: twelve with an AnimatedContentScope receiver
 * and eight with a ColumnScope receiver, each taking the destination's NavBackStackEntry. Every
 * lambda ignores both its receiver and the entry and just calls one feature composable with no
 * arguments, so no route argument or saved state reaches those composables through this object.
 * Because the lambdas are vals on an object, each is built once when the object is first used, and
 * every read returns that same instance.
 */
package com.evverel.sfc.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import featureeight.NinthScreen
import featureeight.SixthSheet
import featureeleven.TwelfthScreen
import featurefifteen.EighthSheet
import featurefive.FifthScreen
import featurefive.FifthSheet
import featurefive.SeventhScreen
import featurefour.FourthScreen
import featurefourteen.FourthSheet
import featurenine.TenthScreen
import featureone.FirstScreen
import featureone.SeventhSheet
import featureseven.EighthScreen
import featuresix.SixthScreen
import featureten.EleventhScreen
import featurethirteen.SecondSheet
import featurethirteen.ThirdSheet
import featurethree.ThirdScreen
import featuretwelve.FirstSheet
import featuretwo.SecondScreen

// Content of the navigation graph's destinations: screens are shown inside an
// AnimatedContentScope, bottom sheets inside a ColumnScope.
public object SfcNavGraphKt {
  /**
   * The entry parameter exists only to fit the declared function type; nothing is read from it,
   * here or in any lambda below.
   */
  internal val firstScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { FirstScreen() }

  internal val secondScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { SecondScreen() }

  internal val thirdScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { ThirdScreen() }

  internal val fourthScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { FourthScreen() }

  internal val fifthScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { FifthScreen() }

  internal val sixthScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { SixthScreen() }

  /**
   * SeventhScreen comes from the same featurefive package as FifthScreen and FifthSheet, so the
   * val numbering does not follow the package names.
   */
  internal val seventhScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { SeventhScreen() }

  internal val eighthScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { EighthScreen() }

  internal val ninthScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { NinthScreen() }

  internal val tenthScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { TenthScreen() }

  internal val eleventhScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { EleventhScreen() }

  internal val twelfthScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { TwelfthScreen() }

  /**
   * The ColumnScope receiver is unused, so FirstSheet gets no Column-specific modifier such as
   * weight.
   */
  internal val firstSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
      { FirstSheet() }

  internal val secondSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
      { SecondSheet() }

  internal val thirdSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
      { ThirdSheet() }

  internal val fourthSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
      { FourthSheet() }

  internal val fifthSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
      { FifthSheet() }

  internal val sixthSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
      { SixthSheet() }

  internal val seventhSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
      { SeventhSheet() }

  /**
   * EighthSheet, like every sheet here, is called with no parameters and receives nothing from
   * this lambda.
   */
  internal val eighthSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
      { EighthSheet() }
}
