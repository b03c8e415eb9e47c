/*
 * Gives screens typed access to the four title-bar views. It observes nothing and sets no values,
 * so its dirty flags only record whether the one initial pass has run. The constructor maps the
 * views by id, ties the binding to the root and marks that pass pending; executeBindings then just
 * clears it. The static inflate and bind methods create instances after checking the root's layout
 * tag.
 */
package com.telvenia.message.messageapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvenia.message.messageapplication.R;

/**
 * Binds title_view, the title bar every screen includes: its four views are found by id and set up
 * by the screens; the layout has no variables and no expressions.
 */
public class TitleViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll narrows it to 0x1, the only flag.
     */
    private long mDirtyFlags = -1l;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * These four are public final, so screens change them directly; no expression in the layout
     * touches them.
     */
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivUser;
    @NonNull
    public final TextView tvRight;

    static {
        // 5 bindings: root 0, then the four views found by id.
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array; mapBindings uses this to place
        // the four views at indexes 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_left, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_user, 3);
        sViewsWithIds.put(R.id.tv_right, 4);
    }

    public TitleViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Unlike the root, the views found by id are not given setTag(null).
        this.ivLeft = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.ivUser = (ImageView) bindings[3];
        this.tvRight = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; hasPendingBindings stays true until executeBindings clears it.
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; clearing the flags ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates title_view and returns its binding, adding the view to root
        // only when attachToRoot is true.
        return DataBindingUtil.<TitleViewBinding>inflate(inflater, R.layout.title_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.title_view, null, false), bindingComponent);
    }
    @NonNull
    public static TitleViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not "layout/title_view_0" fails with a RuntimeException that shows
        // the tag it found.
        if (!"layout/title_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
