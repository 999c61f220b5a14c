/*
 * Shows the enquiry cart: it takes the product list from the hosting activity and shows either an
 * empty-state text or a RecyclerView driven by CartAdapter. The activity is captured in onAttach
 * and cleared in onDetach, and onCreateView depends on it being set.
 */
package com.brinovio.mkgold.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.MainActivity;
import com.brinovio.mkgold.model.Product;

import java.util.ArrayList;
import android.support.v4.app.FragmentActivity;

public class CartFragment extends BaseFragment {

    /**
     * Implemented by EmptyStateListener, which this fragment hands to CartAdapter as its callback.
     */
    interface CartCallback {
        void onCartUpdated();
    }

    private FragmentActivity host;

    public CartFragment() {
        //Required empty constructor
    }

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    /**
     * host must already be set by onAttach(Context) and be both a BaseActivity and a MainActivity, or the
     * casts below fail.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        RecyclerView cartList = (RecyclerView) rootView.findViewById(R.id.cartListRV);
        TextView emptyText = (TextView) rootView.findViewById(R.id.emptyCartTV);
        ((BaseActivity)host).setActionBarTitle(getString(R.string.cart_title));
        Context context = rootView.getContext();
        cartList.setLayoutManager(new LinearLayoutManager(context));
        EmptyStateListener emptyStateListener = new EmptyStateListener(this, emptyText, cartList);
        ArrayList<Product> products = ((MainActivity) host).getEnquiryProducts();
        // An empty list shows only the text; with one or more entries the list view shows them,
        // the final entry being drawn as the submit row.
        if (products.size() < 1) {
            emptyText.setVisibility(View.VISIBLE);
            cartList.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            cartList.setVisibility(View.VISIBLE);
            // The adapter receives the list returned by getEnquiryProducts, and the host itself as
            // its Activity.
            cartList.setAdapter(new CartAdapter(products, emptyStateListener, host));
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is read after super.onAttach, so host is set before onCreateView runs.
        host = getActivity();
    }
}
