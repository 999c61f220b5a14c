/*
 * Product detail screen. newInstance stores a Product in the arguments, and onCreate restores it.
 * onCreateView binds the views and wires the share, add-to-enquiry and quantity buttons. When a
 * product is present, it calls loadProduct, which checks the network, shows progress and enqueues
 * the detail request. ProductDetailCallback then writes the reply into the view fields this
 * fragment exposes to its package and builds ProductImagePagerAdapter for the pictures. host lives
 * from onAttach to onDetach, and the callback returns early once it is null.
 */
package com.brinovio.mkgold.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.CirclePageIndicator;
import com.brinovio.mkgold.MainActivity;
import com.brinovio.mkgold.VendorConfig;
import com.brinovio.mkgold.model.Product;
import com.brinovio.mkgold.network.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import android.support.v4.app.FragmentActivity;

public class ProductDetailFragment extends BaseFragment {

  FragmentActivity host;
  ViewPager imagePager;
  CirclePageIndicator pageIndicator;
  /**
   * These fields are package-visible so ProductDetailCallback can fill them. They stay null until
   * onCreateView runs.
   */
  TextView titleView, wastageView, grossWeightView, lessWeightView, netWeightView, inStockView;
  Product product;
  /**
   * Starts at 1 and is shown in quantityDisp. The increment and decrement listeners receive this
   * fragment and that view.
   */
  int quantity = 1;

  public ProductDetailFragment() {
    // Required empty public constructor
  }

  /**
   * The product goes into the arguments under "product" as a Serializable and is read back in onCreate().
   */
  public static ProductDetailFragment newInstance(Product product) {
    ProductDetailFragment fragment = new ProductDetailFragment();
    Bundle b = new Bundle();
    b.putSerializable("product", product);
    fragment.setArguments(b);
    return fragment;
  }

  /**
   * Runs only from onCreateView after the product null check. It also reads the static
   * MainActivity.currentUser for the access token.
   */
  private void loadProduct() {
    // Without a network it returns before showProgress, so no hideProgress call is owed.
    if (!((BaseActivity) getActivity()).isNetworkAvailable()) {
      Toast.makeText(getActivity(), getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
      return;
    }
    ((BaseActivity) host).showProgress("Loading..");
    // The request carries the user's access token, the configured vendor id and this product's id.
    // The callback runs later on the main thread.
    ApiClient.getApiService().getProductDetail(MainActivity.currentUser.getAccessToken(), VendorConfig.vendorId, product.getId()).enqueue(new ProductDetailCallback(this));
  }

  @Override public void onDetach() {
    super.onDetach();
    host = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.fragment_product_detail, container, false);
    titleView = (TextView) v.findViewById(R.id.productTitle);
    imagePager = (ViewPager) v.findViewById(R.id.productImagePager);
    pageIndicator = (CirclePageIndicator) v.findViewById(R.id.pagerIndicator);
    wastageView = (TextView) v.findViewById(R.id.wastageValue);
    grossWeightView = (TextView) v.findViewById(R.id.grossWeight);
    lessWeightView = (TextView) v.findViewById(R.id.lessWeight);
    netWeightView = (TextView) v.findViewById(R.id.netWeight);
    inStockView = (TextView) v.findViewById(R.id.inStockValue);
    final Button submitBT = (Button) v.findViewById(R.id.addToEnquiryBT);
    final ImageView pAdd = (ImageView) v.findViewById(R.id.quantityAdd);
    final ImageView pRemove = (ImageView) v.findViewById(R.id.quatityRemove);
    final TextView quantityDisp = (TextView) v.findViewById(R.id.quantityDisp);
    FloatingActionButton shareButton = (FloatingActionButton) v.findViewById(R.id.shareButton);
    shareButton.setOnClickListener(new ShareClickListener(this));
    // Concatenating with "" turns the int into text, so 1 shows as "1".
    quantityDisp.setText(quantity + "");
    // With no product, the submit button gets no listener and no request is sent, so the views
    // keep their layout text.
    if (product != null) {
      submitBT.setOnClickListener(new SubmitClickListener(this));
      loadProduct();
    }
    pAdd.setOnClickListener(new IncrementClickListener(this, quantityDisp));
    pRemove.setOnClickListener(new DecrementClickListener(this, quantityDisp));
    return v;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // host is set here and cleared in onDetach(); the callbacks use it to tell whether the fragment is
    // still attached.
    host = getActivity();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
      product = (Product) getArguments().getSerializable("product");
  }

  /**
   * Pager adapter for the detail screen's pictures, with one page per image path.
   * ProductDetailCallback creates it once the reply lists images.
   */
  class ProductImagePagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * ProductImageClickListener reads these paths to open the full-screen viewer with the same
     * set.
     */
    final String[] productImages;

    public ProductImagePagerAdapter(Context context, String[] productImages) {
      this.context = context;
      inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.productImages = productImages;
    }

    @Override
    public int getCount() {
      return productImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View itemView = inflater.inflate(R.layout.pager_product_images, container, false);
      String imgPath = productImages[position];
      final ImageView productImage = (ImageView) itemView.findViewById(R.id.productImage);
      // An empty path leaves the image view as laid out, with no placeholder and no request.
      if (!TextUtils.isEmpty(imgPath)) {
        RequestCreator req = Picasso.get().load("http://www.shop.example/" + imgPath);
        // The placeholder shows both while loading and on error. noFade makes the loaded image
        // appear without a fade-in.
        req.placeholder(R.drawable.placeholder);
        req.error(R.drawable.placeholder);
        req.noFade();
        req.into(productImage);
      }
      // The page index is stored so the viewer opens on the picture that was tapped.
      itemView.setOnClickListener(new ProductImageClickListener(this, position));
      // PagerAdapter expects the page to be added to the container before it is returned.
      container.addView(itemView);
      return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }
}
