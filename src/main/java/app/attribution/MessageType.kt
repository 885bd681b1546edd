/*
 * Maps each message kind to a lowercase string that toString returns; fromName matches that string
 * case-sensitively and falls back to NOTIFICATION on null or no match.
 */
package app.attribution

internal enum class MessageType(private val value: String) {
    IAM(value = "iam"),
    NOTIFICATION(value = "notification");

    fun equalsName(otherName: String): Boolean = value == otherName

    companion object {
        fun fromName(name: String?): MessageType =
            MessageType.values().findLast { name != null && it.equalsName(name) } ?: NOTIFICATION
    }

    override fun toString(): String = value

}
