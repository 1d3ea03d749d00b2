/*
 * Binds the views of one onboarding page layout: a LinearLayout root holding a description
 * TextView and a title TextView. The one-argument inflate delegates with no parent. The
 * three-argument form inflates detached, attaches only on request and passes the root to bind.
 * bind resolves both text views before construction, so a returned instance never holds a null
 * view.
 */
package com.example.operaproxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.operaproxy.R;

public final class ItemOnboardingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onboardingDesc;

  @NonNull
  public final TextView onboardingTitle;

  private ItemOnboardingPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView onboardingDesc, @NonNull TextView onboardingTitle) {
    this.rootView = rootView;
    this.onboardingDesc = onboardingDesc;
    this.onboardingTitle = onboardingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameter attributes are not applied, so the caller
    // must supply parameters when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingPageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message below.
    int id;
    // The description is checked before the title, so when both are missing the error names
    // onboardingDesc.
    missingId: {
      id = R.id.onboardingDesc;
      TextView onboardingDesc = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDesc == null) {
        break missingId;
      }

      id = R.id.onboardingTitle;
      TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout fails with ClassCastException instead of the missing-view error.
      return new ItemOnboardingPageBinding((LinearLayout) rootView, onboardingDesc,
          onboardingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
