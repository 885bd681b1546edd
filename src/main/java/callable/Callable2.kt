/*
 * Describes something that can be called through reflection: its parameter list, return type and
 * optional underlying member. Callers can run a static argument-count check before calling it.
 */
package callable

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface Callable2 {
    val parameters: List<*>

    val returnType: Type

    val member: Member?

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(vararg args: Any?): Any?

    abstract class CallableChecks {
    companion object {
        /**
         * Throws [IllegalArgumentException] when the number of [args] differs from the arity of [callable].
         */
        @JvmStatic
        fun checkArgumentCount(callable: Callable2, args: Array<out Any?>) {
            // Only the count is compared here, so arguments of the wrong type get past this check.
            if (callable.parameters.size != args.size) {
                throw IllegalArgumentException("Callable expects ${callable.parameters.size} arguments, but ${args.size} were provided.")
            }
        }
    }}
}
