/*
 * Drives the production management screen's query and statistics tabs and its scan-record list
 * against records seeded into StandIn.SERVER, and checks counters, row texts and the detail
 * screens each row opens. setUp seeds six step records for order 1 and one for order 2, then logs
 * in and opens the screen, which every test and helper reaches through the manage field. Each
 * filter pass goes through a filter activity and hands its result back with back, so the tab can
 * reload before rows waits for the expected row count. The last test removes tabs before their
 * first reply lands and passes if nothing throws.
 */
package com.pelviren.check.records;

import static com.pelviren.check.records.ProductScanTest.back;
import static com.pelviren.check.records.ProductScanTest.choose;
import static com.pelviren.check.records.ProductScanTest.date;
import static com.pelviren.check.records.ProductScanTest.record;
import static com.pelviren.check.records.ProductScanTest.details;
import static com.pelviren.check.records.ProductScanTest.rows;
import static com.pelviren.check.records.ProductScanTest.texts;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.product2.ProductManageActivity;
import com.pelviren.check.activity.product2.ProductProcessRecordActivity;
import com.pelviren.check.activity.product2.ProductProcessRecordDetailActivity;
import com.pelviren.check.activity.product2.ProductProcessRecordFilterActivity;
import com.pelviren.check.activity.product2.ProductQueryDetailActivity;
import com.pelviren.check.activity.product2.ProductQueryFilterActivity;
import com.pelviren.check.util.PortUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Steps recorded: order 1 done on 2026-12-15, order 2 (due 12-10) cut on the 14th, order 3 none. */
@RunWith(RobolectricTestRunner.class)
public class ProductQueryTest {
    /**
     * The management screen opened in setUp; tabs, filters and the records button all start from
     * it.
     */
    private ProductManageActivity manage;

    @Before
    public void setUp() throws IOException {
        StandIn.reset();
        for (int step = 1; step <= 6; step++) {
            // Steps 1 to 3 go to worker 2 and steps 4 to 6 go to worker 3, each with count 10 and
            // an hour apart: step 3 gives worker 2, step 4 gives worker 3.
            record(1, step, step < 4 ? 2 : 3, 10, "2026-12-15 0" + step + ":00:00");
        }
        // Order 2 gets one record, for step 1 with count 6, dated the day before the one the
        // filters pick.
        record(2, 1, 2, 6, "2026-12-14 16:00:00");
        manage = StandIn.tile(StandIn.login("admin", "123456"), "生产管理", ProductManageActivity.class);
    }

    /** Filters the tab by 2026-12-15 and row pick of the list that rowId opens. */
    private void filter(int rowId, int pick) {
        StandIn.click(manage, R.id.tv_edit);
        ProductQueryFilterActivity filter = StandIn.next(manage, ProductQueryFilterActivity.class);
        StandIn.click(filter, R.id.ll_date);
        date(15);
        StandIn.click(filter, rowId);
        choose(filter, pick);
        StandIn.click(filter, R.id.tv_edit);
        // Without back, the filter's result never reaches manage and the tab keeps its old query.
        back(manage, filter);
    }

