package com.fentelor.view.comm;

/**
 * 返回按钮点击事件
 *
 */
public interface TitleBackClickListener {

    /**
     * 点击返回按钮时触发
     */
    void onTitleBackClicked();
}
