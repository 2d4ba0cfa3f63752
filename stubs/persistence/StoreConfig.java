// Stand-in for Firebase datatransport's event store config: the storage and row size limits.
package persistence;

public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(10485760L, 81920);

    public final long maxStorageSize;
    private final int maxBlobSizePerRow;

    public StoreConfig(long maxStorageSize, int maxBlobSizePerRow) {
        this.maxStorageSize = maxStorageSize;
        this.maxBlobSizePerRow = maxBlobSizePerRow;
    }

    public long getMaxStorageSize() {
        return maxStorageSize;
    }

    public int getMaxBlobSizePerRow() {
        return maxBlobSizePerRow;
    }
}
