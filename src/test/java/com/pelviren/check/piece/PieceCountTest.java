/*
 * Tests the piece-count screen, which lists step records kept in StandIn.SERVER's "step_records"
 * array and shows the active filter in a summary list. reset empties that array, and record()
 * appends rows built for each test. open() reaches the screen through the main menu tile and
 * registers an observer that counts adapter changes in loads. filter() and pick() drive the filter
 * and picker screens. Because Robolectric does not return results by itself, confirm() delivers
 * the filter's result intent to the piece screen, then waits for loads to grow and reads the
 * reloaded order codes.
 */
package com.pelviren.check.piece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import com.pelviren.check.activity.product2.PieceCountActivity;
import com.pelviren.check.activity.product2.PieceFilterActivity;
import com.pelviren.check.activity.product2.ProductManageActivity;
import com.pelviren.check.activity.product2.SelectListActivity;
import com.pelviren.check.activity.product2.UserListActivity;
import com.pelviren.check.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PieceCountTest {
    private PieceCountActivity piece;
    /**
     * Number of onChanged calls on the records adapter since open. confirm() compares it before
     * and after delivering a result, so the screen must reload through this same adapter.
     */
    private int loads;

    @Before
    public void reset() throws IOException {
        StandIn.reset();
        // JsonObject.add replaces the existing member, so only the records each test adds are
        // present.
        StandIn.SERVER.data.add("step_records", new JsonArray());
    }

    private static void record(int order, String code, int step, int worker, int count, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("order_id", order);
        r.addProperty("order_code", code);
        r.addProperty("step_id", step);
        r.addProperty("worker_id", worker);
        r.addProperty("count", count);
        r.addProperty("time", time);
        StandIn.SERVER.add("step_records", r);
    }

    /** Opens the piece count from the main menu and waits for its first list. */
    private void open(MainActivity main) {
        // Baseline toast count, so the wait also ends when the first load shows a toast (for
        // example no data) instead of rows.
        int toasts = ShadowToast.shownToastCount();
        piece = StandIn.tile(main, "计件统计", PieceCountActivity.class);
        RecyclerView.Adapter<?> a = list(R.id.rv_records).getAdapter();
        StandIn.await(() -> a.getItemCount() > 0 || ShadowToast.shownToastCount() > toasts);
        // Registered after the first load, so that load is not counted in loads.
        a.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads++;
            }
        });
    }

    private RecyclerView list(int id) {
        return piece.findViewById(id);
    }

    /** The rows of the list, each the texts of those views. */
    private String rows(int list, int... ids) {
        RecyclerView rv = list(list);
        RecyclerView.Adapter a = rv.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
            a.bindViewHolder(h, i);
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                texts.add(((TextView) h.itemView.findViewById(id)).getText().toString());
            }
            rows.add(String.join(" ", texts));
        }
        return String.join("; ", rows);
    }

    private PieceFilterActivity filter() {
        StandIn.click(piece, R.id.tv_edit);
        PieceFilterActivity f = StandIn.next(piece, PieceFilterActivity.class);
        // The piece screen opens the filter as a query, passing isQuery true.
        assertTrue(f.getIntent().getBooleanExtra("isQuery", false));
        // Both pickers show "无" once the filter has loaded, so edits made before that are not
        // overwritten.
        StandIn.await(() -> text(f, R.id.tv_link).equals("无") && text(f, R.id.tv_person).equals("无"));
        StandIn.settle();
        return f;
    }

    /** Confirms the filter and gives the orders listed once the piece count has reloaded. */
    private String confirm(PieceFilterActivity f) {
        // tv_edit on the filter sets its result and finishes it.
        StandIn.click(f, R.id.tv_edit);
        int n = loads;
        // Hands the result to the piece screen by hand, as Robolectric does not deliver it when
        // the filter finishes.
        shadowOf(piece).receiveResult(f.getIntent(), Activity.RESULT_OK, shadowOf(f).getResultIntent());
        StandIn.await(() -> loads > n);
        return rows(R.id.rv_records, R.id.tv_order_code);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void date(Activity f, int row, int day) {
        StandIn.click(f, row);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so 4 is May: a day of 3 becomes 2030-05-03.
        d.updateDate(2030, 4, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the date callback updates the filter before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(Activity f, int row, Class<? extends Activity> type, int position) {
        StandIn.click(f, row);
        Activity picker = StandIn.next(f, type);
        ((ListView) picker.findViewById(R.id.lv_list)).performItemClick(null, position, 0);
        StandIn.click(picker, R.id.tv_edit);
        shadowOf(f).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * A step or user of 0 leaves that picker untouched. For example, filter(1, 3, 2, 0, "") sets
     * 2030-05-01 to 2030-05-03, picks step row 2 and leaves the order text empty.
     */
    private String filter(int from, int to, int step, int user, String order) {
        PieceFilterActivity f = filter();
        date(f, R.id.ll_start_time, from);
        date(f, R.id.ll_end_time, to);
        if (step > 0) {
            pick(f, R.id.ll_step, SelectListActivity.class, step);
        }
        if (user > 0) {
            pick(f, R.id.ll_user, UserListActivity.class, user);
        }
        StandIn.type(f, R.id.tv_order, order);
        return confirm(f);
    }

    @Test
    public void trackedStepsAreCountedForTheWorkerOnly() {
        record(3, "PV2612050003", 3, 3, 20, StandInServer.now());
        MainActivity main = StandIn.login("zhangsan", "123456");
        ProductManageActivity manage = StandIn.tile(main, "生产管理", ProductManageActivity.class);
        StandIn.await(() -> text(manage, R.id.tv_process).equals("开料"));
        ListView scanned = manage.findViewById(R.id.lv_scan_result);
        for (String code : new String[]{"PV2612010001", "PV2612010002"}) {
            int n = scanned.getCount();
            EditText et = manage.findViewById(R.id.et_code);
            et.setText(code);
            // The send action runs the scan in the same way the keyboard's send key would.
            et.onEditorAction(EditorInfo.IME_ACTION_SEND);
            StandIn.await(() -> scanned.getCount() > n);
        }
        StandIn.click(manage, R.id.btn_submit);
        StandIn.await(() -> scanned.getCount() == 0);

        open(main);
        assertEquals("张三 开料 PV2612010002 6 0.50 3.00; 张三 开料 PV2612010001 10 0.50 5.00", rows(R.id.rv_records,
                R.id.tv_worker, R.id.tv_process, R.id.tv_order_code, R.id.tv_count, R.id.tv_price, R.id.tv_amount));
        String today = DateUtil.getCurrDate();
        // The summary shows the date range (today to today) and the user.
        assertEquals(today + "; " + today + "; zhangsan", rows(R.id.rv_info, R.id.tv));

        PieceFilterActivity f = filter();
        // The user row is hidden in this user's filter, so the list stays on zhangsan's own
        // records.
        assertEquals(View.GONE, f.findViewById(R.id.ll_user).getVisibility());
        StandIn.type(f, R.id.tv_order, "0001");
        // The order text "0001" matches part of PV2612010001.
        assertEquals("PV2612010001", confirm(f));
        // After filtering, the summary adds the step, shown as "无" because none was picked, and
        // the order text.
        assertEquals(today + "; " + today + "; zhangsan; 无; 0001", rows(R.id.rv_info, R.id.tv));
    }

    @Test
    public void eachFilterNarrowsTheList() {
        record(1, "PV2612010001", 1, 2, 10, "2030-05-01 08:00:00");
        record(3, "PV2612050003", 2, 3, 20, "2030-05-02 09:00:00");
        record(2, "PV2612010002", 4, 2, 3, "2030-05-03 23:59:59");
        open(StandIn.login("admin", "123456"));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals("", rows(R.id.rv_records, R.id.tv_order_code));

        assertEquals("PV2612010002; PV2612050003; PV2612010001", filter(1, 3, 0, 0, ""));
        assertEquals("2030-05-01; 2030-05-03; 无; 无", rows(R.id.rv_info, R.id.tv));
        assertEquals("PV2612050003", filter(2, 2, 0, 0, ""));
        assertEquals("PV2612050003", filter(1, 3, 2, 0, ""));
        assertEquals("李四 封边 20 0.80 16.00", rows(R.id.rv_records,
                R.id.tv_worker, R.id.tv_process, R.id.tv_count, R.id.tv_price, R.id.tv_amount));
        assertEquals("PV2612010002; PV2612010001", filter(1, 3, 0, 2, ""));
        assertEquals("PV2612010002", filter(1, 3, 0, 0, "0002"));
        // 05-04 to 05-09 holds no record, so the list is empty and the no-data toast appears
        // again.
        assertEquals("", filter(4, 9, 0, 0, ""));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    /** Confirmed while the server still holds its step and worker lists (and no list is cached): dates only. */
    @Test
    public void filterConfirmedBeforeItsListsCome() {
        record(1, "PV2612010001", 1, 2, 10, StandInServer.now());
        open(StandIn.login("admin", "123456"));
        StandIn.click(piece, R.id.tv_edit);
        PieceFilterActivity f;
        synchronized (StandIn.SERVER) {
            // The filter is built from the intent the click queued, inside the lock, so its lists
            // cannot arrive before it is confirmed.
            f = Robolectric.buildActivity(PieceFilterActivity.class, shadowOf(piece).getNextStartedActivity()).setup().get();
            StandIn.click(f, R.id.tv_edit);
        }
        // Confirming without the lists still closes the filter.
        assertTrue(f.isFinishing());
        int n = loads;
        shadowOf(piece).receiveResult(f.getIntent(), Activity.RESULT_OK, shadowOf(f).getResultIntent());
        StandIn.await(() -> loads > n);
        // The record dated now falls within the default date range, so it is still listed.
        assertEquals("PV2612010001", rows(R.id.rv_records, R.id.tv_order_code));
    }
}
