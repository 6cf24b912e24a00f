/*
 * Lists applicant records with name, phone, a category label and a contact status, and lets the
 * user copy or call the number and open a record. Tapping the phone copies it, may offer a call
 * dialog, grays the number and posts the record id on the simple EventBus tagged
 * choose_tel_status. Tapping the row opens a web page for uncontacted records, with a URL built
 * from Connector's base URL, the token passed to the constructor and the record id. setData
 * supplies the list.
 */
package com.example.dudumall.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.ApplyedCustomerListBean;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.webview.NewWebViewActivity;
import com.example.dudumall.utils.CallPhoneDiaUtil;
import com.example.dudumall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ApplyedDetailsAdapter extends RecyclerView.Adapter {

    private Activity context;
    private List<ApplyedCustomerListBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Appended as the tk parameter when the web view URL is built.
     */
    private String tokens;

    public ApplyedDetailsAdapter(Activity context, String token) {
        this.context = context;
        tokens = token;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        v = LayoutInflater.from(context).inflate(R.layout.item_applyed_details_list, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.tvName.setText(listBeans.get(position).getName());
            viewHolder.tvPhone.setText(listBeans.get(position).getTel());
            // The layout field picks the category label: "0" and four time-range strings each map
            // to their own label, and any other value leaves tvType's text unchanged.
            String type = listBeans.get(position).getLayout();

            if (type.equals("0"))
                viewHolder.tvType.setText("暂无");
            else if (type.equals("1个月内"))
                viewHolder.tvType.setText("有效客户");
            else if (type.equals("3个月内"))
                viewHolder.tvType.setText("目标客户");
            else if (type.equals("3-6个月"))
                viewHolder.tvType.setText("潜在客户");
            else if (type.equals("6个月以上"))
                viewHolder.tvType.setText("库存客户");

            // Status "0" means not yet contacted and gets the highlighted background with the
            // uncontacted text; any other status gets the gray background with the contacted text.
            if (listBeans.get(position).getStatus().equals("0")) {
                viewHolder.tvBaoDeng.setBackground(context.getResources().getDrawable(R.drawable.chakan));
                viewHolder.tvBaoDeng.setText("未联系");
            } else {
                viewHolder.tvBaoDeng.setBackground(context.getResources().getDrawable(R.drawable.chakan_gray));
                viewHolder.tvBaoDeng.setText("已联系");
            }

            // telNum "0" shows the phone in blue; any other value shows it in the same gray that a
            // tap applies.
            if (listBeans.get(position).getTelNum().equals("0")) {
                viewHolder.tvPhone.setTextColor(Color.parseColor("#ff4b98e4"));
            } else {
                viewHolder.tvPhone.setTextColor(Color.parseColor("#cccccc"));
            }


            viewHolder.tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the displayed text, not the bean field, to the clipboard.
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", viewHolder.tvPhone.getText().toString());
                    clipboardManager.setPrimaryClip(mClipData);

                    ToastUtils.show(context, "已复制到粘贴板");
                    // The call dialog is offered only for exactly 11 characters that are all ASCII
                    // digits. For example, an 11-character string containing a letter fails
                    // isNumeric, and a 10-digit string fails the length check.
                    if (viewHolder.tvPhone.getText().toString().length() == 11 && isNumeric(viewHolder.tvPhone.getText().toString())) {
                        new CallPhoneDiaUtil(context, "提示", viewHolder.tvPhone.getText().toString(), context).show();
                    }

                    // Grays the number at once; the event posted next carries the record id so a
                    // subscriber can record that the phone was used.
                    viewHolder.tvPhone.setTextColor(Color.parseColor("#cccccc"));

                    BaseBean bb = new BaseBean();
                    bb.setObject(listBeans.get(position).getId());
                    // Posted with a tag, so only subscribers registered for choose_tel_status
                    // receive it.
                    EventBus.getDefault().post(bb, "choose_tel_status");
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only uncontacted records open the page, at customer_center_URL + "tk=" +
                    // token + "&id=" + id; contacted records show a toast instead.
                    if (listBeans.get(position).getStatus().equals("0")) {
                        Intent intent = new Intent(context, NewWebViewActivity.class);
                        intent.putExtra("url", Connector.customer_center_URL + "tk=" + tokens + "&id=" + listBeans.get(position).getId());
                        context.startActivity(intent);
                    } else {
                        ToastUtils.show(context,"已报登，请到客户管理查看！！");
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public void setData(List<ApplyedCustomerListBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    private class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View view) {
            super(view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvType;
        private TextView tvBaoDeng;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvPhone = view.findViewById(R.id.tv_phone);
            tvType = view.findViewById(R.id.tv_type);
            tvBaoDeng = view.findViewById(R.id.tv_baodeng);
        }
    }

    /**
     * Returns true only if every character is one of 0 to 9. An empty string also returns true,
     * which is why the phone click pairs this check with its length test.
     */
    public static boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if ("0123456789".indexOf(str.charAt(i)) == -1) {
                return false;
            }
        }
        return true;
    }

}
