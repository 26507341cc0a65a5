package com.syvazo.model;

import com.company.NetSDK.NET_RECORDFILE_INFO;

/** A recording on a camera: its name (the key of its watched mark), its start as text, its size and the SDK's record of it. */
public class RecordFile {
    private final String name;
    private final String date;
    private final int size;
    private NET_RECORDFILE_INFO file_info;

    public RecordFile(String name, String date, int size) {
        this.name = name;
        this.date = date;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public NET_RECORDFILE_INFO getFile_info() {
        return file_info;
    }

    public void setFile_info(NET_RECORDFILE_INFO file_info) {
        this.file_info = file_info;
    }
}
