/*
 * Lists customer notes in a RecyclerView and lets the screen switch a delete mode on and off. In
 * delete mode, each note with a non-empty operator shows a delete icon. Tapping the icon removes
 * nothing here; it posts the note id on the EventBus tag "deleteNote", leaving removal to a
 * subscriber on that tag, which can push a new list through setData.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.CustomerNoteListBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CustomeNoteListAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<CustomerNoteListBean.ListBean> listBeans = new ArrayList<>();

    /**
     * False until setDeleteType(true); setDeleteType re-binds every row so the icons update at
     * once.
     */
    private boolean isShow = false;

    public CustomeNoteListAdapter(Context context) {
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_note_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvNote.setText(listBeans.get(position).getContent());
        if (isShow ){
            // Notes with an empty operator never show the icon, even in delete mode; INVISIBLE
            // keeps the icon's space so the row layout does not shift.
            if (listBeans.get(position).getOperator().equals("")){
                viewHolder.ivDeleteNote.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.ivDeleteNote.setVisibility(View.VISIBLE);
            }
        }else{
            viewHolder.ivDeleteNote.setVisibility(View.INVISIBLE);
        }
        viewHolder.ivDeleteNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note id travels in BaseBean's message field and is read using the position
                // captured when the row was bound.
                BaseBean baseBean = new BaseBean();
                baseBean.setMessage(listBeans.get(position).getId());
                EventBus.getDefault().post(baseBean,"deleteNote");
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public void  setData(List<CustomerNoteListBean.ListBean> listBeans){
        // Keeps the passed list itself rather than a copy and re-binds every row.
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNote;
        private ImageView ivDeleteNote;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNote = itemView.findViewById(R.id.tv_note);
            ivDeleteNote = itemView.findViewById(R.id.iv_delete_note);
        }
    }

    public void setDeleteType(boolean deleteType){
        this.isShow = deleteType;
        notifyDataSetChanged();
    }
}
