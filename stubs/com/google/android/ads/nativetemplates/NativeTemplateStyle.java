/*
 * Stand-in for Google's native templates NativeTemplateStyle, which no registry here serves. The
 * app uses the default style, which sets nothing.
 */
package com.google.android.ads.nativetemplates;

public final class NativeTemplateStyle {
}
