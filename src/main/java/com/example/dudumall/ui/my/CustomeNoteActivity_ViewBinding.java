/*
 * The constructor looks up and casts six required views into the activity's fields. It attaches
 * click listeners to back, tv_type and the add icon, each forwarding to onViewClicked, and keeps a
 * reference to each. unbind nulls the fields, removes those listeners and clears target, so a
 * second call throws.
 */
package com.example.dudumall.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CustomeNoteActivity_ViewBinding<T extends CustomeNoteActivity> implements Unbinder {
  /**
   * target is non-null from construction until unbind, and null marks the bindings as cleared.
   */
  protected T target;

  /**
   * These three fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view2131296663;

  private View view2131297689;

  private View view2131296660;

  public CustomeNoteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131297689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlvNote, etAddNote and llAddNote get no listener here. The activity sets the list's loading
    // listener and the field's editor listener itself in onCreate.
    target.rlvNote = finder.findRequiredViewAsType(source, R.id.rlv_note, "field 'rlvNote'", XRecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_add_note, "field 'ivAddNote' and method 'onViewClicked'");
    target.ivAddNote = finder.castView(view, R.id.iv_add_note, "field 'ivAddNote'", ImageView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddNote = finder.findRequiredViewAsType(source, R.id.et_add_note, "field 'etAddNote'", EditText.class);
    target.llAddNote = finder.findRequiredViewAsType(source, R.id.ll_add_note, "field 'llAddNote'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvType = null;
    target.rlvNote = null;
    target.ivAddNote = null;
    target.etAddNote = null;
    target.llAddNote = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131297689.setOnClickListener(null);
    view2131297689 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;

    this.target = null;
  }
}
