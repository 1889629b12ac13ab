/*
 * Lists script contents by name and reports the tapped item through ScriptContentListener. setData
 * copies the given items into the adapter's own list and refreshes. onBindViewHolder stores each
 * bean as the tag of its row layout, and onClick reads that bean back and passes it to
 * onScriptContentLoaded.
 */
package com.solrato.andundoctor.mvp_view.adapter.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.ArrayList;
import java.util.List;

import listener2.ScriptContentListener;
import solrato.mvp_entitybean.personal.ScriptContentCallBackBean;

public class ScriptManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private ScriptContentListener listener;

    /**
     * Owned by the adapter: setData refills this same list instead of replacing it, so later
     * changes to the caller's list have no effect here.
     */
    private List<ScriptContentCallBackBean.DataBean.ContentBean> scriptList = new ArrayList<>();

    public ScriptManagementAdapter(Context context, ScriptContentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Both branches yield the list size, so an empty list gives 0.
        return scriptList.size() > 0 ? scriptList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The bean is stored as the row layout's plain tag, so onClick can hand the exact bound
        // item to the listener.
        ScriptContentCallBackBean.DataBean.ContentBean bean = scriptList.get(position);
        ScriptViewHolder scriptViewHolder = (ScriptViewHolder) holder;
        scriptViewHolder.rootLayout.setTag(bean);
        scriptViewHolder.rootLayout.setOnClickListener(this);
        scriptViewHolder.nameText.setText(scriptList.get(position).getContentName());

    }

    @Override
    public void onClick(View v) {
        // Only taps on the row layout are handled; other views that reach this listener are
        // ignored.
        if (v.getId() == R.id.rel_script_management) {
            ScriptContentCallBackBean.DataBean.ContentBean rootLayout = (ScriptContentCallBackBean.DataBean.ContentBean) v.getTag();
            listener.onScriptContentLoaded(rootLayout);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_script_management, null);
        // CreateViewHolder可以理解为三个步骤，首先初始化一个布局，其次将布局文件初始化成view，最后view封装到自定义  的viewholder
        return new ScriptViewHolder(v);
    }

    public void setData(List<ScriptContentCallBackBean.DataBean.ContentBean> data) {
        // Clearing before addAll replaces the old contents instead of appending to them. A null
        // argument makes addAll throw after the list has already been emptied.
        scriptList.clear();
        scriptList.addAll(data);
        notifyDataSetChanged();
    }

    public class ScriptViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private TextView nameText;

        public ScriptViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rel_script_management);
            nameText = (TextView) itemView.findViewById(R.id.tv_script_management);
        }
    }
}
