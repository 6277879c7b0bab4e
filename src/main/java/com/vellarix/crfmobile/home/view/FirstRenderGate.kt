package com.vellarix.crfmobile.home.view

/**
 * Ejecuta una sola vez, de forma diferida mediante `post`, el procesamiento
 * de primer render, salvo que ya se haya marcado como renderizado.
 */
class FirstRenderGate {

    private var posted = false
    private var rendered = false

    fun markRendered() {
        rendered = true
    }

    fun renderOnce(post: (() -> Unit) -> Unit, onFirstRender: () -> Unit) {
        // posted is never reset, so a second call never posts again.
        if (posted || rendered) return
        posted = true
        post { runIfNotRendered(onFirstRender) }
    }

    private fun runIfNotRendered(onFirstRender: () -> Unit) {
        // Checked again inside the posted block because markRendered may run before it executes.
        if (!rendered) {
            onFirstRender()
        }
    }
}
