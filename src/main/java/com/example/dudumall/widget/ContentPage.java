/*
 * Page container that swaps among a loading view, an error view and a success view according to
 * one state field. On construction it shows the loading view, then calls the subclass's loadData
 * on the same thread and sets the state from the result: null means error, the loading marker
 * means still loading, and anything else means success. refreshPage lets a later caller push in
 * the outcome. The error view's retry button runs the load again.
 */
package com.example.dudumall.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.example.dudumall.R;
import com.example.dudumall.constans.WorkerConstant;

public abstract class ContentPage extends LinearLayout {
    /**
     * Starts as loading so the first showView in the constructor puts up the loading view.
     */
    private int mState = WorkerConstant.STATE_LOADING;

    public ContentPage(Context context) {
        super(context);
        // loadData runs from this constructor, before any subclass constructor body, so subclass
        // fields assigned there are not yet set when it runs.
        initContentPage();
    }

    /**
     * 先显示加载页，再加载数据并刷新
     */
    private void initContentPage() {
        showView();
        loadDataAndRefreshPage();
    }

    private void loadDataAndRefreshPage() {
        final Object data = loadData();
        mState = checkData(data);
        showView();

    }

    private int checkData(Object data) {
        if (data == null) {
            return WorkerConstant.STATE_ERROR;
        } else if (data == Integer.valueOf(WorkerConstant.STATE_LOADING)) {
            // The match uses ==, so it needs the very Integer object Integer.valueOf returns. In
            // that case the loading view stays up until refreshPage is called.
            return WorkerConstant.STATE_LOADING;
        }
        return WorkerConstant.STATE_SUCESS;
    }

    public void refreshPage(Object data) {
        // Unlike checkData, any non-null value here counts as success.
        if (data == null){
            mState = WorkerConstant.STATE_ERROR;

        }else{
            mState=WorkerConstant.STATE_SUCESS;
        }
        showView();
    }

    private View loadingView;
    private View errorView;
    private View successView;

    private void showView() {
        Log.i("mao", mState + "");
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );

        switch (mState) {
            case WorkerConstant.STATE_LOADING:
                // The loading view and error view are inflated once and reused. The success view
                // is rebuilt by createSuccessView on every switch.
                if (loadingView == null) {
                    loadingView = View.inflate(getContext(), R.layout.activity_loading_view, null);
                }
                // Clearing first means only one state view is ever attached. Adding a view that
                // already has a parent would fail.
                this.removeAllViews();
                this.addView(loadingView, params);
                break;
            case WorkerConstant.STATE_SUCESS:
                successView = createSuccessView();
                this.removeAllViews();
                this.addView(successView, params);
                break;
            case WorkerConstant.STATE_ERROR:
                if (errorView == null) {
                    errorView = View.inflate(getContext(), R.layout.activity_fail_net, null);

                    ImageButton btn = errorView.findViewById(R.id.img_net_btn);
                    btn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry resets the state to loading and shows that view before calling
                            // loadData again.
                            mState = WorkerConstant.STATE_LOADING;
                            showView();
                            loadDataAndRefreshPage();
                        }
                    });
                }
                removeAllViews();
                addView(errorView, params);
                break;

        }

    }

    protected abstract View createSuccessView();

    protected abstract Object loadData();

}
