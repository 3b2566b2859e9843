/*
 * Returns a value chosen by variant: 0 gives a fresh random UUID string and any other variant
 * gives null. The companion holds shared instances of each.
 */
package app.lambda

import java.util.UUID

class UuidSupplier(private val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> UUID.randomUUID().toString()
        1 -> null
        else -> null
    }

    companion object {
        @JvmField
        val RANDOM_UUID = UuidSupplier(0)

        @JvmField
        val EMPTY_SUPPLIER_A = UuidSupplier(1)

        @JvmField
        val EMPTY_SUPPLIER_B = UuidSupplier(2)
    }
}
