/*
 * Shows a three-tab pager of article lists and lets the user leave the screen or open a web page
 * for posting a new article. onCreate fills parallel lists of fragments and titles, hands them to
 * the pager through the inner adapter, and then links the sliding tab strip to the pager. Clicks
 * on the back icon and the post button reach onViewClicked through the bound listeners. The post
 * button opens a title-less web view whose address carries the stored login token.
 */
package com.example.dudumall.ui.practicestudy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.fragment.PracticeStudysharingHallFragment;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.ui.webview.PublicNoTilteWebViewActivity;
import com.example.dudumall.utils.SharedStorage;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享活动页
 */

public class PracticeStudysharingHallActivity extends BaseActivity {

    SlidingTabLayout mMagicIndicator;
    ViewPager mViewPager;
    ImageView mBack;

    /**
     * Must stay the same length as mTitles. getItem indexes this list while getCount reports the
     * size of mTitles, so a title with no matching fragment fails with an index error when the
     * pager asks for that page.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private int mOrder_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_studysharing_hall);
        ButterKnife.bind(this);
        mFragments = new ArrayList<>();
        // The string given to each fragment pairs by position with a title below, so "1" goes with
        // the first tab, "所有文章".
        mFragments.add(new PracticeStudysharingHallFragment("1"));
        mFragments.add(new PracticeStudysharingHallFragment("2"));
        mFragments.add(new PracticeStudysharingHallFragment("3"));

        mTitles = new ArrayList<>();
        mTitles.add("所有文章");
        mTitles.add("我的阅读");
        mTitles.add("我的分享");

        MyOrderPageAdapter myPageAdapter = new MyOrderPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myPageAdapter);
        // Runs after setAdapter because the tab strip reads the page count and titles from the
        // pager's adapter when it is linked.
        mMagicIndicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(mOrder_page);

    }

    /**
     * Serves pages from the activity's two lists, so it must be created only after onCreate has
     * filled them.
     */
    public class MyOrderPageAdapter extends FragmentStatePagerAdapter {
        public MyOrderPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.practicestudy_send_Layout:
                // 发表文章
                String tokens = SharedStorage.sharedRead(this, "tokens");
                // The token is appended straight after the URL constant with no separator, so the
                // constant must already end where the token value belongs.
                String addShareAgo_url = Connector.PracticeStudysharingHall_addShareAgo_URL + tokens;
                Intent intent = new Intent(mContext, PublicNoTilteWebViewActivity.class);
                intent.putExtra("url", addShareAgo_url);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
        }
    }
}
