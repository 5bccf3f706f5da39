/*
 * Hosts a UnityPlayer view as the activity's entire content and passes each lifecycle and
 * window-focus change on to it.
 */
package com.WelvaRio.Pizza;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player exists only from onCreate on, so every later callback depends on it.
        setContentView(mUnityPlayer = new UnityPlayer(this));
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before the superclass teardown runs.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
