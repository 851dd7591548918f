/*
 * Finds PhotoViewActivity's two @BindView views in the given root view and stores them in its
 * fields; unbind clears those fields. A second unbind throws, because target is already null by
 * then.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.dalnevik.imn.R;

public class PhotoViewActivity_ViewBinding<T extends PhotoViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photoView'", PhotoView.class);
    target.m_ivSave = Utils.findRequiredViewAsType(source, R.id.photoView_iv_save, "field 'm_ivSave'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoView = null;
    target.m_ivSave = null;

    this.target = null;
  }
}
