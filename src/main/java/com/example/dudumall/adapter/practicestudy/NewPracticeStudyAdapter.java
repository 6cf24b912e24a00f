/*
 * Binds practice-study entries to newpracticestudy_item rows: title, pictures, a study count with
 * price or purchase state, and a collect toggle. Pictures come as a ';'-separated URL string. A
 * video entry shows only the first picture in a large view with a video badge; otherwise up to
 * three small views are filled. Tapping the collect icon sends a POST to escObtainStudy_URL with
 * the stored token and item id. Only after a response with status "200" is the item's collect flag
 * flipped, or the item removed when the adapter was built for "mycollection", followed by a full
 * rebind.
 */
package com.example.dudumall.adapter.practicestudy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.practicestudy.PracticeStudyBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.Arrays;
import java.util.List;

public class NewPracticeStudyAdapter extends BaseQuickAdapter<PracticeStudyBean.ListBean, BaseViewHolder> {

    //用于判断从哪个界面跳转
    private String mType = "";

    public NewPracticeStudyAdapter(List data) {
        super(R.layout.newpracticestudy_item, data);
    }

    /**
     * Passing "mycollection" makes a successful uncollect remove the item from the list instead of
     * only marking it uncollected.
     */
    public NewPracticeStudyAdapter(List data, String type) {
        super(R.layout.newpracticestudy_item, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeStudyBean.ListBean item) {

        TextView title = helper.getView(R.id.title);
        ImageView imageOne = helper.getView(R.id.image_one);
        LinearLayout imageLayout = helper.getView(R.id.image_Layout);
        ImageView image1 = helper.getView(R.id.image_1);
        ImageView image2 = helper.getView(R.id.image_2);
        ImageView image3 = helper.getView(R.id.image_3);
        RelativeLayout imageLayoutAll = helper.getView(R.id.image_one_Layout);
        ImageView practice_study_type = helper.getView(R.id.practice_study_type);
        TextView practice_study_num = helper.getView(R.id.practice_study_num);
        TextView collectionTextView = helper.getView(R.id.practice_collection_text);
        ImageView collectionImageView = helper.getView(R.id.practice_collection_image);

        title.setText(item.getTitle());


        List<String> images = Arrays.asList(item.getImage().split(";"));

        //判断是否有视频
        if (item.getVideo() != null && item.getVideo().equals("true")) {
            imageLayoutAll.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            Glide.with(mContext).load(images.get(0)).into(imageOne);
            practice_study_type.setImageResource(R.mipmap.practice_study_type_vedio);
        } else {
            imageLayoutAll.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            // Only as many small views as there are images get loaded; the rest are cleared.
            if (images.size() == 1) {
                Glide.with(mContext).load(images.get(0)).into(image1);
                Glide.clear(image2);
                Glide.clear(image3);
            } else if (images.size() == 2) {
                Glide.with(mContext).load(images.get(0)).into(image1);
                Glide.with(mContext).load(images.get(1)).into(image2);
                Glide.clear(image3);
            } else if (images.size() == 3) {
                Glide.with(mContext).load(images.get(0)).into(image1);
                Glide.with(mContext).load(images.get(1)).into(image2);
                Glide.with(mContext).load(images.get(2)).into(image3);
            }
            practice_study_type.setImageResource(R.mipmap.practice_study_type_marketing);

        }
        // Price 0 reads as free, a positive price with flag "1" as bought, and a positive price
        // with flag "0" as the price in points. For example, 30 clicks at price 5, unbought, gives
        // "30 人已学习  5积分". A negative price leaves the text from the row's previous bind.
        int price = item.getPrice();
        String flag = item.getFlag();
        if (price == 0) {
            practice_study_num.setText(item.getClickNum() + " 人已学习  免费");
        } else if (price > 0 && flag.equals("1")) {
            practice_study_num.setText(item.getClickNum() + " 人已学习  已购买");
        } else if (price > 0 && flag.equals("0")) {
            practice_study_num.setText(item.getClickNum() + " 人已学习  " + price + "积分");
        }

        final String collectFlag = item.getCollect();

        // The label and icon only mirror the item's current collect value; the click handler below
        // changes that value and rebinds.
        if (collectFlag.equals("1")) {
            collectionTextView.setText("已收藏");
            collectionImageView.setImageResource(R.mipmap.practice_collection_yes);
        } else if (collectFlag.equals("0")) {
            collectionTextView.setText("收藏");
            collectionImageView.setImageResource(R.mipmap.practice_collection_no);
        }

        //添加或取消收藏
        collectionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是添加收藏 还是取消收藏
                String id = item.getId();
                // Read at click time rather than taken from collectFlag, so a value changed by an
                // earlier successful click is used.
                String collect = item.getCollect();
                String tk = SharedStorage.sharedRead(mContext, "tokens");
                String path = "";
                // "1" means the item is collected, so the request adds type=1 to cancel; "0" sends
                // the same URL without type to add it.
                if (collect.equals("1")) { //取消收藏 ,已收藏状态
                    path = Connector.escObtainStudy_URL +
                            "tk=" + tk +
                            "&id=" + id +
                            "&type=1";
                } else if (collect.equals("0")) { //否则添加收藏，未收藏状态
                    path = Connector.escObtainStudy_URL +
                            "tk=" + tk +
                            "&id=" + id;
                }
                JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>(path, RequestMethod.POST, BaseBean.class);
                RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<BaseBean>>() {
                    @Override
                    public void onNext(Response<BaseBean> response) {
                        // A refused request (any status but "200") changes nothing.
                        if (!"200".equals(response.get().getStatus())) {
                            return;
                        }
                        if (collect.equals("1")) {//要取消收藏，没取消收藏的状态
                            if (mType.equals("mycollection")) {
                                getData().remove(item);
                            }else {
                                item.setCollect("0");
                            }
                        } else if (collect.equals("0")) { // 要收藏 收藏的状态
                            item.setCollect("1");
                        }
                        // Rebinding all rows redraws this row's label and icon from the updated
                        // collect value, and shifts the rows that follow when an item was removed.
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
