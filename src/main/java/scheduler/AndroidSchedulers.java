package scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import zv.v_2;

public abstract class AndroidSchedulers {
   private static final v_2 MAIN_THREAD_SCHEDULER = aw.a_2.d(new Callable() {
      @Override
      public v_2 call() {
         return AndroidSchedulers.MainThreadHolder.INSTANCE;
      }
   });

   public static v_2 mainThread() {
      return aw.a_2.e(MAIN_THREAD_SCHEDULER);
   }

   /**
    * The main-thread Handler is created only when INSTANCE is first read.
    */
   private abstract static class MainThreadHolder {
      /**
       * With async false, messages are ordinary synchronous ones and wait behind looper sync
       * barriers.
       */
      static final v_2 INSTANCE = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
   }
}
