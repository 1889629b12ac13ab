package io.trtc.tuikit.atomicxcore.impl.view.live

// Builds the view JSON from the local view pointer; the argument is ignored.
internal object LocalViewJsonFunction : (String) -> String {
    override fun invoke(p1: String): String {
        val ptr = getLocalViewPointer()
        // The pointer is interpolated as a quoted string, so the consumer receives "view" as a
        // JSON string, not a number.
        return """{"view":"$ptr"}"""
    }
}
