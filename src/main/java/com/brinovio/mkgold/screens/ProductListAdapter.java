/*
 * RecyclerView adapter for product cards. onCreateViewHolder inflates item_product and records the
 * card's context. onBindViewHolder stores the row's product in the holder, sets the code text,
 * loads the thumbnail with Glide, attaches open and cart click listeners, and shows or hides the
 * out-of-stock label. Both listeners read the holder's product when clicked, not when bound, so
 * recycled holders always act on the product bound last. ProductListCallback creates a new adapter
 * with the host activity for each successful list reply.
 */
package com.brinovio.mkgold.screens;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.Product;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

  private final List<Product> products;
  /**
   * Set from the first inflated card and overwritten by each later one. ProductOpenListener casts
   * it to BaseActivity, so it is null until a holder has been created.
   */
  Context context;
  final Activity activity;

  ProductListAdapter(List<Product> products, Activity act) {
    this.products = products;
    activity = act;
  }

  @Override
  public int getItemCount() {
    return products.size();
  }

  @Override
  public void onBindViewHolder(ProductViewHolder holder, int position) {
    holder.product = products.get(position);
    holder.titleView.setText(products.get(position).getProductCode());
    if (!TextUtils.isEmpty(holder.product.getThumbImage())) {
      RequestBuilder<Drawable> req = Glide.with(activity).load("http://www.shop.example/" + holder.product.getThumbImage().trim());
      req.apply(new RequestOptions().placeholder(R.drawable.placeholder));
      req.transition(DrawableTransitionOptions.withCrossFade());
      req.into(holder.imageView);
    }
    holder.itemView.setOnClickListener(new ProductOpenListener(this, holder));
    holder.cartView.setOnClickListener(new ProductCartListener(this, holder));
    // Only the exact string "1" hides the label. Any other value, such as "0", shows it.
    holder.outOfStockView.setVisibility((holder.product.getInStock().equals("1") ? View.GONE : View.VISIBLE));
  }

  @Override
  public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View cardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product, viewGroup, false);
    context = cardView.getContext();
    return new ProductViewHolder(cardView);
  }

  public class ProductViewHolder extends RecyclerView.ViewHolder {

    final ImageView imageView, wishListView, cartView;
    final TextView titleView, priceView;
    final View itemView;
    Product product;
    TextView outOfStockView;

    public ProductViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      outOfStockView = (TextView) itemView.findViewById(R.id.outOfStock);
      titleView = (TextView) itemView.findViewById(R.id.productTitle);
      priceView = (TextView) itemView.findViewById(R.id.productPrice);
      imageView = (ImageView) itemView.findViewById(R.id.productImg);
      wishListView = (ImageView) itemView.findViewById(R.id.wishListImg);
      cartView = (ImageView) itemView.findViewById(R.id.cartImg);
    }
  }
}
