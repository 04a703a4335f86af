/*
 * Full-screen message dialog with ok and cancel buttons: onCreateView shows the "message"
 * argument, and each button runs its optional callback before dismissing.
 */
package com.fentelor.view.comm;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.widget.helper.ViewUtil;

public class MessageDialogFragment extends DialogFragment {
    private ConfirmCallback callback;
    private CancelCallback cancelCallback;
    @InjectView(R.id.message)
    TextView message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_message, container, false);
        ButterKnife.inject(this, v);

        // Arguments must be set before showing, or getArguments() returns null and this line
        // throws; a missing "message" key leaves the text empty.
        message.setText(getArguments().getString("message"));
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewUtil.makeDialogFullScreen(getDialog());
    }

    /**
     * Callbacks live only in fields, so a fragment recreated from saved state has none until they
     * are set again.
     */
    public void setConfirmCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public void setCancelCallback(CancelCallback callback) {
        this.cancelCallback = callback;
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        // Both callbacks are optional: an unset one is skipped, and the dialog still dismisses,
        // always after the callback has run.
        if (cancelCallback != null) cancelCallback.onCancel();
        dismiss();
    }

    @OnClick(R.id.ok)
    public void ok() {
        if (callback != null) callback.onConfirmOk();
        dismiss();
    }

    public interface ConfirmCallback {
        void onConfirmOk();
    }
    public interface CancelCallback {
        void onCancel();
    }
}
