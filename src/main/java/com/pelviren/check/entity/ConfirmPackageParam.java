/*
 * Carries a login token, a worker id and a list of package entries that reuse
 * PackageResult.PackageInfo. Unlike the single id string in ConfirmBoxParam, packages is a real
 * list; the sample gives each entry an id and a finished_count written as a quoted string such as
 * "800".
 */
package com.pelviren.check.entity;

import java.util.List;

public class ConfirmPackageParam {

    /**
     * login_token : <login_token>
     * worker_id : 1
     * packages : [{"id":1,"finished_count":"800"},{"id":2,"finished_count":"1000"}]
     */

    private String login_token;
    private int worker_id;
    private List<PackageResult.PackageInfo> packages;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public int getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(int worker_id) {
        this.worker_id = worker_id;
    }

    public List<PackageResult.PackageInfo> getPackages() {
        return packages;
    }

    public void setPackages(List<PackageResult.PackageInfo> packages) {
        this.packages = packages;
    }
}
