/*
 * Holds the quick-payment limits for one bank, linking a record id to a bank id and a bank code
 * and keeping three limit amounts. Every field is a String that starts null. Setters store what
 * they are given with no check or conversion, so callers parse the limits before doing any
 * arithmetic.
 */
package com.fentelor.bean;

import java.io.Serializable;

/**
 * 快捷支付银行卡限额信息Bean
 *
 */
public class BbankQuickSet implements Serializable
{
    
    private String id = null;
    
    /**bank-id*/
    private String bankId = null;
    
    /**银行编号*/
    private String bankCode = null;
    
    /**单笔限额*/
    private String firstMoney = null;
    
    /**单日限额*/
    private String signMoney = null;
    
    /**单月限额*/
    private String dayMoney = null;
    
    public String getId()
    {
        return id;
    }
    public void setId(String Id)
    {
        id = Id;
    }
    public String getBankId()
    {
        return bankId;
    }
    public void setBankId(String BankId)
    {
        bankId = BankId;
    }
    /**
     * As text these limits compare character by character, so "9000" sorts after "50000"; convert
     * them with new BigDecimal(...) before testing an amount against them.
     */
    public String getFirstMoney()
    {
        return firstMoney;
    }
    public void setFirstMoney(String firstMoney)
    {
        this.firstMoney = firstMoney;
    }
    public String getBankCode()
    {
        return bankCode;
    }
    public void setBankCode(String BankCode)
    {
        bankCode = BankCode;
    }
    public String getSignMoney()
    {
        return signMoney;
    }
    public void setSignMoney(String SignMoney)
    {
        signMoney = SignMoney;
    }
    public String getDayMoney()
    {
        return dayMoney;
    }
    public void setDayMoney(String DayMoney)
    {
        dayMoney = DayMoney;
    }      
    
}
