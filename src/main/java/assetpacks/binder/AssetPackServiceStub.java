/*
 * Abstract implementation of AssetPackServiceInterface; it passes null to LayoutIds, and NO_FLAGS
 * is zero.
 */
package assetpacks.binder;

public abstract class AssetPackServiceStub extends LayoutIds implements AssetPackServiceInterface {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    protected AssetPackServiceStub() {
        super(null);
    }
}
