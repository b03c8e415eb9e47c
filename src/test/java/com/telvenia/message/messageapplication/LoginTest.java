/*
 * Exercises the login screen against the test server. It covers sending an SMS code and the
 * countdown that disables the send button. It also covers a sign-in that stores the phone and
 * token and opens the message list, the order of the input checks, and the clear and show/hide
 * controls. open runs before each test and finds views through the binding or by their text or
 * hint. server.codeFor returns the code the server issued for a phone, so the sign-in test can
 * enter a real code.
 */
package com.telvenia.message.messageapplication;

import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telvenia.message.messageapplication.databinding.ActivityLoginBinding;
import com.telvenia.message.messageapplication.views.login.LoginActivity;
import com.telvenia.message.messageapplication.views.login.LoginViewModel;
import com.telvenia.message.messageapplication.views.message.MessageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen. */
public class LoginTest extends AppHarness {
    private LoginActivity login;
    private EditText phone;
    private EditText code;
    private Button send;

    @Before
    public void open() {
        login = launch(LoginActivity.class);
        ActivityLoginBinding binding = bindingOf(login);
        phone = byText(login, "请输入手机号码");
        code = binding.etPassword;
        // The send button is the binding field under this name; its text is the countdown.
        send = binding.ivSwichPasswrod;
    }

    private void tapLogin() {
        byText(login, "登录").performClick();
        idleFor(20);
    }

    @Test
    public void sendCodeAsksTheServerOnceAndCountsDown() throws Exception {
        phone.setText(PHONE);
        send.performClick();
        // Waits for two things: the server has issued a code, and the button shows 60, the
        // countdown's first value.
        waitFor(() -> server.codeFor(PHONE) != null && "60".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        String sent = server.codeFor(PHONE);
        // A tap during the countdown must not ask for a new code: after the wait, the server still
        // holds the code it sent first.
        send.performClick();
        Thread.sleep(300);
        idleFor(20);
        assertEquals(sent, server.codeFor(PHONE));
    }

    @Test
    public void sendCodeWithAnEmptyPhoneSendsNothing() {
        send.performClick();
        idleFor(20);
        assertTrue(send.isEnabled());
        assertEquals("发送验证码", send.getText().toString());
    }

    @Test
    public void countdownAtZeroRestoresTheSendButton() throws Exception {
        phone.setText(PHONE);
        send.performClick();
        assertFalse(send.isEnabled());
        LoginViewModel model = ((ActivityLoginBinding) bindingOf(login)).getViewModel();
        // The countdown handler is private, so it is reached by reflection to deliver the final
        // value without waiting out 60 s.
        Field field = LoginViewModel.class.getDeclaredField("handler");
        field.setAccessible(true);
        Message last = Message.obtain();
        // 0L is the value that ends the countdown and restores the button.
        last.obj = 0L;
        ((Handler) field.get(model)).dispatchMessage(last);
        waitFor(() -> send.isEnabled() && "发送验证码".equals(send.getText().toString()));
    }

    @Test
    public void signInWithTheSmsCodeStoresPhoneAndTokenAndOpensTheList() throws Exception {
        phone.setText(PHONE);
        send.performClick();
        waitFor(() -> server.codeFor(PHONE) != null);
        code.setText(server.codeFor(PHONE));
        tapLogin();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertStarted(MessageListActivity.class);
        assertEquals(PHONE, SPUtils.getInstance().getString("phone"));
        // The stored token is the server reply's msg, and the server issues 32-character tokens.
        assertEquals(32, SPUtils.getInstance().getString("token").length());
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInChecksThePhoneBeforeTheCode() {
        // The phone is checked first: with a code but no phone, the toast asks for the phone.
        code.setText("123456");
        tapLogin();
        assertTrue(ShadowToast.showedToast("请输入手机号码"));
        phone.setText(PHONE);
        code.setText("");
        tapLogin();
        assertTrue(ShadowToast.showedToast("请输入验证码"));
    }

    @Test
    public void refusedCodeShowsTheServersMessageAndStoresNothing() throws Exception {
        phone.setText(PHONE);
        // The server never issued this code.
        code.setText("000000");
        tapLogin();
        waitFor(() -> ShadowToast.showedToast("验证码错误或已失效"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The refusal stores nothing, so the token reads back empty.
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void clearButtonShowsWithThePhoneFocusedAndClearsIt() throws Exception {
        View clear = byText(login, "清除");
        phone.setText(PHONE);
        code.requestFocus();
        // Moving focus to the code field hides the clear button.
        waitFor(() -> clear.getVisibility() == View.INVISIBLE);
        phone.requestFocus();
        waitFor(() -> clear.getVisibility() == View.VISIBLE);
        clear.performClick();
        waitFor(() -> phone.getText().length() == 0);
    }

    @Test
    public void switchShowsAndHidesTheCode() {
        View toggle = byText(login, "显示/隐藏");
        // The code field starts out masked.
        assertTrue(code.getTransformationMethod() instanceof PasswordTransformationMethod);
        toggle.performClick();
        assertTrue(code.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        toggle.performClick();
        assertTrue(code.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
