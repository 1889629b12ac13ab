/*
 * Backs the editable rows of a Western-medicine add dialog, with one EditText and one delete icon
 * for each string in the list. On its first bind each holder gets a single ItemTextWatcher. Each
 * edit then moves the cursor to the end, sends the trimmed text to the IndexCallback and records
 * the untrimmed text in itemTexts under the holder's adapter position. A delete tap passes the
 * row's bound position to the same callback, and the adapter itself never changes the list.
 */
package com.solrato.andundoctor.mvp_view.adapter.inquiry;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.callbacks.IndexCallback;

/**
 * Description:问诊中添加西药弹出框中拓展行recycleAdapter
 */

public class WesternMedicineAdapter extends RecyclerView.Adapter<WesternMedicineAdapter.WesternMedicineViewHolder> implements View.OnClickListener {
    private List<String> items = new ArrayList<>();
    private Context context;
    private IndexCallback listener;
    //保存文字
    public HashMap<Integer, String> itemTexts = new HashMap<>();

    public WesternMedicineAdapter(Context context, List<String> items, IndexCallback listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }



    @Override
    public void onBindViewHolder(WesternMedicineViewHolder holder, final int position) {
        // The delete icon carries its bind-time position as a plain tag, which onClick reads back.
        holder.deleteButton.setOnClickListener(this);
        holder.deleteButton.setTag(position);

        String item = items.get(position);
        holder.editText.setText(item);
        // A recycled EditText keeps the watcher of its first bind, so one edit fires it once.
        // Setting the text above fires it too, which keeps itemTexts in step with the rows.
        if (holder.textWatcher == null) {
            holder.textWatcher = new ItemTextWatcher(holder, itemTexts);
            holder.editText.addTextChangedListener(holder.textWatcher);
        }
    }

    @Override
    public WesternMedicineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addwestern_medicine, parent, false);
        WesternMedicineViewHolder viewHolder = new WesternMedicineViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    class WesternMedicineViewHolder extends RecyclerView.ViewHolder {

        public ImageView deleteButton;
        public EditText editText;
        public ItemTextWatcher textWatcher;

        public WesternMedicineViewHolder(View itemView) {
            super(itemView);
            editText = (EditText) itemView.findViewById(R.id.et_item_addwestern_text);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_item_addwestern_delete);
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_item_addwestern_delete) {
            //删除某一行
            int position = (int) view.getTag();
            listener.onIndexChanged(position);

        }
    }




    /**
     * 输入文字监听，保存每行文字并回调
     */
    public class ItemTextWatcher implements TextWatcher {
        public WesternMedicineViewHolder holder;
        public HashMap<Integer, String> textMap;

        public ItemTextWatcher(WesternMedicineViewHolder holder, HashMap<Integer, String> textMap) {
            this.holder = holder;
            this.textMap = textMap;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Puts the cursor after the last character on every change, including the setText done
            // during binding.
            holder.editText.setSelection(charSequence.toString().length());

            // The callback gets each change with surrounding spaces trimmed, while itemTexts keeps
            // the text untrimmed.
            listener.onTextChanged2(charSequence.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (null != holder) {
                // When the holder has no current adapter position, RecyclerView returns
                // NO_POSITION (-1), and the text is stored under that key.
                int mPosition = holder.getAdapterPosition();
                if (textMap != null)
                    textMap.put(mPosition, editable.toString());

            }
        }
    }



}
