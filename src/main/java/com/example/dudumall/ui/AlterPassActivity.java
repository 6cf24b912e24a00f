/*
 * Shows the password-change screen with fields for the old password, new password and
 * confirmation, plus a save button. It looks up these views after setting the layout and reports
 * resume and pause to the MobclickAgent analytics library. It extends Activity directly, not
 * BaseActivity.
 */
package com.example.dudumall.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.example.dudumall.R;
import com.umeng.analytics.MobclickAgent;

public class AlterPassActivity extends Activity{
    private EditText editText_old,editText_new,editText_ensure_new;
    private Button btn_save;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_pass);
        initView();
        initNets();
    }

    private void initView() {
        editText_old=findViewById(R.id.editText_old);
        editText_new=findViewById(R.id.editText_new);
        editText_ensure_new=findViewById(R.id.editText_ensure_new);
        btn_save=findViewById(R.id.btn_save);
    }


    private void initNets() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each MobclickAgent.onResume here is paired with MobclickAgent.onPause in onPause, both
        // called with this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
