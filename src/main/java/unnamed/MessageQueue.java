package unnamed;

/** The queue that a download task's messages go through. */
public interface MessageQueue {
}
