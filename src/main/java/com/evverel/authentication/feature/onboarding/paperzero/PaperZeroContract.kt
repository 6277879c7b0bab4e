package com.evverel.authentication.feature.onboarding.paperzero

/** What the paper-zero step asks of its view model: the customer accepts or declines paper-zero receipts. */
interface CardSettingsIntent {
    object AcceptConditionsIntent : CardSettingsIntent
    object DeclineIntent : CardSettingsIntent
}

/** The step's states: the choice is taken (being saved), saved, or the save failed. */
interface CardSettingsState {
    object AcceptedState : CardSettingsState
    object ActivatingState : CardSettingsState
    object ErrorState : CardSettingsState
}
