/*
 * Dismisses the remove-product confirmation dialog and leaves the cart unchanged.
 */
package com.brinovio.mkgold.screens;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final RemoveProductClickListener parent;
    CancelClickListener(RemoveProductClickListener removeProductClickListener) {
        parent = removeProductClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
