/*
 * Shows the network error layout and closes itself on the first tap in the window's content area,
 * logging both creation and the finish.
 */
package com.fentelor.view;

import android.os.Bundle;
import android.view.View;

import com.fentelor.R;
import com.fentelor.base.util.Logger;
import com.fentelor.view.comm.BaseSimpleActivity;

public class NetworkErrorActivity extends BaseSimpleActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.v("NetworkErrorActivity onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_error);
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // The listener sits on the content frame, so taps that child views do not consume also
        // close the screen.
        contentView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Logger.v("NetworkErrorActivity finish");
        finish();
    }
}
