/*
 * Independent static helpers for list views, dialogs, backgrounds, amount input and network
 * images; they share no state, and each works only on the views passed in.
 */
package com.fentelor.base.widget.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.volley.toolbox.NetworkImageView;
import com.fentelor.communicate.cache.ImageCacheManager;

/**
 * View工具类
 */
public class ViewUtil {

	/**
	 * 列表为空时显示图片
	 */
	public static void sethEmptyImageToListView(Context context, ListView listView, int resId) {
		// A later call reuses the ImageView set by the first call and only changes its picture.
		ImageView image = (ImageView) listView.getEmptyView();
		if (image == null) {
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER);
			ViewGroup parent = (ViewGroup) listView.getParent();
			// The image goes right after the list in the same parent and takes the list's layout
			// params, so it fills the list's place when shown; the list must already have a
			// ViewGroup parent.
			parent.addView(image, parent.indexOfChild(listView) + 1, listView.getLayoutParams());
			listView.setEmptyView(image);
		}
		image.setImageResource(resId);
	}

	/**
	 * 对话框全屏显示(背景透明)
	 */
	public static void makeDialogFullScreen(Dialog dialog) {
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 背景颜色(背景不是颜色时为透明)
	 */
	public static int getBackgroundColor(View view) {
		Drawable background = view.getBackground();
		return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
	}

	/**
	 * 按所有行设置ListView的高度
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		setListViewHeightBasedOnChildren(listView, Integer.MAX_VALUE);
	}

	/**
	 * 按最多maxCount行设置ListView的高度
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int maxCount) {
		ListAdapter adapter = listView.getAdapter();
		int count = Math.min(adapter.getCount(), maxCount);
		int height = 0;
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both axes, so each freshly built row reports
			// its natural height.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers are added only between rows, so 3 rows of 40px with 1px dividers give 122.
		params.height = height + listView.getDividerHeight() * Math.max(count - 1, 0);
		listView.setLayoutParams(params);
	}

	/**
	 * 金额最多保留2位小数
	 */
	public static void resetDecimalAmount(EditText editText, CharSequence s) {
		String text = s.toString();
		int dot = text.indexOf('.');
		// More than three characters from the dot onward means more than two decimals; "12.345" is
		// cut to "12.34" and the cursor moves to the end.
		if (dot >= 0 && text.length() - dot > 3) {
			text = text.substring(0, dot + 3);
			editText.setText(text);
			editText.setSelection(text.length());
		}
	}

	/**
	 * 显示网络图片
	 */
	public static void displayNetworkImage(NetworkImageView view, String url) {
		view.setImageUrl(url, ImageCacheManager.getInstance().getImageLoader());
	}
}
