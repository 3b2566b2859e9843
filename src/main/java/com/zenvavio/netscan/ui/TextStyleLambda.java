/*
 * Captures three ints, a float and two int flags. On invoke it passes them unchanged, followed by
 * the two call arguments, to either CommonKt.StatBar or NetScanWidgetKt.UsageBar. Both
 * targets take the same argument list, so variant is the only difference between the two paths.
 */
package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenvavio.netscan.widget.NetScanWidgetKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextStyleLambda implements Function2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final int primary;
    public final int secondary;
    public final int tertiary;
    public final float height;
    public final int changed;
    public final int defaults;

    /**
     * Variant 0 selects StatBar, and every other value, such as 1 or 5, selects
     * UsageBar.
     */
    public TextStyleLambda(int primary, int secondary, int tertiary, float height, int changed, int defaults, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.height = height;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // For example, new TextStyleLambda(3, 5, 8, 0.5f, 1, 0, 0).invoke(c, 7) calls
                    // StatBar(3, 5, 8, 0.5f, c, updateChangedFlags(1 | 1), 0).
                    CommonKt.StatBar(primary, secondary, tertiary, height, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    NetScanWidgetKt.UsageBar(primary, secondary, tertiary, height, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
