package com.qualeren.sdk.events.di;

/**
 * Abstract and empty, so it cannot be instantiated and carries no members.
 */
public abstract class EventsModuleHolder {
}
