/*
 * Loads the current hub's contacts and turns each server entry into a ContactItem. Hub members and
 * hand-added numbers go through separate copy methods before they land in one list. The contacts
 * list is shared by the request callback, which refills it, and by the adapter, which reads it
 * directly. A tap on a row button keeps the contact in editing and opens ChoosePushFragment with
 * it. When this screen is entered again, onEnterFragment sends that same object to the modify
 * call, so the object handed to the other screen is the one that gets saved.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.model.ContactItem;
import com.syvazo.model.ContactsDataV2;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hub's emergency contacts: its members and the numbers added by hand. Push, SMS or call opens
 * ChoosePushFragment on the contact; the edited contact is saved when this screen is back on top.
 */
public class ContactsFragment extends BaseFragment {
    /**
     * Set to null in onDestroyView; late callbacks check it to learn whether the view still
     * exists.
     */
    private ListView list;
    /**
     * Final because the adapter is built over this very list. It is refilled with clear and add
     * and never replaced, so the adapter always sees the current entries.
     */
    private final List<ContactItem> contacts = new ArrayList<>();
    /**
     * Contact awaiting a save. It is set when a choose screen opens and cleared as soon as its
     * save request is sent.
     */
    private ContactItem editing;

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.contacts_layout, container, false);
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.device_setting_contacts));
        view.findViewById(R.id.common_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelf();
            }
        });
        list = view.findViewById(R.id.contacts_list);
        list.setAdapter(new ContactAdapter());
        // Runs after the adapter is set, so the response always has an adapter to notify.
        initData();
        return view;
    }

    @Override
    public void initData() {
        showTimeOutLoadinFramgment();
        ApiClient.getApi().getListmemberContactsV2(UserManager.getInstance().getCurrentDeviceId()).enqueue(new Callback<ContactsDataV2>() {
            @Override
            public void onResponse(Call<ContactsDataV2> call, Response<ContactsDataV2> response) {
                closeLoadingFragment();
                // Clearing first means a repeat load replaces the list instead of doubling it.
                contacts.clear();
                ContactsDataV2.ResultBean result = response.body().getResult();
                // Members are added first, then the hand-added numbers. Either group may be null
                // and is then skipped, so an empty reply gives an empty list.
                if (result.getDevicecontacts() != null) {
                    for (ContactsDataV2.ResultBean.DevicecontactsBean member : result.getDevicecontacts()) {
                        contacts.add(member(member));
                    }
                }
                if (result.getUsercontacts() != null) {
                    for (ContactsDataV2.ResultBean.UsercontactsBean manual : result.getUsercontacts()) {
                        contacts.add(manual(manual));
                    }
                }
                // Skipped when the view was destroyed before the reply arrived; the list itself is
                // still refilled.
                if (list != null) ((ContactAdapter) list.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ContactsDataV2> call, Throwable t) {
                closeLoadingFragment();
                // On a network failure the list keeps whatever it held before.
                showErrorToast();
            }
        });
    }

    /**
     * Copies a hub member, including its push flags. It sets a uid but no contactid, and the
     * adapter relies on that missing contactid to offer push.
     */
    private static ContactItem member(ContactsDataV2.ResultBean.DevicecontactsBean bean) {
        ContactItem item = new ContactItem();
        item.setUid(bean.getUid());
        item.setName(bean.getUid());
        item.setPhone(bean.getPhone());
        item.setPhoto(bean.getPhoto());
        item.setPermission(bean.getPermission());
        item.setCall(bean.isCall());
        item.setPush(bean.isPush());
        item.setSms(bean.isSms());
        item.setSmska(bean.isSmska());
        item.setCall_sys(bean.isCall_sys());
        item.setCall_info(bean.isCall_info());
        item.setCall_sos(bean.isCall_sos());
        item.setPush_sys(bean.isPush_sys());
        item.setPush_info(bean.isPush_info());
        item.setPush_sos(bean.isPush_sos());
        item.setSms_sys(bean.isSms_sys());
        item.setSms_info(bean.isSms_info());
        item.setSms_sos(bean.isSms_sos());
        return item;
    }

    /**
     * Copies a hand-added number. It gets a contactid and time but no push flags or permission,
     * unlike a member.
     */
    private static ContactItem manual(ContactsDataV2.ResultBean.UsercontactsBean bean) {
        ContactItem item = new ContactItem();
        item.setContactid(bean.getContactid());
        item.setName(bean.getName());
        item.setPhone(bean.getPhone());
        item.setTime(bean.getTime());
        item.setCall(bean.isCall());
        item.setSms(bean.isSms());
        item.setCall_sys(bean.isCall_sys());
        item.setCall_info(bean.isCall_info());
        item.setCall_sos(bean.isCall_sos());
        item.setSms_sys(bean.isSms_sys());
        item.setSms_info(bean.isSms_info());
        item.setSms_sos(bean.isSms_sos());
        return item;
    }

    /** type: 1 push, 2 SMS, 3 call (as ChoosePushFragment reads it). */
    void toChoosePush(ContactItem contact, int type) {
        // Remembered so the save happens on return. A second tap before returning replaces the
        // earlier contact, and only the last one is saved.
        editing = contact;
        getDelegateActivity().addCommonFragment(ChoosePushFragment.newInstance(contact, type));
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        // Null on the first entry and after any return that followed no tap, so nothing is sent
        // then.
        if (editing == null) return;
        ContactItem contact = editing;
        // Cleared before the request, so a later re-entry does not send the same contact twice.
        editing = null;
        // A successful reply is ignored and the list is not reloaded. Only a network failure is
        // reported, as an error toast.
        ApiClient.getApi().getModifyContactCall(UserManager.getInstance().getCurrentDeviceId(), contact).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                showErrorToast();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that a load still in flight does not notify a list that is gone.
        list = null;
    }

    /** A contact's name and phone, with push and SMS (when the contact can have them) and call. */
    private class ContactAdapter extends ArrayAdapter<ContactItem> {
        ContactAdapter() {
            // Backed by the fragment's own contacts list, so notifyDataSetChanged is enough after
            // a refill.
            super(ContactsFragment.this.getContext(), R.layout.contact_item, contacts);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates a new one otherwise.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.contact_item, parent, false);
            final ContactItem contact = getItem(position);
            ((TextView) row.findViewById(R.id.contact_item_name)).setText(contact.getName());
            ((TextView) row.findViewById(R.id.contact_item_phone)).setText(contact.getPhone());
            // The index in this array fixes the type: index 0 is push (type 1), 1 is SMS (type 2)
            // and 2 is call (type 3), matching the labels chosen below.
            int[] buttons = {R.id.contact_item_push, R.id.contact_item_sms, R.id.contact_item_call};
            for (int i = 0; i < buttons.length; i++) {
                final int type = i + 1;
                LocalTextView button = row.findViewById(buttons[i]);
                button.setLocalText(getString(i == 0 ? R.string.contact_push : i == 1 ? R.string.contact_sms : R.string.contact_call));
                // Call is always shown. SMS needs canUsePush. Push also needs a null contactid.
                // Example: an entry with a contactid and canUsePush true shows SMS and call. The
                // same entry with canUsePush false shows only call.
                boolean offered = type == 3 || (contact.canUsePush() && (type == 2 || contact.getContactid() == null));
                button.setVisibility(offered ? View.VISIBLE : View.GONE);
                // A new listener is set on every bind, so a recycled row always acts on the
                // contact it currently shows.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toChoosePush(contact, type);
                    }
                });
            }
            return row;
        }
    }
}
