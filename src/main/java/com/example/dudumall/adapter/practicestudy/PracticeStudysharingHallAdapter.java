/*
 * Binds one shared-practice entry per list row, filling in the title, an image area, a price or
 * purchase label and an action button. The image area depends on the item's image string: empty
 * hides both image layouts, a video flag shows one large cover, and otherwise up to three
 * thumbnails are shown. The adapter-wide mType decides what the button does: "1" or "2" confirms a
 * report, "3" confirms a delete, and other values do nothing. Both actions send a POST carrying
 * the stored token and the item id, then show the server's message, and only a delete with status
 * "200" removes the row.
 */
package com.example.dudumall.adapter.practicestudy;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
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
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.Arrays;
import java.util.List;

/**
 * @Describe (实操分享大厅)
 */

public class PracticeStudysharingHallAdapter extends BaseQuickAdapter<PracticeStudyBean.ListBean, BaseViewHolder> {

    /**
     * Set once in the constructor and read on every button click, so it applies to every row this
     * adapter binds.
     */
    private String mType;


    public PracticeStudysharingHallAdapter(List data, String type) {
        super(R.layout.practicestudysharinghall_item, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PracticeStudyBean.ListBean item) {
        // Captured as final so the delete callback, which runs later on a network reply, can
        // remove the item from the adapter's own backing list.
        final List data = getData();
        TextView title = helper.getView(R.id.title);
        ImageView imageOne = helper.getView(R.id.image_one);
        LinearLayout imageLayout = helper.getView(R.id.image_Layout);
        ImageView image1 = helper.getView(R.id.image_1);
        ImageView image2 = helper.getView(R.id.image_2);
        ImageView image3 = helper.getView(R.id.image_3);
        RelativeLayout image_one_Layout = helper.getView(R.id.image_one_Layout);
        ImageView practice_study_type = helper.getView(R.id.practice_study_type);
        TextView practice_study_num = helper.getView(R.id.practice_study_num);
        ImageView operation = helper.getView(R.id.operation);

        title.setText(item.getTitle());

        if (item.getImage1() == null || item.getImage1().isEmpty()) {
            image_one_Layout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
        } else {
            // Image URLs arrive as one semicolon-separated string, so "a.jpg;b.jpg" becomes a
            // two-element list; it is final because the inner listeners below are anonymous
            // classes.
            final List list = Arrays.asList(item.getImage1().split(";"));
            // The video flag is compared with the literal string "true", so a null or any other
            // text falls through to the thumbnail layout.
            if (item.getVideo() != null && item.getVideo().equals("true")) {
                image_one_Layout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                // In video mode only the first URL is used, as the cover image, whatever the list
                // length.
                Glide.with(mContext).load((String) list.get(0)).into(imageOne);

                practice_study_type.setImageResource(R.mipmap.practice_study_type_vedio);
            } else {
                image_one_Layout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                if (list.size() == 1) {
                    Glide.with(mContext).load((String) list.get(0)).into(image1);
                    // Rows are recycled, so slots this item does not use are cleared; otherwise a
                    // picture bound for an earlier item would stay visible in them.
                    Glide.clear(image2);
                    Glide.clear(image3);
                } else if (list.size() == 2) {
                    Glide.with(mContext).load((String) list.get(0)).into(image1);
                    Glide.with(mContext).load((String) list.get(1)).into(image2);
                    Glide.clear(image3);
                } else if (list.size() == 3) {
                    Glide.with(mContext).load((String) list.get(0)).into(image1);
                    Glide.with(mContext).load((String) list.get(1)).into(image2);
                    Glide.with(mContext).load((String) list.get(2)).into(image3);
                }
                practice_study_type.setImageResource(R.mipmap.practice_study_type_marketing);
            }
        }

        // A price of 0 means free whatever the flag; when the price is positive, flag "1" means
        // already bought and "0" means the label shows the point cost, so price 30 with flag "0"
        // reads "<clicks> 人已学习 30积分". A negative price, or a flag other than "0" or "1", leaves
        // the label text unchanged.
        int price = item.getPrice();
        String flag = item.getFlag();
        if (price == 0) {
            //免费
            practice_study_num.setText(item.getClickNum() + " 人已学习 " + "免费");
        } else if (price > 0 && flag.equals("1")) {
            //已购买
            practice_study_num.setText(item.getClickNum() + " 人已学习 " + "已购买");
        } else if (price > 0 && flag.equals("0")) {
            //积分
            practice_study_num.setText(item.getClickNum() + " 人已学习 " + price + "积分");
        }

        // A new listener is set on every bind, replacing the one a recycled view held, so each
        // click acts on the item currently bound to that row.
        operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types "1" and "2" share the report flow, while "3" alone gets delete; with any
                // other type the click has no effect.
                if (mType.equals("1") || mType.equals("2")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示").setMessage("您确定举报吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The token is read at click time rather than at bind time, so a token
                            // stored after the list was shown is still used.
                            String tokens = SharedStorage.sharedRead(mContext, "tokens");
                            String path;
                            // The base URL is expected to end just before the token value, because
                            // the token is appended directly and the id follows as "&id=".
                            path = Connector.my_complainShareById_URL + tokens + "&id=" + item.getId();
                            Log.e("gu", "id:::" + item.getId());

                            JavaBeanRequest request = new JavaBeanRequest(path, RequestMethod.POST, BaseBean.class);
                            // The reply only shows the server's message; the row stays in the list
                            // whatever the outcome of a report.
                            RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<BaseBean>>() {
                                @Override
                                public void onNext(Response<BaseBean> response) {
                                    BaseBean baseBean = response.get();
                                    ToastUtils.show(mContext, baseBean.getMessage());
                                }
                            });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.create().show();

                } else if (mType.equals("3")) {
                    // The delete flow matches the report flow except for its URL and the removal
                    // of the row on success.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示").setMessage("您确定删除吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String tokens = SharedStorage.sharedRead(mContext, "tokens");
                            String path;
                            path = Connector.my_delShareById_URL + tokens + "&id=" + item.getId();
                            Log.e("gu", "id:::" + item.getId());

                            JavaBeanRequest request = new JavaBeanRequest(path, RequestMethod.POST, BaseBean.class);
                            RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<BaseBean>>() {
                                @Override
                                public void onNext(Response<BaseBean> response) {
                                    BaseBean baseBean = response.get();
                                    ToastUtils.show(mContext, baseBean.getMessage());
                                    // Removal waits for the server's reply, so cancelling the
                                    // dialog, or a refused delete, keeps the row.
                                    if ("200".equals(baseBean.getStatus())) {
                                        // Removal goes through the list captured at bind time and
                                        // is followed by a full refresh so that positions of later
                                        // rows are re-bound.
                                        data.remove(item);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.create().show();
                }
            }
        });
    }
}
