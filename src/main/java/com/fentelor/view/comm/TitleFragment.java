/*
 * Reusable title bar fragment that inflates its layout, binds the back, right, sign-in and caption
 * views, then configures them from a TitleInfo passed in its arguments. Clicks are forwarded to
 * listeners the host registers; the back button instead finishes the activity when no listener is
 * set. The view setters act on bound fields, so they only work after onCreateView has run.
 */
package com.fentelor.view.comm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.widget.IndicatorButton;
import com.fentelor.bean.comm.TitleInfo;

public class TitleFragment extends Fragment {
	/**
	 * Arguments key under which the serializable TitleInfo is expected.
	 */
	public static final String INIT_PARAM = "INIT_PARAM";
	
	public TitleFragment() {

	}
	
	@InjectView(R.id.title_right)
	IndicatorButton titleRight;
	
	@InjectView(R.id.title_back)
	View titleBack;
	
	@InjectView(R.id.title_signin)
	ImageView titleSignin;
	
	@InjectView(R.id.title_text)
	TextView titleText;

	private TitleBackClickListener backClickListener;

	private TitleRightClickListener rightClickListener;

	private TitleSignInClickListener signInClickListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_title, container, false);
		ButterKnife.inject(this, view);
		init();
		return view;
	}

	/**
	 * Applies the TitleInfo from the arguments; if it is null, the views keep the visibility and
	 * text they were inflated with. When a TitleInfo is present, the sign-in icon is hidden, and
	 * only a later setSignInVisible(true) shows it.
	 */
	private void init() {
		TitleInfo t = (TitleInfo)getArguments().getSerializable(INIT_PARAM);
		if (t != null){
			setBackVisible(t.isBackVisible());
			setTitleCaption(t.getCaption());
			setRightText(t.getRightText());
			setRightVisible(t.isRightVisible());
			setSignInVisible(false);
		}
		
	}

	public void setBackClickListener(TitleBackClickListener backClickListener) {
		this.backClickListener = backClickListener;
	}

	public void setRightClickListener(TitleRightClickListener rightClickListener) {
		this.rightClickListener = rightClickListener;
	}
	
	public void setSignInClickListener(
			TitleSignInClickListener signInClickListener) {
		this.signInClickListener = signInClickListener;
	}

	@OnClick(R.id.title_right)
	public void rightClicked(){
		// A click with no listener registered is ignored.
		if (rightClickListener != null){
			rightClickListener.onTitleRightClicked();
		}
	}

	@OnClick(R.id.title_signin)
	public void signinClicked(){
		if (signInClickListener != null){
			signInClickListener.onTitleSignInClicked();
		}
	}
	
	public void setTitleCaption(String text) {
		this.titleText.setText(text);
	}

	/**
	 * Without a registered back listener, the tap closes the host activity.
	 */
	@OnClick(R.id.title_back)
	public void backClicked() {
		if (backClickListener != null){
			backClickListener.onTitleBackClicked();
		}else{
			getActivity().finish();
		}
		
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden view takes no space in the bar.
	 */
	public void setBackVisible(boolean isVisible){
		this.titleBack.setVisibility(isVisible?View.VISIBLE:View.GONE);
	}
	
	public void setSignInVisible(boolean isVisible){
		this.titleSignin.setVisibility(isVisible?View.VISIBLE:View.GONE);
	}
	
	public void setRightVisible(boolean isVisible){
		this.titleRight.setVisibility(isVisible?View.VISIBLE:View.GONE);
	}
	
	public String getRightText(){
		return (String)this.titleRight.getText();
	}
	
	public void setRightText(String text){
		this.titleRight.setText(text);
	}
	
	public void setRightIndicatorVisible(boolean isVisible){
		this.titleRight.setShowIndicator(isVisible);
	}
}
