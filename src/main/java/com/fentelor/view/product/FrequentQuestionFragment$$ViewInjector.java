/*
 * Binds the frequent-question fragment's views. inject looks up each required view in source by id
 * and casts it into the matching target field. For the four tab labels it also attaches a
 * debounced click listener that calls the target method of the same name. reset nulls every field
 * that inject set.
 */
package com.fentelor.view.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class FrequentQuestionFragment$$ViewInjector<T extends com.fentelor.view.product.FrequentQuestionFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails when the id is missing from source, and the description string
      // names the field in that failure, so the layout must contain every id listed here.
      view = finder.findRequiredView(source, R.id.questions, "field 'questions'");
      target.questions = finder.castView(view, R.id.questions, "field 'questions'");
      view = finder.findRequiredView(source, R.id.risk_manager, "field 'riskManager' and method 'riskManager'");
      target.riskManager = finder.castView(view, R.id.risk_manager, "field 'riskManager'");
      // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double
      // tap on a tab moves the pager only once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.riskManager();
          }
        });
      view = finder.findRequiredView(source, R.id.buy, "field 'buy' and method 'buy'");
      target.buy = finder.castView(view, R.id.buy, "field 'buy'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.buy();
          }
        });
      view = finder.findRequiredView(source, R.id.redeem, "field 'redeem' and method 'redeem'");
      target.redeem = finder.castView(view, R.id.redeem, "field 'redeem'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.redeem();
          }
        });
      // The cursor gets a field but no listener; it is only moved by the fragment's translate
      // animation.
      view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
      target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
      view = finder.findRequiredView(source, R.id.risk, "field 'risk' and method 'risk'");
      target.risk = finder.castView(view, R.id.risk, "field 'risk'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.risk();
          }
        });
    }
    /**
     * This runs when the views are discarded, so the fragment keeps no references to views that
     * are no longer attached.
     */
    @Override public void reset(T target) {
      target.questions = null;
      target.riskManager = null;
      target.buy = null;
      target.redeem = null;
      target.cursor = null;
      target.risk = null;
    }
  }
