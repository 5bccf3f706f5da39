package com.WelvaRio.Pizza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /** Starts the app as the launcher does: the MAIN/LAUNCHER entry of the manifest. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // If the manifest has no launcher entry, this is null and the next call throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity is built with the launcher intent, so it sees the same action and category.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static String next(Activity a) {
        Intent started = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started, so tests can assert there was no jump.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsAgreementThenAcceptOpensGame() throws Exception {
        Activity a = launch().setup().get();
        assertTrue(a instanceof HorizonSplashAdActivity);
        assertEquals(View.VISIBLE, a.findViewById(R.id.qinman_agreement).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.qinman_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.splash_ad_container).getVisibility());
        assertEquals("file:///android_asset/www/agreement.html",
                shadowOf((WebView) a.findViewById(R.id.wv_agreement)).getLastLoadedUrl());
        // Opening the asset shows that the page the WebView loads is packaged; a missing file
        // throws IOException.
        a.getAssets().open("www/agreement.html").close();
        assertNull(next(a));

        a.findViewById(R.id.tv_have_Read).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.qinman_agreement).getVisibility());
        // The default true would come back only if nothing was written, so false proves the accept
        // was stored.
        assertFalse(a.getSharedPreferences("Agreement", Context.MODE_PRIVATE).getBoolean("isRead", true));
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void declineKillsProcessAndExits() throws Exception {
        Activity a = launch().setup().get();
        SecurityManager old = System.getSecurityManager();
        // System.exit would end the test JVM, so exit throws instead and every other permission is
        // allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.findViewById(R.id.tv_have_unRead).performClick();
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The manager is restored even on failure so later tests run with the usual one.
            System.setSecurityManager(old);
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void laterLaunchOpensGameOnResumeAndPauseHoldsIt() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("Agreement", Context.MODE_PRIVATE)
                .edit().putBoolean("isRead", false).commit();
        Activity a = launch().setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.qinman_agreement).getVisibility());
        assertEquals(MainActivity.class.getName(), next(a));

        // After a pause, the first resume must not jump; only the resume that follows starts
        // MainActivity.
        ActivityController<? extends Activity> held = launch().create().start().pause().resume();
        assertNull(next(held.get()));
        held.resume();
        assertEquals(MainActivity.class.getName(), next(held.get()));
    }

    static boolean back(Activity a) {
        // The non-short-circuit & always sends the up event, and the result is true only if both
        // events were consumed.
        return a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                & a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backIsSwallowedOnlyWhileAdContainerShows() throws Exception {
        Activity a = launch().setup().get();
        a.findViewById(R.id.splash_ad_container).setVisibility(View.VISIBLE);
        // While the ad container is visible, back is consumed and the activity stays open.
        assertTrue(back(a));
        assertFalse(a.isFinishing());
        a.findViewById(R.id.splash_ad_container).setVisibility(View.GONE);
        back(a);
        assertTrue(a.isFinishing());
    }
}
