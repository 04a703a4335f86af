/*
 * Holds the settings of a title bar: the caption, the right button's text, whether the back,
 * sign-in and right buttons are visible, and the click listener for each of those three buttons.
 * Code that builds a screen fills it through the setters, and the title-bar view reads it back
 * through the getters. No setter checks its argument, so null text or null listeners are stored as
 * given and returned unchanged.
 */
package com.fentelor.bean.comm;

import com.fentelor.view.comm.TitleBackClickListener;
import com.fentelor.view.comm.TitleRightClickListener;
import com.fentelor.view.comm.TitleSignInClickListener;

import java.io.Serializable;

/** 
 * -----------------------------------------
 * 标题栏界面bean
 * -----------------------------------------
 */
public class TitleInfo implements Serializable {

    /**
     * 返回按钮点击事件
     */
    private TitleBackClickListener backClickListener;
    
    /**
     * 登入按钮点击事件
     */
    private TitleSignInClickListener signInClickListener;
    
    /**
     * 右边按钮点击事件
     */
    private TitleRightClickListener rightClickListener;
    
    /**
     * 返回键可见标志
     */
    private boolean isBackVisible;
    
    /**
     * 登入键可见标志
     */
    private boolean isSignInVisible = false;
    
    /**
     * 右边键可见标志
     */
    private boolean isRightVisible;
    
    /**
     * 右边键显示值
     */
    private String rightText;
    
    /**
     * 标题名称
     */
    private String caption;
    
    /**
     * 返回按钮点击事件getter
     * @return 
     */
    public TitleBackClickListener getBackClickListener() {
        // Null until setBackClickListener is called; returns the same listener instance that was
        // set.
        return backClickListener;
    }
    
    /**
     * 返回按钮点击事件setter
     * @param backClickListener 
     */
    public void setBackClickListener(TitleBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }
    
    /**
     * 登入按钮点击事件getter
     * @return 
     */
    public TitleSignInClickListener getSignInClickListener() {
        return signInClickListener;
    }
    
    /**
     * 登入按钮点击事件setter
     * @param signInClickListener 
     */
    public void setSignInClickListener(TitleSignInClickListener signInClickListener) {
        // Replaces any earlier listener, since only one listener per button is held.
        this.signInClickListener = signInClickListener;
    }
    
    /**
     * 右边按钮点击事件getter
     * @return 
     */
    public TitleRightClickListener getRightClickListener() {
        return rightClickListener;
    }
    
    /**
     * 右边按钮点击事件setter
     * @param rightClickListener 
     */
    public void setRightClickListener(TitleRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }
    
    /**
     * 返回键可见标志getter
     * @return 
     */
    public boolean isBackVisible() {
        // The field has no initializer, so this is false until setBackVisible(true) is called.
        return isBackVisible;
    }
    
    /**
     * 返回键可见标志setter
     * @param isBackVisible 
     */
    public void setBackVisible(boolean isBackVisible) {
        this.isBackVisible = isBackVisible;
    }
    
    /**
     * 登入键可见标志setter
     * @param isSignInVisible 
     */
    public void setSignInVisible(boolean isSignInVisible) {
        // Overrides the explicit false default given in the field declaration.
        this.isSignInVisible = isSignInVisible;
    }
    
    /**
     * 标题名称getter
     * @return 
     */
    public String getCaption() {
        // Null until setCaption is called.
        return caption;
    }
    
    /**
     * 标题名称setter
     * @param caption 
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }
    
    /**
     * 右边键可见标志getter
     * @return 
     */
    public boolean isRightVisible() {
        // Like the back flag, this is false by default, so the right button counts as hidden until
        // it is set.
        return isRightVisible;
    }
    
    /**
     * 右边键可见标志setter
     * @param isRightVisible 
     */
    public void setRightVisible(boolean isRightVisible) {
        this.isRightVisible = isRightVisible;
    }
    
    /**
     * 右边键显示值getter
     * @return 
     */
    public String getRightText() {
        // Null until set; an empty string is kept as is and is not turned into null.
        return rightText;
    }
    
    /**
     * 右边键显示值setter
     * @param rightText 
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
