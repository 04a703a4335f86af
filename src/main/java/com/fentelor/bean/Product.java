/*
 * Holds one investment product as a serializable JavaBean, and each field is read and replaced
 * through its own getter and setter pair. No method computes, validates or links one field to
 * another. Most amounts, rates, counts, dates and yes/no flags are kept as String, so whoever
 * fills the bean does all parsing and formatting; a few counters and totals use int, double,
 * Integer, Date or BigDecimal instead. Fields are independent, so setters can be called in any
 * order. A field never set keeps its default: null for objects, 0 for int and double, and a fixed
 * label for the platform guarantee.
 */
package com.fentelor.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Implementing Serializable means any field added later must also be serializable, or writing an
 * instance fails with NotSerializableException; String, Date, Integer, BigDecimal and the
 * primitives used here all qualify.
 */
public class Product implements Serializable{

	/**
	 * 主键
	 */
	private String Id=null;
	
	/**
	 * 产品类别
	 * 票据类：bills、代销类：agency，私募类：private，权益类：rq
	 */
	private String productCategory=null;
	
	/**
	 * 产品编号
	 */
	private String ProductNo=null;
	
	/**
	 * 产品名称
	 */
	private String ProductName=null;
	
	/**
	 * 投资期限
	 */
	private String Periods=null;
	
	/**
	 * 年化收益率
	 */
	private String AnnualizedYield=null;
	
	/**
	 * 募集金额
	 */
	private String IssueAmount=null;
	
	/**
	 * 发行期数
	 */
	private String IssueOfCopies=null;
	
	/**
	 * 投资单位
	 */
	private String InvestmentUnit=null;
	
	/**
	 * 起投份数
	 */
	private String MinInvestmentCopies=null;
	
	/**
	 * 最大购买份数
	 */
	private String MaxInvestmentCopies=null;
	
	/**
	 * 销售开始时间
	 */
	private String SaleStartTime=null;
	
	/**
	 * 销售结束时间
	 */
	private String SaleEndTime=null;
	
	/**
	 * 票据到期时间
	 */
	private String BillsMaturityDate=null;
	
	/**
	 * 票据编号号码
	 */
	private String BillsNo=null;
	
	/**
	 * 承兑行
	 */
	private String BankAcceptances=null;
	
	/**
	 * 票据金额
	 */
	private String BillsDenomination=null;
	
	/**
	 * 票据成本
	 */
	private String BillsCost=null;
	
	/**
	 * 收票日期
	 */
	private String ReceiveDate=null;
	
	/**
	 * 发行人
	 */
	private String Issuer=null;
	
	/**
	 * 营业执照号码
	 */
	private String BusinessLicenseNo=null;
	
	/**
	 * 募集资金用途
	 */
	private String CapitalPurposes=null;
	
	/**
	 * 开票日期
	 */
	private String TicketDate=null;
	
	/**
	 * 是否整单买卖
	 */
	private String IsEntireSingle=null;
	
	/**
	 * 整单卖出年化收益率
	 */
	private String ESAnnualizedYield=null;
	
	/**
	 * 整单卖出销售起始日期
	 */
	private String ESSaleStartTime=null;
	
	/**
	 * 整单卖出销售结束日期
	 */
	private String ESSaleEndTIme=null;
	
	/**
	 * 票面扫描路径
	 */
	private String ScanItemsPath=null;
	
	/**
	 * 自筹款比例
	 */
	private String OwnFundsRate=null;
	
	/**
	 * 是否推荐
	 */
	private String IsRecommend=null;
	
	/**
	 * 创建人
	 */
	private String CreateUser=null;
	
	/**
	 * 创建时间
	 */
	private String CreateTime=null;
	
	/**
	 * 是否有效
	 */
	private String Status=null;
	
	/**
	 * 审核状态
	 */
	private String AuditStatus=null;
	
	/**
	 * 审核时间
	 */
	private String AuditTime=null;
	
	/**
	 * 是否微信分享
	 */
	private String IsWxShare=null;
	