    private View tab(String tag) {
        // Tabs are found by fragment tag, so this works only after the tab has been shown; its
        // view holds the counters and the list.
        return manage.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void queryTabListsOrdersAndGroupsOfTheDay() {
        StandIn.click(manage, R.id.ll_query);
        View query = tab("PRODUCT_QUERY");
        // texts joins these four counters without separators, so with one-digit values "1122"
        // reads as 1, 1, 2 and 2 in this order.
        int[] counters = {R.id.tv_has_completed, R.id.tv_has_expired, R.id.tv_not_completed, R.id.tv_not_completed_month};
        filter(R.id.ll_query_mode, 0);
        // Mode 0 gives three rows for the picked day.
        RecyclerView list = rows(query.findViewById(R.id.rv_records), 3);
        assertEquals("1122", texts(query, counters));
        // Row 0 ends with a completion date and row 1 with a start time, matching order 1 finished
        // that day and order 2 only started the day before.
        assertEquals("入库已完成2026-12-15", texts(list.getChildAt(0), R.id.tv_name, R.id.tv_status, R.id.tv_complete_date));
        assertEquals("封边未完成2026-12-14", texts(list.getChildAt(1), R.id.tv_name, R.id.tv_status, R.id.tv_start_time));

        // Mode 1 refills the same list view: the counters drop to "0022" and the rows fall to two.
        filter(R.id.ll_query_mode, 1);
        rows(list, 2);
        assertEquals("0022", texts(query, counters));
        // The group row joins the group code, a step name and an order count of 2, and the detail
        // it opens lists 2 entries, matching that count.
        assertEquals("HT2612001封边2", texts(list.getChildAt(0), R.id.tv_group_code, R.id.tv_name, R.id.tv_order_num));
        list.getChildAt(0).findViewById(R.id.iv_right).performClick();
        assertEquals(2, details(StandIn.next(manage, ProductQueryDetailActivity.class)));

        StandIn.click(manage, R.id.tv_edit);
        ProductQueryFilterActivity filter = StandIn.next(manage, ProductQueryFilterActivity.class);
        StandIn.click(filter, R.id.ll_date);
        date(0); // 2026-11-30, before any order
        StandIn.click(filter, R.id.tv_edit);
        back(manage, filter);
        // With no records on or before the picked day the list empties and all four counters show
        // 0.
        rows(list, 0);
        assertEquals("0000", texts(query, counters));
    }

    @Test
    public void statisticsTabCountsByStepAndOpensTheRecords() {
        StandIn.click(manage, R.id.ll_statistics);
        // Before any filter the statistics tab shows three rows, and row 1 carries a worker's
        // name.
        RecyclerView list = rows(tab("PRODUCT_STATISTICS").findViewById(R.id.rv_records), 3);
        assertEquals("张三", texts(list.getChildAt(1), R.id.tv_name));
        // Query type 0 switches the list to six rows, and row 0 is read here.
        filter(R.id.ll_query_type, 0);
        View cut = rows(list, 6).getChildAt(0);
        // The six field texts are joined without separators, so the string is checked as a whole,
        // not field by field.
        assertEquals("开料21111.341", texts(cut, R.id.tv_name, R.id.tv_has_complete, R.id.tv_ahead_complete,
                R.id.tv_over_time_complete, R.id.tv_over_time_complete_area, R.id.tv_not_complete));

        // The over-time cell opens the process records for that cell: one group row with an order
        // count of 1, and a detail with one entry.
        cut.findViewById(R.id.ll_over_time_complete).performClick();
        ProductProcessRecordActivity records = StandIn.next(manage, ProductProcessRecordActivity.class);
        RecyclerView groups = rows(records.findViewById(R.id.rv_records), 1);
        assertEquals("HT2612001张三1", texts(groups.getChildAt(0), R.id.tv_group_code, R.id.tv_worker, R.id.tv_order_num));
        groups.getChildAt(0).findViewById(R.id.iv_right).performClick();
        assertEquals(1, details(StandIn.next(records, ProductProcessRecordDetailActivity.class)));
    }

    @Test
    public void scanRecordButtonListsAndFiltersRecords() {
        // Two more first-step records, each with count 1, on the filter day for orders 2 and 3.
        // Order 3 is then edited in place through the JsonObject that find returns.
        record(2, 1, 2, 1, "2026-12-15 10:00:00");
        record(3, 1, 2, 1, "2026-12-15 11:00:00");
        JsonObject other = StandIn.SERVER.find("orders", "id", 3);
        other.addProperty("product_name", "实木门");
        other.addProperty("order_code", "PV2612050001");
        StandIn.click(manage, R.id.tv_edit);
        ProductProcessRecordActivity records = StandIn.next(manage, ProductProcessRecordActivity.class);
        // Opened with no filter yet, the records list ends in the no-data toast.
        StandIn.awaitToast("暂无数据");
        StandIn.click(records, R.id.tv_edit);
        ProductProcessRecordFilterActivity filter = StandIn.next(records, ProductProcessRecordFilterActivity.class);
        StandIn.click(filter, R.id.ll_time);
        date(15);
        StandIn.click(filter, R.id.ll_step);
        choose(filter, 0);
        StandIn.click(filter, R.id.ll_display);
        choose(filter, 0);
        StandIn.type(filter, R.id.et_customer_name, "华美");
        StandIn.type(filter, R.id.et_product_name, "实木");
        StandIn.click(filter, R.id.tv_edit);
        back(records, filter);
        // Only one row passes the step, display, customer and product filters. Its price 5.0 is
        // order 1's count of 10 times 0.50.
        assertEquals("PV2612010001张三5.0(10*0.50)", texts(rows(records.findViewById(R.id.rv_records), 1).getChildAt(0),
                R.id.tv_order_code, R.id.tv_worker, R.id.tv_price));

        StandIn.click(records, R.id.tv_edit);
        ProductProcessRecordFilterActivity codes = StandIn.next(records, ProductProcessRecordFilterActivity.class);
        StandIn.click(codes, R.id.ll_time);
        date(15);
        StandIn.type(codes, R.id.et_group_code, "HT2612001");
        StandIn.type(codes, R.id.et_order_code, "0001");
        StandIn.click(codes, R.id.tv_edit);
        back(records, codes);
        // The group code and order code filters together give six rows.
        rows(records.findViewById(R.id.rv_records), 6);

        // recordDataUrl is a static field. Keeping the old value and restoring it in finally stops
        // the empty reply from reaching later tests.
        String url = PortUtil.recordDataUrl;
        try {
            // An empty body from the published resource must still end in the no-data toast.
            PortUtil.recordDataUrl = StandIn.SERVER.publish("empty", new byte[0]);
            // Clearing shown toasts means the toast left by the first opening above cannot be the
            // one awaited.
            ShadowToast.reset();
            StandIn.click(manage, R.id.tv_edit);
            StandIn.next(manage, ProductProcessRecordActivity.class);
            StandIn.awaitToast("暂无数据");
        } finally {
            PortUtil.recordDataUrl = url;
        }
    }

    /** Opens the tab and removes it, as leaving the screen does, before its first load is answered. */
    private void leave(int tabId, String tag) {
        FragmentManager tabs = manage.getSupportFragmentManager();
        manage.findViewById(tabId).performClick();
        // executePendingTransactions makes the tab's fragment findable by tag right after the
        // click.
        tabs.executePendingTransactions();
        // commitNow removes the fragment at once, while its first request is still unanswered.
        tabs.beginTransaction().remove(tabs.findFragmentByTag(tag)).commitNow();
        // settle lets that late reply arrive after the fragment is gone.
        StandIn.settle();
    }

    @Test
    public void tabsLeftBeforeTheirRepliesKeepTheApp() {
        // Nothing is asserted; the test passes if both late replies are handled without throwing.
        leave(R.id.ll_query, "PRODUCT_QUERY");
        leave(R.id.ll_statistics, "PRODUCT_STATISTICS");
    }
}
