/*
 * Tests the message list screen with the seed data. It covers paging, where a pull down reloads
 * page one and a pull up appends the next page of ten, and the empty layout shown after an empty
 * or failed first page. It also covers the unread marker, opening screens from a row or the title
 * bar, push following the app's push status, pushed notice ids, and rows marked read after the
 * detail screen. Rows are read from the view model's observableList, whose items wrap a RowsBean
 * entity. The seed data gives the stored phone 23 notices, loaded as 10, 10 and 3.
 */
package com.telvenia.message.messageapplication;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telvenia.message.messageapplication.databinding.ActivityMessageListBinding;
import com.telvenia.message.messageapplication.views.history.HistoryListActivity;
import com.telvenia.message.messageapplication.views.message.MessageEnt;
import com.telvenia.message.messageapplication.views.message.MessageItemViewModel;
import com.telvenia.message.messageapplication.views.message.MessageListActivity;
import com.telvenia.message.messageapplication.views.message.MessageListModel;
import com.telvenia.message.messageapplication.views.message_detail.MessageDetailActivity;
import com.telvenia.message.messageapplication.views.mine.MineActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import me.goldze.mvvmhabit.utils.SPUtils;
import server.NoticeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message list, its navigation and push, and the detail screen's read. */
public class MessageListTest extends AppHarness {
    private MessageListActivity list;
    private ActivityMessageListBinding binding;
    private MessageListModel model;

    @Before
    public void storePhone() {
        // Every request on this screen is keyed by the stored phone, so it has to be stored before
        // launch.
        SPUtils.getInstance().put("phone", PHONE);
    }

    private void open() throws Exception {
        list = launch(MessageListActivity.class);
        binding = bindingOf(list);
        model = binding.getViewModel();
    }

    private void openAndLoad() throws Exception {
        open();
        waitFor(() -> model.observableList.size() == 10);
    }

    private RecyclerView recycler() {
        // The RecyclerView is the refresh layout's first child.
        return (RecyclerView) binding.twinklingRefreshLayout.getChildAt(0);
    }

    private View emptyLayout() {
        // The empty layout is the refresh layout's sibling at index 1 in their shared parent.
        return ((ViewGroup) binding.twinklingRefreshLayout.getParent()).getChildAt(1);
    }

    private void loadMore(int expected) throws Exception {
        // Scrolls to the last row first, so the upward drag counts as a pull for more rather than
        // a scroll.
        recycler().scrollToPosition(model.observableList.size() - 1);
        idleFor(20);
        drag(binding.twinklingRefreshLayout, -400);
        waitFor(() -> model.observableList.size() == expected);
    }

    private MessageEnt.RowsBean row(int i) {
        return model.observableList.get(i).entity;
    }

    @Test
    public void refreshReplacesPageOneAndLoadMoreAppendsTheNextPages() throws Exception {
        openAndLoad();
        assertEquals(View.GONE, emptyLayout().getVisibility());
        MessageEnt.RowsBean first = row(0);
        drag(binding.twinklingRefreshLayout, 400);
        // A refresh swaps in new row objects while the count stays at 10.
        waitFor(() -> row(0) != first && model.observableList.size() == 10);
        loadMore(20);
        // The third page holds 3 notices, so 20 + 3 = 23.
        loadMore(23);
        assertEquals(first.getId(), row(0).getId());
        // Rows are ordered newest first by gmtModified, from row 0 to the last row, 22.
        assertTrue(row(0).getGmtModified() >= row(22).getGmtModified());
    }

    @Test
    public void emptyLaterPageKeepsTheRows() throws Exception {
        openAndLoad();
        loadMore(20);
        loadMore(23);
        // A fourth page comes back empty, and the 23 rows stay with the empty layout still hidden.
        loadMore(23);
        Thread.sleep(300);
        idleFor(20);
        assertEquals(23, model.observableList.size());
        assertEquals(View.GONE, emptyLayout().getVisibility());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        openAndLoad();
        server.stop();
        // With the server down, the pull adds nothing and the count stays at 10.
        loadMore(10);
        waitFor(() -> ShadowToast.showedToast("网络连接失败"));
        server = NoticeServer.start(0, "stubs/server/seed.json");
        // The new server has a new port, so the host property must be set again.
        System.setProperty("host", server.getHost());
        // Reaching 20 rather than 30 shows the failed pull left the page counter on page two.
        loadMore(20);
    }

    @Test
    public void emptyPageOneShowsTheEmptyLayout() throws Exception {
        // This phone has no notices in the seed data.
        SPUtils.getInstance().put("phone", "13900000000");
        open();
        waitFor(() -> emptyLayout().getVisibility() == View.VISIBLE);
        assertEquals(0, model.observableList.size());
    }

