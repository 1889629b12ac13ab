/*
 * Shows remembered login users in a swipe-menu list, one name per row, and reports taps back
 * through a ResultListener. Each bind tags the row body and its delete area with the row index,
 * and both are routed to onClick. onClick reads the index back and calls onResult, with true for
 * delete and false for picking that user. The list stays null until setUsers runs, and
 * getItemCount reports 0 until then.
 */
package com.solrato.andundoctor.mvp_view.adapter.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

import app.listener.ResultListener;
import solrato.realm.bean.Users;

public class RememberPasswordAdapter extends SwipeMenuAdapter<RememberPasswordAdapter.RememberPasswordViewHolder> implements View.OnClickListener {

    /**
     * Held by reference. The first non-empty setUsers call adopts the caller's list, and later
     * calls append into that same list.
     */
    private List<Users> users;//用户信息
    private Context context;//上下文
    private ResultListener listener;//监听
    private LayoutInflater inflater;


    /**
     * @Description 构造函数
     */
    public RememberPasswordAdapter(Context context, ResultListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int position) {
        return inflater.inflate(R.layout.itemlogin_rememberpassword, null);
    }

    /**
     * Signals the removal at position before dropping the entry. It then rebinds every row so each
     * row's index tag matches its new place.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        users.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RememberPasswordViewHolder holder, int i) {
        holder.nameText.setText(users.get(i).getName());
        // Each view gets the index under its own tag key, and onClick reads it back with the
        // matching key, so these key pairs must stay in step.
        holder.rememberItem.setTag(R.id.login_remember_relitem, i);
        holder.rememberItem.setOnClickListener(this);

        holder.deleteItem.setTag(R.id.login_item_remember_ll, i);
        holder.deleteItem.setOnClickListener(this);

    }

    @Override
    public RememberPasswordViewHolder onCompatCreateViewHolder(View view, int i) {
        return new RememberPasswordViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public void setUsers(List<Users> users) {
        // With rows already present, the new users are appended: 2 held plus 3 passed gives 5. A
        // null or empty current list is replaced by the passed one.
        if (this.users != null && this.users.size() > 0) {
            this.users.addAll(users);
        } else {
            this.users = users;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int position = 0;

        // The view id picks the action: the delete area reports its index with true, and the row
        // body reports its index with false. Any other id does nothing.
        switch (v.getId()) {
            //删除
            case R.id.rel_remember_delete:
                position = (Integer) v.getTag(R.id.login_item_remember_ll);
                listener.onResult(position, true);
                break;

            //设置
            case R.id.rel_remember_item:
                position = (Integer) v.getTag(R.id.login_remember_relitem);
                listener.onResult(position, false);
                break;

            default:
                break;
        }

    }

    class RememberPasswordViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView nameText;//姓名
        public RelativeLayout rememberItem;///item
        public RelativeLayout deleteItem;///删除

        public RememberPasswordViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_login_psw);
            rememberItem = (RelativeLayout) itemView.findViewById(R.id.rel_remember_item);
            deleteItem = (RelativeLayout) itemView.findViewById(R.id.rel_remember_delete);
        }
    }
}
