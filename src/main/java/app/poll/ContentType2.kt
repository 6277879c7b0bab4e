package app.poll

import com.google.gson.annotations.SerializedName as Alias

/**
 * Constant names differ from the wire strings, so the Alias values are what must match the
 * payload.
 */
enum class ContentType2 {
    @Alias("deeplink")
    DEEPLINK,
    @Alias("text")
    TEXT,
    /**
     * The wire value is the literal "componentes", not "components".
     */
    @Alias("componentes")
    COMPONENTES
}
