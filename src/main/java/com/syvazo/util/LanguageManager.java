/*
 * Holds one static table, texts, which StringUtils.localize reads; use swaps it for a new map, an
 * empty one when the pack is null or parses to null. Loading from the network is two chained
 * asynchronous calls, the pack request made only when the list names the device language; a
 * failure at either step is logged and stops there. A fetched pack is always stored but reaches
 * texts only with applyNow, otherwise at the next readLocalConfig.
 */
package com.syvazo.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvazo.api.ApiClient;
import com.syvazo.model.LanguageUpdataEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The language pack: the shown English texts mapped to the device's language. downloadList fetches
 * the list of languages and the pack of the device's language from the language server and keeps
 * it; readLocalConfig loads the kept pack, or the bundled one (assets/language/), and posts
 * LanguageUpdataEvent.
 */
public class LanguageManager {
    private static final String PACK_KEY = "language_pack";
    /**
     * Set from each list reply, to null as well if the body parses to null.
     */
    public static List<String> languageList;
    static Map<String, String> texts = new HashMap<>();
    private static LanguageManager instance;
    private final Context context;
    private final String appKey;

    private LanguageManager(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * Only the first call's context and appKey are kept; later arguments are ignored.
     */
    public static synchronized LanguageManager Share(Context context, String appKey) {
        if (instance == null) instance = new LanguageManager(context, appKey);
        return instance;
    }

    /**
     * Read at each call, so a locale change shows up in the next request or bundled lookup.
     */
    private static String language() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * @param notifyWhenDone post LanguageUpdataEvent once the pack is in
     * @param applyNow       use the new pack at once, not from the next readLocalConfig
     */
    public void downloadList(final boolean notifyWhenDone, final boolean applyNow) {
        ApiClient.getApi().getLanguageList(appKey).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    List<String> list = new Gson().fromJson(response.body().string(),
                            new TypeToken<List<String>>() {
                            }.getType());
                    languageList = list;
                    // Without the device language in the list no pack is fetched and no event
                    // posted, even with notifyWhenDone.
                    if (list != null && list.contains(language())) downloadFile(notifyWhenDone, applyNow);
                } catch (Exception e) {
                    Logger.e("language", "list: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.e("language", "list: " + t.getMessage());
            }
        });
    }

    private void downloadFile(final boolean notifyWhenDone, final boolean applyNow) {
        ApiClient.getApi().getLanguageFile(appKey, language()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String pack = response.body().string();
                    // Stored first, so readLocalConfig finds it even when applyNow is false.
                    LocalStorage.SPut(PACK_KEY, pack);
                    if (applyNow) use(pack);
                    if (notifyWhenDone) EventBus.getDefault().post(new LanguageUpdataEvent());
                } catch (Exception e) {
                    Logger.e("language", "file: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.e("language", "file: " + t.getMessage());
            }
        });
    }

    public void readLocalConfig() {
        String pack = LocalStorage.SGet(PACK_KEY);
        // Order: stored pack, bundled pack of the device language, bundled English; with none,
        // texts becomes empty and every text shows as given.
        if (pack == null) pack = bundled(language());
        if (pack == null) pack = bundled("en");
        use(pack);
        EventBus.getDefault().post(new LanguageUpdataEvent());
    }

    private String bundled(String language) {
        try (InputStream in = context.getAssets().open("language/" + language + ".json");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter makes next read the whole file as one token; an empty file counts
            // as an empty pack.
            return scanner.hasNext() ? scanner.next() : "{}";
        } catch (Exception e) {
            return null;
        }
    }

    private static void use(String pack) {
        Map<String, String> map = pack == null ? null
                : new Gson().<Map<String, String>>fromJson(pack, new TypeToken<Map<String, String>>() {
        }.getType());
        // Replaced whole, not merged, so keys missing from the new pack stop being translated.
        texts = map == null ? new HashMap<String, String>() : map;
    }
}
