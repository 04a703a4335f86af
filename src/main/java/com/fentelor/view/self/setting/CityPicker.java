/*
 * Two spinners of equal width, province then city, built in code from string-array resources.
 * Picking a province swaps the city spinner's adapter for that province's array. getCity_string
 * joins both current choices.
 */
package com.fentelor.view.self.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fentelor.R;

/**
 * 省份、城市两级选择，城市列表随所选省份变化。
 */
public class CityPicker extends LinearLayout implements AdapterView.OnItemSelectedListener {

	/** 与 province_names 的顺序一一对应 */
	private static final int[] CITIES = { R.array.city_0, R.array.city_1, R.array.city_2,
			R.array.city_3, R.array.city_4, R.array.city_5 };

	private Spinner province;
	private Spinner city;

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		province = addSpinner(R.array.province_names);
		// The city spinner starts with the first province's list, matching the province spinner's
		// initial position 0.
		city = addSpinner(CITIES[0]);
		province.setOnItemSelectedListener(this);
	}

	private Spinner addSpinner(int arrayId) {
		Spinner spinner = new Spinner(getContext());
		setArray(spinner, arrayId);
		// Width 0 with weight 1 gives each spinner half of the row.
		addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return spinner;
	}

	private void setArray(Spinner spinner, int arrayId) {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), arrayId,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/**
	 * 选中的"省份 城市"，以一个空格分隔
	 */
	public String getCity_string() {
		return province.getSelectedItem() + " " + city.getSelectedItem();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The province position indexes CITIES directly. province_names must therefore have no
		// more than six entries, or this lookup throws.
		setArray(city, CITIES[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
