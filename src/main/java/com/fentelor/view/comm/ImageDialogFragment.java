/*
 * Full-screen dialog that pages through network images in a ViewPager. The arguments supply a
 * string list "detail" and a start index "position". onCreateView sets the adapter, and onStart
 * moves to the start page once the dialog is shown. Tapping any image dismisses the dialog.
 */
package com.fentelor.view.comm;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.fentelor.R;
import com.fentelor.base.widget.helper.ViewUtil;

import java.util.ArrayList;

public class ImageDialogFragment extends DialogFragment {

    private ArrayList<String> detail;
    private int position;

    @InjectView(R.id.images)
    ViewPager images;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View v = inflater.inflate(R.layout.dialog_images, container, false);
        ButterKnife.inject(this, v);

        initViewPager();
        return v;
    }

    private void initViewPager() {
        Bundle bundle = getArguments();
        detail = bundle.getStringArrayList("detail");
        // A missing "position" yields 0 from getInt, so paging then starts at the first page.
        position = bundle.getInt("position");

        images.setAdapter(new MyPagerAdapter());
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewUtil.makeDialogFullScreen(getDialog());
        // Runs on every onStart, so returning to the dialog jumps back to the start page.
        images.setCurrentItem(position);
    }

    public class MyPagerAdapter extends PagerAdapter implements View.OnClickListener {
        /**
         * Taken when initViewPager builds the adapter, while the fragment is attached to its
         * activity.
         */
        private Context ctx = getActivity();

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.viewpageitem_image, null);
            ((ViewPager) container).addView(view);
            NetworkImageView image = (NetworkImageView) view.findViewById(R.id.image);
            // detail holds entries in pairs, and only the second of each pair is loaded: page 0
            // uses index 1, and page 2 uses index 5.
            ViewUtil.displayNetworkImage(image, detail.get(position * 2 + 1));
            image.setOnClickListener(this);
            return view;
        }

        @Override
        public int getCount() {
            // One page per pair: 5 entries give 2 pages, and the last entry is never shown.
            return detail.size() / 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void onClick(View v) {
            dismiss();
        }

    }
}
