/*
 * Runs RxJava work on an Android Handler by posting each task as a Message whose callback is a
 * ScheduledRunnable. scheduleDirect posts straight to the handler, while HandlerWorker tags each
 * of its messages with itself so dispose can drop every pending one at once. Each
 * ScheduledRunnable is also the Disposable returned to the caller, removing its own pending
 * callback on dispose, and it sends task errors to RxJavaPlugins.onError. The async flag marks
 * messages asynchronous so Android sync barriers do not hold them back.
 */
package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

final class HandlerScheduler extends Scheduler {
   private final Handler handler;
   private final boolean async;

   HandlerScheduler(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
   }

   @Override
   public Scheduler.Worker createWorker() {
      return new HandlerScheduler.HandlerWorker(this.handler, this.async);
   }

   @Override
   public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
      if(runnable == null) {
         throw new NullPointerException("run == null");
      } else if(unit == null) {
         throw new NullPointerException("unit == null");
      } else {
         // The plugin hook may wrap or replace the task before it is scheduled.
         Runnable wrapped = RxJavaPlugins.onSchedule(runnable);
         HandlerScheduler.ScheduledRunnable scheduled = new HandlerScheduler.ScheduledRunnable(this.handler, wrapped);
         // Obtaining the message with a callback makes the Handler run scheduled itself when the
         // message is delivered.
         Message message = Message.obtain(this.handler, scheduled);
         if(this.async) {
            message.setAsynchronous(true);
         }

         // toMillis truncates, so a delay below one millisecond is posted with no delay.
         this.handler.sendMessageDelayed(message, unit.toMillis(delay));
         return scheduled;
      }
   }

   private static final class HandlerWorker extends Scheduler.Worker {
      private final Handler handler;
      private final boolean async;
      /**
       * Volatile so that a dispose on another thread is seen by schedule without locking.
       */
      private volatile boolean disposed;

      HandlerWorker(Handler handler, boolean async) {
         this.handler = handler;
         this.async = async;
      }

      @Override
      public Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
         if(runnable == null) {
            throw new NullPointerException("run == null");
         } else if(unit == null) {
            throw new NullPointerException("unit == null");
         } else if(this.disposed) {
            // After dispose, new work is dropped and an already-disposed handle is returned.
            return Disposables.disposed();
         } else {
            Runnable wrapped = RxJavaPlugins.onSchedule(runnable);
            HandlerScheduler.ScheduledRunnable scheduled = new HandlerScheduler.ScheduledRunnable(this.handler, wrapped);
            Message message = Message.obtain(this.handler, scheduled);
            // Tag the message with this worker so dispose() can remove all of its messages.
            message.obj = this;
            if(this.async) {
               message.setAsynchronous(true);
            }

            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // This second check is needed because dispose may run between the first check and
            // sendMessageDelayed; its removeCallbacksAndMessages could then miss this message, so
            // it is removed here instead.
            if(this.disposed) {
               this.handler.removeCallbacks(scheduled);
               return Disposables.disposed();
            } else {
               return scheduled;
            }
         }
      }

      @Override
      public void dispose() {
         // The volatile flag is set before clearing the queue, so a concurrent schedule() either sees it
         // or has its message removed.
         this.disposed = true;
         this.handler.removeCallbacksAndMessages(this);
      }

      @Override
      public boolean isDisposed() {
         return this.disposed;
      }
   }

   private static final class ScheduledRunnable implements Runnable, Disposable {
      private final Handler handler;
      private final Runnable delegate;
      private volatile boolean disposed;

      ScheduledRunnable(Handler handler, Runnable delegate) {
         this.handler = handler;
         this.delegate = delegate;
      }

      @Override
      public void dispose() {
         // Removes only pending posts of this exact runnable; a run already in progress still
         // completes.
         this.handler.removeCallbacks(this);
         this.disposed = true;
      }

      @Override
      public boolean isDisposed() {
         return this.disposed;
      }

      @Override
      public void run() {
         try {
            this.delegate.run();
         } catch (Throwable e) {
            // Errors from the task are caught and passed to RxJavaPlugins.onError rather than thrown directly
            // from run().
            RxJavaPlugins.onError(e);
         }
      }
   }
}
