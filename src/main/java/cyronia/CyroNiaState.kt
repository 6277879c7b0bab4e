package cyronia

/** [CyroNiaScrn] states. */
internal sealed interface CyroNiaState {
	/** Idle state. */
	object IdleState : CyroNiaState
	/** Loading state. */
	object LoadingState : CyroNiaState
	/** Open an url. */
	class OpenUrlState(val url: String) : CyroNiaState
	/** Intent to be handled again. */
	class IntentState(val currentIntent: CyroNiaIntent) : CyroNiaState
}
