/*
 * Carries an OtpResult together with the validation, id, jSessionSCA and transactionId strings,
 * and compares, hashes and prints instances by all five properties.
 */
package app.card2

class TypeAuth(
    val typeAuthFlow: OtpResult,
    val validation: String,
    val id: String,
    val jSessionSCA: String,
    val transactionId: String
) {
    override fun toString(): String {
        return "TypeAuth(typeAuthFlow=$typeAuthFlow, validation=$validation, id=$id, jSessionSCA=$jSessionSCA, transactionId=$transactionId)"
    }

    /**
     * Checks typeAuthFlow first, so whether two instances match depends on how OtpResult defines
     * equals; the four strings compare by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeAuth) return false

        if (typeAuthFlow != other.typeAuthFlow) return false
        if (validation != other.validation) return false
        if (id != other.id) return false
        if (jSessionSCA != other.jSessionSCA) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typeAuthFlow.hashCode()
        result = 31 * result + validation.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + jSessionSCA.hashCode()
        result = 31 * result + transactionId.hashCode()
        return result
    }
}
