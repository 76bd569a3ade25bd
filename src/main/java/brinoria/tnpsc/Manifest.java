package brinoria.tnpsc;

public final class Manifest {
    public static final class permission {
        /**
         * Allows an application to receive GCM messages.
         */
        public static final String C2D_MESSAGE="brinoria.tnpsc.permission.C2D_MESSAGE";
    }
}
