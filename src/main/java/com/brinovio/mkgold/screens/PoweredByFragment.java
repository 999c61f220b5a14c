/*
 * Shows the powered-by screen. It sets the action bar title, inflates the layout and attaches
 * click listeners to the contact number, email and company views. What each tap does is left to
 * the three listener classes, each of which is given this fragment.
 */
package com.brinovio.mkgold.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;

public class PoweredByFragment extends BaseFragment {

    public PoweredByFragment() {
    }

    public static PoweredByFragment newInstance() {
        PoweredByFragment fragment = new PoweredByFragment();
        // An empty arguments Bundle is attached, so getArguments() returns non-null for instances
        // made here.
        fragment.setArguments(new Bundle());

        return fragment;
    }


    /**
     * The title is set before inflating. The host must be a BaseActivity, or the cast throws a
     * ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).setActionBarTitle(getString(R.string.title_poweredby));

        View view = inflater.inflate(R.layout.fragment_poweredby, container, false);

        TextView contactNumberView = view.findViewById(R.id.poweredBycontactNumber);
        TextView emailView = view.findViewById(R.id.poweredByEmail);
        TextView companyNumberView = view.findViewById(R.id.poweredByCompany);


        companyNumberView.setOnClickListener(new CompanyClickListener(this));
        emailView.setOnClickListener(new EmailClickListener(this));
        contactNumberView.setOnClickListener(new ContactNumberClickListener(this));


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only defers to the parent; no extra setup happens here.
        super.onCreate(savedInstanceState);
    }
}
