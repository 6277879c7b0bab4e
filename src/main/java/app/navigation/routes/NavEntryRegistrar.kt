/*
 * Binds each registration route key to its screen inside a Navigation 3 entry provider. Every
 * screen callback becomes a change to the one shared NavBackStack. The identification screen's
 * member-check result picks the next route and logs an initial-validation event. The club-choice
 * screen branches into the new-customer flow or the existing-member flow. The multi-step screen
 * can reset the stack to login or to the welcome route, and handleClubAction repeats the
 * member-result routing for steps that screen raises.
 */
package app.navigation.routes

import app.navigation.routes.RegisterRoutes as RegisterRoute
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.consent.ui2.MemberCheckResult
import app.consent6.AlreadyMemberScreen
import app.consent6.AuthStep
import app.consent6.ClubChoiceScreen
import app.consent6.IdentificationScreen
import app.consent6.RegisterScreen
import app.consent6.RegistrationScreen
import app.login.navigation.LoginRoutes
import app.login3.showWebPage as ContentPane
import app.navigation4.popIfNotRoot
import app.navigation4.pushScreen
import registration.analytics.InitialValidationPayload
import registration.analytics.InitialValidationStatus
import registration.analytics.RegisterAnalytics
import registration.analytics.UserType

/**
 * Registers the nav entries of the registration flow.
 */
fun EntryProviderScope<NavKey>.registerEntries(backStack: NavBackStack<NavKey>) {
    // Each MemberCheckResult variant carries different contact data, so each branch copies only
    // the fields it has into the MultiStepRegistrationScreen route, and unset fields keep the
    // route's defaults.
    entry<RegisterRoute.MemberRegister> {
        IdentificationScreen(
            onBack = { backStack.popIfNotRoot() },
            onResult = { memberState ->
                when (memberState) {
                    is MemberCheckResult.Email -> {
                        // The event is logged before the push, and hasEmail or hasPhone records
                        // which contact channels the check returned.
                        RegisterAnalytics.trackInitialValidation(
                            InitialValidationPayload(
                                status = InitialValidationStatus.OfflineClubMember,
                                hasEmail = true,
                            ),
                        )
                        backStack.pushScreen(RegisterRoute.MultiStepRegistrationScreen(
                            transactionId = memberState.transactionId,
                            email = memberState.email
                        ))
                    }
                    is MemberCheckResult.Phone -> {
                        RegisterAnalytics.trackInitialValidation(
                            InitialValidationPayload(
                                status = InitialValidationStatus.OfflineClubMember,
                                hasPhone = true,
                            ),
                        )
                        backStack.pushScreen(RegisterRoute.MultiStepRegistrationScreen(
                            transactionId = memberState.transactionId,
                            documentType = memberState.documentType,
                            documentNumber = memberState.documentNumber,
                            phone = memberState.phone
                        ))
                    }
                    is MemberCheckResult.EmailPhone -> {
                        RegisterAnalytics.trackInitialValidation(
                            InitialValidationPayload(
                                status = InitialValidationStatus.OfflineClubMember,
                                hasEmail = true,
                                hasPhone = true,
                            ),
                        )
                        // EmailPhone passes document type, email and phone into the route, but no
                        // document number.
                        backStack.pushScreen(RegisterRoute.MultiStepRegistrationScreen(
                            transactionId = memberState.transactionId,
                            documentType = memberState.documentType,
                            email = memberState.email,
                            phone = memberState.phone
                        ))
                    }
                    is MemberCheckResult.AlreadyMember -> {
                        // An account that is already active logs ActiveOnAccount with no contact
                        // flags and opens the already-member screen with the returned email.
                        RegisterAnalytics.trackInitialValidation(
                            InitialValidationPayload(
                                status = InitialValidationStatus.ActiveOnAccount,
                            ),
                        )
                        backStack.pushScreen(RegisterRoute.AlreadyMember(memberState.email))
                    }
                    // No initial-validation event is logged on this branch; FirstTime tracks only
                    // when the user starts creating an account.
                    MemberCheckResult.NewMember -> {
                        backStack.pushScreen(RegisterRoute.FirstTime)
                    }
                    // None logs an OfflineClubMember event with no contact flags and pushes
                    // nothing, so the identification screen stays on top.
                    MemberCheckResult.None -> {
                        RegisterAnalytics.trackInitialValidation(
                            InitialValidationPayload(
                                status = InitialValidationStatus.OfflineClubMember,
                            ),
                        )
                    }
                }
            }
        )
    }

    // Account creation starts a multi-step route with every field at its default.
    entry<RegisterRoute.FirstTime> {
        RegisterScreen(
            onBackClick = { backStack.popIfNotRoot() },
            onCreateAccountClick = {
                RegisterAnalytics.trackRegistrationStarted()
                backStack.pushScreen(RegisterRoute.MultiStepRegistrationScreen())
            }
        )
    }

    entry<RegisterRoute.AlreadyMember> { alreadyMember ->
        AlreadyMemberScreen(
            email = alreadyMember.email ?: "",
            onBack = { backStack.popIfNotRoot() },
            onLogin = { backStack.pushScreen(LoginRoutes.SignIn) },
            onRecoverPassword = {
                // An address matching this pattern (masking asterisks allowed) is not prefilled
                val emailRegex =
                    Regex("^[a-zA-Z0-9._%+\\-*]+@[a-zA-Z0-9.\\-*]+$")
                val recoveryEmail = if (emailRegex
                        .matches(alreadyMember.email ?: "")
                ) {
                    ""
                } else {
                    // This branch runs only when the regex does not match. A null email also lands
                    // here, because "" fails the pattern's one-or-more classes, so a null email
                    // ends as an empty string either way.
                    alreadyMember.email ?: ""
                }
                backStack.pushScreen(
                    LoginRoutes.RecoveryPassword(recoveryEmail)
                )
            }
        )
    }

    // New customers go straight into the multi-step flow with isNewCustomerFlow set, while
    // existing members go to identification first; the chosen user type is tracked before either
    // push.
    entry<RegisterRoute.NewRegisterClubQuestion> {
        ClubChoiceScreen.Content(
            onBackClick = { backStack.popIfNotRoot() },
            onNewCustomerClick = {
                RegisterAnalytics.trackUserTypeSelected(UserType.NewClub)
                backStack.pushScreen(
                    RegisterRoute.MultiStepRegistrationScreen(
                        isNewCustomerFlow = true
                    )
                )
            },
            onAlreadyMemberClick = {
                RegisterAnalytics.trackUserTypeSelected(UserType.OldClub)
                backStack.pushScreen(RegisterRoute.MemberRegister)
            }
        )
    }

    // Route fields are passed under the screen's own names: transactionId as registrationInfo,
    // documentType as dni, phone as trackingInfo and isNewCustomerFlow as isUSAUser. onGoToLogin
    // needs a non-empty stack, since first() throws on an empty list, and it keeps only the root
    // entry below sign-in. onNavigate clears every entry, so no registration screen remains
    // beneath the welcome route. onSubmit goes to handleClubAction.
    entry<RegisterRoute.MultiStepRegistrationScreen> { multiSteps ->
        RegistrationScreen(
            registrationInfo = multiSteps.transactionId,
            dni = multiSteps.documentType,
            dniNumber = multiSteps.documentNumber,
            email = multiSteps.email,
            trackingInfo = multiSteps.phone,
            isUSAUser = multiSteps.isNewCustomerFlow,
            onUserInput = { backStack.popIfNotRoot() },
            onLoad = { url ->
                backStack.pushScreen(RegisterRoute.PoliciesWebView(url))
            },
            onGoToLogin = {
                // Keep only the root entry below the sign-in screen
                val first = backStack.first()
                backStack.clear()
                backStack.add(first)
                backStack.pushScreen(LoginRoutes.SignIn)
            },
            onNavigate = { flow, user ->
                backStack.clear()
                backStack.pushScreen(RegisterRoute.RegisterWelcomeClub(flow, user))
            },
            onSubmit = { action -> handleClubAction(backStack, action) },
        )
    }

    // The content lambda comes from RouteContentHolder and renders WelcomeContent from the flow
    // and user that onNavigate put into the route.
    entry<RegisterRoute.RegisterWelcomeClub>(content = RouteContentHolder.routeContent)

    // Shows the URL that RegistrationScreen's onLoad placed in the route.
    entry<RegisterRoute.PoliciesWebView> { webView ->
        ContentPane(
            url = webView.url,
            onBackClick = { backStack.popIfNotRoot() },
        )
    }
}

