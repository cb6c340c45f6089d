/*
 * Drives the finished-goods screens through Robolectric against the data held in StandIn.SERVER:
 * packing orders, the packed and unpacked record lists, boxing, goods in and out, and refused
 * inputs. Before each test, setUp resets StandIn, logs in as admin and builds the finished-store
 * menu. Each screen is opened by clicking a menu tile and then taking the activity that was
 * started. The helpers count ListView rows, wait for a RecyclerView adapter, lay out rows and pack
 * an order in one call. Steps within a test build on one another: packageCode(1) only exists once
 * a pack has succeeded earlier in the same test.
 */
package com.pelviren.check.finished;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.finish.FinishStoreMainActivity;
import com.pelviren.check.activity.finish.box.BoxManageActivity;
import com.pelviren.check.activity.finish.box.BoxedListActivity;
import com.pelviren.check.activity.finish.inout.InOutManageActivity;
import com.pelviren.check.activity.finish.pack.PackageManageActivity;
import com.pelviren.check.activity.finish.pack.PackedListActivity;
import com.pelviren.check.activity.finish.pack.UnPackedListActivity;
import com.pelviren.check.activity.finish.print.PrinScanActivity;
import com.pelviren.check.adapter.PackedListSectionAdapter;
import com.pelviren.check.adapter.UnPackedListSectionAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FinishedTest {
    /**
     * Menu screen built in setUp; every test opens its first screen from here.
     */
    private FinishStoreMainActivity menu;

    @Before
    public void setUp() throws Exception {
        StandIn.reset();
        StandIn.login("admin", "123456");
        // The menu is built only after reset and login, so it starts from the admin session.
        menu = Robolectric.buildActivity(FinishStoreMainActivity.class).setup().get();
    }

    /**
     * Reads the row count from the list's adapter, so it sees rows the adapter holds even if they
     * are not laid out; the callers poll it through StandIn.await.
     */
    private static int rows(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        return list.getAdapter().getCount();
    }

    /**
     * The adapter may be set only after the screen's data arrives, so this waits for it. Callers
     * cast the result to the screen's section adapter.
     */
    private static RecyclerView.Adapter<?> list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_info);
        StandIn.await(() -> rv.getAdapter() != null);
        return rv.getAdapter();
    }

    /** Row i of the list, laid out afresh. */
    private static View row(Activity activity, int i) {
        // Measuring and laying out at an exact 480 by 2000 gives the RecyclerView a size, so it
        // attaches child views. Without this, getChildAt would return null.
        RecyclerView rv = activity.findViewById(R.id.rv_info);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        // getChildAt counts attached children, not adapter positions; with the list at its top,
        // child i is position i.
        return rv.getChildAt(i);
    }

    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Packs count panels of the order through the package screen; gives the screen. */
    private PackageManageActivity pack(String orderCode, String count) {
        // Opens a new package screen each time it is called, so one test can pack several orders
        // in turn.
        StandIn.click(menu, R.id.ll_package_manage);
        PackageManageActivity pack = StandIn.next(menu, PackageManageActivity.class);
        StandIn.scan(pack, orderCode);
        // Waits for exactly one row, because the count edit below assumes the order's row is at
        // position 0.
        StandIn.await(() -> rows(pack, R.id.lv_scan_result) == 1);
        ListView list = pack.findViewById(R.id.lv_scan_result);
        ((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.et_count)).setText(count);
        // Confirms with the packing success text; the screen is returned so callers can open its
        // record lists.
        StandIn.click(pack, R.id.btn_confirm, "打包成功");
        return pack;
    }

    private static String packageCode(int id) {
        // Reads the code of the package with that id from the server's "packages" table; it throws
        // if no such row exists yet.
        return StandIn.SERVER.find("packages", "id", id).get("package_code").getAsString();
    }

    @Test
    public void packingListsAndUnpacking() {
        StandIn.click(menu, R.id.ll_package_manage);
        PackageManageActivity pack = StandIn.next(menu, PackageManageActivity.class);
        StandIn.scan(pack, "PV2612010001");
        StandIn.await(() -> rows(pack, R.id.lv_scan_result) == 1);
        StandIn.scan(pack, "PV2612050003");
        StandIn.await(() -> rows(pack, R.id.lv_scan_result) == 2);
        StandIn.scan(pack, "PV2612010001");
        // The repeat of the first code adds no row, so the confirm label below still counts 2.
        StandIn.awaitToast("已扫描，请勿重复扫码");
        assertEquals("确认打包（2）", label(pack, R.id.btn_confirm));
        ListView list = pack.findViewById(R.id.lv_scan_result);
        // getView with a null convertView inflates a fresh row bound to position 0.
        EditText count = list.getAdapter().getView(0, null, list).findViewById(R.id.et_count);
        assertEquals("10", count.getText().toString());
        count.setText("4");
        StandIn.click(pack, R.id.btn_confirm, "打包成功");
        // A successful pack clears the scanned list.
        assertEquals(0, rows(pack, R.id.lv_scan_result));

        StandIn.click(pack, R.id.btn_unpacked_record);
        // The section adapter mixes header items (header, unPackedCount) and entry items (t), so
        // position 1 is the first entry under the order header.
        UnPackedListSectionAdapter unpacked = (UnPackedListSectionAdapter) list(StandIn.next(pack, UnPackedListActivity.class));
        assertEquals(3, unpacked.getItemCount());
        assertEquals("HT2612001", unpacked.getItem(0).header);
        assertEquals(12, unpacked.getItem(0).unPackedCount);
        assertEquals("6", unpacked.getItem(1).t.getCount());

        StandIn.click(pack, R.id.btn_packed_record);
        PackedListActivity packed = StandIn.next(pack, PackedListActivity.class);
        PackedListSectionAdapter adapter = (PackedListSectionAdapter) list(packed);
        assertEquals(3, adapter.getItemCount());
        assertEquals(packageCode(1), adapter.getItem(0).header);
        assertEquals(24, adapter.getItem(0).count);
        // Printing with nothing selected is refused.
        StandIn.click(packed, R.id.btn_print, "请先选择");
        // tv_edit switches the list into selection mode, and select-all then ticks every entry
        // before printing.
        StandIn.click(packed, R.id.tv_edit);
        StandIn.click(packed, R.id.ck_select_all);
        StandIn.click(packed, R.id.btn_print);
        // getNextStartedActivity removes the intent from Robolectric's queue, so later reads see
        // only newer starts.
        Intent print = shadowOf(packed).getNextStartedActivity();
        assertEquals(PrinScanActivity.class.getName(), print.getComponent().getClassName());
        // The selected package ids reach the print screen as one comma-joined string extra.
        assertEquals("1,3", print.getStringExtra("printIds"));

        // Selection mode and select-all are entered again before splitting.
        StandIn.click(packed, R.id.tv_edit);
        StandIn.click(packed, R.id.ck_select_all);
        StandIn.click(packed, R.id.btn_split_package, "拆包成功");
        // list() is called on every poll, so the wait also sees an adapter that was replaced on
        // reload.
        StandIn.await(() -> list(packed).getItemCount() == 0);
        StandIn.click(pack, R.id.btn_unpacked_record);
        // Once everything is split, the unpacked list grows from 3 items to 5.
        assertEquals(5, list(StandIn.next(pack, UnPackedListActivity.class)).getItemCount());
    }

    @Test
    public void boxingListingAndUnboxing() {
        PackageManageActivity pack = pack("PV2612010002", "6");
        StandIn.click(menu, R.id.ll_box_manage);
        BoxManageActivity box = StandIn.next(menu, BoxManageActivity.class);
        // Confirming with no scanned package is refused.
        StandIn.click(box, R.id.btn_confirm, "请先扫码");
        StandIn.scan(box, packageCode(1));
        StandIn.await(() -> rows(box, R.id.lv_scan_result) == 1);
        StandIn.scan(box, packageCode(1));
        StandIn.awaitToast("已扫描，请勿重复扫码");
        StandIn.click(box, R.id.btn_confirm, "装箱成功");
        // After boxing, the list is empty and the label carries no count.
        assertEquals("确认装箱", label(box, R.id.btn_confirm));
        StandIn.scan(box, packageCode(1));
        // A package already in a box cannot be scanned in again.
        StandIn.awaitToast("该包装已装箱");

        StandIn.click(pack, R.id.btn_packed_record);
        PackedListActivity packed = StandIn.next(pack, PackedListActivity.class);
        // Waits for the packed list's adapter before entering selection mode.
        list(packed);
        StandIn.click(packed, R.id.tv_edit);
        StandIn.click(packed, R.id.ck_select_all);
        // Splitting a boxed package is refused, and the message names its package code.
        StandIn.click(packed, R.id.btn_split_package, "包装 " + packageCode(1) + " 已装箱，请先拆箱");

        StandIn.click(box, R.id.btn_packed_record);
        BoxedListActivity boxed = StandIn.next(box, BoxedListActivity.class);
        assertEquals(2, list(boxed).getItemCount());
        // The split with nothing selected is refused before selection mode is on.
        StandIn.click(boxed, R.id.btn_split_package, "请先选择");
        StandIn.click(boxed, R.id.tv_edit);
        // Kept so that a reload can be detected: the date filter puts in a new adapter instead of
        // changing this one.
        RecyclerView.Adapter<?> before = list(boxed);
        // tv_date opens a DatePickerDialog; its positive button confirms the preset date.
        StandIn.click(boxed, R.id.tv_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> list(boxed) != before);
        // The row checkbox only shows in selection mode; row() lays the list out so that row 0
        // exists as a view.
        View tick = row(boxed, 0).findViewById(R.id.ck_select);
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.performClick();
        StandIn.click(boxed, R.id.btn_print);
        // Only the ticked box is printed, so the extra holds the single id "1".
        assertEquals("1", shadowOf(boxed).getNextStartedActivity().getStringExtra("printIds"));
        StandIn.click(boxed, R.id.tv_edit);
        StandIn.click(boxed, R.id.btn_split_package, "拆箱成功");
        StandIn.await(() -> list(boxed).getItemCount() == 0);
        // After unboxing, the same package scans into the box screen again as a row.
        StandIn.scan(box, packageCode(1));
        StandIn.await(() -> rows(box, R.id.lv_scan_result) == 1);
    }

    @Test
    public void goodsInAndOutWithTheLog() {
        pack("PV2612050003", "20");
        pack("PV2612010001", "10");
        String code = packageCode(1);
        StandIn.click(menu, R.id.ll_in_out_manage);
        InOutManageActivity inOut = StandIn.next(menu, InOutManageActivity.class);
        StandIn.click(inOut, R.id.btn_confirm, "请先扫码");
        StandIn.scan(inOut, "XX");
        // A code unknown to the server is refused and adds no row.
        StandIn.awaitToast("条码不存在");
        StandIn.scan(inOut, code);
        StandIn.await(() -> rows(inOut, R.id.lv_info) == 1);
        StandIn.scan(inOut, packageCode(2));
        StandIn.await(() -> rows(inOut, R.id.lv_info) == 2);
        StandIn.scan(inOut, code);
        StandIn.awaitToast("已扫描，请勿重复扫码");
        ListView in = inOut.findViewById(R.id.lv_info);
        // Deletes the second row before confirming; the label then counts 1.
        in.getAdapter().getView(1, null, in).findViewById(R.id.iv_delete).performClick();
        assertEquals("确认入库（1）", label(inOut, R.id.btn_confirm));
        StandIn.click(inOut, R.id.btn_confirm, "操作成功");
        // The deleted package was never stored, so its stored flag stays 0.
        assertEquals(0, StandIn.SERVER.find("packages", "id", 2).get("stored").getAsInt());
        StandIn.scan(inOut, code);
        // A package that is already stored cannot be scanned in again.
        StandIn.awaitToast("包装已入库");
        // The in/out screen stays alive behind the package screen, so it is clicked again later
        // without being reopened.
        StandIn.click(menu, R.id.ll_package_manage);
        PackageManageActivity pack = StandIn.next(menu, PackageManageActivity.class);
        StandIn.click(pack, R.id.btn_packed_record);
        PackedListActivity packed = StandIn.next(pack, PackedListActivity.class);
        list(packed);
        StandIn.click(packed, R.id.tv_edit);
        StandIn.click(packed, R.id.ck_select_all);
        // Splitting a stored package from the packed list is refused.
        StandIn.click(packed, R.id.btn_split_package, "包装已入库");

        // tv_out switches the screen to taking packages out; the same scan and confirm steps then
        // remove it from store.
        StandIn.click(inOut, R.id.tv_out);
        StandIn.scan(inOut, code);
        StandIn.await(() -> rows(inOut, R.id.lv_info) == 1);
        StandIn.click(inOut, R.id.btn_confirm, "操作成功");
        StandIn.scan(inOut, code);
        // Once it is out, scanning it for removal again is refused as not stored.
        StandIn.awaitToast("包装未入库");

        // tv_record lists the log in the same ListView: one in entry and one out entry.
        StandIn.click(inOut, R.id.tv_record);
        StandIn.await(() -> rows(inOut, R.id.lv_info) == 2);
        ListView log = inOut.findViewById(R.id.lv_info);
        TextView type = log.getAdapter().getView(0, null, log).findViewById(R.id.tv_id);
        // Row 0 is the out entry, the later of the two.
        assertEquals("出库", type.getText().toString());
    }

    @Test
    public void refusedAndEmpty() {
        StandIn.click(menu, R.id.ll_package_manage);
        PackageManageActivity pack = StandIn.next(menu, PackageManageActivity.class);
        StandIn.click(pack, R.id.btn_confirm, "请先扫码");
        StandIn.scan(pack, "PV2612010002");
        StandIn.await(() -> rows(pack, R.id.lv_scan_result) == 1);
        ListView list = pack.findViewById(R.id.lv_scan_result);
        ((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.et_count)).setText("7");
        // PV2612010002 allows 1 to 6 panels, so 7 is refused and the row stays in the list.
        StandIn.click(pack, R.id.btn_confirm, "订单 PV2612010002 的数量应为 1 到 6");
        assertEquals(1, rows(pack, R.id.lv_scan_result));
        // Closes this screen before pack() opens fresh package screens from the menu.
        pack.finish();
        pack("PV2612010001", "10");
        pack("PV2612010002", "6");
        // Packs all three orders in full: 10, 6 and 20.
        PackageManageActivity last = pack("PV2612050003", "20");
        StandIn.scan(last, "PV2612010001");
        StandIn.awaitToast("该订单已全部打包");
        StandIn.click(last, R.id.btn_unpacked_record);
        list(StandIn.next(last, UnPackedListActivity.class));
        // With every order fully packed, the unpacked list only shows the no-data toast.
        StandIn.awaitToast("暂无数据");
    }
}
