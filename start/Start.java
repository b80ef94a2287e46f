/*
 * Runs as one JUnit test: URL overrides go into ContentServer.chosen, the server starts, and then
 * Screens opens the Intent each screen starts, one after another, until none comes.
 */
import android.app.Activity;
import android.content.Intent;

import com.drarezo.talbi_sali.Activities.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/**
 * The start: launches SplashActivity in Robolectric with the content server up and prints each
 * screen the app reaches by its own navigation, until one waits for a tap.
 * -Dapp.config=FILE and -Dapp.feed=FILE choose what the server answers for the config and the games feed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        if (System.getProperty("app.config") != null) {
            ContentServer.chosen.put("https://config.example/app/config.json", new File(System.getProperty("app.config")));
        }
        if (System.getProperty("app.feed") != null) {
            ContentServer.chosen.put("https://content.example/games/HTML5Games/sali.json", new File(System.getProperty("app.feed")));
        }
        ContentServer.start();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            System.out.println("screen: " + Screens.describe(screen));
            Intent next = Screens.nextStarted(5000);
            // This check comes after the wait so that a toast raised during this step is caught,
            // and the reset stops the same toast from being printed again at the next step.
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            // An Intent without a component, such as an implicit one, ends the walk just as a
            // missing Intent does.
            screen = next == null || next.getComponent() == null ? null : Screens.open(next);
        }
        ContentServer.stop();
    }
}
