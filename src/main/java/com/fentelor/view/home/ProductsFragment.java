/*
 * Shows product lists on up to four swipeable pages, with tab TextViews and a sliding cursor above
 * them. Each page index ties together one entry of prdLst, adapter, pullToRefreshView and curPage,
 * which the pager adapter, list adapters and network callbacks all share. Swiping or tapping a tab
 * reaches onPageSelected, whose show method recolors the tabs, moves the cursor and loads the page
 * if its list is empty. Pull-down resets the current page counter and refetches, and pull-up asks
 * for the next page; ProductsInitCallBack replaces or appends the results. Page 0 instead fetches
 * one product, opens its detail screen and sends the pager back to page 1.
 */
package com.fentelor.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Common;
import com.fentelor.base.util.ProductBizUtil;
import com.fentelor.base.widget.CircleProgressBar;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshBase;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;
import com.fentelor.bean.Product;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.product.ProductLogic;
import com.fentelor.view.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductsFragment extends Fragment implements
		AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, ViewPager.OnPageChangeListener {

	@InjectView(R.id.products) ViewPager products; // 导航区,由各个ListView组成
	@InjectView(R.id.hqzt) TextView hqzt; // 导航按钮>活期理财
	@InjectView(R.id.hyzt) TextView hyzt; //  导航按钮>活赢智投
	@InjectView(R.id.hczt) TextView hczt; // 导航按钮>活存智投
	@InjectView(R.id.cursor)TextView cursor; // 导航游标
	@InjectView(R.id.jrc) TextView jrc; // 导航按钮>即日存
	private int currentViewPagerIndex = 0; // 当前的ViewPage索引
	private MyAdapter[] adapter; // ListView的Adapter

	/**
	 * One product list per pager page, indexed like adapter, curPage and pullToRefreshView. The
	 * list adapters and onItemClick read it directly, and only ProductsInitCallBack fills it, so
	 * entry 0 stays empty.
	 */
	private List<ArrayList<Product>> prdLst; 
	/**
	 * Kept as strings and passed unchanged to queryProductList; the pull handlers and the callback
	 * parse and rewrite them.
	 */
	private String[] curPage = { "0", "0", "0", "0" };//每项的第几页
	private String productType = "1";// 产品类型 1：活赢智投；2 : 活期产品；3：活存智投
	/**
	 * Created on the first request for pages 1 to 3 and reused after that.
	 */
	private ProductLogic prdLogic = null;
	/**
	 * Filled by MyPagerAdapter.instantiateItem, so an entry stays null until its page is built;
	 * the callbacks check for that before ending a refresh.
	 */
	PullToRefreshListView [] pullToRefreshView = new PullToRefreshListView[4];

	/**
	 * Screen density, handed to ProductBizUtil when drawing each row's progress bar.
	 */
	private int densityDpis = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	// 初始化数据
	private void initData() {
		// All four lists and adapters are built even when only three pages show, so indexes 0 to 3
		// are always valid.
		prdLst = new ArrayList<ArrayList<Product>>();
		prdLst.add(new ArrayList<Product>());
		prdLst.add(new ArrayList<Product>());
		prdLst.add(new ArrayList<Product>());
		prdLst.add(new ArrayList<Product>());
		adapter = new MyAdapter[4];
	    adapter[0] = new MyAdapter(getActivity(), 0);
	    adapter[1] = new MyAdapter(getActivity(), 1);
	    adapter[2] = new MyAdapter(getActivity(), 2);
	    adapter[3] = new MyAdapter(getActivity(), 3);
	    
	    DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        densityDpis = metric.densityDpi;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_products, null);
		ButterKnife.inject(this, root);
		// Order matters: the pager adapter reads the adapters built here, and initCursor resets
		// currentViewPagerIndex to 0 before the first page is chosen.
		initData();
		initCursor();
		initViewPager();

		// Because currentViewPagerIndex is 0, selecting page 1 lets onPageSelected run showHYZT,
		// which colors the tab, moves the cursor and loads that list.
		products.setCurrentItem(1, true); // 默认"活赢智投"项
		return root;
	}

	// 初始化ViewPager
	private void initViewPager() {
		products.setAdapter(new MyPagerAdapter(getActivity()));
		products.setOnPageChangeListener(this);
	}

	// 触摸即日存
	@OnClick(R.id.jrc)
	protected void jrc() {
		// Tab clicks only move the pager; onPageSelected does the coloring and loading, so swipes
		// and clicks share one path.
		products.setCurrentItem(0, true);
	}

	// 触摸活期
	@OnClick(R.id.hqzt)
	protected void hqzt() {
		products.setCurrentItem(2, true);
	}

	// 触摸活赢
	@OnClick(R.id.hyzt)
	protected void hyzt() {
		products.setCurrentItem(1, true);
	}

	// 触摸活存
	@OnClick(R.id.hczt)
	protected void hczt() {
		products.setCurrentItem(3, true);
	}

	// 显示选中即日存项
	private void showJRC() {
		// The guard skips a repeat selection of the page already shown, so the cursor is not
		// re-animated and no request is repeated.
		if (currentViewPagerIndex != 0) {
			// Page 0's list is never filled, so this requests the single product again on every
			// visit.
			getFirstData(0);

			jrc.setTextColor(getResources().getColor(R.color.red_font_color));
			hyzt.setTextColor(getResources().getColor(R.color.gray_font_color));
			hqzt.setTextColor(getResources().getColor(R.color.gray_font_color));
			hczt.setTextColor(getResources().getColor(R.color.gray_font_color));

			// The cursor has to move from the old index before currentViewPagerIndex is updated;
			// swapping these lines would animate from 0 to 0 and do nothing.
			animationCursor(currentViewPagerIndex, 0);

			currentViewPagerIndex = 0;
		}
	}

	// 显示选中活赢智投
	private void showHYZT() {
		if (currentViewPagerIndex != 1) {
			getFirstData(1);

			jrc.setTextColor(getResources().getColor(R.color.gray_font_color));
			hyzt.setTextColor(getResources().getColor(R.color.red_font_color));
			hqzt.setTextColor(getResources().getColor(R.color.gray_font_color));
			hczt.setTextColor(getResources().getColor(R.color.gray_font_color));
			animationCursor(currentViewPagerIndex, 1);
			currentViewPagerIndex = 1;
		}
	}

	// 显示选中活期智投
	private void showHQZT() {
		if (currentViewPagerIndex != 2) {
			getFirstData(2);

			jrc.setTextColor(getResources().getColor(R.color.gray_font_color));
			hqzt.setTextColor(getResources().getColor(R.color.red_font_color));
			hyzt.setTextColor(getResources().getColor(R.color.gray_font_color));
			hczt.setTextColor(getResources().getColor(R.color.gray_font_color));
			animationCursor(currentViewPagerIndex, 2);
			currentViewPagerIndex = 2;
		}
	}
	// 显示选中活存智投
	private void showHCZT() {
		if (currentViewPagerIndex != 3) {
			getFirstData(3);

			jrc.setTextColor(getResources().getColor(R.color.gray_font_color));
			hczt.setTextColor(getResources().getColor(R.color.red_font_color));
			hyzt.setTextColor(getResources().getColor(R.color.gray_font_color));
			hqzt.setTextColor(getResources().getColor(R.color.gray_font_color));
			animationCursor(currentViewPagerIndex, 3);
			currentViewPagerIndex = 3;
		}
	}

	// 动画游标
	private void animationCursor(int from, int to) {
		if (from != to) {
			// Offsets are multiples of the cursor width set by initCursor: with a width of 270 px,
			// moving from 1 to 3 slides the cursor from 270 to 810 px.
			int fromX = cursor.getLayoutParams().width * from;
			int toX = cursor.getLayoutParams().width * to;

			Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
			animation.setDuration(300);
			// Keeps the cursor drawn at the end offset after the 300 ms run, because a
			// TranslateAnimation alone does not move the view's layout position.
			animation.setFillAfter(true);
			cursor.startAnimation(animation);
		}
	}

	// 初始化游标宽度
	private void initCursor() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// The cursor width and the page count both follow Common.isShowHc, so tab slots and pages
		// line up: on a 1080 px screen the cursor is 270 px with four tabs or 360 px with three.
		if (Common.isShowHc()) {// 显示活存智投
			cursor.getLayoutParams().width = screenW / 4;
			hczt.setVisibility(View.VISIBLE);
		} else {
			cursor.getLayoutParams().width = screenW / 3;
			hczt.setVisibility(View.GONE);
		}
		currentViewPagerIndex = 0;
	}

	// 取数据
	private void getData(int position) {
		// Page 0 ignores curPage and asks for one product through a fresh ProductLogic;
		// HuoqiProductCallback handles the result.
		if (position == 0) {//即日存
			ProductLogic productLogic = new ProductLogic();
			productLogic.queryHuoqiProductInfo(new HuoqiProductCallback());
		} else {
			if (prdLogic == null) {
				prdLogic = new ProductLogic();
				
			}
			
			// Pages 1, 2 and 3 map to product types "1", "2" and "3"; productType keeps the last
			// value used.
			if(position == 1){
				productType = "1";
			}else if(position == 2){
				productType = "2";
			}else if(position == 3){
				productType = "3";
			}
			// The callback remembers position, so the reply lands in the page that asked for it
			// even if the user has swiped away.
			prdLogic.queryProductList(new ProductsInitCallBack(position),
					productType, curPage[position]);

		}
	}

	// 取首页的数据
	private void getFirstData(int position) {
		// Only an empty list triggers a load, so returning to a filled page keeps its rows and its
		// page counter.
		if (prdLst.get(position).size() == 0) {
			getData(position);
		}
	}

	// 点击跳转至产品明细
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), ProductDetailActivity.class);
		// The clicked position is shifted down by one before indexing prdLst, so a click reported
		// at position 1 opens the first product.
		position--;
		Bundle bundle = new Bundle();
		Product p = prdLst.get(currentViewPagerIndex).get(position);
		bundle.putString("prdId", p.getId());
		bundle.putString("prdNo", p.getProductNo()); 
		// On page 1, ptDiv comes from the product and defaults to "1" when it is null. Page 2
		// sends "2", and any other page sends "3"; in practice that is page 3, since page 0 has no
		// rows.
		if(currentViewPagerIndex == 1){
			if(p.getPtDiv() == null){
				bundle.putString("ptDiv", "1");
			}else{
				bundle.putString("ptDiv", String.valueOf(p.getPtDiv()));
			}
		}else if(currentViewPagerIndex == 2){
			bundle.putString("ptDiv", "2");
		}else{
			bundle.putString("ptDiv", "3");
		}
		
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Uses the pager's current page rather than refreshView. Resetting curPage to "0" makes
		// the callback clear the list before adding the results.
		int currentIndex = products.getCurrentItem();
		curPage[currentIndex] = "0";
		getData(currentIndex);
	}

	// 上拉加载下一页
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		int currentIndex = products.getCurrentItem();
		// Advances the page before the request, for example from "2" to "3"; the callbacks step it
		// back if the request fails or returns no list.
		int tmpPageNum = Integer.parseInt(curPage[currentIndex]);
		tmpPageNum++;
		curPage[currentIndex] = String.valueOf(tmpPageNum);
		getData(currentIndex);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			showJRC();
		} else if (position == 1) {
			showHYZT();
		} else if (position == 2) {
			showHQZT();
		}else if (position == 3) {
			showHCZT();
		}
	}

	/*
	 * 导航区域的Adapter
	 */
	private class MyPagerAdapter extends PagerAdapter {

		private Context ctx;

		public MyPagerAdapter(Context c) {
			this.ctx = c;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Each page inflates its own list layout and records its list view in
			// pullToRefreshView[position], where the request callbacks find it to end a refresh.
			View v = LayoutInflater.from(ctx).inflate(
					R.layout.viewpageitem_products, null);
			((ViewPager) container).addView(v);
			
			pullToRefreshView[position] = (PullToRefreshListView) v.findViewById(R.id.product_list);
			pullToRefreshView[position].setAdapter(adapter[position]);
			// Every page shares this fragment as its refresh and click listener; the handlers tell
			// pages apart by the pager's current item.
			pullToRefreshView[position].setOnRefreshListener(ProductsFragment.this);
			pullToRefreshView[position].setOnItemClickListener(ProductsFragment.this);
			return v;
		}

		@Override
		public int getCount() {
			return Common.isShowHc() ? 4 : 3;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * 列表项的控件缓存
	 */
	public final class ViewHolder {
		public ViewGroup vg;
		public CircleProgressBar product_bought_percent;
		public TextView title;
		public TextView income_ratio_left;
		public TextView income_ratio_right;
		public TextView info;
		
		public TextView order_day;
		public TextView invest_unit;
		public TextView issuer;
		public TextView issue_day;
		public CircleProgressBar progressBar;
		public View  line;
		public View remark;
		public View buyableMax;
	}

	/**
	 * Adapts the one entry of prdLst chosen by index. getItem and getItemId return placeholders,
	 * and callers here read prdLst directly.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private int index;

		public MyAdapter(Context context, int index) {
			this.mInflater = LayoutInflater.from(context);
			this.index = index;
		}

		public int getCount() {
			return prdLst.get(index).size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup par) {
			ViewHolder holder = null;
			// A new row is inflated and its child views are cached in a ViewHolder tag; a recycled
			// row reuses that holder instead of looking the views up again.
			if (convertView == null) {
				// 这里是将一个layout 转化成 View
				// 新建控件
				holder = new ViewHolder();

				if (index == 0) {
					// 即日存
					convertView = mInflater.inflate(R.layout.listitem_products,
							null);

					holder.vg = (ViewGroup) convertView.findViewById(R.id.product_title);
					holder.income_ratio_left = (TextView)convertView.findViewById(R.id.product_income_ratio_left);
					holder.income_ratio_right = (TextView)convertView.findViewById(R.id.product_income_ratio_right);
					holder.order_day = (TextView) convertView.findViewById(R.id.order_day);
					holder.invest_unit = (TextView) convertView.findViewById(R.id.invest_unit);
					holder.issue_day = (TextView) convertView.findViewById(R.id.issue_day);
					holder.product_bought_percent = (CircleProgressBar) convertView.findViewById(R.id.product_bought_percent);
					holder.issuer = (TextView)convertView.findViewById(R.id.issuer);
					holder.line = convertView.findViewById(R.id.line);
					holder.remark = convertView.findViewById(R.id.remark);
					holder.buyableMax = convertView.findViewById(R.id.product_detail_buyable_max);
					convertView.setTag(holder);
	
				} else {
					// 其他产品
					convertView = mInflater.inflate(R.layout.listitem_products,
							null);
					holder.vg = (ViewGroup) convertView.findViewById(R.id.product_title);
					holder.income_ratio_left = (TextView)convertView.findViewById(R.id.product_income_ratio_left);
					holder.income_ratio_right = (TextView)convertView.findViewById(R.id.product_income_ratio_right);
					holder.order_day = (TextView) convertView
							.findViewById(R.id.order_day);
					holder.invest_unit = (TextView) convertView
							.findViewById(R.id.invest_unit);
					holder.issue_day = (TextView) convertView
							.findViewById(R.id.issue_day);
					holder.product_bought_percent = (CircleProgressBar) convertView
							.findViewById(R.id.product_bought_percent);

					holder.issuer = (TextView)convertView
							.findViewById(R.id.issuer);
					holder.line = convertView.findViewById(R.id.line);
					holder.remark = convertView.findViewById(R.id.remark);
					holder.buyableMax = convertView.findViewById(R.id.product_detail_buyable_max);
					convertView.setTag(holder);

				}

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Product prd = prdLst.get(index).get(position);
			
			ProductBizUtil.setPrdName(mInflater, holder.vg, prd);
			ProductBizUtil.setPrdBuyedPrecent(holder.product_bought_percent, prd, densityDpis);
			// Splits the yield at its dot: "8.50" shows "8" on the left and ".50%" on the right.
			// "12" has no dot, so indexOfDot becomes 2 and the right side shows only "%".
			int indexOfDot = prd.getAnnualizedYield().indexOf(".");
			// 收益率没有小数部分时整体显示在左侧
			if (indexOfDot < 0) {
				indexOfDot = prd.getAnnualizedYield().length();
			}
			holder.income_ratio_left.setText(prd.getAnnualizedYield().substring(0, indexOfDot));
			holder.income_ratio_right.setText(prd.getAnnualizedYield().substring(indexOfDot)+"%");
			
			// Comparing from the literal side keeps a null campaign flag hidden instead of
			// throwing.
			holder.buyableMax.setVisibility("3".equals(prd.getIsCampaign())?View.VISIBLE:View.GONE);
			// Page 3 appends "天内" to the order day while other pages append "天"; both paths show
			// the line and the remark.
			if(index==3){
				//活存智投
				holder.order_day.setText(prd.getOrderDay() + "天内");
				holder.line.setVisibility(View.VISIBLE);
				holder.remark.setVisibility(View.VISIBLE);
				
			}else{
				holder.order_day.setText(prd.getOrderDay() + "天");
				holder.line.setVisibility(View.VISIBLE);
				holder.remark.setVisibility(View.VISIBLE);
			}
			holder.invest_unit.setText(prd.getInvestmentUnit() + "元起购");
			holder.issue_day.setText(prd.getPublishTime());
			if (index == 1) {
				holder.issuer.setText(prd.getBankAcceptances()+"承兑");
				
			}else if(index == 2){
				holder.issuer.setText(prd.getGuaranteeType()+"担保");
			}else if(index == 3){
				holder.issuer.setText(prd.getGuaranteeMode());
			}
			
			return convertView;
		}
	}

	// 产品列表请求的回调
	private class ProductsInitCallBack extends AbstractCallbackHandler {
	
		/**
		 * Page index captured at request time, so replies go to that page's list, counter and list
		 * view.
		 */
		private int index;

		public ProductsInitCallBack(int index) {
			super(getActivity());
			this.index = index;
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			List<JSONObject> products = ResponseData.getAttrDataList(
					jsonObject, "productList");

			List<Product> productList = JsonHelper.jsonToBeanList(products,
					Product.class);
			// A null list ends the refresh and leaves the list unchanged; a page that did not
			// come is asked for again on the next pull-up.
			if (productList == null) {
				if (!"0".equals(curPage[index])) {
					curPage[index] = String.valueOf(Integer.parseInt(curPage[index]) - 1);
				}
				if (pullToRefreshView[index] != null) {
					pullToRefreshView[index].onRefreshComplete();
				}
				return;
			}
			// Page "0" means a first load or a pull-down, so the old rows are replaced; later
			// pages are appended.
			if ("0".equals(curPage[index])) {
				prdLst.get(index).clear();
			}
			prdLst.get(index).addAll(productList);
			adapter[index].notifyDataSetChanged();
			// The pull indicator is stopped here as on the other outcomes; the null check covers
			// pages the pager has not built.
			if (pullToRefreshView[index] != null) {
				pullToRefreshView[index].onRefreshComplete();
			}
		}

		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
			// Undoes the pull-up increment so the next pull-up retries the same page: "3" goes
			// back to "2", while "0" stays as it is.
			if (!"0".equals(curPage[index])) {
				curPage[index] = String.valueOf(Integer.parseInt(curPage[index]) - 1);
			}
			if (pullToRefreshView[index] != null) {
				pullToRefreshView[index].onRefreshComplete();
			}
		}
	}

	private class HuoqiProductCallback extends AbstractCallbackHandler {

		public HuoqiProductCallback() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData
					.getCommData(jsonObject);

			// On success the single product opens in the detail screen with ptDiv "4"; otherwise
			// the server's message is shown as a toast.
			if (responseData.isSuccess()) {
				Product prod = JsonHelper.jsonToBean(
						ResponseData.getAttrDataObject(jsonObject, "product"),
						Product.class);
				Intent intent = new Intent();
				intent.setClass(getActivity(), ProductDetailActivity.class);
				intent.putExtra("prdId", prod.getId());
				intent.putExtra("prdNo",prod.getProductNo());
				intent.putExtra("ptDiv","4");
				startActivity(intent);

				// After 500 ms the pager moves to page 1, so page 0 is not left showing its empty
				// list.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						products.setCurrentItem(1, true);
					}
				}, 500);
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
			// Ends page 0's pull indicator whether or not the response reported success.
			if (pullToRefreshView[0] != null) {
				pullToRefreshView[0].onRefreshComplete();
			}
		}

		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
			if (pullToRefreshView[0] != null) {
				pullToRefreshView[0].onRefreshComplete();
			}
		}
	}

}
