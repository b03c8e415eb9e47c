package com.telvenia.message.messageapplication.views.history;

import com.bridera.multilevellist.model.MultiLevelModel;

/**
 * A level-0 history row: one day, with that day's notices as its children.
 */
public class HistoryListEnt extends MultiLevelModel {
    private String date;

    public HistoryListEnt(String date) {
        setLevel(0);
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
