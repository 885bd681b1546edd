package app.typecontext

import descriptors.ClassDescriptor
import types.ClassDefaultType

/**
 * Refers to a class through its default type; instances are equal when they share the class descriptor.
 */
open class ClassTypeRef(
    classDescriptor: ClassDescriptor,
    original: ClassTypeRef?
) : ContextOwner, TypedDeclaration {

    override val type: ClassDefaultType
        get() = classDescriptor.defaultType

    final override val classDescriptor: ClassDescriptor = classDescriptor

    /**
     * A null original makes this instance its own original.
     */
    private val original: ClassTypeRef = original ?: this
    private val descriptor: ClassDescriptor = classDescriptor

    /**
     * Only classDescriptor is compared, so refs with different originals are equal; hashCode
     * matches this.
     */
    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassTypeRef)?.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = "Class{$type}"
}
