/*
 * Inflates the cart-success layout and wires its single button to a listener that replaces the
 * fragment container with a fresh home fragment.
 */
package com.brinovio.mkgold.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mkgold.ideabucket.R;

public class CartSuccessFragment extends BaseFragment {

    public static CartSuccessFragment newInstance() {
        CartSuccessFragment fragment = new CartSuccessFragment();
        Bundle args = new Bundle();
        // Attaches an empty arguments bundle; this class reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart_success, container, false);

        Button goHomeBT = (Button) view.findViewById(R.id.goToHomeBT);

        // The listener holds this fragment so it can reach its activity when clicked.
        goHomeBT.setOnClickListener(new GoHomeClickListener(this));

        return view;
    }


}
