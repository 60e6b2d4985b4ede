/*
 * Routes a WebView script result string to one of two receivers chosen by the numeric kind. Kind 0
 * sends it, with a Kotlin function, to R2BasicWebView; any other kind sends it to an
 * R2EpubPageFragment. Both kind and target are fixed at construction, so the target's type must
 * match the kind or the cast throws ClassCastException.
 */
package org.readium.r2.navigator;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;

import org.readium.r2.navigator.pager.R2EpubPageFragment;

public final class ValueCallbackAdapter implements ValueCallback {
  public final int kind;
  public final Object target;

  public ValueCallbackAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onReceiveValue(Object value) {
    int currentKind = kind;
    Object currentTarget = target;
    // kind 0 forwards the script result to a web view callback, anything else to the page fragment
    switch (currentKind) {
      case 0: {
        R2BasicWebView.onScriptResult((String) (value), (Function1) (currentTarget));
        break;
      }
      default: {
        ((R2EpubPageFragment) (currentTarget)).onScriptResult((String) (value));
        break;
      }
    }
  }
}
