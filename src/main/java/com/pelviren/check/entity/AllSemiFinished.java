/*
 * Holds one semi-finished item record, with a getter and a setter for each field and value-based
 * equality. equals and hashCode use the same eight fields, so two instances that match in every
 * field act as one key in hashed collections. Changing a field after an instance has been put into
 * such a collection changes its hash.
 */
package com.pelviren.check.entity;

public class AllSemiFinished {

    /**
     * code : CP017
     * count :
     * type : 产品
     * wh_id : 10
     * step_id : 21
     * status : 1
     * step_name : 计中档尺
     * do_count : 0
     */

    private String code;
    private String type;
    private int wh_id;
    private int step_id;
    private int status;
    private int count;
    private int do_count;
    private String step_name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWh_id() {
        return wh_id;
    }

    public void setWh_id(int wh_id) {
        this.wh_id = wh_id;
    }

    public int getStep_id() {
        return step_id;
    }

    public void setStep_id(int step_id) {
        this.step_id = step_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDo_count() {
        return do_count;
    }

    public void setDo_count(int do_count) {
        this.do_count = do_count;
    }

    public String getStep_name() {
        return step_name;
    }

    public void setStep_name(String step_name) {
        this.step_name = step_name;
    }

    /**
     * Compares the five int fields first and then the three strings; two null strings count as
     * equal, and null never equals a non-null string.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AllSemiFinished that = (AllSemiFinished) o;

        if (wh_id != that.wh_id) return false;
        if (step_id != that.step_id) return false;
        if (status != that.status) return false;
        if (count != that.count) return false;
        if (do_count != that.do_count) return false;
        if (code != null ? !code.equals(that.code) : that.code != null)
            return false;
        if (type != null ? !type.equals(that.type) : that.type != null)
            return false;
        return step_name != null ? step_name.equals(that.step_name) : that.step_name == null;

    }

    @Override
    public int hashCode() {
        // Null strings contribute 0. With wh_id 10, step_id 21, status 1 and every other field 0
        // or null, the running result goes 0, 0, 10, 331, 10262, 318122, 9861782, 305715242.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + wh_id;
        result = 31 * result + step_id;
        result = 31 * result + status;
        result = 31 * result + count;
        result = 31 * result + do_count;
        result = 31 * result + (step_name != null ? step_name.hashCode() : 0);
        return result;
    }
}
