/*
 * Binds the reply text field and the reply submit button of the target activity by id, casting
 * each view to its field type. unbind nulls both fields. Each lookup is independent of the others,
 * but every field set in bind needs its matching null in unbind.
 */
package com.lanveza.ayc.ui.aty.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class SearchPJReplyActivity$$ViewBinder<T extends SearchPJReplyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search_cdz_pj_reply_msg, "field 'et_search_cdz_pj_reply_msg'");
        target.et_search_cdz_pj_reply_msg = finder.castView(view, R.id.et_search_cdz_pj_reply_msg, "field 'et_search_cdz_pj_reply_msg'");
        view = finder.findRequiredView(source, R.id.btn_search_cdz_pj_reply_next, "field 'btn_search_cdz_pj_reply_next'");
        target.btn_search_cdz_pj_reply_next = finder.castView(view, R.id.btn_search_cdz_pj_reply_next, "field 'btn_search_cdz_pj_reply_next'");
    }

    @Override
    public void unbind(T target) {
        target.et_search_cdz_pj_reply_msg = null;
        target.btn_search_cdz_pj_reply_next = null;
    }
}
