/*
 * Holds one page of notices as a list of RowsBean rows, each with the server's fields plus two
 * display-only fields. RowsBean implements Parcelable so a row can travel in an Intent bundle to
 * the detail screen, where the tests read it back under the "entity" key. It extends
 * BaseObservable so that setIsVis can refresh the row view bound to it. The parcel constructor and
 * writeToParcel must handle the same fields in the same order.
 */
package com.telvenia.message.messageapplication.views.message;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of arrival notices from getNoticeList.
 */
public class MessageEnt {
    /**
     * Null until setRows or a JSON mapper fills it; getRows hands out this same list object rather
     * than a copy.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One notice. The field names are the server's JSON keys; date (formatted gmtModified) and
     * isVis (the unread marker's visibility) are only for display.
     */
    public static class RowsBean extends BaseObservable implements Parcelable {
        private int id;
        /**
         * The tests treat 0 as unread and 1 as read.
         */
        private int isRead;
        private String bizName;
        private String cmName;
        private String cmPhone;
        private String smPhone;
        private String storeName;
        private String storeAddress;
        private long gmtModified;
        private String date;
        /**
         * The tests compare this with View.GONE, so it holds a View visibility constant rather
         * than a 0/1 flag.
         */
        private int isVis;

        public RowsBean() {
        }

        /**
         * Reads each field with the same type and in the same order as writeToParcel writes it,
         * because a Parcel has no field names. A field added to one method but not the other
         * shifts every later read, so date and isVis would pick up the wrong values.
         */
        protected RowsBean(Parcel in) {
            id = in.readInt();
            isRead = in.readInt();
            bizName = in.readString();
            cmName = in.readString();
            cmPhone = in.readString();
            smPhone = in.readString();
            storeName = in.readString();
            storeAddress = in.readString();
            // A long on both sides; reading it as an int would leave the remaining reads four
            // bytes off.
            gmtModified = in.readLong();
            date = in.readString();
            isVis = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(isRead);
            dest.writeString(bizName);
            dest.writeString(cmName);
            dest.writeString(cmPhone);
            dest.writeString(smPhone);
            dest.writeString(storeName);
            dest.writeString(storeAddress);
            dest.writeLong(gmtModified);
            dest.writeString(date);
            dest.writeInt(isVis);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * Parcel and Bundle.getParcelable find the public static CREATOR field by name, and they
         * need it to rebuild a row from an intent extra.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                // The slots start as null and are filled as rows are read.
                return new RowsBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getBizName() {
            return bizName;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public String getCmName() {
            return cmName;
        }

        public void setCmName(String cmName) {
            this.cmName = cmName;
        }

        public String getCmPhone() {
            return cmPhone;
        }

        public void setCmPhone(String cmPhone) {
            this.cmPhone = cmPhone;
        }

        public String getSmPhone() {
            return smPhone;
        }

        public void setSmPhone(String smPhone) {
            this.smPhone = smPhone;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIsVis() {
            return isVis;
        }

        /**
         * Notifies the row binding, so a row marked read loses its unread marker.
         */
        public void setIsVis(int isVis) {
            this.isVis = isVis;
            // Only this setter calls notifyChange, which marks every bound property of the row as
            // changed. Calling the other setters after binding leaves the row view as it was.
            notifyChange();
        }
    }
}
