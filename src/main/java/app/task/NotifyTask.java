/*
 * Reports a JSON payload to registered clients without storing it. The background step only turns
 * the payload into a string. Back on the main thread, each client whose id is in the task's key
 * set gets onDataReported with that string and the task's timestamp, and then the queue listener
 * is notified.
 */
package app.task;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import clients.Client;
import registry.ClientRegistry;

public class NotifyTask extends ScopedTask {
    public NotifyTask(ListenableTask.DataSource dataSource, HashSet keys, JSONObject payload, long timestamp) {
        super(dataSource, keys, payload, timestamp);
    }

    private void dispatchEvent(String str) {
        ClientRegistry registry = ClientRegistry.getInstance();
        if (registry != null) {
            Iterator<Client> it = ((Collection<Client>) registry.getClients()).iterator();
            while (it.hasNext()) {
                Client next = it.next();
                // Example: with keys {a, b} and registered clients a and c, only client a is
                // called.
                if (this.keys.contains(next.getId())) {
                    next.getCallback().onDataReported(str, this.timestamp);
                }
            }
        }
    }

    @Override // app.task.ListenableTask
    protected void notifyListener(String str) {
        dispatchEvent(str);
        super.notifyListener(str);
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(Object... params) {
        return this.payload.toString();
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Object obj) {
        notifyListener((String) obj);
    }
}
