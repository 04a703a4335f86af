/*
 * Base for activities with a title bar. Each lifecycle step logs. onResume asks
 * ForegroundActivityManager whether the app is waking after a long sleep and, if gesture
 * confirmation is required, opens UnlockGesturePasswordActivity; onPause calls destoryOne to pair
 * with that createOne call. onDestroy cancels requests tagged with the activity. The title bar is
 * a TitleFragment held in R.id.main_title: createTitleFragment builds it from the subclass's
 * titleInfo(), and the public setters reach it through findTitleFragment.
 */
package com.fentelor.view.comm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.fentelor.R;
import com.fentelor.base.ExceptionReporter;
import com.fentelor.base.util.Logger;
import com.fentelor.base.widget.gesture.GestureSettings;
import com.fentelor.base.widget.helper.ForegroundActivityManager;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.communicate.request.JsonObjectRequestProvider;
import com.fentelor.view.self.setting.gesture.UnlockGesturePasswordActivity;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();

        // The returned flag drives the gesture check below; each createOne here is matched by
        // destoryOne in onPause.
        boolean isWakeUpAfterLongSleep = ForegroundActivityManager.createOne(this);
        Logger.v("onResume:" + this + "," + isWakeUpAfterLongSleep);
        // Unlike BaseSimpleActivity, no screen is excluded here, so any subclass resuming after a
        // long sleep opens the unlock screen when confirmation is required.
        if (isWakeUpAfterLongSleep && GestureSettings.isNeedConfirmGesturePassword()) {
            Intent intent = new Intent(this, UnlockGesturePasswordActivity.class);
            intent.putExtra("fromWakeUp", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        Logger.v("onStart:" + this);
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();

        ForegroundActivityManager.destoryOne();
        Logger.v("onPause" + this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests queued with this activity as their tag are cancelled, so their responses are
        // not delivered to a destroyed activity.
        JsonObjectRequestProvider.getRequestQueue().cancelAll(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v("onCreate:" + this);
        ExceptionReporter.exitIfRestartFromCrashed(this);
        if (savedInstanceState != null) {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_title, createTitleFragment())
                .commit();
        }
    }

    /**
     * The TitleInfo goes into the arguments as a Serializable under "INIT_PARAM", while its three
     * click listeners are handed to the fragment directly; titleInfo() must not return null, since
     * its getters are called here.
     */
    protected Fragment createTitleFragment() {
        TitleFragment fragment = new TitleFragment();
        TitleInfo t = titleInfo();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INIT_PARAM", t);
        fragment.setArguments(bundle);

        // The listeners must be read before the setters below clear them, or the fragment would
        // receive null.
        fragment.setBackClickListener(t.getBackClickListener());
        fragment.setRightClickListener(t.getRightClickListener());
        fragment.setSignInClickListener(t.getSignInClickListener());

        // the listeners stay with the fragment, not in the serialized arguments
        t.setBackClickListener(null);
        t.setRightClickListener(null);
        t.setSignInClickListener(null);

        return fragment;
    }

    /**
     * Like every title method here, this does nothing when no TitleFragment sits in
     * R.id.main_title.
     */
    public void setTitleText(String title) {
        TitleFragment t = findTitleFragment();
        if (t != null) {
            t.setTitleCaption(title);
        }
    }

    public void setTitleText(int titleResId) {
        setTitleText(getString(titleResId));
    }

    public void setTitleBackEnabled(boolean isEnabled) {
        TitleFragment t = findTitleFragment();
        if (t != null) {
            t.setBackVisible(isEnabled);
        }
    }

    /**
     * Returns null when no title fragment is attached, so callers must allow for null.
     */
    public String getTitleRightText() {
        TitleFragment t = findTitleFragment();
        return t != null ? t.getRightText() : null;
    }

    public void setTitleRightText(int titleRightResId) {
        setTitleRightText(getString(titleRightResId));
    }

    public void setTitleRightText(String titleRightText) {
        TitleFragment t = findTitleFragment();
        if (t != null) {
            t.setRightText(titleRightText);
        }
    }

    public void setTitleRightEnabled(boolean isEnabled) {
        TitleFragment t = findTitleFragment();
        if (t != null) {
            t.setRightVisible(isEnabled);
        }
    }

    public void setTitleSignInEnabled(boolean isEnabled) {
        TitleFragment t = findTitleFragment();
        if (t != null) {
            t.setSignInVisible(isEnabled);
        }
    }

    public void setTitleRightIndicatorVisible(boolean isVisible) {
        TitleFragment t = findTitleFragment();
        if (t != null) {
            t.setRightIndicatorVisible(isVisible);
        }
    }

    public void setTitleRightClickListener(
            TitleRightClickListener rightClickListener) {
        TitleFragment t = findTitleFragment();
        if (t != null) {
            t.setRightClickListener(rightClickListener);
        }
    }

    public void setTitleBackClickListener(TitleBackClickListener backClickListener) {
        TitleFragment t = findTitleFragment();
        if (t != null) {
            t.setBackClickListener(backClickListener);
        }
    }

    /**
     * The cast throws ClassCastException if a fragment of another type occupies R.id.main_title.
     */
    protected TitleFragment findTitleFragment() {
        return (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.main_title);
    }

    protected abstract TitleInfo titleInfo();
}
