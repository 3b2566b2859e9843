/*
 * Packs the arguments for one of three static functions into untyped slots and replays them when
 * invoke is called with the two call arguments. Each constructor fixes variant and decides which
 * types land in first, second and third. invoke casts them back using the same mapping, so each
 * variant's slot layout must stay in step between its constructor and the switch. The result is
 * whatever the chosen function returns.
 */
package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenvavio.netscan.ScanViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class ComponentLambda implements Function2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final int defaults;

    /**
     * Variant 1 puts the Modifier in first, the Function0 in second and the Function3 in third, and
     * NetCard receives them in that order.
     */
    public ComponentLambda(Modifier first, Function0 second, Function3 third, int changed, int defaults) {
        variant = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 2 fills the slots in reverse of parameter order: the ScanViewModel goes to third and
     * the Function0 to first. NetScanApp then receives them as its first and third arguments.
     */
    public ComponentLambda(ScanViewModel third, String second, Function0 first, int changed, int defaults) {
        variant = 2;
        this.third = third;
        this.second = second;
        this.first = first;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 0 puts the two strings in second and third and the Modifier in first, so Fact receives
     * them as (second, third, first).
     */
    public ComponentLambda(String second, String third, Modifier first, int changed, int defaults) {
        variant = 0;
        this.second = second;
        this.third = third;
        this.first = first;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Only the three constructors set variant, and it is final, so default here always means
        // variant 2.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    String second = (String) this.second;
                    String third = (String) this.third;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // A slot holding the wrong type for its variant throws ClassCastException at
                    // these casts rather than at construction.
                    CommonKt.Fact(second, third, (Modifier) first, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    Function3 third = (Function3) this.third;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    ComponentsKt.NetCard((Modifier) first, (Function0) this.second, third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    ScanViewModel third = (ScanViewModel) this.third;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    NetScanAppKt.NetScanApp(third, (String) this.second, (Function0) first, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
