/*
 * Clears the data source in the background, then reports completion with a null result.
 */
package app.task;

public class SimpleTask extends ListenableTask {
    public SimpleTask(ListenableTask.DataSource dataSource) {
        super(dataSource);
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(Object... params) {
        this.dataSource.setData(null);
        return null;
    }
}
