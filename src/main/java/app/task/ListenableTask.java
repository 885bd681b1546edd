/*
 * Wraps AsyncTask so that a finished task reports itself to one TaskListener. onPostExecute casts
 * the result to String and hands it to notifyListener, which subclasses override so they act first
 * and then call super. Subclasses share JSON state through the DataSource.
 */
package app.task;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class ListenableTask extends AsyncTask {
    private TaskListener listener;
    protected final DataSource dataSource;

    public interface DataSource {
        JSONObject getData();
        void setData(JSONObject data);
    }

    public interface TaskListener {
        void onTaskFinished(ListenableTask listenableTask);
    }

    public ListenableTask(DataSource source) {
        this.dataSource = source;
    }

    protected void notifyListener(String str) {
        TaskListener taskListener = this.listener;
        if (taskListener != null) {
            taskListener.onTaskFinished(this);
        }
    }

    public void runOn(ThreadPoolExecutor threadPoolExecutor) {
        executeOnExecutor(threadPoolExecutor);
    }

    public void setListener(TaskListener taskListener) {
        this.listener = taskListener;
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Object obj) {
        // doInBackground must return a String or null, or this cast throws ClassCastException.
        notifyListener((String) obj);
    }
}
