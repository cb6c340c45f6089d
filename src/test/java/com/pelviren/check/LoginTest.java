/*
 * Robolectric tests that log in through LoginActivity against the server that StandIn starts. They
 * check the main menu's tiles for a manager and for a plain worker account, the values cached
 * after login, and two refusals, a missing field and a wrong password. Before each test, late
 * replies are delivered and the server is reseeded.
 */
package com.pelviren.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.GridView;
import android.widget.ListAdapter;

import com.pelviren.check.activity.LoginActivity;
import com.pelviren.check.activity.MainActivity;
import com.pelviren.check.activity.product2.ProductManageActivity;
import com.pelviren.check.component.ACache;
import com.pelviren.check.entity.MainFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs before every test, so toasts or cache writes from an earlier test's late replies cannot
     * land in this one.
     */
    @Before
    public void reset() throws IOException {
        StandIn.reset();
    }

    private static List<String> tiles(MainActivity main) {
        GridView grid = main.findViewById(R.id.gv_function);
        // The menu adapter fills after a reply, so reading it at once could give an empty list;
        // the wait polls for up to thirty seconds.
        StandIn.await(() -> grid.getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((MainFunction) adapter.getItem(i)).name);
        }
        return names;
    }

    @Test
    public void managerSeesEveryTileAndOpensOne() {
        MainActivity main = StandIn.login("admin", "123456");
        // The manager account sees all nine tiles in this order; the check compares the list's
        // toString form.
        assertEquals("[生产管理, 仓库管理, 委托管理, 设置, 半成品加工, 部件出入库, 部件管理, 计件统计, 审核中心]",
                tiles(main).toString());
        ACache cache = ACache.get(main);
        assertEquals("1", cache.getAsString("worker_id"));
        assertEquals("305", cache.getAsString("permission"));
        assertEquals("1", cache.getAsString("item"));
        // StandIn.tile fails unless tapping the tile starts exactly ProductManageActivity.
        StandIn.tile(main, "生产管理", ProductManageActivity.class);
    }

    @Test
    public void workerSeesHisRoleTiles() {
        MainActivity main = StandIn.login("zhangsan", "123456");
        assertEquals("[生产管理, 设置, 半成品加工, 计件统计, 审核中心]", tiles(main).toString());
        assertEquals("5", ACache.get(main).getAsString("role"));
        // For this account the cached permission is an empty string, not a missing value.
        assertEquals("", ACache.get(main).getAsString("permission"));
    }

    @Test
    public void emptyFieldSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIn.type(login, R.id.et_company, "PV001");
        StandIn.type(login, R.id.et_username, "admin");
        StandIn.click(login, R.id.btn_login);
        // The empty-field toast is checked right after the click without waiting, so it is shown
        // synchronously and no request is needed.
        assertEquals(login.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        // settle delivers anything still in flight before the check, so a late login reply could
        // not finish the screen after the assert.
        StandIn.settle();
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIn.type(login, R.id.et_company, "PV001");
        StandIn.type(login, R.id.et_username, "admin");
        StandIn.type(login, R.id.et_password, "wrong");
        StandIn.click(login, R.id.btn_login);
        // This text comes from the server's reply, so the test waits for it instead of reading it
        // at once.
        StandIn.awaitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
    }
}
