package com.pelviren.check;

import android.widget.GridView;

import com.pelviren.check.activity.MainActivity;
import com.pelviren.check.entity.MainFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of a start, as the README runs it: LoginActivity under Robolectric against the
 * server stand-in at -Dserver.url, logged in as -Duser/-Dpassword, then the main menu's tiles printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        MainActivity main;
        try {
            main = StandIn.login(System.getProperty("user", "admin"), System.getProperty("password", "123456"));
        } catch (AssertionError e) {
            System.out.println(e.getMessage());
            return;
        }
        GridView grid = main.findViewById(R.id.gv_function);
        StandIn.await(() -> grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("tile: " + ((MainFunction) grid.getAdapter().getItem(i)).name);
        }
    }
}
