/*
 * Covers the settings screen opened from the My tab's toolbar action, and the feedback screen it
 * opens. A toggle must survive a new SettingsActivity instance, so the test clicks, starts a fresh
 * screen and reads both toggles. The update check is followed through the progress wheel's
 * visibility and the last toast. Feedback is checked through the character counter, the toolbar
 * send action, its toasts and serverLog. The expected log text is the contact and content joined
 * by ": ", as Api.feedback prints them.
 */
package com.veldania.zmall.web;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.activity.SettingsActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.veldania.zmall.web.CartCheckoutTest.url;
import static com.veldania.zmall.web.WebPagesTest.myTab;
import static com.veldania.zmall.web.WebPagesTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings (toggles, version, update check, about) and feedback. */
public class SettingsFeedbackTest extends MallTestCase {

    static boolean checked(SettingsActivity settings, int id) {
        // The view with that id must be a ToggleButton, or the cast fails.
        return ((ToggleButton) settings.findViewById(id)).isChecked();
    }

    @Test
    public void settingsKeepTogglesShowVersionCheckUpdatesAndOpenAbout() throws Exception {
        MainActivity main = myTab();
        View my = shownTab(main).getView();
        ((Toolbar) my.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_menu, 0);
        SettingsActivity settings = next(SettingsActivity.class);
        assertEquals("版本号:v1.3-zstmscmall", ((TextView) settings.findViewById(R.id.versionName)).getText().toString());
        settings.findViewById(R.id.tog_wifi).performClick();

        // A new instance built from an Intent has no state left in memory, so the wifi toggle can
        // only be on if the earlier click was saved. The news toggle is expected to stay off.
        settings = start(SettingsActivity.class, new Intent(settings, SettingsActivity.class));
        assertTrue(checked(settings, R.id.tog_wifi));
        assertFalse(checked(settings, R.id.tog_receivenews));

        settings.findViewById(R.id.rl_setting_update).performClick();
        final View wheel = settings.findViewById(R.id.m_progress_wheel);
        // The wheel shows at once while the update check runs. Waiting for GONE marks the end of
        // the request, and only then is the toast read.
        assertEquals(View.VISIBLE, wheel.getVisibility());
        waitFor(() -> wheel.getVisibility() == View.GONE);
        assertEquals("当前版本为最新版本!", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.rl_setting_about).performClick();
        assertEquals(UrlConfig.H5_ABOUT, url(next(WebViewActivity.class)));
    }

    @Test
    public void feedbackCountsRefusesAnEmptyFieldAndTheServerKeepsIt() throws Exception {
        loginAs("lisi", "abc123");
        SettingsActivity settings = start(SettingsActivity.class, new Intent(AppControler.getContext(), SettingsActivity.class));
        settings.findViewById(R.id.rl_setting_feedback).performClick();
        CommonActivity feedback = next(CommonActivity.class);
        assertEquals("意见反馈", title(feedback));
        EditText content = (EditText) feedback.findViewById(R.id.et_feedback_content);
        content.setText("希望增加夜间模式");
        // The text has eight characters and leaves 492, so the counter counts down from 500.
        assertEquals("还可以输入492字", ((TextView) feedback.findViewById(R.id.tv_write_num)).getText().toString());
        Menu menu = ((Toolbar) feedback.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_menu).isVisible());
        menu.performIdentifierAction(R.id.action_menu, 0);
        // With the contact field still empty, the send is refused with the same text Api.feedback
        // returns for a missing field.
        assertEquals("联系方式和反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feedback_phone)).setText("13800000000");
        menu.performIdentifierAction(R.id.action_menu, 0);
        // Success is signalled only by the toast, so the test waits on its text. The content field
        // is expected to be cleared afterwards.
        waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", content.getText().toString());

        assertTrue(serverLog.toString().contains("13800000000: 希望增加夜间模式"));
    }
}
