package app.activation

/**
 * Marks a fragment as one of the activation screens.
 */
interface ActivationView
