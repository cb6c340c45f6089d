/*
 * Holds a reply with a code and a list of FirstMenu entries, each an action_id with a children
 * list of SecondMenu.
 */
package com.pelviren.check.entity;

import java.util.List;

public class FuncAuthorityResult {

    private int code;
    private List<FirstMenu> data;

    public int getCode() {
        return code;
    }

    public List<FirstMenu> getData() {
        return data;
    }

    public static class FirstMenu {

        private int action_id;
        private List<SecondMenu> children;

        public int getAction_id() {
            return action_id;
        }

        public List<SecondMenu> getChildren() {
            return children;
        }

        /**
         * SecondMenu declares no members, so its entries carry no readable values.
         */
        public static class SecondMenu {
        }
    }
}
