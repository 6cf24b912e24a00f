/*
 * Walks the first launch end to end against the backend. MainActivity shows a consent dialog, and
 * accepting it leads to LoginActivity. A phone and password then sign in, and the app moves on to
 * OAActivity, whose pager holds five tabs.
 */
package com.example.dudumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;

import com.example.dudumall.ui.LoginActivity;
import com.example.dudumall.ui.MainActivity;
import com.example.dudumall.ui.OAActivity;
import com.example.dudumall.utils.SharedStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    @Test
    public void firstStartAsksConsentThenLoginOpensTheFiveTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Accepting the consent is what lets MainActivity go on to start the login screen, which
        // next() reads below.
        consent.findViewById(R.id.tv_sure).performClick();

        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_user, "13800000001");
        type(login, R.id.et_pw, "123456");
        click(login, R.id.tv_login);
        // The login answer arrives asynchronously. The token saved under "tokens" turning
        // non-empty shows that the answer was handled, and only then is OAActivity expected to
        // have been started.
        waitUntil(() -> !"".equals(SharedStorage.sharedRead(login, "tokens")));

        OAActivity oa = next(login, OAActivity.class);
        ViewPager pages = oa.findViewById(R.id.bbm_viewpage);
        assertEquals(5, pages.getAdapter().getCount());
    }
}
