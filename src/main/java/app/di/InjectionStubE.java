/*
 * Empty and abstract, so it declares nothing and cannot be instantiated directly.
 */
package app.di;

public abstract class InjectionStubE {
}
