package unnamed;

/**
 * A screen that may name its layout; 0 means it inflates its view binding instead.
 */
public interface HasLayout {
    default int getLayoutResourceId() {
        return 0;
    }
}
