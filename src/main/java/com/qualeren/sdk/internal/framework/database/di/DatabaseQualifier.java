/*
 * Empty abstract class with no members, used only as a type.
 */
package com.qualeren.sdk.internal.framework.database.di;

public abstract class DatabaseQualifier {
}
