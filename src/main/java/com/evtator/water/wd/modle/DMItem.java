/*
 * Holds one selectable option from a platform's config list as plain public fields with matching
 * accessors. Every value is stored exactly as set or deserialized; nothing is parsed, checked or
 * computed here.
 */
package com.evtator.water.wd.modle;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape; adding, removing or
 * retyping a field breaks reading instances serialized earlier.
 */
public class DMItem implements Serializable {

    /**
     * amt through finalFee_pri, and later minAmt and rebate, are Strings, so any comparison or
     * arithmetic on them needs parsing by the caller, including handling of null.
     */
    public String amt;
    public String displayRb;
    public String fee;
    public String feeDeduct;
    public String finalFee_pri;
    public long id;
    public boolean isSelect;

    /**
     * hasFee_pri is declared below its accessors; the field and isHasFee_pri and setHasFee_pri all
     * read and write the same value.
     */
    public boolean isHasFee_pri() {
        return hasFee_pri;
    }

    public void setHasFee_pri(boolean hasFee_pri) {
        this.hasFee_pri = hasFee_pri;
    }

    public boolean hasFee_pri;
    public String minAmt;
    /**
     * pf and platform are separate ints, and nothing here keeps them related.
     */
    public int pf;
    public int platform;
    public int privilege;
    public String rebate;
    public String title;

    public String getAmt() {
        return amt;
    }

    public String getDisplayRb() {
        return displayRb;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeDeduct() {
        return feeDeduct;
    }

    public String getFinalFee_pri() {
        return finalFee_pri;
    }

    public long getId() {
        return id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getMinAmt() {
        return minAmt;
    }

    public int getPf() {
        return pf;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPrivilege() {
        return privilege;
    }

    public String getRebate() {
        return rebate;
    }

    public String getTitle() {
        return title;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setDisplayRb(String displayRb) {
        this.displayRb = displayRb;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeDeduct(String feeDeduct) {
        this.feeDeduct = feeDeduct;
    }

    public void setFinalFee_pri(String finalFee_pri) {
        this.finalFee_pri = finalFee_pri;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setMinAmt(String minAmt) {
        this.minAmt = minAmt;
    }

    public void setPf(int pf) {
        this.pf = pf;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
