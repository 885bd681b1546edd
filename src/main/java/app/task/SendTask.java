/*
 * Stores a JSON payload in the data source and announces the change. The background step returns
 * null when the stored data already compares equal; otherwise it saves the payload and returns its
 * string. On the main thread, clients whose ids are in the key set get onDataChanged with that
 * string and the timestamp.
 */
package app.task;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import clients.Client;
import jsonutils.JsonUtils;
import registry.ClientRegistry;

public class SendTask extends ScopedTask {
    public SendTask(ListenableTask.DataSource dataSource, HashSet keys, JSONObject payload, long timestamp) {
        super(dataSource, keys, payload, timestamp);
    }

    private void dispatchEvent(String str) {
        ClientRegistry registry = ClientRegistry.getInstance();
        if (registry != null) {
            Iterator<Client> it = ((Collection<Client>) registry.getClients()).iterator();
            while (it.hasNext()) {
                Client next = it.next();
                if (this.keys.contains(next.getId())) {
                    next.getCallback().onDataChanged(str, this.timestamp);
                }
            }
        }
    }

    @Override // app.task.ListenableTask
    protected void notifyListener(String str) {
        // An unchanged store yields null here, so clients are called only when data was written,
        // while super still runs so a queue listener can start the next task.
        if (!TextUtils.isEmpty(str)) {
            dispatchEvent(str);
        }
        super.notifyListener(str);
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(Object... params) {
        // Nothing to store when the stored data already matches the payload
        if (JsonUtils.areEqual(this.payload, this.dataSource.getData())) {
            return null;
        }
        this.dataSource.setData(this.payload);
        return this.payload.toString();
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Object obj) {
        notifyListener((String) obj);
    }
}
