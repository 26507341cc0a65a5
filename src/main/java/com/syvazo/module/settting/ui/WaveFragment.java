/*
 * Encodes the Wi-Fi name, password and optional data string as a sequence of sine tones and plays
 * them through an AudioTrack. play builds the whole 16-bit mono sample buffer with tone, replaces
 * any track still playing and streams the buffer on a separate thread. The play-again button
 * repeats that, and onDestroyView releases the track. track holds only the latest player, so
 * release acts on the one last started.
 */
package com.syvazo.module.settting.ui;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.burg.protect.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

import java.nio.charset.StandardCharsets;

/**
 * Sends the Wi-Fi name and password (and the device's key, when it has one) to a device as
 * sound: a start tone, then one tone per half byte of "ssid\npassword\nkey" in UTF-8, the
 * half byte's value choosing the pitch.
 */
public class WaveFragment extends BaseFragment {
    /**
     * 16 kHz sample rate; with TONE_MS each tone is 16000 × 60 / 1000 = 960 samples.
     */
    private static final int RATE = 16000;
    private static final int TONE_MS = 60;
    private AudioTrack track;

    public static WaveFragment newInstance(String id, String ssid, String password, boolean isAdd, String data) {
        WaveFragment fragment = new WaveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("ssid", ssid);
        bundle.putString("password", password);
        bundle.putBoolean("isAdd", isAdd);
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wave_layout, container, false);
        view.findViewById(R.id.common_bar_back).setOnClickListener(v -> removeSelf());
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.modify_plugs_network_sonic));
        ((LocalTextView) view.findViewById(R.id.wave_hint)).setLocalText(getString(R.string.wave_hint));
        ((TextView) view.findViewById(R.id.wave_ssid)).setText(getArguments().getString("ssid"));
        LocalCustomButton again = view.findViewById(R.id.wave_play_again);
        again.setLocalText(getString(R.string.wave_play_again));
        again.setOnClickListener(v -> play());
        LocalCustomButton done = view.findViewById(R.id.wave_done);
        done.setLocalText(getString(R.string.wave_done));
        done.setOnClickListener(v -> removeSelf());
        play();
        return view;
    }

    /** Plays the sound from its start. */
    private void play() {
        String data = getArguments().getString("data");
        // A null data argument adds nothing after the second newline; for example ssid "ab",
        // password "cd" and no data give six bytes.
        byte[] text = (getArguments().getString("ssid") + "\n" + getArguments().getString("password") + "\n"
                + (data == null ? "" : data)).getBytes(StandardCharsets.UTF_8);
        int toneSamples = RATE * TONE_MS / 1000;
        // Two tones per byte plus a three-tone lead-in: six bytes need 960 × 15 = 14400 samples,
        // or 0.9 s of sound.
        short[] pcm = new short[toneSamples * (2 * text.length + 3)];
        // The 800 Hz lead-in fills the first three tone slots and sits below every data pitch.
        tone(pcm, 0, 3 * toneSamples, 800);
        for (int i = 0; i < text.length; i++) {
            // The high half byte comes first, then the low one; pitches run from 1000 Hz (value 0)
            // to 4000 Hz (value 15). For the byte 0x41 that is 1800 Hz, then 1200 Hz.
            tone(pcm, (3 + 2 * i) * toneSamples, toneSamples, 1000 + 200 * ((text[i] >> 4) & 0xF));
            tone(pcm, (4 + 2 * i) * toneSamples, toneSamples, 1000 + 200 * (text[i] & 0xF));
        }
        // Stops and frees the previous track first, so a repeat doesn't play over the last one.
        release();
        int buffer = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is at least 4096 bytes even when the platform minimum is smaller.
        final AudioTrack playing = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(buffer, 4096), AudioTrack.MODE_STREAM);
        track = playing;
        playing.play();
        // A stream's write blocks while the sound plays, so it runs beside the screen.
        new Thread(() -> playing.write(pcm, 0, pcm.length)).start();
    }

    private static void tone(short[] pcm, int from, int count, double hz) {
        for (int i = 0; i < count; i++) {
            // Each tone starts at phase zero and peaks at 80% of full scale, about 26213.
            pcm[from + i] = (short) (Math.sin(2 * Math.PI * hz * i / RATE) * Short.MAX_VALUE * 0.8);
        }
    }

    private void release() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
    }
}
