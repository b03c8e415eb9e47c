/*
 * One day's entry in the history response: a date string plus that day's notices, which
 * HistoryListViewModel turns into a header row with children.
 */
package com.telvenia.message.messageapplication.views.history;

import java.util.List;

public class HistoryEnt {
    private String date;
    private List<HistoryListChilEnt> noticeList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<HistoryListChilEnt> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<HistoryListChilEnt> noticeList) {
        this.noticeList = noticeList;
    }
}
