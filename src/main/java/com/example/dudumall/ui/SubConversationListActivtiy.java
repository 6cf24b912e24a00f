package com.example.dudumall.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentActivity;

import com.example.dudumall.R;

public class SubConversationListActivtiy extends FragmentActivity {

    /**
     * This two-argument onCreate is called only when the activity is declared to persist across
     * reboots.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.subconversationlist);
    }
}
