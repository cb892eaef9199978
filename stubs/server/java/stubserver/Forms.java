// Part of the stand-in for the company's server behind the app's ApiInterface: reads the form-POST and multipart request bodies.
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Forms {
    private final Map<String, List<String>> values = new HashMap<>();
    byte[] file;

    Forms(String contentType, byte[] body) {
        String type = contentType == null ? "" : contentType;
        if (type.startsWith("multipart/")) {
            multipart(type, body);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    String get(String key) {
        List<String> l = values.get(key);
        return l == null || l.isEmpty() ? "" : l.get(0).trim();
    }

    List<String> all(String key) {
        return values.getOrDefault(key, List.of());
    }

    private void add(String k, String v) {
        values.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    // Bytes kept 1:1 as ISO-8859-1 chars so file parts survive the split.
    private void multipart(String type, byte[] body) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            int n = headers.indexOf("name=\"");
            if (n < 0) continue;
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                if (file == null) file = bytes;
            } else {
                add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
