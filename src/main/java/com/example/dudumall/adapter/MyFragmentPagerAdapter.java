package com.example.dudumall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.dudumall.bean.BannerAndType;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the make-money tab. It keeps the caller's fragment list itself, so pages the caller
 * adds later show once setData is called; titles label the pages by position.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private ArrayList<String> titles = new ArrayList<>();

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Takes the page titles (the banner/type data is not needed here), and refreshes the pages.
     */
    public void setData(BannerAndType.MapBean map, ArrayList<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : "";
    }
}
