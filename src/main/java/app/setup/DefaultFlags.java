/*
 * Holds a single shared constant, DISABLED, a boxed Boolean set to false.
 */
package app.setup;

public abstract class DefaultFlags {

    public static final Boolean DISABLED = false;
}
