// Stand-in for the SDK's servers (content sync, client config, event tracking, link redirect) and
// the AI chat service, which can't be reached here: one port of this machine, on the JDK's
// com.sun.net.httpserver. The settings (string resources sdk_*_url and chat_service_url) point the
// code at it; the start command and the tests start it. It serves the files under
// stubs/server/content and does each protocol's work:
// - /data/: the data sync (DataSync): refs, objects and next_hash.
// - /content/<file>: a stored file, e.g. the client config and the quick links.
// - /content/images/<rrggbb>.png: a small placeholder image of that colour.
// - /content/themes/<theme>.zip: a keyboard theme, built from content/themes/<theme>/KBThemes.json.
// - /models/<path>: the ML SDK's model files; <model>-<version>.zip is built from the folder of that name.
// - HEAD /?<params>: event tracking; each event's parameters are kept (events()) and printed.
// - /link/r/?u=<url>: the monetised-link redirect, a 302 to u.
// - POST /v1/prompt: the chat, answering the prompt's last message; an empty prompt is an error.
// - /gifs/v2/: the GIF service (Gifs); /media/<file>: the images under stubs/server/content/media.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalServer {
  private static LocalServer running;

  private final HttpServer http;
  private final Path content = Path.of(System.getProperty("stubs.server"), "content");
  private final DataSync sync = new DataSync(content);
  private final Gifs gifs = new Gifs(content);
  private final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
  private final List<String> prompts = Collections.synchronizedList(new ArrayList<>());

  /** Starts the server on [port] of this machine, once a process. */
  public static synchronized LocalServer start(int port) throws IOException, InterruptedException {
    if (running == null) running = new LocalServer(port);
    return running;
  }

  public static synchronized void stop() {
    if (running != null) running.http.stop(0);
    running = null;
  }

  /** The parameters of each event tracked so far. */
  public List<Map<String, String>> events() {
    synchronized (events) { return new ArrayList<>(events); }
  }

  /** The GIF shares registered so far: their id and q. */
  public List<Map<String, String>> gifShares() {
    return gifs.shares();
  }

  /** Each chat prompt answered so far. */
  public List<String> prompts() {
    synchronized (prompts) { return new ArrayList<>(prompts); }
  }

  private LocalServer(int port) throws IOException, InterruptedException {
    http = bind(port);
    http.createContext("/", this::track);
    http.createContext("/data/", e -> {
      System.out.println("[server] " + e.getRequestURI());
      send(e, sync.answer(path(e, "/data/"), query(e), server(e)));
    });
    http.createContext("/content/", e -> send(e, DataSync.read(content, path(e, "/content/"), server(e))));
    http.createContext("/content/images/", e -> send(e, "image/png", DataSync.png(path(e, "/content/images/"))));
    http.createContext("/content/themes/", e -> send(e, "application/zip",
        DataSync.themeZip(content, path(e, "/content/themes/").replace(".zip", ""))));
    http.createContext("/models/", e -> {
      System.out.println("[server] " + e.getRequestURI());
      byte[] file = DataSync.model(content, path(e, "/models/"));
      if (file == null) send(e, null);
      else send(e, "application/octet-stream", file);
    });
    http.createContext("/link/r", this::redirect); // the SDK drops the trailing slash
    http.createContext("/v1/prompt", this::chat);
    http.createContext("/gifs/v2/", e -> {
      System.out.println("[server] " + e.getRequestURI());
      send(e, gifs.answer(path(e, "/gifs/v2/"), query(e), server(e)));
    });
    http.createContext("/media/", this::media);
    http.start();
  }

  /** Binds [port], waiting while another process of this machine still holds it. */
  private static HttpServer bind(int port) throws IOException, InterruptedException {
    for (int i = 0; ; i++) {
      try {
        return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      } catch (BindException e) {
        if (i == 600) throw e;
        Thread.sleep(100);
      }
    }
  }

  private void track(HttpExchange e) throws IOException {
    if (!e.getRequestMethod().equals("HEAD") || e.getRequestURI().getRawQuery() == null) {
      send(e, null);
      return;
    }
    Map<String, String> params = query(e);
    events.add(params);
    System.out.println("[server] event " + params);
    e.sendResponseHeaders(200, -1);
    e.close();
  }

  private void redirect(HttpExchange e) throws IOException {
    String target = query(e).get("u");
    if (target == null) {
      send(e, 400, "{\"error\":{\"message\":\"No u to redirect to\"}}");
      return;
    }
    e.getResponseHeaders().set("Location", target);
    e.sendResponseHeaders(302, -1);
    e.close();
  }

  private void media(HttpExchange e) throws IOException {
    Path file = content.resolve("media").resolve(path(e, "/media/"));
    if (!Files.isRegularFile(file)) {
      send(e, null);
      return;
    }
    byte[] body = Files.readAllBytes(file);
    e.getResponseHeaders().set("Content-Type", file.toString().endsWith(".png") ? "image/png" : "image/gif");
    e.sendResponseHeaders(200, body.length);
    try (OutputStream out = e.getResponseBody()) {
      out.write(body);
    }
  }

  private void chat(HttpExchange e) throws IOException {
    String prompt = DataSync.string(new String(e.getRequestBody().readAllBytes(), UTF_8), "prompt");
    if (prompt == null || prompt.isEmpty()) {
      send(e, 400, "{\"error\":{\"message\":\"The prompt is empty\"}}");
      return;
    }
    prompts.add(prompt);
    System.out.println("[server] prompt " + prompt);
    // The prompt is the chat's messages joined by "###"; the answer takes up the last one.
    String[] messages = prompt.split("###");
    String text = "You said: " + messages[messages.length - 1];
    int asked = prompt.split("\\s+").length;
    int answered = text.split("\\s+").length;
    send(e, 200, "{\"result\":{\"choices\":[{\"text\":" + DataSync.quote(text) + ",\"index\":0}],"
        + "\"usage\":{\"prompt_tokens\":" + asked + ",\"completion_tokens\":" + answered
        + ",\"total_tokens\":" + (asked + answered) + "}}}");
  }

  private static String path(HttpExchange e, String root) {
    return e.getRequestURI().getPath().substring(root.length());
  }

  private static String server(HttpExchange e) {
    return "http://" + e.getRequestHeaders().getFirst("Host");
  }

  private static Map<String, String> query(HttpExchange e) {
    Map<String, String> params = new LinkedHashMap<>();
    String query = e.getRequestURI().getRawQuery();
    if (query == null) return params;
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
          eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
    }
    return params;
  }

  /** A JSON answer, or a 404 when there is nothing there. */
  private static void send(HttpExchange e, String json) throws IOException {
    if (json == null) send(e, 404, "{\"error\":{\"message\":\"Not found\"}}");
    else send(e, 200, json);
  }

  private static void send(HttpExchange e, int status, String json) throws IOException {
    send(e, status, "application/json", json.getBytes(UTF_8));
  }

  private static void send(HttpExchange e, String type, byte[] body) throws IOException {
    send(e, 200, type, body);
  }

  private static void send(HttpExchange e, int status, String type, byte[] body) throws IOException {
    e.getResponseHeaders().set("Content-Type", type);
    boolean head = e.getRequestMethod().equals("HEAD");
    e.sendResponseHeaders(status, head ? -1 : body.length);
    try (OutputStream out = e.getResponseBody()) {
      if (!head) out.write(body);
    }
  }
}
