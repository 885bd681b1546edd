/*
 * Classifies attribution into four states, with boolean shortcuts and a case-insensitive name
 * lookup that falls back to UNATTRIBUTED for null or unknown names.
 */
package app.attribution

internal enum class AttributionType {
    DIRECT, INDIRECT, UNATTRIBUTED, DISABLED;

    /**
     * Both UNATTRIBUTED and DISABLED report false here.
     */
    val isAttributed: Boolean
        get() = isDirect || isIndirect

    val isDirect: Boolean
        get() = this == DIRECT

    val isIndirect: Boolean
        get() = this == INDIRECT

    val isUnattributed: Boolean
        get() = this == UNATTRIBUTED

    val isDisabled: Boolean
        get() = this == DISABLED

    companion object {
        fun fromName(name: String?): AttributionType =
            values().findLast { it.name.equals(name, ignoreCase = true) } ?: UNATTRIBUTED
    }
}
