package com.example.dudumall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.example.dudumall.bean.GoodsDetails;
import com.example.dudumall.fragment.GoodsDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles =new ArrayList<>();
    private  GoodsDetailsFragment pictureDetailsFragment,productDetailsFragment;
    public GoodsDetailsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only positions 0 and 1 have a fragment, so setData must pass at most two titles. A third
     * title would make this return null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                // FragmentPagerAdapter calls getItem only when it holds no fragment for that
                // position, so these fields are set when the pages are first created.
                pictureDetailsFragment =new GoodsDetailsFragment();
                return pictureDetailsFragment;
            case 1:
                productDetailsFragment =new GoodsDetailsFragment();
                return productDetailsFragment;
            default:return null;
        }
    }

    /**
     * Keeps the fields on the pages shown, also those that the fragment manager restored after the
     * activity was recreated, for which getItem is not called.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            pictureDetailsFragment = (GoodsDetailsFragment) fragment;
        } else if (position == 1) {
            productDetailsFragment = (GoodsDetailsFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * 设置TAB数据信息
     * @param list
     */
    public void setData(List<String> list){
        this.titles  =list;
        notifyDataSetChanged();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Both pages must have been instantiated first, or the fields are still null. Page 0 gets the
     * goods details and page 1 the parameters.
     */
    public void setH5Data(GoodsDetails.MapBean data){
              pictureDetailsFragment.setData(data.getGoods().getGoodsDetails());
              productDetailsFragment.setData(data.getGoods().getGoodsParameter());
              notifyDataSetChanged();
    }
}
