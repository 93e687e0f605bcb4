/*
 * Shows a product's details: an image slide show, a title and a tab group in a list header, a list
 * whose rows depend on the chosen tab, and buttons for buying through two shopping apps and for
 * saving the product to a collection. connectLayout builds the header, the footer and the list
 * adapter once, and showData redraws everything from the ProductDetailsBean. onCheckedChanged
 * stores the chosen tab as the bean's ProductDescriptionType and calls notifyDataChanged. onClick
 * handles the three buttons, and onDestroy releases the trade SDK when the adapter is torn down.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.nb.android.trade.AliTradeSDK;
import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliOpenType;
import com.alibaba.nb.android.trade.model.AliTradeResult;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;
import com.alibaba.nb.android.trade.uibridge.AliTradePage;
import com.alibaba.nb.android.trade.uibridge.IAliTradeService;
import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.adapter.list.BaseHolder;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.myimageloader.view.SlideShowView;
import com.dalderen.ljj.nec.MyApplication;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.listener.CollectionOfProducts;
import com.dalderen.ljj.nec.controller.listener.SlideShowOnClickListener;
import com.dalderen.ljj.nec.model.ProductDescriptionType;
import com.dalderen.ljj.nec.model.ProductDetailsBean;
import com.dalderen.ljj.nec.view.adapter.list.Form2Holder;
import com.dalderen.ljj.nec.view.adapter.list.FormHolder;
import com.dalderen.ljj.nec.view.adapter.list.ImageEnlargeHolder;
import com.dalderen.ljj.nec.view.adapter.list.StringHolder;
import com.dalderen.ljj.nec.view.wight.ButtonCreateSurfaceLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品详情
 */
