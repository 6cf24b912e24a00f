/*
 * Gives each subclass one ContentPage that survives view recreation. The first onCreateView builds
 * it with loadData and createSuccessView forwarding to the subclass's requestData and
 * getSuccessView; later calls detach it from its old parent and return it again, sized to fill its
 * container. onCreateView also registers the fragment on the default EventBus, which lets subclass
 * @Subscriber methods receive events, and onDestroy unregisters it.
 */
package com.example.dudumall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.example.dudumall.widget.ContentPage;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    private ContentPage contentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //请求网络初始化数据
        if (getActivity() != null) {
            if (contentPage == null) {
                contentPage = new ContentPage(getActivity()) {
                    @Override
                    protected Object loadData() {
                        return requestData();
                    }

                    @Override
                    protected View createSuccessView() {
                        return getSuccessView();
                    }
                };

            } else {
                if (contentPage != null) {
                    // A view may have only one parent, so the kept page is removed from its
                    // previous container before it is returned for the new one.
                    ViewParent parent = contentPage.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(contentPage);
                    }
                }
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            contentPage.setLayoutParams(params);
        }
       EventBus.getDefault().register(this);
        return contentPage;

    }

    protected abstract Object requestData();

    protected abstract View getSuccessView();

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
