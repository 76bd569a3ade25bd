/*
 * Empty abstract builder base, generic over its message type and its own type, that is Cloneable
 * and implements o2_2.
 */
package com.google.android.gms.internal.play_billing;

public abstract class e0_2<MessageType extends f0_2<MessageType, BuilderType>, BuilderType extends e0_2<MessageType, BuilderType>> implements Cloneable, o2_2 {
}
