/*
 * Shows the home screen: a banner carousel above a pager with one page per product. onCreateView
 * inflates the layout and injects the two views. It then asks HomeLogic for home data and may show
 * a one-time helper dialog. HomeInitCallBack turns the "products" list into a new MyPagerAdapter
 * and, on the first load only, the "banners" list into the carousel. refreshData repeats the
 * request in a mode that only replaces the pager. MyPagerAdapter builds each page from a Product:
 * a header, figures, safety rows picked by ptDiv, and a progress ring that opens the product
 * detail screen.
 */
package com.fentelor.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.JptApplication;
import com.fentelor.base.util.Logger;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.widget.CircleProgressBar;
import com.fentelor.base.widget.ImageCarouselView;
import com.fentelor.base.widget.helper.AutoPlayManager;
import com.fentelor.bean.Product;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.home.HomeLogic;
import com.fentelor.view.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment{
	
	/**
	 * Filled by ButterKnife.inject in onCreateView through the generated injector; null before
	 * that and after reset.
	 */
	@InjectView(R.id.carouse_photos) ImageCarouselView photos;
	@InjectView(R.id.main_products) ViewPager mainProductsView;
	
	/**
	 * Created on the first showHelper call that needs it, then reused by later calls on this
	 * fragment instance.
	 */
	private HelperDialogFragment helper;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Logger.v("HomeFragment onCreateView");
		
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View rootView = inflater.inflate(R.layout.fragment_home,container, false);
		
		// Must run before loadData, which uses mainProductsView straight away.
		ButterKnife.inject(this, rootView);
		
		loadData();
		// showHelper reads getArguments(), so the fragment needs an arguments Bundle before it is
		// shown.
		showHelper();
		
		return rootView;
	}
	
	private void loadData(){
		// Keeps up to three pages on each side of the current one alive, so nearby swipes do not
		// rerun instantiateItem.
		mainProductsView.setOffscreenPageLimit(3);
		HomeLogic indexLogic = new HomeLogic();
		// The empty mode marks the first load, so the callback also builds the banner carousel.
		indexLogic.loadHomeData(new HomeInitCallBack(""));		
	}
	
	/**
	 * Reloads the same data with mode "1", so onSuccess replaces only the product pager and leaves
	 * the carousel as it was built.
	 */
	public void refreshData() {
		HomeLogic indexLogic = new HomeLogic();
		indexLogic.loadHomeData(new HomeInitCallBack("1"));		
	}
	
	public class HomeInitCallBack extends AbstractCallbackHandler{
		
		/** "" 第一次初始化  否则刷新数据*/
		private String mode;
		
		public HomeInitCallBack(String mode){
			// Captures the fragment's activity when the request is created and hands it to the
			// base handler.
			super(HomeFragment.this.getActivity());
			this.mode = mode;
		}
		
		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			
			List<JSONObject> products =  ResponseData.getAttrDataList(jsonObject, "products");
			List<Product> productList = JsonHelper.jsonToBeanList(products, Product.class);
			
			// A new adapter is set on each success, so a refresh rebuilds every page from the new
			// list rather than updating the old pages.
			mainProductsView.setAdapter(new MyPagerAdapter(
					JptApplication.ctx(),productList));
			
			// The first load passes "", which counts as empty; refresh passes "1" and skips the
			// banners.
			if(StringUtil.isEmpty(mode)){
				List<JSONObject> bannersList =  ResponseData.getAttrDataList(jsonObject, "banners");
				initBanner(bannersList);
			}
			
		}

		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
		}
	}
	
	/**
	 * Holds the product list by reference; its size is the page count, and position indexes into
	 * it.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		
		private Context ctx;
		private List<Product> products;
		
		public MyPagerAdapter(Context ctx, List<Product> products){
			this.products = products;
			this.ctx = ctx;
		}
		
		public void destroyItem(View container, int position, Object object) {  
			((ViewPager) container).removeView((View) object);  
	    }  

	    /**
	     * Inflates a new page on each call, adds it to the pager and fills it from products at
	     * position. It returns the page itself as the key, which isViewFromObject then compares by
	     * identity.
	     */
	    public Object instantiateItem(View container, int position) { 
	    	LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	View page = inflater.inflate(R.layout.viewpageitem_mainproducts, null);
	    	page.setBackgroundColor(Color.WHITE);
	    	((ViewPager) container).addView(page);  
	    	Product product = products.get(position);
	    	
	    	String pstate = product.getPstate();
	    	String activity = product.getIsCampaign();
			String wxShare = product.getIsWxShare();
			// A null ptDiv becomes 0, which matches none of the safety branches below, so the six
			// safety rows keep the visibility set in the layout file.
			int ptDiv = product.getPtDiv() == null ? 0 : product.getPtDiv();
			
			// Later checks replace earlier ones: campaign "3" gives the new-user header; otherwise
			// wxShare "1" gives the crowdfunding header; otherwise the pstate/ptDiv check decides,
			// and any other product keeps the plain crowdfunding header.
			View titleView = inflater.inflate(R.layout.item_zhongchou, null);
			//标题设增加相关图标
			if (StringUtil.isNotEmpty(pstate)){
				if(pstate.contains("众筹")|| ptDiv==4){
					//众筹
					titleView = inflater.inflate(R.layout.item_zhongchou, null);
				} else if (pstate.contains("整单")){
					//整单
				}
			}
			if ("3".equals(activity)){
				//新手标
				titleView = inflater.inflate(R.layout.item_xinshoubiao, null);
			} else if ("1".equals(wxShare)){
				titleView = inflater.inflate(R.layout.item_zhongchou, null);
			} else if (StringUtil.isNotEmpty(activity)){
				//活动标
			}
			// The header goes into main_product_title, and title_text is then looked up inside
			// that container, so every header layout used above must contain a title_text view.
			ViewGroup vg = (ViewGroup) page.findViewById(R.id.main_product_title);
			vg.addView(titleView);
			TextView tv = (TextView)vg.findViewById(R.id.title_text);
			tv.setText(product.getProductName());
						
	    	View profitLine1 = page.findViewById(R.id.profit_line1);
	    	View profitLine2 = page.findViewById(R.id.profit_line2);
	    	profitLine1.setVisibility(View.VISIBLE);
	    	profitLine2.setVisibility(View.GONE);
	    	//设置收益  
			tv = (TextView)page.findViewById(R.id.year_profit);
			tv.setText(product.getAnnualizedYield());
			
	    	// 设置金额
			TextView caption = (TextView)page.findViewById(R.id.limit_date_caption);
			// The limit_date slot is reused to show the amount, so its caption is replaced too.
			caption.setText(R.string.product_finance_amount);
			TextView amountText = (TextView)page.findViewById(R.id.limit_date);
			String amount =product.getBillsDenominationStr();
			amountText.setText(amount);
			
			// 设置剩余
			CircleProgressBar bar = (CircleProgressBar)page.findViewById(R.id.main_product_buy);
			// Campaign "3" products show their term instead of the remaining shares; for example
			// orderDay 30 gives "30天", while mayBuyCopiesInt "120" gives "120份".
			if("3".equals(activity)){
				// StringBuilder.append writes any value as text, so a null orderDay shows as
				// "null".
				String orderDay = new StringBuilder().append(product.getOrderDay()).toString();
    			tv = (TextView)page.findViewById(R.id.remainder_title);
    			tv.setText("项目周期");
    			tv = (TextView)page.findViewById(R.id.remainder);
    			tv.setText(new StringBuilder().append(orderDay).append("天").toString());
			}else{
				String mayBuyCopiesInt = product.getMayBuyCopiesInt();
	        	tv = (TextView)page.findViewById(R.id.remainder_title);
				tv.setText("剩余份额");
				tv = (TextView) page.findViewById(R.id.remainder);
				tv.setText(new StringBuilder().append(mayBuyCopiesInt).append("份").toString());
			}
			
			
			// 设置安全保障
			View layout1 = page.findViewById(R.id.safe_remark_line1);
			View layout2 = page.findViewById(R.id.safe_remark_line2);
			View layout3 = page.findViewById(R.id.safe_remark_line3);
			View layout4 = page.findViewById(R.id.safe_remark_line4);
			View layout5 = page.findViewById(R.id.safe_remark_line5);
			View layout6 = page.findViewById(R.id.safe_remark_line6);
			
			TextView text1 = (TextView)page.findViewById(R.id.safe_remark_text_1);
			TextView text2 = (TextView)page.findViewById(R.id.safe_remark_text_2);
			TextView text3 = (TextView)page.findViewById(R.id.safe_remark_text_3);
			TextView text4 = (TextView)page.findViewById(R.id.safe_remark_text_4);
			TextView text5 = (TextView)page.findViewById(R.id.safe_remark_text_5);
			TextView text6 = (TextView)page.findViewById(R.id.safe_remark_text_6);
			TextView text7 = (TextView)page.findViewById(R.id.safe_remark_text_7);
			
			ImageView image1 = (ImageView)page.findViewById(R.id.safe_remark_image_1);
			ImageView image2 = (ImageView)page.findViewById(R.id.safe_remark_image_2);
			ImageView image3 = (ImageView)page.findViewById(R.id.safe_remark_image_3);
			ImageView image4 = (ImageView)page.findViewById(R.id.safe_remark_image_4);
			ImageView image5 = (ImageView)page.findViewById(R.id.safe_remark_image_5);
			ImageView image6 = (ImageView)page.findViewById(R.id.safe_remark_image_6);
			ImageView image7 = (ImageView)page.findViewById(R.id.safe_remark_image_7);
			
			
			// The campaign check comes first and wins over ptDiv. For "3", rows 4 to 6 are shown
			// and no text is set, so their content comes from the layout. ptDiv 1 to 3 show rows 1
			// and 2 with four remarks and images each; for example ptDiv 2 uses remarks and images
			// 5 to 8. ptDiv 4 shows only row 3 with texts 5 to 7.
			if("3".equals(activity)){
				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.GONE);
				layout3.setVisibility(View.GONE);
				layout4.setVisibility(View.VISIBLE);
				layout5.setVisibility(View.VISIBLE);
				layout6.setVisibility(View.VISIBLE);
			}else if(ptDiv == 1){
				
	    		layout1.setVisibility(View.VISIBLE);
	    		layout2.setVisibility(View.VISIBLE);
	    		layout3.setVisibility(View.GONE);
	    		layout4.setVisibility(View.GONE);
	    		layout5.setVisibility(View.GONE);
	    		layout6.setVisibility(View.GONE);
				
	    		text1.setText(R.string.home_safe_remark1);
	    		text2.setText(R.string.home_safe_remark2);
	    		text3.setText(R.string.home_safe_remark3);
	    		text4.setText(R.string.home_safe_remark4);
	    		image1.setImageResource(R.drawable.safe_remark_1);
	    		image2.setImageResource(R.drawable.safe_remark_2);
	    		image3.setImageResource(R.drawable.safe_remark_3);
	    		image4.setImageResource(R.drawable.safe_remark_4);
	    	}else if(ptDiv == 2){
	    		
	    		layout1.setVisibility(View.VISIBLE);
	    		layout2.setVisibility(View.VISIBLE);
	    		layout3.setVisibility(View.GONE);
	    		layout4.setVisibility(View.GONE);
	    		layout5.setVisibility(View.GONE);
	    		layout6.setVisibility(View.GONE);
	    		
	    		text1.setText(R.string.home_safe_remark5);
	    		text2.setText(R.string.home_safe_remark6);
	    		text3.setText(R.string.home_safe_remark7);
	    		text4.setText(R.string.home_safe_remark8);
	    		image1.setImageResource(R.drawable.safe_remark_5);
	    		image2.setImageResource(R.drawable.safe_remark_6);
	    		image3.setImageResource(R.drawable.safe_remark_7);
	    		image4.setImageResource(R.drawable.safe_remark_8);
	    	}else if(ptDiv == 3){
	    		
	    		layout1.setVisibility(View.VISIBLE);
	    		layout2.setVisibility(View.VISIBLE);
	    		layout3.setVisibility(View.GONE);
	    		layout4.setVisibility(View.GONE);
	    		layout5.setVisibility(View.GONE);
	    		layout6.setVisibility(View.GONE);
	    		
	    		text1.setText(R.string.home_safe_remark9);
	    		text2.setText(R.string.home_safe_remark10);
	    		text3.setText(R.string.home_safe_remark11);
	    		text4.setText(R.string.home_safe_remark12);
	    		image1.setImageResource(R.drawable.safe_remark_9);
	    		image2.setImageResource(R.drawable.safe_remark_10);
	    		image3.setImageResource(R.drawable.safe_remark_11);
	    		image4.setImageResource(R.drawable.safe_remark_12);
	    	}else if(ptDiv == 4){ // 众筹
	    		
	    		layout1.setVisibility(View.GONE);
	    		layout2.setVisibility(View.GONE);
	    		layout3.setVisibility(View.VISIBLE);
	    		layout4.setVisibility(View.GONE);
	    		layout5.setVisibility(View.GONE);
	    		layout6.setVisibility(View.GONE);
	    		
	    		text5.setText(R.string.home_safe_remark13);
	    		text6.setText(R.string.home_safe_remark14);
	    		text7.setText(R.string.home_safe_remark15);
	    		image5.setImageResource(R.drawable.safe_remark_13);
	    		image6.setImageResource(R.drawable.safe_remark_14);
	    		image7.setImageResource(R.drawable.safe_remark_15);
	    	}
	    	
			
			// 设置点击事件
			bar.setOnClickListener(new View.OnClickListener() {
				@Override				
				public void onClick(View v) {
					
					Intent intent = new Intent();
					intent.setClass(getActivity(), ProductDetailActivity.class);
					// The product is chosen from the pager's current item at click time, not from
					// this page's position. Tapping the ring on the visible page normally gives
					// that page's product.
					int pos = mainProductsView.getCurrentItem();
					Product prd = products.get(pos);
					Bundle bundle = new Bundle();
					bundle.putString("prdId",prd.getId());
					// String.valueOf turns a null ptDiv into the text "null".
					bundle.putString("ptDiv",String.valueOf(prd.getPtDiv()));
					bundle.putString("prdNo",String.valueOf(prd.getProductNo()));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			
			
			String selledPercent = new StringBuilder().append(product.getSelledPercent()).toString(); 
			if(StringUtil.isEmpty(selledPercent)){
				selledPercent = "0";
			}
			// A pending-sale state ("待售中") shows zero progress, the text "待售" and no sub-text.
			// Otherwise the ring shows the sold percent, for example "45" gives 45. The sub-text
			// fills product_bought with that percent and the investment unit.
			if(pstate!=null && pstate.indexOf("待售中")>=0){
				//待售中的处理
				bar.setText("待售");
				bar.setSubText(null);
				bar.setProgress(0);
			}else{
				// parseInt accepts only whole numbers; text such as "45.5" throws
				// NumberFormatException.
				bar.setProgress(Integer.parseInt(selledPercent));
				bar.setSubText(String.format(getResources().getString(R.string.product_bought), selledPercent, product.getInvestmentUnit()));
			}
	    	return page;  
	    }  

		@Override
		public int getCount() {
			// An empty product list gives a pager with no pages.
			return products.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity works because instantiateItem returns the page view itself as the key.
			return view == object;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void showHelper(){

		// The dialog shows only when the arguments ask for it and "ShowHelperOK" is not yet
		// stored. Saving that key after showing stops later calls from showing it again.
		if (getArguments().getBoolean("showHelper", false) && !Storage.contains("ShowHelperOK")){
			if(helper == null){
				helper = new HelperDialogFragment();
			}			
			helper.show(getActivity().getSupportFragmentManager(), "df");	
			//记录已显示，下次不再显示
			Storage.save("ShowHelperOK", "1");
		}
	}
	
	/**
	 * Runs only on the first load, so the carousel, its click handler and the auto-play manager
	 * are set up once per fragment view.
	 */
	private void initBanner(List<JSONObject> bannersList){
		
		// With no banners, the carousel is left unset and auto-play never starts.
		if(bannersList == null || bannersList.isEmpty()){
			return;
		}
		
		List<String> bannersURL = new ArrayList<String>(); 
		final List<String> linkURL = new ArrayList<String>();
		
		String url;
		// Example: banners [{image:a,url:x},{image:""},{image:b}] give images [a,b] and links
		// [x,""], so the indexes of the two lists stay paired.
		for (JSONObject obj : bannersList) {
			try {
				// getString throws JSONException when "image" is missing; that banner is logged
				// and skipped without adding to either list.
				url = obj.getString("image");
				
				//图片URL为空不显示
				if(StringUtil.isEmpty(url)){
					continue;
				}
			
				bannersURL.add(url);
				// The link is added only after its image, so banners with an empty image drop out
				// of both lists; a banner without a link gets an empty one, which does nothing.
				linkURL.add(obj.optString("url"));
			} catch (JSONException e) {
				Logger.e("can not get image url:", e);
			}
		}
		
		
		photos.setCarouseImages(bannersURL);
		photos.setLinkUrls(linkURL);
		photos.setOnItemClickListener(new ImageCarouselView.OnItemClickListener() {
			public void OnItemClick(View view, int position) {
				//打开链接
				String url = photos.getLinkUrl(position);
				if (url != null && !"".equals(url.trim()))
				{
					Intent intent = new Intent(); 
					intent.setClass(getActivity(), EventActivity.class);
					intent.putExtra("url",url);
					startActivity(intent);
				}
				
			}
		});
		
		// The carousel is shown before auto-play starts, so the manager works on a carousel that
		// already has its images.
		photos.show();
		AutoPlayManager autoBrocastManager = new AutoPlayManager(photos);
		autoBrocastManager.setBroadcastEnable(true);
		autoBrocastManager.setBroadCastTimes(-1);// 循环广播
		autoBrocastManager.setBroadcastTimeIntevel(3 * 1000, 3 * 1000);
		autoBrocastManager.start();
	}
}
