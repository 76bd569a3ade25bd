/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.play.core.assetpacks;

public final class k0_2 {}
