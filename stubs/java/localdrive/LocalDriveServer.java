// Stand-in for Google Drive (the Drive v3 REST service): a small local HTTP server on NanoHTTPD,
// not the real service. It keeps its files in memory for as long as it runs and answers, in the
// JSON that the real Drive Java client parses, the Drive v3 calls the sync worker makes:
//   files.list    GET    drive/v3/files                  q, spaces, fields, pageSize, pageToken
//   files.create  POST   drive/v3/files                  metadata only (a folder)
//                 POST   upload/drive/v3/files           metadata + media (resumable upload)
//   files.get     GET    drive/v3/files/{id}             metadata, or alt=media to download
//   files.update  PATCH  upload/drive/v3/files/{id}      metadata + media (resumable upload)
//                 PATCH  drive/v3/files/{id}             metadata only
//   files.delete  DELETE drive/v3/files/{id}
// The client sends PATCH as POST with X-HTTP-Method-Override, and may gzip request bodies; both are
// handled. A query (q) may use and/or/not, parentheses, 'X' in parents, name/mimeType = != or
// contains, and trashed = true/false. A file lies in the appDataFolder space when appDataFolder is
// one of its parents, otherwise in the drive space; a list sees only the spaces it names ("drive"
// when none). Unlike the real service, a create may name an id of its own choosing, taken as given.
// The Drive client is pointed here by the system property drive.rootUrl, e.g.
// System.setProperty("drive.rootUrl", "http://127.0.0.1:" + server.getListeningPort() + "/").
package localdrive;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class LocalDriveServer extends NanoHTTPD {

  private static final String FOLDER = "application/vnd.google-apps.folder";
  private static final String JSON = "application/json; charset=UTF-8";
  private static final Response.IStatus RESUME_INCOMPLETE = new Response.IStatus() {
    @Override public String getDescription() { return "308 Resume Incomplete"; }
    @Override public int getRequestStatus() { return 308; }
  };

  /** One stored file or folder. */
  private static final class DriveFile {
    String id;
    String name = "Untitled";
    String mimeType;
    List<String> parents = new ArrayList<>();
    boolean trashed;
    long createdTime;
    long modifiedTime;
    byte[] content = new byte[0];
  }

  /** A resumable upload that has been started and not yet finished. */
  private static final class Upload {
    String fileId;            // the file to update, or null for a create
    JsonObject metadata;
    String contentType;
    ByteArrayOutputStream received = new ByteArrayOutputStream();
  }

  private final Map<String, DriveFile> files = new LinkedHashMap<>();
  private final Map<String, Upload> uploads = new LinkedHashMap<>();
  private final Gson gson = new Gson();

  /** Listens on 127.0.0.1 at the given port (0 picks a free one; see getListeningPort()). */
  public LocalDriveServer(int port) {
    super("127.0.0.1", port);
  }

  @Override
  public synchronized Response serve(IHTTPSession session) {
    // Requests are served without any authorization check, so a call with no token or a wrong one
    // succeeds here, whereas the real Drive service answers 401 without a valid OAuth token.
    try {
      String method = session.getMethod().name();
      String override = session.getHeaders().get("x-http-method-override");
      if (override != null) method = override.toUpperCase(Locale.ROOT);
      String uri = session.getUri();
      byte[] body = readBody(session);
      Map<String, String> params = session.getParms();
      boolean upload = uri.startsWith("/upload/drive/v3/files");
      String rest = uri.substring(upload ? "/upload/drive/v3/files".length() : Math.min(uri.length(), "/drive/v3/files".length()));
      if (!upload && !uri.startsWith("/drive/v3/files")) return error(Response.Status.NOT_FOUND, "notFound", "Not Found");
      String id = rest.startsWith("/") ? rest.substring(1) : null;
      if (id != null && id.isEmpty()) id = null;

      if (upload) {
        if (params.get("upload_id") != null && method.equals("PUT")) return uploadChunk(session, params.get("upload_id"), body);
        // Only resumable uploads are accepted, while the real service also takes uploadType=media
        // and uploadType=multipart; a client set to either of those gets 400 here.
        if (!"resumable".equals(params.get("uploadType"))) return error(Response.Status.BAD_REQUEST, "badRequest", "Only uploadType=resumable is served here");
        if (method.equals("POST") && id == null) return startUpload(session, null, body);
        if (method.equals("PATCH") && id != null) return startUpload(session, id, body);
      } else if (id == null) {
        if (method.equals("GET")) return list(params);
        if (method.equals("POST")) return created(create(parseObject(body), null, null), params);
      } else {
        DriveFile file = files.get(id);
        if (file == null) return notFound(id);
        if (method.equals("GET")) return "media".equals(params.get("alt")) ? download(session, file) : json(Response.Status.OK, fileJson(file, fields(params.get("fields"), "kind,id,name,mimeType")));
        // Only the JSON body is applied on update; the addParents and removeParents query
        // parameters, which the real files.update uses to move a file between folders, are ignored
        // here, so a move leaves parents unchanged.
        if (method.equals("PATCH")) {
          Response refused = applyMetadata(file, parseObject(body));
          return refused != null ? refused : json(Response.Status.OK, fileJson(file, fields(params.get("fields"), "kind,id,name,mimeType")));
        }
        if (method.equals("DELETE")) {
          delete(id);
          return newFixedLengthResponse(Response.Status.NO_CONTENT, null, "");
        }
      }
      return error(Response.Status.METHOD_NOT_ALLOWED, "methodNotAllowed", "Method " + method + " not served on " + uri);
    } catch (IllegalArgumentException e) {
      return error(Response.Status.BAD_REQUEST, "invalid", "Invalid Value: " + e.getMessage());
    } catch (IOException e) {
      return error(Response.Status.INTERNAL_ERROR, "internalError", String.valueOf(e.getMessage()));
    }
  }

  // ---- files.list ----

  private Response list(Map<String, String> params) {
    List<String> spaces = Arrays.asList((params.get("spaces") == null ? "drive" : params.get("spaces")).split("\\s*,\\s*"));
    Query query = params.get("q") == null ? null : new Query(params.get("q"));
    List<DriveFile> found = new ArrayList<>();
    for (DriveFile file : files.values()) {
      if (spaces.contains(space(file)) && (query == null || query.matches(file))) found.add(file);
    }
    int pageSize = params.get("pageSize") == null ? 100 : Math.max(1, Math.min(1000, Integer.parseInt(params.get("pageSize"))));
    // The page token is just the index of the next match in the current filtered list (for example
    // "100" after a first page of 100), not an opaque token as the real service issues; a
    // non-numeric token throws NumberFormatException, which is not caught in serve.
    int start = params.get("pageToken") == null ? 0 : Integer.parseInt(params.get("pageToken"));
    int end = Math.min(found.size(), start + pageSize);
    Map<String, Object> fieldSet = fields(params.get("fields"), "kind,incompleteSearch,files(kind,id,name,mimeType)");
    JsonObject result = new JsonObject();
    if (wants(fieldSet, "kind")) result.addProperty("kind", "drive#fileList");
    if (wants(fieldSet, "nextPageToken") && end < found.size()) result.addProperty("nextPageToken", String.valueOf(end));
    if (wants(fieldSet, "incompleteSearch")) result.addProperty("incompleteSearch", false);
    if (wants(fieldSet, "files")) {
      Object nested = fieldSet.get("files");
      @SuppressWarnings("unchecked")
      Map<String, Object> fileFields = nested instanceof Map ? (Map<String, Object>) nested : fields("*", null);
      JsonArray array = new JsonArray();
      for (DriveFile file : found.subList(Math.min(start, end), end)) array.add(fileJson(file, fileFields));
      result.add("files", array);
    }
    return json(Response.Status.OK, result);
  }

  private static String space(DriveFile file) {
    return file.parents.contains("appDataFolder") ? "appDataFolder" : "drive";
  }

  // ---- files.create / files.update ----

  private DriveFile create(JsonObject metadata, byte[] content, String contentType) {
    DriveFile file = new DriveFile();
    file.id = metadata.has("id") ? metadata.get("id").getAsString() : newId();
    if (files.containsKey(file.id)) throw new IllegalArgumentException("A file already exists with the provided ID " + file.id);
    if (metadata.has("parents")) {
      // Parent ids are stored as given, without checking that such a folder exists, where the real
      // service answers 404 for an unknown parent.
      for (JsonElement parent : metadata.getAsJsonArray("parents")) file.parents.add(parent.getAsString());
    }
    // The literal alias "root" is stored and later returned in parents, whereas the real service
    // returns the actual id of the user's root folder.
    if (file.parents.isEmpty()) file.parents.add("root");
    file.mimeType = contentType != null ? contentType : "application/octet-stream";
    // Only name, mimeType and trashed are read from the metadata; other writable fields the real
    // service keeps, such as description, properties or appProperties, are dropped without an
    // error.
    if (metadata.has("name")) file.name = metadata.get("name").getAsString();
    if (metadata.has("mimeType")) file.mimeType = metadata.get("mimeType").getAsString();
    if (metadata.has("trashed")) file.trashed = metadata.get("trashed").getAsBoolean();
    if (content != null) file.content = content;
    // Both times are always set to now, even when the metadata supplies modifiedTime, which the
    // real service lets a client set on create and update.
    file.createdTime = file.modifiedTime = System.currentTimeMillis();
    files.put(file.id, file);
    return file;
  }

  /** Returns an error response when the metadata names a field that update cannot write. */
  private Response applyMetadata(DriveFile file, JsonObject metadata) {
    for (String field : new String[] {"id", "parents", "createdTime", "size", "kind"}) {
      if (metadata.has(field)) return error(Response.Status.FORBIDDEN, "fieldNotWritable", "The resource body includes fields which are not directly writable.");
    }
    if (metadata.has("name")) file.name = metadata.get("name").getAsString();
    if (metadata.has("mimeType")) file.mimeType = metadata.get("mimeType").getAsString();
    if (metadata.has("trashed")) file.trashed = metadata.get("trashed").getAsBoolean();
    // modifiedTime is always reset to now and any modifiedTime in the body is ignored, unlike the
    // real service, where it is writable.
    file.modifiedTime = System.currentTimeMillis();
    return null;
  }

  private Response created(DriveFile file, Map<String, String> params) {
    return json(Response.Status.OK, fileJson(file, fields(params.get("fields"), "kind,id,name,mimeType")));
  }

  // ---- resumable upload (create and update with media) ----

  private Response startUpload(IHTTPSession session, String fileId, byte[] body) {
    if (fileId != null && !files.containsKey(fileId)) return notFound(fileId);
    Upload upload = new Upload();
    upload.fileId = fileId;
    upload.metadata = parseObject(body);
    upload.contentType = session.getHeaders().get("x-upload-content-type");
    String uploadId = newId();
    uploads.put(uploadId, upload);
    StringBuilder location = new StringBuilder("http://").append(session.getHeaders().get("host"))
        .append("/upload/drive/v3/files").append(fileId == null ? "" : "/" + fileId)
        .append("?uploadType=resumable&upload_id=").append(uploadId);
    if (session.getParms().get("fields") != null) location.append("&fields=").append(encode(session.getParms().get("fields")));
    Response response = newFixedLengthResponse(Response.Status.OK, null, "");
    response.addHeader("Location", location.toString());
    return response;
  }

  private Response uploadChunk(IHTTPSession session, String uploadId, byte[] body) {
    Upload upload = uploads.get(uploadId);
    if (upload == null) return error(Response.Status.NOT_FOUND, "notFound", "No upload session " + uploadId);
    // Content-Range: "bytes first-last/total", "bytes first-last/*" or "bytes */total" (a status query)
    String range = session.getHeaders().get("content-range");
    long total = -1;
    if (range != null) {
      String spec = range.replace("bytes", "").trim();
      String totalPart = spec.substring(spec.indexOf('/') + 1);
      if (!totalPart.equals("*")) total = Long.parseLong(totalPart);
      if (!spec.startsWith("*") && Long.parseLong(spec.substring(0, spec.indexOf('-'))) != upload.received.size()) {
        return resumeIncomplete(upload); // a chunk that does not follow on: ask for the right one
      }
    }
    upload.received.write(body, 0, body.length);
    if (range != null && (total < 0 || upload.received.size() < total)) return resumeIncomplete(upload);
    uploads.remove(uploadId);
    byte[] content = upload.received.toByteArray();
    DriveFile file;
    if (upload.fileId == null) {
      file = create(upload.metadata, content, upload.contentType);
    } else {
      file = files.get(upload.fileId);
      if (file == null) return notFound(upload.fileId);
      Response refused = applyMetadata(file, upload.metadata);
      if (refused != null) return refused;
      file.content = content;
      if (upload.contentType != null && !upload.metadata.has("mimeType")) file.mimeType = upload.contentType;
    }
    return created(file, session.getParms());
  }

  private static Response resumeIncomplete(Upload upload) {
    Response response = newFixedLengthResponse(RESUME_INCOMPLETE, null, "");
    if (upload.received.size() > 0) response.addHeader("Range", "bytes=0-" + (upload.received.size() - 1));
    return response;
  }

  // ---- files.get alt=media ----

  private Response download(IHTTPSession session, DriveFile file) {
    // Only folders are refused, so a file whose mimeType is another Google Workspace type still
    // downloads its stored bytes here, where the real service answers 403 fileNotDownloadable and
    // requires files.export.
    if (FOLDER.equals(file.mimeType)) {
      return error(Response.Status.FORBIDDEN, "fileNotDownloadable", "Only files with binary content can be downloaded.");
    }
    byte[] content = file.content;
    String range = session.getHeaders().get("range");
    if (range == null || content.length == 0) {
      return newFixedLengthResponse(Response.Status.OK, file.mimeType, new ByteArrayInputStream(content), content.length);
    }
    // Range: "bytes=first-" or "bytes=first-last"
    String spec = range.replace("bytes=", "").trim();
    int first = Integer.parseInt(spec.substring(0, spec.indexOf('-')));
    String lastPart = spec.substring(spec.indexOf('-') + 1);
    int last = lastPart.isEmpty() ? content.length - 1 : (int) Math.min(content.length - 1, Long.parseLong(lastPart));
    if (first >= content.length) {
      Response response = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, null, "");
      response.addHeader("Content-Range", "bytes */" + content.length);
      return response;
    }
    Response response = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, file.mimeType,
        new ByteArrayInputStream(content, first, last - first + 1), last - first + 1);
    response.addHeader("Content-Range", "bytes " + first + "-" + last + "/" + content.length);
    return response;
  }

  // ---- files.delete ----

  /** Deletes the file and, for a folder, everything under it, as the real service does. */
  private void delete(String id) {
    files.remove(id);
    for (DriveFile child : new ArrayList<>(files.values())) {
      if (child.parents.contains(id) && child.parents.size() == 1) delete(child.id);
      else child.parents.remove(id);
    }
  }

  // ---- JSON ----

  private JsonObject fileJson(DriveFile file, Map<String, Object> fieldSet) {
    // At most nine fields can ever appear, even for fields=*; a selected field outside them is
    // omitted here, while the real service has many more file fields, such as md5Checksum or
    // webViewLink.
    JsonObject json = new JsonObject();
    if (wants(fieldSet, "kind")) json.addProperty("kind", "drive#file");
    if (wants(fieldSet, "id")) json.addProperty("id", file.id);
    if (wants(fieldSet, "name")) json.addProperty("name", file.name);
    if (wants(fieldSet, "mimeType")) json.addProperty("mimeType", file.mimeType);
    if (wants(fieldSet, "parents")) json.add("parents", gson.toJsonTree(file.parents));
    if (wants(fieldSet, "trashed")) json.addProperty("trashed", file.trashed);
    if (wants(fieldSet, "createdTime")) json.addProperty("createdTime", rfc3339(file.createdTime));
    if (wants(fieldSet, "modifiedTime")) json.addProperty("modifiedTime", rfc3339(file.modifiedTime));
    if (wants(fieldSet, "size") && !FOLDER.equals(file.mimeType)) json.addProperty("size", String.valueOf(file.content.length));
    return json;
  }

  /**
   * Parses a fields selector such as "nextPageToken, files(id, name, modifiedTime)" into a map of
   * field name to null (the whole field) or a nested map; "*" selects everything.
   */
  private static Map<String, Object> fields(String selector, String defaults) {
    String text = selector == null ? defaults : selector;
    Map<String, Object> result = new LinkedHashMap<>();
    int depth = 0;
    int start = 0;
    for (int i = 0; i <= text.length(); i++) {
      char c = i < text.length() ? text.charAt(i) : ',';
      if (c == '(') depth++;
      if (c == ')') depth--;
      if (c == ',' && depth == 0) {
        String item = text.substring(start, i).trim();
        start = i + 1;
        if (item.isEmpty()) continue;
        int open = item.indexOf('(');
        if (open > 0 && item.endsWith(")")) {
          result.put(item.substring(0, open).trim(), fields(item.substring(open + 1, item.length() - 1), null));
        } else {
          int slash = item.indexOf('/');
          if (slash > 0) result.put(item.substring(0, slash), fields(item.substring(slash + 1), null));
          else result.put(item, null);
        }
      }
    }
    return result;
  }

  private static boolean wants(Map<String, Object> fieldSet, String field) {
    return fieldSet.containsKey("*") || fieldSet.containsKey(field);
  }

  private static String rfc3339(long millis) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(millis));
  }

  private static Response json(Response.IStatus status, JsonObject body) {
    return newFixedLengthResponse(status, JSON, body.toString());
  }

  private static Response notFound(String id) {
    return error(Response.Status.NOT_FOUND, "notFound", "File not found: " + id + ".");
  }

  /** An error body in the form the client reads into GoogleJsonResponseException.getDetails(). */
  private static Response error(Response.Status status, String reason, String message) {
    JsonObject item = new JsonObject();
    item.addProperty("domain", "global");
    item.addProperty("reason", reason);
    item.addProperty("message", message);
    JsonArray errors = new JsonArray();
    errors.add(item);
    JsonObject error = new JsonObject();
    error.add("errors", errors);
    error.addProperty("code", status.getRequestStatus());
    error.addProperty("message", message);
    JsonObject body = new JsonObject();
    body.add("error", error);
    return json(status, body);
  }

  // ---- requests ----

  /** Reads the whole request body: Content-Length or chunked, gunzipped when Content-Encoding says so. */
  private static byte[] readBody(IHTTPSession session) throws IOException {
    Map<String, String> headers = session.getHeaders();
    InputStream in = session.getInputStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
      while (true) {
        String sizeLine = readLine(in);
        int size = Integer.parseInt(sizeLine.split(";")[0].trim(), 16);
        if (size == 0) {
          while (!readLine(in).isEmpty()) { /* trailers */ }
          break;
        }
        copy(in, out, size);
        readLine(in);
      }
    } else if (headers.get("content-length") != null) {
      copy(in, out, Long.parseLong(headers.get("content-length").trim()));
    }
    byte[] body = out.toByteArray();
    if ("gzip".equalsIgnoreCase(headers.get("content-encoding")) && body.length > 0) {
      try (InputStream gunzip = new GZIPInputStream(new ByteArrayInputStream(body))) {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        gunzip.transferTo(plain);
        body = plain.toByteArray();
      }
    }
    return body;
  }

  private static void copy(InputStream in, ByteArrayOutputStream out, long count) throws IOException {
    byte[] buffer = new byte[8192];
    while (count > 0) {
      int read = in.read(buffer, 0, (int) Math.min(buffer.length, count));
      if (read < 0) throw new IOException("Request body ended early");
      out.write(buffer, 0, read);
      count -= read;
    }
  }

  private static String readLine(InputStream in) throws IOException {
    StringBuilder line = new StringBuilder();
    int c;
    while ((c = in.read()) >= 0 && c != '\n') {
      if (c != '\r') line.append((char) c);
    }
    return line.toString();
  }

  private static JsonObject parseObject(byte[] body) {
    if (body.length == 0) return new JsonObject();
    return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
  }

  private static String newId() {
    return "1" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
  }

  private static String encode(String value) {
    try {
      return java.net.URLEncoder.encode(value, "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- the q language (the part of it a Drive client sends here) ----

  /** A parsed query; throws IllegalArgumentException (400 Invalid Value) on what it cannot read. */
  private static final class Query {
    private final List<String> tokens = new ArrayList<>();
    private int position;
    private final Node root;

    private interface Node { boolean matches(DriveFile file); }

    Query(String text) {
      int i = 0;
      while (i < text.length()) {
        char c = text.charAt(i);
        if (Character.isWhitespace(c)) { i++; continue; }
        if (c == '\'') {
          StringBuilder literal = new StringBuilder("'");
          i++;
          while (i < text.length() && text.charAt(i) != '\'') {
            if (text.charAt(i) == '\\' && i + 1 < text.length()) i++;
            literal.append(text.charAt(i++));
          }
          if (i >= text.length()) throw new IllegalArgumentException("q: unclosed string");
          i++;
          tokens.add(literal.toString());
        } else if (c == '(' || c == ')' || c == '=') {
          tokens.add(String.valueOf(c));
          i++;
        } else if (c == '!' && i + 1 < text.length() && text.charAt(i + 1) == '=') {
          tokens.add("!=");
          i += 2;
        } else {
          int start = i;
          while (i < text.length() && !Character.isWhitespace(text.charAt(i)) && "()=!'".indexOf(text.charAt(i)) < 0) i++;
          if (start == i) throw new IllegalArgumentException("q: unexpected " + c);
          tokens.add(text.substring(start, i));
        }
      }
      root = or();
      if (position != tokens.size()) throw new IllegalArgumentException("q: unexpected " + tokens.get(position));
    }

    boolean matches(DriveFile file) { return root.matches(file); }

    private String peek() { return position < tokens.size() ? tokens.get(position) : ""; }

    private String next() {
      if (position >= tokens.size()) throw new IllegalArgumentException("q: ends early");
      return tokens.get(position++);
    }

    private Node or() {
      Node left = and();
      while (peek().equalsIgnoreCase("or")) {
        next();
        Node a = left, b = and();
        left = f -> a.matches(f) || b.matches(f);
      }
      return left;
    }

    private Node and() {
      Node left = unary();
      while (peek().equalsIgnoreCase("and")) {
        next();
        Node a = left, b = unary();
        left = f -> a.matches(f) && b.matches(f);
      }
      return left;
    }

    private Node unary() {
      if (peek().equalsIgnoreCase("not")) {
        next();
        Node inner = unary();
        return f -> !inner.matches(f);
      }
      if (peek().equals("(")) {
        next();
        Node inner = or();
        if (!next().equals(")")) throw new IllegalArgumentException("q: missing )");
        return inner;
      }
      String first = next();
      if (first.startsWith("'")) {
        String value = first.substring(1);
        if (!next().equalsIgnoreCase("in") || !next().equals("parents")) throw new IllegalArgumentException("q: only 'X' in parents is served");
        return f -> f.parents.contains(value);
      }
      String operator = next();
      String operand = next();
      if (first.equals("trashed")) {
        boolean wanted = Boolean.parseBoolean(operand);
        if (operator.equals("=")) return f -> f.trashed == wanted;
        if (operator.equals("!=")) return f -> f.trashed != wanted;
        throw new IllegalArgumentException("q: trashed takes = or !=");
      }
      if (!operand.startsWith("'")) throw new IllegalArgumentException("q: " + first + " takes a string");
      String value = operand.substring(1);
      boolean byName = first.equals("name");
      if (!byName && !first.equals("mimeType")) throw new IllegalArgumentException("q: field " + first + " is not served");
      switch (operator.toLowerCase(Locale.ROOT)) {
        case "=": return f -> value.equals(byName ? f.name : f.mimeType);
        case "!=": return f -> !value.equals(byName ? f.name : f.mimeType);
        // This is a plain substring test anywhere in the value, whereas the real service matches
        // name contains only as a prefix of a name term, so a query like name contains 'port'
        // matches report.txt here but not there.
        case "contains": return f -> (byName ? f.name : f.mimeType).contains(value);
        default: throw new IllegalArgumentException("q: operator " + operator + " is not served");
      }
    }
  }
}
