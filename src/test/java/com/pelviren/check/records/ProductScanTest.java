/*
 * Tests the scan screens and the record and statistics screens they lead to, and holds the static
 * helpers that ProductQueryTest imports: picking from popups and select lists, setting dates,
 * passing results back, waiting for list rows and joining row texts. Each test starts from
 * StandIn.reset, logs in, opens a scan activity through open and submits codes with submit, which
 * waits for the toast that ends each submission. Records go straight into the step_records table
 * through record, and PortUtil URLs are swapped inside try/finally so each changed static is
 * restored.
 */
package com.pelviren.check.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.product.ProductRecordActivity;
import com.pelviren.check.activity.product.ProductRecordFilterActivity;
import com.pelviren.check.activity.product.ProductScanActivity;
import com.pelviren.check.activity.product.ProductScanActivity2;
import com.pelviren.check.activity.product.ProductStatisticsActivity;
import com.pelviren.check.activity.product.ProductStatisticsDetailActivity;
import com.pelviren.check.activity.product2.SelectListActivity;
import com.pelviren.check.component.ACache;
import com.pelviren.check.util.PortUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ProductScanTest {

    @Before
    public void reset() throws IOException {
        StandIn.reset();
    }

    static void pop(int i) {
        // Takes the application's most recent popup window, whose content must be a ListView, and
        // clicks row i, with i also passed as its id.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, i, i);
    }

    /** Picks row i in the SelectListActivity that from started. */
    static void choose(Activity from, int i) {
        // select is the activity that from started. Its row click only marks the pick; tv_edit
        // confirms it before back delivers the result.
        SelectListActivity select = StandIn.next(from, SelectListActivity.class);
        ((ListView) select.findViewById(R.id.lv_list)).performItemClick(null, i, i);
        StandIn.click(select, R.id.tv_edit);
        back(from, select);
    }

    static void back(Activity from, Activity done) {
        // Matches done's own intent to the request that from made, and hands done's result intent
        // back as RESULT_OK. Under Robolectric the result has to be handed back by hand like this.
        shadowOf(from).receiveResult(done.getIntent(), Activity.RESULT_OK, shadowOf(done).getResultIntent());
    }

    /** Sets the date picker last shown to 2026-12-d. */
    static void date(int d) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 11 is the twelfth month. BUTTON_POSITIVE then fires the
        // date-set listener, as pressing OK would.
        dialog.updateDate(2026, 11, d);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Waits for the list's n rows and lays them out. */
    static RecyclerView rows(RecyclerView list, int n) {
        // The adapter may be set or refilled later, so the wait is for both an adapter and exactly
        // n items; an n of 0 waits for an empty list.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        // Without measure and layout the RecyclerView has no child views and getChildAt would
        // return null. The 8000-pixel height leaves room for the rows these tests expect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    static String texts(View view, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Each id must name a TextView under view; a missing one fails here with a
            // NullPointerException.
            texts.append(((TextView) view.findViewById(id)).getText());
        }
        return texts.toString();
    }

    static int details(Activity detail) {
        ListView list = detail.findViewById(R.id.lv_detail);
        // Waits only for an adapter, not for a count, so the result is whatever the first adapter
        // set holds.
        StandIn.await(() -> list.getAdapter() != null);
        return list.getAdapter().getCount();
    }

    private static void submit(Activity scan, String code, String toast) {
        StandIn.type(scan, R.id.et_scan_code, code);
        StandIn.click(scan, R.id.btn_confirm);
        StandIn.awaitToast(toast);
    }

    static void record(int order, int step, int worker, int count, String time) {
        // JsonParser.parseString reads leniently, which lets the template use unquoted keys and a
        // single-quoted time; a time containing a quote would break the JSON.
        StandIn.SERVER.add("step_records", JsonParser.parseString(String.format(
                "{order_id:%d,step_id:%d,worker_id:%d,count:%d,time:'%s'}", order, step, worker, count, time)).getAsJsonObject());
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup runs create, start and resume. Waiting for the cached "step" value makes sure the
        // step list has loaded before anything is picked from the process popup.
        T scan = Robolectric.buildActivity(type).setup().get();
        StandIn.await(() -> ACache.get(scan).getAsString("step") != null);
        return scan;
    }

    @Test
    public void scannedCodeShowsInRecordsAndStatistics() {
        StandIn.login("zhangsan", "123456");
        ProductScanActivity scan = open(ProductScanActivity.class);
        StandIn.click(scan, R.id.process);
        // pop(0) picks the first step, whose name the record row shows later.
        pop(0);
        submit(scan, "PV2612010001", "提交成功");
        assertEquals(1, ((ListView) scan.findViewById(R.id.lv_record)).getCount());

        StandIn.click(scan, R.id.tv_record);
        ProductRecordActivity records = StandIn.next(scan, ProductRecordActivity.class);
        RecyclerView list = rows(records.findViewById(R.id.rv_records), 1);
        // The price text shows count 10 times 0.50, giving 5.0.
        assertEquals("张三开料5.0(10*0.50)", texts(list.getChildAt(0), R.id.tv_worker, R.id.tv_process, R.id.tv_price));
        // Adds three records by worker 2, stamped with the current time: order 3 step 1, order 2
        // step 2 and order 2 step 1.
        for (int[] r : new int[][]{{3, 1}, {2, 2}, {2, 1}}) {
            record(r[0], r[1], 2, 1, server.StandInServer.now());
        }
        StandIn.click(records, R.id.tv_edit);
        ProductRecordFilterActivity filter = StandIn.next(records, ProductRecordFilterActivity.class);
        StandIn.click(filter, R.id.tv_step_id);
        pop(0);
        // With the step pick and the code prefix, the list must drop to two rows, each starting
        // with the step name and the prefix.
        StandIn.type(filter, R.id.et_order_code, "PV261201");
        StandIn.click(filter, R.id.tv_confirm);
        back(records, filter);
        for (int i = 0; i < 2; i++) {
            assertTrue(texts(rows(list, 2).getChildAt(i), R.id.tv_process, R.id.tv_order_code).startsWith("开料PV261201"));
        }

        ProductStatisticsActivity stats = Robolectric.buildActivity(ProductStatisticsActivity.class).setup().get();
        View cut = rows(stats.findViewById(R.id.rv_info), 6).getChildAt(0);
        // Joins the name, task count, complete count and not-complete count; with one-digit values
        // "312" reads 3, 1 and 2.
        assertEquals("开料312", texts(cut, R.id.tv_step_name, R.id.tv_task_count, R.id.tv_complete_count, R.id.tv_not_complete));
        cut.findViewById(R.id.tv_complete_count).performClick();
        // The complete-count cell opens a detail with 1 entry, equal to that count.
        assertEquals(1, details(StandIn.next(stats, ProductStatisticsDetailActivity.class)));

        // Another date whose request finds no server: a message, and no counts of the last date.
        String url = PortUtil.statisticsDataUrl;
        // Nothing listens on port 1 of the loopback address, so the request fails to connect.
        PortUtil.statisticsDataUrl = "http://127.0.0.1:1/api/wh/statistics";
        try {
            StandIn.click(stats, R.id.tv_start_time);
            date(2);
            StandIn.awaitToast(stats.getString(R.string.server_error));
        } finally {
            PortUtil.statisticsDataUrl = url;
        }
        assertEquals(0, ((RecyclerView) stats.findViewById(R.id.rv_info)).getAdapter().getItemCount());
    }

    @Test
    public void scanChecksStepCodeAndServerRefusals() {
        StandIn.login("zhangsan", "123456");
        ProductScanActivity scan = open(ProductScanActivity.class);
        // With no step picked, the code is refused before it is sent.
        submit(scan, "PV2612010001", "未选择环节");
        StandIn.click(scan, R.id.process);
        // Row 4 is a step this user has no right to, and the refusal names the user and the step.
        pop(4);
        submit(scan, "PV2612010001", "张三无质检环节权限");
        StandIn.click(scan, R.id.process);
        pop(0);
        submit(scan, "PV000", "订单不存在：PV000");
        submit(scan, "PV2612010001", "提交成功");
        // Sending the same code for the same step a second time is refused as already done.
        submit(scan, "PV2612010001", "订单PV2612010001已完成开料");
        // A code of blank characters gives no toast to wait for, so settle is used instead. The
        // count then shows that neither this code nor any refused submission added a record.
        StandIn.type(scan, R.id.et_scan_code, " \n ");
        StandIn.click(scan, R.id.btn_confirm);
        StandIn.settle();
        assertEquals(1, StandIn.SERVER.list("step_records").size());
    }

    @Test
    public void scan2RecordsThePickedEmployee() {
        StandIn.login("admin", "123456");
        ProductScanActivity2 scan = open(ProductScanActivity2.class);
        ACache cache = ACache.get(scan);
        // ProductScanActivity2 also needs the employee list cached before its popup can be used.
        StandIn.await(() -> cache.getAsString("employee") != null);
        StandIn.click(scan, R.id.process);
        pop(2);
        submit(scan, "PV2612010001", "未选择员工");
        StandIn.click(scan, R.id.employee);
        pop(2);
        submit(scan, "PV2612010001", "提交成功");
        StandIn.click(scan, R.id.tv_record);
        RecyclerView list = rows(StandIn.next(scan, ProductRecordActivity.class).findViewById(R.id.rv_records), 1);
        // The record's worker is the picked employee, not the logged-in user.
        assertEquals("李四", texts(list.getChildAt(0), R.id.tv_worker));

        // Replaces users with an empty array, so the next activity caches "[]"; cache was obtained
        // through the first activity but reads the same stored key.
        StandIn.SERVER.data.add("users", new JsonArray());
        ProductScanActivity2 none = open(ProductScanActivity2.class);
        StandIn.await(() -> "[]".equals(cache.getAsString("employee")));
        // With an empty employee list cached, submitting gives the no-employee toast.
        submit(none, "PV2612010001", "暂无员工信息");
    }
}
