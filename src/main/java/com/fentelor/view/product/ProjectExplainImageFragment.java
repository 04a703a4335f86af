/*
 * Shows a product's certificate entries as a grid of captions and opens an image dialog when one
 * is tapped. onCreateView binds the views, reads prdNo and imgType from the arguments and asks
 * ProductLogic for the certificates, passing a ProductCertificanCallBack. On success the callback
 * flattens each returned item into two consecutive entries of the shared detail list, key text
 * then value text, and gives that list to MyAdapter, which shows one cell per pair. A tap passes
 * the whole list and the tapped position to one ImageDialogFragment, which is kept and reused.
 */
package com.fentelor.view.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.bean.ProductDetItem;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.product.ProductLogic;
import com.fentelor.view.comm.ImageDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProjectExplainImageFragment extends Fragment {


    /**
     * Set by the generated injector during ButterKnife.inject, so it is only usable after
     * onCreateView has run that call.
     */
    @InjectView(R.id.detail)
    GridView detailGrid;

    private ProductLogic prdLogic;
    /**
     * Flat key/value list: even indexes hold key texts and odd indexes hold value texts, so two
     * items give [k0, v0, k1, v1]. The callback appends to it, and the adapter and the dialog
     * arguments both use this list.
     */
    private ArrayList<String> detail=new ArrayList<String>();
    /**
     * Created on the first grid click and reused by later clicks.
     */
    private ImageDialogFragment dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_project_explain_image, container, false);
        ButterKnife.inject(this, rootView);
            // Arguments must be set with prdNo and imgType; if no bundle was set, getString is
            // called on null and throws.
            Bundle bundle = getArguments();
                    String prdNo = bundle.getString("prdNo");
                    String type = bundle.getString("imgType");
                    prdLogic = new ProductLogic();
                    // The request completes later, and the callback writes to detailGrid, so the
                    // injection above must come first.
                    prdLogic.queryProductCertifies(new ProductCertificanCallBack(), prdNo, type);
        return rootView;
    }


    private class MyAdapter extends BaseAdapter{

            // 视图构造器
            private LayoutInflater mInflater;
            private  List<String> detail;
            /**
             * 构造器
             * @param detail 键值交替排列的数据列表
             */
            public MyAdapter(List<String> detail) {
                this.detail = detail;
                // 根据context上下文加载布局
                this.mInflater = LayoutInflater.from(getActivity());
            }

            /**
             * 获取图片的个数
             *
             * @return 图片的个数
             */
            @Override
            public int getCount() {
               // Each cell uses two list entries, so four entries give two cells; integer division
               // drops an odd trailing entry.
               return detail.size()/2;
            }

            /**
             * 获取图片在库中的位置
             *
             * @return
             */
            @Override
            public Object getItem(int position) {
                // Returns the position itself, not the list element.
                return position;
            }


            /**
             * 获取图片ID
             *
             * @return
             */
            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                // 如果缓存convertView为空，则需要创建View
                if (convertView == null) {
                    viewHolder=new ViewHolder();
                    // 根据自定义的Item布局加载布局
                    convertView = mInflater.inflate(R.layout.gridviewitem_project_explain,null);
                    viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                    convertView.setTag(viewHolder);
                }else{
                    viewHolder=(ViewHolder)convertView.getTag();
                }
                // Cell n shows the key at index n*2; for example, cell 1 reads index 2 and skips
                // the value at index 1.
                viewHolder.title.setText(detail.get(position*2));
                return convertView;
            }
    }

    private class ViewHolder
    {
        public TextView title;
    }


    /**
     * Handles the certificate query response; it must be built while the fragment is attached,
     * because the constructor passes getActivity to the base handler.
     */
    public class  ProductCertificanCallBack extends AbstractCallbackHandler{
        public ProductCertificanCallBack(){super(getActivity());}

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseData.getCommData(jsonObject);
                JSONObject objJson = ResponseData.getObjectData(jsonObject);
                if (objJson != null) { // 成功，并且有新数据
                    // Without an object payload, or when it has no Certifies list, the grid is
                    // left without an adapter.
                    List<JSONObject> prdItemsJson = ResponseData.getObjDataList(objJson, "Certifies");
                    List<ProductDetItem> prdDets;
                    if (prdItemsJson != null) {
                        prdDets = JsonHelper.jsonToBeanList(prdItemsJson, ProductDetItem.class);
                        for (ProductDetItem item : prdDets){
                            detail.add(item.getKeyText());
                            detail.add(item.getValueText());
                        }
                        // The adapter gets the same list object, so it sees the pairs just added.
                        detailGrid.setAdapter(new MyAdapter(detail));
                        // 点击条目时弹出图片对话框
                        detailGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if(dialog==null){
                                    dialog=new ImageDialogFragment();
                                }
                                Bundle bundle=new Bundle();
                                // The dialog gets the full flattened list and the grid position,
                                // which counts pairs: clicking cell 1 sends position 1, whose key
                                // and value sit at indexes 2 and 3.
                                bundle.putStringArrayList("detail",detail);
                                bundle.putInt("position",position);
                                dialog.setArguments(bundle);
                                // The same dialog instance is shown again with new arguments each
                                // time, under the tag df.
                                dialog.show(getActivity().getSupportFragmentManager(), "df");
                            }
                        });


                    }
                }
        }

        @Override
        public void onFailed(VolleyError error) {
            // Only delegates to the base handler.
            super.onFailed(error);
        }
    }
}
