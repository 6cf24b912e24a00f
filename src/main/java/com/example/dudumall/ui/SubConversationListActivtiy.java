/*
 * Shows the subconversationlist layout in a plain FragmentActivity; it has no logic of its own.
 */
package com.example.dudumall.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.dudumall.R;

public class SubConversationListActivtiy extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subconversationlist);
    }
}
