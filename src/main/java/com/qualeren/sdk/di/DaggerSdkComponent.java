/*
 * Assembles the core SDK graph from seven caller-supplied objects. ComponentFactory null-checks
 * each one, then SdkComponentImpl turns them into providers in initialize. The database, Moshi
 * client and an IO dispatcher feed a cached vibes repository and the VibesModule that getVibes
 * returns. The context, settings and locale tracker feed a cached UserRepository, which injectUser
 * writes into a UserSession. Providers wrapped in DoubleCheck create their object once per
 * component and reuse it.
 */
package com.qualeren.sdk.di;

import android.content.Context;

import com.qualeren.sdk.internal.framework.api.ApiEndpoints;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.user.UserRepository;
import com.qualeren.sdk.user.UserManagerFactory;
import com.qualeren.sdk.user.UserMembersInjector;
import com.qualeren.sdk.user.UserSession;
import com.qualeren.sdk.vibes.VibesRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.squareup.moshi.Moshi;

public abstract class DaggerSdkComponent {
	/**
	 * Returns the factory, not a built component; create must still be called to get an
	 * SdkComponent.
	 */
	public static SdkComponent.ComponentFactoryApi builder() {
		return new ComponentFactory();
	}

	private static final class ComponentFactory implements SdkComponent.ComponentFactoryApi {
		@Override
		public SdkComponent create(Context contextParam,
									   DatabaseProvider2 databaseProviderParam,
									   Moshi clientParam,
									   ApiEndpoints apiEndpointsParam,
									   PreferenceStore preferenceStoreParam,
									   ClientConfigRepository clientConfigManagerParam,
									   LocaleTracker userPreferencesParam) {
			// Any null argument throws NullPointerException here, so no component is built around
			// a missing input.
			Preconditions.checkNotNull(contextParam);
			Preconditions.checkNotNull(databaseProviderParam);
			Preconditions.checkNotNull(clientParam);
			Preconditions.checkNotNull(apiEndpointsParam);
			Preconditions.checkNotNull(preferenceStoreParam);
			Preconditions.checkNotNull(clientConfigManagerParam);
			Preconditions.checkNotNull(userPreferencesParam);

			// A new SettingsModule is made for each component. It holds no state, because its
			// getter asks the app container on every call.
			return new SdkComponentImpl(new SettingsModule(),
					contextParam,
					databaseProviderParam,
					clientParam,
					apiEndpointsParam,
					preferenceStoreParam,
					clientConfigManagerParam,
					userPreferencesParam);
		}
	}

	private static final class SdkComponentImpl implements SdkComponent {
		private Provider contextProvider;

		private Provider databaseProvider;

		private Provider clientProvider;

		private Provider scopeProvider;

		private Provider vibesRepositoryProvider;

		private Provider vibesProvider;

		private Provider settingsProvider;

		private Provider userPrefsProvider;

		private Provider userProvider;

		private final SdkComponentImpl self = this;

		private void initialize(SettingsModule settingsModuleParam,
									  Context contextParam,
									  DatabaseProvider2 databaseProviderParam,
									  Moshi clientParam,
									  ApiEndpoints apiEndpointsParam,
									  PreferenceStore preferenceStoreParam,
									  ClientConfigRepository clientConfigManagerParam,
									  LocaleTracker userPreferencesParam) {
			// The fixed-instance providers must be assigned before the factories below receive
			// them, because each factory stores the provider reference it is given. Reordering
			// these lines would hand a null provider to a factory.
			this.databaseProvider = InstanceFactory.create(databaseProviderParam);
			this.clientProvider = InstanceFactory.create(clientParam);
			// One IO dispatcher is resolved lazily and reused by the vibes repository.
			this.scopeProvider = DoubleCheck.provider(VibesScopeFactory.create());
			this.vibesRepositoryProvider = DoubleCheck.provider(VibesRepositoryFactory.create(this.databaseProvider, this.clientProvider, this.scopeProvider));
			this.vibesProvider = DoubleCheck.provider(VibesFactory.create(this.vibesRepositoryProvider));
			this.contextProvider = InstanceFactory.create(contextParam);
			// Not wrapped in DoubleCheck, so each get asks SettingsModule afresh, which in turn
			// queries the app container.
			this.settingsProvider = SettingsFactory.create(settingsModuleParam);
			this.userPrefsProvider = InstanceFactory.create(userPreferencesParam);
			// Cached, so every UserSession injected by this component receives the same
			// UserRepository.
			this.userProvider = DoubleCheck.provider(UserManagerFactory.create(this.contextProvider, this.settingsProvider, this.userPrefsProvider));
		}

		/**
		 * Sets the repository on the given session in place and returns that same object.
		 */
		private UserSession performInjection(UserSession instance) {
			UserMembersInjector.injectManager(instance, (UserRepository) this.userProvider.get());
			return instance;
		}

		@Override
		public VibesModule getVibes() {
			return (VibesModule) this.vibesProvider.get();
		}

		@Override
		public void injectUser(UserSession target) {
			performInjection(target);
		}

		private SdkComponentImpl(SettingsModule settingsModuleParam,
				Context contextParam,
				DatabaseProvider2 databaseProviderParam,
				Moshi clientParam,
				ApiEndpoints apiEndpointsParam,
				PreferenceStore preferenceStoreParam,
				ClientConfigRepository clientConfigManagerParam,
				LocaleTracker userPreferencesParam) {
			initialize(settingsModuleParam,
					contextParam,
					databaseProviderParam,
					clientParam,
					apiEndpointsParam,
					preferenceStoreParam,
					clientConfigManagerParam,
					userPreferencesParam);
		}
	}
}
