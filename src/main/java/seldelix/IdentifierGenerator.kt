package seldelix

/** Makes random unique ids (user, session and insert ids). */
interface IdentifierGenerator {
    fun generateUniqueId(): String
}
