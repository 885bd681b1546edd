// Stand-in for the SDK's content server (what SyncRemoteApi calls), part of LocalServer. The
// datasets are JSON arrays under stubs/server/content, one file a dataset (<dataset>.json, named
// as the first segment of the campaign path). A dataset's ref is a hash of its items; each version
// it has served is kept, so next_hash diffs any two of them item by item (by uid).
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class DataSync {
  private final Path content;
  /** Each version served: its ref, and its items (their JSON objects) by uid. */
  private final Map<String, SortedMap<String, String>> versions = new ConcurrentHashMap<>();
  /** The file of each dataset ref, for objects/{key}. */
  private final Map<String, String> objects = new ConcurrentHashMap<>();

  DataSync(Path content) {
    this.content = content;
  }

  /** The answer to GET [path] below the data root, or null when there is nothing there. */
  String answer(String path, Map<String, String> query, String server) throws IOException {
    String[] parts = path.split("/");
    switch (parts[0]) {
      case "refs": // refs/{dataset}/{campaign id}/{variant}
        String text = read(content, parts[1] + ".json", server);
        if (text == null) return null;
        String ref = store(items(text));
        objects.put(ref, parts[1] + ".json");
        return "{\"key\":\"" + ref + "\"}";
      case "objects": // objects/{ref}
        String file = objects.get(parts[1]);
        return file == null ? null
            : "{\"key\":\"" + parts[1] + "\",\"url\":\"" + server + "/content/" + file + "\"}";
      case "next_hash": // next_hash/{from}/{to}?maxRecords=N
        return diff(parts[1], parts[2], Integer.parseInt(query.get("maxRecords")));
      default:
        return null;
    }
  }

  /**
   * The items that changed from [from] to [to], at most [max] of them. A ref the server doesn't
   * know starts from no items. When more are left, currentHash is the ref of the items as they
   * stand after these changes, which the next call goes on from.
   */
  private String diff(String from, String to, int max) {
    SortedMap<String, String> target = versions.get(to);
    if (target == null) return null;
    SortedMap<String, String> state = new TreeMap<>(versions.getOrDefault(from, Collections.emptySortedMap()));
    TreeSet<String> uids = new TreeSet<>(state.keySet());
    uids.addAll(target.keySet());
    List<String> diff = new ArrayList<>();
    for (String uid : uids) {
      String before = state.get(uid);
      String now = target.get(uid);
      if (Objects.equals(before, now)) continue;
      if (diff.size() == max) break;
      if (now == null) {
        state.remove(uid);
        diff.add("{\"uid\":\"" + uid + "\",\"diffOperation\":\"delete\"}");
      } else {
        state.put(uid, now);
        diff.add("{\"diffOperation\":\"" + (before == null ? "insert" : "update") + "\","
            + now.substring(now.indexOf('{') + 1));
      }
    }
    String current = state.equals(target) ? to : store(state);
    return "{\"currentHash\":\"" + current + "\",\"diff\":[" + String.join(",", diff) + "]}";
  }

  private String store(SortedMap<String, String> items) {
    try {
      byte[] hash = MessageDigest.getInstance("SHA-1").digest(String.join("\n", items.values()).getBytes(UTF_8));
      String ref = HexFormat.of().formatHex(hash);
      versions.putIfAbsent(ref, items);
      return ref;
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The objects of a JSON array by their uid (an object without one stands for itself). */
  private static SortedMap<String, String> items(String array) {
    SortedMap<String, String> items = new TreeMap<>();
    int depth = 0;
    int start = 0;
    boolean inString = false;
    for (int i = 0; i < array.length(); i++) {
      char c = array.charAt(i);
      if (inString) {
        if (c == '\\') i++;
        else if (c == '"') inString = false;
      } else if (c == '"') {
        inString = true;
      } else if (c == '{' && depth++ == 0) {
        start = i;
      } else if (c == '}' && --depth == 0) {
        String item = array.substring(start, i + 1);
        String uid = string(item, "uid");
        items.put(uid == null ? item : uid, item);
      }
    }
    return items;
  }

  /**
   * A stored file, with {server} standing for this server's address and {md5:<theme>} for the MD5
   * of that theme's zip as served; null when there is none.
   */
  static String read(Path dir, String name, String server) throws IOException {
    Path file = dir.resolve(name);
    if (!Files.isRegularFile(file)) return null;
    Matcher m = Pattern.compile("\\{md5:([\\w-]+)}").matcher(Files.readString(file).replace("{server}", server));
    StringBuilder out = new StringBuilder();
    while (m.find()) m.appendReplacement(out, md5(themeZip(dir, m.group(1))));
    return m.appendTail(out).toString();
  }

  /**
   * A keyboard theme's zip: its KBThemes.json (content/themes/<theme>/) and a placeholder PNG for
   * each image the theme names (a colour, rrggbb). Entries carry no time, so the bytes stay the same.
   */
  static byte[] themeZip(Path dir, String theme) throws IOException {
    String json = Files.readString(dir.resolve("themes/" + theme + "/KBThemes.json"));
    Map<String, byte[]> files = new LinkedHashMap<>();
    files.put("KBThemes.json", json.getBytes(UTF_8));
    for (String key : new String[] {"kb_toolbar_items_logo", "kb_wallpaper_portrait", "kb_wallpaper_landscape"}) {
      String image = string(json, key);
      if (image != null) files.put(image + ".png", png(image));
    }
    return zip(files);
  }

  /**
   * A model's zip, named <model>-<version>.zip: the files of the folder content/models/<path> without
   * ".zip"; any other path is a plain file there (e.g. the versions file). Null when there is none.
   */
  static byte[] model(Path dir, String path) throws IOException {
    Path file = dir.resolve("models").resolve(path);
    if (Files.isRegularFile(file)) return Files.readAllBytes(file);
    Path folder = dir.resolve("models").resolve(path.replaceAll("\\.zip$", ""));
    if (!path.endsWith(".zip") || !Files.isDirectory(folder)) return null;
    Map<String, byte[]> files = new TreeMap<>();
    try (Stream<Path> list = Files.list(folder)) {
      for (Path f : (Iterable<Path>) list::iterator) files.put(f.getFileName().toString(), Files.readAllBytes(f));
    }
    return zip(files);
  }

  private static byte[] zip(Map<String, byte[]> files) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
      for (Map.Entry<String, byte[]> file : files.entrySet()) {
        ZipEntry entry = new ZipEntry(file.getKey());
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(file.getValue());
      }
    }
    return bytes.toByteArray();
  }

  /** A 16 by 16 PNG of one colour, from its name "rrggbb" (".png" after it is left out). */
  static byte[] png(String name) throws IOException {
    BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
    int rgb = Integer.parseInt(name.replace(".png", ""), 16);
    for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) image.setRGB(x, y, rgb);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  private static String md5(byte[] bytes) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The first string value of [key] in [json], unescaped; null when there is none. */
  static String string(String json, String key) {
    Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
    if (!m.find()) return null;
    String s = m.group(1);
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c != '\\') {
        out.append(c);
        continue;
      }
      c = s.charAt(++i);
      switch (c) {
        case 'n': out.append('\n'); break;
        case 't': out.append('\t'); break;
        case 'r': out.append('\r'); break;
        case 'b': out.append('\b'); break;
        case 'f': out.append('\f'); break;
        case 'u': out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
        default: out.append(c);
      }
    }
    return out.toString();
  }

  /** [text] as a JSON string. */
  static String quote(String text) {
    StringBuilder out = new StringBuilder("\"");
    for (char c : text.toCharArray()) {
      if (c == '"' || c == '\\') out.append('\\').append(c);
      else if (c < ' ') out.append(String.format("\\u%04x", (int) c));
      else out.append(c);
    }
    return out.append('"').toString();
  }
}
