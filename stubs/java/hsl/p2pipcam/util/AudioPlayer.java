package hsl.p2pipcam.util;

/** Compile-only stand-in of the hsl.p2pipcam camera SDK: the app never starts this path. */
public class AudioPlayer {
    /** Plays what the buffer holds. */
    public AudioPlayer(CustomBuffer buffer) {
    }

    public boolean isAudioPlaying() {
        return false;
    }

    public void AudioPlayStop() {
    }
}
