/*
 * Builds AdInjector instances that wire the ad views by hand. The factory null-checks its three
 * inputs and hands them to InjectorImpl, which stores them and creates each dependency fresh on
 * every injection call. injectView gives the banner view a NimbusAnalytics built on the settings
 * store. injectActivity gives the activity a NimbusFullscreenAdViewModel, built from an
 * InterstitialAdTracker on the same store and the dispatcher read from the holder, and then the
 * stored click listener.
 */
package ads.injection;

import ads.InterstitialAdTracker;
import ads.NimbusFullscreenAdActivityMembersInjector;
import analytics.SettingsStore;
import app.advert.AboveKeyboardAdView;
import advert.AboveKeyboardAdViewMembersInjector;
import app.nimbus.NimbusAnalytics;
import com.qualeren.keyboard.framework.ads.NimbusFullscreenAdActivity;
import com.qualeren.keyboard.framework.ads.NimbusFullscreenAdViewModel;
import ads.AdClickedListener;

public abstract class AdInjectors {
   public static AdInjector.Factory newFactory() {
      return new FactoryImpl();
   }

   private static final class FactoryImpl implements AdInjector.Factory {
      @Override
      public AdInjector create(DispatcherHolder holder, SettingsStore adModule, AdClickedListener ipModule) {
         // Any null argument throws NullPointerException here, so InjectorImpl can rely on all
         // three fields being non-null.
         dagger.internal.Preconditions.checkNotNull(holder);
         dagger.internal.Preconditions.checkNotNull(adModule);
         dagger.internal.Preconditions.checkNotNull(ipModule);
         return new AdInjectors.InjectorImpl(holder, adModule, ipModule);
      }
   }

   private static final class InjectorImpl implements AdInjector {
      private final AdClickedListener ipModule;
      private final AdInjectors.InjectorImpl self = this;
      private final DispatcherHolder holder;
      private final SettingsStore adModule;

      private AboveKeyboardAdView injectBannerView(AboveKeyboardAdView instance) {
         AboveKeyboardAdViewMembersInjector.injectAnalytics(instance, this.provideMetrics());
         return instance;
      }

      private NimbusFullscreenAdActivity injectAdActivity(NimbusFullscreenAdActivity instance) {
         NimbusFullscreenAdActivityMembersInjector.injectViewModel(instance, this.provideAdsController());
         NimbusFullscreenAdActivityMembersInjector.injectAdClickedListener(instance, this.ipModule);
         return instance;
      }

      private InterstitialAdTracker provideAdModule() {
         return new InterstitialAdTracker(this.adModule);
      }

      /**
       * Builds a new tracker and reads the dispatcher afresh each time, so two activities injected
       * by the same injector get separate view models.
       */
      private NimbusFullscreenAdViewModel provideAdsController() {
         return new NimbusFullscreenAdViewModel(this.provideAdModule(), DispatcherAccess.dispatcherOf(this.holder));
      }

      private NimbusAnalytics provideMetrics() {
         return new NimbusAnalytics(this.adModule);
      }

      @Override
      public void injectView(AboveKeyboardAdView view) {
         this.injectBannerView(view);
      }

      @Override
      public void injectActivity(NimbusFullscreenAdActivity activity) {
         this.injectAdActivity(activity);
      }


      /**
       * Only reachable from FactoryImpl, after its null checks.
       */
      private InjectorImpl(DispatcherHolder holderParam, SettingsStore adModuleParam, AdClickedListener ipModuleParam) {
         this.adModule = adModuleParam;
         this.holder = holderParam;
         this.ipModule = ipModuleParam;
      }
   }
}
