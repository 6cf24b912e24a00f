/*
 * Shows a contact directory as a two-level expandable list where each entry of imMap.getXjbm() is
 * a department group, and each group's single child row holds that department's DatdaMap. The
 * child row combines a flat list of direct members (IMChildAdapter) with a nested expandable list
 * of sub-departments (ChildExpndbleAdapter), and this adapter registers itself as the checkbox
 * listener of both. Each check or uncheck updates tubList and passList, which are shared by every
 * group, and then pushes both lists to the InputTluListener. setInputTluListener must therefore be
 * called before any checkbox can be toggled.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.DatdaMap;
import com.example.dudumall.bean.IMMap;
import com.example.dudumall.bean.MapList;
import com.example.dudumall.bean.OdList;
import com.example.dudumall.bean.OgList;
import com.example.dudumall.bean.TlzUserBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.ui.UserInfoActivity;
import com.example.dudumall.widget.CommListView;
import com.example.dudumall.widget.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录第一层的listview
 */

public class PExpandbleAdapter extends BaseExpandableListAdapter implements IMChildAdapter.CheckBoxXZListener, ChildExpndbleAdapter.CheckBoxChildListener {

    private Context mContext;
    /**
     * Users currently selected through any nested checkbox. Entries are appended on check and
     * removed by userId on uncheck, and this same list instance is handed to the listener.
     */
    private List<TlzUserBean> tubList = new ArrayList<>();
    /**
     * Unchecked users whose id appears in WorkerConstant.IDLIST. This class adds to it but never
     * removes entries, and it is handed to the listener after every checkbox event.
     */
    private List<TlzUserBean> passList = new ArrayList<>();
    private Handler mHandler;
    /**
     * Source of all rows: getXjbm() gives one group per department. Group count, headers and child
     * data are read from it again on every call.
     */
    private IMMap imMap;
    /**
     * Passed unchanged to both nested adapters.
     */
    private boolean type;

    public PExpandbleAdapter(Context context, IMMap imMap, boolean type) {
        this.mContext = context;
        this.imMap = imMap;
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        Log.e("xue", "父布局的长度为" + imMap.getXjbm().size());
        return imMap.getXjbm().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return imMap.getXjbm().get(groupPosition);
    }

