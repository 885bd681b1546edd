package measure;

/**
 * Marks a value made of measured ints (sizes, ranges, margins) that animations report.
 */
public interface Measurable {
}
