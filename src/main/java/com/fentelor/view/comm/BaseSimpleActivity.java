/*
 * Base for activities without a title bar, doing the same lifecycle work as BaseActivity: logging,
 * crash-restart handling in onCreate, a wake-up gesture check in onResume paired with destoryOne
 * in onPause, and request cancellation in onDestroy.
 */
package com.fentelor.view.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentelor.base.ExceptionReporter;
import com.fentelor.base.util.Logger;
import com.fentelor.base.widget.gesture.GestureSettings;
import com.fentelor.base.widget.helper.ForegroundActivityManager;
import com.fentelor.communicate.request.JsonObjectRequestProvider;
import com.fentelor.view.WelcomeActivity;
import com.fentelor.view.self.setting.gesture.CreateGesturePasswordActivity;
import com.fentelor.view.self.setting.gesture.UnlockGesturePasswordActivity;

/**
 * activity without title
 *
 */
public class BaseSimpleActivity extends Activity
{

    @Override
    protected void onResume()
    {
        super.onResume();

        boolean isWakeUpAfterLongSleep = ForegroundActivityManager.createOne(this);
        Logger.v("onResume:" + this + "," + isWakeUpAfterLongSleep);
        // The welcome screen and both gesture screens are excluded, so resuming one of them after
        // a long sleep never stacks an unlock screen on top of itself.
        if (isWakeUpAfterLongSleep && GestureSettings.isNeedConfirmGesturePassword() && !(this instanceof WelcomeActivity) && !(this instanceof UnlockGesturePasswordActivity) && !(this instanceof CreateGesturePasswordActivity))
        {
            Intent intent = new Intent(this, UnlockGesturePasswordActivity.class);
            intent.putExtra("fromWakeUp", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels requests tagged with this activity, as BaseActivity does.
        JsonObjectRequestProvider.getRequestQueue().cancelAll(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ForegroundActivityManager.destoryOne();
        Logger.v("onPause:" + this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.v("onCreate:" + this);
        ExceptionReporter.exitIfRestartFromCrashed(this);
    }
}
