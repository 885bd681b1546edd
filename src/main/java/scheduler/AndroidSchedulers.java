/*
 * Provides the RxJava scheduler that runs work on Android's main looper. The HandlerScheduler is
 * created lazily in a holder class, with async set to false, and RxAndroidPlugins hooks may
 * replace it both at first initialisation and on each mainThread call.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public abstract class AndroidSchedulers {
   private static final Scheduler MAIN_THREAD_SCHEDULER = RxAndroidPlugins.initMainThreadScheduler(new Callable() {
      @Override
      public Scheduler call() {
         return AndroidSchedulers.MainThreadHolder.INSTANCE;
      }
   });

   public static Scheduler mainThread() {
      return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD_SCHEDULER);
   }

   private abstract static class MainThreadHolder {
      static final Scheduler INSTANCE = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
   }
}
