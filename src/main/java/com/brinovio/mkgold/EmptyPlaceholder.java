/*
 * Declares an empty package-private class with no members.
 */
package com.brinovio.mkgold;

class EmptyPlaceholder {
}
