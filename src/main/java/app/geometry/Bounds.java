package app.geometry;

import measure.Measurable;

/**
 * Base of the measured values made of edge lengths (margins, sizes).
 */
public abstract class Bounds implements Measurable {
}
