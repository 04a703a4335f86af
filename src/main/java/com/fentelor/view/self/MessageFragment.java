/*
 * Shows the user's messages in a pull-to-refresh list fed by CustomerMessageLogic, using the token
 * stored under "authorityToken". pageNo and isLast track paging: pulling down restarts at page 0,
 * and pulling up asks for the next page until a short page marks the end. Each request reports to
 * its own inner callback: the list callback fills mData and closes the refresh indicator, the
 * detail callback opens a message dialog, and the delete callback reloads from page 0. MyAdapter
 * renders the rows of mData directly.
 */
package com.fentelor.view.self;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshBase;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.customer.CustomerMessageLogic;
import com.fentelor.view.comm.MessageDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The user's messages, 10 a page. A tap shows one, a long press deletes it after a confirmation.
 */
public class MessageFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	PullToRefreshListView messageList;
	/**
	 * Raw message objects shared by the adapter and the list callback; the adapter reads them by
	 * position.
	 */
	private final List<JSONObject> mData = new ArrayList<JSONObject>();
	private MyAdapter adapter;
	private final CustomerMessageLogic logic = new CustomerMessageLogic();
	/**
	 * Zero-based page index; it is sent as text and read again by the callback to decide between
	 * replacing and appending.
	 */
	int pageNo = 0;
	/**
	 * Set by the list callback once a page comes back short or empty, and cleared by pulling down.
	 */
	boolean isLast = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_message, container, false);
		messageList = (PullToRefreshListView) rootView.findViewById(R.id.message_list);
		adapter = new MyAdapter();
		// The adapter exists before the first load, so the callback can always notify it.
		messageList.setAdapter(adapter);
		messageList.setOnRefreshListener(this);
		// Click listeners go on the inner ListView, whose positions include the refresh header.
		messageList.getRefreshableView().setOnItemClickListener(this);
		messageList.getRefreshableView().setOnItemLongClickListener(this);
		// Each time the view is created, the first page is requested from pageNo's current value.
		loadMessages();
		return rootView;
	}

	private void loadMessages() {
		// With no stored token, an empty string is sent.
		logic.getMessageList(new GetMessageListCallBack(), Storage.get("authorityToken", ""), String.valueOf(pageNo));
	}

	/**
	 * A null callback gives a plain informational dialog, as used for message details.
	 */
	private void showDialog(String text, MessageDialogFragment.ConfirmCallback callback) {
		MessageDialogFragment dialog = new MessageDialogFragment();
		Bundle args = new Bundle();
		args.putString("message", text);
		dialog.setArguments(args);
		dialog.setConfirmCallback(callback);
		dialog.show(getActivity().getSupportFragmentManager(), "df");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition skips the list's header rows, whose item is null.
		JSONObject message = (JSONObject) parent.getItemAtPosition(position);
		if (message != null) {
			// optString gives "" when the message has no id.
			logic.toDetails(new MessageDetailCallBack(), Storage.get("authorityToken", ""), message.optString("id"));
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// final so the confirm callback below can read the message.
		final JSONObject message = (JSONObject) parent.getItemAtPosition(position);
		if (message == null) {
			// Returning false leaves a press on a header row unconsumed.
			return false;
		}
		showDialog("确定删除该消息吗？", new MessageDialogFragment.ConfirmCallback() {
			@Override
			public void onConfirmOk() {
				// The delete request is sent only after the user confirms.
				logic.delete(new DeleteMessageCallBack(), Storage.get("authorityToken", ""), message.optString("id"));
			}
		});
		// Consuming the long press keeps a normal click from following it.
		return true;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting both fields makes the callback clear mData and accept further pages again.
		pageNo = 0;
		isLast = false;
		loadMessages();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!isLast) {
			// pageNo is raised before the request, so the callback sees the new page and appends.
			pageNo++;
			loadMessages();
		} else {
			// Past the last page nothing is sent; the indicator closes once this call returns.
			messageList.post(new Runnable() {
				@Override
				public void run() {
					messageList.onRefreshComplete();
				}
			});
		}
	}

	public class GetMessageListCallBack extends AbstractCallbackHandler {

		public GetMessageListCallBack() {
			// getActivity is read at construction, so a callback is only built while attached.
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			// The base handler runs first, before this class reads the reply.
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				List<JSONObject> messages = ResponseData.getAttrDataList(jsonObject, "messageList");
				// The first page replaces the list, later pages append to it.
				if (pageNo == 0) {
					mData.clear();
				}
				if (messages != null) {
					mData.addAll(messages);
				}
				// Example: 10 messages leave isLast false, so the next pull up asks for another
				// page; 7 or none set it true. When the last page is exactly full, one more empty
				// request is needed to find the end.
				isLast = messages == null || messages.size() < 10;
				// The list is redrawn from mData after it has been replaced or extended.
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
			// Reached on both success and server failure, so the refresh indicator always closes.
			messageList.onRefreshComplete();
		}

		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
			// A network failure closes the indicator too; mData is left as it was.
			messageList.onRefreshComplete();
		}
	}

	public class MessageDetailCallBack extends AbstractCallbackHandler {

		public MessageDetailCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				// The detail reply carries the message under "message".
				JSONObject message = ResponseData.getAttrDataObject(jsonObject, "message");
				// Dialog text is the title, then the time, a blank line and the body; a missing
				// part shows as "".
				showDialog(message.optString("title") + "\n" + message.optString("createTime") + "\n\n"
						+ message.optString("content"), null);
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	public class DeleteMessageCallBack extends AbstractCallbackHandler {

		public DeleteMessageCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				// After a delete, the list reloads from page 0 rather than removing the row
				// locally, so paging restarts cleanly.
				onPullDownToRefresh(messageList);
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			// Indexes mData directly; ListView adjusts header positions before calling this.
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id; the message's own id is read from the JSON when
			// needed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A new row is inflated only when there is no recycled view to reuse.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_message, parent, false);
			}
			((TextView) convertView.findViewById(R.id.title)).setText(mData.get(position).optString("title"));
			((TextView) convertView.findViewById(R.id.date)).setText(mData.get(position).optString("createTime"));
			return convertView;
		}
	}
}
