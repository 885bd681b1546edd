/*
 * Builds the content component. factory() returns a FactoryImpl whose create rejects a null
 * ContentNotifier and builds a ContentComponentImpl around it. The implementation wraps the
 * notifier in a fixed-instance provider and chains it into a cached ContentSdkFactory. As a
 * result, getContentSdk returns the same MochaContentSdk on every call of one component.
 */
package com.qualeren.sdk.content.di;

import com.qualeren.sdk.content.ContentSdkFactory;
import com.qualeren.sdk.content.MochaContentSdk;
import com.qualeren.sdk.internal.framework.data.ContentNotifier;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DaggerContentComponent {
	public static ContentSdkComponent.Factory factory() {
		return new FactoryImpl();
	}

	private static final class FactoryImpl implements ContentSdkComponent.Factory {
		@Override
		public ContentSdkComponent create(ContentNotifier dataSource) {
			// Fails at once with a NullPointerException, so a null notifier never reaches the SDK
			// later.
			Preconditions.checkNotNull(dataSource);

			return new ContentComponentImpl(dataSource);
		}
	}

	private static final class ContentComponentImpl implements ContentSdkComponent {
		private Provider dataSourceProvider;

		private Provider contentSdkProvider;

		private final ContentComponentImpl self = this;

		private void initialize(ContentNotifier dataSource) {
			this.dataSourceProvider = InstanceFactory.create(dataSource);
			this.contentSdkProvider = DoubleCheck.provider(ContentSdkFactory.create(this.dataSourceProvider));
		}

		@Override
		public MochaContentSdk getContentSdk() {
			return (MochaContentSdk) this.contentSdkProvider.get();
		}

		private ContentComponentImpl(ContentNotifier dataSource) {
			initialize(dataSource);
		}
	}
}
