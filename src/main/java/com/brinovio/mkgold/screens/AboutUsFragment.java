package com.brinovio.mkgold.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;

/**
 * A simple {@link Fragment} subclass.
 * <p/>
 * Use the {@link AboutUsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AboutUsFragment extends BaseFragment {

  public AboutUsFragment() {
    // Required empty public constructor
  }

  /**
   * Needs no arguments because the screen shows only fixed layout content.
   */
  public static AboutUsFragment newInstance() {
    AboutUsFragment fragment = new AboutUsFragment();
    return fragment;
  }

  /**
   * The action bar title is set every time the view is built.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
    ((BaseActivity) getActivity()).setActionBarTitle(getString(R.string.aboutus_title));
    return inflater.inflate(R.layout.fragment_about_us, container, false);
  }

  /**
   * Adds nothing beyond the superclass.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
