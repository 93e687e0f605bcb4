/*
 * Drives the account screens under Robolectric against the AppHost server. It borrows
 * AccountJobsTest's helpers for typing, clicking, following to the next started screen and logging
 * in. Most tests check two things for a bad entry: its prompt toast appears, and the server's
 * request log does not grow, which shows the check ran before any request. For a refusal that
 * comes from the server, the test first posts the same request through AppHost.post to learn the
 * server's message, then waits until the latest toast equals it. Each test draws a new phone
 * number from phone(), so accounts left on the shared server by other tests never collide.
 */
package com.dalderen.ljj.nec;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dalderen.ljj.nec.controller.AdvertisementActivity;
import com.dalderen.ljj.nec.controller.InputPasswordActivity;
import com.dalderen.ljj.nec.controller.LoginActivity;
import com.dalderen.ljj.nec.controller.PersonalCenterActivity;
import com.dalderen.ljj.nec.controller.PersonalInformationActivity;
import com.dalderen.ljj.nec.controller.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static com.dalderen.ljj.nec.AccountJobsTest.cache;
import static com.dalderen.ljj.nec.AccountJobsTest.click;
import static com.dalderen.ljj.nec.AccountJobsTest.follow;
import static com.dalderen.ljj.nec.AccountJobsTest.logIn;
import static com.dalderen.ljj.nec.AccountJobsTest.personalCentre;
import static com.dalderen.ljj.nec.AccountJobsTest.phone;
import static com.dalderen.ljj.nec.AccountJobsTest.requestSmsCode;
import static com.dalderen.ljj.nec.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checks and branches the account jobs rest on: the splash countdown and skip, the login,
 * register, password and personal-information checks (each refused with its toast before any
 * request), the server's refusals, WeChat sign-in without an account, double back to leave, and
 * log out from the personal centre.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    /**
     * Runs once before the tests; each test fetches the server again through AppHost.server()
     * where it needs the log.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void splashCountsDownAndSkipOpensLoginAtOnce() {
        AdvertisementActivity splash = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        Button skip = splash.findViewById(R.id.activity_advertisement_button);
        // The whole seconds left of the 2 s, then one less a second later, and nothing opened yet.
        String label = splash.getString(R.string._skip);
        // The label starts with one digit, 1 or 2, depending on the whole seconds left when setup
        // ends.
        assertTrue(skip.getText().toString().matches("[12]" + label));
        // Parsing only the first character is enough, since the pattern above allows a single
        // digit.
        int seconds = Integer.parseInt(skip.getText().toString().substring(0, 1));
        // Advancing the main looper by one second runs one countdown tick, so a label starting
        // with 2 then starts with 1.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals((seconds - 1) + label, skip.getText().toString());
        // One second into the two, the countdown has not yet opened the next screen.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        click(splash, R.id.activity_advertisement_button);
        // The skip tap opens Login at once, without waiting out the countdown.
        assertTrue(follow(splash) instanceof LoginActivity);
    }

    @Test
    public void loginRefusesBadEntriesBeforeAnyRequestAndShowsTheServersRefusal() throws IOException {
        String phone = phone();
        AppHost.register(phone, "secret1");
        LoginActivity login = AppHost.start();
        // Login requests are counted first, so the five refusals below can be shown to send none.
        long before = logins();
        refused(login, "", "secret1", R.string.please_enter_your_phone_number);
        // Ten digits is too short.
        refused(login, "1234567890", "secret1", R.string.please_enter_the_correct_phone_number);
        // Eleven digits starting with 2 is also refused, so the check is more than a length check.
        refused(login, "23456789012", "secret1", R.string.please_enter_the_correct_phone_number);
        refused(login, phone, "", R.string.please_enter_a_password);
        // Five characters is below the 6 to 16 range.
        refused(login, phone, "12345", R.string.please_input_6_16_password);
        assertEquals(before, logins());

        // Asks the server directly for its refusal text, so the toast is compared with whatever
        // message the server gives.
        String answer = AppHost.post("ftusersinfo/login", "mobile=" + phone + "&password=wrong99").getString("msg");
        // The phone field still holds the registered phone from the last refused() call, so only
        // the password changes here.
        type(login, R.id.activity_login_password_editText, "wrong99");
        click(login, R.id.activity_login_login_button);
        assertTrue(AppHost.waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).peekNextStartedActivity());
        // A refused login leaves no user id in the cache.
        assertNull(cache().getId());
    }

    @Test
    public void backTwiceLeavesLoginAndHome() throws IOException {
        String phone = phone();
        AppHost.register(phone, "secret1");
        // The Login screen and Home both need two back presses to close.
        backTwice(AppHost.start());
        backTwice(logIn(phone, "secret1"));
    }

    @Test
    public void weChatWithoutAnAccountStaysOnLogin() {
        LoginActivity login = AppHost.start();
        // The log size is taken first, so only requests made after the tap are searched.
        int before = AppHost.server().getRequestLog().size();
        click(login, R.id.activity_login_wechat);
        // With a condition that never holds, waitFor just lets the given time pass, giving
        // asynchronous work a chance to show up.
        AppHost.waitFor(() -> false, 300);
        assertNull(shadowOf(login).peekNextStartedActivity());
        // No sharesdk.wechat system properties are set here, unlike in the WeChat log-in job. The
        // screen must neither move on, nor finish, nor call wxlogin.
        assertFalse(login.isFinishing());
        assertFalse(AppHost.server().getRequestLog().subList(before, AppHost.server().getRequestLog().size())
                .contains("/NEC-APP/app/ftusersinfo/wxlogin"));
    }

    @Test
    public void registerRefusesBadEntriesARegisteredPhoneAndAWrongCode() throws IOException {
        String registered = phone();
        AppHost.register(registered, "secret1");
        LoginActivity login = AppHost.start();
        click(login, R.id.activity_login_register_button);
        RegisterActivity register = follow(login);

        // The SMS button and the next step both check the phone before any request.
        click(register, R.id.view_sms_verification_code_button);
        assertEquals(register.getString(R.string.please_enter_your_phone_number), ShadowToast.getTextOfLatestToast());
        // "1380013" has only seven digits.
        type(register, R.id.activity_login_phone_number_editText, "1380013");
        click(register, R.id.view_sms_verification_code_button);
        assertEquals(register.getString(R.string.please_enter_the_correct_phone_number), ShadowToast.getTextOfLatestToast());
        // A refused phone leaves the SMS button enabled, so no countdown started.
        assertTrue(register.findViewById(R.id.view_sms_verification_code_button).isEnabled());
        nextStepRefused(register, "", "123456", R.string.please_enter_your_phone_number);
        nextStepRefused(register, "1380013", "123456", R.string.please_enter_the_correct_phone_number);
        nextStepRefused(register, registered, "", R.string.please_enter_sms_verification_code);
        // Five digits is one short of a six-digit code.
        nextStepRefused(register, registered, "12345", R.string.please_enter_six_sms_verification_code);

        // A registered phone: checkmobile's refusal is shown.
        String taken = AppHost.post("ftusersinfo/checkmobile", "mobile=" + registered).getString("msg");
        nextStep(register, registered, "123456");
        assertTrue(AppHost.waitFor(() -> taken.equals(ShadowToast.getTextOfLatestToast())));
        // A new phone with another code than the one sent: checkcode's refusal is shown.
        String phone = phone();
        type(register, R.id.activity_login_phone_number_editText, phone);
        // The code is one off from the one sent, wrapped to six digits: 123456 becomes 123457, and
        // 999999 becomes 000000.
        String other = String.format("%06d", (Integer.parseInt(requestSmsCode(register, phone)) + 1) % 1000000);
        String wrong = AppHost.post("mobilevalidatecode/checkcode", "mobile=" + phone + "&code=" + other).getString("msg");
        nextStep(register, phone, other);
        assertTrue(AppHost.waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast())));
        // A short pause gives a late screen start time to happen before the check that none did.
        AppHost.waitFor(() -> false, 200);
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordRefusesAnUnregisteredPhone() {
        LoginActivity login = AppHost.start();
        click(login, R.id.activity_login_forget_password_button);
        RegisterActivity register = follow(login);
        // A fresh number is unknown to the server, and no code was requested for it.
        nextStep(register, phone(), "123456");
        assertTrue(AppHost.waitFor(() -> register.getString(R.string.this_phone_number_is_not)
                .equals(ShadowToast.getTextOfLatestToast())));
        AppHost.waitFor(() -> false, 200);
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    @Test
    public void passwordMustBe6To16CharactersEnteredTwice() {
        // A plain LoginActivity from Robolectric serves only as the screen that launches
        // InputPasswordActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        InputPasswordActivity.start(login, RegisterActivity.Type.REGISTER);
        InputPasswordActivity password = follow(login);
        passwordRefused(password, "", "", R.string.please_enter_a_password);
        passwordRefused(password, "12345", "12345", R.string.please_input_6_16_password);
        // Same length, different order: "123456" against "123465".
        passwordRefused(password, "123456", "123465", R.string.enter_a_different_password_for_the_two_time);
        // 16 characters is the most the fields take, and is accepted.
        type(password, R.id.activity_input_password_editText, "abcdefghijklmnop");
        type(password, R.id.activity_input_password_two_editText, "abcdefghijklmnop");
        click(password, R.id.activity_input_password_submit);
        assertTrue(follow(password) instanceof PersonalInformationActivity);
    }

    @Test
    public void personalInformationAsksForEachFieldInTurn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Opened as the register step, with "secret1" as the password carried over from the
        // previous screen.
        PersonalInformationActivity.start(login, "secret1");
        PersonalInformationActivity information = follow(login);
        // Gives the screen's asynchronous setup time before its views are read.
        AppHost.waitFor(() -> false, 100);
        // Registering hides the nickname.
        assertEquals(View.GONE, information.findViewById(R.id.activity_personal_information_nickname).getVisibility());
        int[] fields = {R.id.activity_personal_information_corporate_name, R.id.activity_personal_information_full_name,
                R.id.activity_personal_information_post, R.id.activity_personal_information_city,
                R.id.activity_personal_information_e_mile};
        int[] prompts = {R.string.please_enter_your_corporate_name, R.string.please_enter_your_full_name,
                R.string.please_enter_your_post, R.string.please_enter_your_city, R.string.please_enter_your_email};
        long before = registers();
        // Each field is checked in turn. The empty field, then one holding only "  ", is refused
        // with that field's prompt. Filling it with "x" moves the check on to the next field. The
        // last pass fills the fifth field and makes no further click.
        for (int i = 0; i < fields.length; i++) {
            click(information, R.id.activity_personal_information_next_step);
            assertEquals(information.getString(prompts[i]), ShadowToast.getTextOfLatestToast());
            type(information, fields[i], "  ");
            click(information, R.id.activity_personal_information_next_step);
            assertEquals(information.getString(prompts[i]), ShadowToast.getTextOfLatestToast());
            type(information, fields[i], "x");
        }
        AppHost.waitFor(() -> false, 100);
        // The loop sent no register request.
        assertEquals(before, registers());
    }

    @Test
    public void cancellationInThePersonalCentreLogsOut() throws IOException {
        String phone = phone();
        AppHost.register(phone, "secret1");
        PersonalCenterActivity centre = personalCentre(logIn(phone, "secret1"));
        click(centre, R.id.activity_personal_center_cancellation);
        assertTrue(follow(centre) instanceof LoginActivity);
        // Logging out clears both the user id and the phone number in the cache.
        assertNull(cache().getId());
        assertNull(cache().getPersonalInformation().getPhoneNumber());
    }

    // ------------------------------------------------------------------ helpers

    private static long logins() {
        // The server's log keeps growing across tests, so callers compare this count before and
        // after rather than reading it alone.
        return AppHost.server().getRequestLog().stream().filter(line -> line.endsWith("ftusersinfo/login")).count();
    }

    private static long registers() {
        // Counts register requests the same way as logins(), for the before/after check.
        return AppHost.server().getRequestLog().stream().filter(line -> line.endsWith("ftusersinfo/register")).count();
    }

    /**
     * Fills both fields, taps login, and expects the latest toast to be the given prompt.
     */
    private static void refused(LoginActivity login, String phone, String password, int prompt) {
        type(login, R.id.activity_login_phone_number_editText, phone);
        type(login, R.id.activity_login_password_editText, password);
        click(login, R.id.activity_login_login_button);
        assertEquals(login.getString(prompt), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Only types and taps; callers make their own checks afterwards.
     */
    private static void nextStep(RegisterActivity register, String phone, String code) {
        type(register, R.id.activity_login_phone_number_editText, phone);
        type(register, R.id.view_sms_verification_code_editText, code);
        click(register, R.id.activity_register_next_step);
    }

    /**
     * A refused step must add nothing to the request log. The short wait gives a request sent
     * asynchronously time to be recorded before the sizes are compared.
     */
    private static void nextStepRefused(RegisterActivity register, String phone, String code, int prompt) {
        int before = AppHost.server().getRequestLog().size();
        nextStep(register, phone, code);
        assertEquals(register.getString(prompt), ShadowToast.getTextOfLatestToast());
        AppHost.waitFor(() -> false, 50);
        assertEquals(before, AppHost.server().getRequestLog().size());
    }

    /**
     * Besides showing the prompt, the screen must not have started any other.
     */
    private static void passwordRefused(InputPasswordActivity activity, String password, String again, int prompt) {
        type(activity, R.id.activity_input_password_editText, password);
        type(activity, R.id.activity_input_password_two_editText, again);
        click(activity, R.id.activity_input_password_submit);
        assertEquals(activity.getString(prompt), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    /** The first back shows the tip and stays; the second, within 2 s, leaves. */
    private static void backTwice(Activity activity) {
        // The tip is quit_tips followed by app_name.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.quit_tips) + activity.getString(R.string.app_name),
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Sent right after the first press, so it falls well inside the window.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
