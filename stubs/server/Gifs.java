// Stand-in for the GIF service (what TenorApi calls), part of LocalServer. Its GIFs and categories
// are stubs/server/content/gifs.json; each GIF's image is a file under content/media, which the
// server serves too (/media/<file>). The keys a client sends are not checked.
// - v2/featured: the GIFs; v2/search: the GIFs whose title or tags hold every word of q;
// - v2/categories: the categories as tags (searchterm, path, image, name) with the locale asked;
// - v2/registershare: keeps the shared GIF's id and query (shares()).
// Each answer holds at most limit results, each with id, title, created and the media formats gif
// (url, dims) and nanogif (url).
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Gifs {
  private final Path content;
  private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
  private final List<Map<String, String>> shares = Collections.synchronizedList(new ArrayList<>());

  Gifs(Path content) {
    this.content = content;
  }

  /** The GIF shares registered so far: their id and q. */
  List<Map<String, String>> shares() {
    synchronized (shares) {
      return new ArrayList<>(shares);
    }
  }

  /** The answer to GET v2/[path], or null when there is nothing there. */
  @SuppressWarnings("unchecked")
  String answer(String path, Map<String, String> query, String server) throws IOException {
    Map<String, Object> stored = (Map<String, Object>) json.fromJson(DataSync.read(content, "gifs.json", server));
    List<Map<String, Object>> gifs = (List<Map<String, Object>>) stored.get("gifs");
    int limit = Integer.parseInt(query.getOrDefault("limit", "50"));
    switch (path) {
      case "featured":
        return results(gifs, limit, server);
      case "search":
        List<String> words = Arrays.asList(query.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("\\s+"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> gif : gifs) {
          String text = (gif.get("title") + " " + String.join(" ", (List<String>) gif.get("tags"))).toLowerCase(Locale.ROOT);
          if (words.stream().allMatch(text::contains)) found.add(gif);
        }
        return results(found, limit, server);
      case "categories":
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map<String, Object> category : (List<Map<String, Object>>) stored.get("categories")) {
          Map<String, Object> tag = new LinkedHashMap<>();
          tag.put("searchterm", category.get("searchterm"));
          tag.put("path", "/v2/search?q=" + category.get("searchterm"));
          tag.put("image", server + "/media/" + category.get("image"));
          tag.put("name", category.get("name"));
          tags.add(tag);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("locale", query.getOrDefault("locale", ""));
        answer.put("tags", tags);
        return json.toJson(answer);
      case "registershare":
        Map<String, String> share = new LinkedHashMap<>();
        share.put("id", query.get("id"));
        share.put("q", query.get("q"));
        shares.add(share);
        System.out.println("[server] GIF share " + share);
        return "{}";
      default:
        return null;
    }
  }

  /** The width and height of a GIF file, from its header. */
  private static List<Integer> dims(Path gif) throws IOException {
    byte[] header = new byte[10];
    try (InputStream in = Files.newInputStream(gif)) {
      if (in.readNBytes(header, 0, 10) < 10) throw new IOException("not a GIF: " + gif);
    }
    return List.of((header[6] & 0xff) | (header[7] & 0xff) << 8, (header[8] & 0xff) | (header[9] & 0xff) << 8);
  }

  private String results(List<Map<String, Object>> gifs, int limit, String server) throws IOException {
    List<Map<String, Object>> results = new ArrayList<>();
    for (Map<String, Object> gif : gifs.subList(0, Math.min(limit, gifs.size()))) {
      String url = server + "/media/" + gif.get("image");
      List<Integer> dims = dims(content.resolve("media").resolve((String) gif.get("image")));
      Map<String, Object> formats = new LinkedHashMap<>();
      formats.put("gif", Map.of("url", url, "dims", dims));
      formats.put("nanogif", Map.of("url", url, "dims", dims));
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("id", gif.get("id"));
      result.put("title", gif.get("title"));
      result.put("created", gif.get("created"));
      result.put("media_formats", formats);
      results.add(result);
    }
    return json.toJson(Map.of("results", results));
  }
}
