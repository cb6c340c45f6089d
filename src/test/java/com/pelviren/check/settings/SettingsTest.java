/*
 * Robolectric tests of the settings screen, reached from its main-menu tile. They cover changing a
 * password and logging in again, and the password checks made on the device and by the server.
 * They also cover the per-user scan-step settings, which are saved, read back when the screen
 * reopens, and used by product management at that user's next login. The helpers open the
 * settings, fill in the password form, and open the scan settings once their row shows. They also
 * write a user's steps as a short string, so one assertion checks both which steps may be scanned
 * and which one is the default.
 */
package com.pelviren.check.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.LoginActivity;
import com.pelviren.check.activity.MainActivity;
import com.pelviren.check.activity.setting.ModifyPasswordActivity;
import com.pelviren.check.activity.setting.SettingMainActivity;
import com.pelviren.check.activity.product2.ProductManageActivity;
import com.pelviren.check.activity.setting.UserScanSettingActivity;
import com.pelviren.check.entity.UserListResult;
import com.pelviren.check.entity.UserProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void reset() throws IOException {
        StandIn.reset();
    }

    /** Logs in and opens the settings tile. */
    private static SettingMainActivity settings(String user) {
        MainActivity main = StandIn.login(user, "123456");
        return StandIn.tile(main, main.getString(R.string.settings), SettingMainActivity.class);
    }

    private static void submit(ModifyPasswordActivity modify, String old, String fresh, String confirm) {
        // Fills in all three fields and clicks confirm without waiting; callers wait for the toast
        // or the finish themselves.
        StandIn.type(modify, R.id.et_old_pwd, old);
        StandIn.type(modify, R.id.et_new_pwd, fresh);
        StandIn.type(modify, R.id.et_confirm_pwd, confirm);
        StandIn.click(modify, R.id.btn_confirm);
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginTakes() {
        SettingMainActivity settings = settings("zhangsan");
        StandIn.click(settings, R.id.ll_modify_password);
        ModifyPasswordActivity modify = StandIn.next(settings, ModifyPasswordActivity.class);
        submit(modify, "123456", "654321", "654321");
        // A successful change finishes the screen and shows the modify_success string.
        StandIn.await(modify::isFinishing);
        assertEquals(modify.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());

        // A fresh login screen that sends the old password is refused, which shows the change was
        // stored and not just accepted.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIn.type(login, R.id.et_company, "PV001");
        StandIn.type(login, R.id.et_username, "zhangsan");
        StandIn.type(login, R.id.et_password, "123456");
        StandIn.click(login, R.id.btn_login);
        StandIn.awaitToast("用户名或密码错误");
        // Logging in with the new password then has to succeed.
        StandIn.login("zhangsan", "654321");
    }

    @Test
    public void passwordChecksBeforeAndAtTheServer() {
        SettingMainActivity settings = settings("zhangsan");
        StandIn.click(settings, R.id.ll_modify_password);
        ModifyPasswordActivity modify = StandIn.next(settings, ModifyPasswordActivity.class);
        // A 5-character new password is refused at once with the password_remind toast, with no
        // wait, and the screen stays open even after settle.
        submit(modify, "123456", "12345", "12345");
        assertEquals(modify.getString(R.string.password_remind), ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        assertFalse(modify.isFinishing());
        // A wrong old password and a confirmation that differs from the new password are each
        // refused with their own toast.
        submit(modify, "111111", "654321", "654321");
        StandIn.awaitToast("原密码错误");
        submit(modify, "123456", "654321", "654320");
        StandIn.awaitToast("两次输入的新密码不一致");
        assertFalse(modify.isFinishing());
    }

    private static UserScanSettingActivity scanSetting(SettingMainActivity settings) {
        // The scan row becomes visible only some time after the screen opens, so the test waits
        // for it before the click.
        StandIn.await(() -> settings.findViewById(R.id.ll_scan).getVisibility() == View.VISIBLE);
        StandIn.click(settings, R.id.ll_scan);
        UserScanSettingActivity scan = StandIn.next(settings, UserScanSettingActivity.class);
        ListView steps = scan.findViewById(R.id.lv_process);
        // The step list gets its adapter once the first user's steps have loaded.
        StandIn.await(() -> steps.getAdapter() != null);
        return scan;
    }

    /** The steps shown: the ids he may scan, the default one starred. */
    private static String steps(UserScanSettingActivity scan) {
        ListAdapter adapter = ((ListView) scan.findViewById(R.id.lv_process)).getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            UserProcess step = (UserProcess) adapter.getItem(i);
            // A space and the id are appended only for a scannable step, then a star for the
            // default one, so a star joins the nearest scannable id before it. Example: scannable
            // steps 1 and 3, with 3 as the default, give " 1 3*", trimmed to "1 3*".
            shown.append(step.getCan_scan() == 1 ? " " + step.getId() : "").append(step.getIs_default() == 1 ? "*" : "");
        }
        return shown.toString().trim();
    }

    private static void pickUser(UserScanSettingActivity scan, int position, String shown) {
        ListView users = scan.findViewById(R.id.lv_user);
        // Waiting for the exact expected string also checks that this user's steps have loaded.
        users.performItemClick(null, position, 0);
        StandIn.await(() -> shown.equals(steps(scan)));
    }

    /** Ticks a step's box and, unless refused, waits for the reload. */
    private static void toggle(UserScanSettingActivity scan, int position, int box, boolean refused) {
        ListView list = scan.findViewById(R.id.lv_process);
        // The item is kept so a reload can be spotted by reference.
        Object before = list.getAdapter().getItem(position);
        ((CheckBox) list.getAdapter().getView(position, null, list).findViewById(box)).toggle();
        // A saved change reloads the list with new items, while a refused one reloads nothing, so
        // there is nothing to wait for.
        if (!refused) {
            StandIn.await(() -> list.getAdapter().getItem(position) != before);
        }
    }

    @Test
    public void scanSettingsAreKeptAndReadBack() {
        SettingMainActivity settings = settings("admin");
        UserScanSettingActivity scan = scanSetting(settings);
        ListAdapter users = ((ListView) scan.findViewById(R.id.lv_user)).getAdapter();
        // Two users are listed, and the first one's steps show as 1 to 4 with no default.
        assertEquals(2, users.getCount());
        assertEquals("lisi", ((UserListResult.UserItem) users.getItem(1)).getUsername());
        assertEquals("1 2 3 4", steps(scan));
        // A box ticked before the next user's steps arrive is set for the user whose steps it shows.
        ((ListView) scan.findViewById(R.id.lv_user)).performItemClick(null, 1, 0);
        // The box at position 3 is ticked while the first user's steps still show. Step 4 is
        // therefore cleared for the first user, and the second user's steps arrive unchanged as 3
        // 4 5 6.
        toggle(scan, 3, R.id.ck_scan, true);
        StandIn.settle();
        assertEquals("3 4 5 6", steps(scan));
        // The first user now reads back as 1 2 3, which confirms where the tick went.
        pickUser(scan, 0, "1 2 3");
        pickUser(scan, 1, "3 4 5 6");
        // For the second user, step 1 is made scannable and then the default, and position 5 (step
        // 6) is cleared, giving "1* 3 4 5".
        toggle(scan, 0, R.id.ck_scan, false);
        toggle(scan, 0, R.id.ck_default, false);
        toggle(scan, 5, R.id.ck_scan, false);
        assertEquals("1* 3 4 5", steps(scan));
        // Making step 3 the default moves the star away from step 1.
        toggle(scan, 2, R.id.ck_default, false);
        assertEquals("1 3* 4 5", steps(scan));
        // Step 2 is not scannable, so making it the default is refused with a toast and no reload.
        toggle(scan, 1, R.id.ck_default, true);
        StandIn.awaitToast("默认工序必须可扫描");

        // A new scan-settings screen reads both users' steps back from the server.
        scan.finish();
        UserScanSettingActivity again = scanSetting(settings);
        pickUser(again, 1, "1 3* 4 5");
        pickUser(again, 0, "1 2 3");

        // At the second user's next login, product management starts on the starred step, and its
        // step picker lists four names, one for each of the scannable steps 1, 3, 4 and 5.
        MainActivity main = StandIn.login("lisi", "123456");
        ProductManageActivity manage = StandIn.tile(main, "生产管理", ProductManageActivity.class);
        TextView step = manage.findViewById(R.id.tv_process);
        StandIn.await(() -> step.getText().toString().equals("压花"));
        StandIn.click(manage, R.id.tv_select);
        assertEquals(Arrays.asList("开料", "压花", "喷漆", "质检"),
                shadowOf(manage).getNextStartedActivity().getStringArrayListExtra("list"));
    }

    @Test
    public void scanSettingRowNeedsAction312() {
        // For this user the scan-settings row stays hidden even after the pending loads settle.
        SettingMainActivity settings = settings("zhangsan");
        StandIn.settle();
        assertEquals(View.GONE, settings.findViewById(R.id.ll_scan).getVisibility());
    }
}
