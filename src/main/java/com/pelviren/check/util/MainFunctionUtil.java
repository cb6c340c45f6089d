/*
 * Builds the home-screen function entries and keeps the ones that the server's permission data
 * allows. getFunctionList creates every entry with its icon, label, target activity and action id.
 * getAuthorityFuncList gathers action ids from the server's first-level menus, adds fixed default
 * ids, and keeps the entries whose id hasAction finds. getSecondMenuList pairs each first-level
 * action id with its non-empty child menus, and getSecondList returns a fixed set of id-only
 * entries. Labels are read through Utils.getContext(), so that context must be available before
 * these methods are called.
 */
package com.pelviren.check.util;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;
import com.pelviren.check.R;
import com.pelviren.check.activity.component.ComponentScanActivity;
import com.pelviren.check.activity.delegate.DelegateMainActivity;
import com.pelviren.check.activity.product2.PieceCountActivity;
import com.pelviren.check.activity.product2.ProductManageActivity;
import com.pelviren.check.activity.product2.ProductPackageActivity;
import com.pelviren.check.activity.product2.SemiFinishedActivity;
import com.pelviren.check.activity.review.ReviewManageActivity;
import com.pelviren.check.activity.setting.SettingMainActivity;
import com.pelviren.check.activity.store.StoreActivity;
import com.pelviren.check.entity.FuncAuthorityResult;
import com.pelviren.check.entity.MainFunction;
import com.pelviren.check.entity.SecondId;

import java.util.ArrayList;
import java.util.List;

public class MainFunctionUtil {
    /**
     * 获取需要的二级动作id
     * @return
     */
    public static List<MainFunction> getSecondList(){
        List<MainFunction> list = new ArrayList<>();
        list.add(new MainFunction(299));
        list.add(new MainFunction(300));
        list.add(new MainFunction(301));
        list.add(new MainFunction(302));
        return list;
    }
    /**
     * 初始化功能列表
     *
     * @return
     */
    public static List<MainFunction> getFunctionList(String xinhua,String beishad) {
        Resources resources = Utils.getContext().getResources();
        List<MainFunction> list = new ArrayList<>();
        list.add(new MainFunction(R.drawable.icon_main_finished1, resources.getString(R.string.product_manage), ProductManageActivity.class,258));
        list.add(new MainFunction(R.drawable.icon_main_store1, resources.getString(R.string.store_manage), StoreActivity.class,259));
        list.add(new MainFunction(R.drawable.icon_main_delegate1, resources.getString(R.string.delegate_manage), DelegateMainActivity.class,260));
        list.add(new MainFunction(R.drawable.icon_main_setting1, resources.getString(R.string.settings), SettingMainActivity.class,262));
        list.add(new MainFunction(R.drawable.icon_main_part2, resources.getString(R.string.semi_finished_processing), SemiFinishedActivity.class,293));
        // Both flags must be non-null, and xinhua is checked first. A "1" in either one adds
        // component scanning (274) and component management (294).
        if(xinhua.equals("1")||beishad.equals("1")){
            list.add(new MainFunction(R.drawable.icon_main_part1, resources.getString(R.string.comp_scan), ComponentScanActivity.class,274));
            list.add(new MainFunction(R.drawable.icon_main_semi1, resources.getString(R.string.component_management), ProductPackageActivity.class,294));
        }
        list.add(new MainFunction(R.drawable.icon_main_piece, resources.getString(R.string.piece_count), PieceCountActivity.class,295));
        // Piece count (295) and review (305) are also among getAuthorityFuncList's default ids, so
        // they survive filtering whatever the server sends.
        list.add(new MainFunction(R.drawable.icon_main_piece, resources.getString(R.string.review_core), ReviewManageActivity.class,305));
        return list;
    }

    /**
     * 获取权限列表对应的一级功能,此处根据新的接口根据acitonid和功能列表得出权限列表
     *
     * @param firstMenus
     */
    public static List<MainFunction> getAuthorityFuncList(List<FuncAuthorityResult.FirstMenu> firstMenus,String xinhua,String beishad) {
        List<Integer> actions = new ArrayList<>();
        //获取服务器返回的actionid的集合
        for (int i = 0; i < firstMenus.size(); i++) {
            // An empty menu list still yields the entries matched by the default ids.
            actions.add(firstMenus.get(i).getAction_id());
        }
        //默认权限
        actions.add(305);
        actions.add(295);
        actions.add(261);
        List<MainFunction> mainFunctions = getFunctionList(xinhua,beishad);
        List<MainFunction> result = new ArrayList<>();
        //与列表比较若功能有对应的权限则显示
        for (MainFunction mainFunction : mainFunctions) {
            if (hasAction(mainFunction.actionId, actions)) {
                result.add(mainFunction);
            }
        }
        return result;
    }

    /**
     * 比较功能是否有权限
     * @param action_id
     * @param actions
     * @return
     */
    private static boolean hasAction(int action_id, List<Integer> actions) {
        boolean result = false;
        // Linear scan that stops at the first match.
        for (Integer i : actions) {
            if (action_id == i) {
                result = true;
                return result;
            }
        }
        return result;
    }

    /**
     * 获取有二级菜单的actionid集合
     * @param firstMenus
     * @return
     */
    public static List<SecondId> getSecondMenuList(List<FuncAuthorityResult.FirstMenu> firstMenus) {
        List<SecondId> listbean = new ArrayList<>();
        for (int i = 0; i < firstMenus.size(); i++) {
            // Menus whose children are null or empty add nothing, so only menus with a second
            // level are returned.
            if (firstMenus.get(i).getChildren() == null || firstMenus.get(i).getChildren().size() <= 0) {

            } else {
                List<FuncAuthorityResult.FirstMenu.SecondMenu> beanList = firstMenus.get(i).getChildren();
                SecondId secondid = new SecondId(firstMenus.get(i).getAction_id(),beanList);
                listbean.add(secondid);
            }
        }
        return listbean;
    }
}
