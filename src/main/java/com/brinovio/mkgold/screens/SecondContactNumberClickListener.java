package com.brinovio.mkgold.screens;

/**
 * Opens the dialer with the second contact number, as ContactNumberClickListener does the first.
 */
class SecondContactNumberClickListener extends ContactNumberClickListener {
    SecondContactNumberClickListener(ContactUsFragment f) {
        super(f);
    }
}
