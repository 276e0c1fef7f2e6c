/*
 * Stand-in for the app's search server behind api.example, which can't be had. Run it with
 * `java stubs/SearchServer.java <port>` and point the app's JVM at it with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 *
 * POST /search takes `query` from the URL, or from the form body when the URL's is empty. A query
 * that is an http(s) link is fetched and its page searched; any other query is searched as HTML.
 * The reply is {"url":"<address>"} with the src of the first <video> or of its <source>, or else
 * the content of an og:video meta tag, and {} when there is none or the page can't be fetched.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchServer {

    static final Pattern VIDEO = Pattern.compile("(?is)(<video\\b[^>]*>)(.*?)(</video>|$)");
    static final Pattern SOURCE = Pattern.compile("(?is)<source\\b[^>]*>");
    static final Pattern META = Pattern.compile("(?is)<meta\\b[^>]*>");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/search", SearchServer::search);
        server.start();
        System.out.println("SearchServer on port " + args[0]);
    }

    static void search(HttpExchange exchange) throws IOException {
        String query = query(exchange.getRequestURI().getRawQuery());
        if (query.isEmpty()) {
            query = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        String url = find(query);
        String json = url == null ? "{}"
                : "{\"url\":\"" + url.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        byte[] reply = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    static String query(String form) {
        if (form != null) {
            for (String pair : form.split("&")) {
                if (pair.startsWith("query=")) return URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    static String find(String query) {
        String html = query.trim();
        if (!html.matches("(?i)https?://\\S+")) return look(html);
        try {
            URI page = URI.create(html);
            HttpClient client = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build();
            String found = look(client.send(HttpRequest.newBuilder(page).build(), HttpResponse.BodyHandlers.ofString()).body());
            // An address in the page may be relative to it.
            return found == null ? null : page.resolve(found).toString();
        } catch (Exception e) {
            return null;
        }
    }

    static String look(String html) {
        Matcher video = VIDEO.matcher(html);
        if (video.find()) {
            String src = attribute(video.group(1), "src");
            Matcher source = SOURCE.matcher(video.group(2));
            if (src == null && source.find()) src = attribute(source.group(), "src");
            if (src != null) return src;
        }
        Matcher meta = META.matcher(html);
        while (meta.find()) {
            String property = attribute(meta.group(), "property");
            if (property == null) property = attribute(meta.group(), "name");
            if ("og:video".equalsIgnoreCase(property)) return attribute(meta.group(), "content");
        }
        return null;
    }

    /** The value of a tag's attribute, with the HTML entities that addresses carry decoded. */
    static String attribute(String tag, String name) {
        Matcher value = Pattern.compile("(?is)\\s" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))").matcher(tag);
        if (!value.find()) return null;
        String text = value.group(2) != null ? value.group(2) : value.group(3) != null ? value.group(3) : value.group(4);
        return text.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&amp;", "&");
    }
}
