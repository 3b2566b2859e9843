/*
 * Captures three ints, a float and two int flags. On invoke it passes them unchanged, followed by
 * the two call arguments, to either CommonKt.statBar or NetScanWidgetKt.usageBarComposable. Both
 * targets take the same argument list, so variant is the only difference between the two paths.
 */
package com.zenvavio.netscan.ui;

import I.m_2;

import com.zenvavio.netscan.widget.NetScanWidgetKt;

import t2.e_2;

public final class TextStyleLambda implements e_2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final int primary;
    public final int secondary;
    public final int tertiary;
    public final float fraction;
    public final int changed;
    public final int defaults;

    /**
     * Variant 0 selects statBar, and every other value, such as 1 or 5, selects
     * usageBarComposable.
     */
    public TextStyleLambda(int primary, int secondary, int tertiary, float fraction, int changed, int defaults, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.fraction = fraction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (variant) {
            case 0:
                {
                    m_2 composer = (m_2) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // For example, new TextStyleLambda(3, 5, 8, 0.5f, 1, 0, 0).invoke(c, 7) calls
                    // statBar(3, 5, 8, 0.5f, 1, 0, c, 7).
                    return CommonKt.statBar(primary, secondary, tertiary, fraction, changed, defaults, composer, intValue);
                }
            default:
                {
                    m_2 composer = (m_2) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return NetScanWidgetKt.usageBarComposable(primary, secondary, tertiary, fraction, changed, defaults, composer, intValue);
                }
        }
    }
}
