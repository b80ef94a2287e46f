/*
 * One worker thread runs every task in submission order, so loads never overlap.
 */
package scarexec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the load tasks off the caller's thread, one after another. */
public final class ScarExecutor {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