	/**
	 * 是否是活动
	 */
	private String IsCampaign=null;
	
	/**
	 * 当前时间
	 */
	private Date nowTime;
	
	/**
	 * 期限天数
	 */
	private int orderDay;
	
	/**
	 * 金额
	 */
	private double orderPrice;
	
	/**
	 * 转付后可购买份数
	 */
	private String mayBuyCopies;
	/**
	 * 转付后可购买份数
	 */
	private String mayBuyCopiesInt;
	/**
	 * h5可购买份数
	 */
	private String payCopies;
	/**
	 * 最小可购买份数
	 */
	private String s;
	/**
	 * 实际状态
	 */
	private String pstate;
	
	/**
	 * 1 正常，2 可售完 3 已售罄 4 已满标 5 暂停销售 6 即将到期 7已到期
	 */
	private String pstateCode;
	
	/**
	 * 已售数量
	 */
	private int selledMount;
	
	/**
	 * 发布时间
	 */
	private String publishTime;
	
	/**
	 * Boxed Integer, unlike the int counters, so it stays null until set and getPtDiv can return
	 * null; unboxing that into an int without a check throws NullPointerException.
	 */
	private Integer ptDiv;
	
	/**
	 * A second String next to SaleStartTime; neither setter touches the other field, so the two
	 * can disagree unless the caller sets both.
	 */
	private String saleStartTimeStr;
	
	/**
	 * Independent of SaleEndTime in the same way: setting one leaves the other at its old value or
	 * null.
	 */
	private String saleEndTimeStr;
	
	/**
	 * Not derived from BillsMaturityDate; both are plain Strings filled separately by the caller.
	 */
	private String billsMaturityDateStr;
	
	/**
	 * Stored as a free-form String like the other dates; no format is checked on set.
	 */
	private String billRepaymentDate;
	/**
	 * 出售百分比
	 */
	private int selledPercent;
	
	/**
	 * 保障模式
	 */
	private String GuaranteeMode;
	
	/**
	 * 补贴（X%）；
	 */
	private String Subsidies;
	
	/**
	 * 平台垫款
	 */
	private String platFromGuarantee="风险准备金";
	
	/**
	 * 补贴率
	 */
	private String SubsidyRate;
	
	/**
	 * 产品等级
	 */
	private String ProductDegment;
	
	/**
	 * 担保类型
	 */
	private String GuaranteeType;
	
	/**
	 * 担保机构
	 */
	private String GuaranteeCorporation;
	
	/**
	 * 保险公司
	 */
	private String InsuranceCompany;
	
	/**
	 * 出售百分比
	 */
	private String selledPercentStr;
	/**
	 * 固定收益 (计算方法：每份收益乘以可买份数)
	 */
	private BigDecimal fixedIncome;
	/**
	 * 票据面额
	 */
	private String billsDenominationStr;
	/**
	 * Like most accessors here it returns the field as stored, null if never set, with no
	 * formatting.
	 */
	public String getSubsidies() {
		return Subsidies;
	}

	/**
	 * Assigns without this. because the field name differs from the parameter only by letter case;
	 * renaming the parameter to Subsidies would turn this into a self-assignment that silently
	 * leaves the field unchanged.
	 */
	public void setSubsidies(String subsidies) {
		Subsidies = subsidies;
	}

	public String getSubsidyRate() {
		return SubsidyRate;
	}

	/**
	 * The rate is kept as text, so no number format or range is checked; a caller doing arithmetic
	 * must parse it and handle null.
	 */
	public void setSubsidyRate(String subsidyRate) {
		SubsidyRate = subsidyRate;
	}

	public String getProductDegment() {
		return ProductDegment;
	}

	public void setProductDegment(String productDegment) {
		ProductDegment = productDegment;
	}

	public String getGuaranteeType() {
		return GuaranteeType;
	}

	public void setGuaranteeType(String guaranteeType) {
		GuaranteeType = guaranteeType;
	}

	public String getGuaranteeCorporation() {
		return GuaranteeCorporation;
	}

