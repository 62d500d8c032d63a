// Stand-in for the Pushe SDK's DbTaskType (co.ronash.pushe.internal.storage.DbTaskType): the queue a
// stored fallback task belongs to, kept in its priority column.
package co.ronash.pushe.internal.storage;

public enum DbTaskType {
    DB_TASK_TYPE_NETWORK(1),
    DB_TASK_TYPE_NONE_NETWORK(2),
    DB_TASK_TYPE_PENDING(3);

    private final int value;

    DbTaskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
