package com.qualeren.sdk.content.di;

/**
 * Empty abstract class that declares no fields or methods.
 */
public abstract class ContentDiMarker {
}
