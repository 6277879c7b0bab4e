package webview

/**
 * Decision to proceed with or cancel a pending request.
 */
public enum class PermissionDecision { PROCEED, CANCEL }