@Layout(layout = R.layout.activity_product_details)
public class ProductDetailsAdapter extends BaseActivityAdapter<ProductDetailsBean> implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public static final String TAG = "--" + ProductDetailsAdapter.class.getSimpleName();
    private ListView listView;
    /**
     * Holds a mix of row kinds. showData clears its list and refills it from whichever section the
     * selected tab names.
     */
    private BaseListAdapter baseListAdapter;
    private SlideShowView slideShowView;
    private RadioGroup radioGroup;
    private TextView titleTextView;
    private Button jDButton;
    private Button tMButton;
    private Button collectionButton;
    /**
     * jDView and tMView are separate views that showData hides together with their buttons when
     * the matching URL is null.
     */
    private View jDView;
    private View tMView;

    public ProductDetailsAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        listView = (ListView) findViewById(R.id.activity_product_details_listView);
        // A divider height of zero removes the lines ListView would draw between rows.
        listView.setDividerHeight(0 );
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // parameters. addHeaderView then adds it, and doing this before setAdapter keeps older
        // ListView versions from rejecting the header.
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.product_details_head, listView, false);
        slideShowView = (SlideShowView) view.findViewById(R.id.product_details_head_slideShowView);
        slideShowView.setOnCreateSurfaceLayout(new ButtonCreateSurfaceLayout(slideShowView));
        slideShowView.setOnClickListener(new SlideShowOnClickListener(getBaseActivity()));
        radioGroup = (RadioGroup) view.findViewById(R.id.product_details_head_radioGroup);
        // Tab changes go to onCheckedChanged, which also fires when showData checks the default
        // tab.
        radioGroup.setOnCheckedChangeListener(this);
        titleTextView = (TextView) view.findViewById(R.id.product_details_head_title_textView);
        listView.addHeaderView(view);
        jDView = findViewById(R.id.activity_product_details_jingdong_to_buy_view);
        jDButton = (Button) findViewById(R.id.activity_product_details_jingdong_to_buy);
        jDButton.setOnClickListener(this);
        tMView = findViewById(R.id.activity_product_details_tmall_buy_view);
        tMButton = (Button) findViewById(R.id.activity_product_details_tmall_buy);
        tMButton.setOnClickListener(this);
        collectionButton = (Button) findViewById(R.id.activity_product_details_collection);
        collectionButton.setOnClickListener(this);
        // Supplies the four holder classes that this list's rows are built from.
        baseListAdapter = new BaseListAdapter(getBaseActivity()) {
            @Override
            public Class<? extends BaseHolder>[] getHolder() {
                return new Class[]{StringHolder.class, ImageEnlargeHolder.class, FormHolder.class, Form2Holder.class};
            }
        };
        listView.setAdapter(baseListAdapter);
        View copyrightView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_copyright, null);
        listView.addFooterView(copyrightView);
    }

    @Override
    protected void showData(ProductDetailsBean data) {
        titleTextView.setText(data.getTitle());
        // The slide show gets every image except the first; for example, five entries in
        // getImageAndUrls show the last four.
        slideShowView.show(data.getImageAndUrls().subList(1, data.getImageAndUrls().size()));
        // Cleared before any branch, so when no description type is set yet the list stays empty
        // until a tab selection fills it.
        baseListAdapter.getList().clear();
        // A non-null URL makes the button visible and stores the URL as its tag; onClick reads
        // that tag back for the second shop button.
        if (data.getJinDongUrl() != null) {
            jDButton.setVisibility(View.VISIBLE);
            jDButton.setTag(data.getJinDongUrl());
        } else {
            jDButton.setVisibility(View.GONE);
            jDView.setVisibility(View.GONE);
        }
        if (data.getTianMaoUrl() != null) {
            tMButton.setVisibility(View.VISIBLE);
            tMButton.setTag(data.getTianMaoUrl());
        } else {
            tMButton.setVisibility(View.GONE);
            tMView.setVisibility(View.GONE);
        }
        // With a type set, only the matching section is added, and then the adapter is told to
        // refresh.
        if (data.getProductDescriptionType() != null) {
            switch (data.getProductDescriptionType()) {
                case PRODUCT_FEATURES:
                    baseListAdapter.getList().addAll(data.getProductFeatures());
                    break;
                case PRODUCT_PARAMETERS:
                    baseListAdapter.getList().addAll(data.getProductParameters());
                    break;
                case OPTIONAL_ACCESSORIES:
                    baseListAdapter.getList().addAll(data.getOptionalAccessories());
                    break;
            }
            baseListAdapter.notifyDataSetChanged();
        } else {
            // On first display with no type, checking the first tab fires onCheckedChanged, which
            // sets PRODUCT_FEATURES and calls notifyDataChanged. If that button is already
            // checked, RadioGroup does not fire the listener again.
            radioGroup.check(R.id.product_details_head_function_introduction);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not listed here leaves the current type unchanged, but notifyDataChanged still
        // runs.
        switch (checkedId) {
            case R.id.product_details_head_function_introduction:
                getData().setProductDescriptionType(ProductDescriptionType.PRODUCT_FEATURES);
                break;
            case R.id.product_details_head_product_parameters:
                getData().setProductDescriptionType(ProductDescriptionType.PRODUCT_PARAMETERS);
                break;
            case R.id.product_details_head_optional_accessories:
                getData().setProductDescriptionType(ProductDescriptionType.OPTIONAL_ACCESSORIES);
                break;
        }
        notifyDataChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_product_details_jingdong_to_buy:
                // Launches the app installed under that package name without passing any product
                // data. If no launch intent exists, a toast asks the user to download it.
                PackageManager packageManager = getBaseActivity().getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.jingdong.app.mall");
                if (intent != null) {
                    getBaseActivity().startActivity(intent);
                } else {
                    Tool.makeText(getBaseActivity(), R.string.please_download_jingdong);
                }
                break;
            case R.id.activity_product_details_tmall_buy:
                // The tag set in showData holds the shop URL used for this page.
                AliTradePage page = new AliTradePage((String) view.getTag());
                Intent taobaoIntent = getBaseActivity().getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                AliTradeShowParams showParams;
                // Chooses H5 mode when no app is installed under that package name and Native mode
                // when one is; false is passed as the second argument in both cases.
                if(taobaoIntent == null){
                    showParams = new AliTradeShowParams(AliOpenType.H5,false);
                }else{
                    showParams = new AliTradeShowParams(AliOpenType.Native,false);
                }
                // The SDK service opens the page with the chosen mode and the extra key-value
                // parameters built below.
                IAliTradeService service = AliTradeSDK.getService(IAliTradeService.class);
                Map<String,String> exParams = new HashMap<String, String>();
                exParams.put("isv_code","appisvcode");
                exParams.put("scm","scm");
                exParams.put("pvid","pvid");
                exParams.put("isvParam","阿里巴巴百川");
                service.show(getBaseActivity(), page, showParams, null, exParams, new AliTradeProcessCallback() {
                    @Override
                    public void onTradeSuccess(AliTradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                    }
                });
                break;
            case R.id.activity_product_details_collection:
                // Sends the product type, the id from the application's cached data and the
                // product id, and passes the result to a CollectionOfProducts listener.
                Http.collectionOfProducts(getBaseActivity(), getData().getProductType(),
                        MyApplication.myApplication.getCacheData().getId(), getData().getId(), new CollectionOfProducts(getBaseActivity()));
                break;
        }
    }


    @Override
    public void onDestroy() {
        // The parent's teardown runs first, and then the SDK is released.
        super.onDestroy();
        AliTradeSDK.destory();  //  调用SDK的destory函数释放资源
    }
}
