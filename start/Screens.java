/*
 * Gives the tests and the start code waiting, navigation and text-capture helpers on top of
 * Robolectric. waitUntil advances the main looper in 20 ms steps while also sleeping 20 ms of real
 * time, so delayed posts come due and background threads can finish. nextStarted is built on it
 * and removes each started intent it returns from the application's queue. open builds the
 * activity an intent names. describe flattens the shown texts into one string for comparison.
 */
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Follows the app's own navigation under Robolectric, for the start and the tests. */
public final class Screens {

    /** Runs the main looper, its clock kept with real time, until done holds; false after millis. */
    public static boolean waitUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // The limit is wall-clock time, not looper time. If done throws, the exception ends the
        // wait.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        // One last check after the time runs out, so a condition met during the final sleep still
        // counts.
        return done.getAsBoolean();
    }

    /** The next activity the app starts; null when it starts none within millis. */
    public static Intent nextStarted(long millis) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it dequeued, since a plain local
        // could not be assigned inside it.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return started[0];
    }

    /** Creates, starts and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must name one explicitly.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity's name and the texts it shows. */
    public static String describe(Activity activity) {
        // The result starts with the class name, then " | " and each text, for example
        // "DataActivity | Red Runner | Action".
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not shown is skipped with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and children are visited depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
