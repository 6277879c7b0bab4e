package app.ui.buttons

/**
 * What the health permission screens send their view model; they send nothing yet, the screen
 * calls the view model's setters directly.
 */
sealed class HealthPermissionIntent
