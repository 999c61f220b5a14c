/*
 * Common base for this app's fragments; it adds nothing to the support Fragment.
 */
package com.brinovio.mkgold.screens;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
