package com.evverel.authentication.feature.onboarding.requestlocationpermission

/** The customer's answer on the location step. */
interface RequestLocationIntent {
    object GrantPermissionIntent : RequestLocationIntent
    object DenyPermissionIntent : RequestLocationIntent
}

/** The answer as the step acts on it: granted (ask the system for the permission) or denied (go on). */
interface RequestLocationState {
    object GrantedState : RequestLocationState
    object DeniedState : RequestLocationState
}
