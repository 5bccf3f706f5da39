// Stand-in for the Unity engine's player (com.unity3d.player), which is not rebuilt here:
// a plain view where the game would render, flags for the lifecycle calls it gets, and the message call that logs what the game would receive.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    /** Whether the engine would be running, have the window's focus, or have quit. */
    public boolean resumed, focused, destroyed;

    public void resume() { resumed = true; }

    public void pause() { resumed = false; }

    public void windowFocusChanged(boolean hasFocus) { focused = hasFocus; }

    public void destroy() { destroyed = true; }

    /**
     * Only logs; Unity delivers the message to the game.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
