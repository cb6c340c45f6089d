/*
 * Keeps a code and step string pair, both set through setters after a no-argument construction.
 */
package com.pelviren.check.entity;

public class StepHistoryBean {

    private String code;
    private String step;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
