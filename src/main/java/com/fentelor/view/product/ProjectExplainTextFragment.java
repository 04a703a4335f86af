/*
 * Shows a product's descriptive text in a WebView. onCreateView reads prdNo from the arguments and
 * requests the description words through ProductLogic with a ProductDespwordCallBack. When the
 * response is marked successful, the callback converts the PrdDet entries to ProductDetItem beans
 * and builds a grey heading block from each key text and a bordered certifycon block from each
 * value text. It wraps them with makeHtml and loads the page into the WebView. Otherwise it shows
 * the response message in a toast.
 */
package com.fentelor.view.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.bean.ProductDetItem;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.product.ProductLogic;

import java.util.List;

import org.json.JSONObject;

public class ProjectExplainTextFragment extends Fragment {

    @InjectView(R.id.detail)
    WebView detail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_project_explain_text, container, false);
        ButterKnife.inject(this, rootView);
        // The arguments bundle must be set and carry prdNo; with no bundle this line throws.
        Bundle bundle = getArguments();
        String prdNo = bundle.getString("prdNo");
        ProductLogic prdLogic = new ProductLogic();
        prdLogic.queryProductDespWords(new ProductDespwordCallBack(), prdNo);
        return rootView;
    }

    /**
     * Wraps body markup in a full page whose style removes margins and padding from p and div
     * elements, and makes p and div inside certifycon blocks inherit the 16px size of their
     * container.
     */
    private String makeHtml(String content){
        return "<html><head><style type=\"text/css\" >.certifycon p,.certifycon div{font-size: inherit;}p,div{margin:0;padding:0;font-weight: 400;font-style: normal;}</style></head><body>" + content
                + "</body></html>";
    }

    public class ProductDespwordCallBack extends AbstractCallbackHandler {
        public ProductDespwordCallBack() {
            super(getActivity());
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
            // A successful response with no PrdDet list loads nothing, so the WebView stays empty.
            if (responseData.isSuccess()) {
                List<JSONObject> prdItemsJson = ResponseData.getAttrDataList(jsonObject, "PrdDet");
                List<ProductDetItem> prdDets;


                if (prdItemsJson != null) {
                    prdDets = JsonHelper.jsonToBeanList(prdItemsJson, ProductDetItem.class);
                    StringBuilder strCon = new StringBuilder();

                    strCon.append("<div style=\"width:100%;\">");
                    for (ProductDetItem prdItem : prdDets) {
                        strCon.append("<div style=\"font-size:16px;font-weight:500;padding:2px 0;width:100%;line-height:20px;color:#4e4e4e;background-color: #eeeeee\">");
                        // Html.fromHtml followed by toString keeps only the text, so a key such as
                        // <b>Size</b> appears as plain Size.
                        strCon.append(Html.fromHtml(prdItem.getKeyText()).toString());
                        strCon.append("</div>");
                        strCon.append("<div class=\"certifycon\" style=\"font-size: 16px;font-weight: 500;padding:4px 0; width: 100%;line-height: 20px;background: #fff;border-top: 1px solid #dddddd;border-bottom: 1px solid #dddddd;\">");
                        // The value text keeps its markup, which the certifycon style is written
                        // for, and is placed in the bordered div below its key.
                        strCon.append(prdItem.getValueText());
                        strCon.append("</div>");
                    }
                    strCon.append("</div>");

                    // No base URL or history URL is given; the page is loaded as UTF-8 HTML.
                    detail.loadDataWithBaseURL(null, makeHtml(strCon.toString()), "text/html", "UTF-8", null);
                }
            }else{
                Toast.makeText(getActivity(),responseData.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailed(VolleyError error) {
            // Only delegates to the base handler.
            super.onFailed(error);
        }
    }
}
