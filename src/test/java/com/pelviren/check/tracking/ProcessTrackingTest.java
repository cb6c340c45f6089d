/*
 * Robolectric tests of the process tab, which product management opens on. They cover picking a
 * step, a worker or a warehouse through picker activities, and scanning several orders into a list
 * to submit them at once. They also cover the checks that refuse a submit, delay and rework
 * requests made in a dialog from the action spinner, and marks set on scanned orders. Lastly they
 * check the tab when its screen is destroyed with requests pending, or recreated while another tab
 * is showing. manage holds the current screen, and the helpers wait for a changed row count, a new
 * toast or a filled dialog before a test goes on.
 */
package com.pelviren.check.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.MainActivity;
import com.pelviren.check.activity.product2.DepotListActivity;
import com.pelviren.check.activity.product2.MarkListActivity;
import com.pelviren.check.activity.product2.ProductManageActivity;
import com.pelviren.check.activity.product2.ProductProcessRecordActivity;
import com.pelviren.check.activity.product2.SelectListActivity2;
import com.pelviren.check.activity.product2.UserListActivity;
import com.pelviren.check.entity.ScanCodeResult;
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
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProcessTrackingTest {
    /**
     * Set by open, or by a test that builds the screen itself; every helper reads its views from
     * it.
     */
    private ProductManageActivity manage;

    @Before
    public void reset() throws IOException {
        StandIn.reset();
    }

    /** Logs in and opens the process tab from the main menu. */
    private void open(String user) {
        manage = StandIn.tile(StandIn.login(user, "123456"), "生产管理", ProductManageActivity.class);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return text(manage.getWindow().getDecorView(), id);
    }

    private ListView list() {
        return manage.findViewById(R.id.lv_scan_result);
    }

    /** Clicks and gives the toast it leads to. */
    private String press(int id) {
        // The toast count is taken first, so an earlier toast cannot end the wait.
        int toasts = ShadowToast.shownToastCount();
        StandIn.click(manage, id);
        StandIn.await(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    private void scan(String code) {
        // The wait ends on a changed row count or a new toast, so a duplicate scan, which adds no
        // row, ends on its toast.
        int rows = list().getCount();
        int toasts = ShadowToast.shownToastCount();
        EditText et = manage.findViewById(R.id.et_code);
        et.setText(code);
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        StandIn.await(() -> list().getCount() != rows || ShadowToast.shownToastCount() > toasts);
    }

    /** Picks the row in the picker the tab started and hands the result back. */
    private Activity pick(Class<? extends Activity> type, int row) {
        Activity picker = StandIn.next(manage, type);
        ((ListView) picker.findViewById(R.id.lv_list)).performItemClick(null, row, 0);
        StandIn.click(picker, R.id.tv_edit);
        // The result is handed back by hand and matched to the request by the picker's starting
        // intent.
        shadowOf(manage).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return picker;
    }

    /** Chooses an entry of the action spinner (a real selection, laid out, as on a device). */
    private void action(int position) {
        // The property is set only around this one call; idleFor then moves the main looper's
        // clock on by 100 ms so the work the selection posted gets run.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ((Spinner) manage.findViewById(R.id.spinner)).setSelection(position);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private JsonObject last(String collection) {
        JsonArray all = StandIn.SERVER.list(collection);
        // Throws on an empty collection, so it is used only after something has been stored.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void scannedListSubmitsFromTheMainMenu() {
        open("admin");
        // The tab starts on step 1, with the "none" text in the worker field.
        StandIn.await(() -> text(R.id.tv_process).equals("开料") && text(R.id.tv_user).equals("无"));
        StandIn.click(manage, R.id.tv_select);
        // Row 1 of the step picker is step 2, as the record below confirms.
        assertEquals("选择加工环节", text(pick(SelectListActivity2.class, 1).getWindow().getDecorView(), R.id.tv_title));
        assertEquals("封边", text(R.id.tv_process));
        StandIn.click(manage, R.id.tv_select_user);
        // Row 2 of the worker picker is worker 2, shown by username.
        assertEquals("选择员工", text(pick(UserListActivity.class, 2).getWindow().getDecorView(), R.id.tv_title));
        assertEquals("zhangsan", text(R.id.tv_user));

        scan("PV2612010001");
        scan("PV2612010002");
        scan("PV2612050003");
        // Scanning a code already in the list adds no row and shows a warning instead.
        scan("PV2612010002");
        assertEquals("已扫描，请勿重复扫码", ShadowToast.getTextOfLatestToast());
        // Deleting one of the three rows through its icon leaves two to submit.
        list().getAdapter().getView(1, null, list()).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, list().getCount());
        // One submit stores one record per remaining row, so exactly 2 records exist. No count is
        // typed on this tab, yet the last record, for PV2612050003, carries 20.
        assertEquals("提交成功", press(R.id.btn_submit));
        assertEquals(0, list().getCount());

        assertEquals(2, StandIn.SERVER.list("step_records").size());
        JsonObject r = last("step_records");
        assertEquals("PV2612050003", r.get("order_code").getAsString());
        assertEquals(2, r.get("step_id").getAsInt());
        assertEquals(2, r.get("worker_id").getAsInt());
        assertEquals(20, r.get("count").getAsInt());
        // Scanned again, that order reports the step as completed, and a submit for it is refused.
        scan("PV2612050003");
        assertTrue(((ScanCodeResult) list().getAdapter().getItem(0)).getData().endsWith("已完成：封边"));
        assertEquals("订单PV2612050003已完成封边", press(R.id.btn_submit));

        // tv_edit starts the process-record screen.
        StandIn.click(manage, R.id.tv_edit);
        assertEquals(ProductProcessRecordActivity.class.getName(),
                shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStepWithoutDefaultAsksForAWarehouse() {
        // The third user gets only step 6, so the tab starts with a warehouse to choose instead of
        // a worker.
        StandIn.SERVER.find("users", "username", "lisi").add("steps", JsonParser.parseString("[6]"));
        open("lisi");
        StandIn.await(() -> text(R.id.tv_process).equals("入库") && text(R.id.tv_depot).equals("无"));
        // The warehouse picker shows and the worker field hides; a submit without a warehouse is
        // refused.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tv_select_depot).getVisibility());
        assertEquals(View.GONE, manage.findViewById(R.id.tv_user).getVisibility());
        scan("PV2612010002");
        assertEquals("请选择库位", press(R.id.btn_submit));

        StandIn.click(manage, R.id.tv_select_depot);
        // Row 2 is the warehouse with id 2, whose note the picker row shows.
        Activity depots = pick(DepotListActivity.class, 2);
        ListView rows = depots.findViewById(R.id.lv_list);
        assertEquals("西区", text(rows.getAdapter().getView(2, null, rows), R.id.tv_note));
        assertEquals("成品二库", text(R.id.tv_depot));
        assertEquals("提交成功", press(R.id.btn_submit));
        // The record carries the logged-in user as worker 3, with step 6 and warehouse 2.
        JsonObject r = last("step_records");
        assertEquals(3, r.get("worker_id").getAsInt());
        assertEquals(6, r.get("step_id").getAsInt());
        assertEquals(2, r.get("warehouse_id").getAsInt());
    }

    @Test
    public void checksBeforeAndAtSubmit() {
        open("admin");
        StandIn.await(() -> text(R.id.tv_process).equals("开料") && text(R.id.tv_user).equals("无"));
        // Refusals come in this order: no scan; an unknown code or an HTML reply, each a load
        // failure that adds no row; then no worker; then a worker who lacks rights to the step.
        assertEquals("请先扫码", press(R.id.btn_submit));
        scan("PV0000");
        assertEquals("加载数据失败", ShadowToast.getTextOfLatestToast());
        // processScanUrl is static, so it is restored in finally to keep the broken address out of
        // later tests.
        String url = PortUtil.processScanUrl;
        try {
            // An error page in place of JSON, as a proxy in front of the server sends.
            PortUtil.processScanUrl = StandIn.SERVER.publish("page", "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8));
            scan("PV2612010001");
            assertEquals("加载数据失败", ShadowToast.getTextOfLatestToast());
        } finally {
            PortUtil.processScanUrl = url;
        }
        assertEquals(0, list().getCount());
        scan("PV2612010001");
        assertEquals("请选择员工", press(R.id.btn_submit));
        StandIn.click(manage, R.id.tv_select_user);
        pick(UserListActivity.class, 3);
        assertEquals("李四无开料环节权限", press(R.id.btn_submit));
        // None of the refused submits stored a record.
        assertEquals(0, StandIn.SERVER.list("step_records").size());
    }

    @Test
    public void workerWithoutStepsCannotSubmit() {
        // With the user's steps emptied before login, the step picker reports there are none, and
        // a scanned row still cannot be submitted without a step.
        StandIn.SERVER.find("users", "username", "zhangsan").add("steps", new JsonArray());
        open("zhangsan");
        StandIn.settle();
        assertEquals("暂无环节信息", press(R.id.tv_select));
        scan("PV2612010001");
        assertEquals("请选择环节", press(R.id.btn_submit));
    }

    private Fragment dialog() {
        return manage.getSupportFragmentManager().findFragmentByTag("dialogFragment");
    }

    /** Opens the request dialog: gives it once its form is filled in, or null once refused. */
    private Fragment request(int type) {
        // type + 1 is the spinner entry: type 0 (delay) is at position 1 and type 1 (rework) at
        // position 2. A toast ends the wait when the request is refused. Otherwise the wait ends
        // once the dialog's info text is filled, and dialog() then returns the dialog.
        int toasts = ShadowToast.shownToastCount();
        action(type + 1);
        StandIn.await(() -> ShadowToast.shownToastCount() > toasts
                || dialog() != null && !text(dialog().getView(), R.id.tv_info).isEmpty());
        return dialog();
    }

    @Test
    public void delayAndReworkRequestsReachTheServer() {
        // Counted before login, so the final check can require exactly two new requests.
        int before = StandIn.SERVER.list("applies").size();
        open("zhangsan");
        StandIn.await(() -> text(R.id.tv_process).equals("开料"));
        scan("PV2612010001");
        // Rework is refused while the scanned step is unfinished, and no dialog opens.
        assertNull(request(1));
        assertEquals("该环节尚未完成，无法返工", ShadowToast.getTextOfLatestToast());

        Fragment delay = request(0);
        // The dialog shows the order's details; reason entry 1 and a note are chosen, and
        // confirming closes the dialog.
        assertTrue(text(delay.getView(), R.id.tv_info).contains("华美装饰"));
        ((Spinner) delay.getView().findViewById(R.id.sp_reason)).setSelection(1);
        ((EditText) delay.getView().findViewById(R.id.et_note)).setText("下周到货");
        delay.getView().findViewById(R.id.btn_confirm).performClick();
        StandIn.await(() -> !delay.isAdded());
        // The stored request is a delay (type 0) for step 1 by worker 2, with the chosen reason
        // and note and status 0.
        JsonObject a = last("applies");
        assertEquals(0, a.get("type").getAsInt());
        assertEquals("PV2612010001", a.get("order_code").getAsString());
        assertEquals(1, a.get("step_id").getAsInt());
        assertEquals(2, a.get("worker_id").getAsInt());
        assertEquals("设备故障", a.get("apply_reason").getAsString());
        assertEquals("下周到货", a.get("apply_note").getAsString());
        assertEquals(0, a.get("status").getAsInt());
        // A second delay is refused while the first is still pending.
        assertNull(request(0));
        assertEquals("已有待审核的延期申请", ShadowToast.getTextOfLatestToast());

        // Once the step is submitted, rework is allowed; confirming with the reason already
        // selected makes the request count two above the start.
        assertEquals("提交成功", press(R.id.btn_submit));
        scan("PV2612010001");
        request(1).getView().findViewById(R.id.btn_confirm).performClick();
        StandIn.await(() -> StandIn.SERVER.list("applies").size() == before + 2);
        assertEquals(1, last("applies").get("type").getAsInt());
        assertEquals("尺寸错误", last("applies").get("apply_reason").getAsString());
    }

    @Test
    public void noReasonOrMarkChosenSendsNothing() {
        // The delay reasons (key 0) are emptied, so the dialog has none to select.
        StandIn.SERVER.data.getAsJsonObject("apply_reasons").add("0", new JsonArray());
        int applies = StandIn.SERVER.list("applies").size();
        open("zhangsan");
        StandIn.await(() -> text(R.id.tv_process).equals("开料"));
        scan("PV2612010001");
        Fragment delay = request(0);
        // Confirming with no reason is refused: the dialog stays open and nothing is stored.
        delay.getView().findViewById(R.id.btn_confirm).performClick();
        StandIn.settle();
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());
        assertTrue(delay.isAdded());
        assertEquals(applies, StandIn.SERVER.list("applies").size());

        // Position 3 opens the marks list of three; confirming with no mark picked is refused, the
        // list stays open and the order keeps no mark.
        action(3);
        MarkListActivity marks = StandIn.next(manage, MarkListActivity.class);
        ListView rows = marks.findViewById(R.id.lv_list);
        StandIn.await(() -> rows.getCount() == 3);
        StandIn.click(marks, R.id.tv_edit);
        StandIn.settle();
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());
        assertFalse(marks.isFinishing());
        assertNull(StandIn.SERVER.find("orders", "order_code", "PV2612010001").get("mark"));
    }

    @Test
    public void marksAreSaved() {
        open("zhangsan");
        StandIn.await(() -> text(R.id.tv_process).equals("开料"));
        // Marks need a scanned order first.
        action(3);
        assertEquals("请先扫码", ShadowToast.getTextOfLatestToast());
        scan("PV2612010001");
        scan("PV2612050003");
        action(3);
        MarkListActivity marks = StandIn.next(manage, MarkListActivity.class);
        // The marks screen receives the scanned codes joined by commas, in scan order.
        assertEquals("PV2612010001,PV2612050003", marks.getIntent().getStringExtra("codes"));
        ListView rows = marks.findViewById(R.id.lv_list);
        StandIn.await(() -> rows.getCount() == 3);
        // Picking row 0 and confirming stores mark 1 on the order and finishes the list.
        rows.performItemClick(null, 0, 0);
        StandIn.click(marks, R.id.tv_edit);
        StandIn.await(marks::isFinishing);
        assertEquals("标记成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandIn.SERVER.find("orders", "order_code", "PV2612050003").get("mark").getAsInt());

        action(3);
        MarkListActivity again = StandIn.next(manage, MarkListActivity.class);
        ListView rows2 = again.findViewById(R.id.lv_list);
        StandIn.await(() -> rows2.getCount() == 3);
        // Reopened, the first mark's label counts 2 marked orders, matching the two codes sent.
        assertEquals("加急（已标记2）", text(rows2.getAdapter().getView(0, null, rows2), R.id.tv_name));
    }

    /** The screen is left while the server (held busy) has not answered yet; then the answers come. */
    @Test
    public void processTabLeftBeforeItsRepliesCome() {
        MainActivity main = StandIn.login("admin", "123456");
        Intent intent = new Intent(main, ProductManageActivity.class);
        // The screen's first loads are held, and the screen is destroyed before they are answered;
        // settle then delivers the replies to the destroyed screen.
        synchronized (StandIn.SERVER) {
            Robolectric.buildActivity(ProductManageActivity.class, intent).setup().destroy();
        }
        StandIn.settle();

        ActivityController<ProductManageActivity> c = Robolectric.buildActivity(ProductManageActivity.class, intent).setup();
        manage = c.get();
        StandIn.settle();
        StandIn.click(manage, R.id.tv_select_user);
        pick(UserListActivity.class, 2);
        scan("PV2612010001");
        // The submit goes out before the destroy but is answered after it, and its record is still
        // stored as the only one, since no other submit ran.
        synchronized (StandIn.SERVER) {
            manage.findViewById(R.id.btn_submit).performClick();
            c.destroy();
        }
        StandIn.settle();
        assertEquals(1, StandIn.SERVER.list("step_records").size());
    }

    @Test
    public void recreatedScreenShowsOneTab() {
        StandIn.login("admin", "123456");
        ActivityController<ProductManageActivity> screen = Robolectric.buildActivity(ProductManageActivity.class).setup();
        // After switching to the query tab and recreating the screen, the query tab is hidden and
        // the process tab is shown.
        StandIn.click(screen.get(), R.id.ll_query);
        StandIn.settle();
        FragmentManager tabs = screen.recreate().get().getSupportFragmentManager();
        StandIn.settle();
        assertTrue(tabs.findFragmentByTag("PRODUCT_QUERY").isHidden());
        assertFalse(tabs.findFragmentByTag("PRODUCT_PROCESS").isHidden());
    }
}
