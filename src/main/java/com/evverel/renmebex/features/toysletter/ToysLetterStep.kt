/*
 * Three fixed letter-flow steps; being sealed, a when over them needs no else branch.
 */
package com.evverel.renmebex.features.toysletter

sealed interface ToysLetterStep {
    data object FirstStep : ToysLetterStep
    data object SecondStep : ToysLetterStep
    data object ThirdStep : ToysLetterStep
}
