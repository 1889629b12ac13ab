/*
 * A function object that ignores its argument and returns JSON holding CallViewState.text under
 * "view".
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

internal object ViewTextFormatter : (String) -> String {
    override fun invoke(text: String): String = """{"view":"${CallViewState.text}"}"""
}
