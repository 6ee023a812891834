/*
 * Common base for skinned fragments. onCreate makes a PreferenceManager and passes any arguments
 * Bundle to the getArgumentsForFragmentIntent hook. onCreateView inflates the subclass layout,
 * binds its views and then calls initView, and onDestroyView releases the binding. Hiding or
 * showing the fragment is turned into onPause and onResume calls.
 */
package com.jalrano.browser.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrano.browser.preference.PreferenceManager;

import solid.ren.skinlibrary.base.SkinBaseFragment;

public abstract class BaseFragment extends SkinBaseFragment {
    protected final String TAG = getClass().getSimpleName();

    protected PreferenceManager mPreferences;
    private View rootView;
    protected Unbinder unbinder;

    protected abstract int getFragmentLayoutRes();

    protected abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferences = new PreferenceManager(this.getContext());
        Bundle arguments = getArguments();
        if (arguments != null) {
            getArgumentsForFragmentIntent(arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getFragmentLayoutRes(), container, false);
        // Binding runs before initView so subclasses can use their bound views there.
        unbinder = ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Empty by default; called only when the fragment has a non-null arguments Bundle.
     */
    protected void getArgumentsForFragmentIntent(Bundle bundle) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // hide and show do not move the fragment through its lifecycle, so this forwards them to
        // onPause and onResume for subclasses.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

}
