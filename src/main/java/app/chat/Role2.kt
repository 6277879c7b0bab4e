package app.chat

enum class Role2 {
    /**
     * The serialized names are lowercase "user" and "model", not the constant names.
     */
    @f8.c("user")
    USER,

    @f8.c("model")
    MODEL
}
