/*
 * Lists other prescriptions by name and hands the tapped one to a PrescriptionSelectListener. Each
 * bind stores the row's position as the container's tag. onClick unboxes that position and looks
 * the item up in the list at click time.
 */
package com.solrato.andundoctor.mvp_view.adapter.inquiry;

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

import app.ui.callbacks.PrescriptionSelectListener;
import solrato.mvp_entitybean.inquiry.OtherPrescriptionCallBackBean;

public class OtherPrescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument, so a null argument leaves
     * the adapter with zero rows.
     */
    private List<OtherPrescriptionCallBackBean.DataBean> dataList = new ArrayList<>();
    private PrescriptionSelectListener listener;


    public OtherPrescriptionAdapter(Context context, List<OtherPrescriptionCallBackBean.DataBean> dataBeanList, PrescriptionSelectListener listener) {
        this.dataList = dataBeanList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PrescriptionViewHolder.
        PrescriptionViewHolder viewHolder = (PrescriptionViewHolder) holder;
        viewHolder.container.setOnClickListener(this);
        // The position is tagged rather than the item, so if the list changes after binding, a
        // click resolves whatever item is now at that index.
        viewHolder.container.setTag(position);

        OtherPrescriptionCallBackBean.DataBean dataBean = dataList.get(position);
        viewHolder.nameText.setText(dataBean.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_otherprescript:
                // The tag is an Integer boxed from the bound position, so the cast unboxes it; for
                // example, a tap on the third row passes dataList.get(2).
                int tag = (int) v.getTag();
                listener.onPrescriptionSelected(dataList.get(tag));

                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // The item view is inflated without a parent, so it is not attached here; RecyclerView
        // adds it to the list itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_otherprescription,null);
        PrescriptionViewHolder viewHolder = new PrescriptionViewHolder(view);

        return viewHolder;
    }


    public class PrescriptionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        private RelativeLayout container;

        public PrescriptionViewHolder( View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.rel_otherprescript);
            nameText = (TextView) itemView.findViewById(R.id.tv_otherprescript_name);

        }
    }
}
