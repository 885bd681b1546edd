/*
 * Declares the content SDK accessor and a factory that builds a component around a supplied
 * ContentNotifier.
 */
package com.qualeren.sdk.content.di;

import com.qualeren.sdk.content.MochaContentSdk;
import com.qualeren.sdk.internal.framework.data.ContentNotifier;

public interface ContentSdkComponent {

	MochaContentSdk getContentSdk();

	interface Factory {

		ContentSdkComponent create(ContentNotifier dataSource);

	}

}
