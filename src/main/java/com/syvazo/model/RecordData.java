package com.syvazo.model;

/** A row of a camera's recordings: the recording (null for an empty group), its start (ms) and whether it was watched. */
public class RecordData {
    private boolean click;
    private boolean header;
    private long time;
    private RecordFile file;

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public RecordFile getFile() {
        return file;
    }

    public void setFile(RecordFile file) {
        this.file = file;
    }
}
