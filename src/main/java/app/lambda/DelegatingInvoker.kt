/*
 * Passes the flag, the callback, the first argument cast to I.m_2 and I.c_2.y(1) to l_2.a, then
 * returns Unit.
 */
package app.lambda

import a2.l_2

class DelegatingInvoker(private val enabled: Boolean, private val callback: () -> Any?, changed: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        l_2.a(enabled, callback, p1 as I.m_2, I.c_2.y(1))
        return Unit
    }
}
