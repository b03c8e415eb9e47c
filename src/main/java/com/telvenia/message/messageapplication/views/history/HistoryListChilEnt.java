/*
 * Carries one notice's fields through getters only, with no setters, so the values come from Gson
 * filling the private fields. The constructor fixes the row at level 1 of the multi-level list,
 * below the level-0 day rows.
 */
package com.telvenia.message.messageapplication.views.history;

import com.bridera.multilevellist.model.MultiLevelModel;

/**
 * A level-1 history row: one notice, read by Gson from HistoryEnt.noticeList.
 */
public class HistoryListChilEnt extends MultiLevelModel {
    private int id;
    private int isRead;
    private String bizName;
    private String cmName;
    private String cmPhone;
    private String smPhone;
    private String storeName;
    private String storeAddress;
    private long gmtModified;

    public HistoryListChilEnt() {
        // Gson calls this no-argument constructor, so every notice it reads is also tagged as
        // level 1.
        setLevel(1);
    }

    public int getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getBizName() {
        return bizName;
    }

    public String getCmName() {
        return cmName;
    }

    public String getCmPhone() {
        return cmPhone;
    }

    public String getSmPhone() {
        return smPhone;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public long getGmtModified() {
        return gmtModified;
    }
}
