/*
 * Runs the launch screen: network check, then version check, then a global settings request, then
 * the gesture unlock screen or MainActivity. Each step starts the next from a callback, through
 * onChecked and GlobalSettingCallBack.onSuccess. bootStartTime is shared with that callback so the
 * screen stays up at least DELAY_MS.
 */
package com.fentelor.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fentelor.R;
import com.fentelor.base.ExceptionReporter;
import com.fentelor.base.util.Common;
import com.fentelor.base.util.Storage;
import com.fentelor.base.version.VersionManager;
import com.fentelor.base.widget.gesture.GestureSettings;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.GlobalSetting;
import com.fentelor.view.comm.BaseSimpleActivity;
import com.fentelor.view.home.MainActivity;
import com.fentelor.view.self.setting.gesture.UnlockGesturePasswordActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class WelcomeActivity extends BaseSimpleActivity implements
        VersionManager.Callback {

    /**
     * 2000 ms, used both as the minimum time the welcome screen stays up and as the delay before
     * it closes itself when the app is not entered.
     */
    private static final long DELAY_MS = 2 * 1000;

    /**
     * Stays 0 unless the network check passes; start() is reached only on that path, so elapsed is
     * measured from the version check.
     */
    private long bootStartTime = 0;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // 如果程序在上次运行时崩溃了，就不要上报上次的Crash信息
        ExceptionReporter.clearCrashedTimestamp();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Without a network, the version check and settings request are skipped; the toast shows
        // and the screen closes after DELAY_MS.
        if (!Common.isNetworkAvaliable(WelcomeActivity.this)) {
            Toast.makeText(this, "请确认网络是否开启", Toast.LENGTH_LONG).show();
            finishLater();
        } else {
            bootStartTime = System.currentTimeMillis();
            checkVersion();
        }
    }

    private void checkVersion() {
        VersionManager versionManager = new VersionManager(this);
        versionManager.setCallback(this);

        // System.getProperty returns the built-in default when versionUrl is unset.
        String url = System.getProperty("versionUrl", "https://app.example/appVersionInfo.app");
        versionManager.setVersionContentUrl(url);
        versionManager.checkVersion();
    }

    private void getGlobalSetting() {
        GlobalSetting globalSetting = new GlobalSetting();

        Map<String, String> params = new HashMap<String, String>();

        globalSetting.getGlobalSettings(new GlobalSettingCallBack(), params);
    }

    public class GlobalSettingCallBack extends AbstractCallbackHandler {

        public GlobalSettingCallBack() {
            super(WelcomeActivity.this, false, true);
        }

        @Override
        public void onSuccess(JSONObject jsonData) {
            super.onSuccess(jsonData);
            ResponseCommInfo commInfo = ResponseData.getCommData(jsonData);
            if (commInfo.isSuccess()) {
                JSONObject globalParam = ResponseData.getAttrDataObject(jsonData,
                        "globalParam");
                // Saved only when the common response reports success; otherwise nothing is
                // written under global_setting.
                Storage.save("global_setting", globalParam.toString());
            }
            // Runs whether or not the settings were saved, so a non-success result code still
            // enters the app.
            this.start();
        }

        // 保证欢迎页至少显示 DELAY_MS 毫秒
        private void start() {
            // Example: an elapsed time of 500 ms schedules the start 1500 ms later, while 2300 ms
            // starts it at once.
            long elapsed = System.currentTimeMillis() - bootStartTime;
            if (elapsed >= DELAY_MS) {
                startMainActivity();
            } else {
                startMainActivityLater(DELAY_MS - elapsed);
            }
        }
    }

    private void startMainActivityLater(long delay) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Back on the welcome screen has finished it: the app is not entered then.
                if (!WelcomeActivity.this.isFinishing()) {
                    WelcomeActivity.this.startMainActivity();
                }
            }
        };
        // Each call creates a new Timer, whose task runs on the Timer's own thread.
        Timer timer = new Timer();
        timer.schedule(task, delay);
    }

    private void finishLater() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                WelcomeActivity.this.finish();
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, DELAY_MS);
    }

    private void startMainActivity() {
        // Either branch finishes this activity after starting the next one, so Back does not
        // return to the welcome screen.
        if (GestureSettings.isNeedConfirmGesturePassword()) {
            Intent intent = new Intent(WelcomeActivity.this,
                    UnlockGesturePasswordActivity.class);
            startActivity(intent);
            WelcomeActivity.this.finish();
        } else {
            Intent intent = new Intent(WelcomeActivity.this,
                    MainActivity.class);
            intent.putExtra("showHelper", true);
            startActivity(intent);
            WelcomeActivity.this.finish();
        }
    }

    @Override
    public void onChecked(int result) {
        // -1 和 0 表示可以继续进入应用
        if (result == -1
                || result == 0) {
            getGlobalSetting();
        } else {
            // Any other result skips the settings request and closes the screen after DELAY_MS
            // without entering the app.
            finishLater();
        }
    }
}
