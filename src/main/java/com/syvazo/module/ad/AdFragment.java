/*
 * Builds the screen, wires Back to removeSelf, then requests the news list without waiting for it.
 * When the reply comes, its titles are copied into a list of strings and shown through an
 * ArrayAdapter. The view is returned empty and is filled only once the reply arrives, and a failed
 * call only writes a log line.
 */
package com.syvazo.module.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.model.AdEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The news of the cloud (news/list), shown once in an add flow; Back closes it.
 */
public class AdFragment extends BaseFragment {

    public static AdFragment newInstance() {
        return new AdFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_layout, container, false);
        LocalTextView back = view.findViewById(R.id.common_bar_back);
        back.setLocalText(getString(R.string.Back));
        back.setOnClickListener(v -> removeSelf());
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.ad_title));
        final ListView list = view.findViewById(R.id.ad_list);
        // A new request starts each time the view is created, so showing the screen again fetches
        // the list again.
        ApiClient.getApi().getAdListCall().enqueue(new Callback<AdEntry>() {
            @Override
            public void onResponse(Call<AdEntry> call, Response<AdEntry> response) {
                if (response.body() == null) return; // an HTTP error has no body
                List<String> titles = new ArrayList<>();
                for (AdEntry.NewsBean news : response.body().getResult()) titles.add(news.getTitle());
                // The adapter reuses the Wi-Fi row layout and writes each title into its wifi_name
                // text view.
                list.setAdapter(new ArrayAdapter<>(list.getContext(), R.layout.wifi_item, R.id.wifi_name, titles));
            }

            @Override
            public void onFailure(Call<AdEntry> call, Throwable t) {
                // The list stays empty here, and nothing is shown to the user.
                log("news " + t.getMessage());
            }
        });
        return view;
    }
}
