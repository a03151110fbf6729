/*
 * Binds the resource-page layout: a NestedScrollView root containing an included banner and a
 * WebView. The banner field is not a View but a LayoutResourceBannerBinding. bind therefore first
 * finds the banner's root view by id, then hands that view to the banner class's own bind, and
 * only then looks up the web view.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class FragmentResourcePageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutResourceBannerBinding bannerLayout;

  @NonNull
  public final WebView webView;

  private FragmentResourcePageBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutResourceBannerBinding bannerLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourcePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourcePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_resource_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourcePageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.banner_layout;
      // The banner is fetched as a plain View because only its presence is checked here; its inner
      // views are resolved by the nested bind call below.
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      // This runs before web_view is looked up, so a failure inside the banner's bind surfaces
      // first, even when web_view is also absent.
      LayoutResourceBannerBinding binding_bannerLayout = LayoutResourceBannerBinding.bind(bannerLayout);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires rootView to be a NestedScrollView; the nested banner binding is stored,
      // not the banner view found above.
      return new FragmentResourcePageBinding((NestedScrollView) rootView, binding_bannerLayout,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
