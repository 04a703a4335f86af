/*
 * Hosts a title bar and one explanation fragment for a product, and adds both on first creation
 * from the launching intent's extras. The "type" extra picks the fragment: "text" gives a text
 * fragment with prdNo, and any other value gives an image fragment with prdNo and imgType. The
 * "title" extra becomes the caption.
 */
package com.fentelor.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 项目说明
 */
public class ProjectExplainActivity extends BaseActivity {
    
    private String type;
    private String prdNo;
    
    private String imgType;
    private String title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_explain);
        // Extras are read only on first creation; after recreation the fragment manager restores
        // the added fragments and these fields stay null.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            title = intent.getStringExtra("title");
            type = intent.getStringExtra("type");
            prdNo = intent.getStringExtra("prdNo");
            // imgType is read only for "image", so other non-text types pass a null imgType to the
            // image fragment.
            if ("image".equals(type)) {
                imgType = intent.getStringExtra("imgType");
            }
            getSupportFragmentManager().beginTransaction().add(R.id.main_title, createTitleFragment())
                    .add(R.id.project_explain, createProjectExplainFragment()).commit();
        }
    }
    
    private Fragment createProjectExplainFragment() {
        Fragment fragment = null;
        // Any type other than "text", including null, selects the image fragment.
        if ("text".equals(type)) {
            ProjectExplainTextFragment textFragment = new ProjectExplainTextFragment();
            fragment = textFragment;
            Bundle bundle = new Bundle();
            bundle.putString("prdNo", prdNo);
            textFragment.setArguments(bundle);
        }
        else {
            ProjectExplainImageFragment imageFragment = new ProjectExplainImageFragment();
            fragment = imageFragment;
            Bundle bundle = new Bundle();
            bundle.putString("prdNo", prdNo);
            bundle.putString("imgType", imgType);
            imageFragment.setArguments(bundle);
        }
        return fragment;
    }
    
    @Override
    protected TitleInfo titleInfo() {
        TitleInfo titleInfo = new TitleInfo();
        titleInfo.setBackVisible(true);
        titleInfo.setCaption(title);
        titleInfo.setRightVisible(false);
        return titleInfo;
    }
}
