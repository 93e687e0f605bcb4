package com.dalderen.ljj.nec;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.dalderen.ljj.frame.model.enums.Gender;
import com.dalderen.ljj.nec.controller.HomeActivity;
import com.dalderen.ljj.nec.controller.InputPasswordActivity;
import com.dalderen.ljj.nec.controller.LoginActivity;
import com.dalderen.ljj.nec.controller.NavigationActivity;
import com.dalderen.ljj.nec.controller.PersonalCenterActivity;
import com.dalderen.ljj.nec.controller.PersonalInformationActivity;
import com.dalderen.ljj.nec.controller.RegisterActivity;
import com.dalderen.ljj.nec.controller.SettingActivity;
import com.dalderen.ljj.nec.model.CacheData;
import com.dalderen.ljj.nec.model.PersonalInformation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs, each from the app's start through its screens against the server
 * replacement: start routing (a remembered user lands on Home), log in, WeChat log in, register,
 * forgot password, personal centre and profile, log out.
 * <p>
 * The helpers here also serve {@link AccountChecksTest}. {@link #follow} runs on the screen left
 * behind what the system runs (pause, stop, and destroy once finished), since the app saves its
 * cache when a screen pauses and a @Cache screen's data when it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** Phone numbers for this JVM: 11 digits starting with 1, a new one on each call. */
    private static final AtomicLong PHONES = new AtomicLong(17700000000L + new Random().nextInt(90000000));

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void startOpensHomeForTheUserWhoLoggedInBefore() throws IOException {
        String phone = phone();
        String id = AppHost.register(phone, "secret1");
        Activity home = logIn(phone, "secret1");
        // The user leaves the app, and the server changes the user meanwhile.
        leave(home);
        AppHost.post("ftusersinfo/updateFtusers", "id=" + id + "&city=Newtown");

        // A new launch: the app's state is what its own recoveryCache reads back from Shared.
        MyApplication.myApplication.recoveryCache();
        assertEquals("[750-1334]ad.png", cache().getAdvertisingImage());
        int before = AppHost.server().getRequestLog().size();
        assertTrue(AppHost.start() instanceof HomeActivity);
        assertEquals(id, cache().getId());
        // The splash refreshed the remembered user through findbyid.
        assertTrue(AppHost.waitFor(() -> "Newtown".equals(cache().getPersonalInformation().getCity())));
        assertTrue(AppHost.server().getRequestLog().subList(before, AppHost.server().getRequestLog().size())
                .contains("/NEC-APP/app/ftusersinfo/findbyid"));
    }

    @Test
    public void logInOpensHomeAndTheLoginScreenShowsTheLastPhone() throws IOException {
        String phone = phone();
        String id = AppHost.register(phone, "secret1");
        LoginActivity login = AppHost.start();
        type(login, R.id.activity_login_phone_number_editText, phone);
        type(login, R.id.activity_login_password_editText, "secret1");
        click(login, R.id.activity_login_login_button);
        HomeActivity home = follow(login);
        assertEquals(id, cache().getId());
        assertEquals(phone, cache().getPersonalInformation().getPhoneNumber());
        assertEquals("Tester", cache().getPersonalInformation().getUserName());

        // The next time the login screen opens, it shows the phone entered last.
        LoginActivity.start(home);
        LoginActivity again = follow(home);
        assertTrue(AppHost.waitFor(() -> phone.equals(text(again, R.id.activity_login_phone_number_editText))));
    }

    @Test
    public void weChatLogInCreatesTheUserAndOpensHome() throws IOException {
        String openId = "wx-" + phone();
        System.setProperty("sharesdk.wechat.userId", openId);
        System.setProperty("sharesdk.wechat.userName", "Wei Xin");
        try {
            LoginActivity login = AppHost.start();
            click(login, R.id.activity_login_wechat);
            HomeActivity home = follow(login);
            assertNotNull(cache().getId());
            assertEquals("Wei Xin", cache().getPersonalInformation().getNickname());
            assertEquals("Wei Xin", user(cache().getId()).getString("wxNickname"));
            // With no phone, the personal centre shows the WeChat nickname.
            PersonalCenterActivity centre = personalCentre(home);
            assertTrue(AppHost.waitFor(() -> "Wei Xin".equals(text(centre, R.id.activity_personal_center_phone_number))));
        } finally {
            System.clearProperty("sharesdk.wechat.userId");
            System.clearProperty("sharesdk.wechat.userName");
        }
    }

    @Test
    public void registerGoesFromThePhoneToHomeLoggedIn() throws IOException {
        String phone = phone();
        LoginActivity login = AppHost.start();
        click(login, R.id.activity_login_register_button);
        RegisterActivity register = follow(login);
        type(register, R.id.activity_login_phone_number_editText, phone);
        String code = requestSmsCode(register, phone);
        type(register, R.id.view_sms_verification_code_editText, code);
        click(register, R.id.activity_register_next_step);

        InputPasswordActivity password = follow(register);
        type(password, R.id.activity_input_password_editText, "secret1");
        type(password, R.id.activity_input_password_two_editText, "secret1");
        click(password, R.id.activity_input_password_submit);

        PersonalInformationActivity information = follow(password);
        assertEquals(information.getString(R.string.personal_information),
                text(information, R.id.activity_register_title_textView));
        type(information, R.id.activity_personal_information_corporate_name, "Acme");
        type(information, R.id.activity_personal_information_full_name, "Li Lei");
        click(information, R.id.activity_personal_information_gender_male);
        type(information, R.id.activity_personal_information_post, "Buyer");
        type(information, R.id.activity_personal_information_city, "Suzhou");
        type(information, R.id.activity_personal_information_e_mile, "li@example.com");
        click(information, R.id.activity_personal_information_next_step);

        assertTrue(follow(information) instanceof HomeActivity);
        assertNotNull(cache().getId());
        assertEquals(phone, cache().getPersonalInformation().getPhoneNumber());
        JSONObject user = user(cache().getId());
        assertEquals(phone, user.getString("mobile"));
        assertEquals("Li Lei", user.getString("nickname"));
        assertEquals(Gender.MALE.getCode(), user.getString("sex"));
        assertEquals("Acme|Buyer|Suzhou|li@example.com", user.getString("company") + "|" + user.getString("duty")
                + "|" + user.getString("city") + "|" + user.getString("email"));
        assertEquals(0, AppHost.post("ftusersinfo/login", "mobile=" + phone + "&password=secret1").getIntValue("status"));
    }

    @Test
    public void forgotPasswordSetsANewPasswordAndReturnsToLogin() throws IOException {
        String phone = phone();
        AppHost.register(phone, "oldpass1");
        LoginActivity login = AppHost.start();
        click(login, R.id.activity_login_forget_password_button);
        RegisterActivity register = follow(login);
        assertEquals(register.getString(R.string.retrieve_password), text(register, R.id.activity_register_title_textView));
        type(register, R.id.activity_login_phone_number_editText, phone);
        String code = requestSmsCode(register, phone);
        type(register, R.id.view_sms_verification_code_editText, code);
        click(register, R.id.activity_register_next_step);

        InputPasswordActivity password = follow(register);
        type(password, R.id.activity_input_password_editText, "newpass1");
        type(password, R.id.activity_input_password_two_editText, "newpass1");
        click(password, R.id.activity_input_password_submit);
        LoginActivity again = follow(password);
        assertEquals(again.getString(R.string.modify_password_success), ShadowToast.getTextOfLatestToast());

        // The old password no longer logs in: the server's answer is shown and Login stays.
        String refused = AppHost.post("ftusersinfo/login", "mobile=" + phone + "&password=oldpass1").getString("msg");
        type(again, R.id.activity_login_phone_number_editText, phone);
        type(again, R.id.activity_login_password_editText, "oldpass1");
        click(again, R.id.activity_login_login_button);
        assertTrue(AppHost.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(again).peekNextStartedActivity());
        // The new one does.
        type(again, R.id.activity_login_password_editText, "newpass1");
        click(again, R.id.activity_login_login_button);
        assertTrue(follow(again) instanceof HomeActivity);
    }

    @Test
    public void profileEditedInThePersonalCentreReachesTheServer() throws IOException {
        String phone = phone();
        String id = AppHost.register(phone, "secret1");
        PersonalCenterActivity centre = personalCentre(logIn(phone, "secret1"));
        assertTrue(AppHost.waitFor(() -> (centre.getString(R.string.phone_number_) + phone)
                .equals(text(centre, R.id.activity_personal_center_phone_number))));

        click(centre, R.id.activity_personal_center_personal_data);
        PersonalInformationActivity information = follow(centre);
        assertTrue(AppHost.waitFor(() -> "Company".equals(text(information, R.id.activity_personal_information_corporate_name))));
        assertEquals(information.getString(R.string.personal_data), text(information, R.id.activity_register_title_textView));
        assertEquals("Tester|Engineer|City|t@example.com", text(information, R.id.activity_personal_information_full_name)
                + "|" + text(information, R.id.activity_personal_information_post)
                + "|" + text(information, R.id.activity_personal_information_city)
                + "|" + text(information, R.id.activity_personal_information_e_mile));
        assertTrue(((RadioButton) information.findViewById(R.id.activity_personal_information_gender_male)).isChecked());

        type(information, R.id.activity_personal_information_corporate_name, "NewCo");
        type(information, R.id.activity_personal_information_nickname, "Nick");
        type(information, R.id.activity_personal_information_city, "Newtown");
        click(information, R.id.activity_personal_information_gender_female);
        click(information, R.id.activity_personal_information_next_step);
        assertTrue(AppHost.waitFor(information::isFinishing));
        assertEquals(information.getString(R.string.modify_personal_information_successfully),
                ShadowToast.getTextOfLatestToast());

        PersonalInformation shown = centre.getData();
        assertEquals("NewCo|Newtown|FEMALE", shown.getCorporateName() + "|" + shown.getCity() + "|" + shown.getGender());
        JSONObject user = user(id);
        assertEquals("NewCo|Newtown|" + Gender.FEMALE.getCode() + "|Nick", user.getString("company") + "|" + user.getString("city")
                + "|" + user.getString("sex") + "|" + user.getString("wxNickname"));
    }

    @Test
    public void exitLoginInSettingForgetsTheUser() throws IOException {
        String phone = phone();
        AppHost.register(phone, "secret1");
        PersonalCenterActivity centre = personalCentre(logIn(phone, "secret1"));
        click(centre, R.id.more_imageButton);
        SettingActivity setting = follow(centre);
        click(setting, R.id.activity_setting_exit_login);
        assertTrue(follow(setting) instanceof LoginActivity);
        assertNull(cache().getId());
        assertNull(cache().getPersonalInformation().getPhoneNumber());

        // Starting the app again goes to Login.
        MyApplication.myApplication.recoveryCache();
        assertTrue(AppHost.start() instanceof LoginActivity);
    }

    // ------------------------------------------------------------------ helpers

    /** A phone number no other test of this JVM uses. */
    static String phone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    static CacheData cache() {
        return MyApplication.myApplication.getCacheData();
    }

    /** The user as the server keeps it. */
    static JSONObject user(String id) throws IOException {
        return AppHost.post("ftusersinfo/findbyid", "id=" + id).getJSONObject("data");
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until {@code from} starts a screen, then opens it as the system does: {@code from}
     * is paused, the new screen created and shown, and {@code from} stopped, and destroyed if it
     * was finished meanwhile.
     */
    static <T extends Activity> T follow(Activity from) {
        assertTrue("no screen opened from " + from.getClass().getSimpleName(),
                AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(from);
        T next = AppHost.next(from);
        instrumentation.callActivityOnStop(from);
        if (from.isFinishing()) {
            instrumentation.callActivityOnDestroy(from);
        }
        return next;
    }

    /** The user leaves the app from this screen (home key): it is paused and stopped. */
    static void leave(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
    }

    /** Starts the app (no user remembered) and logs in on the Login screen; gives Home. */
    static HomeActivity logIn(String phone, String password) {
        LoginActivity login = AppHost.start();
        type(login, R.id.activity_login_phone_number_editText, phone);
        type(login, R.id.activity_login_password_editText, password);
        click(login, R.id.activity_login_login_button);
        return follow(login);
    }

    /** From Home through a product tile to Navigation, whose "more" button opens the centre. */
    static PersonalCenterActivity personalCentre(HomeActivity home) {
        click(home, R.id.activity_home_monitor);
        NavigationActivity navigation = follow(home);
        click(navigation, R.id.more_imageButton);
        return follow(navigation);
    }

    /**
     * Taps "get the code" on the Register screen, checks that the button counts down, and gives
     * the code the server sent.
     */
    static String requestSmsCode(RegisterActivity register, String phone) {
        click(register, R.id.view_sms_verification_code_button);
        assertTrue(AppHost.waitFor(() -> AppHost.server().getSmsCode(phone) != null
                && ShadowToast.getTextOfLatestToast() != null));
        Button button = register.findViewById(R.id.view_sms_verification_code_button);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().matches(String.format(register.getString(R.string.sms_countdown_tips), "\\d+")));
        return AppHost.server().getSmsCode(phone);
    }
}
