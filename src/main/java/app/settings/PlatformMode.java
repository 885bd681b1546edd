/*
 * Two lowercase constants, iosClone and nativeAndroid, whose name() strings match exactly as
 * declared.
 */
package app.settings;

public enum PlatformMode {
iosClone,
nativeAndroid}
