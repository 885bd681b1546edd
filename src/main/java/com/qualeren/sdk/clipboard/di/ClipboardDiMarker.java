package com.qualeren.sdk.clipboard.di;

/**
 * Empty abstract class that declares no fields or methods.
 */
public abstract class ClipboardDiMarker {
}
