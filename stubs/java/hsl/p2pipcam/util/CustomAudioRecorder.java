package hsl.p2pipcam.util;

/** Compile-only stand-in of the hsl.p2pipcam camera SDK: the app never starts this path. */
public class CustomAudioRecorder {
    public interface AudioRecordResult {
        void AudioRecordData(byte[] data, int size);
    }
}
