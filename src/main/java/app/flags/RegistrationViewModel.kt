package app.flags

import androidx.lifecycle.viewModelScope
import app.consent.ui2.MemberCheckResult
import app.consent.ui2.MemberRegistrationAction
import app.consent.ui2.MemberRegistrationState
import app.consent.ui2.MemberStateEvent
import app.migration.RegisterResponseData
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import identity.document.ClientStatus
import identity.document.DocumentType
import identity.document.matchesType
import kotlinx.coroutines.launch
import logging.Logger2
import registration.RegisterServiceImpl

/**
 * ViewModel for the member registration screen.
 *
 * Checks the entered document against the registration endpoint, stores the
 * resulting [MemberCheckResult] in the state and emits it as a [MemberStateEvent].
 *
 * Handles the client status from [RegisterResponseData]:
 * - **NEW** → [MemberCheckResult.NewMember]
 * - **ON** → [MemberCheckResult.AlreadyMember]
 * - **OFF** → [MemberCheckResult.Email], [MemberCheckResult.Phone],
 *   [MemberCheckResult.EmailPhone] or [MemberCheckResult.None] depending on what contact info the backend has
 */
class RegistrationViewModel(
    private val registerUseCase: RegisterServiceImpl
) : StateViewModel<MemberRegistrationAction, MemberRegistrationState>(MemberRegistrationState()) {

    /** Queue for one-off effects that the screen observes. */
    private val effectChannel = EffectQueue<MemberStateEvent>()

    /** Flow of effects consumed by the UI layer. */
    val effects get() = effectChannel.getEffects()

    /**
     * Clears the current member check result from the state.
     */
    private fun dismissError() {
        // Only memberState is cleared; the loading flag and the entered document are kept.
        setState(state.copy(memberState = null))
    }

    /**
     * Maps [RegisterResponseData] to the appropriate [MemberCheckResult] and
     * emits it as a [MemberStateEvent].
     */
    private fun onRegisterResult(result: RegisterResponseData) {
        viewModelScope.launch {
            val migration = result.migrationUserOutput

            if (migration != null) {
                when (ClientStatus.parse(migration.clientStatus)) {
                    ClientStatus.NEW -> {
                        /** New member. */
                        setState(state.copy(memberState = MemberCheckResult.NewMember))
                    }

                    ClientStatus.ON -> {
                        /** Already a member — carries the masked email. */
                        setState(state.copy(memberState = MemberCheckResult.AlreadyMember(migration.maskedEmail ?: "")))
                    }

                    ClientStatus.OFF -> {
                        // Branch order matters: the both-present case must come first, otherwise a
                        // member with email and phone would match the email-only branch.
                        when {
                            /** Both email and phone are known. */
                            !migration.maskedEmail.isNullOrEmpty() && !migration.maskedPhone.isNullOrEmpty() -> {
                                setState(
                                    state.copy(memberState = MemberCheckResult.EmailPhone(
                                        transactionId = result.transactionId ?: "",
                                        documentType = state.documentType,
                                        email = migration.maskedEmail ?: "",
                                        phone = migration.maskedPhone ?: ""
                                    ))
                                )
                            }

                            /** Email only. */
                            !migration.maskedEmail.isNullOrEmpty() -> {
                                setState(
                                    state.copy(memberState = MemberCheckResult.Email(
                                        transactionId = result.transactionId ?: "",
                                        email = migration.maskedEmail ?: ""
                                    ))
                                )
                            }

                            /** Phone only — request a phone OTP, which emits its own result. */
                            !migration.maskedPhone.isNullOrEmpty() -> {
                                registerPhone(
                                    transactionId = result.transactionId ?: "",
                                    documentType = state.documentType,
                                    documentNumber = state.documentNumber,
                                    phone = migration.maskedPhone ?: ""
                                )
                                // Return skips the shared emit and loading reset below;
                                // registerPhone emits its own Phone result and clears loading, so
                                // falling through would emit a second, stale member state.
                                return@launch
                            }

                            else -> setState(state.copy(memberState = MemberCheckResult.None))
                        }
                    }

                    // Leaves memberState untouched, so the event emitted below repeats the
                    // previous value.
                    ClientStatus.UNKNOWN -> { /** Nothing to update. */ }
                }
            }
            // Runs for every status, including UNKNOWN and a null migration output, so the screen
            // always gets an event; in those cases it carries whatever memberState was already in
            // the state, which may be null.
            emitEffect(MemberStateEvent.SendMemberState(state.memberState))
            setState(state.copy(isLoading = false))
        }
    }

    /**
     * Requests a phone OTP for the given document.
     *
     * On success stores a [MemberCheckResult.Phone] with the masked [phone] and
     * emits it to the screen; on failure only the loading flag is cleared.
     *
     * @param transactionId Session identifier from the register response.
     * @param documentType  Document type of the identified person.
     * @param phone         Masked phone number shown to the user.
     */
    private suspend fun registerPhone(
        transactionId: String,
        documentType: DocumentType,
        documentNumber: String,
        phone: String
    ) {
        // The positional arguments follow the ValidatePhone constructor order; the masked phone is
        // not sent, only the session and document.
        val result = registerUseCase.executeSuspend(RegisterServiceImpl.RegisterParams.ValidateRegisterPhone(
            false,
            transactionId,
            null,
            documentType.backendCode,
            documentNumber,
            null
        ))

        result
            .onSuccess { response ->
                /** Store the phone-OTP session and notify the screen. */
                setState(
                    state.copy(memberState = MemberCheckResult.Phone(
                        transactionId = response.transactionId ?: transactionId,
                        documentType = documentType,
                        documentNumber = documentNumber,
                        phone = phone
                    ))
                )
                // Emits the state read after setState, so the event carries the Phone result just
                // stored.
                emitEffect(MemberStateEvent.SendMemberState(state.memberState))
                setState(state.copy(isLoading = false))
            }
            .onFailure { error ->
                Logger2.error(logTag, "Register phone OTP request error", error)
                // On failure no event is emitted and memberState stays as it was before the OTP
                // request.
                setState(state.copy(isLoading = false))
            }
    }

    /**
     * Submits the entered document number to the registration endpoint.
     *
     * If the number does not match the selected document type, loading is cleared
     * and an empty member state is emitted. Otherwise shows a loading indicator
     * while the request is in progress and on success delegates to [onRegisterResult].
     */
    private fun submitRegistration() {
        if (!state.documentNumber.matchesType(state.documentType)) {
            setState(state.copy(isLoading = false))

            // emitEffect suspends, so the empty event needs a coroutine even though the rest of
            // this branch is synchronous.
            viewModelScope.launch {
                // A null member state is what the screen receives when the number does not match
                // the selected document type.
                emitEffect(MemberStateEvent.SendMemberState(null))
            }

            return
        }

        viewModelScope.launch {
            // Loading is set inside the coroutine, so it turns on just before the request starts.
            setState(state.copy(isLoading = true))

            registerUseCase.executeSuspend(RegisterServiceImpl.RegisterParams.RegisterIdentifyDocument(
                documentType = state.documentType.backendCode,
                documentNumber = state.documentNumber
            ))
                .onSuccess { onRegisterResult(it) }
                .onFailure { error ->
                    Logger2.error(logTag, "Register error", error)
                    // Loading is cleared here only on failure; on success onRegisterResult clears
                    // it.
                    setState(state.copy(isLoading = false))
                }
        }
    }

    override fun handleIntent(intent: MemberRegistrationAction) {
        when (intent) {
            is MemberRegistrationAction.DocumentTypeChanged -> {
                // Changing the document type drops the previous check result, since that result
                // was for a different document.
                setState(state.copy(documentType = intent.documentType, memberState = null))
            }

            is MemberRegistrationAction.DocumentNumberChanged -> {
                // Editing the number also drops the previous result, so a stale result is never
                // shown for new input.
                setState(state.copy(documentNumber = intent.documentNumber, memberState = null))
            }

            MemberRegistrationAction.ValidateDocument -> submitRegistration()
            MemberRegistrationAction.ClearMemberState -> dismissError()
        }
    }

    /**
     * Sends a one-off [MemberStateEvent] effect to the screen via the [EffectQueue].
     *
     * @param event The event to deliver.
     */
    suspend fun emitEffect(event: MemberStateEvent) {
        effectChannel.send(event)
    }

    private companion object {
        private const val logTag = "MemberRegistrationViewModel"
    }
}
