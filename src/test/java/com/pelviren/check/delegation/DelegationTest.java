/*
 * Robolectric tests for MaterialDelegateActivity, opened from an entry of the delegation menu in
 * bar or glass mode, and for GlassDelegateActivity starting on its own. Each test scans an order
 * code through the scanner screen, then works on the listed rows by a typed count or by the whole
 * row, in in or out mode. It checks toasts, the rebuilt row views and the counts the server stores
 * in delegate_materials. Rows are read by laying the list out at a fixed size, and stored counts
 * come back as two-decimal strings.
 */
package com.pelviren.check.delegation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.delegate.DelegateMainActivity;
import com.pelviren.check.activity.delegate.GlassDelegateActivity;
import com.pelviren.check.activity.delegate.MaterialDelegateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DelegationTest {

    @Before
    public void seed() throws Exception {
        // Reseeds the server before each test, so the order codes and the stored counts for ids 1,
        // 2 and 5 start from the same values.
        StandIn.reset();
    }

    /** Main menu -> 委托管理 -> the entry of that id. */
    private static MaterialDelegateActivity open(int entry) {
        // Logs in as admin and opens the delegation tile, then clicks the entry view; both the bar
        // and glass entries must start MaterialDelegateActivity.
        DelegateMainActivity menu = StandIn.tile(StandIn.login("admin", "123456"), "委托管理", DelegateMainActivity.class);
        StandIn.click(menu, entry);
        return StandIn.next(menu, MaterialDelegateActivity.class);
    }

    /** Scans the code through the scanner screen and waits for the reply. */
    private static void scan(MaterialDelegateActivity screen, String code) {
        ListView list = screen.findViewById(R.id.lv_info);
        // The wait ends once the list holds a different adapter object or any toast shows;
        // StandIn.scan clears toasts first, so an earlier toast cannot end it at once.
        ListAdapter before = list.getAdapter();
        StandIn.scan(screen, code);
        StandIn.await(() -> list.getAdapter() != before || ShadowToast.getTextOfLatestToast() != null);
    }

    /** Row i of the list, laid out afresh. */
    private static View row(MaterialDelegateActivity screen, int i) {
        ListView list = screen.findViewById(R.id.lv_info);
        // ListView creates row children only while laying out, so the list is measured and laid
        // out at 480 by 2000 pixels; getChildAt then indexes the rows that fit, rebuilt from
        // current data on every call.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String stored(int id, String field) {
        // Finds the record by its id field and returns the field as text, so counts compare as
        // strings such as 5.00.
        return StandIn.SERVER.find("delegate_materials", "id", id).get(field).getAsString();
    }

    @Test
    public void barMaterialComesInByTypedCount() {
        MaterialDelegateActivity screen = open(R.id.ll_material_delegate);
        assertEquals("型材委托", text(screen.getWindow().getDecorView(), R.id.tv_title));
        // This order code lists two rows, with operable counts 20.0 and 6.0.
        scan(screen, "PV2612010001");
        assertEquals(2, screen.<ListView>findViewById(R.id.lv_info).getAdapter().getCount());
        View first = row(screen, 0);
        assertEquals("门框型材", text(first, R.id.tv_wh_name));
        assertEquals("20.0", text(first, R.id.tv_operate_count));
        assertEquals("6.0", text(row(screen, 1), R.id.tv_operate_count));
        ((TextView) first.findViewById(R.id.et_count)).setText("5");
        first.findViewById(R.id.btn_single).performClick();
        StandIn.awaitToast("操作成功");
        assertEquals("5.00", stored(1, "in_count"));
        // The row is fetched again because the list is rebuilt after the reply; it now shows the
        // handled panel and the in-stock note.
        first = row(screen, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_has_operate).getVisibility());
        assertEquals("已经入库了！", text(first, R.id.tv_note));
    }

    @Test
    public void glassGoesOutWholeRow() {
        MaterialDelegateActivity screen = open(R.id.ll_glass_delegate);
        assertEquals("玻璃委托", text(screen.getWindow().getDecorView(), R.id.tv_title));
        // ll_out switches to out mode before the scan, so the one listed row offers 5.0 to take
        // out.
        StandIn.click(screen, R.id.ll_out);
        scan(screen, "PV2612010002");
        View only = row(screen, 0);
        assertEquals("磨砂玻璃", text(only, R.id.tv_wh_name));
        assertEquals("5.0", text(only, R.id.tv_operate_count));
        // btn_all on the row sends its whole operable count with no typed number; the stored
        // out_count then reads 6.00.
        only.findViewById(R.id.btn_all).performClick();
        StandIn.awaitToast("操作成功");
        assertEquals("6.00", stored(5, "out_count"));
        assertEquals("已经出库了！", text(row(screen, 0), R.id.tv_note));
    }

    @Test
    public void countsAreCheckedBeforeSending() {
        MaterialDelegateActivity screen = open(R.id.ll_material_delegate);
        // An order code with no rows gives the fetch-failure toast.
        scan(screen, "PV2612019999");
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        scan(screen, "PV2612010001");
        View first = row(screen, 0);
        // With the count field empty nothing is sent and no toast appears at all.
        first.findViewById(R.id.btn_single).performClick();
        StandIn.settle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        ((TextView) first.findViewById(R.id.et_count)).setText("21");
        first.findViewById(R.id.btn_single).performClick();
        StandIn.settle();
        assertEquals("数量超出可操作数量", ShadowToast.getTextOfLatestToast());
        ((TextView) first.findViewById(R.id.et_count)).setText(".");
        first.findViewById(R.id.btn_single).performClick();
        StandIn.settle();
        assertEquals("请输入操作数量", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", stored(1, "in_count"));

        // putExtra changes the first screen's intent in place; the second screen built from it
        // with whType 2 hides the row's edit panel, and tapping btn_all there also ends in the
        // enter-count toast.
        MaterialDelegateActivity glass = Robolectric.buildActivity(MaterialDelegateActivity.class,
                screen.getIntent().putExtra("whType", 2)).setup().get();
        scan(glass, "PV2612010001");
        assertEquals(View.GONE, row(glass, 0).findViewById(R.id.ll_edit).getVisibility());
        StandIn.click(glass, R.id.btn_all);
        StandIn.settle();
        assertEquals("请输入操作数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batchLeavesHandledRowsOut() {
        MaterialDelegateActivity screen = open(R.id.ll_material_delegate);
        scan(screen, "PV2612010001");
        View first = row(screen, 0);
        ((TextView) first.findViewById(R.id.et_count)).setText("5");
        first.findViewById(R.id.btn_single).performClick();
        StandIn.awaitToast("操作成功");
        // Toasts are cleared because the batch reply shows the same text; without the reset
        // awaitToast would return at once on the earlier toast.
        ShadowToast.reset();
        StandIn.click(screen, R.id.btn_all);
        StandIn.awaitToast("操作成功");
        // The batch skips the row already handled, so its in_count stays 5.00 while the second row
        // gets 10.00, and the screen then finishes.
        assertEquals("5.00", stored(1, "in_count"));
        assertEquals("10.00", stored(2, "in_count"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void barGoesOutOnlyWhatCameInAndNotFromTheOtherModesList() {
        MaterialDelegateActivity screen = open(R.id.ll_material_delegate);
        scan(screen, "PV2612010001");
        StandIn.click(screen, R.id.ll_out);
        // Typing the code without submitting keeps the rows fetched in in mode; btn_all on them
        // sends nothing, so out_count stays 0.00 and the screen stays open.
        StandIn.type(screen, R.id.et_code, "PV2612010001");
        StandIn.click(screen, R.id.btn_all);
        StandIn.settle();
        assertEquals("0.00", stored(2, "out_count"));
        assertFalse(screen.isFinishing());

        // Scanning in out mode fetches the rows again: the first has no edit panel, and the second
        // offers exactly its total of 4.00, which its btn_all takes out.
        scan(screen, "PV2612010001");
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.ll_edit).getVisibility());
        View second = row(screen, 1);
        assertEquals("4.00", text(second, R.id.tv_total_count));
        assertEquals("4.0", text(second, R.id.tv_operate_count));
        second.findViewById(R.id.btn_all).performClick();
        StandIn.awaitToast("操作成功");
        assertEquals("4.00", stored(2, "out_count"));
    }

    @Test
    public void glassScreenOpens() {
        // Built directly with no login, the glass screen must not finish on start.
        GlassDelegateActivity glass = Robolectric.buildActivity(GlassDelegateActivity.class).setup().get();
        assertFalse(glass.isFinishing());
    }
}
