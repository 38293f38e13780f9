/*
 * Binds and releases SplashActivity's six annotated view fields. bind looks up each id in the
 * source through the Finder, which requires the view to exist, casts the view to the field's type
 * and assigns it. It then returns an InnerUnbinder that holds the activity. unbind sets the same
 * fields back to null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.normevik.englishdictionary.activity;

import android.support.wear.widget.CircularProgressLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.normevik.englishdictionary.R;

public class SplashActivity$$ViewBinder<T extends com.normevik.englishdictionary.activity.SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the target field, so a lookup or cast failure reported by the
    // Finder identifies which field it concerns.
    view = finder.findRequiredView(source, R.id.container_splash, "field 'mContainerSplash'");
    target.mContainerSplash = finder.castView(view, R.id.container_splash, "field 'mContainerSplash'");
    view = finder.findRequiredView(source, R.id.splash, "field 'mSplash'");
    target.mSplash = finder.castView(view, R.id.splash, "field 'mSplash'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.progress_text, "field 'mProgressText'");
    target.mProgressText = finder.castView(view, R.id.progress_text, "field 'mProgressText'");
    view = finder.findRequiredView(source, R.id.progress_percent, "field 'mProgressPercent'");
    target.mProgressPercent = finder.castView(view, R.id.progress_percent, "field 'mProgressPercent'");
    view = finder.findRequiredView(source, R.id.txt_guide, "field 'mTxtGuide'");
    target.mTxtGuide = finder.castView(view, R.id.txt_guide, "field 'mTxtGuide'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.normevik.englishdictionary.activity.SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields that bind assigned, so the activity no longer holds references
     * to those views.
     */
    protected void unbind(T target) {
      target.mContainerSplash = null;
      target.mSplash = null;
      target.mProgressBar = null;
      target.mProgressText = null;
      target.mProgressPercent = null;
      target.mTxtGuide = null;
    }
  }
}
