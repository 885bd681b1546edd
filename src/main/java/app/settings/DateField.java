/*
 * Seven date and time parts, from DAY to AM_PM; their ordinals follow this declaration order.
 */
package app.settings;

public enum DateField {
DAY,
DATE,
MONTH,
YEAR,
HOUR,
MINUTE,
AM_PM}
