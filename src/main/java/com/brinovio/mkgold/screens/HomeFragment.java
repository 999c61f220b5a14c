/*
 * Shows the home screen as a recycler list backed by a list of mixed objects. Two asynchronous
 * requests fill it, and their callbacks write into the list and notify the adapter through this
 * fragment's package-visible fields. Banners are inserted at index 0 and categories appended, so
 * banners stay on top whichever response arrives first.
 */
package com.brinovio.mkgold.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.MainActivity;
import com.brinovio.mkgold.VendorConfig;
import com.brinovio.mkgold.network.ApiClient;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    /**
     * Holds the banner list as one element at index 0, once loaded, followed by Category objects,
     * hence the Object element type.
     */
    ArrayList<Object> items;
    HomeAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Set in onAttach; the callbacks use it for toasts and navigation and skip all work when it is
     * null.
     */
    FragmentActivity activity;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    private void loadBanners() {

        if (!((BaseActivity) getActivity()).isNetworkAvailable()) {
            Toast.makeText(getActivity(), getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        // Sends the current user's access token and the vendor id; the response is handled by
        // BannersCallback.
        ApiClient
                .getApiService()
                .getBanners(MainActivity.currentUser.getAccessToken(),
                        VendorConfig.vendorId)
                .enqueue(new BannersCallback(this));
    }

    private void loadCategories() {

        if (!((BaseActivity) getActivity()).isNetworkAvailable()) {
            Toast.makeText(getActivity(), getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        // Follows the same pattern as loadBanners, with the user's special flag as an extra
        // parameter; results go to CategoriesCallback.
        ApiClient
                .getApiService()
                .getCategories(MainActivity.currentUser.getAccessToken(),
                        VendorConfig.vendorId,
                        MainActivity.currentUser.getIsSpecial())
                .enqueue(new CategoriesCallback(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        ((BaseActivity) activity).setActionBarTitle("GEM STORE");
        setHasOptionsMenu(true);

        recyclerView = (RecyclerView) view.findViewById(R.id.categoryListRV);
        // A new list is made each time the view is created, so returning to this screen loads
        // banners and categories again from empty.
        items = new ArrayList<Object>();

        adapter = new HomeAdapter(items);
        recyclerView.setAdapter(adapter);

        ((BaseActivity) activity).showProgress("Loading..");
        // Both requests are queued back to back, and each callback hides the progress indicator
        // when its response arrives.
        loadBanners();
        loadCategories();

        Context context = view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner carousel's timer would otherwise keep scrolling the old pager.
        if (adapter.timer != null) adapter.timer.cancel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Records the host activity before onCreateView runs, which casts it to BaseActivity for
        // the title and progress.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
