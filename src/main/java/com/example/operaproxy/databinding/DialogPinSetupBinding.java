/*
 * Binds the dialog_pin_setup layout, a LinearLayout root holding the two text fields editPin1 and
 * editPin2. inflate builds the layout and passes its root to bind, which throws a
 * NullPointerException naming the first field it cannot find and otherwise stores both fields.
 */
package com.example.operaproxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.operaproxy.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogPinSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Neither field's text is read or compared here; any check that the two entries match is done by
   * the code using this binding.
   */
  @NonNull
  public final TextInputEditText editPin1;

  @NonNull
  public final TextInputEditText editPin2;

  private DialogPinSetupBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editPin1, @NonNull TextInputEditText editPin2) {
    this.rootView = rootView;
    this.editPin1 = editPin1;
    this.editPin2 = editPin2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when asked; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pin_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinSetupBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // editPin1 is looked up first, so if both fields are absent, the message names editPin1.
      id = R.id.editPin1;
      TextInputEditText editPin1 = ViewBindings.findChildViewById(rootView, id);
      if (editPin1 == null) {
        break missingId;
      }

      id = R.id.editPin2;
      TextInputEditText editPin2 = ViewBindings.findChildViewById(rootView, id);
      if (editPin2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both fields are found; a root of another type
      // then fails with ClassCastException.
      return new DialogPinSetupBinding((LinearLayout) rootView, editPin1, editPin2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
