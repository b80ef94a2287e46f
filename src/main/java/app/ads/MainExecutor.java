/*
 * Posts every task to a main-looper Handler. Even a call made on the main thread therefore runs
 * the task later, never inline.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs each task on the main thread. */
public final class MainExecutor implements Executor {
  public static final MainExecutor SHARED = new MainExecutor();

  private final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void execute(Runnable task) {
    handler.post(task);
  }
}
