/*
 * Shows a swipeable list of contacts, each row with a name, a phone number, an avatar picked from
 * a gender code and an emergency-contact label. SwipeMenuAdapter splits row creation in two:
 * onCreateContentView inflates the row and onCompatCreateViewHolder wraps it in a
 * ContactsViewHolder. The adapter keeps the list reference it was given, so it shows whatever that
 * list holds when rows are bound. Tapping a row's call button sends that row's bean to the
 * ContactsCallback.
 */
package com.solrato.andundoctor.mvp_view.adapter.attention;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solrato.andundoctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

import contacts.ContactsCallback;
import solrato.mvp_entitybean.doctor.ContactsPhoneBean;

public class ContactsPhoneAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<ContactsPhoneBean.DataBean.ContactsBean> contacts;
    private LayoutInflater inflater;
    private ContactsCallback listener;

    public ContactsPhoneAdapter(Context context, List<ContactsPhoneBean.DataBean.ContactsBean> contacts, ContactsCallback listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View itemView, int viewType) {
        return new ContactsViewHolder(itemView);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Because the row is inflated with a null parent, the layout_ attributes on the XML root
        // are not applied.
        View inflate = inflater.inflate(R.layout.item_activity_contactsphone, null);
        return inflate;
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so this is just contacts.size(); a null list throws
        // here.
        return contacts.size() > 0 ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactsPhoneBean.DataBean.ContactsBean contactsBean = contacts.get(position);
        ContactsViewHolder contactsViewHolder = (ContactsViewHolder) holder;
        contactsViewHolder.nameText.setText(contactsBean.getUsername());
        contactsViewHolder.phoneText.setText(contactsBean.getPhoneNum());
        // Gender codes map "1" to the male icon, "2" to the female icon and "-1" to the default
        // image. Any other value, null included, falls back to the male icon. Calling equals on
        // the literal means a null gender does not throw.
        if ("1".equals(contactsBean.getGender())) {
            Glide.with(context).asBitmap()
                    .load(R.mipmap.personal_man_new)
                    .into(contactsViewHolder.avatar);
        } else if ("2".equals(contactsBean.getGender())) {
            Glide.with(context).asBitmap()
                    .load(R.mipmap.personal_woman_new)
                    .into(contactsViewHolder.avatar);
        } else if ("-1".equals(contactsBean.getGender())) {
            Glide.with(context).asBitmap()
                    .load(R.mipmap.default_image)
                    .into(contactsViewHolder.avatar);
        } else {
            Glide.with(context).asBitmap()
                    .load(R.mipmap.personal_man_new)
                    .into(contactsViewHolder.avatar);
        }
        // A null or empty emergency contact shows the fixed label instead, which also clears text
        // left over from a recycled row.
        if (!TextUtils.isEmpty(contactsBean.getEmcontact())) {
            contactsViewHolder.emergencyText.setText(contactsBean.getEmcontact());
        } else {
            contactsViewHolder.emergencyText.setText("紧急联系人");
        }
        // The last row always gets the call-phone icon, whatever its gender code. This second
        // Glide load into the same ImageView replaces the avatar request made just above.
        if (position == contacts.size() - 1) {
            Glide.with(context).asBitmap().load(R.mipmap.callphone_andun)
                    .into(contactsViewHolder.avatar);
        }
        // The bean rides on the button as its tag, so the one shared listener can tell which
        // contact was tapped. The tag is reset on every bind, so a recycled button always carries
        // its current row.
        contactsViewHolder.callButton.setTag(contactsBean);
        contactsViewHolder.callButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the call button is wired to this listener, so other ids fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_contacts_callphone:
                ContactsPhoneBean.DataBean.ContactsBean tag = (ContactsPhoneBean.DataBean.ContactsBean) v.getTag();
                listener.callBackContact(tag);
                break;
        }
    }

    /**
     * Caches the row's child views once per row so binding does not call findViewById again.
     */
    class ContactsViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView nameText;
        private TextView phoneText;
        private ImageView callButton;

        public RelativeLayout itemLayout;
        private TextView emergencyText;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_contacts_phone);
            nameText = itemView.findViewById(R.id.tv_contacts_name);
            phoneText = itemView.findViewById(R.id.tv_contacts_phone);
            callButton = itemView.findViewById(R.id.iv_contacts_callphone);
            emergencyText = itemView.findViewById(R.id.tv_contact_name);
        }
    }
}
