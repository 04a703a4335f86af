/*
 * Carries one customer's earnings figures for display: principal, purchase amount, creation time,
 * yesterday's and total returns, a percentage, a maturity date, earned money, a combined total and
 * an expected rate. The four-argument constructor fills only the principal, creation time,
 * purchase amount and yesterday's return; the other fields are left to setters. The no-argument
 * constructor leaves every field unset. BigDecimal fields start null, while percent is a primitive
 * double that starts at 0.0.
 */
package com.fentelor.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class EarningsRecord implements Serializable {
    /**
     * No constructor sets the customer key, so it stays null until setCid is called.
     */
    private String cid ;
    /**本金*/
    private BigDecimal amount ;
    /**创时间*/
    private String createTime ;
    /**购买方式（针对购买记录）（余额可用余额）*/
    private BigDecimal money ;
    /**昨日收益*/
    private BigDecimal yesterdaycaclProfit ;
    /**活期余额收益总额*/
    private BigDecimal balanceProfit ;
    /**预计收益总额（活期余额收益总额+P2P应计利息）*/
    private BigDecimal caclProfit ;
    
    /**
     * A primitive double, so it reads 0.0 when unset and cannot be told apart from a real zero;
     * nothing here fixes whether it holds a fraction or a whole percentage.
     */
    private double percent;
    
    private String billsMaturityDate ;
    
    private BigDecimal earningsMoney ;
    
    /**昨日活期余额收益总额*/
    private BigDecimal yesterdayBalanceProfit ;
    /**波波币总金额，波波币本金和收益的总和*/
    private BigDecimal totalAmount ;
    /** 预期年化收益*/
    private String profitRate;
    
    public String getCid() {
        return cid;
    }
    public void setCid(String cid) {
        this.cid = cid;
    }
    public BigDecimal getAmount() {
        return amount;
    }
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public BigDecimal getBalanceProfit() {
        return balanceProfit;
    }
    public void setBalanceProfit(BigDecimal balanceProfit) {
        this.balanceProfit = balanceProfit;
    }
    public BigDecimal getCaclProfit() {
        return caclProfit;
    }
    public void setCaclProfit(BigDecimal caclProfit) {
        this.caclProfit = caclProfit;
    }
    public BigDecimal getMoney() {
        return money;
    }
    public void setMoney(BigDecimal money) {
        this.money = money;
    }
    public BigDecimal getYesterdayBalanceProfit() {
        return yesterdayBalanceProfit;
    }
    public void setYesterdayBalanceProfit(BigDecimal yesterdayBalanceProfit) {
        this.yesterdayBalanceProfit = yesterdayBalanceProfit;
    }
    public BigDecimal getYesterdaycaclProfit() {
        return yesterdaycaclProfit;
    }
    public void setYesterdaycaclProfit(BigDecimal yesterdaycaclProfit) {
        this.yesterdaycaclProfit = yesterdaycaclProfit;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public String getBillsMaturityDate() {
        return billsMaturityDate;
    }

    public void setBillsMaturityDate(String billsMaturityDate) {
        this.billsMaturityDate = billsMaturityDate;
    }

    public BigDecimal getEarningsMoney() {
        return earningsMoney;
    }

    public void setEarningsMoney(BigDecimal earningsMoney) {
        this.earningsMoney = earningsMoney;
    }

    /**
     * Arguments go in the order amount, createTime, money, yesterdaycaclProfit; amount, money and
     * yesterdaycaclProfit are all BigDecimal, so swapping any two of them still compiles.
     */
    public EarningsRecord(BigDecimal amount, String createTime, BigDecimal money, BigDecimal yesterdaycaclProfit) {
        this.amount = amount;
        this.createTime = createTime;
        this.money = money;
        this.yesterdaycaclProfit = yesterdaycaclProfit;
    }

    /**
     * Required once the four-argument constructor exists, because Java then supplies no implicit
     * no-argument constructor; tools that build instances by reflection with no arguments depend
     * on it.
     */
    public EarningsRecord() {
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }
    
}
