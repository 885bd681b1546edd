/*
 * Empty final class with no fields or methods, only the implicit constructor.
 */
package com.qualeren.sdk.internal.repository.ime;

public final class ImeStub {

}
