/*
 * Defines what the core SDK graph offers: the shared VibesModule and field injection into a
 * UserSession. It also defines the factory contract that takes the seven application-level objects
 * needed to build the graph.
 */
package com.qualeren.sdk.di;

import android.content.Context;

import com.qualeren.sdk.internal.framework.api.ApiEndpoints;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.user.UserSession;

import com.squareup.moshi.Moshi;

public interface SdkComponent {

	VibesModule getVibes();

	/**
	 * Fills the given session's fields from the graph instead of returning a new object.
	 */
	void injectUser(UserSession userSession);

	interface ComponentFactoryApi {

		SdkComponent create(Context appContext,
				DatabaseProvider2 databaseProvider,
				Moshi client,
				ApiEndpoints apiEndpoints,
				PreferenceStore preferenceStore,
				ClientConfigRepository clientConfigManager,
				LocaleTracker userPreferences);

	}

}
