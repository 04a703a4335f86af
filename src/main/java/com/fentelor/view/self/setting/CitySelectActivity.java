/*
 * Lets the user pick a city with a CityPicker and returns it to the caller under "city" with
 * result code 1. The select button and any touch that reaches the activity itself both return the
 * picker's current city and finish. Back returns an empty city.
 */
package com.fentelor.view.self.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.fentelor.R;
import com.fentelor.view.comm.BaseSimpleActivity;

public class CitySelectActivity extends BaseSimpleActivity {

    private CityPicker     cityPicker;
    private Button         selectbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);

        cityPicker = (CityPicker) findViewById(R.id.citypicker);
        selectbtn = (Button) findViewById(R.id.selectbtn);
        selectbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("city", cityPicker.getCity_string());
                data.putExtras(bundle);
                setResult(1, data);
                finish();
            }
        });
    }

    /**
     * Reached only for touches no child view consumed, such as taps outside the picker. The screen
     * closes on the first such event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("city", cityPicker.getCity_string());
        data.putExtras(bundle);
        setResult(1, data);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("city", "");
        data.putExtras(bundle);
        // The result is set before super.onBackPressed, which finishes the activity and delivers
        // the result.
        setResult(1, data);

        super.onBackPressed();
    }
}
