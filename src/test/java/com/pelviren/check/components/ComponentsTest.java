/*
 * Robolectric tests for the component screens: the pack and unpack tabs of ProductPackageActivity
 * and the car loading screen ComponentScanActivity, each opened by logging in as admin and tapping
 * a main-menu tile. Codes are submitted through the code field's send action, replies are awaited
 * by polling list sizes or toasts, and outcomes are checked both on screen and in the server's
 * records via StandIn.SERVER. The server is reseeded before each test, so the package codes, tag
 * ids and counts asserted here come from that seed plus the test's own steps.
 */
package com.pelviren.check.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.MainActivity;
import com.pelviren.check.activity.component.ComponentScanActivity;
import com.pelviren.check.activity.product2.ProductPackageActivity;
import com.pelviren.check.activity.product2.SelectListActivity;
import com.pelviren.check.util.PortUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /**
     * Delivers the previous test's late replies, clears toasts and reseeds the server, so records
     * such as BZ0001 and BZ0002 start out the same in every test.
     */
    @Before
    public void reset() throws IOException {
        StandIn.reset();
    }

    /**
     * Logs in, opens the named tile and checks the started screen's class, then drops any intents
     * still queued on the main screen so none is taken for a later start.
     */
    private static <T extends Activity> T open(String tile, Class<T> type) {
        MainActivity main = StandIn.login("admin", "123456");
        T screen = StandIn.tile(main, tile, type);
        shadowOf(main).clearNextStartedActivities();
        return screen;
    }

    /**
     * Gives the root view of the tab fragment with that tag; if no fragment has the tag,
     * findFragmentByTag returns null and this throws a NullPointerException.
     */
    private static View tab(ProductPackageActivity screen, String tag) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Submits a code the way the keyboard's send key does, by firing IME_ACTION_SEND on the code
     * field; it does not wait for the reply.
     */
    private static void scan(View in, String code) {
        EditText et = in.findViewById(R.id.et_code);
        et.setText(code);
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static ListView list(View in) {
        return in.findViewById(R.id.lv_scan_result);
    }

    /**
     * Asks the adapter for a new row view with nothing to reuse, so the text reflects the
     * adapter's current data without a layout pass.
     */
    private static String row(ListView lv, int position, int id) {
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    /**
     * Waits after each code until the list has grown by exactly one row, so every code must be
     * accepted; a refused code leaves the count unchanged and await fails after thirty seconds.
     * Scanning three codes into an empty list waits for counts 1, 2 and 3.
     */
    private static void scanAll(View in, String... codes) {
        for (String code : codes) {
            int n = list(in).getCount();
            scan(in, code);
            StandIn.await(() -> list(in).getCount() == n + 1);
        }
    }

    @Test
    public void packedTagsAreFoundAndTakenOutByTheUnpackTab() {
        ProductPackageActivity screen = open("部件管理", ProductPackageActivity.class);
        View pack = tab(screen, "PRODUCT_PACK");
        ListView lv = list(pack);
        scanAll(pack, "BJ0001", "BJ0002", "BJ0003");
        assertEquals("实木门-门套", row(lv, 1, R.id.tv_name));
        // Deletes the third row, BJ0003, leaving two rows.
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, lv.getCount());
        // The deleted tag is accepted again, since scanAll would time out otherwise; the second
        // delete leaves BJ0001 and BJ0002 to submit.
        scanAll(pack, "BJ0003");
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.iv_delete).performClick();
        pack.findViewById(R.id.btn_submit).performClick();
        StandIn.awaitToast(screen.getString(R.string.commit_success));
        // A successful submit empties the list, and the server stores package BZ0002 holding tag
        // ids [1,2].
        assertEquals(0, lv.getCount());
        assertEquals("[1,2]", StandIn.SERVER.find("tag_packages", "code", "BZ0002").get("tag_ids").toString());

        // On the unpack tab, scanning one tag of a package lists every tag of that package, so
        // BJ0002 brings up both rows of BZ0002.
        StandIn.click(screen, R.id.ll_unpack);
        View unpack = tab(screen, "PRODUCT_UNPACK");
        ListView rows = list(unpack);
        scan(unpack, "BJ0002");
        StandIn.await(() -> rows.getCount() == 2);
        assertEquals("BJ0001", row(rows, 0, R.id.tv_name));
        assertEquals("800*2050*20", row(rows, 1, R.id.tv_standard));
        TextView out = unpack.findViewById(R.id.btn_submit);
        assertTrue(out.isEnabled());
        // Unpacking empties the list and sets the package's stored status to 1.
        out.performClick();
        StandIn.await(() -> rows.getCount() == 0);
        assertEquals(1, StandIn.SERVER.find("tag_packages", "code", "BZ0002").get("status").getAsInt());
        // Scanning the package code after it is unpacked disables the submit button and relabels
        // it with the out_of_stock text.
        scan(unpack, "BZ0002");
        StandIn.await(() -> !out.isEnabled());
        assertEquals(screen.getString(R.string.out_of_stock), out.getText().toString());
    }

    @Test
    public void packAndUnpackChecks() {
        ProductPackageActivity screen = open("部件管理", ProductPackageActivity.class);
        View pack = tab(screen, "PRODUCT_PACK");
        // Submitting with nothing scanned only shows a prompt.
        pack.findViewById(R.id.btn_submit).performClick();
        StandIn.awaitToast(screen.getString(R.string.please_scan_code));
        scanAll(pack, "BJ0001");
        // The same code scanned a second time is refused with the duplicate hint, not added.
        scan(pack, "BJ0001");
        StandIn.awaitToast(screen.getString(R.string.multi_scan_hint));
        // A tag already in a package and an unknown code each get a server message naming the
        // code.
        scan(pack, "BJ0006");
        StandIn.awaitToast("BJ0006已打包：BZ0001");
        scan(pack, "XX01");
        StandIn.awaitToast("部件标签不存在：XX01");
        // The scan URL is a static field, so it points at an empty reply for one scan and is
        // restored in finally; without that, later tests would keep getting the empty reply.
        String url = PortUtil.packScanUrl;
        try {
            // An empty reply, which Gson reads as null.
            PortUtil.packScanUrl = StandIn.SERVER.publish("empty", new byte[0]);
            scan(pack, "BJ0002");
            StandIn.awaitToast(screen.getString(R.string.load_data_failed));
        } finally {
            PortUtil.packScanUrl = url;
        }
        // Only the first BJ0001 became a row; every later scan was refused, and the empty reply
        // was reported as a load failure.
        assertEquals(1, list(pack).getCount());

        StandIn.click(screen, R.id.ll_unpack);
        View unpack = tab(screen, "PRODUCT_UNPACK");
        unpack.findViewById(R.id.btn_submit).performClick();
        StandIn.awaitToast(screen.getString(R.string.please_scan_code));
        // A tag that is in no package is refused with a message naming it, so the list stays empty
        // and submit still prompts.
        scan(unpack, "BJ0001");
        StandIn.awaitToast("包裹不存在：BJ0001");
        unpack.findViewById(R.id.btn_submit).performClick();
        StandIn.awaitToast(screen.getString(R.string.please_scan_code));
        url = PortUtil.unpackScanUrl;
        try {
            PortUtil.unpackScanUrl = StandIn.SERVER.publish("empty", new byte[0]);
            scan(unpack, "BZ0001");
            StandIn.awaitToast(screen.getString(R.string.load_data_failed));
        } finally {
            PortUtil.unpackScanUrl = url;
        }
    }

    @Test
    public void recreatedScreenShowsOneTab() {
        // The login fills the cached user data, and the screen is then built directly, not through
        // its tile.
        StandIn.login("admin", "123456");
        ActivityController<ProductPackageActivity> screen = Robolectric.buildActivity(ProductPackageActivity.class).setup();
        StandIn.click(screen.get(), R.id.ll_unpack);
        // After switching to unpack and recreating, the pack tab is shown and the restored unpack
        // fragment is hidden, so only one tab is visible.
        screen.recreate();
        StandIn.settle();
        FragmentManager tabs = screen.get().getSupportFragmentManager();
        assertTrue(tabs.findFragmentByTag("PRODUCT_UNPACK").isHidden());
        assertFalse(tabs.findFragmentByTag("PRODUCT_PACK").isHidden());
    }

    /** Taps the tab's submit and removes the tab, as leaving the screen does, before the reply. */
    private static void submitAndLeave(ProductPackageActivity screen, String tag) {
        FragmentManager tabs = screen.getSupportFragmentManager();
        tab(screen, tag).findViewById(R.id.btn_submit).performClick();
        // commitNow removes the fragment at once, before settle delivers the submit's reply, so
        // the reply arrives for a tab that is no longer attached.
        tabs.beginTransaction().remove(tabs.findFragmentByTag(tag)).commitNow();
        StandIn.settle();
    }

    @Test
    public void leavingBeforeTheSubmitReplyKeepsTheApp() {
        ProductPackageActivity screen = open("部件管理", ProductPackageActivity.class);
        StandIn.click(screen, R.id.ll_unpack);
        View unpack = tab(screen, "PRODUCT_UNPACK");
        scan(unpack, "BZ0001");
        StandIn.await(() -> list(unpack).getCount() == 1);
        // The unpack still reaches the server, and handling the late reply must not crash the app.
        submitAndLeave(screen, "PRODUCT_UNPACK");
        assertEquals(1, StandIn.SERVER.find("tag_packages", "code", "BZ0001").get("status").getAsInt());
        // The pack tab is still there because only the unpack tab was removed; its late reply
        // likewise leaves BZ0002 holding [1].
        scanAll(tab(screen, "PRODUCT_PACK"), "BJ0001");
        submitAndLeave(screen, "PRODUCT_PACK");
        assertEquals("[1]", StandIn.SERVER.find("tag_packages", "code", "BZ0002").get("tag_ids").toString());
    }

    @Test
    public void scannedTagsAreConfirmedOntoTheChosenCar() {
        ComponentScanActivity screen = open("部件出入库", ComponentScanActivity.class);
        // The decor view lets the shared helpers find et_code and lv_scan_result anywhere in the
        // activity.
        View root = screen.getWindow().getDecorView();
        scanAll(root, "BJ0001", "BJ0002");
        StandIn.click(screen, R.id.tv_select);
        // The picker is started for a result; peek leaves the request queued so StandIn.next can
        // still take it, and its intent is kept for returning the result.
        StandIn.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        SelectListActivity picker = StandIn.next(screen, SelectListActivity.class);
        ListView cars = picker.findViewById(R.id.lv_list);
        assertEquals(2, cars.getCount());
        // Picks the second of the two cars and confirms with tv_edit.
        cars.performItemClick(null, 1, 1);
        StandIn.click(picker, R.id.tv_edit);
        // The picker's result intent is handed to the screen by hand, paired with the original
        // request.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("2号车", ((TextView) screen.findViewById(R.id.tv_process)).getText().toString());
        // Loading the two tags onto the chosen car clears the list and leaves two car_loads
        // records on the server.
        StandIn.click(screen, R.id.btn_in_storage);
        StandIn.awaitToast(screen.getString(R.string.commit_success));
        assertEquals(0, list(root).getCount());
        assertEquals(2, StandIn.SERVER.list("car_loads").size());

        scanAll(root, "BJ0001");
        // A loaded tag is still accepted when scanned again, with its car shown in the row, but
        // loading it again is refused with a toast naming the car.
        assertEquals("实木门-门扇（已装车：2号车）", row(list(root), 0, R.id.tv_name));
        StandIn.click(screen, R.id.btn_in_storage);
        StandIn.awaitToast("BJ0001已装车：2号车");
        // Unloading clears the list, and the rescanned tag then shows its plain name with no car.
        StandIn.click(screen, R.id.btn_out_storage);
        StandIn.await(() -> list(root).getCount() == 0);
        scanAll(root, "BJ0001");
        assertEquals("实木门-门扇", row(list(root), 0, R.id.tv_name));
    }

    @Test
    public void componentScanChecks() {
        ComponentScanActivity screen = open("部件出入库", ComponentScanActivity.class);
        View root = screen.getWindow().getDecorView();
        // Each step below must be refused: empty list, duplicate, unknown code, no car chosen and
        // unloading a tag not on a car; the final count of 0 shows none of them wrote car_loads.
        StandIn.click(screen, R.id.btn_in_storage);
        StandIn.awaitToast(screen.getString(R.string.please_scan_code));
        scanAll(root, "BJ0004");
        scan(root, "BJ0004");
        StandIn.awaitToast(screen.getString(R.string.multi_scan_hint));
        // Unlike the pack tab, an unknown code here gives the generic load-failure toast instead
        // of a message naming the code.
        scan(root, "XX01");
        StandIn.awaitToast(screen.getString(R.string.load_data_failed));
        assertEquals(1, list(root).getCount());
        StandIn.click(screen, R.id.btn_in_storage);
        StandIn.awaitToast("请选择车辆");
        StandIn.click(screen, R.id.btn_out_storage);
        StandIn.awaitToast("BJ0004不在车上");
        assertEquals(0, StandIn.SERVER.list("car_loads").size());
    }
}
