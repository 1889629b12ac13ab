/*
 * Shows recognized test result items, one row each with an editable value, a reference range, a
 * unit, a delete icon and a spinner of project names. Spinner picks and delete taps are not
 * applied here; they go out through InquiryIdCallback with the row position. Typed values are
 * written into the public inputValues map keyed by adapter position, and other code reads them
 * from there. The spinner list puts an empty entry in front of names, so spinner index i matches
 * names index i - 1.
 */
package com.solrato.andundoctor.mvp_view.adapter.electronic;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.InquiryIdCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.electronic.ElectronicIdentifySuccessBean;
import solrato.view.spinner.NiceSpinner;

/**
 * A single listener handles the delete icon of every row, using the position stored in the icon's
 * tag.
 */
public class ElectronicIdentifyAdapter extends RecyclerView.Adapter<ElectronicIdentifyAdapter.IdentifyViewHolder> implements View
        .OnClickListener {
    private Context context;
    private List<ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean> items = new ArrayList<>();                   //识别后返回的数据
    private List<String> names = new ArrayList<>();                   //监测项目名称列表数据
    private List<String> spinnerItems = new ArrayList<>();                   //检测项目名称列表数据
    private InquiryIdCallback listener;                                   //删除及选择回调

    /**
     * Maps an adapter position to the latest text in that row's value field. ItemTextWatcher fills
     * it, and it is public so other code can read the values.
     */
    public HashMap<Integer, String> inputValues = new HashMap<>();

    public ElectronicIdentifyAdapter(Context context, List<ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean> items, List<String> names,
                                     InquiryIdCallback listener) {
        this.items = items;
        this.names = names;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final IdentifyViewHolder holder, int position) {
        holder.deleteIcon.setOnClickListener(this);
        holder.deleteIcon.setTag(position);
        // Keyed tags set with resource ids hold the row position without using the view's plain
        // tag.
        holder.numberEdit.setTag(R.id.et_laboratory, position);
        holder.spinner.setTag(R.id.spinner_laboratory, position);              //监测名称

        ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean bean = items.get(position);
        holder.numberEdit.setText(bean.getResult());           //数值
        holder.rangeText.setText("参考范围：" + bean.getReferenceValue());    //参考范围
        holder.unitText.setText("单位：" + bean.getUnit());      //单位

        // spinnerItems is one list shared by all rows and rebuilt on every bind. For example,
        // names ["A(x)", "B(y)"] give ["", "A(x)", "B(y)"]. When names is empty, the spinner keeps
        // whatever items it already had.
        if (names.size() > 0) {
            spinnerItems.clear();                                                      //检测项目名称列表数据
            spinnerItems.add("");
            for (int i = 0; i < names.size(); i++) {
                spinnerItems.add(names.get(i));
            }
            holder.spinner.setItems(spinnerItems);
        }

        // The shown text comes from the bean's project name, not from a selected spinner index.
        holder.spinner.setText(bean.getProjectName());                                //项目名称

        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the spinner index back by one to skip the empty entry; picking that entry
                // gives -1, which means nothing chosen and is ignored.
                int dataPosition = --position;                                                          //前一步-1，避免第一条为空
                if (dataPosition < 0) {
                    return;
                }
                // The row position is read from the bind-time tag, because the callback's own
                // position parameter is the spinner index.
                int posisio = (int) holder.spinner.getTag(R.id.spinner_laboratory);
                TraceLog.d("选择了第" + posisio + "个条目的第" + dataPosition + "条数据---" + names.get(dataPosition));
                String name = names.get(dataPosition);
                //截取括号前的部分
                name = name.substring(0, name.indexOf("("));
                TraceLog.d("截取后的数据-----" + name);
                // The callback receives the index into names, the row position and the trimmed
                // name, in that order.
                listener.onInquiryDetailLoaded(dataPosition, posisio, name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each edit to the value is stored in inputValues by ItemTextWatcher.
        holder.numberEdit.addTextChangedListener(new ItemTextWatcher(holder, inputValues));   //监听到数值改变执行afterTextChanged
    }

    @NonNull
    @Override
    public ElectronicIdentifyAdapter.IdentifyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int
            i) {
        // Passing the parent with attach set to false gives the row the RecyclerView's layout
        // params without adding it to the parent yet.
        View view = LayoutInflater.from(context).inflate(R.layout.item_electronicidentify_success, viewGroup, false);
        return new ElectronicIdentifyAdapter.IdentifyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {                  //所有条目的删除按钮
            case R.id.iv_item_electron_delete:
                // The adapter does not remove the item itself; the callback decides what to do
                // with this position.
                int posotion = (int) v.getTag();

                listener.onInquiryIdLoaded(posotion);           //回调删除数值
                break;
        }
    }


    class IdentifyViewHolder extends RecyclerView.ViewHolder {
        public EditText numberEdit;
        public ImageView deleteIcon;
        public TextView rangeText;
        public TextView unitText;
        public SwipeMenuRecyclerView nameList;
        public NiceSpinner spinner;


        public IdentifyViewHolder(View itemView) {
            super(itemView);
            numberEdit = itemView.findViewById(R.id.et_item_electron_num);
            deleteIcon = itemView.findViewById(R.id.iv_item_electron_delete);
            rangeText = itemView.findViewById(R.id.tv_item_electronrange_num);
            unitText = itemView.findViewById(R.id.tv_item_electron_company);
            nameList = itemView.findViewById(R.id.recyclerview_item_electron_names);
            spinner = itemView.findViewById(R.id.spinner);
        }
    }

    /**
     * Tied to one holder, this watcher looks up the holder's current adapter position on each
     * change instead of keeping a fixed index.
     */
    public class ItemTextWatcher implements TextWatcher {
        public HashMap<Integer, String> inputText;
        public IdentifyViewHolder holder;

        public ItemTextWatcher(IdentifyViewHolder holder, HashMap<Integer, String> inputText) {
            this.holder = holder;
            this.inputText = inputText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Moves the cursor to the end of the text after every change.
            holder.numberEdit.setSelection(s.toString().length());
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (holder != null && inputText != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no
                // adapter position, and the text is then stored under -1.
                int position = holder.getAdapterPosition();             //拿到当前被监听的pos
                inputText.put(position, s.toString());
                //把当前pos的edit内输入文字存入map里
            }
        }
    }

}
