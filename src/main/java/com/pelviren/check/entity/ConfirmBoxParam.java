/*
 * Carries a login token, a worker id and the package ids for one request. package_ids is a single
 * string, shown in the sample as comma-separated ids such as "1,2", rather than a list.
 */
package com.pelviren.check.entity;

public class ConfirmBoxParam {

    /**
     * login_token : <login_token>
     * worker_id : 1
     * package_ids : 1,2
     */

    private String login_token;
    private int worker_id;
    private String package_ids;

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

    public String getPackage_ids() {
        return package_ids;
    }

    public void setPackage_ids(String package_ids) {
        this.package_ids = package_ids;
    }
}
