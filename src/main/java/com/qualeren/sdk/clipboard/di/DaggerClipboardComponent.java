/*
 * Builds the clipboard component. builder() goes straight through Builder.build() to a
 * ClipboardComponentImpl, and that constructor wraps the ClipboardFactory singleton in a caching
 * provider. Each getClipboardSdk call then puts the one shared ClipboardManager2 inside a fresh
 * MochaClipboardSdk.
 */
package com.qualeren.sdk.clipboard.di;

import com.qualeren.sdk.clipboard.ClipboardFactory;
import com.qualeren.sdk.clipboard.ClipboardManager2;
import com.qualeren.sdk.clipboard.MochaClipboardSdk;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public abstract class DaggerClipboardComponent {
	public static ClipboardComponent builder() {
		return new Builder().build();
	}

	public static final class Builder {
		private Builder() {
		}

		public ClipboardComponent build() {
			return new ClipboardComponentImpl();
		}
	}

	private static final class ClipboardComponentImpl implements ClipboardComponent {
		private Provider clipboardProvider;

		private final ClipboardComponentImpl self = this;

		private void initialize() {
			// DoubleCheck keeps the first value it gets, so every SDK object this component
			// returns shares one ClipboardManager2.
			this.clipboardProvider = DoubleCheck.provider(ClipboardFactory.getInstance());
		}

		@Override
		public MochaClipboardSdk getClipboardSdk() {
			return new MochaClipboardSdk((ClipboardManager2) this.clipboardProvider.get());
		}

		private ClipboardComponentImpl() {
			initialize();
		}
	}
}
