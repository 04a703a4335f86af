/*
 * Binds a ProductDetailHQZTFragment to its layout when ButterKnife injects it, and clears those
 * bindings in reset. inject assigns thirteen view fields, then attaches debounced click listeners
 * that call prdInfoRefrsh, buy and unmask. reset nulls the same thirteen fields. Any required id
 * missing from source stops inject with an error that quotes the field or method description.
 */
package com.fentelor.view.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class ProductDetailHQZTFragment$$ViewInjector<T extends com.fentelor.view.product.ProductDetailHQZTFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields declared as plain View take the found view directly. Typed fields such as
    // insuranceComp go through castView, which checks the type and reports the description on a
    // mismatch.
    view = finder.findRequiredView(source, R.id.insurance_company_type, "field 'insuranceCompType'");
    target.insuranceCompType = view;
    view = finder.findRequiredView(source, R.id.product_detail_sale_expire_date_mark, "field 'expireDateMark'");
    target.expireDateMark = view;
    view = finder.findRequiredView(source, R.id.insurance_company, "field 'insuranceComp'");
    target.insuranceComp = finder.castView(view, R.id.insurance_company, "field 'insuranceComp'");
    view = finder.findRequiredView(source, R.id.guarantee_type_title, "field 'guaranteeTypeTitle'");
    target.guaranteeTypeTitle = finder.castView(view, R.id.guarantee_type_title, "field 'guaranteeTypeTitle'");
    view = finder.findRequiredView(source, R.id.expected_profit, "field 'expectedProfit'");
    target.expectedProfit = finder.castView(view, R.id.expected_profit, "field 'expectedProfit'");
    view = finder.findRequiredView(source, R.id.guarantee_type, "field 'guaranteeType'");
    target.guaranteeType = finder.castView(view, R.id.guarantee_type, "field 'guaranteeType'");
    view = finder.findRequiredView(source, R.id.product_detail_project_cycle, "field 'projectCycle'");
    target.projectCycle = view;
    view = finder.findRequiredView(source, R.id.platform_safeguard, "field 'platFormSafeguard'");
    target.platFormSafeguard = finder.castView(view, R.id.platform_safeguard, "field 'platFormSafeguard'");
    view = finder.findRequiredView(source, R.id.insurance_company_line, "field 'insuranceCompLine'");
    target.insuranceCompLine = view;
    view = finder.findRequiredView(source, R.id.insurance_company_linearlayout, "field 'insuranceCompLayout'");
    target.insuranceCompLayout = view;
    // onCreateView already set detailInfo by findViewById on the same root with the same id, so
    // this assignment yields the same ScrollView.
    view = finder.findRequiredView(source, R.id.product_detail_info, "field 'detailInfo'");
    target.detailInfo = finder.castView(view, R.id.product_detail_info, "field 'detailInfo'");
    view = finder.findRequiredView(source, R.id.project_explain_list, "field 'projectExplainList'");
    target.projectExplainList = finder.castView(view, R.id.project_explain_list, "field 'projectExplainList'");
    view = finder.findRequiredView(source, R.id.product_detail_sale_expire_date_title, "field 'expireDateTitle'");
    target.expireDateTitle = view;
    // The refresh area, buy button and mask get listeners but no field. Each doClick calls the
    // captured final target, not the local view, which is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.product_refresh_click_area, "method 'prdInfoRefrsh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.prdInfoRefrsh();
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_buy, "method 'buy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buy();
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_mask, "method 'unmask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.unmask();
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners set in inject stay on their views and still
   * refer to target.
   */
  @Override public void reset(T target) {
    target.insuranceCompType = null;
    target.expireDateMark = null;
    target.insuranceComp = null;
    target.guaranteeTypeTitle = null;
    target.expectedProfit = null;
    target.guaranteeType = null;
    target.projectCycle = null;
    target.platFormSafeguard = null;
    target.insuranceCompLine = null;
    target.insuranceCompLayout = null;
    target.detailInfo = null;
    target.projectExplainList = null;
    target.expireDateTitle = null;
  }
}
