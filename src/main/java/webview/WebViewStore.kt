package webview

// -----------------------------------------------------------------------------
// Contrato público principal de la librería WebView.
// -----------------------------------------------------------------------------
interface WebViewStore {
    val state: WebViewState
    fun dispatch(intent: BrowserIntent)
}
