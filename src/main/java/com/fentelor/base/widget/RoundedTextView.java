/*
 * The background is a GradientDrawable rounded rectangle filled with solidColor, with a 1-pixel
 * border in strokeColor and corners of cornerRadius. init reads styleable indices 0 to 2, with
 * white, 6 and solidColor as defaults. Each setter stores its value and rebuilds the drawable
 * straight away, replacing any background set before.
 */
package com.fentelor.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fentelor.R;

/**
 * 
 * 类说明: 通过"圆角矩形"绘制的按钮
 * 
 */
public class RoundedTextView extends TextView {
	// 实心颜色
	private int solidColor;
	// 描边颜色,默认和solidColor一样
	private int strokeColor;
	// 圆角半径
	private float cornerRadius;

	public RoundedTextView(Context context) {
		this(context, null);
	}

	public RoundedTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	public float getCornerRadius() {
		return cornerRadius;
	}

	public void setCornerRadius(float cornerRadius) {
		this.cornerRadius = cornerRadius;
		resetBackground();
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		resetBackground();
	}

	/**
	 * This overrides View.getSolidColor, so the framework's own calls to it also receive this fill
	 * colour.
	 */
	@Override
	public int getSolidColor() {
		return solidColor;
	}

	public void setSolidColor(int solidColor) {
		this.solidColor = solidColor;
		resetBackground();
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedTextView);
		solidColor = mTypedArray.getColor(0, Color.WHITE);
		// getDimension returns pixels, so the 6F default is used as 6 raw pixels, while a value
		// set in the attributes is converted from its unit.
		cornerRadius = mTypedArray.getDimension(1, 6F);
		// The stroke defaults to the solidColor read just above, so these two reads must stay in
		// this order.
		strokeColor = mTypedArray.getColor(2, solidColor);
		mTypedArray.recycle();

		resetBackground();
	}

	/**
	 * 重新设置背景
	 */
	private void resetBackground() {
		// Both gradient stops use the same colour, and setColor below sets a plain fill as well.
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { solidColor,
				solidColor });// 创建drawable
		gd.setCornerRadius(cornerRadius);
		gd.setColor(solidColor);
		gd.setStroke(1, strokeColor);

		setBackgroundDrawable(gd);
	}

}
