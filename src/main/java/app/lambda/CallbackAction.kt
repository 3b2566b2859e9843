/*
 * Returns Unit, and what it does first depends on the constructor used. The ToggleState form
 * copies its flag into the state's enabled field and then fires onChange if it is set. The B.h_2
 * form calls q with Unit on the result of i(), but only when its flag is true.
 */
package app.lambda

class CallbackAction private constructor(
    private val variant: Int,
    private val enabled: Boolean,
    private val target: Any
) : () -> Any? {
    constructor(state: ToggleState, enabled: Boolean) : this(0, enabled, state)

    constructor(enabled: Boolean, owner: B.h_2) : this(1, enabled, owner)

    override fun invoke(): Any? {
        val unit = Unit
        return when (variant) {
            0 -> {
                with(target as ToggleState) {
                    this.enabled = this@CallbackAction.enabled
                    onChange?.invoke()
                }
                unit
            }

            else -> {
                if (enabled) {
                    with(target as B.h_2) {
                        i()?.q(unit)
                    }
                }
                unit
            }
        }
    }

}
