/*
 * Pairs an int firstId with a list of SecondMenu entries from FuncAuthorityResult.FirstMenu. The
 * only constructor takes both values, so each instance starts with the pair set together.
 */
package com.pelviren.check.entity;

import java.util.List;

public class SecondId {

    /**
     * Package-private, so other classes in this package can read or write it directly, without the
     * accessors.
     */
    int firstId;
    List<FuncAuthorityResult.FirstMenu.SecondMenu> list;

    public int getFirstId() {
        return firstId;
    }

    public void setFirstId(int firstId) {
        this.firstId = firstId;
    }

    public List<FuncAuthorityResult.FirstMenu.SecondMenu> getList() {
        return list;
    }

    public void setList(List<FuncAuthorityResult.FirstMenu.SecondMenu> list) {
        this.list = list;
    }

    public SecondId(int firstId, List<FuncAuthorityResult.FirstMenu.SecondMenu> list) {
        this.firstId = firstId;
        this.list = list;
    }

}
