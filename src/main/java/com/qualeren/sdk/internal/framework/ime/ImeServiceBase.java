/*
 * Abstract class with no fields or methods, so subclasses inherit nothing from it.
 */
package com.qualeren.sdk.internal.framework.ime;

public abstract class ImeServiceBase {


}
