/*
 * Carries one bank's id, name, code and icon as nullable Strings, read and written only through
 * plain getters and setters.
 */
package com.fentelor.bean;

import java.io.Serializable;

/**
 * 银行卡信息Bean
 *
 */
public class Bbank implements Serializable
{
    
    /**id*/
    private String iD = null;
    
    /**银行名称*/
    private String bank = null;
    
    /**银行编号*/
    private String bankCode = null;
    
    /**银行图标*/
    private String bankIcon = null;

    /**
     * java.beans.Introspector names this property "ID", because both leading letters are upper
     * case; it does not become "iD" or "id".
     */
    public String getID()
    {
        return iD;
    }

    public String getBank()
    {
        return bank;
    }


    public String getBankCode()
    {
        return bankCode;
    }

    public String getBankIcon()
    {
        return bankIcon;
    }

    public void setID(String ID)
    {
        iD = ID;
    }

    public void setBank(String Bank)
    {
        bank = Bank;
    }

    public void setBankCode(String BankCode)
    {
        bankCode = BankCode;
    }

    public void setBankIcon(String bankIcon)
    {
        this.bankIcon = bankIcon;
    }

}
