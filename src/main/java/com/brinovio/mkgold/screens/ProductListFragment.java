/*
 * Shows a two-column grid of products for either a category or a given ids string, taken from the
 * fragment arguments. newInstance stores category, list type and ids, onCreate reads them back,
 * and onCreateView picks the source and calls loadProducts. That method checks the network, shows
 * progress and enqueues the request with ProductListCallback. The host activity is captured in
 * onAttach and cleared in onDetach.
 */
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
import retrofit2.Call;
import android.support.v4.app.FragmentActivity;

public class ProductListFragment extends BaseFragment {

    /**
     * Package-visible and filled in onCreateView; the fragment itself is passed to
     * ProductListCallback when loading starts.
     */
    RecyclerView productList;

    private Category category;
    /**
     * Cast to BaseActivity and MainActivity when setting titles and showing progress, so the host
     * must be both.
     */
    FragmentActivity host;
    private String ids;
    /**
     * Chooses the request in loadProducts; a value containing "product" in any case picks
     * getProducts.
     */
    private String listType;

    public ProductListFragment() {
        // Required empty public constructor
    }

    /**
     * onCreate(Bundle) reads these back under the same keys, so a key changed here must change there too.
     */
    public static ProductListFragment newInstance(Category category, String listType, String ids) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putSerializable("category_bean", category);
        // listType is stored under an empty-string key and read back with getString("") in
        // onCreate(Bundle).
        args.putSerializable("", listType);
        args.putString("ids", ids);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // host is set in onAttach(Context) and cleared here; any code reaching host after this call sees
        // null.
        host = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        TextView title = (TextView) rootView.findViewById(R.id.productListTitle);
        productList = (RecyclerView) rootView.findViewById(R.id.productListRV);

        Context context = rootView.getContext();
        productList.setLayoutManager(new GridLayoutManager(context, 2));
        // A category takes priority over ids; with neither, the view is returned with no title set
        // and no request made.
        if (category != null) {
            title.setText(category.getCategoryTitle());
            ((BaseActivity)host).setActionBarTitle(category.getCategoryTitle());
            loadProducts(category.getId());
        } else if (TextUtils.isEmpty(ids)) {
            return rootView;
        } else {
            title.setText(getString(R.string.title_productlist));
            ((BaseActivity)host).setActionBarTitle(getString(R.string.title_productlist));
            // The ids string goes through loadProducts' categoryId parameter unchanged, in place
            // of a category id.
            loadProducts(ids);
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = getActivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            category = (Category) getArguments().getSerializable("category_bean");
            listType = getArguments().getString("");
            ids = getArguments().getString("ids");
        }
    }

    private void loadProducts(String categoryId) {
        // Offline, only a short toast is shown; no progress indicator or request follows.
        if (!((BaseActivity) getActivity()).isNetworkAvailable()) {
            Toast.makeText(getActivity(), getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        ((MainActivity) host).showProgress("Getting product details");
        Call<String> productsCall;
        // A list type of "ProductList" lowercases to "productlist" and calls getProducts, while
        // "category" calls getCategoryProducts; listType must be non-null here.
        if (listType.toLowerCase().contains("product")) {
            productsCall = ApiClient.getApiService().getProducts(MainActivity.currentUser.getAccessToken(),
                    VendorConfig.vendorId, categoryId);
        } else {
            productsCall = ApiClient.getApiService().getCategoryProducts(MainActivity.currentUser.getAccessToken(),
                    VendorConfig.vendorId, categoryId);
        }
        productsCall.enqueue(new ProductListCallback(this));
    }

}
