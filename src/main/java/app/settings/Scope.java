/*
 * Two lowercase constants, device and locale; their ordinals follow the declaration order.
 */
package app.settings;

public enum Scope {
device,
locale}
