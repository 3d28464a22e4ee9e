package unnamed;

/**
 * Something that subscribes on RxBus under its own id.
 */
public interface HasViewUUID {
    int getViewUUID();
}
