/*
 * Builds a customer-management screen. requestData inflates the layout and runs initView, which
 * wires three buttons, starts a request that decides whether the customer-data entry is shown, and
 * fills a five-tab ViewPager with ContentFragment pages. The stored "tokens" value read in
 * initView is shared by the click handlers and the request, which send it as the tk query
 * parameter. getSuccessView returns the view built in requestData, so requestData has to run
 * first; before that the field is still null.
 */
package com.example.dudumall.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.InterfaceHome;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.my.CustomerDataActivity;
import com.example.dudumall.ui.webview.NewWebViewActivity;
import com.example.dudumall.utils.SharedStorage;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class OANewCustomerFragment extends BaseFragment {
    private View view;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> listTitles;
    private List<Fragment> fragments;
    private String mTokens;
    private TextView add_custom, tvKehuManager ,customData;

    @Override
    protected View getSuccessView() {
        return view;
    }

    /**
     * Builds the whole UI synchronously and reports success at once. The interface-home request
     * finishes later and only toggles the visibility of customData.
     */
    @Override
    protected Object requestData() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        view = inflater.inflate(R.layout.activity_newcustomer, null);
        initView(view);
        return WorkerConstant.STATE_SUCESS;
    }

    public void initView(View view) {
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.viewPager);
        TextView share_add_Custom = view.findViewById(R.id.share_add_custom);
        add_custom = view.findViewById(R.id.add_custom);
        tvKehuManager = view.findViewById(R.id.tv_kehu_manager);
        customData = view.findViewById(R.id.custom_data);
        // Read once here; the click handlers below read this field when clicked, so they send the
        // value stored at setup time.
        mTokens = SharedStorage.sharedRead(getActivity(), "tokens");
        share_add_Custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                // The token is appended right after the base constant with no separator added, so
                // the constant itself supplies any query separator before "tk=".
                intent.putExtra("url", Connector.my_shareCloud_URL + "tk=" + mTokens);
                intent.putExtra("preUrl", Connector.GETVERSION);
                startActivity(intent);
            }
        });

        // Fired before the tabs are built. Its callback touches only customData, which was already
        // found above, so the later setup order does not affect it.
        getInterfaceHome(mTokens);

        add_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                intent.putExtra("url", Connector.my_addcustomer_URL + "tk=" + mTokens);
                Log.e("gu:", Connector.my_addcustomer_URL);
                startActivity(intent);
            }
        });

        customData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CustomerDataActivity.class));
            }
        });

        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        listTitles.add("全部");
        listTitles.add("新客户");
        listTitles.add("洽谈中");
        listTitles.add("已成交");
        listTitles.add("流单");

        // One ContentFragment per title is constructed with its index 0 to 4, so each fragment's
        // index matches its tab position and the title at the same index.
        for (int i = 0; i < listTitles.size(); i++) {
            ContentFragment mContentFragment = new ContentFragment(i);
            fragments.add(mContentFragment);
            //刷新区分

            if (i == 0) {
                mContentFragment.setTag(true);
            }else {
                mContentFragment.setTag(false);
            }
        }
        // Backed by the two lists built above. Both hold five entries, so getItem and getPageTitle
        // read the same position.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return listTitles.get(position);
            }

        };
        // Setting the limit to the page count (five) keeps every other page alive beside the
        // current one, so switching tabs does not destroy and recreate the ContentFragments.
        mViewPager.setOffscreenPageLimit(listTitles.size());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

    }

    /**
     * Handler for the "userId" tag. It puts the received object string into the manager label and
     * hides the add-customer button; nothing in this class makes that button visible again.
     */
    @Subscriber(tag = "userId")
    private void userId(BaseBean baseBean) {
        String userId = baseBean.getObject();
        tvKehuManager.setText(userId);
        add_custom.setVisibility(View.GONE);
    }

    /**
     * Requests interface-home data with the token. A dataFlag of "1" shows the customer-data entry
     * and any other value hides it.
     */
    private void getInterfaceHome(String tokens) {
        String path = Connector.my_interfacehome_URL + "tk=" + tokens;
        Log.e("gu", "path:::" + Connector.my_interfacehome_URL);
        JavaBeanRequest<InterfaceHome> request = new JavaBeanRequest<InterfaceHome>(path, InterfaceHome.class);
        RxNoHttp.request(getContext(), request, new SimpleSubscriber<Response<InterfaceHome>>() {
            @Override
            public void onNext(Response<InterfaceHome> interfaceHomeResponse) {
                InterfaceHome home = interfaceHomeResponse.get();
                String flag = home.getMap().dataFlag;
                if (flag.equals("1")) {
                    customData.setVisibility(View.VISIBLE);
                }else {
                    customData.setVisibility(View.GONE);
                }
            }
        }, false);
    }
}
