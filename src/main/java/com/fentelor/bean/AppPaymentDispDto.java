/*
 * Holds the figures an investment payment screen shows: the amount put in, the expected return and
 * the available balance, plus the purchase method, a coupon-use flag, the product rate and a date.
 * Money values are BigDecimal, while the rate and the date are plain Strings that callers format
 * or parse themselves. No field has a default or any check, so each one reads null until its
 * setter runs.
 */
package com.fentelor.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable with no declared serialVersionUID, so the runtime derives one from the
 * class shape; adding or removing a member changes that value.
 */
public class AppPaymentDispDto implements Serializable{
    /** 投资金额*/
    private BigDecimal inverstAmount;
    
    /** 投资收益*/
    private BigDecimal benfitsAmount;
    
    /** 购买方式 */
    private String accountType;
    
    /** 是否使用加息券 0-不使用 1-使用 */
    private String useDcoupon;

    /** 账户可用余额 */
    private BigDecimal balanceAmount;

    /**产品利率*/
    private String annualYelid;
    
    /**产品滚标日*/
    private String billmulitaryDate;

    /**
     * Compare these BigDecimal amounts with compareTo, because equals also checks scale: 100.0 and
     * 100.00 are not equal under equals.
     */
    public BigDecimal getInverstAmount() {
        return inverstAmount;
    }

    public void setInverstAmount(BigDecimal inverstAmount) {
        this.inverstAmount = inverstAmount;
    }

    public BigDecimal getBenfitsAmount() {
        return benfitsAmount;
    }

    public void setBenfitsAmount(BigDecimal benfitsAmount) {
        this.benfitsAmount = benfitsAmount;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getUseDcoupon() {
        return useDcoupon;
    }

    public void setUseDcoupon(String useDcoupon) {
        this.useDcoupon = useDcoupon;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getAnnualYelid() {
        return annualYelid;
    }

    public void setAnnualYelid(String annualYelid) {
        this.annualYelid = annualYelid;
    }

    public String getBillmulitaryDate() {
        return billmulitaryDate;
    }

    public void setBillmulitaryDate(String billmulitaryDate) {
        this.billmulitaryDate = billmulitaryDate;
    }
    
}
