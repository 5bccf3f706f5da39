/*
 * Robolectric tests that reach MainActivity the same way the app does, by launching SplashTest's
 * splash and following the activity it starts. They check that the hosted UnityPlayer tracks
 * lifecycle and focus changes, and that the game-facing methods log to Unity, start mail or store
 * intents, show toasts, or play and stop audio assets. A small BaseActivity subclass checks
 * init-on-create, navigation and short tips.
 */
package com.WelvaRio.Pizza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Opens the game screen as the app does: launch, agreement already accepted, the splash's jump. */
    static ActivityController<MainActivity> game() throws Exception {
        // commit writes the flag synchronously, so it is stored before the splash starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("Agreement", Context.MODE_PRIVATE)
                .edit().putBoolean("isRead", false).commit();
        Activity splash = SplashTest.launch().setup().get();
        // The splash's next started intent becomes MainActivity's launch intent, and setup drives
        // it through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /**
     * Each call takes the next started intent, so calls must follow the launches in order; the
     * intent is returned for further checks on extras and flags.
     */
    static Intent started(Activity a, String action, String data) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(action, i.getAction());
        assertEquals(data, i.getDataString());
        return i;
    }

    @Test
    public void hostsUnityPlayerAndPassesGameCalls() throws Exception {
        ActivityController<MainActivity> c = game();
        MainActivity a = c.get();
        UnityPlayer p = (UnityPlayer) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // Being resumed straight after setup shows that the first resume reached the player.
        assertTrue(p.resumed);
        c.windowFocusChanged(true);
        assertTrue(p.focused);
        c.windowFocusChanged(false).pause();
        assertFalse(p.resumed || p.focused);
        c.resume();
        assertTrue(p.resumed);

        a.InitVideoAds();
        // The first Unity log entry has the object.method(arg) form that UnitySendMessage writes.
        assertEquals("WatchVideoContinue.LoadFailBasketBall()", ShadowLog.getLogsForTag("Unity").get(0).msg);

        // These ad and reward calls are checked only for not throwing and not finishing the
        // activity.
        a.ShowMyNativeAd();
        a.LoadMyNativeAd();
        a.ShowVideoAD();
        a.HideAllAds();
        a.BeforeReward();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Full teardown must reach the player's destroy.
        c.pause().stop().destroy();
        assertTrue(p.destroyed);
    }

    @Test
    public void mailRateAndAlert() throws Exception {
        MainActivity a = game().get();
        a.SendEmail("player@studio.example");
        // The mail goes to a fixed feedback address, not to the one passed in.
        Intent mail = started(a, Intent.ACTION_SENDTO, "mailto:feedback@studio.example");
        assertEquals("Title", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Content", mail.getStringExtra(Intent.EXTRA_TEXT));

        a.RateUs("Rate", "com.other.game");
        Intent rate = started(a, Intent.ACTION_VIEW, "market://details?id=com.other.game");
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // RateUs takes the package from its second argument, while RateMe targets the app's own
        // package regardless of its argument.
        a.RateMe("Pizza");
        rate = started(a, Intent.ACTION_VIEW, "market://details?id=com.WelvaRio.Pizza");
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        a.ShowAlert("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // Alerts use a long toast, whereas showTip uses a short one.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void playMusicPlaysAssetOnceThenStops() throws Exception {
        // Every data source reports a 1000 ms duration and no preparation delay, so the shadow
        // player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        MainActivity a = game().get();
        a.PlayMusic(a, "1_watch.mp3");
        assertEquals(State.STARTED, shadowOf(a.player).getState());
        assertFalse(a.player.isLooping());
        // Stopping works with a null argument.
        a.StopMusic(null);
        assertEquals(State.STOPPED, shadowOf(a.player).getState());

        a.PlayMusic(a, "missing.mp3");
        // A missing asset must leave the player idle without throwing.
        assertEquals(State.IDLE, shadowOf(a.player).getState());
    }

    /**
     * Minimal BaseActivity subclass that records whether doInit ran.
     */
    public static class Screen extends BaseActivity {
        boolean initialised;

        @Override
        protected void doInit() {
            initialised = true;
        }
    }

    @Test
    public void baseActivityInitsStartsAndTips() {
        // Only create is run, so doInit must be called by then.
        Screen s = Robolectric.buildActivity(Screen.class).create().get();
        assertTrue(s.initialised);
        // startActivity(Class) must start an explicit intent for that class.
        s.startActivity(MainActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.showTip("Hi");
        assertEquals("Hi", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