	public void setGuaranteeCorporation(String guaranteeCorporation) {
		GuaranteeCorporation = guaranteeCorporation;
	}

	public String getInsuranceCompany() {
		return InsuranceCompany;
	}

	public void setInsuranceCompany(String insuranceCompany) {
		InsuranceCompany = insuranceCompany;
	}

	/**
	 * The JavaBeans property read here is named id, taken from the getter, even though the field
	 * is spelled Id.
	 */
	public String getId() {
		return Id;
	}

	/**
	 * Same case-only naming as the other capitalised fields: the field Id and the parameter id are
	 * distinct names.
	 */
	public void setId(String id) {
		Id = id;
	}

	public String getProductCategory() {
		return productCategory;
	}

	/**
	 * Any string is accepted; the category codes noted on the field are not enforced, so code
	 * comparing categories must also handle other values and null.
	 */
	public void setProductCategory(String productCategory) {
		this.productCategory = productCategory;
	}

	public String getProductNo() {
		return ProductNo;
	}

	public void setProductNo(String productNo) {
		ProductNo = productNo;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getPeriods() {
		return Periods;
	}

	public void setPeriods(String periods) {
		Periods = periods;
	}

	public String getAnnualizedYield() {
		return AnnualizedYield;
	}

	/**
	 * Yield is text, not a number: "8.5" and "8.50" are different strings, so compare parsed
	 * values rather than strings.
	 */
	public void setAnnualizedYield(String annualizedYield) {
		AnnualizedYield = annualizedYield;
	}

	public String getIssueAmount() {
		return IssueAmount;
	}

	public void setIssueAmount(String issueAmount) {
		IssueAmount = issueAmount;
	}

	public String getIssueOfCopies() {
		return IssueOfCopies;
	}

	public void setIssueOfCopies(String issueOfCopies) {
		IssueOfCopies = issueOfCopies;
	}

	public String getInvestmentUnit() {
		return InvestmentUnit;
	}

	public void setInvestmentUnit(String investmentUnit) {
		InvestmentUnit = investmentUnit;
	}

	public String getMinInvestmentCopies() {
		return MinInvestmentCopies;
	}

	/**
	 * Stored independently of MaxInvestmentCopies; this class does not compare the two values.
	 */
	public void setMinInvestmentCopies(String minInvestmentCopies) {
		MinInvestmentCopies = minInvestmentCopies;
	}

	public String getMaxInvestmentCopies() {
		return MaxInvestmentCopies;
	}

	public void setMaxInvestmentCopies(String maxInvestmentCopies) {
		MaxInvestmentCopies = maxInvestmentCopies;
	}

	public String getSaleStartTime() {
		return SaleStartTime;
	}

	/**
	 * Replaces only SaleStartTime; saleStartTimeStr keeps whatever it held before.
	 */
	public void setSaleStartTime(String saleStartTime) {
		SaleStartTime = saleStartTime;
	}

	public String getSaleEndTime() {
		return SaleEndTime;
	}

	public void setSaleEndTime(String saleEndTime) {
		SaleEndTime = saleEndTime;
	}

	public String getBillsMaturityDate() {
		return BillsMaturityDate;
	}

	public void setBillsMaturityDate(String billsMaturityDate) {
		BillsMaturityDate = billsMaturityDate;
	}

	public String getBillsNo() {
		return BillsNo;
	}

	public void setBillsNo(String billsNo) {
		BillsNo = billsNo;
	}

	public String getBankAcceptances() {
		return BankAcceptances;
	}

	public void setBankAcceptances(String bankAcceptances) {
		BankAcceptances = bankAcceptances;
	}

	public String getBillsDenomination() {
		return BillsDenomination;
	}

	public void setBillsDenomination(String billsDenomination) {
		BillsDenomination = billsDenomination;
	}

	public String getBillsCost() {
		return BillsCost;
	}

	public void setBillsCost(String billsCost) {
		BillsCost = billsCost;
	}

	public String getReceiveDate() {
		return ReceiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		ReceiveDate = receiveDate;
	}

	public String getIssuer() {
		return Issuer;
	}

	public void setIssuer(String issuer) {
		Issuer = issuer;
	}

	public String getBusinessLicenseNo() {
		return BusinessLicenseNo;
	}

	public void setBusinessLicenseNo(String businessLicenseNo) {
		BusinessLicenseNo = businessLicenseNo;
	}

	public String getCapitalPurposes() {
		return CapitalPurposes;
	}

	public void setCapitalPurposes(String capitalPurposes) {
		CapitalPurposes = capitalPurposes;
	}

	public String getTicketDate() {
		return TicketDate;
	}

	public void setTicketDate(String ticketDate) {
		TicketDate = ticketDate;
	}

	/**
	 * Yes/no flags such as this one, IsRecommend, IsWxShare and IsCampaign are Strings, so null,
	 * empty and any code value are all possible; comparing a constant with equals against the
	 * getter result avoids a NullPointerException on null.
	 */
	public String getIsEntireSingle() {
		return IsEntireSingle;
	}

	public void setIsEntireSingle(String isEntireSingle) {
		IsEntireSingle = isEntireSingle;
	}

	public String getESAnnualizedYield() {
		return ESAnnualizedYield;
	}

	public void setESAnnualizedYield(String eSAnnualizedYield) {
		ESAnnualizedYield = eSAnnualizedYield;
	}

	public String getESSaleStartTime() {
		return ESSaleStartTime;
	}

	public void setESSaleStartTime(String eSSaleStartTime) {
		ESSaleStartTime = eSSaleStartTime;
	}

	/**
	 * The getter keeps the spelling TIme, and bean introspection derives the property name
	 * ESSaleEndTIme from it, since names starting with two capitals are not lowercased; anything
	 * mapping by property name must use that exact spelling.
	 */
	public String getESSaleEndTIme() {
		return ESSaleEndTIme;
	}

	public void setESSaleEndTIme(String eSSaleEndTIme) {
		ESSaleEndTIme = eSSaleEndTIme;
	}

	public String getScanItemsPath() {
		return ScanItemsPath;
	}

	public void setScanItemsPath(String scanItemsPath) {
		ScanItemsPath = scanItemsPath;
	}

	public String getOwnFundsRate() {
		return OwnFundsRate;
	}

	public void setOwnFundsRate(String ownFundsRate) {
		OwnFundsRate = ownFundsRate;
	}

	public String getIsRecommend() {
		return IsRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		IsRecommend = isRecommend;
	}

	public String getCreateUser() {
		return CreateUser;
	}

	public void setCreateUser(String createUser) {
		CreateUser = createUser;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getAuditStatus() {
		return AuditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		AuditStatus = auditStatus;
	}

	public String getAuditTime() {
		return AuditTime;
	}

	public void setAuditTime(String auditTime) {
		AuditTime = auditTime;
	}

	public String getIsWxShare() {
		return IsWxShare;
	}

	public void setIsWxShare(String isWxShare) {
		IsWxShare = isWxShare;
	}

	public String getIsCampaign() {
		return IsCampaign;
	}

	public void setIsCampaign(String isCampaign) {
		IsCampaign = isCampaign;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this bean's
	 * value.
	 */
	public Date getNowTime() {
		return nowTime;
	}

	public void setNowTime(Date nowTime) {
		this.nowTime = nowTime;
	}

	/**
	 * Defaults to 0, so a product whose day count was never set cannot be told apart from one set
	 * to zero.
	 */
	public int getOrderDay() {
		return orderDay;
	}

	public void setOrderDay(int orderDay) {
		this.orderDay = orderDay;
	}

	/**
	 * Held as double, so sums of amounts can carry binary rounding, for example 0.1 + 0.2 yields
	 * 0.30000000000000004; fixedIncome uses BigDecimal instead.
	 */
	public double getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(double orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getMayBuyCopies() {
		return mayBuyCopies;
	}

	public void setMayBuyCopies(String mayBuyCopies) {
		this.mayBuyCopies = mayBuyCopies;
	}

	public String getPayCopies() {
		return payCopies;
	}

	public void setPayCopies(String payCopies) {
		this.payCopies = payCopies;
	}

	public String getS() {
		return s;
	}

	public void setS(String s) {
		this.s = s;
	}

	public String getPstate() {
		return pstate;
	}

	public void setPstate(String pstate) {
		this.pstate = pstate;
	}

	/**
	 * Any string is accepted: the 1 to 7 codes on the field are not checked, and pstate is not
	 * updated to match, so the caller must set both together.
	 */
	public String getPstateCode() {
		return pstateCode;
	}

	public void setPstateCode(String pstateCode) {
		this.pstateCode = pstateCode;
	}

	/**
	 * Defaults to 0 and is not tied to IssueOfCopies or selledPercent; each is set separately.
	 */
	public int getSelledMount() {
		return selledMount;
	}

	public void setSelledMount(int selledMount) {
		this.selledMount = selledMount;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	/**
	 * Held as a String like mayBuyCopies; the two are set independently and nothing here keeps
	 * them equal.
	 */
	public String getMayBuyCopiesInt() {
		return mayBuyCopiesInt;
	}

	public void setMayBuyCopiesInt(String mayBuyCopiesInt) {
		this.mayBuyCopiesInt = mayBuyCopiesInt;
	}

	public Integer getPtDiv() {
		return ptDiv;
	}

	public void setPtDiv(Integer ptDiv) {
		this.ptDiv = ptDiv;
	}

	public String getSaleStartTimeStr() {
		return saleStartTimeStr;
	}

	public void setSaleStartTimeStr(String saleStartTimeStr) {
		this.saleStartTimeStr = saleStartTimeStr;
	}

	public String getSaleEndTimeStr() {
		return saleEndTimeStr;
	}

	public void setSaleEndTimeStr(String saleEndTimeStr) {
		this.saleEndTimeStr = saleEndTimeStr;
	}

	public String getBillsMaturityDateStr() {
		return billsMaturityDateStr;
	}

	public void setBillsMaturityDateStr(String billsMaturityDateStr) {
		this.billsMaturityDateStr = billsMaturityDateStr;
	}

	public String getBillRepaymentDate() {
		return billRepaymentDate;
	}

	public void setBillRepaymentDate(String billRepaymentDate) {
		this.billRepaymentDate = billRepaymentDate;
	}

	/**
	 * Holds whole percentages only; selledPercentStr is not derived from it, so setting 45 here
	 * leaves selledPercentStr null until it is set itself.
	 */
	public int getSelledPercent() {
		return selledPercent;
	}

	public void setSelledPercent(int selledPercent) {
		this.selledPercent = selledPercent;
	}

	public String getGuaranteeMode() {
		return GuaranteeMode;
	}

	public void setGuaranteeMode(String guaranteeMode) {
		GuaranteeMode = guaranteeMode;
	}

	/**
	 * Returns the preset label 风险准备金 until setPlatFromGuarantee replaces it; the default is
	 * applied once at construction, so setting null afterwards clears it.
	 */
	public String getPlatFromGuarantee() {
		return platFromGuarantee;
	}

	public void setPlatFromGuarantee(String platFromGuarantee) {
		this.platFromGuarantee = platFromGuarantee;
	}

	public String getSelledPercentStr() {
		return selledPercentStr;
	}

	public void setSelledPercentStr(String selledPercentStr) {
		this.selledPercentStr = selledPercentStr;
	}

	/**
	 * Returns whatever BigDecimal was last set, or null; the per-copy income times buyable copies
	 * formula named on the field is not computed in this class.
	 */
	public BigDecimal getFixedIncome() {
		return fixedIncome;
	}

	public void setFixedIncome(BigDecimal fixedIncome) {
		this.fixedIncome = fixedIncome;
	}

	/**
	 * A separate String from BillsDenomination; setting one does not update the other.
	 */
	public String getBillsDenominationStr() {
		return billsDenominationStr;
	}

	public void setBillsDenominationStr(String billsDenominationStr) {
		this.billsDenominationStr = billsDenominationStr;
	}
	
	
}
