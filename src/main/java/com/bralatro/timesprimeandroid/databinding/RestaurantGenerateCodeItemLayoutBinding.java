/*
 * Exposes the views of a restaurant generate-code item layout that uses Android data binding,
 * together with three bindable variables: a dynamic response model, a static response model and a
 * shared view model. The setters for those variables are abstract, so a concrete subclass that the
 * data binding runtime supplies decides how new values reach the views. Every static inflate and
 * bind overload resolves to ViewDataBinding's inflateInternal or bind with this layout's ID and
 * casts the result to this type.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.odp2.Odp2DynamicDataResponse;
import com.bralatro.timesprimeandroid.models.odp2.Odp2StaticDataResponse;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;

public abstract class RestaurantGenerateCodeItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout10;

    @NonNull
    public final ConstraintLayout ctaLayout;

    @NonNull
    public final TextView discountBiggerTv;

    @NonNull
    public final TextView discountSmallTv;

    @NonNull
    public final ConstraintLayout generateCodeBtn;

    @NonNull
    public final TextView generateCodeTv;

    @NonNull
    public final ImageView generatecodeCtaProgressIv;

    @NonNull
    public final ImageView imageView15;

    @NonNull
    public final ConstraintLayout layoutGenerateCode;

    @NonNull
    public final TextView offerUnlockTv;

    @NonNull
    public final TextView popular;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView tvCtaHeaderMsg;

    @NonNull
    public final ImageView unlockIv;

    /**
     * Backing values for the bindable variables; the getters return these fields directly, so each
     * one reads null until its value is assigned.
     */
    @Bindable
    protected Odp2DynamicDataResponse mOdp2DynamicDataResponse;

    @Bindable
    protected ODP2SharedViewModel mOdp2SharedViewModel;

    @Bindable
    protected Odp2StaticDataResponse mOdp2StaticDataResponse;

    /**
     * The three leading arguments go straight to ViewDataBinding, and each view argument is stored
     * in a final field, so the view references cannot be re-pointed after construction.
     */
    protected RestaurantGenerateCodeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      ConstraintLayout constraintLayout10, ConstraintLayout ctaLayout, TextView discountBiggerTv,
                                                      TextView discountSmallTv, ConstraintLayout generateCodeBtn, TextView generateCodeTv,
                                                      ImageView generatecodeCtaProgressIv, ImageView imageView15,
                                                      ConstraintLayout layoutGenerateCode, TextView offerUnlockTv, TextView popular,
                                                      TextView subTitle, TextView tvCtaHeaderMsg, ImageView unlockIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout10 = constraintLayout10;
        this.ctaLayout = ctaLayout;
        this.discountBiggerTv = discountBiggerTv;
        this.discountSmallTv = discountSmallTv;
        this.generateCodeBtn = generateCodeBtn;
        this.generateCodeTv = generateCodeTv;
        this.generatecodeCtaProgressIv = generatecodeCtaProgressIv;
        this.imageView15 = imageView15;
        this.layoutGenerateCode = layoutGenerateCode;
        this.offerUnlockTv = offerUnlockTv;
        this.popular = popular;
        this.subTitle = subTitle;
        this.tvCtaHeaderMsg = tvCtaHeaderMsg;
        this.unlockIv = unlockIv;
    }

    /**
     * Abstract: the concrete binding decides how a new value is stored and applied, while the
     * getter below only reads mOdp2DynamicDataResponse.
     */
    public abstract void setOdp2DynamicDataResponse(@Nullable Odp2DynamicDataResponse odp2DynamicDataResponse);

    @Nullable
    public Odp2DynamicDataResponse getOdp2DynamicDataResponse() {
        return mOdp2DynamicDataResponse;
    }

    public abstract void setOdp2SharedViewModel(@Nullable ODP2SharedViewModel odp2SharedViewModel);

    @Nullable
    public ODP2SharedViewModel getOdp2SharedViewModel() {
        return mOdp2SharedViewModel;
    }

    public abstract void setOdp2StaticDataResponse(@Nullable Odp2StaticDataResponse odp2StaticDataResponse);

    @Nullable
    public Odp2StaticDataResponse getOdp2StaticDataResponse() {
        return mOdp2StaticDataResponse;
    }

    @NonNull
    public static RestaurantGenerateCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the default component from DataBindingUtil and, through the component overload,
        // inflates with a null parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RestaurantGenerateCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                  boolean attachToRoot) {
        // Same as the four-argument overload, but with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RestaurantGenerateCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal returns a ViewDataBinding, and the cast to this type throws
        // ClassCastException if the layout resolves to a different binding class.
        return (RestaurantGenerateCodeItemLayoutBinding) inflateInternal(inflater, R.layout.restaurant_generate_code_item_layout, null, false, component);
    }

    @NonNull
    @Deprecated
    public static RestaurantGenerateCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                  boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed unchanged to inflateInternal along with the layout ID.
        return (RestaurantGenerateCodeItemLayoutBinding) inflateInternal(inflater, R.layout.restaurant_generate_code_item_layout, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated view using the default component, so no inflation happens on this
     * path.
     */
    public static RestaurantGenerateCodeItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use the version that does not take a Component Object.
     */
    @Deprecated
    public static RestaurantGenerateCodeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's static bind with this layout's ID so that the runtime can match
        // the view to a binding, then casts the result to this type.
        return (RestaurantGenerateCodeItemLayoutBinding)bind(component, view, R.layout.restaurant_generate_code_item_layout);
    }
}
