// Stand-in for the Pushe SDK's TaskQueue (co.ronash.pushe.task.scheduler.alarm.TaskQueue): one of the
// fallback scheduler's queues of tasks, written to the scheduler's TaskDatabase on persist().
package co.ronash.pushe.task.scheduler.alarm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TaskQueue implements Iterable<FallbackTask> {
    private FallbackScheduler scheduler;
    private List<FallbackTask> tasks;
    /**
     * Tasks removed since the last persist, each with the type it was stored under
     */
    private List<FallbackTask> removed = new ArrayList<>();
    private List<Integer> removedTypes = new ArrayList<>();

    TaskQueue(FallbackScheduler scheduler, List<FallbackTask> tasks) {
        this.scheduler = scheduler;
        this.tasks = new ArrayList<>(tasks);
    }

    @Override
    public Iterator<FallbackTask> iterator() {
        return tasks.iterator();
    }

    void add(FallbackTask task) {
        tasks.add(task);
    }

    void remove(FallbackTask task) {
        if (tasks.remove(task)) {
            removed.add(task);
            removedTypes.add(task.getPriority());
        }
    }

    /**
     * Deletes the rows of removed tasks and writes the rows of the tasks in the queue.
     */
    void persist() {
        for (int i = 0; i < removed.size(); i++) {
            scheduler.taskDb.deleteTask(removed.get(i), removedTypes.get(i));
        }
        removed.clear();
        removedTypes.clear();
        for (FallbackTask task : tasks) {
            scheduler.taskDb.saveTask(task);
        }
    }

    FallbackTask find(String tag) {
        for (FallbackTask task : tasks) {
            if (task.getTag().equals(tag)) {
                return task;
            }
        }
        return null;
    }

    int size() {
        return tasks.size();
    }
}
