/*
 * Fragment base that inflates the subclass layout, binds ButterKnife fields to it and then hands
 * control to initViews; the readyGo helpers start activities.
 */
package com.lanveza.ayc.lib.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载布局、绑定控件，布局加入 Activity 后再调用 initViews
 * （子类通过 getActivity().findViewById 查找控件）
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        // Binding happens before the view is returned, so annotated fields are set by the time
        // initViews runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract View getLoadingTargetView();

    protected abstract void initViews(Bundle savedInstanceState);

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        // A null bundle just starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
