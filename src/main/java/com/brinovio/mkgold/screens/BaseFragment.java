package com.brinovio.mkgold.screens;

/**
 * Common base type for the screen fragments here. It declares no members of its own.
 */
public class BaseFragment extends android.support.v4.app.Fragment {
}
