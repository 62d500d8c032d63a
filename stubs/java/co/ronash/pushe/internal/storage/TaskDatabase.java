// Stand-in for the Pushe SDK's TaskDatabase (co.ronash.pushe.internal.storage.TaskDatabase): an SQLite
// table of the fallback scheduler's tasks, one row per task, its queue kept in the priority column.
package co.ronash.pushe.internal.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import co.ronash.pushe.task.scheduler.alarm.FallbackTask;

import java.util.ArrayList;
import java.util.List;

public class TaskDatabase extends SQLiteOpenHelper {
    private SQLiteDatabase db;

    public TaskDatabase(Context context) {
        super(context, "pushe_tasks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tasks (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, priority INTEGER,"
                + " network INTEGER, next_run_time INTEGER, retry_count INTEGER, initial_delay INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    /**
     * Returns the tasks stored with the given type (DbTaskType value).
     */
    public List<FallbackTask> loadTasks(int type) {
        List<FallbackTask> tasks = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT id, tag, network, next_run_time, retry_count, initial_delay FROM tasks"
                + " WHERE priority = ?", new String[]{String.valueOf(type)});
        while (cursor.moveToNext()) {
            FallbackTask task = new FallbackTask();
            task.setId(cursor.getLong(0));
            task.setTag(cursor.getString(1));
            task.setPriority(type);
            task.setNetwork(cursor.getInt(2) != 0);
            task.setNextRunTime(cursor.getLong(3));
            task.setRetryCount(cursor.getInt(4));
            task.setInitialDelay(cursor.getLong(5));
            tasks.add(task);
        }
        cursor.close();
        return tasks;
    }

    /**
     * Writes the task's row; a task without an id gets the id of its new row.
     */
    public void saveTask(FallbackTask task) {
        ContentValues values = new ContentValues();
        if (task.getId() > 0) {
            values.put("id", task.getId());
        }
        values.put("tag", task.getTag());
        values.put("priority", task.getPriority());
        values.put("network", task.isNetwork() ? 1 : 0);
        values.put("next_run_time", task.getNextRunTime());
        values.put("retry_count", task.getRetryCount());
        values.put("initial_delay", task.getInitialDelay());
        long id = db.insertWithOnConflict("tasks", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        task.setId(id);
    }

    /**
     * Deletes the task's row only while it is still stored with the given type, so a task that has
     * already moved to another queue keeps its row.
     */
    public void deleteTask(FallbackTask task, int type) {
        db.delete("tasks", "id = ? AND priority = ?",
                new String[]{String.valueOf(task.getId()), String.valueOf(type)});
    }
}
