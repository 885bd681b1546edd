package app.typecontext

import descriptors.ClassDescriptor
import types.KotlinType

/**
 * Receiver context that belongs to a class.
 */
class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    contextOwner: ContextOwner?
) : ReceiverContext(receiverType, contextOwner) {

    /**
     * Prints the type ahead of the class descriptor.
     */
    override fun toString() = "$type: Ctx { $classDescriptor }"
}
