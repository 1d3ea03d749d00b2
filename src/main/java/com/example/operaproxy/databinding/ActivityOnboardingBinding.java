/*
 * Binds the activity_onboarding layout: a LinearLayout root holding two buttons and a ViewPager2.
 * inflate builds the layout and passes its root to bind. bind looks up the three children in order
 * and throws a NullPointerException naming the first absent id; otherwise it stores them through
 * the private constructor.
 */
package com.example.operaproxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.operaproxy.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOnboardingNext;

  @NonNull
  public final Button btnOnboardingStart;

  /**
   * This class sets no adapter on the pager; it shows no pages until a caller attaches one.
   */
  @NonNull
  public final ViewPager2 onboardingPager;

  private ActivityOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOnboardingNext, @NonNull Button btnOnboardingStart,
      @NonNull ViewPager2 onboardingPager) {
    this.rootView = rootView;
    this.btnOnboardingNext = btnOnboardingNext;
    this.btnOnboardingStart = btnOnboardingStart;
    this.onboardingPager = onboardingPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only on request, so the binding always wraps the
    // layout's own root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // The order is btnOnboardingNext, btnOnboardingStart, onboardingPager, and the first absent
    // view is the one reported.
    missingId: {
      id = R.id.btnOnboardingNext;
      Button btnOnboardingNext = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboardingNext == null) {
        break missingId;
      }

      id = R.id.btnOnboardingStart;
      Button btnOnboardingStart = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboardingStart == null) {
        break missingId;
      }

      id = R.id.onboardingPager;
      ViewPager2 onboardingPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPager == null) {
        break missingId;
      }

      // The LinearLayout cast comes last; a root of another type passes every lookup and then
      // fails here with ClassCastException.
      return new ActivityOnboardingBinding((LinearLayout) rootView, btnOnboardingNext,
          btnOnboardingStart, onboardingPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
