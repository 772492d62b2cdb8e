package com.alnerio.tvbox.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alnerio.tvbox.data.response.ResultResponse;

/**
 * Base of the older screens' fragments: the layout is given to the constructor, its ButterKnife
 * views are bound and initViews runs once the view is made. Requests made for a fragment report
 * back through onSuc / onFail under their key.
 */
public abstract class BaseFragment extends Fragment {

    private final int mLayoutResID;

    public BaseFragment(int mLayoutResID) {
        this.mLayoutResID = mLayoutResID;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutResID, container, false);
        // bound for the fragment's whole life: the screen still calls into it after its view is gone
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public abstract void initViews();

    public abstract void onSuc(String requestCode, ResultResponse result);

    public void onFail(String request, String message) {
    }
}
