/*
 * Tests printing from the finished-store menu: a scanned order after connecting a printer, a box
 * chosen in the boxed list, and the printer settings screen stopping its background thread when it
 * is left. The helpers pick a template from the dialog, wait for a given activity to start,
 * connect through PrintSettingActivity and read the bytes written to printer.bin in the app's
 * files directory. printsLabel notes the file length before printing, so only the newly appended
 * label is checked. Each test starts from a reset, an admin login and a freshly built menu.
 */
package com.pelviren.check.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.finish.FinishStoreMainActivity;
import com.pelviren.check.activity.finish.box.BoxManageActivity;
import com.pelviren.check.activity.finish.box.BoxedListActivity;
import com.pelviren.check.activity.finish.pack.PackageManageActivity;
import com.pelviren.check.activity.finish.print.PrinScanActivity;
import com.pelviren.check.activity.finish.print.PrintSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    private FinishStoreMainActivity menu;

    @Before
    public void setUp() throws Exception {
        StandIn.reset();
        StandIn.login("admin", "123456");
        menu = Robolectric.buildActivity(FinishStoreMainActivity.class).setup().get();
    }

    /** Picks the template of that name from the server's list. */
    private static void template(PrinScanActivity print, String name) {
        // Kept so the wait can tell the template dialog from any dialog shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        StandIn.click(print, R.id.btn_select_template);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Matches each item's toString against the name and clicks every match; the loop does
            // not stop at the first.
            if (name.equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
    }

    /** Waits until from starts type, and gives that activity. */
    private static <T extends Activity> T opens(Activity from, Class<T> type) {
        StandIn.await(() -> {
            // peekNextStartedActivity leaves the intent queued, so StandIn.next can still take it
            // afterwards.
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        });
        return StandIn.next(from, type);
    }

    /** Scans for printers, connects to the one found; the screen shows the state and closes. */
    private static void connect(PrintSettingActivity setting) {
        setting.findViewById(R.id.bt_scan).performClick();
        ListView devices = setting.findViewById(R.id.lv_device);
        // Exactly one printer is expected to be found by the scan.
        StandIn.await(() -> devices.getCount() == 1);
        View row = devices.getAdapter().getView(0, null, devices);
        assertEquals("标签打印机", ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());
        devices.performItemClick(row, 0, 0);
        // Picking the device connects it, and the screen finishes with RESULT_OK.
        StandIn.await(setting::isFinishing);
        assertEquals("已连接", ((TextView) setting.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
    }

    /** Prints and waits for the printer stand-in to receive the label: a 576-dot wide bitmap with black dots, then PRINT. */
    private static void printsLabel(PrinScanActivity print) throws IOException {
        File file = new File(print.getFilesDir(), "printer.bin");
        // The length before printing is the offset where the new label starts.
        long before = file.length();
        StandIn.click(print, R.id.btn_print);
        // ISO-8859-1 maps each byte to one char, so string offsets equal byte offsets in the file.
        StandIn.await(() -> new String(read(file), StandardCharsets.ISO_8859_1).contains("PRINT 1,1"));
        String label = new String(read(file), StandardCharsets.ISO_8859_1).substring((int) before);
        // 72 bytes per row at 8 dots each gives the 576-dot width.
        assertTrue(label.startsWith("BITMAP 10,20,72,"));
        // The bitmap data begins just past the comma that follows the first ",0," after the
        // header.
        int data = label.indexOf(',', label.indexOf(",0,") + 1) + 1;
        // The data ends two bytes before PRINT, and the check passes once any data byte differs
        // from 0xFF.
        assertTrue(label.substring(data, label.indexOf("PRINT 1,1") - 2).chars().anyMatch(dots -> dots != 0xFF));
    }

    /** The threads running code of the printer settings screen. */
    private static long pollers() {
        // The prefix match also counts the screen's nested and anonymous classes, whose names
        // start with the same class name.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(PrintSettingActivity.class.getName()))).count();
    }

    private static byte[] read(File file) {
        try {
            // A missing file reads as empty, so polling before the first write does not fail.
            return file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
        } catch (IOException e) {
            // Rethrown unchecked, so read can be used inside await lambdas.
            throw new AssertionError(e);
        }
    }

    @Test
    public void printsAScannedOrderAfterConnecting() throws IOException {
        StandIn.click(menu, R.id.ll_print);
        PrinScanActivity print = StandIn.next(menu, PrinScanActivity.class);
        StandIn.click(print, R.id.btn_print, "请选择打印模板");
        template(print, "订单标签");
        StandIn.click(print, R.id.btn_print, "请先扫码");
        StandIn.scan(print, "PV2612010001");
        StandIn.settle();
        StandIn.scan(print, "PV0000");
        StandIn.awaitToast("订单不存在：PV0000");
        StandIn.click(print, R.id.btn_print, "请先扫码");
        StandIn.scan(print, "PV2612010001");
        StandIn.settle();
        StandIn.click(print, R.id.btn_print);
        connect(opens(print, PrintSettingActivity.class));
        printsLabel(print);
    }

    @Test
    public void printsABoxFromTheBoxedList() throws IOException {
        StandIn.click(menu, R.id.ll_package_manage);
        PackageManageActivity pack = StandIn.next(menu, PackageManageActivity.class);
        StandIn.scan(pack, "PV2612010002");
        ListView scanned = pack.findViewById(R.id.lv_scan_result);
        StandIn.await(() -> scanned.getCount() == 1);
        StandIn.click(pack, R.id.btn_confirm, "打包成功");
        StandIn.click(menu, R.id.ll_box_manage);
        BoxManageActivity box = StandIn.next(menu, BoxManageActivity.class);
        StandIn.scan(box, StandIn.SERVER.find("packages", "id", 1).get("package_code").getAsString());
        StandIn.await(() -> ((ListView) box.findViewById(R.id.lv_scan_result)).getCount() == 1);
        StandIn.click(box, R.id.btn_confirm, "装箱成功");
        StandIn.click(box, R.id.btn_packed_record);
        BoxedListActivity boxed = StandIn.next(box, BoxedListActivity.class);
        StandIn.await(() -> ((android.support.v7.widget.RecyclerView) boxed.findViewById(R.id.rv_info)).getAdapter() != null);
        StandIn.click(boxed, R.id.tv_edit);
        StandIn.click(boxed, R.id.ck_select_all);
        StandIn.click(boxed, R.id.btn_print);
        PrinScanActivity print = StandIn.next(boxed, PrinScanActivity.class);
        // Opened with ids from the boxed list, the print screen hides its scan row.
        assertEquals(View.GONE, print.findViewById(R.id.rl_scan_code).getVisibility());
        connect(Robolectric.buildActivity(PrintSettingActivity.class).setup().get());
        template(print, "装箱标签");
        printsLabel(print);
    }

    @Test
    public void settingsLeftBeforeConnectingStopPolling() {
        long before = pollers();
        ActivityController<PrintSettingActivity> setting = Robolectric.buildActivity(PrintSettingActivity.class).setup();
        StandIn.await(() -> pollers() == before + 1);
        setting.get().onBackPressed();
        setting.pause().stop().destroy();
        StandIn.await(() -> pollers() == before);
    }
}
