/*
 * Backs a two-level ExpandableListView: each OdList entry is a group row showing its name and a
 * member count, and its children are the OgList items held in its getDatdaMap(). Group and child
 * rows share one ViewHolder class but fill different fields from different layouts. When type is
 * true each child row shows a CheckBox whose state comes from OgList.isChoose and
 * WorkerConstant.IDLIST. Clicking the box writes the choice back to the OgList and reports the
 * child's id and name through the CheckBoxChildListener.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.OdList;
import com.example.dudumall.bean.OgList;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.utils.DipUtilsDp;
import com.example.dudumall.widget.XingtextView;

import java.util.List;

public class ChildExpndbleAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<OdList> odLists;
    /**
     * Fixed for the adapter's lifetime; true shows the per-child CheckBox and false hides it.
     */
    private boolean type;

    public ChildExpndbleAdapter(Context context,List<OdList> odList,boolean type) {
        this.mContext = context;
        this.odLists = odList;
        this.type=type;
        Log.e("xue","odList"+odList);
    }

    @Override
    public int getGroupCount() {
        if (odLists != null) {
            return odLists.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the OgList entries of the group's getDatdaMap(), so both must be non-null for
        // every group.
        return odLists.get(groupPosition).getDatdaMap().getOgList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return odLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return odLists.get(groupPosition).getDatdaMap().getOgList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the child index, so they repeat across groups; hasStableIds
        // accordingly returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // ExpandableListView recycles group rows apart from child rows, so a non-null convertView
        // here carries a holder filled by this branch.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.child_group_item, null);
            viewHolder.tv_childgroupname = convertView.findViewById(R.id.tv_childgroupname);
            viewHolder.txt_bmNum = convertView.findViewById(R.id.txt_bmNum);
            viewHolder.txt_right = convertView.findViewById(R.id.txt_right);
            viewHolder.view_exList = convertView.findViewById(R.id.view_exList);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Appends 人 to the count, e.g. a getNum() of 12 shows "12人".
        viewHolder.txt_bmNum.setText(odLists.get(groupPosition).getNum()+"人");
        viewHolder.tv_childgroupname.setText(odLists.get(groupPosition).getName());
        // A collapsed group shows view_exList only if it is the last group; once that group
        // expands, view_extwoList on its last child takes over, so the view appears only under the
        // final visible row.
        if (isExpanded) {
            viewHolder.txt_right.setBackgroundResource(R.drawable.ddm_txl_down);
            viewHolder.view_exList.setVisibility(View.GONE);
        } else {
            viewHolder.txt_right.setBackgroundResource(R.drawable.ddm_txl_right);
            if (groupPosition==odLists.size()-1){
                viewHolder.view_exList.setVisibility(View.VISIBLE);
            }else{
                viewHolder.view_exList.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.im_list_item, null);
            viewHolder.tv_listname = convertView.findViewById(R.id.tv_listname);
            viewHolder.linear_list = convertView.findViewById(R.id.linear_list);
            viewHolder.txt_image = convertView.findViewById(R.id.txt_image);
            viewHolder.iv_checkin = convertView.findViewById(R.id.iv_checkin);
            viewHolder.tv_userzw = convertView.findViewById(R.id.tv_userzw);
            viewHolder.view_extwoList = convertView.findViewById(R.id.view_extwoList);
            // Depends only on type, which never changes, so it is set once at inflation rather
            // than on every bind.
            if (!type){
                viewHolder.iv_checkin.setVisibility(View.GONE);
            }else{
                viewHolder.iv_checkin.setVisibility(View.VISIBLE);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OgList currOgList = odLists.get(groupPosition).getDatdaMap().getOgList().get(childPosition);
        // The name must be at least one character long, since its first character becomes the
        // avatar text below.
        String name = currOgList.getName();
        viewHolder.tv_listname.setText(name);
        viewHolder.tv_userzw.setText(odLists.get(groupPosition).getDatdaMap().getOgList().get(childPosition).getZwName());
        viewHolder.linear_list.setPadding(DipUtilsDp.px2dip(mContext, 200), 0, 0, 0);
        //设置名字第一个字
        viewHolder.txt_image.setText(name.substring(0, 1));
        viewHolder.txt_image.setLastNum(currOgList.getAccount());
        // Restores the saved choice on every bind so a recycled row does not keep the previous
        // child's check state.
        viewHolder.iv_checkin.setChecked(currOgList.isChoose());
        // For example, with 3 groups whose last has 4 children, only group 2, child 3 shows
        // view_extwoList.
        if (groupPosition==odLists.size()-1){
            if (childPosition==odLists.get(groupPosition).getDatdaMap().getOgList().size()-1) {
                viewHolder.view_extwoList.setVisibility(View.VISIBLE);
            }else{
                viewHolder.view_extwoList.setVisibility(View.GONE);
            }
        }else{
            viewHolder.view_extwoList.setVisibility(View.GONE);
        }
        // An id found in WorkerConstant.IDLIST forces the box on even when isChoose is false; the
        // loop never unchecks, so other ids keep the isChoose state.
        for (int i=0;i<WorkerConstant.IDLIST.size();i++) {
            if (WorkerConstant.IDLIST.get(i).equals(currOgList.getId()))
                viewHolder.iv_checkin.setChecked(true);
        }
        // A click listener does not fire on the setChecked calls above, so rebinding never reports
        // adds or cancels. The box has already toggled when onClick runs, so isChecked gives the
        // new state.
        viewHolder.iv_checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currOgList.setChoose(((CheckBox)v).isChecked());
                viewHolder.iv_checkin.setChecked(((CheckBox)v).isChecked());
                if (((CheckBox)v).isChecked()) {
                    checkBoxChildListener.setOnAddCheckBoxChildListener(currOgList.getId(),currOgList.getName());
                }else{
                    checkBoxChildListener.setOnCancelCheckBoxChildListener(currOgList.getId(),currOgList.getName());
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Group rows fill tv_childgroupname, txt_bmNum, txt_right and view_exList; child rows fill
     * tv_listname, tv_userzw, linear_list, txt_image, iv_checkin and view_extwoList.
     */
    class ViewHolder {
        private TextView tv_groupname;
        private TextView tv_childgroupname;
        private TextView txt_bmNum;
        private TextView txt_right;
        private View view_exList;
        private TextView tv_listname,tv_userzw;
        private LinearLayout linear_list;
        private XingtextView txt_image;
        private CheckBox  iv_checkin;
        private View view_extwoList;
    }
    /**
     * item的checkbox监听接口
     */
    public interface CheckBoxChildListener {
        void setOnAddCheckBoxChildListener(String id, String name);

        void setOnCancelCheckBoxChildListener(String id, String name);
    }

    /**
     * Must be set before any child CheckBox is clicked, because the click handler calls it
     * directly.
     */
    private CheckBoxChildListener checkBoxChildListener;

    public void setCheckBoxChildListener(CheckBoxChildListener checkBoxChildListener) {
        this.checkBoxChildListener = checkBoxChildListener;
    }
}
