/*
 * Binds the dashboard screen: a LinearLayout root with an organization image, three section
 * headers, a NestedScrollView, an empty-state label and three RecyclerViews, for notifications,
 * events and blog entries. inflate builds the views from the resource, optionally attaches the
 * root, then calls bind. bind looks up all nine children by id in field order and throws on the
 * first one missing, so a returned binding has all nine set. The binding only holds these
 * references; adapters, scroll handling and content are set by callers.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each header is a plain TextView; nothing here ties a header to the list below it.
   */
  @NonNull
  public final TextView headerBlogEntries;

  @NonNull
  public final TextView headerEvents;

  @NonNull
  public final TextView headerNotifications;

  /**
   * A child, not the root: getRoot returns the LinearLayout, so scrolling affects only what sits
   * inside this view.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Uses the same no_items id as the calendar layout; lookups are scoped to each binding's own
   * root, so the ids do not clash.
   */
  @NonNull
  public final TextView noItems;

  /**
   * Like rvBlogEntries and rvEvents, created without adapters; each list needs its own.
   */
  @NonNull
  public final RecyclerView notificationsRecyclerView;

  /**
   * Only an ImageView reference; loading the image into it is up to the caller.
   */
  @NonNull
  public final ImageView organizationImage;

  @NonNull
  public final RecyclerView rvBlogEntries;

  @NonNull
  public final RecyclerView rvEvents;

  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerBlogEntries, @NonNull TextView headerEvents,
      @NonNull TextView headerNotifications, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noItems, @NonNull RecyclerView notificationsRecyclerView,
      @NonNull ImageView organizationImage, @NonNull RecyclerView rvBlogEntries,
      @NonNull RecyclerView rvEvents) {
    this.rootView = rootView;
    this.headerBlogEntries = headerBlogEntries;
    this.headerEvents = headerEvents;
    this.headerNotifications = headerNotifications;
    this.nestedScrollView = nestedScrollView;
    this.noItems = noItems;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.organizationImage = organizationImage;
    this.rvBlogEntries = rvBlogEntries;
    this.rvEvents = rvEvents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // The dashboard is left detached without parent layout params; callers add it to a container
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, which runs only when attachToParent is true and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Nine lookups in order: three headers, scroll view, no_items, notifications list, image, blog
    // list, events list. If the image and the events list are both missing, the message names
    // organization_image, the seventh lookup, because the events list is checked ninth.
    missingId: {
      id = R.id.header_blog_entries;
      TextView headerBlogEntries = ViewBindings.findChildViewById(rootView, id);
      if (headerBlogEntries == null) {
        break missingId;
      }

      id = R.id.header_events;
      TextView headerEvents = ViewBindings.findChildViewById(rootView, id);
      if (headerEvents == null) {
        break missingId;
      }

      id = R.id.header_notifications;
      TextView headerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (headerNotifications == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_items;
      TextView noItems = ViewBindings.findChildViewById(rootView, id);
      if (noItems == null) {
        break missingId;
      }

      id = R.id.notifications_recycler_view;
      // Found under the root even if it sits inside nestedScrollView, since the lookup searches
      // the whole tree below the root.
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.organization_image;
      ImageView organizationImage = ViewBindings.findChildViewById(rootView, id);
      if (organizationImage == null) {
        break missingId;
      }

      id = R.id.rv_blog_entries;
      RecyclerView rvBlogEntries = ViewBindings.findChildViewById(rootView, id);
      if (rvBlogEntries == null) {
        break missingId;
      }

      id = R.id.rv_events;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentDashboardBinding((LinearLayout) rootView, headerBlogEntries, headerEvents,
          headerNotifications, nestedScrollView, noItems, notificationsRecyclerView,
          organizationImage, rvBlogEntries, rvEvents);
    }
    // Converts the failing int id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