    @Test
    public void failedPageOneShowsTheEmptyLayoutAndATapReloads() throws Exception {
        server.stop();
        open();
        waitFor(() -> emptyLayout().getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("网络连接失败"));
        server = NoticeServer.start(0, "stubs/server/seed.json");
        System.setProperty("host", server.getHost());
        // Tapping the empty layout asks for page one again.
        emptyLayout().performClick();
        waitFor(() -> model.observableList.size() == 10 && emptyLayout().getVisibility() == View.GONE);
    }

    @Test
    public void unreadRowsShowTheMarker() throws Exception {
        openAndLoad();
        idleFor(50);
        assertTrue(recycler().getChildCount() > 1);
        for (int i = 0; i < recycler().getChildCount(); i++) {
            View item = recycler().getChildAt(i);
            ViewGroup line = (ViewGroup) ((ViewGroup) item).getChildAt(0);
            int expected = row(recycler().getChildAdapterPosition(item)).getIsRead() == 0 ? View.VISIBLE : View.GONE;
            // The third child of the row's first group is the unread marker: visible when isRead
            // is 0, gone otherwise.
            assertEquals(expected, line.getChildAt(2).getVisibility());
        }
    }

    @Test
    public void rowOpensItsDetailAndTitleBarOpensMineAndHistory() throws Exception {
        openAndLoad();
        recycler().getChildAt(1).performClick();
        Bundle bundle = shadowOf(app).getNextStartedActivity().getBundleExtra("bundle");
        // The bundle carries the row and its list position.
        assertEquals(row(1).getId(), ((MessageEnt.RowsBean) bundle.getParcelable("entity")).getId());
        assertEquals(1, bundle.getInt("position"));
        // A blank row built with no fields set starts nothing when clicked.
        new MessageItemViewModel(list, new MessageEnt.RowsBean(), 0).itemClick.execute();
        assertNull(shadowOf(app).getNextStartedActivity());
        binding.incTitle.ivUser.performClick();
        assertStarted(MineActivity.class);
        assertEquals("历史消息", binding.incTitle.tvRight.getText().toString());
        binding.incTitle.tvRight.performClick();
        assertStarted(HistoryListActivity.class);
    }

    @Test
    public void pushFollowsTheStoredStatus() throws Exception {
        // A push status of 1 stops push when the screen opens, and 0 resumes it.
        app.setPushStatus(1);
        open();
        assertTrue(JPushInterface.isPushStopped(app));
        app.setPushStatus(0);
        open();
        assertFalse(JPushInterface.isPushStopped(app));
    }

    @Test
    public void pushedNoticeIdOpensItsDetail() throws Exception {
        openAndLoad();
        // The pushed extra is the notice id as a string.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(MessageListModel.MESSAGE_RECEIVED_ACTION)
                .putExtra(MessageListModel.KEY_MESSAGE, String.valueOf(row(3).getId())));
        idleFor(20);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(row(3).getId(), ((MessageEnt.RowsBean) intent.getBundleExtra("bundle").getParcelable("entity")).getId());
    }

    @Test
    public void personalInfoIsKeptAppWideAndPermissionsAreAsked() throws Exception {
        open();
        waitFor(() -> app.getPersonInfoEnt() != null);
        assertEquals("王店长", app.getPersonInfoEnt().getName());
        List<String> asked = Arrays.asList(shadowOf(list).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.CALL_PHONE));
    }

    /** Opens row i's detail as its click does, and waits until the server has the notice read. */
    private void readInDetail(int i) throws Exception {
        int id = row(i).getId();
        model.observableList.get(i).itemClick.execute();
        follow(MessageDetailActivity.class);
        waitFor(() -> isReadOnServer(id));
    }

    @Test
    public void detailShowsTheNoticeAndReadingItMarksItsRow() throws Exception {
        openAndLoad();
        int i = 0;
        // Finds the first unread row; the seed data has to put one on page one.
        while (row(i).getIsRead() != 0) {
            i++;
        }
        final int unread = i;
        model.observableList.get(unread).itemClick.execute();
        MessageDetailActivity detail = follow(MessageDetailActivity.class);
        assertNotNull(withText(detail, row(unread).getCmName()));
        // A read updates both fields: isRead becomes 1 and the marker becomes GONE.
        waitFor(() -> row(unread).getIsRead() == 1 && row(unread).getIsVis() == View.GONE);
        assertTrue(isReadOnServer(row(unread).getId()));
    }

    @Test
    public void readEventOnPageTwoMarksOnlyItsOwnRow() throws Exception {
        openAndLoad();
        loadMore(20);
        int i = 10;
        // Picks an unread row on page two whose row ten above is also unread. If the read were
        // matched by position within the page, it would wrongly mark that earlier row, and the
        // assertion below would see it.
        while (row(i).getIsRead() != 0 || row(i - 10).getIsRead() != 0) {
            i++;
        }
        final int unread = i;
        readInDetail(unread);
        waitFor(() -> row(unread).getIsRead() == 1);
        // The page-one row at the same position within its page stays unread.
        assertEquals(0, row(unread - 10).getIsRead());
    }
}
