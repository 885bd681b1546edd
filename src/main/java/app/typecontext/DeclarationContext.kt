/*
 * Pairs a receiver type and optional owner, passed to ReceiverContext, with a public declaration
 * descriptor.
 */
package app.typecontext

import descriptors.DeclarationDescriptor
import types.KotlinType

/**
 * Receiver context that belongs to a declaration.
 */
class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    contextOwner: ContextOwner?
) : ReceiverContext(receiverType, contextOwner) {

    /**
     * Unlike ClassContext, omits the receiver type from the text.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }

}
