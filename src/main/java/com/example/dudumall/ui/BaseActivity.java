package com.example.dudumall.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.dudumall.application.ActivityMgr;

import org.simple.eventbus.EventBus;

/**
 * Base of the screens. It sets mContext and mActivity, registers the screen with the event bus so
 * its @Subscriber methods receive posts, and keeps it in ActivityMgr until it is destroyed.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context  mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so they are ready for subclasses that work before calling it.
        mContext = this;
        mActivity = this;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ActivityMgr.getActivityMgr().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ActivityMgr.getActivityMgr().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Shows a short toast.
     */
    public void showtoast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
