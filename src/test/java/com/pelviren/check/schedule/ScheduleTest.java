/*
 * Robolectric tests drive the batch scan tab of product management and the semi-finished screen
 * through their real views, then read StandIn.SERVER's step_records back to check what was stored.
 * Each test logs in and opens a tile, then works through shared helpers. host and root track the
 * current screen and the view that lookups search. act wraps any action and waits for its outcome,
 * and pick completes a picker activity and hands its result back. The tests cover counts checked
 * against an order's remaining quantity, the order in which input checks refuse a submit, empty or
 * non-JSON server replies, and a screen destroyed while its requests are pending.
 */
package com.pelviren.check.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.MainActivity;
import com.pelviren.check.activity.product2.ProductManageActivity;
import com.pelviren.check.activity.product2.SelectListActivity;
import com.pelviren.check.activity.product2.SemiFinishedActivity;
import com.pelviren.check.activity.product2.SemiSelectListActivity;
import com.pelviren.check.activity.product2.UserListActivity;
import com.pelviren.check.util.PortUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * The screen under test, set by tile or manage; batchTab casts it to ProductManageActivity, so
     * batchTab works only after one of those has opened product management.
     */
    private Activity host;
    /**
     * The view that text, list, tap and act search in: the window's decor view after tile, then
     * the schedule fragment's view after batchTab. manage leaves it as it was, so batchTab must
     * follow manage before any lookup.
     */
    private View root;

    @Before
    public void reset() throws IOException {
        StandIn.reset();
    }

    /** Logs in and opens the main menu's tile of that name. */
    private Activity tile(String user, String name, Class<? extends Activity> type) {
        // root starts as the whole window, so lookups can reach any view of the opened screen.
        host = StandIn.tile(StandIn.login(user, "123456"), name, type);
        root = host.getWindow().getDecorView();
        return host;
    }

    /** The batch scan tab of product management. */
    private void batch(String user) {
        // Product management opens on another tab, so batchTab then switches to the schedule tab
        // and narrows root to it.
        tile(user, "生产管理", ProductManageActivity.class);
        batchTab();
    }

    private void batchTab() {
        StandIn.click(host, R.id.ll_schedule);
        // The process tab uses the same view ids (tv_process, lv_scan_result), so root is pointed
        // at the PRODUCT_SCHEDULE fragment's view to keep lookups from hitting views of the other
        // tab.
        root = ((ProductManageActivity) host).getSupportFragmentManager().findFragmentByTag("PRODUCT_SCHEDULE").getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ListView list() {
        return root.findViewById(R.id.lv_scan_result);
    }

    private String row(int id) {
        // Builds row 0 afresh from the adapter rather than reading a laid-out child, so it works
        // before the list is drawn; callers use it only once a row is present.
        return ((TextView) list().getAdapter().getView(0, null, list()).findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as starting a picker, before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the field (null: leaves it), then runs the action and waits for a toast or a new row. */
    private String act(int field, String value, Runnable action) {
        // A null value skips the field, which is why callers that only run an action pass 0 as the
        // id.
        if (value != null) {
            ((EditText) root.findViewById(field)).setText(value);
        }
        // The toast count and the identity of the first item are taken before the action, so the
        // wait below can tell a fresh outcome from an earlier one.
        int toasts = ShadowToast.shownToastCount();
        Object item = list().getCount() > 0 ? list().getAdapter().getItem(0) : null;
        action.run();
        // The wait ends on a new toast or when row 0 is a different object. The check compares
        // references, so a reload that puts an equal-looking item first still counts. Example:
        // scanning PV2612010001 again after a submit has cleared the list turns row 0 from absent
        // to present with no toast, and act returns null.
        StandIn.await(() -> ShadowToast.shownToastCount() > toasts
                || list().getCount() > 0 && list().getAdapter().getItem(0) != item);
        // The toast wins when both happened; null means only the list changed.
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    private String submit(String count) {
        // The count goes into num_code before submit is pressed, and an empty string leaves the
        // field blank.
        return act(R.id.num_code, count, () -> tap(R.id.btn_submit));
    }

    /** Sends the code (the semi-finished screen answers a found order with its steps only). */
    private void send(String code, int action) {
        // onEditorAction delivers the IME action the screen listens for; the tests pass DONE on
        // the batch tab and SEND on the semi-finished screen.
        EditText et = root.findViewById(R.id.et_code);
        et.setText(code);
        et.onEditorAction(action);
    }

    private String lookup(String code, int action) {
        // With field 0 and a null value, nothing is typed except the code that send writes.
        return act(0, null, () -> send(code, action));
    }

    /** Picks the row in the picker the screen started, gives the picker. */
    private Activity pick(Class<? extends Activity> type, int place) {
        // StandIn.next gives the activity that host started, as the picker type.
        Activity picker = StandIn.next(host, type);
        ((ListView) picker.findViewById(R.id.lv_list)).performItemClick(null, place, 0);
        // Clicking tv_edit confirms the chosen row and sets the picker's result intent.
        StandIn.click(picker, R.id.tv_edit);
        // Robolectric does not hand results back on its own, so the picker's result is delivered
        // to host here; the picker's own intent identifies the request it answers.
        shadowOf(host).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return picker;
    }

    private JsonObject last() {
        JsonArray all = StandIn.SERVER.list("step_records");
        // Reads the newest record, so it is called only after a submit has added one; an empty
        // collection would throw.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private void assertRecord(int step, int worker, int count) {
        // The order code is fixed; both tests that use assertRecord submit against PV2612010001.
        assertEquals("PV2612010001", last().get("order_code").getAsString());
        assertEquals(step, last().get("step_id").getAsInt());
        assertEquals(worker, last().get("worker_id").getAsInt());
        assertEquals(count, last().get("count").getAsInt());
    }

    @Test
    public void batchCountFromTheMainMenu() {
        batch("admin");
        // The tab starts on its default step, with the "none" text in the worker field.
        StandIn.await(() -> text(R.id.tv_process).equals("开料") && text(R.id.tv_user).equals("无"));
        tap(R.id.tv_select_user);
        // Row 2 of the worker picker is worker id 2, the value assertRecord checks below.
        pick(UserListActivity.class, 2);
        // A null result means the row arrived without a toast; on this tab the row shows the
        // order's total first, then the count already done.
        assertNull(lookup("PV2612010001", EditorInfo.IME_ACTION_DONE));
        assertEquals("10/0", row(R.id.tv_count));
        int records = StandIn.SERVER.list("step_records").size();
        // Submitting 4 of 10 clears the list and adds exactly one record for step 1, worker 2,
        // count 4.
        assertEquals("提交成功", submit("4"));
        assertEquals(0, list().getCount());
        assertEquals(records + 1, StandIn.SERVER.list("step_records").size());
        assertRecord(1, 2, 4);
        // With the list empty, the same submit is refused without a record being added.
        assertEquals("请先扫码", submit("3"));
        assertEquals(records + 1, StandIn.SERVER.list("step_records").size());

        lookup("PV2612010001", EditorInfo.IME_ACTION_DONE);
        // After the rescan 4 of 10 are done, so 10 - 4 = 6 remain, and a count of 7 is refused
        // with that remainder in the toast.
        assertEquals("10/4", row(R.id.tv_count));
        assertEquals("订单PV2612010001的开料只剩6件", submit("7"));
        tap(R.id.tv_select);
        // Changing the step reloads the scanned row, so pick is wrapped in act to wait for it; the
        // third step has no records yet and shows 10/0.
        act(0, null, () -> pick(SelectListActivity.class, 2));
        assertEquals("压花", row(R.id.tv_name));
        assertEquals("10/0", row(R.id.tv_count));
    }

    @Test
    public void batchChecks() {
        batch("admin");
        StandIn.await(() -> text(R.id.tv_process).equals("开料") && text(R.id.tv_user).equals("无"));
        // A submit reports the first check that fails, and the checks come in this order: no
        // scanned order, then an unknown code at lookup, then an empty count, then no worker, then
        // a worker without rights to the step.
        assertEquals("请先扫码", submit("1"));
        assertEquals("订单不存在：PV0000", lookup("PV0000", EditorInfo.IME_ACTION_DONE));
        lookup("PV2612010002", EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入数量", submit(""));
        assertEquals("请选择员工", submit("1"));
        tap(R.id.tv_select_user);
        // Row 3 of the worker picker is a worker who lacks rights to the default step.
        pick(UserListActivity.class, 3);
        assertEquals("李四无开料环节权限", submit("1"));
        tap(R.id.tv_select);
        // A step that the scanned order lacks is refused when the row reloads, so act returns that
        // toast.
        assertEquals("订单PV2612010002无压花环节", act(0, null, () -> pick(SelectListActivity.class, 2)));
    }

    @Test
    public void batchWithoutStepsAsksForOne() {
        // The user's step list is emptied on the server before login, so the screen has no step to
        // start on.
        StandIn.SERVER.find("users", "username", "zhangsan").add("steps", new JsonArray());
        batch("zhangsan");
        StandIn.settle();
        // Without a step, both submit and lookup are refused with the same prompt, ahead of any
        // count or code check.
        assertEquals("请选择环节", submit("1"));
        assertEquals("请选择环节", lookup("PV2612010001", EditorInfo.IME_ACTION_DONE));
    }

    /** An error page in place of JSON, as a proxy in front of the server sends. */
    private static final byte[] PAGE = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);

    @Test
    public void batchLookupAnsweredEmptyOrNotJsonFailsToLoad() {
        batch("admin");
        StandIn.await(() -> text(R.id.tv_process).equals("开料"));
        // scheduleSacnUrl is a static field, so its value is kept and put back in finally;
        // otherwise later tests in the same run would read the broken address.
        String url = PortUtil.scheduleSacnUrl;
        try {
            // An empty body and an HTML page both end in the same load-failure toast.
            PortUtil.scheduleSacnUrl = StandIn.SERVER.publish("empty", new byte[0]);
            assertEquals("加载数据失败", lookup("PV2612010001", EditorInfo.IME_ACTION_DONE));
            PortUtil.scheduleSacnUrl = StandIn.SERVER.publish("page", PAGE);
            assertEquals("加载数据失败", lookup("PV2612010001", EditorInfo.IME_ACTION_DONE));
        } finally {
            PortUtil.scheduleSacnUrl = url;
        }
        // Neither failed lookup added a row.
        assertEquals(0, list().getCount());
    }

    /** Product management opened from the main screen, its first tab's loads delivered. */
    private ActivityController<ProductManageActivity> manage(MainActivity main) {
        // setup takes the new activity through create, start and resume.
        ActivityController<ProductManageActivity> c = Robolectric.buildActivity(ProductManageActivity.class,
                new Intent(main, ProductManageActivity.class)).setup();
        StandIn.settle();
        // root is left as it was; callers run batchTab next to point it at the tab.
        host = c.get();
        return c;
    }

    /** The screen is left while the server (held busy) has not answered yet; then the answers come. */
    @Test
    public void batchTabLeftBeforeItsRepliesCome() {
        MainActivity main = StandIn.login("admin", "123456");
        ActivityController<ProductManageActivity> c = manage(main);
        // The schedule tab's first loads go out while the server is held, and the activity is
        // destroyed before any of them can be answered.
        synchronized (StandIn.SERVER) {
            batchTab();
            c.destroy();
        }
        // settle lets the held replies arrive at a destroyed screen; an exception there fails the
        // test.
        StandIn.settle();

        // A fresh screen on the same main activity must still work normally.
        c = manage(main);
        batchTab();
        StandIn.settle();
        tap(R.id.tv_select_user);
        pick(UserListActivity.class, 2);
        lookup("PV2612010001", EditorInfo.IME_ACTION_DONE);
        ((EditText) root.findViewById(R.id.num_code)).setText("4");
        int records = StandIn.SERVER.list("step_records").size();
        // The submit goes out before the screen is destroyed but is answered after it, so the
        // screen is gone when the reply comes.
        synchronized (StandIn.SERVER) {
            root.findViewById(R.id.btn_submit).performClick();
            c.destroy();
        }
        StandIn.settle();
        // The record is still stored: one more than before the submit.
        assertEquals(records + 1, StandIn.SERVER.list("step_records").size());
    }

    @Test
    public void semiCountFromTheMainMenu() {
        tile("zhangsan", "半成品加工", SemiFinishedActivity.class);
        // Before any code is sent the screen has no step, so even a submit asks for one first.
        assertEquals("请选择环节", submit("1"));
        // Sending a found order fills in its steps and shows one, but adds no row, so the next
        // submit still asks for a scan.
        send("PV2612010001", EditorInfo.IME_ACTION_SEND);
        StandIn.await(() -> text(R.id.tv_process).equals("压花"));
        assertEquals("请先扫码", submit("1"));
        StandIn.click(host, R.id.tv_select);
        // Picking row 1 loads the order's row for that step; the record below shows it is step 4.
        Activity picker = pick(SemiSelectListActivity.class, 1);
        assertEquals("选择加工环节", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        StandIn.await(() -> list().getCount() == 1);
        assertEquals("喷漆", text(R.id.tv_process));
        assertEquals("实木门", row(R.id.tv_code));
        // This screen shows the count already done first, then the total.
        assertEquals("0/10", row(R.id.tv_count));
        assertEquals("请输入数量", submit(""));
        // 3 is accepted and recorded for step 4 and worker 2; the list then empties, so the next
        // submit asks for a scan.
        assertEquals("提交成功", submit("3"));
        assertRecord(4, 2, 3);
        assertEquals("请先扫码", submit("2"));

        send("PV2612010001", EditorInfo.IME_ACTION_SEND);
        StandIn.await(() -> text(R.id.tv_process).equals("压花"));
        StandIn.click(host, R.id.tv_select);
        // After the rescan, the picker is started with a position extra of 0.
        assertEquals(0, shadowOf(host).peekNextStartedActivity().getIntExtra("position", -1));
        pick(SemiSelectListActivity.class, 1);
        StandIn.await(() -> list().getCount() == 1);
        // With 3 of 10 done, 7 remain, so 8 is refused.
        assertEquals("3/10", row(R.id.tv_count));
        assertEquals("订单PV2612010001的喷漆只剩7件", submit("8"));

        // An unknown code gives its own toast and leaves the list empty, so the next submit asks
        // for a scan again.
        assertEquals("订单不存在：PV0000", lookup("PV0000", EditorInfo.IME_ACTION_SEND));
        assertEquals(0, list().getCount());
        assertEquals("请先扫码", submit("1"));
    }

    @Test
    public void semiLookupsAnsweredEmptyOrNotJsonFailToLoad() {
        tile("zhangsan", "半成品加工", SemiFinishedActivity.class);
        // semiStepUrl serves both the code lookup and the step pick, so both are tried against an
        // empty body and an HTML page; the static field is restored in finally.
        String url = PortUtil.semiStepUrl;
        try {
            PortUtil.semiStepUrl = StandIn.SERVER.publish("empty", new byte[0]);
            assertEquals("加载数据失败", lookup("PV2612010001", EditorInfo.IME_ACTION_SEND));
            PortUtil.semiStepUrl = StandIn.SERVER.publish("page", PAGE);
            assertEquals("加载数据失败", lookup("PV2612010001", EditorInfo.IME_ACTION_SEND));

            // The real address is put back for one lookup, so the screen has an order and steps to
            // pick from.
            PortUtil.semiStepUrl = url;
            send("PV2612010001", EditorInfo.IME_ACTION_SEND);
            StandIn.await(() -> text(R.id.tv_process).equals("压花"));
            PortUtil.semiStepUrl = StandIn.SERVER.publish("empty", new byte[0]);
            StandIn.click(host, R.id.tv_select);
            // With the address broken again, the step pick fails to load instead of adding a row.
            assertEquals("加载数据失败", act(0, null, () -> pick(SemiSelectListActivity.class, 1)));
            PortUtil.semiStepUrl = StandIn.SERVER.publish("page", PAGE);
            StandIn.click(host, R.id.tv_select);
            assertEquals("加载数据失败", act(0, null, () -> pick(SemiSelectListActivity.class, 1)));
        } finally {
            PortUtil.semiStepUrl = url;
        }
        // None of these lookups loaded a row, so submit asks for a scan.
        assertEquals("请先扫码", submit("1"));
    }
}
