/*
 * Search screen that gives the base activity its layout resource and gets its search EditText
 * injected by the annotation binding; handling of extras and view setup are left empty.
 */
package com.lanveza.ayc.ui.aty.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.ui.BaseActivity;

public class SearchTipActivity extends BaseActivity {



    @Bind(R.id.et_searchTip_search)
    EditText et_searchTip_search;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_tip;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {

    }



}
