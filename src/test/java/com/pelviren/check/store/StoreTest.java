/*
 * Robolectric tests of the store screens: inbound, outbound, stocktake and transfer, each a
 * StoreScanActivity opened from its tile on StoreActivity, plus the records screen. Each test
 * first sets the company's item parameter on the server to turn multiple storage locations on or
 * off. It then scans a material code and reads stock, frozen stock and available stock from the
 * info panel. Finally it submits a count and checks the toast, the new figures and the stored
 * records.
 */
package com.pelviren.check.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.finish.FinishStoreMainActivity;
import com.pelviren.check.activity.store.RecordActivity;
import com.pelviren.check.activity.store.StoreActivity;
import com.pelviren.check.activity.store.StoreScanActivity;
import com.pelviren.check.component.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void reset() throws IOException {
        StandIn.reset();
    }

    /** Logs in with the multiple-location setting on or off and opens the store tile. */
    private static StoreActivity store(boolean multi) {
        // The parameter is written into the server's company data before login, so the session
        // starts with it.
        StandIn.SERVER.data.getAsJsonArray("companies").get(0).getAsJsonObject()
                .getAsJsonObject("params").addProperty("item", multi ? "1" : "0");
        return StandIn.tile(StandIn.login("admin", "123456"), "仓库管理", StoreActivity.class);
    }

    private static StoreScanActivity scan(StoreActivity store, int tile) {
        StandIn.click(store, tile);
        return StandIn.next(store, StoreScanActivity.class);
    }

    private static void select(StoreScanActivity a, int spinner, int position) {
        Spinner s = a.findViewById(spinner);
        // Waits for the location list to load before selecting, then lets the selection's loads
        // finish.
        StandIn.await(() -> s.getAdapter() != null);
        s.setSelection(position);
        StandIn.settle();
    }

    /** Types the code and gives the info panel once the item is shown. */
    private static String lookup(StoreScanActivity a, String code) {
        TextView info = a.findViewById(R.id.tv_info);
        StandIn.type(a, R.id.et_scan_code, code);
        // The panel shows a bare prefix until an item is found, so a line break marks a loaded
        // item. An unknown code would never satisfy this wait, which is why that case types the
        // code directly.
        StandIn.await(() -> info.getText().toString().contains("\n"));
        return info.getText().toString().replace("\n", " ");
    }

    private static String submit(StoreScanActivity a, String count) {
        StandIn.type(a, R.id.et_count, count);
        // Clearing the shadow's toasts makes the latest toast null, so any non-null value after
        // the click is this submit's answer.
        ShadowToast.reset();
        StandIn.click(a, R.id.btn_confirm);
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        StandIn.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static ListAdapter records(Activity from, int rows) {
        RecordActivity records = StandIn.next(from, RecordActivity.class);
        ListView list = records.findViewById(R.id.lv_record);
        // Waits until the records screen shows the expected number of rows.
        StandIn.await(() -> list.getAdapter().getCount() == rows);
        return list.getAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void stocktakeOfOneLocationFromTheMainMenu() {
        StoreActivity store = store(true);
        StandIn.click(store, R.id.ll_finish_store);
        StandIn.next(store, FinishStoreMainActivity.class);
        StoreScanActivity check = scan(store, R.id.ll_material_check);
        select(check, R.id.et_out_store, 1);
        // At location 1 of the multi-location store the material has stock 100, frozen 5 and
        // available 95, and the count field is prefilled with 95.
        assertEquals("扫描结果： 实木板>>胡桃色>>2440*18 库存：100 冻结库存：5 可用库存：95", lookup(check, "M001"));
        assertEquals("95", ((TextView) check.findViewById(R.id.et_count)).getText().toString());
        // Counting 35 changes only this location, from 40 to 35, so the total drops by 5 to 95 and
        // available stock to 95 - 5 = 90.
        assertEquals("盘存成功", submit(check, "35"));
        assertTrue(lookup(check, "M001").endsWith("库存：95 冻结库存：5 可用库存：90"));

        StandIn.click(check, R.id.tv_record);
        // The single record shows the total change, the location change and that it is not a move.
        View row = records(check, 1).getView(0, null, null);
        assertEquals("盘存：", text(row, R.id.tv_change_title));
        assertEquals("100->95", text(row, R.id.tv_change));
        assertEquals("原料B区 40->35 否", text(row, R.id.tv_warehouse) + " " + text(row, R.id.tv_inventory)
                + " " + text(row, R.id.tv_move));
    }

    @Test
    public void inOutAndStocktakeWithoutLocations() {
        StoreActivity store = store(false);
        StoreScanActivity in = scan(store, R.id.ll_material_in);
        // Inbound 50 takes the second material from 200 to 250; with 10 frozen, 240 are available.
        lookup(in, "M003");
        assertEquals("入库成功", submit(in, "50"));
        lookup(in, "M001");
        assertEquals("入库成功", submit(in, "10"));
        assertTrue(lookup(in, "M003").endsWith("库存：250 冻结库存：10 可用库存：240"));

        StoreScanActivity out = scan(store, R.id.ll_material_out);
        lookup(out, "M003");
        // 241 is more than the 240 available and is refused; taking out 40 leaves 210 stock and
        // 200 available.
        assertEquals("操作失败", submit(out, "241"));
        assertEquals("出库成功", submit(out, "40"));
        assertTrue(lookup(out, "M003").endsWith("库存：210 冻结库存：10 可用库存：200"));

        StoreScanActivity check = scan(store, R.id.ll_material_check);
        // With locations off, the stocktake screen hides its location picker.
        assertEquals(View.GONE, check.findViewById(R.id.et_out_store).getVisibility());
        lookup(check, "M001");
        // The first material had 100 + 10 = 110 after inbound; counting 20 sets the stock to 20,
        // with 15 available.
        assertEquals("盘存成功", submit(check, "20"));
        assertTrue(lookup(check, "M001").endsWith("库存：20 冻结库存：5 可用库存：15"));

        StandIn.click(in, R.id.tv_record);
        // The inbound screen's records list the two inbound entries, with the later one (the 10 of
        // the first material) as row 0.
        ListAdapter records = records(in, 2);
        View addon = records.getView(1, null, null);
        assertEquals("辅料库 门把手 200->250", text(addon, R.id.tv_title) + " " + text(addon, R.id.tv_material)
                + " " + text(addon, R.id.tv_change));
        assertEquals(View.GONE, addon.findViewById(R.id.ll_warehouse).getVisibility());
        // Row 0 is built into the view already used for row 1, which also checks that the adapter
        // rebinds a reused view.
        View board = records.getView(0, addon, null);
        assertEquals("材料 实木板 100->110", text(board, R.id.tv_title) + " " + text(board, R.id.tv_material)
                + " " + text(board, R.id.tv_change));
    }

    @Test
    public void transferWithTheSettingOffKeepsTheTotal() {
        StoreActivity store = store(false);
        StoreScanActivity move = scan(store, R.id.ll_material_adjust);
        // The transfer screen hides its records link.
        assertEquals(View.GONE, move.findViewById(R.id.tv_record).getVisibility());
        select(move, R.id.et_out_store, 0);
        select(move, R.id.et_in_store, 1);
        lookup(move, "M001");
        // 61 is refused as more than the source location holds; 25 is moved, and the totals stay
        // at 100 stock and 95 available.
        assertEquals("调出库位库存不足", submit(move, "61"));
        assertEquals("调度成功", submit(move, "25"));
        assertTrue(lookup(move, "M001").endsWith("库存：100 冻结库存：5 可用库存：95"));

        // Turning the cached item flag on after the transfer makes the records screen show
        // locations, so the move's location change can be read.
        ACache.get(move).put("item", "1");
        StoreScanActivity in = scan(store, R.id.ll_material_in);
        StandIn.click(in, R.id.tv_record);
        View row = records(in, 1).getView(0, null, null);
        // The move leaves the total at 100->100 and raises the target location from 40 to 65, with
        // its move flag set, unlike the stocktake record.
        assertEquals("100->100 原料B区 40->65 是", text(row, R.id.tv_change) + " " + text(row, R.id.tv_warehouse)
                + " " + text(row, R.id.tv_inventory) + " " + text(row, R.id.tv_move));
    }

    @Test
    public void unknownCodeAndSameLocationAreRefused() {
        StoreScanActivity move = scan(store(true), R.id.ll_material_adjust);
        // Both pickers are set to the same location.
        select(move, R.id.et_out_store, 2);
        select(move, R.id.et_in_store, 2);
        StandIn.type(move, R.id.et_scan_code, "X999");
        StandIn.settle();
        // An unknown code leaves the panel at its prefix, and a submit then reports that the code
        // does not exist.
        assertEquals("扫描结果：", ((TextView) move.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("材料编码不存在", submit(move, "1"));
        lookup(move, "M003");
        // With a known code, the check that remains refuses the identical source and target.
        assertEquals("调出库位与调入库位相同", submit(move, "1"));
    }
}
