package analytics

/**
 * Levels and categories of internal log lines.
 */
interface Analytics {
    enum class Level { ERROR }

    enum class Category { MAINTAINER }
}
