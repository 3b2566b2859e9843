/*
 * Turns a number into a range value from owner. Variant 0 passes it with min and max to coerceIn,
 * then applies inputFunction. Other variants apply outputFunction first and pass that result to
 * coerceIn.
 */
package app.glance.size

class SizeMapper(private val owner: RangeTransform, private val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any = when (variant) {
        0 -> {
            val double = (value as Number).toDouble()
            owner.inputFunction.transform(double.coerceIn(owner.min, owner.max))
        }

        else -> {
            val double = (value as Number).toDouble()
            owner.outputFunction.transform(double).coerceIn(owner.min, owner.max)
        }
    }
}
