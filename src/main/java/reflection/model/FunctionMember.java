/*
 * Combines CallableMember with ne.a_2 under one result type and redeclares isSuspend.
 */
package reflection.model;

public interface FunctionMember<R> extends CallableMember<R>, ne.a_2<R> {
    @Override
    boolean isSuspend();
}
