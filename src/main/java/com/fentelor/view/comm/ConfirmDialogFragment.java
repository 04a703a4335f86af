/*
 * Dialog for entering a verification code, with a countdown before a new code can be requested.
 * onCreateView fills the texts from the arguments and starts a Timer whose task counts countTimer
 * down once a second and posts to the handler. The handler shows the remaining seconds or, at the
 * end, the re-request text. Tapping that text requests a new code and restarts the timer; ok
 * passes the typed code to ConfirmCallback.
 */
package com.fentelor.view.comm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.util.Constant;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.widget.helper.ViewUtil;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class ConfirmDialogFragment extends DialogFragment {

    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.sub_title)
    TextView subTitle;
    @InjectView(R.id.count_down)
    TextView countDown;
    @InjectView(R.id.authcode_input_area)
    View authcodeInputArea;
    @InjectView(R.id.authcode)
    EditText authcode;

    private ConfirmCallback callback;
    private RegetAuthCodeCallBack regetCallback;
    private Timer timer;
    private MyTask myTask;
    private String settingTime = "";
    /**
     * Written by MyTask on the timer thread and read by the handler on its own thread.
     */
    private int countTimer = Constant.PHONE_VAILDCODE_TIME;
    /**
     * Set true when a new code is requested and false on cancel or ok; read through
     * isCurrentDisp().
     */
    private boolean isCurrentDisp = false;

    /**
     * Created without a Looper argument, so messages run on the thread that constructs the
     * fragment, letting the timer thread update countDown only through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                countDown.setText(R.string.reget_auth_code);
                timer.cancel();
            } else {
                countDown.setText(getString(R.string.dialog_auth_code_timer, String.valueOf(countTimer)));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_auth_code_confirm, container, false);
        ButterKnife.inject(this, v);

        title.setText(getArguments().getString("title"));
        subTitle.setText(getArguments().getString("subTitle"));
        authcode.setText("");
        if (getArguments().containsKey("settingTime")) {
            settingTime = getArguments().getString("settingTime");
        }
        authcodeInputArea.setVisibility(getArguments().getBoolean("isShowAuthCodeInput", true) ? View.VISIBLE : View.GONE);

        initTimer();
        return v;
    }

    private void initTimer() {
        if (StringUtil.isEmpty(settingTime)) {
            countTimer = Constant.PHONE_VAILDCODE_TIME;
        } else {
            // settingTime must hold a decimal integer, or Integer.parseInt throws
            // NumberFormatException.
            countTimer = Integer.parseInt(settingTime);
        }
        timer = new Timer();
        myTask = new MyTask();
        // The first run is immediate. With settingTime "3", the runs go 3→2 (shows 2), then 2→1
        // (shows 1), then at 1 send what=1, and the handler shows the re-request text and cancels
        // the timer.
        timer.schedule(myTask, 0, 1000);
    }

    private class MyTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            if (countTimer == 1) {
                message.what = 1;
            } else {
                message.what = 0;
                countTimer--;
            }
            handler.sendMessage(message);
        }

    }

    private void settingDisplayStatus(boolean isCurrentDisplay) {
        this.isCurrentDisp = isCurrentDisplay;
    }


    @Override
    public void onStart() {
        super.onStart();
        ViewUtil.makeDialogFullScreen(getDialog());
    }

    /**
     * However the dialog closes, its countdown ends with it; a recreated dialog starts its own in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    public void setAuthcodeConfirmCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public void setReGetAuthCodeCallBack(RegetAuthCodeCallBack callback) {
        this.regetCallback = callback;
    }

    @OnClick(R.id.count_down)
    public void reCount() {
        // Acts only when the label equals the re-request string, so taps during the countdown are
        // ignored; regetCallback must have been set, as it is not null-checked.
        if (countDown.getText().toString().equals(getString(R.string.reget_auth_code))) {
            settingDisplayStatus(true);
            // A cancelled Timer cannot schedule again, so initTimer builds a fresh Timer and task.
            timer.cancel();
            regetCallback.regetAuthCode();
            initTimer();
        }
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        settingDisplayStatus(false);

        timer.cancel();
        dismiss();
    }

    @OnClick(R.id.ok)
    public void ok() {
        isCurrentDisp = false;
        timer.cancel();
        // setAuthcodeConfirmCallback must be called first, as callback is not null-checked.
        callback.onConfirmOk(authcode.getText().toString());
        dismiss();
    }

    public interface ConfirmCallback {
        void onConfirmOk(String authCode);
    }

    public interface RegetAuthCodeCallBack {
        void regetAuthCode();
    }

    public boolean isCurrentDisp() {
        return isCurrentDisp;
    }
}
