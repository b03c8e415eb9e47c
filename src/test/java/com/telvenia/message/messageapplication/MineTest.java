/*
 * Robolectric tests of the personal screen and the About screen, driven through clicks on bound
 * views and checked through text, stored preferences, push state, dialogs, toasts and started
 * intents. A phone number is stored in SPUtils before every test. open() launches MineActivity and
 * keeps it and its binding in the two fields; the first test fills them itself by reaching the
 * screen from the list. Dialogs and toasts are read back through Robolectric's shadows, so each
 * check comes after the click that produced it.
 */
package com.telvenia.message.messageapplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telvenia.message.messageapplication.databinding.ActivityAbuoutBinding;
import com.telvenia.message.messageapplication.databinding.ActivityMessageListBinding;
import com.telvenia.message.messageapplication.databinding.ActivityMineBinding;
import com.telvenia.message.messageapplication.views.about.AboutActivity;
import com.telvenia.message.messageapplication.views.login.LoginActivity;
import com.telvenia.message.messageapplication.views.message.MessageListActivity;
import com.telvenia.message.messageapplication.views.mine.MineActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine screen and About. */
public class MineTest extends AppHarness {
    private MineActivity mine;
    private ActivityMineBinding binding;

    @Before
    public void storePhone() {
        // Stored so the screen has a phone number to show, which tvPhone is later compared
        // against.
        SPUtils.getInstance().put("phone", PHONE);
    }

    private void open() {
        mine = launch(MineActivity.class);
        binding = bindingOf(mine);
    }

    @Test
    public void showsThePersonalInfoTheListFetched() throws Exception {
        MessageListActivity list = launch(MessageListActivity.class);
        // The list screen fetches the personal record asynchronously, so the test polls until the
        // application holds it before tapping the user icon.
        waitFor(() -> app.getPersonInfoEnt() != null);
        ((ActivityMessageListBinding) bindingOf(list)).incTitle.ivUser.performClick();
        mine = follow(MineActivity.class);
        binding = bindingOf(mine);
        assertEquals("王店长", binding.tvName.getText().toString());
        assertEquals(PHONE, binding.tvPhone.getText().toString());
        assertNotNull(binding.ivImg.getDrawable());
    }

    @Test
    public void soundAndPushSwitchesAreStoredAndPushFollows() {
        app.setSoundStatus(1);
        open();
        // A sound status of 1 shows the switch off, while push, left at its default, shows on;
        // each click below flips a switch and is checked in both the preference and the
        // application field.
        assertFalse(binding.laSound.isOn());
        assertTrue(binding.laStatus.isOn());
        binding.laSound.performClick();
        assertEquals(0, SPUtils.getInstance().getInt("soundStatus", -1));
        assertEquals(0, app.getSoundStatus());
        binding.laStatus.performClick();
        assertEquals(1, SPUtils.getInstance().getInt("pushStatus", -1));
        assertEquals(1, app.getPushStatus());
        // A push status of 1 goes with push stopped, and the second click brings status 0 and push
        // resumed.
        assertTrue(JPushInterface.isPushStopped(app));
        binding.laStatus.performClick();
        assertEquals(0, app.getPushStatus());
        assertFalse(JPushInterface.isPushStopped(app));
    }

    @Test
    public void clearCacheShowsProgressThenItsToast() {
        open();
        byText(mine, "清除缓存").performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The toast and the dialog's dismissal are only checked after the clock is idled past the
        // delay.
        idleFor(2000);
        assertTrue(ShadowToast.showedToast("缓存清理成功"));
        assertFalse(progress.isShowing());
    }

    @Test
    public void shareBoardListsThePlatformsAndReportsWhenNothingTakesTheLink() {
        open();
        byText(mine, "分享").performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The board has one row per platform in the share display list, four here.
        assertEquals(4, board.getListView().getAdapter().getCount());
        // No activity resolves the ACTION_SEND intent in this environment, so ShareAction calls
        // onError, and its exception message ends the expected toast.
        shadowOf(board).clickOnItem(2);
        assertTrue(ShadowToast.showedToast("失败没有可以分享的应用"));
    }

    @Test
    public void rateOpensTheMarketOrSaysThereIsNone() {
        open();
        byText(mine, "去评分").performClick();
        // Robolectric records the started intent without checking that anything handles it, so the
        // first click succeeds.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), market.getData());
        // With activity checking on, starting an intent nothing resolves throws, and the screen
        // falls back to its toast.
        shadowOf(app).checkActivities(true);
        byText(mine, "去评分").performClick();
        assertTrue(ShadowToast.showedToast("您的手机没有安装Android应用市场"));
    }

    @Test
    public void aboutShowsTheVersionNameAndBackCloses() {
        open();
        byText(mine, "关于我们").performClick();
        AboutActivity about = follow(AboutActivity.class);
        assertNotNull(withText(about, "1.0.0"));
        ((ActivityAbuoutBinding) bindingOf(about)).incTitle.ivLeft.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void logOutAfterConfirmingClearsTheSignInAndReturnsToLogin() {
        // A token is stored first so the test shows that logout clears it, not that it was never
        // set.
        SPUtils.getInstance().put("token", "t");
        open();
        byText(mine, "退出登录").performClick();
        // The confirmation is a support-library AlertDialog, so this cast is needed to reach its
        // buttons.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the confirm click run before the checks.
        idleFor(20);
        assertEquals("", SPUtils.getInstance().getString("phone"));
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertStarted(LoginActivity.class);
        assertTrue(mine.isFinishing());
    }
}
