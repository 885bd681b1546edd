/*
 * Declares the one accessor through which callers obtain the clipboard SDK instance.
 */
package com.qualeren.sdk.clipboard.di;

import com.qualeren.sdk.clipboard.MochaClipboardSdk;

public interface ClipboardComponent {

	MochaClipboardSdk getClipboardSdk();

}
