/*
 * Binds a list of OgList entries into im_list_item rows, showing each entry's name, its first
 * character as an avatar, its zwName and an optional checkbox. The constructor flags steer the
 * layout: type shows the checkboxes, sign 1 indents rows and draws a divider above the first, and
 * twoFlag hides the divider below a lone row. When the shared WorkerConstant.ISCREATE is false,
 * ids held in the shared WorkerConstant.IDLIST check their boxes on bind. A checkbox tap writes
 * the new state into the entry and reports its id and name to the CheckBoxXZListener, so
 * setCheckBoxXZListener must be called before any tap.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.OgList;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.utils.DipUtilsDp;
import com.example.dudumall.widget.XingtextView;

import java.util.List;

public class IMChildAdapter extends BaseAdapter {
    private List<OgList> datdaMap;
    private Context mContext;
    private CheckBoxXZListener checkBoxXZListener;
    /**
     * Overwritten with the current row's values on each getView call, so they hold only the last
     * bound row; the click handler reads from datdaMap instead.
     */
    private String id, name;
    private int  sign;
    private boolean type,twoFlag;


    public IMChildAdapter(Context context, List<OgList> datdaMaps, int sign,
                          boolean type,boolean twoFlag) {
        this.datdaMap = datdaMaps;
        this.mContext = context;
        this.sign = sign;
        this.type = type;
        this.twoFlag=twoFlag;
    }

    @Override
    public int getCount() {
        return datdaMap.size();
    }

    @Override
    public Object getItem(int position) {
        return datdaMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Rows are recycled: a view is inflated and its child views cached in an IMHolder tag only
        // when no old view is passed in.
        final IMHolder holder;
        if (view == null) {
            holder = new IMHolder();
            view = View.inflate(mContext, R.layout.im_list_item, null);
            holder.txt_image = view.findViewById(R.id.txt_image);
            holder.tv_listname = view.findViewById(R.id.tv_listname);
            holder.iv_checkin = view.findViewById(R.id.iv_checkin);
            holder.linear_list = view.findViewById(R.id.linear_list);
            holder.tv_userzw = view.findViewById(R.id.tv_userzw);
            holder.view_exList = view.findViewById(R.id.view_exList);
            holder.view_extwoList=view.findViewById(R.id.view_extwoList);
            view.setTag(holder);
        } else {
            holder = (IMHolder) view.getTag();
        }
        name = datdaMap.get(position).getName();
        id = datdaMap.get(position).getId();
        holder.tv_listname.setText(name);
        holder.tv_userzw.setText(datdaMap.get(position).getZwName());
        Log.e("xue", "datdaMap.get(position).getName()" + datdaMap.get(position).getId());
        // A null name hides both the avatar and the name text.
        if (datdaMap.get(position).getName() == null) {
            holder.txt_image.setVisibility(View.GONE);
            holder.tv_listname.setVisibility(View.GONE);
        } else {
            holder.txt_image.setVisibility(View.VISIBLE);
            // Takes the first character, so a non-null name needs at least one character here.
            holder.txt_image.setText(name.substring(0, 1));
            holder.txt_image.setLastNum(datdaMap.get(position).getAccount());
            holder.tv_listname.setVisibility(View.VISIBLE);
            holder.tv_listname.setText(name);
        }
        // Starts from the entry's own choose flag; the IDLIST check below can only turn the box
        // on, never off, and it leaves the flag unchanged.
        holder.iv_checkin.setChecked(datdaMap.get(position).isChoose());
        if (type) {
            holder.iv_checkin.setVisibility(View.VISIBLE);
            // When editing an existing selection, pre-check the ids already chosen
            if (!WorkerConstant.ISCREATE && WorkerConstant.IDLIST.size() != 0) {
                for (int j = 0; j < WorkerConstant.IDLIST.size(); j++) {
                    if (id.equals(WorkerConstant.IDLIST.get(j))) {
                        holder.iv_checkin.setChecked(true);

                    }
                }
            }
        } else {
            holder.iv_checkin.setVisibility(View.GONE);
        }
        // Sign 1 gets a left padding from DipUtilsDp.px2dip(mContext, 100) and a divider above
        // position 0 only; any other sign resets the padding to zero and hides that divider, which
        // matters because the view may be recycled.
        if (sign == 1) {
            holder.linear_list.setPadding(DipUtilsDp.px2dip(mContext, 100), 0, 0, 0);
            if (position == 0) {
                holder.view_exList.setVisibility(View.VISIBLE);
            } else {
                holder.view_exList.setVisibility(View.GONE);
            }

        } else {
            holder.linear_list.setPadding(0, 0, 0, 0);
            holder.view_exList.setVisibility(View.GONE);
        }
        if(datdaMap.size()>0) {
            // True only for a one-row list: with size 1, position 0 is last, so the bottom divider
            // shows unless twoFlag is set; with size 3 every row hides it.
            if (position == datdaMap.size() - 1&&datdaMap.size()<=1) {
                if(twoFlag){
                    holder.view_extwoList.setVisibility(View.GONE);
                }else {
                    holder.view_extwoList.setVisibility(View.VISIBLE);

                }
            } else {
                holder.view_extwoList.setVisibility(View.GONE);
            }
        }

        // A fresh listener is set on each bind so it captures this row's position rather than the
        // one the recycled view had before.
        holder.iv_checkin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                OgList ogList = datdaMap.get(position);
                CheckBox checkBox = (CheckBox) view;
                // By the time onClick runs the CheckBox has already toggled, so isChecked is the
                // new state.
                ogList.setChoose(checkBox.isChecked());
                holder.iv_checkin.setChecked(checkBox.isChecked());
                if (checkBox.isChecked()) {
                    checkBoxXZListener.setOnAddCheckBoxXZListener(datdaMap.get(position).getId(), datdaMap.get(position).getName());
                } else {

                    checkBoxXZListener.setOnCancelCheckBoxXZListener(datdaMap.get(position).getId(), datdaMap.get(position).getName());
                }

            }
        });
        return view;
    }


    public class IMHolder {
        private XingtextView txt_image;
        private TextView tv_listname;
        private CheckBox iv_checkin;
        private LinearLayout linear_list;
        private TextView tv_userzw;
        private View view_exList;
        private View view_extwoList;

    }

    public void setCheckBoxXZListener(CheckBoxXZListener checkBoxXZListener) {
        this.checkBoxXZListener = checkBoxXZListener;

    }

    /**
     * Receives the id and name of the entry whose box was just checked (add) or unchecked
     * (cancel).
     */
    public interface CheckBoxXZListener {
        void setOnAddCheckBoxXZListener(String id, String name);

        void setOnCancelCheckBoxXZListener(String id, String name);
    }
}
