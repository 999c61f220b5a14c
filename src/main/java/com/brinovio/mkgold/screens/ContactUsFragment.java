/*
 * Shows the contact screen: it sets the action bar title, inflates the contact layout and wires
 * three listeners. The submit button sends an email built from the form, and the two number views
 * each get their own click listener that holds this fragment.
 */
package com.brinovio.mkgold.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;

public class ContactUsFragment extends BaseFragment {

    public static ContactUsFragment newInstance() {
        ContactUsFragment fragment = new ContactUsFragment();
        // No arguments bundle is set; nothing in this class reads arguments.
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        ((BaseActivity) getActivity()).setActionBarTitle(getString(R.string.contactus_title));
        View v = inflater.inflate(R.layout.fragment_contact_us, container, false);

        Button submitContact = (Button) v.findViewById(R.id.submitContactMessage);
        TextView number1TV = (TextView) v.findViewById(R.id.contactNumber);
        TextView number2TV = (TextView) v.findViewById(R.id.contactNumber2);

        // The whole inflated view is passed so the listener can read the description field when
        // clicked.
        submitContact.setOnClickListener(new ContactEmailClickListener(this, v));

        number1TV.setOnClickListener(new ContactNumberClickListener(this));

        number2TV.setOnClickListener(new SecondContactNumberClickListener(this));

        return v;
    }

}
