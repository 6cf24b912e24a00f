/*
 * Binds each headline entry of a home feed list to a row of oahomeheadlineslist through
 * BaseQuickAdapter, which inflates the row and calls convert once per visible item. convert fills
 * three parts in turn: the point-reward captions, the headline title, time and pictures, and an
 * optional advertisement block carried on the same item. Pictures for both the headline and the ad
 * arrive as one string of URLs separated by ';'. The number of URLs picks between a single large
 * image view and a row of up to three small ones, all loaded with Glide.
 */
package com.example.dudumall.adapter.homeheadlines;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.homeheadlines.OaHomeHeadLinesBean;

import java.util.Arrays;
import java.util.List;

public class OAHomeHeadLinesAdapter extends BaseQuickAdapter<OaHomeHeadLinesBean.MapBean.HeadlineAndAdListBean, BaseViewHolder> {

    /**
     * The list is handed to BaseQuickAdapter, which keeps it as the rows to show.
     */
    public OAHomeHeadLinesAdapter(List data) {
        super(R.layout.oahomeheadlineslist, data);
    }

    /**
     * Rows are recycled, so each visibility set here is set in both branches; otherwise a row
     * could keep the captions or layout of the item it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, OaHomeHeadLinesBean.MapBean.HeadlineAndAdListBean item) {

        //首字体的样式设置
        TextView firstIntegral = helper.getView(R.id.firstIntegral);
        TextView integral = helper.getView(R.id.integral);

        int firstIntegralValue = item.getFirstIntegral();
        int integralValue = item.getIntegral();

        // A zero first-share reward hides its caption with GONE, which removes its space, while a
        // zero per-click reward below uses INVISIBLE, which keeps that caption's space in the
        // layout.
        if (firstIntegralValue != 0) {
            firstIntegral.setVisibility(View.VISIBLE);
            firstIntegral.setText("首次分享得" + firstIntegralValue + "积分");
            firstIntegral.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }else {
            firstIntegral.setVisibility(View.GONE);
        }
        if (integralValue != 0) {
            integral.setVisibility(View.VISIBLE);
            integral.setText("分享的文章，点击一次获取" + integralValue + "积分");
        }else {
            integral.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.title, item.getTitle()).setText(R.id.createTime, item.getCreateTime());

        ImageView imageOne = helper.getView(R.id.image_one);
        LinearLayout imageLayout = helper.getView(R.id.image_Layout);
        ImageView image1 = helper.getView(R.id.image_1);
        ImageView image2 = helper.getView(R.id.image_2);
        ImageView image3 = helper.getView(R.id.image_3);
        // String.split drops trailing empty parts, so "a.jpg;b.jpg;" gives the same two URLs as
        // "a.jpg;b.jpg".
        List<String> images = Arrays.asList(item.getImg().split(";"));
        // One URL goes into the large image_one; two or three switch to the image_Layout row, e.g.
        // "a.jpg;b.jpg" shows image_1 and image_2.
        if (images.size() == 1) {
            imageOne.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            Glide.with(mContext).load(images.get(0)).into(imageOne);
        } else if (images.size() == 2) {
            imageOne.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(images.get(0)).into(image1);
            Glide.with(mContext).load(images.get(1)).into(image2);
            // Clearing cancels any load still pending on image_3 and drops a picture left from an
            // earlier item bound to this recycled row.
            Glide.clear(image3);
        } else if (images.size() == 3) {
            imageOne.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(images.get(0)).into(image1);
            Glide.with(mContext).load(images.get(1)).into(image2);
            Glide.with(mContext).load(images.get(2)).into(image3);
        }


        //广告
        ImageView adImageOne = helper.getView(R.id.ad_image_one);
        LinearLayout adLayout = helper.getView(R.id.ad_Layout);
        LinearLayout adImageLayout = helper.getView(R.id.ad_image_Layout);
        ImageView adImage1 = helper.getView(R.id.ad_image_1);
        ImageView adImage2 = helper.getView(R.id.ad_image_2);
        ImageView adImage3 = helper.getView(R.id.ad_image_3);
        // A null ad hides the whole ad block; otherwise the ad's title, time and cover images are
        // bound the same way as the headline's.
        if (item.getAd() != null){
            adLayout.setVisibility(View.VISIBLE);
            //广告
            OaHomeHeadLinesBean.MapBean.HeadlineAndAdListBean.AdBeanX ad = item.getAd();
            helper.setText(R.id.ad_title, ad.getTitle()).setText(R.id.ad_createTime, ad.getCreateTime());

            List<String> adImages = Arrays.asList(ad.getCoverImg().split(";"));
            if (adImages.size() == 1) {
                adImageOne.setVisibility(View.VISIBLE);
                adImageLayout.setVisibility(View.GONE);
                Glide.with(mContext).load(adImages.get(0)).into(adImageOne);
            } else if (adImages.size() == 2) {
                adImageOne.setVisibility(View.GONE);
                adImageLayout.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(adImages.get(0)).into(adImage1);
                Glide.with(mContext).load(adImages.get(1)).into(adImage2);
                Glide.clear(adImage3);
            } else if (adImages.size() == 3) {
                adImageOne.setVisibility(View.GONE);
                adImageLayout.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(adImages.get(0)).into(adImage1);
                Glide.with(mContext).load(adImages.get(1)).into(adImage2);
                Glide.with(mContext).load(adImages.get(2)).into(adImage3);
            }
        }else {
            adLayout.setVisibility(View.GONE);
        }
    }
}
