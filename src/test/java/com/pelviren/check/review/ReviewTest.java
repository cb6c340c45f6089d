/*
 * Walks approval requests through the centre's three tabs, for pending, decided and own
 * submissions, logged in as a worker or as admin, and checks the rows, detail screens and what
 * StandIn.SERVER stores in its applies table. Helpers find a tab's ListView by fragment tag,
 * locate a request's row by id, and render a row through its adapter to join five fields with
 * bars. One test files a new request from the production screen and refuses it. Another approves
 * seeded request 3 and checks that a second decision is refused. The rest check lists for a user
 * without the menu, an empty pending list, and tab state kept across recreation.
 */
package com.pelviren.check.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.MainActivity;
import com.pelviren.check.activity.message2.MessageListActivity2;
import com.pelviren.check.activity.product2.ProductManageActivity;
import com.pelviren.check.activity.review.PendingReviewDetailActivity;
import com.pelviren.check.activity.review.ReviewContextActivity;
import com.pelviren.check.activity.review.ReviewManageActivity;
import com.pelviren.check.entity.ReviewResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Before
    public void reset() throws Exception {
        StandIn.reset();
    }

    private static String text(View root, int id) {
        // getText returns a CharSequence; toString lets callers compare it with equals.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in and opens the review centre, the last tile of the main menu. */
    private static ReviewManageActivity centre(String user) {
        MainActivity main = StandIn.login(user, "123456");
        ReviewManageActivity centre = StandIn.tile(main, "审核中心", ReviewManageActivity.class);
        // settle lets the tabs' first loads run before callers look at their lists.
        StandIn.settle();
        return centre;
    }

    private static ListView list(ReviewManageActivity centre, String tab) {
        Fragment fragment = centre.getSupportFragmentManager().findFragmentByTag(tab);
        // The fragment must already be added under that tag, or this throws a
        // NullPointerException.
        return fragment.getView().findViewById(R.id.lv_detail);
    }

    /** Waits for the tab's list and gives the row of that apply. */
    private static int row(ListView list, String id) {
        StandIn.await(() -> list.getAdapter() != null);
        // Scans from the last row back, so with duplicate ids the last match wins. The -1 for an
        // absent request lets await poll until a row disappears.
        for (int i = list.getCount() - 1; i >= 0; i--) {
            if (((ReviewResult.Data.Order) list.getAdapter().getItem(i)).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static String texts(ListView list, int position) {
        // getView with a null convertView inflates a fresh row, so the texts come straight from
        // the adapter without laying out the list.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.tv_type, R.id.tv_code, R.id.tv_customer_name, R.id.tv_apply_name, R.id.tv_apply_status}) {
            // Each field is followed by a bar, so an empty status shows as two bars at the end, as
            // in the pending row below.
            texts.append(text(row, id)).append('|');
        }
        return texts.toString();
    }

    private static PendingReviewDetailActivity open(ReviewManageActivity centre, ListView list, int position) {
        // The click passes position as the id too; the item listener opens the detail, which next
        // returns.
        list.performItemClick(null, position, position);
        return StandIn.next(centre, PendingReviewDetailActivity.class);
    }

    private static String confirm(Activity context) {
        // Counting toasts rather than matching text means the same message shown twice in a row
        // still counts as new.
        int toasts = ShadowToast.shownToastCount();
        StandIn.click(context, R.id.btn_confirm);
        StandIn.await(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject apply(String id) {
        return StandIn.SERVER.find("applies", "id", id);
    }

    @Test
    public void trackingRequestIsTurnedDownAndLeavesThePendingList() {
        MainActivity main = StandIn.login("zhangsan", "123456");
        ProductManageActivity manage = StandIn.tile(main, "生产管理", ProductManageActivity.class);
        // Waits until the first step shows as the current process before scanning.
        StandIn.await(() -> text(manage.getWindow().getDecorView(), R.id.tv_process).equals("开料"));
        EditText code = manage.findViewById(R.id.et_code);
        code.setText("PV2612010001");
        // IME_ACTION_SEND submits the code as the keyboard's send key would.
        code.onEditorAction(EditorInfo.IME_ACTION_SEND);
        StandIn.await(() -> ((ListView) manage.findViewById(R.id.lv_scan_result)).getCount() == 1);
        // This Robolectric property sends setSelection through the real selection path so the
        // spinner's listener fires. It is cleared right after so later spinners behave as before,
        // and idleFor runs the callback posted for the selection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ((Spinner) manage.findViewById(R.id.spinner)).setSelection(1);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Entry 1 opens a dialog fragment whose info text comes from a load; waiting for that text
        // means the note is typed into a ready dialog.
        StandIn.await(() -> manage.getSupportFragmentManager().findFragmentByTag("dialogFragment") != null);
        Fragment dialog = manage.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        StandIn.await(() -> !text(dialog.getView(), R.id.tv_info).isEmpty());
        ((EditText) dialog.getView().findViewById(R.id.et_note)).setText("下周到货");
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        // isAdded turns false once the dialog dismisses after the submit.
        StandIn.await(() -> !dialog.isAdded());
        // The server assigns the new request's id, so it is looked up by the unique note.
        String id = StandIn.SERVER.find("applies", "apply_note", "下周到货").get("id").getAsString();

        ReviewManageActivity centre = centre("admin");
        ListView pending = list(centre, "PENDING_REVIEW");
        int at = row(pending, id);
        assertEquals("延期申请|PV2612010001|华美装饰|张三||", texts(pending, at));
        PendingReviewDetailActivity detail = open(centre, pending, at);
        // The decision buttons show for admin on a pending request; further down they stay hidden
        // for the requester.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_button).getVisibility());
        assertEquals("开料", text(detail.getWindow().getDecorView(), R.id.tv_step));
        StandIn.click(detail, R.id.btn_no);
        ReviewContextActivity context = StandIn.next(detail, ReviewContextActivity.class);
        // For a refusal the reason spinner is hidden and only the note is sent.
        assertEquals(View.GONE, context.findViewById(R.id.rl_sp).getVisibility());
        // An empty note is refused with a toast, and the screen stays open.
        assertEquals("请填写驳回原因", confirm(context));
        assertFalse(context.isFinishing());
        StandIn.type(context, R.id.et_note, "物料已到");
        assertEquals("提交成功", confirm(context));
        assertTrue(context.isFinishing());
        JsonObject apply = apply(id);
        // A refusal stores status 2, together with the deciding user's id 1 and the note as the
        // reason.
        assertEquals(2, apply.get("status").getAsInt());
        assertEquals(1, apply.get("reviewer_id").getAsInt());
        assertEquals("物料已到", apply.get("review_reason").getAsString());

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The pause and resume make the pending tab load again, after which the refused request
        // must leave that list.
        instrumentation.callActivityOnPause(centre);
        instrumentation.callActivityOnResume(centre);
        StandIn.await(() -> row(pending, id) < 0);
        StandIn.click(centre, R.id.ll_already_review);
        ListView reviewed = list(centre, "ALREADY_REVIEW");
        // The decided tab labels the request 已拒绝, while the requester's own tab below uses 审核拒绝
        // for the same status.
        assertEquals("延期申请|PV2612010001|华美装饰|张三|已拒绝|", texts(reviewed, row(reviewed, id)));

        ReviewManageActivity mine = centre("zhangsan");
        StandIn.click(mine, R.id.ll_mine_submit);
        ListView rows = list(mine, "MINE_SUBMIT");
        at = row(rows, id);
        assertEquals("延期申请|PV2612010001|华美装饰|张三|审核拒绝|", texts(rows, at));
        View shown = open(mine, rows, at).getWindow().getDecorView();
        // The requester's detail shows the status, the deciding person's name and the refusal
        // note.
        assertEquals("审核拒绝|王主管|物料已到", text(shown, R.id.tv_apply_status) + "|"
                + text(shown, R.id.tv_handler) + "|" + text(shown, R.id.tv_refuse_reason));
        View notifies = Robolectric.buildActivity(MessageListActivity2.class).setup().get().getWindow().getDecorView();
        // Waits for the message list's unread counter to read 3.
        StandIn.await(() -> text(notifies, R.id.tv_unread).equals("未读(3)"));
    }

    @Test
    public void seedRequestIsApprovedWithAReasonOnce() {
        ReviewManageActivity mine = centre("zhangsan");
        StandIn.click(mine, R.id.ll_mine_submit);
        ListView rows = list(mine, "MINE_SUBMIT");
        // Request 3 exists before the test adds anything, so it comes with the reset data; a
        // missing row would give -1 and make texts throw.
        int at = row(rows, "3");
        assertEquals("延期申请|PV2612050003|家和家居|张三|等待审核|", texts(rows, at));
        PendingReviewDetailActivity waiting = open(mine, rows, at);
        // A requester viewing their own pending request gets no decision buttons.
        assertEquals(View.GONE, waiting.findViewById(R.id.ll_button).getVisibility());
        assertEquals("等待审核", text(waiting.getWindow().getDecorView(), R.id.tv_apply_status));

        ReviewManageActivity centre = centre("admin");
        ListView pending = list(centre, "PENDING_REVIEW");
        PendingReviewDetailActivity detail = open(centre, pending, row(pending, "3"));
        StandIn.click(detail, R.id.btn_yew);
        ReviewContextActivity context = StandIn.next(detail, ReviewContextActivity.class);
        // Approving shows a different confirm label from refusing.
        assertEquals("确认同意", text(context.getWindow().getDecorView(), R.id.btn_confirm));
        ((Spinner) context.findViewById(R.id.spinner_reason)).setSelection(1);
        StandIn.type(context, R.id.et_note, "已安排加班");
        assertEquals("提交成功", confirm(context));
        assertEquals(1, apply("3").get("status").getAsInt());
        assertEquals("操作失误：已安排加班", apply("3").get("review_reason").getAsString());

        // A second context built from the same intent tries to decide request 3 again; the server
        // refuses it and the screen stays open.
        ReviewContextActivity again = Robolectric.buildActivity(ReviewContextActivity.class, context.getIntent()).setup().get();
        assertEquals("该申请已审核", confirm(again));
        assertFalse(again.isFinishing());
    }

    @Test
    public void listsNeedTheReviewMenuAndMayBeEmpty() {
        // A worker lacks the menu, so neither the pending tab nor the decided tab ever gets an
        // adapter.
        ReviewManageActivity worker = centre("zhangsan");
        StandIn.click(worker, R.id.ll_already_review);
        StandIn.settle();
        assertNull(list(worker, "PENDING_REVIEW").getAdapter());
        assertNull(list(worker, "ALREADY_REVIEW").getAdapter());

        // Giving every request status 1 leaves nothing pending.
        StandIn.SERVER.list("applies").forEach(a -> a.getAsJsonObject().addProperty("status", 1));
        int toasts = ShadowToast.shownToastCount();
        ListView pending = list(centre("admin"), "PENDING_REVIEW");
        StandIn.await(() -> pending.getAdapter() != null);
        assertEquals(0, pending.getCount());
        // An empty pending list still gets an adapter, with zero rows and no toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void centreTurnedWhileItsListsLoadKeepsItsTab() {
        // No permission is granted: the centre is recreated while its permission request is open.
        StandIn.login("admin", "123456");
        ActivityController<ReviewManageActivity> controller = Robolectric.buildActivity(ReviewManageActivity.class);
        // The stand-in answers under its lock: held, it keeps the three lists' replies back until
        // the first centre and its fragments are gone.
        synchronized (StandIn.SERVER) {
            controller.setup();
            // Two tab clicks before recreate; the last one, the decided tab, is the one the new
            // centre must restore.
            StandIn.click(controller.get(), R.id.ll_mine_submit);
            StandIn.click(controller.get(), R.id.ll_already_review);
            controller.recreate();
        }
        // settle delivers the held replies now that the lock is released, and runs the recreated
        // centre's own loads.
        StandIn.settle();
        ReviewManageActivity centre = controller.get();
        // The title, the icon selection and the fragment visibility must all point to the decided
        // tab after recreation.
        assertEquals("已审核", text(centre.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(centre.findViewById(R.id.iv_already_review).isSelected());
        FragmentManager fragments = centre.getSupportFragmentManager();
        assertFalse(fragments.findFragmentByTag("ALREADY_REVIEW").isHidden());
        assertTrue(fragments.findFragmentByTag("PENDING_REVIEW").isHidden());
        assertTrue(fragments.findFragmentByTag("MINE_SUBMIT").isHidden());
        // Switching to pending afterwards shows that the restored fragments still respond to tab
        // clicks.
        StandIn.click(centre, R.id.ll_pending_review);
        assertTrue(fragments.findFragmentByTag("ALREADY_REVIEW").isHidden());
        assertFalse(fragments.findFragmentByTag("PENDING_REVIEW").isHidden());
    }
}