/**
 * Login and RecoverPassword open login routes, and RecoverPassword carries the step's email.
 * VerifyClubData routes Email, Phone and EmailPhone results the same way as the identification
 * entry but logs no analytics, and any other member result leaves the stack unchanged.
 */
private fun handleClubAction(backStack: NavBackStack<NavKey>, action: AuthStep) {
    when (action) {
        AuthStep.Login -> {
            backStack.pushScreen(LoginRoutes.SignIn)
        }

        is AuthStep.RecoverPassword -> {
            backStack.pushScreen(LoginRoutes.RecoveryPassword(action.email))
        }

        is AuthStep.VerifyClubData -> {
            val memberResult = action.memberResultState

            when (memberResult) {
                is MemberCheckResult.Email -> {
                    backStack.pushScreen(
                        RegisterRoute.MultiStepRegistrationScreen(
                            transactionId = memberResult.transactionId,
                            email = memberResult.email
                        )
                    )
                }

                is MemberCheckResult.Phone -> {
                    backStack.pushScreen(
                        RegisterRoute.MultiStepRegistrationScreen(
                            transactionId = memberResult.transactionId,
                            documentType = memberResult.documentType,
                            documentNumber = memberResult.documentNumber,
                            phone = memberResult.phone
                        )
                    )
                }

                is MemberCheckResult.EmailPhone -> {
                    backStack.pushScreen(
                        RegisterRoute.MultiStepRegistrationScreen(
                            transactionId = memberResult.transactionId,
                            documentType = memberResult.documentType,
                            email = memberResult.email,
                            phone = memberResult.phone
                        )
                    )
                }

                else -> {}
            }
        }
    }
}
