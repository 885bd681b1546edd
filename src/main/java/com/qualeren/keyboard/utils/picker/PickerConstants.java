/*
 * Empty abstract class in the keyboard picker package; it declares no members.
 */
package com.qualeren.keyboard.utils.picker;

public abstract class PickerConstants {
}
