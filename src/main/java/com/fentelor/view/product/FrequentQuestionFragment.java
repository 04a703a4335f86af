/*
 * Shows four question pages in a ViewPager, with a row of four tab labels and a sliding cursor
 * under them. Tapping a tab only jumps the pager to that index. The pager's onPageSelected
 * callback then recolours the tabs and slides the cursor, so taps and swipes take the same path.
 * currentViewPagerIndex records which tab the cursor sits under, and showTab compares against it.
 * Each page is a WebView that loads a numbered local HTML asset, and the page count is the length
 * of tabs.
 */
package com.fentelor.view.product;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;

public class FrequentQuestionFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Tab labels in pager order: buy 0, redeem 1, riskManager 2, risk 3. The array's length also
     * sets the page count and the cursor width.
     */
    private TextView[] tabs = null;
    /**
     * Index of the page that the cursor and the red tab currently mark; animationCursor starts
     * from it.
     */
    private int currentViewPagerIndex = 0;

    @InjectView(R.id.buy) TextView buy;
    @InjectView(R.id.redeem) TextView redeem;
    @InjectView(R.id.risk_manager) TextView riskManager;
    @InjectView(R.id.cursor) TextView cursor;
    @InjectView(R.id.questions) ViewPager questions;
    @InjectView(R.id.risk) TextView risk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_frequent_question, null);
        ButterKnife.inject(this, root);
        // This order must match the indices in the click handlers and the asset numbering, because
        // position i both highlights tabs[i] and loads asset i+1.
        tabs = new TextView[] {buy, redeem, riskManager, risk};

        // Both init calls need tabs to be filled first: initCursor divides by its length and the
        // adapter's getCount returns it.
        initCursor();
        initViewPager();

        return root;
    }

    private void initViewPager() {
        questions.setAdapter(new MyPagerAdapter(getActivity()));
        questions.setOnPageChangeListener(this);
    }

    @OnClick(R.id.buy)
    protected void buy(){
        // This scrolls smoothly. The highlight is not changed here; it follows through
        // onPageSelected once the pager settles on the page.
        questions.setCurrentItem(0, true);
    }
    @OnClick(R.id.redeem)
    protected void redeem() {
        questions.setCurrentItem(1, true);
    }
    @OnClick(R.id.risk_manager)
    protected void riskManager() {
        questions.setCurrentItem(2, true);
    }
    @OnClick(R.id.risk)
    protected void risk() {
        questions.setCurrentItem(3, true);
    }

    private void showTab(int position){
        // Nothing happens when the position is already marked, for example when the current tab is
        // tapped again.
        if(this.currentViewPagerIndex != position){
            for(int i = 0; i < tabs.length; i ++) {
                // Only the tab at position turns red, and every other tab is reset to gray.
                tabs[i].setTextColor(getResources().getColor(i == position ? R.color.red_font_color : R.color.gray_font_color));
            }
            // The animation must start from the old index, so the field is overwritten only after
            // this call.
            animationCursor(currentViewPagerIndex, position);
            currentViewPagerIndex = position;
        }
    }

    private void animationCursor(int from, int to){
        if(from != to){
            // The cursor is one tab wide, so tab i starts at i times that width. For example, a
            // 1080px screen gives 270px, and a move from tab 1 to tab 3 slides from x=270 to
            // x=810.
            int cursorWidth = cursor.getLayoutParams().width;
            int x1 = cursorWidth * from;
            int x2 = cursorWidth * to;
            TranslateAnimation animation = new TranslateAnimation(x1, x2, 0, 0);
            animation.setDuration(300);
            // FillAfter keeps the cursor drawn at the end offset. Its layout position stays at 0,
            // which is why each animation computes both ends from indices.
            animation.setFillAfter(true);
            cursor.startAnimation(animation);
        }
    }


    private void initCursor(){
        DisplayMetrics dispMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dispMetrics);
        int screenW = dispMetrics.widthPixels;

        // The cursor spans one tab's share of the screen width
        cursor.getLayoutParams().width = screenW / tabs.length;

        // This matches the pager's starting page 0, so the first selection animates from the left
        // edge.
        currentViewPagerIndex = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int pos, float percent, int offset) {
    }

    @Override
    public void onPageSelected(int position) {
        showTab(position);
    }

    /**
     * Builds one page per tab on demand; the ViewPager calls instantiateItem and destroyItem as
     * pages enter and leave its kept range.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private Context ctx;

        public MyPagerAdapter(Context ctx) {
            super();
            this.ctx = ctx;
        }

        /**
         * The object passed back here is the page view that instantiateItem returned, so it can be
         * removed directly.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // A fresh page is inflated for each position. Its WebView reuses the id questions, but
            // findViewById searches only within this page, not the fragment's pager.
            View page = LayoutInflater.from(this.ctx).inflate(R.layout.viewpageitem_frequent_question, null);
            ((ViewPager) container).addView(page);
            WebView wv = (WebView) page.findViewById(R.id.questions);
            // Assets are numbered from 1: position 0 loads product_huoqi_questions_1.html, and
            // position 3 loads product_huoqi_questions_4.html.
            wv.loadUrl("file:///android_asset/product_huoqi_questions_" + (position + 1) + ".html");
            // The page view itself serves as the key object, which isViewFromObject matches by
            // identity.
            return page;
        }

        @Override
        public int getCount() {
            // The page count is tied to the tab array, so adding a tab also adds a page and a
            // required asset.
            return FrequentQuestionFragment.this.tabs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
