/*
 * A ConstraintLayout that, from each of its three constructors, replaces its own background with a
 * drawable from ViewLayoutUtils.generateBackgroundWithShadow. The fill colour comes from the
 * current theme's po_card_bg attribute, combined with fixed dimension and colour resources and a
 * centred gravity.
 */
package com.bralatro.timesprimeandroid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.utils.ViewLayoutUtils;

public class CustomShadowConstraintView extends ConstraintLayout {
    public CustomShadowConstraintView(@NonNull Context context) {
        super(context);
        initBackground(context);
    }

    /**
     * Each constructor calls this after super, so the layout already exists when it is passed as
     * the first argument.
     */
    private void initBackground(@NonNull Context context) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, a reference such as a colour resource is followed through
        // to its final value, which lands in typedValue.data.
        context.getTheme().resolveAttribute(R.attr.po_card_bg, typedValue, true);
        setBackground(
                ViewLayoutUtils.generateBackgroundWithShadow(
                        this,
                        typedValue.data,
                        R.dimen.dimen_12,
                        R.color.shadow_color,
                        R.dimen.dimen_2,
                        Gravity.CENTER
                )
        );
    }

    public CustomShadowConstraintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBackground(context);
    }

    public CustomShadowConstraintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground(context);
    }
}
