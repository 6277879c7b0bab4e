package cyronia

/** [CyroNiaScrn] intents to notify the view model. */
internal sealed interface CyroNiaIntent {
	/** Load screen data. */
	object LoadIntent : CyroNiaIntent
	/** Click action. */
	object ClickIntent : CyroNiaIntent
}
