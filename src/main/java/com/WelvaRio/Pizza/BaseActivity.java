/*
 * Shared base activity: onCreate stores the activity as its context and then calls the subclass's
 * doInit hook, so subclasses do their setup in doInit. startActivity(Class) and showTip are
 * shorthand for launching an activity and showing a short toast.
 */
package com.WelvaRio.Pizza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {
    private Context ctx;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before doInit runs, so a subclass can call startActivity(Class) from inside doInit.
        this.ctx = this;
        this.doInit();
    }

    protected void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(this.ctx, cls);
        this.startActivity(intent);
    }

    protected void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract void doInit();

    /**
     * Returns true whatever argument is passed.
     */
    public boolean needStatistics(boolean needStatistics) {
        return true;
    }
}
