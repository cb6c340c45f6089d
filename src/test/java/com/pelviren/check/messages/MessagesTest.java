/*
 * Checks the two message kinds reached from the main screen, as each user sees them: notifications
 * (MessageListActivity2 with MessageDetailActivity2) and reviewed applies (MessageListActivity
 * with MessageDetailActivity). Tests log in, wait for the counters on the main screen, open a
 * list, read its rows through the adapter and open a detail. Marking a detail read must lower both
 * the main-screen count and the list's unread tab. Texts are polled with awaitText because the
 * screens fill them after their loads finish. StandIn.reset runs before every test.
 */
package com.pelviren.check.messages;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelviren.check.R;
import com.pelviren.check.StandIn;
import com.pelviren.check.activity.MainActivity;
import com.pelviren.check.activity.message.MessageDetailActivity;
import com.pelviren.check.activity.message.MessageListActivity;
import com.pelviren.check.activity.message2.MessageDetailActivity2;
import com.pelviren.check.activity.message2.MessageListActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void seed() throws Exception {
        StandIn.reset();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the view shows exactly this text.
     */
    private static void awaitText(Activity activity, int id, String text) {
        StandIn.await(() -> text.equals(text(activity, id)));
    }

    /** The row's texts of those ids, as the list draws it. */
    private static String row(Activity list, int position, int... ids) {
        ListView lv = list.findViewById(R.id.lv_detail);
        View row = lv.getAdapter().getView(position, null, lv);
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return texts.toString();
    }

    private static void open(Activity list, int position) {
        ListView lv = list.findViewById(R.id.lv_detail);
        // Fires the list's item click as a tap would, with a null view and the position used as
        // the id.
        lv.performItemClick(null, position, position);
    }

    private static void markRead(Activity detail, MainActivity main) {
        // The read button is visible only for an unread message.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_read).getVisibility());
        StandIn.click(detail, R.id.btn_read);
        // Marking read closes the detail, and the success toast must equal R.string.mark_success.
        StandIn.await(detail::isFinishing);
        assertEquals(detail.getString(R.string.mark_success), ShadowToast.getTextOfLatestToast());
        // The main screen is resumed by hand so it reloads its counts, which the callers then wait
        // for.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
    }

    @Test
    public void readingANotificationDropsItsCount() {
        MainActivity main = StandIn.login("zhangsan", "123456");
        awaitText(main, R.id.tv_notify_count, "2");
        StandIn.click(main, R.id.ll_notify);
        MessageListActivity2 list = StandIn.next(main, MessageListActivity2.class);
        awaitText(list, R.id.tv_unread, "未读(2)");
        assertEquals("订单号：|PV2612010002|类型：|返工申请|申请人：|张三|审核拒绝|", row(list, 1,
                R.id.tv_code_title, R.id.tv_code, R.id.tv_type_title, R.id.tv_type,
                R.id.tv_worker_title, R.id.tv_worker_name, R.id.tv_apply_status));
        open(list, 1);
        MessageDetailActivity2 detail = StandIn.next(list, MessageDetailActivity2.class);
        // The notification detail shows 5 rows, and the fifth pairs the step title with its value.
        StandIn.await(() -> ((ListView) detail.findViewById(R.id.lv_detail)).getCount() == 5);
        assertEquals("工序：|喷漆|", row(detail, 4, R.id.tv_sonitem, R.id.tv_sonitem_con));
        markRead(detail, main);
        awaitText(main, R.id.tv_notify_count, "1");
        // The list is also resumed by hand so its unread tab reloads.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        awaitText(list, R.id.tv_unread, "未读(1)");
    }

    @Test
    public void readingAReviewedApplyDropsItsCount() {
        MainActivity main = StandIn.login("zhangsan", "123456");
        awaitText(main, R.id.tv_apply_count, "2");
        StandIn.click(main, R.id.ll_apply);
        MessageListActivity list = StandIn.next(main, MessageListActivity.class);
        awaitText(list, R.id.tv_unread, "未读(2)");
        assertEquals("延期申请|PV2612010001|华美装饰|审核通过|", row(list, 0,
                R.id.tv_type, R.id.tv_code, R.id.tv_customer_name, R.id.tv_apply_status));
        open(list, 1);
        MessageDetailActivity detail = StandIn.next(list, MessageDetailActivity.class);
        awaitText(detail, R.id.tv_code, "PV2612010002");
        assertEquals("返工申请 喷漆 华美装饰 张三 漆面起泡 王主管 审核拒绝 已返工一次",
                String.join(" ", text(detail, R.id.tv_title), text(detail, R.id.tv_step),
                        text(detail, R.id.tv_customer_name), text(detail, R.id.tv_username),
                        text(detail, R.id.tv_apply_reason), text(detail, R.id.tv_handler),
                        text(detail, R.id.tv_apply_status), text(detail, R.id.tv_refuse_reason)));
        markRead(detail, main);
        awaitText(main, R.id.tv_apply_count, "1");
        StandIn.click(list, R.id.tv_read);
        // The read tab held 1 message before, so after this marking it counts 2.
        awaitText(list, R.id.tv_read, "已读(2)");
    }

    @Test
    public void anAlreadyReadMessageOffersNoMark() {
        StandIn.login("zhangsan", "123456");
        MessageListActivity2 notifies = Robolectric.buildActivity(MessageListActivity2.class).setup().get();
        // settle lets the list's first load finish before its read tab is clicked.
        StandIn.settle();
        StandIn.click(notifies, R.id.tv_read);
        awaitText(notifies, R.id.tv_read, "已读(1)");
        open(notifies, 0);
        MessageDetailActivity2 notify = StandIn.next(notifies, MessageDetailActivity2.class);
        StandIn.await(() -> ((ListView) notify.findViewById(R.id.lv_detail)).getCount() == 5);
        assertEquals(View.GONE, notify.findViewById(R.id.btn_read).getVisibility());

        MessageListActivity applies = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        StandIn.settle();
        StandIn.click(applies, R.id.tv_read);
        awaitText(applies, R.id.tv_read, "已读(1)");
        open(applies, 0);
        MessageDetailActivity apply = StandIn.next(applies, MessageDetailActivity.class);
        awaitText(apply, R.id.tv_code, "PV2612050003");
        assertEquals(View.GONE, apply.findViewById(R.id.btn_read).getVisibility());
    }

    @Test
    public void whoHasNoMessagesSeesEmptyListsAndZeroCounts() {
        MainActivity main = StandIn.login("admin", "123456");
        awaitText(main, R.id.tv_notify_count, "0");
        awaitText(main, R.id.tv_apply_count, "0");
        awaitText(Robolectric.buildActivity(MessageListActivity2.class).setup().get(), R.id.tv_unread, "未读(0)");
        awaitText(Robolectric.buildActivity(MessageListActivity.class).setup().get(), R.id.tv_unread, "未读(0)");
    }

    @Test
    public void anotherUsersMessageIsRefused() {
        StandIn.login("lisi", "123456");
        Intent intent = new Intent().putExtra("messageId", 1);
        MessageDetailActivity apply = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        StandIn.awaitToast(apply.getString(R.string.server_error));
        assertEquals("", text(apply, R.id.tv_code));
        MessageDetailActivity2 notify = Robolectric.buildActivity(MessageDetailActivity2.class, intent).setup().get();
        StandIn.settle();
        assertEquals(null, ((ListView) notify.findViewById(R.id.lv_detail)).getAdapter());
    }
}
