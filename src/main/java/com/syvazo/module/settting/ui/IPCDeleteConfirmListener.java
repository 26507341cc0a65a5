package com.syvazo.module.settting.ui;

import com.syvazo.api.ApiClient;
import com.syvazo.util.MessageIdUtils;
import com.syvazo.util.UserManager;
import com.syvazo.model.IPCData;
import com.syvazo.model.StringResponseEntry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirmation handler for deleting the camera at val$position.
 */
class IPCDeleteConfirmListener implements ConfirmDialog.OkListener {
    final IPCListCombinationFragment this$0;
    final int val$position;

    IPCDeleteConfirmListener(IPCListCombinationFragment this$0, int position) {
        this.this$0 = this$0;
        this.val$position = position;
    }

    @Override
    public void onOkClick() {
        this.this$0.showTimeOutLoadinFramgmentWithErrorAlert();
        // The message id and index are stored on the fragment before the request goes out. The
        // same id is sent with the request.
        this.this$0.messageId = MessageIdUtils.getMessageId();
        this.this$0.messageIndex = this.val$position;
        // The camera id is read from ipcList at click time, so val$position must still be a valid
        // index.
        ApiClient.getApi().getDeletePlugsCmdCall(
                UserManager.getInstance().getUser().getResult().getUid(),
                this.this$0.messageId,
                UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken(),
                ((IPCData) this.this$0.ipcList.get(this.val$position)).getId()).enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {

                    }
                });
    }
}
