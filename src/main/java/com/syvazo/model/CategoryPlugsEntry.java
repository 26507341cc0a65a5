package com.syvazo.model;

import java.util.ArrayList;

/**
 * The accessories of a hub (listspecifypluginsetting/v2).
 */
public class CategoryPlugsEntry extends BaseHttpEntry {
    private ArrayList<SmartPlugsData> Result;

    public ArrayList<SmartPlugsData> getResult() {
        return Result;
    }
}
