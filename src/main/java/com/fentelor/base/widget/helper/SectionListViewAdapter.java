/*
 * Flattens several adapters into one list, each preceded by a header row taken from an
 * ArrayAdapter of titles. getItem, isEnabled and getView share one walk: position 0 of a section
 * is its header, 1..count map to that adapter's rows at position - 1, and otherwise the section's
 * count plus one is subtracted before moving on. addSection keeps titles and adapters aligned by
 * index.
 */
package com.fentelor.base.widget.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表：每组为标题行(布局的根为TextView)加该组适配器的各行
 */
public class SectionListViewAdapter extends BaseAdapter {

	private static final int TYPE_SECTION_HEADER = 0;
	private static final int TYPE_ITEM = 1;

	private final List<Adapter> sections = new ArrayList<Adapter>();
	/** 各组的标题 */
	private final ArrayAdapter<String> headers;

	public SectionListViewAdapter(Context context, int headerResId) {
		headers = new ArrayAdapter<String>(context, headerResId);
	}

	public void addSection(String section, Adapter adapter) {
		headers.add(section);
		sections.add(adapter);
	}

	public void clearSection() {
		headers.clear();
		sections.clear();
	}

	/**
	 * 标题行为标题文字，其他为所在组适配器的项目
	 */
	@Override
	public Object getItem(int position) {
		for (int i = 0; i < sections.size(); i++) {
			Adapter adapter = sections.get(i);
			if (position == 0) {
				return headers.getItem(i);
			}
			if (position <= adapter.getCount()) {
				return adapter.getItem(position - 1);
			}
			// With sections of 2 and 3 rows, position 4 passes the first section's 0..2, becomes
			// 1, and returns the second section's first item.
			position -= adapter.getCount() + 1;
		}
		// Positions past the end give null.
		return null;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (Adapter adapter : sections) {
			count += adapter.getCount() + 1;
		}
		return count;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Headers and items get separate types so that a recycled convertView of one kind is never
		// passed to the other's getView.
		return isEnabled(position) ? TYPE_ITEM : TYPE_SECTION_HEADER;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * 标题行不可点击
	 */
	@Override
	public boolean isEnabled(int position) {
		for (Adapter adapter : sections) {
			if (position == 0) {
				return false;
			}
			if (position <= adapter.getCount()) {
				return true;
			}
			position -= adapter.getCount() + 1;
		}
		return false;
	}

	@Override
	public long getItemId(int position) {
		// Ids are only the flattened positions, so they shift when a section is added.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionIndex = 0;
		for (Adapter adapter : sections) {
			if (position == 0) {
				return headers.getView(sectionIndex, convertView, parent);
			}
			if (position <= adapter.getCount()) {
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= adapter.getCount() + 1;
			sectionIndex++;
		}
		return null;
	}
}
