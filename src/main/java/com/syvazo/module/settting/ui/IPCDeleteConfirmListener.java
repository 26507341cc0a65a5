/*
 * Deletes one camera after the user confirms. It shows the fragment's timeout loading view,
 * records a fresh message id and the confirmed position on the fragment, then sends a delete
 * request for that camera's id with the current user's uid and device token.
 */
package com.syvazo.module.settting.ui;

import com.syvazo.api.ApiClient;
import com.syvazo.util.MessageIdUtils;
import com.syvazo.util.UserManager;
import com.syvazo.model.StringResponseEntry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirmation handler for deleting the camera at position.
 */
class IPCDeleteConfirmListener implements ConfirmDialog.OkListener {
    /**
     * The fragment whose list, loading view and message fields this listener reads and writes.
     */
    final IPCListCombinationFragment fragment;
    final int position;

    IPCDeleteConfirmListener(IPCListCombinationFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onOkClick() {
        fragment.showTimeOutLoadinFramgmentWithErrorAlert();
        // A new id is taken for each confirmation and stored together with messageIndex, so the
        // pair on the fragment always describes the most recent delete request.
        fragment.messageId = MessageIdUtils.getMessageId();
        fragment.messageIndex = position;
        // The camera id is read from ipcList at click time, so position must still be a valid
        // index.
        ApiClient.getApi().getDeletePlugsCmdCall(
                UserManager.getInstance().getUser().getResult().getUid(),
                fragment.messageId,
                UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken(),
                fragment.ipcList.get(position).getId()).enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {

                    }
                });
    }
}
