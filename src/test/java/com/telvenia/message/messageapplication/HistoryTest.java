/*
 * Drives the history screen's ListView through its adapter. The days load from the test server,
 * and tapping a day row expands its notices just below it. Tapping a notice starts the detail
 * screen with the notice parcelled into the intent. rowView builds a new row view from the
 * adapter, so text and arrow checks work at any position whether or not it is on screen. The last
 * test opens the message list before the history to check that a read made from the history leaves
 * the list's matching row unread.
 */
package com.telvenia.message.messageapplication;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvenia.message.messageapplication.databinding.ActivityHistoryListBinding;
import com.telvenia.message.messageapplication.databinding.ActivityMessageListBinding;
import com.telvenia.message.messageapplication.views.history.HistoryListActivity;
import com.telvenia.message.messageapplication.views.history.HistoryListChilEnt;
import com.telvenia.message.messageapplication.views.message.MessageEnt;
import com.telvenia.message.messageapplication.views.message.MessageListActivity;
import com.telvenia.message.messageapplication.views.message.MessageListModel;
import com.telvenia.message.messageapplication.views.message_detail.MessageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The history, a two-level list of days and their notices. */
public class HistoryTest extends AppHarness {
    private HistoryListActivity history;
    private ActivityHistoryListBinding binding;
    private ListView days;

    @Before
    public void storePhone() {
        // Runs before every test because the history request is keyed by the stored phone; one
        // test then replaces it with a phone that has no notices.
        SPUtils.getInstance().put("phone", PHONE);
    }

    private void open() {
        history = launch(HistoryListActivity.class);
        binding = bindingOf(history);
        days = binding.lvList;
    }

    private View rowView(int position) {
        // A null convertView makes the adapter inflate a new view on each call, so its text
        // reflects the adapter's current state.
        return days.getAdapter().getView(position, null, days);
    }

    private void tap(int position) {
        // The position is passed as the item id too; the adapter's own ids are not used.
        days.performItemClick(rowView(position), position, position);
        idleFor(20);
    }

    private int arrow(int position) {
        ImageView iv = rowView(position).findViewById(R.id.iv);
        // The resource id the drawable was created from distinguishes the down arrow of a closed
        // day from the up arrow of an open one.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    private String text(int position, int id) {
        return ((TextView) rowView(position).findViewById(id)).getText().toString();
    }

    @Test
    public void daysOpenAndCloseAndANoticeOpensItsDetail() throws Exception {
        open();
        // The adapter stays null until the first reply arrives; the seed data gives three days.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 3);
        assertEquals("2026-12-10(10条)", text(0, R.id.tv_date));
        assertEquals(R.mipmap.down, arrow(0));
        tap(0);
        // Opening the first day inserts its ten notices under it, so the count goes from 3 to 13,
        // with notices at positions 1 to 10.
        assertEquals(13, days.getAdapter().getCount());
        assertEquals(R.mipmap.up, arrow(0));
        assertTrue(text(1, R.id.tv_date2).matches("2026-12-10 \\d\\d:\\d\\d:\\d\\d"));
        tap(1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        MessageEnt.RowsBean entity = intent.getBundleExtra("bundle").getParcelable("entity");
        assertEquals(text(1, R.id.tv_name), entity.getCmName());
        assertTrue(entity.getDate().matches("2026-12-10 \\d\\d:\\d\\d:\\d\\d"));
        // Tapping the same day again removes its notices, so the count drops back to 3.
        tap(0);
        assertEquals(3, days.getAdapter().getCount());
    }

    @Test
    public void pullToRefreshLoadsTheDaysAgain() throws Exception {
        open();
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 3);
        tap(0);
        drag(binding.twinklingRefreshLayout, 400);
        // The first day was open when the refresh started, so getting back to 3 rows shows the
        // reload closes any open day.
        waitFor(() -> days.getAdapter().getCount() == 3);
    }

    @Test
    public void backgroundShowsWithNoDaysAndOnError() throws Exception {
        // This phone has no notices in the seed data, so the first open gets an empty reply. The
        // second open runs with the server stopped, and the background must still show after the
        // error toast.
        SPUtils.getInstance().put("phone", "13900000000");
        open();
        waitFor(() -> ((View) withText(history, "暂无历史消息").getParent()).getVisibility() == View.VISIBLE);
        server.stop();
        SPUtils.getInstance().put("phone", PHONE);
        open();
        waitFor(() -> ShadowToast.showedToast("网络连接失败"));
        assertEquals(View.VISIBLE, ((View) withText(history, "暂无历史消息").getParent()).getVisibility());
    }

    @Test
    public void readingFromHistoryMarksNoRowOfTheMessageList() throws Exception {
        MessageListModel list = ((ActivityMessageListBinding) bindingOf(launch(MessageListActivity.class))).getViewModel();
        waitFor(() -> list.observableList.size() == 10);
        open();
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 3);
        tap(0);
        // Day 1 holds page 1's notices in the same order, one row down: pick an unread notice
        // whose history position is an unread row of the list.
        int p = 1;
        // Positions 1 to 10 are the first day's notices and list indices 0 to 9 hold page one, so
        // the loop depends on finding a match before p reaches 10.
        while (child(p).getIsRead() != 0 || list.observableList.get(p).entity.getIsRead() != 0) {
            p++;
        }
        tap(p);
        follow(MessageDetailActivity.class);
        int id = child(p).getId();
        waitFor(() -> isReadOnServer(id));
        // The sleep and the idle give any read event time to reach the list before the assertion.
        Thread.sleep(200);
        idleFor(50);
        assertEquals(0, list.observableList.get(p).entity.getIsRead());
    }

    private HistoryListChilEnt child(int position) {
        // Adapter positions count the day row too, so after the first day is opened, position p is
        // that day's notice at index p - 1.
        return (HistoryListChilEnt) days.getAdapter().getItem(position);
    }
}
