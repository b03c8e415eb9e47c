/*
 * Draws the two-level history list on top of MultiLevelAdapter: level-0 rows are date headers and
 * level-1 rows are notices, and both use the one item_history layout, whose parent and child
 * sections are switched by visibility. A header shows its date with its child count and an up or
 * down arrow by its expand state; a notice shows its name, phone and modified time. Views are
 * recycled through a Holder kept in each view's tag.
 */
package com.telvenia.message.messageapplication.views.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridera.multilevellist.adapter.MultiLevelAdapter;
import com.bridera.multilevellist.model.MultiLevelModel;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.util.DateUtil;

import me.goldze.mvvmhabit.utils.KLog;

public class HistoryListAdapter extends MultiLevelAdapter {

    public HistoryListAdapter(Context context, boolean isOpenOption, boolean isAutoCollapse, int defaultOpenGroups) {
        super(context, isOpenOption, isAutoCollapse, defaultOpenGroups);
    }

    @Override
    public View onCreateView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        int level;

        // A recycled view already carries its Holder in its tag, so findViewById runs only when a
        // new view is inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_history, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MultiLevelModel model = (MultiLevelModel) getItem(position);
        level = model.getLevel();

        switch (level) {
            case 0:
                //0级标题样式
                holder.ll_parent.setVisibility(View.VISIBLE);
                holder.ll_child.setVisibility(View.GONE);
                KLog.e(HistoryListAdapter.class.getSimpleName(), "isExpand=" + model.isExpand());
                if (model.isExpand()) {
                    holder.iv.setImageResource(R.mipmap.up);
                } else {
                    holder.iv.setImageResource(R.mipmap.down);
                }
                // Level-0 items must be HistoryListEnt or this cast throws; HistoryListViewModel
                // builds every header as one and always gives it a non-null children list, so
                // size() has a list to count.
                HistoryListEnt historyListEnt = (HistoryListEnt) model;
                // For a header whose date string is D and which has three notices, the text reads
                // D(3条).
                holder.tv_date.setText(historyListEnt.getDate() + "(" + historyListEnt.getChildren().size() + "条)");
                break;
            case 1:
                //1级标题样式
                holder.ll_parent.setVisibility(View.GONE);
                holder.ll_child.setVisibility(View.VISIBLE);
                // Level-1 items must be HistoryListChilEnt; the view model supplies them from each
                // day's notice list.
                HistoryListChilEnt historyListChilEnt = (HistoryListChilEnt) model;
                holder.tv_name.setText(historyListChilEnt.getCmName());
                holder.tv_phone.setText(historyListChilEnt.getCmPhone());
                // Uses the same pattern the view model uses for the date it passes to the detail
                // screen, so both show the same text.
                holder.tv_date2.setText(DateUtil.transferLongToDate("yyyy-MM-dd HH:mm:ss", historyListChilEnt.getGmtModified()));
                break;
        }

        return convertView;
    }

    /**
     * Caches a row's views, looked up once per inflated view.
     */
    class Holder {
        TextView tv_date;
        ImageView iv;
        LinearLayout ll_parent;
        LinearLayout ll_child;
        TextView tv_date2;
        TextView tv_name;
        TextView tv_phone;

        public Holder(View convertView) {
            tv_date = convertView.findViewById(R.id.tv_date);
            iv = convertView.findViewById(R.id.iv);
            ll_parent = convertView.findViewById(R.id.ll_parent);
            ll_child = convertView.findViewById(R.id.ll_child);
            tv_date2 = convertView.findViewById(R.id.tv_date2);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_phone = convertView.findViewById(R.id.tv_phone);
        }
    }
}
