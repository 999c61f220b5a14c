package com.brinovio.mkgold.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.MainActivity;
import com.brinovio.mkgold.VendorConfig;
import com.brinovio.mkgold.model.Category;
import com.brinovio.mkgold.network.ApiClient;

/**
 * Shows a two-column grid of products for either a category or a comma-free id string, depending
 * on the arguments given to newInstance.
 */
public class ProductListFragment extends BaseFragment {

    RecyclerView productList;

    private Category category;
    a.b.f.a.n host;
    private String ids;
    private String listType;

    public ProductListFragment() {
        // Required empty public constructor
    }

    /**
     * c(Bundle) reads these back under the same keys, so a key changed here must change there too.
     */
    public static ProductListFragment newInstance(Category category, String listType, String ids) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putSerializable("category_bean", category);
        // listType is stored under an empty-string key and read back with getString("") in
        // c(Bundle).
        args.putSerializable("", listType);
        args.putString("ids", ids);
        fragment.m(args);
        return fragment;
    }

    @Override
    public void J() {
        super.J();
        // host is set in a(Context) and cleared here; any code reaching host after this call sees
        // null.
        host = null;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        TextView title = (TextView) rootView.findViewById(R.id.productListTitle);
        productList = (RecyclerView) rootView.findViewById(R.id.productListRV);

        Context context = rootView.getContext();
        productList.setLayoutManager(new GridLayoutManager(context, 2));
        // A category wins over ids. With neither, the bare layout is returned and no request is
        // made.
        if (category != null) {
            title.setText(category.getCategoryTitle());
            ((BaseActivity)host).setActionBarTitle(category.getCategoryTitle());
            loadProducts(category.getId());
        } else if (TextUtils.isEmpty(ids)) {
            return rootView;
        } else {
            title.setText(a(R.string.title_productlist));
            ((BaseActivity)host).setActionBarTitle(a(R.string.title_productlist));
            loadProducts(ids);
        }
        return rootView;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        host = b();
    }

    @Override
    public void c(Bundle bundle) {
        super.c(bundle);
        if (g() != null) {
            category = (Category) g().getSerializable("category_bean");
            listType = g().getString("");
            ids = g().getString("ids");
        }
    }

    private void loadProducts(String categoryId) {
        // Offline, only a toast is shown and the progress indicator is never started, so nothing
        // is left to hide.
        if (!((BaseActivity) b()).isNetworkAvailable()) {
            Toast.makeText(b(), a(R.string.not_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        ((MainActivity) host).showProgress("Getting product details");
        g.b_2<String> productsCall;
        // Any listType containing "product", in any case, loads products by id; every other value
        // loads by category. listType must not be null here.
        if (listType.toLowerCase().contains("product")) {
            productsCall = ApiClient.getInstance().getProducts(MainActivity.currentUser.getAccessToken(),
                    VendorConfig.vendorId, categoryId);
        } else {
            productsCall = ApiClient.getInstance().getCategoryProducts(MainActivity.currentUser.getAccessToken(),
                    VendorConfig.vendorId, categoryId);
        }
        // ProductListCallback holds this fragment and handles the response.
        productsCall.a(new ProductListCallback(this));
    }

}
