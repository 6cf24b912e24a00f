/*
 * Settings screen. It shows the current cache size, clears the cache on request and recomputes the
 * size. The other rows lead to the login-password, payment-password, address and privacy-policy
 * screens, or open the logout dialog. All clicks go through one switch over the view ids that
 * Butter Knife binds.
 */
package com.example.dudumall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dudumall.R;
import com.example.dudumall.dialog.CloseLoginDialog;
import com.example.dudumall.utils.CacheUtil;
import com.example.dudumall.utils.DDMH5Activity;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;

public class NewMySettingActivity extends Activity {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.show_cache)
    TextView mShowCache;
    @BindView(R.id.Clear_Cache_Layout)
    RelativeLayout mClearCacheLayout;
    @BindView(R.id.Modify_Login_Password_Layout)
    RelativeLayout mModifyLoginPasswordLayout;
    @BindView(R.id.Trading_Password_Layout)
    RelativeLayout mTradingPasswordLayout;
    @BindView(R.id.Exit_login)
    TextView mExitLogin;
    @BindView(R.id.rl_yinsi)
    RelativeLayout rlYinsi;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;

    private Activity mActivity;
    private String mTokens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_setting);
        ButterKnife.bind(this);
        mActivity = this;
        mTokens = SharedStorage.sharedRead(mActivity, "tokens");
        // Computing the cache size can throw; a failure only prints the trace and leaves the label
        // with its layout text.
        try {
            mShowCache.setText(CacheUtil.getTotalCacheSize(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back, R.id.Clear_Cache_Layout, R.id.Modify_Login_Password_Layout, R.id.Trading_Password_Layout, R.id.Exit_login, R.id.rl_yinsi, R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Clear_Cache_Layout:
                // The label is recomputed after clearing, so it shows what remains rather than the
                // old total.
                CacheUtil.clearAllCache(mActivity);
                try {
                    mShowCache.setText(CacheUtil.getTotalCacheSize(mActivity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.show(mActivity,"缓存已清理");
                break;
            case R.id.Modify_Login_Password_Layout:
                startActivity(new Intent(mActivity, FindPWActivity.class));
                break;
            case R.id.Trading_Password_Layout:
                startActivity(new Intent(mActivity, NewMyTradingPasswordActivity.class));
                break;
            case R.id.Exit_login:
                // Logout is handed to CloseLoginDialog; this screen is not finished here and stays
                // open behind the dialog.
                CloseLoginDialog closeLoginDialog = new CloseLoginDialog(mActivity);
                closeLoginDialog.show();
                break;
            case R.id.rl_yinsi:
                // The privacy policy opens in the web page activity, with the page title and
                // address passed as the title and h5 extras.
                Intent intent = new Intent(this, DDMH5Activity.class);
                intent.putExtra("title", "A猫营销端隐私政策");
                intent.putExtra("h5", "https://oa.shopfront.example/jsp/PrivacyPolicy.jsp");
                startActivity(intent);
                break;
            case R.id.rl_address:
                startActivity(new Intent(this, AddressManagementActivity.class));
                break;
            default:
                break;
        }
    }
}