    @Override
    public DatdaMap getChild(int groupPosition, int childPosition) {
        return imMap.getXjbm().get(groupPosition).getDatdaMap();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // References are looked up only for a freshly inflated view; a recycled view reuses the
        // holder stored in its tag.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.grop_item, null);
            holder.linear_group = convertView.findViewById(R.id.linear_group);
            holder.linear_parGroup = convertView.findViewById(R.id.linear_parGroup);
            holder.tv_groupname = convertView.findViewById(R.id.tv_groupname);
            holder.txt_bmNum = convertView.findViewById(R.id.txt_bmNum);
            holder.txt_right = convertView.findViewById(R.id.txt_right);
            holder.view_grList = convertView.findViewById(R.id.view_grList);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = imMap.getXjbm().get(groupPosition).getName();
        holder.txt_bmNum.setText(imMap.getXjbm().get(groupPosition).getNum() + "人");
        holder.tv_groupname.setText(name);
        // The arrow drawable follows the expanded state: down when open, right when closed.
        if (isExpanded) {
            holder.txt_right.setBackgroundResource(R.drawable.ddm_txl_down);
        } else {
            holder.txt_right.setBackgroundResource(R.drawable.ddm_txl_right);
        }
        // Only the first group hides the linear_parGroup block. Both branches set visibility so
        // that a recycled view does not keep the other group's state.
        if (groupPosition == 0) {
            holder.linear_parGroup.setVisibility(View.GONE);
        } else {
            holder.linear_parGroup.setVisibility(View.VISIBLE);
        }

        // view_grList is shown only under the last group, and only while that group is collapsed.
        // With 4 groups, group 3 collapsed shows it, while group 3 expanded or any of groups 0 to
        // 2 hides it.
        if (groupPosition == imMap.getXjbm().size() - 1) {
            if (!isExpanded) {
                holder.view_grList.setVisibility(View.VISIBLE);
            } else {
                holder.view_grList.setVisibility(View.GONE);
            }
        } else {
            holder.view_grList.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.child_item, null);
            holder.chile_list = convertView.findViewById(R.id.chile_list);
            holder.chiled_elist = convertView.findViewById(R.id.chiled_elist);
            holder.view_jglines = convertView.findViewById(R.id.view_jglines);
            holder.view_childOne = convertView.findViewById(R.id.view_childOne);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.i("mao", "groupPosition=" + groupPosition);
        final List<OgList> childOgList = imMap.getXjbm().get(groupPosition).getDatdaMap().getOgList();
        final List<OdList> childOdList = imMap.getXjbm().get(groupPosition).getDatdaMap().getOdList();

        // isShow tells IMChildAdapter whether the department also has sub-departments, that is, a
        // non-empty childOdList.
        boolean isShow;
        if (childOdList != null && childOdList.size() > 0) {
            isShow = true;
        } else {
            isShow = false;
        }

        // Group 0 builds its member adapter with mode 0 and shows view_jglines only when it has
        // direct members. Other groups use mode 1 and leave view_jglines as it is.
        if (groupPosition == 0) {
            IMChildAdapter imca = new IMChildAdapter(mContext, childOgList, 0, type, isShow);
            holder.chile_list.setAdapter(imca);
            // Registering this adapter lets the member list report checkbox changes through the
            // CheckBoxXZListener methods below.
            imca.setCheckBoxXZListener(this);
            if (childOgList != null && childOgList.size() > 0) {
                holder.view_jglines.setVisibility(View.VISIBLE);
            } else {
                holder.view_jglines.setVisibility(View.GONE);
            }
        } else {
            IMChildAdapter imca = new IMChildAdapter(mContext, childOgList, 1, type, isShow);
            holder.chile_list.setAdapter(imca);
            imca.setCheckBoxXZListener(this);
        }
        // For groups after the first, view_childOne is visible only when the department has
        // neither members nor sub-departments. Group 0 never changes it.
        if (groupPosition > 0) {
            if (childOgList != null && childOgList.size() > 0) {
                holder.view_childOne.setVisibility(View.GONE);
            } else if (childOdList != null && childOdList.size() > 0) {
                holder.view_childOne.setVisibility(View.GONE);
            } else {
                holder.view_childOne.setVisibility(View.VISIBLE);
            }
        }

        // Sub-departments go into a nested expandable list with no group indicator, and its
        // checkbox events come back through the CheckBoxChildListener methods.
        final ChildExpndbleAdapter cea = new ChildExpndbleAdapter(mContext, childOdList, type);
        holder.chiled_elist.setAdapter(cea);
        holder.chiled_elist.setGroupIndicator(null);
        cea.setCheckBoxChildListener(this);

        // Final copy of the holder so the anonymous listeners below can resize this row's nested
        // list.
        final ViewHolder viewHolder = holder;
        holder.chiled_elist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Here groupPosition indexes childOdList and shadows the outer group index. The
                // height is one dimension unit per member plus one more: with the dimension at 100
                // px and 3 members, the list becomes 400 px tall.
                int childs = childOdList.get(groupPosition).getDatdaMap().getOgList().size();
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) mContext.getResources().getDimension(R.dimen.five_five_ten_dp) * (childs + 1)));
                viewHolder.chiled_elist.setLayoutParams(param);
            }
        });

        holder.chiled_elist.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // On collapse the list shrinks back to a single unit of that dimension, for
                // example 100 px in the case above.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.five_five_ten_dp));
                viewHolder.chiled_elist.setLayoutParams(param);
            }
        });
        holder.chile_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only members with a non-null id open UserInfoActivity, which receives that id as
                // the "id" extra.
                if (childOgList.get(position).getId() != null) {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("id", childOgList.get(position).getId());
                    mContext.startActivity(intent);
                }


            }
        });
        holder.chiled_elist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // groupPosition and childPosition index the sub-department and its member here,
                // not the outer group. Returning false leaves the click unconsumed.
                OgList member = childOdList.get(groupPosition).getDatdaMap().getOgList().get(childPosition);
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("id", member.getId());
                mContext.startActivity(intent);

                return false;
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * One holder type serves both row kinds: a group view fills only the header fields, and a
     * child view fills only the list and divider fields.
     */
    class ViewHolder {
        private LinearLayout linear_group;
        private LinearLayout linear_parGroup;
        private TextView tv_groupname;
        private TextView txt_bmNum;
        private TextView txt_right;
        private CommListView chile_list;
        private MyExpandableListView chiled_elist;
        private View view_grList;
        private View view_jglines;
        private View view_childOne;
    }

    @Override
    public void setOnAddCheckBoxXZListener(String ids, String names) {
        TlzUserBean tub = new TlzUserBean();
        tub.setUserId(ids);
        tub.setUsername(names);
        tubList.add(tub);
        inputTluListener.setOnInputTluListener(tubList);
        inputTluListener.setOnPassTluListener(passList);
    }

    @Override
    public void setOnCancelCheckBoxXZListener(String ids, String names) {
        TlzUserBean tub = new TlzUserBean();
        tub.setUserId(ids);
        tub.setUsername(names);
        if (tubList != null && tubList.size() > 0) {
            for (int j = 0; j < tubList.size(); j++) {
                if (tubList.get(j).getUserId().equals(ids)) {
                    tubList.remove(j);
                }
            }
        }
        // passList gets one entry for each occurrence of ids in IDLIST. An id absent from IDLIST
        // is only dropped from the selection.
        for (int i = 0; i < WorkerConstant.IDLIST.size(); i++) {
            if (WorkerConstant.IDLIST.get(i).equals(ids)) {
                passList.add(tub);
            }
        }

        inputTluListener.setOnInputTluListener(tubList);
        inputTluListener.setOnPassTluListener(passList);
    }

    /**
     * Receives both lists after every checkbox event and is set through setInputTluListener.
     */
    private InputTluListener inputTluListener;

    @Override
    public void setOnAddCheckBoxChildListener(String ids, String names) {
        TlzUserBean tub = new TlzUserBean();
        tub.setUserId(ids);
        tub.setUsername(names);
        tubList.add(tub);
        inputTluListener.setOnInputTluListener(tubList);
        inputTluListener.setOnPassTluListener(passList);
    }

    @Override
    public void setOnCancelCheckBoxChildListener(String ids, String names) {
        TlzUserBean tub = new TlzUserBean();
        tub.setUserId(ids);
        tub.setUsername(names);
        if (tubList != null && tubList.size() > 0) {
            for (int j = 0; j < tubList.size(); j++) {
                if (tubList.get(j).getUserId().equals(ids)) {
                    tubList.remove(j);
                }
            }
        }
        for (int i = 0; i < WorkerConstant.IDLIST.size(); i++) {
            if (WorkerConstant.IDLIST.get(i).equals(ids)) {
                passList.add(tub);
            }
        }

        inputTluListener.setOnInputTluListener(tubList);
        inputTluListener.setOnPassTluListener(passList);
    }

    /**
     * Callback that receives the live tubList and passList fields, not copies.
     */
    public interface InputTluListener {
        void setOnInputTluListener(List<TlzUserBean> tubList);

        void setOnPassTluListener(List<TlzUserBean> passList);
    }

    public void setInputTluListener(InputTluListener inputTluListener) {
        this.inputTluListener = inputTluListener;

    }
}
