/*
 * Abstract class with no members, so it declares nothing to bind.
 */
package app.di;

public abstract class EmptyModule {
}
