package nr

/**
 * One argument handed to the React Native side, as its string value.
 */
data class Argument(val value: String)
