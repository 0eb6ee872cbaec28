/*
 * Robolectric tests that drive the splash and charging screens on a paused main looper and move
 * virtual time forward to reach each timed state. One test follows the launch handoff, one follows
 * a charging run to its end and its restart, and one covers the two-step back handling with its
 * dialog. Shared helpers build activities, check launches and advance the clock.
 */
package com.solronia.solarchargerprank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherShowsSplashThenOpensChargingScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Nothing has started before the looper advances, so the handoff is delayed rather than
        // immediate.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(2);
        assertOpened(MainActivity.class, splash);
    }

    @Test
    public void chargingRunEndsFullAndOnlyThenRestarts() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TextView text = activity.findViewById(R.id.texto);
        Button restart = activity.findViewById(R.id.restart);
        idle(4);
        assertEquals(activity.getString(R.string.charging), text.getText().toString());
        assertTrue(((AnimationDrawable) ((ImageView) activity.findViewById(R.id.bateria)).getDrawable()).isRunning());
        // Times add up from setup: 4 s, then 7 s here, when a tap on the button must not start
        // anything yet.
        idle(3);
        assertEquals(activity.getString(R.string.moveyourphone), restart.getText().toString());
        restart.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Thirty more seconds, 37 s in all, reach the full state, and only then does the same tap
        // relaunch the splash.
        idle(30);
        assertEquals(activity.getString(R.string.chargefull), text.getText().toString());
        assertEquals(activity.getString(R.string.isnotcharge), restart.getText().toString());
        restart.performClick();
        assertOpened(SplashActivity.class, activity);
        controller.destroy();
    }

    @Test
    public void backOffersTheAdFirstThenAsksToRate() {
        MainActivity activity = pressBackTwiceAndTap(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // Calling onDestroy directly and then letting 36 s pass checks that no timer left from the
        // run makes the restart button launch anything.
        activity.onDestroy();
        idle(36);
        activity.findViewById(R.id.restart).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = pressBackTwiceAndTap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", store.getDataString());
    }

    /**
     * The first back press must leave the activity running, and the second shows an alert dialog
     * whose chosen button is clicked.
     */
    private static MainActivity pressBackTwiceAndTap(int button) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Zero seconds runs tasks already due without moving the clock, so the click's effects
        // land before the asserts.
        idle(0);
        return activity;
    }

    /**
     * getNextStartedActivity takes the recorded intent off the queue, so each launch is checked
     * once.
     */
    private static void assertOpened(Class<?> opened, Activity from) {
        assertEquals(opened.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    /**
     * Runs every main-looper task that falls due within the span, with no real sleeping.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
